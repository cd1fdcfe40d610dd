/*
 * Lists the user's favourited circle articles and lets a swipe menu remove one. onCreateView
 * fetches the list by GET (message 2). On success the handler clears shoucangList, and setShoucang
 * refills it and rebuilds the adapter, the item click and the swipe menu. The swipe "delete" item
 * posts a removal (message 6), and a successful removal fetches the whole list again. Both
 * requests check the network first, show a progress dialog that the handler later dismisses, and
 * carry a signature made by hashing a fixed prefix joined to a secret.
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
import cn.obnovio.weitaixin.ui.mine.adapter.MyTieZiAdapter2;
import cn.obnovio.weitaixin.ui.mine.bean.ShoucangResp;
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

public class ShoucangTieZiFragment extends Fragment {

    private Context context;
    /**
     * Being static, this value is shared by every instance, and it is put into the list URL's page
     * parameter.
     */
    private static int page = 1;
    private SwipeMenuListView listView;
    /**
     * Backs the adapter and is indexed by position in both click listeners, so it must stay in the
     * same order as the rows shown.
     */
    private List<ShoucangResp.RsmBean> shoucangList = new ArrayList<>();

    /**
     * The framework needs a public no-argument constructor to recreate the fragment. Recreation
     * goes through this one, which leaves context unset until onCreateView.
     */
    public ShoucangTieZiFragment() {
    }

    private ShoucangTieZiFragment(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new instance, and onCreateView replaces the context with the hosting
     * activity.
     */
    public static ShoucangTieZiFragment getInstance(Context context) {
        return new ShoucangTieZiFragment(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent ignores the root's layout params from the XML.
        View view=inflater.inflate(R.layout.fragment_tiezi, null);
        context = getActivity();
        listView=(SwipeMenuListView) view.findViewById(R.id.listView);
        // This call comes after context is set, because getMyShoucang needs a context for the
        // network check, the dialog and the request.
        getMyShoucang();
        return view;
    }

    //获取收藏的帖子
    private void getMyShoucang() {
        // With no network, only a toast is shown. No dialog is opened, so none is left waiting for
        // the handler to dismiss.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            String secret = "YOUR_SIGN_SECRET";
            String sign = "article" + secret;
            // The signature is the MD5 of "article" joined to the secret, so it is the same for
            // every request and both endpoints send it as mobile_sign.
            sign = Md5Utils.MD5(sign);
            String url = "https://circle.app.example/?/api/article/favorite_list/?page="+page+"&mobile_sign=" + sign;
            // The params map stays empty because page and sign are in the query string. The reply
            // arrives as message 2.
            NetsUtils.requestQuanziGet(context, params, url, handler, 2);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    //取消收藏
    private void cancle(String articleId){
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // The article id travels in the POST params, and the reply arrives as message 6.
            params.put("article_id",articleId);
            String secret = "YOUR_SIGN_SECRET";
            String sign = "article" + secret;
            sign = Md5Utils.MD5(sign);
            String url1="https://circle.app.example/?/api/article/remove_favorite/?mobile_sign=" + sign;
            NetsUtils.requestQuanziPost(context, params, url1, handler, 6);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    @SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 2:
                    try {
                        String str = msg.obj + "";
                        str = ParserNetsData.parser(context, str);
                        if (!TextUtils.isEmpty(str)) {
                            JSONObject jsonObject = new JSONObject(str);
                            // errno 1 means success. Any other value shows the server's err text,
                            // and a missing key throws into the catch below.
                            int errno = jsonObject.getInt("errno");
                            if (1 == errno) {
                                ShoucangResp data = ParserNetsData.fromJson(str, ShoucangResp.class);
                                List<ShoucangResp.RsmBean> rsm = data.getRsm();
                                // Clearing before setShoucang replaces the list instead of
                                // appending to it; for example, 3 old items plus a 2-item reply
                                // leaves 2.
                                shoucangList.clear();
                                setShoucang(rsm);
                                // A null or empty reply still rebuilds the list, now empty, before
                                // the toast.
                                if(rsm==null || rsm.size()==0){
                                    ToastUtil.show(context,"您暂时没有收藏的帖子");
                                }
                            }else{
                                // On a server error the current list is bound again to a new
                                // adapter, so rows already shown stay.
                                MyTieZiAdapter2 adapter2 = new MyTieZiAdapter2(shoucangList, getActivity().getApplicationContext());
                                listView.setAdapter(adapter2);
                                adapter2.notifyDataSetChanged();
                                String err = jsonObject.getString("err");
                                ToastUtil.show(context,err);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog is closed after the try block, so it also closes when parsing
                    // throws.
                    CustomProgress.dismissDia();
                    break;
                case 6:
                    // It is dismissed first because a successful removal calls getMyShoucang,
                    // which opens a new dialog.
                    CustomProgress.dismissDia();
                    try {
                        String str = msg.obj + "";
                        str = ParserNetsData.parser(context, str);
                        if (!TextUtils.isEmpty(str)) {
                            JSONObject jsonObject = new JSONObject(str);
                            int errno = jsonObject.getInt("errno");
                            if (1 == errno) {
                               // After a removal the whole list is fetched again rather than the
                               // row being dropped locally.
                               getMyShoucang();
                            }else {
                                String err = jsonObject.getString("err");
                                ToastUtil.show(context,err);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Adds a null-safe copy of the reply to shoucangList, then builds a new adapter and registers
     * the click listener and swipe menu again on each call.
     */
    private void setShoucang(List<ShoucangResp.RsmBean> rsm) {
        if (rsm != null) {
            shoucangList.addAll(rsm);
        }
        MyTieZiAdapter2 adapter2 = new MyTieZiAdapter2(shoucangList, context);
        listView.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShoucangResp.RsmBean rsmBean = shoucangList.get(position);
                Intent intent3 = new Intent(context, QuanZiDetailsWebViewActivity.class);
                // The detail URL uses getId, while removal sends getArticle_id.
                intent3.putExtra("url", "https://circle.app.example/?/m/article_detail/" + rsmBean.getId());
                startActivity(intent3);
            }
        });
        //创建滑动菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(context);
                item.setBackground(new ColorDrawable(Color.rgb(0xFE, 0x67, 0x71)));
                // The 120 dp width is converted to pixels for the current screen density.
                item.setWidth(CommonUtil.dip2px(context, 120));
                item.setTitle("删除");
                item.setTitleSize(15);
                item.setTitleColor(Color.WHITE);
                menu.addMenuItem(item);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                ShoucangResp.RsmBean rsmBean = shoucangList.get(position);
                String articleId = rsmBean.getArticle_id();
                // The creator adds a single item, so index 0 is the only menu entry and means
                // delete.
                switch (index) {
                    case 0:
                        cancle(articleId);
                        break;
                }
            }
        });
    }

}
