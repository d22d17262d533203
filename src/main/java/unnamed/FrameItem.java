package unnamed;

/**
 * One frame: the drawable laid over the photo and its thumbnail in the lists.
 */
public class FrameItem {
    public final int frame;
    public final int thumb;

    public FrameItem(int bgRes, int thumbRes) {
        this.frame = bgRes;
        this.thumb = thumbRes;
    }

    public int getFrame() {
        return frame;
    }

    public int getThumb() {
        return thumb;
    }
}
