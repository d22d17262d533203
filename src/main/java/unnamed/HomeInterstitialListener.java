package unnamed;

import galdetor.software.photo.frame.DiwaliPhotoFrames.activity.HomeActivity;

import com.facebook.ads.Ad;

/**
 * InterstitialListener for HomeActivity: loads the next interstitial once this one is closed.
 */
public class HomeInterstitialListener extends InterstitialListener {

    public HomeInterstitialListener(HomeActivity activity) {
        super(activity);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        HomeActivity.getInterstitialAd((HomeActivity) activity).loadAd();
    }
}
