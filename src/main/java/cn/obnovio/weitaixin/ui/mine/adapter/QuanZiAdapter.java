/*
 * Shows circle topics in a RecyclerArrayAdapter list and picks one of three holders per item: an
 * ad, a group_type "1" item, or a regular topic. Settings from the constructors and setters are
 * copied into each holder when it is created. On the second row it can show a guide overlay, once
 * per install, when guideTag is set and the stored GUIDE_HEADER flag is still false.
 */
package cn.obnovio.weitaixin.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.QuanZiViewHolder;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.QzADViewHolder;
import cn.obnovio.weitaixin.ui.mine.adapter.viewholder.QzYingJiViewHolder;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.IComponent;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * gone and subjectClick are fixed by the constructor used; the two-argument one leaves both false.
 * intentFlag starts true.
 */
public class QuanZiAdapter extends RecyclerArrayAdapter<QuanZiBean.RsmBean.TopicCircleBean> {
    private Context mContext;
    private PhotoLister mLister;
    private boolean gone;
    private boolean intentFlag = true;
    private boolean subjectClick;
    private boolean guideTag;
    private String userId;


    public QuanZiAdapter(Context context, PhotoLister mLister) {
        super(context);
        mContext = context;
        this.mLister = mLister;
    }

    public QuanZiAdapter(Context context, PhotoLister mLister, boolean gone) {
        super(context);
        mContext = context;
        this.mLister = mLister;
        this.gone = gone;
    }

    public QuanZiAdapter(Context context, PhotoLister mLister, boolean gone, boolean subjectClick) {
        super(context);
        mContext = context;
        this.mLister = mLister;
        this.gone = gone;
        this.subjectClick = subjectClick;

    }


    public void setIntent(boolean intent) {
        // Read only in OnCreateViewHolder, so call it before rows are created. Holders that
        // already exist keep the old value.
        intentFlag = intent;
    }

    public void setGuideTag(boolean guideTag) {
        this.guideTag = guideTag;
    }

    public void setUserId(String userId) {
        // Passed only to QzYingJiViewHolder instances created after this call.
        this.userId = userId;
    }


    @Override
    public int getViewType(int position) {
        // Ads come first: an ad item gets type 2 whatever its group_type. Otherwise group_type "1"
        // gives type 3, and anything else, null included, gives type 1.
        if(getAllData().get(position).isAD()){
            return 2;
        }else if(getAllData().get(position).getGroup_type() != null && "1".equals(getAllData().get(position).getGroup_type())){
            return 3;
        }else {
            return 1;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 2 and 3 get their own holders. Every other type, including 1, falls through to
        // QuanZiViewHolder.
        if (viewType == 2){
            return new QzADViewHolder(mContext,parent);
        }else if (viewType == 3){
            QzYingJiViewHolder qzYingJiViewHolder = new QzYingJiViewHolder(mContext,parent);
            qzYingJiViewHolder.setUserId(userId);
            return qzYingJiViewHolder;
        }else {
            QuanZiViewHolder quanZiViewHolder = new QuanZiViewHolder(mContext, parent, mLister, gone, subjectClick);
            quanZiViewHolder.setIntent(intentFlag);

            return quanZiViewHolder;
        }
    }

      /**
       * 显示引导页
       * Guide
       */
      @Override
      public void onBindViewHolder(final BaseViewHolder holder, final int position, List<Object> payloads) {
          super.onBindViewHolder(holder, position, payloads);

          // position 1 is the second row. The guide is shown only when the caller turned on
          // guideTag.
          if (position == 1){
              if (guideTag && !SPUtils.getBoolean(mContext, "GUIDE_HEADER", false)){
                  // The flag is saved before the guide shows, so binding row 1 again, even before
                  // the posted task runs, cannot start a second guide.
                  SPUtils.putBoolean(mContext,"GUIDE_HEADER",true);
                  // Deferred with post so it runs after the row has been attached and laid out,
                  // when its on-screen position can be measured.
                  holder.itemView.post(new Runnable() {
                      @Override
                      public void run() {
                          showGuideView(holder.itemView);//如果停留在第一个可见位或者调用了最后一个可见位可以直接使用holder.itemview传进去
                      }
                  });
              }

          }

      }

      /**
       * Builds a guide that highlights the given view with zero padding and square corners, and
       * adds an IComponent to it. The visibility callbacks do nothing.
       */
      public void showGuideView(View view){
          GuideBuilder builder = new GuideBuilder();
          builder.setTargetView(view)
                  .setAlpha(150)
                  .setHighTargetCorner(0)
                  .setHighTargetPadding(0)
                  .setOverlayTarget(false)
                  .setOutsideTouchable(false);
          builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
              @Override
              public void onShown() {
              }
              @Override
              public void onDismiss() {
              }
          });
          builder.addComponent(new IComponent());
          Guide guide = builder.createGuide();
          guide.setShouldCheckLocInWindow(true);
          // mContext must be an Activity, or this cast throws ClassCastException.
          guide.show((Activity) mContext);
      }

    /**
     * onClick gets an image URL list, the index to open and a message. voteClick gets the topic id
     * and the chosen vote option id.
     */
    public interface PhotoLister {
        public void onClick(ArrayList<String> toList, int index, String msg);
        //投票选项点击事件
        void voteClick(String topic_id,String vote_id);
    }
}
