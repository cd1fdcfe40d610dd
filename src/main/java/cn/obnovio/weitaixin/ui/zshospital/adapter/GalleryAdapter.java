/*
 * Shows each ClassCheckQuestionStatus's tag as a cell in a RecyclerView, styled by the question's
 * status and by whether it is the selected position. setSelect stores the selected index and
 * rebinds every cell. onBindViewHolder then picks text colour and background from the status, with
 * separate colours for the selected cell. An optional click callback reports the clicked item view
 * and its bound index.
 */
package cn.obnovio.weitaixin.ui.zshospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.model.ClassCheckQuestionStatus;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder>
{

    private LayoutInflater mInflater;
    private List<ClassCheckQuestionStatus> mDatas;
    /**
     * Index of the selected cell. It starts at 0, so the first cell looks selected until setSelect
     * is called.
     */
    private int position;
    private Context context;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Read only inside onBindViewHolder, so it should be set before cells are bound. Cells bound
     * earlier get no click handler until they are rebound.
     */
    private OnItemClickLitener mOnItemClickLitener;

    // 条目点击回调
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

    public GalleryAdapter(Context context, List<ClassCheckQuestionStatus> datats)
    {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;
    }

    public void setSelect(int position)
    {
        this.position = position;
        // A full refresh rebinds every cell, so the old selection loses its selected styling as
        // well as the new one gaining it.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating with attachToRoot false lets the parent's layout params apply while
        // RecyclerView attaches the view itself.
        View view = mInflater.inflate(R.layout.activity_index_gallery_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mTxt = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i)
    {
        viewHolder.mTxt.setText(mDatas.get(i).getTag());

        // The selected cell keeps content_color text for every status. Only its background changes
        // with the status.
        if (position == i)
        {
            viewHolder.mTxt.setTextColor(context.getResources().getColor(R.color.content_color));
            int questionStatus = mDatas.get(i).getStatus();
            switch (questionStatus)
            {
                case 0://未做
                    viewHolder.mTxt.setBackground(context.getResources().getDrawable(R.drawable.shape_check_normal));
                    break;
                case 1://做对
                    viewHolder.mTxt.setBackground(context.getResources().getDrawable(R.drawable.shape_check_right));
                    break;
                case 2://做错
                    viewHolder.mTxt.setBackground(context.getResources().getDrawable(R.drawable.shape_check_error));
                    break;
                default:
                    viewHolder.mTxt.setBackground(context.getResources().getDrawable(R.drawable.shape_check_normal));
                    break;
            }
        }else{
            // Unselected cells start with driver_color text. Cells with status 1 or 2 switch to
            // white so the text stands out on the coloured background.
            viewHolder.mTxt.setTextColor(context.getResources().getColor(R.color.driver_color));
            int questionStatus = mDatas.get(i).getStatus();
            switch (questionStatus)
            {
                case 0:
                    viewHolder.mTxt.setBackground(context.getResources().getDrawable(R.drawable.shape_check_normal));
                    viewHolder.mTxt.setTextColor(context.getResources().getColor(R.color.driver_color));
                    break;
                case 1:
                    viewHolder.mTxt.setBackground(context.getResources().getDrawable(R.drawable.shape_check_right));
                    viewHolder.mTxt.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case 2:
                    viewHolder.mTxt.setBackground(context.getResources().getDrawable(R.drawable.shape_check_error));
                    viewHolder.mTxt.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                // Unknown statuses keep driver_color text, and this branch sets no background.
                default:
                    viewHolder.mTxt.setTextColor(context.getResources().getColor(R.color.driver_color));
                    break;
            }
        }

        // The click handler is set again on every bind, replacing the one from the cell's previous
        // item.
        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reports i, the position captured when this cell was bound, together with the
                    // whole item view.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView mTxt;

        public ViewHolder(View arg0)
        {
            super(arg0);
        }
    }
}
