/*
 * Shows a form for a baby's nickname, birthday and sex, prefills it from the server and posts
 * edits back. onCreate binds the views, installs the sex radio listener and fires a GET for the
 * user's info; the reply comes back on mHandler as what 0 and is stored through SPUtil and copied
 * into the form. Save validates the form and posts it as what 10. On status 1 that reply sets the
 * static baby_register flag, sends a tag request answered as what 11, and closes the screen.
 * babySex is shared state, written by both the radio listener and the prefill and read by
 * validation and upload.
 */
package cn.obnovio.weitaixin.ui.login.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.ResponseBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfoBean;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;
import java.util.LinkedHashMap;

/**
 * 宝宝信息
 */

public class BabyInfoRegisterActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call
     * and after unbind.
     */
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.et_baby_nick_name)
    EditText etBabyNickName;
    @Bind(R.id.rb_princess)
    RadioButton rbPrincess;
    @Bind(R.id.rb_prince)
    RadioButton rb_prince;
    @Bind(R.id.rg_baby_sex_selelct)
    RadioGroup rgBabySexSelelct;
    @Bind(R.id.tv_baby_birth_register)
    TextView tvBirth;

    /**
     * Stays null until a radio is checked or server data is loaded, then holds "0" for princess or
     * "1" otherwise. It is sent unchanged as the babySex parameter.
     */
    String babySex = null;
    @Bind(R.id.function)
    TextView tvSave;
    @Bind(R.id.tv_baby_save)
    TextView tvBabySave;
    /**
     * Static, so it outlives this activity instance; it is set to true only after a successful
     * save, and nothing here resets it.
     */
    public static boolean baby_register = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because binding looks views up in the content view.
        setContentView(R.layout.activity_baby_info_register);
        ButterKnife.bind(this);
        initViewsAndListener();
    }

    @Override
    public void setMyContentView() {

    }

    /**
     * Hides the title bar's function button, since saving uses tv_baby_save instead, then starts
     * the profile load.
     */
    private void initViewsAndListener() {
        titleText.setText("宝宝信息");
        tvSave.setVisibility(View.GONE);
        rgBabySexSelelct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any id other than rb_princess takes the prince branch, including -1 from a
                // cleared group, so babySex becomes "1".
                if (checkedId == R.id.rb_princess) {
                    rbPrincess.setBackgroundDrawable(getResources().getDrawable(R.drawable.princess_select));
                    rb_prince.setBackgroundDrawable(getResources().getDrawable(R.drawable.prince_unselect));
                    rbPrincess.setTextColor(getResources().getColor(R.color.white));
                    rb_prince.setTextColor(getResources().getColor(R.color.font_cllor_gray));
                    babySex = "0";
                } else {
                    rb_prince.setBackgroundDrawable(getResources().getDrawable(R.drawable.prince_select));
                    rbPrincess.setBackgroundDrawable(getResources().getDrawable(R.drawable.princess_unselect));
                    rbPrincess.setTextColor(getResources().getColor(R.color.font_cllor_gray));
                    rb_prince.setTextColor(getResources().getColor(R.color.white));
                    babySex = "1";
                }
            }
        });
        pullData();
    }

    @Override
    public void initData() {

    }

    /**
     * When offline, only a toast is shown and the form stays empty. Otherwise the progress dialog
     * opened here is closed by case 0 of mHandler.
     */
    private void pullData() {
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap();
            params.put("userId", SPUtil.getUserId(this));
            NetsUtils.requestGet(this, params, Urls.USER_INFO, mHandler, 0);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * One handler receives every network reply on this screen, told apart by the what code passed
     * to NetsUtils: 0 for the profile load, 10 for the save, 11 for the tag request.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // Concatenation turns a null obj into the string "null" instead of throwing.
                    final String data = "" + msg.obj;
                    if (ParserNetsData.checkoutData(BabyInfoRegisterActivity.this, data)) {
                        try {
                            String r = ParserNetsData.parser(BabyInfoRegisterActivity.this, data);
                            if (!TextUtils.isEmpty(r))
                                parseJsonForUserInfo(r);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The dialog is dismissed whether or not the data passed checkoutData or
                    // parsing threw.
                    CustomProgress.dismissDia();
                    break;
                case 10:
                    final String registData = msg.obj + "";
                    if (ParserNetsData.checkoutData(BabyInfoRegisterActivity.this, registData)) {
                        try {
                            String r = ParserNetsData.parser(BabyInfoRegisterActivity.this, registData);
                            if (!TextUtils.isEmpty(r)) {
                                responseBean = ParserNetsData.fromJson(r, ResponseBean.class);
                                // Only status 1 counts as success. Any other status falls through
                                // to the dismiss below, and the screen stays open for another try.
                                if (responseBean.status == 1) {
                                    CustomProgress.dismissDia();
                                    baby_register = true;
                                    noticeStateToServer();
                                    ToastUtil.showShortToast(BabyInfoRegisterActivity.this, "保存成功");
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    CustomProgress.dismissDia();
                    break;
                // Handles the reply to the tag request sent from noticeStateToServer after a save.
                case 11:
                    try {
                        String result = msg.obj + "";
                        String r = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(r)) {
                            int status = ParserNetsData.fromJson(r, ResponseBean.class).status;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        // Kept on the handler and overwritten by each save reply.
        private ResponseBean responseBean;

    };

    @Override
    public void initHandler() {

    }

    /**
     * On status 1 the babyInfo object, which may be null, is stored through SPUtil before it is
     * shown. Any other status shows a failure toast.
     */
    private void parseJsonForUserInfo(String r) {
        UserInfoBean userInfoBean = ParserNetsData.fromJson(r, UserInfoBean.class);
        if (userInfoBean.status == 1) {
            if (userInfoBean.data.babyInfo != null)
                log("-----ac userInfoBean.data.babyInfo" + userInfoBean.data.babyInfo.babyBirthday + "---" + userInfoBean.data.babyInfo.babyName);
            SPUtil.setCurrentBabyInfo(BabyInfoRegisterActivity.this, userInfoBean.data.babyInfo);

            if (SPUtil.getCurrentBabyInfo(context) != null)
                log("-------ac baby" + SPUtil.getCurrentBabyInfo(context).babyName + "-----" + SPUtil.getCurrentBabyInfo(context).babyBirthday);
            initInformation(userInfoBean.data.babyInfo);
        } else {
            ToastUtil.show(getApplicationContext(), "获取信息失败");
        }
    }

    private void initInformation(UserInfoBean.DataBean.BabyInfoBean babyInfo) {
        // With no baby info the form keeps its layout defaults and babySex stays null, so save
        // will ask for a sex.
        if (babyInfo == null) return;

        etBabyNickName.setText(babyInfo.babyName == null ? "" : babyInfo.babyName);
        // The trailing "-" gives the third replacement something to hit. For example "2018-03-05"
        // becomes "2018-03-05-", then "2018年03-05-", "2018年03月05-" and finally "2018年03月05日".
        String date = babyInfo.babyBirthday + "-";
        date = date.replaceFirst("-", "年");
        date = date.replaceFirst("-", "月");
        date = date.replaceFirst("-", "日");
        tvBirth.setText(date);
        // Sex 0 means princess and any other value means prince. The styling matches the radio
        // listener, but the radio group's checked state is not changed here.
        if (babyInfo.babySex == 0) {
            rbPrincess.setBackgroundDrawable(getResources().getDrawable(R.drawable.princess_select));
            rb_prince.setBackgroundDrawable(getResources().getDrawable(R.drawable.prince_unselect));
            rbPrincess.setTextColor(getResources().getColor(R.color.white));
            rb_prince.setTextColor(getResources().getColor(R.color.font_cllor_gray));
            babySex = "0";
        } else {
            rb_prince.setBackgroundDrawable(getResources().getDrawable(R.drawable.prince_select));
            rbPrincess.setBackgroundDrawable(getResources().getDrawable(R.drawable.princess_unselect));
            rbPrincess.setTextColor(getResources().getColor(R.color.font_cllor_gray));
            rb_prince.setTextColor(getResources().getColor(R.color.white));
            babySex = "1";
        }

    }

    /**
     * The keyboard is hidden first so it does not cover the wheel picker. The chosen date is
     * written into tvBirth in the Chinese form that PushData later converts back to dashes.
     */
    @OnClick(R.id.tv_baby_birth_register)
    public void date(View view) {
        //关闭键盘
        WTXUtils.hideBoard(this, tvBirth);
        WheelPickerUtil.showYearMonthDayPickerControl(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvBirth.setText(DateUtils.shiftDateChinese(date));
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_baby_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_baby_save:
                checkDataAndPush();
                break;
        }
    }

    /**
     * An empty name shows one toast and stops there. Otherwise a missing birthday and a missing
     * sex each get their own toast. The upload runs only when all three are non-empty.
     */
    private void checkDataAndPush() {
        if (TextUtils.isEmpty(etBabyNickName.getText().toString()) || TextUtils.isEmpty(tvBirth.getText().toString()) || TextUtils.isEmpty(babySex)) {
            if (TextUtils.isEmpty(etBabyNickName.getText().toString())) {
                ToastUtil.showShortToast(this, "请填写宝宝姓名");
                return;
            }
            if (TextUtils.isEmpty(tvBirth.getText().toString())) {
                ToastUtil.showShortToast(this, "请选择宝宝生日");
            }
            if (TextUtils.isEmpty(babySex)) {
                ToastUtil.showShortToast(this, "请选择宝宝性别");
            }
        } else {
            PushData();
        }
    }

    private void PushData() {
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap();
            params.put("userId", SPUtil.getUserId(this));
            params.put("babyName", "" + etBabyNickName.getText().toString());
            // Reverses the display format. For example "2018年03月05日" becomes "2018-03月05日", then
            // "2018-03-05日", and then "2018-03-05".
            params.put("babyBirthday", tvBirth.getText().toString().trim().replaceFirst("年", "-").replaceFirst("月", "-").replaceFirst("日", "").trim());
            params.put("babySex", babySex);
            // Weight and height are not collected on this screen and are always sent as empty
            // strings.
            params.put("babyWeight", "");
            params.put("babyHeight", "");
            // The reply arrives on mHandler as what 10, and that case closes the progress dialog
            // opened above.
            NetsUtils.requestPost(this, params, Urls.BABY_INFO_UPLOAD, mHandler, 10);
        } else {
            ToastUtil.show(this, "网络异常");
        }
    }

    /**
     * 标签
     */
    private void noticeStateToServer() {
        // Runs right after a successful save, just before finish, and its reply is handled as what
        // 11. The due-date value yuchanqi comes from the stored user info, or is sent as an empty
        // string when none is stored.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap();
            params.put("yuchanqi", SPUtil.getCurrentUserInfo(context) == null ? "" : SPUtil.getCurrentUserInfo(context).yuchanqi);
            params.put("userId", SPUtil.getUserId(this));
            params.put("isCancel", "1");
            String url = Urls.UMENG_TAG_URL;
            NetsUtils.requestPostAES(context, params, url, mHandler,11);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

}
