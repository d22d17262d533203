/*
 * Initializes the Audience Network ads SDK and the BlurKit library once, when the application
 * process starts.
 */
package galdetor.software.photo.frame.DiwaliPhotoFrames;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.wonderkiln.blurkit.BlurKit;

public class MyApplication extends Application {
  @Override
  public void onCreate() {
    AudienceNetworkAds.initialize(this);
    BlurKit.init(this);
  }
}
