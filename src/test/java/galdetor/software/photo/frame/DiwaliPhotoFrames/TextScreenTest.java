/*
 * Drives the text screen with Robolectric, both as the main activity opens it and on its own:
 * typing, size and shadow bars, font strip, gravity and colour dialogs, the share button, photo
 * stickers from camera and gallery, and the input dialog with its counter. The test class is
 * itself the colour picker's listener, so picker tests read what arrived from the heard list.
 * Static helpers open the screen, press dialog buttons by their -1/-2/-3 index and send touch
 * events. Clicks whose handling is posted to the main looper must be followed by idle() before
 * results are checked. Several checks read static fields the screen sets, such as its result
 * drawable and current sticker.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.CutImageActivity;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.EditTextActivity;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import unnamed.InputTextDialog;
import unnamed.StickerView;
import yuku.ambilwarna.ColorPickerDialog;

/** The text screen as the editor's Text button opens it, with its colour picker and input dialog. */
@RunWith(RobolectricTestRunner.class)
public class TextScreenTest implements ColorPickerDialog.ColorPickerListener {
    /**
     * Callback log in arrival order: each chosen colour as a boxed int and each cancel as the
     * string "cancel"; the first picker test compares its toString, e.g. "[color, cancel,
     * cancel]".
     */
    ArrayList<Object> heard = new ArrayList<>();

    @Override
    public void onColorSelected(ColorPickerDialog dialog, int color) {
        this.heard.add(color);
    }

    @Override
    public void onCancel(ColorPickerDialog dialog) {
        this.heard.add("cancel");
    }

    @Before
    public void setUp() throws Exception {
        // AsyncTask background work then runs inline on the calling thread instead of on a worker.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Grants every permission the screen lists, so its permission checks pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(EditTextActivity.permissions);
        // FileProvider caches its roots statically; each test has its own storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so access must be opened before the map can be read and cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static void idle() {
        // Runs every task queued on the main looper; posted effects of a click are only visible
        // after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static EditTextActivity open() {
        // setup() takes the activity through create, start, resume and visible, with no launching
        // intent.
        return Robolectric.buildActivity(EditTextActivity.class).setup().get();
    }

    static void clickText(Activity activity) {
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains "Text", ignoring case, and the
        // first match in tree order is clicked; with no match get(0) throws.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "Text", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    // Clicks dialog button -1 (positive), -2 or -3 and returns its label.
    static String press(Dialog dialog, int which) {
        // -1 maps to button1, -2 to button2 and any other value to button3, the platform's
        // positive, negative and neutral buttons.
        TextView button = (TextView) dialog.findViewById(which == -1 ? android.R.id.button1 : which == -2 ? android.R.id.button2 : android.R.id.button3);
        button.performClick();
        idle();
        // The label is returned so the caller can pair it with the state the click produced.
        return button.getText().toString();
    }

    ColorPickerDialog showPicker(int color, boolean hasAlpha) {
        // Each call opens a fresh screen as the dialog's context and registers this test as the
        // listener.
        ColorPickerDialog picker = new ColorPickerDialog(open(), color, hasAlpha, this);
        picker.show();
        idle();
        return picker;
    }

    // Touches a bar of the picker and checks that its cursor moved.
    static void touchMoves(View bar, float x, float y, View cursor) {
        // The same params object is read again after the touch, so only a move made by changing
        // its margins is seen; both margins are captured as a string before the event.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
        String before = p.leftMargin + "," + p.topMargin;
        // obtain(downTime, eventTime, action, x, y, metaState) with zero times; a single
        // ACTION_DOWN is expected to move the cursor.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        assertNotEquals(before, p.leftMargin + "," + p.topMargin);
    }

    static void touch(View view, float x, float y, int... actions) {
        // Each action is sent at the same point, so DOWN then UP makes a tap.
        for (int action : actions) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    static String times(String s, int n) {
        // A char array of length n holds n NUL characters; replacing each with s gives n copies,
        // so times("a", 3) is "aaa".
        return new String(new char[n]).replace("\0", s);
    }

    @Test
    public void editorTextButtonOpensScreenThatStylesTextAndReturnsItAsSticker() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before any image exists the Text button only shows a toast and starts nothing.
        clickText(main);
        assertEquals("Pick Image First", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Places a cropped bitmap where the main activity reads it and delivers request code 4,
        // after which the Text button opens the screen for a result.
        CutImageActivity.croppedResult = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        main.onActivityResult(4, Activity.RESULT_OK, null);
        clickText(main);
        IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // The screen is built from the very intent the main activity sent, so it runs as it would
        // when launched from there.
        EditTextActivity screen = Robolectric.buildActivity(EditTextActivity.class, opened.intent).setup().get();

        TextView name = screen.nameText;
        // Defaults are the placeholder text and font number 0 from assets.
        assertEquals("Your name", name.getText().toString());
        assertEquals(Typeface.createFromAsset(screen.getAssets(), "fonts/font_ori_0.ttf"), name.getTypeface());
        ((EditText) screen.inputLayout.getChildAt(0)).setText("Happy Diwali");
        assertEquals("Happy Diwali", name.getText().toString());
        // Size, shadow radius, x and y bars follow the font strip and the four labels.
        int[] progress = {40, 8, 20, 5};
        for (int i = 0; i < 4; i++) {
            ((SeekBar) screen.rootLayout.getChildAt(5 + i)).setProgress(progress[i]);
        }
        // The size bar sets the size in sp, so 40 becomes 40 times scaledDensity pixels.
        assertEquals(40 * screen.getResources().getDisplayMetrics().scaledDensity, name.getTextSize(), 0.01f);
        // Radius takes the bar value as is, while x 20 gives 5.0 and y 5 gives -10.0, each 15
        // below its bar value.
        assertEquals("8.0 5.0 -10.0", name.getShadowRadius() + " " + name.getShadowDx() + " " + name.getShadowDy());

        AdapterView<?> strip = (AdapterView<?>) screen.findViewById(R.id.listview);
        // All 38 font items are present as child views, each with a decoded thumbnail; clicking
        // them in order leaves the last one, font 37, applied.
        assertEquals(38, strip.getChildCount());
        for (int i = 0; i < 38; i++) {
            ImageView thumb = (ImageView) ((ViewGroup) strip.getChildAt(i)).getChildAt(0);
            assertNotNull(((BitmapDrawable) thumb.getDrawable()).getBitmap());
            strip.performItemClick(strip.getChildAt(i), i, 0);
        }
        assertEquals(Typeface.createFromAsset(screen.getAssets(), "fonts/font_ori_37.otf"), name.getTypeface());

        String gravities = "";
        // which runs -3, -2, -1, pressing button3, button2 and button1 in turn; masking gravity
        // with 7 keeps the horizontal part, where LEFT is 3, CENTER_HORIZONTAL 1 and RIGHT 5.
        for (int which = -3; which <= -1; which++) {
            screen.gravityButton.performClick();
            gravities += press(ShadowDialog.getLatestDialog(), which) + (name.getGravity() & 7) + " ";
        }
        assertEquals("LEFT3 CENTER1 RIGHT5 ", gravities);

        // OK without touching the picker hands back its starting colour, so the text picker starts
        // at 0xFFAC3342.
        screen.colorButton.performClick();
        press(ShadowDialog.getLatestDialog(), -1);
        assertEquals(0xFFAC3342, name.getCurrentTextColor());
        screen.shadowButton.performClick();
        Dialog shadowPicker = ShadowDialog.getLatestDialog();
        // The shadow picker opens with its alpha bar showing, and OK gives the shadow the same
        // starting colour.
        assertTrue(shadowPicker.findViewById(yuku.ambilwarna.R.id.ambilwarna_alphaCheckered).isShown());
        press(shadowPicker, -1);
        assertEquals(0xFFAC3342, name.getShadowColor());

        // Earlier starts are cleared so the null check below sees only what Done starts.
        shadowOf(screen).clearNextStartedActivities();
        screen.doneButton.performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Done leaves the rendered text in a static drawable as wide as the text container; given
        // the result, the main activity adds that same bitmap object as its first overlay sticker.
        Bitmap text = ((BitmapDrawable) EditTextActivity.resultDrawable).getBitmap();
        assertEquals(screen.textContainer.getWidth(), text.getWidth());
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, null);
        assertSame(text, ((StickerView) main.overlays.get(0)).bitmap);
    }

    @Test
    public void topRightButtonAlsoOffersShareChooserForSavedFile() throws Exception {
        EditTextActivity screen = open();
        assertTrue(screen.applyButton.isShown());
        // The platform applies this to every app targeting API 24 or later.
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            screen.applyButton.performClick();
            idle();
        } finally {
            // Restored in finally so the strict policy does not stay on for later tests even when
            // the click throws.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        // The started activity is a chooser whose wrapped send intent sits in EXTRA_INTENT; its
        // stream must be a content URI and the saved file non-empty.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertTrue(new File(screen.savedPath).length() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryAndCameraPhotosBecomeBorderedStickersInTextArea() throws Exception {
        // Native graphics mode makes bitmaps real, so the JPEG and PNG written here decode to
        // their true sizes and the final pixel scan sees drawn pixels.
        EditTextActivity screen = open();
        assertTrue(screen.galleryButton.isShown() && screen.cameraButton.isShown());
        screen.cameraButton.performClick();
        IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        // Camera uses request code 2 and an output URI under the FileProvider's external_files
        // root that points at image.jpg.
        assertEquals("android.media.action.IMAGE_CAPTURE 2", shot.intent.getAction() + " " + shot.requestCode);
        assertEquals("/external_files/image.jpg", ((Uri) shot.intent.getParcelableExtra("output")).getPath());
        // The test writes the photo the camera would have saved, at that same external storage
        // file, before returning RESULT_OK.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "image.jpg"))) {
            Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // The container already holds one child before any photo, so the camera sticker is child
        // 1.
        StickerView photo = (StickerView) screen.textContainer.getChildAt(1);
        // 600x300 is scaled to the 320 px screen width, giving 320x160, then to a short side of
        // 500, giving 1000x500, and a 20 px border on each side gives 1040x540.
        assertEquals("1040x540", photo.bitmap.getWidth() + "x" + photo.bitmap.getHeight());

        screen.galleryButton.performClick();
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // A provider row with no local path, or no path column, adds nothing and its cursor closes.
        for (MatrixCursor row : new MatrixCursor[]{new MatrixCursor(new String[]{"_data"}), new MatrixCursor(new String[]{"_id"})}) {
            ShadowContentResolver.registerProviderInternal("picker", new ContentProvider() {
                public boolean onCreate() { return true; }
                public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return row; }
                public String getType(Uri u) { return null; }
                public Uri insert(Uri u, ContentValues v) { return null; }
                public int delete(Uri u, String s, String[] a) { return 0; }
                public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
            });
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picker/1")));
            assertTrue(row.isClosed());
        }
        // Neither row added a sticker: the count is still the original child plus the camera
        // photo.
        assertEquals(2, screen.textContainer.getChildCount());
        File picked = new File(screen.getCacheDir(), "picked.png");
        // A 1000x500 PNG in the app cache is handed back as a file URI.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        StickerView sticker = (StickerView) screen.textContainer.getChildAt(2);
        // Scaled to the 320 px screen, then to a short side of 500, plus a 20 px border.
        assertEquals("1040x540", sticker.bitmap.getWidth() + "x" + sticker.bitmap.getHeight());
        // The new sticker becomes the screen's static current sticker and is in edit mode.
        assertTrue(sticker == EditTextActivity.currentSticker && sticker.inEdit);

        // Drag the new sticker a third of its width left, select the photo by its uncovered part
        // and raise it with its top-right control: it goes last in the list and to the front.
        idle();
        // After pending layout runs, mapCorners fills corners with screen points, used here as 0,1
        // top-left, 2,3 top-right and 4,5 the opposite bottom corner.
        sticker.mapCorners();
        // w is the sticker's on-screen width; y is half-way between its top and bottom corners.
        float w = sticker.corners[2] - sticker.corners[0], y = (sticker.corners[1] + sticker.corners[5]) / 2;
        // Pressing at the centre and releasing at a sixth of the width moves it w/2 - w/6 = w/3 to
        // the left.
        touch(screen.textContainer, sticker.corners[0] + w / 2, y, MotionEvent.ACTION_DOWN);
        touch(screen.textContainer, sticker.corners[0] + w / 6, y, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        photo.mapCorners();
        // w is reused for the photo because both bitmaps measure 1040x540.
        touch(screen.textContainer, photo.corners[0] + w * 0.9f, y, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        touch(screen.textContainer, photo.corners[2], photo.corners[3], MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        // Raising puts the photo at the end of the sticker list, index 1, and as the last of the
        // container's three children.
        assertSame(photo, screen.stickers.get(1));
        assertSame(photo, screen.textContainer.getChildAt(2));
        // A tap w/6 left of the photo's left edge falls on the dragged sticker, which selects it
        // again.
        touch(screen.textContainer, photo.corners[0] - w / 6, y, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertTrue(sticker.inEdit);

        // Corners are read again after the drag; a tap on the top-left corner removes the sticker
        // from the container and from the list.
        sticker.mapCorners();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.textContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, sticker.corners[0], sticker.corners[1], 0));
        }
        assertNull(sticker.getParent());
        assertEquals(1, screen.stickers.size());

        // Done with the photo selected returns the picture without its outline or controls.
        photo.mapCorners();
        // A touch at the midpoint of corners 0,1 and 4,5, the photo's centre, selects it.
        screen.textContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (photo.corners[0] + photo.corners[4]) / 2, (photo.corners[1] + photo.corners[5]) / 2, 0));
        assertTrue(photo == EditTextActivity.currentSticker && photo.inEdit);
        screen.doneButton.performClick();
        idle();
        Bitmap text = ((BitmapDrawable) EditTextActivity.resultDrawable).getBitmap();
        // Every pixel of the returned bitmap is checked against the four colours treated as
        // outline and control colours; a match fails with that pixel's hex as the message.
        int[] pixels = new int[text.getWidth() * text.getHeight()];
        text.getPixels(pixels, 0, text.getWidth(), 0, 0, text.getWidth(), text.getHeight());
        for (int pixel : pixels) {
            assertFalse(Integer.toHexString(pixel), pixel == 0xFF2196F3 || pixel == Color.RED || pixel == 0xFFF57C00 || pixel == 0xFF2E7D32);
        }
    }

    @Test
    public void pickerTouchesMoveCursorsAndPreviewOkHandsColourCancelAndBackCancel() {
        // Picker with the alpha bar, opened on 0xFF3366CC.
        ColorPickerDialog picker = showPicker(0xFF3366CC, true);
        // Touch points give round values: mid-height on the hue bar gives 180 of 360 degrees, a
        // quarter across and half down the square gives saturation 0.25 and value 0.5, and
        // mid-height on the alpha bar gives 128.
        touchMoves(picker.viewHue, 1, picker.viewHue.getMeasuredHeight() / 2f, picker.viewHueCursor);
        touchMoves(picker.viewSatBri, picker.viewSatBri.getMeasuredWidth() / 4f, picker.viewSatBri.getMeasuredHeight() / 2f, picker.viewSatBriTarget);
        touchMoves(picker.viewAlphaCheckered, 1, picker.viewAlphaCheckered.getMeasuredHeight() / 2f, picker.viewAlphaCursor);
        int color = picker.getColor();
        // The preview swatch already shows the combined colour before OK.
        assertEquals(color, ((ColorDrawable) picker.viewNewColor.getBackground()).getColor());
        assertEquals("180.0 0.25 0.5 128.0", picker.getHue() + " " + picker.getSaturation() + " " + picker.getValue() + " " + picker.getAlpha());
        // OK hands the colour, and Cancel on a second picker and Back on a third each report
        // cancel, giving the three entries of heard in that order.
        press(picker.dialog, -1);
        press(showPicker(color, true).dialog, -2);
        showPicker(color, true).dialog.onBackPressed();
        idle();
        assertEquals("[" + color + ", cancel, cancel]", this.heard.toString());
    }

    @Test
    public void pickerWithoutAlphaHidesAlphaBarAndHandsOpaqueColour() {
        // The start colour has alpha 0x40; without the alpha option the three alpha views are gone
        // and OK reports 0xFF00FF00, full alpha with the RGB part kept.
        ColorPickerDialog picker = showPicker(0x4000FF00, false);
        for (View alphaPart : new View[]{picker.viewAlphaCheckered, picker.viewAlphaCursor, picker.viewOverlay}) {
            assertEquals(View.GONE, alphaPart.getVisibility());
        }
        press(picker.dialog, -1);
        assertEquals(0xFF00FF00, this.heard.get(0));
    }

    @Test
    public void tappingTextOpensInputDialogThatRefusesOverLimitElseReplacesText() {
        EditTextActivity screen = open();
        // Tapping the shown text opens the screen's input dialog.
        screen.nameText.performClick();
        InputTextDialog dialog = (InputTextDialog) ShadowDialog.getLatestDialog();
        // 67 ASCII letters are over the limit, so the done view and the keyboard Done action are
        // each refused with a toast, the dialog stays open and the text is unchanged.
        dialog.input.setText(times("a", 67));
        dialog.doneView.performClick();
        assertEquals("Text is too long", ShadowToast.getTextOfLatestToast());
        dialog.input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(dialog.isShowing());
        assertEquals("Your name", screen.nameText.getText().toString());

        // An accepted text closes the dialog and replaces the shown text.
        dialog.input.setText("Hi there");
        dialog.doneView.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Hi there", screen.nameText.getText().toString());
        // A second tap shows the same dialog object, so the earlier reference still works; an
        // empty text is accepted through the keyboard action and clears the shown text.
        screen.nameText.performClick();
        dialog.input.setText("");
        dialog.input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("", screen.nameText.getText().toString());
    }

    @Test
    public void counterCountsAsciiAsHalfOf33AndTurnsRedBelowZero() {
        // The dialog exists before it is shown, so its counter is driven just by setting the
        // field's text.
        InputTextDialog dialog = open().inputTextDialog;
        // ASCII counts 0.5 and other characters 1 against 33, a half rounded down: "ab" plus one
        // non-ASCII character uses 2, leaving 31; 66 letters use 33, leaving 0; 67 use 33.5, shown
        // as -1; 34 non-ASCII characters also give -1.
        String[][] cases = {{"ab\u4e2d", "31"}, {times("a", 66), "0"}, {times("a", 67), "-1"}, {times("\u4e2d", 34), "-1"}};
        for (String[] c : cases) {
            dialog.input.setText(c[0]);
            assertEquals(c[0], c[1], dialog.countView.getText().toString());
            // The input is the failure message; negative counts are red 0xFFE73A3D and all others
            // grey 0xFF8B8B8B.
            assertEquals(c[0], c[1].startsWith("-") ? 0xFFE73A3D : 0xFF8B8B8B, dialog.countView.getCurrentTextColor());
        }
    }
}
