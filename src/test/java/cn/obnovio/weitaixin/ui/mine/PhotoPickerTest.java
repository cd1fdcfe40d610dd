/*
 * Drives the photo picker against a fake gallery. The nested provider answers MediaStore image
 * queries with rows built from the static PATHS list, and the test fills that list with three real
 * PNG files before registering the provider under the MediaStore authority. The picker is then
 * opened with a limit of two and three photos are tapped, and the test checks the refusal toast,
 * the counter on the finish button and the paths in the result intent.
 */
package cn.obnovio.weitaixin.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import cn.obnovio.weitaixin.AppTest;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.photopickerwodget.fragment.PhotoPickerActivity;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.PhotoPickerIntent;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

/** Pick photos from the gallery (a MediaStore holding three pictures), at most the count asked for. */
public class PhotoPickerTest extends AppTest {

    /** The device gallery: MediaStore's images table with the pictures of PATHS, newest first. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can fill it before any provider instance exists; it is shared across
         * tests, hence the clear before each fill.
         */
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds a cursor with exactly the columns asked for, so whatever projection the
            // picker passes is answered column by column in the same order.
            MatrixCursor c = new MatrixCursor(projection);
            long now = System.currentTimeMillis() / 1000;
            for (int i = 0; i < PATHS.size(); i++) {
                List<Object> row = new ArrayList<>();
                for (String col : projection) {
                    switch (col) {
                        // Ids start at 1, so the path at index i gets id i + 1.
                        case MediaStore.Images.Media._ID: row.add(i + 1); break;
                        case MediaStore.Images.Media.DATA: row.add(PATHS.get(i)); break;
                        case MediaStore.Images.Media.BUCKET_ID: row.add("camera"); break;
                        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row.add("Camera"); break;
                        // Seconds, like DATE_ADDED; each later path is one second older, so with
                        // three paths the values are now, now - 1 and now - 2 and the first path
                        // is newest.
                        case MediaStore.Images.Media.DATE_ADDED: row.add(now - i); break;
                        // Any other column requested gets the file's length in bytes, for instance
                        // the size of each small PNG the test writes.
                        default: row.add(new File(PATHS.get(i)).length());
                    }
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void twoOfThreePhotosArePickedAndReturned() throws Exception {
        Gallery.PATHS.clear();
        for (String name : Arrays.asList("a.png", "b.png", "c.png")) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Gallery.PATHS.add(f.getPath());
        }
        // Must come after PATHS is filled and before the picker starts, because the picker's query
        // reads the list as it stands.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        PhotoPickerIntent pick = new PhotoPickerIntent(RuntimeEnvironment.getApplication());
        pick.setPhotoCount(2);
        PhotoPickerActivity picker = start(PhotoPickerActivity.class, pick);
        RecyclerView grid = ((EasyRecyclerView) picker.findViewById(R.id.list_view)).getRecyclerView();
        waitFor("gallery shown", () -> grid.getAdapter().getItemCount() == 4); // a date header and three photos
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the taps
        // below wait until all four cells exist.
        waitFor("cells laid out", () -> grid.getChildCount() == 4);

        // Positions 1 to 3 are the photos; position 0 is the header.
        tapCheck(grid, 1);
        tapCheck(grid, 2);
        tapCheck(grid, 3);
        assertEquals("最多选2个", lastToast());
        assertEquals("完成（2/2)", MineScreens.text(picker.getWindow().getDecorView(), R.id.choose_num));

        // The counter view doubles as the finish button, and clicking it ends the picker with the
        // selection.
        click(picker, R.id.choose_num);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The two tapped photos are the first two paths, which are the newest rows.
        assertEquals(Gallery.PATHS.subList(0, 2),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS));
    }

    private static void tapCheck(RecyclerView grid, int position) {
        // Taps the selection mark rather than the cell itself, then idles the main looper so the
        // click's posted work finishes before the next tap.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_selected).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
