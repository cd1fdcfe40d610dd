/*
 * Composes a forum post (title, body, up to nine photos and option switches) and submits it to the
 * forum server. setMyContentView binds the views and shows the moderator-only rows by a stored
 * role; initData reads the group id, asks for a forum session when no cookie is stored, and sets
 * up the photo grid. Photo picks and previews come back through onActivityResult, which rebuilds
 * the parallel lists dataList (grid tiles, ending in an add tile) and uploadImgList (file paths).
 * Sending builds form parameters and either posts text directly or compresses photos on a worker
 * thread before a multipart upload. MyHandler receives both network replies on the main thread by
 * their message code.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.checkmodel.model.UploadImageInfo;
import cn.obnovio.weitaixin.ui.checkmodel.weigh.FullyGridLayoutManager;
import cn.obnovio.weitaixin.ui.main.bean.PhpResultBean;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiTypeBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.mine.adapter.QuanZiFaTieAdapter;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.RxBus;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.PhotoPreview;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.PhotoPickerIntent;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 圈子-->帖子详情-->发帖界面
 */
public class QuanZiFaTieActivity extends BaseActivity {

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
	@Bind(R.id.iv_share_niming)
	ImageView iv_share_niming;

	@Bind(R.id.recycler_photos)
	RecyclerView recycler_photos;
	@Bind(R.id.et_words_input)
	EditText etWordsInput;
	@Bind(R.id.tv_input_count)
	TextView tvInputCount;

	@Bind(R.id.iv_huati_tie)
	ImageView ivHuatiTie;
	@Bind(R.id.iv_tuisong)
	ImageView ivTuisong;
	@Bind(R.id.iv_zhiding)
	ImageView ivZhiding;
	@Bind(R.id.rl_huati_tie)
	RelativeLayout rlHuatiTie;
	@Bind(R.id.rl_tuisong)
	RelativeLayout rlTuisong;
	@Bind(R.id.rl_zhiding)
	RelativeLayout rlZhiding;



	ArrayList<Integer> delList = new ArrayList<>();

	private Context context;

	private List<QuanZiTypeBean.RsmBean.DataBean> typeBeanList;
	private String share_type_id;
	/**
	 * Inverse of the anonymous switch: true means anonymity is off; it flips together with
	 * niMingorNo so both always agree.
	 */
	private boolean isSwich = true;//匿名发送 true关闭
	private int niMingorNo=0;//0默认关闭   1开启
	/**
	 * Defaults to 1, but setLinkedHashMap only sends it for moderators; everyone else sends "0".
	 */
	private int isstick=1;	// 是否置顶	0：否	1：是
	/**
	 * The "on" value is 2, not 1, and the toggle in onClick alternates between 0 and 2.
	 */
	private int isactive=2;	// 热门	0：否	2：是
	private int ispush=0;	// 是否推送	0：否	1：是
	private ArrayList<String> imgList; //照片集合

	public static final int RESULT_LOAD_IMAGE = 1020;
	/**
	 * Request code for the photo picker started in changeUploadBBPicture and matched in
	 * onActivityResult.
	 */
	public static final int TYPE_LIST_HANDLER = 1122;//选择图片的请求码

	/**
	 * Holds the selected photo paths in the same order as the photo tiles in dataList, so one
	 * index refers to the same photo in both; the delete listener and dealResultData keep them in
	 * step.
	 */
	private ArrayList<String> uploadImgList = new ArrayList<String>();
	/**
	 * Receives results for the session login (what 1) and for publishing (what 1011).
	 */
	private MyHandler handler = new MyHandler(this);
	/**
	 * Each of these three flags mirrors the on/off image of its switch and is flipped only in
	 * onClick.
	 */
	private boolean isSwichht=true;
	private boolean isSwichts=true;
	private boolean isSwichzd=true;
	/**
	 * Grid data for the adapter: one tile per photo plus, while fewer than nine photos are chosen,
	 * a trailing add tile from getLastAddImage.
	 */
	private  ArrayList<UploadImageInfo> dataList = new ArrayList<UploadImageInfo>();//图片集合
	private QuanZiFaTieAdapter fatiePhotoAdapter;
	private String yme__Session;
	private String yme__user_login;
	private String groupid;
	/**
	 * Picture quality value returned by the picker, defaulting to 1 when the extra is absent.
	 */
	private int qingxidu;

	@Override
	public void setMyContentView() {
		context = this;
		setContentView(R.layout.activity_quanzi_fa_tie);
		ButterKnife.bind(this);
		tvTitle.setText("发帖");
		tvSave.setText("发送");
		tvSave.setVisibility(View.VISIBLE);
		rlBack.setVisibility(View.GONE);
		tv_back_qx.setVisibility(View.VISIBLE);
		etWordsInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Shows the current body length against 1000, for example "12/1000" after twelve
				// characters; the watcher only reports the count.
				tvInputCount.setText(etWordsInput.getText().length() + "/1000");
			}
		});
		// The stored role defaults to 3 when never saved; only the value 1 shows the three
		// moderator switches, the same test setLinkedHashMap uses to decide which option values to
		// send.
		int isqzrole = SPUtils.getInt(context, "isqzrole", 3);
		if (isqzrole==1) {
			rlHuatiTie.setVisibility(View.VISIBLE);
			rlTuisong.setVisibility(View.VISIBLE);
			rlZhiding.setVisibility(View.VISIBLE);
		}else {
			rlHuatiTie.setVisibility(View.GONE);
			rlTuisong.setVisibility(View.GONE);
			rlZhiding.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		groupid = intent.getStringExtra("groupid");
		// An empty stored cookie means no forum session yet, so register logs in and MyHandler
		// case 1 stores the session before the user can send.
		if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))) {
			register(1);//圈子请求,没有Session时请求获取
		}

		// Seeds the grid with just the add tile so an empty post still shows a way to pick photos.
		if (dataList == null || dataList.size() == 0) {
			dataList.add(getLastAddImage());
		}

		if (fatiePhotoAdapter != null) {
			fatiePhotoAdapter.notifyDataSetChanged();
		}

		fatiePhotoAdapter = new QuanZiFaTieAdapter(context, dataList, new QuanZiFaTieAdapter.DeleteListener() {
			@Override
			public void delete(View view, int position) {
				// Removes the same index from both lists, which assumes the add tile sits last so
				// photo positions equal path positions.
				dataList.remove(position);
				uploadImgList.remove(position);
				// After deleting from a full set of nine there is no add tile; this puts one back,
				// so nine photos become eight plus the add tile.
				if (!ifHasRemoveExtraImg()) {
					dataList.add(getLastAddImage());
				}
				fatiePhotoAdapter.notifyDataSetChanged();
			}
		});

		// Four columns per row; nested scrolling is turned off so the grid scrolls with the
		// surrounding page.
		FullyGridLayoutManager manager1 = new FullyGridLayoutManager(context, 4);
		recycler_photos.setLayoutManager(manager1);
		recycler_photos.setNestedScrollingEnabled(false);
		recycler_photos.setAdapter(fatiePhotoAdapter);
		fatiePhotoAdapter.notifyDataSetChanged();
		fatiePhotoAdapter.setPhotoDetailListener(new QuanZiFaTieAdapter.photoDetailListener() {
			@Override
			public void click(View view, int position) {
				// The preview gets the path list and is started with request code 567;
				// onActivityResult treats a 567 result as an updated selection.
				PhotoPreview.builder()
						.setPhotos(uploadImgList)
						.setCurrentItem(position)
						.setShowDeleteButton(true)//是否显示删除
						.start(QuanZiFaTieActivity.this, 567);
			}
		});
	}

	@Override
	public void initHandler() {

	}

	/**
	 * Handles every tappable control in one switch keyed by view id; the body EditText is bound
	 * here but has no case, so its taps do nothing.
	 */
	@OnClick({R.id.iv_share_niming, R.id.tv_save, R.id.tv_back_qx, R.id.et_words_input, R.id.iv_huati_tie, R.id.iv_tuisong, R.id.iv_zhiding})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_share_niming://匿名分享
				MobclickAgent.onEvent(context, "tieziniming_fatie_fabu_Click");
				// Turning anonymity on sets niMingorNo to 1 and shows the on image; the next tap
				// restores 0 and the off image.
				if (isSwich==true){
					iv_share_niming.setImageResource(R.mipmap.on);
					isSwich=false;
					niMingorNo=1;//开启匿名
					MobclickAgent.onEvent(context, "tieziniming_fatie_fabu_Click");
				}else{
					iv_share_niming.setImageResource(R.mipmap.off);
					isSwich=true;
					niMingorNo=0;//关闭匿名
				}
				break;
			case R.id.iv_huati_tie:
				// The hot-topic, pin and push switches each alternate between two values on every
				// tap, here isactive 2 and 0.
				if (isSwichht==true){
					ivHuatiTie.setImageResource(R.mipmap.off);
					isSwichht=false;
					isactive=0;
				}else{
					ivHuatiTie.setImageResource(R.mipmap.on);
					isSwichht=true;
					isactive=2;
				}
				break;
			case R.id.iv_zhiding:
				if (isSwichzd==true){
					ivZhiding.setImageResource(R.mipmap.off);
					isSwichzd=false;
					isstick=0;
				}else{
					ivZhiding.setImageResource(R.mipmap.on);
					isSwichzd=true;
					isstick=1;
				}
				break;
			case R.id.iv_tuisong:
				if (isSwichts==true){
					ivTuisong.setImageResource(R.mipmap.on);
					isSwichts=false;
					ispush=1;
				}else{
					ivTuisong.setImageResource(R.mipmap.off);
					isSwichts=true;
					ispush=0;
				}
				break;
			case R.id.tv_back_qx:
				finish();
				MobclickAgent.onEvent(context, "tiezi_fatie_quxiao_Click");
				break;
			case R.id.tv_save:
				// Title and body are both required after trimming, so input made only of spaces is
				// rejected with a prompt.
				if (TextUtils.isEmpty(et_baobao_title.getText().toString().trim())) {
					ToastUtil.show(this, "请输入标题");
					return;
				}
				if (TextUtils.isEmpty(etWordsInput.getText().toString().trim())) {
					ToastUtil.show(this, "请输入帖子内容");
					return;
				}
				// Repeated taps within WTXUtils' double-click window do not send again; the
				// analytics event is still recorded.
				if (!WTXUtils.isDoubleClick()) {
					postfatie();
				}
				MobclickAgent.onEvent(context, "tiezi_fatie_fabu_Click");
				break;
		}
	}
	private void postfatie() {
		// The send button stays unclickable until the publish reply reaches MyHandler case 1011 or
		// the offline branch re-enables it.
		tvSave.setClickable(false);
		String userId = SPUtil.getUserId(this);
		if (TextUtils.isEmpty(userId)) {
			return;
		}
		if (NetsUtils.isNetWorkConnected(this)) {
			CustomProgress.show(this, "发帖提交中...", false, null);
			LinkedHashMap<String, String> params = setLinkedHashMap();
			boolean isUploadPic = false;
			// With photos the request is sent from addNewPics after compression, with parameters
			// rebuilt there; without photos the text-only form goes out at once, and both replies
			// use code 1011.
			if (uploadImgList != null && uploadImgList.size() > 0) {
				isUploadPic = true;
				// 压缩耗时，放到子线程
				new Thread(new Runnable() {
					@Override
					public void run() {
						addNewPics(uploadImgList);
					}
				}).start();
			}
			if (!isUploadPic) {
				NetsUtils.requestPost(this, params, Urls.PUBLISH_ARTICLE_QUANZI, handler, 1011);
			}
		} else {
			ToastUtil.show(context, getString(R.string.net_excep_txt));
			tvSave.setClickable(true);
		}
	}

	@NonNull
	private LinkedHashMap<String, String> setLinkedHashMap() {
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("title", et_baobao_title.getText().toString().trim());
		params.put("message", etWordsInput.getText().toString().trim());
		params.put("groupid", groupid);
		params.put("anony", niMingorNo + "");//是否是匿名 0否	1是

		int  isqzrole = SPUtils.getInt(context, "isqzrole", 3);
		if (isqzrole==1){//	是否是圈子版主
			params.put("is_stick", isstick + "");//是否置顶
			params.put("is_active", isactive + "");//是否加热门
			params.put("is_push", ispush + "");//是否推送
		}else {
			params.put("is_stick", "0");//是否置顶
			params.put("is_active", "0");//是否加热门
			params.put("is_push", "0");//是否推送
		}
		params.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
		params.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
		return params;
	}

	/**
	 * Runs on the worker thread started by postfatie. Luban compresses the paths synchronously via
	 * get() into the cache folder from getPath, and each resulting file is added under the form
	 * field name for the upload.
	 */
	private void addNewPics(ArrayList<String> pics) {
		int qingxidu1 = qingxidu;
		final IdentityHashMap<String, String> uploadPicPaths = new IdentityHashMap<>();
		try {
			List<File> list = Luban.with(context)
					.load(pics)//传入要压缩的图片列表
					.putGear(1)//设置压缩档次压缩率
					.ignoreBy(100)//忽略压缩的大小100kb
					.setFocusAlpha(false)
					.setTargetDir(getPath())//缓存压缩图片路径
					.filter(new CompressionPredicate() {
								@Override
								public boolean apply(String path) {
									if (!TextUtils.isEmpty(path)) {
										return !path.toLowerCase().endsWith(".gif");
									} else {
										return false;
									}
								}
							}
					).setCompressListener(new OnCompressListener() {//设置回调
						@Override
						public void onStart() {
							Log.e("99999+start", "开始压缩");
						}

						@Override
						public void onSuccess(File file) {
							Log.e("99999+success", file.getAbsolutePath());
						}

						@Override
						public void onError(Throwable e) {
							Log.e("99999+field", "压缩失败");
						}
					}).get();
			for (File file : list) {
				// IdentityHashMap compares keys by reference, and each new String is a distinct
				// object, so three files give three entries all named "myfile[]"; a regular map
				// would keep only the last.
				uploadPicPaths.put(new String("myfile[]"), file.getAbsolutePath());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 回到主线程读取输入并上传
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				NetsUtils.uploadImgList(context, setLinkedHashMap(), uploadPicPaths, Urls.PUBLISH_ARTICLE_QUANZI, handler, 1011);
			}
		});
	}

	/**
	 * 创建压缩图片路径
	 * @return
	 */
	private String getPath() {
		// mkdirs returns false when the folder already exists, so the path is returned either way.
		String path = context.getExternalCacheDir().getPath() + "/image/";
		File file = new File(path);
		if (file.mkdirs()) return path;
		return path;
	}

	/**
	 * 圈子账号登录，获取Session
	 *
	 */
	private void register(int i) {
		// Logs the current user into the forum with profile fields from preferences; the reply
		// arrives in MyHandler under the code passed as i, which here is always 1.
		if (NetsUtils.isNetWorkConnected(context)) {
			CustomProgress.show(context, "加载中...", false, null);
			LinkedHashMap<String, String> params = new LinkedHashMap<>();
			UserInfo info = SPUtil.getCurrentUserInfo(context);
			String headpic = info.headpic;
			params.put("uid", info.id + "");
			params.put("hospitalid", info.hospitalId + "");
			params.put("avatar_file", headpic);
			params.put("birthday", info.birthday);
			params.put("user_name", info.username);
			params.put("nick_name", info.nickName);
			params.put("mobile", info.tel);
			params.put("yuchanqi", info.yuchanqi);
			String signAccount = "YOUR_SIGN_SECRET";
			String sign1 = Md5Utils.MD5(signAccount);
			String mUrl = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + sign1;
			NetsUtils.requestPost(context, params, mUrl, handler, i);
		} else {
			ToastUtil.show(context, getString(R.string.net_excep_txt));
		}

	}

	/**
	 * 最后一张添加图片的按钮时要添加的类型数据
	 *
	 * @return UploadImageInfo
	 */
	public UploadImageInfo getLastAddImage() {
		// The add tile is flagged as the last object without a delete button, which is how
		// removeExtraImg and ifHasRemoveExtraImg find it.
		UploadImageInfo uploadImageInfo = new UploadImageInfo();
		uploadImageInfo.setLastObject(true);
		uploadImageInfo.setShowDeleteImg(false);
		uploadImageInfo.setImageType(UploadImageInfo.LOCAL_IMAGE_TYPE);
		uploadImageInfo.setcAttachmentUrl("drawable://2131624519");
		uploadImageInfo.setAttachmentUrl("drawable://2131624519");
		return uploadImageInfo;
	}

	/**
	 * Passes the current paths as the preselection and limits the picker to nine photos.
	 */
	public void changeUploadBBPicture(ArrayList<String> uploadImgList) {
		PhotoPickerIntent intent = new PhotoPickerIntent(QuanZiFaTieActivity.this);
		intent.setPhotoCount(9);
		intent.setShowCamera(true);
		intent.setPhotoList(uploadImgList);
		startActivityForResult(intent, TYPE_LIST_HANDLER);
	}

	/**
	 * Replaces the whole selection rather than appending, so both lists are cleared and rebuilt
	 * together. For example, three returned paths give three photo tiles plus the add tile; nine
	 * give nine tiles and no add tile. Null data or a null photo list leaves the current selection
	 * unchanged.
	 */
	private void dealResultData(Intent data) {
		if (data != null) {
			imgList = data.getStringArrayListExtra("SELECTED_PHOTOS");
			qingxidu = data.getIntExtra("qingxidu", 1);//清晰度
			if (imgList != null) {
				uploadImgList.clear();
				dataList.clear();
				recycler_photos.setVisibility(View.VISIBLE);

				for (int i = 0; i < imgList.size(); i++) {
					UploadImageInfo uploadImageInfo = new UploadImageInfo();
					uploadImageInfo.setcAttachmentUrl(imgList.get(i));
					uploadImageInfo.setAttachmentUrl(imgList.get(i));
					uploadImageInfo.setImageType(UploadImageInfo.LOCAL_IMAGE_TYPE);
					uploadImageInfo.setLastObject(false);
					uploadImageInfo.setShowDeleteImg(true);
					dataList.add(uploadImageInfo);
					uploadImgList.add(imgList.get(i));
				}
				// Drops any add tile before deciding below whether to append one at the end.
				removeExtraImg();
				if(dataList.size() < 9) {
					dataList.add(getLastAddImage());
				}
				fatiePhotoAdapter.notifyDataSetChanged();
			}
		}
	}

	private void removeExtraImg() {
		for (int i = 0; i < dataList.size(); i++) {
			UploadImageInfo uploadImageInfo = dataList.get(i);
			if(uploadImageInfo.isLastObject()) {
				dataList.remove(i);
			}
		}
	}

	/**
	 * Reports whether an add tile is currently present in dataList.
	 */
	private boolean ifHasRemoveExtraImg() {
		for (int i = 0; i < dataList.size(); i++) {
			UploadImageInfo uploadImageInfo = dataList.get(i);
			if(uploadImageInfo.isLastObject()) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound views after the activity is destroyed.
		ButterKnife.unbind(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//选中的图片处理结果
		if (resultCode == RESULT_OK && requestCode == TYPE_LIST_HANDLER) {
			dealResultData(data);
		} else if (resultCode == 567 && requestCode == 567) {
			//预览页回来数据展示
			dealResultData(data);
		}
	}


	/**
	 * 网络请求回调
	 */
	class MyHandler extends Handler {

		/**
		 * Reached through get() in both cases below, which uses the activity held when this
		 * handler was created.
		 */
		WeakReference<QuanZiFaTieActivity> weakReference;

		public MyHandler(QuanZiFaTieActivity signActivity) {
			weakReference = new WeakReference<>(signActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

				case 1:
					try {
						// Session login reply: when errno is 1, session and login values are
						// stored three ways, in the activity's fields, as a cookie string and as
						// separate preference keys read by setLinkedHashMap. For login a and
						// session b the cookie is "yme__user_login=a;yme__Session=b".
						String data = msg.obj + "";
						String parser = ParserNetsData.parser(QuanZiFaTieActivity.this, data);
						if (!TextUtils.isEmpty(parser)) {
							JSONObject object = new JSONObject(parser);
							int error = object.getInt("errno");
							if (error == 1) {//注册成功
								JSONObject rsm = object.getJSONObject("rsm");
								weakReference.get().yme__Session = rsm.getString("yme__Session");
								weakReference.get().yme__user_login = rsm.getString("yme__user_login");
								String ymelogin = "yme__user_login=" + weakReference.get().yme__user_login;
								String ymesession = ";yme__Session=" + weakReference.get().yme__Session;
								SPUtils.putString(weakReference.get(), "Cookie", ymelogin + ymesession);

								SPUtils.putString(QuanZiFaTieActivity.this, "yme__user_login", weakReference.get().yme__user_login);
								SPUtils.putString(QuanZiFaTieActivity.this, "yme__Session", weakReference.get().yme__Session);

								String cookie = SPUtils.getString(QuanZiFaTieActivity.this, "Cookie", "");
								// If the stored cookie reads back empty, login is attempted again.
								if (TextUtils.isEmpty(cookie)) {
									register(1);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The loading dialog is closed whether or not parsing succeeded.
					CustomProgress.dismissDia();
					break;
				case 1011:
					if (CustomProgress.isDialogShow()) {
						CustomProgress.dismissDia();
					}
					// Re-enables sending for every publish reply, success or failure, so the user
					// can retry.
					weakReference.get().tvSave.setClickable(true);
					try {
						String data = msg.obj + "";
						if (ParserNetsData.checkoutData(context, data)) {
							String parser = ParserNetsData.parser(context, data);
							if (!TextUtils.isEmpty(parser)) {
								PhpResultBean resultBean = ParserNetsData.fromJson(parser, PhpResultBean.class);
								int status = resultBean.getRsm().getStatus();
								// Status 1 means published: the screen closes and a
								// GrowthRecordEvent(2) goes out on RxBus to other screens; any
								// other status shows a failure toast and keeps the draft open.
								if (status == 1) {
									ToastUtil.show(QuanZiFaTieActivity.this, "发布成功");
									finish();
									RxBus.getDefault().post(new GrowthRecordEvent(2));
								} else {
									ToastUtil.show(QuanZiFaTieActivity.this, "发布失败");
								}
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	}
}
