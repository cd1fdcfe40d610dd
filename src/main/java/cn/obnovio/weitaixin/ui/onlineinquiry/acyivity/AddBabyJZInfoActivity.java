/*
 * Lets the user add a mother or a baby as a patient. When whereform is 112, it instead fills in
 * only the allergy and medical history of a patient whose details arrive as intent extras and stay
 * read-only. onCreate reads the extras and shapes the form. onViewClicked handles the form's taps,
 * checks the visible fields in a fixed order, then calls either saveRecord, a multipart upload
 * with an optional head photo, or saveBingShiRecord, a plain post keyed by patientId. Both replies
 * reach handler as message 102, which closes the screen on code 0 or clears isAdding so saving can
 * be retried.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.ChoosePictureDialog;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.JiuZhenRenBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.JiuZhenRenSaveBean;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.ImageTool;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.PhotoPickerIntent;

import com.bigkoo.pickerview.TimePickerView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 添加就诊人信息
 */
public class AddBabyJZInfoActivity extends BaseActivity implements ChoosePictureDialog.Listener {
    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.iv_baby_head_icon)
    CircleImageView ivBabyHeadIcon;
    @Bind(R.id.tv_mami_orbaby)
    TextView tvMamiOrbaby;
    @Bind(R.id.rl_weiz_use)
    RelativeLayout rlWeizUse;
    @Bind(R.id.rl_head_img)
    RelativeLayout rlHeadImg;
    @Bind(R.id.et_baby_nick_name)
    EditText etBabyNickName;
    @Bind(R.id.tv_baby_sexg)
    TextView tvBabySexg;
    @Bind(R.id.tv_baby_sexb)
    TextView tvBabySexb;
    @Bind(R.id.rl_baby_xingbie)
    RelativeLayout rlBabyXingbie;
    @Bind(R.id.tv_mami_yuchanqi)
    TextView tvMamiYuchanqi;
    @Bind(R.id.ll_yuchanqi)
    LinearLayout llYuchanqi;
    @Bind(R.id.tv_baby_birth_register)
    TextView tvBabyBirthRegister;
    @Bind(R.id.tv_guominshi)
    TextView tvGuominshi;
    @Bind(R.id.et_words_inputgms)
    EditText etWordsInputgms;
    @Bind(R.id.tv_input_countnum)
    TextView tvInputCountnum;
    @Bind(R.id.rl_have_gms)
    RelativeLayout rlHaveGms;
    @Bind(R.id.tv_bingshi)
    TextView tvBingshi;
    @Bind(R.id.et_words_inputbs)
    EditText etWordsInputbs;
    @Bind(R.id.tv_input_count)
    TextView tvInputCount;
    @Bind(R.id.rl_have_bs)
    RelativeLayout rlHaveBs;
    @Bind(R.id.baby_info_layout)
    LinearLayout babyInfoLayout;
    @Bind(R.id.ll_xs_layout)
    LinearLayout llXsLayout;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv_nicheng)
    TextView tvNicheng;

    /**
     * Only compared with "男" in onCreate to pick which sex label to show. The value sent on save
     * comes from sex, not from this string.
     */
    private String babysex;
    /**
     * Both passed dates are only shown on screen in read-only mode. Saving reads the text of the
     * date views instead of these fields.
     */
    private String birthday;
    private String duedata;
    public static Bitmap mumPhoto;
    /**
     * Target of saveRecord's multipart upload, built from the shared base URL.
     */
    public String jzraddurl = Urls.URL_QWZ + "/counselling/add/patient";
    /**
     * Target of saveBingShiRecord's post, used only in read-only mode.
     */
    public String gmsaddurl = Urls.URL_QWZ + "/counselling/complete/patient";
    /**
     * Also sent unchanged as patientType. Any value other than 0 takes the baby branches
     * throughout.
     */
    private int chanorer;//0 添加妈妈，1，添加宝宝
    /**
     * 112, which is also the default when the extra is missing, switches the screen to read-only
     * completion. In that mode, avatar, sex and date taps do nothing, and save posts only the two
     * histories.
     */
    private int whereform;
    //添加宝宝带过来的header 如果没有就是默认头像
    private String jiuzheader;
    //添加宝宝带过来的昵称
    private String nickname;
    //过敏史
    private int guomingshi;
    //病史
    private int bingshi;
    /**
     * Read only by saveBingShiRecord. The add flows never use it, so it may be null there.
     */
    private String patientId;
    //性别（0=男=小王子，1=女=小公主）
    private int sex;

    /**
     * Set to this in onCreate. The input filter and the handler both read it, so neither may run
     * before onCreate.
     */
    private Context context;
    /**
     * Shared by both history inputs. Returning null keeps the typed or pasted text. Returning ""
     * drops the whole inserted chunk, not just the emoji, because the pattern is searched across
     * all of source. For example, pasting a sentence that ends in one emoji inserts nothing and
     * shows the toast.
     */
    InputFilter inputFilter = new InputFilter() {
        //表情符号
        Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!pattern.matcher(source).find()) {
                return null;
            }
            ToastUtil.show(context, "不支持输入表情");
            return "";

        }
    };
    //是否处于有过敏史的状态
    private boolean issletorgms = true;
    //是否处于有病史的状态
    private boolean issletorbs = true;
    /**
     * Set before a save request goes out and cleared only when the reply fails, so a second tap
     * cannot send a duplicate. After a success the screen finishes with the flag still set.
     */
    private boolean isAdding = false;

    /**
     * 选择的头像图片压缩后的路径
     */
    private String photoPath;

    /**
     * Reads all launch extras first, then fills titles, labels and visibility according to
     * chanorer, and in read-only mode also the passed values. The history inputs get their filters
     * last, whichever branch ran.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_baby_jzinfo);
        context = this;
        // Binding must follow setContentView, since every bound id has to exist in the layout
        // already.
        ButterKnife.bind(this);
        tv1.setVisibility(View.VISIBLE);
        // A missing whereform extra falls back to 112, so a launch without it opens in read-only
        // mode.
        whereform = getIntent().getIntExtra("whereform", 112);
        chanorer = getIntent().getIntExtra("chanorer", 0);
        jiuzheader = getIntent().getStringExtra("jiuzheader");
        nickname = getIntent().getStringExtra("nickname");
        duedata = getIntent().getStringExtra("duedata");
        birthday = getIntent().getStringExtra("birthday");
        babysex = getIntent().getStringExtra("babysex");
        patientId = getIntent().getStringExtra("patientId");
        if (chanorer == 0) {
            titleText.setText("添加妈妈");
            tvMamiOrbaby.setText("妈妈头像");
            tvNicheng.setText("妈妈昵称");
            rlBabyXingbie.setVisibility(View.GONE);
            llYuchanqi.setVisibility(View.VISIBLE);
            if (whereform == 112) {
                WtxImageLoader.getInstance().displayImage(context, jiuzheader, ivBabyHeadIcon, R.mipmap.img_defult_mamu);
                etBabyNickName.setHint("");
                etBabyNickName.setText(nickname);
                // Clearing both focus flags stops taps from focusing the field or raising the
                // keyboard, so the passed nickname cannot be edited.
                etBabyNickName.setFocusable(false);
                etBabyNickName.setFocusableInTouchMode(false);
                // A missing date extra gives null, which leaves the date view empty.
                tvMamiYuchanqi.setText(duedata);
                tvBabyBirthRegister.setText(birthday);
            } else {
                etBabyNickName.setHint("点击填写妈妈昵称");
            }
        } else {
            if (whereform == 112) {
                rlBabyXingbie.setVisibility(View.VISIBLE);
                llYuchanqi.setVisibility(View.GONE);
                titleText.setText("添加宝宝");
                tvMamiOrbaby.setText("宝宝头像");
                tvNicheng.setText("宝宝昵称");
                WtxImageLoader.getInstance().displayImage(context, jiuzheader, ivBabyHeadIcon, R.mipmap.img_def_baby);
                etBabyNickName.setText(nickname);
                // Any babysex other than "男", including a missing extra, shows the girl label.
                // Only the labels change here; the sex field stays 0, and this mode never sends
                // it.
                if ("男".equals(babysex)) {
                    tvBabySexb.setText("小王子");
                    tvBabySexg.setTextColor(context.getResources().getColor(R.color.leftandright));
                    tvBabySexb.setTextColor(context.getResources().getColor(R.color.babyxingbie));
                } else {
                    tvBabySexg.setText("小公主");
                    tvBabySexg.setTextColor(context.getResources().getColor(R.color.babyxingbie));
                    tvBabySexb.setTextColor(context.getResources().getColor(R.color.leftandright));
                }
                tvBabyBirthRegister.setText(birthday);
                etBabyNickName.setText(nickname);
                etBabyNickName.setFocusable(false);
                etBabyNickName.setFocusableInTouchMode(false);
            } else {
                rlBabyXingbie.setVisibility(View.VISIBLE);
                llYuchanqi.setVisibility(View.GONE);
                titleText.setText("添加宝宝");
                tvMamiOrbaby.setText("宝宝头像");
                tvNicheng.setText("宝宝昵称");
                etBabyNickName.setHint("点击填写宝宝昵称");
            }
        }
        // setFilters replaces any filters set in the layout with the emoji check plus a 500-char
        // cap, the same limit the n/500 counters display.
        etWordsInputbs.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(500)});
        etWordsInputgms.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(500)});
    }

    @Override
    public void initHandler() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void setMyContentView() {

    }

    /**
     * One handler for all nine bound taps, told apart by view id. In read-only mode the avatar,
     * sex and date cases do nothing, so only back, save and the two history choosers respond.
     */
    @OnClick({R.id.back, R.id.tv_guominshi, R.id.tv_bingshi, R.id.tvSave, R.id.tv_mami_yuchanqi, R.id.tv_baby_birth_register, R.id.tv_baby_sexg, R.id.tv_baby_sexb, R.id.iv_baby_head_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.iv_baby_head_icon:
                if (whereform == 112) {
                    //不能修改
                } else {
                    //选择头像
                    WTXUtils.hideBoard(context, view);
                    ChoosePictureDialog dialog = new ChoosePictureDialog(context, this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
                break;
            case R.id.tvSave:
                // The analytics event is logged on every save tap, before any check, so failed
                // attempts are counted too.
                MobclickAgent.onEvent(context, "liuyan_zixun_savemb");
                //保存
                if (whereform == 112) {
                    if (TextUtils.isEmpty(tvGuominshi.getText().toString().trim())) {
                        ToastUtil.show(this, "请点击填写过敏史");
                        return;
                    }
                    // Shows the input for a claimed allergy again and keeps its counter in step,
                    // so the user can see what is missing before the empty check below.
                    if ("有过敏史".equals(tvGuominshi.getText().toString().trim())) {
                        rlHaveGms.setVisibility(View.VISIBLE);
                        etWordsInputgms.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // The counter shows the current length over the cap; for example,
                                // 37 characters gives 37/500.
                                tvInputCountnum.setText(etWordsInputgms.getText().length() + "/500");
                            }
                        });
                        // Trimming means an input of only spaces counts as empty.
                        if (TextUtils.isEmpty(etWordsInputgms.getText().toString().trim())) {
                            ToastUtil.show(context, "请填写过敏原");
                            return;
                        }
                    } else {
                        rlHaveGms.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(tvBingshi.getText().toString().trim())) {
                        ToastUtil.show(this, "请点击填写病史");
                        return;
                    }
                    if ("有病史".equals(tvBingshi.getText().toString().trim())) {
                        rlHaveBs.setVisibility(View.VISIBLE);
                        etWordsInputbs.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                tvInputCount.setText(etWordsInputbs.getText().length() + "/500");
                            }
                        });
                        if (TextUtils.isEmpty(etWordsInputbs.getText().toString().trim())) {
                            ToastUtil.show(context, "请填写病史");
                            return;
                        }
                    } else {
                        rlHaveBs.setVisibility(View.GONE);
                    }
                    // A tap that the helper flags as a double click is ignored. This mode checks
                    // it in addition to isAdding, while the add mode below relies on isAdding
                    // alone.
                    if (WTXUtils.isDoubleClick()) {

                    } else {
                        if (!isAdding) {
                            isAdding = true;
                            //完善过敏史和病史
                            saveBingShiRecord();
                        }
                    }
                } else {
                    // Add mode checks, in order: the nickname, then the due date for a mother or
                    // the sex for a baby, then the birth date, then the two histories as in
                    // read-only mode.
                    if (TextUtils.isEmpty(etBabyNickName.getText().toString().trim())) {
                        ToastUtil.show(this, "请点击填写昵称");
                        return;
                    }
                    // Visibility is reset to match chanorer before the check that depends on it.
                    if (chanorer == 0) {
                        rlBabyXingbie.setVisibility(View.GONE);
                        llYuchanqi.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(tvMamiYuchanqi.getText().toString().trim())) {
                            ToastUtil.show(this, "请点击选择预产期");
                            return;
                        }
                    } else {
                        rlBabyXingbie.setVisibility(View.VISIBLE);
                        llYuchanqi.setVisibility(View.GONE);
                        // Fails only while both sex labels are empty. Tapping either option writes
                        // its label, so one tap is enough to pass.
                        if (TextUtils.isEmpty(tvBabySexg.getText().toString().trim()) && TextUtils.isEmpty(tvBabySexb.getText().toString().trim())) {
                            ToastUtil.show(this, "请点击选择宝宝性别");
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(tvBabyBirthRegister.getText().toString().trim())) {
                        ToastUtil.show(this, "请点击选择出生日期");
                        return;
                    }
                    if (TextUtils.isEmpty(tvGuominshi.getText().toString().trim())) {
                        ToastUtil.show(this, "请点击填写过敏史");
                        return;
                    }
                    if ("有过敏史".equals(tvGuominshi.getText().toString().trim())) {
                        rlHaveGms.setVisibility(View.VISIBLE);
                        etWordsInputgms.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                tvInputCountnum.setText(etWordsInputgms.getText().length() + "/500");
                            }
                        });
                        if (TextUtils.isEmpty(etWordsInputgms.getText().toString().trim())) {
                            ToastUtil.show(context, "请填写过敏原");
                            return;
                        }
                    } else {
                        rlHaveGms.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(tvBingshi.getText().toString().trim())) {
                        ToastUtil.show(this, "请点击填写病史");
                        return;
                    }
                    if ("有病史".equals(tvBingshi.getText().toString().trim())) {
                        rlHaveBs.setVisibility(View.VISIBLE);
                        etWordsInputbs.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                tvInputCount.setText(etWordsInputbs.getText().length() + "/500");
                            }
                        });
                        if (TextUtils.isEmpty(etWordsInputbs.getText().toString().trim())) {
                            ToastUtil.show(context, "请填写病史");
                            return;
                        }
                    } else {
                        rlHaveBs.setVisibility(View.GONE);
                    }
                    // isAdding alone blocks a second request until the first reply fails.
                    if (!isAdding) {
                        isAdding = true;
                        saveRecord();
                    }
                }
                break;
            case R.id.tv_baby_sexb:
                if (whereform == 112) {
                    //不能修改
                } else {
                    WTXUtils.hideBoard(context, view);
                    tvBabySexb.setText("小王子");
                    tvBabySexg.setTextColor(context.getResources().getColor(R.color.leftandright));
                    tvBabySexb.setTextColor(context.getResources().getColor(R.color.babyxingbie));
                    // 0 is the boy value that saveRecord sends for a baby. The boy label is
                    // written and highlighted, and the girl label is dimmed.
                    sex = 0;
                }
                break;
            case R.id.tv_baby_sexg:
                if (whereform == 112) {
                    //不能修改
                } else {
                    WTXUtils.hideBoard(context, view);
                    tvBabySexg.setText("小公主");
                    tvBabySexg.setTextColor(context.getResources().getColor(R.color.babyxingbie));
                    tvBabySexb.setTextColor(context.getResources().getColor(R.color.leftandright));
                    // 1 is the girl value sent as sex. The highlight is swapped the other way.
                    sex = 1;
                }
                break;
            case R.id.tv_baby_birth_register:
                if (whereform == 112) {
                    //不能修改
                } else {
                    WTXUtils.hideBoard(context, view);
                    // The chosen date is formatted by DateUtils.shiftDate and kept only as the
                    // view's text, which setLinkedHashMap reads back as birthDay.
                    WheelPickerUtil.showYearMonthDayPickerControl(AddBabyJZInfoActivity.this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            //修改出生日期
                            tvBabyBirthRegister.setText(DateUtils.shiftDate(date));
                        }
                    });
                }
                break;
            case R.id.tv_mami_yuchanqi:
                if (whereform == 112) {
                    //不能修改
                } else {
                    WTXUtils.hideBoard(context, view);
                    WheelPickerUtil.showYearMonthDayPicker(AddBabyJZInfoActivity.this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Kept only as text, as with the birth date, and read back as dueDate
                            // for a mother.
                            tvMamiYuchanqi.setText(DateUtils.shiftDate(date));
                        }
                    });
                }
                break;
            case R.id.tv_guominshi:
                // 1 opens the chooser for allergy, and 2 opens it for medical history.
                showBingShiDialog(1);
                break;
            case R.id.tv_bingshi:
                showBingShiDialog(2);
                break;
        }
    }

    /**
     * 添加妈妈 或者宝宝信息
     */
    private void saveRecord() {
        // The progress dialog cannot be cancelled and is closed by the handler's 102 case,
        // whatever the outcome.
        CustomProgress.show(AddBabyJZInfoActivity.this, "", false, null);
        LinkedHashMap<String, String> photoMap = new LinkedHashMap<>();
        // headFile is only added once Luban has finished and set photoPath. A save made before
        // that, or without a picked photo, uploads no head image.
        if (!TextUtils.isEmpty(photoPath)) {
            photoMap.put("headFile", photoPath);
        }
        // The reply comes back on handler with what 102.
        NetsUtils.upload2(context, setLinkedHashMap(), photoMap, jzraddurl, handler, 102);
    }

    /**
     * Builds the form fields in insertion order. For example, a mother with no allergy but a
     * history gives patientType=0, nickName, birthDay, isAllergy=0, medicalHistory=1,
     * medicalHistoryDescribe, dueDate, userId. A baby sends sex in place of dueDate.
     */
    private LinkedHashMap<String, String> setLinkedHashMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("patientType", chanorer + "");
        // The nickname is sent as typed, untrimmed, unlike the dates and descriptions.
        map.put("nickName", etBabyNickName.getText().toString());
        map.put("birthDay", tvBabyBirthRegister.getText().toString().trim());
        // guomingshi and bingshi stay 0 until a dialog row sets them, and a description is sent
        // only when its flag is 1. Text left in a hidden input after choosing "none" is therefore
        // not sent.
        map.put("isAllergy", guomingshi + "");
        if (guomingshi == 1) {
            map.put("allergyDescribe", etWordsInputgms.getText().toString().trim());
        }
        map.put("medicalHistory", bingshi + "");
        if (bingshi == 1) {
            map.put("medicalHistoryDescribe", etWordsInputbs.getText().toString().trim());
        }
        //妈妈传预产期，宝宝传性别 0-小王子 1-小公主
        if (chanorer == 0) {
            map.put("dueDate", tvMamiYuchanqi.getText().toString().trim());
        } else {
            map.put("sex", sex + "");
        }
        map.put("userId", SPUtil.getUserId(context));
        return map;
    }

    /**
     * 保存病史和过敏史
     */
    private void saveBingShiRecord() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("isAllergy", guomingshi + "");
            if (guomingshi == 1) {
                map.put("allergyDescribe", etWordsInputgms.getText().toString().trim());
            }
            map.put("medicalHistory", bingshi + "");
            if (bingshi == 1) {
                map.put("medicalHistoryDescribe", etWordsInputbs.getText().toString().trim());
            }
            // patientId names the existing patient to update and comes only from the launch
            // intent.
            map.put("patientId", patientId);
            // Uses what 102 like saveRecord, so both saves share one reply branch.
            NetsUtils.requestPost(context, map, gmsaddurl, handler, 102);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity, and its messages are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                case 101:
                    try {
                        String result = msg.obj + "";
                        String BackResult = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(BackResult)) {
                            JiuZhenRenBean bean = ParserNetsData.fromJson(BackResult, JiuZhenRenBean.class);
                            if (bean.getResult() != null) {
                                bean.getResult().size();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Closes the progress dialog first, so it goes away on success, failure and
                // exception alike.
                case 102:
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }
                    try {
                        String result = msg.obj + "";
                        String BackResult = ParserNetsData.parser(context, result);
                        Log.e("TAG", "handleMessage: " + BackResult);
                        if (!TextUtils.isEmpty(BackResult)) {
                            JiuZhenRenSaveBean bean = ParserNetsData.fromJson(BackResult, JiuZhenRenSaveBean.class);
                            // Only a parsed bean with code 0 counts as saved. A null bean, any
                            // other code, or an empty parse result all re-enable saving.
                            if (bean != null && bean.getCode() == 0) {
                                //保存成功
                                ToastUtil.show(context, "信息保存成功");
                                finish();
                            } else {
                                isAdding = false;
                                ToastUtil.show(context, "信息保存失败");
                            }
                        } else {
                            isAdding = false;
                            ToastUtil.show(context, "信息保存失败");
                        }
                    } catch (Exception e) {
                        // An exception while parsing also re-enables saving, but shows no toast.
                        isAdding = false;
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 选择病史
     *
     * @param where 1 选择过敏史，2 选择病史
     */
    private void showBingShiDialog(int where) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(context, R.style.Dialog);
        final View dialogView = inflater.inflate(R.layout.jiuzhenren_bingshi, null);
        dialog.addContentView(dialogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        ViewGroup.LayoutParams layoutParams = win.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.show();
        TextView t1 = (TextView) dialogView.findViewById(R.id.tv_nobingtype);
        TextView t2 = (TextView) dialogView.findViewById(R.id.tv_bingtype);
        RelativeLayout ll1 = (RelativeLayout) dialogView.findViewById(R.id.rl_has_bingshi);
        ImageView iv1 = (ImageView) dialogView.findViewById(R.id.iv_bingshi);
        RelativeLayout ll2 = (RelativeLayout) dialogView.findViewById(R.id.rl_wubingshi);
        ImageView iv2 = (ImageView) dialogView.findViewById(R.id.iv_wubingshi);
        if (1 == where) {
            t2.setText("有过敏史");
            t1.setText("无过敏史");
            // An empty label, meaning nothing has been chosen yet, leaves both markers unselected.
            // Otherwise the marker of the current choice is pre-selected.
            if (!TextUtils.isEmpty(tvGuominshi.getText().toString().trim())) {
                if (tvGuominshi.getText().toString().trim().equals("有过敏史")) {
                    iv1.setSelected(true);
                    iv2.setSelected(false);
                } else {
                    iv1.setSelected(false);
                    iv2.setSelected(true);
                }
            }
        } else {
            t2.setText("有病史");
            t1.setText("无病史");
            if (!TextUtils.isEmpty(tvBingshi.getText().toString().trim())) {
                if (tvBingshi.getText().toString().trim().equals("有病史")) {
                    iv1.setSelected(true);
                    iv2.setSelected(false);
                } else {
                    iv1.setSelected(false);
                    iv2.setSelected(true);
                }
            }
        }
        // Choosing "has" sets the flag to 1 and reveals the text input with its counter. Any text
        // already in the input is kept.
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (1 == where) {
                    tvGuominshi.setText("有过敏史");
                    if ("有过敏史".equals(tvGuominshi.getText().toString().trim())) {
                        guomingshi = 1;
                        rlHaveGms.setVisibility(View.VISIBLE);
                        etWordsInputgms.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                tvInputCountnum.setText(etWordsInputgms.getText().length() + "/500");
                            }
                        });
                    } else {
                        rlHaveGms.setVisibility(View.GONE);
                    }
                } else {
                    tvBingshi.setText("有病史");
                    if ("有病史".equals(tvBingshi.getText().toString().trim())) {
                        bingshi = 1;
                        rlHaveBs.setVisibility(View.VISIBLE);
                        etWordsInputbs.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                tvInputCount.setText(etWordsInputbs.getText().length() + "/500");
                            }
                        });
                    } else {
                        rlHaveBs.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Choosing "none" sets the flag to 0 and hides the input. Its text stays in the view but
        // is no longer checked or sent.
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (1 == where) {
                    tvGuominshi.setText("无过敏史");
                    guomingshi = 0;
                    rlHaveGms.setVisibility(View.GONE);
                } else {
                    tvBingshi.setText("无病史");
                    bingshi = 0;
                    rlHaveBs.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 333 is the camera capture started by chooseCamera, and 444 is the picker started by
     * choosePic. Both paths show the image at once, then compress a file copy with Luban in the
     * background and store the result in photoPath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 333:
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // With no output location given, the camera returns only a small bitmap under
                    // the "data" extra, which is what this reads.
                    Bitmap photo = (Bitmap) bundle.get("data");
                    if (photo != null) {
                        // The bitmap is shrunk by ImageTool and shown. It is then written to a PNG
                        // file by savePic, so Luban has a file path to work on.
                        Bitmap compressed = ImageTool.compressBitmap(photo, context);
                        ivBabyHeadIcon.setImageBitmap(compressed);
                        // With ignoreBy(100), Luban leaves files under 100 KB uncompressed. Output
                        // goes to the cache folder from getPath.
                        final String path = savePic(compressed);
                        // 这里进行我们的luban压缩
                        Luban.with(context)
                                .load(path)
                                .putGear(1)
                                .ignoreBy(100)
                                .setFocusAlpha(false)
                                .setTargetDir(getPath())
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        // Skips empty paths and GIFs, matched by suffix without
                                        // regard to case; for example, "a.GIF" lowercases to
                                        // "a.gif" and is skipped.
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        Log.e("99999+start", "开始压缩");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        Log.e("99999+success", file.getAbsolutePath());
                                        // photoPath is set here, asynchronously, and is what
                                        // saveRecord later uploads as headFile.
                                        photoPath = file.getAbsolutePath();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure photoPath keeps its previous value, so a save
                                        // uploads the earlier photo or none.
                                        Log.e("99999+field", "压缩失败");
                                    }
                                }).launch();
                    }
                }
                break;
            case 444:
                if (data != null && data.getStringArrayListExtra("SELECTED_PHOTOS") != null) {
                    try {
                        // Only the first selected path is used. An empty list throws on get(0),
                        // which the catch below absorbs, leaving the avatar and photoPath
                        // unchanged.
                        WtxImageLoader.getInstance().displayImage(context, data.getStringArrayListExtra("SELECTED_PHOTOS").get(0), ivBabyHeadIcon, R.mipmap.img_def_baby);
                        String path = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
                        // 这里进行我们的luban压缩
                        Luban.with(context)
                                .load(path)
                                .putGear(1)
                                .ignoreBy(100)
                                .setFocusAlpha(false)
                                .setTargetDir(getPath())
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        Log.e("99999+start", "开始压缩");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        Log.e("99999+success", file.getAbsolutePath());
                                        photoPath = file.getAbsolutePath();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("99999+field", "压缩失败");
                                    }
                                }).launch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the bitmap as a PNG under /sdcard/myImage/, named from the current local time to the
     * second, and returns that path. PNG is lossless, so the quality argument of 100 has no
     * effect. If the file cannot be opened, the error is only logged and the path is still
     * returned.
     */
    private String savePic(Bitmap b) {
        String path = "/sdcard/myImage/";
        File folder = new File(path);
        // The mkdirs result is ignored, since an already existing folder is the normal case.
        folder.mkdirs();
        DateFormat df = new DateFormat();
        Calendar c = Calendar.getInstance(Locale.CHINA);
        CharSequence charSequence = df.format("yyyyMMdd_hhmmss", c);
        String name = charSequence + ".png";
        String fileName = path + name;
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(fileName);
            b.compress(Bitmap.CompressFormat.PNG, 100, fout);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields set by bind in onCreate.
        ButterKnife.unbind(this);
    }

    /**
     * Returns the "image" folder under the external cache that serves as Luban's output directory.
     * mkdirs returns false when the folder already exists, so both branches return the same path.
     */
    private String getPath() {
        String path = context.getExternalCacheDir().getPath() + "/image/";
        if (new File(path).mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Listener callback from ChoosePictureDialog. It asks for read-storage permission. When that
     * is granted and storage is mounted, it opens the picker for a single photo without a camera
     * entry, and the result comes back as 444.
     */
    @Override
    public void choosePic() {
        @SuppressLint("CheckResult")
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Any refusal ends with a toast, and no picker opens.
                if (aBoolean) {
                    String state = Environment.getExternalStorageState();
                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        PhotoPickerIntent intent = new PhotoPickerIntent(AddBabyJZInfoActivity.this);
                        intent.setPhotoCount(1);
                        intent.setShowCamera(false);
                        // An empty list is passed, so no photo starts out selected.
                        intent.setPhotoList(new ArrayList<String>());
                        startActivityForResult(intent, 444);
                    } else {
                        ToastUtil.show(AddBabyJZInfoActivity.this, "请确认已经插入SD卡");
                    }
                } else {
                    ToastUtil.show(AddBabyJZInfoActivity.this, "你没有授权相机权限");
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Listener callback from ChoosePictureDialog. It asks for write-storage and camera permission
     * together. RxPermissions emits a single true only when both are granted, and only then does
     * the system camera start with request code 333.
     */
    @Override
    public void chooseCamera() {
        @SuppressLint("CheckResult")
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // No output Uri is passed, so the camera hands back a thumbnail in the result
                    // extras, which onActivityResult reads.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 333);
                } else {
                    ToastUtil.show(AddBabyJZInfoActivity.this, "你没有授权相机权限或存储权限");
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
