/*
 * Shows a two-tab screen that swaps between two fragments inside the container frame. A click on
 * the left or right layout reaches onClick. onClick hides whichever fragments already exist, then
 * either creates and adds the chosen fragment or shows the one created earlier. It then calls
 * setSelectedText to move the underline and the selected text state. onCreate binds the views and
 * wires both listeners, then simulates a left click so the first fragment appears at start.
 */
package cn.obnovio.weitaixin.ui.zshospital.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ui.zshospital.fragment.BreedNumNinetoFortyFragment;
import cn.obnovio.weitaixin.ui.zshospital.fragment.BreedNumZerotoEightFragment;

public class BreedEncyclopediaActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.leftLine)
    View leftLine;
    @Bind(R.id.rightLine)
    View rightLine;
    @Bind(R.id.iv_personage)
    ImageView ivPersonage;
    @Bind(R.id.tv_detailone)
    TextView tvDetailone;
    @Bind(R.id.left_linearLayout)
    LinearLayout leftLinearLayout;
    @Bind(R.id.tv_detailtwo)
    TextView tvDetailtwo;
    @Bind(R.id.right_linearLayout)
    LinearLayout rightLinearLayout;
    @Bind(R.id.linear)
    LinearLayout linear;
    @Bind(R.id.tabContainer)
    FrameLayout tabContainer;
    @Bind(R.id.container)
    FrameLayout container;

    /**
     * These are the tab indices that setSelectedText switches on; the literal 0 passed in onCreate
     * and onClick equals DEFAULTLEFT.
     */
    public static final int DEFAULTLEFT = 0;
    public static final int DETAILRIGHT = 1;
    private BreedNumNinetoFortyFragment mBreednumninetofortyfragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private BreedNumZerotoEightFragment mBreedNumZerotoEightFragment;

    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breedencyclopedia);
        // Must run before the listener calls below, because the bound fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        leftLinearLayout.setOnClickListener(this);
        rightLinearLayout.setOnClickListener(this);
        tvTitle.setText("孕育百科");
        // Must be assigned before performClick, because onClick begins its transaction on
        // fragmentManager.
        fragmentManager = getFragmentManager();
        // performClick calls onClick at once, which adds the zero-to-eight fragment and selects
        // the left tab; the following setSelectedText(0) repeats that selection.
        leftLinearLayout.performClick();
        setSelectedText(0);
    }

    /**
     * Any number other than the two constants falls to default and leaves both lines and both
     * texts unchanged.
     */
    private void setSelectedText(int number) {
        switch (number) {
            case DEFAULTLEFT:
                leftLine.setVisibility(View.VISIBLE);
                rightLine.setVisibility(View.INVISIBLE);
                tvDetailone.setSelected(true);
                tvDetailtwo.setSelected(false);
                break;
            case DETAILRIGHT:
                leftLine.setVisibility(View.INVISIBLE);
                rightLine.setVisibility(View.VISIBLE);
                tvDetailone.setSelected(false);
                tvDetailtwo.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and consumes the event by returning true; every other key
        // goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the superclass tears down the activity.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Each fragment stays null until its tab is first chosen, so only the fragments created so
        // far are hidden.
        if (mBreedNumZerotoEightFragment != null) transaction.hide(mBreedNumZerotoEightFragment);
        if (mBreednumninetofortyfragment != null) transaction.hide(mBreednumninetofortyfragment);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_linearLayout:
                // Each click starts a fresh transaction and commits it at the end. First left
                // click: nothing to hide, so it creates and adds the left fragment. A right click
                // then hides that fragment and adds the right one. A second left click hides both
                // and shows the existing left fragment.
                fragmentTransaction = fragmentManager.beginTransaction();
                hideFragment(fragmentTransaction);
                if (mBreedNumZerotoEightFragment == null) {
                    mBreedNumZerotoEightFragment = new BreedNumZerotoEightFragment();
                    fragmentTransaction.add(R.id.container, mBreedNumZerotoEightFragment);
                } else {
                    fragmentTransaction.show(mBreedNumZerotoEightFragment);
                }
                setSelectedText(0);
                fragmentTransaction.commit();
                break;
            case R.id.right_linearLayout:
                fragmentTransaction = fragmentManager.beginTransaction();
                hideFragment(fragmentTransaction);
                if (mBreednumninetofortyfragment == null) {
                    mBreednumninetofortyfragment = new BreedNumNinetoFortyFragment();
                    fragmentTransaction.add(R.id.container, mBreednumninetofortyfragment);
                } else {
                    fragmentTransaction.show(mBreednumninetofortyfragment);
                }
                // Selects the right tab after the right fragment has been added or shown in the
                // same pending transaction.
                setSelectedText(DETAILRIGHT);
                fragmentTransaction.commit();
                break;
        }
    }
}
