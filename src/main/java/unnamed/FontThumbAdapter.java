/*
 * Fills a grid with font thumbnail images that are read from app assets by position. A nested
 * click listener reads the position back from the clicked view's id and loads the matching frame
 * image into the editor's frame view.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class FontThumbAdapter extends BaseAdapter {

    public final EditTextActivity activity;
    public View.OnClickListener clickListener;

    public FontThumbAdapter(EditTextActivity editor) {
        this.clickListener = new FontThumbAdapter.FrameClickListener();
        this.activity = editor;
    }

    @Override
    public int getCount() {
        // The count is fixed, so the assets ThumbFrame/font_0.png up to font_37.png must all
        // exist.
        return 38;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new item view is inflated on every call, and the recycled view passed in is ignored.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_square, null);
        ImageView imageFrame = itemView.findViewById(R.id.imageFrame);
        // For example, position 3 loads "ThumbFrame/font_3.png".
        String assetImagePath = "ThumbFrame/font_" + position + ".png";
        Bitmap bitmap = EditTextActivity.loadAssetBitmap(activity, assetImagePath);
        imageFrame.setImageBitmap(bitmap);
        // The position is stored as the view id so that FrameClickListener.onClick can recover it
        // without a holder or tag.
        imageFrame.setId(position);
        return itemView;
    }

    class FrameClickListener implements View.OnClickListener {

        public FrameClickListener() {}

        @Override
        public void onClick(View v) {
            // The id is the adapter position set in getView; for example, id 3 loads
            // "Frame/f1_3.png" into the editor's frame image.
            int position = v.getId();
            String assetImagePath = "Frame/f1_" + position + ".png";
            Bitmap bitmap = EditTextActivity.loadAssetBitmap(activity, assetImagePath);
            EditTextActivity.getFrameImage(activity).setImageBitmap(bitmap);
        }
    }
}
