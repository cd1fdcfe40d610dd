package cn.obnovio.weitaixin.ui.onlineinquiry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import cn.obnovio.weitaixin.AppTest;

/** Helpers shared by the consultation tests. */
public abstract class ConsultTests extends AppTest {
    static final String QWZ = "https://consult.appvendor.example/qwz/api";

    /** Whether a shown TextView of the screen reads exactly this text (lays the screen out first). */
    static boolean shows(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 20000);
        shadowOf(Looper.getMainLooper()).idle();
        return find(root, text) != null;
    }

    /** Whether a shown TextView of the screen contains this text. */
    static boolean showsPart(Activity a, String part) {
        shows(a, "");
        return findPart(a.getWindow().getDecorView(), part);
    }

    static boolean findPart(View v, String part) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (findPart(g.getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Forgets the screens started so far (sign-up starts some), so next() then reports only later screens. */
    static void forgetStarted(Activity a) {
        while (next(a) != null) {
            // drop
        }
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** POSTs a form to the consultation server, as the app's payment screens do (used to set up a paid case). */
    static String post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(QWZ + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** A consultation with the doctor, ordered and then marked paid by test code; returns its question id. */
    public static String paidQuestion(String userId, String doctorId, String title) throws Exception {
        String order = post("/service/createService", "doctorId", doctorId, "userId", userId, "payAmount", "29.9",
                "title", title, "detail", "孕28周，最近胎动减少");
        String orderId = order.replaceAll(".*\"orderId\":(\\d+).*", "$1");
        admin("consult/pay?orderId=" + orderId);
        String paid = post("/pay/phonePaySuccess", "orderId", orderId);
        return paid.replaceAll(".*\"question_id\":(\\d+).*", "$1");
    }
}
