/*
 * Shows one city name in a list row and reports a tap on the row to the adapter's CityListener
 * with that city's name and id.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.main.bean.CityBean;
import cn.obnovio.weitaixin.ui.mine.adapter.CityAdapter;

public class CityViewHolder extends BaseViewHolder<CityBean.RsmBean.DataBean> {
    @Bind(R.id.city_name)
    TextView cityName;
    private Context mContext;
    private CityAdapter.CityListener listener;

    public CityViewHolder(Context context, ViewGroup parent,CityAdapter.CityListener cityListener) {

        super(parent, R.layout.item_cuty);
        ButterKnife.bind(this, itemView);
        mContext = context;
        // The listener is kept for the click handler that setData installs.
        listener = cityListener;

    }

    @Override
    public void setData(final CityBean.RsmBean.DataBean data, int position) {
        // For a null city the text and any earlier click listener stay as they were.
        if (data != null) {
            cityName.setText(data.getName());
            // Each bind replaces the row's listener, so a tap always reports the city bound most
            // recently.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.cityClick(data.getName(),data.getId());


                }
            });
        }
    }

}
