/*
 * Supplies a guide page that shows a second welcome image, with a boolean flag that other code can
 * set and read.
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

public class Help5Fragment extends Fragment{

    /**
     * Starts false; callers can change it directly, since it is public, or through setIsFlag.
     */
    public boolean isFlag = false;

    /**
     * Attaches an empty Bundle so getArguments() returns a non-null value once the fragment is
     * shown.
     */
    public static Help5Fragment getInstance(){
         Help5Fragment f = new Help5Fragment();
            Bundle bundle = new Bundle();
            f.setArguments(bundle);
        return f;
    }

    public boolean isFlag() {
        return isFlag;
    }

    public void setIsFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.guide_first,null);

        // findViewById also matches the view it is called on, so this works whether welcome_img is
        // the root of guide_first or one of its children.
        ImageView welcomeImg = (ImageView)view.findViewById(R.id.welcome_img);
        welcomeImg.setImageResource(R.mipmap.wel3);
        return view;
    }
}
