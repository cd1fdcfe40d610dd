/*
 * Builds a consultation question. It shows the measured value passed in the Intent, takes a text
 * description of up to 500 characters and up to three picked photos, fetches doctor info from the
 * server, and passes everything to AurigoAskPayActivity. initData calls initView first and then
 * sets up the views. Photo state lives in two lists that are kept in step: uploadImgList holds
 * only the picked paths, and dataList holds the same entries for the grid adapter plus, when fewer
 * than three are picked, a trailing add tile. The doctor request answers on handler message 1003
 * and fills aurigoDoctorInfoBean, which the next button later serializes. An EventBus subscription
 * lets another screen close this one.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.AurigoDoctorInfoBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.checkmodel.model.UploadImageInfo;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.FullyGridLayoutManager;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.MyRecyclerView;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.EditJiuzWansAdapter;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.TextUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.PicPopWindow;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.PhotoPickerIntent;

import com.google.gson.Gson;
import com.jimmy.common.util.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提问编辑页
 */
public class AurigoAskEditQuestionActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout back;
    private TextView titleText;
    /**
     * Read from the "monitorVlaue" extra (0 when absent), shown with an mg/dl suffix and forwarded
     * unchanged to the pay screen.
     */
    private float monitorVlaue;
    /**
     * Read from the Intent and passed on to the pay screen; it is null if the extra is missing.
     */
    private String babyid;
    @Override
    public void setMyContentView() {
        setContentView(R.layout.aurigo_ask_edit_question);
    }
    private TextView tvAurigoValue;
    private EditText etWordsInputbs;
    private TextView tvInputCount;
    private RelativeLayout rlHaveBs;
    private MyRecyclerView recyclerPhotos;
    private TextView tvNext;
    private TextView tvRemark;
    @Override
    public void initData() {
        monitorVlaue = getIntent().getFloatExtra("monitorVlaue", 0);
        babyid = getIntent().getStringExtra("babyid");
        Log.e("TAG", "initData: "+babyid);
        // Must run first, because every view field used below is null until initView assigns it.
        initView();
        // Asynchronous: the result arrives later as handler message 1003, so aurigoDoctorInfoBean
        // stays null until then.
        getDoctorinfo();
        titleText.setText("黄疸咨询");
        // Float concatenation, for example 12.5 becomes "12.5mg/dl" and a missing extra gives
        // "0.0mg/dl".
        tvAurigoValue.setText(monitorVlaue+"mg/dl");
        // The pattern filter runs before the length cap, and an insertion it rejects adds nothing.
        etWordsInputbs.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(500)});
        etWordsInputbs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter mirrors the 500-character cap, for example 12 characters show
                // "12/500".
                tvInputCount.setText(etWordsInputbs.getText().length() + "/500");
            }
        });
        // With no photos yet, the grid starts with only the add tile.
        if (dataList == null || dataList.size() == 0) {
            dataList.add(getLastAddImage());
        }
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
        // Removes the same index from both lists, which lines up because picked photos fill the
        // leading positions in the same order in both lists and the add tile, when present, is
        // last; if no add tile remains after the removal, one is appended.
        photoAdapter = new EditJiuzWansAdapter(context, dataList, new EditJiuzWansAdapter.DeleteListener() {
            @Override
            public void delete(View view, int position) {
                dataList.remove(position);
                uploadImgList.remove(position);
                if (!ifHasRemoveExtraImg()) {
                    dataList.add(getLastAddImage());
                }
                photoAdapter.notifyDataSetChanged();

            }
        });
        FullyGridLayoutManager imageManager = new FullyGridLayoutManager(context, 4);
        recyclerPhotos.setLayoutManager(imageManager);
        recyclerPhotos.setNestedScrollingEnabled(false);
        recyclerPhotos.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
        photoAdapter.setDeleteListener(new EditJiuzWansAdapter.DeleteListener() {
            @Override
            public void delete(View view, int position) {
                dataList.remove(position);
                uploadImgList.remove(position);
                if (!ifHasRemoveExtraImg()) {
                    dataList.add(getLastAddImage());
                }
                photoAdapter.notifyDataSetChanged();
            }
        });
        // Tapping a photo opens a preview of the picked paths, starting at the tapped index.
        photoAdapter.setPhotoDetailListener(new EditJiuzWansAdapter.photoDetailListener() {
            @Override
            public void click(View view, int position) {
                PicPopWindow.getInstance().showPopWindow(AurigoAskEditQuestionActivity.this, getWindow().getDecorView(), uploadImgList, position);
            }
        });
    }
    private AurigoDoctorInfoBean.DataBean aurigoDoctorInfoBean;
    /**
     * Posts the stored "aurigo_service_id" preference (empty string if unset); 1003 is the message
     * code that initHandler checks for the reply.
     */
    private void getDoctorinfo() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appServiceId", SPUtils.getString(AurigoAskEditQuestionActivity.this, "aurigo_service_id", ""));
        NetsUtils.requestPost(context, params, Urls.AURIGO_GET_DOCTOR_INFO, handler, 1003);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events stop reaching the activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }
    /**
     * Rejects any inserted text that contains a character in the pattern's ranges and shows a
     * toast; returning null keeps the input as typed.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]");

        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            Matcher matcher = pattern.matcher(charSequence);
            if (matcher.find()) {
                ToastUtil.show(context, "不支持输入表情");
                return "";
            } else {
                return null;
            }

        }
    };
    /**
     * Looks up the views; the back listener set here finishes the activity, just as onViewClicked
     * does.
     */
    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleText = findViewById(R.id.title_text);
        tvAurigoValue = findViewById(R.id.tv_aurigo_value);
        etWordsInputbs = findViewById(R.id.et_words_inputbs);
        tvInputCount = findViewById(R.id.tv_input_count);
        rlHaveBs = findViewById(R.id.rl_have_bs);
        recyclerPhotos = findViewById(R.id.recycler_photos);
        tvNext = findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        tvRemark = findViewById(R.id.tv_remark);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Proceeds only when TextUtil.isEmpty reports false for the description field; the
                // message is given to it for the empty case.
                if (!TextUtil.isEmpty(this, etWordsInputbs, "请详细描述宝宝的情况（症状、发生时间、及已就诊相关检查和医生建议）")) {
                    Intent intent = new Intent(this,AurigoAskPayActivity.class);
                    intent.putExtra("monitorVlaue",monitorVlaue);
                    intent.putExtra("ask",etWordsInputbs.getText().toString());
                    // Only picked photo paths are sent and never the add tile, because
                    // uploadImgList only ever receives picker paths.
                    intent.putStringArrayListExtra("jzquestionPictures",uploadImgList);
                    Gson gson = new Gson();
                    // If the doctor-info reply has not arrived yet, the field is null and Gson
                    // writes the JSON literal null.
                    intent.putExtra("doctorInfo",gson.toJson(aurigoDoctorInfoBean));
                    intent.putExtra("babyid",babyid);
                    startActivity(intent);

                }
                break;
        }
    }
    /**
     * Returns true when an add tile (isLastObject) is anywhere in dataList; the delete handlers
     * use this so they append at most one tile.
     */
    private boolean ifHasRemoveExtraImg() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isLastObject()) {
                return true;
            }
        }
        return false;
    }
    private ArrayList<String> imgList;
    /**
     * Read from the picker result's "qingxidu" extra, defaulting to 1.
     */
    protected int qingxidu;
    private ArrayList<String> uploadImgList = new ArrayList<>();
    private ArrayList<UploadImageInfo> dataList = new ArrayList<>();
    private EditJiuzWansAdapter photoAdapter;
    /**
     * Builds the add-photo tile: marked as the last object, local type, no delete icon, and a
     * drawable URL in both attachment fields.
     */
    public UploadImageInfo getLastAddImage() {
        UploadImageInfo uploadImageInfo = new UploadImageInfo();
        uploadImageInfo.setLastObject(true);
        uploadImageInfo.setImageType(UploadImageInfo.LOCAL_IMAGE_TYPE);
        uploadImageInfo.setShowDeleteImg(false);
        uploadImageInfo.setcAttachmentUrl("drawable://2131624387");
        uploadImageInfo.setAttachmentUrl("drawable://2131624387");
        return uploadImageInfo;
    }
    /**
     * Requests storage read permission each time it is called; when granted, it opens the picker
     * with a three-photo limit, the camera option and the given paths, and expects the result
     * under TYPE_LIST_HANDLER.
     */
    public void uploadJZPicture(final ArrayList<String> imgList) {
        final RxPermissions rxPermissions = new RxPermissions(this);//权限请求的框架
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            PhotoPickerIntent intent = new PhotoPickerIntent(AurigoAskEditQuestionActivity.this);
                            intent.setPhotoCount(3);
                            intent.setShowCamera(true);
                            intent.setPhotoList(imgList);
                            startActivityForResult(intent, TYPE_LIST_HANDLER);
                        } else {
                            ToastUtils.showToast(AurigoAskEditQuestionActivity.this, "请去系统设置开启存储权限");
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both accepted code pairs rebuild the photo lists the same way, and any other result is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == TYPE_LIST_HANDLER) {
            dealResultData(data);
        } else if (resultCode == 567 && requestCode == 567) {
            dealResultData(data);
        }
    }
    /**
     * The picker's SELECTED_PHOTOS list replaces the current selection instead of adding to it; a
     * null Intent or a missing list leaves both lists untouched.
     */
    private void dealResultData(Intent data) {
        if (data != null) {
            imgList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            qingxidu = data.getIntExtra("qingxidu", 1);
            if (imgList != null) {
                uploadImgList.clear();
                dataList.clear();
                recyclerPhotos.setVisibility(View.VISIBLE);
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
                removeExtraImg();
                // For example, 2 picked photos give 2 entries plus the add tile, while 3 give no
                // tile, so no add button shows once the picker limit is reached.
                if (dataList.size() < 3) {
                    dataList.add(getLastAddImage());
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Request code for the photo picker, checked in onActivityResult.
     */
    public static final int TYPE_LIST_HANDLER = 1123;
    /**
     * Removes add-tile entries (isLastObject) from dataList.
     */
    private void removeExtraImg() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isLastObject()) {
                dataList.remove(i);
            }
        }
    }

    @Override
    public void initHandler() {
        // Handles only message 1003, the doctor-info reply to the request sent in getDoctorinfo.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1003) {
                    try {
                        String str = msg.obj + "";
                        str = ParserNetsData.parser(context, str);
                        AurigoDoctorInfoBean aurigoDoctorInfoBean = ParserNetsData.fromJson(str, AurigoDoctorInfoBean.class);
                        // Status 1 stores the data for the next button and shows its remark; any
                        // other status shows the server message instead.
                        if (aurigoDoctorInfoBean.getStatus() == 1) {
                            AurigoAskEditQuestionActivity.this.aurigoDoctorInfoBean = aurigoDoctorInfoBean.getData();
                            tvRemark.setText(aurigoDoctorInfoBean.getData().getRemark());
                        } else {
                            toask(aurigoDoctorInfoBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after both success and failure, so a progress dialog is not left on
                    // screen.
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }
                }
            }

        };
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Object o) {
        // Only an event whose string form is exactly "finsh" closes the screen; every other event
        // object is ignored.
        if (!TextUtils.isEmpty(o.toString()) && o.toString().equals("finsh")) {
            finish();
        }
    }
}
