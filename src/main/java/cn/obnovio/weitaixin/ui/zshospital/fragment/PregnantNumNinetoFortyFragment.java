/*
 * Shows a paged list of pregnancy-class articles for one hospital category and records how long
 * the user watched an opened article. On view creation it fetches the hospital's categories, takes
 * the id of the second one as nineId, then requests pages of articles and appends each page to
 * beanList, which backs the adapter. All network results come back through the single handler,
 * dispatched on the message code passed to NetsUtils. Clicking a row remembers its position and
 * articleId and opens the web detail screen; on return, onResume reads the watched and total times
 * saved in shared preferences, posts them as a browse log, and once the server accepts it rewrites
 * that row's watch fields in place.
 */
package cn.obnovio.weitaixin.ui.zshospital.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import cn.obnovio.weitaixin.ui.zshospital.activity.PregnantSeminaryWebDetailsActivity;
import cn.obnovio.weitaixin.ui.zshospital.adapter.PregnantSeminaryAdapter;
import cn.obnovio.weitaixin.ui.zshospital.bean.PregnantSeminaryBean;
import cn.obnovio.weitaixin.ui.zshospital.bean.PregnantSeminaryListBean;
import cn.obnovio.weitaixin.ui.zshospital.bean.SaveBrowseLogBean;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class PregnantNumNinetoFortyFragment extends Fragment implements AdapterView.OnItemClickListener,
        XListView.IXListViewListener {

    private XListView listView;
    private FrameLayout flErro;
    /**
     * Message codes passed to NetsUtils with each request; the handler switches on them to pick
     * the response parser, so each must stay distinct.
     */
    private static final int GET_CLASSROOM_BROWSELOGLIST = 0;
    private static final int ZSHOSPITAL_SAVE_BROWSELOG = 1;
    private static final int ZSHOSPITAL_GETHOSPITALCATEGORY = 2;
    private Context context;
    private SaveBrowseLogBean reqs;
    private ImageView ivNoNet;
    private TextView tvFail;
    private String nineId;
    private String categoryIds;
    private PregnantSeminaryListBean resp;
    /**
     * Holds every page loaded since the last refresh and is the list the adapter displays;
     * onRefresh clears it before reloading page one.
     */
    private List<PregnantSeminaryListBean.DataBean> beanList = new ArrayList<>();
    /**
     * Holds only the page from the latest list response; it is rebuilt on each response before
     * being appended to beanList.
     */
    private List<PregnantSeminaryListBean.DataBean> data2;//获取过来的数据
    /**
     * Page number sent as pageNo; onRefresh resets it to 1 and onLoadMore increments it before
     * each request.
     */
    private int PAGE_INDEX = 1;
    private int PAGE_SIZE = 5;
    /**
     * Position of the last clicked row, or -1 when no position is waiting to be restored; getData
     * uses it to enlarge the first page and the list response scrolls back to it.
     */
    private int curPosition = -1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // msg.obj is turned into text and passed through ParserNetsData.parser; in every case an
        // empty parsed payload skips all handling.
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {

                case GET_CLASSROOM_BROWSELOGLIST:
                    try {
                        String result = msg.obj + "";
                        String data = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(data)) {
                            resp = ParserNetsData.fromJson(data, PregnantSeminaryListBean.class);
                            data2 = new ArrayList<>();
                            if (resp.status == 1) {

                                // An empty first page means the category has no articles, so the
                                // error frame replaces the list; returning here skips the dismiss
                                // call after the catch, which is why the progress dialog is
                                // dismissed first.
                                if (PAGE_INDEX== 1&& resp.data.size()==0){
                                    flErro.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);

                                    CustomProgress.dismissDia();
                                    return;
                                }else{
                                    flErro.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                    data2.addAll(resp.data);

                                    // The footer is shown only when this page returned at least
                                    // five items, a fixed count that does not follow PAGE_SIZE.
                                    if (data2.size() >= 5) {
                                        listView.setFooterVisible(true);
                                    }else {
                                        listView.setFooterVisible(false);
                                    }

                                    //判断上拉加载时，是否有数据，如果没有数据则显示没有更多数据了
                                    if (data2.size() >0&& data2!=null){
                                        beanList.addAll(data2);
                                        // A live adapter means this is a later page, so it is only
                                        // notified and the list is scrolled back to the clicked
                                        // row; after a refresh the adapter is null and a new one
                                        // is built over beanList.
                                        if (pregnantseminaryadapter != null) {
                                            pregnantseminaryadapter.notifyDataSetChanged();
                                            listView.setSelection(curPosition);
                                            curPosition = -1;
                                        } else {
                                            pregnantseminaryadapter = new PregnantSeminaryAdapter(context, handler, beanList);
                                            listView.setAdapter(pregnantseminaryadapter);
                                        }
                                        listView.setPullLoadEnable(true);
                                    }else {
                                        listView.setPullLoadEnable(false);
                                        ToastUtil.show(context,"没有更多数据了...");

                                    }

                                }

                            }else {
                                flErro.setVisibility(View.VISIBLE);
                                ivNoNet.setImageResource(R.mipmap.ic_network_error);
                                tvFail.setText("服务器异常，请稍后再试~");
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;
                case ZSHOSPITAL_SAVE_BROWSELOG: {
                    String result = msg.obj + "";
                    String data = ParserNetsData.parser(context, result);
                    if (!TextUtils.isEmpty(data)) {
                        reqs = ParserNetsData.fromJson(data, SaveBrowseLogBean.class);
                        // Only a successful save updates the matching row locally, so the
                        // displayed watch time changes only after the server has recorded it.
                        if (reqs.status == 1) {
                            if (!TextUtils.isEmpty(articleIds)) {
                                updateInfo(articleIds);
                            }
                        }
                    }
                    break;
                }
                case ZSHOSPITAL_GETHOSPITALCATEGORY: {
                    CustomProgress.dismissDia();
                    String result = msg.obj + "";
                    String data = ParserNetsData.parser(context, result);
                    if (!TextUtils.isEmpty(data)) {
                        PregnantSeminaryBean responstint = ParserNetsData.fromJson(data, PregnantSeminaryBean.class);
                        if (responstint.status == 1) {
                            // At least two categories are needed, because the id at index 1
                            // becomes nineId; with fewer, no article list is requested.
                            if (responstint.data != null && responstint.data.size() > 1) {
                                nineId = responstint.data.get(1).id + "";
                                getData(nineId);
                            }

                        }
                    }
                    break;
                }
            }
        }

    };
    /**
     * Static, so the id of the last opened article is shared by every instance of this fragment
     * and outlives view recreation within the process.
     */
    private static String articleIds;
    PregnantSeminaryAdapter pregnantseminaryadapter;

    public static PregnantNumZerotoEightFragment instance;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_pregnant_numzerotoeight, null);
        flErro = (FrameLayout) view.findViewById(R.id.fl_erro);
        listView = (XListView) view.findViewById(R.id.listView);

        ivNoNet = (ImageView) view.findViewById(R.id.iv_image);
        tvFail = (TextView) view.findViewById(R.id.tv_fail);
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(this);
        getHospitalCategory();
        return view;
    }

    /**
     * 获取孕产课堂分类
     */
    private void getHospitalCategory() {
        // Without a network this does nothing, not even the error view; getData, by contrast,
        // shows the network-error frame.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> requestMap = new LinkedHashMap<>();
            // An empty hospitalId is sent when there is no current user or the stored id is not
            // positive.
            if (SPUtil.getCurrentUserInfo(context) != null && SPUtil.getCurrentUserInfo(context).getHospitalId() > 0) {
                requestMap.put("hospitalId", SPUtil.getCurrentUserInfo(context).hospitalId + "");
            } else {
                requestMap.put("hospitalId", "");
            }

            String url = Urls.ZSHOSPITAL_GETHOSPITALCATEGORY;
            NetsUtils.requestGetAES(context, requestMap, url, handler,ZSHOSPITAL_GETHOSPITALCATEGORY );
        }
    }

    private void getData(String categoryId) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(context));
            map.put("categoryId", categoryId);
            if (SPUtil.getCurrentUserInfo(context) != null && SPUtil.getCurrentUserInfo(context).getHospitalId() > 0) {
                map.put("hospitalId", SPUtil.getCurrentUserInfo(context).hospitalId + "");
            } else {
                map.put("hospitalId", "");
            }
            map.put("isRecommend", "false");
            //从详情页返回时，按点击的位置扩大pageSize，以便重新加载后能定位到该条目
            if (curPosition > 0 && PAGE_INDEX == 1) {
                if (curPosition / PAGE_SIZE > 1 && curPosition % PAGE_SIZE >= 0) {
                     PAGE_SIZE = (curPosition/PAGE_SIZE +1)*PAGE_SIZE;
                }else {
                    PAGE_SIZE = 5;
                }
            }
            map.put("pageNo", PAGE_INDEX + "");
            map.put("pageSize", PAGE_SIZE + "");

            String url = Urls.ZSHOSPITAL_MAIN_LIST;
            NetsUtils.requestPostAES(context, map, url, handler, GET_CLASSROOM_BROWSELOGLIST);
        } else {
            LogUtils.e("1111111111");
            flErro.setVisibility(View.VISIBLE);
            ivNoNet.setImageResource(R.mipmap.ic_network_error);
            tvFail.setText("网络异常，请稍后再试~");
        }
    }

    private void getBrowseDat() {
        // Nothing is reported unless an article was opened from this list.
        if (TextUtils.isEmpty(articleIds)) {
            return;
        }
        if (NetsUtils.isNetWorkConnected(context)) {

            LinkedHashMap<String, String> map = new LinkedHashMap();
            map.put("userId", SPUtil.getUserId(context));
            map.put("articleId", articleIds);
            // Besides the article and user, the log carries watchLong and totalLong, the
            // whole-second strings that onResume prepared.
            map.put("type", 2 + "");
            map.put("watchLong", currTimes2);
            map.put("totalLong", totalTimes2);
            String url = Urls.ZSHOSPITAL_SAVE_BROWSELOG;
            NetsUtils.requestPostAES(context, map, url, handler, ZSHOSPITAL_SAVE_BROWSELOG);

        } else {
            LogUtils.e("2222222222222222");
            flErro.setVisibility(View.VISIBLE);
            ivNoNet.setImageResource(R.mipmap.ic_network_error);
            tvFail.setText("网络异常，请稍后再试~");

        }
        // The saved times are removed whether or not a request was sent, so a later onResume finds
        // them empty and does not report the same viewing again.
        SPUtils.remove(context, "totalTime2");
        SPUtils.remove(context, "currTime2");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored before opening the detail screen so that getData and the list response can
        // restore this row after the return.
        curPosition = position;
        if (beanList != null && position <= beanList.size()) {
            PregnantSeminaryListBean.DataBean dataBean = (PregnantSeminaryListBean.DataBean) parent.getItemAtPosition(position);
            Intent intent = new Intent(context, PregnantSeminaryWebDetailsActivity.class);
            intent.putExtra("psUrl", dataBean.url);
            intent.putExtra("titleName", dataBean.title);
            articleIds = String.valueOf(dataBean.articleId);

            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        listView.setFooterVisible(false);
        PAGE_INDEX = 1;
        beanList.clear();
        pregnantseminaryadapter = null;
        getData(nineId);
        // onLoad runs right after the request is issued, so the pull indicator stops before the
        // new data arrives; the response later rebuilds the adapter.
        onLoad();
        listView.setSelection(0);

    }

    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // Formats the refresh timestamp as month-day hour:minute, such as 03-07 14:05, in the
        // CHINA locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        String date = sdf.format(new Date());
        listView.setRefreshTime(date);
    }

    @Override
    public void onLoadMore() {
        // Hidden until the response arrives, when it is shown again only if the new page has at
        // least five items.
        listView.setFooterVisible(false);
        PAGE_INDEX++;
        getData(nineId);
        onLoad();
    }
    String totalTime;
    String currTime;
    private String totalTimes2;
    private String currTimes2;
    String totalTimes1;
    String currTimes1;

    @Override
    public void onResume() {
        super.onResume();
        // Both default fields stay null in this class, so a missing preference key reads as empty
        // and no browse log is sent.
        totalTimes1 =SPUtils.getString(context,"totalTime2",totalTime);
        currTimes1=SPUtils.getString(context,"currTime2",currTime);
        if (!TextUtils.isEmpty(articleIds) && !TextUtils.isEmpty(totalTimes1)&&!TextUtils.isEmpty(currTimes1)){

            // Splitting on a literal dot keeps the whole seconds: "125.6" gives "125" and "125"
            // stays "125".
            String[] total = totalTimes1.split("\\.");
            String[] currT = currTimes1.split("\\.");
            totalTimes2 = total[0];
            currTimes2 =currT[0];
            getBrowseDat();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // beanList and PAGE_INDEX are kept, so the next load-more after returning requests the following page.

    }
    PregnantSeminaryListBean.DataBean dataBean;
    private void updateInfo(String articleId) {
        //更新最近浏览数据
        if (beanList != null) {
            for (int i = 0; i < beanList.size(); i++) {

                // Finds the row for the logged article by comparing its articleId; only the first
                // match is updated.
                if (Integer.valueOf(articleId) == beanList.get(i).articleId) {
                    // Example: total "125" and watched "70" give totalMin 2, totalSec 5, currMin
                    // 1, currSec 10, watchLong 125 - 70 = 55 and watchTimeLong "01:10/02:05".
                    int totalMin =  Integer.valueOf(totalTimes2)/60;
                    int totalSec =  Integer.valueOf(totalTimes2)%60;
                    int currMin =  Integer.valueOf(currTimes2)/60;
                    int currSec =  Integer.valueOf(currTimes2)%60;
                    dataBean = beanList.get(i);
                    dataBean.watchLong =Integer.valueOf(totalTimes2)-Integer.valueOf(currTimes2);
                    dataBean.watchTimeLong = getString(currMin, currSec)+"/"+getString(totalMin, totalSec);
                    dataBean.historyTime = "1秒前";
                    // The updated bean is put back at the same index so the row keeps its place in
                    // the list before the adapter is notified.
                    beanList.remove(i);
                    beanList.add(i, dataBean);
                    pregnantseminaryadapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @NonNull
    private String getString(int one, int two) {
        String time;
        if (one >= 10) {
            time = one + ":0" + two;
            if (two >= 10) {
                time = one + ":" + two;
            }
        } else {
            time = "0" + one + ":0" + two;
            if (two >= 10) {
                time = "0" + one + ":" + two;
            }
        }
        return time;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
