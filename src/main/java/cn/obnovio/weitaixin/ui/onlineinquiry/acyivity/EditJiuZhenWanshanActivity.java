/*
 * Screen for writing up a question: the user picks a tag from server-loaded radio buttons, enters
 * a short title and a longer description, and selects up to nine photos, and the activity shows
 * the head picture, name and identity passed in its start intent. On submit it checks the input
 * and starts a follow-up activity chosen by chanorer, forwarding the input together with the
 * intent data it received. Network replies arrive on the shared handler by message code: GET_TAG
 * builds the tag buttons, and 1111 refills the title and description from an earlier question. The
 * photo grid shows dataList, whose real entries stay index-aligned with the path list
 * uploadImgList and which ends with an add tile while fewer than nine photos are held. A picker
 * result replaces both lists, and a delete removes from both at the same position.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.TagBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.checkmodel.model.UploadImageInfo;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.FullyGridLayoutManager;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.MyRecyclerView;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.EditJiuzWansAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.QuestionDetailsBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.PicPopWindow;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.PhotoPickerIntent;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditJiuZhenWanshanActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.img_zixun)
    CircleImageView imgZixun;
    @Bind(R.id.tv_docname)
    TextView tvDocname;
    @Bind(R.id.tv_doc_shenfen)
    TextView tvDocShenfen;
    @Bind(R.id.et_zhengzhuang_name)
    EditText etZhengzhuangName;
    @Bind(R.id.et_words_inputbs)
    EditText etWordsInputbs;
    @Bind(R.id.tv_input_count)
    TextView tvInputCount;
    @Bind(R.id.rl_have_bs)
    RelativeLayout rlHaveBs;
    @Bind(R.id.recycler_photos)
    MyRecyclerView recycler_photos;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv_paiz)
    TextView tvPaiz;
    @Bind(R.id.tv_paizsc)
    TextView tvPaizsc;
    /**
     * Like hospital and hospital_level below, these are read from the start intent in onCreate and
     * only forwarded as extras on submit.
     */
    private String doctor_id;
    private String wenyi_price;
    private String doc_hosipital_ek;
    private String hos_name;
    private String hos_grade;
    private String original_price;
    @Bind(R.id.bt_commit_xyb)
    Button btCommitXyb;
    private String hospital;
    private String hospital_level;
    /**
     * chanorer comes from the start intent with 0 as default; 0 selects one set of hints and
     * target activity, any other value selects the other, and exactly 1 also adds a ten-character
     * minimum on the description.
     */
    protected int chanorer;
    private String jzpatientId;
    /**
     * Id stored on the checked tag button; submit is refused while it is empty.
     */
    private String tagId;
    private boolean isyz;
    private Context mContext;
    private String docheadpic;
    private String docname;
    private String docjobt;
    private String doc_shenfen;
    private boolean isIs_famous_doctor;
    /**
     * Set from the photo picker result, with 1 used when the result lacks it, and 0 until a result
     * arrives; it is forwarded on submit.
     */
    protected int qingxidu;
    private EditJiuzWansAdapter photoAdapter;
    /**
     * Endpoint posted to by getRefuseInfo; its reply arrives as message 1111.
     */
    public String refuseInfo = Urls.URL_QWZ + "/counselling/question/detail";

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {
        // NetsUtils requests deliver their replies here, with what set to the code passed in the
        // request and obj holding the raw response; a reply whose parsed data is empty is skipped.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_TAG:
                        // Any parsing or view error is caught and printed, which leaves the tag
                        // group as it was.
                        try {
                            String res = msg.obj + "";
                            String data = ParserNetsData.parser(context, res);
                            if (!TextUtils.isEmpty(data)) {
                                TagBean tagBean = ParserNetsData.fromJson(data, TagBean.class);
                                if (tagBean != null) {
                                    // Buttons are added only when status is 1. Each one carries
                                    // the tag id as its view tag, which the check listener in
                                    // onCreate reads into tagId.
                                    if (tagBean.getStatus() == 1) {
                                        for (TagBean.ReslutBean bean : tagBean.getReslut()) {
                                            RadioButton rdbtn = new RadioButton(context);
                                            rdbtn.setText(bean.getTitle());
                                            rdbtn.setTag(bean.getId());
                                            rdbtn.setTextColor(context.getResources().getColorStateList(R.color.bg_check_text_color));
                                            // setButtonDrawable(0) removes the radio circle, so
                                            // the background shape alone shows the checked state.
                                            rdbtn.setButtonDrawable(0);
                                            rdbtn.setBackground(getResources().getDrawable(R.drawable.bg_shape_check_tag));
                                            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                                                    RadioGroup.LayoutParams.WRAP_CONTENT,
                                                    RadioGroup.LayoutParams.WRAP_CONTENT);

                                            // Margins are in pixels: 20 on the left and right, 12
                                            // on the top and bottom.
                                            lp.setMargins(20, 12, 20, 12);
                                            rdbtn.setLayoutParams(lp);
                                            rdbtn.setGravity(Gravity.CENTER);
                                            radioGroup.addView(rdbtn);

                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1111:
                        try {
                            // The cached question details in the application are cleared before
                            // parsing, even when the reply turns out to be empty.
                            WeiTaiXinApplication.questionDetails = null;
                            String res = msg.obj + "";
                            String data = ParserNetsData.parser(context, res);
                            if (!TextUtils.isEmpty(data)) {
                                QuestionDetailsBean questionDetailsBean = ParserNetsData.fromJson(data, QuestionDetailsBean.class);

                                if (questionDetailsBean.getResult() != null) {

                                    // Title and detail are restored only when the question state
                                    // contains the given marker text; otherwise both fields keep
                                    // their current content.
                                    if (questionDetailsBean.getResult().getQuestion_state().contains("拒绝")) {
                                        etZhengzhuangName.setText(questionDetailsBean.getResult().getTitle());
                                        etWordsInputbs.setText(questionDetailsBean.getResult().getDetail());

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
     * Request code for the photo picker; onActivityResult compares against the same value written
     * as the literal 1123.
     */
    public static final int TYPE_LIST_HANDLER = 1123;
    /**
     * Selected photo paths, in the same order as the real entries of dataList, so one position
     * removes the matching item from both lists.
     */
    private ArrayList<String> uploadImgList = new ArrayList<String>();
    private RadioGroup radioGroup;

    /**
     * Posts the stored question id, read with -1 as default, to refuseInfo; without a network
     * connection only a toast is shown. onCreate calls it only when an id other than -1 is stored.
     */
    private void getRefuseInfo() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        if (NetsUtils.isNetWorkConnected(context)) {

            map.put("questionId", SPUtils.getInt(context, "question_ids", -1) + "");
            NetsUtils.requestPost(context, map, refuseInfo,
                    handler, 1111);
        } else {
            ToastUtil.show(context,
                    getString(R.string.net_excep_txt));
        }

    }

    /**
     * 获取问题标签
     */
    private void getTag() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            // The type parameter is the stored current stage, 0 when none is stored; the reply
            // comes back with code GET_TAG.
            map.put("type", SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) + "");
            NetsUtils.requestGetAES(context, map, Urls.URL_CMS
                            + "/cms/video/articleTagList", handler,
                    GET_TAG);
        } else {
            ToastUtil.show(context,
                    getString(R.string.net_excep_txt));
        }
    }

    /**
     * Only requests the tags; the buttons are created later, when the reply reaches the handler.
     */
    @Override
    public void initData() {
        getTag();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every bound
        // view in it and fails on a missing one.
        setContentView(R.layout.activity_edit_jiu_zhen_wanshan);
        mContext = this;
        ButterKnife.bind(this);
        // The radio group is not a bound field, so it is looked up here before any tag reply adds
        // buttons to it.
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the tag id that the GET_TAG handler stored on the checked button.
                tagId = findViewById(group.getCheckedRadioButtonId()).getTag().toString();
            }
        });
        // Earlier question text is fetched only when a question id was stored; -1 means none is
        // stored.
        if (SPUtils.getInt(context, "question_ids", -1) != -1) {
            getRefuseInfo();
        }
        tv1.setVisibility(View.VISIBLE);
        tv2.setVisibility(View.VISIBLE);
        hospital = getIntent().getStringExtra("hospital");
        hospital_level = getIntent().getStringExtra("hospital_level");
        doctor_id = getIntent().getStringExtra("doctor_id");
        chanorer = getIntent().getIntExtra("chanorer", 0);
        docheadpic = getIntent().getStringExtra("docheadpic");
        docname = getIntent().getStringExtra("docname");
        docjobt = getIntent().getStringExtra("docjobt");
        doc_shenfen = getIntent().getStringExtra("doc_shenfen");
        jzpatientId = getIntent().getStringExtra("jzpatientId");
        wenyi_price = getIntent().getStringExtra("wenyi_price");
        doc_hosipital_ek = getIntent().getStringExtra("doc_hosipital_ek");
        hos_name = getIntent().getStringExtra("hos_name");
        hos_grade = getIntent().getStringExtra("hos_grade");
        original_price = getIntent().getStringExtra("original_price");
        isIs_famous_doctor = getIntent().getBooleanExtra("isIs_famous_doctor", false);
        isVisit = getIntent().getStringExtra("isVisit");
        isyz = getIntent().getBooleanExtra("isyz", false);

        // Loads the head picture from the intent into imgZixun, passing a mipmap as the default
        // image.
        WtxImageLoader.getInstance().displayImage(mContext, docheadpic, imgZixun, R.mipmap.doctor_defult_bg);
        tvDocname.setText(docname);
        tvDocShenfen.setText(doc_shenfen);
        // Input goes through the symbol filter first and then a length cap: 15 characters for the
        // title and 500 for the description, which matches the counter below.
        etZhengzhuangName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(15)});

        etWordsInputbs.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(500)});

        // Only the hints differ between the two branches; tvPaiz and tvPaizsc get the same text in
        // both.
        if (chanorer == 0) {
            etZhengzhuangName.setHint("2-15个字，如：复发性流产");
            etWordsInputbs.setHint("如：复发性流产6次，每次Hcg翻倍良好，第二次流产后再次怀孕均用Hcg, 黄体酮、免疫球蛋白、低分子肝素钠保胎，都胎停现在5年不敢怀孕，是在不知道还能剩余部？");
            tvPaiz.setText("病历、病情");
            tvPaizsc.setText("等相关资料上传");
        } else {
            etZhengzhuangName.setHint("2-15字，如：发烧");
            etWordsInputbs.setHint("如：宝宝27号打的麻疹预防针，28号晚上发烧，最高体温38.4度，精神状态还好，给他喝了护彤，喝水，宝宝贴，发烧反复，怎样才能让他不发烧？睡觉不踏实，闹。");
            tvPaiz.setText("病历、病情");
            tvPaizsc.setText("等相关资料上传");
        }

        etWordsInputbs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The counter shows the current length over the cap, so 37 typed characters
                // display as 37/500.
                tvInputCount.setText(etWordsInputbs.getText().length() + "/500");
            }
        });

        // The grid starts with just the add tile, so an empty selection still shows one entry.
        if (dataList == null || dataList.size() == 0) {
            dataList.add(getLastAddImage());
        }
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
        // A delete removes the same position from dataList and uploadImgList, relying on the add
        // tile sitting after all real photos so that positions match. When the grid was full, with
        // nine photos and no tile, a tile is appended again: deleting index 2 leaves eight photos
        // plus the tile.
        photoAdapter = new EditJiuzWansAdapter(context, dataList, new EditJiuzWansAdapter.DeleteListener() {
            @Override
            public void delete(View v, int position) {
                dataList.remove(position);
                uploadImgList.remove(position);
                boolean ifHave = ifHasRemoveExtraImg();
                if (!ifHave) {
                    dataList.add(getLastAddImage());
                }
                photoAdapter.notifyDataSetChanged();

            }
        });
        // Four columns per row; nested scrolling is turned off for the grid.
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 4);
        recycler_photos.setLayoutManager(manager);
        recycler_photos.setNestedScrollingEnabled(false);
        recycler_photos.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
        // Installs a delete listener identical to the one given to the constructor.
        photoAdapter.setDeleteListener(new EditJiuzWansAdapter.DeleteListener() {
            @Override
            public void delete(View v, int position) {
                dataList.remove(position);
                uploadImgList.remove(position);
                boolean ifHave = ifHasRemoveExtraImg();
                if (!ifHave) {
                    dataList.add(getLastAddImage());
                }
                photoAdapter.notifyDataSetChanged();
            }
        });
        photoAdapter.setPhotoDetailListener(new EditJiuzWansAdapter.photoDetailListener() {
            @Override
            public void click(View v, int position) {
                // Tapping a photo logs an analytics event and opens the popup over the decor view
                // with the full path list and the tapped position.
                MobclickAgent.onEvent(context, "liuyan_zixun_uploadpic");
                PicPopWindow.getInstance().showPopWindow(mContext, getWindow().getDecorView(), uploadImgList, position);
            }
        });

    }

    /**
     * Asks for confirmation before leaving: one option only dismisses the dialog, the other
     * dismisses it and finishes the activity, and touching outside also dismisses it.
     */
    private void showBackRemindDialog() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
        View view = inflater.inflate(R.layout.dialog_show_back_remind, null);
        TextView tvLatterReturn = (TextView) view.findViewById(R.id.latter_return);
        TextView tvHasReturn = (TextView) view.findViewById(R.id.has_return);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(view, lp);
        tvLatterReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvHasReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();


    }

    private Intent intent;

    /**
     * Shared click handler for the back icon and the commit button, switched on the view id.
     */
    @OnClick({R.id.iv_back, R.id.bt_commit_xyb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden first, while the focused view still has a window token.
                hideKeyBoard();
                finish();
                break;
            case R.id.bt_commit_xyb:
                MobclickAgent.onEvent(context, "liuyan_zixun_comxyb");


                // The checks run in order and stop at the first failure with a toast: a tag is
                // chosen, the title has at least 2 characters, the description is not blank, and
                // for chanorer 1 the trimmed description has at least 10 characters. For example,
                // a title "a" is rejected while "ab" passes.
                if (TextUtils.isEmpty(tagId)) {
                    ToastUtil.show(this, "请选择问题标签");
                    return;
                } else if (TextUtils.isEmpty(etZhengzhuangName.getText().toString().trim()) || etZhengzhuangName.getText().toString().length() < 2) {
                    ToastUtil.show(this, "请填写症状名称/主要症状");


                    return;
                } else if (TextUtils.isEmpty(etWordsInputbs.getText().toString().trim())) {
                    ToastUtil.show(this, "请填写症状的详细描述");

                    return;
                } else if (1 == chanorer && !TextUtils.isEmpty(etWordsInputbs.getText().toString().trim()) && etWordsInputbs.getText().toString().trim().length() < 10) {

                    ToastUtil.show(this, "症状的详细描述文字不能少于10个字");

                    return;
                }

                // Any non-zero chanorer goes to ErKeZhiFuActivity and 0 goes to
                // DoctorLiuYanZhiFuActivity; both receive the same extras.
                if (0 != chanorer) {
                    intent = new Intent(context, ErKeZhiFuActivity.class);

                } else {
                    intent = new Intent(context, DoctorLiuYanZhiFuActivity.class);
                }
                // Title and description are sent trimmed. The photos are sent from uploadImgList
                // rather than dataList, so the add tile is never among them.
                intent.putExtra("zhengztitle", etZhengzhuangName.getText().toString().trim());
                intent.putExtra("zhengzdetail", etWordsInputbs.getText().toString().trim());

                intent.putStringArrayListExtra("questionPictures", uploadImgList);
                intent.putExtra("jzpatientId", jzpatientId);
                intent.putExtra("qingxidu", qingxidu);
                intent.putExtra("from_jizhen", "121");

                intent.putExtra("doctor_id", doctor_id);
                intent.putExtra("chanorer", chanorer);
                intent.putExtra("wenyi_price", wenyi_price);
                intent.putExtra("doc_hosipital_ek", doc_hosipital_ek);
                intent.putExtra("hos_name", hos_name);
                intent.putExtra("hos_grade", hos_grade);
                intent.putExtra("isIs_famous_doctor", isIs_famous_doctor);
                intent.putExtra("isVisit", isVisit);
                intent.putExtra("tagId", tagId);
                intent.putExtra("original_price", original_price);
                intent.putExtra("hospital", hospital);
                intent.putExtra("hospital_level", hospital_level);
                intent.putExtra("doctor_name", docname);
                intent.putExtra("docheadpic", docheadpic);
                intent.putExtra("doc_shenfen", doc_shenfen);
                intent.putExtra("docjobt", docjobt);

                // isyz is added only when true, so the receiver reads its own default otherwise.
                if (isyz)
                    intent.putExtra("isyz", isyz);
                startActivity(intent);
                break;

        }
    }


    /**
     * Rejects a whole inserted chunk when any character in it falls in the pattern's ranges: the
     * surrogate-pair blocks led by D83C and D83D, or U+2600 to U+27FF. Returning an empty string
     * drops the chunk and returning null keeps it unchanged, so pasting two letters together with
     * one matching character inserts nothing.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {

                // A toast is shown for each rejected chunk.
                ToastUtil.show(BaseActivity.context, "不支持输入表情");
                return "";
            }

            return null;
        }
    };

    private ArrayList<String> imgList;
    /**
     * Message code for the tag reply, matched in the handler switch.
     */
    private final int GET_TAG = 1001;
    /**
     * Grid entries: the selected photos in order, plus an add tile while fewer than nine photos
     * are held.
     */
    private ArrayList<UploadImageInfo> dataList = new ArrayList<UploadImageInfo>();


    /**
     * Builds the add tile: flagged as the last object, of local type, with no delete badge, and
     * with both URLs pointing at a drawable resource.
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
     * Requests storage read permission on each call. When it is granted, opens the picker with a
     * limit of nine photos, the camera option and list preselected, and expects the result under
     * TYPE_LIST_HANDLER. On denial only a toast is shown, and errors are ignored.
     */
    public void changeUploadBBPicture(final ArrayList<String> list) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(EditJiuZhenWanshanActivity.this);
                    intent.setPhotoCount(9);
                    intent.setShowCamera(true);
                    intent.setPhotoList(list);
                    startActivityForResult(intent, TYPE_LIST_HANDLER);
                } else {
                    ToastUtil.show(EditJiuZhenWanshanActivity.this, "没有存储权限，请开启");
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
     * Replaces the whole selection with the picker's list instead of appending to it: both lists
     * are cleared and rebuilt in the same order. A null intent or a missing list leaves everything
     * as it was. For example, 3 photos give 3 entries plus the add tile, and 9 give 9 entries and
     * no tile.
     */
    private void dealResultData(Intent data) {
        if (data != null) {
            imgList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            qingxidu = data.getIntExtra("qingxidu", 1);

            if (imgList != null) {
                uploadImgList.clear();
                dataList.clear();
                recycler_photos.setVisibility(View.VISIBLE);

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
                if (dataList.size() < 9) {
                    dataList.add(getLastAddImage());
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 移除添加图片
     */
    private void removeExtraImg() {
        // Removes entries flagged as the add tile from dataList.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isLastObject()) {
                dataList.remove(i);
            }
        }
    }

    /**
     * 判断集合中是否含有添加图片
     *
     * @return
     */
    private boolean ifHasRemoveExtraImg() {
        // Returns true at the first entry flagged as the add tile, and false when none is present,
        // including for an empty list.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isLastObject()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1123 is TYPE_LIST_HANDLER and is accepted only with RESULT_OK; a 567 result under
        // request code 567 is handled the same way.
        if (resultCode == RESULT_OK && requestCode == 1123) {
            dealResultData(data);
        } else if (resultCode == 567
                && requestCode == 567) {
            dealResultData(data);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown.
        ButterKnife.unbind(this);
    }

    private String isVisit;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard and finishes directly, so super.onKeyDown is not called for it;
        // other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyBoard();
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyBoard() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise nothing happens.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }
}
