/*
 * Shows the current user's locally stored monitoring records in a swipe list, in reversed query
 * order. Each row can be swiped to delete it or tapped to open its details. getData fetches
 * records with RecordDao.alterNoUpload, passing "0" and the user id from SPUtil, appends them to
 * the list field, reverses it and refreshes the adapter. The list is filled in onResume and
 * emptied in onPause. Pull-to-refresh and load-more both clear it before calling getData, so rows
 * are not appended twice.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.db.RecordDao;
import cn.obnovio.weitaixin.db.bean.Record;
import cn.obnovio.weitaixin.ui.monitor.adapter.LocationAdapter;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenu;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuCreator;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuItem;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuListView;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.OnLoadMoreListener;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.OnRefreshListener;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private Context context;
    private View view;
    private LocationAdapter adapter;
    private RecordDao dao;

    /**
     * These are the rows handed to the adapter. The field is package-visible and never reassigned,
     * so every reload must clear it first or the records are appended a second time.
     */
    List<Record> list = new ArrayList<>();
    private SwipeMenuListView listView;
    private SwipeToLoadLayout swipeToLoadLayout;


    private int position = -1;//删除item 的下标

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_location, container, false);
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        context = getActivity();
        listView = (SwipeMenuListView) view.findViewById(R.id.swipe_target);
        dao = new RecordDao(context);
        // The delete guide shows unless showDeleteGuide2 has been stored as false; a missing key
        // counts as true.
        if (SPUtils.getBoolean(context, "showDeleteGuide2", true)) {
            listView.setShowGuide(true);
        }
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);

        listView.setOnItemClickListener(this);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // The menu creator and listeners use listView, so initMenu has to run after the view
        // lookups above.
        initMenu();
        return view;

    }

    /**
     * 初始化滑动删除菜单
     */
    private void initMenu() {
        // Each row gets a single red delete item whose 90dp width is turned into pixels by dip2px.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(context);
                openItem.setBackground(R.color.red6);
                // set item width
                openItem.setWidth(CommonUtil.dip2px(context, 90));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(16);
                // set item title font color
                openItem.setTitleColor(getResources().getColor(R.color.white));
                // add to menu
                menu.addMenuItem(openItem);
            }
        };

        listView.setMenuCreator(creator);

        /**
         * ListView的滚动事件监听
         */

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // getCount() - 1 is the position of the last row: with 10 rows, the test
                    // passes once row 9 is visible.
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        //判断是否在拉到最底部
                        if (!ViewCompat.canScrollVertically(absListView, 1)) {
                            // When scrolling stops at the very bottom, this puts the layout into
                            // its loading-more state.
                            swipeToLoadLayout.setLoadingMore(true);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int pos, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds, the delete button.
                switch (index) {
                    case 0:
                        position = pos;
                        // pos is used as an index into list, so the row order on screen must match
                        // list order. The database row and the in-memory row are removed together.
                        if (list.size() > 0) {
                            //从数据库删除
                            String localRecordID = list.get(position).getLocalrecordid();
                            dao.deleteDate(localRecordID);
                            //手动移除
                            list.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // addAll appends rather than replaces, which is why every caller clears list first.
        // Collections.reverse then flips the whole list.
        list.addAll(dao.alterNoUpload("0", SPUtil.getUserId(context)));
        if (!CommonUtil.isListEmpty(list)) {
            Collections.reverse(list);//需要反转
            Log.e("TAG", "getData: " + list.toString());

            // The adapter is created once, on the first non-empty load, and is given the handler
            // below. Later loads only notify it.
            if (adapter == null) {
                adapter = new LocationAdapter(context, handler, list);
                listView.setAdapter(adapter);
            } else
                adapter.notifyDataSetChanged();

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty result leaves the adapter untouched and only shows a short toast.
            ToastUtil.showShortToast(context, "本地没有监测记录");
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The record comes from the adapter for row i and is passed under the key "Record", the
        // same key the handler uses.
        Record record = (Record) adapterView.getItemAtPosition(i);
        Intent intent = new Intent(context, LocationDetailsActivity.class);
        intent.putExtra("Record", record);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns. onPause has emptied the list, so this load starts
        // from nothing.
        getData();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 1111) {
                Record record = (Record) msg.obj;
                Intent intent = new Intent(context, LocationDetailsActivity.class);
                intent.putExtra("Record", record);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onLoadMore() {
        // Load-more and refresh both reload the whole set rather than paging. getData returns only
        // after the records are added, so the indicator can be turned off right after it.
        list.clear();
        getData();
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        list.clear();
        getData();
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Emptying the list and notifying here keeps the next onResume from stacking a second copy
        // of the records.
        if (list != null)
            list.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
