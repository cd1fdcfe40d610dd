/*
 * Shows one growth record, passed in through the launching Intent, as a list: a first row built
 * from its title and remark, one row per picture, and a footer that opens a posting screen. The
 * edit icon opens a bottom popup that offers editing in GrowthRecordEditActivity or deleting.
 * Deleting asks for confirmation in a dialog; delRecord then sends the record id through NetsUtils
 * with message code 0, and the handler from initHandler parses the reply. On success that handler
 * finishes the screen and posts GrowthRecordEvent(2) on EventBus. The share icon opens a second
 * popup that shares the record's link through Umeng, and any GrowthRecordEvent received on RxBus
 * also finishes the screen.
 */
package cn.obnovio.weitaixin.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.GrowthRecordEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.adapter.GrowthRecordDetailAdapter;
import cn.obnovio.weitaixin.ui.main.bean.BaseResultBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthPinLunTieBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordInfoBean;
import cn.obnovio.weitaixin.ui.main.bean.PicBean;
import cn.obnovio.weitaixin.utils.RxBus;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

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

import rx.Subscription;
import rx.functions.Action1;

public class GrowthRecordDetailActivity extends BaseActivity {

    /**
     * Points at the most recently created instance; it is assigned in setMyContentView and
     * cleared in onDestroy.
     */
    public static GrowthRecordDetailActivity mGrowthRecordDetailActivity;
    @Bind(R.id.ll_parent)
    RelativeLayout parentLl;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.split_line)
    View split_line;
    @Bind(R.id.iv_personage)
    ImageView ivPersonage;
    @Bind(R.id.iv_share_iv)
    ImageView iv_share_iv;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    /**
     * Record read from the "data" extra in initView; when it is null, initData leaves the list
     * empty and delRecord returns at once.
     */
    private GrowthRecordInfoBean infoBean;
    private Context context;
    private GrowthRecordDetailAdapter mAdapter;
    private FootView footView;
    private PopupWindow popupWindow;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager plinlunManager;
    private String yme__user_login;
    private String yme__Session;
    /**
     * Rows handed to the adapter; initData clears and rebuilds this list, and index 0 is always
     * the text row.
     */
    private List<PicBean> mList = new ArrayList<>();
    private List<GrowthPinLunTieBean.RsmBean.DataBean> pinLunBean;
    /**
     * Created on the first call to showDelDialog and reused for every later delete.
     */
    Dialog dialog;
    /**
     * Kept so onDestroy can unsubscribe from RxBus.
     */
    private Subscription mSubscription;

    @Override
    public void setMyContentView() {
        context = this;
        setContentView(R.layout.ac_record_detail);
        ButterKnife.bind(this);
        // onDestroy clears this only while it still points at this instance, so a newer instance's
        // assignment survives an older instance's destruction.
        mGrowthRecordDetailActivity = this;
        initView();
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 0 is the code delRecord passes to requestGetAES; messages with any other code
                // are ignored.
                if (msg.what == 0) {
                    // The progress shown by delRecord is dismissed before parsing, so it closes on
                    // every outcome, including parse errors.
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }
                    try {
                        // Concatenating with "" turns a null obj into the text "null" instead of
                        // throwing.
                        String resut = msg.obj + "";
                        // The payload is extracted only after checkoutData accepts the reply; an
                        // empty payload produces no toast at all.
                        boolean isOk = ParserNetsData.checkoutData(context, resut);
                        if (isOk) {
                            String data = ParserNetsData.parser(context, resut);
                            if (!TextUtils.isEmpty(data)) {
                                BaseResultBean baseResultBean = ParserNetsData.fromJson(data, BaseResultBean.class);
                                // Status 1 marks a successful delete: show a toast, close this
                                // screen, then post GrowthRecordEvent(2) for EventBus subscribers.
                                if (baseResultBean.getStatus() == 1) {
                                    ToastUtil.show(GrowthRecordDetailActivity.this, "删除成功");
                                    finish();
                                    EventBus.getDefault().post(new GrowthRecordEvent(2));
                                } else {
                                    ToastUtil.show(GrowthRecordDetailActivity.this, "删除失败");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast(GrowthRecordDetailActivity.this, getString(R.string.exception_txt));
                    }
                }
            }
        };
    }

    public void initView() {
        // Null when the launching Intent carries no "data" extra.
        infoBean = getIntent().getParcelableExtra("data");
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        mAdapter = new GrowthRecordDetailAdapter(context);
        footView = new FootView(this);
        // The footer is registered before setAdapter, so it always follows the rows that initData
        // supplies later.
        mAdapter.addFooter(footView);
        // The header shows only the back, share and edit controls; the edit icon reuses the
        // iv_personage image view.
        tvTitle.setVisibility(View.GONE);
        split_line.setVisibility(View.GONE);
        iv_share_iv.setVisibility(View.VISIBLE);
        ivPersonage.setImageResource(R.mipmap.icon_record_edit);
        ivPersonage.setVisibility(View.VISIBLE);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Every GrowthRecordEvent closes the screen, whatever its value, and the error action
        // discards failures. The subscription is made before the null check, so the screen still
        // closes on an event even when it has no record.
        mSubscription = RxBus.getDefault().toObserverable(GrowthRecordEvent.class)
                .subscribe(new Action1<GrowthRecordEvent>() {
                    @Override
                    public void call(GrowthRecordEvent integer) {
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        if (infoBean == null) {
            return;
        }
        // The list is rebuilt from scratch, so a repeated call does not duplicate rows.
        mList.clear();
        // The text row stores the remark through setAdress and the title through setBbTitle,
        // marked with type "substring"; picture rows leave the type unset.
        PicBean bean1 = new PicBean();
        bean1.setAdress(infoBean.getRemark());
        bean1.setType("substring");
        bean1.setBbTitle(infoBean.getTitle());
        mList.add(bean1);
        // A record with three pictures gives four rows: the text row, then one row per picture,
        // with the footer after them.
        for (GrowthRecordInfoBean.PicturesBean bean : infoBean.getPictures()) {
            PicBean beans = new PicBean();
            beans.setAdress(bean.getAdress());
            beans.setId(bean.getId());
            mList.add(beans);
        }
        mAdapter.setData(mList);
    }

    /**
     * The ids match the three views that the ViewBinder wires to this method; the switch picks the
     * action.
     */
    @OnClick({R.id.rl_back, R.id.iv_share_iv, R.id.iv_personage})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_personage:
                showEditPopupWindow();
                break;
            case R.id.iv_share_iv:
                showPopwindow();
                break;
        }
    }

    private void showPopwindow() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.popwindowlayout, null);
        // A new share popup is built on every tap, whereas showEditPopupWindow refuses to open
        // while its popup is showing.
        final PopupWindow viewgroup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewgroup.setFocusable(true);
        // A non-null background lets a focusable PopupWindow close on outside touches and the back
        // key.
        viewgroup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Dims before showing; the dismiss listener below restores 1.0 whatever way the popup
        // closes.
        backgroundAlpha(this, 0.5f);
        viewgroup.setAnimationStyle(R.style.mypopwindow_anim_style);
        viewgroup.showAtLocation((View) findViewById(R.id.iv_share_iv), Gravity.BOTTOM, 0, 0);
        TextView cancelShareToWechat = (TextView) view.findViewById(R.id.tv_cancelshare);
        cancelShareToWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(GrowthRecordDetailActivity.this, "Share_Cancle");
                viewgroup.dismiss();
                // The dismiss listener also resets the alpha, so setting it here and there ends at
                // the same value.
                backgroundAlpha(GrowthRecordDetailActivity.this, 1.0f);
            }
        });
        LinearLayout wechatFriend = (LinearLayout) view.findViewById(R.id.wchatfriends);
        wechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(GrowthRecordDetailActivity.this, "Share_Friend_Circle");
                // The platform buttons leave the popup open while the share runs.
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        LinearLayout wechatFavorite = (LinearLayout) view.findViewById(R.id.weichatfriend);
        wechatFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(GrowthRecordDetailActivity.this, "Share_WeiXin_Friend");
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        LinearLayout sinaFriend = (LinearLayout) view.findViewById(R.id.sina);
        sinaFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(GrowthRecordDetailActivity.this, "Share_XinLang");
                share(SHARE_MEDIA.SINA);
            }
        });
        viewgroup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(GrowthRecordDetailActivity.this, 1.0f);
            }
        });
    }

    /**
     * lp.alpha is the opacity of this whole window, from 0 (transparent) to 1 (opaque); 0.5 makes
     * the activity half transparent. FLAG_DIM_BEHIND is added on every call and never cleared.
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    private void share(SHARE_MEDIA plat) {
        // All four share fields come from infoBean's share model; the result is a web link card
        // with a thumbnail loaded from the share image.
        UMWeb web = new UMWeb(infoBean.getShareModel().getShareUrl());
        web.setTitle(infoBean.getShareModel().getShareTitle());
        web.setDescription(infoBean.getShareModel().getShareContent());
        UMImage imagelocal = new UMImage(context, infoBean.getShareModel().getShareImage());
        web.setThumb(imagelocal);
        new ShareAction(this).withMedia(web)
                .setPlatform(plat)
                .setCallback(umShareListener).share();
    }

    /**
     * One listener serves all three platforms; onResult picks the message by the platform's enum
     * name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtil.show(GrowthRecordDetailActivity.this, "收藏成功啦");
            } else {
                ToastUtil.show(GrowthRecordDetailActivity.this, "分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(GrowthRecordDetailActivity.this, "分享失败啦");
            // The message is logged only when a throwable is supplied.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(GrowthRecordDetailActivity.this, "分享取消了");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released after the superclass has run its own teardown.
        ButterKnife.unbind(this);
        if (mGrowthRecordDetailActivity == this) {
            mGrowthRecordDetailActivity = null;
        }
        // Unsubscribing stops RxBus events from calling finish on a destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Footer row for the adapter; as an inner class it reads the activity's context and infoBean
     * fields.
     */
    class FootView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        RelativeLayout rl_layout_use2;

        public FootView(@NonNull Context context) {
            super(context);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // context here is the activity's field, because onCreateView is not inside the
            // constructor whose parameter has that name.
            return LayoutInflater.from(context).inflate(R.layout.baby_grow_foot, parent, false);
        }

        @Override
        public void onBindView(View headerView) {
            // The button is looked up and given a fresh listener on every bind.
            rl_layout_use2 = (RelativeLayout) headerView.findViewById(R.id.rl_layout_use2);
            rl_layout_use2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(GrowthRecordDetailActivity.this, "Growth_mashang_ShareClick");
                    Intent intent = new Intent(context, GrowthFaTieActivity.class);
                    // Whatever infoBean holds at the time of the tap, possibly null, goes to
                    // GrowthFaTieActivity under "data".
                    intent.putExtra("data", infoBean);
                    context.startActivity(intent);
                }
            });
        }
    }

    private void showEditPopupWindow() {
        // Returning early stops a second edit popup from stacking on one that is already open.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View contentView = getLayoutInflater().inflate(R.layout.l_record_edit, null);
        contentView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action dismisses first; the dismiss listener then restores the window
                // alpha.
                popupWindow.dismiss();
                Intent intent = new Intent(GrowthRecordDetailActivity.this, GrowthRecordEditActivity.class);
                intent.putExtra("data", infoBean);
                intent.putExtra("sharequanzi", 113);
                startActivity(intent);
            }
        });

        // Delete goes through the confirmation dialog rather than straight to delRecord.
        contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showDelDialog();
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.anim_popowin_dir);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        // The one-argument overload acts on this activity, the same as backgroundAlpha(this,
        // 0.5f).
        backgroundAlpha(0.5f);
        // This second setAnimationStyle call replaces anim_popowin_dir set above, so
        // mypopwindow_anim_style is the one used.
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored to the root layout and shown at the bottom of the screen.
        popupWindow.showAtLocation(parentLl, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void showDelDialog() {
        // Because the dialog's view and listeners are built only once, a later call just cancels
        // any showing instance and shows the same dialog again.
        if ((dialog != null) && dialog.isShowing()) {
            dialog.cancel();
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Dialog);
            View view = getLayoutInflater().inflate(R.layout.dialog_record_delete, null);
            // positiveButton only closes the dialog; the delete runs from negativeButton.
            view.findViewById(R.id.positiveButton)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
            view.findViewById(R.id.negativeButton)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            delRecord();
                        }
                    });
            // Outside touches do not close the dialog, so one of its two buttons must be pressed.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.show();
    }

    private void delRecord() {
        // With no record there is nothing to delete, so no progress is shown and no request is
        // sent.
        if (infoBean == null) return;
        CustomProgress.show(context, "", false, null);
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        // The id is sent as text, for example 42 becomes "42"; the reply reaches the handler with
        // what equal to 0.
        maps.put("id", infoBean.getId() + "");
        NetsUtils.requestGetAES(this, maps, Urls.BABY_DELGROWTHRECORD, handler, 0);
    }
}
