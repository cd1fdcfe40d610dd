/*
 * Opens a WeChat mini-program page for the signed-in user and reports the result as a toast.
 * onCreate reads the stored profile and address through SPUtil and builds a query path from them.
 * It then sends a launch request through the WeChat API and lets that API handle the launch
 * intent, finishing the activity if the result is false. Later intents reach the same api object
 * through onNewIntent, and WeChat responses arrive in onResp.
 */
package cn.obnovio.weitaixin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ui.mine.bean.PayWodeAddBean;
import cn.obnovio.weitaixin.utils.SPUtil;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 微信小程序链接
 * 
 */
public class GetFromWXActivity extends BaseActivity implements IWXAPIEventHandler
{
	private String paths;
	private IWXAPI api;
	private String avatarUrl;
	private String nickName;
	private String phone;
	private String address;
	private String birthday;
	private String gender;
	private Context mContext;

	@Override
	public void setMyContentView()
	{

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_from_wx);
		mContext = this;
		phone = SPUtil.getCurrentUserInfo(mContext).tel;
		nickName = SPUtil.getCurrentUserInfo(mContext).nickName;
		avatarUrl = SPUtil.getCurrentUserInfo(mContext).headpic;
		// address becomes the first default entry that has both area and address, otherwise "". If
		// the list is empty the loop never runs and address stays "".
		if (SPUtil.getAddressInfo(mContext) != null)
		{
			List<PayWodeAddBean.DataBean> beans = SPUtil.getAddressInfo(mContext).getData();
			address = "";
			for (int i = 0; i < beans.size(); i++)
			{
				PayWodeAddBean.DataBean bean = beans.get(i);
				// 取默认地址
				if (true == bean.isIsDef() && bean.getArea() != null && bean.getAddress() != null)
				{
					address = bean.getArea() + bean.getAddress();
					break;
				}
				address = "";
			}
		}
		else
		{
			address = "";
		}
		birthday = SPUtil.getCurrentUserInfo(mContext).birthday;
		gender = "\u5973";

		// Values are joined into the path as they are; a null profile field becomes the text
		// "null" through Java string concatenation.
		paths = "/pages/Home/main?phone=" + phone + "&nickName=" + nickName + "&address=" + address + "&birthday="
				+ birthday + "&gender=" + gender;
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
		req.path = paths; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
		api.sendReq(req);

		try
		{
			// A false result finishes the activity; an exception is only printed, and the activity
			// stays open.
			boolean result = api.handleIntent(getIntent(), this);
			if (!result)
			{
				finish();
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent; api is already set here
		// because onCreate runs before onNewIntent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req)
	{
		// Requests from WeChat are accepted but ignored, since the switch has only a default
		// branch.
		switch (req.getType())
		{
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp)
	{
		int result = 0;

		// Each of the four listed error codes picks its own string resource; any other code shows
		// the unknown-error text.
		switch (resp.errCode)
		{
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		case BaseResp.ErrCode.ERR_UNSUPPORT:
			result = R.string.errcode_unsupported;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

	@Override
	public void initData()
	{
	}

	@Override
	public void initHandler()
	{
	}
}
