/*
 * Gives fragments that inflate a layout by resource id, and set their own status bar, a shared
 * lifecycle. onAttach records the context and the host activity, and onCreateView inflates
 * getLayoutId() into mRootView. onViewCreated fills in any missing context from the activity, then
 * calls setMyContentView, initHandler and initData in that order, so subclasses find their views
 * in mRootView before their requests start. initImmersionBar runs from onActivityCreated when the
 * fragment starts out visible, and again each time it is unhidden. onResume and onPause bracket a
 * MobclickAgent page named after the subclass.
 */
package cn.obnovio.weitaixin.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.utils.ToastUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the main tab fragments that colour the status bar themselves. The layout comes from
 * getLayoutId() and is kept in mRootView; setMyContentView, initHandler and initData run once the
 * view exists, and initImmersionBar runs when the fragment is shown.
 */
public abstract class BaseImmersionFragment extends Fragment {

    public Context context;
    public Handler handler;
    protected Activity mActivity;
    protected View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // mActivity stays null when the context is not an Activity; onViewCreated and both intent
        // methods then fall back to getActivity().
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mActivity == null) {
            mActivity = getActivity();
        }
        if (context == null) {
            context = mActivity;
        }
        setMyContentView();
        initHandler();
        initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment added hidden, as with show/hide tab switching, gets no status-bar set-up
        // here; onHiddenChanged does it once the fragment is shown.
        if (!isHidden()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a fragment that becomes visible with an attached activity sets the status bar.
        if (!hidden && getActivity() != null) {
            initImmersionBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /** Status bar set-up; subclasses call super and then ImmersionBar.with(this)...init(). */
    public void initImmersionBar() {
    }

    protected abstract int getLayoutId();

    public abstract void setMyContentView();

    public abstract void initHandler();

    public abstract void initData();

    protected void intent(Class<?> clazz) {
        startActivity(new Intent(mActivity != null ? mActivity : getActivity(), clazz));
    }

    protected void intent(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity != null ? mActivity : getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void toask(String message) {
        ToastUtil.show(getActivity(), message);
    }
}
