/*
 * Shows a home feed: a header view above a list of recommended articles, refreshed by a pull.
 * onCreateView builds the header from createHeader, loads the first page of articles and fires
 * four header requests. All five replies return to mHandler, keyed by the code in msg.what, and
 * each is parsed and shown only when its content looks usable. createHeader, ageType, babyInfoType
 * and sectionTitle are the hooks that a stage subclass overrides. onDestroyView drops pending
 * messages so that queued replies do not reach a view that has gone.
 */
package cn.obnovio.weitaixin.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.fragment.adapter.BabyInfoAdapter;
import cn.obnovio.weitaixin.fragment.adapter.IndexAdapter;
import cn.obnovio.weitaixin.fragment.adapter.IndexDocAdapter;
import cn.obnovio.weitaixin.fragment.adapter.WeekAdapter;
import cn.obnovio.weitaixin.fragment.bean.ZdkBean;
import cn.obnovio.weitaixin.fragment.homehead.DoctorLoadMorefooter;
import cn.obnovio.weitaixin.fragment.homehead.HomeHeadYunQi;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.classroom.bean.IndexPageBean;
import cn.obnovio.weitaixin.ui.classroom.bean.MaMiArticleBean;
import cn.obnovio.weitaixin.ui.main.adapter.WtxServiceAdapter;
import cn.obnovio.weitaixin.ui.main.bean.ADBean;
import cn.obnovio.weitaixin.ui.main.bean.ConvierBean;
import cn.obnovio.weitaixin.ui.main.bean.ServiceBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorListActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.AutoScrollerViewPager;
import cn.obnovio.weitaixin.widget.BounceBackViewPager;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.HorRecycleView;

import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Home tab for the pregnancy stage (MainActivity tab 0 when CURRENT_STAGE is 0): the pregnancy
 * header (HomeHeadYunQi) above the home feed (IndexAdapter) of recommended articles. The header's
 * banner, week strip and pager, recommended doctors and service entries show once their endpoint answers.
 */
public class YunQiFragment extends Fragment {

    /**
     * Request codes: each request passes one as its what value, and the switch in handleMessage
     * routes the reply by it.
     */
    private static final int GET_ARTICLES = 1;
    private static final int GET_PROCESS = 2;
    private static final int GET_BANNERS = 3;
    private static final int GET_SERVICES = 4;
    private static final int GET_DOCTORS = 5;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Holds the header added in onCreateView together with the title and article rows that
     * showArticles builds.
     */
    private IndexAdapter adapter;
    /** The header's view: its parts stay hidden until their endpoint has answered. */
    private View head;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that arrives after the fragment has left its activity is dropped, since both
            // parsing and the views need the activity.
            if (getActivity() == null) {
                return;
            }
            // The spinner stops for every article reply, including one that then fails to parse,
            // so a pull never stays stuck spinning.
            if (msg.what == GET_ARTICLES && refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            try {
                // msg.obj + "" turns a null obj into text instead of throwing. An empty result
                // from the parser ends handling with nothing shown.
                String result = ParserNetsData.parser(getActivity(), msg.obj + "");
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                switch (msg.what) {
                    case GET_ARTICLES:
                        ZdkBean bean = ParserNetsData.fromJson(result, ZdkBean.class);
                        // A non-null but empty data list still goes through and shows the title
                        // row alone.
                        if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                            showArticles(bean.getData());
                        }
                        break;
                    case GET_PROCESS:
                        // BabyDevLawActivity opens on the same weeks, read back from this cache
                        ConvierBean process = ParserNetsData.fromJson(result, ConvierBean.class);
                        // Only a reply with at least one week is cached and shown; otherwise any
                        // cache written earlier stays as it was.
                        if (process != null && process.getStatus() == 1 && process.getData().getProcessList().size() > 0) {
                            SPUtils.putString(getActivity(), "yer_baby_progress", result);
                            showProcess(process);
                        }
                        break;
                    case GET_BANNERS:
                        ADBean banners = ParserNetsData.fromJson(result, ADBean.class);
                        // Needs status 1 and at least one banner; otherwise the banner block keeps
                        // its earlier state.
                        if (banners != null && banners.getStatus() == 1 && banners.getData().size() > 0) {
                            showBanners(banners.getData());
                        }
                        break;
                    case GET_SERVICES:
                        ServiceBean services = ParserNetsData.fromJson(result, ServiceBean.class);
                        if (services != null && services.getStatus() == 1 && services.getData().size() > 0) {
                            // The service list lives in the header, so it is looked up in head
                            // rather than in the fragment's root.
                            EasyRecyclerView serviceList = (EasyRecyclerView) head.findViewById(R.id.recycler_view);
                            serviceList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            serviceList.setAdapter(new WtxServiceAdapter(getActivity(), services.getData()));
                            serviceList.setVisibility(View.VISIBLE);
                        }
                        break;
                    case GET_DOCTORS:
                        // Shown once the result list is non-empty; unlike the other replies, no
                        // status field is read here.
                        MaMiArticleBean.DataBean.DockerListBean doctors = ParserNetsData.fromJson(result, MaMiArticleBean.DataBean.DockerListBean.class);
                        if (doctors != null && doctors.getResult() != null && doctors.getResult().size() > 0) {
                            showDoctors(doctors.getResult());
                        }
                        break;
                }
            } catch (Exception e) {
                // Any failure while parsing or casting is printed and that message is dropped, so
                // one bad reply leaves the other parts of the page as they were.
                e.printStackTrace();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_index, container, false);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.srl_home_index);
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_home_index);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new IndexAdapter(getActivity());
        // head keeps the view that this ItemView returns now, and every show method looks up its
        // parts there.
        RecyclerArrayAdapter.ItemView header = createHeader();
        head = header.onCreateView(recyclerView);
        adapter.addHeader(header);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadArticles();
            }
        });
        // Both loads start together. Each reply fills a separate part, so the order in which they
        // answer does not change the result.
        loadArticles();
        loadHeader();
        return root;
    }

    /** The stage's header above the feed. */
    protected RecyclerArrayAdapter.ItemView createHeader() {
        return new HomeHeadYunQi(getActivity(), true);
    }

    /** The classroom age type of this stage's articles. */
    protected String ageType() {
        return "5";
    }

    /** BabyInfoAdapter's type: 0 the mother's weeks (MomChangeActivity), 1 the baby's (BabyDevLawActivity). */
    protected int babyInfoType() {
        return 0;
    }

    /** The title row above the articles. */
    protected String sectionTitle() {
        return "孕期要点";
    }

    /**
     * First page of the recommended articles for this stage.
     */
    private void loadArticles() {
        // With no activity or no network nothing is requested, and the spinner is stopped so a
        // pull on a dead connection ends at once.
        if (getActivity() == null || !NetsUtils.isNetWorkConnected(getActivity())) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // A signed-out user sends an empty userId.
        params.put("userId", SPUtil.isLogin(getActivity()) ? SPUtil.getUserId(getActivity()) : "");
        params.put("ageType", ageType());
        params.put("categoryId", "-1");
        // The page is always page 1 of 15 rows; a refresh fetches the same first page again, and
        // showArticles replaces the list rather than appending.
        params.put("pageNo", "1");
        params.put("pageSize", "15");
        // The reply reaches mHandler with what set to GET_ARTICLES.
        NetsUtils.requestGetAES(getActivity(), params, Urls.GET_MAMI_CLASSROOM_COURSELIST, mHandler, GET_ARTICLES);
    }

    /**
     * The header's parts: the weeks (CONCEIVE_URl), banners (GET_BANNER_LIST), service entries (SHOP_PIC) and
     * the recommended doctors.
     */
    private void loadHeader() {
        // Without a network the header parts are not requested; a pull refresh reloads only the
        // articles, so they stay unloaded until the view is built again.
        if (!NetsUtils.isNetWorkConnected(getActivity())) {
            return;
        }
        String userId = SPUtil.isLogin(getActivity()) ? SPUtil.getUserId(getActivity()) : "";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", userId);
        // The one map, holding userId and type, is sent to all three AES endpoints.
        params.put("type", babyInfoType() + "");
        NetsUtils.requestGetAES(getActivity(), params, Urls.CONCEIVE_URl, mHandler, GET_PROCESS);
        NetsUtils.requestGetAES(getActivity(), params, Urls.GET_BANNER_LIST, mHandler, GET_BANNERS);
        NetsUtils.requestGetAES(getActivity(), params, Urls.SHOP_PIC, mHandler, GET_SERVICES);
        NetsUtils.requestGet(getActivity(), new LinkedHashMap<String, String>(),
                Urls.URL_QWZ + "/pregnant/recommend/" + (TextUtils.isEmpty(userId) ? "null" : userId), mHandler, GET_DOCTORS);
    }

    /**
     * One pager page per week, the week strip above it; both open on the last week begun by today.
     */
    private void showProcess(ConvierBean bean) {
        final BounceBackViewPager pager = (BounceBackViewPager) head.findViewById(R.id.baby_info);
        final RecyclerView rvDate = (RecyclerView) head.findViewById(R.id.rv_date);
        List<ConvierBean.DataBean.ProcessListBean> list = bean.getData().getProcessList();
        // The dates are compared as yyyy-MM-dd text, whose string order matches date order.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        List<String> weeks = new ArrayList<>();
        int current = 0;
        for (int i = 0; i < list.size(); i++) {
            weeks.add(list.get(i).getTableName());
            // current ends on the last week whose date is today or earlier. With one week before
            // today, one on today and one after, it lands on the second. If no week has begun, it
            // stays 0. A week with no date is skipped.
            if (list.get(i).getDate() != null && list.get(i).getDate().compareTo(today) <= 0) {
                current = i;
            }
        }
        final WeekAdapter weekAdapter = new WeekAdapter(getActivity(), weeks);
        // A tap on a week moves the pager; the pager's page listener then highlights the week and
        // scrolls the strip, which keeps the two in step.
        weekAdapter.setOnWeekClickListener(new WeekAdapter.OnWeekClickListener() {
            @Override
            public void scrollMid(int position) {
                pager.setCurrentItem(position);
            }
        });
        rvDate.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvDate.setAdapter(weekAdapter);
        // The adapter receives the whole reply together with babyInfoType, which picks whose weeks
        // the pages describe.
        pager.setAdapter(new BabyInfoAdapter(getActivity(), bean, babyInfoType()));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                weekAdapter.changePostion(position);
                rvDate.scrollToPosition(position);
            }
        });
        // The listener is already attached, so a move to a nonzero current also updates the strip.
        pager.setCurrentItem(current);
        // Called directly as well, because selecting page 0 when it is already current fires no
        // page-change event.
        weekAdapter.changePostion(current);
        pager.setVisibility(View.VISIBLE);
        head.findViewById(R.id.today_tag).setVisibility(View.VISIBLE);
    }

    /**
     * The banner pager with one dot per banner; a tap opens the banner's page.
     */
    private void showBanners(final List<ADBean.DataBean> list) {
        AutoScrollerViewPager lunBo = (AutoScrollerViewPager) head.findViewById(R.id.lun_bo);
        final LinearLayout lunboPoint = (LinearLayout) head.findViewById(R.id.lunbo_point);
        // The old dots are removed first so that a repeated banner reply does not append a second
        // row of dots.
        lunboPoint.removeAllViews();
        final List<View> pages = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ImageView image = new ImageView(getActivity());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            WtxImageLoader.getInstance().displayImage(getActivity(), list.get(i).getDialogUrl(), image, R.mipmap.default_image);
            pages.add(image);
            View point = new View(getActivity());
            point.setBackgroundResource(R.drawable.point_background);
            // Each dot is 20 by 20 px with a 10 px left gap. Only the first starts enabled, to
            // match page 0.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.leftMargin = 10;
            point.setLayoutParams(params);
            point.setEnabled(i == 0);
            lunboPoint.addView(point);
        }
        lunBo.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // pages holds one ImageView per banner; the same view is added and removed as the
                // pager asks for its position.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        lunBo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Enables only the dot whose index equals the page. With three banners, selecting
                // page 2 enables the third dot.
                for (int i = 0; i < lunboPoint.getChildCount(); i++) {
                    lunboPoint.getChildAt(i).setEnabled(i == position);
                }
            }
        });
        lunBo.setOnPageClickListener(new AutoScrollerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(AutoScrollerViewPager viewPager, int position) {
                MobclickAgent.onEvent(getActivity(), "SY_YQ_LunBoTu");
                Intent intent = new Intent(getActivity(), ADActivity.class);
                // The tapped banner's address is passed to ADActivity as web_view_url.
                intent.putExtra("web_view_url", list.get(position).getAddress());
                startActivity(intent);
            }
        });
        // Auto-scroll starts only after the adapter and the listeners are in place, so the first
        // automatic page change already moves the dots.
        lunBo.startAutoScroll();
        head.findViewById(R.id.rl_lunbo).setVisibility(View.VISIBLE);
    }

    /**
     * The recommended doctors in a row; pulling past the last one opens the doctor list.
     */
    private void showDoctors(List<MaMiArticleBean.DataBean.DockerListBean.ResultBean> doctors) {
        HorRecycleView listViewDoc = (HorRecycleView) head.findViewById(R.id.list_view_doc);
        listViewDoc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        IndexDocAdapter docAdapter = new IndexDocAdapter(getActivity());
        listViewDoc.setAdapter(docAdapter);
        docAdapter.addAll(doctors);
        final SmartRefreshHorizontal smartDoctor = (SmartRefreshHorizontal) head.findViewById(R.id.smart_doctor);
        // Pulling to refresh is switched off. Only the horizontal load-more at the end of the row
        // is used, and it serves as the way into the doctor list.
        smartDoctor.setEnableRefresh(false);
        smartDoctor.setRefreshFooter(new DoctorLoadMorefooter(getActivity()));
        smartDoctor.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                startActivity(new Intent(getActivity(), DoctorListActivity.class));
                // finishLoadMore resets the footer, so the next pull past the end can open the
                // list again.
                smartDoctor.finishLoadMore();
            }
        });
        head.findViewById(R.id.rl_rec_doc).setVisibility(View.VISIBLE);
    }

    /**
     * A title row (type 0) followed by one article row (type 1) per article.
     */
    private void showArticles(List<ArticleBean> articles) {
        // Example: three articles give four rows: the title row as type 0, then three type 1 rows,
        // the third of them marked last.
        List<IndexPageBean> items = new ArrayList<>();
        IndexPageBean titleItem = new IndexPageBean();
        IndexPageBean.TitleBean titleBean = new IndexPageBean.TitleBean();
        titleBean.setTitle(sectionTitle());
        titleBean.setType(0);
        titleBean.setShowMore(true);
        titleItem.setTitleBean(titleBean);
        titleItem.setType(0);
        items.add(titleItem);
        for (int i = 0; i < articles.size(); i++) {
            IndexPageBean item = new IndexPageBean();
            item.setArticleListBean(articles.get(i));
            item.setType(1);
            item.setLast(i == articles.size() - 1);
            items.add(item);
        }
        // clear followed by addAll replaces the earlier rows, so repeated refreshes do not stack
        // copies of the first page.
        adapter.clear();
        adapter.addAll(items);
    }

    @Override
    public void onDestroyView() {
        // Removing every queued message stops replies already waiting in the queue from updating
        // the header or the list after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
