/*
 * Fills a tool tile from a ToolsBean.DataBean: sets the icon width by tool name, loads the icon,
 * shows the name and at most one badge, and forwards taps with the bound item to the adapter's
 * ClickLister.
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
import cn.obnovio.weitaixin.fragment.adapter.IndexToolsAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.yuerTools.ToolsBean;
import cn.obnovio.weitaixin.utils.CommonUtil;

public class IndexToolsViewHolder extends BaseViewHolder<ToolsBean.DataBean> {

    private Context mContext;

    @Bind(R.id.tools_icon)
    ImageView toolsIcon;
    @Bind(R.id.tools_title)
    TextView toolsTitle;
    @Bind(R.id.new_tag)
    ImageView newTag;
    @Bind(R.id.new_tag_hot)
    ImageView newTagHot;
    private IndexToolsAdapter.ClickLister mLister;


    public IndexToolsViewHolder(Context mContext, ViewGroup parent, IndexToolsAdapter.ClickLister mLister) {
        super(parent, R.layout.item_index_tools);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
        this.mLister = mLister;
    }

    @Override
    public void setData(final ToolsBean.DataBean data, int position) {
        super.setData(data, position);
        if (data != null) {
            // Only the tool named exactly "宝妈pk" gets a 60dp icon; every other gets 30dp. The
            // width is set on both paths because a reused row may carry the other width.
            if (data.getModelName().equals("宝妈pk")) {
                toolsIcon.getLayoutParams().width = CommonUtil.dip2px(mContext, 60);
            } else {
                toolsIcon.getLayoutParams().width = CommonUtil.dip2px(mContext, 30);
            }
            // Changing the layout params alone does not re-measure the view; requestLayout makes
            // the new width take effect.
            toolsIcon.requestLayout();

            WtxImageLoader.getInstance().displayImage(mContext, data.getModelIcon(), toolsIcon, R.mipmap.default_image);

            toolsTitle.setText(data.getModelName());
            // Hot outranks new: isHot 1 shows only the hot badge even when isNew is also 1;
            // otherwise the new badge shows only when isNew is 1.
            if (data.getIsHot() == 1) {
                newTagHot.setVisibility(View.VISIBLE);
                newTag.setVisibility(View.GONE);
            } else {
                newTagHot.setVisibility(View.GONE);
                if (data.getIsNew() == 1) {
                    newTag.setVisibility(View.VISIBLE);
                } else {
                    newTag.setVisibility(View.GONE);
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLister.onClick(data);
                }
            });
        }
    }
}
