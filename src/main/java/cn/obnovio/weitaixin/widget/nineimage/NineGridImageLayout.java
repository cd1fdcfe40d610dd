/*
 * Turns a url list into square ImageView children and lays them out in a grid. setUrlList copies
 * the urls, rebuilds the children and requests layout. onMeasure then sizes every child from the
 * width and the child count, and onLayout places the children row by row using that measured size.
 * The column count comes from getChildCount in both passes, so measure and layout always agree
 * with the children built last.
 */
package cn.obnovio.weitaixin.widget.nineimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;

/**
 * Grid of image thumbnails: one image is shown wide, four as 2x2, others in rows of three.
 * Unless "show all" is set, at most nine are shown. A tap reports the image index, its url and
 * the whole url list.
 */
public class NineGridImageLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private final int spacing;
    private final ArrayList<String> urlList = new ArrayList<>();
    /**
     * Read only inside setUrlList, so it must be set before the urls are passed in to take effect.
     */
    private boolean isShowAll;
    private setImg setImg;

    public interface setImg {
        void setImg(int position, String url, ArrayList<String> urlList);
    }

    public NineGridImageLayout(Context context) {
        this(context, null);
    }

    public NineGridImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gap between cells, 4 dp in pixels; at density 3 this is 12 px.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public void setSetImg(setImg setImg) {
        this.setImg = setImg;
    }

    public void setUrlList(ArrayList<String> urls) {
        // The urls are copied, so later changes to the caller's list reach neither the grid nor
        // the click callback.
        urlList.clear();
        if (urls != null) {
            urlList.addAll(urls);
        }
        removeAllViews();
        // For example, 12 urls give 9 images, or 12 when show all is set.
        int count = isShowAll ? urlList.size() : Math.min(MAX_COUNT, urlList.size());
        for (int i = 0; i < count; i++) {
            // Captured per child so each tap reports its own index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            WtxImageLoader.getInstance().displayImage(getContext(), urlList.get(i), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (setImg != null) {
                        // The whole copied list is passed, including urls beyond the nine shown.
                        setImg.setImg(position, urlList.get(position), urlList);
                    }
                }
            });
            addView(imageView);
        }
        // With no urls the layout takes no space.
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        if (count == 1) {
            return 1;
        }
        // Three images, or five or more, give rows of three; two and four give rows of two.
        return count == 2 || count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        // The cell is a third of the padded width less two gaps; for example, width 1080, no
        // padding and spacing 12 give (1080 - 24) / 3 = 352.
        int cell = (available - 2 * spacing) / 3;
        int columns = columns();
        // A single image spans two cells and the gap between them: 2 * 352 + 12 = 716, still
        // square.
        int cellW = count == 1 ? cell * 2 + spacing : cell;
        // This is ceiling division: 5 images in 3 columns give 2 rows, so the height is 2 * 352 +
        // 12 = 716 plus padding.
        int rows = (count + columns - 1) / columns;
        int spec = MeasureSpec.makeMeasureSpec(cellW, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows * cellW + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            // Placement is row by row; with 2 columns the grid uses two cell widths and leaves the
            // third free on the right.
            int left = getPaddingLeft() + (i % columns) * (size + spacing);
            int top = getPaddingTop() + (i / columns) * (size + spacing);
            child.layout(left, top, left + size, top + size);
        }
    }
}
