/*
 * Opens two screens that need no signed-in user: the image preview, given a real PNG path, and the
 * debug screen that writes sample rows into the local record database. The results are then read
 * back from the activity result and from the SQLite table.
 */
package cn.obnovio.weitaixin.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.db.DBActivity;
import cn.obnovio.weitaixin.db.RecordDao;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.ImagePreviewActivity;

/** Local screens: the image preview before sending and the debug record database screen. */
public class ViewersTest extends AppTest {

    @Test
    public void previewShowsPictureAndSendsItsPathBack() throws Exception {
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "preview.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            // A 40 by 30 PNG, so the preview has a real image to decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class).putExtra("path", pic.getPath());
        ImagePreviewActivity preview = start(ImagePreviewActivity.class, open);
        assertTrue(((ImageView) preview.findViewById(R.id.image)).getDrawable() != null);
        ((CheckBox) preview.findViewById(R.id.isOri)).setChecked(true);
        // Save ends the screen with RESULT_OK and returns the path it was given.
        click(preview, R.id.tv_save);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(pic.getPath(), shadowOf(preview).getResultIntent().getStringExtra("path"));
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra("isOri", false));
    }

    @Test
    public void debugScreenInsertsTenSampleRecords() throws Exception {
        DBActivity db = start(DBActivity.class);
        click(db, R.id.button1);
        // The table is read through the DAO's own helper, so the query sees the same database the
        // screen wrote to.
        SQLiteDatabase sql = new RecordDao(db).mMyDBHelper.getReadableDatabase();
        try (Cursor c = sql.query(RecordDao.Table_tbName, new String[]{RecordDao.FEELING_STRING},
                RecordDao.LOCALRECORD_ID + "=?", new String[]{"31"}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("我的轻轻啊啊3", c.getString(0));
        }
        // The table must hold exactly the ten rows that one click inserted, so no other rows may
        // be present beforehand.
        assertEquals(10, android.database.DatabaseUtils.queryNumEntries(sql, RecordDao.Table_tbName));
    }
}
