/*
 * Shows a baby's birth summary that the server fetches for the current user, and lets the user
 * share it or move the account from the pregnancy stage to the parenting stage. onCreate binds the
 * views and wires the clicks, and initData starts the birth-info request. Replies come back
 * through mHandler, keyed by message code: code 0 fills the screen through setViews, and code 1
 * finishes the stage switch. Confirming runs onClick, then checkBabyInfo, then pushState(1), whose
 * reply lands in the PARENTING_TIME branch. Sharing opens a bottom popup that dims the window, and
 * each platform button calls share with the loaded data.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import android.widget.Toast;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.service.NSTService;
import cn.obnovio.weitaixin.ui.login.activity.BabyInfoRegisterActivity;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.main.bean.ResponseBean;
import cn.obnovio.weitaixin.ui.mine.bean.BaoBaoGrowTJBean;
import cn.obnovio.weitaixin.ui.mine.bean.FinishActivityEvent;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:统计宝宝生长界面
 */

public class BaoBaoGrownTongjiActivty extends BaseActivity implements View.OnClickListener {
    /**
     * Message code for the birth-info reply; getBornInfo passes it to NetsUtils so the response
     * comes back here.
     */
    private static final int GETBORNINFO = 0;
    /**
     * Equals 1 because pushState uses its status argument as the message code, so a switch request
     * with status 1 is answered in this branch.
     */
    private static final int PARENTING_TIME = 1;
    /**
     * Holds the last successfully parsed birth data and stays null until a GETBORNINFO reply with
     * status 1 arrives; share relies on this to decide whether anything can be shared.
     */
    private BaoBaoGrowTJBean.DataBean baoBaoGrowTJ;
    /**
     * Created with the no-argument constructor, so it runs on the thread that created the
     * activity; replies are therefore handled after onCreate returns, when every view field is
     * already bound.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GETBORNINFO:
                    // Concatenating with an empty string turns a null msg.obj into the text "null"
                    // instead of throwing.
                    String msgObj = msg.obj + "";
                    Log.d("", "handleMessage: ----msgs" + msgObj);
                    String msgData = ParserNetsData.parser(context, msgObj);
                    if (!TextUtils.isEmpty(msgData)) {
                        BaoBaoGrowTJBean baseBean = ParserNetsData.fromJson(
                                msgData, BaoBaoGrowTJBean.class);
                        // Only status 1 is treated as success; any other status leaves the screen
                        // unchanged, but the progress dialog is still dismissed below.
                        if (baseBean.getStatus() ==1){
                            baoBaoGrowTJ = baseBean.getData();
                            if (baoBaoGrowTJ!=null) {
                                setViews(baoBaoGrowTJ);
                            }
                        }
                    }
                    // Runs on every path through this case, so the loading dialog shown by
                    // getBornInfo always closes, even when the reply is empty or a failure.
                    CustomProgress.dismissDia();
                    break;
                case PARENTING_TIME:

                    String msgObj3 = msg.obj + "";
                    // The raw reply must first pass checkoutData before it is parsed.
                    if (ParserNetsData.checkoutData(context, msgObj3)) {
                        try {


                            String msgData3 = ParserNetsData.parser(context, msgObj3);

                            if (!TextUtils.isEmpty(msgData3)) {
                                ResponseBean responseBean = ParserNetsData.fromJson(msgData3, ResponseBean.class);
                                // The switch counts as done only when both status is 1 and msg is
                                // exactly "success"; any other reply leaves the stored stage
                                // untouched.
                                if (responseBean.status == 1) {
                                    if ("success".equals(responseBean.msg)) {
                                        LogUtils.e("孕期------>育儿期msgObj");
                                        // Records the parenting stage (1) locally; onClick reads
                                        // this value and only offers the switch while it is 0.
                                        SPUtils.putInt(context, SPUtils.CURRENT_STAGE, 1);
                                        // Tells other screens listening for FinishActivityEvent
                                        // that the stage changed, before MainActivity is opened.
                                        EventBus.getDefault().post(new FinishActivityEvent(1));
                                        startActivity(new Intent(context, MainActivity.class));
                                    }


                                }

                            }


                        } catch (Exception e) {

                            // Parsing or navigation errors are only logged, so the user gets no
                            // message when the switch fails here.
                            e.printStackTrace();
                        }
                    }
                    CustomProgress.dismissDia();
                    break;

            }
        }
    };
    /**
     * Receives share outcomes from the share SDK and reports each outcome with a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的回调
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                // The platform enum's name is compared as text, so a WeChat favorite shows a
                // "saved" message and every other platform shows "shared".
                Toast.makeText(context, "收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败的回调
            Toast.makeText(context, platform + "分享失败啦", Toast.LENGTH_SHORT).show();
            // The error can come without a throwable, so its message is logged only when one is
            // present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //分享取消的回调
            Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show();

        }
    };
    TextView cancel;
    TextView confirm;
    FrameLayout flDelAction;
    ImageView iv_share_Action;
    RelativeLayout back;
    ImageView ivDelectAction;
    TextView title_text;
    TextView gxbm;
    ImageView iv_baobao_zt;
    ImageView iv_baobao_jh;
    ImageView iv_baobao_td;
    ImageView iv_baobao_use;
    TextView tv_yuncheng;
    TextView tv_chusheng_day;
    TextView tv_jianhu_num;
    TextView tv_shutait_num;
    TextView tv_usewtaix_num;
    TextView tv_bbmiaoshu;


    /**
     * Left empty because onCreate calls setContentView itself.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {
        // Loading starts here; the screen stays blank until the GETBORNINFO reply fills it.
        getBornInfo();

    }


    @Override
    public void initHandler() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared context field must be set before anything else runs, because the handler, the
        // toasts, the network calls and the image loader all read it.
        context = this;
        setContentView(R.layout.pop_baobao_window_view);
        cancel = (TextView) findViewById(R.id.btn_cancel);
        confirm = (TextView) findViewById(R.id.btn_confirm);
        flDelAction = (FrameLayout) findViewById(R.id.flDelAction);
        iv_share_Action = (ImageView) findViewById(R.id.iv_share_Action);
        back = (RelativeLayout) findViewById(R.id.back);
        ivDelectAction = (ImageView) findViewById(R.id.ivDelectAction);
        title_text = (TextView) findViewById(R.id.title_text);
        gxbm = (TextView) findViewById(R.id.gxbm);
        tv_yuncheng = (TextView) findViewById(R.id.tv_yuncheng);
        tv_chusheng_day = (TextView) findViewById(R.id.tv_chusheng_day);
        tv_jianhu_num = (TextView) findViewById(R.id.tv_jianhu_num);
        tv_shutait_num = (TextView) findViewById(R.id.tv_shutait_num);
        tv_usewtaix_num = (TextView) findViewById(R.id.tv_usewtaix_num);
        tv_bbmiaoshu = (TextView) findViewById(R.id.tv_bbmiaoshu);
        iv_baobao_zt = (ImageView) findViewById(R.id.iv_baobao_zt);
        iv_baobao_jh = (ImageView) findViewById(R.id.iv_baobao_jh);
        iv_baobao_td = (ImageView) findViewById(R.id.iv_baobao_td);
        iv_baobao_use = (ImageView) findViewById(R.id.iv_baobao_use);

        // Shows the share icon and hides the delete icon in the shared title bar layout.
        flDelAction.setVisibility(View.VISIBLE);
        iv_share_Action.setVisibility(View.VISIBLE);
        ivDelectAction.setVisibility(View.GONE);
        title_text.setText("宝宝出生了");

        back.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        iv_share_Action.setOnClickListener(this);


    }

    /**
     * Needs at least four entries in the time-shaft list, because indexes 0 to 3 are read with no
     * size check; each entry supplies one text and one icon, in that fixed order.
     */
    public void setViews(BaoBaoGrowTJBean.DataBean baoBaoGrowTJ) {
        gxbm.setText(baoBaoGrowTJ.getTitle());
        tv_yuncheng.setText(baoBaoGrowTJ.getTimeText());
        tv_chusheng_day.setText(baoBaoGrowTJ.getTimeShaftList().get(0).getText());
        tv_jianhu_num.setText(baoBaoGrowTJ.getTimeShaftList().get(1).getText());
        tv_shutait_num.setText(baoBaoGrowTJ.getTimeShaftList().get(2).getText());
        tv_usewtaix_num.setText(baoBaoGrowTJ.getTimeShaftList().get(3).getText());
        tv_bbmiaoshu.setText(baoBaoGrowTJ.getContent());

        // Each icon URL loads asynchronously, and R.mipmap.default_image fills in until it arrives
        // or if it fails.
        WtxImageLoader.getInstance().displayImage(context, baoBaoGrowTJ.getTimeShaftList().get(0).getIcon(), iv_baobao_zt, R.mipmap.default_image);
        WtxImageLoader.getInstance().displayImage(context, baoBaoGrowTJ.getTimeShaftList().get(1).getIcon(), iv_baobao_jh, R.mipmap.default_image);
        WtxImageLoader.getInstance().displayImage(context, baoBaoGrowTJ.getTimeShaftList().get(2).getIcon(), iv_baobao_td, R.mipmap.default_image);
        WtxImageLoader.getInstance().displayImage(context, baoBaoGrowTJ.getTimeShaftList().get(3).getIcon(), iv_baobao_use, R.mipmap.default_image);
    }

    /**
     * 拿到宝宝出生的信息
     */
    private void getBornInfo() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // The user id is sent as a path segment, so the params map stays empty; an unknown id
            // gives a URL ending in the id text as returned by SPUtil.
            String url = Urls.GETBORNINFO + "/" + SPUtil.getUserId(context);
            NetsUtils.requestGetAES(context, params, url,
                    mHandler, GETBORNINFO);
        } else {
            // Without a network connection no request is made and no dialog is shown, so the
            // handler never runs and the screen stays empty.
            ToastUtil.show(context, R.string.net_excep_txt);
        }
    }

    /**
     * 检测宝宝信息是否完整
     */
    private void checkBabyInfo() {
        // SPUtil.getCurrentBabyInfo is called again for every field test. The switch is sent only
        // when birthday, name and sex are all non-empty; otherwise the user is sent to
        // BabyInfoRegisterActivity to finish the profile.
        if (SPUtil.getCurrentBabyInfo(context) != null) {
            if (!TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(context)
                    .babyBirthday)
                    && !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(context)
                    .babyName)
                    && !TextUtils.isEmpty(String.valueOf(SPUtil
                    .getCurrentBabyInfo(context).babySex))) {
                // Requests the parenting stage; the result comes back in the PARENTING_TIME branch
                // of mHandler.
                pushState(1);
            } else
                startActivity(new Intent(context, BabyInfoRegisterActivity.class));
        } else
            startActivity(new Intent(context, BabyInfoRegisterActivity.class));
    }

    /**
     * 切换孕育期
     * <p>
     * status 0 孕期 1 育儿期
     */
    private void pushState(int status) {
        Log.e("切换", "handleMessage: " + status);
        if (NetsUtils.isNetWorkConnected(context)) {


            // Without a stored user id the method returns silently, with no request and no toast.
            if (TextUtils.isEmpty(SPUtil.getUserId(context))) {
                return;
            }
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("status", status + "");
            // The status value is also passed as the Handler message code; for example, status 1
            // makes the reply arrive as msg.what 1, the PARENTING_TIME case.
            NetsUtils.requestGet(context, params, Urls.STAGE_SWITCH, mHandler,
                    status);

        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
            case R.id.back:
                finish();
                break;
            case R.id.btn_confirm:
                // The switch is offered only while the stored stage is 0; an unset stage reads as
                // -1 and a stage of 1 also does nothing.
                if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, -1) == 0) {

                    // While NSTService reports that monitoring is running, the stage cannot
                    // change; the user sees a toast and nothing else happens.
                    if (NSTService.is_monitor_start) {
                        ToastUtil.show(context,getString(R.string.time_change_toast));
                        return;
                    }
                    LogUtils.e("孕期->育儿期");
                    //友盟自定义事件
                    MobclickAgent.onEvent(this, "GO_YuQ");
                    // The analytics event is logged before the profile check, so it counts
                    // attempts, not completed switches.
                    checkBabyInfo();
                }

                break;

            case R.id.iv_share_Action:
                // The popup opens before the analytics event is logged; both happen even if the
                // birth data has not loaded yet.
                showPopwindow();
                MobclickAgent.onEvent(this, "Baby_grown_recordshare");
                break;
        }
    }

    private void showPopwindow() {
        final View contentView;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup's size comes from the width and height passed to
        // the PopupWindow below.
        contentView = inflater.inflate(R.layout.popwindowlayout, null);
        //第一个参数是view,第二个是宽度，第三个是高度
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //获得popwindow焦点
        popupWindow.setFocusable(true);
        //让popwindow内部的view可以有点击事件
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        /**
         * 当popwindow显示出来的时候，设置系统背景半透明
         */
        backgroundAlpha(this, 0.5f);
        //设置动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored to the share icon only to get a window token; Gravity.BOTTOM with zero offsets
        // places the popup at the bottom edge of the window.
        popupWindow.showAtLocation((View) findViewById(R.id.iv_share_Action), Gravity.BOTTOM, 0, 0);
        //初始化popwindow中的控件
        final TextView cancelShare = (TextView) contentView.findViewById(R.id.tv_cancelshare);
        final LinearLayout wchatfriends = (LinearLayout) contentView.findViewById(R.id.wchatfriends);
        final LinearLayout weichatfriend = (LinearLayout) contentView.findViewById(R.id.weichatfriend);
        final LinearLayout sina = (LinearLayout) contentView.findViewById(R.id.sina);
        cancelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BaoBaoGrownTongjiActivty.this, "Share_Cancle");

                // Dismissing also fires the dismiss listener below, so the window alpha is reset
                // to 1.0 twice on this path, which has no extra effect.
                popupWindow.dismiss();
                backgroundAlpha(BaoBaoGrownTongjiActivty.this, 1.0f);
            }
        });
        //微信朋友圈
        wchatfriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BaoBaoGrownTongjiActivty.this, "Share_Friend_Circle");

                //微信朋友圈的分享
                share(SHARE_MEDIA.WEIXIN_CIRCLE);

            }
        });
        //微信好友
        weichatfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BaoBaoGrownTongjiActivty.this, "Share_WeiXin_Friend");

                //微信好友分享
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        //新浪
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BaoBaoGrownTongjiActivty.this, "Share_XinLang");
                //新浪分享
                share(SHARE_MEDIA.SINA);
            }
        });
        //popuwindow消失的时候恢复
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity however the popup closes, including the back key or a
                // touch outside, which do not go through the cancel button.
                backgroundAlpha(BaoBaoGrownTongjiActivty.this, 1.0f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window: 0.5f makes the content behind the popup half
     * transparent and 1.0f restores it. The dim-behind flag is added each time and never cleared.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    private void share(final SHARE_MEDIA platform) {
        // 出生信息尚未加载成功时无可分享内容
        if (baoBaoGrowTJ == null) {
            return;
        }
        // Every share field comes from the server's share model; the link, title, description and
        // thumbnail URL are used as given.
        final UMWeb web = new UMWeb(baoBaoGrowTJ.getShareModel().getShareUrl());
        web.setTitle(baoBaoGrowTJ.getShareModel().getShareTitle());//标题
        web.setDescription(baoBaoGrowTJ.getShareModel().getShareContent());//描述
        web.setThumb(new UMImage(context, baoBaoGrowTJ.getShareModel().getShareImage()));//缩略图设置

        // The share SDK reports success, error or cancel to umShareListener, which shows the
        // matching toast.
        new ShareAction(this).withMedia(web)
                .setPlatform(platform)
                .setCallback(umShareListener)
                .share();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
