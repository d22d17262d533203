/*
 * Serves as the start screen, sending the user either to the frame picker or to the saved
 * creations. Both buttons set nextScreen and call checkPermissions. It requests only the storage
 * and camera permissions that are still missing, then calls openNextScreen directly or after
 * onRequestPermissionsResult. For the frame picker, a loaded and still valid interstitial first
 * gets a loading dialog and a task posted for three seconds later; otherwise FrameActivity opens
 * at once. onCreate starts the interstitial and, when online, the native ad. Static accessors let
 * the listener objects reach this activity's ad objects and layouts.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames.activity;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import lal.adhish.gifprogressbar.GifView;

import unnamed.AppUtils;
import unnamed.InterstitialDelayTask;
import unnamed.HomeInterstitialListener;
import unnamed.HomeNativeAdListener;

public class HomeActivity extends AppCompatActivity {

    /**
     * Static, so other code can read the size captured in onCreate without a reference to this
     * activity.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Must be a compile-time constant because onRequestPermissionsResult uses it as a switch case
     * label.
     */
    public final int permissionRequestCode = 10;
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public boolean backPressedOnce = false;
    // 0 opens the frame picker, 1 opens the saved creations
    public int nextScreen = 0;
    public AlertDialog loadingDialog;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public LinearLayout nativeAdLayout;
    public LinearLayout bannerLayout;
    public LinearLayout bottomLayout;

    /**
     * These static getters and setters give outside listener classes access to the fields. The
     * setters return the value they store.
     */
    public static InterstitialAd getInterstitialAd(HomeActivity activity) {
        return activity.interstitialAd;
    }

    public static NativeAd getNativeAd(HomeActivity activity) {
        return activity.nativeAd;
    }

    public static LinearLayout getBannerLayout(HomeActivity activity) {
        return activity.bannerLayout;
    }

    public static LinearLayout setBannerLayout(HomeActivity activity, LinearLayout layout) {
        return activity.bannerLayout = layout;
    }

    public static LinearLayout getNativeAdLayout(HomeActivity activity) {
        return activity.nativeAdLayout;
    }

    public static LinearLayout setNativeAdLayout(HomeActivity activity, LinearLayout layout) {
        return activity.nativeAdLayout = layout;
    }

    public void btnCreation(View view) {
        nextScreen = 1;
        checkPermissions();
    }

    public void btnMore(View view) {
        AppUtils.moreApps(HomeActivity.this);
    }

    public void btnRate(View view) {
        AppUtils.rateApp(HomeActivity.this);
    }

    public void btnStart(View view) {
        nextScreen = 0;
        checkPermissions();
    }

    public void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(view);
        builder.setCancelable(false);
        GifView gifView = view.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);
        loadingDialog = builder.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Only permissions not yet granted are requested. For example, with both storage permissions
     * granted and the camera not granted, the request holds just CAMERA. When nothing is missing,
     * no dialog appears and the next screen opens straight away.
     */
    public void checkPermissions() {
        List<String> permissionToRequest = new ArrayList<>();
        for (String permission : permissions) {
            int hasPermission = ContextCompat.checkSelfPermission(this, permission);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                permissionToRequest.add(permission);
            }
        }
        if (!permissionToRequest.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionToRequest.toArray(new String[permissionToRequest.size()]), permissionRequestCode);
        } else {
            openNextScreen();
        }
    }

    public final void openNextScreen() {
        switch (nextScreen) {
            case 0:
                // An interstitial that is loaded but invalidated cannot be shown, so the frame
                // picker opens directly, just as when no ad is loaded. Only a valid loaded ad gets
                // the non-cancelable loading dialog and the task that InterstitialDelayTask runs
                // after 3000 ms.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                        startActivity(new Intent(getApplicationContext(), FrameActivity.class));
                    } else {
                        showLoadingDialog();
                        new Handler().postDelayed(new InterstitialDelayTask(this), 3000);
                    }
                } else {
                    startActivity(new Intent(getApplicationContext(), FrameActivity.class));
                }
                break;
            // Saved creations never wait for an ad.
            case 1:
                startActivity(new Intent(getApplicationContext(), CreationActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The first press only shows a toast and sets the flag. Once the flag is set, a later
        // press reaches the default handling and leaves the screen.
        if (!backPressedOnce) {
            Toast.makeText(HomeActivity.this, "Please click Back again to exit", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The bottom area is shown only when a network is available, since the native ad is loaded
        // only then.
        bottomLayout = (LinearLayout) findViewById(R.id.bottom);
        if (isNetworkAvailable()) {
            loadNativeAd();
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        // The interstitial is created whether or not a network is available, so interstitialAd is
        // always non-null after onCreate.
        loadInterstitialAd();

        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeAd stays null when onCreate found no network, hence the check.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case permissionRequestCode:
                // The next screen opens only when every requested permission was granted. On any
                // denial nothing is shown and the user stays here.
                boolean allGranted = grantResults.length > 0;
                for (int result : grantResults)
                    allGranted &= result == PackageManager.PERMISSION_GRANTED;
                if (allGranted)
                    openNextScreen();
                break;
        }
    }

    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new HomeInterstitialListener(this));
        interstitialAd.loadAd();
    }

    /**
     * The network is checked again here, so the container is hidden if the check fails even though
     * onCreate found a network.
     */
    public final void loadNativeAd() {
        LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
        if (isNetworkAvailable()) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
            nativeAd.setAdListener(new HomeNativeAdListener(this));
            nativeAd.loadAd();
        } else {
            nativeAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A network that is still connecting also counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

}
