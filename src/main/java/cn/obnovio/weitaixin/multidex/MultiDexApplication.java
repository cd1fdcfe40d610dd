package cn.obnovio.weitaixin.multidex;

import android.app.Application;
import android.content.Context;

/**
 * Application base that installs MultiDex before anything else runs.
 */
public class MultiDexApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
