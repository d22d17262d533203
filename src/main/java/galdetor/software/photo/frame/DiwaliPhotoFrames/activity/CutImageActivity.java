/*
 * Provides a crop screen. It decodes the image at the file path passed in the "uri" extra, scales
 * it to the display and puts it in a CropImageView. There the user picks a crop ratio, rotates in
 * 90-degree steps, and confirms or cancels. On the direct path the cropped bitmap goes back
 * through the static croppedResult with RESULT_OK, so the caller reads that field when the result
 * arrives. A banner is requested only when a network is up, while an interstitial is always
 * requested. If that interstitial is loaded and still valid when Done is pressed, a loading dialog
 * appears and finishing is handed to CropCompleteRunnable.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames.activity;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;

import lal.adhish.gifprogressbar.GifView;

import unnamed.CutImageBannerAdListener;
import unnamed.CropCompleteRunnable;
import unnamed.InterstitialListener;

public class CutImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set just before RESULT_OK and finish. It stays set after the activity ends.
     */
    public static Bitmap croppedResult;
    public CropImageView cropImageView;
    public LinearLayout doneButton, cancelButton, freeButton, originalButton, ratio11Button, ratio34Button, ratio43Button, ratio46Button, ratio64Button, ratio916Button, ratio169Button;
    public LinearLayout bottomBanner;
    public AlertDialog loadingDialog;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public ImageView rotateLeftButton;
    public ImageView rotateRightButton;
    public Bitmap sourceBitmap;

    /**
     * Static accessor for the interstitial field, which is null until onCreate has called
     * loadInterstitialAd.
     */
    public static InterstitialAd getInterstitialAd(CutImageActivity cutImageActivity) {
        return cutImageActivity.interstitialAd;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Creates a 90-high banner with the banner id from resources, adds it to banner_container and
     * starts loading. It is kept in adView so onDestroy can release it.
     */
    public final void loadBannerAd() {
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.setAdListener(new CutImageBannerAdListener(this));
        adView.loadAd();
    }

    /**
     * Requested whether or not a network is up. onClick acts on it only once isAdLoaded reports
     * true.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new InterstitialListener(this));
        interstitialAd.loadAd();
    }

    /**
     * Builds a dialog the user cannot cancel, with a transparent window showing the animated image
     * from R.mipmap.ad, and keeps it in loadingDialog.
     */
    public void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(inflate);
        builder.setCancelable(false);
        ((GifView) inflate.findViewById(R.id.gifView)).setImageResource(R.mipmap.ad);
        this.loadingDialog = builder.create();
        this.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.loadingDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.buttonCancel:
                    finish();
                    return;
                case R.id.buttonDone:
                    // There are three outcomes. If the ad is missing or not yet loaded, or loaded
                    // but invalidated, the image is cropped at once and the activity finishes.
                    // Only a loaded, valid ad takes the delayed route.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        if (interstitialAd.isAdInvalidated()) {
                            croppedResult = cropImageView.getCroppedBitmap();
                            setResult(RESULT_OK);
                            finish();
                            return;
                        }
                        showLoadingDialog();
                        // After 3000 ms, on this thread's looper, the runnable runs with this
                        // activity.
                        new Handler().postDelayed(new CropCompleteRunnable(this), 3000);
                        return;
                    }
                    croppedResult = cropImageView.getCroppedBitmap();
                    setResult(RESULT_OK);
                    finish();
                    return;
                case R.id.buttonRotateLeft:
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    return;
                case R.id.buttonRotateRight:
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    return;
                default:
                    // Crop-ratio buttons. 4:6 and 6:4 have no preset mode and use setCustomRatio
                    // instead, and the Original button maps to FIT_IMAGE.
                    switch (view.getId()) {
                        case R.id.lll_16_9:
                            cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                            return;
                        case R.id.lll_1_1:
                            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                            return;
                        case R.id.lll_3_4:
                            cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                            return;
                        case R.id.lll_4_3:
                            cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                            return;
                        case R.id.lll_4_6:
                            cropImageView.setCustomRatio(4, 6);
                            return;
                        case R.id.lll_6_4:
                            cropImageView.setCustomRatio(6, 4);
                            return;
                        case R.id.lll_9_16:
                            cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                            return;
                        case R.id.lll_Original:
                            cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                            return;
                        case R.id.lll_free:
                            cropImageView.setCropMode(CropImageView.CropMode.FREE);
                            return;
                        default:
                            return;
                    }
            }
        } catch (Exception | Error ex) {
            Toast.makeText(this, "Image not cropped", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cut_image);
        bottomBanner = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBannerAd();
            bottomBanner.setVisibility(View.VISIBLE);
        } else {
            bottomBanner.setVisibility(View.GONE);
        }
        loadInterstitialAd();
        try {
            initViews();
            // The "uri" extra is read as a file path. If decodeFile returns null, scaleBitmap
            // throws. The catch below shows a message and the crop view stays empty.
            this.sourceBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("uri"));
            this.sourceBitmap = scaleBitmap(this.sourceBitmap);
            // Only an empty crop view receives the scaled bitmap, so an image already in the view
            // is kept.
            if (this.cropImageView.getImageBitmap() == null) {
                this.cropImageView.setImageBitmap(this.sourceBitmap);
            }
        } catch (Exception | Error ex) {
            Toast.makeText(this, "Image not loaded", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Both ads are released before super.onDestroy. adView is null when no network was found
        // at start.
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    // Scales the bitmap to fit the screen while keeping its aspect ratio.
    public Bitmap scaleBitmap(Bitmap bitmap) {
        // Returns a scaled copy sized from the display's pixel size. It fits the width when the
        // image is wider than the screen, or when it is not taller than the screen and
        // width/height is above 0.75 or height/width is at most 1.5. Otherwise it fits the height.
        // On 1080x1920, 2000x1000 gives 1080x540, 500x500 is enlarged to 1080x1080, 600x1200 fits
        // the height and gives 960x1920, and 2000x8000 gives 1080x4320. Sizes are truncated to
        // int.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float screenWidth = (float) displayMetrics.widthPixels;
        float screenHeight = (float) displayMetrics.heightPixels;
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        float widthRatio = width / height;
        float heightRatio = height / width;
        if (width > screenWidth || !(height > screenHeight) && (widthRatio > 0.75f || !(heightRatio > 1.5f))) {
            screenHeight = screenWidth * heightRatio;
        } else {
            screenWidth = screenHeight * widthRatio;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) screenWidth, (int) screenHeight, false);
    }

    /**
     * Wires every crop, rotate, Done and Cancel control to this activity's onClick, and starts in
     * FREE crop mode. It must run before the bitmap is loaded, because onCreate then uses
     * cropImageView.
     */
    public final void initViews() {
        this.cropImageView = findViewById(R.id.cropImageView);
        this.freeButton = findViewById(R.id.lll_free);
        this.freeButton.setOnClickListener(this);
        this.originalButton = findViewById(R.id.lll_Original);
        this.originalButton.setOnClickListener(this);
        this.ratio11Button = findViewById(R.id.lll_1_1);
        this.ratio11Button.setOnClickListener(this);
        this.ratio34Button = findViewById(R.id.lll_3_4);
        this.ratio34Button.setOnClickListener(this);
        this.ratio43Button = findViewById(R.id.lll_4_3);
        this.ratio43Button.setOnClickListener(this);
        this.ratio46Button = findViewById(R.id.lll_4_6);
        this.ratio46Button.setOnClickListener(this);
        this.ratio64Button = findViewById(R.id.lll_6_4);
        this.ratio64Button.setOnClickListener(this);
        this.ratio916Button = findViewById(R.id.lll_9_16);
        this.ratio916Button.setOnClickListener(this);
        this.ratio169Button = findViewById(R.id.lll_16_9);
        this.ratio169Button.setOnClickListener(this);
        this.cropImageView.setCropMode(CropImageView.CropMode.FREE);
        this.doneButton = findViewById(R.id.buttonDone);
        this.doneButton.setOnClickListener(this);
        this.cancelButton = findViewById(R.id.buttonCancel);
        this.cancelButton.setOnClickListener(this);
        this.rotateLeftButton = findViewById(R.id.buttonRotateLeft);
        this.rotateLeftButton.setOnClickListener(this);
        this.rotateRightButton = findViewById(R.id.buttonRotateRight);
        this.rotateRightButton.setOnClickListener(this);
    }
}
