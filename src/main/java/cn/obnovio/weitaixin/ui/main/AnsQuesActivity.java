/*
 * Lets the user write an answer to a question, attach up to nine pictures if they choose, and post
 * it. onCreate reads the question title and id from the intent. picList feeds the photo grid and
 * carries an "add" placeholder cell whenever fewer than nine pictures are chosen; a picker result
 * replaces its contents. submitData checks the text, disables the submit view, and then either
 * posts the fields directly or compresses the pictures on a worker thread and uploads them with
 * the fields from the UI thread. Both requests report to mHandler under what 1011, which
 * re-enables submit and closes the screen with result 101 when the reply's status is 1.
 */
package cn.obnovio.weitaixin.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.FullyGridLayoutManager;
import cn.obnovio.weitaixin.ui.main.adapter.PhotoEditAdapter;
import cn.obnovio.weitaixin.ui.main.bean.PhpResultBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.PhotoPreview;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.PhotoPickerIntent;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AnsQuesActivity extends BaseActivity {

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.list_photos)
    EasyRecyclerView recyclerView;
    /**
     * Grid data: the selected picture paths, followed by the literal "add" placeholder when fewer
     * than nine are chosen. It starts as just the placeholder.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private PhotoEditAdapter adapter;
    private Context mContext;
    private Handler mHandler;
    /**
     * Question id from the ques_id extra, sent as question_id.
     */
    private String id;
    /**
     * Trimmed answer text, stored by submitData so that dealDataMap reads the checked value, also
     * when addPics calls it later.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ans_ques);
        ButterKnife.bind(this);
        mContext = this;
        initViews();
        initHandlers();

        tv_title.setText(getIntent().getStringExtra("ques_title"));
        id = getIntent().getStringExtra("ques_id");

    }

    private void initViews() {

        adapter = new PhotoEditAdapter(mContext);
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 4);
        recyclerView.setLayoutManager(fullyGridLayoutManager);
        recyclerView.setAdapter(adapter);

        // At first the placeholder is the grid's only item, so the user sees just the add cell.
        picList.clear();
        picList.add("add");
        adapter.setData(picList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                if (TextUtils.isEmpty(object.toString()))
                    return;
                // The placeholder cell opens the picker once storage read permission is granted.
                // Any real path opens a preview at the tapped position.
                if (object.toString().equals("add")) {
                    new RxPermissions(AnsQuesActivity.this)
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                                        // The picker allows up to nine pictures, the same cap at
                                        // which the placeholder is left out.
                                        intent.setPhotoCount(9);
                                        intent.setShowCamera(true);
                                        // deleteAdd() removes the placeholder from a copy, so the
                                        // picker gets only real paths as the current selection
                                        // and picList keeps it if the picker is cancelled.
                                        intent.setPhotoList(deleteAdd(new ArrayList<>(picList)));
                                        // Request code 2001 is the one onActivityResult handles.
                                        startActivityForResult(intent, 2001);
                                    } else {
                                        ToastUtil.show(mContext, "没有存储权限，请开启");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                } else {//预览
                    // The preview gets picList as it is, so its positions line up with the grid
                    // cells.
                    PhotoPreview.builder()
                            .setPhotos(picList)
                            .setCurrentItem(position)
                            .setShowDeleteButton(false)
                            .start(AnsQuesActivity.this, 567);
                }
            }

        });
        adapter.setListener(new PhotoEditAdapter.DeleteListener() {
            @Override
            public void delete(int position) {
                // Removes the tapped entry, then restores the placeholder. For example, nine
                // pictures with no placeholder minus one leaves eight, so "add" is appended and
                // the grid shows eight pictures plus the add cell.
                picList.remove(position);
                if (picList.size() < 9)
                    AddAddTag(picList);

                adapter.setData(picList);
            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        // Only this listener stays attached to etContent. The IME send action submits the same way
        // as the submit button, and not while submit is disabled by a pending request.
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (submit.isClickable()) submitData();
                    return true;
                }
                return false;
            }
        });

    }

    @SuppressLint("HandlerLeak")
    private void initHandlers() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1011) {
                    // The progress dialog is closed and submit re-enabled before parsing, so the
                    // user can retry also when the reply fails the check or cannot be parsed.
                    if (CustomProgress.isDialogShow())
                        CustomProgress.dismissDia();
                    submit.setClickable(true);
                    try {
                        // Concatenation turns a null obj into the text "null" instead of throwing
                        // here.
                        String content = msg.obj + "";

                        // The reply is checked first and then parsed into result text; an empty
                        // result does nothing further.
                        if (ParserNetsData.checkoutData(mContext, content)) {

                            String rs = ParserNetsData.parser(mContext, content);
                            if (!TextUtils.isEmpty(rs)) {
                                PhpResultBean phpResultBean = ParserNetsData.fromJson(rs, PhpResultBean.class);
                                // Status 1 gives the caller result code 101 and closes the screen.
                                // Any other status shows the server's message.
                                if (phpResultBean.getStatus() == 1) {

                                    ToastUtil.show(mContext, "发布成功");
                                    setResult(101);
                                    finish();
                                } else {
                                    ToastUtil.show(mContext, phpResultBean.getMsg());
                                }

                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is only printed; submit was already re-enabled above.
                        e.printStackTrace();
                    }

                }
            }
        };
    }

    /**
     * Removes the first "add" from the list passed in and returns that same list. Callers pass a
     * copy, so picList keeps its placeholder.
     */
    private ArrayList<String> deleteAdd(ArrayList<String> photos) {
        if (photos.contains("add")) {
            photos.remove("add");
        }
        return photos;
    }

    /**
     * Appends the placeholder at the end unless one is already present, so repeated calls never
     * add a second one. Returns the same list.
     */
    private ArrayList<String> AddAddTag(ArrayList<String> photos) {

        if (!photos.contains("add")) {
            photos.add("add");
        }
        return photos;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 2001 is handled. A cancelled pick, request 567, or
        // an empty selection leaves picList unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2001) {
                if (data != null) {
                    ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (selectedPhotos != null && selectedPhotos.size() > 0) {
                        // The picker returns the whole selection, so the list is replaced, not
                        // extended. For example, three returned paths give three pictures plus
                        // "add", while nine give nine and no add cell.
                        picList.clear();
                        picList.addAll(selectedPhotos);

                        if (picList.size() < 9)
                            AddAddTag(picList);

                        adapter.setData(picList);
                    }

                }
            }
        }
    }

    @Override
    public void initHandler() {

    }

    @OnClick({R.id.re_back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                MobclickAgent.onEvent(mContext, "cwkj_yhapp_000018");
                finish();
                break;
            case R.id.submit:
                submitData();
                break;
        }
    }

    private void submitData() {
        // The event is logged on every attempt, including ones that then fail the checks below.
        MobclickAgent.onEvent(mContext, "cwkj_yhapp_000017");

        content = etContent.getText().toString().trim();
        // Only the lower bound of eight characters is checked here, on the trimmed text. Shorter
        // input shows a hint and leaves submit enabled.
        if (TextUtils.isEmpty(content) || (content.length() < 8)) {
            ToastUtil.show(mContext, "建议您输入8-500字");
            return;
        }
        // Without a stored user id the method returns silently, and submit stays enabled.
        if (TextUtils.isEmpty(SPUtil.getUserId(this))) {
            return;
        }
        // Submit is disabled before any request starts. The 1011 handler or the no-network branch
        // below enables it again, and the IME send action checks the same flag.
        submit.setClickable(false);
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "发布中...", false, null);
            // This map serves the text-only request; the picture path builds its own map later on
            // the UI thread.
            LinkedHashMap<String, String> qiniuTokenMap = dealDataMap();

            // The placeholder adds one entry whenever fewer than nine pictures are chosen, so a
            // size above 1 means at least one picture. One picture plus "add" gives 2, and a lone
            // "add" gives 1, which sends text only.
            if (picList.size() > 1) {
                // addPics waits for the compression, so it runs off the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A copy without the placeholder is compressed, so picList itself is left
                        // untouched.
                        addPics(deleteAdd(new ArrayList<>(picList)));
                    }
                }).start();
            } else {
                NetsUtils.requestPost(this, qiniuTokenMap, Urls.PHP + "/publish_reply/", mHandler, 1011);
            }

        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
            submit.setClickable(true);
        }
    }

    /**
     * 图片压缩上传
     *
     * @param picList
     */
    private void addPics(ArrayList<String> picList) {

        // Identity keys let several entries share the field name img[]. Each new String("img[]")
        // is a distinct key, so three compressed files give three img[] entries instead of one
        // overwritten entry.
        final IdentityHashMap<String, String> picMap = new IdentityHashMap<>();
        try {
            // get() compresses synchronously and returns the output files as a list.
            List<File> list = Luban.with(mContext)
                    .load(picList)                                   // 传人要压缩的图片列表
                    .putGear(1)                                     // 设定压缩档次
                    .ignoreBy(100)                                  // 忽略不压缩图片的大小
                    .setFocusAlpha(false)
                    .setTargetDir(getPath())                        // 设置压缩后文件存储位置
                    .filter(new CompressionPredicate() {            // 设置压缩门槛
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and GIFs, whose extension is compared
                            // case-insensitively, fail the filter and are not compressed.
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

            for (File file : list) {
                picMap.put(new String("img[]"), file.getAbsolutePath());
            }
        } catch (IOException e) {
            // If compression throws, picMap stays empty and the request below still goes out with
            // only the text fields.
            e.printStackTrace();
        }
        // The upload starts back on the UI thread, where its task's handler has a looper.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // dealDataMap is rebuilt here and reads the content field that submitData set. The
                // reply goes to the same 1011 handler as the text-only post.
                NetsUtils.uploadImgPhp(mContext, dealDataMap(), picMap, Urls.PHP + "/publish_reply/", mHandler, 1011);
            }
        });

    }

    private String getPath() {
        // The output folder is image/ under the app's external cache dir. mkdirs returns false
        // when the folder already exists, and the path is returned either way.
        String path = mContext.getExternalCacheDir().getPath() + "/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    private LinkedHashMap<String, String> dealDataMap() {
        // Insertion order is kept, so the sign entry comes last.
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
        paramMap.put("user_id", SPUtil.getUserId(this));
        paramMap.put("question_id", id);
        paramMap.put("content", content);
        // getSignUp sees the map before sign is added, so it works on user_id, question_id and
        // content only.
        paramMap.put("sign", WTXUtils.getSignUp(paramMap));
        return paramMap;
    }

}
