/*
 * Wraps the ad SDK for one activity. The constructor initialises the SDK with IDs from string
 * resources and preloads an interstitial. ShowInterstitialAd shows the ad only when it has loaded,
 * then requests the next one. The remaining methods forward splash, back, pause and resume events
 * to the SDK.
 */
package pr.razi.banglakobita;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class StartAppUtility {
    Activity activity;
    StartAppAd startAppAd;


    public StartAppUtility(Activity activity){
        this.activity = activity;
        StartAppSDK.init(this.activity, activity.getString(R.string.start_app_account_id), activity.getString(R.string.start_app_application_id), true);
        startAppAd = new StartAppAd(this.activity);
        startAppAd.loadAd();
    }

    public void ShowInterstitialAd(){
        // When the ad is not ready nothing is shown, but a load is still requested for next time.
        if(startAppAd.isReady())
            startAppAd.showAd(); // show the interstitial ad
        startAppAd.loadAd();
    }

    public void ShowSplashAd(Activity activity,Bundle saveInstanceState){
        StartAppAd.showSplash(activity, saveInstanceState);
    }

    public void ShowBackAd(){
        startAppAd.onBackPressed();
    }

    public void ShowPauseAd(){
        startAppAd.onPause();
    }

    public void ShowResumeAd(){
        startAppAd.onResume();
    }
}
