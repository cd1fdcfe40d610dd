/*
 * Resolves the app's launcher activity through the package manager and drives it to the resumed
 * state under a paused main looper. It then walks the view tree to print the visible texts, and
 * renders the decor view, plus any dialog still showing, into a PNG. The looper is drained before
 * anything is read or drawn, so that work posted during startup has already run. printTexts is the
 * one recursive walker, used for both the activity window and the dialog window.
 */
package cn.obnovio.weitaixin.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher would (the manifest's Application and MAIN/LAUNCHER activity) against the stub
 * server, prints the texts on screen and writes target/screenshot-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // setPackage limits resolution to this app, so a launcher activity from another installed
        // package can't be picked.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // An empty list means the manifest declares no MAIN/LAUNCHER activity; the test fails here
        // with a message instead of throwing on get(0).
        assertTrue("a launcher activity in the manifest", !found.isEmpty());
        // If several launcher activities are declared, the first one the package manager returns
        // is used.
        String name = found.get(0).activityInfo.name;
        // The explicit component makes the intent the activity receives match a launcher tap on
        // that exact class.
        launch.setClassName(RuntimeEnvironment.getApplication(), name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Launcher: " + name);

        // setup() runs create, start, postCreate, resume and visible, so the decor view is
        // attached and laid out before the looper rounds.
        Activity a = Robolectric.buildActivity(cls, launch).setup().get();
        // In PAUSED looper mode, posted tasks run only when the looper is idled. Ten rounds with
        // 100 ms sleeps give work from other threads, such as network replies, about a second to
        // post back and run.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View decor = a.getWindow().getDecorView();
        System.out.println("Screen texts:");
        printTexts(decor);
        // A dialog has its own window, so its texts are not in the activity's decor tree and are
        // printed separately.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogDecor = null;
        if (dialog != null && dialog.isShowing()) {
            dialogDecor = dialog.getWindow().getDecorView();
            System.out.println("Dialog texts:");
            printTexts(dialogDecor);
        }

        int w = decor.getWidth();
        int h = decor.getHeight();
        // A zero width or height means the window was never laid out, and createBitmap would throw
        // on it.
        assertTrue(w > 0 && h > 0);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialogDecor != null) {
            // Alpha 128 of 255 black dims the activity drawn beneath, as the scrim behind a dialog
            // would.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            int dw = dialogDecor.getWidth();
            int dh = dialogDecor.getHeight();
            canvas.save();
            // Centres the dialog on the screen. For example, 360x640dp at xhdpi gives 720x1280 px;
            // a 600x400 px dialog is then drawn at offset (60, 440).
            canvas.translate((w - dw) / 2f, (h - dh) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screenshot-start.png");
        // Creates target/ when nothing has made it yet; otherwise FileOutputStream would fail.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // compress returns false when encoding fails; the quality value is ignored for
            // lossless PNG.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View v) {
        // A view that is not VISIBLE skips its whole subtree, so texts under a hidden parent are
        // never printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text, including buttons without a label, are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTexts(g.getChildAt(i));
            }
        }
    }
}
