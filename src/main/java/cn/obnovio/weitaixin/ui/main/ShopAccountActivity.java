/*
 * Posts the user id to the shop-account endpoint and turns the JSON reply into a page address for
 * loadPage, which is inherited from FileWebActivity. The request carries GET_VIP_PAGE as its
 * message code, and the handler ignores any other message. A reply whose status is not 1 shows the
 * server's msg as a toast instead of loading a page.
 */
package cn.obnovio.weitaixin.ui.main;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * JD shop free-order (rebate) account page, opened from Mine. It asks Jd_shop_account for
 * the page of this user and loads the address from the reply (data.url / data.loginUrl, or data
 * itself when it is a plain string).
 */
public class ShopAccountActivity extends FileWebActivity {
    /**
     * Message code passed with the request in initData and checked first in handleMessage; the two
     * uses must match.
     */
    private static final int GET_VIP_PAGE = 1001;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * replies are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null || msg.what != GET_VIP_PAGE) {
                return;
            }
            // Concatenation turns a null obj into the text "null" instead of throwing.
            String data = msg.obj + "";
            if (ParserNetsData.checkoutData(context, data)) {
                try {
                    String json = ParserNetsData.parser(context, data);
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject object = new JSONObject(json);
                        if (object.optInt("status") == 1) {
                            JSONObject dataObject = object.optJSONObject("data");
                            String url;
                            if (dataObject != null) {
                                // Tries url first, then loginUrl, then "". For example, a data
                                // object holding only loginUrl yields that loginUrl.
                                url = dataObject.optString("url", dataObject.optString("loginUrl", ""));
                            } else {
                                // When data is a plain string, that string becomes the address.
                                // When data is absent, the address is "".
                                url = object.optString("data", "");
                            }
                            loadPage(url);
                        } else {
                            ToastUtil.show(getApplicationContext(), object.optString("msg"));
                        }
                    }
                } catch (Exception e) {
                    // A malformed reply is only logged: no toast is shown and no page is loaded.
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void initData() {
        tvTitle.setText("免单账户");
        // When offline, only a toast is shown; no request is sent and nothing retries later.
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("userId", SPUtil.getUserId(this));
            NetsUtils.requestPost(this, params, Urls.Jd_shop_account, mHandler, GET_VIP_PAGE);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }
}
