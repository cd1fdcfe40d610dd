/*
 * Builds the header row of a chat list from one question's details. As a
 * RecyclerArrayAdapter.ItemView, onCreateView inflates item_aurigo_chat_header and keeps it.
 * onBindView then looks up the child views, and setData fills them from an
 * AurigoChatBean.QuestionMessageBean, so setData needs a prior bind. Risk labels and picture URLs
 * both arrive as comma-separated strings. The labels go into a LineBreakLayout, and up to three
 * pictures go into image views; tapping one opens PicPopWindow at that picture's index.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.aurigo.model.AurigoChatBean;
import cn.obnovio.weitaixin.widget.LineBreakLayout;
import cn.obnovio.weitaixin.widget.PicPopWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatHeader extends FrameLayout implements RecyclerArrayAdapter.ItemView {
    /**
     * The inflated header, used later as the anchor view for the picture popup.
     */
    View headerView;
    public LinearLayout llImage;
    public TextView tvQuesName;
    public TextView tvQuesPrice;
    public TextView tvQuesStatus;
    public TextView tvQuesUser;
    public TextView tvQuesInfo;
    public ImageView imgOne;
    public ImageView imgTwo;
    public ImageView imgThree;
    public RelativeLayout rightQues;
    public LineBreakLayout lblRisk;
    /**
     * The context given to the constructor. It is used for inflating, string lookup and image
     * loading.
     */
    public Context mContext;

    public ChatHeader(@NonNull Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Passing this as root with attachToRoot false builds layout params for a FrameLayout
        // parent without adding the view here. The adapter places the returned view.
        this.headerView = LayoutInflater.from(mContext).inflate(R.layout.item_aurigo_chat_header, this, false);
        return headerView;
    }

    @Override
    public void onBindView(View headerView) {
        initView(headerView);
    }

    /**
     * Fills the public view fields by id. Until this has run, setData would find them null.
     */
    public void initView(View headerView){
        tvQuesName=headerView.findViewById(R.id.tv_ques_name);
        tvQuesPrice=headerView.findViewById(R.id.tv_ques_price);
        tvQuesStatus=headerView.findViewById(R.id.tv_ques_status);
        tvQuesUser=headerView.findViewById(R.id.tv_ques_user);
        tvQuesInfo=headerView.findViewById(R.id.tv_ques_info);
        imgOne=headerView.findViewById(R.id.img_one);
        imgTwo=headerView.findViewById(R.id.img_two);
        imgThree=headerView.findViewById(R.id.img_three);
        llImage=headerView.findViewById(R.id.ll_image);
        rightQues=headerView.findViewById(R.id.right_ques);
        lblRisk=headerView.findViewById(R.id.lbl_risk);
    }

    public void setData(AurigoChatBean.QuestionMessageBean bean) {
        Log.e("TAG", "setData: "+bean.getBabyLabel() );
        if (!TextUtils.isEmpty(bean.getBabyLabel())) {
            String str = bean.getBabyLabel();
            // Example: "a,b" gives two labels, drawn on aurigo_bg_risk with text colour #ff01cf97.
            List<String> list=Arrays.asList(str.split(","));
            lblRisk.setVisibility(View.VISIBLE);
            lblRisk.setLablesDrawable(list,R.drawable.aurigo_bg_risk,"#ff01cf97");
        } else {
            lblRisk.setVisibility(View.GONE);
        }
        tvQuesName.setText(bean.getQuestionType());
        // Example: with an original price of 30, the text is 原价, the RMB symbol, a tab, then 30.
        tvQuesPrice.setText("原价"+mContext.getString(R.string.symbol_rmb)+"\t"+bean.getOriginalPrice());
        tvQuesStatus.setText(bean.getQuestionStatus());
        tvQuesInfo.setText("病情描述："+bean.getDetail());
        tvQuesUser.setText("患者："+bean.getPatientName()+"\t\t\t"+bean.getBirthdays());
        if (!TextUtils.isEmpty(bean.getQuestionPicture())) {
            // String.split drops trailing empty strings, so a value made only of commas, such as
            // ",", gives length 0 and hides the image row. Counts of 1, 2 and 3 load that many
            // images; other counts load none.
            String[] split = bean.getQuestionPicture().split(",");
            // Filled in display order and captured by the click listeners below, so popup index 0,
            // 1 or 2 matches the tapped view.
            List<String> pictures = new ArrayList<>();
            if (split.length>0) {
                llImage.setVisibility(View.VISIBLE);
                if (split.length==3){
                    imgTwo.setVisibility(VISIBLE);
                    imgThree.setVisibility(VISIBLE);
                    WtxImageLoader.getInstance().displayImage(mContext, split[0], imgOne, R.mipmap.default_image);
                    WtxImageLoader.getInstance().displayImage(mContext, split[1], imgTwo, R.mipmap.default_image);
                    WtxImageLoader.getInstance().displayImage(mContext, split[2], imgThree, R.mipmap.default_image);
                    pictures.add(split[0]);
                    pictures.add(split[1]);
                    pictures.add(split[2]);
                }
                if (split.length==2){
                    imgTwo.setVisibility(VISIBLE);
                    WtxImageLoader.getInstance().displayImage(mContext, split[0], imgOne, R.mipmap.default_image);
                    WtxImageLoader.getInstance().displayImage(mContext, split[1], imgTwo, R.mipmap.default_image);
                    imgThree.setVisibility(GONE);
                    pictures.add(split[0]);
                    pictures.add(split[1]);
                }
                if (split.length==1){
                    WtxImageLoader.getInstance().displayImage(mContext, split[0], imgOne, R.mipmap.default_image);
                    imgTwo.setVisibility(GONE);
                    imgThree.setVisibility(GONE);
                    pictures.add(split[0]);
                }
                // Listeners are set whatever the count. The index passed to PicPopWindow is the
                // tapped view's position in pictures.
                imgOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PicPopWindow.getInstance().showPopWindow(mContext, headerView, pictures, 0, 0);
                    }
                });
                imgTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PicPopWindow.getInstance().showPopWindow(mContext, headerView, pictures, 1, 0);
                    }
                });
                imgThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PicPopWindow.getInstance().showPopWindow(mContext, headerView, pictures, 2, 0);
                    }
                });
            } else {//没有图片
                llImage.setVisibility(View.GONE);
            }
        } else {//没有图片
            llImage.setVisibility(View.GONE);
        }
    }

}
