/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it only lets the app's ad calls run.
 * It logs each call under the tag StartAppAd and shows no ads; a loaded ad is ready until shown.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {
    static final String TAG = "StartAppAd";
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "showSplash");
    }

    public void loadAd() {
        // Ready at once; the real SDK loads asynchronously.
        loaded = true;
        Log.i(TAG, "loadAd");
    }

    public boolean isReady() {
        return loaded;
    }

    public void showAd() {
        loaded = false;
        Log.i(TAG, "showAd");
    }

    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }
}
