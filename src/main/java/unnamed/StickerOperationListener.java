/*
 * Connects one StickerView to MainActivity. A delete takes the sticker out of contentRoot and out
 * of overlays. An edit makes the touched sticker the active one. A raise moves it to the end of
 * overlays.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.MainActivity;

public class StickerOperationListener implements StickerView.StickerViewListener {
    public final MainActivity activity;
    public final StickerView sticker;

    public StickerOperationListener(MainActivity activity, StickerView sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onDelete() {
        // Both the view and the list entry are removed, so overlays keeps matching contentRoot's
        // children.
        this.activity.contentRoot.removeView(this.sticker);
        this.activity.overlays.remove(this.sticker);
    }

    @Override
    public void onEdit(StickerView stickerView) {
        this.activity.setActiveSticker(stickerView);
    }

    @Override
    public void onTop(StickerView stickerView) {
        // The last child draws on top; overlays keeps the same order as the views.
        stickerView.bringToFront();
        this.activity.overlays.remove(stickerView);
        this.activity.overlays.add(stickerView);
    }
}
