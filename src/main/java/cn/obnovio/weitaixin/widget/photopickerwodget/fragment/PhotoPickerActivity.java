/*
 * Shows the device's photos in a four-column grid grouped under date headers, lets the user pick
 * up to a maximum count, and returns the chosen paths to the caller. initData reads the limit and
 * any preselected paths from the intent, then starts a media scan. photosResultCallback receives
 * the directories, stamps each photo with date strings, sorts newest first, inserts header items
 * and feeds the adapter. The selection lives in two parallel lists, paths in mSeleList and Photo
 * objects in mSelectList, which the check listener, select-all and rescans keep in step. An
 * EventBus event with code 9999 reruns the scan and adds the last captured photo path to the
 * selection.
 */
package cn.obnovio.weitaixin.widget.photopickerwodget.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.utils.TimeUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.PicPopWindow;
import cn.obnovio.weitaixin.widget.photopickerwodget.adapter.PhotoGridAdapter;
import cn.obnovio.weitaixin.widget.photopickerwodget.entity.Photo;
import cn.obnovio.weitaixin.widget.photopickerwodget.entity.PhotoDirectory;
import cn.obnovio.weitaixin.widget.photopickerwodget.event.OnItemCheckListener;
import cn.obnovio.weitaixin.widget.photopickerwodget.event.OnPhotoClickListener;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.ImageCaptureManager;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.MediaStoreHelper;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhotoPickerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are keys for extras read in initData. KEY_SELECTED_PHOTOS names the path list put into
     * the result intent.
     */
    public final static String EXTRA_MAX_COUNT = "MAX_COUNT";
    public final static String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    @Bind(R.id.rl_album)
    LinearLayout rlAlbum;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_calce)
    TextView tvCalce;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.list_view)
    EasyRecyclerView recyclerView;
    @Bind(R.id.choose_gao_yuan)
    TextView chooseGaoYuan;
    @Bind(R.id.choose_num)
    TextView chooseNum;
    @Bind(R.id.rl_parent)
    RelativeLayout rlParent;
    @Bind(R.id.choose_all)
    TextView chooseAll;
    /**
     * The quality choice sent back as the qingxidu extra: 1, the default, after picking high
     * definition, and 2 after picking original image.
     */
    private int mGaoqingOrYuantu = 1;
    private Context mContext;
    private PopupWindow popupWindow;
    private PhotoGridAdapter adapter;
    private ImageCaptureManager captureManager;

    private List<PhotoDirectory> directories;
    private List<Photo> mResultList = new ArrayList<Photo>();//照片集合列表
    private List<String> mSeleList = new ArrayList<String>();//已选的的照片路径列表
    private List<Photo> mSelectList = new ArrayList<Photo>();//已选的的照片集合列表
    /**
     * The number of preselected paths. It is used only for the count label shown before the first
     * scan result arrives.
     */
    private int hasSelectNum = 0;
    /**
     * The selection limit, replaced in initData by EXTRA_MAX_COUNT, which also defaults to 9.
     */
    private int mMaxCount = 9;
    private GridLayoutManager gridLayoutManager;
    /**
     * Set by the 9999 event so the next scan result adds the captured photo path, then cleared
     * once that result is handled.
     */
    private boolean takePic = false;


    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_photo_picker1);
        // Binding must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {
        getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        mMaxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        // Preselected paths come from the "photos" extra rather than KEY_SELECTED_PHOTOS. A
        // missing extra leaves an empty list.
        mSeleList = getIntent().getStringArrayListExtra("photos");
        if (mSeleList == null) {
            mSeleList = new ArrayList<String>();
        }
        hasSelectNum = mSeleList.size();
        adapter = new PhotoGridAdapter(this);
        directories = new ArrayList<>();
        captureManager = new ImageCaptureManager(this);
        // Four columns. The span lookup below gives date header items (view type 2) all four
        // spans, so each date starts a new row.
        gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 日期标题占满一整行
                if (adapter.getItemViewType(position) == 2) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        chooseGaoYuan.setOnClickListener(this);
        chooseNum.setOnClickListener(this);
        rlAlbum.setOnClickListener(this);
        tvCalce.setOnClickListener(this);
        chooseAll.setOnClickListener(this);
        // The scan results arrive through photosResultCallback, which fills directories and the
        // grid data.
        MediaStoreHelper.getPhotoDirs(this, photosResultCallback);

        adapter.setShowCamera(false);
        if (mSeleList != null) {
            chooseNum.setText("完成（" + hasSelectNum + "/" + mMaxCount + ")");
        }
        adapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean OnItemCheck(Photo photo, boolean isCheck, int position) {
                int totalCount = mSeleList.size();
                if (!isCheck && totalCount >= mMaxCount) {
                    Toast.makeText(context, "最多选" + mMaxCount + "个", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (mSeleList.contains(photo.getPath())) {
                    mSeleList.remove(photo.getPath());
                    mSelectList.remove(photo);
                } else {
                    mSeleList.add(photo.getPath());
                    mSelectList.add(photo);
                }
                chooseNum.setText("完成（" + mSeleList.size() + "/" + mMaxCount + ")");
                return true;
            }
        });
        adapter.setOnPhotoClickListener(new OnPhotoClickListener() {
            @Override
            public void onClick(View v, int position, String path) {
                // Passing a one-element list with index 0 makes the preview show only the tapped
                // photo.
                List<String> urls = new ArrayList<>();
                urls.add(path);
                PicPopWindow.getInstance().showPopWindow(mContext, getWindow().getDecorView(), urls, 0);
            }
        });
        adapter.setOnCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
    }

    /**
     * Maps the selected paths back to Photo objects in the order of selepath. A path with no
     * matching photo is dropped, and a path matching several photos adds each of them. Example:
     * paths [b, a] over photos [a, b, c] give [b, a]. The cost is paths times photos.
     */
    private List<Photo> getSelePhotosList(List<Photo> photos, List<String> selepath) {
        List<Photo> list = new ArrayList<>();
        for (int i = 0; i < selepath.size(); i++) {
            for (int j = 0; j < photos.size(); j++) {
                if (photos.get(j).getPath() != null && photos.get(j).getPath().equals(selepath.get(i))) {
                    list.add(photos.get(j));
                }
            }
        }
        return list;
    }

    /**
     * 切换到指定相册并刷新列表
     */

    public void refreshData(int position) {

        // Called from onActivityResult with the picposition index. A null or empty directory list,
        // or a position past its end, leaves the screen unchanged.
        if (directories == null) {
            return;
        }
        if (directories.size() > 0 && position < directories.size()) {
            List<Photo> photolist = new ArrayList<>();
            // PaiXuPhotoList sorts the directory's own list in place before it is copied.
            photolist.addAll(PaiXuPhotoList(directories.get(position).getPhotos()));//内存里将最晚时间的照片移至列表第一个
            if (mResultList != null) {
                mResultList.clear();
                mResultList.addAll(dealPhotoList(photolist));
            }
            // Selected Photo objects are resolved from directory 0's photos whichever position is
            // being shown.
            mSelectList = getSelePhotosList(directories.get(0).getPhotos(), mSeleList);
            adapter.setSelectedPhotos(mSelectList);
            adapter.setData(mResultList);
            adapter.notifyDataSetChanged();
            tvTitle.setText(directories.get(position).getName());
        }
    }

    /**
     * 相册扫描结果回调
     */
    MediaStoreHelper.PhotosResultCallback photosResultCallback = new MediaStoreHelper.PhotosResultCallback() {
        @Override
        public void onResultCallback(List<PhotoDirectory> dirs) {
            // Date strings must be set before grouping, because dealPhotoList compares getDate
            // values to place headers.
            dealPhotoDirectory(dirs);
            directories.clear();
            directories.addAll(dirs);
            List<Photo> photolist = new ArrayList<>();
            // Assumes the scan returned at least one directory, because get(0) throws on an empty
            // list.
            photolist.addAll(PaiXuPhotoList(directories.get(0).getPhotos()));//内存里将最晚时间的照片移至列表第一个
            mResultList.clear();
            mResultList.addAll(dealPhotoList(photolist));
            if (takePic) {//添加拍照的照片进已选中
                // The captured path is added only while under the limit and not already present.
                // It reaches mSelectList only if this scan contains a photo with that path.
                if (mSeleList.size() < mMaxCount && !mSeleList.contains(captureManager.getCurrentPhotoPath())) {
                    mSeleList.add(captureManager.getCurrentPhotoPath());
                }
                takePic = false;
            }
            // Rebuilt from the paths so mSelectList holds Photo objects from this scan's lists.
            mSelectList = getSelePhotosList(directories.get(0).getPhotos(), mSeleList);
            adapter.setSelectedPhotos(mSelectList);
            adapter.setData(mResultList);
            chooseNum.setText("完成（" + mSeleList.size() + "/" + mMaxCount + ")");
            tvTitle.setText(dirs.get(0).getName());
        }
    };

    /**
     * Sorts the given list in place by time, newest first, and returns that same list. Example:
     * times 5, 9, 7 become 9, 7, 5.
     */
    private List<Photo> PaiXuPhotoList(List<Photo> mlistPhoto) {
        Collections.sort(mlistPhoto, new Comparator<Photo>() {
            @Override
            public int compare(Photo lhs, Photo rhs) {
                if (rhs.getTime() > lhs.getTime()) {
                    return 1;
                } else if (rhs.getTime() == lhs.getTime()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return mlistPhoto;
    }

    /**
     * Writes two strings onto every photo of every directory, changing the Photo objects in place:
     * the formatted time as date, and the day title derived from that string as showDate.
     */
    private void dealPhotoDirectory(List<PhotoDirectory> dirs) {
        for (int i = 0; i < dirs.size(); i++) {
            int count = dirs.get(i).getPhotos().size();
            for (int j = 0; j < count; j++) {
                String datestr = TimeUtil.getFormatTime(dirs.get(i).getPhotos().get(j).getTime());
                dirs.get(i).getPhotos().get(j).setDate(datestr);
                String s = TimeUtil.getTitleDay(datestr);
                dirs.get(i).getPhotos().get(j).setShowDate(s);
            }
        }
    }

    /**
     * Inserts type-2 header items into the list in place and returns it. One header goes at the
     * front for the first photo's date, then one before each photo whose date differs from the
     * previous date. Example: dates [A, A, B] become [hA, A, A, hB, B]. An unordered list can get
     * several headers for one date, and an empty list comes back unchanged.
     */
    private List<Photo> dealPhotoList(List<Photo> photos) {
        String date = null;
        if (photos.size() > 0) {
            Photo p = new Photo();
            p.setDate(photos.get(0).getDate());
            String s = TimeUtil.getTitleDay(photos.get(0).getDate());
            p.setShowDate(s);
            date = photos.get(0).getDate();
            p.setType(2);
            photos.add(0, p);
        }
        // 日期变化处插入日期标题项
        for (int i = 0; i < photos.size(); i++) {
            // After a header is inserted at i + 1, the next pass compares it with the photo after
            // it. Their dates match, so no second header is added. date is non-null here, because
            // the loop runs only when the first block ran.
            if (i + 1 < photos.size() && !date.equals(photos.get(i + 1).getDate())) {
                date = photos.get(i + 1).getDate();
                Photo p = new Photo();
                p.setType(2);
                String s = TimeUtil.getTitleDay(photos.get(i + 1).getDate());
                p.setShowDate(s);
                p.setDate(photos.get(i + 1).getDate());
                photos.add(i + 1, p);
            }
        }
        return photos;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.choose_gao_yuan:
                showPicPopupWindow();
                break;
            case R.id.choose_num:
                intent = new Intent();
                ArrayList<String> mList = new ArrayList<String>();
                String date = "";
                // The paths come from the adapter's selected photos, not from mSeleList. date is
                // the first selected photo's date, or empty when nothing is selected.
                for (int i = 0; i < adapter.getSelectedPhotos().size(); i++) {
                    mList.add(adapter.getSelectedPhotos().get(i).getPath());
                    if (i == 0) {
                        date = adapter.getSelectedPhotos().get(i).getDate();
                    }
                }
                Log.e("phottttttt", "onClick: " + mList.toString());
                intent.putStringArrayListExtra(KEY_SELECTED_PHOTOS, mList);
                intent.putExtra("qingxidu", mGaoqingOrYuantu);
                intent.putExtra("date", date);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_album:
                setResult(RESULT_CANCELED, new Intent());
                finish();
                break;
            case R.id.tv_calce:
                setResult(RESULT_CANCELED, new Intent());
                finish();
                break;
            case R.id.choose_all:
                // The button's own text holds the toggle state: any text other than the cancel
                // label means select all.
                if (!chooseAll.getText().toString().equals("取消全选")) {
                    // Adds unselected photos from the shown list in order, skipping type 1 and 2
                    // items, until the free slots run out. Example: max 9 with 7 selected adds the
                    // first two unselected photos. With no free slot, the method returns before
                    // the label and adapter update.
                    int mCanSelecNum = mMaxCount - mSeleList.size();
                    if (mCanSelecNum <= 0) {
                        return;
                    } else {
                        for (Photo p : mResultList) {
                            if (p.getType() != 1 && p.getType() != 2) {
                                if (!mSelectList.contains(p)) {
                                    mSelectList.add(p);
                                    mSeleList.add(p.getPath());
                                    --mCanSelecNum;
                                }
                                if (mCanSelecNum == 0) {
                                    break;
                                }
                            }
                        }
                    }

                    chooseAll.setText("取消全选");
                } else {
                    // Only photos in the shown list are removed, so other paths in mSeleList stay
                    // selected.
                    for (Photo p : mResultList) {
                        if (p.getType() != 1 && p.getType() != 2) {
                            if (mSelectList.contains(p)) {
                                mSelectList.remove(p);
                                mSeleList.remove(p.getPath());
                            }
                        }
                    }
                    chooseAll.setText("全选");
                }
                // Both branches push the updated selection to the adapter and refresh the count
                // label.
                adapter.setSelectedPhotos(mSelectList);
                chooseNum.setText("完成（" + mSeleList.size() + "/" + mMaxCount + ")");
        }
    }


    /**
     * 底部弹出框，选择高清或原图
     */

    private void showPicPopupWindow() {
        // 已经展示
        if (popupWindow != null && popupWindow.isShowing()) {
            // Returns early so a second popup is not stacked on one already showing.
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.photo_choose_y_gq, null);

        View tvGaoqing = view.findViewById(R.id.tv_gaoqing);
        View taYuantu = view.findViewById(R.id.tv_yuantu);

        //高清点击事件
        tvGaoqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(PhotoPickerActivity.this, "YuEr_UpLoad_GaoQPic");
                chooseGaoYuan.setText("高清");
                mGaoqingOrYuantu = 1;
                // Dismissing runs the listener set below, which restores full window brightness.
                popupWindow.dismiss();
            }
        });
        //原图点击事件
        taYuantu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(PhotoPickerActivity.this, "YuEr_UpLoad_YuanTPic");
                chooseGaoYuan.setText("原图");
                mGaoqingOrYuantu = 2;
                popupWindow.dismiss();
            }
        });
        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popuWindow弹出窗体的动画效果



        popupWindow.setAnimationStyle(R.style.anim_popowin_dir);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 设置popupWindow的背景，这个是为了点击“返回Back”也能使其消失,并且并不会影响你的背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        // 背景变暗
        backgroundAlpha(0.5f);

        // 设置popWindow的显示和消失动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 在底部显示
        popupWindow.showAtLocation(rlParent, Gravity.BOTTOM, 0, 100);
        // Undoes the 0.5 alpha applied before showing, whichever way the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes this activity's window alpha: 0.5 dims it while the popup shows, and 1 restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("1111111", "---" + requestCode + "---+" + resultCode);
        // Request 1 is the camera capture started in takePhoto. It is checked before the null-data
        // return, so a successful capture reaches galleryAddPic even when data is null.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            captureManager.galleryAddPic(this);
        }
        if (data == null) return;
        // Request 123 returns a directory index in picposition, which defaults to 0.
        if (requestCode == 123) {
            int positionInt = data.getIntExtra("picposition", 0);
            refreshData(positionInt);

        }
    }

    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        // Only event code 9999 is handled. It flags takePic and reruns the scan through the same
        // callback, which then adds the captured path to the selection.
        if (eventCenter != null && eventCenter.getEventCode() == 9999) {

            takePic = true;
            MediaStoreHelper.getPhotoDirsAgain(PhotoPickerActivity.this, photosResultCallback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy pair up, so events stop reaching the
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests camera and storage permissions, then starts the capture intent with request code 1,
     * which onActivityResult checks for.
     */
    public void takePhoto() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // RxPermissions' request emits one combined result, true only when all
                        // three permissions are granted.
                        if (aBoolean) {
                            try {
                                Intent intent = captureManager.dispatchTakePictureIntent();
                                startActivityForResult(intent, 1);
                            } catch (IOException e) {
                                // If the image file cannot be created, the failure is logged, the
                                // user is told, and no camera opens.
                                e.printStackTrace();
                                ToastUtil.show(PhotoPickerActivity.this, "无法创建照片文件，请检查存储空间");
                            }
                        } else {
                            ToastUtil.show(PhotoPickerActivity.this, "你没有授权相机权限");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
