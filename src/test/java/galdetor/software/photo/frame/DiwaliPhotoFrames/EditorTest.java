/*
 * Robolectric tests with native graphics, so the pixels read back are really drawn. The helpers
 * chain together: dialog presses a button in the Image dialog, pick sends a one-colour PNG back as
 * the gallery result, crop runs CutImageActivity and relays its result to main, and pixel reads
 * contentRoot. start clears static state before each test, because statics outlive a single test
 * within the same run.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.CutImageActivity;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.ImageHolder;
import unnamed.ImageLayerView;

/** The editor as a user drives it: pick a photo, crop it, move it, frames and filters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Built fresh by start for each test. cameraShootsIntoTempFileThenOpensCrop rebuilds it for
     * each storage state.
     */
    MainActivity main;

    /**
     * Resets the static fields that one test could otherwise leave for the next: the chosen frame
     * in ImageHolder and the last crop in CutImageActivity.
     */
    @Before
    public void start() throws Exception {
        // FileProvider keeps the storage roots it first saw; each test here has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so reflection is used to clear it.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ImageHolder.framePosition = -1;
        ImageHolder.frameResource = 0;
        CutImageActivity.croppedResult = null;
        // Set before main is built below, so the activity sees mounted storage from creation.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the last view whose text matches. The assertion fails when performClick reports that
     * no click listener ran, and a text with no match throws on get.
     */
    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text, found.get(found.size() - 1).performClick());
    }

    static void settle() {
        // Advances the main looper's clock by one second, so posted and delayed work due by then
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Image, then a button of the dialog; returns the intent that button started. */
    Intent dialog(int button) {
        click(main, "Image");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        // Null when the pressed button started nothing, as the cancel test expects.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Picks a w x h photo of one colour from the gallery; returns the crop screen's intent. */
    Intent pick(int w, int h, int color) {
        Intent gallery = dialog(R.id.imgGallery);
        // Action and type are joined so that one assertion reports both.
        assertEquals(Intent.ACTION_PICK + " image/*", gallery.getAction() + " " + gallery.getType());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A single colour, so any pixel later shows whether the photo arrived.
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Registers the PNG bytes with the shadow resolver, so opening this URI reads them.
        shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the pick as the gallery result; main is expected to copy it and start the crop
        // screen.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the crop screen on that intent, presses the buttons given, and feeds its result back. */
    CutImageActivity crop(Intent intent, int... buttons) {
        CutImageActivity cut = Robolectric.buildActivity(CutImageActivity.class, intent).setup().get();
        for (int button : buttons) {
            cut.findViewById(button).performClick();
        }
        // Passes the crop screen's result code and intent back to main against the original
        // intent, as the system would.
        shadowOf(main).receiveResult(intent, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
        settle();
        return cut;
    }

    /** A pixel of contentRoot's drawing cache, the bitmap a save writes. */
    int pixel(int x, int y) {
        main.contentRoot.buildDrawingCache();
        int color = main.contentRoot.getDrawingCache().getPixel(x, y);
        // Destroyed after each read so the next call builds a cache that reflects later changes.
        main.contentRoot.destroyDrawingCache();
        return color;
    }

    /**
     * The 3x3 image matrix as 9 floats, indexed with Matrix.MTRANS_X, MSCALE_X and the other
     * Matrix index constants.
     */
    static float[] values(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void galleryCopiesPickToTempFileAndOpensCrop() throws Exception {
        Intent cut = pick(200, 100, Color.BLUE);
        // The temp file must hold a decodable copy that is still 200 px wide.
        byte[] file = Files.readAllBytes(main.tempPhotoFile.toPath());
        assertEquals(200, BitmapFactory.decodeByteArray(file, 0, file.length).getWidth());
        assertEquals(CutImageActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(main.tempPhotoFile.getPath(), cut.getStringExtra("uri"));
    }

    @Test
    public void cameraShootsIntoTempFileThenOpensCrop() {
        // The camera path must work both with storage mounted and with it removed; the activity is
        // rebuilt so that each state applies from creation.
        for (String storage : new String[]{Environment.MEDIA_MOUNTED, Environment.MEDIA_REMOVED}) {
            ShadowEnvironment.setExternalStorageState(storage);
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent camera = dialog(R.id.imgCamera);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // The output URI must match the one FileProvider gives for the temp file under this
            // authority.
            Uri expected = FileProvider.getUriForFile(main, main.getPackageName() + ".my.package.name.provider", main.tempPhotoFile);
            assertEquals(expected, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            // The result carries no data, because the camera writes to the EXTRA_OUTPUT file.
            shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
            assertEquals(main.tempPhotoFile.getPath(), shadowOf(main).getNextStartedActivity().getStringExtra("uri"));
        }
    }

    @Test
    public void dialogCancelAndCancelledResultsChangeNothing() {
        assertNull(dialog(R.id.imgCancel));
        // Loads a real photo first, so the cancels after it can be checked against it.
        crop(pick(200, 100, Color.BLUE), R.id.buttonDone);
        ImageLayerView shown = main.photoLayer;
        Bitmap base = main.baseBitmap;
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop(pick(100, 100, Color.RED), R.id.buttonCancel)).getResultCode());
        shadowOf(main).receiveResult(dialog(R.id.imgGallery), Activity.RESULT_CANCELED, null);
        shadowOf(main).receiveResult(dialog(R.id.imgCamera), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        // The same bitmap and layer instances show that none of the cancelled paths replaced
        // anything.
        assertSame(base, main.baseBitmap);
        assertSame(shown, main.imageContainer.getChildAt(0));
    }

    @Test
    public void cropFollowsRatioRotatesAndShowsUnderFrame() {
        Intent intent = pick(200, 100, Color.BLUE);
        CutImageActivity cut = Robolectric.buildActivity(CutImageActivity.class, intent).setup().get();
        Bitmap shown = cut.cropImageView.getImageBitmap();
        // The 200x100 photo is expected to be shown at 320x160, still 2:1.
        assertEquals(320, shown.getWidth());
        assertEquals(160, shown.getHeight());
        int[] ids = {R.id.lll_free, R.id.lll_Original, R.id.lll_1_1, R.id.lll_3_4, R.id.lll_4_3, R.id.lll_4_6, R.id.lll_6_4, R.id.lll_9_16, R.id.lll_16_9};
        // Expected width-to-height ratios in the same order as ids; free and Original both keep
        // this picture's 2:1.
        float[] ratios = {2f, 2f, 1f, 3f / 4, 4f / 3, 4f / 6, 6f / 4, 9f / 16, 16f / 9};
        for (int i = 0; i < ids.length; i++) {
            cut.findViewById(ids[i]).performClick();
            Bitmap cropped = cut.cropImageView.getCroppedBitmap();
            // A tolerance of 0.02 allows for crop sizes rounded to whole pixels.
            assertEquals(ratios[i], (float) cropped.getWidth() / cropped.getHeight(), 0.02f);
        }
        cut.findViewById(R.id.buttonRotateLeft).performClick();
        // Rotating left swaps the sides to 160 wide, and rotating right returns to 320.
        assertEquals(160, cut.cropImageView.getImageBitmap().getWidth());
        cut.findViewById(R.id.buttonRotateRight).performClick();
        assertEquals(320, cut.cropImageView.getImageBitmap().getWidth());
        cut.findViewById(R.id.buttonDone).performClick();
        assertTrue(cut.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        Bitmap result = CutImageActivity.croppedResult;
        // The result follows the last ratio chosen, 16:9.
        assertEquals(16f / 9, (float) result.getWidth() / result.getHeight(), 0.02f);
        // The result intent is null, because main takes the bitmap from the static croppedResult.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        settle();
        assertSame(main.photoLayer, main.imageContainer.getChildAt(0));
        assertSame(result, main.baseBitmap);
        // Blue at the centre shows that the photo is drawn there.
        assertEquals(Color.BLUE, pixel(main.contentRoot.getWidth() / 2, main.contentRoot.getHeight() / 2));
    }

    /**
     * Builds a MotionEvent with one pointer per x,y pair, given ids 0 to n-1, so one event can
     * carry two fingers.
     */
    static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void touchesOnFrameDragAndZoomPhoto() {
        crop(pick(200, 100, Color.BLUE), R.id.buttonDone);
        float[] start = values(main.photoLayer);
        View frame = main.mainImage;
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 120));
        float[] moved = values(main.photoLayer);
        // A drag of 30 across and 20 down must shift the translation by exactly that.
        assertEquals(start[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01f);
        assertEquals(start[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.01f);
        // The pointer index goes into the action bits, so this event reports finger 1 going down.
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 130, 120, 150, 120));
        // The fingers go from 20 px apart (130 to 150) to 40 px apart (120 to 160); the span
        // doubles, so the scale must double.
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 120, 160, 120));
        assertEquals(2 * start[Matrix.MSCALE_X], values(main.photoLayer)[Matrix.MSCALE_X], 0.01f);
    }

    @Test
    public void frameListPutsChosenFrameOverPhoto() {
        // Made visible first, to check that opening the frame list hides it.
        main.filterList.setVisibility(View.VISIBLE);
        click(main, "Frame");
        // The second click closes the list the first one opened.
        click(main, "Frame");
        assertEquals(View.GONE, main.frameList.getVisibility());
        click(main, "Frame");
        settle();
        assertEquals(View.VISIBLE, main.frameList.getVisibility());
        assertEquals(View.GONE, main.filterList.getVisibility());
        assertEquals(12, main.frameList.getAdapter().getItemCount());
        // Row 2 is expected to show R.drawable.bg3, whose pixel at (2,2) must then appear in
        // contentRoot.
        row(main.frameList, 2).findViewById(R.id.imageView).performClick();
        settle();
        int bg3 = BitmapFactory.decodeResource(main.getResources(), R.drawable.bg3).getPixel(2, 2);
        assertEquals(bg3, pixel(2, 2));
        // Only the chosen row shows the selection mark.
        assertEquals(View.VISIBLE, row(main.frameList, 2).findViewById(R.id.imageViewSelected).getVisibility());
        assertEquals(View.GONE, row(main.frameList, 0).findViewById(R.id.imageViewSelected).getVisibility());
        // The first Back only closes the list; the second finishes the activity.
        main.onBackPressed();
        assertEquals(View.GONE, main.frameList.getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    static View row(RecyclerView list, int position) {
        // Scrolls and lets layout run so a holder exists for the position; without one, itemView
        // would throw.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void filterNeedsPhotoFirst() {
        // With no photo yet, Filter shows a toast and leaves the list hidden.
        click(main, "Filter");
        assertEquals("Pick Image First", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.filterList.getVisibility());
    }

    @Test
    public void filterRowAppliesToPictureThatIsSaved() {
        crop(pick(200, 100, Color.rgb(200, 60, 30)), R.id.buttonDone);
        // Made visible first, to check that opening the filter list hides it.
        main.frameList.setVisibility(View.VISIBLE);
        click(main, "Filter");
        settle();
        assertEquals(View.VISIBLE, main.filterList.getVisibility());
        assertEquals(View.GONE, main.frameList.getVisibility());
        assertEquals(18, main.filterList.getAdapter().getItemCount());
        int x = main.contentRoot.getWidth() / 2, y = main.contentRoot.getHeight() / 2;
        // Before any filter, the centre shows the picked colour unchanged.
        assertEquals(Color.rgb(200, 60, 30), pixel(x, y));
        row(main.filterList, 2).findViewById(R.id.img).performClick();
        settle();
        // Row 2 turns (200, 60, 30) into (55, 195, 225); each channel becomes 255 minus its value,
        // for example 255 - 200 = 55.
        assertEquals(Color.rgb(55, 195, 225), pixel(x, y));
        assertEquals(View.VISIBLE, row(main.filterList, 2).findViewById(R.id.imageViewSelected).getVisibility());
        assertEquals(View.GONE, row(main.filterList, 0).findViewById(R.id.imageViewSelected).getVisibility());
        click(main, "Filter");
        assertEquals(View.GONE, main.filterList.getVisibility());
    }

    @Test
    public void nineteenFiltersGiveDistinctColours() {
        crop(pick(200, 100, Color.rgb(200, 120, 60)), R.id.buttonDone);
        Set<Integer> colours = new HashSet<>();
        // Effect indexes 0 to 18, one more than the 18 rows shown; each must give a different
        // centre colour, so the set must reach 19.
        for (int i = 0; i < 19; i++) {
            MainActivity.applyEffect(main, i, main.photoLayer);
            colours.add(pixel(main.contentRoot.getWidth() / 2, main.contentRoot.getHeight() / 2));
        }
        assertEquals(19, colours.size());
    }
}
