/*
 * Builds a screen where one line of text is styled over a background picture, and photos from the
 * gallery or camera are added on top as white-bordered stickers. onCreate sizes and places every
 * view from the display width and height, and attaches seek bars that rewrite the text's shadow
 * through the static getter and setter pairs. It also hands the other buttons to listener classes
 * that receive this activity. Picked images come back through onActivityResult, keyed by the
 * request code each listener used, and are scaled, framed by addBorder and handed to addSticker.
 * The static currentSticker and currentBubble record which overlay is in edit mode. SaveImageTask
 * writes a bitmap through saveBitmap off the main thread, then either shares the file or finishes
 * the activity.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames.activity;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;
import galdetor.software.photo.frame.DiwaliPhotoFrames.util.HorizontalListView;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;

import yuku.ambilwarna.ColorPickerDialog;
import unnamed.FontThumbAdapter;
import unnamed.TextColorListener;
import unnamed.ShadowColorListener;
import unnamed.StickerEditCallback;
import unnamed.MediaScanListener;
import unnamed.ApplyTextClickListener;
import unnamed.ShadowButtonClickListener;
import unnamed.GravityDialogClickListener;
import unnamed.MarkBubbleNewClickListener;
import unnamed.FontSelectListener;
import unnamed.InputTextDialog;
import unnamed.TextMirrorWatcher;
import unnamed.BubbleView;
import unnamed.ColorClickListener;
import unnamed.StickerView;
import unnamed.TextConfirmedListener;

public class EditTextActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity instance; SaveImageTask fills it with a drawable
     * wrapping the bitmap it just saved.
     */
    public static Drawable resultDrawable;
    /**
     * Pixel height of the default display, set in onCreate; all layout arithmetic and the image
     * scaling in onActivityResult read it, so onCreate must run first.
     */
    public static int screenHeight;
    /**
     * Static edit-mode holder shared with the sticker logic; FrameClickListener and
     * setCurrentSticker switch it out of edit mode before another overlay takes focus.
     */
    public static BubbleView currentBubble;
    /**
     * The sticker now in edit mode; setCurrentSticker replaces it and addSticker makes each new
     * sticker current.
     */
    public static StickerView currentSticker;
    /**
     * Pixel width of the default display, set in onCreate; views are sized as fractions of it, and
     * picked images wider than it are scaled down to it.
     */
    public static int screenWidth;
    /**
     * Both storage permissions are requested together by verifyStoragePermissions.
     */
    public static String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The styled text; the size and shadow seek bars change it directly, and tapping it opens
     * inputTextDialog.
     */
    public TextView nameText;
    public RelativeLayout rootLayout;
    public ProgressDialog progressDialog;
    public String selectedImagePath;
    public TextView shadowLabel;
    public TextView shadowXLabel;
    public TextView shadowYLabel;
    public TextView sizeLabel;
    public LinearLayout overlayLayout;
    public ImageView frameImage;
    public ImageView backgroundImage;
    public Button galleryButton;
    public Button cameraButton;
    public Button extraButton;
    public Button applyButton;
    public Button shadowButton;
    public Button colorButton;
    public Button gravityButton;
    public Button doneButton;
    public FrameLayout textContainer;
    public LinearLayout inputLayout;
    public LinearLayout backgroundLayout;
    /**
     * Created near the end of onCreate with a TextConfirmedListener callback; TextClickListener
     * shows it.
     */
    public InputTextDialog inputTextDialog;
    /**
     * Every sticker view added by addSticker, in insertion order; the list is only created at the
     * end of onCreate, so addSticker depends on onCreate having finished.
     */
    public ArrayList<View> stickers;
    /**
     * Replaced by a new connection on each scanFile call.
     */
    public MediaScannerConnection mediaScanner;
    /**
     * Starting colour passed to both colour picker dialogs.
     */
    public int selectedColor = -5491902;
    /**
     * Holds the path returned by saveBitmap; an empty string is what saveBitmap returns on
     * failure, and onPostExecute skips sharing in that case.
     */
    public String savedPath = "";
    /**
     * Built at field initialisation, before onCreate, and attached to the font list view there.
     */
    public BaseAdapter fontAdapter = new FontThumbAdapter(this);
    /**
     * Shadow colour passed to every setShadowLayer call; setShadowColor updates it.
     */
    public int shadowColor = Color.BLACK;
    /**
     * Horizontal shadow offset; the X seek bar stores values from -15 to 15 here.
     */
    public int shadowDx = 5;
    public int shadowDy = 5;
    /**
     * Shadow blur radius; matches the radius seek bar's starting progress of 3, though the text's
     * first shadow is applied with radius 0.
     */
    public int shadowRadius = 3;

    /**
     * These static accessors take the activity explicitly; the seek bar listeners below read and
     * write the shadow state through them.
     */
    public static ImageView getFrameImage(EditTextActivity activity) {
        return activity.frameImage;
    }

    public static TextView getNameText(EditTextActivity activity) {
        return activity.nameText;
    }

    public static int getShadowRadius(EditTextActivity activity) {
        return activity.shadowRadius;
    }

    public static int getShadowDx(EditTextActivity activity) {
        return activity.shadowDx;
    }

    public static int getShadowDy(EditTextActivity activity) {
        return activity.shadowDy;
    }

    public static int getShadowColor(EditTextActivity activity) {
        return activity.shadowColor;
    }

    public static String getSavedPath(EditTextActivity activity) {
        return activity.savedPath;
    }

    public static FrameLayout getTextContainer(EditTextActivity activity) {
        return activity.textContainer;
    }

    public static ArrayList getStickers(EditTextActivity activity) {
        return activity.stickers;
    }

    /**
     * Each setter returns the value it stored, so a call can sit inside a larger expression.
     */
    public static int setShadowRadius(EditTextActivity activity, int value) {
        activity.shadowRadius = value;
        return value;
    }

    public static int setShadowDx(EditTextActivity activity, int value) {
        activity.shadowDx = value;
        return value;
    }

    public static int setShadowDy(EditTextActivity activity, int value) {
        activity.shadowDy = value;
        return value;
    }

    public static int setShadowColor(EditTextActivity activity, int value) {
        activity.shadowColor = value;
        return value;
    }

    public static String setSavedPath(EditTextActivity activity, String path) {
        activity.savedPath = path;
        return path;
    }

    /**
     * Starts the camera with its output pointed at image.jpg in the external storage root, under
     * request code 2.
     */
    class CameraClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The branch for code 2 in onActivityResult decodes this same path, so the two paths
            // must stay identical.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg");
            // The authority is the package name plus a fixed suffix; it has to match a
            // FileProvider declared for the app, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(EditTextActivity.this.getApplicationContext(), EditTextActivity.this.getApplicationContext().getPackageName() + ".my.package.name.provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            EditTextActivity.this.startActivityForResult(intent, 2);
        }
    }

    class GalleryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Request code 4 routes the picked image to the gallery branch of onActivityResult,
            // which turns it into a sticker.
            EditTextActivity.this.startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Picture"), 4);
        }
    }

    class ExtraButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * A tap on the frame image takes both the current sticker and the current bubble out of edit
     * mode; each is null-checked because neither need exist yet.
     */
    class FrameClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            StickerView sticker = EditTextActivity.currentSticker;
            if (sticker != null) {
                sticker.setInEdit(false);
            }
            BubbleView bubble = EditTextActivity.currentBubble;
            if (bubble != null) {
                bubble.setInEdit(false);
            }
        }
    }

    /**
     * The Y bar runs 0 to 30, and subtracting 15 centres it on zero, so progress 17 gives an
     * offset of 2 and progress 0 gives -15.
     */
    class ShadowYChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            EditTextActivity.setShadowDy(EditTextActivity.this, progress - 15);
            // setShadowLayer replaces all four shadow values at once, so the other three are read
            // back from the fields to keep them unchanged.
            EditTextActivity.getNameText(EditTextActivity.this).setShadowLayer((float) EditTextActivity.getShadowRadius(EditTextActivity.this), (float) EditTextActivity.getShadowDx(EditTextActivity.this), (float) EditTextActivity.getShadowDy(EditTextActivity.this), EditTextActivity.getShadowColor(EditTextActivity.this));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class ShadowXChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Same mapping as the Y bar: progress 0 to 30 becomes an offset of -15 to 15.
            EditTextActivity.setShadowDx(EditTextActivity.this, progress - 15);
            EditTextActivity.getNameText(EditTextActivity.this).setShadowLayer((float) EditTextActivity.getShadowRadius(EditTextActivity.this), (float) EditTextActivity.getShadowDx(EditTextActivity.this), (float) EditTextActivity.getShadowDy(EditTextActivity.this), EditTextActivity.getShadowColor(EditTextActivity.this));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class ShadowRadiusChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is the radius as is, 0 to 20; a radius of 0 removes the shadow layer, so
            // dragging to the left end hides the shadow.
            EditTextActivity.setShadowRadius(EditTextActivity.this, progress);
            EditTextActivity.getNameText(EditTextActivity.this).setShadowLayer((float) EditTextActivity.getShadowRadius(EditTextActivity.this), (float) EditTextActivity.getShadowDx(EditTextActivity.this), (float) EditTextActivity.getShadowDy(EditTextActivity.this), EditTextActivity.getShadowColor(EditTextActivity.this));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class TextSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // setTextSize(float) takes scaled pixels, so progress 0 to 200 is the text size in sp,
            // and 0 makes the text vanish.
            EditTextActivity.getNameText(EditTextActivity.this).setTextSize((float) progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class TextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The dialog is created near the end of onCreate, so this listener relies on onCreate
            // having completed.
            EditTextActivity.this.inputTextDialog.show();
        }
    }

    /**
     * Saves a bitmap on a worker thread, then either shares the saved file or finishes the
     * activity.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        public Bitmap bitmap;
        /**
         * When true and the save succeeded, onPostExecute opens a share chooser instead of
         * finishing.
         */
        public boolean share;

        public SaveImageTask(Bitmap bitmap, boolean share) {
            this.bitmap = bitmap;
            this.share = share;
            // The constructor touches the UI, so the task has to be created on the main thread;
            // the progress dialog appears as soon as it is constructed, before execute is called.
            EditTextActivity.this.progressDialog = new ProgressDialog(EditTextActivity.this);
            EditTextActivity.this.progressDialog.setMessage("Saving..");
            EditTextActivity.this.progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // saveBitmap does the file write and media scan; its return value, a path or an empty
            // string, becomes savedPath.
            EditTextActivity.setSavedPath(EditTextActivity.this, saveBitmap(this.bitmap));
            EditTextActivity.resultDrawable = new BitmapDrawable(EditTextActivity.this.getResources(), this.bitmap);
            EditTextActivity.this.setResult(RESULT_OK);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            EditTextActivity.this.progressDialog.dismiss();
            // Sharing needs both a non-empty saved path and the share flag; otherwise control
            // reaches finish below, including when the save failed.
            if (!EditTextActivity.getSavedPath(EditTextActivity.this).equals("") && this.share) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
                // The file is exposed through the same FileProvider authority the camera listener
                // uses.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(EditTextActivity.this, EditTextActivity.this.getPackageName() + ".my.package.name.provider", new File(EditTextActivity.getSavedPath(EditTextActivity.this))));
                // Without this grant the receiving app could not read the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                EditTextActivity.this.startActivity(Intent.createChooser(shareIntent, "Share via"));
                return;
            }
            EditTextActivity.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        // The permission request is asynchronous; onCreate keeps going whether or not it is
        // granted.
        verifyStoragePermissions(this);
        this.rootLayout = findViewById(R.id.root_layout);
        this.rootLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
        // A missing extra gives 0, which matches no case in the switch below, so the default
        // background bitmap stays.
        int frameNumber = getIntent().getIntExtra("number_frame", 0);
        this.frameImage = new ImageView(this);
        // loadAssetBitmap returns null for a missing asset, and setImageBitmap(null) leaves the
        // view empty.
        this.frameImage.setImageBitmap(loadAssetBitmap(this, "Background/background_1.png"));
        Display ds = getWindowManager().getDefaultDisplay();
        // Raw pixel size of the default display, stored in the statics that all the arithmetic
        // below uses.
        screenWidth = ds.getWidth();
        screenHeight = ds.getHeight();
        this.overlayLayout = new LinearLayout(this);
        // Multiplying by 16 and dividing by 16 gives the width back, so the overlay is square: a
        // width of 1080 gives a 1080 by 1080 layout.
        int width2 = (screenWidth * 16) / 16;
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(screenWidth, width2);
        this.overlayLayout.setX(0.0f);
        // Placed one fifth of the way down: a height of 1920 gives y = 384.
        this.overlayLayout.setY((float) (screenHeight / 5));
        this.overlayLayout.setLayoutParams(layoutParams);
        this.overlayLayout.setBackgroundColor(Color.TRANSPARENT);
        // Numbers 3 through 51 load f1_(n-1), for example 10 loads f1_9; numbers 1 and 2 both load
        // f1_1; any other number leaves the default background bitmap in place.
        switch (frameNumber) {
            case 1:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_1.png"));
                break;
            case 2:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_1.png"));
                break;
            case 3:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_2.png"));
                break;
            case 4:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_3.png"));
                break;
            case 5:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_4.png"));
                break;
            case 6:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_5.png"));
                break;
            case 7:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_6.png"));
                break;
            case 8:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_7.png"));
                break;
            case 9:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_8.png"));
                break;
            case 10:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_9.png"));
                break;
            case 11:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_10.png"));
                break;
            case 12:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_11.png"));
                break;
            case 13:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_12.png"));
                break;
            case 14:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_13.png"));
                break;
            case 15:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_14.png"));
                break;
            case 16:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_15.png"));
                break;
            case 17:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_16.png"));
                break;
            case 18:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_17.png"));
                break;
            case 19:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_18.png"));
                break;
            case 20:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_19.png"));
                break;
            case 21:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_20.png"));
                break;
            case 22:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_21.png"));
                break;
            case 23:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_22.png"));
                break;
            case 24:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_23.png"));
                break;
            case 25:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_24.png"));
                break;
            case 26:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_25.png"));
                break;
            case 27:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_26.png"));
                break;
            case 28:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_27.png"));
                break;
            case 29:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_28.png"));
                break;
            case 30:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_29.png"));
                break;
            case 31:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_30.png"));
                break;
            case 32:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_31.png"));
                break;
            case 33:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_32.png"));
                break;
            case 34:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_33.png"));
                break;
            case 35:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_34.png"));
                break;
            case 36:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_35.png"));
                break;
            case 37:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_36.png"));
                break;
            case 38:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_37.png"));
                break;
            case 39:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_38.png"));
                break;
            case 40:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_39.png"));
                break;
            case 41:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_40.png"));
                break;
            case 42:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_41.png"));
                break;
            case 43:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_42.png"));
                break;
            case 44:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_43.png"));
                break;
            case 45:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_44.png"));
                break;
            case 46:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_45.png"));
                break;
            case 47:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_46.png"));
                break;
            case 48:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_47.png"));
                break;
            case 49:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_48.png"));
                break;
            case 50:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_49.png"));
                break;
            case 51:
                this.frameImage.setImageBitmap(loadAssetBitmap(this, "Frame/f1_50.png"));
                break;
        }
        this.backgroundLayout = new LinearLayout(this);
        // Again equal to the width, making another square layout.
        int height2 = (screenWidth * 16) / 16;
        ActionBar.LayoutParams layoutParams2 = new ActionBar.LayoutParams(screenWidth, height2);
        this.backgroundLayout.setX(0.0f);
        this.backgroundLayout.setY(0.0f);
        this.backgroundLayout.setLayoutParams(layoutParams2);
        this.backgroundLayout.setBackgroundColor(Color.parseColor("#98cfaf"));
        this.textContainer = findViewById(R.id.layout_view);
        this.textContainer.setY(0.0f);
        this.textContainer.setX(0.0f);
        this.textContainer.getLayoutParams().width = screenWidth;
        // The text area is as wide as the screen and three quarters as tall: a width of 1080 gives
        // 810.
        this.textContainer.getLayoutParams().height = (screenWidth * 3) / 4;
        this.textContainer.setBackgroundColor(Color.TRANSPARENT);
        this.frameImage.setOnClickListener(new FrameClickListener());
        this.backgroundImage = new ImageView(this);
        this.backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The background image is a full-width square stretched with FIT_XY.
        ActionBar.LayoutParams imageParams = new ActionBar.LayoutParams(screenWidth, screenWidth);
        // Shifts the square up by half of its overhang so it sits centred on the 3:4 text area:
        // width 1080 gives (1080 - 810) / 2 = 135, so y = -135.
        this.backgroundImage.setY((float) (-(screenWidth - (screenWidth * 3) / 4) / 2));
        this.backgroundImage.setX(0.0f);
        this.backgroundImage.setLayoutParams(imageParams);
        // The asset name comes from the id_background_behind_text extra; without the extra it
        // becomes background_0.jpg, and a missing asset yields null.
        this.backgroundImage.setImageBitmap(loadAssetBitmap(this, "Background/background_" + getIntent().getIntExtra("id_background_behind_text", 0) + ".jpg"));
        this.sizeLabel = new TextView(this);
        this.sizeLabel.setText("Size");
        // Labels are placed at fixed fractions of the screen: 0.74 of a height of 1920 is 1420.8,
        // and the int cast truncates it to 1420.
        this.sizeLabel.setY((float) ((int) (((double) screenHeight) * 0.74d)));
        this.sizeLabel.setX((float) ((int) (((double) screenWidth) * 0.54d)));
        this.rootLayout.addView(this.sizeLabel);
        this.shadowLabel = new TextView(this);
        this.shadowLabel.setText("Shadow");
        this.shadowLabel.setY((float) ((int) (((double) screenHeight) * 0.74d)));
        this.shadowLabel.setX((float) ((int) (((double) screenWidth) * 0.04d)));
        this.rootLayout.addView(this.shadowLabel);
        this.shadowYLabel = new TextView(this);
        this.shadowYLabel.setText("ShadowY");
        this.shadowYLabel.setY((float) ((int) (((double) screenHeight) * 0.67d)));
        this.shadowYLabel.setX((float) ((int) (((double) screenWidth) * 0.54d)));
        this.rootLayout.addView(this.shadowYLabel);
        this.shadowXLabel = new TextView(this);
        this.shadowXLabel.setText("ShadowX");
        this.shadowXLabel.setY((float) ((int) (((double) screenHeight) * 0.67d)));
        this.shadowXLabel.setX((float) ((int) (((double) screenWidth) * 0.04d)));
        this.rootLayout.addView(this.shadowXLabel);
        SeekBar s = new SeekBar(this);
        // The size bar runs 0 to 200 and starts at 70, the same as the text size set further down.
        s.setMax(200);
        s.setProgress(70);
        // Adding the bar before its layout params are set is fine, because setLayoutParams later
        // replaces them.
        this.rootLayout.addView(s);
        // Each bar is 48 percent of the screen wide and a twentieth of its height tall: 1080 by
        // 1920 gives 518 by 96.
        int k = (screenWidth * 48) / 100;
        int t2 = screenHeight / 20;
        ViewGroup.LayoutParams params3 = new ViewGroup.LayoutParams(k, t2);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(params3);
        s.setY((float) ((int) (((double) screenHeight) * 0.75d)));
        s.setX((float) ((int) (((double) screenWidth) * 0.5d)));
        s.setLayoutParams(params2);
        // The listener is attached after setProgress, so the initial progress fires no callback;
        // this matters because nameText is only created further down.
        s.setOnSeekBarChangeListener(new TextSizeChangeListener());
        SeekBar sr = new SeekBar(this);
        // Radius bar, 0 to 20, starting at 3; no setX call, so it stays at the left edge.
        sr.setMax(20);
        sr.setProgress(3);
        this.rootLayout.addView(sr);
        int kr = (screenWidth * 48) / 100;
        int tr = screenHeight / 20;
        ViewGroup.LayoutParams paramsr = new ViewGroup.LayoutParams(kr, tr);
        RelativeLayout.LayoutParams srl = new RelativeLayout.LayoutParams(paramsr);
        sr.setY((float) ((int) (((double) screenHeight) * 0.75d)));
        sr.setLayoutParams(srl);
        sr.setOnSeekBarChangeListener(new ShadowRadiusChangeListener());
        SeekBar sx = new SeekBar(this);
        // Shadow X bar, 0 to 30; its listener subtracts 15, so the starting progress of 17 stands
        // for an offset of 2.
        sx.setMax(30);
        sx.setProgress(17);
        this.rootLayout.addView(sx);
        int kx = (screenWidth * 48) / 100;
        int tx = screenHeight / 20;
        ViewGroup.LayoutParams paramsx = new ViewGroup.LayoutParams(kx, tx);
        RelativeLayout.LayoutParams sxl = new RelativeLayout.LayoutParams(paramsx);
        sx.setY((float) ((int) (((double) screenHeight) * 0.68d)));
        sx.setLayoutParams(sxl);
        sx.setOnSeekBarChangeListener(new ShadowXChangeListener());
        SeekBar sy = new SeekBar(this);
        sy.setMax(30);
        sy.setProgress(17);
        this.rootLayout.addView(sy);
        // kx and tx are reused here with the same values for the Y bar.
        kx = (screenWidth * 48) / 100;
        tx = screenHeight / 20;
        ViewGroup.LayoutParams paramsy = new ViewGroup.LayoutParams(kx, tx);
        RelativeLayout.LayoutParams syl = new RelativeLayout.LayoutParams(paramsy);
        sy.setX((float) ((int) (((double) screenWidth) * 0.5d)));
        sy.setY((float) ((int) (((double) screenHeight) * 0.68d)));
        sy.setLayoutParams(syl);
        sy.setOnSeekBarChangeListener(new ShadowYChangeListener());
        this.nameText = new TextView(this);
        this.nameText.setText("Your name");
        this.nameText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Matches the size bar's starting progress of 70.
        this.nameText.setTextSize(70.0f);
        this.nameText.setTextColor(Color.BLACK);
        this.nameText.setGravity(Gravity.CENTER);
        this.nameText.setOnClickListener(new TextClickListener());
        this.nameText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_ori_0.ttf"));
        // Radius 0 means no shadow is drawn at first; the stored shadowRadius only takes effect
        // once one of the shadow bars moves.
        this.nameText.setShadowLayer(0.0f, (float) this.shadowDx, (float) this.shadowDy, this.shadowColor);
        // Same size as textContainer, so with centre gravity the text sits in the middle of the
        // text area.
        this.nameText.setLayoutParams(new ActionBar.LayoutParams(screenWidth, (screenWidth * 3) / 4));
        this.nameText.setGravity(Gravity.CENTER);
        this.textContainer.addView(this.nameText);
        this.galleryButton = new Button(this);
        // Top buttons are a twelfth of the screen height tall, with the width kept at a 400:237
        // ratio: height 1920 gives 160 by 64000 / 237 = 270.
        kx = ((screenHeight / 12) * 400) / 237;
        t2 = screenHeight / 12;
        ActionBar.LayoutParams paramsLeft = new ActionBar.LayoutParams(kx, t2);
        // Each top button is centred inside its own quarter of the width: (1080 / 4 - 270) / 2 = 0
        // for the first, and each later button adds another quarter.
        this.galleryButton.setX((float) (((screenWidth / 4) - ((screenHeight / 12) * 400) / 237) / 2));
        this.galleryButton.setY(0.0f);
        this.galleryButton.setLayoutParams(paramsLeft);
        this.galleryButton.setBackgroundResource(R.drawable.button_brush);
        this.galleryButton.setOnClickListener(new GalleryClickListener());
        this.cameraButton = new Button(this);
        this.cameraButton.setX((float) ((screenWidth / 4) + ((screenWidth / 4) - ((screenHeight / 12) * 400) / 237) / 2));
        this.cameraButton.setY(0.0f);
        this.cameraButton.setLayoutParams(paramsLeft);
        this.cameraButton.setBackgroundResource(R.drawable.button_brush);
        this.cameraButton.setOnClickListener(new CameraClickListener());
        this.extraButton = new Button(this);
        this.extraButton.setX((float) ((screenWidth / 2) + ((screenWidth / 4) - ((screenHeight / 12) * 400) / 237) / 2));
        this.extraButton.setY(0.0f);
        this.extraButton.setLayoutParams(paramsLeft);
        this.extraButton.setBackgroundResource(R.drawable.button_brush);
        this.extraButton.setOnClickListener(new ExtraButtonClickListener());
        this.applyButton = new Button(this);
        this.applyButton.setX((float) (((screenWidth * 3) / 4) + ((screenWidth / 4) - ((screenHeight / 12) * 400) / 237) / 2));
        this.applyButton.setY(0.0f);
        this.applyButton.setLayoutParams(paramsLeft);
        this.applyButton.setBackgroundResource(R.drawable.button_brush);
        this.applyButton.setOnClickListener(new ApplyTextClickListener(this));
        this.shadowButton = new Button(this);
        // Bottom buttons are a thirteenth of the screen height tall, with a 400:218 ratio: 1920
        // gives 147 by 58800 / 218 = 269.
        kx = ((screenHeight / 13) * 400) / 218;
        t2 = screenHeight / 13;
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(kx, t2);
        this.shadowButton.setX((float) (((screenWidth * 1) / 4) + (((screenWidth * 1) / 4) - ((screenHeight / 13) * 400) / 218) / 2));
        // The y position uses a twelfth, not a thirteenth, of the height: 1920 - 160 = 1760.
        this.shadowButton.setY((float) (screenHeight - (screenHeight / 12)));
        this.shadowButton.setLayoutParams(params);
        this.shadowButton.setBackgroundResource(R.drawable.btn_shadow);
        this.shadowButton.setOnClickListener(new ShadowButtonClickListener(this));
        this.gravityButton = new Button(this);
        this.gravityButton.setX((float) (((screenWidth * 2) / 4) + (((screenWidth * 1) / 4) - ((screenHeight / 13) * 400) / 218) / 2));
        this.gravityButton.setY((float) (screenHeight - (screenHeight / 12)));
        this.gravityButton.setLayoutParams(params);
        this.gravityButton.setBackgroundResource(R.drawable.btn_gravity);
        this.gravityButton.setOnClickListener(new GravityDialogClickListener(this));
        this.doneButton = new Button(this);
        this.doneButton.setX((float) (((screenWidth * 3) / 4) + (((screenWidth * 1) / 4) - ((screenHeight / 13) * 400) / 218) / 2));
        this.doneButton.setY((float) (screenHeight - (screenHeight / 12)));
        this.doneButton.setLayoutParams(params);
        this.doneButton.setBackgroundResource(R.drawable.btn_dont_green);
        this.doneButton.setOnClickListener(new MarkBubbleNewClickListener(this));
        HorizontalListView listview = findViewById(R.id.listview);
        listview.setOnItemClickListener(new FontSelectListener(this));
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        // Height in dp; since dp is a float, screenHeight / dp is about the density, so the
        // product below is 60 dp in pixels.
        float dp = displaymetrics.heightPixels / displaymetrics.density;
        listview.setAdapter(this.fontAdapter);
        listview.setBackgroundColor(Color.parseColor("#e9e9e9"));
        // Puts the font list 60 dp above the bottom button row: height 1920 at density 3 gives
        // 1760 - 3 * 60 = 1580.
        listview.setY((float) ((screenHeight - (screenHeight / 12)) - ((screenHeight / dp) * 60.0f)));
        this.inputLayout = new LinearLayout(this);
        // 95 percent of the width and a fifth of the height: 1080 by 1920 gives 1026 by 384.
        ActionBar.LayoutParams param1 = new ActionBar.LayoutParams((int) (((double) screenWidth) * 0.95d), screenHeight / 5);
        // Centres the box horizontally: (1080 - 1026) / 2 = 27; its y value of 810 puts it
        // directly under the text area.
        this.inputLayout.setX((float) (((int) (((double) screenWidth) - ((double) screenWidth) * 0.95d)) / 2));
        this.inputLayout.setY((float) ((screenWidth * 3) / 4));
        this.inputLayout.setLayoutParams(param1);
        this.inputLayout.setBackgroundResource(R.drawable.xml_shape);
        EditText editText = new EditText(this);
        editText.setLayoutParams(param1);
        editText.setHint("Enter your text here");
        // Each edit goes to TextMirrorWatcher, which is given this activity and the EditText.
        editText.addTextChangedListener(new TextMirrorWatcher(this, editText));
        this.inputLayout.addView(editText);
        this.colorButton = new Button(this);
        this.colorButton.setX((float) (((screenWidth * 0) / 4) + (((screenWidth * 1) / 4) - ((screenHeight / 13) * 400) / 218) / 2));
        this.colorButton.setY((float) (screenHeight - (screenHeight / 12)));
        this.colorButton.setLayoutParams(params);
        this.colorButton.setBackgroundResource(R.drawable.btn_color);
        this.colorButton.setOnClickListener(new ColorClickListener(this));
        // Children added later draw on top, so this order sets the stacking from the bottom
        // buttons up to the top buttons.
        this.rootLayout.addView(this.shadowButton);
        this.rootLayout.addView(this.gravityButton);
        this.rootLayout.addView(this.colorButton);
        this.rootLayout.addView(this.doneButton);
        this.rootLayout.addView(this.backgroundImage);
        this.rootLayout.addView(this.inputLayout);
        // textContainer was inflated from the layout and so is already a child; removing and
        // re-adding it moves it above backgroundImage and inputLayout.
        this.rootLayout.removeView(this.textContainer);
        this.rootLayout.addView(this.textContainer);
        this.rootLayout.addView(this.galleryButton);
        this.rootLayout.addView(this.cameraButton);
        this.rootLayout.addView(this.applyButton);
        // The sticker list and the dialog are created last, after every listener that uses them
        // has been attached.
        this.stickers = new ArrayList<>();
        this.inputTextDialog = new InputTextDialog(this);
        this.inputTextDialog.setCallback(new TextConfirmedListener(this));
        this.frameImage.setBackgroundColor(Color.rgb(100, 100, 50));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc only requests a collection; the runtime is free to ignore it.
        System.gc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // finish does not return, so evaluation continues; a result of 2000 or 4000 is not
        // RESULT_OK, so the block below does not run for these.
        if (resultCode == 2000 && requestCode == 2000) {
            finish();
        }
        if (resultCode == 4000 && requestCode == 2000) {
            setResult(4000);
            finish();
        }
        // Cancelled or failed picks fall through and change nothing.
        if (resultCode == RESULT_OK) {
            Uri uri;
            if (requestCode == 1) {
                uri = data.getData();
                Log.d("URI VAL", "selectedImageUri = " + uri.toString());
                // getRealPathFromUri returns null when the provider gives no file path, which ends
                // in the "picasa image!" message and no change.
                this.selectedImagePath = getRealPathFromUri(uri);
                if (this.selectedImagePath != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(this.selectedImagePath);
                    // Width over height; scaling to the screen width keeps the aspect: 2000 by
                    // 1500 on a 1080-wide screen gives ratio 1.333 and height 810.
                    float ratio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
                    if (bitmap.getWidth() > screenWidth) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, (int) (((float) screenWidth) / ratio), false);
                    }
                    Log.d("Wid", "" + screenWidth);
                    System.out.println("local image");
                    return;
                }
                System.out.println("picasa image!");
            } else if (requestCode == 2) {
                // Reads the same path the camera listener pointed the camera at.
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg");
                // Sampling keeps the decoded image near 1000 by 700 before addBorder rescales it.
                Bitmap bmp = decodeSampledBitmap(file.getAbsolutePath(), 1000, 700);
                addSticker(addBorder(bmp, 20));
            } else if (requestCode == 3) {
                uri = data.getData();
                Log.d("URI VAL", "selectedImageUri = " + uri.toString());
                this.selectedImagePath = getRealPathFromUri(uri);
                if (this.selectedImagePath != null) {
                    // Forced to 900 by 900, so the aspect ratio is not kept; it is then blurred at
                    // scale 1 with radius 40 and shown in the frame image.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(this.selectedImagePath), 900, 900, false);
                    this.frameImage.setImageBitmap(blur(resizedBitmap, 1.0f, 40));
                    System.out.println("local image");
                    return;
                }
                System.out.println("picasa image!");
            } else if (requestCode == 4) {
                uri = data.getData();
                Log.d("URI VAL", "selectedImageUri = " + uri.toString());
                this.selectedImagePath = getRealPathFromUri(uri);
                if (this.selectedImagePath != null) {
                    Bitmap bm = BitmapFactory.decodeFile(this.selectedImagePath);
                    // Same aspect-preserving scale-down as in the first branch, applied before the
                    // sticker is built.
                    float ratio2 = ((float) bm.getWidth()) / ((float) bm.getHeight());
                    if (bm.getWidth() > screenWidth) {
                        bm = Bitmap.createScaledBitmap(bm, screenWidth, (int) (((float) screenWidth) / ratio2), false);
                    }
                    // A 20-pixel white border is added, and the result becomes the new current
                    // sticker.
                    addSticker(addBorder(bm, 20));
                    System.out.println("local image");
                    return;
                }
                System.out.println("picasa image!");
            }
        }
    }

    public void showShadowColorPicker(boolean exportAlso) {
        // exportAlso is passed through as the dialog's boolean argument; the chosen colour is
        // handled by ShadowColorListener.
        new ColorPickerDialog(this, this.selectedColor, exportAlso, new ShadowColorListener(this)).show();
    }

    public void showTextColorPicker(boolean exportAlso) {
        // Same dialog and starting colour as the shadow picker, but the result goes to
        // TextColorListener.
        new ColorPickerDialog(this, this.selectedColor, exportAlso, new TextColorListener(this)).show();
    }

    /**
     * Writes the bitmap as a PNG under one fixed name in the external storage root, so each save
     * overwrites the last. It returns the file path, or an empty string if opening or writing
     * fails.
     */
    public String saveBitmap(Bitmap bitmapPicture) {
        File imageFile = new File(Environment.getExternalStorageDirectory(), "/temporary_new_collage_tai.png");
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            try {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmapPicture.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                // Registers the new file with the media store so gallery apps can find it.
                scanFile(imageFile.toString());
                return imageFile.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }

    /**
     * Builds a sticker view for the bitmap, lays it over the whole text area, records it in
     * stickers and makes it the one in edit mode.
     */
    public final void addSticker(Bitmap bitmap) {
        StickerView sticker = new StickerView(this);
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new StickerEditCallback(this, sticker));
        this.textContainer.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.stickers.add(sticker);
        setCurrentSticker(sticker);
    }

    /**
     * Clears edit mode on both the current sticker and the current bubble before marking the new
     * one, so the newly given view ends up the only one marked here; the view must not be null.
     */
    public final void setCurrentSticker(StickerView view) {
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        if (currentBubble != null) {
            currentBubble.setInEdit(false);
        }
        currentSticker = view;
        view.setInEdit(true);
    }

    /**
     * Returns null when the asset is missing, because the IOException is swallowed, and also when
     * the data cannot be decoded; the stream is closed either way.
     */
    public static Bitmap loadAssetBitmap(Context context, String name) {
        Bitmap bitmap = null;
        try (InputStream in = context.getAssets().open(name)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size; the view must already be
     * laid out, since createBitmap throws for a width or height of 0.
     */
    public static Bitmap getBitmapFromView(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = v.getBackground();
        // The view's background, or white if it has none, is painted first, then v.draw paints the
        // view over it.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        v.draw(canvas);
        return returnedBitmap;
    }

    public void scanFile(String path) {
        // connect returns at once; the connection reports back to MediaScanListener, which is
        // given the path to scan.
        this.mediaScanner = new MediaScannerConnection(this, new MediaScanListener(this, path));
        this.mediaScanner.connect();
    }

    // Scales the image so its shorter side is 500px and surrounds it with a white border
    public Bitmap addBorder(Bitmap bitmap1, int borderSize) {
        // Example: 1000 by 750 becomes 500 by 375 here, then the landscape branch scales it to
        // 250000 / 375 = 666 by 500, and the border makes it 706 by 540.
        bitmap1 = Bitmap.createScaledBitmap(bitmap1, 500, (bitmap1.getHeight() * 500) / bitmap1.getWidth(), false);
        if (bitmap1.getWidth() < bitmap1.getHeight()) {
            // For a portrait image this recomputes the same size: 600 by 800 becomes 500 by 666
            // above and again 500 by 666 here, giving 540 by 706 with the border.
            bitmap1 = Bitmap.createScaledBitmap(bitmap1, 500, (bitmap1.getHeight() * 500) / bitmap1.getWidth(), false);
        } else if (bitmap1.getWidth() > bitmap1.getHeight()) {
            bitmap1 = Bitmap.createScaledBitmap(bitmap1, (bitmap1.getWidth() * 500) / bitmap1.getHeight(), 500, false);
        }
        // The canvas is filled white first, then the image is drawn inset by borderSize on every
        // side, leaving an even white frame.
        Bitmap bmpWithBorder = Bitmap.createBitmap(bitmap1.getWidth() + (borderSize * 2), bitmap1.getHeight() + (borderSize * 2), bitmap1.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap1, (float) borderSize, (float) borderSize, null);
        Log.d("bmp", "" + bitmap1.getWidth());
        return bmpWithBorder;
    }

    /**
     * Decodes an image file at reduced resolution to save memory. A bounds-only pass reads the
     * size first, then a sample size is chosen so the height, and then the width, come near the
     * requested limits.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int height = options.outHeight;
        int inSampleSize = 1;
        int width = options.outWidth;
        // RGB_565 drops alpha and uses half the memory of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        if (height > reqHeight) {
            // Example 4000 by 3000 with limits 1000 by 700: round(3000 / 700) = 4, and 4000 / 4 =
            // 1000 is not over 1000, so the result is 1000 by 750.
            inSampleSize = Math.round(((float) height) / ((float) reqHeight));
        }
        if (width / inSampleSize > reqWidth) {
            // Example 3000 by 2000: round(2000 / 700) = 3 and 3000 / 3 = 1000 stays; the decoder
            // rounds 3 down to the power of two 2, giving 1500 by 1000. If the file is unreadable
            // its sizes are -1, the size stays 1, and the final decode returns null.
            inSampleSize = Math.round(((float) width) / ((float) reqWidth));
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public String getRealPathFromUri(Uri uri) {
        // Asks the content resolver for the _data column of the picked item.
        Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            // With no cursor, the URI's own path is returned; for a file URI that is the file's
            // path.
            return uri.getPath();
        }
        // Only the first row is read. An empty cursor, or one without the column, gives null.
        int index = cursor.getColumnIndex("_data");
        String path = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
        cursor.close();
        return path;
    }

    // Stack blur: a horizontal pass into the r/g/b channels, then a vertical pass back into the pixels
    public Bitmap blur(Bitmap sentBitmap, float scale, int radius) {
        // Scale 1.0 keeps the size; a smaller scale shrinks the image before blurring, which cuts
        // the work.
        int width = Math.round(((float) sentBitmap.getWidth()) * scale);
        int height = Math.round(((float) sentBitmap.getHeight()) * scale);
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, width, height, false);
        // The blur works on a mutable copy, so the bitmap passed in is left as it was.
        Bitmap bitmap2 = bitmap.copy(bitmap.getConfig(), true);
        // A radius below 1 returns null.
        if (radius < 1) {
            return null;
        }
        int w = bitmap2.getWidth();
        int h = bitmap2.getHeight();
        int wh = w * h;
        // Four int arrays of w*h entries are used, pixels and one per channel: a 900 by 900 image
        // needs 810000 ints each.
        int[] pixels = new int[wh];
        Log.e("pix", w + " " + h + " " + pixels.length);
        bitmap2.getPixels(pixels, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        // The window covers div pixels; radius 40 gives 81.
        int div = radius + radius + 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        // Each pixel's weight falls off linearly from the centre, and the weights add up to
        // (radius + 1) squared: radius 40 gives 41 * 41 = 1681.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        int dvLength = divsum * 256;
        // Lookup table for dividing a weighted sum by divsum; a sum of 255 * 1681 maps to 255, and
        // the table has 1681 * 256 = 430336 entries for radius 40.
        int[] dv = new int[dvLength];
        for (int i = 0; i < dvLength; i++) {
            dv[i] = i / divsum;
        }
        int[] stackSize = new int[]{div, 3};
        // A ring buffer of div entries, each holding the r, g and b values of one pixel currently
        // in the window.
        int[][] stack = (int[][]) Array.newInstance(int.class, stackSize);
        int r1 = radius + 1;
        int yi = 0;
        int yw = 0;
        // Horizontal pass: each row is blurred into the r, g and b arrays.
        for (int y = 0; y < h; y++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            for (int i = -radius; i <= radius; i++) {
                // Offsets below 0 repeat the first pixel of the row and offsets past the end
                // repeat the last one, so the edges are clamped.
                int p = pixels[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = stack[i + radius];
                // Only red, green and blue are extracted; alpha is left out of the blur.
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                int rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                // The out sums hold the left half of the window including the centre, and the in
                // sums hold the right half; sliding the window moves one value between them.
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            int stackpointer = radius;
            for (int x = 0; x < w; x++) {
                // Writes the current average, then slides the window one pixel right: one weight
                // level is taken off the left half, the oldest entry is dropped, and the next
                // pixel to the right is added.
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[(stackpointer - radius + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                // The clamped index of the entering pixel is the same for every row, so it is
                // worked out once on the first row and reused.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                int p = pixels[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer++;
                stackpointer %= div;
                // The new centre entry moves from the right-half sums to the left-half sums.
                sir = stack[stackpointer % div];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi++;
            }
            yw += w;
        }
        // Vertical pass: the same sliding window runs down each column of the r, g and b arrays
        // and writes the result back into pixels.
        for (int x = 0; x < w; x++) {
            int i = -radius;
            int yp = i * w;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            for (; i <= radius; i++) {
                int index = Math.max(0, yp) + x;
                int[] sir = stack[i + radius];
                sir[0] = r[index];
                sir[1] = g[index];
                sir[2] = b[index];
                int rbs = r1 - Math.abs(i);
                rsum += r[index] * rbs;
                gsum += g[index] * rbs;
                bsum += b[index] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // yp stops advancing at the last row, so offsets past the bottom repeat the last
                // row, while max(0, yp) clamps offsets above the top to row 0.
                if (i < hm) {
                    yp += w;
                }
            }
            int stackpointer = radius;
            int index = x;
            for (int y = 0; y < h; y++) {
                // The mask keeps each pixel's original alpha byte and replaces only the colour
                // channels.
                pixels[index] = (pixels[index] & ~0xffffff) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[(stackpointer - radius + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x == 0) {
                    // Stores the entering row already multiplied by w, clamped to the last row; it
                    // is computed on the first column and reused for the others.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                int p = vmin[y] + x;
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer++;
                stackpointer %= div;
                sir = stack[stackpointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                index += w;
            }
        }
        Log.e("pix", w + " " + h + " " + pixels.length);
        // The blurred pixels go back into the copy, which is returned.
        bitmap2.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap2;
    }

    public static void verifyStoragePermissions(Activity activity) {
        // Only the write permission is checked, but both storage permissions are requested under
        // request code 1.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }
}
