package cn.obnovio.weitaixin.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ui.main.pager.TabPagerAdapter;
import cn.obnovio.weitaixin.ui.quanzi.MaMiFragment;
import cn.obnovio.weitaixin.ui.quanzi.QzCreateFragment;
import cn.obnovio.weitaixin.ui.quanzi.QzListFragment;
import cn.obnovio.weitaixin.ui.quanzi.YouZhiFragment;
import cn.obnovio.weitaixin.ui.quanzi.YueLingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * All circles, opened from the "add circle" cell of my circles: one page per circle
 * list (recommended, hot, new, same city, by baby age, mothers) and a page to ask for a new
 * circle. Joining happens inside the list fragments.
 */
public class AllQZActivity extends BaseActivity {

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_all_qz);
        findViewById(R.id.iv_all_qz_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(QzListFragment.newInstance(1));
        titles.add("推荐");
        fragments.add(QzListFragment.newInstance(2));
        titles.add("热门");
        fragments.add(QzListFragment.newInstance(3));
        titles.add("最新");
        fragments.add(YouZhiFragment.newInstance());
        titles.add("同城");
        fragments.add(YueLingFragment.newInstance());
        titles.add("月龄");
        fragments.add(MaMiFragment.newInstance());
        titles.add("妈咪");
        fragments.add(QzCreateFragment.newInstance());
        titles.add("创建圈子");
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_all_qz);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
    }
}
