/*
 * Screen that shares a growth record, passed in as the "data" intent extra, as a post to a circle
 * group. initData first makes sure circle session values exist. With no stored "Cookie" it calls
 * register, whose reply (handler code 1) stores the session values and then calls LoadTypeQuanZi;
 * otherwise it calls LoadTypeQuanZi directly, whose reply (code 1122) fills the group lists and
 * picks a default group. The user edits the title, picks a group and toggles anonymity, and
 * tv_save validates the form before calling postBaoBaoToQuanzi, whose reply (code 1011) closes the
 * screen. All network replies run through MyHandler, which writes back into this activity's
 * fields.
 */
package cn.obnovio.weitaixin.ui.main;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.GrowthRecordEvent;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.FullyGridLayoutManager;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.MyRecyclerView;
import cn.obnovio.weitaixin.ui.main.adapter.GrowthFatiePhotoAdapter;
import cn.obnovio.weitaixin.ui.main.bean.BaseResultBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordInfoBean;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiTypeBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GrowthFaTieActivity extends BaseActivity {
    @Bind(R.id.ll_parent)
    LinearLayout parentLl;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_back_qx)
    TextView tv_back_qx;
    @Bind(R.id.et_baobao_title)
    EditText et_baobao_title;
    @Bind(R.id.tv_mum_jiyu)
    TextView tv_mum_jiyu;
    @Bind(R.id.rl_slected_type)
    RelativeLayout rl_slected_type;
    @Bind(R.id.rl_share_niming)
    RelativeLayout rl_share_niming;
    @Bind(R.id.tv_slect)
    TextView tv_slect;
    @Bind(R.id.iv_share_niming)
    ImageView iv_share_niming;
    @Bind(R.id.recycler_photos)
    MyRecyclerView recycler_photos;
    /**
     * Pictures of the incoming record. The photo grid and the full-screen pager both read this
     * same list, and it stays null when no record was passed or the record has no pictures.
     */
    private List<GrowthRecordInfoBean.PicturesBean> picturesBeanlist;
    private GrowthFatiePhotoAdapter fatiePhotoAdapter;
    private String yme__user_login;
    private String yme__Session;
    private Context context;
    /**
     * Anonymity toggle state: true means anonymous posting is off. It is kept in step with
     * niMingorNo, which is sent in the anony parameter as 0 or 1.
     */
    private boolean isSwich = true;
    private GrowthRecordInfoBean infoBean;
    private int niMingorNo = 0;
    //圈子分类集合
    private List<QuanZiTypeBean.RsmBean.DataBean> typeBeanList;
    /**
     * Group names and group ids are appended in the same order as typeBeanList, so one index picks
     * the same group in all three lists. They are appended to on each list reply and never
     * cleared.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    private ArrayList<String> typeListquanid = new ArrayList<>();
    /**
     * Picture addresses copied in order from picturesBeanlist, later joined with commas into the
     * imgs parameter.
     */
    private ArrayList<String> uploadImgList = new ArrayList<>();

    /**
     * Every request in this screen is posted with this handler, and the reply's what code selects
     * the branch in handleMessage.
     */
    private MyHandler handler = new MyHandler(this);
    public static final int TYPE_LIST_HANDLER = 1122;
    /**
     * Handles three replies: 1122 for the group list, 1 for the register call started with type 1,
     * and 1011 for the post. Replies with any other code fall through the switch untouched.
     */
    class MyHandler extends Handler{
        WeakReference<GrowthFaTieActivity> weakReference;

        public MyHandler(GrowthFaTieActivity rdEmpPackActivity) {
            weakReference = new WeakReference<>(rdEmpPackActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_LIST_HANDLER:
                    try {
                        // msg.obj is turned into a string by concatenation, so a null obj becomes
                        // the text "null" instead of throwing.
                        String json = msg.obj +"";
                        boolean flag = ParserNetsData.checkoutData(context, json);
                        if (flag) {
                            String data = ParserNetsData.parser(context, json);
                            if (!TextUtils.isEmpty(data)) {
                                QuanZiTypeBean bean = ParserNetsData.fromJson(data, QuanZiTypeBean.class);

                                if (bean!=null&& bean.getRsm().getStatus() == 1) {
                                    //全部圈分类
                                    typeBeanList = bean.getRsm().getData();
                                    for (QuanZiTypeBean.RsmBean.DataBean dataBean : typeBeanList) {
                                        typeList.add(dataBean.getName());//name
                                    }
                                    for (QuanZiTypeBean.RsmBean.DataBean dataBean : typeBeanList) {
                                        typeListquanid.add(dataBean.getGroupid());//groupId
                                    }
                                    if (typeBeanList != null && typeBeanList.size() > 0  ) {
                                        if (typeListquanid.size() > 0) {
                                            // Picks the group shown by default. The loop stops at
                                            // the first id equal to default_id and shows that
                                            // name; before a match, and for every entry when none
                                            // matches, it shows the first group. For ids [7, 9]
                                            // with default 9, index 0 shows group 7, then index 1
                                            // matches and shows group 9.
                                            for (int i = 0; i < typeListquanid.size(); i++) {
                                                if (typeListquanid.get(i).equals(bean.getRsm().getDefault_id())) {
                                                    tv_slect.setText(typeList.get(i));
                                                    share_type_id = bean.getRsm().getDefault_id();
                                                    // Returning leaves handleMessage at once and skips
                                                    // the later break; nothing else follows in this
                                                    // branch.
                                                    return;
                                                }else {
                                                    tv_slect.setText(typeList.get(0));
                                                    share_type_id = String.valueOf(typeBeanList.get(0).getGroupid());
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtil.show(GrowthFaTieActivity.this,bean.getRsm().getMsg().toString());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing the list, including a missing field, ends in
                        // the generic error toast.
                        ToastUtil
                                .showShortToast(GrowthFaTieActivity.this,
                                        getString(R.string.exception_txt));
                    }
                    break;
                case 1:
                    try {
                        String json = msg.obj + "";
                        String data = ParserNetsData.parser(GrowthFaTieActivity.this,
                                json);
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jsonObj = new JSONObject(data);
                            // The register reply is plain JSON: errno 1 means success and the
                            // session values sit under rsm, while any other errno shows the error
                            // toast.
                            int errno = jsonObj.getInt("errno");
                            if (errno == 1) {
                                JSONObject jsonObject = jsonObj
                                        .getJSONObject("rsm");
                                // The server's session values are stored in the activity and saved
                                // both as one combined Cookie string and as separate values.
                                // LoadTypeQuanZi and postBaoBaoToQuanzi later read the separate
                                // values back.
                                weakReference.get().yme__Session = jsonObject.getString("yme__Session");
                                weakReference.get().yme__user_login = jsonObject.getString("yme__user_login");
                                String join1 = "yme__user_login=";
                                String join2 = ";yme__Session=";
                                // For login "a" and session "b", the cookie reads
                                // yme__user_login=a;yme__Session=b.
                                String cookie = join1 +weakReference.get().yme__user_login+ join2+weakReference.get().yme__Session;
                                SPUtils.putString(weakReference.get(), "Cookie", cookie);
                                SPUtils.putString(GrowthFaTieActivity.this, "yme__user_login", weakReference.get().yme__user_login);
                                SPUtils.putString(GrowthFaTieActivity.this, "yme__Session", weakReference.get().yme__Session);

                                // The stored Cookie is read back to choose the next step: an empty
                                // value starts another register round with code 1, otherwise the
                                // group list is loaded.
                                String cookieStr = SPUtils.getString(GrowthFaTieActivity.this, "Cookie", "");
                                if (TextUtils.isEmpty(cookieStr)){
                                    register(1);
                                }else {
                                    LoadTypeQuanZi();
                                }
                            } else {
                                ToastUtil.showShortToast(GrowthFaTieActivity.this, getString(R.string.exception_txt));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast(GrowthFaTieActivity.this, getString(R.string.exception_txt));
                    }
                    // The dialog shown by register is dismissed here after both the success and
                    // the exception paths.
                    CustomProgress.dismissDia();
                    break;
                case 1011:
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }
                    // Save is made clickable again before parsing, so the button works again even
                    // when the reply fails to parse.
                    weakReference.get().tvSave.setClickable(true);
                    try {
                        String result = msg.obj + "";
                        boolean flag = ParserNetsData.checkoutData(context, result);
                        if (flag) {
                            String data = ParserNetsData.parser(context, result);
                            if (!TextUtils.isEmpty(data)) {
                                BaseResultBean baseResultBean = ParserNetsData.fromJson(data, BaseResultBean.class);
                                if (baseResultBean.getStatus() == 1) {
                                    ToastUtil.show(GrowthFaTieActivity.this,"发布成功");
                                    // On success this screen and any open
                                    // GrowthRecordDetailActivity are finished, and a
                                    // GrowthRecordEvent with value 3 is posted on the default
                                    // EventBus.
                                    finish();
                                    if (GrowthRecordDetailActivity.mGrowthRecordDetailActivity != null) {
                                        GrowthRecordDetailActivity.mGrowthRecordDetailActivity.finish();
                                    }
                                    EventBus.getDefault().post(new GrowthRecordEvent(3));
                                } else {
                                    // A failed status also closes the screen, right after the
                                    // failure toast.
                                    ToastUtil.show(GrowthFaTieActivity.this,"发布失败");
                                    finish();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                    break;
            }
        }

    }
    @Override
    public void setMyContentView() {
        // context is set before anything else because the handler and the request helpers read it.
        context = this;
        setContentView(R.layout.activity_growth_fa_tie);
        ButterKnife.bind(this);
        tvTitle.setText("发帖");
        tvSave.setText("发布");
        tvSave.setVisibility(View.VISIBLE);
        // The usual back area is hidden and the cancel text is shown in its place; both tv_back_qx
        // and tv_save are wired to onClick.
        rlBack.setVisibility(View.GONE);
        tv_back_qx.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The record to share comes from the "data" extra. When it is absent the form stays empty
        // and no photo adapter is created.
        infoBean = (GrowthRecordInfoBean) getIntent().getParcelableExtra("data");
        String cookieStr = SPUtils.getString(context, "Cookie", "");
        if (TextUtils.isEmpty(cookieStr)) {
            register(1);
        } else {
            LoadTypeQuanZi();
        }
        if (infoBean != null) {
            et_baobao_title.setText(infoBean.getTitle());
            tv_mum_jiyu.setText(infoBean.getRemark());
            picturesBeanlist = infoBean.getPictures();
            if (picturesBeanlist != null) {
                for (GrowthRecordInfoBean.PicturesBean picturesBean : picturesBeanlist) {
                    uploadImgList.add(picturesBean.getAdress());
                }
            }
            // fatiePhotoAdapter is null on the first run, so this notify only happens if initData
            // runs again.
            if (fatiePhotoAdapter != null) {
                fatiePhotoAdapter.notifyDataSetChanged();
            }
            fatiePhotoAdapter = new GrowthFatiePhotoAdapter(context, picturesBeanlist);
            // Photos are laid out four per row.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 4);
            recycler_photos.setLayoutManager(manager);
            recycler_photos.setNestedScrollingEnabled(false);
            recycler_photos.setAdapter(fatiePhotoAdapter);
            // Tapping a photo opens the full-screen pager at that photo's position.
            fatiePhotoAdapter.setPhotoDetailListener(new GrowthFatiePhotoAdapter.photoDetailListener() {
                @Override
                public void click(View v, int position) {
                    PhotoPagerDialog(position);//图片放大dialog
                }
            });
        }
    }

    @Override
    public void initHandler() {

    }

    @OnClick({R.id.iv_share_niming, R.id.tv_back_qx, R.id.tv_save, R.id.tv_slect})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_qx:
                MobclickAgent.onEvent(context,"Growth_fatie_quxiao_Click");
                finish();
                break;
            case R.id.tv_save:
                // Checks run in order, and the first failure shows its toast and stops. The order
                // is: title, the displayed remark, the record's own remark, then a loaded group
                // list with a chosen group id.
                if (TextUtils.isEmpty(et_baobao_title.getText().toString().trim())) {
                    ToastUtil.show(GrowthFaTieActivity.this,"请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(tv_mum_jiyu.getText().toString().trim())) {
                    ToastUtil.show(GrowthFaTieActivity.this,"请重新编辑此记录中“妈妈寄语”后分享");
                    return;
                }
                if (TextUtils.isEmpty(infoBean.getRemark())) {
                    ToastUtil.show(GrowthFaTieActivity.this,"请重新编辑此记录中“妈妈寄语”后分享");
                    return;
                }

                if (typeBeanList == null||share_type_id == null) {
                    ToastUtil.show(GrowthFaTieActivity.this,"请选择圈子");
                    return;
                }
                // isDoubleClick blocks a second post sent in quick succession. The analytics event
                // below is logged whenever the checks pass, even when the post is skipped.
                if (!WTXUtils.isDoubleClick()){
                    postBaoBaoToQuanzi();
                }
                MobclickAgent.onEvent(context,"Growth_fatie_fabu_Click");
                break;
            case R.id.iv_share_niming:
                // Each tap flips the switch: from off it shows the on icon and sets anony to 1,
                // from on it shows the off icon and sets anony to 0.
                if (isSwich) {
                    iv_share_niming.setImageResource(R.mipmap.on);
                    isSwich = false;
                    niMingorNo = 1;
                } else {
                    iv_share_niming.setImageResource(R.mipmap.off);
                    isSwich = true;
                    niMingorNo = 0;
                }
                break;
            case R.id.tv_slect:
                WTXUtils.hideBoard(context, tv_slect);
                // The picker needs the loaded group list; with none loaded, the user is told to
                // join a group first.
                if (typeBeanList != null && typeBeanList.size() > 0 ) {
                    // The picker starts at index 0. The chosen index reads the name from typeList
                    // and the id from typeBeanList, which line up because both are filled from the
                    // same list in the same order.
                    WheelPickerUtil.showOneLevelOptionPicker2(this,typeList,0, tv_slect, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            tv_slect.setText(typeList.get(options1));
                            share_type_id = String.valueOf(typeBeanList.get(options1).getGroupid());
                        }
                    });
                }else {
                    ToastUtil.show(context,"您还未加入任何圈子，请加入圈子后分享");
                    return;
                }
                break;
        }
    }
    /**
     * Id of the group to post into. It stays null until the group list reply or the picker sets
     * it, and save is refused while it is null.
     */
    private String share_type_id;
    /**
     * Sends the post, and the reply arrives as handler code 1011. Without a user id nothing is
     * sent; otherwise the save view is disabled first.
     */
    private void postBaoBaoToQuanzi() {
        if (TextUtils.isEmpty(SPUtil.getUserId(this))) {
            return;
        }
        tvSave.setClickable(false);
        CustomProgress.show(this, "", false, null);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // id and message are sent only when a record was passed. message is the record's stored
        // remark, not the text shown on screen.
        if (infoBean != null) {
            params.put("id", infoBean.getId()+"");
            params.put("message", infoBean.getRemark());
        }

        params.put("userId", SPUtil.getUserId(this));
        params.put("title", et_baobao_title.getText().toString().trim());
        // groupId falls back to "0" when no group is chosen, although onClick already refuses that
        // case.
        if (share_type_id!=null) {
            params.put("groupId", share_type_id);
        }else {
            params.put("groupId", 0 + "");
        }
        params.put("anony", niMingorNo + "");
        String userLoginCookie = SPUtils.getString(context, "yme__user_login", "");
        String userSessionCookie = SPUtils.getString(context, "yme__Session", "");
        // The stored login and session values are sent Base64-encoded with the DEFAULT flag, which
        // appends a line break to each encoded value.
        userLoginCookie = Base64.encodeToString(userLoginCookie.getBytes(), Base64.DEFAULT);
        userSessionCookie = Base64.encodeToString(userSessionCookie.getBytes(), Base64.DEFAULT);
        params.put("yme_user_login", userLoginCookie);
        params.put("yme_session", userSessionCookie);
        // Addresses are joined with commas: ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg", and an empty
        // list sends an empty string.
        String imgs = null;
        if (uploadImgList.size() > 0) {
            for (int i = 0; i < uploadImgList.size(); i++) {
                if (i == 0) {
                    imgs = uploadImgList.get(i);
                } else {
                    imgs = imgs + "," + uploadImgList.get(i);
                }
            }
            params.put("imgs", imgs);
        } else {
            params.put("imgs", "");
        }
        // The reply comes back on handler code 1011, which re-enables save and closes the progress
        // dialog.
        NetsUtils.requestPostAES(this, params, Urls.BABY_FATIEGROWTH, handler, 1011);
    }


    //register calback;
    private void register(int type) {
        // With no network, a toast is shown and neither the request nor the progress dialog is
        // started.
        if (!NetsUtils.isNetWorkConnected(context)) {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            return;
        }
        CustomProgress.show(context, "加载中...", false, null);
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // The circle account is logged in from the profile fields of the locally stored current
        // user.
        UserInfo currentUserInfo = SPUtil.getCurrentUserInfo(context);
        String headpic = currentUserInfo.headpic;
        params.put("uid", "" + currentUserInfo.id);
        params.put("hospitalid", "" + currentUserInfo.hospitalId);
        params.put("avatar_file", headpic);
        params.put("birthday", currentUserInfo.birthday);
        params.put("user_name", currentUserInfo.username);
        params.put("nick_name", currentUserInfo.nickName);
        params.put("mobile", currentUserInfo.tel);
        params.put("yuchanqi", currentUserInfo.yuchanqi);
        String Md5mobile = Md5Utils.MD5("YOUR_MOBILE_SIGN_SECRET");
        String url = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" +Md5mobile;
        // The reply is delivered with what equal to type, so initData's call with 1 lands in
        // handler case 1.
        NetsUtils.requestPost(context, params, url,
                handler, type);

    }

    //加入圈分类列表?/api/article/circle_cus_list/
    private void LoadTypeQuanZi() {
        if (!NetsUtils.isNetWorkConnected(context)) {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // Unlike in the post, these session values are sent as stored, without Base64, and no
        // progress dialog is shown. The reply arrives as TYPE_LIST_HANDLER.
        params.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
        params.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
        String url = Urls.URL_QUANZI + "/?/api/article/circle_cus_list/" ;
        NetsUtils.requestPost(context, params, url, handler, TYPE_LIST_HANDLER);
    }

    private MyPagerAdapter adapter;
    private View mrootView;
    private MyCustorDialog myCustorDialog;
    /**
     * Builds a new full-screen dialog on every tap, holding a pager over picturesBeanlist that
     * opens at the tapped position.
     */
    private void PhotoPagerDialog(int position) {
        myCustorDialog = new MyCustorDialog(this, R.style.Dialog);
        myCustorDialog.show();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        mrootView = inflater.inflate(R.layout.dialog_photo_pager_layout, null);
        // 点击屏幕外部时关闭Dialog
        myCustorDialog.setCanceledOnTouchOutside(true);
        // 获得窗体的宽高
        Display dis = getWindowManager().getDefaultDisplay();
        // The content view is sized to the display's full width and height.
        int cHeight = dis.getHeight();
        int cWidth = dis.getWidth();
        // 设置Dialog的宽高为窗体的宽高
        myCustorDialog.setContentView(mrootView, new ViewGroup.LayoutParams(cWidth, cHeight));
        ViewPager viewPager = (ViewPager) mrootView.findViewById(R.id.view_pager);
        adapter = new MyPagerAdapter(picturesBeanlist, viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }
    /**
     * Picture 适配器
     */
    public class MyPagerAdapter extends PagerAdapter {
        /**
         * Pages are built on demand, and each page view is itself the key object, which is why
         * isViewFromObject compares by identity.
         */
        List<GrowthRecordInfoBean.PicturesBean> imageList;
        private ViewPager viewPager;

        public MyPagerAdapter(List<GrowthRecordInfoBean.PicturesBean> imageList, ViewPager viewPager) {
            this.imageList = imageList;
            this.viewPager = viewPager;
        }


        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates a fresh image layout, loads the picture address into it and adds
            // it to the stored pager.
            View view = View.inflate(GrowthFaTieActivity.this, R.layout.item_viewpager_img_layout, null);
            ImageView vp_img_item = (ImageView) view.findViewById(R.id.img_item);
            WtxImageLoader.getInstance().displayImage(context, imageList.get(position).getAdress(), vp_img_item);
            viewPager.addView(view);

            // Tapping the image closes the whole dialog.
            vp_img_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myCustorDialog.dismiss();
                }
            });

            return view;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding runs the ViewBinder's unbind, which sets every bound view field to null.
        ButterKnife.unbind(this);
    }

}
