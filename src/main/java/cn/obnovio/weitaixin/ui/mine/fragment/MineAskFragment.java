/*
 * Shows a user's questions and answers as pager tabs whose set and titles come from the server.
 * onViewCreated registers with EventBus, creates the Handler, then posts one request tagged 101. A
 * valid reply with a non-empty type list builds a QuestionsAdapter, with one MyQuesFragment page
 * per type, and links the tabs to the pager. Later, events with code 3003 rewrite a matching tab's
 * count and reselect the remembered tab, and a PageChangeEvent with state 1 jumps to tab 0.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.event.PageChangeEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.bean.MyQueAnsBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.PersonTabProvider;
import cn.obnovio.weitaixin.widget.XViewPager;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineAskFragment extends Fragment {
    /**
     * Key for the profile owner's id; it is sent as user_id, while the signed-in user's id goes as
     * login_user_id.
     */
    private static final String ARG_PARAM1 = "user_id";

    @Bind(R.id.viewpager)
    XViewPager mViewpager;
    @Bind(R.id.my_tab_layout)
    MyTabLayout mTabLayout;
    private String userId;
    private Context mContext;
    private Handler mHandler;
    QuestionsAdapter adapter;

    /**
     * Last tab index reported by the listener, reselected after a 3003 event rebuilds titles.
     */
    private int currentPosition;

    public static MineAskFragment newInstance(String param1) {
        MineAskFragment fragment = new MineAskFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments userId stays null, and that null goes into the request and to every
        // page.
        if (getArguments() != null) {
            userId = getArguments().getString(ARG_PARAM1);
        }
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mine_ask, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with the view, so events can arrive before the tabs exist;
        // the 3003 handler checks adapter for that reason.
        EventBus.getDefault().register(this);
        // Must run before initViewAndData; otherwise getTabData would pass a null mHandler to the
        // request.
        initHandler();
        initViewAndData();
    }

    private void initViewAndData() {

        getTabData();

    }

    private void getTabData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", userId);
            params.put("login_user_id", SPUtil.getUserId(mContext));
            params.put("version", CommonUtil.getAppVersion(mContext));
            params.put("page", "1");
            params.put("type", "1");
            NetsUtils.requestPost(mContext, params, Urls.MY_QUESTION_ANS, mHandler, 101);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Parsed before the switch for every message, though only what=101 uses the
                // result.
                String response = msg.obj + "";
                String dataEncrypt = ParserNetsData.parser(mContext, response);
                switch (msg.what) {
                    case 101:
                        if (!TextUtils.isEmpty(dataEncrypt)) {
                            MyQueAnsBean myQueAnsBean = ParserNetsData.fromJson(dataEncrypt, MyQueAnsBean.class);
                            // Each step of the chain is null-checked and the type list must be
                            // non-empty; otherwise the pager never receives an adapter.
                            if (myQueAnsBean != null && 1 == myQueAnsBean.getStatus() && myQueAnsBean.getData() != null && myQueAnsBean.getData().getType() != null && myQueAnsBean.getData().getType().size() > 0) {
                                setTabData(myQueAnsBean.getData().getType());
                            }
                        }
                        break;

                }
                return true;
            }
        });
    }

    private void setTabData(List<MyQueAnsBean.DataBean.TypeBean> mList) {
        // A reply can arrive after onDestroyView has nulled the bound views; this check stops
        // setup in that case.
        if (mViewpager == null) {
            return;
        }

        adapter = new QuestionsAdapter(getChildFragmentManager(), mList);
        mViewpager.setAdapter(adapter);
        mViewpager.setOffscreenPageLimit(3);

        PersonTabProvider provider = new PersonTabProvider(mTabLayout.getContext(), mTabLayout.getTabTextColors());
        mTabLayout.setDivide(true);
        // The tab count given to the layout equals the list size the adapter reports from
        // getCount.
        mTabLayout.setTabSize(mList.size());
        mTabLayout.setCustomTabView(provider);
        mTabLayout.setupWithViewPager(mViewpager);
        mTabLayout.addOnTabSelectedListener(new MyTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(MyTabLayout.Tab tab) {
                currentPosition = tab.getPosition();

            }

            @Override
            public void onTabUnselected(MyTabLayout.Tab tab) {

            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {

        // The event's error number is used as the type whose count is replaced, and its data
        // becomes the new count text.
        if (eventCenter.getEventCode() == 3003) {
            if (adapter != null) {
                adapter.setPageTitle(eventCenter.getErrorNum(), String.valueOf(eventCenter.getData()));
                // Reselects the remembered tab after setPageTitle has refreshed the titles.
                mTabLayout.select(currentPosition);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(PageChangeEvent event) {
        if (event.state==1) {
            mTabLayout.select(0);

        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the registration in onViewCreated, so each view lifetime registers once.
        EventBus.getDefault().unregister(this);

    }

    private class QuestionsAdapter extends FragmentStatePagerAdapter {

        List<MyQueAnsBean.DataBean.TypeBean> mList;

        public QuestionsAdapter(FragmentManager fm, List<MyQueAnsBean.DataBean.TypeBean> mList) {
            super(fm);
            this.mList = mList;
        }

        /**
         * A field rather than a local, so when the list check fails getItem returns the previously
         * created page, or null if none exists.
         */
        Fragment fragment = null;

        @Override
        public Fragment getItem(int position) {
            if (mList != null && mList.size() > 0) {
                // Each call creates a new page for the tab's type and the profile userId.
                fragment = MyQuesFragment.newInstance(mList.get(position).getType(), userId);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Title and count are joined with no separator: title "Q" and count "5" give "Q5".
            return mList.get(position).getTitle() + mList.get(position).getCount();
        }

        /**
         * Every entry with the given type receives the count, so duplicate types all change. The
         * refresh goes through the outer adapter field, which is this instance once setTabData has
         * run.
         */
        public void setPageTitle(int type, String num) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getType() == type) {
                    mList.get(i).setCount(num);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

}
