/*
 * Fills one comment row of a circle thread: avatar, name, the yz text, message, a "view all
 * replies" link and up to two nested replies taken from getTwo. The row's views come from
 * item_quanzi_pinlun through ButterKnife.bind in the constructor, so setData may only run after
 * construction. Each setData call rewrites texts and visibilities from one QuanZiCommentBean and
 * installs a click listener that opens QuanZiPinLunReplyDetailsActivity with that bean's fields.
 * Nested replies that carry getIs_lz_f are rendered as a SpannableString through applyGreenSpan,
 * which colours part of the text with R.color.monitor_green.
 */
package cn.obnovio.weitaixin.ui.mine.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiPinLunReplyDetailsActivity;
import cn.obnovio.weitaixin.ui.mine.bean.QuanZiCommentBean;
import cn.obnovio.weitaixin.ui.mine.bean.QuanziPinLunBean;
import cn.obnovio.weitaixin.widget.RoundImageView;

import java.util.ArrayList;

/**
 * Description : 查看评论viewholder
 */
class PinLunViewHolder extends BaseViewHolder<QuanZiCommentBean>  {



    @Bind(R.id.iv_icon)
    RoundImageView ivIcon;
    @Bind(R.id.yunqi_layout)
     RelativeLayout yunqiLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_louzhu_tag)
    ImageView ivLouzhuTag;
    @Bind(R.id.rl_shafa_tag)
     RelativeLayout rlShafaTag;
    @Bind(R.id.rl_fillview)
     RelativeLayout rlFillview;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tv_pinglun1)
    TextView tvPinglun1;
    @Bind(R.id.tv_pinglun2)
    TextView tvPinglun2;
    @Bind(R.id.tv_chakan_morereply)
    TextView tvChakanMorereply;
    @Bind(R.id.ll_two_pinlunqu)
     LinearLayout llTwoPinlunqu;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_pldz)
     ImageView ivPldz;
    @Bind(R.id.iv_plmenu)
     ImageView ivPlmenu;
    @Bind(R.id.linearLayout)
     RelativeLayout linearLayout;
    @Bind(R.id.tv_yz)
    TextView tvYz;

    /**
     * Used for image loading, colour lookup and starting the details activity. It is assigned
     * after ButterKnife.bind, so nothing earlier in the constructor can use it.
     */
    private Context mContext;

    PinLunViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_quanzi_pinlun);
        ButterKnife.bind(this, itemView);
        this.mContext=context;
    }

    @Override
    public void setData(final QuanZiCommentBean data, int position) {
        // The super call runs before the null check, so the base class receives the data and
        // position even when the row is left unfilled.
        super.setData(data, position);

        // On null data every view keeps whatever the previous bind left in it.
        if (data==null)
            return;
        WtxImageLoader.getInstance().displayImage(mContext, data.getAvatar_file(), ivIcon, R.mipmap.home_head_icon);
        // A null name, yz or message each becomes an empty string, so a recycled row never keeps
        // the previous bean's text in these three views.
        if (data.getUsername()!=null)
            tvTitle.setText(data.getUsername());
        else
            tvTitle.setText("");
        //孕周
        if (data.getYz()!=null)
            tvYz.setText(data.getYz());
        else
            tvYz.setText("");
        if (data.getMessage()!=null)
            content.setText(data.getMessage());
        else
            content.setText("");
        //查看更多回复
        if (Integer.parseInt(data.getIs_favorite())>2){
            tvChakanMorereply.setVisibility(View.VISIBLE);
            tvChakanMorereply.setText("查看全部"+data.getIs_favorite()+"条回复"+" >");
        }else {
            tvChakanMorereply.setVisibility(View.GONE);
        }
        // The list from getTwo is cast to ArrayList, and only its first two entries are ever
        // shown.
        final ArrayList<QuanziPinLunBean.RsmBean.DataBean.TwoBean> two = (ArrayList<QuanziPinLunBean.RsmBean.DataBean.TwoBean>) data.getTwo();

        // With at least one entry, the first reply fills tvPinglun1 and tvPinglun2 is hidden. When
        // there is exactly one entry, the else branch of the size check below still hides
        // llTwoPinlunqu.
        if (two!=null&&!two.isEmpty()){
            tvPinglun1.setVisibility(View.VISIBLE);
            tvPinglun2.setVisibility(View.GONE);
            // A non-null getIs_lz_f picks the form user_name + content_p + 楼主 + content_pl with
            // the green span. Otherwise the text is user_name + content with no span.
            if (two.get(0).getIs_lz_f()!=null){
                try {
                    String oneStr=two.get(0).getUser_name() + two.get(0).getContent_p() + "楼主" + two.get(0).getContent_pl();
                    SpannableString s=new SpannableString(oneStr);
                    // The green span runs from the first 楼 to the first ':', and is applied only when a
                    // ':' follows its first 楼. For example, "Li回复楼主:hi" colours indexes 4 to 6, the
                    // word 楼主. Only Resources.NotFoundException is caught.
                    applyGreenSpan(s, oneStr);
                    tvPinglun1.setText(s);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }else {
                tvPinglun1.setText(two.get(0).getUser_name() + two.get(0).getContent());
            }

        }


        // With two or more entries, both reply views and their container are shown. Entry 0 is
        // formatted again exactly as above, and entry 1 fills tvPinglun2 the same way.
        if (two!=null&&two.size()>1){
            tvPinglun1.setVisibility(View.VISIBLE);
            tvPinglun2.setVisibility(View.VISIBLE);
            llTwoPinlunqu.setVisibility(View.VISIBLE);
            if (two.get(0).getIs_lz_f()!=null){
                try {
                    String oneStr=two.get(0).getUser_name() + two.get(0).getContent_p() + "楼主" + two.get(0).getContent_pl();
                    SpannableString s=new SpannableString(oneStr);
                    applyGreenSpan(s, oneStr);
                    tvPinglun1.setText(s);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }else {
                tvPinglun1.setText(two.get(0).getUser_name() + two.get(0).getContent());
            }

            if (two.get(1).getIs_lz_f()!=null){
                try {
                    String twoStr=two.get(1).getUser_name() + two.get(1).getContent_p() + "楼主" + two.get(1).getContent_pl();
                    SpannableString s=new SpannableString(twoStr);
                    applyGreenSpan(s, twoStr);
                    tvPinglun2.setText(s);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }else {
                tvPinglun2.setText(two.get(1).getUser_name() + two.get(1).getContent());
            }
        }else {
            // A null, empty or single-entry list hides the whole reply area.
            llTwoPinlunqu.setVisibility(View.GONE);
        }
        //点击评论区
        llTwoPinlunqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The eight extras carry the bean's fields under the keys shown. getTime travels
                // as addtime, getMessage as content and getAvatar_file as touxiang.
                Intent intent=new Intent(mContext,QuanZiPinLunReplyDetailsActivity.class);
                intent.putExtra("id",data.getGroupid());
                intent.putExtra("uid",data.getUid());
                intent.putExtra("username",data.getUsername());
                intent.putExtra("threadid",data.getThreadid());
                intent.putExtra("addtime",data.getTime());
                intent.putExtra("content",data.getMessage());
                intent.putExtra("touxiang",data.getAvatar_file());
                intent.putExtra("isdelete",data.getIs_delete());

                mContext.startActivity(intent);
            }
        });
    }

    /**
     * indexOf returns -1 when a character is missing, so the start >= 0 check skips strings
     * without 楼. The end > start check skips strings whose first ':' is absent or comes before the
     * first 楼.
     */
    private void applyGreenSpan(SpannableString s, String str) {
        int start = str.indexOf("楼");
        int end = str.indexOf(":");
        if (start >= 0 && end > start) {
            // getColor can throw Resources.NotFoundException, which is why each caller wraps this
            // call in a try block catching exactly that. SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour
            // from spreading to text inserted at either edge of the range.
            s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.monitor_green)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
