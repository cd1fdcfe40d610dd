/*
 * Shows one growth record, fetched by the id in the launching Intent: a header with the record's
 * text, a vertical list of its pictures, and a footer with the names of those who praised it and
 * its comments. Requests go through NetsUtils, and their replies arrive on the handler built in
 * initHandler, told apart by the what code each request passes (110 for details, 11110 for a
 * comment or praise, 12121 for a delete). A successful comment or praise clears the comment lists
 * and fetches the details again, which rebuilds the footer through setData. dataBean and infoBean
 * stay null until the first detail reply with status 1, so praising, sending, sharing and deleting
 * are skipped until then.
 */
package cn.obnovio.weitaixin.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.GrowthRecordEvent;
import cn.obnovio.weitaixin.fragment.adapter.BabyGrouthRecordImgAdapter;
import cn.obnovio.weitaixin.fragment.adapter.BabyGrowthCommentsDetailsAdapter;
import cn.obnovio.weitaixin.model.Beans;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.GrowthRecordEditActivity;
import cn.obnovio.weitaixin.ui.main.ImageListActivity;
import cn.obnovio.weitaixin.ui.main.bean.BaseResultBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordDetailBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordInfoBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 *  @describe: 成长记录详情页面
 *
 */

public class BabyGrowthDetailsActivity extends BaseActivity {


    /**
     * The fields below are filled by the generated view binder when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.rlv_img)
    RecyclerView rlvImg;
    @Bind(R.id.reply_content)
    EditText replyContent;
    @Bind(R.id.iv_praise)
    ImageView ivPraise;
    @Bind(R.id.rl_edit)
    RelativeLayout rlEdit;
    /**
     * Overlay that is visible only while the reply box has focus; tapping it ends editing through
     * hideKeyBroad.
     */
    @Bind(R.id.root_view)
    View rootView;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.ll_parent)
    RelativeLayout parentLl;
    /**
     * 编辑/删除弹窗
     */
    private PopupWindow popupWindow;


    /**
     * Record id from the Intent extras, reused to reload the details after a comment succeeds.
     */
    private String id;
    private LinearLayoutManager imgManager;
    private LinearLayoutManager commentManager;

    private Footer footer;

    private Header header;

    /**
     * Whether the footer shows the full comment list (true) or only its first three entries; it is
     * kept across reloads, so setData restores the same state.
     */
    private boolean isOpen;

    /**
     * Picture beans shown by imgAdapter; they are filled only on the first detail reply that has
     * pictures, because setData skips the pictures once this list is non-empty.
     */
    private List<GrowthRecordDetailBean.DataBean.PicturesBean> picturesBeanList = new ArrayList<>();

    private BabyGrouthRecordImgAdapter imgAdapter;

    /**
     * Comments shown while collapsed: all comments when there are three or fewer, otherwise the
     * first three.
     */
    private List<GrowthRecordDetailBean.DataBean.CommentListBean> commentListBeans = new ArrayList<>();
    /**
     * Full comment list, filled only when there are more than three comments and shown while
     * isOpen is true.
     */
    private List<GrowthRecordDetailBean.DataBean.CommentListBean> commentMore = new ArrayList<>();
    /**
     * Comment being answered; it is set by the adapter's reply callback and read only when
     * commentTYpe is 1.
     */
    private GrowthRecordDetailBean.DataBean.CommentListBean replyBean;

    private BabyGrowthCommentsDetailsAdapter commentsAdapter;
    /**
     * 0 sends a top-level comment on the record, and 1 sends a reply to replyBean; hideKeyBroad
     * resets it to 0.
     */
    private int commentTYpe = 0;


    /**
     * Last detail payload whose status was 1; null until such a reply arrives.
     */
    private GrowthRecordDetailBean.DataBean dataBean;
    /**
     * Picture addresses in display order, handed to ImageListActivity together with the tapped
     * position.
     */
    private ArrayList<String> imagelist = new ArrayList<>();

    /**
     * Delete confirmation, built once and reused by showDelDialog.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_growth_detail);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // The extra is read with get and converted by String.valueOf, so a non-string id still
        // works, and a missing id becomes the text "null".
        id = String.valueOf(bundle.get("id"));

        // The views and adapters must exist before the request, because the reply calls setData,
        // which writes into the header, the footer and both adapters.
        intiView();
        getRecordDetails(id);

    }

    private void intiView() {


        // Footer and Header inflate their layouts and bind their fields in their constructors, so
        // footer.rlvComment can be used right after this.
        footer = new Footer(this);
        header = new Header(this);
        imgManager = new LinearLayoutManager(this);
        imgManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvImg.setLayoutManager(imgManager);
        imgAdapter = new BabyGrouthRecordImgAdapter(this);
        // The record text sits above the pictures and the comments below them in the same
        // RecyclerView, so all three scroll as one list.
        imgAdapter.addFooter(footer);
        imgAdapter.addHeader(header);
        rlvImg.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {

                // The position given by the adapter is passed unchanged to ImageListActivity as
                // the starting index into imagelist.
                startActivity(ImageListActivity.startIntent(BabyGrowthDetailsActivity.this, position, imagelist));


            }
        });
        commentsAdapter = new BabyGrowthCommentsDetailsAdapter(this, commentListBeans);
        commentManager = new LinearLayoutManager(this);
        commentManager.setOrientation(LinearLayoutManager.VERTICAL);
        footer.rlvComment.setLayoutManager(commentManager);
        footer.rlvComment.setAdapter(commentsAdapter);
        // Tapping reply on a comment puts the send box into reply mode: the hint names the target,
        // and the keyboard opens on the box.
        commentsAdapter.setReply(new BabyGrowthCommentsDetailsAdapter.reply() {
            @Override
            public void reply(GrowthRecordDetailBean.DataBean.CommentListBean commentListBean) {

                replyBean = commentListBean;
                commentTYpe = 1;
                replyContent.setHint(" 回复 @" + replyBean.getName());
                replyContent.requestFocus();
                CommonUtil.openKeybord(replyContent, context);
            }
        });


        replyContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Only the send action is handled here; returning false for any other action
                // leaves it to the default handling.
                if (i == EditorInfo.IME_ACTION_SEND) {

                    if (!TextUtils.isEmpty(replyContent.getText().toString().trim())) {

                        // Both the emptiness check and this length check count the trimmed
                        // text. Text shorter than 5 characters shows a toast and
                        // consumes the action without sending.
                        if (replyContent.getText().toString().trim().length() < 5) {
                            ToastUtil.show(BabyGrowthDetailsActivity.this, "评论内容不能少于5个字");
                            return true;
                        }
                        // Sending needs the record id from the loaded details, so before the first
                        // reply the action is consumed and nothing is sent.
                        if (dataBean == null) {
                            return true;
                        }
                        if (commentTYpe == 0) {

                            // Top-level comment: is_record is true, so postComments leaves out
                            // toId and toName.
                            postComments(true, String.valueOf(dataBean.getId()), 0, "0", "0", 1, replyContent.getText().toString());

                        } else {

                            // Reply: the target comment's familyId and name are sent as toId and
                            // toName.
                            postComments(false, String.valueOf(dataBean.getId()), replyBean.getFamilyId(), replyBean.getName(), "0", 1, replyContent.getText().toString());

                        }
                        // The keyboard closes as soon as the request is queued; the text itself is
                        // cleared only when the server answers with status 1.
                        CommonUtil.closeKeybord(replyContent, context);
                    } else {

                        ToastUtil.show(BabyGrowthDetailsActivity.this, "请输入评论内容");
                    }
                    return true;
                }
                return false;
            }
        });

        // Showing the overlay while the box has focus lets a tap anywhere else end editing.
        replyContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {


                if (hasFocus) {
                    rootView.setVisibility(View.VISIBLE);
                } else {
                    rootView.setVisibility(View.GONE);
                }
            }
        });



        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyBroad();
            }
        });




        ivPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (dataBean == null) {
                    return;
                }
                // childType 0 marks a praise, and postComments does not send the content argument
                // for it; once a reload reports isLike 1, setData disables this button.
                postComments(true, String.valueOf(dataBean.getId()), 0, "0", "0", 0, "comment");
            }
        });


        footer.tvCommentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switches between the first three comments and the full list. When collapsing,
                // the label shows the size of commentMore, so 7 comments give 查看全部7条回复 >.
                if (!isOpen) {

                    isOpen = true;

                    commentsAdapter.setType(commentMore);
                    footer.tvCommentNum.setText("收起评论");
                } else {

                    isOpen = false;
                    commentsAdapter.setType(commentListBeans);
                    footer.tvCommentNum.setText("查看全部" + commentMore.size() + "条回复 >");

                }


            }
        });



    }

    private void hideKeyBroad() {

        // Puts the box back into top-level comment mode and restores the default hint.
        commentTYpe = 0;
        replyContent.setHint("我来说几句～");

        // Turning focusability off makes the box give up focus, which fires the focus listener and
        // hides the overlay; setFocusableInTouchMode(true) makes it focusable again, so the next
        // tap can focus it.
        replyContent.setFocusable(false);
        replyContent.setFocusableInTouchMode(true);
        replyContent.clearFocus();
        CommonUtil.closeKeybord(replyContent, context);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {
        // Replies are told apart by the what code passed to each NetsUtils request; msg.obj is
        // turned into text with + "", so a null obj becomes "null".
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {


                    case 110:

                        try {

                            // The progress dialog is dismissed on both the normal path and the
                            // exception path.
                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                            String jsonstr = msg.obj + "";

                            // The raw reply must pass checkoutData; parser then turns it into the
                            // JSON text given to fromJson, and an empty result is ignored.
                            if (ParserNetsData.checkoutData(context, jsonstr)) {

                                jsonstr = ParserNetsData.parser(context, jsonstr);
                                LogUtils.e(jsonstr);

                                if (!TextUtils.isEmpty(jsonstr)) {

                                    GrowthRecordDetailBean growthRecordDetailBean = ParserNetsData.fromJson(jsonstr, GrowthRecordDetailBean.class);

                                    // Only status 1 updates the screen; any other status leaves
                                    // the current content as it is.
                                    if (growthRecordDetailBean.getStatus() == 1) {
                                        dataBean = growthRecordDetailBean.getData();
                                        setData(dataBean);

                                    }

                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                        }

                        break;

                    // Reply to postComments, for comments, replies and praise alike.
                    case 11110:


                        String jsonstr = msg.obj + "";

                        if (ParserNetsData.checkoutData(context, jsonstr)) {

                            jsonstr = ParserNetsData.parser(context, jsonstr);


                            LogUtils.e(jsonstr);
                            if (!TextUtils.isEmpty(jsonstr)) {
                                Beans beans = ParserNetsData.fromJson(jsonstr, Beans.class);

                                if (beans.getStatus() == 1) {

                                    // On success the box is emptied and reset, both comment lists
                                    // are cleared so setData can refill them without duplicates,
                                    // and the details are fetched again to show the new comment or
                                    // praise.
                                    replyContent.setText("");
                                    commentTYpe = 0;
                                    hideKeyBroad();
                                    commentListBeans.clear();
                                    commentMore.clear();
                                    getRecordDetails(id);

                                }

                            }
                        }
                        break;
                    // Reply to delRecord.
                    case 12121:
                        try {

                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                            String json = msg.obj + "";


                            if (ParserNetsData.checkoutData(BaseActivity.context, json)) {

                                String strJson = ParserNetsData.parser(BaseActivity.context, json);


                                if (!TextUtils.isEmpty(strJson)) {

                                    BaseResultBean baseResultBean = ParserNetsData.fromJson(strJson, BaseResultBean.class);
                                    if (baseResultBean.getStatus() == 1) {
                                        ToastUtil.show(BabyGrowthDetailsActivity.this, "删除成功");
                                        // On success the activity finishes and posts
                                        // GrowthRecordEvent(3) on the default EventBus.
                                        finish();
                                        EventBus.getDefault().post(new GrowthRecordEvent(3));
                                    } else {
                                        ToastUtil.show(BabyGrowthDetailsActivity.this, "删除失败");

                                    }
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ToastUtil.showShortToast(BabyGrowthDetailsActivity.this, getString(R.string.exception_txt));
                        }
                        break;
                    default:

                        break;

                }

            }
        };

    }

    private void setData(final GrowthRecordDetailBean.DataBean dataBean) {

        // isLike 0 shows the not-yet-praised icon; isLike 1 shows the praised icon and disables
        // the button, so the record cannot be praised again from here.
        if (this.dataBean.getIsLike() == 0) {

            ivPraise.setBackgroundResource(R.mipmap.icon_disagree);
        } else if (this.dataBean.getIsLike() == 1) {
            ivPraise.setEnabled(false);
            ivPraise.setBackgroundResource(R.mipmap.dianzan_pged);
        }

        header.tvContent.setText(dataBean.getRemark());

        // Each name is HTML-escaped before it goes into the markup passed to Html.fromHtml, and a
        // tab follows each name; for example, names A and B become "A\tB\t".
        if (dataBean.getLikeList().size() > 0) {

            String s = "";

            for (int i = 0; i < dataBean.getLikeList().size(); i++) {
                s += TextUtils.htmlEncode(dataBean.getLikeList().get(i).getName() + "") + "\t";
            }

            footer.tvPraise.setText(Html.fromHtml(" <strong><font color=\"#4A4a4A\"> " + s + "</font " + "></strong>" + "  <font color=\"#4A4A4A\">" + " 点了赞！ </font> "));
            footer.tvPraise.setVisibility(View.VISIBLE);
        } else {

            footer.tvPraise.setVisibility(View.GONE);
        }


        // Pictures are added only while picturesBeanList is empty, so the reload after a comment
        // does not append the same pictures and addresses a second time.
        if (dataBean.getPictures() != null && dataBean.getPictures().size() > 0 && picturesBeanList.size() == 0) {

            for (int i = 0; i < dataBean.getPictures().size(); i++) {

                imagelist.add(dataBean.getPictures().get(i).getAdress());
            }

            picturesBeanList.addAll(dataBean.getPictures());
            imgAdapter.setData(picturesBeanList);
        }

        // With more than three comments, the first three go to commentListBeans and all go to
        // commentMore; for example, 5 comments show three entries and the label 查看全部5条回复 >. With
        // one to three comments, all are shown and the toggle is hidden. Both lists are appended
        // to, so they must be cleared before a reload, as the 11110 case does.
        if (dataBean.getCommentList() != null && dataBean.getCommentList().size() > 0) {
            if (dataBean.getCommentList().size() > 3) {

                commentListBeans.add(dataBean.getCommentList().get(0));
                commentListBeans.add(dataBean.getCommentList().get(1));
                commentListBeans.add(dataBean.getCommentList().get(2));
                commentMore.addAll(dataBean.getCommentList());

                // isOpen survives the reload, so a list that was expanded stays expanded after
                // posting.
                if (isOpen) {
                    commentsAdapter.setType(commentMore);
                    footer.tvCommentNum.setText("收起评论");

                } else {
                    commentsAdapter.setType(commentListBeans);
                    footer.tvCommentNum.setText("查看全部" + dataBean.getCommentList().size() + "条回复 >");
                }

                footer.tvCommentNum.setVisibility(View.VISIBLE);
            } else {

                commentListBeans.addAll(dataBean.getCommentList());
                commentsAdapter.setType(commentListBeans);
                footer.tvCommentNum.setVisibility(View.GONE);
            }
            footer.rlvComment.setVisibility(View.VISIBLE);
        } else {

            footer.tvCommentNum.setVisibility(View.GONE);
            footer.rlvComment.setVisibility(View.GONE);
        }


        // infoBean copies the fields that are passed to the edit screen, and delRecord checks it
        // before deleting.
        infoBean = new GrowthRecordInfoBean();
        infoBean.setId(dataBean.getId());
        infoBean.setTitle(dataBean.getTitle());
        infoBean.setHeight(dataBean.getHeight());
        infoBean.setWeight(dataBean.getWeight());
        infoBean.setCreateTime(dataBean.getCreateTime());
        infoBean.setRemark(dataBean.getRemark());

        List<GrowthRecordInfoBean.PicturesBean> list = new ArrayList<>();
        // Each picture keeps its id and address in the copy.
        for (int i = 0; i < dataBean.getPictures().size(); i++) {

            GrowthRecordInfoBean.PicturesBean bean = new GrowthRecordInfoBean.PicturesBean();

            bean.setAdress(dataBean.getPictures().get(i).getAdress());
            bean.setId(dataBean.getPictures().get(i).getId());

            list.add(bean);
        }
        infoBean.setPictures(list);
    }

    //获取成长日记详情
    private void getRecordDetails(String recordId) {

        // Without a stored user id, or without a connection, no request is made and the screen
        // keeps its current content; neither case shows a message.
        if (TextUtils.isEmpty(SPUtil.getUserId(context))) {
            return;
        }
        if (NetsUtils.isNetWorkConnected(context)) {

            LinkedHashMap<String, String> stringStringHashMap = new LinkedHashMap<>();

            stringStringHashMap.put("recordId", recordId);
            stringStringHashMap.put("familyId", SPUtil.getUserId(context));


            // The record id is sent both as a parameter and appended to the URL; the reply arrives
            // on handler with what 110.
            NetsUtils.requestGetAES(context, stringStringHashMap, Urls.BABY_GrowthDetailT + recordId, handler, 110);


        }


    }


    // 提交评论、回复或点赞（childType 为 0 时为点赞）
    private void postComments(boolean is_record, String recordId, int toId, String toName, String type, int childType, String content) {
        // Same guards as getRecordDetails: with no user id or no connection, nothing is sent.
        if (TextUtils.isEmpty(SPUtil.getUserId(context))) {
            return;
        }
        if (NetsUtils.isNetWorkConnected(context)) {


            LinkedHashMap<String, String> stringStringHashMap = new LinkedHashMap<>();

            stringStringHashMap.put("familyId", SPUtil.getUserId(context));
            stringStringHashMap.put("recordId", recordId);
            stringStringHashMap.put("type", type + "");
            stringStringHashMap.put("childType", childType + "");

            // content is sent only for childType 1, and toId and toName are added only for a
            // reply, that is, when is_record is false. For example, a reply from the send box
            // sends familyId, recordId, type 0, childType 1, content, toId and toName.
            if (childType == 1) {

                stringStringHashMap.put("content", content + "");

                if (!is_record) {
                    stringStringHashMap.put("toId", toId + "");
                    stringStringHashMap.put("toName", toName + "");

                }

            }

            // Comments, replies and praise all answer on what 11110.
            NetsUtils.requestGetAES(context, stringStringHashMap, Urls.BABY_COMMENT, handler, 11110);


        }

    }


    @OnClick({R.id.re_back, R.id.iv_share, R.id.iv_delete})
    public void onViewClicked(View view) {
        // Reached through the generated binder's debounced listeners for the three ids listed in
        // @OnClick.
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.iv_share:

                //分享
                showPopwindow();

                break;
            case R.id.iv_delete:
                showEditPopupWindow();
                break;
        }
    }


    private void showPopwindow() {
        // A new share sheet is built on each call and shown at the bottom of the window, using the
        // share icon only as the anchor.
        View contentview = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindowlayout, null);

        final PopupWindow window = new PopupWindow(contentview, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is dimmed to half while the sheet is open; both the cancel button and the
        // dismiss listener set it back to 1.
        backgroundAlpha(0.5f);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation((View) findViewById(R.id.iv_share), Gravity.BOTTOM, 0, 0);

        TextView cancelText = (TextView) contentview.findViewById(R.id.tv_cancelshare);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BabyGrowthDetailsActivity.this, "Share_Cancle");
                window.dismiss();
                backgroundAlpha(1f);
            }
        });

        LinearLayout llWChatFriends = (LinearLayout) contentview.findViewById(R.id.wchatfriends); //微信朋友圈
        llWChatFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(BabyGrowthDetailsActivity.this, "Share_Friend_Circle");
                // Choosing a platform starts the share but leaves the sheet open.
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        LinearLayout llWChatFriend = (LinearLayout) contentview.findViewById(R.id.weichatfriend); //微信
        llWChatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(BabyGrowthDetailsActivity.this, "Share_WeiXin_Friend");
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        LinearLayout llSina = (LinearLayout) contentview.findViewById(R.id.sina);
        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(BabyGrowthDetailsActivity.this, "Share_XinLang");
                share(SHARE_MEDIA.SINA);
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window; FLAG_DIM_BEHIND is added for any value
        // other than exactly 1 and cleared for 1. Callers pass 0.5f to dim and 1f to restore.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    private void share(SHARE_MEDIA dest) {

        // Every share field comes from dataBean's share model, so nothing is shared before the
        // details load.
        if (dataBean == null) {
            return;
        }
        UMWeb web = new UMWeb(dataBean.getShareModel().getShareUrl());//连接地址
        web.setTitle(dataBean.getShareModel().getShareTitle());//标题
        web.setDescription(dataBean.getShareModel().getShareContent());//描述
        UMImage image = new UMImage(context, dataBean.getShareModel().getShareImage());
        web.setThumb(image);  //缩略图

        // The outcome is reported to umShareListener.
        new ShareAction(this).withMedia(web).setPlatform(dest)
                .setCallback(umShareListener).share();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The WEIXIN_FAVORITE platform is reported as a save, and every other platform as a
            // share.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtil.show(BabyGrowthDetailsActivity.this, "收藏成功啦");
            } else {
                ToastUtil.show(BabyGrowthDetailsActivity.this, "分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(BabyGrowthDetailsActivity.this, "分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(BabyGrowthDetailsActivity.this, "分享取消了");
        }
    };

    GrowthRecordInfoBean infoBean;
    private void showEditPopupWindow() {
        // A new popup is built on each call unless the previous one is still showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View contentView = getLayoutInflater().inflate(R.layout.l_record_edit, null);
        contentView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                Intent intent = new Intent(BabyGrowthDetailsActivity.this, GrowthRecordEditActivity.class);
                // infoBean goes to the edit screen as the data extra, together with sharequanzi
                // 112.
                intent.putExtra("data", infoBean);
                intent.putExtra("sharequanzi", 112);
                startActivity(intent);
            }
        });

        contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                showDelDialog();
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.anim_popowin_dir);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);    // 设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);    // 设置此参数获得焦点，否则无法点击
        // 0000000000 is an octal literal equal to 0, which gives a fully transparent background.
        ColorDrawable dw = new ColorDrawable(0000000000);
        popupWindow.setBackgroundDrawable(dw);

        backgroundAlpha(0.5f);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(parentLl, Gravity.BOTTOM, 0, 0);

        // Dismissing by any path, including an outside tap, brings the window alpha back to 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    private void showDelDialog() {
        // The dialog is built only once; if it is already showing, it is cancelled first and then
        // shown again.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Dialog);
            View inflate = getLayoutInflater().inflate(R.layout.dialog_record_delete, null);

            // positiveButton only closes the dialog; negativeButton closes it and starts the
            // deletion.
            inflate.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            inflate.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    delRecord();
                }
            });

            // Outside taps do not close the dialog, so one of its two buttons must be used.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
        dialog.show();
    }

    //删除成长记录
    private void delRecord() {
        // setData assigns infoBean only after dataBean has been set, so this guard also covers the
        // dataBean read below.
        if (infoBean == null) {
            return;
        }

        // The progress dialog shown here is dismissed in the 12121 case of the handler.
        CustomProgress.show(BabyGrowthDetailsActivity.context, "", false, null);

        LinkedHashMap<String, String> stringStringHashMap = new LinkedHashMap<>();
        stringStringHashMap.put("id", dataBean.getId() + "");

        NetsUtils.requestGetAES(this, stringStringHashMap, Urls.BABY_DELGROWTHRECORD, handler, 12121);
    }

    /**
     * Footer item for imgAdapter: it inflates baby_record_footer without attaching it, binds the
     * praise and comment views to that layout, and returns the same view from onCreateView.
     * onBindView does nothing, because setData updates these fields directly.
     */
    class Footer extends FrameLayout implements RecyclerArrayAdapter.ItemView {

        @Bind(R.id.tv_praise)
        TextView tvPraise;
        @Bind(R.id.rlv_comment)
        RecyclerView rlvComment;
        @Bind(R.id.tv_comment_num)
        TextView tvCommentNum;
        @Bind(R.id.rl_comment)
        LinearLayout rlComment;
        View view;


        public Footer(@NonNull Context context) {
            super(context);
            view = LayoutInflater.from(context).inflate(R.layout.baby_record_footer, this, false);
            ButterKnife.bind(this, view);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }


    /**
     * Header item for imgAdapter that holds the record's text; it is built the same way as Footer,
     * from baby_record_header.
     */
    class Header extends FrameLayout implements RecyclerArrayAdapter.ItemView {


        @Bind(R.id.tv_content)
        TextView tvContent;

        View view;

        public Header(@NonNull Context context) {
            super(context);
            view = LayoutInflater.from(context).inflate(R.layout.baby_record_header, this, false);
            ButterKnife.bind(this, view);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

}
