/*
 * Shows a sticker picker: a horizontal menu of five categories above a three-column grid of the
 * chosen category's images, which are decoded from asset folders. Picking a category swaps both
 * the grid's list and its adapter. Picking an image stores it in the static selectedSticker, sets
 * RESULT_OK and finishes, so the caller must read that field once the result arrives. Both
 * adapters report back through the two listener callbacks, whose names are crossed: the thumb
 * callback picks a sticker and the sticker callback picks a category.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames.activity;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.AddStickerBackListener;
import unnamed.StickerAdapter;
import unnamed.StickerCategory;
import unnamed.ThumbAdapter;

public class AddStickerActivity extends Activity implements ThumbAdapter.ThumbSelectionListener, StickerAdapter.StickerSelectionListener {

    /**
     * Carries the result to the caller. It holds the last sticker picked and stays set after this
     * activity has finished.
     */
    public static Drawable selectedSticker;
    public RecyclerView stickerRecycler;
    public RecyclerView menuRecycler;
    public StickerAdapter stickerAdapter;
    public ThumbAdapter thumbAdapter;
    public ArrayList<Bitmap> stickers = new ArrayList<>();

    @Override
    public void onThumbSelected(int i) {
        selectSticker(i);
    }

    @Override
    public void onStickerSelected(int pos) {
        selectCategory(pos);
    }

    public final void selectSticker(int i) {
        // The index points into the list behind the current ThumbAdapter. selectCategory and
        // onCreate always replace the list and the adapter together.
        selectedSticker = new BitmapDrawable(getResources(), this.stickers.get(i));
        setResult(RESULT_OK);
        finish();
    }

    public final void selectCategory(int pos) {
        String str = getMenuItems().get(pos).getFolder();
        // Clearing empties the list the old adapter still holds, before a new list and a new
        // adapter replace both.
        this.stickers.clear();
        this.stickers = loadStickers(this, str);
        this.thumbAdapter = new ThumbAdapter(this, this.stickers);
        this.stickerRecycler.setAdapter(this.thumbAdapter);
        this.stickerAdapter.setSelected(pos);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_sticker);
        this.menuRecycler = findViewById(R.id.recyclerViewStickerMenu);
        this.menuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.stickerAdapter = new StickerAdapter(this, getMenuItems());
        this.menuRecycler.setAdapter(this.stickerAdapter);
        this.stickerRecycler = findViewById(R.id.recyclerViewSticker);
        this.stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        this.stickers.clear();
        this.stickers = this.loadStickers(this, this.getMenuItems().get(0).getFolder());
        this.thumbAdapter = new ThumbAdapter(this, this.stickers);
        this.stickerRecycler.setAdapter(this.thumbAdapter);
        findViewById(R.id.backPress).setOnClickListener(new AddStickerBackListener(this));
    }

    /**
     * Builds a new list on each call. The order fixes the position each menu entry reports, so
     * position 0 is the folder onCreate loads first.
     */
    public ArrayList<StickerCategory> getMenuItems() {
        ArrayList<StickerCategory> menulist = new ArrayList<>();

        menulist.add(new StickerCategory("emoji", R.drawable.s_1));
        menulist.add(new StickerCategory("animal", R.drawable.s_2));
        menulist.add(new StickerCategory("boom", R.drawable.s_3));
        menulist.add(new StickerCategory("heart", R.drawable.s_4));
        menulist.add(new StickerCategory("glass", R.drawable.s_5));

        return menulist;
    }

    /**
     * Decodes every file in the asset folder named by category, in listing order. Any exception
     * ends the work, and the bitmaps decoded so far are returned, possibly none.
     */
    public ArrayList<Bitmap> loadStickers(Activity activity, String category) {
        ArrayList<Bitmap> imgsList = new ArrayList<>();
        try {
            String[] list = activity.getAssets().list(category);

            for (int i = 0; i < list.length; i++)
                try (InputStream in = activity.getAssets().open(category + File.separator + list[i])) {
                    imgsList.add(BitmapFactory.decodeStream(in));
                }

        } catch (Exception e) {
        }
        return imgsList;
    }
}
