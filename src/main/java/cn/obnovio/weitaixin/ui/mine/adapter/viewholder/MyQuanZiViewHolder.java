/*
 * Shows one entry in the user's circle list and handles taps on it. setData draws either a special
 * add entry or a real circle with its picture, name and an optional badge, then sets a click
 * listener on the whole row. Tapping the add entry opens the full circle list or the login screen;
 * tapping a circle opens its article list by group id.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.AllQZActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiArticleListActivity;
import cn.obnovio.weitaixin.ui.store.bean.MyQuanzBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;

import com.umeng.analytics.MobclickAgent;

/**
 * 我的
 */

public class MyQuanZiViewHolder extends BaseViewHolder<MyQuanzBean.RsmBean.DataBean> {


    /**
     * Context used both to load images and to start activities from the click listener.
     */
    private Context mContext;
    @Bind(R.id.quanzi_title)
    TextView quanziTitle;
    @Bind(R.id.quanzi_img)
    CircleImageView quanziImg;
    @Bind(R.id.quanzi_tag)
    ImageView quanziTag;

    public MyQuanZiViewHolder(Context mContext , ViewGroup parent) {
        super(parent, R.layout.item_quanzi_my);
        // Fills the @Bind fields from itemView; they are null before this call.
        ButterKnife.bind(this, itemView);
        this.mContext = mContext;
    }

    @Override
    public void setData(final MyQuanzBean.RsmBean.DataBean data, int position) {
        if (data!=null){
            // The add entry has no picture or name of its own, so fixed resources are used and the
            // badge is hidden.
            if (data.isAdd()){
                quanziImg.setImageResource(R.mipmap.add_pic);
                quanziTitle.setText("添加圈子");
                quanziTag.setVisibility(View.GONE);
            }else {
                WtxImageLoader.getInstance().displayImage(mContext,data.getPicurl(),quanziImg,R.mipmap.default_image);
                quanziTitle.setText(data.getName());
                // The default badge takes priority: a circle with is_default 1 and is_jd "1" shows
                // only the default icon. Calling "1".equals on the literal keeps a null is_jd from
                // throwing.
                if (data.getIs_default()==1){
                    quanziTag.setImageResource(R.mipmap.quanzi_moren_icon);
                    quanziTag.setVisibility(View.VISIBLE);
                }else if ("1".equals(data.getIs_jd())){
                    quanziTag.setImageResource(R.mipmap.quanzi_jiandang_icon);
                    quanziTag.setVisibility(View.VISIBLE);
                }else {
                    // The badge is hidden here because a reused row may still show the previous
                    // item's icon.
                    quanziTag.setVisibility(View.GONE);
                }
            }
        }

        // A new listener is set on every bind, so it captures this item's data rather than an
        // earlier item's.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data==null)
                    return;
                Intent intent = new Intent();
                if (data.isAdd()){//添加加圈子按钮
                    // Login state is read when the user taps, not when the row is bound, so
                    // someone who logs in later reaches the circle list without a rebind.
                    if(SPUtil.isLogin(mContext)){
                        intent.setClass(mContext,AllQZActivity.class);
                        mContext.startActivity(intent);
                    }else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }else {
                    // A circle with a null or empty group id does nothing on tap and logs no
                    // analytics event.
                    if (!TextUtils.isEmpty(data.getGroupid())) {
                        intent.setClass(mContext, QuanZiArticleListActivity.class);
                        intent.putExtra("group_id", data.getGroupid());
                        mContext.startActivity(intent);
                        //友盟事件统计
                        MobclickAgent.onEvent(mContext,"QuanZi_shouye_myaddqz_click");
                    }
                }
            }
        });
    }
}
