/*
 * Lets the user choose between a pregnancy stage (stage 0, preganntIv) and a parenting stage
 * (stage 1, paretingIv), collects the details that stage needs, and tells the server which stage
 * is active. Tapping an icon animates the other icon away and then does one of two things. It
 * shows a form (layoutOne for the mother's name, birthday and due date, layoutTwo for the baby's
 * name, birthday and sex), or it sends the stage switch at once when the stored profile is
 * complete and the screen was not opened with the "register" extra. Every network call reports
 * back through mHandler, and the message code tells which request answered: 0 and 1 are
 * stage-switch replies, 2 the profile upload, 10 the baby upload and 11 the login_process request.
 * A successful profile upload leads on to a stage switch and a login, and a successful baby upload
 * leads on to a stage switch. The chosen stage, the form values and the login cookie are stored
 * through SPUtils and SPUtil.
 */
package cn.obnovio.weitaixin.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import cn.obnovio.weitaixin.ui.main.bean.ResponseBean;
import cn.obnovio.weitaixin.ui.main.bean.StatusBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.main.bean.UserInfoBean;
import cn.obnovio.weitaixin.ui.mine.bean.FinishActivityEvent;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.timepicker.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SelectStageActivity extends BaseActivity {
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tvChangeStatus)
    TextView tvChangeStatus;
    @Bind(R.id.pareting_iv)
    ImageView paretingIv;
    @Bind(R.id.layoutOne)
    LinearLayout layoutOne;
    @Bind(R.id.layoutTwo)
    LinearLayout layoutTwo;
    @Bind(R.id.pregannt_iv)
    ImageView preganntIv;
    @Bind(R.id.et_birthday)
    TextView etBirthday;
    @Bind(R.id.tvNote)
    TextView tvNote;
    @Bind(R.id.tvContinue)
    TextView tvContinue;
    @Bind(R.id.tvBabyBirthday)
    TextView tvBabyBirthday;
    @Bind(R.id.rbGirl)
    RadioButton rbGirl;
    @Bind(R.id.rbBoy)
    RadioButton rbBoy;
    @Bind(R.id.tvSave)
    TextView tvSave;
    /**
     * radioGroup is found in onCreate. Its listener sets babySex to "0" for rbGirl and to "1" for
     * any other checked id, and babySex stays null until the group reports a change.
     */
    private RadioGroup radioGroup;
    private String babySex;
    /**
     * picker is the mother's birthday picker, pickers the due-date picker and childPicker the
     * baby-birthday picker. Each is built once in onCreate and is only shown on a click.
     */
    private DatePicker picker;
    /**
     * stage stays -1 until an icon is tapped, then becomes 0 for pregnancy or 1 for parenting. The
     * tvChangeStatus case reads it to decide which icon to bring back.
     */
    int stage = -1;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.tvDue)
    TextView tvDue;
    @Bind(R.id.etBabyName)
    EditText etBabyName;
    @Bind(R.id.layoutTop)
    RelativeLayout layoutTop;
    @Bind(R.id.back)
    RelativeLayout back;
    /**
     * calendar is captured when the activity is created and supplies the due-date picker's initial
     * selection, which is today.
     */
    private Calendar calendar = Calendar.getInstance();
    private DatePicker pickers;
    @Bind(R.id.tv_jiuzhen_num)
    EditText tvJiuzhenNum;
    @Bind(R.id.et_nickname)
    EditText etNickname;

    /**
     * Compared with "111" in onKeyDown to decide whether the back key should open MainActivity.
     */
    private String sel_phone_logined;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_stage);
        ButterKnife.bind(this);
        sel_phone_logined = getIntent().getStringExtra("sel_phone_logined");
        // When the screen is opened with the register extra, the top bar is hidden. checkData and
        // checkUserData then also show the form even when the stored info is complete.
        if (getIntent().getBooleanExtra("register", false)) {
            layoutTop.setVisibility(View.INVISIBLE);
        } else {
            layoutTop.setVisibility(View.VISIBLE);
        }
        // All three pickers must be built here, before any click can call their show methods, or
        // show would run on a null field.
        birthdayPicker();
        due();
        childBirthDay(tvBabyBirthday);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbGirl) {
                    babySex = "0";
                } else {
                    babySex = "1";
                }
            }
        });
        // This button only finishes the screen. It does not apply the "111" rule that onKeyDown
        // uses for the hardware back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Slides viewById up into place. It starts v dp below its layout position, converted to pixels
     * with dip2px, and moves to offset 0 over 500 ms; for layoutTwo, v = 180 makes it rise 180 dp.
     * The listener does nothing.
     */
    private void startLayoutAnimation(View viewById, float v) {

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, CommonUtil.dip2px(this, v), Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewById.startAnimation(translateAnimation);

    }

    /**
     * Builds a vertical move for an icon. A negative to moves the icon from its place to
     * dip2px(to) pixels, which is upward; for example, -220 lifts paretingIv by 220 dp. A positive
     * to starts the icon dip2px(to) above its place and brings it back to 0, which undoes the
     * matching negative move. The view argument is not used.
     */
    private TranslateAnimation initTranslate(final View paretingIv, float to) {
        TranslateAnimation translateAnimationIv;
        if (to < 0) {
            translateAnimationIv = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, CommonUtil.dip2px(this, to));
            translateAnimationIv.setDuration(500);
        } else {
            translateAnimationIv = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, -CommonUtil.dip2px(this, to), Animation.ABSOLUTE, 0);
            translateAnimationIv.setDuration(500);
        }
        return translateAnimationIv;
    }

    /**
     * Scales both axes from from to to around the view's centre in 500 ms. 1 to 0.8 shrinks a
     * chosen icon, and 0.8 to 1 restores it.
     */
    private ScaleAnimation initScacle(float from, float to) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        return scaleAnimation;
    }

    /**
     * Fades viewI from from to to over 1000 ms and keeps the end state. The start callback also
     * writes to into the view's own alpha property, so a fade-in of an icon whose alpha was set to
     * 0 leaves that property at 1.
     */
    private AlphaAnimation initAlph(final View viewI, float from, final float to) {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewI.setAlpha(to);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return alphaAnimation;
    }


    /**
     * These BaseActivity hooks are left empty because this screen does its setup in onCreate.
     */
    @Override
    public void setMyContentView() {
    }

    /**
     * Built when the activity is constructed, so it handles messages on that thread. msg.what is
     * the code passed to NetsUtils. msg.obj is turned into a string with + "", so a null obj
     * becomes the text "null" before checkoutData sees it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // responseBean is shared by all cases and is overwritten by each reply that reaches
        // fromJson.
        private ResponseBean responseBean;

        @Override
        public void handleMessage(Message msg) {

            if (msg == null) {
                return;
            }
            switch (msg.what) {
                // Reply to pushState(0), because pushState sends its status as the message code.
                case 0: {
                    String jsonData = msg.obj + "";
                    boolean isOk = ParserNetsData.checkoutData(SelectStageActivity.this, jsonData);
                    if (isOk) {
                        try {
                            String resultJsonData = ParserNetsData.parser(SelectStageActivity.this, jsonData);
                            if (!TextUtils.isEmpty(resultJsonData)) {
                                responseBean = ParserNetsData.fromJson(resultJsonData, ResponseBean.class);
                                // Success requires both status 1 and the exact msg "success".
                                if (responseBean.status == 1 && "success".equals(responseBean.msg)) {
                                    // With the default of -1, an unset CURRENT_STAGE does not
                                    // count as a change from 1, so no FinishActivityEvent is
                                    // posted. Only a switch from a stored 1 to 0 posts the event.
                                    if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, -1) == 1) {
                                        SPUtils.putInt(context, SPUtils.CURRENT_STAGE, 0);
                                        EventBus.getDefault().post(new FinishActivityEvent(1));
                                    }
                                    // Written again unconditionally, so CURRENT_STAGE is 0 after
                                    // any successful reply, even when it was unset or already 0.
                                    SPUtils.putInt(context, SPUtils.CURRENT_STAGE, 0);
                                    // MainActivity is started before finish only when the screen
                                    // was opened with the register extra.
                                    if (getIntent().getBooleanExtra("register", false)) {
                                        startActivity(new Intent(SelectStageActivity.this, MainActivity.class));
                                    }
                                    finish();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                }
                // Reply to pushState(1).
                case 1: {
                    String jsonData = msg.obj + "";
                    boolean isOk = ParserNetsData.checkoutData(SelectStageActivity.this, jsonData);
                    if (isOk) {
                        try {
                            String resultJsonData = ParserNetsData.parser(SelectStageActivity.this, jsonData);
                            if (!TextUtils.isEmpty(resultJsonData)) {
                                responseBean = ParserNetsData.fromJson(resultJsonData, ResponseBean.class);
                                if (responseBean.status == 1 && "success".equals(responseBean.msg)) {
                                    // Here the default is 0, so an unset CURRENT_STAGE counts as
                                    // pregnancy. A first switch with nothing stored therefore
                                    // writes 1 and posts the event, whereas case 0 posts nothing
                                    // for an unset value.
                                    if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 0) {
                                        SPUtils.putInt(context, SPUtils.CURRENT_STAGE, 1);
                                        EventBus.getDefault().post(new FinishActivityEvent(1));
                                    }
                                    SPUtils.putInt(context, SPUtils.CURRENT_STAGE, 1);
                                    if (getIntent().getBooleanExtra("register", false)) {
                                        startActivity(new Intent(SelectStageActivity.this, MainActivity.class));
                                    }
                                    finish();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                // Reply to upLoadRegistData. When the status is 1, it sends the pregnancy stage
                // switch and then the login request, whose reply arrives as case 11; both of those
                // replies can finish the activity.
                case 2:
                    boolean checkoutData7 = ParserNetsData.checkoutData(SelectStageActivity.this, msg.obj + "");
                    if (checkoutData7) {
                        try {
                            String netData = ParserNetsData.parser(SelectStageActivity.this, msg.obj + "");
                            if (!TextUtils.isEmpty(netData)) {
                                StatusBean statusBean = ParserNetsData.fromJson(netData, StatusBean.class);
                                if (statusBean.getStatus() == 1) {
                                    pushState(0);
                                    register(11);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The progress dialog is dismissed whatever the outcome, including a failed
                    // check or a parse exception.
                    CustomProgress.dismissDia();
                    break;
                // Reply to pushData. A status of 1 switches the stage to parenting, and that reply
                // comes back as case 1. Unlike cases 0 and 1, this case does not require msg to be
                // "success".
                case 10:
                    // 上传宝宝数据成功
                    String jsonData = msg.obj + "";
                    log("-------case10" + msg.obj);
                    boolean isOk = ParserNetsData.checkoutData(SelectStageActivity.this, jsonData);
                    if (isOk) {
                        try {
                            String resultJsonData = ParserNetsData.parser(SelectStageActivity.this, jsonData);
                            if (!TextUtils.isEmpty(resultJsonData)) {
                                responseBean = ParserNetsData.fromJson(resultJsonData, ResponseBean.class);
                                if (responseBean.status == 1) {
                                    //更新父母阶段为已开启状态
                                    pushState(1);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                // Reply to register(11). There is no checkoutData call here, and an errno of 1 is
                // treated as success.
                case 11:
                    try {
                        String reportdata = msg.obj + "";
                        String resultJsonData = ParserNetsData.parser(context, reportdata);
                        if (!TextUtils.isEmpty(resultJsonData)) {
                            JSONObject jsonObject = new JSONObject(resultJsonData);
                            if (jsonObject.getInt("errno") == 1) {
                                JSONObject rsm = jsonObject.getJSONObject("rsm");
                                // The value stored under "Cookie" has the form
                                // "yme__user_login=<login>;yme__Session=<session>". Both parts are
                                // also saved under their own keys.
                                String Cookies = "yme__user_login=" + rsm.getString("yme__user_login");
                                String Session = ";yme__Session=" + rsm.getString("yme__Session");
                                SPUtils.putString(SelectStageActivity.this, "Cookie", Cookies + Session);
                                SPUtils.putString(context, "yme__user_login", rsm.getString("yme__user_login"));
                                SPUtils.putString(context, "yme__Session", rsm.getString("yme__Session"));
                                SelectStageActivity.this.finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };

    @Override
    public void initHandler() {
    }

    @Override
    public void initData() {

    }

    /**
     * Handles the parenting icon by reading the stored baby info. It shows the baby form
     * (layoutTwo) when there is no info, when the screen came from registration, or when the
     * incompleteness test holds; otherwise it calls pushState(1). Every form branch disables both
     * icons and hides preganntIv. It also lifts paretingIv 220 dp while shrinking it to 0.8, and
     * slides layoutTwo up from 180 dp below.
     */
    private void checkData(final AnimationSet animationSet) {

        UserInfoBean.DataBean.BabyInfoBean userInfo = SPUtil.getCurrentBabyInfo(this);
        if (userInfo == null) {
            tvChangeStatus.setVisibility(View.VISIBLE);
            paretingIv.setEnabled(false);
            preganntIv.clearAnimation();
            // preganntIv is hidden with alpha 0 and disabled so it cannot be tapped while the form
            // is open. The tvChangeStatus case fades it back in.
            preganntIv.setAlpha(0.0f);
            preganntIv.setEnabled(false);
            animationSet.addAnimation(initTranslate(paretingIv, -220));
            animationSet.addAnimation(initScacle(1f, 0.8f));
            paretingIv.startAnimation(animationSet);
            layoutTwo.setVisibility(View.VISIBLE);
            startLayoutAnimation(layoutTwo, 180f);
        } else {
            if (getIntent().getBooleanExtra("register", false)) {
                tvChangeStatus.setVisibility(View.VISIBLE);
                paretingIv.setEnabled(false);
                preganntIv.clearAnimation();
                preganntIv.setAlpha(0.0f);
                preganntIv.setEnabled(false);
                animationSet.addAnimation(initTranslate(paretingIv, -220));
                animationSet.addAnimation(initScacle(1f, 0.8f));
                paretingIv.startAnimation(animationSet);
                layoutTwo.setVisibility(View.VISIBLE);
                startLayoutAnimation(layoutTwo, 180f);
            } else if (TextUtils.isEmpty(userInfo.babyBirthday) || TextUtils.isEmpty(userInfo.babyName) || TextUtils.isEmpty(userInfo.babySex + "")) {
                tvChangeStatus.setVisibility(View.VISIBLE);
//              没有设置过宝宝信息
                paretingIv.setEnabled(false);
                preganntIv.clearAnimation();
                preganntIv.setAlpha(0.0f);
                preganntIv.setEnabled(false);
                animationSet.addAnimation(initTranslate(paretingIv, -220));
                animationSet.addAnimation(initScacle(1f, 0.8f));
                paretingIv.startAnimation(animationSet);
                layoutTwo.setVisibility(View.VISIBLE);
                startLayoutAnimation(layoutTwo, 180f);
            } else {
                // Complete stored baby info skips the form and switches to parenting at once.
                pushState(1);
            }
        }
    }

    /**
     * Does for the pregnancy icon what checkData does for parenting. It uses the stored user info
     * and requires username, yuchanqi and birthday, otherwise calling pushState(0). Its form
     * branches hide paretingIv, lift preganntIv 80 dp while shrinking it, and slide layoutOne up
     * from 60 dp below.
     */
    private void checkUserData(final AnimationSet animationSet) {

        UserInfo userInfo = SPUtil.getCurrentUserInfo(this);
        if (userInfo == null) {
            tvChangeStatus.setVisibility(View.VISIBLE);
//            没有设置过用户信息
            preganntIv.setEnabled(false);
            paretingIv.clearAnimation();
            paretingIv.setAlpha(0.0f);
            paretingIv.setEnabled(false);
            animationSet.addAnimation(initTranslate(preganntIv, -80));
            animationSet.addAnimation(initScacle(1f, 0.8f));
            preganntIv.startAnimation(animationSet);
            layoutOne.setVisibility(View.VISIBLE);
            startLayoutAnimation(layoutOne, 60f);
        } else {
            if (getIntent().getBooleanExtra("register", false)) {
                tvChangeStatus.setVisibility(View.VISIBLE);
                preganntIv.setEnabled(false);
                paretingIv.clearAnimation();
                paretingIv.setAlpha(0.0f);
                paretingIv.setEnabled(false);
                animationSet.addAnimation(initTranslate(preganntIv, -80));
                animationSet.addAnimation(initScacle(1f, 0.8f));
                preganntIv.startAnimation(animationSet);
                layoutOne.setVisibility(View.VISIBLE);
                startLayoutAnimation(layoutOne, 60f);

            } else if (TextUtils.isEmpty(userInfo.username) || TextUtils.isEmpty(userInfo.yuchanqi) || TextUtils.isEmpty(userInfo.birthday)) {
                tvChangeStatus.setVisibility(View.VISIBLE);
//            没有设置过用户信息
                preganntIv.setEnabled(false);
                paretingIv.clearAnimation();
                paretingIv.setAlpha(0.0f);
                paretingIv.setEnabled(false);
                animationSet.addAnimation(initTranslate(preganntIv, -80));
                animationSet.addAnimation(initScacle(1f, 0.8f));
                preganntIv.startAnimation(animationSet);
                layoutOne.setVisibility(View.VISIBLE);
                startLayoutAnimation(layoutOne, 60f);
            } else {
                pushState(0);
            }
        }
    }

    /**
     * Sends the stage switch as a GET to STAGE_SWITCH with userId and status. It passes status as
     * the handler code, so a reply for 0 lands in case 0 and a reply for 1 in case 1. With no
     * stored user id, nothing is sent or shown; with no network, only a toast appears.
     */
    private void pushState(int status) {
        Log.e("切换", "handleMessage: " + status);
        if (NetsUtils.isNetWorkConnected(SelectStageActivity.this)) {
            if (TextUtils.isEmpty(SPUtil.getUserId(SelectStageActivity.this)))
                return;
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(SelectStageActivity.this));
            params.put("status", status + "");
            NetsUtils.requestGet(SelectStageActivity.this, params, Urls.STAGE_SWITCH, mHandler, status);
        } else {
            ToastUtil.show(SelectStageActivity.this, getString(R.string.net_excep_txt));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * etName and tv_jiuzhen_num reach this method but have empty cases. rbGirl, rbBoy, layoutOne
     * and layoutTwo match no case at all.
     */
    @OnClick({R.id.tvChangeStatus, R.id.pregannt_iv, R.id.pareting_iv, R.id.etName, R.id.et_birthday, R.id.tvDue, R.id.tvNote, R.id.tvContinue, R.id.layoutOne, R.id.tvBabyBirthday, R.id.rbGirl, R.id.rbBoy, R.id.tvSave, R.id.layoutTwo, R.id.tv_jiuzhen_num})
    public void onViewClicked(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // A new AnimationSet with a shared interpolator and fill-after is made for each click, so
        // an icon keeps its end position and size after it moves. checkData and checkUserData add
        // their parts to this set.
        final AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        switch (view.getId()) {
            case R.id.tvChangeStatus:
                tvChangeStatus.setVisibility(View.GONE);
                layoutOne.setVisibility(View.GONE);
                layoutTwo.setVisibility(View.GONE);
                preganntIv.setEnabled(true);
                paretingIv.setEnabled(true);
                // Stage 0 means preganntIv was lifted and paretingIv hidden, so paretingIv is made
                // visible again and preganntIv moves 80 dp back down. Any other stage, including
                // -1, reverses the parenting layout instead: preganntIv fades in and paretingIv
                // returns from 220 dp up.
                if (stage == 0) {
                    paretingIv.setAlpha(1.0f);
                    animationSet.addAnimation(initTranslate(preganntIv, 80));
                    animationSet.addAnimation(initScacle(0.8f, 1f));
                    preganntIv.startAnimation(animationSet);
                } else {
                    preganntIv.startAnimation(initAlph(preganntIv, 0f, 1f));
                    animationSet.addAnimation(initTranslate(paretingIv, 220));
                    animationSet.addAnimation(initScacle(0.8f, 1f));
                    paretingIv.startAnimation(animationSet);
                }
                break;
            case R.id.pareting_iv:
                // The stage is stored under SPUtils.STAGE before any check. It stays saved even if
                // the form is then shown and never completed.
                stage = 1;
                SPUtils.putInt(this, SPUtils.STAGE, stage);
                checkData(animationSet);
                break;
            case R.id.pregannt_iv:
                stage = 0;
                SPUtils.putInt(this, SPUtils.STAGE, stage);
                checkUserData(animationSet);
                break;
            case R.id.et_birthday:
                if (imm != null) {
                    // The keyboard is hidden before the picker dialog is shown.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                birthdayPickerShow();
                break;
            case R.id.tvNote:
                startActivity(new Intent(this, NewDueMathNoteActivity.class));
                break;
            case R.id.tvContinue:
                continueListener();
                break;
            case R.id.tvSave:
                checkDataAndPush();
                break;
            case R.id.tvBabyBirthday:
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                childBirthDayShow();
                break;
            case R.id.tvDue:
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                dueShow();
                break;
            case R.id.etName:
                break;
            case R.id.tv_jiuzhen_num:

                break;
        }
    }

    /**
     * Requires the birthday, due date and name; tvJiuzhenNum and etNickname may be empty. It saves
     * the values under the regist_* keys and as the current UserInfo before uploading.
     * register(11), reached later from case 2, reads that saved UserInfo back.
     */
    private void continueListener() {
        if (!TextUtils.isEmpty(etBirthday.getText()) && !TextUtils.isEmpty(tvDue.getText()) && !TextUtils.isEmpty(etName.getText())) {
            SPUtils.putString(this, "regist_person_birthday", etBirthday.getText() + "");
            SPUtils.putString(this, "regist_child_birthday", tvDue.getText() + "");
            SPUtils.putString(this, "regist_username", etName.getText() + "");
            // regist_area is always stored as "0".
            SPUtils.putString(this, "regist_area", "0");
            SPUtils.putString(this, "regist_jiuzhennum", tvJiuzhenNum.getText() + "");

            UserInfo userInfo = new UserInfo();
            userInfo.setUsername(etName.getText() + "");
            userInfo.setYuchanqi(tvDue.getText() + "");
            userInfo.setBirthday(etBirthday.getText() + "");
            userInfo.setNickName(etNickname.getText().toString());
            userInfo.setCardNum(tvJiuzhenNum.getText().toString());
            SPUtil.setCurrentUserInfo(getApplicationContext(), userInfo);
            upLoadRegistData(userInfo);
        } else {
            ToastUtil.show(this, "请完善信息");
        }
    }

    /**
     * Posts the fields of the stored UserInfo to the login_process path under URL_QUANZI, with an
     * MD5 sign in the mobile_sign query parameter. whichType becomes the handler code, which is 11
     * when called from case 2. It reads the UserInfo that continueListener saved, so it must run
     * after that save.
     */
    private void register(int whichType) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            UserInfo userInfo = SPUtil.getCurrentUserInfo(context);
            String headpic = userInfo.headpic;
            params.put("uid", SPUtil.getUserId(this));
            params.put("hospitalid", userInfo.hospitalId + "");
            params.put("avatar_file", headpic);
            params.put("birthday", userInfo.birthday);
            params.put("user_name", userInfo.username);
            params.put("nick_name", userInfo.nickName);
            params.put("mobile", userInfo.tel);
            params.put("yuchanqi", userInfo.yuchanqi);
            String sign = Md5Utils.MD5("YOUR_SIGN_SECRET");
            String LOGIN_PROCESS = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + sign;
            NetsUtils.requestPost(context, params, LOGIN_PROCESS, mHandler, whichType);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Uploads the mother's profile and answers as case 2. The values are read back from the
     * regist_* keys that continueListener has just written, and only the nickname comes from
     * userInfo. Dates are sent as displayed and are not converted the way pushData converts the
     * baby birthday.
     */
    private void upLoadRegistData(UserInfo userInfo) {
        if (NetsUtils.isNetWorkConnected(SelectStageActivity.this)) {
            if (TextUtils.isEmpty(SPUtil.getUserId(SelectStageActivity.this)))
                return;
            CustomProgress.show(SelectStageActivity.this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            String personBirthday = SPUtils.getString(SelectStageActivity.this, "regist_person_birthday", "");
            String childBirthday = SPUtils.getString(SelectStageActivity.this, "regist_child_birthday", "");
            String userName = SPUtils.getString(SelectStageActivity.this, "regist_username", "");
            // The local named tel holds the value stored under regist_jiuzhennum, and it is sent
            // as jiuzhenNum.
            String tel = SPUtils.getString(SelectStageActivity.this, "regist_jiuzhennum", "");
            params.put("userId", SPUtil.getUserId(SelectStageActivity.this));
            params.put("userName", userName);
            params.put("nickName", userInfo.nickName);
            params.put("birthday", personBirthday);
            params.put("yuchanqi", childBirthday);
            params.put("jiuzhenNum", tel);
            NetsUtils.requestPostAESandResultNoAES(SelectStageActivity.this, params, Urls.URL_NEW_EDIT, mHandler, 2);
        } else {
            ToastUtil.show(SelectStageActivity.this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Builds the mother's birthday picker, limited to dates between 60 and 15 years before today.
     * The chosen date is written into etBirthday as year年month月day日.
     */
    private void birthdayPicker() {
        picker = new DatePicker(this);
        picker.setLineColor(getResources().getColor(R.color.theme_color));
        picker.setCancelTextColor(getResources().getColor(R.color.theme_color));
        picker.setTextColor(getResources().getColor(R.color.theme_color));
        picker.setSubmitTextColor(getResources().getColor(R.color.theme_color));
        Calendar IC = Calendar.getInstance();
        // 60 年前的日期
        IC.setTime(new Date());
        // add changes only the year and keeps the same month and day. The getTimeInMillis and
        // setTime round trip that follows leaves the value unchanged.
        IC.add(Calendar.YEAR, -60);
        long time = IC.getTimeInMillis();
        IC.setTime(new Date(time));
        int year = IC.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1-based month the picker expects; a
        // MONTH of 0 is passed as 1.
        int month = (IC.get(Calendar.MONTH) + 1);
        int day = IC.get(Calendar.DATE);
        Log.e("DATE", year + "-" + month + "-" + day);
        picker.setRangeStart(year, month, day);
        Calendar IC2 = Calendar.getInstance();
        // 15 年前的日期
        IC2.setTime(new Date());
        IC2.add(Calendar.YEAR, -15);
        long time2 = IC2.getTimeInMillis();

        IC2.setTime(new Date(time2));
        int year2 = IC2.get(Calendar.YEAR);
        int month2 = (IC2.get(Calendar.MONTH) + 1);
        int day2 = IC2.get(Calendar.DATE);
        Log.e("DATE", year2 + "-" + month2 + "-" + day2);

        picker.setRangeEnd(year2, month2, day2);
        picker.setSelectedItem(1990, 1, 1);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                etBirthday.setText(year + "年" + month + "月" + day + "日");
                etBirthday.setTextColor(getResources().getColor(R.color.unselect_tab_text));
            }
        });
    }

    private void birthdayPickerShow() {
        picker.show();
    }

    /**
     * Due-date picker, limited to the range from today to 300 days ahead, with today preselected
     * from calendar.
     */
    private void due() {
        long time1 = System.currentTimeMillis();
        pickers = new DatePicker(this);
        pickers.setLineColor(getResources().getColor(R.color.theme_color));
        pickers.setCancelTextColor(getResources().getColor(R.color.theme_color));
        pickers.setTextColor(getResources().getColor(R.color.theme_color));
        pickers.setSubmitTextColor(getResources().getColor(R.color.theme_color));
        Calendar IC = Calendar.getInstance();
        IC.setTime(new Date());
        int year = IC.get(Calendar.YEAR);
        int month = (IC.get(Calendar.MONTH) + 1);
        int day = IC.get(Calendar.DATE);
        Log.e("DATE1", year + "-" + month + "-" + day);
        pickers.setRangeStart(year, month, day);
        // The end date is time1 plus 300 days. The 300L keeps the product in long arithmetic: 300
        // × 24 × 60 × 60 × 1000 = 25,920,000,000 ms, far above Integer.MAX_VALUE (2,147,483,647),
        // so int arithmetic would wrap around.
        Calendar IC2 = Calendar.getInstance();
        // 300 天后的日期
        IC2.setTime(new Date(time1 + 300L * 24 * 60 * 60 * 1000));
        int year2 = IC2.get(Calendar.YEAR);
        int month2 = (IC2.get(Calendar.MONTH) + 1);
        int day2 = IC2.get(Calendar.DATE);
        Log.e("DATE1", year2 + "-" + month2 + "-" + day2);

        pickers.setRangeEnd(year2, month2, day2);
        pickers.setSelectedItem(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DATE));

        pickers.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                tvDue.setText(year + "年" + month + "月" + day + "日");
                tvDue.setTextColor(getResources().getColor(R.color.unselect_tab_text));
            }
        });
    }

    private void dueShow() {
        pickers.show();
    }

    /**
     * Baby-birthday picker that writes into textView, which is tvBabyBirthday as passed from
     * onCreate. It allows five years either side of today and preselects today.
     */
    private void childBirthDay(final TextView textView) {
        long time1 = System.currentTimeMillis();
        childPicker = new DatePicker(this);
        childPicker.setLineColor(getResources().getColor(R.color.theme_color));
        childPicker.setCancelTextColor(getResources().getColor(R.color.theme_color));
        childPicker.setTextColor(getResources().getColor(R.color.theme_color));
        childPicker.setSubmitTextColor(getResources().getColor(R.color.theme_color));
        Calendar IC = Calendar.getInstance();
        IC.setTime(new Date(time1));
        int year = IC.get(Calendar.YEAR);
        int month = (IC.get(Calendar.MONTH) + 1);
        int day = IC.get(Calendar.DATE);
        Log.e("DATE1", year + "-" + month + "-" + day);
        // 可选范围为前后五年
        childPicker.setRangeStart(year - 5, month, day);
        childPicker.setRangeEnd(year + 5, month, day);
        childPicker.setSelectedItem(year, (month), day);

        childPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                textView.setText(year + "年" + month + "月" + day + "日");
                textView.setTextColor(getResources().getColor(R.color.unselect_tab_text));
            }
        });
    }

    private void childBirthDayShow() {
        childPicker.show();
    }

    /**
     * Declared here but assigned by childBirthDay, which onCreate calls.
     */
    private DatePicker childPicker;

    /**
     * Requires a baby name, a birthday and one checked radio button. The name and birthday are
     * kept under regist_babyname and regist_baby_birthday before the upload.
     */
    private void checkDataAndPush() {
        if (TextUtils.isEmpty(etBabyName.getText().toString()) || TextUtils.isEmpty(tvBabyBirthday.getText().toString()) || (!rbGirl.isChecked() && !rbBoy.isChecked())) {
            ToastUtil.showShortToast(this, "请完善信息");
        } else {
            SPUtils.putString(this, "regist_babyname", etBabyName.getText().toString());
            SPUtils.putString(this, "regist_baby_birthday", tvBabyBirthday.getText().toString());
            pushData();
        }
    }

    /**
     * Posts the baby info to BABY_INFO_UPLOAD with code 10, sending weight and height as empty
     * strings. Unlike pushState and upLoadRegistData, it does not check for a stored user id.
     */
    private void pushData() {
        if (NetsUtils.isNetWorkConnected(SelectStageActivity.this)) {
            CustomProgress.show(SelectStageActivity.this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(SelectStageActivity.this));
            params.put("babyName", etBabyName.getText().toString());
            // Turns the picker text into dash form: "Y年M月D日" becomes "Y-M-D", with 年 and 月
            // replaced by "-" and 日 removed.
            params.put("babyBirthday", tvBabyBirthday.getText().toString().replace("年", "-").replace("月", "-").replace("日", ""));
            params.put("babySex", babySex);
            params.put("babyWeight", "");
            params.put("babyHeight", "");
            NetsUtils.requestPost(SelectStageActivity.this, params, Urls.BABY_INFO_UPLOAD, mHandler, 10);
        } else {
            ToastUtil.show(SelectStageActivity.this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * The hardware back key is consumed here. When the intent carried sel_phone_logined "111",
     * MainActivity is opened before finishing; otherwise the screen just finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("111".equals(sel_phone_logined)) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
