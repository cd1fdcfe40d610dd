// Stand-in for the jeek CalendarView widget (not on Maven Central): the API the app uses, as simple working calendar views.
package com.jeek.calendar.widget.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * A ViewPager of day grids where page positions map linearly to months or weeks. Turning the
 * page selects the matching day on the new page and reports it.
 */
public abstract class CalendarPager<V extends DayGridView> extends ViewPager {

    private final SparseArray<V> pages = new SparseArray<>();
    private OnCalendarClickListener calendarClickListener;
    private boolean silentPageChange;
    protected int selYear;
    protected int selMonth;
    protected int selDay;

    public CalendarPager(Context context) {
        this(context, null);
    }

    public CalendarPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        selYear = today.get(Calendar.YEAR);
        selMonth = today.get(Calendar.MONTH);
        selDay = today.get(Calendar.DAY_OF_MONTH);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                V page = createPage(position);
                page.select(selYear, selMonth, selDay);
                page.setOnDayClickListener(new DayGridView.OnDayClickListener() {
                    @Override
                    public void onDayClick(int year, int month, int day) {
                        onDaySelected(year, month, day, true);
                    }
                });
                pages.put(position, page);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                pages.remove(position);
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (silentPageChange) {
                    return;
                }
                int[] day = dayOnPage(position, selYear, selMonth, selDay);
                V page = pages.get(position);
                if (page != null) {
                    page.select(day[0], day[1], day[2]);
                }
                onDaySelected(day[0], day[1], day[2], true);
            }
        });
        super.setCurrentItem(positionOf(selYear, selMonth, selDay), false);
    }

    protected abstract int pageCount();

    protected abstract V createPage(int position);

    /** The page showing the given day (month 0-based). */
    protected abstract int positionOf(int year, int month, int day);

    /** The day to select on a page reached by paging, given the previous selection. */
    protected abstract int[] dayOnPage(int position, int year, int month, int day);

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        calendarClickListener = listener;
    }

    private void onDaySelected(int year, int month, int day, boolean notify) {
        selYear = year;
        selMonth = month;
        selDay = day;
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).select(year, month, day);
        }
        if (notify && calendarClickListener != null) {
            calendarClickListener.onClickDate(year, month, day);
        }
    }

    /** Moves to the given day without reporting it (used to keep month and week in step). */
    public void showDay(int year, int month, int day) {
        silentPageChange = true;
        super.setCurrentItem(positionOf(year, month, day), false);
        silentPageChange = false;
        onDaySelected(year, month, day, false);
    }

    public void setTodayToView() {
        Calendar today = Calendar.getInstance();
        int y = today.get(Calendar.YEAR);
        int m = today.get(Calendar.MONTH);
        int d = today.get(Calendar.DAY_OF_MONTH);
        silentPageChange = true;
        super.setCurrentItem(positionOf(y, m, d), true);
        silentPageChange = false;
        onDaySelected(y, m, d, true);
    }

    protected V getPage(int position) {
        return pages.get(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
