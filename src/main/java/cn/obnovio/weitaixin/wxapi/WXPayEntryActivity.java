/*
 * Receives WeChat Pay results and reports them to the rest of the app as WebPayStatus events on
 * EventBus. onCreate picks which app id to register with the SDK from stored preferences, then
 * hands the launching intent to the SDK, which calls onResp. onNewIntent repeats that for a reused
 * instance. Only responses of type 5 are handled, and their error code is passed on unchanged as
 * the status value.
 */
package cn.obnovio.weitaixin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	private static final String TAG = "WXPayEntryActivity";
	private IWXAPI api;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
    	String useqwzAppId= SPUtils.getString(this,"appid_useqwz","");
    	String appId= SPUtils.getString(this,"appId","");

		Log.e(TAG, "onCreate: "+useqwzAppId );
        Log.e(TAG, "onCreate: "+appId );

        // The app id comes first from "appid_useqwz" if it is non-empty, then from "appId", and
        // otherwise from the separate lowercase key "appid". In the first two branches the key was
        // just found non-empty, so their default arguments are never returned.
        if(!TextUtils.isEmpty(useqwzAppId)){
            api = WXAPIFactory.createWXAPI(this, SPUtils.getString(this, "appid_useqwz", "WX_PAY_APP_ID_PLACEHOLDER"));

        } else if(!TextUtils.isEmpty(appId)){
            api = WXAPIFactory.createWXAPI(this, SPUtils.getString(this, "appId", "WX_PAY_APP_ID_PLACEHOLDER"));

        }else{
            api = WXAPIFactory.createWXAPI(this, SPUtils.getString(this, "appid", "WX_APP_ID_PLACEHOLDER"));
        }

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        // Storing the new intent keeps getIntent() in step with the latest callback. This method
        // does not finish the activity; only onResp closes it.
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        Log.e(TAG, resp.errStr+resp.openId+resp.transaction+resp.getType()+resp.errCode);
		// 5: 微信支付的回调
		if (resp.getType() == 5) {
            Log.i("aa",resp.errStr+"::"+resp.errCode);
            // Codes 0, -1 and -2 each post a WebPayStatus with the same value and then finish.
            // Codes -1 and -2 also show a toast first, and any other code posts nothing.
            switch (Integer.valueOf(resp.errCode)) {
                case 0:
                    EventBus.getDefault().post(new WebPayStatus(0));
                    finish();
                    break;
                case -1:
                    ToastUtil.show(this, "支付失败,请重新支付!");
                    EventBus.getDefault().post(new WebPayStatus(-1));
                    finish();
                    break;
                case -2:
                    ToastUtil.show(this, "支付取消");
                    EventBus.getDefault().post(new WebPayStatus(-2));
                    finish();
                    break;
                default:

                    break;
            }
		}
	}
}
