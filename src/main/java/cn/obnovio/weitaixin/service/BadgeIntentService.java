/*
 * Sets the launcher icon badge to the int extra "badgeCount" on the IntentService worker thread; a
 * missing extra applies 0, and a null intent does nothing.
 */
package cn.obnovio.weitaixin.service;

import android.app.IntentService;
import android.content.Intent;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIntentService extends IntentService {

    public BadgeIntentService(){
        super("BadgeIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final int badgeCount = intent.getIntExtra("badgeCount", 0);
            ShortcutBadger.applyCount(getApplicationContext(), badgeCount);
        }
    }
}
