/*
 * Shows a paged list of articles for one category fetched from the hospital server, and opens a
 * tapped article in a web detail screen. When the view is created it requests the hospital's
 * category list, takes the id of the first category, and then requests pages of articles for that
 * id. Both replies arrive on one Handler and are told apart by msg.what. PAGE_INDEX, beanList and
 * the adapter are shared state: page 1 replaces the list contents and later pages append to them.
 * Pull-to-refresh goes back to page 1, pull-up moves to the next page, and onResume reloads page 1
 * once the category id is known.
 */
package cn.obnovio.weitaixin.ui.zshospital.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.zshospital.activity.BreedEncyclopediaWebDetailsActivity;
import cn.obnovio.weitaixin.ui.zshospital.adapter.BreedEncyclopediaAdapter;
import cn.obnovio.weitaixin.ui.zshospital.bean.BreedEncyclopediaListBean;
import cn.obnovio.weitaixin.ui.zshospital.bean.PregnantSeminaryBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class BreedNumZerotoEightFragment extends Fragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {


    /**
     * Message codes passed to NetsUtils so that the Handler can tell the category reply from the
     * article-page reply.
     */
    private static final int ZSHOSPITAL_GETHOSPITALCATEGORY = 2; // 获取医院孕产学堂的分类（孕期）
    private static final int GET_CLASSROOM_BROWSELOGLIST = 0;
    public static BreedNumZerotoEightFragment instance = null;
    private Context context;
    private XListView listView;
    private FrameLayout flErro;
    private ImageView ivNoNet;
    private TextView tvFail;
    private BreedEncyclopediaListBean resp;

    /**
     * Stays null until a successful category reply arrives, so onResume skips loading until then.
     */
    private String zeroId; //  孕期ID

    /**
     * Rebuilt for every article reply, so it holds only the rows of the latest page.
     */
    private List<BreedEncyclopediaListBean.DataBean> data2;
    /**
     * The adapter is given this same list instance, so clearing or appending here shows up after
     * notifyDataSetChanged.
     */
    private List<BreedEncyclopediaListBean.DataBean> beanList = new ArrayList<>();
    BreedEncyclopediaAdapter breedencyclopediaadapter;

    /**
     * One-based page number, sent as pageNo; it also decides whether a reply replaces or extends
     * the list.
     */
    private int PAGE_INDEX = 1;
    private int PAGE_SIZE = 5;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();

        View view = inflater.inflate(R.layout.fragment_pregnant_numninetoforty, null);
        listView = (XListView) view.findViewById(R.id.listView);

        flErro = (FrameLayout) view.findViewById(R.id.fl_erro);
        ivNoNet = (ImageView) view.findViewById(R.id.iv_image);
        tvFail = (TextView) view.findViewById(R.id.tv_fail);

        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);

        // Starts the load chain: category request, then the first article page from its reply.
        getHospitalCategory();

        return view;
    }

    private void getHospitalCategory() {

        // When offline it does nothing; unlike getData, it shows no error frame.
        if (NetsUtils.isNetWorkConnected(context)) {

            CustomProgress.show(context, "加载中...", true, null);

            LinkedHashMap map = new LinkedHashMap<>();
            // hospitalId is sent as an empty string when there is no user info or the stored id is
            // zero or negative.
            if (SPUtil.getCurrentUserInfo(context) != null && SPUtil.getCurrentUserInfo(context).getHospitalId() > 0) {
                map.put("hospitalId", "" + SPUtil.getCurrentUserInfo(context).hospitalId);
            } else {
                map.put("hospitalId", "");
            }
            String url = Urls.ZSHOSPITAL_GETHOSPITALCATEGORY;
            NetsUtils.requestGetAES(context, map, url, handler, ZSHOSPITAL_GETHOSPITALCATEGORY);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {

                case ZSHOSPITAL_GETHOSPITALCATEGORY:

                    // The progress dialog is dismissed even when parsing fails or the list is
                    // empty. In those cases zeroId stays unset and no article request follows.
                    CustomProgress.dismissDia();
                    String jsonStr2 = msg.obj + "";

                    String parser4 = ParserNetsData.parser(context, jsonStr2);
                    if (!TextUtils.isEmpty(parser4)) {

                        PregnantSeminaryBean resp = ParserNetsData.fromJson(parser4, PregnantSeminaryBean.class);
                        if (resp != null && resp.status == 1 && resp.data != null && resp.data.size() > 0) {

                            // Only the first category's id is used.
                            zeroId = "" + resp.data.get(0).id;
                            getData(zeroId);

                        }
                    }

                    break;

                case GET_CLASSROOM_BROWSELOGLIST:

                    String jsonStr = msg.obj + "";

                    // Any exception while parsing or updating views is caught below, so the
                    // dismiss at the end of this case still runs.
                    try {
                        String parser = ParserNetsData.parser(context, jsonStr);

                        if (!TextUtils.isEmpty(parser)) {

                            resp = ParserNetsData.fromJson(parser, BreedEncyclopediaListBean.class);

                            data2 = new ArrayList<>();

                            if (resp.status == 1) {

                                // A page-1 reply (first load, refresh or resume) replaces the old
                                // rows instead of appending to them.
                                if (PAGE_INDEX == 1 && beanList != null) {
                                    beanList.clear();
                                }

                                // An empty first page swaps the list for the error frame. The
                                // dialog is dismissed here because the return skips the dismiss at
                                // the end of the case.
                                if (PAGE_INDEX == 1 && resp.data.size() == 0) {
                                    flErro.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                    CustomProgress.dismissDia();
                                    return;
                                } else {
                                    flErro.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                }

                                data2.addAll(resp.data);
                                // The footer shows only when a page holds a full page of rows.
                                if (data2.size() >= PAGE_SIZE) {
                                    listView.setFooterVisible(true);
                                } else {
                                    listView.setFooterVisible(false);
                                }

                                // A non-empty page is appended. An empty later page, e.g. page 3
                                // returning 0 rows, turns off pull-up loading and shows a toast.
                                if (data2.size() > 0 && data2 != null) {
                                    beanList.addAll(data2);

                                    // The adapter is created once with beanList and the Handler;
                                    // after that it is only notified.
                                    if (breedencyclopediaadapter != null) {
                                        breedencyclopediaadapter.notifyDataSetChanged();
                                        curPosition = -1;
                                    } else {
                                        breedencyclopediaadapter = new BreedEncyclopediaAdapter(context, handler, beanList);
                                        listView.setAdapter(breedencyclopediaadapter);
                                    }
                                    listView.setPullLoadEnable(true);
                                } else {
                                    listView.setPullLoadEnable(false);
                                    ToastUtil.show(context, "没有更多数据了...");
                                }

                            } else {
                                //网络异常展示
                                flErro.setVisibility(View.VISIBLE);
                                // A status other than 1 shows the error frame with a server
                                // message. The list itself is not hidden here.
                                ivNoNet.setImageResource(R.mipmap.ic_network_error);
                                tvFail.setText("服务器异常，请稍后再试~");
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();

                    break;
            }
        }
    };

    /**
     * Posts one page request for the given category, using the current PAGE_INDEX and PAGE_SIZE.
     * The reply comes back as GET_CLASSROOM_BROWSELOGLIST. When offline it shows the network error
     * frame instead.
     */
    private void getData(String id) {

        if (NetsUtils.isNetWorkConnected(context)) {

            CustomProgress.show(context, "加载中...", true, null);


            LinkedHashMap map = new LinkedHashMap<>();

            map.put("userId", SPUtil.getUserId(context));
            map.put("categoryId", id);
            if (SPUtil.getCurrentUserInfo(context) != null && SPUtil.getCurrentUserInfo(context).getHospitalId() > 0) {
                map.put("hospitalId", "" + SPUtil.getCurrentUserInfo(context).hospitalId);
            } else {
                map.put("hospitalId", "");
            }
            map.put("pageNo", PAGE_INDEX + "");
            map.put("pageSize", PAGE_SIZE + "");

            String url = Urls.ZSHOSPITAL_BREED_LIST;
            NetsUtils.requestPostAES(context, map, url, handler, GET_CLASSROOM_BROWSELOGLIST);
        } else {
            flErro.setVisibility(View.VISIBLE);
            ivNoNet.setImageResource(R.mipmap.ic_network_error);
            tvFail.setText("网络异常，请稍后再试~");
        }
    }

    private int curPosition = -1;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            // Any failure here, such as a cast error, is caught and logged, so the tap does
            // nothing.
            BreedEncyclopediaListBean.DataBean resp = (BreedEncyclopediaListBean.DataBean) parent.getItemAtPosition(position);

            Intent intent = new Intent(context, BreedEncyclopediaWebDetailsActivity.class);
            intent.putExtra("psUrl", resp.url);
            intent.putExtra("titleName", resp.title);
            // The article id is passed as a string extra.
            intent.putExtra("articleid", String.valueOf(resp.articleId));
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the visible list at once, then asks for page 1. onLoad runs right after sending the
     * request, not when the reply arrives, so the pull indicator stops before data shows.
     */
    @Override
    public void onRefresh() {

        listView.setFooterVisible(false);
        PAGE_INDEX = 1;
        beanList.clear();
        if (breedencyclopediaadapter != null) {
            breedencyclopediaadapter.notifyDataSetChanged();
        }
        getData(zeroId);
        onLoad();
    }

    /**
     * Ends both pull states and stamps the header with the current time as month-day hour:minute.
     */
    public void onLoad() {


        listView.stopLoadMore();
        listView.stopRefresh();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        String date = sdf.format(new Date());
        listView.setRefreshTime(date);
    }

    /**
     * The page number is advanced before the request. After page 1, for example, it becomes 2, and
     * that reply is appended to beanList.
     */
    @Override
    public void onLoadMore() {

        listView.setFooterVisible(false);
        PAGE_INDEX++;
        getData(zeroId);
        onLoad();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Once the category id exists, every resume reloads page 1. The Handler clears the old
        // rows when that reply arrives.
        if (!TextUtils.isEmpty(zeroId)) {
            PAGE_INDEX = 1;
            getData(zeroId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
