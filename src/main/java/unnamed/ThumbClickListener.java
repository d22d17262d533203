package unnamed;

import android.view.View;

public class ThumbClickListener implements View.OnClickListener {
    public final ThumbAdapter adapter;
    public final int position;

    public ThumbClickListener(ThumbAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onThumbSelected(position);
    }
}
