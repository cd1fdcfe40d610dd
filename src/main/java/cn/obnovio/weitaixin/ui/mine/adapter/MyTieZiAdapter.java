/*
 * Binds a list of post records (title, time, content and up to four images) to rows of an
 * AdapterView. getCount tells the host how many rows exist. For each row, getView inflates
 * tiezi_item_my once, caches its child views in a ViewHolder stored as the row's tag, then fills
 * the text fields and the image strip from the record at that position. The adapter keeps the
 * caller's list reference rather than a copy, so changes the caller makes to that list appear on
 * the next redraw.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.mine.bean.MyTieziResp;
import cn.obnovio.weitaixin.widget.RoundConerImageView;

import java.util.List;

public class MyTieZiAdapter extends BaseAdapter {
    /**
     * Backing records, which may be null; a null list makes the adapter report zero rows.
     */
    private List<MyTieziResp.RsmBean> list ;
    /**
     * Used both to inflate row layouts and as the first argument to every image load.
     */
    private Context mContext;

    public MyTieZiAdapter(List<MyTieziResp.RsmBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter built before data arrives simply shows no
        // rows.
        return list == null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a given record's id changes if items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a brand-new row pays for inflation and the findViewById lookups; a recycled row
        // reuses the holder saved in its tag.
        if (convertView == null){
            convertView  = View.inflate(mContext, R.layout.tiezi_item_my,null);
            holder = new ViewHolder();
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.linearLayout = convertView.findViewById(R.id.linearLayout);
            holder.iv_1 = convertView.findViewById(R.id.iv_1);
            holder.iv_2 = convertView.findViewById(R.id.iv_2);
            holder.iv_3 = convertView.findViewById(R.id.iv_3);
            holder.iv_4 = convertView.findViewById(R.id.iv_4);
            // The else branch reads this tag back, so every row this adapter creates must carry
            // its holder here.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        MyTieziResp.RsmBean bean = list.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_time.setText(bean.getAddtime());
        holder.tv_content.setText(bean.getContent());

        List<MyTieziResp.RsmBean.ImageBean> img = bean.getImage();
        // A null or empty image list hides the whole strip, so the row collapses to its text.
        if (img == null || img.size() == 0){
            holder.linearLayout.setVisibility(View.GONE);
        }else{
            holder.linearLayout.setVisibility(View.VISIBLE);
            // Every branch sets all four slots because a recycled row may still show slots from an
            // earlier record. For example, a row that held 4 images and is reused for a 1-image
            // post must hide iv_2 to iv_4. Unused slots become INVISIBLE rather than GONE, so they
            // still take up space and filled slots keep their positions.
            if (img.size() == 1){
                holder.iv_1.setVisibility(View.VISIBLE);
                holder.iv_2.setVisibility(View.INVISIBLE);
                holder.iv_3.setVisibility(View.INVISIBLE);
                holder.iv_4.setVisibility(View.INVISIBLE);
                WtxImageLoader.getInstance().displayImage(mContext,img.get(0).getFile_location(),holder.iv_1, R.mipmap.home_head_icon);
            }else if (img.size() == 2){
                holder.iv_1.setVisibility(View.VISIBLE);
                holder.iv_2.setVisibility(View.VISIBLE);
                holder.iv_3.setVisibility(View.INVISIBLE);
                holder.iv_4.setVisibility(View.INVISIBLE);
                WtxImageLoader.getInstance().displayImage(mContext,img.get(0).getFile_location(),holder.iv_1, R.mipmap.home_head_icon);
                WtxImageLoader.getInstance().displayImage(mContext,img.get(1).getFile_location(),holder.iv_2, R.mipmap.home_head_icon);
            }else if (img.size() == 3){
                holder.iv_1.setVisibility(View.VISIBLE);
                holder.iv_2.setVisibility(View.VISIBLE);
                holder.iv_3.setVisibility(View.VISIBLE);
                holder.iv_4.setVisibility(View.INVISIBLE);
                WtxImageLoader.getInstance().displayImage(mContext,img.get(0).getFile_location(),holder.iv_1, R.mipmap.home_head_icon);
                WtxImageLoader.getInstance().displayImage(mContext,img.get(1).getFile_location(),holder.iv_2, R.mipmap.home_head_icon);
                WtxImageLoader.getInstance().displayImage(mContext,img.get(2).getFile_location(),holder.iv_3, R.mipmap.home_head_icon);
            }else if (img.size() >= 4){
                holder.iv_1.setVisibility(View.VISIBLE);
                holder.iv_2.setVisibility(View.VISIBLE);
                holder.iv_3.setVisibility(View.VISIBLE);
                holder.iv_4.setVisibility(View.VISIBLE);
                WtxImageLoader.getInstance().displayImage(mContext,img.get(0).getFile_location(),holder.iv_1, R.mipmap.home_head_icon);
                WtxImageLoader.getInstance().displayImage(mContext,img.get(1).getFile_location(),holder.iv_2, R.mipmap.home_head_icon);
                WtxImageLoader.getInstance().displayImage(mContext,img.get(2).getFile_location(),holder.iv_3, R.mipmap.home_head_icon);
                WtxImageLoader.getInstance().displayImage(mContext,img.get(3).getFile_location(),holder.iv_4, R.mipmap.home_head_icon);
            }
        }

        return convertView;
    }
    /**
     * Holds the row's child views so a recycled row is refilled without searching its view tree
     * again.
     */
    class ViewHolder{
        TextView tv_title;
        TextView tv_time;
        TextView tv_content;

        LinearLayout linearLayout;
        RoundConerImageView iv_1;
        RoundConerImageView iv_2;
        RoundConerImageView iv_3;
        RoundConerImageView iv_4;

    }
}
