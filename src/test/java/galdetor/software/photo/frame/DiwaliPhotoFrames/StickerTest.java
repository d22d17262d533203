/*
 * Covers stickers from choice to editing. The editor opens the sticker screen; a tapped thumbnail
 * finishes it with a result; the editor then adds a StickerView as the last child of contentRoot
 * and lists it in overlays. Helpers give the editor a 200x200 blue photo through the crop result,
 * open the sticker screen from the intent the editor started, and replay touches on contentRoot.
 * Those touches reach either the sticker under the finger or the photo layer. Positions are read
 * back through corners(), and pixel() draws a view to see what shows at a point.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.AddStickerActivity;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.CutImageActivity;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.util.ArrayList;

import unnamed.ImageHolder;
import unnamed.StickerView;

/** Choosing a sticker on its screen and editing it over the picture in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    /**
     * Returns the first view whose text contains the label, with none of the exact-match filtering
     * the home tests' click helper applies.
     */
    static View button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor with a photo, put in place as a crop result comes back. */
    static MainActivity editorWithPhoto() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openCutImage();
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The editor reads the cut photo from this static field when the crop result arrives, so
        // the field is set before receiveResult.
        CutImageActivity.croppedResult = photo;
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        idle();
        return main;
    }

    static AddStickerActivity openStickers(MainActivity main) {
        button(main, "Sticker").performClick();
        // The sticker screen is started for a result, so its intent is taken from the for-result
        // queue.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AddStickerActivity.class.getName(), intent.getComponent().getClassName());
        AddStickerActivity screen = Robolectric.buildActivity(AddStickerActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    /** Picks the sticker at pos of the first category and hands the screen's result back. */
    static StickerView addSticker(MainActivity main, int pos) {
        AddStickerActivity screen = openStickers(main);
        // getChildAt indexes laid-out children, so pos must be a visible thumbnail of the category
        // shown on opening.
        screen.stickerRecycler.getChildAt(pos).findViewById(R.id.imageView).performClick();
        assertTrue(screen.isFinishing());
        // Hands the screen's own result code back to the editor; after idling, the new sticker is
        // the last child of contentRoot.
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
        idle();
        return (StickerView) main.contentRoot.getChildAt(main.contentRoot.getChildCount() - 1);
    }

    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled after dispatch because obtain takes the event from a shared pool.
        event.recycle();
    }

    static void drag(View view, float x, float y, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // A halfway move comes first, so the view sees the drag in two steps, and the tests check
        // the sticker followed the whole path.
        touch(view, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    static float[] corners(StickerView sticker) {
        // Refreshes corners before copying it. The array holds x,y pairs; the tests tap pair 0 to
        // delete, pair 1 to raise, and drag pair 2 to resize.
        sticker.mapCorners();
        return sticker.corners.clone();
    }

    static int pixel(View view, float x, float y) {
        // Draws the view into a bitmap of its own size, so x and y must lie inside it; they are
        // cut to whole pixels.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture.getPixel((int) x, (int) y);
    }

    @Test
    public void stickerButtonAsksForPhotoFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        button(main, "Sticker").performClick();
        assertEquals("Pick Image First", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void chosenStickerShowsOverPictureInEditMode() throws Exception {
        MainActivity main = editorWithPhoto();
        AddStickerActivity screen = openStickers(main);
        // Five categories in a horizontal strip, a grid of three per row, and three thumbnails
        // laid out on opening.
        assertEquals(5, screen.menuRecycler.getChildCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) screen.menuRecycler.getLayoutManager()).getOrientation());
        assertEquals(3, ((GridLayoutManager) screen.stickerRecycler.getLayoutManager()).getSpanCount());
        assertEquals(3, screen.stickerRecycler.getChildCount());

        // Choosing the second category moves the highlight background to it from the first and
        // refills the grid; its third thumbnail must match animal_3 from assets.
        screen.menuRecycler.getChildAt(1).findViewById(R.id.imageView).performClick();
        idle();
        assertNull(screen.menuRecycler.getChildAt(0).getBackground());
        assertNotNull(screen.menuRecycler.getChildAt(1).getBackground());
        ImageView thumb = screen.stickerRecycler.getChildAt(2).findViewById(R.id.imageView);
        Bitmap animal = BitmapFactory.decodeStream(screen.getAssets().open("animal/animal_3.png"));
        assertTrue(((BitmapDrawable) thumb.getDrawable()).getBitmap().sameAs(animal));

        thumb.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
        idle();
        StickerView sticker = (StickerView) main.contentRoot.getChildAt(main.contentRoot.getChildCount() - 1);
        assertTrue(sticker.bitmap.sameAs(animal));
        assertTrue(sticker.inEdit);
        // Point (160,187) of contentRoot shows the sticker image's pixel (32,32), so the new
        // sticker covers it; the other tests start their drags there.
        assertEquals(animal.getPixel(32, 32), pixel(main.contentRoot, 160, 187));
    }

    @Test
    public void backControlAddsNothing() {
        MainActivity main = editorWithPhoto();
        AddStickerActivity screen = openStickers(main);
        screen.findViewById(R.id.backPress).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
        // Back adds nothing: contentRoot keeps three children and overlays stays empty.
        assertEquals(3, main.contentRoot.getChildCount());
        assertTrue(main.overlays.isEmpty());
    }

    @Test
    public void draggingMovesSticker() {
        MainActivity main = editorWithPhoto();
        StickerView sticker = addSticker(main, 0);
        float[] before = corners(sticker);
        // From (160,187) to (130,227) is 30 left and 40 down, and corner pair 0 must move by the
        // same amount.
        drag(main.contentRoot, 160, 187, 130, 227);
        float[] after = corners(sticker);
        assertEquals(before[0] - 30, after[0], 0.01f);
        assertEquals(before[1] + 40, after[1], 0.01f);
    }

    @Test
    public void cornerControlResizesAndRotatesToFinger() {
        MainActivity main = editorWithPhoto();
        StickerView sticker = addSticker(main, 0);
        float[] c = corners(sticker);
        // The midpoint of opposite pairs 0 and 2 is the centre. Dragging pair 2 to 160 below it
        // must put that corner under the finger while the centre stays put, so the sticker scales
        // and turns about its centre.
        float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
        drag(main.contentRoot, c[4], c[5], cx, cy + 160);
        c = corners(sticker);
        assertEquals(cx, c[4], 0.5f);
        assertEquals(cy + 160, c[5], 0.5f);
        assertEquals(cx, (c[0] + c[4]) / 2, 0.5f);
    }

    @Test
    public void onlyTouchedStickerIsInEditModeAndTopControlRaisesIt() {
        MainActivity main = editorWithPhoto();
        StickerView first = addSticker(main, 0);
        // Moves the first sticker by (-70,-100), so a later tap at (90,87) reaches it and not the
        // second one.
        drag(main.contentRoot, 160, 187, 90, 87);
        StickerView second = addSticker(main, 1);
        assertFalse(first.inEdit);
        assertTrue(second.inEdit);

        // A tap on the first sticker moves edit mode to it and off the second.
        touch(main.contentRoot, MotionEvent.ACTION_DOWN, 90, 87);
        touch(main.contentRoot, MotionEvent.ACTION_UP, 90, 87);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);

        float[] c = corners(first);
        // A tap on corner pair 1 brings the first sticker to the top: it becomes the last child of
        // contentRoot and the last of the two overlays.
        touch(main.contentRoot, MotionEvent.ACTION_DOWN, c[2], c[3]);
        touch(main.contentRoot, MotionEvent.ACTION_UP, c[2], c[3]);
        assertSame(first, main.contentRoot.getChildAt(main.contentRoot.getChildCount() - 1));
        assertSame(first, main.overlays.get(1));
    }

    @Test
    public void deleteControlRemovesStickerFromPictureAndOverlays() {
        MainActivity main = editorWithPhoto();
        StickerView sticker = addSticker(main, 0);
        float[] c = corners(sticker);
        touch(main.contentRoot, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(main.contentRoot, MotionEvent.ACTION_UP, c[0], c[1]);
        // A tap on corner pair 0 detaches the sticker and empties overlays, and the blue photo
        // shows again where the sticker sat.
        assertNull(sticker.getParent());
        assertTrue(main.overlays.isEmpty());
        assertEquals(Color.BLUE, pixel(main.contentRoot, 160, 187));
    }

    @Test
    public void touchMissingEveryStickerMovesPhotoBelow() {
        MainActivity main = editorWithPhoto();
        StickerView sticker = addSticker(main, 0);
        float[] before = corners(sticker);
        float[] photo = {0, 0};
        // Maps the photo's origin through its matrix before and after. A drag from (20,30), away
        // from the sticker, must shift the photo by (40,40) and leave the sticker's corners
        // unchanged.
        Matrix start = new Matrix(main.photoLayer.getImageMatrix());
        drag(main.contentRoot, 20, 30, 60, 70);
        float[] moved = photo.clone();
        main.photoLayer.getImageMatrix().mapPoints(moved);
        start.mapPoints(photo);
        assertEquals(photo[0] + 40, moved[0], 0.01f);
        assertEquals(photo[1] + 40, moved[1], 0.01f);
        assertArrayEquals(before, corners(sticker), 0.01f);
    }

    @Test
    public void saveTakesStickerOutOfEditMode() throws Exception {
        MainActivity main = editorWithPhoto();
        StickerView sticker = addSticker(main, 0);
        float[] c = corners(sticker);
        // While the sticker is in edit mode, something other than plain photo blue is drawn at
        // corner pair 0.
        assertNotEquals(Color.BLUE, pixel(main.contentRoot, c[0], c[1]));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        button(main, "Save").performClick();
        idle();
        assertFalse(sticker.inEdit);
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(ImageHolder.savedImagePath));
        // The saved image shows plain blue at that point, so the edit controls were not drawn into
        // the file.
        assertEquals(Color.BLUE, saved.getPixel((int) c[0], (int) c[1]));
    }
}
