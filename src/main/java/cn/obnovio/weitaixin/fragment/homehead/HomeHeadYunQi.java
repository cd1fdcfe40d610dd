/*
 * Home-list header that inflates item_index_lunbo_yunqi once in its constructor, binds its fields
 * through the generated binder and starts an endless animation on tvPrice. onCreateView hands the
 * adapter that same inflated view every time, and onBindView changes nothing. onClickTitle fills
 * in a title and wires a tap that logs an analytics event and opens a web page. onViewClicked
 * reads shared preferences on each tap to choose between opening a screen, posting a StatesBean on
 * EventBus, or showing a toast.
 */
package cn.obnovio.weitaixin.fragment.homehead;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.ijk.MyPlayer;
import cn.obnovio.weitaixin.model.BabyGetNameBean;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoGoodDetailActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoMonitorActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.mine.activity.OrderManageActivity;
import cn.obnovio.weitaixin.ui.store.activity.RentServiceDeatilActivity;
import cn.obnovio.weitaixin.utils.CustomRotateAnim;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.AutoScrollerViewPager;
import cn.obnovio.weitaixin.widget.BounceBackViewPager;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.HorRecycleView;

import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class HomeHeadYunQi extends FrameLayout implements RecyclerArrayAdapter.ItemView {

    @Bind(R.id.ll_twzx)
    public LinearLayout llTwzx;

    @Bind(R.id.ll_jz)
    public LinearLayout llJz;
    /**
     * Root of the inflated layout; it is never added to this FrameLayout, only returned from
     * onCreateView.
     */
    View headerView;
    @Bind(R.id.baby_info)
    public BounceBackViewPager babyInfo;
    @Bind(R.id.recycler_view)
    public EasyRecyclerView recycleView;

    @Bind(R.id.iv_buy_service)
    public RelativeLayout ivBuyService;
    @Bind(R.id.iv_start_service)
    public RelativeLayout ivStartService;
    @Bind(R.id.list_view_doc)
    public HorRecycleView listViewDoc;
    @Bind(R.id.rl_rec_doc)
    public LinearLayout rlRecDoc;


    @Bind(R.id.today_tag)
    public RelativeLayout todayTag;
    @Bind(R.id.rv_date)
    public RecyclerView rvDate;
    /**
     * Package-private, like tvPriceTitle, laAurigoService and laAurigo; the binder lives in this
     * package, so it can still assign them.
     */
    @Bind(R.id.tv_create_name)
    TextView tvCreateName;
    @Bind(R.id.tv_price)
    public ImageView tvPrice;
    @Bind(R.id.tv_price_title)
    TextView tvPriceTitle;
    @Bind(R.id.la_aurigo_service)
    LinearLayout laAurigoService;

    @Bind(R.id.img_1)
    public ImageView img1;
    @Bind(R.id.task_tv_1)
    public TextView taskTv1;
    @Bind(R.id.task_type_1)
    public TextView taskType1;
    @Bind(R.id.img_2)
    public ImageView img2;
    @Bind(R.id.task_tv_2)
    public TextView taskTv2;
    @Bind(R.id.task_type_2)
    public TextView taskType2;
    @Bind(R.id.img_3)
    public ImageView img3;
    @Bind(R.id.task_tv_3)
    public TextView taskTv3;
    @Bind(R.id.task_type_3)
    public TextView taskType3;
    @Bind(R.id.task_monitor)
    public LinearLayout taskMonitor;
    @Bind(R.id.la_aurigo)
    LinearLayout laAurigo;
    @Bind(R.id.time_tv_1)
    public TextView timeTv1;
    @Bind(R.id.time_tv_2)
    public TextView timeTv2;
    @Bind(R.id.time_tv_3)
    public TextView timeTv3;
    @Bind(R.id.smart_doctor)
    public SmartRefreshHorizontal smartDoctor;
    @Bind(R.id.ll_task_1)
    public LinearLayout llTask1;
    @Bind(R.id.ll_task_2)
    public LinearLayout llTask2;
    @Bind(R.id.ll_task_3)
    public LinearLayout llTask3;
    @Bind(R.id.video_player)
    public MyPlayer videoPlayer;
    @Bind(R.id.lun_bo)
    public AutoScrollerViewPager lunBo;
    @Bind(R.id.lunbo_point)
    public LinearLayout lunboPoint;
    @Bind(R.id.rl_lunbo)
    public RelativeLayout rlLunbo;
    @Bind(R.id.tv_doc_title)
    public TextView tvDocTitle;
    @Bind(R.id.iv_shop_center)
    public ImageView ivShopCenter;
    private Context mContext;

    /**
     * Inflation, binding and the animation all happen here, so every bound field is non-null once
     * the constructor returns.
     */
    public HomeHeadYunQi(Context context, boolean isYunQi) {
        super(context);
        this.mContext = context;
        init(isYunQi);
    }

    private void init(boolean isYunQi) {

        // attachToRoot is false, so the inflated view is held in headerView instead of becoming a
        // child of this FrameLayout.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.item_index_lunbo_yunqi, this, false);
        // Binding must precede startAnim, which dereferences tvPrice.
        ButterKnife.bind(this, headerView);
        startAnim();
    }

    /**
     * Configures the animation from CustomRotateAnim.getCustomRotateAnim(): one cycle every 1500
     * ms, repeating until cleared, at constant speed through the linear interpolator. Calling it
     * again restarts the animation, since startAnimation replaces the current one on tvPrice.
     */
    public void startAnim() {
        CustomRotateAnim mLoadingAnim = CustomRotateAnim.getCustomRotateAnim();
        mLoadingAnim.setDuration(1500);
        mLoadingAnim.setRepeatCount(Animation.INFINITE);
        mLoadingAnim.setInterpolator(new LinearInterpolator());
        tvPrice.startAnimation(mLoadingAnim);
    }

    /**
     * Needs a non-null bean and a constructed header. Each call overwrites the title text and
     * replaces the previous listener on tvCreateName, so only the latest bean's URL opens.
     */
    public void onClickTitle(final BabyGetNameBean babyName) {
        tvPriceTitle.setText(babyName.getTitle());
        tvCreateName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 首页-活动点击
                MobclickAgent.onEvent(mContext, "cwkj_yhapp_00020");
                // Runs after the Umeng event is logged; getUrl is read at tap time from the
                // captured bean, not when the listener is set.
                Intent intent = new Intent(mContext, ADActivity.class);
                intent.putExtra("web_view_url", babyName.getUrl());
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public View onCreateView(ViewGroup parent) {
        return headerView;
    }

    /**
     * Does nothing, so the header keeps whatever the constructor and earlier calls set.
     */
    @Override
    public void onBindView(View headerView) {

    }

    /**
     * The binder wires these six ids to this method; the switch has no default, so any other id
     * passed in is ignored.
     */
    @OnClick({R.id.iv_buy_service, R.id.iv_start_service, R.id.la_aurigo_service, R.id.task_type_1, R.id.task_type_2, R.id.task_type_3})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_buy_service:
                // 首页-底部-开通服务
                MobclickAgent.onEvent(mContext, "kaitong_fuwu");
                // Opens the service page with no login check, unlike la_aurigo_service.
                Intent rs = new Intent(mContext, RentServiceDeatilActivity.class);
                mContext.startActivity(rs);
                break;
            // No statements and no break: falls through to the task_type cases and shares their
            // stage check.
            case R.id.iv_start_service:

            case R.id.task_type_1:
            case R.id.task_type_2:
            case R.id.task_type_3:
                // CURRENT_STAGE defaults to 0 when nothing is stored, which posts StatesBean(4) on
                // the default EventBus; with a stored stage of, say, 2, the tap does nothing.
                if (SPUtils.getInt(mContext, SPUtils.CURRENT_STAGE, 0) == 0) {
                    EventBus.getDefault().post(new StatesBean(4));
                }
                break;
            case R.id.la_aurigo_service:
                // Checked first: while aurigo_usable is unset or false, only a toast shows,
                // whatever the login state.
                if (!SPUtils.getBoolean(mContext, "aurigo_usable", false)) {
                    ToastUtil.show(mContext, "黄疸功能暂未开通，敬请期待~");
                    return;
                }
                // Returns after starting LoginActivity, so no aurigo screen opens as well.
                if (!SPUtil.isLogin(mContext)) {
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(loginIntent);
                    return;
                }
                Intent intent = null;
                // Routes on the stored aurigo_service value: "1" opens monitoring, "2" opens
                // orders; "3" or a value not yet stored (no service check run) opens the goods page.
                if (SPUtils.getString(mContext, "aurigo_service", "").equals("1")) {
                    //跳转到黄疸检测
                    intent = new Intent(mContext, AurigoMonitorActivity.class);
                } else if (SPUtils.getString(mContext, "aurigo_service", "").equals("2")) {
                    //跳转到黄疸的订单
                    intent = new Intent(mContext, OrderManageActivity.class);
                } else {
                    //跳转到黄疸的商品页面
                    intent = new Intent(mContext, AurigoGoodDetailActivity.class);
                }

                // Every branch above assigns intent, so it is non-null here.
                mContext.startActivity(intent);
                break;
        }
    }


}
