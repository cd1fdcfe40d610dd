/*
 * Shows service entries as image tiles built from item_wtx_service and opens a screen chosen by
 * the entry's index when a tile is tapped. onBindViewHolder loads the entry image with a default
 * image as fallback, hides the service_more view and sets a click handler on the whole row. Index
 * 1 opens the rent service detail screen, index 2 opens goods detail for the entry's product, and
 * index 3 opens a web page only when its skip flag is 1. The first two cases also record an
 * analytics event through MobclickAgent.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.main.bean.ServiceBean;
import cn.obnovio.weitaixin.ui.store.activity.GoodsDetailActivity;
import cn.obnovio.weitaixin.ui.store.activity.RentServiceDeatilActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WtxServiceAdapter extends RecyclerView.Adapter<WtxServiceAdapter.ViewHolder> {

    private List<ServiceBean.DataBean> list;
    private Context mContext;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    /**
     * The given list is kept by reference and read again at bind and at click time, so an entry
     * changed in between affects what a tap opens.
     */
    public WtxServiceAdapter(Context context, List<ServiceBean.DataBean> list) {
        mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_wtx_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // R.mipmap.default_image is passed to the loader as the fallback for this tile's image.
        WtxImageLoader.getInstance().displayImage(mContext, list.get(position).getImage(), holder.serviceImg, R.mipmap.default_image);
        holder.serviceMore.setVisibility(View.GONE);
        // position is captured as final, so the click looks up whichever entry sits at this
        // position in the list when the tap happens.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three index checks are separate ifs, but one index value can match at most
                // one of them, so at most one screen opens; any other index does nothing.
                if (list.get(position).getIndex() == 1) {
                    MobclickAgent.onEvent(mContext, "kaitong_fuwu");
                    mContext.startActivity(new Intent(mContext, RentServiceDeatilActivity.class));
                }
                if (list.get(position).getIndex() == 2) {
                    MobclickAgent.onEvent(mContext, "ou_he_qi");
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    // The product id is turned into a string with + "", e.g. 57 becomes "57", so
                    // GOODS_ID is passed as a String extra.
                    intent.putExtra("GOODS_ID", list.get(position).getProductId() + "");
                    mContext.startActivity(intent);
                }
                if (list.get(position).getIndex() == 3) {
                    // An index 3 entry whose skip value is anything other than 1 is ignored on
                    // tap.
                    if (list.get(position).getSkipH5() == 1) {
                        // ADActivity receives the entry's title and H5 URL under the title_name
                        // and web_view_url keys.
                        Intent intent = new Intent(mContext,ADActivity.class);
                        intent.putExtra("title_name", list.get(position).getTitle());
                        intent.putExtra("web_view_url", list.get(position).getH5Url());
                        mContext.startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.service_img)
        ImageView serviceImg;
        @Bind(R.id.service_more)
        RelativeLayout serviceMore;
        @Bind(R.id.item_layout)
        RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * item监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * item监听
     */
    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
