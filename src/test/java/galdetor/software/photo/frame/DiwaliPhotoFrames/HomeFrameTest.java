/*
 * Drives the home screen and frame picker under Robolectric. home() builds HomeActivity from the
 * package's launch intent. The static helpers click controls by their exact text and pop the next
 * started intent, and each test asserts on toasts, visibility, permission requests or intents.
 * Started intents are consumed as they are read, so successive next() calls return successive
 * starts; askFor relies on this to prove nothing beyond the permission request was started.
 * Permissions are either answered by calling onRequestPermissionsResult directly or granted up
 * front on the application shadow, which skips the request.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.CreationActivity;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.FrameActivity;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.HomeActivity;
import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Home screen and frame picker, started from the launcher entry as a new user starts them. */
@RunWith(RobolectricTestRunner.class)
public class HomeFrameTest {
    /**
     * The three permissions the home controls ask for. askFor checks only that the request carries
     * as many entries as this array, and the tests pass it back as the names being answered.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Fails unless the package's launcher intent resolves to HomeActivity, then runs it through
     * setup() so a new instance reaches the resumed state on every call. offlineHidesAdArea relies
     * on this, building a second instance after changing the network to observe the new state.
     */
    HomeActivity home() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    /**
     * findViewsWithText matches labels that contain the text, ignoring case, so the loop keeps
     * only a view whose text equals it exactly. For example, "Rate" would not click a view
     * labelled "Rate us". The first exact match is clicked; if none matches, the test fails with
     * the text as its message.
     */
    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Removes and returns the next intent Robolectric recorded as started, or null when none is
     * left, so two calls never see the same intent.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a home control while no permission is held: the three are asked for, nothing opens yet. */
    static void askFor(HomeActivity home, String text) {
        click(home, text);
        // Activity.requestPermissions starts an intent with this action, so the request appears in
        // the started queue like any other start.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(home).getAction());
        assertEquals(PERMISSIONS.length, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);
        // The control started nothing else, so it waits for the permission answer instead of
        // opening its screen.
        assertNull(next(home));
    }

    @Test
    public void firstBackOnlyWarnsSecondLeaves() {
        HomeActivity home = home();
        home.onBackPressed();
        // The first back press only shows this toast and leaves the activity running; the second
        // press, made with no clock advance in between, finishes it.
        assertEquals("Please click Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineHidesAdArea() {
        assertEquals(View.VISIBLE, home().findViewById(R.id.bottom).getVisibility());
        // Clearing the active network makes the next home screen built hide the bottom area; the
        // check before it shows the area visible while the default network is present.
        shadowOf((ConnectivityManager) app().getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, home().findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void startAsksPermissionsThenOpensPicker() {
        HomeActivity home = home();
        askFor(home, "Start");
        // Answering with all three granted (0 is PERMISSION_GRANTED) opens the frame picker from
        // inside the callback.
        home.onRequestPermissionsResult(10, PERMISSIONS, new int[]{0, 0, 0});
        assertEquals(FrameActivity.class.getName(), next(home).getComponent().getClassName());

        // Once the permissions are already held, the same tap opens the picker directly, with no
        // request intent queued before it.
        shadowOf(app()).grantPermissions(PERMISSIONS);
        click(home, "Start");
        assertEquals(FrameActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void deniedPermissionStaysHome() {
        HomeActivity home = home();
        askFor(home, "Start");
        int denied = PackageManager.PERMISSION_DENIED;
        home.onRequestPermissionsResult(10, PERMISSIONS, new int[]{denied, denied, denied});
        assertNull(next(home));
        // Storage granted but the camera denied: still nothing opens.
        home.onRequestPermissionsResult(10, PERMISSIONS, new int[]{0, 0, denied});
        assertNull(next(home));
        // A denial leaves the home screen open rather than finishing it.
        assertFalse(home.isFinishing());
    }

    @Test
    public void myCreationsOpensCreationsOnceGranted() {
        HomeActivity home = home();
        askFor(home, "My Creations");
        home.onRequestPermissionsResult(10, PERMISSIONS, new int[]{0, 0, 0});
        Intent intent = next(home);
        assertEquals(CreationActivity.class.getName(), intent.getComponent().getClassName());
        // The creations screen built from the exact intent that home sent must not finish itself
        // during setup.
        assertFalse(Robolectric.buildActivity(CreationActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void rateAndMoreOpenStoreElseWeb() {
        HomeActivity home = home();
        String pkg = home.getPackageName();
        click(home, "Rate");
        assertEquals("market://details?id=" + pkg, next(home).getDataString());
        click(home, "More");
        Intent more = next(home);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market", more.getData().getScheme());

        // With activity checking on, starting an intent that nothing resolves throws. The market
        // link therefore fails, and the app must fall back to the web link, which resolves through
        // the component registered below.
        shadowOf(app()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        // A made-up component with an https VIEW filter in the default category; this is enough
        // for the web link to resolve.
        ComponentName browser = new ComponentName("browser", "browser.Browse");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, web);
        click(home, "Rate");
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, next(home).getDataString());
        click(home, "More");
        assertEquals("https", next(home).getData().getScheme());
    }

    @Test
    public void pickerTapOpensEditorWithThatFrame() throws Exception {
        HomeActivity home = home();
        shadowOf(app()).grantPermissions(PERMISSIONS);
        click(home, "Start");
        // Builds the picker from the intent that Start sent, then runs queued main-looper work so
        // the grid lays out its rows before they are read.
        FrameActivity picker = Robolectric.buildActivity(FrameActivity.class, next(home)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(12, grid.getAdapter().getItemCount());
        // The row at position 1 shows drawable thumb2 as its thumbnail, while the full frame for
        // that row is bg2; both are looked up by name in the app's resources.
        int bg2 = picker.getResources().getIdentifier("bg2", "drawable", picker.getPackageName());
        FrameActivity.FrameAdapter.FrameViewHolder row = (FrameActivity.FrameAdapter.FrameViewHolder) grid.findViewHolderForAdapterPosition(1);
        assertEquals(picker.getResources().getIdentifier("thumb2", "drawable", picker.getPackageName()),
                shadowOf(row.imageView.getDrawable()).getCreatedFromResId());
        row.imageView.performClick();

        // The editor built from the intent the thumbnail tap sent must show bg2 as its main image.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, next(picker)).setup().get();
        assertEquals(bg2, shadowOf(editor.mainImage.getDrawable()).getCreatedFromResId());
        // Opening the editor's frame list marks only the chosen frame: of the first three rows,
        // the selected badge is visible on position 1 alone.
        click(editor, "Frame");
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            View badge = editor.frameList.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imageViewSelected);
            assertEquals(i == 1, badge.getVisibility() == View.VISIBLE);
        }

        // The picker's back control finishes it.
        picker.findViewById(R.id.backPress).performClick();
        assertTrue(picker.isFinishing());
    }
}
