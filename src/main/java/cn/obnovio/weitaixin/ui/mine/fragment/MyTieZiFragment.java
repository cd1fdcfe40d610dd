/*
 * Loads a page of forum articles from the article list endpoint and shows them in a swipe-menu
 * list, where tapping a row opens its detail page in a web view and swiping a row reveals a delete
 * action. Both network calls reply to one Handler, told apart by what codes 0 (list) and 5
 * (delete), and a successful delete starts a fresh list load. The rows live in myList, which the
 * load handler clears and setMyData refills, and which the click and swipe listeners index by
 * position. A static field holds one shared instance, which onDestroy releases.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.obnovio.weitaixin.QuanZiDetailsWebViewActivity;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.adapter.MyTieZiAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.MyTieziResp;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenu;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuCreator;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuItem;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class MyTieZiFragment extends Fragment {
    /**
     * Shared instance handed out by getInstance; onDestroy clears it only when the destroyed
     * fragment is this same object, so an older instance being destroyed cannot clear a newer one.
     */
    private static MyTieZiFragment tieZiFragment;
    private Context mContext;
    private SwipeMenuListView listView;
    /**
     * Page number sent in the list URL; it is static, so every instance shares it, and this class
     * only reads it.
     */
    private static int page = 1;
    /**
     * Backing rows for the adapter and the list that both listeners index by position, so it has
     * to match what the list displays.
     */
    private List<MyTieziResp.RsmBean> myList = new ArrayList<>();

    /**
     * Returns one shared instance until that instance is destroyed. The context passed on the first
     * call is kept until onCreateView replaces it, and later calls ignore their argument.
     */
    public static MyTieZiFragment getInstance(Context mContext) {
        if (tieZiFragment == null) {
            tieZiFragment = new MyTieZiFragment(mContext);
        }
        return tieZiFragment;
    }

    /**
     * Public no-argument constructor lets the framework recreate the fragment; an instance built
     * this way gets its context only in onCreateView.
     */
    public MyTieZiFragment() {

    }

    private MyTieZiFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tieZiFragment == this) {
            tieZiFragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root view.
        View view = inflater.inflate(R.layout.fragment_tiezi, null);
        // Replaces any context given to the private constructor with the hosting activity, which
        // the later dialogs, toasts and adapter use.
        mContext = getActivity();
        listView = (SwipeMenuListView) view.findViewById(R.id.listView);
        // Each new view starts a fresh load, so coming back to the fragment refetches the list.
        getMyTieZi();
        return view;
    }

    private void getMyTieZi() {
        // Offline, only a toast is shown and no progress dialog is opened, so nothing needs
        // dismissing.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            CustomProgress.show(mContext, "加载中...", false, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            String sigin = "<SIGN_KEY_PART_1>";
            String sigin_qz = "<SIGN_KEY_PART_2>";
            String sigin1 = sigin + sigin_qz;
            // The mobile_sign value is the MD5 of the two constant key parts joined in order; it
            // does not depend on the page or on any request data.
            String sign = Md5Utils.MD5(sigin1);
            String url = "https://forum.app.example/?/api/article/article_list/?page=" + page + "&mobile_sign=" + sign;
            // Sends a GET with an empty parameter map; the response reaches handler with what 0.
            NetsUtils.requestQuanziGet(mContext, map, url, handler, 0);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:// 获取我的帖子列表
                    try {
                        // Concatenating with an empty string turns a null obj into the text "null"
                        // instead of throwing.
                        String result = msg.obj + "";
                        // The raw body goes through ParserNetsData.parser first, and an empty
                        // result skips all further handling.
                        result = ParserNetsData.parser(mContext, result);
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject objectErrno = new JSONObject(result);
                            int errno = objectErrno.getInt("errno");
                            // errno 1 means success: the list is cleared and refilled, and a null
                            // rsm is treated as an empty list so the old rows are still removed.
                            if (errno == 1) {
                                MyTieziResp myTieziResp = ParserNetsData.fromJson(result, MyTieziResp.class);
                                List<MyTieziResp.RsmBean> rsm = myTieziResp.getRsm();
                                myList.clear();
                                setMyData(rsm == null ? new ArrayList<MyTieziResp.RsmBean>() : rsm);
                                if (rsm == null || rsm.size() == 0)
                                    ToastUtil.show(mContext, "您暂时没有发表过帖子");
                            } else {
                                // On failure the adapter is rebuilt over the current myList, which
                                // this branch leaves unchanged, before the server's err text is
                                // shown.
                                MyTieZiAdapter myTieZiAdapter = new MyTieZiAdapter(myList, getActivity().getApplicationContext());
                                listView.setAdapter(myTieZiAdapter);
                                myTieZiAdapter.notifyDataSetChanged();
                                ToastUtil.show(mContext, objectErrno.getString("err"));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs on every path of case 0, including parse exceptions, so the loading
                    // dialog opened by getMyTieZi is closed.
                    CustomProgress.dismissDia();
                    break;
                case 5:// 删除帖子
                    try {
                        String result = msg.obj + "";
                        result = ParserNetsData.parser(mContext, result);
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject objectErrno = new JSONObject(result);
                            int errno = objectErrno.getInt("errno");
                            // A successful delete reloads the list, and the break leaves the
                            // switch before dismissDia, so closing the dialog falls to case 0 when
                            // the reload's reply arrives.
                            if (errno == 1) {
                                getMyTieZi();
                                break;
                            } else {
                                ToastUtil.show(mContext, objectErrno.getString("err"));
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
     * Posts article_id with the same constant signature to the remove endpoint; the reply is
     * handled as what 5.
     */
    private void delete(String id) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            CustomProgress.show(mContext, "加载中...", false, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("article_id", id);
            String sigin = Md5Utils.MD5("<SIGN_KEY_PART_1>" + "<SIGN_KEY_PART_2>");
            String url_delete = "https://forum.app.example/?/api/article/remove_article/?&mobile_sign=" + sigin;
            NetsUtils.requestQuanziPost(mContext, map, url_delete, handler, 5);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Appends rather than replaces, so callers clear myList first, as case 0 does.
     */
    private void setMyData(List<MyTieziResp.RsmBean> listRsm) {
        myList.addAll(listRsm);
        // A new adapter is set on every call, and the listeners below are reassigned each time, so
        // only the latest set is active.
        MyTieZiAdapter myTieZiAdapter = new MyTieZiAdapter(myList, mContext);
        listView.setAdapter(myTieZiAdapter);
        myTieZiAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long itemId) {
                // Position i is used directly as an index into myList, which holds the same rows
                // the adapter shows.
                MyTieziResp.RsmBean myTieziResp = myList.get(i);
                Intent intent = new Intent(mContext, QuanZiDetailsWebViewActivity.class);
                // The detail page address is the article detail path followed by the row's id.
                String url = "https://forum.app.example/?/m/article_detail/" + myTieziResp.getId();
                intent.putExtra("url", url);
                startActivity(intent);

            }
        });

        // 设置滑动的creator样式
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each row gets a single 120dp delete item, which therefore has menu index 0.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFE, 0x67, 0x71)));
                // set item width
                deleteItem.setWidth(CommonUtil.dip2px(mContext, 120));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        // 设置滑动菜单的点击删除事件
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds; it deletes the post at that position
                // by its id.
                MyTieziResp.RsmBean mTieZi = myList.get(position);
                switch (index) {
                    case 0:
                        // 删除帖子
                        delete(mTieZi.getId());
                        break;
                }
            }
        });
    }

}
