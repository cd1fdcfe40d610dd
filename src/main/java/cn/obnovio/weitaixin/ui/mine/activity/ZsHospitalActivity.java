/*
 * Shows the hospital home screen: a vertical list whose header holds an auto-scrolling image pager
 * with indicator dots, two last-viewed prompts and two entry sections, followed by article items.
 * onCreate binds views, builds the adapter with HeadView as its header and requests the list once,
 * while onResume requests the header data on every return. Both requests go through
 * NetsUtils.requestGetAES with the shared handler, whose message codes 101 and 102 route the
 * replies to list and pager filling or to prompt filling. Taps open the personal page, the two
 * section screens, article details or pager link details.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.ZsHospitalHeaderBean;
import cn.obnovio.weitaixin.model.ZsHospitalListBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.bean.ZsHosListBean;
import cn.obnovio.weitaixin.ui.zshospital.activity.BreedEncyclopediaActivity;
import cn.obnovio.weitaixin.ui.zshospital.activity.BreedEncyclopediaWebDetailsActivity;
import cn.obnovio.weitaixin.ui.zshospital.activity.PregnantSeminaryActivity;
import cn.obnovio.weitaixin.ui.zshospital.activity.PregnantSeminaryWebDetailsActivity;
import cn.obnovio.weitaixin.ui.zshospital.activity.ZSPersonageActivity;
import cn.obnovio.weitaixin.ui.zshospital.adapter.ZsHosptialAdapter;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.AutoScrollerViewPager;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import java.util.LinkedHashMap;
import java.util.List;

public class ZsHospitalActivity extends BaseActivity {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.iv_personage)
    ImageView ivPersonage;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    /**
     * Set to this in onCreate; HeadView's init and the handler both read it, so it must be
     * assigned before either runs.
     */
    private Context mContext;
    private ZsHosptialAdapter adapter;
    private HeadView headView;
    /**
     * Hospital id sent with the header request; read from the "hosipitalId" extra in onCreate,
     * falling back to 340 when the extra is absent.
     */
    private int mHosipitalId;

    /**
     * Assigns the inherited handler both requests report to; each reply's obj is unwrapped by
     * ParserNetsData.parser and, only when non-empty, mapped to a bean. Any exception while
     * parsing or updating views is printed and leaves the screen as it was.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // List reply: a non-empty index list rebuilds and shows the pager, an empty or
                    // null one hides it; the pergantSchool list then becomes the adapter's items
                    // in both cases.
                    case 101://列表数据
                        try {
                            String data = ParserNetsData.parser(mContext, msg.obj.toString());
                            if (!TextUtils.isEmpty(data)) {
                                ZsHosListBean zsHosListBean = ParserNetsData.fromJson(data, ZsHosListBean.class);
                                if (zsHosListBean != null) {
                                    if (zsHosListBean.getData().getIndex() != null && zsHosListBean.getData().getIndex().size() > 0) {
                                        dealViewPagerData(zsHosListBean.getData().getIndex());
                                        headView.viewPager.setVisibility(View.VISIBLE);
                                    } else {
                                        headView.viewPager.setVisibility(View.GONE);
                                    }
                                    adapter.setData(zsHosListBean.getData().getPergantSchool());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Header reply: status 1 fills each prompt from the matching log's title, or a
                    // no-history prompt when that log or its title is null; any other status shows
                    // both no-history prompts.
                    case 102://头部数据
                        try {
                            String data = ParserNetsData.parser(mContext, msg.obj.toString());
                            if (!TextUtils.isEmpty(data)) {
                                ZsHospitalHeaderBean headerBean = ParserNetsData.fromJson(data, ZsHospitalHeaderBean.class);
                                if (headerBean.getStatus() == 1) {
                                    if (headerBean.getData().getCourseLog() != null && headerBean.getData().getCourseLog().getTitle() != null) {
                                        // For a course log titled X this reads roughly: you last
                                        // watched "X", keep watching.
                                        headView.tvContent.setText("您上次观看了\"" + headerBean.getData().getCourseLog().getTitle() + "\"，继续观看吧");
                                    } else {
                                        headView.tvContent.setText("您还没有观看记录哦，点击开始吧");
                                    }
                                    if (headerBean.getData().getArticleLog() != null && headerBean.getData().getArticleLog().getTitle() != null) {
                                        headView.tvBaikeContent.setText("您上次浏览了" + "\"" + headerBean.getData().getArticleLog().getTitle() + "\"，继续浏览吧");
                                    } else {
                                        headView.tvBaikeContent.setText("您还没有浏览记录哦，点击开始吧");
                                    }
                                } else {
                                    headView.tvContent.setText("您还没有观看记录哦，点击开始吧");
                                    headView.tvBaikeContent.setText("您还没有浏览记录哦，点击开始吧");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and binding come first because the following lines use the bound views.
        setContentView(R.layout.activity_zhshospital);
        ButterKnife.bind(this);
        ivPersonage.setVisibility(View.VISIBLE);
        ivPersonage.setImageResource(R.mipmap.ivbox);
        mContext = this;
        mHosipitalId = getIntent().getIntExtra("hosipitalId", 340);
        // Title shows the stored user's hospital name; with no stored user it keeps the layout's
        // text.
        if (SPUtil.getCurrentUserInfo(mContext) != null) {
            tvTitle.setText(SPUtil.getCurrentUserInfo(mContext).hospitalName);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new ZsHosptialAdapter(mContext);
        // Created only after mContext is set, because its init inflates with mContext.
        headView = new HeadView(mContext);

        // The header section title's wording depends on WTXUtils.isHuaWei().
        if (WTXUtils.isHuaWei()) {
            headView.tv_title.setText("阅读");
        } else {
            headView.tv_title.setText("推荐阅读");
        }
        // The header is attached before the adapter is handed to the list, and getListData runs
        // after both exist because its reply writes into the adapter and headView.
        adapter.addHeader(headView);
        listView.setAdapter(adapter);

        getListData();
        ivPersonage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get four stored time strings reset to empty before the personal
                // page opens; others only see a login prompt toast.
                if (SPUtil.isLogin(mContext)) {
                    SPUtils.putString(mContext, "totalTime", "");
                    SPUtils.putString(mContext, "currTime", "");
                    SPUtils.putString(mContext, "totalTime2", "");
                    SPUtils.putString(mContext, "currTime2", "");
                    startActivity(new Intent(ZsHospitalActivity.this, ZSPersonageActivity.class));
                } else {
                    ToastUtil.show(mContext, "请先去登录");
                }
            }
        });
        headView.layoutSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ZsHospitalActivity.this, PregnantSeminaryActivity.class));
            }
        });
        headView.layoutBaike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ZsHospitalActivity.this, BreedEncyclopediaActivity.class));
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // articleType 2 opens the seminary web detail with URL and title; any other type
                // opens the encyclopedia detail and also passes the article id as a string.
                ZsHospitalListBean.DataBean dataBean = (ZsHospitalListBean.DataBean) item;
                if (dataBean.getArticleType() == 2) {
                    startActivity(new Intent(mContext, PregnantSeminaryWebDetailsActivity.class)
                            .putExtra("psUrl", dataBean.getUrl())
                            .putExtra("titleName", dataBean.getTitle())
                    );
                } else {
                    startActivity(new Intent(mContext, BreedEncyclopediaWebDetailsActivity.class)
                            .putExtra("psUrl", dataBean.getUrl())
                            .putExtra("articleid", String.valueOf(dataBean.getArticleId()))
                            .putExtra("titleName", dataBean.getTitle()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the last-viewed prompts are refreshed each time the screen
        // returns; nothing is requested while offline.
        getHeadData();
    }

    private void getHeadData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("hospitalId", mHosipitalId + "");
            String url = Urls.ZSHOSPITAL_MAIN_HEADER;
            NetsUtils.requestGetAES(mContext, params, url, handler, 102);
        }
    }

    /**
     * Requests the first page of 5 items from the CMS pergantSchool endpoint; without a network
     * the no-data view is shown and no request is made.
     */
    private void getListData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("page", "1");
            params.put("pageSize", "5");
            String reqURL = Urls.URL_CMS + "/cms/hospital/v2_3_5/pergantSchool";
            NetsUtils.requestGetAES(mContext, params, reqURL, handler, 101);
        } else {
            rlNodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the pager from a non-empty index list: one dot per image, a PagerAdapter over the
     * same list, then auto-scroll, dot tracking and click handling.
     */
    private void dealViewPagerData(final List<ZsHosListBean.DataBean.IndexBean> list) {
        // 添加前先把之前的控件移除，避免重复添加
        headView.llPointGroup.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View point = new View(mContext);
            point.setBackgroundResource(R.drawable.point_background);
            // Each dot is 20 by 20 pixels with a 10 pixel left gap and starts disabled; only the
            // first is enabled below, and page changes move the enabled state.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.leftMargin = 10;
            point.setLayoutParams(params);
            point.setEnabled(false);
            headView.llPointGroup.addView(point);
        }

        headView.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page inflates banner_image and hands its image URL and the default_image
                // resource to the loader for the img view.
                View view = LayoutInflater.from(mContext).inflate(R.layout.banner_image, null, true);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                WtxImageLoader.getInstance().displayImage(mContext, list.get(position).getImageUrl(), image, R.mipmap.default_image);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are removed by the same view returned from instantiateItem, which
                // isViewFromObject matches by identity.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        if (headView.llPointGroup.getChildAt(0) != null) {
            headView.llPointGroup.getChildAt(0).setEnabled(true);
        }
        // setScrollFactgor(5) and an offscreen limit of 3 are applied before startAutoScroll
        // begins cycling pages.
        headView.viewPager.setScrollFactgor(5);
        headView.viewPager.setOffscreenPageLimit(3);
        headView.viewPager.startAutoScroll();

        // 监听ViewPager的滑动事件，动态更改小圆点的颜色
        final int[] oldPosition = {0};
        headView.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int newPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (list.size() > 0) {
                    // The modulo maps a page to its dot: with 3 images, position 4 gives dot 1, so
                    // dot oldPosition is disabled and dot 1 enabled. The size check keeps it from
                    // dividing by zero.
                    newPosition = position % list.size();
                }
                if (headView.llPointGroup.getChildAt(oldPosition[0]) != null) {
                    headView.llPointGroup.getChildAt(oldPosition[0]).setEnabled(false);
                }
                if (headView.llPointGroup.getChildAt(newPosition) != null) {
                    headView.llPointGroup.getChildAt(newPosition).setEnabled(true);
                }

                oldPosition[0] = newPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        headView.viewPager.setOnPageClickListener(new AutoScrollerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(AutoScrollerViewPager viewPager, int position) {
                // A pager click passes the entry's URL under "ivheadergo" plus "ivheadergoto" set
                // to true, a different pair of extras from the list items.
                Intent intent = new Intent(mContext, PregnantSeminaryWebDetailsActivity.class);
                intent.putExtra("ivheadergo", list.get(position).getUrl());
                intent.putExtra("ivheadergoto", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Left empty; the layout is set directly in onCreate.
     */
    @Override
    public void setMyContentView() {
    }

    @Override
    public void initData() {
    }

    /**
     * List header whose bound views live in the inflated header_hospital view rather than in this
     * FrameLayout, because onCreateView hands that inflated view to the adapter.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {

        @Bind(R.id.viewpager)
        AutoScrollerViewPager viewPager;
        @Bind(R.id.tvContent)
        TextView tvContent;


        @Bind(R.id.ll_point_group)
        LinearLayout llPointGroup;

        @Bind(R.id.layoutSchool)
        LinearLayout layoutSchool;

        @Bind(R.id.tvBaikeContent)
        TextView tvBaikeContent;
        @Bind(R.id.layoutBaike)
        LinearLayout layoutBaike;

        @Bind(R.id.tv_title)
        TextView tv_title;
        View view;

        public HeadView(Context context) {
            super(context);
            init();
        }

        private void init() {
            // attachToRoot is false, so the inflated view stays detached until the adapter places
            // it; the fields are then bound from that view.
            view = LayoutInflater.from(mContext).inflate(R.layout.header_hospital, this, false);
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
