package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.MainActivity;

import android.view.View;

/**
 * A filter row: highlights it and applies that filter to the photo under the frame, the view a
 * save draws. The row's view was inflated with the activity as its context.
 */
public class FilterClickListener implements View.OnClickListener {
    public final MainActivity.FilterAdapter adapter;
    public final int position;

    public FilterClickListener(MainActivity.FilterAdapter filterAdapter, int position) {
        this.adapter = filterAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = (MainActivity) v.getContext();
        adapter.setSelectedPosition(position);
        MainActivity.applyEffect(activity, position, activity.photoLayer);
    }
}
