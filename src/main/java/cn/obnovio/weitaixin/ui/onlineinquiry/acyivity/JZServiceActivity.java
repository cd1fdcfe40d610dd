/*
 * Screen where the user writes a symptom description, attaches up to nine photos and picks a
 * question tag before moving on to JZSelectActivity. initData requests the tag list, and the
 * handler parses the reply into one styled RadioButton per tag in the flow radio group. Each tag
 * id is stored on its button, so the checked-change listener can copy it into tagId. dataList
 * backs the photo grid and is kept in step with uploadImgList, which holds the picked paths, plus
 * one placeholder "add" tile while fewer than nine photos are shown. Commit checks the text and
 * the tag, then forwards everything as intent extras.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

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
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.TagBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.checkmodel.model.UploadImageInfo;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.FullyGridLayoutManager;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.MyRecyclerView;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.EditJiuzWansAdapter;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.FlowRadioGroup;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.PicPopWindow;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JZServiceActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.et_words_inputbs)
    EditText etWordsInputbs;
    @Bind(R.id.tv_input_count)
    TextView tvInputCount;
    @Bind(R.id.recycler_photos)
    MyRecyclerView recycler_photos;
    @Bind(R.id.bt_commit_xyb)
    Button btCommitXyb;
    @Bind(R.id.rl_have_bs)
    RelativeLayout rlHaveBs;
    @Bind(R.id.radioGroup)
    FlowRadioGroup radioGroup;

    /**
     * Grid adapter over dataList; its delete and preview callbacks use one position to index both
     * dataList and uploadImgList.
     */
    private EditJiuzWansAdapter photoAdapter;/*九宫格图片*/
    private Context mContext;
    private String jzpatientId;
    private String docheadpic;
    private String docjobt;
    private String docname;
    protected int chanorer;
    /**
     * Rejects any insertion that contains a character in the pattern's ranges and shows a toast.
     * Returning "" drops the whole inserted chunk, and returning null keeps the input unchanged,
     * so a paste of "ab" plus one matching character inserts nothing.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]");
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                ToastUtil.show(context, "不支持输入表情");
                return "";
            }
            return null;
        }
    };
    /**
     * Last list returned by the photo picker; it is only read inside dealResultData.
     */
    private ArrayList<String> imgList;
    /**
     * Picked photo paths in the same order as the photo items at the front of dataList; sent to
     * the next screen and to the preview popup.
     */
    private ArrayList<String> uploadImgList = new ArrayList<>();
    /**
     * Items shown in the grid: real photos followed by at most one placeholder built by
     * getLastAddImage.
     */
    private ArrayList<UploadImageInfo> dataList = new ArrayList<>();
    private String clinic_no;
    private String price;
    /**
     * Id of the checked tag button; it stays null until the user checks one, and while it is null
     * commit stops at the tag check.
     */
    private String tagId;
    @Override
    public void setMyContentView() {

    }
    /**
     * Request code for the photo picker; onActivityResult matches it before accepting a result.
     */
    public static final int TYPE_LIST_HANDLER=1123;

    @Override
    public void initHandler() {
        // This handler is passed to NetsUtils.requestGetAES in getTag, and the reply arrives as a
        // message whose what is GET_TAG and whose obj holds the raw response.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    case GET_TAG:
                        try {
                            // Concatenating with "" turns a null obj into the text "null" instead
                            // of throwing.
                            String response_inform = message.obj + "";
                            // An empty parsed payload means nothing to show, and no buttons are
                            // added.
                            String msgObj_inform = ParserNetsData.parser(context, response_inform);
                            log("-------msgObj" + msgObj_inform);
                            if (!TextUtils.isEmpty(msgObj_inform)) {
                                TagBean tagBean= ParserNetsData.fromJson(msgObj_inform, TagBean.class);
                                // Tags are added only when the bean parsed and its status equals
                                // 1; any other status leaves the group empty.
                                if (tagBean != null && tagBean.getStatus() == 1 ) {
                                    for(TagBean.ReslutBean r:tagBean.getReslut()){
                                        RadioButton radioButtonTag = new RadioButton(context);
                                        radioButtonTag.setText(r.getTitle());
                                        // The tag id is stored on the button itself; the
                                        // checked-change listener in onCreate reads it back with
                                        // getTag.
                                        radioButtonTag.setTag(r.getId());
                                        //改变字体颜色
                                        radioButtonTag.setTextColor(context.getResources().getColorStateList(R.color.bg_check_text_color));
                                        // Removing the radio circle leaves the background shape
                                        // and the text color state list to show which tag is
                                        // checked.
                                        radioButtonTag.setButtonDrawable(0);
                                        radioButtonTag.setBackground(getResources().getDrawable(R.drawable.bg_shape_check_tag));
                                        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams
                                                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        // Margins are in pixels: 20 left and right, 12 top and
                                        // bottom.
                                        lp.setMargins(20, 12, 20, 12);
                                        radioButtonTag.setLayoutParams(lp);
                                        radioButtonTag.setGravity(Gravity.CENTER);
                                        radioGroup.addView(radioButtonTag);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // A parse or view error is only printed, and any buttons added before
                            // it stay in the group.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {
        getTag();
    }
    /**
     * Sends the user id and the current stage number from preferences, 0 when unset, to the tag
     * list endpoint. When offline it only shows a network toast, so the tag group stays empty and
     * commit keeps failing the tag check.
     */
    private void getTag(){
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
            hashMap.put("userId", SPUtil.getUserId(context));
            // The int becomes text by appending "", so stage 2 is sent as "2".
            hashMap.put("type", SPUtils.getInt(context, SPUtils.CURRENT_STAGE,0) + "");
            NetsUtils.requestGetAES(context, hashMap, Urls.URL_CMS+"/cms/video/articleTagList", handler, GET_TAG);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }
    /**
     * Message code that pairs the tag request with its case in the handler.
     */
    private final int GET_TAG=1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the fields up in it.
        setContentView(R.layout.activity_jzservice);
        mContext=this;
        ButterKnife.bind(this);
        // Each check copies the chosen button's stored tag id into tagId, so the last checked tag
        // is the one commit sends.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tagId= findViewById(group.getCheckedRadioButtonId()).getTag().toString();
                log("---------tagId"+tagId);
            }
        });
        // clinic_no and price are passed unchanged to JZSelectActivity on commit; either is null
        // if the caller did not supply it.
        clinic_no=getIntent().getStringExtra("clinic_no");
        price=getIntent().getStringExtra("price");

        // The emoji filter runs first, then the cap of 500 characters.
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
                // The counter shows the current length over a fixed 300, so 42 characters read
                // "42/300".
                tvInputCount.setText(etWordsInputbs.getText().length() + "/" + 300);
            }
        });
        //初始化图片
        if (dataList == null || dataList.size() == 0) {
            // dataList starts empty, so the grid opens with only the placeholder add tile.
            dataList.add(getLastAddImage());
        }
        //adapter如果不为空，说明已经设置过了，直接通知结果即可
        if (photoAdapter != null) {
            // photoAdapter is still null the first time onCreate runs, so this notify is skipped
            // then.
            photoAdapter.notifyDataSetChanged();
        }
        // Deleting removes the same index from dataList and from uploadImgList, which relies on
        // photos sitting at matching positions in both. It then adds the placeholder back if none
        // is left, so deleting one of nine photos brings the add tile back as the ninth item.
        photoAdapter = new EditJiuzWansAdapter(context, dataList, new EditJiuzWansAdapter.DeleteListener() {//所有图片的显示都要重新刷新，因为在他之前的图片已经改变了，所以刷新一下UI
            @Override
            public void delete(View v, int index) {
                dataList.remove(index);
                uploadImgList.remove(index);
                if (!ifHasRemoveExtraImg()) {
                    dataList.add(getLastAddImage());
                }
                photoAdapter.notifyDataSetChanged();
            }
        });
        // Four tiles per row; nested scrolling is turned off so the grid does not scroll on its
        // own inside the page.
        FullyGridLayoutManager mgr = new FullyGridLayoutManager(context, 4);
        recycler_photos.setLayoutManager(mgr);
        recycler_photos.setNestedScrollingEnabled(false);
        recycler_photos.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
        // Registers the same delete handling again through the setter; keep both copies alike when
        // changing it.
        photoAdapter.setDeleteListener(new EditJiuzWansAdapter.DeleteListener() {
            @Override
            public void delete(View v, int index) {
                dataList.remove(index);
                uploadImgList.remove(index);
                if (!ifHasRemoveExtraImg()) {
                    dataList.add(getLastAddImage());
                }
                photoAdapter.notifyDataSetChanged();
            }
        });
        photoAdapter.setPhotoDetailListener(new EditJiuzWansAdapter.photoDetailListener() {
            @Override
            public void click(View v, int index) {
                // The preview receives uploadImgList and the tapped index; the placeholder is last
                // in dataList, so photo indexes match in both lists.
                PicPopWindow.getInstance().showPopWindow(mContext, getWindow().getDecorView(), uploadImgList, index);
            }
        });
    }

    private void showBackRemindDialog() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_show_back_remind, null);
        TextView latterReturnView = (TextView) layout.findViewById(R.id.latter_return);
        TextView hasReturnView = (TextView) layout.findViewById(R.id.has_return);

        dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        latterReturnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        hasReturnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    @OnClick({R.id.iv_back, R.id.bt_commit_xyb})
    public void onViewClicked(View view) {
        // Back closes the screen directly. Commit checks, in order, that the trimmed description
        // is not empty, that it has at least 10 characters and that a tag is chosen, and it stops
        // with a toast at the first failure; an 8-character description fails the second check. On
        // success it opens JZSelectActivity with the text, photo paths, clinic number, price and
        // tag id.
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.bt_commit_xyb:
                if (TextUtils.isEmpty(etWordsInputbs.getText().toString().trim())) {
                    ToastUtil.show(JZServiceActivity.this, "请填写症状的详细描述");
                    return;
                }
                if (!TextUtils.isEmpty(etWordsInputbs.getText().toString().trim()) && (etWordsInputbs.getText().toString().trim().length() < 10)) {
                    ToastUtil.show(JZServiceActivity.this, "症状的详细描述文字不能少于10个字");
                    return;
                }
                if(TextUtils.isEmpty(tagId)){
                    ToastUtil.show(JZServiceActivity.this, "请选择问题标签");
                    return;
                }
                Intent intent = new Intent(context, JZSelectActivity.class);
                intent.putExtra("jzzhengzdetail", etWordsInputbs.getText().toString().trim());
                intent.putStringArrayListExtra("jzquestionPictures", uploadImgList);
                intent.putExtra("clinic_no", clinic_no);
                intent.putExtra("price", price);
                intent.putExtra("tagId", tagId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 问题描述添加最后一个添加图片标识
     *
     * @return
     */
    public UploadImageInfo getLastAddImage() {
        // The placeholder is marked as the last object so ifHasRemoveExtraImg and removeExtraImg
        // can find it. It shows no delete icon, and both of its URLs point at a bundled drawable.
        UploadImageInfo imageInfo = new UploadImageInfo();
        imageInfo.setLastObject(true);
        imageInfo.setImageType(UploadImageInfo.LOCAL_IMAGE_TYPE);
        imageInfo.setShowDeleteImg(false);
        imageInfo.setcAttachmentUrl("drawable://" + R.drawable.jz_xzxzzzp);
        imageInfo.setAttachmentUrl("drawable://" + R.drawable.jz_xzxzzzp);
        return imageInfo;
    }


    /**
     * Opens the photo picker with a limit of nine photos, a camera option and addList preselected;
     * the result comes back to onActivityResult under TYPE_LIST_HANDLER.
     */
    public void uploadJZPicture(ArrayList<String> addList) {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(9);
        intent.setShowCamera(true);
        intent.setPhotoList(addList);
        startActivityForResult(intent, TYPE_LIST_HANDLER);
    }

    protected int qingxidu;

    /**
     * Rebuilds both lists from the picker's SELECTED_PHOTOS, so a new selection replaces the old
     * one instead of adding to it; a null intent or a missing list leaves everything unchanged.
     * Three paths give three deletable photo items plus the add tile, four items in all, while
     * nine paths give nine items and no tile.
     */
    private void dealResultData(Intent intent) {
        if (intent != null) {
            imgList = intent.getStringArrayListExtra("SELECTED_PHOTOS");
            // Defaults to 1 when the extra is absent; the value is only stored here.
            qingxidu = intent.getIntExtra("qingxidu", 1);
            if (imgList != null) {
                uploadImgList.clear();
                dataList.clear();
                recycler_photos.setVisibility(View.VISIBLE);
                for (int i = 0; i < imgList.size(); i++) {
                    UploadImageInfo info = new UploadImageInfo();
                    info.setcAttachmentUrl(imgList.get(i));
                    info.setAttachmentUrl(imgList.get(i));
                    info.setImageType(UploadImageInfo.LOCAL_IMAGE_TYPE);
                    info.setLastObject(false);
                    info.setShowDeleteImg(true);
                    dataList.add(info);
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
     * 移出没用的额外的图片
     */
    private void removeExtraImg() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isLastObject()) {
                dataList.remove(i);
            }
        }
    }

    /**
     * 是否包含没用的图片
     *
     * @return
     */
    private boolean ifHasRemoveExtraImg() {
        // Scans the whole list and reports whether any placeholder exists; the delete callbacks
        // add one back when this returns false.
        boolean ifRemove = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isLastObject()) {
                ifRemove = true;
            }
        }
        return ifRemove;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled, so a cancel leaves the grid as it was.
        if (resultCode == RESULT_OK && requestCode == TYPE_LIST_HANDLER) {
            dealResultData(data);
        } else if (resultCode == 567 && requestCode == 567) {
            // Result and request codes of 567 are parsed the same way as a picker result.
            dealResultData(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the base class teardown.
        ButterKnife.unbind(this);
    }

    private boolean canVerticalScroll(EditText editText) {
        int currentY = editText.getScrollY();
        int range = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom());
        if (range == 0) return false;
        return currentY > 0 || currentY < range - 1;
    }
    @Override
    protected void onPause() { // 在失去焦点时将软键盘隐藏
        super.onPause();
        // Hiding the keyboard on pause keeps it from staying open over the next screen, such as
        // JZSelectActivity after commit.
        hideKeyBoard();
    }
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused view is checked for null first because hiding the keyboard needs its window
        // token.
        if (imm.isActive() && getCurrentFocus() != null) { // 获取当前的键盘状态，如果是打开的则进行关闭
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
