package unnamed;

import android.view.View;

/**
 * Holds one list position and forwards a click to the adapter's selection listener, which is the
 * hosting activity.
 */
public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onStickerSelected(position);
    }
}
