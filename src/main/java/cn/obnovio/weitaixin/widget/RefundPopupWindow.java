/*
 * A popup that fills five text views from the service detail and hospital address of a
 * UseServiceBean.DataBean and offers cancel and confirm buttons. Both buttons share the caller's
 * listener, which must tell them apart by view id. The window is full width, as tall as its
 * content, focusable and backed by a translucent dark color, and its content view consumes touches
 * that its children leave unhandled.
 */
package cn.obnovio.weitaixin.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.ui.mine.bean.UseServiceBean;

/**
 * 还机PopWindow
 */
public class RefundPopupWindow extends PopupWindow {

    public RefundPopupWindow(Activity context, View.OnClickListener itemsOnClick, UseServiceBean.DataBean dataBean) {
        super(context);
        //获取LayoutInflater对象
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载布局PopView
        final View mMenuView = inflater.inflate(R.layout.pop_refund, null);
        TextView mTvPrice = (TextView) mMenuView.findViewById(R.id.tv_price);
        TextView mTvReturnDate = (TextView) mMenuView.findViewById(R.id.tv_return_date);
        TextView mTvAddress = (TextView) mMenuView.findViewById(R.id.tv_address);
        TextView mTvName = (TextView) mMenuView.findViewById(R.id.tv_name);
        TextView mTvPhone = (TextView) mMenuView.findViewById(R.id.tv_phone);
        // dataBean and both nested models must be non-null. Values are joined as they are, so a
        // daily rent of 5 shows "逾期收款5元/天".
        mTvPrice.setText("逾期收款" + dataBean.getServiceDetail().getOneDayRent()+"元/天");
        mTvReturnDate.setText(dataBean.getServiceDetail().getExpireTime() + "前归还");
        mTvAddress.setText("退还地址："+ dataBean.getHospitalAddressModel().getAddress());
        mTvName.setText( "联系人：" + dataBean.getHospitalAddressModel().getLinkMan());
        mTvPhone.setText("联系电话：" + dataBean.getHospitalAddressModel().getMobile());

        //取消按钮
        ((Button) mMenuView.findViewById(R.id.btn_cancel)).setOnClickListener(itemsOnClick);
        //确定按钮
        ((Button) mMenuView.findViewById(R.id.btn_ok)).setOnClickListener(itemsOnClick);
        //设置PopupWindow的View
        this.setContentView(mMenuView);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //消费所有触摸事件
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mMenuView.findViewById(R.id.ll_refund).getTop();
                event.getY();
                event.getAction();
                // Children such as the buttons receive touches first. This listener sees only
                // touches they do not handle, and returning true marks those as consumed.
                return true;
            }
        });

    }

}
