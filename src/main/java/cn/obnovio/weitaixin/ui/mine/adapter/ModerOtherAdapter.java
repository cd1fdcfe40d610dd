/*
 * Shows a list of module entries as icon-and-title rows and decides what a tap does from the
 * entry's numeric id. The list given to the constructor is kept as the same reference and read
 * again on every bind and every click; getItemCount reports zero while it is null. Each row
 * inflates item_tools_mine, and its ViewHolder binds the icon and title views through ButterKnife
 * before onBindViewHolder fills them. A tap may record an analytics event, open a web page
 * activity, open the WeChat page, or send the user to login, depending on the id and the login
 * state.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.GetFromWXActivity;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.ActionWebActivity;
import cn.obnovio.weitaixin.ui.mine.bean.ModelDisplayBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ModerOtherAdapter extends RecyclerView.Adapter<ModerOtherAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Package-private and may be null; entries are read by position, so it must not shrink without
     * the adapter being told.
     */
    List<ModelDisplayBean.DataBean> list;

    public ModerOtherAdapter(Context mContext, List<ModelDisplayBean.DataBean> list) {
        this.mContext = mContext;
        // Built once from the constructor context and reused for every row.
        inflater = LayoutInflater.from(mContext);
        this.list=list;
    }


    @Override
    public ModerOtherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.item_tools_mine, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ModerOtherAdapter.ViewHolder holder, final int position) {
        if (list!=null){
            WtxImageLoader.getInstance().displayImage(mContext, list.get(position).getModelIcon(), holder.toolsIcon);
            holder.toolsTitle.setText(list.get(position).getModelName());
            // A new listener replaces the previous one on every bind; it reads the entry at the
            // position captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Id 12 records an event and opens ActionWebActivity with the entry url and
                    // wherefrom "1".
                    if (12==list.get(position).getId()) {
                        Intent intent=new Intent();
                        MobclickAgent.onEvent(mContext, "yuesao_index_click");
                        intent.setClass(mContext,ActionWebActivity.class);
                        intent.putExtra("wherefrom","1");
                        intent.putExtra("url", list.get(position).getUrl());
                        mContext.startActivity(intent);
                    } else if(13==list.get(position).getId()){

                        // Id 13 only records an analytics event; no screen is opened.
                        MobclickAgent.onEvent(mContext, "Jingdong_tegong_click");

                    } else if(14==list.get(position).getId()){
                        //未登陆的跳转
                        if (SPUtil.isLogin(mContext)) {
                            // The API object is created and registered with the same app id string
                            // before the install check; false turns off signature checking.
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", false);
                            api.registerApp("YOUR_WX_APP_ID");
                            //判断微信是否安装
                            if (api.isWXAppInstalled()) {
                                MobclickAgent.onEvent(mContext, "Super_Vip");
                                mContext.startActivity(new Intent(mContext,GetFromWXActivity.class));
                            } else {
                                ToastUtil.show(mContext, "请安装微信应用");
                            }
                        }else {
                            // For id 14, a user who is not logged in gets the login screen instead
                            // of the WeChat page.
                            mContext.startActivity(new Intent(mContext,LoginActivity.class));
                        }
                    } else if(17==list.get(position).getId()) {

                        // For id 17, share extras are added only when isShare is exactly 1; any
                        // other value opens the page without them.
                        Intent intent=new Intent();
                        intent.setClass(mContext, ADActivity.class);
                        intent.putExtra("web_view_url", list.get(position).getUrl());
                        if (list.get(position).getIsShare()==1){
                            intent.putExtra("web_show_share", true);
                            intent.putExtra("shareTitle", list.get(position).getShareTitle());
                            intent.putExtra("shareContent", list.get(position).getShareContent());
                            intent.putExtra("shareImageUrl", list.get(position).getShareImageUrl());
                            intent.putExtra("shareUrl", list.get(position).getShareUrl());
                        }
                        mContext.startActivity(intent);


                    } else {
                        // Any other id opens ADActivity with only the url, for example id 20 gives
                        // a plain web page with no share extras.
                        Intent intent = new Intent(mContext, ADActivity.class);
                        intent.putExtra("web_view_url", list.get(position).getUrl());
                        mContext.startActivity(intent);

                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * toolsIcon and toolsTitle stay null until ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tools_icon)
        ImageView toolsIcon;
        @Bind(R.id.tools_title)
        TextView toolsTitle;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            // Has to come after the itemView assignment, because it reads this.itemView.
            ButterKnife.bind(this, this.itemView);
        }
    }
}
