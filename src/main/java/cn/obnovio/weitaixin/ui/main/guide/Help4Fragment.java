/*
 * Supplies a guide page whose whole content is the login and registration layout; no views are
 * looked up or wired here.
 */
package cn.obnovio.weitaixin.ui.main.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.R;

/**
 * 帮助引导页
 *
 */

public class Help4Fragment extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With a null parent, the root's layout_ attributes are not applied and container goes
        // unused.
        View root = inflater.inflate(R.layout.fragment_help4_login_regist, null);


        return root;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
