package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.FrameActivity;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.MainActivity;

import android.content.Intent;
import android.view.View;

/**
 * A frame row. In the picker (FrameActivity) it opens the editor with that frame; in the editor's
 * list (MainActivity) it highlights the row and lays the frame over the photo. The row's view was
 * inflated with the activity as its context.
 */
public class FrameClickListener implements View.OnClickListener {
    public final FrameActivity.FrameAdapter pickerAdapter;
    public final MainActivity.FrameAdapter editorAdapter;
    public final int position;

    public FrameClickListener(FrameActivity.FrameAdapter frameAdapter, int position) {
        this.pickerAdapter = frameAdapter;
        this.editorAdapter = null;
        this.position = position;
    }

    public FrameClickListener(MainActivity.FrameAdapter frameAdapter, int position) {
        this.pickerAdapter = null;
        this.editorAdapter = frameAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ImageHolder.framePosition = position;
        if (editorAdapter == null) {
            FrameActivity activity = (FrameActivity) v.getContext();
            ImageHolder.frameResource = activity.frames.get(position).getFrame();
            activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        } else {
            MainActivity activity = (MainActivity) v.getContext();
            ImageHolder.frameResource = activity.frames.get(position).getFrame();
            editorAdapter.setSelectedPosition(position);
            activity.mainImage.setImageResource(ImageHolder.frameResource);
        }
    }
}
