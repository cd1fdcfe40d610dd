/*
 * Fills a tool tile from a ToolsBean.DataBean with its icon and name, keeps the new tag hidden,
 * and passes taps to the ClickLister supplied by the adapter. It uses the same item_index_tools
 * row as IndexToolsViewHolder but sets no hot or new badges.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.fragment.adapter.DevToolsAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.yuerTools.ToolsBean;

public class DevToolsViewHolder extends BaseViewHolder<ToolsBean.DataBean> {

    private Context mContext;

    @Bind(R.id.tools_icon)
    ImageView toolsIcon;
    @Bind(R.id.tools_title)
    TextView toolsTitle;
    @Bind(R.id.new_tag)
    ImageView newTag;
    private DevToolsAdapter.ClickLister mLister;


    public DevToolsViewHolder(Context mContext, ViewGroup parent, DevToolsAdapter.ClickLister mLister) {
        super(parent, R.layout.item_index_tools);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
        this.mLister = mLister;
    }

    @Override
    public void setData(final ToolsBean.DataBean data, int position) {
        super.setData(data, position);
        if (data != null) {
            WtxImageLoader.getInstance().displayImage(mContext, data.getModelIcon(), toolsIcon, R.mipmap.default_image);

            toolsTitle.setText(data.getModelName());
            // The tag is hidden on every bind whatever the item's flags.
            newTag.setVisibility(View.GONE);

            // Re-set on each bind so a tap always reports the item currently shown, not one from
            // before the row was reused.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   mLister.onClick(data);
                }
            });
        }
    }
}
