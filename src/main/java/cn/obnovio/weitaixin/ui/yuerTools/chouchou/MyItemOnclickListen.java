/*
 * Callback that passes the clicked view and its item position.
 */
package cn.obnovio.weitaixin.ui.yuerTools.chouchou;

import android.view.View;

public interface MyItemOnclickListen {

    void onItemClick(View view, int posotion);

}
