/*
 * A full-screen pager over photo paths from the Intent that lets the user untick photos before
 * handing back the rest. initData wraps each path in a PhotoBean marked chosen and shows the count
 * as "完成（chosen/total)". The pager's scroll callback keeps currentItem and the tick icon in step
 * with the page. Tapping the tick toggles the current photo. Tapping the counter returns the
 * chosen paths under "SELECTED_PHOTOS" with result code 567. Paths containing "http" load through
 * WtxImageLoader, and other paths load as local files.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.monitor.bean.PhotoBean;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.re_back)
    ImageView mReBack;
    @Bind(R.id.iv_choose)
    ImageView mIsChoose;
    @Bind(R.id.choose_num)
    TextView mChooseNum;

    /**
     * When false, the tick and counter are hidden, so the user can only leave through the back
     * view and no result is set.
     */
    private boolean isShowDelete;
    List<PhotoBean> photoList = new ArrayList<>();
    private MyPagerAdapter adapter;
    int currentItem = 0;
    int maxNum = 0;
    private int chooseNum = 0;
    /**
     * The list received from the Intent is also the result list; getResultList rewrites it in
     * place.
     */
    ArrayList<String> paths;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_photo_pager);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // This clears any leftovers if initData runs again, although paths is then replaced from
        // the Intent.
        if (null != photoList) {
            photoList.clear();
        }
        if (null != paths) {
            paths.clear();
        }
        currentItem = getIntent().getIntExtra("current_item", 0);
        // The "photos" extra is required, because a null list makes the loop below throw
        // NullPointerException.
        paths = getIntent().getStringArrayListExtra("photos");
        isShowDelete = getIntent().getBooleanExtra("show_delete",false);
        if(isShowDelete){
            mIsChoose.setVisibility(View.VISIBLE);
            mChooseNum.setVisibility(View.VISIBLE);
        }else{
            mIsChoose.setVisibility(View.GONE);
            mChooseNum.setVisibility(View.GONE);
        }
        for (String path:paths){
            PhotoBean photoBean = new PhotoBean();
            photoBean.setUrl(path);
            photoBean.setChoose(true);
            photoList.add(photoBean);
        }
        maxNum = photoList.size();
        // Every photo starts chosen, so three paths give "完成（3/3)".
        chooseNum = photoList.size();
        mChooseNum.setText("完成（" + chooseNum + "/" + maxNum + ")");
        adapter = new MyPagerAdapter(photoList,viewpager);
        viewpager.setAdapter(adapter);
        mReBack.setOnClickListener(this);
        mIsChoose.setOnClickListener(this);
        mChooseNum.setOnClickListener(this);
        viewpager.setCurrentItem(currentItem);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentItem = position;
                if (photoList.get(position).isChoose()) {
                    mIsChoose.setImageResource(R.mipmap.choose_in);
                } else {
                    mIsChoose.setImageResource(R.mipmap.choose_off);
                }
            }
        });
    }

    /**
     * Each page is a freshly inflated view returned as its own key, which is why isViewFromObject
     * compares by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {

        private List<PhotoBean> imageList;
        private ViewPager viewPager;

        public MyPagerAdapter(List<PhotoBean> list, ViewPager viewPager) {
            this.imageList = list;
            this.viewPager = viewPager;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = View.inflate(PhotoPagerActivity.this, R.layout.item_viewpager_img_layout, null);
            ImageView imageView = (ImageView) item.findViewById(R.id.img_item);
            if (imageList.get(position).getUrl().contains("http")) {
                WtxImageLoader.getInstance().displayImage(BaseActivity.context, imageList.get(position).getUrl(), imageView,
                        R.mipmap.default_image);
            } else {
                ImageLoader.getInstance().displayImage("file://"+imageList.get(position).getUrl(), imageView);
            }
            // The stored viewPager is the pager that calls this method as container, and
            // destroyItem removes the view from that same container.
            viewPager.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.re_back:
                finish();
                break;
            case R.id.iv_choose:
                // Each toggle flips the flag and moves chooseNum by one in the same step, so the
                // count stays between 0 and maxNum. With three photos, unticking one shows
                // "完成（2/3)".
                if(photoList.get(currentItem).isChoose()){
                    mIsChoose.setImageResource(R.mipmap.choose_off);
                    photoList.get(currentItem).setChoose(false);
                    chooseNum --;
                    mChooseNum.setText("完成（" + chooseNum + "/" + maxNum + ")");
                }else{
                    mIsChoose.setImageResource(R.mipmap.choose_in);
                    chooseNum ++;
                    photoList.get(currentItem).setChoose(true);
                    mChooseNum.setText("完成（" + chooseNum + "/" + maxNum + ")");
                }
                break;
            case R.id.choose_num :
                MobclickAgent.onEvent(this, "YuEr_UpLoadPic_WanC");
                Intent intent = new Intent();
                intent.putStringArrayListExtra("SELECTED_PHOTOS", getResultList());
                // The calling activity must check for result code 567 to read SELECTED_PHOTOS.
                setResult(567, intent);
                finish();
                break;
        }
    }

    /**
     * Rebuilds paths from the photos still chosen, in their original order. It returns null only
     * when no list arrived from the Intent.
     */
    public ArrayList<String> getResultList() {
        if (null != paths) {
            paths.clear();
            for (PhotoBean photoBean:photoList){
                if(photoBean.isChoose()){
                    paths.add(photoBean.getUrl());
                }
            }
            return paths;
        } else {
            return paths;
        }
    }
}
