/*
 * Lets the user create or edit a baby growth record: title, height, weight, date, remark text and
 * up to 40 photos, with optional sharing to a chosen circle, anonymously if wanted. `onCreate`
 * binds views and reads intent extras. It then either logs in to the circle service or loads the
 * circle list, and every network reply comes back to `mHandler` under its own message code. Three
 * parallel lists track the photo grid: `dataList` feeds the adapter, `uploadImgList` holds the
 * matching paths or addresses, and `delList` collects ids of server pictures the user dropped.
 * Saving validates the form, deletes dropped pictures, compresses new ones off the UI thread and
 * posts everything with reply code 1011.
 */
package cn.obnovio.weitaixin.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import cn.obnovio.weitaixin.event.GrowthRecordEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.checkmodel.model.UploadImageInfo;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.FullyGridLayoutManager;
import cn.obnovio.weitaixin.ui.main.adapter.GrowthRecordEditAdapter;
import cn.obnovio.weitaixin.ui.main.bean.BaseResultBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordInfoBean;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiTypeBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.PhotoPreview;
import cn.obnovio.weitaixin.widget.RxPermissionsCustomDialog;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.ImageCaptureManager;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.PhotoPickerIntent;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class GrowthRecordEditActivity extends BaseActivity {
    private ImageCaptureManager captureManager;
    /**
     * Ids of pictures already stored on the server that no longer appear in `uploadImgList`. On
     * save they are joined and sent to the delete endpoint.
     */
    ArrayList<Integer> delList = new ArrayList<>();

    /**
     * Adapter items for the photo grid. While fewer than 40 entries exist, the last item is the
     * add-photo placeholder from `getLastAddImage`.
     */
    private ArrayList<UploadImageInfo> dataList = new ArrayList<>();

    /**
     * Paths or server addresses of the photos shown, in the same order as the real photos in
     * `dataList`. It never holds the placeholder, so delete and preview positions must index both
     * lists alike.
     */
    private ArrayList<String> uploadImgList = new ArrayList<>();

    private ArrayList<String> imgList = new ArrayList<>(); //选中图片路径的列表

    @Bind(R.id.ll_parent)
    LinearLayout parentLl;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.et_height)
    EditText heightEt;
    @Bind(R.id.et_weight)
    EditText weightEt;
    @Bind(R.id.tv_date)
    TextView dateTv;
    @Bind(R.id.et_words_input)
    EditText inputEt;
    @Bind(R.id.tv_input_count)
    TextView countTv;
    @Bind(R.id.grid_photos)
    RecyclerView recyclerView;
    @Bind(R.id.tv_back_qx)
    TextView tv_back_qx;
    private GrowthRecordEditAdapter growthrecordeditAdapter;
    private Context mContext;
    private Handler mHandler;
    private GrowthRecordInfoBean infoBean;
    /**
     * Request code for the multi-photo picker; its result is handled with `dealAll` set to true.
     */
    public static final int RESULT_LOAD_IMAGE = 1020;
    @Bind(R.id.et_baobao_title)
    EditText et_baobao_title;
    //分享到圈子布局
    @Bind(R.id.rl_slected_quanzi)
    RelativeLayout rl_slected_quanzi;
    //圈子类型分类列表
    @Bind(R.id.rl_slected_type)
    RelativeLayout rl_slected_type;
    //匿名分享布局
    @Bind(R.id.rl_share_niming)
    RelativeLayout rl_share_niming;
    @Bind(R.id.tv_slect)
    TextView tv_slect;
    @Bind(R.id.iv_slected_quanzi)
    ImageView iv_slected_quanzi;
    @Bind(R.id.iv_share_niming)
    ImageView iv_share_niming;
    /**
     * Whether the record is shared to a circle. It starts true, is switched by tapping the share
     * row, and is forced false when `sharequanzi` is 112.
     */
    private boolean isSlected = true;
    /**
     * Inverted anonymity flag: true means anonymous sharing is currently off, so the next tap
     * turns it on.
     */
    private boolean isSwich = true;

    //圈子列表
    private List<QuanZiTypeBean.RsmBean.DataBean> typeBeanList;
    /**
     * Sent as the `anony` parameter: 1 for anonymous, 0 otherwise.
     */
    private int niMingorNo = 0;
    /**
     * Group id of the selected circle. It stays null until the circle list loads or the user picks
     * one, and the save click refuses to share while it is null.
     */
    private String share_type_id;
    /**
     * Circle names and, in `typeListquanid`, their group ids. Both are filled in the order of
     * `typeBeanList`, so one index selects the same circle in all three lists.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    private ArrayList<String> typeListquanid = new ArrayList<>();//圈子id

    private String userid;
    /**
     * Quality value taken from the picker result, defaulting to 1.
     */
    private int qingxidu;

    /**
     * Message code for the circle-list reply.
     */
    public static final int TYPE_LIST_HANDLER = 1125;

    /**
     * Session values returned by the circle login and also persisted in preferences; later
     * requests read the persisted copies.
     */
    private String yme__user_login;
    private String yme__Session;
    /**
     * Mode passed by the caller, defaulting to 113. A value of 112 hides all sharing rows. After a
     * successful save, 111 posts event 3 and any other value posts event 1.
     */
    private int sharequanzi;
    private String bannerType = "0";
    public boolean isTake = false;
    private String sendName = "妈妈";

    /**
     * The order of setup matters. `initHandlers` must run before `register` or `LoadTypeQuanZi`,
     * because their replies are posted to `mHandler`. `initDatas` may add photos, so it runs after
     * the adapter is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_record_edit);
        ButterKnife.bind(this);
        userid = getIntent().getStringExtra("userid");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("sendName"))) {
            sendName = getIntent().getStringExtra("sendName");
        }
        mContext = this;
        captureManager = new ImageCaptureManager(this);
        tvTitle.setText("宝宝成长记录");
        tvSave.setText("发布");
        tvSave.setVisibility(View.VISIBLE);
        // The usual back arrow is hidden; the cancel text at `tv_back_qx` closes the screen
        // instead.
        rlBack.setVisibility(View.GONE);
        tv_back_qx.setVisibility(View.VISIBLE);
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the limit of 300, for example "12/300" after
                // twelve characters are typed.
                countTv.setText(inputEt.getText().length() + "/300");
            }
        });
        //添加一个添加图片的占位项
        if (dataList == null || dataList.size() == 0) {
            // A new record starts with only the placeholder, so the grid shows a single add tile.
            dataList.add(getLastAddImage());
        }

        // Removes the tapped photo from both `dataList` and `uploadImgList` at the same position.
        // It then re-adds the placeholder if none is left, which happens when the grid was full at
        // 40 photos.
        growthrecordeditAdapter = new GrowthRecordEditAdapter(mContext, dataList, new GrowthRecordEditAdapter.DeleteListener() {
            @Override
            public void delete(View view, int position) {
                //集合内部移除对应的图片
                dataList.remove(position);
                uploadImgList.remove(position);
                //判断集合内部是否有添加按钮
                boolean b = ifHasRemoveExtraImg();
                if (!b) {
                    dataList.add(getLastAddImage());
                }
                growthrecordeditAdapter.notifyDataSetChanged();
            }
        });
        // Four columns. Nested scrolling is turned off so the grid scrolls with the page rather
        // than on its own.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(growthrecordeditAdapter);
        initDatas();
        initHandlers();
        // 点击图片，预览大图
        growthrecordeditAdapter.setPhotoDetailListener(new GrowthRecordEditAdapter.photoDetailListener() {

            // The preview gets the path list and can delete items. It returns with request and
            // result code 567, and `onActivityResult` rebuilds the grid from the list it sends
            // back.
            @Override
            public void click(View view, int position) {
                // 预览图片
                PhotoPreview.builder()
                        .setPhotos(uploadImgList)
                        .setCurrentItem(position)
                        .setShowDeleteButton(true)
                        .start(GrowthRecordEditActivity.this,567);
            }
        });
        //账号没有登陆过，自动登录圈子
        if (TextUtils.isEmpty(SPUtils.getString(mContext, "Cookie", ""))) {
            // An empty stored cookie means no circle session yet. The login reply arrives as
            // message 1, and a successful reply then loads the circle list.
            register(1);
        } else {
            //已经登录
            LoadTypeQuanZi();
        }
    }

    /**
     * Reads the caller's extras. `infoBean` switches the screen to edit mode, `isBaby` opens the
     * picker at once, and `isTake` adds a photo already taken.
     */
    private void initDatas() {
        isBaby = getIntent().getBooleanExtra("isBaby", false);
        isTake = getIntent().getBooleanExtra("isTake", false);
        infoBean = getIntent().getParcelableExtra("data");//修改时传入的record对象
        sharequanzi = getIntent().getIntExtra("sharequanzi", 113);
        // When a date is passed it is shown and stays fixed, because the date click is ignored
        // while `specialDate` is set.
        specialDate = getIntent().getStringExtra("date");
        if (TextUtils.isEmpty(getIntent().getStringExtra("bannerType"))) {
            bannerType = "0";
        } else {
            bannerType = getIntent().getStringExtra("bannerType");
        }
        if (TextUtils.isEmpty(specialDate)) {
            // Defaults to today, formatted by `DateUtils.shiftDate`.
            dateTv.setText(DateUtils.shiftDate(new Date()));
        } else {
            dateTv.setText(specialDate);
        }

        if (infoBean != null) {//修改
            et_baobao_title.setText(infoBean.getTitle());
            heightEt.setText(infoBean.getHeight());
            weightEt.setText(infoBean.getWeight());
            // Keeps only the part before the first space of the stored time, so "<date> 00:00:00"
            // becomes "<date>".
            dateTv.setText(infoBean.getCreateTime().split(" ")[0]);
            inputEt.setText(infoBean.getRemark());
            //显示已选图片
            dataList.clear();
            for (GrowthRecordInfoBean.PicturesBean record : infoBean.getPictures()) {
                UploadImageInfo uploadImageInfo = new UploadImageInfo();
                uploadImageInfo.setcAttachmentUrl(record.getAdress());
                uploadImageInfo.setAttachmentUrl(record.getAdress());
                uploadImageInfo.setId("" + record.getId());
                dataList.add(uploadImageInfo);
                uploadImgList.add(record.getAdress());
            }
            if (dataList.size() < 40) {
                dataList.add(getLastAddImage());
            }
            growthrecordeditAdapter.notifyDataSetChanged();
        }
        if (isBaby) {
            // Opens the picker with nothing preselected, once storage permission is granted.
            changeUploadBBPicture(new ArrayList<String>());
        }
        if (isTake) {
            String imgPath = getIntent().getStringExtra("imgPath");
            dealResultData(imgPath);
        }
    }

    /**
     * Handles four reply codes: 1 for circle login, 1011 for the save, 1234 for picture deletion
     * and `TYPE_LIST_HANDLER` for the circle list. Replies arrive on the UI thread, so views can
     * be updated here.
     */
    @SuppressLint("HandlerLeak")
    public void initHandlers() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        try {
                            // Concatenation turns a null reply into the text "null", which the
                            // parser then has to reject.
                            String ret = msg.obj + "";
                            String parser = ParserNetsData.parser(GrowthRecordEditActivity.this, ret);
                            if (!TextUtils.isEmpty(parser)) {
                                JSONObject jsonObject = new JSONObject(parser);
                                int errno = jsonObject.getInt("errno");
                                // An `errno` of 1 means the login succeeded. The cookie is stored
                                // as "yme__user_login=<login>;yme__Session=<session>", and both
                                // parts are also kept under their own keys.
                                if (errno == 1) {
                                    JSONObject tel = jsonObject.getJSONObject("rsm");
                                    yme__Session = tel.getString("yme__Session");
                                    yme__user_login = tel.getString("yme__user_login");

                                    String yme__user_login_cookie = "yme__user_login=" + yme__user_login;
                                    String yme__session_cookie = ";yme__Session=" + yme__Session;
                                    SPUtils.putString(GrowthRecordEditActivity.this, "Cookie", (yme__user_login_cookie + yme__session_cookie));

                                    SPUtils.putString(GrowthRecordEditActivity.this, "yme__user_login", yme__user_login);
                                    SPUtils.putString(GrowthRecordEditActivity.this, "yme__Session", yme__Session);
                                    //未取得Cookie时重新登录圈子
                                    if (TextUtils.isEmpty(SPUtils.getString(GrowthRecordEditActivity.this, "Cookie", ""))) {
                                        register(1);
                                    } else {
                                        LoadTypeQuanZi();
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The loading dialog shown by `register` is dismissed whatever the login
                        // outcome, including a parse failure.
                        CustomProgress.dismissDia();
                        break;
                    // Save reply. The save button, disabled on click, is enabled again first, so a
                    // failed save can be retried.
                    case 1011:
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        tvSave.setClickable(true);
                        try {
                            String retMsg = msg.obj + "";
                            Logger.e(retMsg);
                            boolean checkoutData = ParserNetsData.checkoutData(mContext, retMsg);
                            if (checkoutData) {
                                String dataResult = ParserNetsData.parser(mContext, retMsg);
                                if (!TextUtils.isEmpty(dataResult)) {
                                    BaseResultBean weibaoBaseResultBean = ParserNetsData.fromJson(dataResult, BaseResultBean.class);
                                    if (weibaoBaseResultBean.getStatus() == 1) {
                                        ToastUtil.show(GrowthRecordEditActivity.this, "保存成功");
                                        // Result code 3 tells the caller the record was saved. The
                                        // EventBus post lets other screens refresh.
                                        setResult(3);
                                        finish();
                                        if (sharequanzi == 111) {
                                            EventBus.getDefault().post(new GrowthRecordEvent(3));
                                        } else {
                                            EventBus.getDefault().post(new GrowthRecordEvent(1));
                                        }
                                    } else {
                                        // A "banned" reply and a network-error reply keep the
                                        // screen open with the user's input. Any other failure
                                        // message closes it.
                                        if (weibaoBaseResultBean.getMsg().equals("你已被禁言，无权限操作")) {
                                            ToastUtil.show(GrowthRecordEditActivity.this, "你已被禁言，无权限操作");
                                        } else if (weibaoBaseResultBean.getMsg().equals("网络异常，请重试")) {
                                            ToastUtil.show(GrowthRecordEditActivity.this, "保存失败");
                                        } else {
                                            ToastUtil.show(GrowthRecordEditActivity.this, "保存失败");
                                            finish();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed closes the screen and reports failure.
                            e.printStackTrace();
                            finish();
                            ToastUtil.show(GrowthRecordEditActivity.this, "保存失败");
                        }
                        break;
                    // The delete reply is only logged. The save does not wait for it or depend on
                    // it.
                    case 1234:
                        String ret234 = msg.obj + "";
                        Log.d("aaaa", "" + ret234);
                        break;
                    // Circle-list reply: fills the name and id lists, then shows or hides the
                    // sharing rows and preselects a circle.
                    case TYPE_LIST_HANDLER:
                        try {
                            String data = msg.obj + "";
                            boolean hasData = ParserNetsData.checkoutData(mContext, data);
                            if (hasData) {
                                String rsm = ParserNetsData.parser(mContext, data);
                                if (!TextUtils.isEmpty(rsm)) {
                                    QuanZiTypeBean quanZiTypeBean = ParserNetsData.fromJson(rsm, QuanZiTypeBean.class);
                                    if (quanZiTypeBean != null && quanZiTypeBean.getRsm() != null && quanZiTypeBean.getRsm().getStatus() == 1) {
                                        typeBeanList = quanZiTypeBean.getRsm().getData();
                                        for (QuanZiTypeBean.RsmBean.DataBean dataBean : typeBeanList) {
                                            typeList.add(dataBean.getName());
                                        }
                                        //获得圈子id
                                        for (QuanZiTypeBean.RsmBean.DataBean dataBean : typeBeanList) {
                                            typeListquanid.add(dataBean.getGroupid());
                                        }
                                        // Mode 112 saves without sharing. Clearing `isSlected`
                                        // also skips the circle check on save and leaves the
                                        // sharing fields out of the request.
                                        if (112 == sharequanzi) {
                                            //只保存记录不分享
                                            rl_slected_quanzi.setVisibility(View.GONE);
                                            rl_slected_type.setVisibility(View.GONE);
                                            rl_share_niming.setVisibility(View.GONE);
                                            isSlected = false;
                                        } else {
                                            rl_slected_quanzi.setVisibility(View.VISIBLE);
                                            rl_slected_type.setVisibility(View.VISIBLE);
                                            rl_share_niming.setVisibility(View.VISIBLE);
                                            if (typeBeanList != null && typeBeanList.size() > 0) {
                                                // Returns from `handleMessage` without selecting a
                                                // circle when no ids were collected.
                                                if (typeListquanid.size() <= 0) {
                                                    return;
                                                } else {
                                                    // Selects the server's default circle when it is in
                                                    // the list, otherwise the first one. Example: if the
                                                    // default is at index 2, iterations 0 and 1 set the
                                                    // first circle, then iteration 2 overwrites it with
                                                    // the match and breaks. With no match, the first
                                                    // circle stays selected.
                                                    for (int i = 0; i < typeListquanid.size(); i++) {
                                                        if (typeListquanid.get(i).equals(quanZiTypeBean.getRsm().getDefault_id())) {
                                                            tv_slect.setText(typeList.get(i));
                                                            share_type_id = quanZiTypeBean.getRsm().getDefault_id();
                                                            break;
                                                        } else {
                                                            tv_slect.setText(typeList.get(0));
                                                            share_type_id = String.valueOf(typeBeanList.get(0).getGroupid());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Shows the server's message when the status is not 1. A
                                        // null bean or null `rsm` throws here instead, and the
                                        // catch below shows the generic exception text.
                                        ToastUtil.show(GrowthRecordEditActivity.this, quanZiTypeBean.getRsm().getMsg().toString());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.showShortToast(GrowthRecordEditActivity.this, getString(R.string.exception_txt));
                        }
                        break;
                }
            }
        };
    }


    /**
     * Removes placeholder items so the placeholder can be appended again at the end.
     */
    private void removeExtraImg() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isLastObject()) {
                dataList.remove(i);
            }
        }
    }

    /**
     * Returns true as soon as any item is marked as the placeholder, false for a list without one,
     * including an empty list.
     */
    private boolean ifHasRemoveExtraImg() {
        boolean isRemove = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isLastObject()) {
                isRemove = true;
                break;
            }
        }
        return isRemove;
    }

    /**
     * 得到列表最后的添加图片占位项
     */
    public UploadImageInfo getLastAddImage() {
        UploadImageInfo lastAddImageInfo = new UploadImageInfo();
        lastAddImageInfo.setLastObject(true);
        lastAddImageInfo.setImageType(UploadImageInfo.LOCAL_IMAGE_TYPE);
        lastAddImageInfo.setShowDeleteImg(false);
        lastAddImageInfo.setcAttachmentUrl("drawable://2131624519");
        lastAddImageInfo.setAttachmentUrl("drawable://2131624519");
        return lastAddImageInfo;
    }

    private String specialDate;


    /**
     * Left empty; this screen does its setup in `onCreate`, `initDatas` and `initHandlers`.
     */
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
     * Single handler for the six views wired by the binder.
     */
    @OnClick({R.id.iv_share_niming, R.id.rl_slected_quanzi, R.id.tv_back_qx, R.id.tv_date, R.id.tv_save, R.id.tv_slect})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share_niming:
                // Flips the anonymity switch and its icon together, so `niMingorNo` always matches
                // what is shown.
                if (isSwich) {
                    iv_share_niming.setImageResource(R.mipmap.on);
                    isSwich = false;
                    niMingorNo = 1;
                } else {
                    iv_share_niming.setImageResource(R.mipmap.off);
                    isSwich = true;
                    niMingorNo = 0;
                }
                break;
            case R.id.rl_slected_quanzi:
                MobclickAgent.onEvent(mContext, "Zhannei_share_click");
                // Turning sharing off also hides the circle and anonymity rows. Turning it back on
                // shows them and keeps the earlier selection.
                if (isSlected) {
                    iv_slected_quanzi.setImageResource(R.mipmap.share_quanzi_no);
                    isSlected = false;
                    rl_slected_type.setVisibility(View.GONE);
                    rl_share_niming.setVisibility(View.GONE);
                } else {
                    iv_slected_quanzi.setImageResource(R.mipmap.share_quanzi_on);
                    isSlected = true;
                    rl_slected_type.setVisibility(View.VISIBLE);
                    rl_share_niming.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_back_qx:
                WTXUtils.hideBoard(mContext, tv_slect);
                finish();
                MobclickAgent.onEvent(mContext, "Growth_record_quxiao_save");
                break;
            case R.id.tv_date:
                // The date picker opens only when no fixed date was passed in.
                if (TextUtils.isEmpty(specialDate)) {//特殊日期不能修改
                    WTXUtils.hideBoard(mContext, view);
                    WheelPickerUtil.showYearMonthDayPickerControl(GrowthRecordEditActivity.this,
                            new TimePickerView.OnTimeSelectListener() {

                                @Override
                                public void onTimeSelect(Date date, View v) {
                                    dateTv.setText(DateUtils.shiftDate(date));
                                }
                            });
                }
                break;
            case R.id.tv_save:
                // Checks run in this order: date, at least one photo, height, weight, then a
                // selected circle when sharing. The first failure shows a toast and stops.
                if (TextUtils.isEmpty(dateTv.getText().toString())) {
                    ToastUtil.show(this, "请选择发布时间");
                } else {
                    if (uploadImgList.size() < 1) {
                        ToastUtil.show(this, "请至少选择一张相片");
                    } else {
                        if (TextUtils.isEmpty(heightEt.getText().toString())) {
                            // The field's hint text doubles as the error message.
                            ToastUtil.show(this, heightEt.getHint().toString());
                        } else if (TextUtils.isEmpty(weightEt.getText().toString())) {
                            ToastUtil.show(this, weightEt.getHint().toString());
                        } else {
                            if (isSlected) {
                                if (typeBeanList == null || share_type_id == null) {
                                    ToastUtil.show(this, "请选择圈子");
                                    return;
                                }
                            }
                            // Disabled here and enabled again when the 1011 reply arrives.
                            tvSave.setClickable(false);
                            if (!WTXUtils.isDoubleClick()) {
                                saveRecord();
                            }
                            MobclickAgent.onEvent(mContext, "YunEr_babycz_jilu_save");
                            MobclickAgent.onEvent(mContext, "Growth_record_xinzeng_save");
                        }
                    }
                }
                break;
            case R.id.tv_slect:
                WTXUtils.hideBoard(mContext, tv_slect);
                if (typeBeanList != null && typeBeanList.size() > 0) {
                    // The picker index selects the name from `typeList` and the group id from
                    // `typeBeanList`, which share the same order.
                    WheelPickerUtil.showOneLevelOptionPicker2(GrowthRecordEditActivity.this, typeList, 0, tv_slect, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            tv_slect.setText(typeList.get(options1));
                            share_type_id = String.valueOf(typeBeanList.get(options1).getGroupid());
                        }
                    });
                } else {
                    ToastUtil.show(mContext, "您还未加入任何圈子，请加入圈子后分享");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }

    public boolean isBaby;

    /**
     * 保存记录
     */
    private void saveRecord() {
        // Without a logged-in user id the method returns before any progress dialog or request.
        String userId = SPUtil.getUserId(this);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        CustomProgress.show(this, "保存中", false, null);
        boolean hasUploadPhoto = false;
        // Built now from the current fields, but used only when no new photos need uploading; the
        // upload path rebuilds it later.
        LinkedHashMap<String, String> linkedHashMap = setLinkedHashMap();
        if (uploadImgList != null) {
            // New photos are the displayed paths minus addresses the server already has. Server
            // pictures missing from the display have their ids added to `delList`. Example: server
            // has A (id 5) and B (id 6) and the grid shows A and /x/c.jpg; then resultPhotos is
            // [/x/c.jpg] and delList gains 6.
            final ArrayList<String> resultPhotos = new ArrayList<>();
            resultPhotos.clear();
            resultPhotos.addAll(uploadImgList);
            if (infoBean != null && infoBean.getPictures() != null) {
                for (int i = 0; i < infoBean.getPictures().size(); i++) {
                    if (uploadImgList.contains(infoBean.getPictures().get(i).getAdress())) {
                        resultPhotos.remove(infoBean.getPictures().get(i).getAdress());
                    } else {
                        if (!delList.contains(infoBean.getPictures().get(i).getId())) {
                            delList.add(infoBean.getPictures().get(i).getId());
                        }
                    }
                }
            }
            // Compression and upload run on a worker thread; the request itself is started back on
            // the UI thread inside `addNewPics`.
            if (resultPhotos.size() > 0) {
                hasUploadPhoto = true;
                // addNewPics compresses the pictures, so it runs off the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        addNewPics(resultPhotos);
                    }
                }).start();
            }
            // The delete request is sent alongside the save and its result is not awaited.
            if (delList != null && delList.size() > 0) {
                delPicS();
            }
        }

        // With nothing new to upload, the fields are posted directly with no file map.
        if (!hasUploadPhoto) {
            NetsUtils.uploadImgAes(this, linkedHashMap, null, Urls.BABY_RECORDGROWTH, mHandler, 1011);
        }
    }

    /**
     * Collects the request parameters from the current views and preferences.
     */
    @NonNull
    private LinkedHashMap<String, String> setLinkedHashMap() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        if (infoBean != null) {
            // The id is present only in edit mode, which identifies the record being changed.
            linkedHashMap.put("id", "" + infoBean.getId());
        }
        linkedHashMap.put("sendName", SPUtils.getString(context, "baby_sendName", ""));
        linkedHashMap.put("familyId", SPUtil.getUserId(this));
        linkedHashMap.put("userId", SPUtils.getString(context, "baby_userId", ""));
        linkedHashMap.put("height", heightEt.getText().toString());
        linkedHashMap.put("weight", weightEt.getText().toString());
        linkedHashMap.put("remark", inputEt.getText().toString().trim());
        // Only a date is picked, so midnight is appended to form a full timestamp.
        linkedHashMap.put("createTime", dateTv.getText().toString() + " 00:00:00");
        linkedHashMap.put("title", et_baobao_title.getText().toString().trim());
        linkedHashMap.put("bannerType", bannerType);
        // Sharing fields are sent only when sharing is on. A missing circle becomes groupId "0",
        // and the session values come from preferences.
        if (isSlected) {
            if (share_type_id != null) {
                linkedHashMap.put("groupId", share_type_id);
            } else {
                linkedHashMap.put("groupId", "0");
            }
            linkedHashMap.put("anony", "" + niMingorNo);
            linkedHashMap.put("yme_user_login", SPUtils.getString(mContext, "yme__user_login", ""));
            linkedHashMap.put("yme_session", SPUtils.getString(mContext, "yme__Session", ""));
        }
        return linkedHashMap;
    }

    /**
     * 上传最新添加的图片
     */
    private void addNewPics(ArrayList<String> resultPhotos) {
        int qingxidu = this.qingxidu;
        // Every file goes under the same key, "pictures". Each `new String` is a distinct key
        // object, so the identity map keeps all entries: three files give three entries.
        final IdentityHashMap<String, String> multiMap = new IdentityHashMap<>();
        try {
            List<File> files = Luban.with(mContext)
                    .load(resultPhotos)
                    .putGear(1)//设置压缩档次
                    .ignoreBy(100)
                    .setFocusAlpha(false)
                    .setTargetDir(getPath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and GIFs fail this predicate, so they are not
                            // compressed. The `ignoreBy(100)` setting also leaves files of 100 KB
                            // or less uncompressed.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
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
                            Log.e("99999+success", file.getAbsolutePath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            Log.e("99999+field", "压缩失败");
                        }
                    })
                    .get();
            for (File file : files) {
                multiMap.put(new String("pictures"), file.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The upload starts back on the UI thread, where its task's handler has a looper.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parameters are rebuilt here on the UI thread, so they reflect the views at
                // upload time.
                NetsUtils.uploadImgAes(mContext, setLinkedHashMap(), multiMap, Urls.BABY_RECORDGROWTH, mHandler, 1011);
            }
        });
    }

    /**
     * Returns the image folder in the app's external cache; `mkdirs` does nothing when it already
     * exists.
     */
    private String getPath() {
        String path = mContext.getExternalCacheDir().getPath() + "/image/";
        // 目录不存在时创建
        File destDir = new File(path);
        destDir.mkdirs();
        return path;
    }

    /**
     * 删除照片请求
     */
    private void delPicS() {
        String ret = null;
        for (int i = 0; i < delList.size(); i++) {
            if (i == 0) {
                ret = delList.get(i) + "";
            } else {
                ret = ret + "," + delList.get(i);
            }
        }
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("ids", ret);
        NetsUtils.requestGetAES(this, linkedHashMap, Urls.BABY_DEL_PIC, mHandler, 1234);
    }

    /**
     * 修改BB图片
     *
     * @param mSelectedImage
     */
    public void changeUploadBBPicture(ArrayList<String> mSelectedImage) {
        final ArrayList<String> list = mSelectedImage;
        RxPermissionsCustomDialog.showAlertDialog(this, "温馨提示", "需要获取您的存储权限，来发布内容",
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new RxPermissionsCustomDialog.DialogCallback() {
                    @Override
                    public void onSuccess() {
                        PhotoPickerIntent intent = new PhotoPickerIntent(GrowthRecordEditActivity.this);
                        intent.setPhotoCount(40);
                        intent.setShowCamera(true);
                        intent.setPhotoList(list);
                        startActivityForResult(intent, RESULT_LOAD_IMAGE);
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }


    /**
     * Request code 1 is the camera started by `takePhoto`. `RESULT_LOAD_IMAGE` is the picker. Code
     * 567 on both sides is the preview returning its remaining list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Adds the new photo to the gallery before its path is appended to the grid.
            captureManager.galleryAddPic(context);
            dealResultData(captureManager.getCurrentPhotoPath());
        } else if (resultCode == RESULT_OK && requestCode == RESULT_LOAD_IMAGE) {
            //添加图片
            dealResultData(data, true);
        } else if (resultCode == 567 && requestCode == 567) {
            //预览图片
            dealResultData(data, false);
        }
    }

    /**
     * Rebuilds both photo lists from the returned intent. With `dealAll`, server pictures not
     * marked deleted are kept ahead of the new selection. Without it, as for the preview, the
     * returned list already contains everything.
     */
    private void dealResultData(Intent data, boolean dealAll) {
        //删除原有数据
        if (imgList.size() > 0) {
            imgList.clear();
        }
        if (data != null) {
            //获取选中图片路径
            imgList.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            qingxidu = data.getIntExtra("qingxidu", 1);
            // The date coming back from the picker is applied only when the date is not fixed.
            if (TextUtils.isEmpty(specialDate) && !TextUtils.isEmpty(data.getStringExtra("date"))) {
                dateTv.setText(data.getStringExtra("date"));
            }
            if (imgList != null) {
                //清空原来的数据
                uploadImgList.clear();
                dataList.clear();
                recyclerView.setVisibility(View.VISIBLE);
                if (dealAll) {
                    //显示原有的图片
                    if (infoBean != null) {
                        for (GrowthRecordInfoBean.PicturesBean record : infoBean.getPictures()) {
                            UploadImageInfo uploadImageInfo = new UploadImageInfo();
                            uploadImageInfo.setcAttachmentUrl(record.getAdress());
                            uploadImageInfo.setAttachmentUrl(record.getAdress());
                            uploadImageInfo.setId("" + record.getId());
                            if (!delList.contains(record.getId())) {
                                dataList.add(uploadImageInfo);
                                uploadImgList.add(record.getAdress());
                            }
                        }
                    }
                }
                //显示已选图片
                for (int i = 0; i < imgList.size(); i++) {
                    UploadImageInfo uploadImageInfo = new UploadImageInfo();
                    uploadImageInfo.setcAttachmentUrl(imgList.get(i));
                    uploadImageInfo.setAttachmentUrl(imgList.get(i));
                    uploadImageInfo.setImageType(UploadImageInfo.LOCAL_IMAGE_TYPE);
                    uploadImageInfo.setLastObject(false);
                    uploadImageInfo.setShowDeleteImg(true);
                    dataList.add(uploadImageInfo);
                    uploadImgList.add(imgList.get(i));
                }
                // Any server picture whose address is no longer shown is queued for deletion. Ids
                // are added once, because `delList` is checked for duplicates first.
                if (infoBean != null && infoBean.getPictures() != null) {
                    for (int i = 0; i < infoBean.getPictures().size(); i++) {
                        if (!uploadImgList.contains(infoBean.getPictures().get(i).getAdress())) {
                            if (!delList.contains(infoBean.getPictures().get(i).getId())) {
                                delList.add(infoBean.getPictures().get(i).getId());
                            }
                        }
                    }
                }

                //集合内部删除可能多余的判断图片
                removeExtraImg();

                // At 40 photos no placeholder is added, so the grid offers no add tile until one
                // is deleted.
                if (dataList.size() < 40) {
                    dataList.add(getLastAddImage());
                }

                growthrecordeditAdapter.notifyDataSetChanged();
            }
        }
    }

    //拍照后返回复用方法
    private void dealResultData(String path) {
        recyclerView.setVisibility(View.VISIBLE);
        imgList.add(path);
        UploadImageInfo uploadImageInfo = new UploadImageInfo();
        uploadImageInfo.setcAttachmentUrl(path);
        uploadImageInfo.setAttachmentUrl(path);
        uploadImageInfo.setImageType(UploadImageInfo.LOCAL_IMAGE_TYPE);
        uploadImageInfo.setLastObject(false);
        uploadImageInfo.setShowDeleteImg(true);
        dataList.add(uploadImageInfo);
        uploadImgList.add(path);
        if (infoBean != null && infoBean.getPictures() != null) {
            for (int i = 0; i < infoBean.getPictures().size(); i++) {
                if (!uploadImgList.contains(infoBean.getPictures().get(i).getAdress())) {
                    if (!delList.contains(infoBean.getPictures().get(i).getId())) {
                        delList.add(infoBean.getPictures().get(i).getId());
                    }
                }
            }
        }
        //集合内部删除可能多余的判断图片
        removeExtraImg();

        if (dataList.size() < 40) {
            dataList.add(getLastAddImage());
        }

        growthrecordeditAdapter.notifyDataSetChanged();

    }

    /**
     * 注册login/
     */
    private void register(int uPLOADTAGQUANZI) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            CustomProgress.show(mContext, "加载中...", false, null);
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            UserInfo userInfo = SPUtil.getCurrentUserInfo(mContext);
            String headPicUrl = userInfo.headpic;
            linkedHashMap.put("uid", userInfo.id + "");
            linkedHashMap.put("hospitalid", userInfo.hospitalId + "");
            linkedHashMap.put("avatar_file", headPicUrl);
            linkedHashMap.put("birthday", userInfo.birthday);
            linkedHashMap.put("user_name", userInfo.username);
            linkedHashMap.put("nick_name", userInfo.nickName);
            linkedHashMap.put("mobile", userInfo.tel);
            linkedHashMap.put("yuchanqi", userInfo.yuchanqi);
            String sign = Md5Utils.MD5("YOUR_SIGN_SECRET");
            String url = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + sign;
            NetsUtils.requestPost(mContext, linkedHashMap, url, mHandler, uPLOADTAGQUANZI);
        } else {
            // With no network, only a toast is shown; no dialog opens and no reply will arrive.
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 加载圈子分类
     */
    private void LoadTypeQuanZi() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("yme_user_login", SPUtils.getString(mContext, "yme__user_login", ""));
            linkedHashMap.put("yme_Session", SPUtils.getString(mContext, "yme__Session", ""));
            NetsUtils.requestPost(mContext, linkedHashMap, Urls.URL_QUANZI + "/?/api/article/circle_cus_list/", mHandler, TYPE_LIST_HANDLER);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * RxPermissions emits true only when both camera and write permission are granted. The capture
     * then starts only if an app can handle it, using a file created by `captureManager`, with
     * request code 1.
     */
    public void takePhoto() {
        RxPermissions rxPermissions = new RxPermissions(GrowthRecordEditActivity.this); // where this is an Activity or Fragment instance
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
                                //设置拍照后存放的位置
                                try {
                                    Intent intent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, 1);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.show(GrowthRecordEditActivity.this, "无法创建照片文件，请检查存储空间");
                                }

                            }
                        } else {
                            ToastUtil.show(GrowthRecordEditActivity.this, "你没有授权相机权限");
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
