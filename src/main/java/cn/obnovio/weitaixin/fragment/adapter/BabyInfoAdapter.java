/*
 * Builds one ViewPager page per entry of the data's process list, in one of two modes chosen by
 * type. Type 0 shows the mother's view: the entry's text, a single head picture and the birth
 * button. Any other type shows the baby's name and a looping slideshow of the entry's head
 * pictures. In that loop, Glide loads a bitmap into a target that starts a 3-second enlarge
 * animation, and the animation's end posts a handler message that loads the next picture. Taps go
 * to the two optional listeners, or start an activity with the entry's key, description and
 * position.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.GlideApp;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.main.BabyDevLawActivity;
import cn.obnovio.weitaixin.ui.main.MomChangeActivity;
import cn.obnovio.weitaixin.ui.main.bean.ConvierBean;
import cn.obnovio.weitaixin.utils.SPUtil;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BabyInfoAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ConvierBean bean;
    private List<ConvierBean.DataBean.ProcessListBean> list;
    /**
     * Mode flag: 0 selects the mother layout and MomChangeActivity; every other value selects the
     * baby layout and BabyDevLawActivity.
     */
    private int type;
    /**
     * Optional; stays null until setOnHeaderClickListener is called, and the head click checks for
     * null before calling it.
     */
    private OnHeadClickListener headlistener ;
    private OnChangeClickListener changeListener;

    /**
     * bean and its data must be non-null, because the process list is read from them here.
     * getCount and every page then use this same list reference.
     */
    public BabyInfoAdapter(Context context, ConvierBean bean, int type) {
        this.mContext = context;
        this.bean = bean;
        this.type = type;
        this.list = bean.getData().getProcessList();
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A page's key object is its inflated view, since instantiateItem returns itemView itself.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and added to the container by hand at the end, which
        // destroyItem undoes.
        View itemView = mInflater.inflate(R.layout.baby_info_item, null, false);
        // When this check fails, the blank inflated view is still added and returned as the page.
        if (bean != null && bean.getData() != null) {

            final ConvierBean.DataBean.ProcessListBean processListBean = list.get(position);
            TextView substring = (TextView) itemView.findViewById(R.id.substring);
            TextView bornDate = (TextView) itemView.findViewById(R.id.born_date);
            TextView height = (TextView) itemView.findViewById(R.id.baby_height);
            TextView weight = (TextView) itemView.findViewById(R.id.baby_weight);
            TextView hasBron = (TextView) itemView.findViewById(R.id.has_bron);
            TextView changeType = (TextView) itemView.findViewById(R.id.moom_change);
            RelativeLayout bab_img_layout = (RelativeLayout) itemView.findViewById(R.id.rl_baby_img);
            ImageView babyImg = (ImageView) itemView.findViewById(R.id.baby_img);
            CardView headImgLayout = (CardView) itemView.findViewById(R.id.rl_head_img);
            final ImageView headImg = (ImageView) itemView.findViewById(R.id.head_img);
            substring.setText(processListBean.getDescription());
            if (type == 0) {
                bornDate.setText(processListBean.getText());
                // A showBabyBirth of 0 hides the birth button; any other value shows it.
                if (processListBean.getShowBabyBirth() == 0) {
                    hasBron.setVisibility(View.GONE);
                } else {
                    hasBron.setVisibility(View.VISIBLE);
                }
                 changeType.setText("妈妈今日变化");
            } else {
                // With no stored current baby, the name is shown bare. A sex of 1 gets the "小王子"
                // prefix, and any other value gets "小公主".
                if (SPUtil.getCurrentBabyInfo(mContext) != null) {
                    if (SPUtil.getCurrentBabyInfo(mContext).getBabySex() == 1) {
                        bornDate.setText("小王子：" + bean.getData().getBabyName());
                    } else {
                        bornDate.setText("小公主：" + bean.getData().getBabyName());
                    }
                } else {
                    bornDate.setText(bean.getData().getBabyName());
                }
                hasBron.setVisibility(View.GONE);
                changeType.setText("宝宝今日变化");
            }
            // The label and the value sit on separate lines of the same TextView.
            height.setText("宝宝身长\n" + processListBean.getHeight());
            weight.setText("宝宝体重\n" + processListBean.getWeight());
            if (type == 0) {
                bab_img_layout.setVisibility(View.VISIBLE);
                headImgLayout.setVisibility(View.GONE);
                WtxImageLoader.getInstance().displayImage(mContext, processListBean.getHeadPic(), babyImg, R.mipmap.fourty);
            } else {
                bab_img_layout.setVisibility(View.GONE);
                headImgLayout.setVisibility(View.VISIBLE);
                if (processListBean.getHeadPics()!=null && processListBean.getHeadPics().size()>0){
                    // A one-element array, so the anonymous handler can advance the slideshow
                    // index; it belongs to this page's loop alone.
                    final int[] pos = {0};
                    final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.enlarge);
                    // setFillAfter keeps the enlarged scale until the next bitmap arrives, and the
                    // 3000 ms duration replaces the duration set in the resource.
                    animation.setFillAfter(true);
                    animation.setDuration(3000);
                    // Clears the old image, shows the new bitmap and restarts the animation, so
                    // that onAnimationEnd fires again and the loop continues.
                    final SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            headImg.setImageBitmap(null);
                            headImg.setImageDrawable(null);
                            headImg.setImageBitmap(resource);
                            headImg.clearAnimation();
                            headImg.setVisibility(View.VISIBLE);
                            headImg.setAnimation(animation);
                            headImg.startAnimation(animation);
                        }
                    };

                    // Message 1 moves to the next picture and wraps around. With 3 pictures, pos
                    // goes 0, 1, 2, then 3 resets to 0, so the slideshow repeats from the first
                    // picture.
                    final Handler handler = new Handler() {     //图片轮播使用
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 1) {
                                pos[0]++;
                                // The list is re-read and its size checked before indexing, so a
                                // list that has become empty is never indexed.
                                if (processListBean.getHeadPics().size() > 0) {
                                    if (pos[0] >= processListBean.getHeadPics().size())  pos[0]=0;
                                    GlideApp.with(mContext).asBitmap().load(processListBean.getHeadPics().get(pos[0]).getAdress()).into(simpleTarget);
                                }
                            }
                        }
                    };
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Instead of loading directly inside the animation callback, the next
                            // load is handed to the handler on the thread that built the page.
                            handler.sendEmptyMessage(1);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    // This first load starts the cycle; without it no animation would run, so no
                    // message would ever be sent.
                    if (processListBean.getHeadPics().size() > 0) {
                        if (pos[0] >= processListBean.getHeadPics().size())  pos[0]=0;
                        GlideApp.with(mContext).asBitmap().load(processListBean.getHeadPics().get(pos[0]).getAdress()).into(simpleTarget);

                    }
                }
                else { headImg.setImageResource(R.mipmap.camera_shu);}


            }

            // Reports whether the entry has any head picture, the entry's date, and the page
            // position, which arrives as the interface's third parameter named type.
            headImgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (headlistener !=null){
                         headlistener.onHeadClick(processListBean.getHeadPics()!=null
                                 && processListBean.getHeadPics().size()>0, processListBean.getDate(),position);
                    }

                }
            });

            // The birth button is only visible in type 0 with showBabyBirth non-zero; it passes
            // the page position to the change listener.
            hasBron.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (changeListener!=null)  changeListener.onChangeClick(position);

                }
            });


            // Tapping the page opens the detail screen for the mode, logs a mode-specific
            // analytics event, and passes the entry's key, its description and the position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("indexKey", processListBean.getKey());
                    intent.putExtra("baby_type", processListBean.getDescription());
                    if (type == 0) {
                        MobclickAgent.onEvent(mContext, "mom_type_change");
                        intent.setClass(mContext, MomChangeActivity.class);
                    } else {
                        MobclickAgent.onEvent(mContext, "baby_type_change");
                        intent.setClass(mContext, BabyDevLawActivity.class);
                    }
                    intent.putExtra("pos", position);
                    mContext.startActivity(intent);
                }
            });

        }
        container.addView(itemView);
        return itemView;
    }


    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager drop every page after notifyDataSetChanged, so
        // all pages are rebuilt from the current list instead of reusing stale views.
        return PagerAdapter.POSITION_NONE;   //防止缓存

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, using the object it returned.
        container.removeView((View) object);
    }


    public void setOnHeaderClickListener(OnHeadClickListener headlistener) {
        this.headlistener = headlistener;
    }

    /**
     * The boolean is true only when the head picture list is non-null and non-empty.
     */
    public interface OnHeadClickListener{
        void onHeadClick(boolean isExistHead,String requestDate,int type);
    }

    public void setOnChangeClickListener(OnChangeClickListener listener){
        this.changeListener = listener;
    }

    public interface OnChangeClickListener{
        void onChangeClick(int position);
    }

}
