/*
 * Profile screen where the signed-in user edits name, nickname, birthday, booking code, emergency
 * contact and head picture, and sees phone, hospital and default address. It requests user info on
 * start and the address list on each resume. Every network reply arrives as a Message to
 * MyInfoHandler, whose what value picks the parser. Saving is a chain driven by those replies:
 * form POST, head picture upload if a new picture exists, then a second quanzi login that clears
 * the stored Cookie and closes the screen. Leaving compares the form against list3, the server
 * snapshot, and asks before discarding edits.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.bean.LoginResult;
import cn.obnovio.weitaixin.ui.main.bean.ResponseBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.main.bean.UserInfoBean;
import cn.obnovio.weitaixin.ui.mine.ChoosePictureDialog;
import cn.obnovio.weitaixin.ui.mine.bean.AddressInfoBean;
import cn.obnovio.weitaixin.ui.mine.bean.PayWodeAddBean;
import cn.obnovio.weitaixin.ui.store.activity.SelectCityAndHospitalActivity;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.LogUtil;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.MyPoPoWin;
import cn.obnovio.weitaixin.widget.RxPermissionsCustomDialog;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.PhotoPickerIntent;

import com.bigkoo.pickerview.TimePickerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/** 我的资料 */
public class NewWoInformationActivity extends BaseActivity implements View.OnClickListener, ChoosePictureDialog.Listener {
    /**
     * Request codes handed to NetsUtils together with mHandler; each comes back as msg.what and
     * selects a branch of MyInfoHandler.handleMessage.
     */
    private static final int ADDRESS_LIST_DATA = 1; //1 获取地址列表数据
    private static final int GET_USERINFO = 2; //2 获取个人信息
    private static final int POST_INFO = 3;  //3 修改个人信息
    private static final int POST_UPLOADHEADPIC = 4;  //4 上传头像
    private static final int QUANZI_LOGIN_CLEAN_COOKIES = 6;//6  如果保存信息成功了再次登录一下圈子，先清除Cookie
    /**
     * The fields below are filled by the generated ViewBinder during ButterKnife.bind, which is
     * why they are package-private rather than private. They are null again after
     * ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.iv_wo_head_icon)
    CircleImageView iv_wo_head_icon;
    @Bind(R.id.rl_head_img)
    RelativeLayout rlHeadImg;
    @Bind(R.id.tv_wo_head_name)
    EditText tvWoHeadName;
    @Bind(R.id.parent_nickname_layout)
    RelativeLayout parentNicknameLayout;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.parent_name_layout)
    RelativeLayout parentNameLayout;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.iv_arrow_right0)
    ImageView ivArrowRight0;
    @Bind(R.id.parent_baby_birhth_layout)
    RelativeLayout parentBabyBirhthLayout;
    @Bind(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @Bind(R.id.parent_phone_layout)
    RelativeLayout parentPhoneLayout;
    @Bind(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @Bind(R.id.rl_set_05)
    RelativeLayout rlSet05;
    @Bind(R.id.tv_place_name)
    TextView tvPlaceName;
    @Bind(R.id.rl_set_03)
    RelativeLayout rlSet03;
    @Bind(R.id.et_link_phone)//紧急联系人
            EditText etLinkPhone;
    @Bind(R.id.jinjilianxiren_layout)
    RelativeLayout jinjilianxirenLayout;
    @Bind(R.id.et_nickhosnum)
    EditText etNickhosnum;
    @Bind(R.id.parent_hospitalnum_layout)
    RelativeLayout parentHospitalnumLayout;
    @Bind(R.id.rl_weiz_use)
    RelativeLayout rlWeizUse;
    @Bind(R.id.rl_mami_info_layout)
    RelativeLayout rlMamiInfoLayout;
    @Bind(R.id.ll_xs_layout)
    LinearLayout llXsLayout;
    @Bind(R.id.all_layout)
    LinearLayout allLayout;
    /**
     * Set to true by setDate and setDate1 once the expected date (isDone3) or the birth date
     * (isDone4) has been picked.
     */
    public boolean isDone3 = false;
    public boolean isDone4 = true;
    //是宝宝信息还是妈咪信息
    public boolean babyOrMami = true;
    /**
     * Written by setDate/setDate1 as year, 年, month, 月, day, 日, with no zero padding and the
     * picker's 0-based month raised by one; a picker month of 0 becomes 1.
     */
    public String expectedDate;
    public String birthDate;
    /**
     * Absolute path of the compressed new head picture, null until a compression succeeds. A
     * non-empty value makes upLoadHeadPic upload it and makes the photo slot in backOrKeyDownM
     * differ from the snapshot.
     */
    public String mumPhoto;
    /**
     * Replies to every request on this screen are delivered here; MyInfoHandler holds the activity
     * only weakly.
     */
    private MyInfoHandler mHandler = new MyInfoHandler(this);
    /**
     * When mumPhoto is empty, both list1 and list3 record this number as text, so the photo slot
     * compares equal until a new picture is compressed.
     */
    public int headphoto;
    /**
     * Static so that the static MyInfoHandler can use it for parsing and toasts; setMyContentView
     * points it at the newest instance.
     */
    public static Context context;
    public MyPoPoWin ppWin;
    /**
     * Filled with the current date and time by setDate/setDate1; the date parts become the initial
     * selection of the DatePickerDialog.
     */
    private int year, monthOfYear, dayOfMonth, hourOfDay, minute;
    /**
     * userInfoBean, userInfo and babyInfo are replaced on every successful user info reply;
     * userInfo is what setUserInfo shows.
     */
    private UserInfoBean userInfoBean;//用户的信息
    private UserInfo userInfo;
    private UserInfoBean.DataBean.BabyInfoBean babyInfo;
    /**
     * When it equals "123", both the back button and the back key close the screen at once,
     * without the unsaved-changes check.
     */
    private String task_from;//如果是从注册页面跳过来的。

    @Override
    public void setMyContentView() {
        // setContentView must run before ButterKnife.bind, because binding looks up views in the
        // inflated layout and fails when an id is absent.
        setContentView(R.layout.activity_new_wode_information);
        context = this;
        ButterKnife.bind(this);
        // Registration lets the two @Subscribe methods receive AddressInfoBean and StatesBean
        // events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        //如果是从注册页面跳过来的。
        task_from = getIntent().getStringExtra("task_from");
    }

    @Override
    protected void onNewIntent(Intent intent) {//如果是在医院页面点击保存返回的会走这里
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent. The hospital name is
        // overwritten only when the extra is non-empty, so a relaunch without it keeps the old
        // text.
        setIntent(intent);
        if (!TextUtils.isEmpty(intent.getStringExtra("hospita_lname_ss"))) {
            tvHospitalName.setText(intent.getStringExtra("hospita_lname_ss"));
        }
    }

    @Override
    public void initData() {
        // pullData only starts the request; the form is filled when the GET_USERINFO reply reaches
        // MyInfoHandler.
        pullData();
        initViews();
    }

    private void initViews() {
        titleText.setText("我");
        rlMamiInfoLayout.setVisibility(View.VISIBLE);
        iv_wo_head_icon.setVisibility(View.VISIBLE);

        // These two rows use this activity's onClick instead of ButterKnife listeners; setUserInfo
        // may later make rlSet05 non-clickable.
        rlSet05.setOnClickListener(this);
        rlSet03.setOnClickListener(this);
    }

    private void pullData() {
        // Without a network only a toast appears and the form keeps its layout defaults. list3
        // then stays null, so leaving will always prompt.
        if (NetsUtils.isNetWorkConnected(context)) {
            // MyInfoHandler closes this progress dialog once the GET_USERINFO reply is handled.
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> maps = new LinkedHashMap<>();
            maps.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestGet(context, maps, Urls.USER_INFO, mHandler, GET_USERINFO);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the default address after returning from
        // WodeAddressActivity; an AddressInfoBean event triggers the same request.
        getAddressData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still shown by a request whose reply has not been handled
        // yet.
        CustomProgress.dismissDia();
        EventBus.getDefault().unregister(this);
        if (list1 != null && list3 != null) {
            list1.clear();
            list3.clear();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_set_03:
                // The soft keyboard is hidden before leaving for the address list.
                WTXUtils.hideBoard(context, rlSet03);
                startActivity(new Intent(NewWoInformationActivity.this, WodeAddressActivity.class));
                break;
            case R.id.rl_set_05:
                WTXUtils.hideBoard(context, rlSet05);
                // The application-wide flag is set before hospital selection opens; a returned
                // hospital name arrives as the hospita_lname_ss extra in onNewIntent.
                WeiTaiXinApplication.getInstance().setIsEditorHospitalAreaDoctor(true);
                startActivity(new Intent(NewWoInformationActivity.this, SelectCityAndHospitalActivity.class));
                break;
        }
    }

    private List<String> list1;//用来存储集体姓名，昵称，生日，电话，住院号，紧急联系人电话
    /**
     * list3 is the server snapshot built in setUserInfo. Both lists hold seven entries in the same
     * order, so backOrKeyDownM can compare them index by index.
     */
    private List<String> list3;

    /**
     * Trimmed form values, refreshed by backOrKeyDownM and uploadUserInfo. register reads name,
     * nickname and birthday from here, so they reflect the last save attempt.
     */
    private String woHeadName;
    private String woNickName;
    private String woBirthday;
    private String woPhoneNumber;
    private String woNickhosnum;
    private String woLinkPhone;

    @OnClick(R.id.back)
    public void onBack() {
        // task_from "123" skips the unsaved-changes comparison and closes directly.
        if ("123".equals(task_from)) {
            finish();
        } else backOrKeyDownM();
    }

    @Nullable
    @Override
    public CharSequence onCreateDescription() {
        return super.onCreateDescription();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not run; the screen
        // closes only through finish here or from the reminder dialog.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if ("123".equals(task_from)) {
                finish();
            } else {
                backOrKeyDownM();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backOrKeyDownM() {
        // Rebuilds list1 from the form in the same order as list3; the "" prefix keeps each entry
        // a non-null String for equals.
        list1 = new ArrayList<>();
        woHeadName = "" + tvWoHeadName.getText().toString().trim();
        woNickName = "" + etNickname.getText().toString().trim();
        woBirthday = "" + tvBirthday.getText().toString().trim();
        woPhoneNumber = "" + tvPhoneNumber.getText().toString().trim();
        woNickhosnum = "" + etNickhosnum.getText().toString().trim();
        woLinkPhone = "" + etLinkPhone.getText().toString().trim();
        list1.add(woHeadName);
        list1.add(woNickName);
        list1.add(woBirthday);
        list1.add(woPhoneNumber);
        list1.add(woNickhosnum);
        list1.add(woLinkPhone);
        // Photo slot: the new picture path if one was compressed, otherwise headphoto as text,
        // which matches what list3 stores.
        list1.add("" + (TextUtils.isEmpty(mumPhoto) ? headphoto : mumPhoto));
        //如果修改了以后再返回，提示是否保存数据
        if (list1 == null) {
            if (list3 == null) {
                finish();
            } else {
                exitInfoRemind();
            }
        } else {
            // list3 is null when the user info never loaded, and then any exit prompts.
            if (list3 == null) {
                exitInfoRemind();
            } else {
                // Once loaded, both lists hold seven entries. The first index whose text differs
                // shows the reminder and returns, and finish runs only when the last index also
                // matched. Example: only the nickname was edited, so index 1 differs and the
                // dialog appears without the later entries being checked.
                if (list1.size() == list3.size()) {
                    for (int i = 0; i < list1.size(); i++) {
                        if (!list1.get(i).equals(list3.get(i))) {
                            exitInfoRemind();
                            return;
                        }
                        if (i == list1.size() - 1) {
                            finish();
                        }
                    }
                } else {
                    exitInfoRemind();
                }
            }
        }
    }

    /**
     * 是否退出信息编辑的提醒
     */
    public void exitInfoRemind() {
        // The positive button closes only the dialog and keeps the edits on screen; the negative
        // one finishes the activity without saving.
        MyCustorDialog.Builder builder = new MyCustorDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("修改了信息还未保存，确定\n就这样离开吗?");
        builder.setPositiveButton("留下来", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("离开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    //点击头像的事件
    @OnClick(R.id.iv_wo_head_icon)
    public void ivHeadIconInfo(ImageView view) {
        // Because this activity is passed as the listener, the dialog's choices come back as
        // choosePic or chooseCamera.
        WTXUtils.hideBoard(context, view);
        ChoosePictureDialog choosePictureDialog = new ChoosePictureDialog(context, this);
        choosePictureDialog.setCanceledOnTouchOutside(true);
        choosePictureDialog.show();
    }

    //从相册里选择一张图片
    @Override
    public void choosePic() {
        // Asks for read storage permission first. If granted, it opens the photo picker for one
        // picture, with no camera and an empty preselection, answering with request code 444 in
        // onActivityResult. A refusal does nothing.
        RxPermissionsCustomDialog.showAlertDialog(this, "温馨提示", "需要获取您的存储权限，选择图片更新头像", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new RxPermissionsCustomDialog.DialogCallback() {
                    @Override
                    public void onSuccess() {
                        PhotoPickerIntent intent = new PhotoPickerIntent(NewWoInformationActivity.this);
                        intent.setPhotoCount(1);
                        intent.setShowCamera(false);
                        intent.setPhotoList(new ArrayList<String>());
                        startActivityForResult(intent, 444);
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }


    //点击出生日期的布局
    @OnClick(R.id.parent_baby_birhth_layout)
    public void etBirthdateInfo() {
        // DateUtils.shiftDateChinese formats the picked date into tvBirthday, which uploadUserInfo
        // later sends as the birthday value.
        WTXUtils.hideBoard(context, parentBabyBirhthLayout);
        WheelPickerUtil.showYearMonthDayPicker(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvBirthday.setText(DateUtils.shiftDateChinese(date));
            }
        });
    }

    //保存信息
    @OnClick(R.id.tvSave)
    public void tvInfoEditAction() {
        // The save starts only when isDoubleClick reports no recent tap, on top of the binder's
        // debouncing.
        if (!WTXUtils.isDoubleClick()) {
            uploadUserInfo();
        }
    }

    /**
     * Reads the form, validates it, then posts it; the reply comes back as POST_INFO and continues
     * the save chain in MyInfoHandler.
     */
    private void uploadUserInfo() {
        woHeadName = "" + tvWoHeadName.getText().toString().trim();
        woNickName = "" + etNickname.getText().toString().trim();
        woBirthday = "" + tvBirthday.getText().toString().trim();
        woPhoneNumber = "" + tvPhoneNumber.getText().toString().trim();
        woNickhosnum = "" + etNickhosnum.getText().toString().trim();
        woLinkPhone = "" + etLinkPhone.getText().toString().trim();
        //做输入框各种提示
        if (TextUtils.isEmpty(woHeadName)) {
            ToastUtil.show(getApplicationContext(), "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(woLinkPhone)) {
            ToastUtil.show(getApplicationContext(), "紧急联系人电话不能为空");
            return;
        }
        if (!CommonUtil.isMobileNO(woLinkPhone)) {
            ToastUtil.show(getApplicationContext(), "请输入正确的手机号");
            return;
        }
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "保存中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("name", woHeadName);
            params.put("nickName", woNickName);
            params.put("birthday", woBirthday);
            // mobile comes from tvPhoneNumber, which this screen fills only from the server, so
            // the number is sent back as it was loaded.
            params.put("mobile", woPhoneNumber);
            params.put("bookCode", woNickhosnum);
            params.put("linkManMobile", woLinkPhone);
            // The user id is appended to the path after a slash rather than sent as a parameter.
            NetsUtils.requestPost(NewWoInformationActivity.this, params, Urls.AMEND_USER_INFO + "/" + SPUtil.getUserId(this), mHandler, POST_INFO);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    //打印日期
    public void newD(Date date) {
        // Logs the date as year:month:day; Calendar.MONTH is 0-based, hence the +1.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        LogUtil.d("Calend+==", "Calend+==>" + calendar.get(Calendar.YEAR) + ":" + (calendar.get(Calendar.MONTH) + 1) + ":" + calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Opens a DatePickerDialog preset to today. With isExpected true it writes an expected date
     * into textView and expectedDate; otherwise it writes a birth date into textView and
     * birthDate.
     */
    public void setDate(final boolean isExpected, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        monthOfYear = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int getyear, int monthOfYear, int dayOfMonth) {
                        if (isExpected) {
                            String text = "预产日期  " + getyear + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
                            SpannableString spannable = new SpannableString(text);
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFB8B8B8"));
                            // The span covers characters 0 to 4, the four-character label, so only
                            // the label is drawn grey while the two spaces and the date keep the
                            // view's color.
                            spannable.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            expectedDate = getyear + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
                            textView.setText(spannable);
                            isDone3 = true;

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                            try {
                                sdf.parse(getyear + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            birthDate = getyear + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
                            textView.setText(birthDate);
                            isDone4 = true;
                        }
                    }
                }, year, monthOfYear, dayOfMonth);
        // Expected-date range: from 28 days before today to 300 days after today.
        if (isExpected) {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            c.add(Calendar.DATE, -28);
            long minDate = c.getTimeInMillis();

            Calendar d = Calendar.getInstance();
            d.setTime(new Date());
            d.add(Calendar.DATE, 300);
            long day = d.getTimeInMillis();

            datePickerDialog.getDatePicker().setMinDate(minDate);
            datePickerDialog.getDatePicker().setMaxDate(day);
        } else {
            // Birth-date range: from 60 years before now up to now; adding 0 years leaves d at the
            // current time.
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            c.add(Calendar.YEAR, -60);
            long minDate = c.getTimeInMillis();

            Calendar d = Calendar.getInstance();
            d.setTime(new Date());
            d.add(Calendar.YEAR, 0);
            long day = d.getTimeInMillis();

            datePickerDialog.getDatePicker().setMinDate(minDate);
            datePickerDialog.getDatePicker().setMaxDate(day);
        }
        datePickerDialog.show();
    }

    /**
     * Same as setDate, except that a birth date may reach one year past today and the expected
     * date is not parsed back.
     */
    public void setDate1(final boolean isExpected, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        monthOfYear = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int getyear, int monthOfYear, int dayOfMonth) {
                        if (isExpected) {
                            String text = "预产日期  " + getyear + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
                            SpannableString spannable = new SpannableString(text);
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFB8B8B8"));
                            spannable.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            expectedDate = getyear + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
                            textView.setText(spannable);
                            isDone3 = true;
                        } else {
                            birthDate = getyear + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
                            textView.setText(birthDate);
                            isDone4 = true;
                        }
                    }
                }, year, monthOfYear, dayOfMonth);
        if (isExpected) {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            c.add(Calendar.DATE, -28);
            long minDate = c.getTimeInMillis();

            Calendar d = Calendar.getInstance();
            d.setTime(new Date());
            d.add(Calendar.DATE, 300);
            long day = d.getTimeInMillis();

            datePickerDialog.getDatePicker().setMinDate(minDate);
            datePickerDialog.getDatePicker().setMaxDate(day);
        } else {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            c.add(Calendar.YEAR, -60);
            long minDate = c.getTimeInMillis();

            Calendar d = Calendar.getInstance();
            d.setTime(new Date());
            d.add(Calendar.YEAR, 1);
            long day = d.getTimeInMillis();

            datePickerDialog.getDatePicker().setMinDate(minDate);
            datePickerDialog.getDatePicker().setMaxDate(day);
        }
        datePickerDialog.show();
    }

    //有新头像则上传，否则直接关闭页面
    private void upLoadHeadPic() {
        // A new picture is uploaded only when mumPhoto is set. Otherwise the save chain ends here,
        // and the activity finishes without the quanzi login in register.
        if (!TextUtils.isEmpty(mumPhoto)) {
            if (NetsUtils.isNetWorkConnected(context)) {
                // The user id is appended directly to UPDATE_HEADPIC with no separator; the reply
                // arrives as POST_UPLOADHEADPIC. Without a network the screen stays open after the
                // toast.
                String URL = Urls.UPDATE_HEADPIC + SPUtil.getUserId(context);
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("headpic", mumPhoto);
                NetsUtils.upload(params, URL, mHandler, POST_UPLOADHEADPIC);
            } else {
                ToastUtil.show(NewWoInformationActivity.this, getString(R.string.net_excep_txt));
            }
        } else {
            finish();
        }
    }

    //第二次登录圈子保存信息
    private void register() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "保存中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // uid, hospital, avatar, mobile and yuchanqi come from the UserInfo stored by
            // parseJsonForUserInfo; birthday, name and nickname come from the values just saved by
            // uploadUserInfo.
            final UserInfo userInfo = SPUtil.getCurrentUserInfo(context);
            String avatar_file = userInfo.headpic;
            params.put("uid", userInfo.id + "");
            params.put("hospitalid", userInfo.hospitalId + "");
            params.put("avatar_file", avatar_file);//url
            params.put("birthday", woBirthday);
            params.put("user_name", woHeadName);
            params.put("nick_name", woNickName);
            params.put("mobile", userInfo.tel);
            params.put("yuchanqi", userInfo.yuchanqi);
            // The request is signed with an MD5 digest sent as the mobile_sign query parameter;
            // the reply arrives as QUANZI_LOGIN_CLEAN_COOKIES.
            String mobile_sign = Md5Utils.MD5("YOUR_QUANZI_SIGN_KEY");
            String url = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + mobile_sign;

            NetsUtils.requestPost(context, params, url, mHandler, QUANZI_LOGIN_CLEAN_COOKIES);

        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    @Subscribe
    public void onEventMainThread(AddressInfoBean bean) {
        // Any posted AddressInfoBean refreshes the default address; the event content is not read.
        getAddressData();
    }

    private void getAddressData() {
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> maps = new LinkedHashMap<>();
            maps.put("userId", SPUtil.getUserId(context));
            // Uses the AES request variant; the reply arrives as ADDRESS_LIST_DATA and is parsed
            // by parserAddJson.
            NetsUtils.requestGetAES(this, maps, Urls.NEW_GET_DDRESSLIST, mHandler, ADDRESS_LIST_DATA);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    private List<PayWodeAddBean.DataBean> data;

    private void parserAddJson(String body) {
        //获取服务器返回的地址列表数据
        PayWodeAddBean payWodeAddBean = ParserNetsData.fromJson(body, PayWodeAddBean.class);
        // A status other than 1 leaves tvPlaceName as it was.
        if (payWodeAddBean.getStatus() == 1) {
            data = payWodeAddBean.getData();
            // The whole list is stored through SPUtil before the label is updated.
            SPUtil.setAddressInfo(context, payWodeAddBean);
            // The label shows area followed by address for the first default entry whose area and
            // address are both non-null, then the loop stops. Each entry checked before it clears
            // the label, so with no such entry the label ends empty; an empty list leaves the
            // previous text.
            for (int i = 0; i < data.size(); i++) {
                PayWodeAddBean.DataBean dataBean = data.get(i);
                if (dataBean.isIsDef() && dataBean.getArea() != null && dataBean.getAddress() != null) {
                    tvPlaceName.setText(dataBean.getArea() + dataBean.getAddress());
                    break;
                } else {
                    tvPlaceName.setText("");
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(StatesBean event) {
        // Only state 1 reloads the user info; other states are ignored.
        if (event.getState() == 1) {
            pullData();
        }
    }

    /**
     * 初始化个人信息
     *
     * @param body
     */
    private void parseJsonForUserInfo(String body) {
        // On status 1 both beans are kept in fields and stored through SPUtil, where register
        // later reads the user info. Otherwise a toast reports the failure and the form is left
        // untouched.
        userInfoBean = ParserNetsData.fromJson(body, UserInfoBean.class);
        if (userInfoBean.status == 1) {
            userInfo = userInfoBean.data.userInfo;
            babyInfo = userInfoBean.data.babyInfo;
            SPUtil.setCurrentBabyInfo(this, babyInfo);
            SPUtil.setCurrentUserInfo(this, userInfo);
            initInformation();
        } else {
            ToastUtil.show(getApplicationContext(), "获取信息失败");
        }
    }


    /**
     * 初始化个人信息
     */
    public void initInformation() {
        setUserInfo();//设置个人信息
        // Records an analytics event each time the form is filled from the server.
        MobclickAgent.onEvent(context, "Edit_message_mom");
    }

    private void setUserInfo() {
        if (userInfo != null) {
            WtxImageLoader.getInstance().displayImage(context, userInfo.headpic, iv_wo_head_icon, R.mipmap.home_head_icon);
            // Each field is set only when the server value is non-empty, so an empty value leaves
            // whatever the view already shows.
            if (!TextUtils.isEmpty(userInfo.username))
                tvWoHeadName.setText(userInfo.username);
            if (!TextUtils.isEmpty(userInfo.nickName))
                etNickname.setText(userInfo.nickName);
            if (!TextUtils.isEmpty(userInfo.birthday))
                tvBirthday.setText(userInfo.birthday);
            if (!TextUtils.isEmpty(userInfo.tel))
                tvPhoneNumber.setText(userInfo.tel);
            if (!TextUtils.isEmpty(userInfo.hospitalName))
                tvHospitalName.setText(userInfo.hospitalName);
            if (!TextUtils.isEmpty(userInfo.bookCode))
                etNickhosnum.setText(userInfo.bookCode);
            if (!TextUtils.isEmpty(userInfo.linkManMobile))
                etLinkPhone.setText(userInfo.linkManMobile);
            // A non-empty serialnum locks the hospital row: its text takes the editext_unable
            // color and rlSet05 stops taking clicks. Otherwise the row stays selectable.
            if (TextUtils.isEmpty(userInfo.serialnum)) {
                tvHospitalName.setTextColor(getResources().getColor(R.color.editext_able));
                rlSet05.setClickable(true);
            } else {
                tvHospitalName.setTextColor(getResources().getColor(R.color.editext_unable));
                rlSet05.setClickable(false);
            }
            // Snapshot for backOrKeyDownM, in the same order as list1. It holds the server
            // values, with null read as an empty string.
            list3 = new ArrayList<>();
            list3.add(userInfo.username == null ? "" : userInfo.username);
            list3.add(userInfo.nickName == null ? "" : userInfo.nickName);
            list3.add(userInfo.birthday == null ? "" : userInfo.birthday);
            list3.add(userInfo.tel == null ? "" : userInfo.tel);
            list3.add(userInfo.bookCode == null ? "" : userInfo.bookCode);
            list3.add(userInfo.linkManMobile == null ? "" : userInfo.linkManMobile);
            list3.add("" + headphoto);
        }
    }

    //以下为保存头像到SD卡，完成点击拍照的功能
    @Override
    public void chooseCamera() {
        // Asks for write storage and camera permission; if granted, starts the system camera with
        // request code 333. No output file is given, so the camera returns only a small bitmap in
        // the data extra, which onActivityResult saves and compresses.
        RxPermissionsCustomDialog.showAlertDialog(this, "温馨提示", "需要获取您的存储、相机权限，来更新头像", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                new RxPermissionsCustomDialog.DialogCallback() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, 333);//拍照
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: savePic writes the bitmap from the data extra to a file, which is then
        // compressed. If the intent, extras or bitmap is absent, handling ends quietly.
        if (requestCode == 333) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap bitmap = (Bitmap) extras.get("data");
                if (bitmap != null) {
                    // The picture is saved first and then compressed into getPath(); ignoreBy(100)
                    // leaves files below the 100 KB threshold as they are.
                    String pathshhh = savePic(bitmap);
                    //保存当前的图片到SD卡中，已经保存过了。
                    //压缩图片（多大尺寸）
                    Luban.with(context)
                            .load(pathshhh)
                            .putGear(1)
                            .ignoreBy(100)
                            .setFocusAlpha(false)
                            .setTargetDir(getPath())
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    // Paths that are empty or that end in .gif, in any letter
                                    // case, are excluded from compression.
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().
                                            endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用
                                    Log.e("99999+start", "开始压缩");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    WtxImageLoader.getInstance().displayImage(context, file.getAbsolutePath(), iv_wo_head_icon);
                                    // mumPhoto changes only when compression succeeds, so a failed
                                    // compression keeps any earlier picture for upload.
                                    mumPhoto = file.getAbsolutePath();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    Log.e("99999+field", "压缩失败");
                                }
                            }).launch();    //启动压缩
                }
            }
        }

        // Picker result: the selected photo is compressed the same way as a camera picture.
        if (requestCode == 444) {
            if (data != null && data.getStringArrayListExtra("SELECTED_PHOTOS") != null) {
                getContentResolver();
                try {
                    // Only the first selected path is used; the picker was opened for a single
                    // photo.
                    String pathss = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
                    Luban.with(context)
                            .load(pathss)
                            .putGear(1)
                            .ignoreBy(100)
                            .setFocusAlpha(false)
                            .setTargetDir(getPath())
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().
                                            endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    WtxImageLoader.getInstance().displayImage(context, file.getAbsolutePath(), iv_wo_head_icon);
                                    mumPhoto = file.getAbsolutePath();
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            }).launch();    //启动压缩
                } catch (Exception e) {
                    // Any failure while reading the list or starting compression is only printed,
                    // and the head picture stays unchanged.
                    e.printStackTrace();
                }
            }
        }
    }

    private String getPath() {
        // Compression output goes to an image folder inside the external cache directory. mkdirs
        // returns false when the folder already exists, and the path is returned either way.
        String path = context.getExternalCacheDir().getPath() + "/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    private String fileName;

    private String savePic(Bitmap b) {
        // Writes the bitmap as a full-quality JPEG named after the current time to the second, so
        // two captures within the same second share one file name; the media scanner is then told
        // about the file.
        String path = this.getExternalCacheDir().toString();
        Date date = new Date(System.currentTimeMillis());
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        fileName = sdf.format(date);
        File file = new File(path, fileName + ".JPEG");
        try {
            OutputStream os = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 100, os);
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Static, with a WeakReference, so that queued replies do not keep a finished activity alive;
     * once the activity is collected, messages are dropped. Parsing and toasts use the static
     * context field.
     */
    static class MyInfoHandler extends Handler {
        private final WeakReference<NewWoInformationActivity> weakReference;

        public MyInfoHandler(NewWoInformationActivity mActivity) {
            weakReference = new WeakReference<NewWoInformationActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference == null || weakReference.get() == null || msg == null) {
                return;
            }
            switch (msg.what) {
                case ADDRESS_LIST_DATA://获取服务器返回的地址列表数据
                    String bodyAdd = msg.obj + "";
                    Log.e("wodeaddMsg", bodyAdd);
                    // checkoutData must accept the body before it is parsed; the progress dialog
                    // is dismissed whatever the outcome.
                    if (ParserNetsData.checkoutData(context, bodyAdd)) {
                        String bodyJsonData = ParserNetsData.parser(context, bodyAdd);
                        if (!TextUtils.isEmpty(bodyJsonData)) {
                            weakReference.get().parserAddJson(bodyJsonData);//获取地址列表数据
                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                case GET_USERINFO://2  获取个人信息
                    String body1 = msg.obj + "";
                    // Parsing errors are only printed, so a bad reply leaves the form unfilled and
                    // list3 unchanged.
                    try {
                        String bodyJsonData = ParserNetsData.parser(context, body1);
                        if (!TextUtils.isEmpty(bodyJsonData)) {
                            weakReference.get().parseJsonForUserInfo(bodyJsonData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;
                case POST_INFO://3
                    String m_Info = msg.obj + "";
                    try {
                        String bodyJsonData = ParserNetsData.parser(context, m_Info);
                        ResponseBean responseBean = ParserNetsData.fromJson(bodyJsonData, ResponseBean.class);
                        if (responseBean != null) {
                            // Only msg "success" continues with upLoadHeadPic; a parsed reply with
                            // any other msg ends silently. The progress dialog is dismissed at the
                            // end of this case either way, and register shows it again if the
                            // chain gets that far.
                            if ("success".equals(responseBean.msg)) {
                                weakReference.get().upLoadHeadPic();//上传头像
                            }
                        } else {//保存失败
                            // A body that parses to no ResponseBean shows the failure toast and
                            // leaves the screen open.
                            CustomProgress.dismissDia();
                            ToastUtil.showShortToast(context, "信息保存失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;
                case POST_UPLOADHEADPIC://上传头像
                    String m_upLoadHeadPic = msg.obj + "";
                    try {
                        String bodyJsonData = ParserNetsData.parser(context, m_upLoadHeadPic);
                        if (!TextUtils.isEmpty(bodyJsonData)) {
                            LoginResult loginResult = ParserNetsData.fromJson(bodyJsonData, LoginResult.class);
                            // State 1 moves on to the quanzi login in register. No progress dialog
                            // is open at this point, because the POST_INFO case already dismissed
                            // it.
                            if (loginResult.getState() == 1) {
                                weakReference.get().register();//登录圈子
                            } else {
                                ToastUtil.showShortToast(context, "信息保存失败");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case QUANZI_LOGIN_CLEAN_COOKIES://圈子第二次登录

                    String mStringCleanCookies = msg.obj + "";
                    try {
                        String bodyJsonData = ParserNetsData.parser(context, mStringCleanCookies);
                        if (!TextUtils.isEmpty(bodyJsonData)) {
                            JSONObject object = new JSONObject(bodyJsonData);
                            // getInt throws if errno is absent, and the catch only prints it.
                            // errno 1 removes the stored Cookie, confirms the save and closes the
                            // screen; other values keep the screen open with a failure toast.
                            int errno = object.getInt("errno");
                            if (errno == 1) {
                                SPUtils.remove(context, "Cookie"); //删除Cookie
                                ToastUtil.showShortToast(context, "信息保存成功");
                                weakReference.get().finish();
                            } else {
                                ToastUtil.showShortToast(context, "信息保存失败");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;
            }

        }
    }

    /**
     * Builds display options that show errorPicId for an empty URI and on failure, cache in memory
     * and on disk, honor EXIF orientation and decode at exact size in ARGB_8888.
     */
    public DisplayImageOptions setImage(int errorPicId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(errorPicId)
                .showImageOnFail(errorPicId)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        return options;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen loses the foreground, for example when the
        // picker, the camera or another screen opens.
        hideKeyBoard();
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise nothing happens.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Nothing to set up here, because mHandler is created in its field initializer.
     */
    @Override
    public void initHandler() {

    }
}
