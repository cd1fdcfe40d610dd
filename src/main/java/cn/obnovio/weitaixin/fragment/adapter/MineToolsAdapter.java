/*
 * Displays ToolsBean.DataBean entries in a RecyclerView and reports taps to an
 * OnMyChannelItemClickListener. Each bean's getType() is its view type. Types 1, 2 and 4 all
 * inflate item_tools_mine_bottom into an OtherViewHolder, and any other type throws
 * InvalidParameterException when its holder is created. onBindViewHolder sizes the icon, sets the
 * name and icon image, and hides the new tag. The constructor keeps the caller's list by
 * reference, and the click handlers call the listener directly, so setOnMyChannelItemClickListener
 * has to be called before the first tap.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.yuerTools.ToolsBean;
import cn.obnovio.weitaixin.utils.CommonUtil;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * 频道数据适配器
 *
 */
public class MineToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //recycleView布局类型
    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;
    public final static int TYPE_RECOMMEND = 4;

    private Context context;
    private LayoutInflater mInflater;
    private List<ToolsBean.DataBean> dataBeans;
    //回调监听
    private OnMyChannelItemClickListener mChannelItemClickListener;

    public MineToolsAdapter(Context context, List<ToolsBean.DataBean> dataBeens) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.dataBeans = dataBeens;
    }

    /**
     * The type comes straight from the bean, so a bean typed anything other than 1, 2 or 4 makes
     * onCreateViewHolder throw.
     */
    @Override
    public int getItemViewType(int position) {
        return dataBeans.get(position).getType();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        //所有类型都使用同一布局，未知类型抛出异常
        switch (viewType) {
            case TYPE_1: {
                view = mInflater.inflate(R.layout.item_tools_mine_bottom, null);
                final OtherViewHolder otherHolder = new OtherViewHolder(view);
                holder = otherHolder;
                ((OtherViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than captured at creation, so
                        // the handler finds the item the holder shows now. NO_POSITION (-1)
                        // appears while the holder has no settled adapter position, and the tap is
                        // then dropped.
                        int position = otherHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mChannelItemClickListener.onItemClick(dataBeans.get(position));
                    }
                });

                break;
            }
            case TYPE_2: {
                view = mInflater.inflate(R.layout.item_tools_mine_bottom, null);
                final OtherViewHolder otherHolder = new OtherViewHolder(view);
                holder = otherHolder;
                ((OtherViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mChannelItemClickListener.onItemClick(dataBeans.get(otherHolder.getAdapterPosition()));
                    }
                });
                break;
            }
            case TYPE_RECOMMEND: {
                view = mInflater.inflate(R.layout.item_tools_mine_bottom, null);
                final OtherViewHolder otherHolder = new OtherViewHolder(view);
                holder = otherHolder;
                ((OtherViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mChannelItemClickListener.onItemClick(dataBeans.get(otherHolder.getAdapterPosition()));
                    }
                });
                break;
            }
            default:
                throw new InvalidParameterException();
        }
        return holder;
    }

    /**
     * 绑定数据
     *
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the bean at this position rather than taken from the holder.
        int viewType = getItemViewType(position);

        switch (viewType) {
            // TYPE_2 falls through to the shared case, so all three types bind the same way.
            case TYPE_2:

            case TYPE_1:
            case TYPE_RECOMMEND:
                // The instanceof check guards the cast; every holder this adapter creates is an
                // OtherViewHolder.
                if (holder instanceof OtherViewHolder) {
                    OtherViewHolder holder1 = (OtherViewHolder) holder;
                    // An entry named exactly "宝妈pk" gets its icon width from
                    // CommonUtil.dip2px(context, 60), and every other entry from dip2px(context,
                    // 30). The width is set on every bind because holders are reused across
                    // entries.
                    if (dataBeans.get(position).getModelName().equals("宝妈pk")) {
                        holder1.icon.getLayoutParams().width = CommonUtil.dip2px(context, 60);

                    } else {
                        holder1.icon.getLayoutParams().width = CommonUtil.dip2px(context, 30);
                    }
                    // Changing the LayoutParams width in place does not schedule a layout pass by
                    // itself, so requestLayout is needed for the new width to apply.
                    holder1.icon.requestLayout();
                    holder1.textView.setText(dataBeans.get(position).getModelName());
                    WtxImageLoader.getInstance().displayImage(context, dataBeans.get(position).getModelIcon(), holder1.icon, R.mipmap.default_image);
                    // The new tag is hidden for every item on every bind.
                    holder1.newTag.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
        // The count follows the list's current size, so it reflects any change made through the
        // shared list reference.
        return dataBeans.size();
    }

    /**
     * 频道回调接口
     *
     */
    public interface OnMyChannelItemClickListener {
        void onItemClick(ToolsBean.DataBean dataBean);
    }

    /**
     * 添加回调接口
     *
     */
    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener onMyChannelItemClickListener) {
        // Replaces any earlier listener; a single listener serves every item.
        this.mChannelItemClickListener = onMyChannelItemClickListener;
    }

    class OtherViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView textView;
        private ImageView newTag;

        /**
         * The three child views are looked up once per holder, so binding does not search the view
         * tree again.
         */
        public OtherViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tools_title);
            icon = (ImageView) itemView.findViewById(R.id.tools_icon);
            newTag = (ImageView) itemView.findViewById(R.id.new_tab);
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits through it change what the
     * adapter shows once it is notified.
     */
    public List<ToolsBean.DataBean> getDataBeans() {
        return dataBeans;
    }

}
