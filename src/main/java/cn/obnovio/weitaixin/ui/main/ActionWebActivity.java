package cn.obnovio.weitaixin.ui.main;

import android.text.TextUtils;

import cn.obnovio.weitaixin.utils.SPUtil;

/**
 * Promotion / tool H5 page, started with the page address in "url" and "wherefrom"
 * ("1" from the tool lists, banners and Mine). Logged-in users get their id appended so the page
 * can tell who is visiting.
 */
public class ActionWebActivity extends FileWebActivity {
    private String wherefrom;

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        wherefrom = getIntent().getStringExtra("wherefrom");
        if (!TextUtils.isEmpty(url) && SPUtil.isLogin(this) && "1".equals(wherefrom)) {
            url = url + (url.contains("?") ? "&" : "?") + "userId=" + SPUtil.getUserId(this);
        }
        loadPage(url);
    }
}
