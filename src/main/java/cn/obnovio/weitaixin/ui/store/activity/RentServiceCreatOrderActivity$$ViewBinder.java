/*
 * Binds the rent-order activity's views to its fields and routes two clickable views to its
 * onClick, then releases those fields on unbind. bind looks up each required view by id in the
 * source, casts it to the field's declared type and stores it on the target. The back and submit
 * views get debounced listeners that forward the clicked view to target.onClick. unbind nulls the
 * same ten fields so the activity stops holding the views.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.MyListView;

/**
 * 租赁服务创建订单页面的视图绑定
 */
public class RentServiceCreatOrderActivity$$ViewBinder<T extends RentServiceCreatOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the source, and its message names the
        // field, so a layout lacking any of these ids fails here rather than later with a null
        // field.
        target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");

        target.ivImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvJiage = finder.castView((View) finder.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage'"), R.id.tv_jiage, "field 'tvJiage'");
        // castView converts the found view to the field's declared type and reports the field name
        // if that cast fails.
        target.lvRentmodelistview = finder.castView((View) finder.findRequiredView(source, R.id.lv_rentmodelistview, "field 'lvRentmodelistview'"), R.id.lv_rentmodelistview, "field 'lvRentmodelistview'");
        target.tvYajinName = finder.castView((View) finder.findRequiredView(source, R.id.tv_yajin_name, "field 'tvYajinName'"), R.id.tv_yajin_name, "field 'tvYajinName'");
        target.tvYajinPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_yajin_price, "field 'tvYajinPrice'"), R.id.tv_yajin_price, "field 'tvYajinPrice'");
        target.tvAmount = finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
        target.haocaiListView = finder.castView((View) finder.findRequiredView(source, R.id.haocai_list_view, "field 'haocaiListView'"), R.id.haocai_list_view, "field 'haocaiListView'");
        target.scrollviewCreateOrder = finder.castView((View) finder.findRequiredView(source, R.id.scrollview_create_order, "field 'scrollviewCreateOrder'"), R.id.scrollview_create_order, "field 'scrollviewCreateOrder'");



        ((View) finder.findRequiredView(source, R.id.back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_tijiaodingdan, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay attached to their
        // views.
        target.titleText = null;
        target.ivImage = null;
        target.tvTitle = null;
        target.tvJiage = null;
        target.lvRentmodelistview = null;
        target.tvYajinName = null;
        target.tvYajinPrice = null;
        target.tvAmount = null;
        target.haocaiListView = null;
        target.scrollviewCreateOrder = null;


    }
}
