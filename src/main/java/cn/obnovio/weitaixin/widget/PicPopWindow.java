/*
 * Shows a full-screen PopupWindow holding a ViewPager of photo paths, opened at chooseIndex. The
 * three showPopWindow overloads differ only in the extra value, an int id or a boolean flag, that
 * they pass to MyImageAdapter. Each gives the adapter a ClosePopLisenter that dismisses this
 * object's popupWindow. getInstance builds a new object on every call and overwrites the static
 * field with it.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.obnovio.weitaixin.R;

import java.util.List;

/**
 * 查看大图PopWindow
 */

public class PicPopWindow {


    public static PicPopWindow picPopWindow;
    public PopupWindow popupWindow;
    public ClosePopLisenter lisenter;


    /**
     * Each call returns a fresh instance, so windows opened through earlier instances are not
     * reachable from here.
     */
    public static PicPopWindow getInstance() {

            picPopWindow = new PicPopWindow();

        return picPopWindow;
    }

    public void showPopWindow(Context context, View contentView, List<String> photoList, int chooseIndex) {

        //加载需要显示的布局
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_viewpagerphoto_window, null);
        // Focusable is switched on before showAtLocation, which is when PopupWindow applies it.
        // Outside touches are off, so closing goes through the adapter's callback.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(contentView,
                Gravity.BOTTOM, 0, 0);
        ViewPager viewpager = (ViewPager) inflate.findViewById(R.id.viewpager);
        viewpager.setAdapter(new MyImageAdapter(photoList, context, new ClosePopLisenter() {
            @Override
            public void closePopWindow() {
                // This reads the field when the callback fires, so it dismisses the window most
                // recently created by this instance.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }));
        // ViewPager ignores setCurrentItem while it has no adapter or the adapter is empty, so
        // this must follow setAdapter, and an empty photoList shows no page.
        viewpager.setCurrentItem(chooseIndex);
    }

    /**
     * This is the same as the first overload except that id is handed to the MyImageAdapter
     * constructor.
     */
    public void showPopWindow(Context context, View contentView, List<String> photoList, int chooseIndex,int id) {

        //加载需要显示的布局
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_viewpagerphoto_window, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(contentView,
                Gravity.BOTTOM, 0, 0);
        ViewPager viewpager = (ViewPager) inflate.findViewById(R.id.viewpager);
        viewpager.setAdapter(new MyImageAdapter(photoList, context, new ClosePopLisenter() {
            @Override
            public void closePopWindow() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        },id));
        viewpager.setCurrentItem(chooseIndex);
    }

    /**
     * This is the same as the first overload except that flag is handed to the MyImageAdapter
     * constructor.
     */
    public void showPopWindow(Context context, View contentView, List<String> photoList, int chooseIndex,boolean flag) {

        //加载需要显示的布局
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_viewpagerphoto_window, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(contentView,
                Gravity.BOTTOM, 0, 0);
        ViewPager viewpager = (ViewPager) inflate.findViewById(R.id.viewpager);
        viewpager.setAdapter(new MyImageAdapter(photoList, context, new ClosePopLisenter() {
            @Override
            public void closePopWindow() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        },flag));
        viewpager.setCurrentItem(chooseIndex);
    }

    /**
     * The adapter calls this to ask the owning popup to close.
     */
    public interface ClosePopLisenter {
        void closePopWindow();
    }
}
