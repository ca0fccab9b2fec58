/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it only lets the app's ad calls run.
 * It logs each call under the tag StartAppAd and shows no ads.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String accountId, String applicationId, boolean returnAds) {
        Log.i(StartAppAd.TAG, "init");
    }
}
