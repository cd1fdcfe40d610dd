/*
 * Shows a thread's comments as a list, one row per QuanZiCommentBean, all of the single data view
 * type. Each MyTieZiPLViewHolder.setData fills a row: avatar, name, tags, a floor label worked out
 * from the bean's types value and the saved isShowAD setting, the message with bracketed emoji
 * keys drawn as 60×60 images, and up to two nested replies built by showEmoj and then recoloured
 * by highlightLz. Taps either start activities straight from the row (profile, reply details) or
 * go to the three listeners the host sets with setTwoZJReplyListener, setTwoReplyListener and
 * setPLdianZanLister. Those listeners must be set before rows are tapped.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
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
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.constant.Constant;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiPinLunReplyDetailsActivity;
import cn.obnovio.weitaixin.ui.mine.bean.QuanZiCommentBean;
import cn.obnovio.weitaixin.ui.mine.bean.QuanziPinLunBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;

import com.umeng.analytics.MobclickAgent;

import java.security.InvalidParameterException;
import java.util.ArrayList;

public class TieZiPinLunAdapter extends RecyclerArrayAdapter<QuanZiCommentBean> {
    /**
     * The context and the listeners belong to this adapter instance.
     */
    private Context mContext;
    /**
     * View type of a comment row; it is the only value getViewType returns, so it is the only case
     * OnCreateViewHolder builds.
     */
    final static int TYPE_DATA = 0;
    final static int TYPE_AD_MY = 2;
    /**
     * Set by the host and called from row clicks: tworeplylistener from the menu icon,
     * pldianzanlister from the like area, twozjreplylistener from the message body.
     */
    private twoReplyListener tworeplylistener;
    /**
     * Static, so one value is shared by every adapter instance and rewritten on each bind; setData
     * reads it only within the same call that writes it.
     */
    private static int loucengNum;
    private PLdianZanLister pldianzanlister;
    private TwoZJReplyListener twozjreplylistener;

    public TieZiPinLunAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return getAllData().size();
    }

    /**
     * Every position maps to TYPE_DATA, whatever the item holds.
     */
    @Override
    public int getViewType(int position) {
            return TYPE_DATA;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DATA:
                return new MyTieZiPLViewHolder(mContext, parent);
            default:
                // Any other view type is rejected, and getViewType never produces one.
                throw new InvalidParameterException();
        }
    }

    class MyTieZiPLViewHolder extends BaseViewHolder<QuanZiCommentBean> {

        @Bind(R.id.iv_icon)
        CircleImageView ivIcon;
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

        @Bind(R.id.tv_votes)
        TextView tvVotes;
        @Bind(R.id.tv_louceng)
        TextView tvLouceng;
        @Bind(R.id.ll_pinldianz)
        LinearLayout llPinldianz;
        @Bind(R.id.iv_jinyangtag)
        ImageView ivJinyangtag;

        private Context mContext;

        /**
         * ButterKnife.bind has to run after super has inflated itemView, because the fields are
         * looked up inside it.
         */
        public MyTieZiPLViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_quanzi_pinlun);
            ButterKnife.bind(this, itemView);
            this.mContext = context;
        }

        /**
         * Rebinds a recycled row for one comment; a null bean leaves every view as the previous
         * item left it.
         */
        @Override
        public void setData(final QuanZiCommentBean data, final int position) {
            if (data != null) {
                WtxImageLoader.getInstance().displayImage(mContext, data.getAvatar_file(), ivIcon, R.mipmap.home_head_icon);
                //个人资料
                ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The analytics event is recorded before the own-user check, so taps on
                        // one's own avatar are counted too.
                        MobclickAgent.onEvent(mContext,"cwkj_yhapp_00054");
                        // The uid is turned into a string to compare with the saved user id;
                        // tapping your own avatar opens nothing.
                        if (("" + data.getUid()).equals(SPUtil.getUserId(mContext))){
                            return;
                        }
                        Intent intent = new Intent(mContext,PersonActivity.class);
                        intent.putExtra("user_id",""+data.getUid());
                        mContext. startActivity(intent);

                    }
                });
                // A null name, yz, time or votes leaves that view's old text from the previous
                // item in a recycled row.
                if (data.getUsername() !=null){
                    tvTitle.setText(data.getUsername());
                }
                // Only the exact string "1" shows a tag, here and for is_talk below; null or any
                // other value hides it.
                if ("1".equals(data.getIs_lz())){
                    ivLouzhuTag.setVisibility(View.VISIBLE);
                }else {
                    ivLouzhuTag.setVisibility(View.GONE);
                }
                if ("1".equals(data.getIs_talk())){
                    ivJinyangtag.setVisibility(View.VISIBLE);
                }else {
                    ivJinyangtag.setVisibility(View.GONE);
                }

                // A saved isShowAD of "1" or "2" picks the numbering that allows for an inserted
                // ad row; a missing setting defaults to "0" and takes the plain branch.
                if ("1".equals(SPUtils.getString(mContext, "isShowAD", "0"))||"2".equals(SPUtils.getString(mContext, "isShowAD", "0"))){
                    if (!TextUtils.isEmpty(data.getTypes())){
                        // types must be a decimal integer string, or parseInt throws. Floors count
                        // down from it, so with types 10, position 0 gives 10 and position 9 gives
                        // 1.
                        loucengNum = Integer.parseInt(data.getTypes())-position;
                        // With ads, any position above 0 gives a value below types. 0 is labelled
                        // 沙发, 1 is labelled 板凳, and the rest add one, so types 10 at position 3
                        // gives 7 and shows "8楼".
                        if (loucengNum < Integer.parseInt(data.getTypes())){
                            if (loucengNum==0){
                                tvLouceng.setText("沙发");
                            }else if(1 == loucengNum){
                                tvLouceng.setText("板凳");
                            }else {
                                // loucengNum+1 is summed before the string is appended, giving a
                                // number such as 8 rather than "71".
                                tvLouceng.setText(loucengNum+1 + "楼");//因为有跳广告，楼层数都会相差一个
                            }

                        }else if (Integer.parseInt(data.getTypes()) == loucengNum){
                            if (1 == loucengNum){
                                tvLouceng.setText("沙发");
                            }else if (2 == loucengNum){
                                tvLouceng.setText("板凳");
                            }else {
                                tvLouceng.setText(loucengNum + "楼");
                            }
                        }
                        tvLouceng.setVisibility(View.VISIBLE);
                    }else {
                        // INVISIBLE rather than GONE keeps the label's space in the row layout.
                        tvLouceng.setVisibility(View.INVISIBLE);
                    }

                }else {
                    if (!TextUtils.isEmpty(data.getTypes())){
                        // Without ads the value is used as it is: types 10 at position 9 gives 1
                        // (沙发), at position 8 gives 2 (板凳), and at position 0 gives "10楼".
                        loucengNum = Integer.parseInt(data.getTypes())-position;
                        if (1 == loucengNum){
                            tvLouceng.setText("沙发");
                        }else if (2 == loucengNum){
                            tvLouceng.setText("板凳");
                        }else {
                            tvLouceng.setText(loucengNum + "楼");
                        }

                        tvLouceng.setVisibility(View.VISIBLE);
                    }else {
                        tvLouceng.setVisibility(View.INVISIBLE);
                    }
                }
                if (data.getYz() !=null){
                    tvYz.setText(data.getYz());
                }
                // Cleared first because the emoji path builds the text with append. A null message
                // leaves the text empty, with whatever visibility the recycled view had.
                content.setText("");
                // 把消息里的[表情]关键字替换成对应的表情图片
                if (data.getMessage() !=null){
                    // This needs a [ and a ] anywhere, not a matched pair. The message is then cut
                    // at every bracket, so "hi[smile]ok" becomes hi, smile and ok.
                    if (data.getMessage().contains("[")&&data.getMessage().contains("]")){
                        content.setVisibility(View.VISIBLE);
                        ArrayList<String> appList = new ArrayList<>();
                        String[] appStr = data.getMessage().split("\\[");
                        for (int i = 0; i < appStr.length; i++) {
                            String[] appStr1 = appStr[i].split("\\]");
                            for (int j = 0; j < appStr1.length; j++) {
                                appList.add(appStr1[j]);
                            }
                        }
                        // Pieces that are keys of eMojiKeyMap become images. All other pieces are
                        // appended as text with their brackets dropped, so "a[b]c" with b not a
                        // key shows abc.
                        for (String array:appList) {
                            if (Constant.eMojiKeyMap.containsKey(array)) {
                                // The map value is looked up as a mipmap name in this package; it
                                // must name an existing image, since the bitmap's size is read
                                // next.
                                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                                        getResource(mContext, Constant.eMojiKeyMap.get(array)));
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                int resWidth = 60;
                                int resHeight = 60;
                                // 设置想要的大小
                                int newWidth = resWidth;
                                int newHeight = resHeight;
                                // 计算缩放比例
                                float scaleWidth = ((float) newWidth) / width;
                                float scaleHeight = ((float) newHeight) / height;
                                // 取得想要缩放的matrix参数
                                Matrix matrix = new Matrix();
                                matrix.postScale(scaleWidth, scaleHeight);
                                // 得到新的图片
                                Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                                SpannableString spannableString = new SpannableString(array);
                                // The image span covers the key's own characters, so the image is
                                // drawn in place of that text.
                                ImageSpan imageSpan = new ImageSpan(mContext, newbm);
                                spannableString.setSpan(imageSpan, 0, array.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                content.append(spannableString);
                            } else {
                                content.append(array);
                            }
                        }
                    }else {
                        if (!TextUtils.isEmpty(data.getMessage())){
                            content.setVisibility(View.VISIBLE);
                            content.setText(data.getMessage());
                        }else {
                            content.setVisibility(View.GONE);
                        }
                    }
                }
                // is_favorite is read as the total reply count. Above 2 the link shows, e.g.
                // "查看全部5条回复 >"; null leaves the link in its previous state.
                if (data.getIs_favorite()!=null){
                    if (Integer.parseInt(data.getIs_favorite())>2){
                        tvChakanMorereply.setVisibility(View.VISIBLE);
                        tvChakanMorereply.setText("查看全部"+data.getIs_favorite()+"条回复"+" >");
                    }else {
                        tvChakanMorereply.setVisibility(View.GONE);
                    }
                }

                if (data.getTime()!=null){
                    tvTime.setText(data.getTime());
                }

                if (data.getVotes()!=null){
                    tvVotes.setText(data.getVotes());
                }
                // is_votepinl 1 means the current user liked this comment, which picks the filled
                // icon.
                if (1==data.getIs_votepinl()){
                    ivPldz.setImageResource(R.mipmap.dianzan_pged);
                }else {
                    ivPldz.setImageResource(R.mipmap.dianzan_pg);
                }

                // The cast expects getTwo to return an ArrayList; only its first two replies are
                // shown, in tvPinglun1 and tvPinglun2.
                ArrayList<QuanziPinLunBean.RsmBean.DataBean.TwoBean> two = (ArrayList<QuanziPinLunBean.RsmBean.DataBean.TwoBean>) data.getTwo();
                if (two != null && two.size() > 0){
                    llTwoPinlunqu.setVisibility(View.VISIBLE);
                    if (two.size()>1){
                        tvPinglun1.setVisibility(View.VISIBLE);
                        tvPinglun2.setVisibility(View.VISIBLE);

                        // Each reply line reads name + 楼主 + content when is_lz is "1", name +
                        // content_p + 楼主 + content_pl when only is_lz_f is "1", and name + content
                        // otherwise.
                        if ("1".equals(two.get(0).getIs_lz())){
                            if ("1".equals(two.get(0).getIs_lz_f())){
                                String reply = two.get(0).getUser_name() + "楼主"+two.get(0).getContent();

                                SpannableString spannableString = new SpannableString(reply);
                                int start = reply.indexOf("楼主");//获取该字符串第一次出现处的下标。
                                if (start != -1){
                                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.monitor_green)), start, start +2, 33);
                                }
                                // Only the plain text reaches showEmoj, which then replaces
                                // bracketed emoji keys with images; highlightLz below colours
                                // 楼主 again.
                                showEmoj(tvPinglun1,spannableString.toString());
                            }else {
                                String reply = two.get(0).getUser_name()+"楼主"+two.get(0).getContent();
                                SpannableString spannableString = new SpannableString(reply);
                                int start = reply.indexOf("楼主");//获取该字符串第一次出现处的下标。
                                if (start != -1){
                                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.monitor_green)), start, start +2, 33);
                                }
                                showEmoj(tvPinglun1,spannableString.toString());
                            }
                        }else {
                            if ("1".equals(two.get(0).getIs_lz_f())){
                                String reply = two.get(0).getUser_name()+two.get(0).getContent_p() +"楼主"+two.get(0).getContent_pl();
                                SpannableString spannableString = new SpannableString(reply);
                                int start = reply.indexOf("楼主");//获取该字符串第一次出现处的下标。
                                if (start != -1){
                                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.monitor_green)), start, start +2, 33);
                                }
                                showEmoj(tvPinglun1,spannableString.toString());
                            }else {
                                showEmoj(tvPinglun1,two.get(0).getUser_name()+two.get(0).getContent());
                            }
                        }

                        if ("1".equals(two.get(1).getIs_lz())){
                            if ("1".equals(two.get(1).getIs_lz_f())){
                                String reply = two.get(1).getUser_name() + "楼主"+two.get(1).getContent();

                                SpannableString spannableString = new SpannableString(reply);
                                int start = reply.indexOf("楼主");//获取该字符串第一次出现处的下标。
                                if (start != -1){
                                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.monitor_green)), start, start +2, 33);
                                }
                                showEmoj(tvPinglun2,spannableString.toString());
                            }else {
                                String reply = two.get(1).getUser_name()+"楼主"+two.get(1).getContent();
                                SpannableString spannableString = new SpannableString(reply);
                                int start = reply.indexOf("楼主");//获取该字符串第一次出现处的下标。
                                if (start != -1){
                                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.monitor_green)), start, start +2, 33);
                                }
                                showEmoj(tvPinglun2,spannableString.toString());
                            }
                        }else {
                            if ("1".equals(two.get(1).getIs_lz_f())){
                                String reply = two.get(1).getUser_name()+two.get(1).getContent_p() +"楼主"+two.get(1).getContent_pl();
                                SpannableString spannableString = new SpannableString(reply);
                                int start = reply.indexOf("楼主");//获取该字符串第一次出现处的下标。
                                if (start != -1){
                                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.monitor_green)), start, start +2, 33);
                                }
                                showEmoj(tvPinglun2,spannableString.toString());
                            }else {
                                showEmoj(tvPinglun2,two.get(1).getUser_name()+two.get(1).getContent());
                            }
                        }
                    }else {
                        // With exactly one reply the second line is hidden, and the first is built
                        // by the same rules as above.
                        tvPinglun1.setVisibility(View.VISIBLE);
                        tvPinglun2.setVisibility(View.GONE);
                        if ("1".equals(two.get(0).getIs_lz())){
                            if ("1".equals(two.get(0).getIs_lz_f())){
                                String reply = two.get(0).getUser_name() + "楼主"+two.get(0).getContent();

                                SpannableString spannableString = new SpannableString(reply);
                                int start = reply.indexOf("楼主");//获取该字符串第一次出现处的下标。
                                if (start != -1){
                                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.monitor_green)), start, start +2, 33);
                                }
                                showEmoj(tvPinglun1,spannableString.toString());
                            }else {
                                String reply = two.get(0).getUser_name()+"楼主"+two.get(0).getContent();
                                SpannableString spannableString = new SpannableString(reply);
                                int start = reply.indexOf("楼主");//获取该字符串第一次出现处的下标。
                                if (start != -1){
                                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.monitor_green)), start, start +2, 33);
                                }
                                showEmoj(tvPinglun1,spannableString.toString());
                            }
                        }else {
                            if ("1".equals(two.get(0).getIs_lz_f())){
                                String reply = two.get(0).getUser_name()+two.get(0).getContent_p() +"楼主"+two.get(0).getContent_pl();
                                SpannableString spannableString = new SpannableString(reply);
                                int start = reply.indexOf("楼主");//获取该字符串第一次出现处的下标。
                                if (start != -1){
                                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.monitor_green)), start, start +2, 33);
                                }
                                showEmoj(tvPinglun1,spannableString.toString());
                            }else {
                                showEmoj(tvPinglun1,two.get(0).getUser_name()+two.get(0).getContent());
                            }
                        }
                    }
                    // This must follow showEmoj, because highlightLz restyles whatever text the
                    // line holds at that moment, emoji images included; the second line is only
                    // touched when a second reply exists.
                    highlightLz(tvPinglun1, two.get(0));
                    if (two.size()>1){
                        highlightLz(tvPinglun2, two.get(1));
                    }
                }else {
                    llTwoPinlunqu.setVisibility(View.GONE);
                }

                // Tapping the message body reports to twozjreplylistener, which has to be set
                // because it is called without a null check; position is the value captured at
                // bind time.
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        twozjreplylistener.onClick(v,data.getGroupid(),data.getUid(),data.getUsername(),data.getIs_delete(),data.getThreadid(),position);
                    }
                });

                // The menu icon passes the same fields plus is_talk to tworeplylistener, which
                // also has to be set before any tap.
                ivPlmenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tworeplylistener.onClick(v,data.getGroupid(),data.getUid(),data.getUsername(),data.getIs_delete(),data.getThreadid(),data.getIs_talk(),position);
                    }
                });

                llPinldianz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the like locally: a liked comment with votes "5" becomes unliked
                        // with "4", then the listener gets flag 0, or 1 after a like, with the
                        // groupid. The bean is changed too, so a later rebind shows the new state;
                        // votes must be an integer string.
                        if (1 == data.getIs_votepinl()){
                            data.setIs_votepinl(0);
                            tvVotes.setText(""+(Integer.parseInt(data.getVotes())-1));
                            data.setVotes(""+(Integer.parseInt(data.getVotes())-1));
                            ivPldz.setImageResource(R.mipmap.dianzan_pg);
                            pldianzanlister.onClick(0,data.getGroupid());
                        }else {
                            data.setIs_votepinl(1);
                            tvVotes.setText(""+(Integer.parseInt(data.getVotes())+1));
                            data.setVotes(""+(Integer.parseInt(data.getVotes())+1));
                            ivPldz.setImageResource(R.mipmap.dianzan_pged);
                            pldianzanlister.onClick(1,data.getGroupid());
                        }
                    }
                });

                llTwoPinlunqu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the reply details with the comment's fields. The floor label, as
                        // shown in tvLouceng, and the isShowAD setting are added only when types
                        // was set.
                        Intent intent = new Intent(mContext,QuanZiPinLunReplyDetailsActivity.class);
                        intent.putExtra("id",data.getGroupid());
                        intent.putExtra("uid",data.getUid());
                        intent.putExtra("username",data.getUsername());
                        intent.putExtra("threadid",data.getThreadid());
                        intent.putExtra("addtime",data.getTime());
                        intent.putExtra("content",data.getMessage());
                        intent.putExtra("touxiang",data.getAvatar_file());
                        intent.putExtra("isdelete",data.getIs_delete());
                        intent.putExtra("islz",data.getIs_lz());
                        intent.putExtra("isyz",data.getYz());
                        if (!TextUtils.isEmpty(data.getTypes())){
                            intent.putExtra("loucengnum",tvLouceng.getText().toString().trim());
                            intent.putExtra("isHasAD", SPUtils.getString(mContext, "isShowAD", "0"));
                        }
                        intent.putExtra("forbit",data.getForbid());//禁言值
                        intent.putExtra("is_add",data.getIs_add());
                        intent.putExtra("group_ids",data.getPageview());
                        mContext. startActivity(intent);
                    }
                });
            }

        }

    }

    public void setTwoZJReplyListener(TwoZJReplyListener listener){
        this.twozjreplylistener = listener;
    }

    /**
     * The values come from the tapped comment's bean, and position is the adapter position
     * captured when the row was bound.
     */
    public interface TwoZJReplyListener {
        void onClick(View view,String groupid,String uid,String username,String isdelete,String threadid,int position);
    }

    public void setTwoReplyListener(twoReplyListener listener){
        this.tworeplylistener = listener;
    }

    public interface twoReplyListener {
        void onClick(View view,String groupid,String uid,String username,String isdelete,String threadid,String isjinyan,int position);
    }

    public void setPLdianZanLister(PLdianZanLister listener){
        this.pldianzanlister = listener;
    }

    /**
     * falg is 1 after a like and 0 after an unlike; id is the comment's groupid.
     */
    public interface PLdianZanLister {
        void onClick(int falg,String id);
    }


    /**
     * Resolves a mipmap by name in the app's own package; Resources.getIdentifier returns 0 when
     * no such name exists.
     */
    public static int getResource(Context context, String imageName) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier(imageName, "mipmap", context.getPackageName());
        return resId;
    }

    /**
     * Uses the same bracket tokenising and 60×60 scaling as the comment body, but for reply lines.
     */
    private void showEmoj(TextView tv,String info){
        // Cleared first since the emoji path appends; text without both brackets is set whole, and
        // empty text leaves the line blank.
        tv.setText("");
        if (info.contains("[")&&info.contains("]")){
            ArrayList<String> appList = new ArrayList<>();
            String[] appStr = info.split("\\[");
            for (int i = 0; i < appStr.length; i++) {
                String[] appStr1 = appStr[i].split("\\]");
                for (int j = 0; j < appStr1.length; j++) {
                    appList.add(appStr1[j]);
                }
            }
            for (String array:appList) {
                if (Constant.eMojiKeyMap.containsKey(array)) {
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                            getResource(mContext, Constant.eMojiKeyMap.get(array)));
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int resWidth = 60;
                    int resHeight = 60;
                    // 设置想要的大小
                    int newWidth = resWidth;
                    int newHeight = resHeight;
                    // 计算缩放比例
                    float scaleWidth = ((float) newWidth) / width;
                    float scaleHeight = ((float) newHeight) / height;
                    // 取得想要缩放的matrix参数
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleHeight);
                    // 得到新的图片
                    Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                    SpannableString spannableString = new SpannableString(array);
                    ImageSpan imageSpan = new ImageSpan(mContext, newbm);
                    spannableString.setSpan(imageSpan, 0, array.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv.append(spannableString);
                } else {
                    tv.append(array);
                }
            }
        }else {
            if (!TextUtils.isEmpty(info)){
                tv.setText(info);
            }
        }
    }

    /**
     * Colours the first 楼主 of a reply line green, as the line is shown when is_lz or is_lz_f is
     * "1".
     */
    private void highlightLz(TextView tv, QuanziPinLunBean.RsmBean.DataBean.TwoBean bean){
        // Copies the line's current text with its spans, so emoji images stay, then colours the
        // two characters of the first 楼主: "Tom楼主hi" gets green on indices 3 to 5. The first
        // occurrence is coloured even when it is part of the user name.
        if ("1".equals(bean.getIs_lz()) || "1".equals(bean.getIs_lz_f())){
            SpannableString spannableString = new SpannableString(tv.getText());
            int start = spannableString.toString().indexOf("楼主");
            if (start != -1){
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.monitor_green)), start, start +2, 33);
                tv.setText(spannableString);
            }
        }
    }
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1009 is handled: its payload is turned into text and passed to
            // ParserNetsData.parser with the adapter's context, and any exception is printed, not
            // rethrown.
            if (msg.what == 1009) {
                try {
                    String json = msg.obj + "";
                    String parser = ParserNetsData.parser(mContext, json);
                    if (TextUtils.isEmpty(parser)) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
