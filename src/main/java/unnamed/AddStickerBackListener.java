/*
 * Click listener that routes a tap to the sticker activity's onBackPressed, so the view acts the
 * same as the system Back key.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.AddStickerActivity;

import android.view.View;

public class AddStickerBackListener implements View.OnClickListener {
    public final AddStickerActivity activity;

    public AddStickerBackListener(AddStickerActivity addStickerActivity) {
        activity = addStickerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
