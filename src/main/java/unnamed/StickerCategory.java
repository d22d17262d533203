package unnamed;

/**
 * A sticker menu entry: the asset folder holding its stickers and the icon shown in the menu.
 */
public class StickerCategory {
    public final String folder;
    public final int imageResId;

    public StickerCategory(String folder, int imageResId) {
        this.folder = folder;
        this.imageResId = imageResId;
    }

    public String getFolder() {
        return this.folder;
    }

    public int getImageResId() {
        return this.imageResId;
    }
}
