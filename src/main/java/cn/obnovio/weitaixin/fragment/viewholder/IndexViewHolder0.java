/*
 * Shows a section heading row in the index list and turns its "more" icon into a navigation entry.
 * The constructor inflates item_index_title and binds title, showMore and rlTitle through
 * ButterKnife. setData then fills them from the IndexPageBean's title bean and installs a click
 * listener. The listener compares the title text against four fixed strings to choose a
 * destination, checking login through SPUtil first for three of them. For any other title it posts
 * a TitleEventBean on the default EventBus so a subscriber can react.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.event.TitleEventBean;
import cn.obnovio.weitaixin.ui.classroom.bean.IndexPageBean;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.QuesActivity;
import cn.obnovio.weitaixin.ui.mine.activity.ArticleMamiMoreActivity;
import cn.obnovio.weitaixin.ui.mine.activity.ArticleXinMaBDMoreActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

//标题index holder
public class IndexViewHolder0 extends BaseViewHolder<IndexPageBean> {
    /**
     * Context used to start activities, for the SPUtil login checks and for analytics events; it
     * is passed in separately from parent.
     */
    private Context mContext;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.show_more)
    ImageView showMore;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;

    public IndexViewHolder0(Context mContext, ViewGroup parent) {
        super(parent, R.layout.item_index_title);
        // Fills the @Bind fields from itemView; setData relies on them being non-null.
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }


    @Override
    public void setData(final IndexPageBean data, int position) {
        // A null bean returns early and leaves the row showing whatever an earlier bind set,
        // including the earlier click listener.
        if (data == null) {
            return;
        }

        // getTitleBean() is dereferenced without a check, so every bean reaching this holder must
        // carry a title bean.
        title.setText(data.getTitleBean().getTitle());

        // Type 0 selects corner_white_top_10 and any other type selects corner_white; for example,
        // type 2 gets corner_white.
        if (data.getTitleBean().getType() == 0) {
            rlTitle.setBackgroundResource(R.drawable.corner_white_top_10);
        } else {
            rlTitle.setBackgroundResource(R.drawable.corner_white);
        }

        // A new listener is set on each bind and replaces the one from the row's previous data;
        // the title is read from the captured bean when the click happens.
        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matching is exact string equality on the title, so a title that differs in any
                // character falls through to the EventBus branch. This title and the next open the
                // same activity and differ only in the analytics events sent.
                if ("孕期要点".equals(data.getTitleBean().getTitle())) { //孕期要点 跳转到新妈必读
                    if (SPUtil.isLogin(mContext)) {
                        MobclickAgent.onEvent(mContext, "YuQi_Yaodian_ReadMoreArticle");
                        StatService.onEvent(mContext, "孕期要点", "孕期要点", 1);
                        Intent intent = new Intent(mContext, ArticleXinMaBDMoreActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        unloginRemide();
                    }
                } else if ("新妈必读".equals(data.getTitleBean().getTitle())) {
                    if (SPUtil.isLogin(mContext)) {
                        MobclickAgent.onEvent(mContext, "YuEr_XinMA_ReadMoreArticle");
                        StatService.onEvent(mContext, "新妈必读", "新妈必读", 1);
                        Intent intent = new Intent(mContext, ArticleXinMaBDMoreActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        unloginRemide();
                    }
                } else if ("优质问答".equals(data.getTitleBean().getTitle())) {
                    // The event is recorded before the device check, so it is counted even when
                    // WTXUtils.isHuaWei() returns true and no screen opens.
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00001");
                    if (!WTXUtils.isHuaWei()) {
                        Intent intent = new Intent(mContext, QuesActivity.class);
                        mContext.startActivity(intent);
                    }
                } else if ("每日精选".equals(data.getTitleBean().getTitle())) {
                    if (SPUtil.isLogin(mContext)) {
                        StatService.onEvent(mContext, "今日必读--更多精选内容", "今日必读--更多精选内容", 1);
                        MobclickAgent.onEvent(mContext, "YuErToday_ReadArticle");
                        Intent intent = new Intent(mContext, ArticleMamiMoreActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        unloginRemide();
                    }
                } else {
                    // Fallback for any other title, which hands the title string to EventBus
                    // subscribers.
                    EventBus.getDefault().post(new TitleEventBean(data.getTitleBean().getTitle()));
                }
            }

        });

    }

    /**
     * Sends a logged-out user to LoginActivity; nothing here resumes the tapped navigation after
     * login.
     */
    private void unloginRemide() {
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }
}
