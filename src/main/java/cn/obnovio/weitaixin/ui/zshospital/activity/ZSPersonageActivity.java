/*
 * Shows the user's collected articles in a paged, pull-to-refresh list, where each row can be
 * swiped open to delete it. Every request goes out through NetsUtils with mHandler and a what
 * code: 1 for a page of the list, 0 for saving a browse log, 2 for deleting. MyHandler routes each
 * reply back into the activity. Page results are merged into the shared list field that the
 * adapter displays, and a delete reply removes the row whose index the swipe menu stored in
 * position. onResume reloads page one and, after a type-2 article was opened, reports the watch
 * times stored in preferences.
 */
package cn.obnovio.weitaixin.ui.zshospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.ZsCollectionListBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.zshospital.adapter.CollectionListAdapter;
import cn.obnovio.weitaixin.ui.zshospital.bean.SaveBrowseLogBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.LoadingDialog;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenu;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuCreator;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuItem;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuListView;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.OnLoadMoreListener;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.OnRefreshListener;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

//我的收藏页
public class ZSPersonageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener {

    /**
     * These are message what codes; list page replies use the literal 1. The values 0, 1 and 2
     * must stay distinct for handleMessage to route each reply to the right case.
     */
    private static final int ZSHOSPITAL_SAVE_BROWSELOG = 0;  //保存
    private static final int ZSHOSPITAL_DELETE_BROWSELOG = 2;  //删除
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.iv_personage)
    ImageView ivPersonage;
    /**
     * Created together with this activity; it holds the activity only weakly, so a reply that
     * arrives after the activity is gone is dropped.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * The same list object is handed to the adapter, so changes made here show up after
     * notifyDataSetChanged.
     */
    private List<ZsCollectionListBean.DataBean> list = new ArrayList<>();
    /**
     * Index of the row whose delete was last requested. It stays -1 until a swipe menu click, and
     * the delete reply removes the row at this index.
     */
    private int position = -1;

    @Bind(R.id.swipe_target)
    SwipeMenuListView listView;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.tvTips)
    TextView tvTips;


    /**
     * Not bound by ButterKnife; initMenu looks it up by id and wires its refresh and load-more
     * callbacks.
     */
    private SwipeToLoadLayout swipeToLoadLayout;

    private CollectionListAdapter collectionListAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Page numbers start at 1, which also tells parseJsonForInformation to replace the list rather
     * than append to it. Each request asks for PAGE_SIZE items.
     */
    private int PAGE_INDEX = 1;
    private int PAGE_SIZE = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zspersonage);
        // Binding must run after setContentView, because the bound views are looked up in that
        // layout, and before any of them is used below.
        ButterKnife.bind(this);
        tvTitle.setText("我的收藏");
        listView.setOnItemClickListener(this);
        loadingDialog = new LoadingDialog(this);
        initMenu();
        // The menu has a single button, so index 0 is delete. The row position is kept in the
        // field because the later reply to the delete request needs it.
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        ZSPersonageActivity.this.position = position;
                        deleteItem(list.get(ZSPersonageActivity.this.position).getArticleId() + "");
                        break;
                }
            }
        });

    }

    /**
     * Left empty; the layout and binding are done in onCreate, and loading starts in onResume.
     */
    @Override
    public void initData() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 so the reply replaces the list. The spinner is
        // stopped as soon as the request is issued, not when the reply reaches the handler.
        PAGE_INDEX = 1;
        initInformationData();
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page. For example, after the first page PAGE_INDEX becomes 2, and that
        // reply is appended behind the first 10 items.
        PAGE_INDEX++;
        initInformationData();
        swipeToLoadLayout.setLoadingMore(false);
    }

    private void initMenu() {
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Load-more starts only when scrolling has stopped, the last row is visible and the list
        // cannot scroll further down, so the user is at the true bottom.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // The last row may be only partly visible; a positive direction checks
                        // whether any content remains below it.
                        if (!ViewCompat.canScrollVertically(view, 1)) {
                            swipeToLoadLayout.setLoadingMore(true);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });


        // Each row gets a single red delete button, 90 dp wide, converted to pixels for the
        // current screen.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // 删除按钮
                SwipeMenuItem openItem = new SwipeMenuItem(
                        context);
                openItem.setBackground(R.color.red6);
                openItem.setWidth(CommonUtil.dip2px(context, 90));
                openItem.setTitle("删除");
                openItem.setTitleSize(18);
                openItem.setTitleColor(getResources().getColor(R.color.white));
                menu.addMenuItem(openItem);
            }
        };
        listView.setMenuCreator(creator);

    }

    private String articleIds;
    private String totalTimes2, currTimes2;

    private void initInformationData() {
        // Without a network no request is sent. Instead, the no-data panel is reused to show a
        // network error image and message, and the list is hidden.
        if (NetsUtils.isNetWorkConnected(context)) {
            loadingDialog.show();
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(context));
            map.put("type", "2");
            map.put("pageNo", String.valueOf(PAGE_INDEX));
            map.put("pageSize", String.valueOf(PAGE_SIZE));
            String url = Urls.ZSHOSPITAL_COLLECTION_LIST;
            // The reply comes back to mHandler with what code 1, where the loading dialog shown
            // above is closed.
            NetsUtils.requestGetAES(context, map, url, mHandler, 1);

        } else {
            rlNodata.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.ic_network_error);
            listView.setVisibility(View.GONE);
            tvTips.setText("网络异常，请稍后再试~");
        }
    }


    private void deleteItem(String articleId) {
        if (NetsUtils.isNetWorkConnected(context)) {
            // This progress is dismissed when the delete reply is handled, or earlier in onPause.
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(context));
            map.put("articleId", articleId);
            String url = Urls.ZSHOSPITAL_DELETE_BROWSELOG;
            NetsUtils.requestGetAES(context, map, url, mHandler, ZSHOSPITAL_DELETE_BROWSELOG);
        } else {
            ToastUtil.show(ZSPersonageActivity.this, getString(R.string.net_excep_txt));
        }
    }

    private SaveBrowseLogBean reqs;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ZsCollectionListBean.DataBean itemAtPosition = (ZsCollectionListBean.DataBean) parent.getItemAtPosition(position);
        // Only type-2 articles record their id in articleIds, which onResume uses to report how
        // much of that article was watched. Other types open the encyclopedia page and pass the id
        // as an extra instead.
        if (itemAtPosition.getArticleType() == 2) {
            articleIds = itemAtPosition.getArticleId() + "";
            startActivity(new Intent(context, PregnantSeminaryWebDetailsActivity.class).putExtra("psUrl", itemAtPosition.getUrl()).putExtra("titleName", itemAtPosition.getTitle()));

        } else {
            startActivity(new Intent(context, BreedEncyclopediaWebDetailsActivity.class).putExtra("psUrl", itemAtPosition.getUrl()).putExtra("articleid", String.valueOf(itemAtPosition.getArticleId())).putExtra("titleName", itemAtPosition.getTitle()));
        }

    }

    /**
     * totalTime and currTime are passed as the default values for the preference reads in
     * onResume.
     */
    String totalTime, currTime;
    String totalTimes1, currTimes1;

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded from page 1 on every resume, including the first one after
        // onCreate, so returning from a detail page shows current collections.
        PAGE_INDEX = 1;
        initInformationData();
        totalTimes1 = SPUtils.getString(context, "totalTime", totalTime);
        currTimes1 = SPUtils.getString(context, "currTime", currTime);
        // A browse log is sent only when a type-2 article was opened and both times are present.
        // Only the text before the first dot is kept: for example, "125.7" gives "125", while a
        // value with no dot is kept whole.
        if (!TextUtils.isEmpty(articleIds) && !TextUtils.isEmpty(totalTimes1) && !TextUtils.isEmpty(currTimes1)) {
            String[] totalInt = totalTimes1.split("\\.");
            String[] mCurr = currTimes1.split("\\.");
            totalTimes2 = totalInt[0];
            currTimes2 = mCurr[0];
            getBrowseDat();
        }
    }


    private void getBrowseDat() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(context));
            map.put("articleId", articleIds);
            map.put("type", "2");
            map.put("watchLong", currTimes2);
            map.put("totalLong", totalTimes2);
            String url = Urls.ZSHOSPITAL_SAVE_BROWSELOG;
            // This request is a POST, while the list and delete requests use GET. Its reply
            // arrives with what code 0 and, if the log was saved, reloads page 1.
            NetsUtils.requestPostAES(context, map, url, mHandler, ZSHOSPITAL_SAVE_BROWSELOG);
        } else {
            rlNodata.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.ic_network_error);
            listView.setVisibility(View.GONE);
            tvTips.setText("网络异常，请稍后再试~");
        }
        // The stored times are removed whether or not the request was sent, so the same values are
        // not reported again on the next resume.
        SPUtils.remove(context, "totalTime");
        SPUtils.remove(context, "currTime");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any delete progress still showing is dismissed when the activity leaves the foreground.
        CustomProgress.dismissDia();
    }

    private void parseJsonForInformation(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ZsCollectionListBean bean = ParserNetsData.fromJson(msg, ZsCollectionListBean.class);
            // Only status 1 counts as success. Any other status shows the server's message and
            // leaves the list unchanged.
            if (bean.getStatus() == 1) {
                // Null data is read as the end of the list: a toast is shown, and the list and its
                // views keep their current state.
                if (bean.getData() == null) {
                    ToastUtil.show(context, "没有更多数据了...");
                    return;
                }
                // Page 1 replaces the list contents; later pages are appended.
                if (list != null && PAGE_INDEX == 1) {
                    list.clear();
                }
                list.addAll(bean.getData());
                if (list.size() > 0) {
                    // Only the items just added get the marker. With 10 old items and 10 new ones,
                    // i runs from 10 to 19. Each item gets "tag1" inserted at the front of its
                    // tags, so items from earlier pages are not marked twice.
                    for (int i = list.size() - bean.getData().size(); i < list.size(); i++) {
                        list.get(i).getTags().add(0, "tag1");
                    }
                    rlNodata.setVisibility(View.GONE);
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    // The adapter is created once over the shared list; later pages only notify
                    // it.
                    if (null == collectionListAdapter) {
                        collectionListAdapter = new CollectionListAdapter(context, list);
                        listView.setAdapter(collectionListAdapter);
                    } else
                        collectionListAdapter.notifyDataSetChanged();
                } else {
                    // An empty result on page 1 shows the no-data panel instead of the list.
                    rlNodata.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.show(context, bean.getMsg());
            }
        }
    }

    static class MyHandler extends Handler {
        WeakReference<ZSPersonageActivity> weakReference;

        public MyHandler(ZSPersonageActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity may have been collected while the request was running, in which case
            // the reply is ignored.
            if (weakReference == null)
                return;
            if (weakReference.get() == null)
                return;
            switch (msg.what) {
                case 1:
                    String msgVal = msg.obj.toString();
                    weakReference.get().log("--------------msg" + msgVal);
                    // The reply is parsed only if checkoutData accepts it. Parse errors are
                    // printed, and the loading dialog is closed either way.
                    if (ParserNetsData.checkoutData(context, msgVal)) {
                        try {
                            String mVal = ParserNetsData.parser(context, msgVal);
                            if (!TextUtils.isEmpty(mVal)) {
                                weakReference.get().parseJsonForInformation(mVal);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    weakReference.get().loadingDialog.close();
                    break;
                case ZSHOSPITAL_SAVE_BROWSELOG:  //保存
                    String val = msg.obj + "";
                    // Unlike the list reply, this one is parsed without a checkoutData step.
                    String data = ParserNetsData.parser(context, val);
                    if (!TextUtils.isEmpty(data)) {
                        weakReference.get().reqs = ParserNetsData.fromJson(data, SaveBrowseLogBean.class);
                        // A saved browse log requests the first page again, whose reply replaces
                        // the list.
                        if (weakReference.get().reqs.status == 1) {
                            if (weakReference.get().list != null) {
                                weakReference.get().PAGE_INDEX = 1;
                                weakReference.get().initInformationData();
                            }
                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                case ZSHOSPITAL_DELETE_BROWSELOG:  //删除
                    // On status 1, the row at the index stored by the swipe menu is removed. When
                    // no rows remain, the list is hidden and the no-data panel is shown. Any parse
                    // error is printed, and the progress is dismissed in every case.
                    try {
                        String vals = msg.obj + "";
                        String datas = ParserNetsData.parser(context, vals);
                        if (!TextUtils.isEmpty(datas)) {
                            JSONObject jsonObject = new JSONObject(datas);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                weakReference.get().list.remove(weakReference.get().position);
                                weakReference.get().collectionListAdapter.notifyDataSetChanged();
                                if (weakReference.get().list.size() > 0) {
                                    weakReference.get().collectionListAdapter.notifyDataSetChanged();
                                } else {
                                    weakReference.get().swipeToLoadLayout.setVisibility(View.GONE);
                                    weakReference.get().rlNodata.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtil.show(context, jsonObject.getString("msg"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;
            }
        }
    }
}
