/*
 * Shows a gallery of the images saved in the app's folder on external storage. A background task
 * collects the folder's entries into imagePaths. A two-column grid then shows them through
 * AlbumAdapter, whose rows open, share or delete an image through listener objects. The adapter
 * holds imagePaths itself, so deleting a row changes the same list that updateEmptyState checks to
 * switch between the grid and the empty-state layout. A banner ad is requested only if a network
 * is up at creation.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames.activity;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import unnamed.CreationBackListener;
import unnamed.CreationBannerAdListener;
import unnamed.DeleteClickListener;
import unnamed.DeleteImageClickListener;
import unnamed.ImageOpenListener;
import unnamed.ShareImageClickListener;

public class CreationActivity extends AppCompatActivity {

    public String appDirPath;
    public RecyclerView recyclerView;
    public LinearLayout noImageLayout, deleteLayout, bottomBannerLayout;
    public AlbumAdapter albumAdapter;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public AdView adView;

    /**
     * Static bridge that lets code holding only the activity, such as AlbumAdapter.shareImage,
     * reach the instance method getRealPathFromUri.
     */
    public static String getPathFromUri(CreationActivity creationActivity, Uri uri) {
        return creationActivity.getRealPathFromUri(uri);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Creates a 90-high banner with the banner id from resources, adds it to banner_container,
     * attaches the listener and starts loading. The adView field keeps it so onDestroy can release
     * it.
     */
    public final void loadBannerAd() {
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.setAdListener(new CreationBannerAdListener(this));
        adView.loadAd();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_creation);
        bottomBannerLayout = findViewById(R.id.baannnerbottom);
        // The network is checked only once, here. Without a network the banner row is hidden and
        // no ad is requested.
        if (isNetworkAvailable()) {
            loadBannerAd();
            bottomBannerLayout.setVisibility(View.VISIBLE);
        } else {
            bottomBannerLayout.setVisibility(View.GONE);
        }

        this.recyclerView = findViewById(R.id.recyclerView);
        this.noImageLayout = findViewById(R.id.noImage);
        this.deleteLayout = findViewById(R.id.layDelete);

        // Runs with an empty array because doInBackground ignores its arguments and reads the
        // folder itself.
        new LoadImagesTask().execute(new File[0]);

        this.deleteLayout.setOnClickListener(new DeleteClickListener(this));
        findViewById(R.id.layBack).setOnClickListener(new CreationBackListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    /**
     * Deletes the children depth first, then the file itself. It returns false at the first child
     * that fails, which leaves the remaining children and the parent in place.
     */
    public static boolean deleteRecursive(File file) {
        if (file.isDirectory()) {
            for (String child : file.list()) {
                if (!deleteRecursive(new File(file, child))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    public final String getRealPathFromUri(Uri uri) {
        // Queries the content resolver for the URI. When no cursor comes back, the URI's own path
        // is used as the file path; otherwise the path is read from the "_data" column of the
        // first row.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        cursor.close();
        return path;
    }

    /**
     * With imagePaths empty it shows the empty-state layout and hides the grid and the delete
     * button; otherwise it does the reverse. INVISIBLE keeps the delete button's space in the
     * layout.
     */
    public void updateEmptyState() {
        if (imagePaths.size() == 0) {
            noImageLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        noImageLayout.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

        public Activity context;
        public ArrayList<String> paths;

        /**
         * The list is kept by reference. In this file it is imagePaths, so removals made here are
         * seen by updateEmptyState.
         */
        public AlbumAdapter(Activity activity, ArrayList<String> arrayList) {
            this.context = activity;
            this.paths = arrayList;
        }

        @Override
        public int getItemCount() {
            return this.paths.size();
        }

        @Override
        public void onBindViewHolder(AlbumViewHolder albumViewHolder, int position) {
            // A plain file path parses to a URI whose path is that file path. The same URI goes to
            // the open, share and delete listeners.
            Uri imageUri = Uri.parse(this.paths.get(position));
            albumViewHolder.imageView.setImageURI(imageUri);
            albumViewHolder.imageView.setOnClickListener(new ImageOpenListener(this, imageUri));
            albumViewHolder.shareButton.setOnClickListener(new ShareImageClickListener(this, imageUri));
            // The delete listener captures this position. This holds only because every deletion
            // rebinds all rows.
            albumViewHolder.deleteButton.setOnClickListener(new DeleteImageClickListener(this, imageUri, position));
        }

        @Override
        public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new AlbumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_album, viewGroup, false));
        }

        public final void shareImage(Uri uri) {
            // The file path comes from the activity's URI lookup. FileProvider.getUriForFile needs
            // an authority that matches a provider declared for the app, here the package name
            // plus a fixed suffix.
            File file = new File(getPathFromUri(CreationActivity.this, uri));
            String storeLink = "https://play.google.com/store/apps/details?id=" + this.context.getPackageName();
            Uri contentUri = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".my.package.name.provider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            // The read grant lets the receiving app open the content URI. The text extra adds the
            // app name and its store link.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + this.context.getResources().getString(R.string.app_name) + "\n" + storeLink);
            this.context.startActivity(intent);
        }

        /**
         * The entry is removed only after the file is really deleted, so a missing file or a
         * failed delete leaves the grid unchanged. Removing by position shifts the later entries
         * down, and notifyDataSetChanged then rebinds every row.
         */
        public void deleteImage(String filePath, int position) {
            File file = new File(filePath);
            if (file.exists() && file.delete()) {
                paths.remove(position);
                notifyDataSetChanged();
                updateEmptyState();
            }
        }

        public class AlbumViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public LinearLayout shareButton, deleteButton;

            public AlbumViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.imageView);
                this.deleteButton = view.findViewById(R.id.imgDelete);
                this.shareButton = view.findViewById(R.id.imgShare);
            }
        }
    }

    /**
     * Fills imagePaths off the main thread and then builds the grid. The progress dialog cannot be
     * cancelled, so the screen waits until onPostExecute dismisses it.
     */
    private class LoadImagesTask extends AsyncTask<File, String, File> {
        public ProgressDialog progressDialog;

        public LoadImagesTask() {
        }

        @Override
        public void onPostExecute(File file) {
            progressDialog.dismiss();
            albumAdapter = new AlbumAdapter(CreationActivity.this, imagePaths);
            recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
            recyclerView.setAdapter(albumAdapter);
            if (imagePaths.size() == 0) {
                noImageLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.GONE);
                return;
            }
            noImageLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(CreationActivity.this);
            progressDialog.setTitle("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Runs on the main thread before the background step, so the list starts empty before
            // the folder is read.
            imagePaths.clear();
        }

        @Override
        public File doInBackground(File... fileArr) {
            // The folder is the external storage root plus the app_name string, and this path is
            // also stored in appDirPath. Each entry, file or directory, is added as an absolute
            // path in the order listFiles returns. A missing folder leaves the list empty.
            CreationActivity.this.appDirPath = Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString(R.string.app_name);

            File file = new File(CreationActivity.this.appDirPath);
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                for (int i = 0; i < listFiles.length; i++) {
                    CreationActivity.this.imagePaths.add(listFiles[i].getAbsolutePath());
                }
            }

            return null;
        }
    }
}
