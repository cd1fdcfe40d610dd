/*
 * Reply with an int status and a list of ArticleBean items from the classroom package, so these
 * rows share that type's fields.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.util.List;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;

public class MaMiMoreArticleBean {

    private int status;
    private List<ArticleBean> data;

    public int getStatus() {
        return status;
    }

    public List<ArticleBean> getData() {
        return data;
    }
}
