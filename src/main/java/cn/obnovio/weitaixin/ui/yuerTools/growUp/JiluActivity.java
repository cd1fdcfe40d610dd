/*
 * Hosts a two-tab growth record screen that swaps a height fragment and a weight fragment inside
 * R.id.container. Layout setup first recovers any fragments the manager already holds under the
 * tags "height" and "weight", then shows the height tab. Each tab click starts a transaction,
 * hides every fragment created so far, and then either adds the chosen fragment on its first use
 * or shows it again. The selected state of the two TextViews follows whichever fragment is
 * visible, while the back and help controls leave the screen.
 */
package cn.obnovio.weitaixin.ui.yuerTools.growUp;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.fragment.HeightFragment;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.fragment.WeightFragment;

import com.baidu.mobstat.StatService;

/**
 * 成长纪录界面：身高体重
 */
public class JiluActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab labels; the selected one is the tab whose fragment is currently visible.
     */
    private TextView tv_detailone, tv_detailtwo;

    private FragmentManager fragmentManager;
    /**
     * Reused on every click; a new transaction is begun into it each time because a committed
     * transaction cannot be committed again.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Created on first selection or recovered by tag after the activity is recreated, so null
     * means the fragment has not been added yet.
     */
    private HeightFragment heightFragment;
    private WeightFragment weightFragment;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_yuer_jilu);
        context=this;
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_help).setOnClickListener(this);
        tv_detailone=(TextView)findViewById(R.id.tv_detailone);
        tv_detailtwo=(TextView)findViewById(R.id.tv_detailtwo);
        tv_detailone.setOnClickListener(this);
        tv_detailtwo.setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();
        // Looking fragments up by the same tags used in add lets a recreated activity reuse the
        // fragments the manager restored instead of stacking new copies on top of them.
        heightFragment = (HeightFragment) fragmentManager.findFragmentByTag("height");
        weightFragment = (WeightFragment) fragmentManager.findFragmentByTag("weight");
        FragmentTransaction fragTransaction = fragmentManager
                .beginTransaction();
        // 隐藏所有fragment，防止重叠
        hidFragment(fragTransaction);
        // Height is the default tab, which matches initData marking tv_detailone as selected.
        if (heightFragment == null) {
            heightFragment = new HeightFragment();
            // 向container中添加一个fragment
            fragTransaction.add(R.id.container, heightFragment, "height");
        } else {
            // 如果fragment已经存在则将其显示出来
            fragTransaction.show(heightFragment);
        }
        fragTransaction.commit();
    }

    @Override
    public void initData() {
        tv_detailone.setSelected(true);
        tv_detailtwo.setSelected(false);
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void onClick(View v) {
        // Every click begins a transaction and queues hides, but only the two tab branches commit
        // it; for back and help the transaction is dropped, so nothing gets hidden.
        fragmentTransaction = fragmentManager.beginTransaction();
        hidFragment(fragmentTransaction);
         switch (v.getId()){
             case R.id.back:{
                  finish();
             }break;
             case R.id.rl_help:{
                 StatService.onEvent(this, "成长发育评估知识", "成长发育评估知识", 1);
                 Intent intent = new Intent(context, HelpActivity.class);
                 startActivity(intent);

             }break;
             case R.id.tv_detailone:{
                 StatService.onEvent(this, "身高", "身高", 1);
                 tv_detailone.setSelected(true);
                 tv_detailtwo.setSelected(false);
                 // The first tap adds the fragment with its tag; later taps only show it, so its
                 // existing view and data are kept.
                 if (heightFragment == null) {
                     heightFragment = new HeightFragment();
                     // 向container中添加一个fragment
                     fragmentTransaction.add(R.id.container, heightFragment, "height");
                 } else {
                     // 如果fragment已经存在则将其显示出来
                     fragmentTransaction.show(heightFragment);
                 }
                 fragmentTransaction.commit();
             }break;
             case R.id.tv_detailtwo:{
                 StatService.onEvent(this, "体重", "体重", 1);
                 tv_detailone.setSelected(false);
                 tv_detailtwo.setSelected(true);
                 if (weightFragment == null) {
                     weightFragment = new WeightFragment();
                     // 向container中添加一个fragment
                     fragmentTransaction.add(R.id.container, weightFragment, "weight");
                 } else {
                     // 如果fragment已经存在则将其显示出来
                     fragmentTransaction.show(weightFragment);
                 }
                 fragmentTransaction.commit();
             }
             break;
         }
    }
    /**
     * 隐藏所有已创建的Fragment
     * @param fragTransaction 当前的事务
     */
    private void hidFragment(FragmentTransaction fragTransaction) {
        // Hides only fragments that exist; hiding before add or show keeps a single tab fragment
        // visible.
        if (weightFragment != null) {
            fragTransaction.hide(weightFragment);
        }
        if (heightFragment != null) {
            fragTransaction.hide(heightFragment);
        }
    }
}
