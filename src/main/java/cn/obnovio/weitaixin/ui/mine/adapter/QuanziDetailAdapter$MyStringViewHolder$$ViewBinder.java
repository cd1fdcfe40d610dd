/*
 * Assigns a MyStringViewHolder's eight header views to its fields by resource id when the holder
 * binds, and sets each one back to null on unbind. The holder's setData depends on every field
 * being filled before it runs, and each field stays in use until unbind clears it.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.CircleImageView;

public class QuanziDetailAdapter$MyStringViewHolder$$ViewBinder<T extends QuanziDetailAdapter.MyStringViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each pair of calls first finds the view with findRequiredView, which reports the quoted
        // field name if the id is missing, and then casts it to the field's type, such as the
        // CircleImageView used for ivHead.
        target.ivHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.ivLouzhuTag = finder.castView((View) finder.findRequiredView(source, R.id.iv_louzhu_tag, "field 'ivLouzhuTag'"), R.id.iv_louzhu_tag, "field 'ivLouzhuTag'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.ivHuati = finder.castView((View) finder.findRequiredView(source, R.id.iv_huati, "field 'ivHuati'"), R.id.iv_huati, "field 'ivHuati'");
        target.rlLouzhu = finder.castView((View) finder.findRequiredView(source, R.id.rl_louzhu, "field 'rlLouzhu'"), R.id.rl_louzhu, "field 'rlLouzhu'");
        target.sub = finder.castView((View) finder.findRequiredView(source, R.id.sub, "field 'sub'"), R.id.sub, "field 'sub'");
        target.ivJinghua = finder.castView((View) finder.findRequiredView(source, R.id.iv_jinghua, "field 'ivJinghua'"), R.id.iv_jinghua, "field 'ivJinghua'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field matches the order used in bind and releases the row's views from the
        // holder once they are unbound.
        target.ivHead = null;
        target.tvName = null;
        target.ivLouzhuTag = null;
        target.tvTime = null;
        target.ivHuati = null;
        target.rlLouzhu = null;
        target.sub = null;
        target.ivJinghua = null;
    }
}
