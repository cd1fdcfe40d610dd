/*
 * Shows a user's collections as two fixed pager tabs and makes no network request. onViewCreated
 * fills the title list and builds a PersonageAdapter, which maps each title string to a
 * PersonageVideoFragment or CollectOtherFragment page for userId. It then links the tab layout,
 * disables swipe paging and selects the first tab.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.PersonTabProvider;
import cn.obnovio.weitaixin.widget.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class MineCollectFragment extends Fragment {

    private static final String ARG_PARAM1 = "user_id";

    @Bind(R.id.my_tab_layout)
    MyTabLayout mTabLayout;
    @Bind(R.id.viewpager)
    XViewPager mViewpager;

    private String userId;

    private Context mContext;
    private Handler mHandler;
    List<String> mFragmentList = new ArrayList();


    public static MineCollectFragment newInstance(String param1) {
        MineCollectFragment fragment = new MineCollectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString(ARG_PARAM1);
        }
        mContext = getContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses MineAskFragment's layout, so the same my_tab_layout and viewpager ids are bound.
        View view = inflater.inflate(R.layout.fragment_mine_ask, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewAndData();
    }

    private void initViewAndData() {
        // Clearing first keeps exactly two titles when the view is recreated while this fragment
        // instance and its list survive.
        mFragmentList.clear();
        mFragmentList.add("视频收藏");
        mFragmentList.add("图文收藏");
        PersonageAdapter adapter = new PersonageAdapter(getChildFragmentManager(), mFragmentList);
        mViewpager.setAdapter(adapter);
        mViewpager.setOffscreenPageLimit(3);

        PersonTabProvider provider = new PersonTabProvider(mTabLayout.getContext(), mTabLayout.getTabTextColors());
        provider.setDrawLeft(true);
        mTabLayout.setDivide(true);
        // The fixed count of 2 must match the number of titles added above.
        mTabLayout.setTabSize(2);
        mTabLayout.setCustomTabView(provider);
        mTabLayout.setupWithViewPager(mViewpager);
        // With swiping off, pages change only through tab selection.
        mViewpager.setEnableScroll(false);
        mTabLayout.select(0);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private class PersonageAdapter extends FragmentStatePagerAdapter {

        List<String> mList;

        public PersonageAdapter(FragmentManager fm, List<String> mList) {
            super(fm);
            this.mList = mList;
        }

        @Override
        public Fragment getItem(int position) {
            // The page is chosen by title text, so these cases must match the strings in
            // initViewAndData exactly. An unmatched title gets an empty Fragment, and an empty
            // title returns null.
            String title = mList.get(position);
            Fragment fragment = null;
            if (!TextUtils.isEmpty(title)) {
                switch (title) {
                    case "视频收藏":
                        fragment = PersonageVideoFragment.getInstance(userId);
                        break;
                    case "图文收藏":
                        fragment = CollectOtherFragment.getInstance(userId);

                        break;
                    default:
                        fragment = new Fragment();
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels are the same strings used to pick each page.
            return mList.get(position);
        }
    }

}
