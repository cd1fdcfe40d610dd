/*
 * Collects a question (title, content, category tag and up to nine photos) and publishes it to the
 * server, either directly or after a WeChat payment. onCreate picks one of two modes. A doctor
 * question from a "doctor" JSON extra is always paid, with its price taken from the doctor's first
 * service. A general question can be free or paid, with its price taken from preferences. Submit
 * passes a tag check, a four-second guard and a login check, then goes straight to submitData or
 * through payForQuestion, message 104, wxPaySDK and the WebPayStatus event before submitData.
 * Publishing reports back as message 1011. picList ends in an "add" sentinel while it holds fewer
 * than nine photos.
 */
package cn.obnovio.weitaixin.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.TagBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.askdoc.WebViewActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.adapter.AskQuestionCheckAdapter;
import cn.obnovio.weitaixin.ui.main.adapter.PhotoEditAdapter;
import cn.obnovio.weitaixin.ui.main.bean.PhpResultBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DoctorZhuYeBean;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.FlowRadioGroup;
import cn.obnovio.weitaixin.widget.PhotoPreview;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.PhotoPickerIntent;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AskQuesActivity extends BaseActivity {

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.list_photos)
    RecyclerView recyclerView;
    /**
     * mHandler receives the pay-info (104) and publish (1011) replies. The tag reply goes to the
     * inherited handler created in initHandler.
     */
    private Context mContext;
    private Handler mHandler;

    private PhotoEditAdapter adapter;
    @Bind(R.id.pay_ask)
    TextView payAsk;
    @Bind(R.id.tv_free_ask)
    TextView tvFreeAsk;
    @Bind(R.id.tv_pay_ask)
    TextView tvPayAsk;
    @Bind(R.id.pay_info_layout)
    LinearLayout payInfoLayout;

    /**
     * Time of the last accepted submit in milliseconds. It starts at 0, so the first submit always
     * passes the four-second guard.
     */
    private long DOUBLE_CLICK_TIME = 0;

    private final int GET_TAG = 1001;
    @Bind(R.id.radioGroup)
    FlowRadioGroup radioGroup;
    /**
     * Id of the chosen question category. It is set by the radio group or the flexbox tag adapter,
     * whichever changed last. Submit is refused while it is empty, and it is sent as tag_id.
     */
    private String tagId;
    /**
     * Photo paths in display order, followed by the "add" sentinel whenever there are fewer than
     * nine. The grid adapter renders the sentinel as the add tile.
     */
    private ArrayList<String> picList = new ArrayList<>();

    private boolean isPayAsk = false;//是否支付问题

    private boolean isDoctorAsk = false;//是否医生问题

    /**
     * Kept as a string because it is both shown in payAsk and sent unchanged as payAmount.
     */
    private String wdPrice;//问题价格

    //医生信息
    @Bind(R.id.img_doctor_head)
    CircleImageView imgDoctorHead;
    @Bind(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @Bind(R.id.tv_doctor_dec)
    TextView tvDoctorDec;
    @Bind(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @Bind(R.id.rl_doctor)
    RelativeLayout rlDoctor;
    @Bind(R.id.ll_question_type)
    LinearLayout llQuestionType;
    @Bind(R.id.ll_question_fs)
    LinearLayout llQuestionFs;
    @Bind(R.id.rlv_tag)
    RecyclerView rlvTag;
    @Bind(R.id.tv_income)
    TextView tvIncome;
    @Bind(R.id.iv_ask_point)
    ImageView ivAskPoint;
    @Bind(R.id.tv_txt_num)
    TextView tvTxtNum;

    private AskQuestionCheckAdapter askQuestionCheckAdapter;

    private String title;
    private String content;


    /**
     * 用于记录请求服务器成功的订单id
     */
    private int orderId = 0;

    /**
     * 是否正在支付
     */
    private boolean isPaying = false;

    /**
     * Starts the tag request. Its reply is posted to handler, so initHandler must already have
     * created handler by the time this runs.
     */
    @Override
    public void initData() {
        getTag();
    }

    /**
     * Shared with askQuestionCheckAdapter. Selection flags are written into these beans, and each
     * successful tag reply appends to the list.
     */
    private List<TagBean.ReslutBean> beanList = new ArrayList<>();

    /**
     * 医生信息
     */
    private DoctorZhuYeBean.ResultBean resultBeanResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_ques);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        mContext = this;
        // The saved price is only a starting value, because doctor mode overwrites it and general
        // mode falls back to 5.00 when it is empty.
        wdPrice = SPUtils.getString(mContext, "wd_price", "");
        //获取传递过来的医生信息
        String doctorJson = getIntent().getStringExtra("doctor");
        // A non-null result selects doctor mode, and every later doctor_id field and isDirect flag
        // depends on this field.
        resultBeanResult = ParserNetsData.fromJson(doctorJson, DoctorZhuYeBean.ResultBean.class);//设置信息
        if (resultBeanResult != null) {
            // Doctor mode forces a paid question and hides llQuestionFs, which holds the free/paid
            // toggles, so isPayAsk cannot be switched back to false.
            isPayAsk = true;
            isDoctorAsk = true;
            // "##.##" keeps at most two decimals and drops trailing zeros: a price of 12.5 becomes
            // "12.5", 20.0 becomes "20", and 9.999 rounds to "10". Only the first service in the
            // list is used.
            DecimalFormat df = new DecimalFormat("##.##");
            wdPrice = df.format(resultBeanResult.getService_list().get(0).getQuick_question_price());
            //显示医生问答
            llQuestionFs.setVisibility(View.GONE);
            rlDoctor.setVisibility(View.VISIBLE);
            payInfoLayout.setVisibility(View.VISIBLE);
            WtxImageLoader.getInstance().displayImage(context, resultBeanResult.getHeadpic(), imgDoctorHead, R.mipmap.doctor_defult_bg);
            tvDoctorName.setText(resultBeanResult.getUser_name());
            tvDoctorDec.setText(resultBeanResult.getJob_title() + "\t\t" + resultBeanResult.getWork_time());
            // Level 0 gets an extra leading label segment. Every other level shows only hospital
            // and department.
            if (resultBeanResult.getHospital_level() == 0) {
                tvDoctorInfo.setText("三甲|" + resultBeanResult.getHospital() + "|" + resultBeanResult.getDepartment());
            } else {
                tvDoctorInfo.setText(resultBeanResult.getHospital() + "|" + resultBeanResult.getDepartment());
            }
        } else {
            //显示万能问答
            if (TextUtils.isEmpty(wdPrice)) {
                wdPrice = "5.00";
            }
            // General mode starts as a free question, with the price panel hidden until tv_pay_ask
            // sets isPayAsk.
            llQuestionType.setVisibility(View.VISIBLE);
            rlDoctor.setVisibility(View.GONE);
            payInfoLayout.setVisibility(View.GONE);
        }

        initViews();
        initHandlers();


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each RadioButton's tag holds the category id that initHandler stored when it
                // created the button, so the checked button's tag becomes tagId.
                tagId = findViewById(group.getCheckedRadioButtonId()).getTag().toString();
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void initViews() {
        FlexboxLayoutManager flexBoxManager = new FlexboxLayoutManager(this);
        flexBoxManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
        flexBoxManager.setFlexWrap(FlexWrap.WRAP);//设置是否换行
        flexBoxManager.setAlignItems(AlignItems.CENTER);//设置项目对齐方式
        flexBoxManager.setJustifyContent(JustifyContent.FLEX_START);//设置主轴对齐方式
        rlvTag.setLayoutManager(flexBoxManager);
        askQuestionCheckAdapter = new AskQuestionCheckAdapter(this, beanList);
        rlvTag.setAdapter(askQuestionCheckAdapter);
        // Keeps a single selection: only the tapped position is flagged and recorded as tagId,
        // every other bean is cleared, and the whole list is pushed back to the adapter.
        askQuestionCheckAdapter.setSetPosition(new AskQuestionCheckAdapter.setPosition() {
            @Override
            public void setPosition(TagBean.ReslutBean bean, int position) {
                for (int i = 0; i < beanList.size(); i++) {
                    if (i == position) {
                        tagId = beanList.get(i).getId();
                        beanList.get(i).setIsSel(true);
                    } else
                        beanList.get(i).setIsSel(false);
                }
                askQuestionCheckAdapter.setBeanList(beanList);
            }
        });
        //图片适配器
        adapter = new PhotoEditAdapter(mContext);
        // Four photo tiles per row, so a full set of nine photos fills three rows.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The grid starts with only the add tile.
        picList.clear();
        picList.add("add");
        adapter.setData(picList);
        payAsk.setText("￥" + wdPrice);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object item, int position) {
                // An empty item is ignored. The sentinel opens the picker preloaded with the
                // current photos, with nine as the maximum and result code 2001. Any other item
                // opens a preview at the tapped position without a delete button.
                if (TextUtils.isEmpty(item.toString())) {
                    return;
                } else if (item.toString().equals("add")) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setPhotoCount(9);//选择照片最大数
                    intent.setShowCamera(true);//是否显示拍照
                    // deleteAdd removes the sentinel from a copy, so picList keeps it if the
                    // picker is cancelled. A picker result replaces the list in onActivityResult.
                    intent.setPhotoList(deleteAdd(new ArrayList<>(picList)));
                    startActivityForResult(intent, 2001);
                } else {
                    PhotoPreview.builder()
                            .setPhotos(picList)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(AskQuesActivity.this, 567);
                }

            }

        });
        adapter.setListener(new PhotoEditAdapter.DeleteListener() {
            @Override
            public void delete(int i) {
                // Removes by index, then brings the add tile back if the count is below nine. For
                // example, deleting one of nine photos leaves eight, and the sentinel is appended
                // after them.
                picList.remove(i);
                if (picList.size() < 9)
                    AddAddTag(picList);
                adapter.setData(picList);
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // csContent holds the text as it was before each edit. afterTextChanged uses it
                // for the counter and for the length check.
                csContent = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > MAX_LENGTH) {
                    ToastUtil.show(getApplicationContext(), "最多自能输入" + MAX_LENGTH + "字");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows MAX_LENGTH minus the captured length over a literal "/500".
                // Changing MAX_LENGTH does not change that denominator.
                tvTxtNum.setText(MAX_LENGTH - csContent.length() + "/500");
                if (csContent.length() > MAX_LENGTH) {
                    ToastUtil.show(AskQuesActivity.this, "最多自能输入" + MAX_LENGTH + "字");
                    //截取 500 字
                    String string = s.toString().substring(0, MAX_LENGTH);
                    etContent.setText(string);
                    etContent.setSelection(MAX_LENGTH);
                }
            }
        });
        // Opens the question help page in WebViewActivity, passing a title and a URL as extras.
        ivAskPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title_name", "问答说明");
                intent.putExtra("web_view_url", "https://help.example/answer/index.html");
                startActivity(intent);
            }
        });

    }

    @SuppressLint("HandlerLeak")
    private void initHandlers() {
        // Created without a Looper argument inside onCreate's call chain, so it handles messages
        // on the thread that built it, the UI thread. That is why both network replies can touch
        // views directly.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Status 1 hands the order to WeChat pay. Any other status, or a reply that
                    // fails the check, clears the paying state and re-enables submit so the user
                    // can try again.
                    case 104://支付信息回调
                        try {
                            // Concatenating with "" turns a null obj into the text "null" instead
                            // of throwing.
                            String msgObj = "" + msg.obj;
                            if (ParserNetsData.checkoutData(mContext, msgObj)) {
                                String msgObj1 = ParserNetsData.parser(mContext, msgObj);
                                WeichatPayInfoBean weichatPayInfoBean = ParserNetsData.fromJson(msgObj1, WeichatPayInfoBean.class);
                                if (weichatPayInfoBean != null && weichatPayInfoBean.getStatus() == 1) {
                                    wxPaySDK(weichatPayInfoBean.getData());
                                } else { // 获取支付信息失败
                                    isPaying = false;
                                    CustomProgress.dismissDia();
                                    submit.setClickable(true);
                                    Toast.makeText(mContext, "获取支付信息失败", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                isPaying = false;
                                CustomProgress.dismissDia();
                                submit.setClickable(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    // Publish result for both the text-only and the photo paths. Success needs
                    // status 1 and the message "SUCCESS". Unless WTXUtils.isHuaWei returns true,
                    // it opens QuesActivity with type 1, the new answer id and the content, and
                    // then always closes this screen. Any other status re-enables submit and shows
                    // the server's message.
                    case 1011:
                        if (CustomProgress.isDialogShow())
                            CustomProgress.dismissDia();
                        try {
                            String msgObj = "" + msg.obj;
                            if (ParserNetsData.checkoutData(mContext, msgObj)) {
                                msgObj = ParserNetsData.parser(mContext, msgObj);
                                if (!TextUtils.isEmpty(msgObj)) {
                                    PhpResultBean bean = ParserNetsData.fromJson(msgObj, PhpResultBean.class);
                                    if (bean.getStatus() == 1 && bean.getMsg().equals("SUCCESS")) {
                                        ToastUtil.show(mContext, "发布成功");
                                        if (!WTXUtils.isHuaWei()) {
                                            Intent intent = new Intent(mContext, QuesActivity.class);
                                            intent.putExtra("type", 1);
                                            intent.putExtra("answerId", bean.getData().getId());
                                            intent.putExtra("content", content);
                                            mContext.startActivity(intent);
                                        }
                                        finishAndHideKey();
                                    } else {
                                        submit.setClickable(true);
                                        ToastUtil.show(mContext, bean.getMsg());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }
        };
    }

    /**
     * Removes the first "add" entry and returns the same list it was given, which is changed in
     * place. Callers pass a copy so picList keeps its sentinel.
     */
    private ArrayList<String> deleteAdd(ArrayList<String> list) {
        if (list.contains("add"))
            list.remove("add");

        return list;
    }

    /**
     * Appends the sentinel only when it is absent, which keeps at most one "add" entry at the end
     * of the list.
     */
    private ArrayList<String> AddAddTag(ArrayList<String> list) {
        if (!list.contains("add"))
            list.add("add");
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker (2001) is handled. A non-empty selection replaces the
        // whole list: three photos give [p1, p2, p3, "add"], and nine give nine paths with no add
        // tile. An empty selection leaves picList as it was.
        if (resultCode == RESULT_OK && requestCode == 2001) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && photos.size() > 0) {
                    picList.clear();
                    picList.addAll(photos);
                    if (picList.size() < 9)
                        AddAddTag(picList);
                    adapter.setData(picList);
                }
            }
        }

    }

    @Override
    public void setMyContentView() {
    }

    @OnClick({R.id.re_back, R.id.submit, R.id.tv_free_ask, R.id.tv_pay_ask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                MobclickAgent.onEvent(mContext, "cwkj_yhapp_00007");
                finishAndHideKey();
                break;
            case R.id.submit:
                // The tag check runs before the double-click guard, so a click rejected for a
                // missing tag does not use up the four-second window.
                if (TextUtils.isEmpty(tagId)) {
                    ToastUtil.show(this, "请选择问题分类");
                    return;
                }

                // Any click more than 4000 ms after the last accepted one is accepted. For
                // example, accepted at 1000, ignored at 3500, accepted at 5001. The window is used
                // up even if the title check that follows fails.
                long curTime = System.currentTimeMillis();
                if ((curTime - DOUBLE_CLICK_TIME) > 4 * 1000) {//防止快速两次点击
                    DOUBLE_CLICK_TIME = curTime;
                } else {
                    return;
                }
                // An empty stored user id means not logged in. The login screen then opens with
                // request code 901, and nothing is submitted.
                if (!TextUtils.isEmpty(SPUtil.getUserId(this))) {
                    //埋点统计
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00006");
                    if (isPayAsk) {
                        payForQuestion();
                    } else {
                        submitData();
                    }
                } else {
                    gotoLogin();
                }
                break;
            // The free and paid buttons swap backgrounds and text colours, show or hide the price
            // panel, and set isPayAsk, which decides the submit route.
            case R.id.tv_free_ask:
                isPayAsk = false;
                payInfoLayout.setVisibility(View.GONE);
                tvPayAsk.setBackgroundResource(R.drawable.corner_ask_ques_aray);
                tvPayAsk.setTextColor(getResources().getColor(R.color.font_color));
                tvFreeAsk.setBackgroundResource(R.drawable.corner_34_e5ebff);
                tvFreeAsk.setTextColor(getResources().getColor(R.color.tag_blue_qaz));
                break;
            case R.id.tv_pay_ask:
                isPayAsk = true;
                payInfoLayout.setVisibility(View.VISIBLE);
                tvFreeAsk.setBackgroundResource(R.drawable.corner_ask_ques_aray);
                tvFreeAsk.setTextColor(getResources().getColor(R.color.font_color));
                tvPayAsk.setBackgroundResource(R.drawable.corner_34_e5ebff);
                tvPayAsk.setTextColor(getResources().getColor(R.color.tag_blue_qaz));
                break;
        }
    }

    private void finishAndHideKey() {
        CommonUtil.closeKeybord(etContent, mContext);
        this.finish();
    }

    /**
     * Counts characters as Java string length, the same unit that substring and setSelection use
     * in the watcher.
     */
    int MAX_LENGTH = 500;
    private CharSequence csContent;

    /**
     * Publishes the question. Title and content are stored in fields because dealDataMap reads
     * them, including the later call inside addPics. A size above 1 means at least one real photo,
     * because the sentinel is present whenever there are fewer than nine.
     */
    private void submitData() {
        title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show(mContext, "问题标题6～问题标题6～50字");
            return;
        }
        // A title proceeds only when its trimmed length is greater than 6 and at most 50. For
        // example, a 6-character title gets the range toast and a 7-character one continues.
        if (6 < title.length() && title.length() <= 50) {
            content = etContent.getText().toString().trim();
            if (NetsUtils.isNetWorkConnected(AskQuesActivity.this)) {
                CustomProgress.show(AskQuesActivity.this, "发布中...", false, null);
                LinkedHashMap<String, String> dataMap = dealDataMap();
                if (picList.size() > 1) {
                    // The sentinel is removed from a copy before upload, so picList keeps it for
                    // a second try after a failed publish. addPics waits for the compression, so
                    // it runs off the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            addPics(deleteAdd(new ArrayList<>(picList)));
                        }
                    }).start();
                } else {

                    // The text-only publish uses the map built just above, which also carries
                    // order_id after a payment.
                    NetsUtils.requestPost(AskQuesActivity.this, dataMap, Urls.PHP + "/publish/", mHandler, 1011);
                }
            } else {
                ToastUtil.show(mContext, getString(R.string.net_excep_txt));
            }
        } else {
            ToastUtil.show(mContext, "问题标题6～50字");
        }
    }

    //添加图片进入
    private void addPics(ArrayList<String> picList) {
        // If compression throws, the map stays empty and the publish still goes out with no
        // images.
        final IdentityHashMap<String, String> map = new IdentityHashMap<String, String>();
        try {
            // Luban's get() compresses in the calling thread and returns the files, so this runs
            // on the worker thread started in submitData. The predicate keeps empty paths and .gif
            // files out of compression.
            List<File> files = Luban.with(mContext).load(picList)
                    .putGear(1)                     // 设置压缩档次
                    .ignoreBy(100)                  // 忽略不压缩图片的大小
                    .setFocusAlpha(false)
                    .setTargetDir(getPath())        // 设置压缩后文件存储位置
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }).get();
            // Each returned file adds one "img[]" entry holding its absolute path.
            for (File file : files) {
                // IdentityHashMap 按引用比较键，每张图片需要新的键实例
                map.put(new String("img[]"), file.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both the photo and text-only paths post their result to 1011. The upload starts back
        // on the UI thread, where its task's handler has a looper.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NetsUtils.uploadImgPhp(mContext, dealDataMap(), map, Urls.PHP + "/publish/", mHandler, 1011);
            }
        });
    }

    /**
     * Returns the app's external cache directory followed by "/image/". mkdirs creates it when
     * missing and returns false when it already exists, and the same path is returned in both
     * cases.
     */
    private String getPath() {
        String path = mContext.getExternalCacheDir().getPath() + "/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Builds the publish form in insertion order: user_id, title, content, tag_id, then doctor_id
     * in doctor mode and order_id after a completed payment. The sign is computed from the entries
     * already added and is put in last, so any field added after it is not covered.
     */
    private LinkedHashMap<String, String> dealDataMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("user_id", SPUtil.getUserId(this));
        map.put("title", title);
        map.put("content", content);
        map.put("tag_id", tagId);
        if (resultBeanResult != null)
            map.put("doctor_id", resultBeanResult.getDoctor_id() + "");
        //支付的情况添加order_id一起提交
        if (isPayAsk && orderId > 0) {
            map.put("order_id", orderId + "");
        }
        map.put("sign", WTXUtils.getSignUp(map));
        return map;
    }

    //付费问题支付
    private void payForQuestion() {
        // Applies the same title rules as submitData, but payment happens first. The order is
        // created with the user id, the formatted price and, for doctor questions, isDirect. The
        // reply arrives as message 104.
        title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show(mContext, "请输入标题");
            return;
        }
        if (6 < title.length() && title.length() <= 50) {
            if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                CustomProgress.show(mContext, "支付中...", false, null);
                // While isPaying is set, submit stays disabled. It is re-enabled by a failed
                // pay-info response, a missing or too old WeChat, the pay result event, or
                // onResume.
                isPaying = true;
                submit.setClickable(false);
                LinkedHashMap<String, String> dataMap = new LinkedHashMap<String, String>();
                dataMap.put("userId", SPUtil.getUserId(mContext));
                dataMap.put("payAmount", wdPrice);
                if (isDoctorAsk) {
                    dataMap.put("isDirect", "1");//医生直问
                }
                NetsUtils.requestPost(mContext, dataMap, Urls.URL_QWZ + "/service/createAnswerService", mHandler, 104);
            } else {
                gotoLogin();
            }
        } else {
            ToastUtil.show(mContext, "问题标题6～50字");
        }
    }

    private void gotoLogin() {
        // Opens the login screen with request code 901. onActivityResult here acts only on code
        // 2001.
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivityForResult(intent, 901);
    }

    /**
     * 微信支付
     */
    private void wxPaySDK(WeichatPayInfoBean.DataBean data) {
        // Checks that WeChat is installed and supports payment before sending the request. Either
        // failed check clears the paying state, closes the progress dialog and re-enables submit,
        // the same reset the 104 failure branch does.
        try {
            String appID = data.getAppId();
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, appID, false);
            api.registerApp(appID);
            if (!api.isWXAppInstalled()) {
                ToastUtil.show(mContext, "请安装微信应用");
                isPaying = false;
                CustomProgress.dismissDia();
                submit.setClickable(true);
                return;
            }
            if (api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
                isPaying = false;
                CustomProgress.dismissDia();
                submit.setClickable(true);
                ToastUtil.show(mContext, "当前版本不支持支付功能!");
                return;
            }

            // The order id is stored before the pay request is sent, so the publish after a
            // successful payment includes order_id.
            orderId = data.getOrderId();
            PayReq request = new PayReq();
            request.appId = data.getAppId();
            request.partnerId = data.getPartnerId();
            request.prepayId = data.getPrePayId();
            request.nonceStr = data.getNoncestr();
            request.timeStamp = data.getTimestamp();
            request.packageValue = data.getPackageField();
            request.sign = data.getSign();
            // The app id is saved under "appid" in preferences before the request is sent.
            SPUtils.putString(mContext, "appid", data.getAppId());
            api.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
            isPaying = false;
        }
    }

    /**
     * EventBus回调接收
     */
    @Subscribe
    public void onEventMainThread(WebPayStatus webPayStatus) {
        isPaying = false;
        CustomProgress.dismissDia();
        if (webPayStatus.getCode() == -1) {//微信回调
            ToastUtil.show(mContext, "支付失败,请重新支付");
            submit.setClickable(true);
        } else if (webPayStatus.getCode() == 0) {
            ToastUtil.show(mContext, "支付成功,支付成功");
            // Publishing happens only after payment succeeds. submitData re-validates the title,
            // so a title changed while paying can still stop it. Submit is freed first, so a
            // publish that cannot go ahead can be tried again (it pays again).
            submit.setClickable(true);
            submitData();
        } else if (webPayStatus.getCode() == -2) {
            submit.setClickable(true);
            ToastUtil.show(mContext, "微信支付取消,请重新支付");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPaying) {
            CustomProgress.dismissDia();
            submit.setClickable(true);
        }
    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_TAG://获取问答标签
                        try {
                            String msgObj = "" + msg.obj;
                            msgObj = ParserNetsData.parser(context, msgObj);
                            log("-------msgObj" + msgObj);
                            if (!TextUtils.isEmpty(msgObj)) {
                                TagBean tagBean = ParserNetsData.fromJson(msgObj, TagBean.class);
                                if (tagBean != null && tagBean.getStatus() == 1) {
                                    beanList.addAll(tagBean.getReslut());

                                    askQuestionCheckAdapter.setBeanList(beanList);
                                    for (TagBean.ReslutBean reslutBean : tagBean.getReslut()) {
                                        RadioButton radioButton = new RadioButton(context);
                                        radioButton.setText(reslutBean.getTitle());
                                        radioButton.setTag(reslutBean.getId());
                                        radioButton.setTextColor(context.getResources().getColorStateList(R.color.bg_check_text_color));
                                        radioButton.setButtonDrawable(0);
                                        radioButton.setBackground(getResources().getDrawable(R.drawable.bg_shape_check_tag));
                                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                                                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                                        // Margins are raw pixel values: 20 left and right, 12 top
                                        // and bottom.
                                        layoutParams.setMargins(20, 12, 20, 12);
                                        radioButton.setLayoutParams(layoutParams);
                                        radioButton.setGravity(Gravity.CENTER);
                                        radioGroup.addView(radioButton);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Sends the user id and the stored CURRENT_STAGE value (0 if absent) as type. Without a
     * network connection it only shows a toast, so no tags load and submit stays blocked by the
     * empty tagId.
     */
    private void getTag() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(context));
            map.put("type", SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) + "");
            NetsUtils.requestGetAES(context, map, Urls.URL_CMS + "/cms/video/articleTagList", handler, GET_TAG);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 判断是否存在问号，空格或换行
     *
     * @param str 源字符串
     */
    public static boolean isSpecialChar(String str) {
        // Matches a space, an ASCII or full-width question mark, a newline, a carriage return or a
        // tab. find returns true at the first match anywhere, so "a b" gives true and "ab" gives
        // false.
        String regEx = "[ ?？]|\n|\r|\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }
}
