/*
 * Shows a two-column grid of frame thumbnails and passes each tap to FrameClickListener with the
 * item's position. onCreate builds the frame list from drawable resources looked up by name,
 * pairing bg1..bg12 with thumb1..thumb12. Adding a frame therefore means adding both drawables and
 * raising the loop bound. A banner ad is requested only when a network is up at creation, and it
 * is released in onDestroy.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames.activity;

import galdetor.software.photo.frame.DiwaliPhotoFrames.R;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import java.util.ArrayList;

import unnamed.FrameAdListener;
import unnamed.FrameBackListener;
import unnamed.FrameClickListener;
import unnamed.FrameItem;

public class FrameActivity extends AppCompatActivity {

    /**
     * Position i holds the frame built from bgN and thumbN with N = i + 1. The adapter reads this
     * list directly.
     */
    public ArrayList<FrameItem> frames = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayout bottomBanner;
    public AdView adView;

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void loadBannerAd() {
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.setAdListener(new FrameAdListener(this));
        adView.loadAd();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_frame);
        bottomBanner = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBannerAd();
            bottomBanner.setVisibility(View.VISIBLE);
        } else {
            bottomBanner.setVisibility(View.GONE);
        }
        this.frames.clear();
        for (int i = 1; i <= 12; i++) {
            // getIdentifier returns 0 when no drawable has that name, so a missing bgN or thumbN
            // is stored as resource 0 without failing here.
            int bgRes = getResources().getIdentifier("bg" + i, "drawable", getPackageName());
            int thumbRes = getResources().getIdentifier("thumb" + i, "drawable", getPackageName());
            this.frames.add(new FrameItem(bgRes, thumbRes));
        }
        this.recyclerView = findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        this.recyclerView.setAdapter(new FrameAdapter());
        findViewById(R.id.backPress).setOnClickListener(new FrameBackListener(this));
    }

    @Override
    public void onDestroy() {
        // adView stays null when no network was found in onCreate.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        @Override
        public void onBindViewHolder(FrameViewHolder frameViewHolder, int position) {
            // Holders are not returned to the recycled pool, so a row does not reuse a view that
            // scrolled off screen.
            frameViewHolder.setIsRecyclable(false);
            frameViewHolder.imageView.setImageResource(FrameActivity.this.frames.get(position).getThumb());
            // The listener gets the adapter and the bound position. With 12 fixed items and no
            // recycling, that position stays valid.
            frameViewHolder.imageView.setOnClickListener(new FrameClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return FrameActivity.this.frames.size();
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new FrameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_frame, viewGroup, false));
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public FrameViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageView);
            }
        }
    }
}
