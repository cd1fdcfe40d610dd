/*
 * Header item for a RecyclerArrayAdapter list that inflates the notice layout once in its
 * constructor and binds its carousel, indicator and container fields through ButterKnife.
 * onCreateView returns that single inflated view, and onBindView changes nothing.
 */
package cn.obnovio.weitaixin.fragment.homehead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.widget.AutoScrollerViewPager;

public class HomeHead2 extends FrameLayout implements RecyclerArrayAdapter.ItemView {

    View view;
    @Bind(R.id.lun_bo)
    public AutoScrollerViewPager lunBo;
    @Bind(R.id.lunbo_point)
    public LinearLayout lunboPoint;
    @Bind(R.id.rl_lunbo)
    public RelativeLayout rlLunbo;
    private Context mContext;

    public HomeHead2(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {

        // attachToRoot is false, so the layout is kept in view rather than added as a child of
        // this FrameLayout; binding must follow so the fields point into it.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_index_notice, this, false);
        ButterKnife.bind(this, view);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Returns the same instance on every call and ignores parent.
        return view;
    }

    @Override
    public void onBindView(View headerView) {

    }
}
