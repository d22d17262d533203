package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows sticker categories as a RecyclerView list with one highlighted entry at index selected. A
 * click is not handled here: StickerClickListener forwards the position to the hosting activity,
 * which must implement StickerSelectionListener and can call setSelected to move the highlight.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    public ArrayList<StickerCategory> items;
    public Activity activity;
    public StickerSelectionListener listener;
    public int selected = 0;

    public StickerAdapter(Activity activity, ArrayList<StickerCategory> stickerCategories) {
        this.activity = activity;
        this.items = stickerCategories;
        // Throws ClassCastException at construction if the activity does not implement
        // StickerSelectionListener.
        listener = (StickerSelectionListener) activity;
    }

    @Override
    public void onBindViewHolder(final StickerViewHolder holder, final int position) {
        // Keeps the holder out of the recycled pool, so a view is not reused for another category
        // while it is bound.
        holder.setIsRecyclable(false);
        StickerCategory item = items.get(position);
        holder.image.setImageResource(item.getImageResId());
        // A background resource of 0 removes the background, so only the row at index selected
        // shows the highlight.
        holder.itemView.setBackgroundResource(position == selected ? R.drawable.layout_selected : 0);
        holder.image.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sticker_list, parent, false);
        return new StickerViewHolder(itemView);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StickerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
        }
    }

    public void setSelected(int position) {
        selected = position;
        // Rebinds every row so that the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    public interface StickerSelectionListener {
        void onStickerSelected(int position);
    }

}
