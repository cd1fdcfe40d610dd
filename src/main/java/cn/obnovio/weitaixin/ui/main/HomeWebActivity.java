package cn.obnovio.weitaixin.ui.main;

import android.net.Uri;
import android.text.TextUtils;

import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.utils.SPUtil;

/**
 * Product page of a home-feed product block (IndexViewUntil), started with "productType" ("0"
 * for product A, "1" for product B), "categoryId" and "title". The page lives on the share host.
 */
public class HomeWebActivity extends FileWebActivity {
    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        String productType = getIntent().getStringExtra("productType");
        String categoryId = getIntent().getStringExtra("categoryId");
        String url = Urls.URL_WEB_SHARE + "product/list.html?categoryId=" + Uri.encode(categoryId == null ? "" : categoryId)
                + "&productType=" + Uri.encode(productType == null ? "0" : productType)
                + "&userId=" + Uri.encode(SPUtil.getUserId(this));
        loadPage(url);
    }
}
