/*
 * Builds the first header of a home-screen list: the constructor inflates a banner-and-tasks
 * layout, binds its views into fields through ButterKnife, shows one of two service entries and
 * starts a spinning image. The adapter takes the inflated view from onCreateView, while taps on
 * six bound views go to onViewClicked, which opens an activity, posts a StatesBean on the default
 * EventBus, shows a toast or does nothing, based on values read from shared preferences.
 * onClickTitle must be called with data before the title entry responds to taps.
 */
package cn.obnovio.weitaixin.fragment.homehead;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * The FrameLayout itself stays empty; it holds the header view and its bound fields.
 */
public class HomeHead1 extends FrameLayout implements RecyclerArrayAdapter.ItemView {

    @Bind(R.id.smart_doctor)
    public SmartRefreshHorizontal smartDoctor;
    @Bind(R.id.lun_bo)
    public AutoScrollerViewPager lunBo;
    @Bind(R.id.lunbo_point)
    public LinearLayout lunboPoint;

    @Bind(R.id.time_tv_1)
    public TextView timeTv1;
    @Bind(R.id.time_tv_2)
    public TextView timeTv2;
    @Bind(R.id.time_tv_3)
    public TextView timeTv3;
    @Bind(R.id.task_tv_1)
    public TextView taskTv1;
    @Bind(R.id.task_tv_2)
    public TextView taskTv2;
    @Bind(R.id.task_tv_3)
    public TextView taskTv3;
    @Bind(R.id.task_type_1)
    public TextView taskType1;
    @Bind(R.id.task_type_2)
    public TextView taskType2;
    @Bind(R.id.task_type_3)
    public TextView taskType3;
    @Bind(R.id.img_1)
    public ImageView img1;
    @Bind(R.id.img_2)
    public ImageView img2;
    @Bind(R.id.img_3)
    public ImageView img3;
    @Bind(R.id.task_monitor)
    public LinearLayout taskMonitor;

    @Bind(R.id.la_aurigo)
    LinearLayout laAurigo;
    @Bind(R.id.tv_price)
    public ImageView tvPrice;
    @Bind(R.id.tv_price_title)
    TextView tvPriceTitle;
    @Bind(R.id.tv_create_name)
    TextView tvCreateName;
    @Bind(R.id.la_aurigo_service)
    LinearLayout laAurigoService;

    @Bind(R.id.ll_task_1)
    public LinearLayout llTask1;
    @Bind(R.id.ll_task_2)
    public LinearLayout llTask2;
    @Bind(R.id.ll_task_3)
    public LinearLayout llTask3;

    @Bind(R.id.ll_twzx)
    public LinearLayout llTwzx;
    @Bind(R.id.ll_jz)
    public LinearLayout llJz;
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
    @Bind(R.id.rl_lunbo)
    public RelativeLayout rlLunbo;
    @Bind(R.id.rv_date)
    public RecyclerView rvDate;
    /**
     * Inflated once in init and returned unchanged by every onCreateView call.
     */
    View headerView;
    private Context mContext;


    public HomeHead1(Context context, boolean isAurigoService) {
        super(context);
        this.mContext = context;
        init(isAurigoService);
    }

    private void init(boolean isAurigoService) {
        // attachToRoot is false, so the layout is not added under this FrameLayout; the adapter
        // places headerView itself, and passing this only supplies layout parameters.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.item_index_lunbo, this, false);
        // Binding must happen before the visibility calls and startAnim below, which use bound
        // fields that are null until then.
        ButterKnife.bind(this, headerView);
        // Exactly one of the two service entries ends up visible: true shows the la_aurigo_service
        // entry, false shows the purchase entry.
        if (isAurigoService) {
            laAurigoService.setVisibility(VISIBLE);
            ivBuyService.setVisibility(GONE);
        } else {
            ivBuyService.setVisibility(VISIBLE);
            laAurigoService.setVisibility(GONE);
        }
        startAnim();
    }

    public void startAnim(){
        CustomRotateAnim rotateAnim = CustomRotateAnim.getCustomRotateAnim();
        // 1500 ms per turn, a repeat count of -1 meaning repeat forever, and a linear interpolator
        // give a steady, unending spin with no easing between turns.
        rotateAnim.setDuration(1500);
        rotateAnim.setRepeatCount(-1);
        rotateAnim.setInterpolator(new LinearInterpolator());
        // tvPrice is an ImageView despite its name; each call to startAnim replaces any animation
        // already running on it.
        tvPrice.startAnimation(rotateAnim);
    }

    /**
     * 增值服务点击
     *
     */
    public void onClickTitle(final BabyGetNameBean babyGetNameBean){
        // A null bean throws here. Each call replaces the previous listener, so a tap always opens
        // the URL from the latest bean.
        tvPriceTitle.setText(babyGetNameBean.getTitle());
        tvCreateName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "cwkj_yhapp_00020");//数据统计
                Intent intent = new Intent(mContext, ADActivity.class);
                // The two literals join into the extra key web_view_url, under which the page
                // address is passed to ADActivity.
                intent.putExtra("w" +
                        "eb_view_url", babyGetNameBean.getUrl());// 设置跳转的默认地址
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // parent is ignored; every call returns the same pre-inflated view, which Android allows
        // under only one parent at a time.
        return headerView;
    }

    @Override
    public void onBindView(View headerView) {

    }


    /**
     * These six ids are the same ones the view binder attaches click forwarding to.
     */
    @OnClick({R.id.iv_buy_service, R.id.iv_start_service, R.id.task_type_1, R.id.task_type_2, R.id.task_type_3, R.id.la_aurigo_service})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.iv_buy_service://购买服务
                MobclickAgent.onEvent(mContext, "kaitong_fuwu");  //数据统计
                intent = new Intent(mContext, RentServiceDeatilActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.iv_start_service://开通服务
                // CURRENT_STAGE is read with default 0, so an unset value also posts
                // StatesBean(4); any non-zero stage makes the tap do nothing.
                if (SPUtils.getInt(mContext, SPUtils.CURRENT_STAGE, 0) == 0) {
                    EventBus.getDefault().post(new StatesBean(4));
                }
                break;
            // All three task type buttons run the same stage check as iv_start_service.
            case R.id.task_type_1:
            case R.id.task_type_2:
            case R.id.task_type_3:
                if (SPUtils.getInt(mContext, SPUtils.CURRENT_STAGE, 0) == 0) {
                    EventBus.getDefault().post(new StatesBean(4));
                }
                break;
            case R.id.la_aurigo_service://黄疸功能
                // Three checks in order: aurigo_usable must be true (absent counts as false and
                // gives the toast), the user must be logged in (otherwise LoginActivity opens),
                // and aurigo_service picks the screen.
                if (SPUtils.getBoolean(mContext, "aurigo_usable", false)) {
                    if (SPUtil.isLogin(mContext)) {
                        intent = null;
                        // For example a stored "2" fails this test and opens OrderManageActivity;
                        // an empty or unknown value leaves intent null, so nothing starts.
                        if (SPUtils.getString(mContext, "aurigo_service", "").equals("1")) {
                            intent = new Intent(mContext, AurigoMonitorActivity.class);
                        } else if (SPUtils.getString(mContext, "aurigo_service", "").equals("2")) {
                            intent = new Intent(mContext, OrderManageActivity.class);
                        } else if (SPUtils.getString(mContext, "aurigo_service", "").equals("3")) {
                            intent = new Intent(mContext, AurigoGoodDetailActivity.class);
                        }
                        if (intent != null) {
                            mContext.startActivity(intent);
                        }
                    } else {
                        //前往登陆
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } else {
                    ToastUtil.show(mContext, "黄疸功能暂未开通，敬请期待~");
                }
                break;
        }
    }
}
