/*
 * Built the same way as the other guide page: a code-made ImageView sized MATCH_PARENT both ways
 * that shows R.mipmap.welcome, with no layout file.
 */
package cn.obnovio.weitaixin.ui.main.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.obnovio.weitaixin.R;

/**
 * 帮助引导页: one full-screen guide picture in FlashActivity's first-launch pager.
 */
public class Help3Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ImageView view = new ImageView(getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY scales width and height independently, so the picture fills the page exactly and
        // may be stretched instead of letterboxed or cropped.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageResource(R.mipmap.welcome);
        return view;
    }
}
