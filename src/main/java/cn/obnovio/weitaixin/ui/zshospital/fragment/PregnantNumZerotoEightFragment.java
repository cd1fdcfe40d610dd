/*
 * Shows a paged list of pregnancy classroom articles for the current user's hospital and records
 * how long the user watched an opened item. On creation it requests the hospital's article
 * categories, takes the first category's id as zeroId and requests page one of that category. Each
 * response comes back through the shared handler, which appends rows to beanList behind a static
 * adapter. Pull-to-refresh restarts at page one and load-more asks for the next page. Clicking a
 * row stores its position and article id and opens the detail activity; on return, onResume reads
 * the times stored under totalTime and currTime, posts a browse log, and after a successful save
 * rewrites that row's progress text in place.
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

public class PregnantNumZerotoEightFragment extends Fragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    private XListView listView;
    public static PregnantNumZerotoEightFragment instance;

    private static final int GET_CLASSROOM_BROWSELOGLIST = 0;
    private static final int ZSHOSPITAL_SAVE_BROWSELOG = 1;
    private static final int ZSHOSPITAL_GETHOSPITALCATEGORY = 2;
    String totalTimes1;
    String currTimes1;
    String totalTime, currTime;
    private String zeroId;
    private String nineId;

    /**
     * Static, so it is shared by every instance of this fragment; onRefresh and onDestroy set it
     * to null so the next successful list response builds a fresh adapter over beanList.
     */
    private static PregnantSeminaryAdapter pregnantseminaryadapter;

    private List<PregnantSeminaryListBean.DataBean> data2;
    /**
     * Backing list handed to the adapter; pages are appended to it in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<PregnantSeminaryListBean.DataBean> beanList = new ArrayList<>();
    private PregnantSeminaryListBean resp;
    private FrameLayout flErro;

    /**
     * One-based page number sent as pageNo; onLoadMore increments it and onRefresh sets it back to
     * 1.
     */
    private int PAGE_INDEX = 1;
    /**
     * Starts at 5 but getData may enlarge it to reach a remembered position, and it keeps that
     * value for later pages until getData's else branch sets it back to 5.
     */
    private int PAGE_SIZE = 5;
    private SaveBrowseLogBean reqs;
    /**
     * Static id of the last clicked article; onResume needs it to post the browse log, and the
     * save-log response uses it to find the row to update.
     */
    private static String articleIds;
    private String currTimes2,
            totalTimes2;
    private Context context;
    private ImageView iv_no_net;//没有网络的图标
    private TextView tv_fail;//加载失败的文字
    private String categoryIds;

    /**
     * List position of the last clicked row, or -1 when none; getData uses it to size the first
     * page and the list response scrolls back to it.
     */
    private int curPosition = -1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        View root = inflater.inflate(R.layout.fragment_pregnant_numzerotoeight, null);
        flErro = (FrameLayout) root.findViewById(R.id.fl_erro);
        listView = (XListView) root.findViewById(R.id.listView);
        iv_no_net = (ImageView) root.findViewById(R.id.iv_image);
        tv_fail = (TextView) root.findViewById(R.id.tv_fail);
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(this);
        // The article list cannot be requested until the category response supplies the category
        // id, so loading starts here.
        getHospitalCategory();
        return root;
    }


    //获取医院的文章分类
    private void getHospitalCategory() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> maps = new LinkedHashMap<>();
            // hospitalId is sent only when user info exists and its id is positive; otherwise an
            // empty value is sent.
            if (SPUtil.getCurrentUserInfo(context) != null && SPUtil.getCurrentUserInfo(context).getHospitalId() > 0) {
                maps.put("hospitalId", SPUtil.getCurrentUserInfo(context).hospitalId + "");// 医院管理
            } else {
                maps.put("hospitalId", "");// 医院管理
            }
            String url = Urls.ZSHOSPITAL_GETHOSPITALCATEGORY;
            NetsUtils.requestGetAES(context, maps, url, handler, ZSHOSPITAL_GETHOSPITALCATEGORY);
        }
    }

    private void getData(String categoryIds) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> maps = new LinkedHashMap<>();
            maps.put("userId", SPUtil.getUserId(context));
            maps.put("categoryId", categoryIds);
            if (SPUtil.getCurrentUserInfo(context) != null && SPUtil.getCurrentUserInfo(context).getHospitalId() > 0) {
                maps.put("hospitalId", SPUtil.getCurrentUserInfo(context).hospitalId + "");// 医院管理
            } else {
                maps.put("hospitalId", "");// 医院管理
            }
            maps.put("isRecommend", "false");
            // 从详情返回时，加大页容量以包含上次点击的位置
            if (curPosition > 0 && PAGE_INDEX == 1) {
                // Example: with PAGE_SIZE 5 and curPosition 12, 12 / 5 = 2 is above 1, so
                // PAGE_SIZE becomes (2 + 1) * 5 = 15 and one request covers rows 0 to 14; with
                // curPosition 7, 7 / 5 = 1, so PAGE_SIZE goes back to 5.
                if (curPosition / PAGE_SIZE > 1 && curPosition % PAGE_SIZE >= 0) {
                    PAGE_SIZE = (curPosition / PAGE_SIZE + 1) * PAGE_SIZE;
                } else {
                    PAGE_SIZE = 5;
                }
            }
            maps.put("pageNo", PAGE_INDEX + "");
            maps.put("pageSize", PAGE_SIZE + "");
            String url = Urls.ZSHOSPITAL_MAIN_LIST;
            // The response arrives in handler under GET_CLASSROOM_BROWSELOGLIST and is appended to
            // beanList.
            NetsUtils.requestPostAES(context, maps, url, handler, GET_CLASSROOM_BROWSELOGLIST);
        } else {
            LogUtils.e("1111111111");
            flErro.setVisibility(View.VISIBLE);
            iv_no_net.setImageResource(R.mipmap.ic_network_error);
            tv_fail.setText("网络异常，请稍后再试~");
        }
    }

    /**
     * Posts a browse log of type 2 for articleIds with the watched and total seconds that onResume
     * prepared; a successful save makes the handler call updateInfo.
     */
    private void getBrowseDat() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> maps = new LinkedHashMap<>();
            maps.put("userId", SPUtil.getUserId(context));
            maps.put("articleId", articleIds);
            maps.put("type", "2");
            maps.put("watchLong", currTimes2);//观看的时长
            maps.put("totalLong", totalTimes2);//视屏总的时长
            String url = Urls.ZSHOSPITAL_SAVE_BROWSELOG;
            NetsUtils.requestPostAES(context, maps, url, handler, ZSHOSPITAL_SAVE_BROWSELOG);
        } else {
            LogUtils.e("2222222222222222");
            flErro.setVisibility(View.VISIBLE);
            iv_no_net.setImageResource(R.mipmap.ic_network_error);
            tv_fail.setText("网络异常，请稍后再试~");
        }

        // The stored times are removed even when there is no network, so the next onResume finds
        // them empty and does not post the same log again.
        SPUtils.remove(context, "totalTime");
        SPUtils.remove(context, "currTime");
    }

    PregnantSeminaryListBean.DataBean dataBean;

    /**
     * Finds the row whose articleId matches the saved article and overwrites its history text,
     * remaining time and progress text, then refreshes the adapter; rows without a match are left
     * alone.
     */
    private void updateInfo(String articleIds) {
        if (beanList != null) {
            for (int i = 0; i < beanList.size(); i++) {
                boolean b = Integer.valueOf(articleIds) == beanList.get(i).articleId;
                if (b) {
                    // Example: totalTimes2 "125" and currTimes2 "70" give 2 min 5 s and 1 min 10
                    // s, so watchTimeLong is "01:10/02:05" and watchLong is 125 - 70 = 55.
                    int totalM = Integer.valueOf(totalTimes2) / 60;
                    int totalS = Integer.valueOf(totalTimes2) % 60;
                    int currM = Integer.valueOf(currTimes2) / 60;
                    int currS = Integer.valueOf(currTimes2) % 60;
                    dataBean = beanList.get(i);
                    dataBean.historyTime = "1秒前";
                    dataBean.watchLong = Integer.valueOf(totalTimes2) - Integer.valueOf(currTimes2);
                    dataBean.watchTimeLong = getString(currM, currS) + "/" + getString(totalM, totalS);
                    // The same object is removed and reinserted at index i, so the row keeps its
                    // place in the list.
                    beanList.remove(i);
                    beanList.add(i, dataBean);

                    if (pregnantseminaryadapter != null) {
                        pregnantseminaryadapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    @NonNull
    private String getString(int currM, int currS) {
        String watchTime = "";
        if (currM >= 10) {
            watchTime = currM + ":0" + currS;
            if (currS >= 10) {
                watchTime = currM + ":" + currS;
            }
        } else {
            watchTime = "0" + currM + ":0" + currS;
            if (currS >= 10) {
                watchTime = "0" + currM + ":" + currS;
            }
        }
        return watchTime;
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_CLASSROOM_BROWSELOGLIST:
                    try {
                        String json = msg.obj + "";
                        String result = ParserNetsData.parser(context, json);
                        if (!TextUtils.isEmpty(result)) {
                            resp = ParserNetsData.fromJson(result, PregnantSeminaryListBean.class);
                            data2 = new ArrayList<>();
                            if (resp.status == 1) {
                                // An empty first page hides the list and shows the error frame;
                                // the progress dialog is dismissed before returning because the
                                // dismiss call after the switch is skipped.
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
                                // The footer shows only when this page returned at least 5 rows.
                                if (data2.size() >= 5) {
                                    listView.setFooterVisible(true);
                                } else {
                                    listView.setFooterVisible(false);
                                }
                                if (data2.size() > 0 && data2 != null) {
                                    beanList.addAll(data2);
                                    if (pregnantseminaryadapter != null) {
                                        pregnantseminaryadapter.notifyDataSetChanged();
                                        // After a return from details the enlarged first page now
                                        // contains the clicked row, so the list scrolls back to it
                                        // and the position is cleared.
                                        listView.setSelection(curPosition);
                                        curPosition = -1;
                                    } else {
                                        // The adapter also receives the handler, so it can post
                                        // messages to this same handler.
                                        pregnantseminaryadapter = new PregnantSeminaryAdapter(context, handler, beanList);
                                        listView.setAdapter(pregnantseminaryadapter);
                                    }
                                    listView.setPullLoadEnable(true);
                                } else {
                                    listView.setPullLoadEnable(false);
                                    ToastUtil.show(context, "没有更多数据了...");
                                }
                            }else {
                                flErro.setVisibility(View.VISIBLE);
                                iv_no_net.setImageResource(R.mipmap.ic_network_error);
                                tv_fail.setText("服务器异常，请稍后再试~");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after success, a non-1 status or a caught exception, so the progress
                    // dialog shown by getData is closed in each of those cases.
                    CustomProgress.dismissDia();
                    break;
                case ZSHOSPITAL_SAVE_BROWSELOG://日志
                    String json = msg.obj + "";
                    String result = ParserNetsData.parser(context, json);
                    if (!TextUtils.isEmpty(result)) {
                        reqs = ParserNetsData.fromJson(result, SaveBrowseLogBean.class);
                        // Only a status of 1 updates the row; any other reply leaves the list
                        // unchanged.
                        if (reqs.status == 1) {
                            updateInfo(articleIds);
                        }
                    }
                    break;
                case ZSHOSPITAL_GETHOSPITALCATEGORY://类别
                    CustomProgress.dismissDia();
                    String json1 = msg.obj + "";
                    String result1 = ParserNetsData.parser(context, json1);
                    if (!TextUtils.isEmpty(result1)) {
                        PregnantSeminaryBean bean = ParserNetsData.fromJson(result1, PregnantSeminaryBean.class);
                        if (bean.status == 1) {
                            // The first category's id feeds the list request; a second category,
                            // if present, only sets nineId. With no categories no list request is
                            // made.
                            if (bean.data != null && bean.data.size() > 0) {
                                if (bean.data.get(0) != null) {
                                    zeroId = bean.data.get(0).id + "";
                                    if (bean.data.size() > 1 && bean.data.get(1) != null) {
                                        nineId = bean.data.get(1).id + "";
                                    }
                                    getData(zeroId);  // 获取怀孕课堂的数据
                                }
                            }
                        }
                    }
                    break;
            }

        }
    };


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        curPosition = position;
        if (beanList != null && position <= beanList.size()) {
            // The item comes from the AdapterView rather than beanList, so the detail activity
            // gets the url and title of the row that was actually tapped.
            PregnantSeminaryListBean.DataBean mDataBean = (PregnantSeminaryListBean.DataBean) parent.getItemAtPosition(position);
            Intent intent = new Intent(context, PregnantSeminaryWebDetailsActivity.class);
            intent.putExtra("psUrl", mDataBean.url);
            intent.putExtra("titleName", mDataBean.title);
            articleIds = mDataBean.articleId + "";
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        listView.setFooterVisible(false);
        PAGE_INDEX = 1;
        beanList.clear();
        // Clearing the adapter makes the next successful response create and set a new adapter
        // instead of notifying the old one.
        pregnantseminaryadapter = null;
        getData(zeroId);
        // onLoad is called right after the request is sent, so the refresh indicator stops and the
        // refresh time updates without waiting for the response.
        onLoad();
        listView.setSelection(0);
    }

    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        Date date = new Date();
        String currentTime = sdf.format(date);
        listView.setRefreshTime(currentTime);

    }

    @Override
    public void onLoadMore() {
        listView.setFooterVisible(false);
        // The next page uses the same zeroId category and is appended to beanList by the handler.
        PAGE_INDEX++;
        getData(zeroId);
        onLoad();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The fields totalTime and currTime serve as defaults when the keys are absent.
        totalTimes1 = SPUtils.getString(context, "totalTime", totalTime);
        currTimes1 = SPUtils.getString(context, "currTime", currTime);
        if (!TextUtils.isEmpty(articleIds) && !TextUtils.isEmpty(totalTimes1) && !TextUtils.isEmpty(currTimes1)) {
            // Only the whole seconds are kept; for example "125.7" splits into "125" and "7", and
            // "125" is sent as totalLong.
            String[] mTotalTime = totalTimes1.split("\\.");
            String[] mCurrTime = currTimes1.split("\\.");
            totalTimes2 = mTotalTime[0];
            currTimes2 = mCurrTime[0];
            getBrowseDat();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // PAGE_INDEX and PAGE_SIZE are not reset here.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared static adapter keeps a later instance from notifying an adapter
        // bound to this fragment's list and context.
        pregnantseminaryadapter = null;
    }
}
