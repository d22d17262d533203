/*
 * Shows one picture full screen and shares it to another app. onCreate reads the picture's content
 * URI from ImageHolder, shows it in a zoomable view, wires the back and share buttons to listener
 * objects that are given this activity, and loads a banner ad when online. shareToApp maps an
 * option number to a target package. shareIfInstalled checks that the package is installed before
 * shareImageTo resolves the URI to a file path, wraps it in a FileProvider URI and starts the send
 * intent. onDestroy releases the banner if one was created.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames.activity;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;
import galdetor.software.photo.frame.DiwaliPhotoFrames.util.TouchImageView;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;

import java.io.File;

import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.WhatsAppClickListener;
import unnamed.InstagramClickListener;
import unnamed.FacebookClickListener;
import unnamed.TwitterClickListener;
import unnamed.MoreClickListener;
import unnamed.BannerAdListener;
import unnamed.ImageHolder;

public class FullImageActivity extends AppCompatActivity {


    public TouchImageView imageView;
    public Intent intent;
    public Uri imageUri;
    public com.facebook.ads.AdView adView;


    /**
     * Options 1 to 5 and 7 each name one target package, and a toast shows only when that package
     * is missing. Option 6 passes an empty name so the system picks the target. Any other number
     * does nothing.
     */
    public void shareToApp(int option) {

        switch (option) {
            case 1:

                if(!shareIfInstalled("com.whatsapp")){
                    Toast.makeText(FullImageActivity.this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                }

                break;
            case 2:
                if(!shareIfInstalled("com.instagram.android")){
                    Toast.makeText(FullImageActivity.this, "Install Instagram first", Toast.LENGTH_SHORT).show();
                }


                break;
            case 3:

                if (!shareIfInstalled("com.facebook.katana")){
                    Toast.makeText(FullImageActivity.this, "Install Facebook first", Toast.LENGTH_SHORT).show();
                }

                break;
            case 4:

                if (!shareIfInstalled("com.facebook.orca")){
                    Toast.makeText(FullImageActivity.this, "Install Facebook Messenger first", Toast.LENGTH_SHORT).show();
                }

                break;
            case 5:

                if (!shareIfInstalled("com.bsb.hike")){
                    Toast.makeText(FullImageActivity.this, "Install Hike first", Toast.LENGTH_SHORT).show();
                }

                break;
            case 6:

                shareImageTo("");

                break;
            case 7:
                if(!shareIfInstalled("com.twitter.android")){
                    Toast.makeText(FullImageActivity.this, "Install Twitter first", Toast.LENGTH_SHORT).show();
                }


                break;
        }

    }


    /**
     * The path from getImagePath becomes a FileProvider URI under this app's authority. The
     * read-URI flag lets the receiving app open it. The extra text carries the app name and a
     * store link built from this app's own package name.
     */
    public final void shareImageTo(String packageName){

        File imageFileToShare = new File(getImagePath(imageUri));

        String url = "https://play.google.com/store/apps/details?id=" + getPackageName();


        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".my.package.name.provider", imageFileToShare);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");

        // An empty package name leaves the choice of target app to the system
        if (!packageName.equals(""))
            shareIntent.setPackage(packageName);


        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + getResources().getString(R.string.app_name) + "\n" + url);
        startActivity(shareIntent);

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);

        loadBannerAd();


        imageView = findViewById(R.id.imgFull);
        // The image comes from the static ImageHolder.uri as it stands when this activity
        // is created, not from the launching intent.
        imageUri = ImageHolder.uri;
        imageView.setImageURI(imageUri);

        findViewById(R.id.layBack).setOnClickListener(new BackClickListener(this));

        intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);

        findViewById(R.id.lyWhatsapp).setOnClickListener(new WhatsAppClickListener(this));
        findViewById(R.id.lyInsta).setOnClickListener(new InstagramClickListener(this));
        findViewById(R.id.lyFb).setOnClickListener(new FacebookClickListener(this));
        findViewById(R.id.lyTwitter).setOnClickListener(new TwitterClickListener(this));
        findViewById(R.id.lyMore).setOnClickListener(new MoreClickListener(this));

    }

    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, so the share starts
     * and true is returned only for installed packages. Otherwise nothing is sent and false is
     * returned.
     */
    public boolean shareIfInstalled(String packageName) {

        PackageManager manager = getApplicationContext().getPackageManager();
        try {
            manager.getPackageInfo(packageName, 0);

            shareImageTo(packageName);

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

    }


    /**
     * A null cursor means the resolver could not query the URI, so the URI's own path is used as
     * the file path. Otherwise the DATA column of the first row gives the path. The cursor is
     * closed in every case, including when reading throws.
     */
    public final String getImagePath(Uri contentUri) {
        Cursor cursor = getApplicationContext().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

                return cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
    }


    /**
     * Offline, the banner area is hidden and adView stays null, which is why onDestroy checks it
     * before destroying it.
     */
    public final void loadBannerAd() {
        LinearLayout bannerLayout = findViewById(R.id.bannerLayout);
        if (AppUtils.isNetworkAvailable(this)) {
            bannerLayout.setVisibility(View.VISIBLE);
            adView = new com.facebook.ads.AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_90);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.setAdListener(new BannerAdListener(FullImageActivity.this));
            adView.loadAd();
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

}
