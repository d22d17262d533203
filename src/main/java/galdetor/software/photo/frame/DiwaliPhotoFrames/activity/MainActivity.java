/*
 * Runs the main photo-frame editor screen. The user picks a photo from the gallery or the camera,
 * it goes through the crop screen, and the cropped bitmap becomes baseBitmap, shown in
 * imageContainer behind a chosen frame image. Frame and filter pickers are two vertical
 * RecyclerViews, and opening either one hides the other. Stickers and text come back from other
 * screens as drawables in static fields and are stacked as StickerViews over contentRoot. Saving
 * snapshots contentRoot on a background task, writes a PNG, records its path in ImageHolder and
 * then opens the share screen, either directly or after the ad dialog.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames.activity;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import lal.adhish.gifprogressbar.GifView;

import unnamed.ImageLayerView;
import unnamed.FrameTouchListener;
import unnamed.ImageDialogCancelListener;
import unnamed.ImageDialogGalleryListener;
import unnamed.ImageDialogCameraListener;
import unnamed.StickerOperationListener;
import unnamed.InterstitialListener;
import unnamed.ScanCompletedListener;
import unnamed.ShowInterstitialRunnable;
import unnamed.FilterClickListener;
import unnamed.FrameClickListener;
import unnamed.FrameItem;
import unnamed.StickerView;
import unnamed.ImageHolder;
import unnamed.ImageFilters;

public class MainActivity extends AppCompatActivity {

    /**
     * One entry per frame: the bg1..bg12 drawables with matching thumb1..thumb12 thumbnails,
     * filled in onCreate. FrameAdapter's item count and row positions index into this list.
     */
    public ArrayList<FrameItem> frames = new ArrayList<>();
    /**
     * Only its size is read, by FilterAdapter.getItemCount. onCreate fills 18 entries, so the
     * filter list shows positions 0 to 17.
     */
    public ArrayList<Integer> filterIcons = new ArrayList<>();
    public ImageView mainImage;
    public ImageView filterPreview;
    /**
     * Rebuilt on each crop result from the new baseBitmap. After that it is the only child of
     * imageContainer.
     */
    public ImageLayerView photoLayer;
    public Animation slideAnimation;
    public RelativeLayout contentRoot;
    /**
     * Every StickerView added by addSticker, in insertion order. The views themselves are children
     * of contentRoot.
     */
    public ArrayList<View> overlays;
    /**
     * The sticker currently in edit mode. SaveImageTask turns its edit state off before taking the
     * snapshot.
     */
    public StickerView selectedSticker;
    public RecyclerView frameList;
    public RecyclerView filterList;
    public RelativeLayout imageContainer;
    /**
     * Null until a crop result arrives. The filter, save, sticker and text buttons refuse to act
     * while it is null.
     */
    public Bitmap baseBitmap = null;
    /**
     * Shared scratch file. Gallery picks are copied into it, the camera writes to it through a
     * FileProvider URI, and openCutImage hands its path to the crop screen.
     */
    public File tempPhotoFile;
    public InterstitialAd interstitialAd;
    public AlertDialog adDialog;

    /**
     * Static pass-throughs to instance members. SaveImageTask.onPostExecute uses
     * getInterstitialAd, and FilterAdapter uses applyEffect.
     */
    public static InterstitialAd getInterstitialAd(MainActivity mainActivity) {
        return mainActivity.interstitialAd;
    }

    public static void applyEffect(MainActivity mainActivity, int position, ImageView imageView) {
        mainActivity.applyFilterEffect(position, imageView);
    }

    public static void launchGallery(MainActivity mainActivity) {
        mainActivity.openGallery();
    }

    public static void launchCamera(MainActivity mainActivity) {
        mainActivity.openCamera();
    }

    /**
     * Needs a picked image. Toggles the filter list, sliding it in from the right when it opens,
     * and hides the frame list in both cases.
     */
    public void clickFilter(View view) {
        if (this.baseBitmap == null) {
            Toast.makeText(this, "Pick Image First", Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.filterList.getVisibility() == View.GONE) {
            this.slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_to_left);
            this.filterList.setVisibility(View.VISIBLE);
            this.filterList.startAnimation(this.slideAnimation);
        } else {
            this.filterList.setVisibility(View.GONE);
        }
        this.frameList.setVisibility(View.GONE);
    }

    /**
     * Same toggle as clickFilter but for frames. Unlike clickFilter, it does not require
     * baseBitmap.
     */
    public void clickFrame(View view) {
        if (this.frameList.getVisibility() == View.GONE) {
            this.slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_to_left);
            this.frameList.setVisibility(View.VISIBLE);
            this.frameList.startAnimation(this.slideAnimation);
        } else {
            this.frameList.setVisibility(View.GONE);
        }
        this.filterList.setVisibility(View.GONE);
    }

    public void clickImage(View view) {
        this.filterList.setVisibility(View.GONE);
        this.frameList.setVisibility(View.GONE);
        showImageDialog();
    }

    public void clickSave(View view) {
        if (this.baseBitmap == null) {
            Toast.makeText(this, "Pick Image First", Toast.LENGTH_SHORT).show();
            return;
        }
        this.filterList.setVisibility(View.GONE);
        this.frameList.setVisibility(View.GONE);
        // Starts the snapshot-and-write task. The empty File array is never read by
        // doInBackground.
        new SaveImageTask().execute(new File[0]);
    }

    public void clickSticker(View view) {
        if (this.baseBitmap == null) {
            Toast.makeText(this, "Pick Image First", Toast.LENGTH_SHORT).show();
            return;
        }
        this.filterList.setVisibility(View.GONE);
        this.frameList.setVisibility(View.GONE);
        Intent intent = new Intent(getApplicationContext(), AddStickerActivity.class);
        // Request code 5. onActivityResult reads the chosen sticker from
        // AddStickerActivity.selectedSticker, not from the result intent.
        startActivityForResult(intent, 5);
    }

    public void clickText(View view) {
        if (this.baseBitmap == null) {
            Toast.makeText(this, "Pick Image First", Toast.LENGTH_SHORT).show();
            return;
        }
        this.filterList.setVisibility(View.GONE);
        this.frameList.setVisibility(View.GONE);
        Intent intent = new Intent(getApplicationContext(), EditTextActivity.class);
        // Request code 6. The rendered text comes back through EditTextActivity.resultDrawable and
        // is added as a sticker.
        startActivityForResult(intent, 6);
    }

    /**
     * Builds a non-cancelable dialog on a transparent window with an animated image. SaveImageTask
     * shows it just before posting ShowInterstitialRunnable to run 3000 ms later.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(inflate);
        builder.setCancelable(false);
        GifView gifView = inflate.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);
        this.adDialog = builder.create();
        this.adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.adDialog.setCancelable(false);
        this.adDialog.show();
    }

    /**
     * Full-screen, non-cancelable chooser. Its cancel, gallery and camera buttons each get a
     * listener built with both this activity and the dialog. On Lollipop and later, it draws
     * behind a transparent status bar and sits at the top, centred horizontally.
     */
    public void showImageDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
        // The dialog takes the full display width and height.
        dialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
        dialog.setContentView(R.layout.dialog_image);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
        dialog.findViewById(R.id.imgCancel).setOnClickListener(new ImageDialogCancelListener(this, dialog));
        dialog.findViewById(R.id.imgGallery).setOnClickListener(new ImageDialogGalleryListener(this, dialog));
        dialog.findViewById(R.id.imgCamera).setOnClickListener(new ImageDialogCameraListener(this, dialog));
        dialog.show();
    }

    /**
     * tempPhotoFile must already hold the image. Its path is published both through
     * ImageHolder.photoPath and as the "uri" extra, and the crop result returns under request code
     * 4.
     */
    public final void openCutImage() {
        ImageHolder.photoPath = this.tempPhotoFile.getPath();
        Intent intent = new Intent(getApplicationContext(), CutImageActivity.class);
        intent.putExtra("uri", ImageHolder.photoPath);
        startActivityForResult(intent, 4);
    }

    // Request codes: 2 gallery, 3 camera, 4 cropped image, 5 sticker, 6 text
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled pick, shot, crop, sticker or text
        // leaves the current image and overlays unchanged.
        if (resultCode == RESULT_OK) {
            // Gallery (2) passes through the nested checks to the copy below. Camera (3) has
            // already written tempPhotoFile through EXTRA_OUTPUT, so it goes straight to cropping.
            if (requestCode != 2) {
                if (requestCode != 3) {
                    if (requestCode != 4) {
                        switch (requestCode) {
                            case 5:
                                Drawable stickerDrawable = AddStickerActivity.selectedSticker;
                                if (stickerDrawable != null) {
                                    // The cast assumes a BitmapDrawable; any other drawable type
                                    // throws ClassCastException here.
                                    addSticker(((BitmapDrawable) stickerDrawable).getBitmap());
                                    return;
                                }
                                return;
                            case 6:
                                Drawable textDrawable = EditTextActivity.resultDrawable;
                                if (textDrawable != null) {
                                    addSticker(((BitmapDrawable) textDrawable).getBitmap());
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    } else if (CutImageActivity.croppedResult != null) {
                        this.baseBitmap = CutImageActivity.croppedResult;
                        this.filterPreview.setImageBitmap(this.baseBitmap);
                        this.imageContainer.removeAllViews();
                        this.photoLayer = new ImageLayerView(this, this.baseBitmap);
                        this.imageContainer.addView(this.photoLayer);
                        return;
                    } else {
                        return;
                    }
                } else {
                    openCutImage();
                    return;
                }
            }
            // Copies the picked content URI's bytes into tempPhotoFile, so the crop screen can
            // read a plain path. Any failure, including a null result intent, ends in the toast
            // and no crop.
            try (InputStream openInputStream = getContentResolver().openInputStream(data.getData());
                 FileOutputStream fileOutputStream = new FileOutputStream(this.tempPhotoFile)) {
                copyStream(openInputStream, fileOutputStream);
                fileOutputStream.close();
                openInputStream.close();
                openCutImage();
            } catch (Exception unused) {
                Toast.makeText(this, "Image not loaded", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open frame list, then an open filter list. It leaves the screen
        // only when neither list is visible.
        if (this.frameList.getVisibility() == View.VISIBLE) {
            this.frameList.setVisibility(View.GONE);
        } else if (this.filterList.getVisibility() == View.VISIBLE) {
            this.filterList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // The interstitial starts loading at creation, so SaveImageTask can later check isAdLoaded
        // on it.
        loadInterstitialAd();
        this.overlays = new ArrayList<>();
        this.contentRoot = findViewById(R.id.rl_content_root);
        this.mainImage = findViewById(R.id.imageView);
        this.filterPreview = findViewById(R.id.filterImg);
        this.imageContainer = findViewById(R.id.relImage);
        this.frameList = findViewById(R.id.recyclerViewFrame);
        this.filterList = findViewById(R.id.recyclerViewFilter);
        this.frameList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        this.filterList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        this.frames.clear();
        for (int i = 1; i <= 12; i++) {
            // Resolves the bgN and thumbN drawables by name at runtime; getIdentifier gives 0 for
            // a name that does not exist.
            this.frames.add(new FrameItem(getResources().getIdentifier("bg" + i, "drawable", getPackageName()), getResources().getIdentifier("thumb" + i, "drawable", getPackageName())));
        }
        // The frame highlight starts at ImageHolder.framePosition.
        this.frameList.setAdapter(new FrameAdapter(ImageHolder.framePosition));
        this.filterIcons.clear();
        for (int i = 0; i < 18; i++) {
            this.filterIcons.add(R.drawable.icon);
        }
        this.filterList.setAdapter(new FilterAdapter());
        // Uses external storage when it is mounted, otherwise app-private storage. openCamera
        // passes this same file through FileProvider either way.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            this.tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            this.tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }
        // The frame drawable comes from ImageHolder.frameResource, and touches on it go to
        // FrameTouchListener.
        this.mainImage.setImageResource(ImageHolder.frameResource);
        this.mainImage.setOnTouchListener(new FrameTouchListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
    }

    public final void openCamera() {
        // The camera app writes its output into tempPhotoFile via a content URI under this
        // package's FileProvider authority. If no camera app exists, the ActivityNotFoundException
        // is swallowed and nothing happens.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".my.package.name.provider", this.tempPhotoFile));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".my.package.name.provider", this.tempPhotoFile));
            }
            startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException unused) {
        }
    }

    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The result arrives as request code 2, with the picked URI in the result intent's data.
        startActivityForResult(intent, 2);
    }

    /**
     * Each sticker covers the full content root (MATCH_PARENT both ways) and is recorded in overlays.
     * The newest sticker becomes the one in edit mode.
     */
    public final void addSticker(Bitmap bitmap) {
        // Each sticker fills contentRoot with MATCH_PARENT and is added above earlier ones, so a
        // newer sticker draws on top.
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerOperationListener(this, stickerView));
        this.contentRoot.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.overlays.add(stickerView);
        setActiveSticker(stickerView);
    }

    /**
     * The previous selection is switched off before the new one is switched on, so at most one
     * sticker shows edit controls. stickerView must not be null.
     */
    public final void setActiveSticker(StickerView stickerView) {
        if (this.selectedSticker != null) {
            this.selectedSticker.setInEdit(false);
        }
        this.selectedSticker = stickerView;
        this.selectedSticker.setInEdit(true);
    }

    /**
     * Reads the _data column of the first row for the given URI and returns null when the query
     * gives no cursor. On an empty result, moveToFirst fails and getString throws. The cursor is
     * closed in every case.
     */
    public String getPathFromUri(Uri uri) {
        String dataColumn = "_data";
        String[] projection = new String[]{dataColumn};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int columnIndex = cursor.getColumnIndexOrThrow(dataColumn);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here. Example: a
     * 2500-byte input is written as 1024, 1024 and 452 bytes.
     */
    public void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                outputStream.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }

    /**
     * Maps a list position to the ImageFilters routine of the same number. Positions outside 0 to
     * 18 leave the view untouched.
     */
    public final void applyFilterEffect(int position, ImageView imageView) {
        switch (position) {
            case 0:
                ImageFilters.applyFilter0(imageView);
                return;
            case 1:
                ImageFilters.applyFilter1(imageView);
                return;
            case 2:
                ImageFilters.applyFilter2(imageView);
                return;
            case 3:
                ImageFilters.applyFilter3(imageView);
                return;
            case 4:
                ImageFilters.applyFilter4(imageView);
                return;
            case 5:
                ImageFilters.applyFilter5(imageView);
                return;
            case 6:
                ImageFilters.applyFilter6(imageView);
                return;
            case 7:
                ImageFilters.applyFilter7(imageView);
                return;
            case 8:
                ImageFilters.applyFilter8(imageView);
                return;
            case 9:
                ImageFilters.applyFilter9(imageView);
                return;
            case 10:
                ImageFilters.applyFilter10(imageView);
                return;
            case 11:
                ImageFilters.applyFilter11(imageView);
                return;
            case 12:
                ImageFilters.applyFilter12(imageView);
                return;
            case 13:
                ImageFilters.applyFilter13(imageView);
                return;
            case 14:
                ImageFilters.applyFilter14(imageView);
                return;
            case 15:
                ImageFilters.applyFilter15(imageView);
                return;
            case 16:
                ImageFilters.applyFilter16(imageView);
                return;
            case 17:
                ImageFilters.applyFilter17(imageView);
                return;
            case 18:
                ImageFilters.applyFilter18(imageView);
                return;
            default:
                return;
        }
    }

    /**
     * Creates the interstitial with the placement id from resources, gives InterstitialListener
     * this activity for ad events, and starts loading.
     */
    public final void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        this.interstitialAd.setAdListener(new InterstitialListener(this));
        this.interstitialAd.loadAd();
    }

    /**
     * Every filter row starts from the same R.drawable.filter image, and then filter number
     * position is applied to it, so each row previews its own effect. No row is highlighted at
     * first (-1).
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
        public int selectedPosition;

        public FilterAdapter() {
            this.selectedPosition = -1;
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new FilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_filter, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final FilterViewHolder filterViewHolder, final int position) {
            filterViewHolder.setIsRecyclable(false);
            filterViewHolder.filterImage.setImageResource(R.drawable.filter);
            MainActivity.applyEffect(MainActivity.this, position, filterViewHolder.filterImage);
            if (this.selectedPosition == position) {
                filterViewHolder.selectedBadge.setVisibility(View.VISIBLE);
            } else {
                filterViewHolder.selectedBadge.setVisibility(View.GONE);
            }
            filterViewHolder.filterImage.setOnClickListener(new FilterClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return MainActivity.this.filterIcons.size();
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            public ImageView filterImage;
            public ImageView selectedBadge;

            public FilterViewHolder(View view) {
                super(view);
                this.filterImage = view.findViewById(R.id.img);
                this.selectedBadge = view.findViewById(R.id.imageViewSelected);
            }
        }

        /**
         * Moves the highlight and rebinds every row, which also reapplies every filter preview.
         */
        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Each row shows the thumbnail of frames.get(position). The highlighted row starts at the
     * position passed to the constructor.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        public int selectedPosition = -1;

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public ImageView frameImage;
            public ImageView selectedBadge;

            public FrameViewHolder(View view) {
                super(view);
                this.frameImage = view.findViewById(R.id.imageView);
                this.selectedBadge = view.findViewById(R.id.imageViewSelected);
            }
        }

        public FrameAdapter(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new FrameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_new_frame, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final FrameViewHolder frameViewHolder, final int position) {
            frameViewHolder.setIsRecyclable(false);
            frameViewHolder.frameImage.setImageResource(MainActivity.this.frames.get(position).getThumb());
            if (this.selectedPosition == position) {
                frameViewHolder.selectedBadge.setVisibility(View.VISIBLE);
            } else {
                frameViewHolder.selectedBadge.setVisibility(View.GONE);
            }
            frameViewHolder.frameImage.setOnClickListener(new FrameClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return MainActivity.this.frames.size();
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            // Rebinds every row, so only the new position shows the badge.
            notifyDataSetChanged();
        }
    }

    /**
     * Saves in three steps. On the UI thread, it shows a blocking progress dialog and builds
     * contentRoot's drawing cache. In the background, it writes that cache as a PNG. Back on the
     * UI thread, it releases the cache and routes to the share screen.
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {
        public ProgressDialog progressDialog;

        public SaveImageTask() {
        }

        // The screen this save runs for; ShowInterstitialRunnable reaches it through the task.
        public MainActivity getActivity() {
            return MainActivity.this;
        }

        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(MainActivity.this);
            this.progressDialog.setTitle("Please wait...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            // Edit controls are turned off before buildDrawingCache, so they are left out of the
            // snapshot.
            if (MainActivity.this.selectedSticker != null) {
                MainActivity.this.selectedSticker.setInEdit(false);
            }
            MainActivity.this.contentRoot.buildDrawingCache();
        }

        @Override
        public File doInBackground(File... fileArr) {
            Bitmap drawingCache = MainActivity.this.contentRoot.getDrawingCache();
            String folderPath = Environment.getExternalStorageDirectory().toString() + File.separator + MainActivity.this.getResources().getString(R.string.app_name) + File.separator;
            // The file name is a yyyyMMdd_HHmmss timestamp. Two saves within the same second get
            // the same name, and the second overwrites the first.
            File file = new File(folderPath, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
            File folder = new File(folderPath);
            // mkdir creates only the last folder level and its result is not checked. If the
            // folder cannot be made, opening the stream fails and the method returns null.
            if (!folder.exists()) {
                folder.mkdir();
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                drawingCache.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (Exception unused) {
                // Nothing was saved: no path is stored and onPostExecute opens no share screen.
                return null;
            }
            // The path is published through ImageHolder because ShareActivity reads it from there,
            // not from an intent extra.
            ImageHolder.savedImagePath = file.getAbsolutePath();
            return file;
        }

        @Override
        public void onPostExecute(File file) {
            this.progressDialog.dismiss();
            // The cache is released whether or not the write succeeded.
            MainActivity.this.contentRoot.setDrawingCacheEnabled(false);
            MainActivity.this.contentRoot.destroyDrawingCache();
            if (file == null) {
                Toast.makeText(MainActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            MediaScannerConnection.scanFile(MainActivity.this.getApplicationContext(), new String[]{file.toString()}, null, new ScanCompletedListener(this));
            // Goes straight to ShareActivity when there is no ad, it has not loaded, or it is
            // invalidated. Otherwise it shows the ad dialog and posts ShowInterstitialRunnable to
            // run 3000 ms later.
            if (MainActivity.getInterstitialAd(MainActivity.this) == null || !MainActivity.getInterstitialAd(MainActivity.this).isAdLoaded()) {
                MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), ShareActivity.class));
            } else if (MainActivity.getInterstitialAd(MainActivity.this).isAdInvalidated()) {
                MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), ShareActivity.class));
            } else {
                MainActivity.this.showAdDialog();
                new Handler().postDelayed(new ShowInterstitialRunnable(this), 3000);
            }
        }
    }
}
