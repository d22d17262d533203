package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;

/**
 * Handles delete, edit and bring-to-front requests for one sticker in EditTextActivity. Each
 * request updates the activity's sticker list and views so the list stays in step with what the
 * text container shows.
 */
public class StickerEditCallback implements StickerView.StickerViewListener {

    public final StickerView sticker;
    public final EditTextActivity activity;

    public StickerEditCallback(EditTextActivity editTextActivity, StickerView stickerView) {
        this.sticker = stickerView;
        this.activity = editTextActivity;
    }

    @Override
    public void onDelete() {
        // The sticker is removed both from the tracking list and from the container, so it is no
        // longer drawn or tracked.
        EditTextActivity.getStickers(activity).remove(sticker);
        EditTextActivity.getTextContainer(activity).removeView(sticker);
    }

    @Override
    public void onEdit(StickerView currentSticker) {
        if (EditTextActivity.currentBubble != null) {
            EditTextActivity.currentBubble.setInEdit(false);
        }
        // EditTextActivity.currentSticker must be non-null here. Edit mode is moved from the
        // previous sticker, and from any bubble, to the tapped sticker.
        EditTextActivity.currentSticker.setInEdit(false);
        EditTextActivity.currentSticker = currentSticker;
        EditTextActivity.currentSticker.setInEdit(true);
    }

    @Override
    public void onTop(StickerView currentSticker) {
        int currentIndex = EditTextActivity.getStickers(activity).indexOf(currentSticker);
        // Moves the sticker to the end of the list so that list order matches drawing order after
        // bringToFront. For example, [a,b,c] with a on top becomes [b,c,a]; c is already last and
        // stays in place.
        if (currentIndex != EditTextActivity.getStickers(activity).size() - 1) {
            EditTextActivity.getStickers(activity).add(EditTextActivity.getStickers(activity).remove(currentIndex));
        }
        currentSticker.bringToFront();
    }
}
