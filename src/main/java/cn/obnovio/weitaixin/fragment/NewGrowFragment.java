/*
 * Shows a baby's header (name, birthday, title and family count) above four tabbed child pages,
 * and cycles the header images as a zooming slideshow. onResume requests the header data, and the
 * Handler receives the reply as message 101. The handler fills the texts and stores the image URLs
 * in imgList. Glide loads each image into one of two alternating ImageViews. When the three-second
 * enlarge animation ends, it posts message 1, which advances pos and loads the next URL into the
 * other view. The child pages and all actions take the baby and user ids from stored preferences.
 * The add button and the camera result lead to the record editor. onDestroyView stops pending
 * ticks and image loads before unbinding the views.
 */
package cn.obnovio.weitaixin.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseImmersionFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.GrowHead;
import cn.obnovio.weitaixin.event.StatusActivityEvent;
import cn.obnovio.weitaixin.library.imageloader.GlideApp;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.BabyInfoRegisterActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.AlbumWebActivity;
import cn.obnovio.weitaixin.ui.main.GrowthRecordEditActivity;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.GrowUpActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.FaTieDialog;
import cn.obnovio.weitaixin.widget.RxPermissionsCustomDialog;
import cn.obnovio.weitaixin.widget.TabLayoutTab;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.ImageCaptureManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewGrowFragment extends BaseImmersionFragment {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.name_ll)
    RelativeLayout nameLl;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.view_xian)
    View viewXian;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.grow_add)
    ImageView growAdd;
    @Bind(R.id.rl_tab)
    RelativeLayout rlTab;
    @Bind(R.id.img_head_1)
    ImageView imageView1;
    @Bind(R.id.img_head_2)
    ImageView imageView2;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_heigth)
    TextView tvHeigth;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_baby)
    TextView tvBaby;

    /**
     * Tab titles looked up by position, both by the adapter and by the custom tab views. There
     * must be at least as many titles as pages in mFragmentArrays, which holds four.
     */
    private String[] mTitles = {"主页", "影集", "家人", "亲密度"};
    MyViewPagerAdapter myViewPagerAdapter;
    private List<Fragment> mFragmentArrays = new ArrayList<>();

    /**
     * Set by onPageSelected: page 0 gives 1, page 1 gives 2, and pages 2 and 3 give 3. Only value
     * 3 matters, because it hides growAdd.
     */
    private int state = 1;

    /**
     * Header image URLs from the last 101 reply. Whether the list is empty decides whether a new
     * reply restarts the slideshow or only swaps the URLs under a running one.
     */
    private List<String> imgList = new ArrayList<>();

    /**
     * The arguments are stored in the Bundle, with babyid under the key "familyId". The code shown
     * here takes ids from SPUtils rather than from these arguments.
     */
    public static NewGrowFragment getInstance(String userid, String babyid, String sendname) {
        NewGrowFragment fragment = new NewGrowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        bundle.putString("familyId", babyid);
        bundle.putString("sendName", sendname);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grow_new;
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Index in imgList of the image to load next. initImgHead1 and initImgHead2 wrap it to 0 when
     * it runs past the end. For example, with 3 URLs a pos of 3 becomes 0.
     */
    private int pos = 0;
    Animation animation;
    /**
     * True while imageView1 holds the current image, so the next tick loads into imageView2, and
     * the other way round.
     */
    private boolean img1Show;
    ImageCaptureManager imageCaptureManager;//照相工具类

    /**
     * Needs the bound views, because every listener and adapter below is attached to them. It also
     * rebuilds the child pages from the current SPUtils values.
     */
    private void initView() {
        animation = AnimationUtils.loadAnimation(context, R.anim.enlarge);
        // With fill-after on, the enlarged frame stays visible after the animation ends, until the
        // next image replaces it.
        animation.setFillAfter(true);
        // Overrides the duration from the XML, so each image is shown for about three seconds
        // before the next tick.
        animation.setDuration(3000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ends one cycle. Message 1 makes the handler increment pos and load the next
                // image into the view that is not showing, which then restarts this same shared
                // animation.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        imageCaptureManager = new ImageCaptureManager(context);

        // Clearing first keeps exactly four pages if initView runs again on a recreated view.
        mFragmentArrays.clear();
        // Each child page receives the ids read at this moment. Later changes to the stored baby
        // reach these pages only when initView runs again.
        mFragmentArrays.add(BabyGrowthFragment.getInstance(SPUtils.getString(context, "baby_userId", ""), SPUtils.getString(context, "baby_familyId", ""), SPUtils.getString(context, "baby_sendName", "")));//主页
        mFragmentArrays.add(BabyAlbumFragment.getInstance(SPUtils.getString(context, "baby_userId", ""), SPUtils.getString(context, "baby_familyId", "")));
        mFragmentArrays.add(BabyFamilyFragment.getInstance(SPUtils.getString(context, "baby_userId", ""), SPUtils.getString(context, "baby_familyId", "")));//家人
        mFragmentArrays.add(BabyFamilyIntimacyFragment.getInstance(SPUtils.getString(context, "baby_userId", ""), SPUtils.getString(context, "baby_familyId", "")));//亲密度
        myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), mFragmentArrays);
        viewpager.setAdapter(myViewPagerAdapter);
        // A limit of 4 is above the three neighbours any page can have, so all four pages stay
        // alive while tabs are switched.
        viewpager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewpager);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // set after it, or they would be replaced.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(TabLayoutTab.getTabViewCommon(context, mTitles, i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabLayoutTab.setTabSelNormal(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabLayoutTab.setTabNoNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar counts as fully collapsed once the offset reaches the scroll range. For
                // example, with a range of 300 an offset of -300 shows the title, the divider and
                // the dark back icon, and any smaller offset restores the light style.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    tvTitle.setVisibility(View.VISIBLE);
                    viewXian.setVisibility(View.VISIBLE);
                    ivBack.setBackground(getResources().getDrawable(R.mipmap.re_back_black));
                    tvBaby.setTextColor(Color.parseColor("#4a4a4a"));
                } else {
                    tvTitle.setVisibility(View.INVISIBLE);
                    viewXian.setVisibility(View.INVISIBLE);
                    ivBack.setBackground(getResources().getDrawable(R.mipmap.re_back_white));
                    tvBaby.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 2 and 3 both map to state 3, so the add button is hidden on the family and
                // intimacy pages only.
                if (position == 0) {
                    state = 1;
                } else if (position == 1) {
                    state = 2;
                } else {
                    state = 3;
                }

                if (state == 3) {
                    growAdd.setVisibility(View.GONE);
                } else {
                    growAdd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        growAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no user is logged in, the dialog is not shown and the login screen opens
                // instead.
                if (SPUtil.isLogin(context)) {
                    FaTieDialog faTieDialog = new FaTieDialog(mActivity, 0);
                    faTieDialog.show();
                    faTieDialog.setOnClickListener(new FaTieDialog.OnClickListener() {
                        @Override
                        public void click(int type) {
                            Intent intent = new Intent();
                            // The dialog reports type 0 for a text record, 1 for the album page, 2
                            // for the camera and 3 for a record flagged isBaby. Case 1 sends the
                            // logged-in user's id from SPUtil, while the others send the stored
                            // baby_userId.
                            switch (type) {
                                case 0:
                                    intent.setClass(context, GrowthRecordEditActivity.class);
                                    intent.putExtra("sharequanzi", 111);
                                    intent.putExtra("sendName", SPUtils.getString(context, "baby_sendName", ""));
                                    intent.putExtra("userid", SPUtils.getString(context, "baby_userId", ""));
                                    startActivity(intent);
                                    break;
                                case 1:
                                    intent.setClass(context, AlbumWebActivity.class);
                                    intent.putExtra("godelORcomit", "2");
                                    intent.putExtra("sendName", SPUtils.getString(context, "baby_sendName", ""));
                                    intent.putExtra("userid", SPUtil.getUserId(context));
                                    startActivity(intent);
                                    break;
                                case 2:
                                    // The camera result comes back through onActivityResult with
                                    // request code 1.
                                    takePhoto();
                                    break;
                                case 3:
                                    Intent intent1 = new Intent(context, GrowthRecordEditActivity.class);
                                    intent1.putExtra("isBaby", true);
                                    intent1.putExtra("userid", SPUtils.getString(context, "baby_userId", ""));
                                    intent1.putExtra("sendName", SPUtils.getString(context, "baby_sendName", ""));
                                    startActivity(intent1);
                                    break;
                            }
                        }
                    });
                } else {
                    unloginRemide();
                }
            }
        });

        tvHeigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "YuEr_FayuPg_click");
                if (SPUtil.isLogin(context)) {
                    if (SPUtil.isLogin(context)) {
                        // The growth tool opens only when a current baby is stored with a
                        // non-empty birthday and name. Otherwise the baby registration screen
                        // opens.
                        if (SPUtil.getCurrentBabyInfo(context) != null && !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(context).babyBirthday) && !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(context).babyName) && !TextUtils.isEmpty(String.valueOf(SPUtil.getCurrentBabyInfo(context).babySex))) {
                            intent(GrowUpActivity.class);
                        } else {
                            startActivity(new Intent(context, BabyInfoRegisterActivity.class));
                        }
                    } else {
                        unloginRemide();
                    }
                } else {
                    unloginRemide();
                }

            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves handling of the back action to whichever subscriber receives a
                // StatusActivityEvent with code 3.
                EventBus.getDefault().post(new StatusActivityEvent(3));
            }
        });


    }

    @Override
    public void initHandler() {
        // Replaces the base class's handler field. This one instance receives both the network
        // reply (101) and the slideshow ticks (1).
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // ButterKnife.unbind nulls every bound view together, so a null imageView1 means
                // that none of the views below can be used.
                if (imageView1 == null) {
                    return;
                }
                switch (msg.what) {
                    case 101:
                        // The string concatenation turns any obj, including null, into a String
                        // before it is parsed.
                        String data = "" + msg.obj;
                        GrowHead growHead = ParserNetsData.fromJson(ParserNetsData.parser(context, data), GrowHead.class);
                        if (growHead != null && growHead.getData() != null) {
                            // A non-empty list means the slideshow is already running. Only the
                            // URLs are replaced, and the next tick picks up the new list, with pos
                            // wrapped if it is now too large. If the new list is empty, the
                            // pending tick is removed, both animations are cleared and the default
                            // background is shown.
                            if (imgList.size() > 0) {
                                imgList.clear();
                                imgList.addAll(growHead.getData().getImgUrl());
                                if (imgList.size() <= 0) {
                                    handler.removeMessages(1);
                                    imageView1.clearAnimation();
                                    imageView2.clearAnimation();
                                    imageView1.setVisibility(View.VISIBLE);
                                    imageView2.setVisibility(View.GONE);
                                    imageView1.setImageResource(R.mipmap.baby_grow_bead_bg);
                                }
                            } else {
                                // An empty list means no slideshow is running, so a reply that
                                // brings URLs starts one from the current pos.
                                imgList.clear();
                                if (growHead.getData() != null) {
                                    imgList.addAll(growHead.getData().getImgUrl());
                                }
                                if (imgList.size() > 0) {
                                    initImgHead1();
                                } else {
                                    handler.removeMessages(1);
                                    imageView1.clearAnimation();
                                    imageView2.clearAnimation();
                                    imageView1.setVisibility(View.VISIBLE);
                                    imageView2.setVisibility(View.GONE);
                                    imageView1.setImageResource(R.mipmap.baby_grow_bead_bg);
                                }
                            }

                            tvBirthday.setText(growHead.getData().getBabyBirthInfo());
                            // A babySex of 1 selects the first prefix. Any other value, including
                            // missing data, selects the second.
                            if (growHead.getData().getBabySex() == 1) {
                                tvName.setText("小王子：" + growHead.getData().getBabyName());
                            } else {
                                tvName.setText("小公主：" + growHead.getData().getBabyName());
                            }
                            tvTitle.setText(growHead.getData().getBabyName() + "的成长记录");
                            // Tab 2 is the family tab. Its custom view, set in initView, must
                            // contain tv_tab_title for the family count to be written into it.
                            TextView textView = (TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tv_tab_title);
                            textView.setText(growHead.getData().getFamilyNum() + "家人");
                        }
                        break;
                    // Alternates the two views. With URLs [a, b]: a is in imageView1 and pos is 0.
                    // A tick makes pos 1 and loads b into imageView2. The next tick makes pos 2,
                    // which wraps to 0, and loads a into imageView1.
                    case 1:
                        pos++;
                        if (img1Show) {
                            initImgHead2();
                        } else {
                            initImgHead1();
                        }


                        break;
                }
            }
        };
    }

    /**
     * Called by Glide when the bitmap for imageView1 is ready. It shows imageView1 over
     * imageView2, which turns INVISIBLE and keeps its layout space. The single shared Animation is
     * cleared from imageView2 before it is started on imageView1.
     */
    SimpleTarget<Bitmap> simpleTarget1 = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            imageView1.setImageBitmap(null);
            imageView1.setImageDrawable(null);
            imageView1.setImageBitmap(resource);
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.INVISIBLE);
            img1Show = true;
            imageView2.clearAnimation();
            imageView1.setAnimation(animation);
            imageView1.startAnimation(animation);
        }
    };


    /**
     * Returns without loading when there are no URLs, which also stops the cycle, because no
     * animation starts and so no further tick follows.
     */
    private void initImgHead1() {

        if (imgList.size() == 0) {
            return;
        }

        if (pos >= imgList.size()) {
            pos = 0;
        }

        // The load is asynchronous. The result reaches the field simpleTarget1, which
        // onDestroyView clears by that same reference.
        GlideApp.with(context)
                .asBitmap()
                .load(imgList.get(pos))
                .into(simpleTarget1);
    }

    /**
     * Mirror of simpleTarget1 for imageView2. It sets img1Show to false, so the next tick goes
     * back to imageView1.
     */
    SimpleTarget<Bitmap> simpleTarget2 = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            imageView2.setImageBitmap(null);
            imageView2.setImageDrawable(null);
            imageView2.setImageBitmap(resource);
            imageView2.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.INVISIBLE);
            img1Show = false;
            imageView1.clearAnimation();
            imageView2.setAnimation(animation);
            imageView2.startAnimation(animation);
        }
    };


    /**
     * Same empty check and wrap as initImgHead1, but the result goes to simpleTarget2.
     */
    private void initImgHead2() {

        if (imgList.size() == 0) {
            return;
        }

        if (pos >= imgList.size()) {
            pos = 0;
        }


        GlideApp.with(context)
                .asBitmap()
                .load(imgList.get(pos))
                .into(simpleTarget2);
    }

    /**
     * imgList is a field, so it can keep URLs from an earlier view. In that case the slideshow
     * restarts at once, without waiting for the next 101 reply.
     */
    @Override
    public void initData() {
        initView();
        if (imgList.size() > 0) {
            initImgHead1();
        }
    }


    /**
     * Requests the header again on every resume, so the texts and images pick up changes made in
     * screens opened from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getHeadData(101);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        GlideApp.with(context.getApplicationContext()).clear(simpleTarget1);
        GlideApp.with(context.getApplicationContext()).clear(simpleTarget2);
        // Nulls every bound view. Pending ticks and image loads are dropped first (image loads
        // through the application, as the activity may already be destroyed here), and the
        // handler ignores messages that arrive after this.
        ButterKnife.unbind(this);
    }

    /**
     * Opens the login screen for actions that need a logged-in user.
     */
    private void unloginRemide() {
        startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * FragmentStatePagerAdapter over the pages built in initView. It stores the same list
     * reference it is given, so getItem returns those prebuilt instances, and getCount follows
     * that list's size.
     */
    class MyViewPagerAdapter extends FragmentStatePagerAdapter {

        List<Fragment> mFragmentArrays;


        public MyViewPagerAdapter(FragmentManager fm, List<Fragment> mFragmentArrays) {
            super(fm);
            this.mFragmentArrays = mFragmentArrays;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentArrays.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentArrays.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes mTitles with the same position as getItem. The custom tab views set in
            // initView draw over these titles.
            return mTitles[position];
        }
    }


    /**
     * Asks for storage and camera permissions through the custom dialog. The camera opens only in
     * onSuccess, and onFail does nothing.
     */
    private void takePhoto() {
        String[] pa = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        RxPermissionsCustomDialog.showAlertDialog(getActivity(), "温馨提示", "需要获取您的存储、相机权限，来发布内容", pa, new RxPermissionsCustomDialog.DialogCallback() {
            @Override
            public void onSuccess() {
                Log.e("TAG", "onSuccess: ");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // No output location is given, so the camera returns only a small bitmap in the
                // "data" extra that onActivityResult reads. Request code 1 is the value
                // onActivityResult checks for.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onFail() {
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled capture, missing data or missing extras end here without opening the editor.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {//请求码和结果表示可以正确返回数据
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // The captured bitmap goes through savePic, and only the resulting file path is handed
            // to the editor as imgPath, together with isTake.
            Bitmap bitmap = (Bitmap) bundle.get("data");

            Intent intent7 = new Intent();
            intent7.setClass(context, GrowthRecordEditActivity.class);
            intent7.putExtra("sharequanzi", 111);
            intent7.putExtra("isTake", true);
            intent7.putExtra("imgPath", savePic(bitmap));
            intent7.putExtra("userid", SPUtils.getString(context, "baby_userId", ""));
            startActivity(intent7);
        }
    }


    /**
     * 保存图片的方法
     */
    private String savePic(Bitmap mBitmap) {
        //获取外部缓存目录路径
        String sdCardPath = getActivity().getExternalCacheDir().toString();
        // 图片文件路径
        Date dd = new Date(System.currentTimeMillis());
        // The pattern gives a 14-digit timestamp name, which gets the ".JPEG" suffix below in the
        // external cache directory.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String filename1 = sdf.format(dd);
        File file = new File(sdCardPath, filename1 + ".JPEG");
        String filePath = file.getAbsolutePath();//获取文件地址
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. The whole bitmap is written before the
            // stream is closed.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //send broadcast to let system know to update Gallery
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);//这个广播的目的就是更新图库
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The path is returned even when opening the file failed, so the editor can receive a path
        // with no file behind it.
        return filePath;
    }


    //获取头部的数据
    private void getHeadData(int type) {
        // When offline, no request is sent and the header keeps whatever it showed before.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap mapParam = new LinkedHashMap<>();
            // The URL takes the stored baby_userId as its last path segment, and the request
            // carries an empty parameter map.
            String url = Urls.URL_TOOLS + "/baby/get_top_info/" + SPUtils.getString(context, "baby_userId", "");
            // The handler and type are handed to the request together. onResume passes 101, the
            // code the handler parses as header data.
            NetsUtils.requestGetAES(context, mapParam, url, handler, type);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

}
