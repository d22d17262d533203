/*
 * Exercises saving a framed photo in the editor and everything after it: the share screen, its
 * rating prompt, the creations list and the full image view. Tests share state through static
 * fields on ImageHolder, Prefs and CutImageActivity, which setUp resets before each test.
 * AsyncTask work runs inline, so a main-looper idle completes each save or load. Pictures are real
 * PNG files in the app folder under external storage. Share intents are checked against the
 * content URI built from the provider authority and that path, and helpers read started intents
 * from the application shadow.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.ImageHolder;
import unnamed.Prefs;

/** Save in the editor, the share screen, its rating prompt, my creations and the full image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {
    /**
     * PKG is the package id the app puts in its store links and provider authority. APP is both
     * the folder saves go to and the name in the share text.
     */
    static final String PKG = "galdetor.software.photo.frame.DiwaliPhotoFrames", APP = "Photo Frames";
    static final String STORE = "https://play.google.com/store/apps/details?id=" + PKG;

    @Before
    public void setUp() throws Exception {
        // AsyncTask work runs as it is handed over; FileProvider forgets the last test's folders.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider's static map holds one parsed path set per authority and has no public
        // reset, so the field is opened by reflection and emptied.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Static settings outlive a test in the same process. The rating prompt is therefore
        // switched back on, and the editor's frame reset to bg1, which the save test compares
        // pixels against.
        Prefs.rateDialogEnabled = true;
        ImageHolder.frameResource = R.drawable.bg1;
    }

    /**
     * Moves the main looper's clock forward by ms and runs everything due by then; idle(0) runs
     * only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads from the application shadow, so intents started by any activity come out in the order
     * they were started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A left-red, right-blue PNG in the app's folder, as a save leaves it. */
    private static File savedPicture(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Paints columns 20 to 39 of all 40 rows blue: i % 20 gives the column offset and i / 20
        // the row. For example, i = 0 is pixel (20,0) and i = 799 is (39,39).
        for (int i = 0; i < 800; i++) bitmap.setPixel(20 + i % 20, i / 20, Color.BLUE);
        // Written to the app folder under external storage; the folder is created first if it is
        // missing.
        File file = new File(Environment.getExternalStorageDirectory(), APP + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Each app button says "Install <app> first" while it is missing, then shares the file to it. */
    private static void checkAppButtons(Activity activity, File file) {
        // The three arrays line up by index. The fifth button has no name and a null package, so
        // it skips the missing-app step, and its share intent carries no target package.
        int[] ids = {R.id.lyWhatsapp, R.id.lyInsta, R.id.lyFb, R.id.lyTwitter, R.id.lyMore};
        String[] names = {"WhatsApp", "Instagram", "Facebook", "Twitter"};
        String[] pkgs = {"com.whatsapp", "com.instagram.android", "com.facebook.katana", "com.twitter.android", null};
        for (int i = 0; i < 5; i++) {
            if (i < 4) {
                activity.findViewById(ids[i]).performClick();
                assertEquals("Install " + names[i] + " first", ShadowToast.getTextOfLatestToast());
                assertNull(next());
                PackageInfo info = new PackageInfo();
                info.packageName = pkgs[i];
                // Registering a package with that name is enough for the next tap on the same
                // button to send the share.
                shadowOf(activity.getPackageManager()).installPackage(info);
            }
            activity.findViewById(ids[i]).performClick();
            Intent sent = next();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(pkgs[i], sent.getPackage());
            // The stream URI is the authority (package plus suffix), the external_files path name,
            // then the URI-encoded folder and the file name. For example, the space in "Photo
            // Frames" becomes %20.
            assertEquals(Uri.parse("content://" + PKG + ".my.package.name.provider/external_files/"
                    + Uri.encode(APP) + "/" + file.getName()), sent.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals("Created by :- " + APP + "\n" + STORE, sent.getStringExtra(Intent.EXTRA_TEXT));
            // The receiving app needs this flag to read the file, which is reachable only through
            // the provider URI.
            assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }

    @Test
    public void saveWritesFramedPhotoThenOpensShareScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no photo picked yet, save refuses with a toast.
        main.clickSave(null);
        assertEquals("Pick Image First", ShadowToast.getTextOfLatestToast());
        // A picked photo goes through the crop screen, which hands back its result.
        main.openCutImage();
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        // The editor reads the cut photo from this static field when the crop result arrives, so
        // it is set before receiveResult delivers RESULT_OK.
        CutImageActivity.croppedResult = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        CutImageActivity.croppedResult.eraseColor(Color.GREEN);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        idle(0);
        // A file where the app's folder goes: nothing is written, so no share screen opens.
        File blocker = new File(Environment.getExternalStorageDirectory(), APP);
        // A plain file at the folder's path means the save cannot create its directory.
        assertTrue(blocker.createNewFile());
        // Drops the crop request and any earlier starts, so next() below can only return a launch
        // made by this failed save.
        shadowOf(main).clearNextStartedActivities();
        main.clickSave(null);
        idle(0);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        assertTrue(blocker.delete());
        main.clickSave(null);
        // While the save runs, a progress dialog shows; running the inline task on idle dismisses
        // it.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please wait...", shadowOf(wait).getTitle());
        idle(0);
        assertFalse(wait.isShowing());

        File file = new File(ImageHolder.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), APP), file.getParentFile());
        // The name must be eight digits, an underscore and six digits, then .png; the name is
        // passed as the failure message.
        assertTrue(file.getName(), file.getName().matches("\\d{8}_\\d{6}\\.png"));
        // The new file is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(file));
        // The photo shows through the frame's window; the frame covers the corner.
        assertEquals(Color.GREEN, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        Bitmap frame = ((BitmapDrawable) main.getResources().getDrawable(R.drawable.bg1)).getBitmap();
        // Compared against the top-left pixel of bg1's own bitmap, the frame setUp selected.
        assertEquals(frame.getPixel(0, 0), png.getPixel(0, 0));
        // The share screen opens only after a successful save.
        assertEquals(ShareActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void shareScreenShowsPictureAndSharesIt() throws Exception {
        File file = savedPicture("20240101_120000.png");
        ImageHolder.savedImagePath = file.getPath();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertNotNull(share.shareImage.getDrawable());
        // Half a second of clock lets the blurred background be produced before it is read.
        idle(500);
        // Behind it, a blurred copy: red and blue run into each other where they meet, mid-screen.
        Bitmap blurred = ((BitmapDrawable) share.blurImage.getDrawable()).getBitmap();
        int c = blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2);
        // Both channels above 40 rules out the pure blue a sharp copy would have at this point
        // (column 20 is blue).
        assertTrue(Color.red(c) > 40 && Color.blue(c) > 40);

        checkAppButtons(share, file);
        share.findViewById(R.id.lyRate).performClick();
        assertEquals(Uri.parse("market://details?id=" + PKG), next().getData());
        share.findViewById(R.id.lyMoreApp).performClick();
        // The more-apps control goes through a chooser: the actual send intent sits in
        // EXTRA_INTENT, and its text ends with the web store link.
        Intent app = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(app.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        share.findViewById(R.id.lyHome).performClick();
        Intent home = next();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home goes back with CLEAR_TOP, so activities above HomeActivity are cleared, and the
        // share screen also finishes itself.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(share.isFinishing());
    }

    /** Opens the share screen once; returns the rating prompt if this visit showed one. */
    private static Dialog visit() {
        // Counts shown dialogs before and after building one share screen. A larger count means
        // this visit showed a dialog, and the first new entry is returned.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        int before = dialogs.size();
        Robolectric.buildActivity(ShareActivity.class).setup();
        return dialogs.size() > before ? dialogs.get(before) : null;
    }

    @Test
    public void ratingPromptFirstVisitThenEveryFifthAndLaterTurnsItOff() throws Exception {
        ImageHolder.savedImagePath = savedPicture("a.png").getPath();
        Dialog prompt = visit();
        // Prompts appear on visits 1, 6 and 11: four silent visits separate each pair. Rounds 0
        // and 1 answer with rate, round 2 with later.
        for (int round = 0; round < 3; round++) {
            assertTrue(prompt.isShowing());
            // Rate twice (each opens the store), then "later".
            prompt.findViewById(round < 2 ? R.id.rate : R.id.remindlater).performClick();
            assertFalse(prompt.isShowing());
            // The third prompt is answered with later, which starts nothing, so the loop ends
            // before reading an intent.
            if (round == 2) break;
            assertEquals(Uri.parse("market://details?id=" + PKG), next().getData());
            for (int i = 0; i < 4; i++) {
                assertNull(visit());
            }
            prompt = visit();
        }
        // After "later": no prompt for the rest of this run; the next run starts at count 1 again.
        assertNull(visit());
        // Switching the flag back on is enough for the very next visit to prompt.
        Prefs.rateDialogEnabled = true;
        assertNotNull(visit());
    }

    private static CreationActivity openCreations() {
        CreationActivity creations = Robolectric.buildActivity(CreationActivity.class).setup().get();
        // Lets the inline load of saved pictures finish before rows are read.
        idle(0);
        return creations;
    }

    private static CreationActivity.AlbumAdapter.AlbumViewHolder row(CreationActivity creations, int i) {
        // Only rows that are laid out have a holder; any other position returns null.
        return (CreationActivity.AlbumAdapter.AlbumViewHolder) creations.recyclerView.findViewHolderForAdapterPosition(i);
    }

    /** Answers the latest "Are you sure" dialog. */
    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The visibility check fails the test if the dialog does not offer the requested button.
        assertEquals(View.VISIBLE, dialog.getButton(button).getVisibility());
        dialog.getButton(button).performClick();
        idle(0);
    }

    @Test
    public void noCreationsShowsPlaceholderAndHidesDeleteAll() {
        CreationActivity creations = openCreations();
        assertEquals(View.VISIBLE, creations.noImageLayout.getVisibility());
        // Checked as not visible, which accepts both INVISIBLE and GONE.
        assertNotEquals(View.VISIBLE, creations.deleteLayout.getVisibility());
        assertEquals(View.GONE, creations.recyclerView.getVisibility());
    }

    @Test
    public void creationsOpenShareDeleteOneInOrderThenDeleteAll() throws Exception {
        for (String name : new String[]{"a.png", "b.png", "c.png"}) savedPicture(name);
        CreationActivity creations = openCreations();
        assertEquals(2, ((GridLayoutManager) creations.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, creations.deleteLayout.getVisibility());
        // A copy of the adapter's paths taken before any delete, so later checks can compare
        // against the original order.
        ArrayList<String> paths = new ArrayList<>(creations.imagePaths);
        assertEquals(3, paths.size());

        row(creations, 0).imageView.performClick();
        assertEquals(FullImageActivity.class.getName(), next().getComponent().getClassName());
        // Tapping a row stores its path in ImageHolder.uri and opens the full view.
        assertEquals(paths.get(0), ImageHolder.uri.toString());
        row(creations, 0).shareButton.performClick();
        Intent sent = next();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/" + new File(paths.get(0)).getName()));

        // "No" keeps the picture; "Yes" deletes it and the rest keep their order.
        row(creations, 1).deleteButton.performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(paths.get(1)).exists());
        row(creations, 1).deleteButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(paths.get(1)).exists());
        // Removing position 1 leaves the first and third paths in order, so a tap on the new
        // position 1 opens what was the third.
        assertEquals(Arrays.asList(paths.get(0), paths.get(2)), creations.imagePaths);
        row(creations, 1).imageView.performClick();
        assertEquals(paths.get(2), ImageHolder.uri.toString());

        creations.deleteLayout.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Delete-all removes the whole app folder, not only its files, and the screen falls back
        // to the placeholder.
        assertFalse(new File(paths.get(0)).getParentFile().exists());
        assertEquals(View.VISIBLE, creations.noImageLayout.getVisibility());
        assertNotEquals(View.VISIBLE, creations.deleteLayout.getVisibility());
    }

    @Test
    public void fullImageShowsMovesSharesAndGoesBack() throws Exception {
        File file = savedPicture("a.png");
        // Reaches the full view through a creations row, using the intent that row's tap started.
        row(openCreations(), 0).imageView.performClick();
        FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class, next()).setup().get();
        assertNotNull(full.imageView.getDrawable());

        // A one-finger drag moves the picture by the finger's path.
        float[] before = new float[9], after = new float[9];
        full.imageView.getImageMatrix().getValues(before);
        // From (50,50) to (80,90) is a move of 30 right and 40 down, which the image matrix's
        // translation must match.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 50, 50}, {MotionEvent.ACTION_MOVE, 80, 90}, {MotionEvent.ACTION_UP, 80, 90}}) {
            full.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], e[2], 0));
        }
        full.imageView.getImageMatrix().getValues(after);
        assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 40, after[Matrix.MTRANS_Y], 0.01);

        checkAppButtons(full, file);
        // The back control finishes the full view.
        full.findViewById(R.id.layBack).performClick();
        assertTrue(full.isFinishing());
    }
}
