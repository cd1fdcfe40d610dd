/*
 * Feeds up to six point-exchange items into an AdapterView as item_jifen rows, each showing an
 * image, a title and a credit count. getCount bounds the positions the view asks for, and getView
 * reuses rows through a ViewHolder kept in each row's tag. The list is the caller's own object,
 * held by reference.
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

import java.util.List;

//前6个商品
public class IntegralCenterAdapter extends BaseAdapter {
    private Context mContext;
    private List<DuiBaMoreBean.DataBean.QueryListBean> mQueryList1;
    private LayoutInflater layoutInflater;

    public IntegralCenterAdapter(Context mContext, List<DuiBaMoreBean.DataBean.QueryListBean> mQueryList1) {
        this.mContext = mContext;
        this.mQueryList1 = mQueryList1;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The count is capped at six whenever the list is non-null. getView reads indexes below
        // the count directly, so it never reads past the end of the list.
        return mQueryList1 != null ? Math.min(6, mQueryList1.size()) : 0;
    }

    @Override
    public Object getItem(int i) {
        return mQueryList1.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so the id cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means no row is free for reuse, so one is inflated and its children looked
        // up once; a reused row brings back the holder stored in its tag.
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
        // A null element is skipped, leaving whatever a reused row showed before.
        final DuiBaMoreBean.DataBean.QueryListBean dataBean = mQueryList1.get(i);
        if (dataBean != null) {
            WtxImageLoader.getInstance().displayImage(mContext, dataBean.getSmallImage(), viewHolder.ivImg1, R.mipmap.default_image);
            viewHolder.tvName1.setText(dataBean.getTitle());
            // Appending an empty string gives setText text even when the credit value is a number,
            // which it would otherwise take as a resource id.
            viewHolder.tvJifenNum1.setText(dataBean.getCredits() + "");

        }
        return view;
    }

    class ViewHolder {

        RoundConerImageView ivImg1;
        TextView tvName1, tvJifenNum1;
    }
}
