/*
 * Binds the header's fourteen views from the source passed in: the search bar, twelve category
 * tiles and the section title. In EatActivity that source is the layout inflated in HeadView.init,
 * not the HeadView itself. Each view is looked up by id and cast to the field's declared type, and
 * an absent or mismatched view stops binding with an error naming the field. unbind sets the same
 * fourteen fields to null.
 */
package cn.obnovio.weitaixin.ui.yuerTools.eat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;

public class EatActivity$HeadView$$ViewBinder<T extends cn.obnovio.weitaixin.ui.yuerTools.eat.EatActivity.HeadView> implements
        ButterKnife.ViewBinder<T> {
    /**
     * Binding runs in order from the search layout to the title, so an error on an early id leaves
     * the later fields unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
            Object source) {
        View view;
        // EatActivity opens the search screen when this layout is tapped.
        view = finder.findRequiredView(source, R.id.search_layout,
                "field 'searchLayout'");
        target.searchLayout = finder.castView(view, R.id.search_layout,
                "field 'searchLayout'");
        view = finder.findRequiredView(source, R.id.zhushi, "field 'zhushi'");
        target.zhushi = finder.castView(view, R.id.zhushi, "field 'zhushi'");
        view = finder.findRequiredView(source, R.id.roudan, "field 'roudan'");
        target.roudan = finder.castView(view, R.id.roudan, "field 'roudan'");
        view = finder.findRequiredView(source, R.id.shuichan,
                "field 'shuichan'");
        target.shuichan = finder.castView(view, R.id.shuichan,
                "field 'shuichan'");
        view = finder.findRequiredView(source, R.id.shuiguo, "field 'shuiguo'");
        target.shuiguo = finder.castView(view, R.id.shuiguo, "field 'shuiguo'");
        view = finder.findRequiredView(source, R.id.shucai, "field 'shucai'");
        target.shucai = finder.castView(view, R.id.shucai, "field 'shucai'");
        view = finder.findRequiredView(source, R.id.caiyao, "field 'caiyao'");
        target.caiyao = finder.castView(view, R.id.caiyao, "field 'caiyao'");
        view = finder.findRequiredView(source, R.id.niunai, "field 'niunai'");
        target.niunai = finder.castView(view, R.id.niunai, "field 'niunai'");
        view = finder.findRequiredView(source, R.id.ganguo, "field 'ganguo'");
        target.ganguo = finder.castView(view, R.id.ganguo, "field 'ganguo'");
        view = finder.findRequiredView(source, R.id.tiaoliao, "field 'tiaoliao'");
        target.tiaoliao = finder.castView(view, R.id.tiaoliao,
                "field 'tiaoliao'");
        view = finder.findRequiredView(source, R.id.yinpin, "field 'yinpin'");
        target.yinpin = finder.castView(view, R.id.yinpin, "field 'yinpin'");
        view = finder.findRequiredView(source, R.id.lingshi, "field 'lingshi'");
        target.lingshi = finder.castView(view, R.id.lingshi, "field 'lingshi'");
        view = finder.findRequiredView(source, R.id.yaopin, "field 'yaopin'");
        target.yaopin = finder.castView(view, R.id.yaopin, "field 'yaopin'");
        // The header's section title, whose text EatActivity sets after binding.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    }

    /**
     * Clears every field set in bind, releasing the header's views from the HeadView object.
     */
    @Override
    public void unbind(T target) {
        target.searchLayout = null;
        target.zhushi = null;
        target.roudan = null;
        target.shuichan = null;
        target.shuiguo = null;
        target.shucai = null;
        target.caiyao = null;
        target.niunai = null;
        target.ganguo = null;
        target.tiaoliao = null;
        target.yinpin = null;
        target.lingshi = null;
        target.yaopin = null;
        target.tv_title = null;
    }
}
