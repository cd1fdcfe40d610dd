/*
 * Loads, edits and saves the user's due date. onCreate binds the views and calls pullData, which
 * sends a GET whose reply reaches mHandler as what 2 and fills the date label or the placeholder.
 * Tapping the label opens a date picker only when user info has loaded and serialnum is empty;
 * otherwise it opens NewDueMathNoteActivity. Saving posts the label text; the what 1 reply updates
 * the cached user info, may open the class named by the "pkgName" extra, and finishes the
 * activity.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.NewDueMathNoteActivity;
import cn.obnovio.weitaixin.ui.main.bean.ResponseBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.main.bean.UserInfoBean;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.bigkoo.pickerview.TimePickerView;
import com.daasuu.bl.BubbleLayout;

import java.util.Date;
import java.util.LinkedHashMap;

public class SetYCQActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_yuchanqi_reminder)
    RelativeLayout rlYuchanqiReminder;
    @Bind(R.id.tv_yuchanqi)
    TextView tvYuchanqi;
    @Bind(R.id.tv_yc_remind)
    TextView tvYcRemind;
    @Bind(R.id.save_feedback)
    Button saveFeedback;
    @Bind(R.id.bubble_layout)
    BubbleLayout bubbleLayout;


    private Context mContext;
    /**
     * Stays null until a what 2 reply has status 1 with non-null data and userInfo, so a label tap
     * before that falls through to the notes screen.
     */
    private UserInfo mUserInfos;
    private String pkgName;

    /**
     * Class.forName needs a fully qualified class name; an unknown name throws
     * ClassNotFoundException, which the caller's catch absorbs, leaving the activity open. The
     * "web_view_url" extra is forwarded only when non-empty.
     */
    private void startPkgActivity(String pkgName) throws ClassNotFoundException {
        Intent intent = new Intent(mContext, Class.forName(pkgName));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("web_view_url")))
            intent.putExtra("web_view_url", getIntent().getStringExtra("web_view_url"));
        mContext.startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                String data = "";
                switch (msg.what) {
                    case 1:
                        // String concatenation turns msg.obj into text; a null obj becomes "null"
                        // rather than throwing.
                        data += msg.obj;
                        try {
                            String json = ParserNetsData.parser(mContext, data);
                            ResponseBean responseBean = ParserNetsData.fromJson(json, ResponseBean.class);
                            // Any non-null ResponseBean counts as success; none of its fields are
                            // inspected.
                            if (responseBean != null) {
                                ToastUtil.showShortToast(mContext, "保存成功");
                                // The label text is copied into the cached user info so other
                                // screens see the new date without reloading.
                                if (SPUtil.getCurrentUserInfo(mContext) != null)
                                    SPUtil.getCurrentUserInfo(mContext).yuchanqi = tvYuchanqi.getText().toString().trim();

                                if (!TextUtils.isEmpty(getIntent().getStringExtra("pkgName"))) {
                                    startPkgActivity(getIntent().getStringExtra("pkgName"));
                                }
                                // finish runs after startPkgActivity, so the next screen is
                                // already started when this one closes.
                                SetYCQActivity.this.finish();
                            } else {
                                ToastUtil.showShortToast(mContext, "保存失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after success, failure or a caught exception, because the catch
                        // does not return; it closes the dialog saveYuchanqi opened.
                        CustomProgress.dismissDia();
                        break;
                    // No progress dialog is involved here, since pullData shows none.
                    case 2:
                        data += msg.obj;
                        try {
                            String json = ParserNetsData.parser(mContext, data);
                            if (!TextUtils.isEmpty(json)) {
                                parseJsonForUserInfo(json);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_ycq);
        mContext = this;
        ButterKnife.bind(this);
        pullData();
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }
    
    /**
     * Three cases end on the "去设置" placeholder: status other than 1, missing data or userInfo, or
     * an empty yuchanqi. A null bean throws at the status check, and the handler's catch absorbs
     * it, leaving the label as the layout set it.
     */
    private void parseJsonForUserInfo(String json) {
        UserInfoBean userInfoBean = ParserNetsData.fromJson(json, UserInfoBean.class);
        if (1 == userInfoBean.status) {
            if (userInfoBean.data != null && userInfoBean.data.userInfo != null) {
                mUserInfos = userInfoBean.data.userInfo;
                if (!TextUtils.isEmpty(mUserInfos.yuchanqi)){
                    tvYuchanqi.setText(mUserInfos.yuchanqi);
                }else {
                    tvYuchanqi.setText("去设置");
                }
            } else {
                tvYuchanqi.setText("去设置");
            }
        } else {
            tvYuchanqi.setText("去设置");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_yuchanqi, R.id.rl_yuchanqi_reminder, R.id.tv_yc_remind, R.id.save_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.rl_yuchanqi_reminder:
                // The bubble is made visible and then faded; repeated taps restart the fade from
                // full opacity.
                bubbleLayout.setVisibility(View.VISIBLE);
                startAlphaAnimation();
                break;
            case R.id.save_feedback:
                saveYuchanqi();
                break;
            case R.id.tv_yuchanqi:
                if (mUserInfos != null) {
                    if (TextUtils.isEmpty(mUserInfos.serialnum)) {
                        // Picker path: break inside the if keeps it from falling through. Setting
                        // clickable(false) in the else branch stops later taps on the label from
                        // reaching this method once a serialnum exists.
                        tvYuchanqi.setClickable(true);
                        WTXUtils.hideBoard(context, tvYuchanqi);
                        WheelPickerUtil.showYearMonthDayPickerLater(this, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The chosen date is only shown here; it reaches the server when
                                // the save button reads the label.
                                tvYuchanqi.setText(DateUtils.shiftDateChinese(date));
                            }
                        });
                        break;
                    }else {
                        tvYuchanqi.setClickable(false);
                    }
                }
                // no picker available: falls through to the due-date notes
            case R.id.tv_yc_remind:
                startActivity(new Intent(this, NewDueMathNoteActivity.class));
                break;
        }
    }

    private void saveYuchanqi() {
        // The label is the only source of the value, so whatever the loader or picker last wrote
        // is what gets saved.
        String yuchanqi = tvYuchanqi.getText().toString().trim();
        // Empty text and the "去设置" placeholder are rejected here. Any other label text is sent as is.
        if (TextUtils.isEmpty(yuchanqi) || "去设置".equals(yuchanqi)) {
            ToastUtil.show(mContext, "预产期不能为空");
            return;
        }
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "保存中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // LinkedHashMap keeps insertion order, so the params go out as userId then yuchanqi.
            params.put("userId", SPUtil.getUserId(this));
            params.put("yuchanqi", yuchanqi);
            // Request code 1 routes the reply to the save branch of mHandler, which dismisses the
            // dialog shown above.
            NetsUtils.requestPost(this, params, Urls.URL_NEW_EDIT, mHandler, 1);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    private void pullData() {
        // Sends only userId; request code 2 routes the reply to parseJsonForUserInfo. Offline,
        // only a toast is shown and the label keeps its layout text.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> parame = new LinkedHashMap<>();
            parame.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestGet(context, parame, Urls.USER_INFO, mHandler, 2);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /***
     * 透明度动画
     */
    public void startAlphaAnimation() {
        // Alpha runs from 1 to 0 over 6000 ms. setFillAfter keeps the bubble fully transparent
        // afterwards while its visibility stays VISIBLE.
        AlphaAnimation animation = new AlphaAnimation(1f, 0.0f);
        animation.setDuration(6000);
        animation.setFillAfter(true);
        bubbleLayout.startAnimation(animation);
    }
}
