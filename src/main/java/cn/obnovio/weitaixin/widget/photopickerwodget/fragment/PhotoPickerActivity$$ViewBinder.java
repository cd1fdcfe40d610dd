/*
 * Wires the photo picker screen's layout views into fields of the target activity. bind finds each
 * required view by id in the source and casts it into the matching field. unbind nulls the same
 * nine fields so the views can be let go. Each description string names its field, so a failed
 * lookup or cast reports which field it was.
 */
package cn.obnovio.weitaixin.widget.photopickerwodget.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

public class PhotoPickerActivity$$ViewBinder<T extends PhotoPickerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing, so every view
        // listed here must exist in the layout.
        view = finder.findRequiredView(source, R.id.rl_album, "field 'rlAlbum'");
        target.rlAlbum = finder.castView(view, R.id.rl_album, "field 'rlAlbum'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_calce, "field 'tvCalce'");
        target.tvCalce = finder.castView(view, R.id.tv_calce, "field 'tvCalce'");
        view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
        // The list_view id is bound to the recyclerView field, which the activity declares as an
        // EasyRecyclerView.
        view = finder.findRequiredView(source, R.id.list_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.list_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.choose_gao_yuan, "field 'chooseGaoYuan'");
        target.chooseGaoYuan = finder.castView(view, R.id.choose_gao_yuan, "field 'chooseGaoYuan'");
        view = finder.findRequiredView(source, R.id.choose_num, "field 'chooseNum'");
        target.chooseNum = finder.castView(view, R.id.choose_num, "field 'chooseNum'");
        view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
        target.rlParent = finder.castView(view, R.id.rl_parent, "field 'rlParent'");
        view = finder.findRequiredView(source, R.id.choose_all, "field 'chooseAll'");
        target.chooseAll = finder.castView(view, R.id.choose_all, "field 'chooseAll'");
    }

    @Override
    public void unbind(T target) {
        // This clears exactly the fields that bind fills, so any field added to bind must also be
        // nulled here.
        target.rlAlbum = null;
        target.tvTitle = null;
        target.tvCalce = null;
        target.rlTop = null;
        target.recyclerView = null;
        target.chooseGaoYuan = null;
        target.chooseNum = null;
        target.rlParent = null;
        target.chooseAll = null;
    }
}
