/*
 * Runs a two-tab screen that switches between a pre-pregnancy-to-week-8 fragment and a weeks 9-40
 * fragment inside one container. onCreate binds the views, recovers any fragments the
 * FragmentManager already holds by tag, and then selects a tab: the left one by default, or the
 * right one when the launching intent carries a true "zs" extra. Each tab switch runs one
 * transaction that hides both cached fragments, adds or shows the chosen one, and updates the tab
 * indicators through setSelectedText. A tips overlay is shown only on the first visit, tracked by
 * a stored flag.
 */
package cn.obnovio.weitaixin.ui.zshospital.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ui.zshospital.fragment.PregnantNumNinetoFortyFragment;
import cn.obnovio.weitaixin.ui.zshospital.fragment.PregnantNumZerotoEightFragment;
import cn.obnovio.weitaixin.utils.PopUtils;
import cn.obnovio.weitaixin.utils.SPUtils;

/**
 * 孕妇学校
 */
public class PregnantSeminaryActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvSave;
    private RelativeLayout rlBack;
    private ImageView ivPersonage;
	private TextView tvDetailone;
    private TextView tvDetailtwo;
    private FrameLayout flContainer;
    private View leftLine;
    private View rightLine;
    private LinearLayout layoutTips;
    /**
     * Tab indexes for setSelectedText, with 0 for the left tab and 1 for the right; callers pass
     * the literals 0 and 1, which match these values.
     */
    private final static int DETAILLEFT = 0;
    private final static int DETAILRIGHT = 1;
	private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private LinearLayout leftLinearLayout, rightLinearLayout;

    /**
     * Cached tab fragments, null until recovered by tag in onCreate or created the first time
     * their tab is selected.
     */
    private PregnantNumZerotoEightFragment mPregnantnumzerotoeightfragment;
    private PregnantNumNinetoFortyFragment mPregnantnumninetofortyfragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnantseminary);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSave = (TextView) findViewById(R.id.tv_save);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        ivPersonage = (ImageView) findViewById(R.id.iv_personage);
        tvDetailone = (TextView) findViewById(R.id.tv_detailone);
        tvDetailtwo = (TextView) findViewById(R.id.tv_detailtwo);
        flContainer = (FrameLayout) findViewById(R.id.container);
        leftLinearLayout = (LinearLayout) findViewById(R.id.left_linearLayout);
        rightLinearLayout = (LinearLayout) findViewById(R.id.right_linearLayout);
        layoutTips= (LinearLayout) findViewById(R.id.layoutTips);
        leftLine = findViewById(R.id.leftLine);
        rightLine = findViewById(R.id.rightLine);
        leftLinearLayout.setOnClickListener(this);
        rightLinearLayout.setOnClickListener(this);
        ivPersonage.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        tvTitle.setText("孕妇学校");
        tvSave.setVisibility(View.GONE);
        ivPersonage.setVisibility(View.VISIBLE);
        fragmentManager = getFragmentManager();
        // Looking the fragments up by the same tags used when adding them reuses instances the
        // FragmentManager restored, so a recreated activity does not stack duplicate fragments in
        // the container.
        mPregnantnumzerotoeightfragment = (PregnantNumZerotoEightFragment) fragmentManager.findFragmentByTag("zeroToEight");
        mPregnantnumninetofortyfragment = (PregnantNumNinetoFortyFragment) fragmentManager.findFragmentByTag("nineToForty");
        // The click runs the left-tab branch of onClick, which adds or shows the week 0-8 fragment
        // and commits it before the intent is checked.
        leftLinearLayout.performClick();//默认选中第一个页面

        Intent intent = getIntent();
        boolean isZS = intent.getBooleanExtra("zs", false);
        // When "zs" is true, a second transaction hides the fragment the left click just added and
        // shows the weeks 9-40 one, so both can end up attached with only the right one visible.
        if (isZS) {
            //显示9-40周

            fragmentTransaction = fragmentManager.beginTransaction();
            hidFragment(fragmentTransaction);
            if (mPregnantnumninetofortyfragment == null) {
                mPregnantnumninetofortyfragment = new PregnantNumNinetoFortyFragment();
                fragmentTransaction.add(R.id.container, mPregnantnumninetofortyfragment, "nineToForty");
            } else {
                fragmentTransaction.show(mPregnantnumninetofortyfragment);
            }
            setSelectedText(1);
            fragmentTransaction.commit();

        } else {
            // Repeats the left-tab highlight that performClick already applied.
            setSelectedText(0);

        }

        // Defaults to true, so the tips overlay appears on the first visit; writing false right
        // away means later visits skip it until the stored value is cleared.
        boolean showps = SPUtils.getBoolean(context, "showps", true);
        if (showps) {
            layoutTips.setVisibility(View.VISIBLE);
            SPUtils.putBoolean(context, "showps", false);
        }
        layoutTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutTips.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 设置选中哪个标签
     *
     * @param state
     */
    private void setSelectedText(int state) {

        // Both cases also delete the stored "totalTime" and "currTime" entries, so every tab
        // switch clears them. Any state other than 0 or 1 changes nothing.
        switch (state) {

            case DETAILLEFT://孕前-8周
                leftLine.setVisibility(View.VISIBLE);
                rightLine.setVisibility(View.INVISIBLE);
                tvDetailone.setSelected(true);
                tvDetailtwo.setSelected(false);
                SPUtils.remove(context, "totalTime");
                SPUtils.remove(context, "currTime");
                break;

            case DETAILRIGHT://9-40周
                leftLine.setVisibility(View.INVISIBLE);
                rightLine.setVisibility(View.VISIBLE);
                tvDetailone.setSelected(false);
                tvDetailtwo.setSelected(true);
                SPUtils.remove(context, "totalTime");
                SPUtils.remove(context, "currTime");
                break;


        }

    }

    /**
     * Hides whichever tab fragments exist and skips the null ones, so it is safe to call before
     * either fragment has been created.
     */
    private void hidFragment(FragmentTransaction fragmentTransaction) {
        if (mPregnantnumzerotoeightfragment != null) {
            fragmentTransaction.hide(mPregnantnumzerotoeightfragment);
        }
        if (mPregnantnumninetofortyfragment != null) {
            fragmentTransaction.hide(mPregnantnumninetofortyfragment);
        }
    }


    /**
     * These BaseActivity hooks do nothing here, because the layout and listeners are all set up in
     * onCreate.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the activity and returns true, so the event is consumed and the superclass
        // never handles it; other keys fall through.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_personage:
                // Opens the popup anchored to the window's decor view, and the callback dismisses
                // the PopupWindow it is handed when the popup asks to close.
                PopUtils.showpsPoPWindow(context, getWindow().getDecorView(), new PopUtils.OffPopWidow() {
                    @Override
                    public void closePopWindow(PopupWindow mPopupWindow) {
                        mPopupWindow.dismiss();
                    }
                });

                break;
            case R.id.left_linearLayout:
                //显示孕前-8周
                fragmentTransaction = fragmentManager.beginTransaction();
                hidFragment(fragmentTransaction);
                if (mPregnantnumzerotoeightfragment == null) {
                    mPregnantnumzerotoeightfragment = new PregnantNumZerotoEightFragment();
                    fragmentTransaction.add(R.id.container, mPregnantnumzerotoeightfragment, "zeroToEight");
                } else {
                    fragmentTransaction.show(mPregnantnumzerotoeightfragment);
                }
                // The tab highlight is updated before commit, and commit only schedules the
                // fragment change rather than running it at once.
                setSelectedText(0);
                fragmentTransaction.commit();

                break;
            case R.id.right_linearLayout:
                //显示9-40周
                fragmentTransaction = fragmentManager.beginTransaction();
                hidFragment(fragmentTransaction);
                if (mPregnantnumninetofortyfragment == null) {
                    mPregnantnumninetofortyfragment = new PregnantNumNinetoFortyFragment();
                    fragmentTransaction.add(R.id.container, mPregnantnumninetofortyfragment, "nineToForty");
                } else {
                    fragmentTransaction.show(mPregnantnumninetofortyfragment);
                }
                setSelectedText(1);
                fragmentTransaction.commit();

                break;

            case R.id.rl_back:
                this.finish();
                break;
        }
    }
}
