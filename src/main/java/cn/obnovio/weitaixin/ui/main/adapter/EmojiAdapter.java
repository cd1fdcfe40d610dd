/*
 * Shows emoji images from a list of resource names. Each String item is turned into a mipmap
 * resource id by getResource, and the result is set on the row's ImageView from
 * quanzi_content_emoji.
 */
package cn.obnovio.weitaixin.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;

public class EmojiAdapter extends RecyclerArrayAdapter<String> {

    private Context mContext;

    public EmojiAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmojiViewHolder(mContext, parent);
    }


    class EmojiViewHolder extends BaseViewHolder<String> {
        @Bind(R.id.emoji)
        ImageView emoji;

        private Context mContext;


        public EmojiViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.quanzi_content_emoji);
            ButterKnife.bind(this, itemView);
            mContext = context;
        }

        @Override
        public void setData(String data, int position) {
            emoji.setImageResource(getResource(mContext, data));
        }
    }

    /**
     * getIdentifier searches the mipmap resources of the app's own package and returns 0 when no
     * name matches. That id is passed unchanged to setImageResource.
     */
    public int getResource(Context context, String imageName) {// 根据图片名称得到图片资源ID
        int resId = context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
        return resId;
    }
}
