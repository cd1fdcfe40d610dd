/*
 * Shows a pageable list of breed encyclopedia articles for one category and opens a detail screen
 * when an item is tapped. Each onResume asks the server for the hospital's categories. The handler
 * then takes the id of the second category, stores it in nineId and requests page PAGE_INDEX of
 * that category's articles. Article responses come back to the same handler, are appended to
 * beanList and are shown through BreedEncyclopediaAdapter, which is created on the first non-empty
 * page and only notified after that. Refresh restarts at page 1, load-more asks for the next page,
 * and onPause clears the paging state.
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
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class BreedNumNinetoFortyFragment extends Fragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    public static BreedNumZerotoEightFragment instance;

    private XListView listView;
    private FrameLayout flErro;
    private ImageView ivNoNet;
    private TextView tvFail;
    private Context context;
    private BreedEncyclopediaListBean resp;
    /**
     * Holds the items from the latest response only; it is rebuilt for every article response.
     */
    private List<BreedEncyclopediaListBean.DataBean> data2;
    /**
     * Holds all pages loaded so far, in arrival order. The same list is handed to the adapter, so
     * changes to it appear after notifyDataSetChanged.
     */
    private List<BreedEncyclopediaListBean.DataBean> beanList = new ArrayList<>();
    /**
     * 1-based page number sent as pageNo. A value of 1 also marks a fresh load, where an empty
     * result shows the error frame.
     */
    private int PAGE_INDEX = 1;
    private int PAGE_SIZE = 5;

    /**
     * List position used to widen the page size in getData; -1 means none.
     */
    private int curPosition = -1;
    /**
     * Request codes passed with each request and matched against msg.what in handler to choose the
     * parsing branch.
     */
    private static final int GET_CLASSROOM_BROWSELOGLIST = 0;
    private static final int ZSHOSPITAL_GETHOSPITALCATEGORY = 2;//分类ID
    BreedEncyclopediaAdapter breedencyclopediaadapter;
    /**
     * Category id taken from the category response. It stays null until that response arrives and
     * is reused by refresh and load-more.
     */
    private String nineId;//孕9-40周配型ID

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
        return view;
    }

    /**
     * 获取分类ID
     */
    private void getHospitalCategory() {
        // Without a connection, nothing is requested and no error is shown; getData handles that
        // case itself.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // hospitalId is sent only when stored user info exists and has a positive id;
            // otherwise the key is sent with an empty value.
            if (SPUtil.getCurrentUserInfo(context) != null && SPUtil.getCurrentUserInfo(context).getHospitalId() > 0) {
                params.put("hospitalId", SPUtil.getCurrentUserInfo(context).hospitalId + "");
            } else {
                params.put("hospitalId", "");
            }
            String url = Urls.ZSHOSPITAL_GETHOSPITALCATEGORY;
            NetsUtils.requestGetAES(context, params, url, handler, ZSHOSPITAL_GETHOSPITALCATEGORY);
        }
    }

    private void getData(String zuInId) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("categoryId", zuInId);
            if (SPUtil.getCurrentUserInfo(context) != null && SPUtil.getCurrentUserInfo(context).getHospitalId() > 0) {
                params.put("hospitalId", SPUtil.getCurrentUserInfo(context).hospitalId + "");
            } else {
                params.put("hospitalId", "");
            }
            // The page size grows to whole tens that cover curPosition. For example, 25 gives
            // 25/10 = 2, so the size is (2+1)*10 = 30, while 15 gives 1, which is not above 1, so
            // the size is 10. With curPosition at -1, the current PAGE_SIZE is kept.
            if (curPosition > 0) {
                if (curPosition / 10 > 1 && curPosition % 10 >= 0) {
                    PAGE_SIZE = (curPosition / 10 + 1) * 10;
                } else {
                    PAGE_SIZE = 10;
                }
            }
            params.put("pageNo", "" + PAGE_INDEX);
            params.put("pageSize", "" + PAGE_SIZE);
            String url = Urls.ZSHOSPITAL_BREED_LIST;
            NetsUtils.requestPostAES(context, params, url, handler, GET_CLASSROOM_BROWSELOGLIST);
        } else {
            // With no connection, the error frame shows a network-error icon and message instead
            // of a request being sent.
            flErro.setVisibility(View.VISIBLE);
            ivNoNet.setImageResource(R.mipmap.ic_network_error);
            tvFail.setText("网络异常，请稍后再试~");
        }
    }

    /**
     * A no-argument Handler is bound to the looper of the thread that builds the fragment, and
     * both response kinds are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_CLASSROOM_BROWSELOGLIST:
                    try {
                        // The raw payload is turned into text and run through
                        // ParserNetsData.parser; an empty result skips every UI update.
                        String json = msg.obj + "";
                        String resDate = ParserNetsData
                                .parser(context, json);
                        if (!TextUtils.isEmpty(resDate)) {

                            resp = ParserNetsData.fromJson(
                                    resDate,
                                    BreedEncyclopediaListBean.class);
                            data2 = new ArrayList<>();
                            if (resp != null) {
                                if (resp.status == 1) {
                                    // An empty first page means the category has no articles, so
                                    // the error frame replaces the list. The progress dialog is
                                    // closed here because the early return skips the closing call
                                    // after the try block.
                                    if (PAGE_INDEX == 1
                                            && resp.data.size() == 0) {
                                        flErro.setVisibility(View.VISIBLE);
                                        listView.setVisibility(View.GONE);
                                        CustomProgress.dismissDia();
                                        return;
                                    }
                                    flErro.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                    data2.addAll(resp.data);
                                    // The load-more footer shows only when this page brought more
                                    // than five items: 6 items show it, 5 hide it.
                                    if (data2.size() > 5) {
                                        listView.setFooterVisible(true);
                                    } else {
                                        listView.setFooterVisible(false);
                                    }
                                    if (data2.size() > 0 && data2 != null) {
                                        beanList.addAll(data2);
                                        // The first page with data creates the adapter over
                                        // beanList and attaches it. Later pages only notify, since
                                        // beanList already holds the new items.
                                        if (breedencyclopediaadapter == null) {
                                            breedencyclopediaadapter = new BreedEncyclopediaAdapter(context, handler, beanList);
                                            listView.setAdapter(breedencyclopediaadapter);
                                        } else {
                                            breedencyclopediaadapter.notifyDataSetChanged();
                                            curPosition = -1;
                                        }
                                        listView.setPullLoadEnable(true);
                                    } else {
                                        ivNoNet.setImageResource(R.mipmap.ic_network_error);
                                        tvFail.setText("服务器异常，请稍后再试~");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parsing or view errors are printed, and the progress dialog is still
                        // closed below.
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;
                case ZSHOSPITAL_GETHOSPITALCATEGORY:
                    CustomProgress.dismissDia();
                    String resDes2 = ParserNetsData.parser(context, msg.obj + "");
                    if (!TextUtils.isEmpty(resDes2)) {
                        PregnantSeminaryBean bean = ParserNetsData.fromJson(resDes2, PregnantSeminaryBean.class);
                        // At least two categories are needed because index 1 supplies the category
                        // id; with fewer, no article request follows.
                        if (bean != null && bean.status == 1 && bean.data != null && bean.data.size() > 1) {
                            nineId = bean.data.get(1).id+"";
                            getData(nineId);
                        }
                    }
                    break;
            }
        }

    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item's link, title and id (as a string) go to the detail activity as extras.
        BreedEncyclopediaListBean.DataBean bean = (BreedEncyclopediaListBean.DataBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(context, BreedEncyclopediaWebDetailsActivity.class);
        intent.putExtra("psUrl",bean.url);
        intent.putExtra("titleName",bean.title);
        intent.putExtra("articleid",String.valueOf(bean.articleId));
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        listView.setFooterVisible(false);
        // Refresh drops all loaded pages. beanList is cleared and the adapter notified so the list
        // shows empty, then the adapter is released so the next response builds a new one.
        PAGE_INDEX = 1;
        beanList.clear();
        if (breedencyclopediaadapter != null) {
            breedencyclopediaadapter.notifyDataSetChanged();
        }
        breedencyclopediaadapter = null;
        getData(nineId);
        // onLoad is called right after getData returns rather than from the handler's response
        // branch, so the pull indicators stop without waiting for the data.
        onLoad();
        listView.setSelection(0);
    }

    /**
     * 加载完成
     */
    public void onLoad() {
        listView.stopLoadMore();
        listView.stopRefresh();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        String date = format.format(new Date());
        listView.setRefreshTime(date);
    }

    @Override
    public void onLoadMore() {
        listView.setFooterVisible(false);
        // The next page is appended to beanList when its response reaches the handler, which also
        // decides whether the footer shows again.
        PAGE_INDEX = PAGE_INDEX + 1;
        getData(nineId);
        listView.setSelection(0);
        onLoad();
    }

    @Override
    public void onResume() {
        getHospitalCategory();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paging state is reset here so the reload started by the next onResume begins at page 1
        // with a new adapter instead of appending the same items again.
        breedencyclopediaadapter = null;
        PAGE_INDEX = 1;
        if (beanList != null) {
            beanList.clear();
        }
        if (data2 != null) {
            data2.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
