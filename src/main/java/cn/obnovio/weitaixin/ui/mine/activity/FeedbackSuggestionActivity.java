/*
 * Screen for sending user feedback: a type chosen from a server-loaded list, a text of up to 200
 * characters, optional QQ and phone numbers, and up to three photos. onCreate binds views, shows a
 * photo grid holding only an add tile, and requests the type list, whose reply arrives on the
 * handler and fills the picker's lists. The photo picker's result rebuilds the grid list and the
 * upload path list in the same order. Submitting validates the form and then either uploads the
 * fields at once or first compresses the photos on a worker thread. A successful reply reports a
 * points task and shows a dialog whose button clears the form and closes the screen.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import cn.obnovio.weitaixin.ui.checkmodel.model.UploadImageInfo;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.FullyGridLayoutManager;
import cn.obnovio.weitaixin.ui.main.bean.ResponseBean;
import cn.obnovio.weitaixin.ui.mine.adapter.FeedbackAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.FBkTypeInfo;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.MaxLengthWatcher;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.PhotoPickerIntent;

import com.bigkoo.pickerview.OptionsPickerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedbackSuggestionActivity extends BaseActivity {

    // 图片
    public final static int RESULT_LOAD_IMAGE = 100;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.function)
    TextView function;
    @Bind(R.id.et_suggestion_text)
    EditText et_suggestion_text;
    @Bind(R.id.et_qq_num)
    EditText et_qq_num;
    @Bind(R.id.et_phone_num)
    EditText et_phone_num;
    @Bind(R.id.tv_send_suggestion_action)
    TextView tv_send_suggestion_action;
    @Bind(R.id.tv_sugg_text_count)
    TextView tv_sugg_text_count;

    @Bind(R.id.select_type)
    TextView select_type;

    // RecycleView
    @Bind(R.id.grid_photos)
    RecyclerView recyclerView;

    /**
     * Last path list returned by the photo picker; uploadImgList holds the copy that gets sent.
     */
    private ArrayList<String> imgList;
    private FeedbackAdapter feedbackAdapter;

    //点击条目
    private String[] values = {"加载缓慢/失败", "删除帖子/评论", "封号禁言", "功能不会使用", "对功能疑惑纠结", "其他"};

    /**
     * Local paths to upload, in the same order as the photo tiles at the front of dataList, so
     * index i names the same photo in both lists.
     */
    private ArrayList<String> uploadImgList = new ArrayList<>();

    /**
     * Type names shown in the picker, added in the same loop as typeBeanList, so one option index
     * picks the matching bean.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    private List<FBkTypeInfo.DataBean> typeBeanList;


    /**
     * Backing list of the grid adapter: photo tiles first, then, when fewer than three photos are
     * present, one tile flagged isLastObject that acts as the add button.
     */
    private ArrayList<UploadImageInfo> dataList = new ArrayList<UploadImageInfo>();

    public static final int TYPE_LIST_HANDLER = 0;
    private static final int POST_SUGGESTION = 1;
    /**
     * Endpoint called by getTaskData after a successful submission.
     */
    private String urlTask = Urls.URL_NEW + "/v2/user/addUserPoints";// 小任务

    /**
     * Returns the form to its starting look: empty fields and a grid that holds only the add tile.
     */
    private void setEmpty() {
        // 内容
        select_type.setText("");
        et_phone_num.setText("");
        et_qq_num.setText("");
        et_suggestion_text.setText("");

        dataList.clear();
        dataList.add(getLastAddImage());
        feedbackAdapter.notifyDataSetChanged();
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null)
                    switch (msg.what) {
                        case TYPE_LIST_HANDLER:
                            try {
                                // Concatenation yields a String even when obj is null, giving the
                                // text "null" instead of throwing.
                                String json = msg.obj + "";
                                if (ParserNetsData.checkoutData(context, json)) {
                                    String data = ParserNetsData.parser(context, json);
                                    if (!TextUtils.isEmpty(data)) {
                                        FBkTypeInfo responseBean = ParserNetsData.fromJson(data, FBkTypeInfo.class);

                                        // loadTypeData runs only from onCreate, so typeList starts
                                        // empty and gains one name per returned bean.
                                        if (responseBean.getStatus() == 1) {
                                            typeBeanList = responseBean.getData();
                                            for (FBkTypeInfo.DataBean bean : responseBean.getData()) {
                                                typeList.add(bean.getName());
                                            }
                                        } else
                                            ToastUtil.show(FeedbackSuggestionActivity.this, responseBean.getMsg().toString());
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure, including a null message on a non-1 status, ends in
                                // this generic toast.
                                ToastUtil.showShortToast(FeedbackSuggestionActivity.this, getString(R.string.exception_txt));
                            }
                            break;
                        case POST_SUGGESTION:
                            String data = msg.obj + "";
                            if (ParserNetsData.checkoutData(context, data)) {
                                try {
                                    Log.e("1111", "11111");
                                    String str = ParserNetsData.parser(context, data);
                                    if (!TextUtils.isEmpty(str)) {
                                        ResponseBean addCfFile = ParserNetsData.fromJson(str, ResponseBean.class);
                                        // On status 1 the points task is reported before the
                                        // success dialog appears; the progress dialog is closed
                                        // below on every path.
                                        if (addCfFile != null && addCfFile.status == 1) {
                                            getTaskData();
                                            showSuccessDialog();
                                        } else {
                                            CustomProgress.dismissDia();
                                            ToastUtil.show(getApplicationContext(), "反馈失败，请稍后重试。");
                                        }
                                    } else {
                                        CustomProgress.dismissDia();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CustomProgress.dismissDia();
                                }
                            }
                            // Also reached when checkoutData rejects the reply, so the progress
                            // dialog never stays open after a submit reply.
                            CustomProgress.dismissDia();
                            break;
                    }
            }
        };
    }

    @Override
    public void setMyContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here directly; setMyContentView is left empty.
        setContentView(R.layout.activity_set_system_suggestion);

        ButterKnife.bind(this);
        title_text.setText("意见反馈");

        et_suggestion_text.setMovementMethod(ScrollingMovementMethod.getInstance());
        et_suggestion_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops a parent container from taking over drags inside the text box so its own
                // scrolling works; returning false leaves normal touch handling to the EditText.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // 限制输入的字数
        et_suggestion_text.addTextChangedListener(new MaxLengthWatcher(200, et_suggestion_text, tv_sugg_text_count));

        // dataList starts as an empty list, so the grid opens with just the add tile.
        if (dataList == null || dataList.size() == 0)
            dataList.add(getLastAddImage());

        feedbackAdapter = new FeedbackAdapter(this, dataList, new FeedbackAdapter.DeleteListener() {
            @Override
            public void delete(View v, int postion) {
                // Removes the photo from both lists at the same index, which lines up because the
                // add tile is always last. Example: three photos and no add tile, deleting index 1
                // leaves two photos, ifHasRemoveExtraImg is false, and the add tile is appended
                // again.
                dataList.remove(postion);
                uploadImgList.remove(postion);

                if (!ifHasRemoveExtraImg())
                    dataList.add(getLastAddImage());

                feedbackAdapter.notifyDataSetChanged();
            }
        });

        // Four columns, so three photos plus the add tile fit in one row.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(feedbackAdapter);
        loadTypeData();
    }

    /**
     * Drops tiles flagged as the add tile from dataList.
     */
    private void removeExtraImg() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isLastObject()) {
                dataList.remove(i);
            }
        }
    }

    /**
     * True when dataList still holds the add tile.
     */
    private boolean ifHasRemoveExtraImg() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isLastObject()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void initData() {
    }

    private void loadTypeData() {
        // Without a network no request is made, typeList stays empty and showSelectPop then opens
        // nothing.
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // The reply is delivered to the handler under TYPE_LIST_HANDLER.
            params.put("type", "0");
            NetsUtils.requestGet(this, params, Urls.TYPE_LIST_URL, handler, TYPE_LIST_HANDLER);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    String selectType;
    /**
     * Set by tv_send_suggestion_action before getStringStringLinkedHashMap reads it for the
     * content field.
     */
    String suggestion;
    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }

    /**
     * Only the OK button clears the form and closes the screen; tapping outside just dismisses the
     * dialog and leaves the form filled.
     */
    private void showSuccessDialog() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(
                FeedbackSuggestionActivity.this, R.style.Dialog);

        View view2 = inflater.inflate(R.layout.dialog_show_content, null);
        TextView ok_btn = (TextView) view2.findViewById(R.id.posButton);
        ((TextView)view2.findViewById(R.id.title)).setText("反馈提交成功");
        ((TextView)view2.findViewById(R.id.message)).setText("您反馈的内容我们会在1个工作日内做出回复，您的支持就是我们的动力。");

        dialog.addContentView(view2, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setEmpty();
                finish();
            }
        });

        dialog.setContentView(view2);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    /**
     * Server id of the chosen type, set only in showSelectPop together with select_type's text, so
     * the non-empty check on that text implies it has been set.
     */
    String fb_type_id;
    @OnClick(R.id.perpose_feedback)
    public void tv_send_suggestion_action() {

        // Type first, then text; each missing value shows its own toast and stops the submit
        // before anything is sent.
        selectType = select_type.getText().toString();
        if (TextUtils.isEmpty(selectType)) {
            ToastUtil.show(getApplicationContext(), "请选择反馈类型");
            return;
        }
        suggestion = et_suggestion_text.getText().toString();
        if (TextUtils.isEmpty(suggestion)) {
            ToastUtil.show(getApplicationContext(), "请输入这一刻你的想法...");
            return;
        }
        boolean isPic = false;
        if (NetsUtils.isNetWorkConnected(this)) {
            // Not cancellable; it is closed by the POST_SUGGESTION branch of the handler.
            CustomProgress.show(this, "反馈提交中...", false, null);
            LinkedHashMap<String, String> params = getStringStringLinkedHashMap();
            IdentityHashMap<String, String> fileImgMaps = new IdentityHashMap<String, String>();

            // With photos, the upload is started later by addNewPics once compression finishes;
            // without them the fields go out at once with no file map.
            if (uploadImgList != null && uploadImgList.size() > 0) {
                isPic = true;
                // addNewPics compresses the images, so it runs off the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        addNewPics(uploadImgList);
                    }
                }).start();
            }

            if (!isPic) {
                NetsUtils.uploadImgList(this, params, null, Urls.SUBMIT_FEED_BACK, handler, POST_SUGGESTION);
            }

        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @NonNull
    private LinkedHashMap<String, String> getStringStringLinkedHashMap() {
        // Built on the UI thread on both submit paths, reading the form as it is at that moment;
        // qq and mobile may be empty strings.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SPUtil.getUserId(this));
        params.put("content", suggestion);
        params.put("typeId", fb_type_id);
        params.put("qq", et_qq_num.getText().toString() + "");
        params.put("mobile", et_phone_num.getText().toString() + "");
        params.put("mobileVersion", Build.VERSION.RELEASE);
        // Sent as BRAND:MODEL joined by a colon.
        params.put("mobileType", Build.BRAND + ":" + Build.MODEL);
        params.put("appVersion", CommonUtil.getAppVersionName(this));
        params.put("appType", "0");
        return params;
    }

    /**
     * Runs on a worker thread because Luban's get() compresses synchronously and returns the
     * result files.
     */
    private void addNewPics(ArrayList<String> list) {

        final IdentityHashMap<String, String> fileImgMaps = new IdentityHashMap<String, String>();

        List<File> files = null;
        try {
            // ignoreBy(100) leaves files under 100 KB uncompressed; output files are written to
            // getPath().
            files = Luban.with(context)
                    .load(list)
                    .putGear(1)
                    .ignoreBy(100)
                    .setFocusAlpha(false)
                    .setTargetDir(getPath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Returning false for empty paths and GIF files keeps Luban from
                            // compressing them.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        // The callbacks only log.
                        @Override
                        public void onStart() {
                            Log.e("99999+start", "开始压缩");
                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.e("99999+success", file.getAbsolutePath());

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("99999+field", "压缩失败");
                        }
                    }).get();
            for (File file : files) {
                // IdentityHashMap compares keys by reference, so each new String("imgs") is a
                // separate entry under the same field name; three files give three imgs entries,
                // where the literal "imgs" would keep only the last.
                fileImgMaps.put(new String("imgs"), file.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs even after an IOException, in which case the map is empty and only the text fields
        // are sent. The upload starts back on the UI thread, where its task's handler has a looper.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NetsUtils.uploadImgList(FeedbackSuggestionActivity.this, getStringStringLinkedHashMap(), fileImgMaps, Urls.SUBMIT_FEED_BACK, handler, POST_SUGGESTION);
            }
        });
    }

    private String getPath() {
        // mkdirs returns false when the folder already exists, so the path is returned either way.
        String path = context.getExternalCacheDir().getPath() + "/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @OnClick(R.id.ll_type_select)
    public void showSelectPop() {
        // Hides the keyboard before the picker covers the screen; with no types loaded nothing
        // opens.
        WTXUtils.hideBoard(context, select_type);
        if (typeList != null && typeList.size() > 0) {
            WheelPickerUtil.showOneLevelOptionPicker(this, typeList, 0, select_type, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    select_type.setText(typeList.get(options1));
                    // Example: picking the third name sets fb_type_id to the id of typeBeanList's
                    // third bean as a String.
                    fb_type_id = typeBeanList.get(options1).getId() + "";
                }
            });
        }
    }

    /**
     * 点击图片（上传或显示）
     *
     * @param list
     */
    public void changeUploadPicture(ArrayList<String> list) {

        // 是否可以选择图片数量
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // 最大图片数
        intent.setPhotoCount(3);
        // 是否显示拍照
        intent.setShowCamera(true);
        // 用户已选择的图片list
        intent.setPhotoList(list);
        // Passes the current paths so the picker starts with them selected, with at most three and
        // a camera option; the result comes back to onActivityResult under RESULT_LOAD_IMAGE.
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful picker result that carries data is handled; a cancel leaves both lists
        // as they were.
        if (resultCode == RESULT_OK
                && requestCode == RESULT_LOAD_IMAGE
                && null != data) {

            imgList = data.getStringArrayListExtra("SELECTED_PHOTOS");

            if (imgList != null) {
                // The new selection replaces the old one: both lists are cleared and rebuilt from
                // the picker's list.
                uploadImgList.clear();

                dataList.clear();
                recyclerView.setVisibility(View.VISIBLE);
                // An empty selection or one larger than three adds no photos, leaving only the add
                // tile and nothing to upload.
                if (imgList.size() > 0 && imgList.size() <= 3) {
                    UploadImageInfo uploadImageInfo = null;
                    for (int i = 0; i < imgList.size(); i++) {
                        uploadImageInfo = new UploadImageInfo();
                        uploadImageInfo.setcAttachmentUrl(imgList.get(i));
                        uploadImageInfo.setAttachmentUrl(imgList.get(i));
                        uploadImageInfo.setImageType(UploadImageInfo.LOCAL_IMAGE_TYPE);
                        uploadImageInfo.setLastObject(false);
                        uploadImageInfo.setShowDeleteImg(true);  // 展示缩略图删除按钮
                        dataList.add(uploadImageInfo);
                    }
                    uploadImgList.addAll(imgList);
                }

                removeExtraImg(); // 添加图片前移去最后一张图片，添加完后添加。
                // Example: two photos get the add tile as a third cell; three photos get no add
                // tile.
                if (dataList.size() < 3) {
                    dataList.add(getLastAddImage()); // 添加“+”图标
                }
                feedbackAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the add tile: flagged isLastObject and shown without a delete button.
     */
    public UploadImageInfo getLastAddImage() {
        UploadImageInfo uploadImageInfo = new UploadImageInfo();
        uploadImageInfo.setLastObject(true);
        uploadImageInfo.setImageType(UploadImageInfo.LOCAL_IMAGE_TYPE);
        uploadImageInfo.setShowDeleteImg(false);
        uploadImageInfo.setcAttachmentUrl("drawable://2131624519");
        uploadImageInfo.setAttachmentUrl("drawable://2131624519");

        return uploadImageInfo;
    }

    // 完成任务-加积分
    private void getTaskData() {
        // Reports task 19 for the current user; the reply is posted to the handler with message
        // code 2.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("taskId", "19");
            NetsUtils.requestGet(context, params, urlTask, handler, 2);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }
}
