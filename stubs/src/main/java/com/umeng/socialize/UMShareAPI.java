// Stand-in for Umeng Share (not on Maven Central): the calls the app makes, sharing nothing.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** No share activity is ever started, so there is no result to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
