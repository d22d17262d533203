/*
 * Static helpers for the store, sharing and the network. Store pages first try the market: scheme
 * and fall back to the same page over https.
 */
package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class AppUtils {

    /**
     * Searches the store for the maker's part of the package name, the first segment.
     */
    public static void moreApps(Activity activity) {
        // For a package name a.b.c, this searches for a.
        String maker = activity.getPackageName().split("\\.")[0];
        openStore(activity, "market://search?q=" + maker, "https://play.google.com/store/search?q=" + maker + "&c=apps");
    }

    public static void rateApp(Activity activity) {
        openStore(activity, "market://details?id=" + activity.getPackageName(), "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
        // The shared text is the app name, a newline, then the app's store link.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null and returns false; a connection still being set up already
        // counts as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Opens the store app; without one, the same page opens on the web.
     */
    public static void openStore(Activity activity, String storeUrl, String webUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the market: URI.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }
}
