package cn.obnovio.weitaixin.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.obnovio.weitaixin.utils.ToastUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the plain fragments, the fragment side of BaseActivity. Subclasses build their view in
 * onCreateView (often into inflaterView) and set it up in onViewCreated; then setMyContentView,
 * initHandler and initData run in that order.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public Handler handler;
    public View inflaterView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Runs after the subclass's onViewCreated, which builds the views and adapters (and sets its
     * own context fields) that initData's requests fill.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        setMyContentView();
        initHandler();
        initData();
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

    public abstract void setMyContentView();

    public abstract void initHandler();

    public abstract void initData();

    protected void intent(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    protected void intent(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void toask(String message) {
        ToastUtil.show(getActivity(), message);
    }
}
