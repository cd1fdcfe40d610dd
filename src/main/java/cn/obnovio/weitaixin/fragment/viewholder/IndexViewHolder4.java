/*
 * Shows an ask-a-question row whose button either opens AskQuesActivity or sends the user to log
 * in. The constructor inflates item_ask_index and binds ask and rlParent. setData displays no bean
 * fields and only installs the click listener on ask, and only when the bean is non-null.
 */
package cn.obnovio.weitaixin.fragment.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.ui.classroom.bean.IndexPageBean;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.AskQuesActivity;
import cn.obnovio.weitaixin.utils.SPUtil;

import com.umeng.analytics.MobclickAgent;

//优质问答 holder
public class IndexViewHolder4 extends BaseViewHolder<IndexPageBean> {
    private Context mContext;
    @Bind(R.id.ask)
    TextView ask;
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;

    public IndexViewHolder4(Context mContext, ViewGroup parent) { //优质问答
        super(parent, R.layout.item_ask_index);
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }

    @Override
    public void setData(IndexPageBean bean, int position) {
        if (bean == null) {
            return;
        }

        ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is judged here by a non-empty stored user id from SPUtil, not by
                // SPUtil.isLogin as in IndexViewHolder0; both null and an empty id count as logged
                // out.
                if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                    // The analytics event fires only on the logged-in path.
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00005");
                    Intent intent = new Intent(mContext, AskQuesActivity.class);
                    mContext.startActivity(intent);
                } else {
                    //未登录到登录页
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
