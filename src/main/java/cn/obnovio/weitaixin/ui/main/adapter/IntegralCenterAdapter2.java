/*
 * Feeds up to three exchange items into an AdapterView as item_jifen rows, each showing an image,
 * a title and a combined credits-plus-money price. Rows are reused through a ViewHolder stored in
 * the row's tag, and getView builds the price text from credits and a price kept in hundredths.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.main.bean.DuiBaMoreBean;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

import java.text.DecimalFormat;
import java.util.List;

//前3个商品
public class IntegralCenterAdapter2 extends BaseAdapter {
    private Context mContext;
    private List<DuiBaMoreBean.DataBean.QueryListBean> mQueryList2;
    private LayoutInflater layoutInflater;

    public IntegralCenterAdapter2(Context mContext, List<DuiBaMoreBean.DataBean.QueryListBean> mQueryList2) {
        this.mContext = mContext;
        this.mQueryList2 = mQueryList2;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The count is at most three, limited by the list size. getView reads indexes 0 to
        // getCount() - 1 directly.
        return mQueryList2 != null ? Math.min(3, mQueryList2.size()) : 0;
    }

    @Override
    public Object getItem(int i) {
        return mQueryList2.get(i);

    }

    @Override
    public long getItemId(int i) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A missing convertView gets a fresh row whose child lookups are cached in its tag; a
        // reused row returns its holder through getTag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_jifen, null);
            viewHolder = new ViewHolder();
            viewHolder.ivImg1 = (RoundConerImageView) view.findViewById(R.id.iv_img1);
            viewHolder.tvName1 = (TextView) view.findViewById(R.id.tv_name1);
            viewHolder.tvJifenNum1 = (TextView) view.findViewById(R.id.tv_jifen_num1);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final DuiBaMoreBean.DataBean.QueryListBean dataBean = mQueryList2.get(i);
        // A null element is skipped, so a reused row keeps its earlier content.
        if (dataBean != null) {
            WtxImageLoader.getInstance().displayImage(mContext,dataBean.getSmallImage(), viewHolder.ivImg1, R.mipmap.default_image);
            viewHolder.tvName1.setText(dataBean.getTitle());
            // getPrice is scaled by 0.01, reading the stored price as hundredths; the ##.##
            // pattern keeps at most two decimals and drops trailing zeros. With credits 300 and
            // price 1250 the text is 300积分+12.5元, and a price of 500 gives 5 with no decimals.
            DecimalFormat df = new DecimalFormat("##.##");
            viewHolder.tvJifenNum1.setText(dataBean.getCredits() + "积分+" + df.format(dataBean.getPrice() * 0.01) + "元");
        }
        return view;
    }

    class ViewHolder {
        RoundConerImageView ivImg1;
        TextView tvName1, tvJifenNum1;
    }
}
