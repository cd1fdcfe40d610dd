/*
 * Shows one consultation: the user's question, the doctor's reply, the doctor's service hours and
 * the fee text, all loaded for the id passed in the starting intent. initData sends three requests
 * that share one Handler. Each answer comes back with a what code (0 reply details, 1 fee, 2
 * service hours, 101 confirmation), and the handler parses it and updates only that code's views.
 * When the reply details carry a reminder, a dialog that cannot be cancelled posts a confirmation,
 * which answers under code 101. The QR-code views are bound through ButterKnife, and the QR dialog
 * can save the image once storage permission is granted.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.TestModel;
import cn.obnovio.weitaixin.ui.monitor.bean.CloudDetailsResp;
import cn.obnovio.weitaixin.ui.monitor.bean.ReplyDetailsResp;
import cn.obnovio.weitaixin.ui.monitor.widget.AffirmAskDialog;
import cn.obnovio.weitaixin.ui.store.bean.CheckPayResp;
import cn.obnovio.weitaixin.utils.DownLoadUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.TextViewUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.RoundImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;

/**
 * 问题回复详情页  医生回复详情   问诊回复
 */

public class ReplyDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tvAskPurpose;
	private TextView tvFeeling;
	private TextView tvFeeling_t;
	private TextView tvQuestion;
	private TextView tvAskTime;

	private RoundImageView ivDoctorHeadPic;
	private TextView tvDoctorName;
	private TextView tvDoctorTitle;
	private TextView tvHospitalName;
	private TextView tvReplyContext;
	private TextView tvReplyTime;
	/**
	 * Consultation id from the 'jianceId' extra. It is sent as jianceId for the reply, and as
	 * adviceId for the fee and the confirmation.
	 */
	private String jianceId;
	/**
	 * Value of the 'yuanIorO' extra; "1" switches setAskData to the fixed in-hospital texts.
	 */
	private String yuanIorO;
	/**
	 * Title from the 'wait' extra.
	 */
	private String title;
	private RelativeLayout service_layout;
	private TextView tv_service_time;
	private TextView tv_pay_explain;
	private View break_line;
	/**
	 * Last fee response from handler code 1. It stays null until that answer arrives, and onClick
	 * ignores taps on the fee text while it is null.
	 */
	private CheckPayResp resp;
	private RoundImageView iv_wo_head_icon;
	private TextView tv_wo_head_name;
	private RelativeLayout fl_pay;

	@Override
	public void setMyContentView() {
		// Stores this activity in the static context field that the handler, network calls and
		// toasts use.
		ReplyDetailsActivity.context = this;
		jianceId = getIntent().getStringExtra("jianceId");
		yuanIorO = getIntent().getStringExtra("yuanIorO");
		title = getIntent().getStringExtra("wait");
		setContentView(R.layout.activity_reply_details_new);
		findViewById(R.id.back).setOnClickListener(this);
		TextView textView = (TextView) findViewById(R.id.title_text);
		// An intent without the 'wait' extra gives a null title, so the bar falls back to the
		// default replied text.
		if (TextUtils.isEmpty(title)) {
			textView.setText("已回复");
		} else {
			textView.setText(title);
		}
		initView();
	}

	private void initView() {
		this.iv_wo_head_icon = (RoundImageView) findViewById(R.id.iv_wo_head_icon);
		this.tv_wo_head_name = (TextView) findViewById(R.id.tv_wo_head_name);
		this.tvAskPurpose = (TextView) findViewById(R.id.tvAskPurpose);
		this.tvFeeling = (TextView) findViewById(R.id.tvFeeling);
		this.tvFeeling_t = (TextView) findViewById(R.id.tvFeeling_t);
		this.tvQuestion = (TextView) findViewById(R.id.tvQuestion);
		this.tvAskTime = (TextView) findViewById(R.id.tvAskTime);
		this.ivDoctorHeadPic = (RoundImageView) findViewById(R.id.ivDoctorHeadPic);
		this.tvDoctorName = (TextView) findViewById(R.id.tvDoctorName);
		this.tvDoctorTitle = (TextView) findViewById(R.id.tvDoctorTitle);
		this.tvHospitalName = (TextView) findViewById(R.id.tvHospitalName);
		this.tvReplyContext = (TextView) findViewById(R.id.tvReplyContext);
		this.tvReplyTime = (TextView) findViewById(R.id.tvReplyTime);
		this.service_layout = (RelativeLayout) findViewById(R.id.service_layout);
		this.fl_pay = (RelativeLayout) findViewById(R.id.pay_fl);
		this.tv_pay_explain = (TextView) findViewById(R.id.tv_pay_explain);
		break_line = findViewById(R.id.break_line_reply);
		this.tv_service_time = (TextView) findViewById(R.id.ask_doc_time);
		// Only the fee text gets a click listener here. The back button is wired in
		// setMyContentView, and the QR text is wired in setAskData once the doctor data is known.
		this.tv_pay_explain.setOnClickListener(this);

	}

	@SuppressLint("HandlerLeak")
	@Override
	public void initHandler() {
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String data;
				// Each case turns msg.obj into text, runs ParserNetsData.parser on it and reads
				// the common status through TestModel before mapping the full response type. In
				// cases 0, 2 and 101, a status other than 1 shows the server message as a toast.
				switch (msg.what) {
					// Reply details. Any exception, including one thrown inside setAskData, is
					// printed, and the loading dialog is still closed afterwards because the
					// dismiss sits outside the try.
					case 0:
						try {
							String dataMsg = msg.obj + "";
							data = ParserNetsData.parser(context, dataMsg);
							Log.e("TAG", "handleMessage: " + data);
							if (!TextUtils.isEmpty(data)) {
								TestModel model = ParserNetsData.fromJson(data,
										TestModel.class);
								if (model.getStatus() == 1) {
									ReplyDetailsResp resp = ParserNetsData
											.fromJson(data, ReplyDetailsResp.class);
									setAskData(resp);
								} else {
									ToastUtil.show(context, model.getMsg());
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (CustomProgress.isDialogShow()) {
							CustomProgress.dismissDia();
						}
						break;
					// Confirmation answer from confirm; success changes nothing on screen.
					case 101:
						try {
							String dataMsg = msg.obj + "";
							data = ParserNetsData.parser(context, dataMsg);
							if (!TextUtils.isEmpty(data)) {
								TestModel model = ParserNetsData.fromJson(data,
										TestModel.class);
								if (model.getStatus() != 1) {
									ToastUtil.show(context, model.getMsg());
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (CustomProgress.isDialogShow()) {
							CustomProgress.dismissDia();
						}
						break;

					// Fee answer. A payStatus of 1 or 2 hides the pay area, and any other value
					// leaves its visibility as it is. The resp field is kept even when its own
					// status is not 1, but the description is set only when it is 1.
					case 1: //获取支付内容
						try {
							String dataMsg = msg.obj + "";
							data = ParserNetsData.parser(context, dataMsg);
							if (!TextUtils.isEmpty(data)) {
								TestModel model = ParserNetsData.fromJson(data,
										TestModel.class);
								if (model.getStatus() == 1) {
									resp = ParserNetsData.fromJson(data,
											CheckPayResp.class);
									if (resp.getStatus() == 1) {
										if (resp.getData().getPayStatus() == 1) {
											fl_pay.setVisibility(View.GONE);
										} else if (resp.getData().getPayStatus() == 2) {
											if (SPUtils.getBoolean(context,
													"inOnLine", false)) {
												fl_pay.setVisibility(View.GONE);
											} else {
												fl_pay.setVisibility(View.GONE);
											}
										}
										tv_pay_explain.setText(resp.getData()
												.getDesc());
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					// Service-hours answer. It closes the loading dialog before parsing, then
					// shows the hours row only when workTime is non-empty.
					case 2:
						CustomProgress.dismissDia();
						try {
							String dataMsg = msg.obj + "";
							data = ParserNetsData.parser(context, dataMsg);
							if (!TextUtils.isEmpty(data)) {
								TestModel model = ParserNetsData.fromJson(data,
										TestModel.class);
								if (model.getStatus() == 1) {
									CloudDetailsResp resp = ParserNetsData
											.fromJson(data, CloudDetailsResp.class);
									if (TextUtils.isEmpty(resp.getData()
											.getWorkTime())) {
										service_layout.setVisibility(View.GONE);
									} else {
										service_layout.setVisibility(View.VISIBLE);
										tv_service_time.setText(""
												+ resp.getData().getWorkTime());
									}
								} else {
									ToastUtil.show(context, model.getMsg());
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					default:
						break;
				}
			}
		};
	}

	/**
	 * Fills the question and reply views from the reply details.
	 */
	private void setAskData(ReplyDetailsResp resp) {
		final ReplyDetailsResp.DataBean.QuestionInfoBean questionInfo = resp
				.getData().getQuestionInfo();
		final ReplyDetailsResp.DataBean.DoctorInfoBean doctorInfoBean = resp
				.getData().getDoctorInfo();
		// The user's own avatar and name come from the stored current user, not from the response.
		ImageLoader.getInstance().displayImage(
				SPUtil.getCurrentUserInfo(context).headpic,
				iv_wo_head_icon);
		tv_wo_head_name.setText(SPUtil.getCurrentUserInfo(context).username);
		// Only a qrCode of "1" shows the QR row. A null qrCode throws here and ends this method in
		// the handler's catch.
		if(doctorInfoBean.getQrCode().equals("1")){
			rlQrCode.setVisibility(View.VISIBLE);
		}else {
			rlQrCode.setVisibility(View.GONE);
		}
		// The listener captures doctorInfoBean, so the dialog opens the QR URL from this response.
		tvQrShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showQrDialog(doctorInfoBean.getQrCodeUrl());
			}
		});
		// For in-hospital monitoring, the question and reply are fixed texts and the doctor title
		// and hospital rows are hidden. The doctor name, avatar and reply time keep their layout
		// values.
		if ("1".equals(yuanIorO)) {
			this.tvAskPurpose.setText("院内监护");
			this.tvFeeling.setText("无");
			this.tvQuestion.setText("院内监护");
			this.tvReplyContext
					.setText("您好，您做的是院内监护服务，监护结果请以医生在院内给出的结果为准。");
			this.tvDoctorTitle.setVisibility(View.GONE);
			this.tvHospitalName.setVisibility(View.GONE);

		} else {
			// A non-empty describe replaces the purpose and hides the mood row together with its
			// label. Otherwise purpose and mood come from the question info through
			// TextViewUtils.getValue.
			if (TextUtils.isEmpty(resp.getData().getDescribe())) {
				this.tvAskPurpose.setText(TextViewUtils.getValue(questionInfo
						.getIntentions()));
				this.tvFeeling
						.setText(TextViewUtils.getValue(questionInfo.getMood()));
			} else {
				this.tvAskPurpose.setText(resp.getData().getDescribe());
				this.tvFeeling.setVisibility(View.GONE);
				this.tvFeeling_t.setVisibility(View.GONE);
			}
			this.tvQuestion
					.setText(TextViewUtils.getValue(questionInfo.getQuestion()));
			// A non-empty reply shows the doctor block. The avatar is loaded only when headUrl is
			// non-empty, using the doctor mipmap as its fallback image, and the office row appears
			// only when office is non-empty.
			if (!TextUtils.isEmpty(doctorInfoBean.getReply())) {
				if (!TextUtils.isEmpty(doctorInfoBean.getHeadUrl())) {
					WtxImageLoader.getInstance().displayImage(this,
							doctorInfoBean.getHeadUrl(), this.ivDoctorHeadPic,
							R.mipmap.doctor);
				}
				this.tvDoctorName.setText(doctorInfoBean.getName());
				if (!TextUtils.isEmpty(doctorInfoBean.getOffice())) {
					this.tvDoctorTitle.setText(doctorInfoBean.getOffice());
					this.tvDoctorTitle.setVisibility(View.VISIBLE);
				} else {
					this.tvDoctorTitle.setVisibility(View.GONE);
				}
				this.tvHospitalName.setText(doctorInfoBean.getHospitalName());
				this.tvReplyContext.setText(doctorInfoBean.getReply());
				this.tvReplyTime.setText(doctorInfoBean.getTime());
				tvReplyTime.setVisibility(View.VISIBLE);
				break_line.setVisibility(View.VISIBLE);
				this.tvHospitalName.setVisibility(View.VISIBLE);
				this.tvReplyContext.setVisibility(View.VISIBLE);
			} else {
				// No reply yet: placeholder name and notice texts fill the doctor rows, and the
				// reply text, reply time and pay area are hidden.
				this.tvDoctorName.setText("胎监室");
				this.tvDoctorTitle.setText("医生没有任何回复，请等待......");
				this.tvHospitalName.setText("医生回复以后会有通知.");
				this.tvReplyContext.setText(doctorInfoBean.getReply());
				this.tvReplyContext.setVisibility(View.GONE);
				tvReplyTime.setVisibility(View.GONE);
				fl_pay.setVisibility(View.GONE);
			}
		}
		// The ask time is set on both the in-hospital and the regular path.
		this.tvAskTime.setText(questionInfo.getTime());
		// An isRemind of 1 asks the user to confirm through showDialog, whose button sends
		// confirm.
		if (resp.getData().getIsRemind() == 1) {
			showDialog(resp.getData().getRemind());
		}
	}

	@Override
	public void initData() {
		// The requests go out together and their answers may come back in either order; each one
		// updates only its own views.
		getWorkTime();
		getReplyInfo();
		checkPay();
	}

	/**
	 * 获取工作时间
	 */
	private void getWorkTime() {
		if (NetsUtils.isNetWorkConnected(context)) {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			// The user id is appended to the URL path and the map stays empty; the answer arrives
			// as code 2.
			NetsUtils.requestGet(context, map, Urls.ASK_DOC_LOAD_INFO + SPUtil.getUserId(this),
					handler, 2);
		} else {
			ToastUtil.show(this, getString(R.string.net_excep_txt));
		}
	}


	/**
	 * 获取回复内容
	 */
	private void getReplyInfo() {
		if (NetsUtils.isNetWorkConnected(context)) {
			// The loading dialog opened here is closed when handler case 0 or case 2 runs.
			CustomProgress.show(context, "加载中...", false, null);
			LinkedHashMap<String, String> map = new LinkedHashMap<>();
			map.put("jianceId", jianceId);
			Log.e("TAG", "getReplyInfo: " + jianceId);
			NetsUtils.requestGet(context, map, Urls.GET_DOCTORREPLY, handler, 0);
		} else {
			ToastUtil.show(this, getString(R.string.net_excep_txt));
		}
	}

	/**
	 * 确认接口
	 */
	private void confirm(String jianceId) {
		// Sent without a network check; the answer is handled under code 101.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("userId", SPUtil.getUserId(context));
		map.put("adviceId", jianceId);
		NetsUtils.requestPost(context, map, Urls.SAVE_REPLY_CONFIRM, handler, 101);
	}

	/**
	 * 获取咨询费用
	 */
	private void checkPay() {
		if (NetsUtils.isNetWorkConnected(context)) {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("adviceId", jianceId);
			// Uses requestGetAES rather than requestGet; the answer is handled under code 1.
			NetsUtils.requestGetAES(context, map, Urls.NEW_GET_ADVICECOST,
					handler, 1);
		} else {
			ToastUtil.show(context, "网络异常");
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.tv_pay_explain:// 支付问咨  咨询费用
				// Until the fee answer has arrived there is no order id or amount to pass, so the
				// tap does nothing.
				if (resp == null) {
					break;
				}
				Intent explain = new Intent(context,
						AskDoctorPayActivity.class);
				// Both extras are sent as strings, built by concatenating each value with an empty
				// string.
				explain.putExtra("orderId", resp.getData().getOrderId() + "");
				explain.putExtra("payAmount", resp.getData().getMoney() + "");
				context.startActivity(explain);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds tvQrShow and rlQrCode through the generated ViewBinder, which looks them up in the
		// activity's layout; setAskData uses both.
		ButterKnife.bind(this);
	}

	@Bind(R.id.tv_qr_show)
	TextView tvQrShow; //医生二维码展示
	@Bind(R.id.rl_qr_code)
	RelativeLayout rlQrCode;//医生二维码外层

	/**
	 * Builds a dialog that shows the QR image from imgUrl. Tapping save requests storage
	 * permission, downloads the same URL and closes the dialog.
	 */
	private void showQrDialog(final String imgUrl) {
		try {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			//得到加载view
			final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
			View viewQr = inflater.inflate(R.layout.dialog_show_qr_code, null);
			ImageView iv = (ImageView) viewQr.findViewById(R.id.iv_qr_code);
			TextView tvSave = (TextView) viewQr.findViewById(R.id.tv_qr_save);//保存
			dialog.addContentView(viewQr, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			WtxImageLoader.getInstance().displayImage(this, imgUrl, iv);
			tvSave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getRX(imgUrl);
					dialog.dismiss();
				}
			});

			// The back key closes the dialog; a tap outside it does not.
			dialog.setCancelable(true);
			dialog.setContentView(viewQr);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} catch (Exception ex) {
		}
	}

	/**
	 * Asks for WRITE_EXTERNAL_STORAGE. onNext delivers true when it is granted, which starts the
	 * image download, and false shows a toast asking the user to enable it.
	 */
	private void getRX(final String imgUrl) {
		RxPermissions rxPermissions = new RxPermissions(this);
		rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Boolean aBoolean) {
						if (aBoolean) {
							DownLoadUtils.downloadImage(imgUrl, ReplyDetailsActivity.this);
						} else {
							ToastUtil.show(ReplyDetailsActivity.this, "存储二维码需要存储权限，请开启后再保存！");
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

	/**
	 * 确认提示
	 */
	private void showDialog(String meg) {
		final AffirmAskDialog dialog = new AffirmAskDialog(this,
				R.style.Custom_Progress, 1, meg);
		// The dialog cannot be cancelled, so it stays until its agree button is tapped, which
		// sends confirm for this jianceId and closes it.
		dialog.setCancelable(false);
		dialog.setOnclick(new AffirmAskDialog.onClickImagAgree() {

			@Override
			public void onClick(View view) {
				confirm(jianceId);
				dialog.dismiss();
			}

		});
		// Skips showing the dialog once the activity is finishing, since the reply answer may
		// arrive after the user has left the screen.
		if (!this.isFinishing()) {
			dialog.show();
		}
	}

}
