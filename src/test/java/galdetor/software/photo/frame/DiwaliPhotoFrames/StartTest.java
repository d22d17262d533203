/*
 * Builds HomeActivity with Robolectric and checks that the application object is MyApplication. It
 * then checks that each of the four home controls, found by its text, has a click listener.
 * Finally it draws the whole window into a bitmap and writes it as a PNG. Native graphics mode
 * makes the drawing produce real pixels, and the size check at the end confirms the file was
 * written.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Starts the launcher activity the manifest names, as the app does, and writes target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherOpensHomeScreen() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(activity.findViewById(R.id.bottom));
        View root = activity.getWindow().getDecorView();
        for (String control : new String[]{"Start", "My Creations", "Rate", "More"}) {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, control, View.FIND_VIEWS_WITH_TEXT);
            // The first view whose text contains the label must have a click listener; the label
            // is the failure message.
            assertTrue(control, found.get(0).hasOnClickListeners());
        }

        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // A relative path, so the file lands under the directory the tests run from.
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }
}
