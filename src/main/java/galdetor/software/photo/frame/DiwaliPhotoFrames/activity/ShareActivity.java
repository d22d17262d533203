/*
 * Shows the image just saved by MainActivity, reading its path from ImageHolder.savedImagePath
 * into two image views, and posts BlurRunnable 500 ms after creation. Its buttons send that file
 * through share intents. A named app package is first checked with the package manager, and a
 * toast asks the user to install it when it is missing. A banner ad loads only when a network is
 * active, and a rating dialog may appear on entry depending on a counter kept in Prefs.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames.activity;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;

import lal.adhish.gifprogressbar.GifView;

import unnamed.Prefs;
import unnamed.RatingConfirmListener;
import unnamed.RatingLaterListener;
import unnamed.ShareBannerAdListener;
import unnamed.BlurRunnable;
import unnamed.HomeNavigationListener;
import unnamed.RateClickListener;
import unnamed.ShareListener;
import unnamed.ShareTabOneListener;
import unnamed.ShareTabTwoListener;
import unnamed.ShareTabThreeListener;
import unnamed.ShareTabSevenListener;
import unnamed.ShareClickListener;
import unnamed.ImageHolder;

public class ShareActivity extends AppCompatActivity {
    public ImageView blurImage;
    public LinearLayout bannerContainer;
    public ImageView shareImage;
    public AdView bannerAd;
    public String imagePath;
    /**
     * Cycle counter, read from and written back to Prefs under the dialog_count key.
     */
    public int dialogCount;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);

        bannerContainer = findViewById(R.id.baannnerbottom);

        // When offline, the banner row is hidden entirely and no ad is created.
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        imagePath = ImageHolder.savedImagePath;
        shareImage = findViewById(R.id.shareImg);
        blurImage = findViewById(R.id.blurImg);
        // The saved file path is parsed as a URI, and both views load the same file.
        shareImage.setImageURI(Uri.parse(imagePath));
        blurImage.setImageURI(Uri.parse(imagePath));

        new Handler().postDelayed(new BlurRunnable(this), 500);

        showRateDialogIfNeeded();

        findViewById(R.id.lyHome).setOnClickListener(new HomeNavigationListener(this));
        findViewById(R.id.lyRate).setOnClickListener(new RateClickListener(this));
        findViewById(R.id.lyMoreApp).setOnClickListener(new ShareListener(this));
        findViewById(R.id.lyWhatsapp).setOnClickListener(new ShareTabOneListener(this));
        findViewById(R.id.lyInsta).setOnClickListener(new ShareTabTwoListener(this));
        findViewById(R.id.lyFb).setOnClickListener(new ShareTabThreeListener(this));
        findViewById(R.id.lyTwitter).setOnClickListener(new ShareTabSevenListener(this));
        findViewById(R.id.lyMore).setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public void onDestroy() {
        // The banner is null when no network was available at creation, hence the check.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Options 1 to 5 and 7 each target one fixed app package and show an install toast when that
     * package is absent. Option 6 passes no package, so any app that accepts the send may handle
     * it. Other values do nothing.
     */
    public void handleShareOption(int option) {
        String packageName;
        switch (option) {
            case 1:
                packageName = "com.whatsapp";
                if (!shareToPackage(packageName)) {
                    Toast.makeText(this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 2:
                packageName = "com.instagram.android";
                if (!shareToPackage(packageName)) {
                    Toast.makeText(this, "Install Instagram first", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 3:
                packageName = "com.facebook.katana";
                if (!shareToPackage(packageName)) {
                    Toast.makeText(this, "Install Facebook first", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 4:
                packageName = "com.facebook.orca";
                if (!shareToPackage(packageName)) {
                    Toast.makeText(this, "Install Facebook Messenger first", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 5:
                packageName = "com.bsb.hike";
                if (!shareToPackage(packageName)) {
                    Toast.makeText(this, "Install Hike first", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 6:
                packageName = "";
                shareToApp(packageName);
                return;
            case 7:
                packageName = "com.twitter.android";
                if (!shareToPackage(packageName)) {
                    Toast.makeText(this, "Install Twitter first", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Tests for the package with getPackageInfo. If it is not installed, NameNotFoundException is
     * caught and false is returned without starting anything.
     */
    public boolean shareToPackage(String packageName) {
        try {
            getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            shareToApp(packageName);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void shareToApp(String packageName) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("https://play.google.com/store/apps/details?id=");
        stringBuilder.append(getPackageName());
        String storeLink = stringBuilder.toString();
        Uri uriForFile = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", new File(ImageHolder.savedImagePath));
        stringBuilder = new StringBuilder();
        stringBuilder.append("Created by :- ");
        stringBuilder.append(getResources().getString(R.string.app_name));
        stringBuilder.append("\n");
        stringBuilder.append(storeLink);
        String shareText = stringBuilder.toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        // An empty name skips setPackage, leaving the system to pick the receiver.
        if (!packageName.equals("")) {
            intent.setPackage(packageName);
        }
        // This flag grants the receiving app read access to the content URI. Without it, the target
        // cannot open the shared file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        // If no app accepts the send, startActivity throws ActivityNotFoundException, which is not
        // caught here.
        startActivity(intent);
    }

    /**
     * Runs only when Prefs.rateDialogEnabled is set. The dialog shows when the stored count is 1.
     * The count advances only when isRated is true, and 6 resets to 1: stored 1 shows the dialog
     * and saves 2, later visits save 3, 4 and 5, and the next visit resets to 1, so the dialog
     * returns every fifth visit. When isRated is false, the count is never written, so a stored 1
     * shows the dialog on every visit.
     */
    public final void showRateDialogIfNeeded() {
        if (Prefs.rateDialogEnabled) {
            this.dialogCount = Prefs.getInt(this, "dialog_count");
            if (this.dialogCount == 1) {
                showRateDialog();
            }
            if (Prefs.getBoolean(this, "isRated")) {
                this.dialogCount++;
                if (this.dialogCount == 6) {
                    this.dialogCount = 1;
                }
                Prefs.putInt(this, "dialog_count", this.dialogCount);
            }
        }
    }

    /**
     * Full-screen, non-cancelable dialog with an animated image. The rate and later buttons each
     * get a listener built with this activity and the dialog.
     */
    public void showRateDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
        dialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
        dialog.setContentView(R.layout.dialog_rate);
        GifView gifView = dialog.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.rate);
        TextView rateButton = dialog.findViewById(R.id.rate);
        TextView laterButton = dialog.findViewById(R.id.remindlater);
        rateButton.setOnClickListener(new RatingConfirmListener(this, dialog));
        laterButton.setOnClickListener(new RatingLaterListener(this, dialog));
        dialog.show();
    }


    public final void loadBannerAd() {
        // A 50dp-high banner with the placement id from resources, added to banner_container and
        // then loaded, with ShareBannerAdListener receiving its events.
        bannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(bannerAd);
        bannerAd.setAdListener(new ShareBannerAdListener(this));
        bannerAd.loadAd();
    }

    public boolean isNetworkAvailable() {
        // True when an active network exists and is connected or connecting. No active network
        // gives false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
