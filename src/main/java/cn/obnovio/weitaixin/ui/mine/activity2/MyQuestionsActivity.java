/*
 * Shows the user's questions as a tab strip over a paging view, with one tab per category returned
 * by the server. onCreate binds the views, registers with EventBus and posts the request. The
 * reply comes back to the handler as message 101 and either builds the adapter and tabs or closes
 * the screen. EventBus events with code 3003 later change a tab's count through the adapter, which
 * shares its category list with the tab titles. onDestroy unbinds the views and unregisters from
 * EventBus.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.bean.MyQueAnsBean;
import cn.obnovio.weitaixin.ui.mine.fragment.MyQuesFragment;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.HotTabProvider;
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.XViewPager;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyQuestionsActivity extends BaseActivity {


    private Context                   mContext;
    QuestionsAdapter adapter;
    @Bind(R.id.iv_back)
    ImageView         ivBack;
    @Bind(R.id.my_tab_layout)
    MyTabLayout mTabLayout;
    @Bind(R.id.viewpager)
    XViewPager  mViewpager;

    @Override
    public void setMyContentView() {

    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 101:
                        // Views are cleared by ButterKnife.unbind in onDestroy, so a reply that
                        // arrives after that is dropped here.
                        if (mViewpager == null) {
                            break;
                        }
                        String jsonStr = msg.obj + "";
                        String dataStr = ParserNetsData.parser(mContext, jsonStr);

                        // When parsing yields an empty string the screen is left as it is, with no
                        // tabs and no finish.
                        if (!TextUtils.isEmpty(dataStr)) {
                            MyQueAnsBean bean = ParserNetsData.fromJson(dataStr, MyQueAnsBean.class);
                            // Any missing part (bean, status other than 1, no data, null or empty
                            // type list) closes the screen instead of showing an empty pager.
                            if (null != bean&&bean.getStatus()==1&&bean.getData()!=null&&bean.getData().getType()!=null&&bean.getData().getType().size()>0) {
                                setTabData(bean.getData().getType());
                            }else{
                                finish();
                            }

                        }
                        break;
                }
            }

        };
    }

    /**
     * The adapter is attached to the pager before setupWithViewPager, so the tabs can take their
     * titles from getPageTitle.
     */
    private void setTabData(List<MyQueAnsBean.DataBean.TypeBean> typeBeenList) {
        adapter = new QuestionsAdapter(getSupportFragmentManager(),typeBeenList);
        mViewpager.setAdapter(adapter);
        // 设置缓存的页面数为三个
        mViewpager.setOffscreenPageLimit(3);
        // 使用自定义Tab样式
        HotTabProvider tabProvider = new HotTabProvider(mTabLayout.getContext(), mTabLayout.getTabTextColors());
        //给TabLayout设置自定义样式
        mTabLayout.setDivide(true);
        // The tab count is taken from the same list the adapter pages over, so tabs and pages
        // match one to one.
        mTabLayout.setTabSize(typeBeenList.size());
        mTabLayout.setCustomTabView(tabProvider);
        mTabLayout.setupWithViewPager(mViewpager);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the required
        // views in it.
        setContentView(R.layout.activity_my_questions);
        mContext = MyQuestionsActivity.this;
        ButterKnife.bind(this);
        // Registration makes onEventMainThread receive events until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        getTabData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Posts a first-page request with type 1 and routes the reply to the handler with code 101,
     * matching its switch case. Offline, only a toast is shown and the tabs stay empty.
     */
    private void getTabData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> tokenParams = new LinkedHashMap<>();
            tokenParams.put("user_id", SPUtil.getUserId(mContext));
            tokenParams.put("login_user_id", SPUtil.getUserId(context));
            tokenParams.put("version", CommonUtil.getAppVersion(context));
            tokenParams.put("page", "1");
            tokenParams.put("type", "1");
            NetsUtils.requestPost(mContext, tokenParams, Urls.MY_QUESTION_ANS, handler, 101);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    private class QuestionsAdapter extends FragmentStatePagerAdapter {
        Fragment fragment = null;
        List<MyQueAnsBean.DataBean.TypeBean>    mList;

        public QuestionsAdapter(FragmentManager fm, List<MyQueAnsBean.DataBean.TypeBean> list) {
            super(fm);
            mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            if (mList != null && mList.size() > 0) {
                // Each call builds a new fragment for that category's type and the current user
                // id.
                fragment = MyQuesFragment.newInstance(mList.get(position).getType(), SPUtil.getUserId(mContext));
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the category title joined directly to its count, e.g. title "A" and
            // count "5" give "A5".
            String tag = mList.get(position).getTitle() + mList.get(position).getCount();
            return tag;
        }

        /**
         * Every entry whose type matches gets the new count, so duplicate types are all updated.
         * notifyDataSetChanged then makes the tabs re-read their titles.
         */
        public void setPageTitle(int type,String count) {
            for (int i = 0; i < mList.size(); i++) {
                if(mList.get(i).getType()==type){
                    mList.get(i).setCount(count);
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * For code 3003 the event's error number holds the category type and its data holds the new
     * count.
     */
    @Subscribe
    public void onEventMainThread(EventCenter er) {
        switch (er.getEventCode()) {
            case 3003:
                // The adapter only exists once the tab data has loaded, so events that arrive
                // earlier are ignored.
                if(adapter!=null){
                    adapter.setPageTitle(er.getErrorNum(), String.valueOf(er.getData()));
                }

                break;


        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }
}
