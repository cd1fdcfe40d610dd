/*
 * Load-more footer for the SmartRefreshLayout pull-to-refresh library: each constructor inflates a
 * layout holding one text view into this LinearLayout, and the refresh layout then drives the
 * footer only through the RefreshFooter callbacks. Most callbacks do nothing; onStateChanged is
 * the one that touches the view, writing the same two-line label for the drag, release and loading
 * states.
 */
package cn.obnovio.weitaixin.fragment.homehead;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class DoctorLoadMorefooter extends LinearLayout implements RefreshFooter {

    private TextView tvload;
    public DoctorLoadMorefooter(Context context) {
        super(context);
        intview(context);
    }
    public DoctorLoadMorefooter(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        intview(context);
    }

    public DoctorLoadMorefooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intview(context);
    }
    private void intview(Context context){
        // Inflating with this as the root attaches the layout's children to the footer itself;
        // tv_load must exist in doctor_refresh_footer, or tvload stays null and onStateChanged
        // throws on setText.
        View view = View.inflate(context,R.layout.doctor_refresh_footer,this);
        tvload = view.findViewById(R.id.tv_load);
        invalidate();//刷新进行显示
    }

    @NonNull
    @Override
    public View getView() {
        return DoctorLoadMorefooter.this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move with the content as it is dragged, rather than staying
        // fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout,  int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returning 0 lets the layout close the footer after a load finishes without waiting any
        // extra milliseconds.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false reports that this footer does not handle a no-more-data display; nothing
        // on screen changes for that case.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        // 需要兼容到SmartRefreshHorizontal插件的使用自行实现
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only the states listed below rewrite the label; None has no break, so it falls into the
        // pull-up case and gets the same text, and any other state leaves the last text in place.
        switch (newState) {
            case None:

            case PullUpToLoad:
            case PullDownToRefresh://下啦刷新进入

                tvload.setText("释放\n加载更多");
                break;

            case Loading:
            case Refreshing://加载中
                tvload.setText("释放\n加载更多");
                break;

            case ReleaseToLoad:
            case ReleaseToRefresh://松手刷新

                tvload.setText("释放\n加载更多");
                break;


            default:
                break;
        }
    }
}
