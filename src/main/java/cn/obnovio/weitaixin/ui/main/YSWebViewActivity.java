package cn.obnovio.weitaixin.ui.main;


/**
 * Points-mall page opened from IntegralCenterActivity with the address in "web_view_url".
 */
public class YSWebViewActivity extends FileWebActivity {
    @Override
    public void initData() {
        loadPage(getIntent().getStringExtra("web_view_url"));
    }
}
