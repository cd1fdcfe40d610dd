/*
 * Screen that lets the user switch the app between a pregnancy stage and a parenting stage, and
 * shows the due date and baby birthday that go with them. onResume fetches the user profile, and
 * the handler caches it through SPUtil, marks the current stage icon and fills the two labels.
 * Tapping a stage first checks that its data is present locally and otherwise opens the screen
 * that sets it. When the data is present, pushState sends the stage to the server, and the
 * matching handler case saves it in SPUtils and posts a StatusActivityEvent. Every network reply
 * comes back through mHandler, keyed by msg.what.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.StatusActivityEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.service.NSTService;
import cn.obnovio.weitaixin.ui.login.activity.BabyInfoRegisterActivity;
import cn.obnovio.weitaixin.ui.main.bean.ResponseBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.main.bean.UserInfoBean;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换当前状态
 */
public class CurrentStatusActivity extends BaseActivity {
    /**
     * These two values are both the status sent to the server and the msg.what of its reply, so
     * handleMessage can tell which stage the server confirmed.
     */
    private static final int PREGNANT_TIME = 0;
    private static final int PARENTING_TIME = 1;
    /**
     * msg.what for the user-info reply. It must differ from the two stage values because all three
     * share one handler.
     */
    public static final int GET_USERINFO = 2;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_yunqi)
    ImageView ivYunqi;
    @Bind(R.id.tv_set_ycq)
    TextView tvSetYcq;
    @Bind(R.id.iv_yuer)
    ImageView ivYuer;
    @Bind(R.id.tv_baby_birth)
    TextView tvBabyBirth;
    @Bind(R.id.tv_yq)
    TextView tvYq;
    @Bind(R.id.tv_yeq)
    TextView tvYeq;
    @Bind(R.id.tv_change_notice)
    TextView tvChangeNotice;
    private Context mContext;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case PREGNANT_TIME:
                    // String concatenation turns a null obj into the text null instead of
                    // throwing.
                    String yunqi = msg.obj + "";
                    // 检查数据返回
                    if (ParserNetsData.checkoutData(mContext, yunqi)) {
                        try {
                            String json = ParserNetsData.parser(mContext,
                                    yunqi);
                            if (!TextUtils.isEmpty(json)) {
                                ResponseBean responseBean = ParserNetsData.fromJson(json,
                                        ResponseBean.class);
                                // The stage is saved and the icons flipped only when status is 1
                                // and msg is exactly success. Any other reply, an empty json or a
                                // thrown exception leaves the stored stage and the icons
                                // unchanged.
                                if ((1 == responseBean.status)
                                        && ("success".equals(responseBean.msg))) {
                                    // 设置孕期成功
                                    LogUtils.e("育儿期------>孕期msgObj");
                                    SPUtils.putInt(mContext, SPUtils.CURRENT_STAGE, 0);
                                    // When the screen was opened with the boolean extra home set
                                    // to true, the event carries 2 instead of the stage number.
                                    if (getIntent().getBooleanExtra("home", false)) {
                                        EventBus.getDefault().post(new StatusActivityEvent(2));
                                    } else {
                                        EventBus.getDefault().post(new StatusActivityEvent(0));
                                    }
                                    ivYuer.setSelected(false);
                                    ivYunqi.setSelected(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case PARENTING_TIME:
                    String yueqi = msg.obj + "";
                    // 检查数据返回
                    if (ParserNetsData.checkoutData(mContext, yueqi)) {
                        try {
                            String json = ParserNetsData.parser(mContext,
                                    yueqi);
                            if (!TextUtils.isEmpty(json)) {
                                ResponseBean responseBean = ParserNetsData.fromJson(json,
                                        ResponseBean.class);
                                if ((1 == responseBean.status)
                                        && ("success".equals(responseBean.msg))) {
                                    // 设置育儿期成功
                                    LogUtils.e("孕期------>育儿期msgObj");
                                    // This mirrors the pregnancy case with the stage value 1 and
                                    // the icon selection reversed.
                                    SPUtils.putInt(mContext, SPUtils.CURRENT_STAGE, 1);
                                    if (getIntent().getBooleanExtra("home", false)) {
                                        EventBus.getDefault().post(new StatusActivityEvent(2));
                                    } else {
                                        EventBus.getDefault().post(new StatusActivityEvent(1));
                                    }
                                    ivYuer.setSelected(true);
                                    ivYunqi.setSelected(false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case GET_USERINFO:
                    // 对返回值进行解析
                    String s = msg.obj + "";
                    try {
                        // This case parses directly, without the checkoutData step that the two
                        // stage replies go through first.
                        String jsonString = ParserNetsData.parser(mContext, s);
                        if (!TextUtils.isEmpty(jsonString)) {
                            parseJsonForUserInfo(jsonString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_status);
        ButterKnife.bind(this);
        mContext = this;
        // The notice label opens ChangeStatusWebActivity and passes a fixed title and page address
        // as extras.
        tvChangeNotice.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ChangeStatusWebActivity.class);
            intent.putExtra("title_name", "切换说明");
            intent.putExtra("web_view_url", "https://app.example/birthShare/switch.html");
            startActivity(intent);
        });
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
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the labels and the cached info each time
        // the user returns from SetYCQActivity or BabyInfoRegisterActivity.
        pullData();
    }

    @OnClick({R.id.iv_back, R.id.iv_yunqi, R.id.tv_set_ycq, R.id.iv_yuer, R.id.tv_baby_birth, R.id.tv_yq, R.id.tv_yeq})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_yunqi:
            // The icon and its label share one action: push the pregnancy stage if a due date is
            // cached, otherwise open SetYCQActivity.
            case R.id.tv_yq:
                checkUserInfo();
                break;
            case R.id.tv_set_ycq:
                startActivity(new Intent(this, SetYCQActivity.class));
                break;
            case R.id.iv_yuer:
            case R.id.tv_yeq:
                // Switching to parenting is refused while NSTService.is_monitor_start is true. A
                // toast is shown and no request is sent. The pregnancy switch has no such check.
                if (NSTService.is_monitor_start) {
                    ToastUtil.show(this, getString(R.string.time_change_toast));
                    return;
                }
                checkBabyInfo();
                break;
            case R.id.tv_baby_birth:
                startActivity(new Intent(this, BabyInfoRegisterActivity.class));
                break;
        }
    }

    private void checkUserInfo() {
        // 看看有没有设置预产期
        if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(this).yuchanqi)) {
            pushState(PREGNANT_TIME);
        } else {
            startActivity(new Intent(this, SetYCQActivity.class));
        }
    }

    private void checkBabyInfo() {
        // A missing baby record, or an empty birthday or name, sends the user to
        // BabyInfoRegisterActivity instead of switching the stage.
        if (SPUtil.getCurrentBabyInfo(this) == null) {
            startActivity(new Intent(this, BabyInfoRegisterActivity.class));
            return;
        }
        if (!TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(this).babyBirthday)
                && !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(this).babyName)
                && !TextUtils.isEmpty("" + SPUtil.getCurrentBabyInfo(this).babySex)) {
            pushState(PARENTING_TIME);
        } else {
            startActivity(new Intent(this, BabyInfoRegisterActivity.class));
        }
    }

    /**
     * Description: 推送当前状态
     */
    private void pushState(int type) {
        // 联网请求
        Log.e("切换", "handleMessage: " + type);
        if (NetsUtils.isNetWorkConnected(mContext)) {
            // Without a stored user id the method returns silently and shows no toast.
            if (TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                return;
            }
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("userId", SPUtil.getUserId(mContext));
            // type is 0 for pregnancy or 1 for parenting, and it is also passed as the what code
            // of the reply message.
            params.put("status", type + "");
            NetsUtils.requestGet(CurrentStatusActivity.this, params,
                    Urls.STAGE_SWITCH, mHandler, type);
        } else {
            ToastUtil.show(mContext,
                    getString(R.string.net_excep_txt));
        }
    }

    /**
     * Description: 拉取数据
     */
    private void pullData() {
        // 联网请求
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // The reply arrives in mHandler as GET_USERINFO and is then handed to
            // parseJsonForUserInfo.
            params.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestGet(context, params, Urls.USER_INFO,
                    mHandler, GET_USERINFO);
        } else {
            ToastUtil.show(context,
                    getString(R.string.net_excep_txt));
        }
    }

    /**
     * Description: 解析用户个人信息json
     */
    private void parseJsonForUserInfo(String jsonString) {
        // 对UserInfoBean进行解析
        UserInfoBean userInfoBean = ParserNetsData.fromJson(jsonString,
                UserInfoBean.class);
        // Any status other than 1 leaves the cached info and all labels untouched.
        if (1 == userInfoBean.status) {
            UserInfo userInfo = userInfoBean.data.userInfo;
            UserInfoBean.DataBean.BabyInfoBean babyInfo = userInfoBean.data.babyInfo;
            // 保存用户信息到本地
            SPUtil.setCurrentBabyInfo(mContext, babyInfo);
            SPUtil.setCurrentUserInfo(mContext, userInfo);
            // The selected icon comes from the locally stored stage, not from this reply. The
            // default is -1 when no stage was ever stored, so only a stored 1 selects parenting
            // and every other value selects pregnancy.
            if (SPUtils.getInt(this, SPUtils.CURRENT_STAGE, -1) == 1) {
                ivYuer.setSelected(true);
                ivYunqi.setSelected(false);
            } else {
                ivYuer.setSelected(false);
                ivYunqi.setSelected(true);
            }
            if (babyInfo != null
                    && !TextUtils.isEmpty(babyInfo.babyBirthday)
                    && !TextUtils.isEmpty(babyInfo.babyName)
                    && !TextUtils.isEmpty(String.valueOf(babyInfo.babySex))) {
                // Appending a dash lets three replaceFirst calls turn a-b-c into a年b月c日. A value
                // with no dashes, say X, becomes X- and then only X年.
                String birthday = babyInfo.babyBirthday + "-";
                birthday = birthday.replaceFirst("-", "年").replaceFirst("-", "月").replaceFirst("-", "日");
                tvBabyBirth.setText("宝宝生日：" + birthday);
            } else {
                tvBabyBirth.setText("去设置");
            }
            // Each label falls back to the same prompt text when its data is absent.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.yuchanqi)) {
                tvSetYcq.setText("预产期：" + userInfo.yuchanqi);
            } else {
                tvSetYcq.setText("去设置");
            }

        }
    }
}
