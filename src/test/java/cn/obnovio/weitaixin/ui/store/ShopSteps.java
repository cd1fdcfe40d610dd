package cn.obnovio.weitaixin.ui.store;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import android.app.Dialog;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** Set-up steps the store/classroom tests share: the account data a purchase needs, sent to the stub server as the app's own profile screens would. */
public final class ShopSteps {
    private ShopSteps() {
    }

    /** POSTs a form to one of the app's server addresses (reached through the stub hosts file) and returns the body. */
    public static String post(String url, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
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

    /** Real name and due date (as the profile screens send them), then hospital and reading doctor (as the hospital picker does). */
    public static void completeProfile(String userId, String dueDate, String hospitalId, String doctorId) throws Exception {
        String base = "https://api.appvendor.example/BabyheartServer";
        assertTrue(post(base + "/app/user/perfectInfo", "userId", userId, "userName", "张小妹", "yuchanqi", dueDate).contains("\"status\":1"));
        assertTrue(post(base + "/hospitalApi/updateUserHos", "userId", userId, "hospitalId", hospitalId, "doctorId", doctorId).contains("\"status\":1"));
    }

    /** Clicks a view of the dialog shown last. */
    public static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", d != null && d.isShowing());
        View v = d.findViewById(id);
        assertTrue("dialog view shown", v != null);
        v.performClick();
    }

    /** The signed-in user's info as the app keeps it after loading the profile (USER_INFO) on the main screen. */
    public static cn.obnovio.weitaixin.ui.main.bean.UserInfo storedUser(String userId, String phone) {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        cn.obnovio.weitaixin.ui.main.bean.UserInfo info = cn.obnovio.weitaixin.utils.SPUtil.getCurrentUserInfo(c);
        if (info == null) {
            info = new cn.obnovio.weitaixin.ui.main.bean.UserInfo();
            info.id = Integer.parseInt(userId);
            info.tel = phone;
            info.username = "张小妹";
        }
        cn.obnovio.weitaixin.utils.SPUtil.setCurrentUserInfo(c, info);
        return info;
    }
}
