/*
 * Supplies one guide page that shows the welcome image by inflating a layout and setting its
 * picture directly.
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
 * 帮助引导页
 *
 */

public class Help1Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		// The root of guide_first must itself be an ImageView, or the cast on the next line throws
		// ClassCastException.
		View view = inflater.inflate(R.layout.guide_first,null);
        ((ImageView)view).setImageResource(R.mipmap.welcome);
        return view;
    }
}
