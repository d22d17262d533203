package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.ThumbViewHolder> {

    public ArrayList<Bitmap> thumbs;
    public Activity activity;
    public ThumbSelectionListener listener;

    public ThumbAdapter(Activity activity, ArrayList<Bitmap> thumbs) {
        this.activity = activity;
        this.thumbs = thumbs;
        listener = (ThumbSelectionListener) activity;
    }

    @Override
    public void onBindViewHolder(final ThumbViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        holder.image.setImageBitmap(thumbs.get(position));
        holder.image.setOnClickListener(new ThumbClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return thumbs.size();
    }

    @Override
    public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sticker_thumb, parent, false);
        return new ThumbViewHolder(itemView);
    }

    public class ThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
        }
    }

    public interface ThumbSelectionListener {
        void onThumbSelected(int position);
    }

}
