/*
 * Opens a WeChat customer-service chat through the WeChat Open SDK, after checking that WeChat is
 * installed and recent enough; otherwise it shows a toast.
 */
package cn.obnovio.weitaixin.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxSdkUtils {
    public static void wtxcustomer(Context mContext, String wtxUrl, String toUser) {
        try {
            // Registers the app id with WeChat before any request is sent.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
            if (!api.isWXAppInstalled()) {
                ToastUtil.show(mContext, "请安装微信应用");
                return;
            }
            // The supported API level of the installed app must reach this threshold. Older
            // clients get a toast instead of a request.
            if (api.getWXAppSupportAPI() >= 0x2800073A) {
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();

                //需要加会话存档的企业corpId
                req.corpId = toUser;
                //客服url
                req.url = wtxUrl;
                api.sendReq(req);
            } else {
                ToastUtil.show(mContext, "当前微信版本不支持客服功能");
            }
        } catch (Exception e) {
            // Any SDK exception is only printed, so the user sees no message.
            e.printStackTrace();
        }
    }
}
