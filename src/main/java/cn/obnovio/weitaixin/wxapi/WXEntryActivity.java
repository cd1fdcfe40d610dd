/*
 * Receives WeChat SDK callbacks for login authorization, sharing and mini-program launches, and
 * turns them into app-wide EventBus events or toasts. onCreate builds the SDK handle and passes
 * the launching intent to it, and the SDK reports the result through onResp. onNewIntent does the
 * same when an existing instance is reused. Every branch of onResp ends with finish(), so the
 * activity lives only for one callback.
 */
package cn.obnovio.weitaixin.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.event.EventCenter;

import com.jimmy.common.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private IWXAPI api;
	private Context mContext;

	private final static int RETURN_MSG_TYPE_LOGIN = 1; //登录
	private final static int RETURN_MSG_TYPE_SHARE = 2; //分享

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		mContext = this;
		setContentView(R.layout.entry);
		try {
			api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", false);
			// handleIntent returns false when the intent is not an SDK callback, and the activity
			// then closes at once.
			if (!api.handleIntent(getIntent(), this)) {
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setMyContentView() {
	}

	@Override
	public void initHandler() {
	}

	@Override
	public void initData() {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Unlike onCreate, this path finishes whatever handleIntent returns.
		api.handleIntent(intent, this);
		finish();
	}

	@Override
	public void onReq(BaseReq baseReq) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		int type = resp.getType();
		// 19: 拉起小程序的回调
		if (type == 19){
			WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
			String extraData =launchMiniProgramResp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter
			finish();
		}else{
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					// On ERR_OK only login (type 1) and share (type 2) results are acted on; any
					// other type goes straight to finish().
					if (type == RETURN_MSG_TYPE_LOGIN) {
						SendAuth.Resp sendAuth = (SendAuth.Resp) resp;
						String code = sendAuth.code;
						//用作回调Activity区分
						if ("wtx_wx_cash".equals(sendAuth.state)){
							EventBus.getDefault().post(new EventCenter<>(60319, code));
						}else if ("wtx_wx_bind".equals(sendAuth.state)){
							//用作用户微信绑定
							EventBus.getDefault().post(new EventCenter<>(60317, code));
						}else {
							//登录授权
							EventBus.getDefault().post(new EventCenter<>(60318, code));
						}
					} else if (type == RETURN_MSG_TYPE_SHARE) {
						ToastUtils.showToast(mContext, "微信分享成功");
						// The invite flag is set to -1 before event 10003 is posted, so a later
						// share success posts nothing until the flag is set back to 1.
						if (WeiTaiXinApplication.getInstance().getWxInvite() == 1){
							WeiTaiXinApplication.getInstance().setWxInvite(-1);
							EventBus.getDefault().post(new EventCenter<>(10003));
						}

					}
					break;
				// A user cancel is silent, while an auth denial shows a toast; both fall through
				// to the finish() after the switch.
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					ToastUtils.showToast(mContext, "用户拒绝授权");
					break;
				default:
					break;
			}
			finish();
		}


	}
}
