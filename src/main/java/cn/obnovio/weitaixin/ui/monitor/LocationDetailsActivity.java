/*
 * Replays a fetal-monitoring record stored on the device and uploads it to the server. The Record
 * from the starting Intent is parsed from JSON into per-sample lists that feed three scrolling
 * charts: fetal heart rate, maternal heart rate and contractions. A countdown timer ticking every
 * 500 ms advances one shared sample position, extends the curves, plays the recorded audio and
 * keeps the charts and their progress markers in step, and touching any chart seeks the playback.
 * As soon as the data is loaded the record is posted to one of two endpoints. The replies come
 * back to a Handler keyed by message code, which stores the returned server id, marks the local
 * record, then uploads the audio file or opens the cloud detail screen. After a successful audio
 * upload, a single location fix is posted together with the server id.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.garrerix.bluetooth.data.ByteEntity;
import cn.garrerix.bluetooth.utils.ToastUtils;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.db.RecordDao;
import cn.obnovio.weitaixin.db.TutelagePackageData;
import cn.obnovio.weitaixin.db.bean.Record;
import cn.obnovio.weitaixin.net.GZIP;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.TestModel;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.MyWindowManager;
import cn.obnovio.weitaixin.ui.main.bean.ResponseBean;
import cn.obnovio.weitaixin.ui.monitor.bean.AskDoctorResp;
import cn.obnovio.weitaixin.ui.monitor.bean.JianCeBean;
import cn.obnovio.weitaixin.ui.monitor.bean.MonitorStateEvent;
import cn.obnovio.weitaixin.ui.monitor.util.ExpendableCountDownTimer;
import cn.obnovio.weitaixin.ui.monitor.util.JianhuDataUtils;
import cn.obnovio.weitaixin.ui.monitor.widget.UploadDialog;
import cn.obnovio.weitaixin.ui.monitor.widget.monitor.CurveHorizontalScrollView;
import cn.obnovio.weitaixin.ui.monitor.widget.monitor.CurveMonitorPlayView;
import cn.obnovio.weitaixin.utils.DateTimeTool;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomDialog;
import cn.obnovio.weitaixin.widget.audioplayer.PCMPlayer;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the click and scroll-view listeners itself, so every button click and every chart
 * scroll is routed through onClick and onScrollChanged below.
 */
public class LocationDetailsActivity extends BaseActivity implements View.OnClickListener, CurveHorizontalScrollView.ScrollViewListener {
	/**
	 * Static, so the value is shared by all instances of this activity. initData replaces the
	 * default of 20 with WTXUtils.monitorType(duration) before the charts use it to size their x
	 * axis as minute * 60 seconds.
	 */
	private static int minute = 20;
	private CurveHorizontalScrollView bhs;
	private CurveHorizontalScrollView bhs_mother;// 母亲心率图表
	private CurveHorizontalScrollView bhs_toco;// 宫缩图表
	private CurveMonitorPlayView cmdv;
	private CurveMonitorPlayView cmdv_toco;// 宫缩
	private CurveMonitorPlayView cmdv_mother;// 母亲心率
	private TextView contentTv, tv_time;
	private ExpendableCountDownTimer countDownTimer;
	CustomDialog customDialog;
	private FrameLayout.LayoutParams layoutParams;
	private FrameLayout.LayoutParams layoutParams_mother;
	private FrameLayout.LayoutParams layoutParams_toco;
	private PCMPlayer pcmPlayer;
	MediaPlayer player;
	private LinearLayout jindu;
	private LinearLayout jindu_mother;
	private LinearLayout jindu_toco;
	private TextView tv_toco;
	private boolean playing;
	private ImageView iv_pause;
	private ImageView iv_play;
	private ImageView iv_again;
	private TextView taiyinTv;
	RelativeLayout tipLayout;
	ImageView tipClose;
	private RelativeLayout rl_taiyin;
	private ImageView iv_upload;
	private ImageView iv_status;
	/**
	 * Parallel per-sample lists filled by initAllPoints. Entry i of each list holds sample i, and
	 * the timer's position indexes all of them together.
	 */
	List<Integer> frhs = new ArrayList<Integer>();//胎心1
	List<Integer> frhs2 = new ArrayList<Integer>();//胎心2
	List<Integer> tocos = new ArrayList<Integer>();//宫缩
	/**
	 * Fetal movement marks, drawn on the fetal chart as red heart markers.
	 */
	List<Integer> taidongs = new ArrayList<Integer>();//胎动

	/**
	 * Read in onTick only while isFetal is true.
	 */
	List<Integer> frhs_mother = new ArrayList<Integer>();//母亲心率
	private RelativeLayout rl_taixin1;
	private TextView tv_taixin;
	private ImageView iv_heart;
	private TextView tv_heart;
	private TextView tv_taixin1;
	private ImageView iv_heart1;
	private TextView tv_heart1;
	private TextView tv_taixin_mother;
	private ImageView iv_heart_mother;
	private TextView tv_heart_mother;
	/**
	 * Screen width in pixels, set by each initDraw method. Half of it is the point where the
	 * progress markers stop moving and the charts start scrolling instead.
	 */
	private int width;
	private ArrayList<ByteEntity> list;
	RelativeLayout rl_askDoc;
	private FrameLayout flMother;
	private String soundPath;
	private TextView tv_status;
	/**
	 * When true, the maternal chart is animated during playback, and a successful data upload
	 * changes the status area instead of uploading the audio.
	 */
	private boolean isFetal;
	/**
	 * Set in onClick when the record's inside flag is "1". While true, uploadData skips the
	 * duration and data-quality checks.
	 */
	private boolean isInside;
	/**
	 * When false, a successful data upload shows a toast and goes straight to cloud details. When
	 * true, it continues with the audio upload or a status change, and the progress dialog stays
	 * open for that next step.
	 */
	private boolean isAll = true;

	/**
	 * Normal fetal heart band, in bpm. It is used both for the chart's safe area and for colouring
	 * the live reading; values outside it show in red.
	 */
	private int minFHR = 110;
	private int maxFHR = 160;
	/**
	 * Server id returned by the data upload. The audio upload, the address post and the detail
	 * screens all need it.
	 */
	private String jianceId;
	/**
	 * Set only from the code-12021 reply. A value of "1" makes a successful audio upload open
	 * AskDoctorActivity.
	 */
	private String needAsk = "0";

	private LocationClient mLocationClient;

	/**
	 * Cleared by setAddress, so the location is posted at most once per activity instance.
	 */
	private boolean isAddressUp = true;
	private float diffTime;
	private long newOffset;
	/**
	 * Playback offset in ms, saved when playback is paused or a chart is touched. startAt resumes
	 * from this offset.
	 */
	private long pausedTime;
	private RecordDao recordDao;
	private Record record;
	/**
	 * Record duration in ms, used as the timer's total length.
	 */
	private int monitorLong;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_record_location_details);
		context = this;
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_text)).setText("本地记录详情");
		Intent intent = getIntent();
		// The Record must arrive as a Serializable extra named "Record". Every later step reads
		// it, so without it the first dereference throws.
		record = (Record) intent.getSerializableExtra("Record");
		Log.e("TAG", "setMyContentView: " + record.getRecordStartTime());
		bhs = (CurveHorizontalScrollView) findViewById(R.id.bhs);
		cmdv = (CurveMonitorPlayView) findViewById(R.id.cmdv);
		flMother = (FrameLayout) findViewById(R.id.fl_mother);
		bhs_mother = (CurveHorizontalScrollView) findViewById(R.id.mother_bhs);
		cmdv_mother = (CurveMonitorPlayView) findViewById(R.id.mother_cmdv);
		tv_taixin_mother = (TextView) findViewById(R.id.tv_mother_taixin);
		iv_heart_mother = (ImageView) findViewById(R.id.iv_mother_heart);
		tv_heart_mother = (TextView) findViewById(R.id.tv_mother_heart);
		bhs_toco = (CurveHorizontalScrollView) findViewById(R.id.bhs_toco);
		cmdv_toco = (CurveMonitorPlayView) findViewById(R.id.cmdv_toco);
		tv_taixin = (TextView) findViewById(R.id.tv_taixin);
		iv_heart = (ImageView) findViewById(R.id.iv_heart);
		tv_heart = (TextView) findViewById(R.id.tv_heart);
		rl_taixin1 = (RelativeLayout) findViewById(R.id.rl_taixin1);
		tv_taixin1 = (TextView) findViewById(R.id.tv_taixin1);
		iv_heart1 = (ImageView) findViewById(R.id.iv_heart1);
		tv_heart1 = (TextView) findViewById(R.id.tv_heart1);
		tv_toco = ((TextView) findViewById(R.id.tv_toco));
		jindu = ((LinearLayout) findViewById(R.id.jindu));
		jindu_mother = ((LinearLayout) findViewById(R.id.mother_jindu));
		jindu_toco = ((LinearLayout) findViewById(R.id.jindu_toco));
		contentTv = (TextView) findViewById(R.id.tv_status);
		tv_time = (TextView) findViewById(R.id.tv_time);
		iv_play = (ImageView) findViewById(R.id.iv_play);
		iv_pause = (ImageView) findViewById(R.id.iv_pause);
		iv_again = (ImageView) findViewById(R.id.iv_again);
		rl_taiyin = (RelativeLayout) findViewById(R.id.rl_taiyin);
		iv_upload = (ImageView) findViewById(R.id.iv_upload);
		taiyinTv = (TextView) findViewById(R.id.tv_taiyin);
		tv_status = (TextView) findViewById(R.id.tv_status);
		iv_status = (ImageView) findViewById(R.id.iv_status);
		rl_askDoc = (RelativeLayout) findViewById(R.id.rl_ask_doc);
		TutelagePackageData tutelagePackageData = new Gson().fromJson(record.getRecordData(), TutelagePackageData.class);
		// The maternal chart starts hidden.
		flMother.setVisibility(View.GONE);
		iv_play.setOnClickListener(this);
		iv_pause.setOnClickListener(this);
		iv_upload.setOnClickListener(this);
		iv_again.setOnClickListener(this);
		iv_status.setOnClickListener(this);
		tipLayout = (RelativeLayout) findViewById(R.id.tip_layout);
		tipClose = (ImageView) findViewById(R.id.tip_close);
		tipClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipLayout.setVisibility(View.GONE);
			}
		});

	}

	@Override
	@SuppressLint("HandlerLeak")
	public void initHandler() {
		// All network replies arrive here. msg.what is the request code passed to NetsUtils: 0 and
		// 12021 for the data upload (one per endpoint), 1 for the audio upload and 2 for the
		// ask-doctor request.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					/*上传数据*/
					case 0:
						// With isAll true the progress dialog is left open, because uploadTaiyin
						// reuses it and only changes its text.
						if (!isAll && customDialog != null) {
							customDialog.dismiss();
						}
						try {
							// The string concatenation turns a null reply into the text "null"
							// instead of throwing at this point.
							String content = msg.obj + "";
							String result = ParserNetsData.parser(context, content);
							if (!TextUtils.isEmpty(result)) {
								ResponseBean jianceBean = ParserNetsData.fromJson(result, ResponseBean.class);
								if (jianceBean.status == 1) {
									jianceId = jianceBean.data;
									// Marks the local record as data-uploaded ("1") and stores the
									// server id and the sound path against it.
									recordDao.updateStatusData(record.getLocalrecordid(), "1",
											record.getSoundPath(),
											jianceId);
									if (!isAll) {
										ToastUtil.show(context, "监护数据上传成功");
										// If the network drops right after a successful upload,
										// setExceptionState shows the fallback status instead of
										// leaving the screen.
										if (NetsUtils.isNetWorkConnected(context)) {
											gotoCloudDetails();
										} else {
											setExceptionState();
										}
									} else {
										if (NetsUtils.isNetWorkConnected(context)) {
											if (isFetal) {
												if (SPUtil.getMoniotrLocation(LocationDetailsActivity.this)) {
													rl_taiyin.setVisibility(View.GONE);
													rl_askDoc.setVisibility(View.VISIBLE);
													iv_status.setImageResource(R.mipmap.wait_reply);
													tv_status.setText("等待回复");
												} else {
													gotoCloudDetails();
												}
											} else {
												// Without isFetal, the data upload chains straight
												// into the audio upload under the same dialog.
												uploadTaiyin();
											}
										} else {
											// Offline: the chain stops here, and only the dialog
											// is closed.
											if (customDialog != null) {
												customDialog.dismiss();
											}
										}
									}
								} else {
									// A server rejection, an empty parse result or an exception
									// all return the upload button to its initial state.
									toDefaultMonitorstate();
									ToastUtil.show(context, jianceBean.msg);
									customDialog.dismiss();
								}
							} else {
								toDefaultMonitorstate();
								ToastUtil.show(context, getString(R.string.net_excep_txt));
								customDialog.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
							toDefaultMonitorstate();
							customDialog.dismiss();
						}
						break;
					/*上传胎音*/
					case 1:
						// The audio upload is the last step of the chain, so the dialog is always
						// closed here.
						if (customDialog != null) {
							customDialog.dismiss();
						}
						try {
							String content = msg.obj + "";
							String result = ParserNetsData.parser(context, content);
							if (!TextUtils.isEmpty(result)) {
								TestModel model = ParserNetsData.fromJson(result, TestModel.class);
								if (model.getStatus() == 1) {
									// Marks the audio as uploaded for this server id.
									recordDao.updateStatusTaiyin(jianceId, "1");
									// Only the first successful audio upload starts the location
									// lookup, because setAddress clears isAddressUp.
									if (isAddressUp) {
										initLimits();
									}
									//是否跳转去问医生
									if (needAsk.equals("1")) {
										Intent intent1 = new Intent(context, AskDoctorActivity.class);
										intent1.putExtra("jianceId", jianceId + "");
										intent1.putExtra("inside_value", "0");
										intent1.putExtra("special", true);
										startActivity(intent1);
										finish();
									} else {
										if (NetsUtils.isNetWorkConnected(context)) {
											// The SPUtil.getMoniotrLocation flag picks between
											// staying here in the waiting state and opening the
											// cloud detail screen.
											if (SPUtil.getMoniotrLocation(LocationDetailsActivity.this)) {
												rl_taiyin.setVisibility(View.GONE);
												rl_askDoc.setVisibility(View.VISIBLE);
												iv_status.setImageResource(R.mipmap.wait_reply);
												tv_status.setText("等待回复");
											} else {
												gotoCloudDetails();
											}
										} else {
											// Offline after the upload: both areas are shown, and
											// a network toast is displayed.
											rl_taiyin.setVisibility(View.GONE);
											rl_askDoc.setVisibility(View.VISIBLE);
											ToastUtils.showShort(LocationDetailsActivity.this, getString(R.string.net_excep_txt));
										}
									}
								} else {
									// On failure both buttons stay visible, so the audio upload
									// can be retried.
									toTaiyinDefault();
								}
							} else {
								toTaiyinDefault();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						break;
					// Reply to an ask-doctor request. Only a success status acts, by opening the
					// cloud detail screen; other replies and parse errors change nothing on
					// screen.
					case 2:
						try {
							String content = msg.obj + "";
							String result = ParserNetsData.parser(context, content);
							if (!TextUtils.isEmpty(result)) {
								AskDoctorResp resp = ParserNetsData.fromJson(result, AskDoctorResp.class);
								if (resp.getStatus() == 1) {
									gotoCloudDetails();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					/*上传监护数据的数据*/
					case 12021:
						// Same flow as code 0, except that this reply also carries the server's
						// needAsk value.
						if (!isAll && customDialog != null) {
							customDialog.dismiss();
						}
						try {
							String content = msg.obj + "";
							String result = ParserNetsData.parser(context, content);
							if (!TextUtils.isEmpty(result)) {
								JianCeBean jiancecBean = ParserNetsData.fromJson(result, JianCeBean.class);
								if (jiancecBean.getStatus() == 1) {
									jianceId = jiancecBean.getData().getJianceId();
									// Stored for the audio-upload reply, which uses it to decide
									// whether to open AskDoctorActivity.
									needAsk = jiancecBean.getData().getNeedAsk();
									recordDao.updateStatusData(record.getLocalrecordid(), "1",
											record.getSoundPath(),
											jianceId);
									if (!isAll) {
										ToastUtil.show(context, "监护数据上传成功");
										if (NetsUtils.isNetWorkConnected(context)) {
											gotoCloudDetails();
										} else {
											setExceptionState();
										}
									} else {
										if (NetsUtils.isNetWorkConnected(context)) {
											if (isFetal) {
												if (SPUtil.getMoniotrLocation(LocationDetailsActivity.this)) {
													rl_taiyin.setVisibility(View.GONE);
													rl_askDoc.setVisibility(View.VISIBLE);
													iv_status.setImageResource(R.mipmap.wait_reply);
													tv_status.setText("等待回复");
												} else {
													gotoCloudDetails();
												}
											} else {
												uploadTaiyin();
											}
										} else {
											if (customDialog != null) {
												customDialog.dismiss();
											}
										}
									}
								} else {
									toDefaultMonitorstate();
									ToastUtil.show(context, jiancecBean.getMsg());
									customDialog.dismiss();
								}
							} else {
								toDefaultMonitorstate();
								ToastUtil.show(context, getString(R.string.net_excep_txt));
								customDialog.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
							toDefaultMonitorstate();
							customDialog.dismiss();
						}
						break;
				}
			}

		};
	}

	/**
	 * Restores the "not uploaded" look: the upload label and button are visible and the ask-doctor
	 * area is hidden.
	 */
	private void toDefaultMonitorstate() {
		tv_status.setText("上传胎心");
		iv_status.setImageResource(R.mipmap.btn_uploads);
		rl_taiyin.setVisibility(View.VISIBLE);
		rl_askDoc.setVisibility(View.GONE);
	}

	/**
	 * Used after a failed audio upload. Both areas are shown; the status label reads "等待回复" or
	 * "问医生", depending on the SPUtil.getMoniotrLocation flag.
	 */
	private void toTaiyinDefault() {
		if (SPUtil.getMoniotrLocation(this)) {
			taiyinTv.setText("上传胎音");
			iv_upload.setImageResource(R.mipmap.btn_uploads);
			tv_status.setText("等待回复");
			iv_status.setImageResource(R.mipmap.wait_reply);
			rl_taiyin.setVisibility(View.VISIBLE);
			rl_askDoc.setVisibility(View.VISIBLE);
		} else {
			taiyinTv.setText("上传胎音");
			iv_upload.setImageResource(R.mipmap.btn_uploads);
			tv_status.setText("问医生");
			iv_status.setImageResource(R.mipmap.ask_doctor);
			rl_taiyin.setVisibility(View.VISIBLE);
			rl_askDoc.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * When the flag is set, the waiting status is shown with the upload area still visible.
	 * Otherwise the default upload state returns.
	 */
	private void setExceptionState() {
		if (SPUtil.getMoniotrLocation(this)) {
			rl_taiyin.setVisibility(View.VISIBLE);
			rl_askDoc.setVisibility(View.GONE);
			iv_status.setImageResource(R.mipmap.wait_reply);
			tv_status.setText("等待回复");
		} else {
			toDefaultMonitorstate();
		}
	}

	/**
	 * Passes the server id, the sound path and the duration class from WTXUtils.monitorType. It
	 * then finishes, so Back does not return to this screen.
	 */
	private void gotoCloudDetails() {
		Intent intent = new Intent(context, CloudDetailsActivity.class);
		intent.putExtra("jianceId", jianceId);
		intent.putExtra("soundpath", record.getSoundPath());
		intent.putExtra("minute", WTXUtils.monitorType(record.getDuration()));
		startActivity(intent);
		finish();
	}

	@Override
	public void initData() {
		recordDao = new RecordDao(context);
		soundPath = record.getSoundPath();
		// A record that is not yet uploaded, together with the preference "monitor_finish" equal
		// to 1, means monitoring has just ended. The floating monitor window is removed, and
		// MonitorStateEvent(1) is posted through EventBus.
		if (record.getUploadStateData() == 0 && SPUtils.getInt(this, "monitor_finish", -1) == 1) {
			MyWindowManager.removeMonitorWindow(getApplicationContext());
			//发送监护状态事件
			EventBus.getDefault().post(new MonitorStateEvent(1));
		}
		minute = WTXUtils.monitorType(record.getDuration());
		String recordData = record.getRecordData();
		// Kept in a field because uploadData and hasUsefullData read it later.
		tutelagePackageData = new Gson().fromJson(recordData, TutelagePackageData.class);
		List<Integer> fhr1 = tutelagePackageData.getFhr1();
		List<Integer> taidong_auto = tutelagePackageData.getTaidong_auto();
		List<Integer> taidong = tutelagePackageData.getTaidong();
		List<Integer> toco = tutelagePackageData.getToco();
		List<Integer> fhr2 = tutelagePackageData.getFhr2();
		monitorLong = record.getDuration();
		// The second fetal reading row is shown only when the serial number contains this marker.
		if (record.getSerialNumber().contains("IHB4L")) {
			rl_taixin1.setVisibility(View.VISIBLE);
		}
		list = new ArrayList<>();

		// One ByteEntity is built per fhr1 sample, so fhr1 sets the length. fhr2, taidong_auto and
		// taidong may be shorter, and entries past their end keep the entity defaults;
		// taidong_auto and taidong must be non-null. toco is read without a bounds check, so it
		// needs at least as many entries as fhr1, or get throws IndexOutOfBoundsException.
		for (int i = 0; i < fhr1.size(); i++) {
			ByteEntity byteEntity = new ByteEntity();
			byteEntity.setFhr1(fhr1.get(i));
			if (fhr2 != null && fhr2.size() > 0 && i < fhr2.size()) {
				byteEntity.setFhr2(fhr2.get(i));
			}
			if (taidong_auto.size() > 0 && i < taidong_auto.size()) {
				byteEntity.setTaidong_auto(taidong_auto.get(i));
			}
			if (taidong.size() > 0 && i < taidong.size()) {
				byteEntity.setTaidong(taidong.get(i));
			}
			byteEntity.setToco(toco.get(i));
			list.add(byteEntity);
		}

		// Order matters. The charts get their sizes and axes first; init then reads the progress
		// markers' layout params. initAllPoints loads the samples and creates the timer through
		// config, and that must happen before any button can reach countDownTimer.
		initView();
		initDrawView();
		initMotherDrawView();
		initDrawViewCoto();
		init();

		initAllPoints(list);

		// The upload starts as soon as the screen opens, without waiting for a click.
		isWifiUpload();
	}

	/**
	 * Only delegates to uploadData; no network type is checked here.
	 */
	private void isWifiUpload() {
		uploadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.iv_again:
				// The timer's onRestart rewinds the charts and the position.
				countDownTimer.restart();
				break;
			case R.id.iv_play:
				// Pausing saves the consumed time, so the next click resumes there through
				// startAt. The timer's onStart switches the icon back and restarts the audio.
				// playing flips after either branch.
				if (playing) {
					pausedTime = countDownTimer.getConsumedTime();
					countDownTimer.cancel();
					if (pcmPlayer != null) {
						pcmPlayer.stop();
					}
					if (player != null) {
						player.stop();
					}
					iv_play.setImageResource(R.mipmap.btn_play);
				} else {
					if (countDownTimer != null) {
						countDownTimer.startAt(pausedTime);
					}
				}
				playing = !playing;
				break;
			case R.id.iv_status:
				if (!NetsUtils.isNetWorkConnected(this)) {
					ToastUtil.show(this, getString(R.string.net_excep_txt));
					return;
				}
				// Acts only when the status label reads "等待回复", opening the reply screen for this
				// server id.
				if ("等待回复".equals(tv_status.getText().toString().trim())) {
					Intent intent = new Intent(context, ReplyDetailsActivity.class);
					intent.putExtra("jianceId", jianceId + "");
					intent.putExtra("yuanIorO", "1");
					intent.putExtra("wait", "等待回复");
					startActivity(intent);
				}
				break;
			case R.id.iv_upload:
				if (!NetsUtils.isNetWorkConnected(this)) {
					ToastUtil.show(this, getString(R.string.net_excep_txt));
					return;
				}
				// An inside record sets isInside, which makes uploadData skip its duration and
				// quality checks.
				if (record.getInside().equals("1")) {
					isInside = true;
				}
				// The upload button's label picks the action: "上传胎心" opens the choice dialog, and
				// "上传胎音" uploads the audio directly.
				if ("上传胎心".equals(taiyinTv.getText().toString().trim())) {
					uploadDialog();
				} else if ("上传胎音".equals(taiyinTv.getText().toString().trim())) {
					if (!isFetal) {
						uploadTaiyin();
					}
				}
				break;
			default:
				break;
		}

	}

	private void uploadDialog() {
		UploadDialog dialog = new UploadDialog(this);
		dialog.show();
		// Both choices set isAll. The second one uploads the data first when there is no server id
		// yet, because the audio upload needs that id; the data reply then chains into the audio
		// upload.
		dialog.setOperationAction(new UploadDialog.UploadTaiXinAction() {
			@Override
			public void uploadTaiXinData(Object... objects) {//上传数据
				dialog.dismiss();
				isAll = true;
				uploadData();
			}

			@Override
			public void uploadTaiXinVoiceOrData(Object... objects) {
				dialog.dismiss();
				isAll = true;
				if (TextUtils.isEmpty(jianceId)) {
					uploadData();
				} else {
					if (!isFetal) {
						uploadTaiyin();
					}
				}
			}
		});
	}

	private void uploadData() {
		// A nonzero cloud record id means this record was already uploaded. That id is reused and
		// the cloud detail screen opens instead of posting again.
		if (record.getCloudRecordId() != 0) {
			Toast.makeText(context, "胎心数据已上传，请不要重复提交", Toast.LENGTH_SHORT).show();
			jianceId = String.valueOf(record.getCloudRecordId());
			Log.e("TAG", "uploadData: " + record.getCloudRecordId());
			gotoCloudDetails();
			return;
		}
		// These checks apply only to records that are not inside, and only when the preference
		// "is_upload" is 1. 600000 ms is 10 minutes, so a 540000 ms record stops here. The toast
		// is skipped for inside records.
		if (!isInside && SPUtils.getInt(context, "is_upload", 0) == 1) {
			if (record.getDuration() < 600000) {
				if (!record.getInside().equals("1")) {
					Toast.makeText(context, "胎心数据不满10分钟，请重新监护", Toast.LENGTH_SHORT).show();
				}
				return;
			} else if (!hasUsefullData(tutelagePackageData)) {
				if (!record.getInside().equals("1")) {
					Toast.makeText(context, "胎心数据无效，请重新监护", Toast.LENGTH_SHORT).show();
				}
				return;
			}
		}
		if (NetsUtils.isNetWorkConnected(context)) {
			customDialog = new CustomDialog();
			customDialog.createDialog1(context, "正在上传监控数据...");
			customDialog.show();
			// The combined samples are compressed; the contraction data goes in a separate
			// uncompressed field.
			String data = GZIP.compress(JianhuDataUtils.all(tutelagePackageData));
			String toco = JianhuDataUtils.toco(tutelagePackageData);
			LinkedHashMap<String, String> uploadJianceData = new LinkedHashMap<>();
			uploadJianceData.put("data", data);
			uploadJianceData.put("tocoData", toco);
			uploadJianceData.put("intentions", record.getPurposeString());
			uploadJianceData.put("jianceshichang", record.getDuration() + "");
			// The start time is stored either as formatted text containing "-", which is sent as
			// is, or as a number of seconds. The number is multiplied by 1000 before formatting,
			// so "90" becomes 90000 ms.
			if (record.getRecordStartTime().contains("-")) {
				uploadJianceData.put("jiancetime", record.getRecordStartTime());
			} else {
				uploadJianceData.put("jiancetime", DateUtils.getCurrentLongToTime(Long.parseLong(record.getRecordStartTime()) * 1000));
			}
			log("--------start"+record.getRecordStartTime());
			log("------------end"+record.getMonitorEndTime());
			uploadJianceData.put("mood", record.getFeelingString());
			// The end time is optional and is always treated as seconds.
			if (!TextUtils.isEmpty(record.getMonitorEndTime())) {
				uploadJianceData.put("endTime", DateUtils.getCurrentLongToTime(Long.parseLong(record.getMonitorEndTime()) * 1000));
			}
			uploadJianceData.put("userId", SPUtil.getUserId(context));
			uploadJianceData.put("yunzhou", record.getGestationalWeeks());
			uploadJianceData.put("isContainToco", WTXUtils.isToco(record.getSerialNumber())+"");
			uploadJianceData.put("changdata", WeiTaiXinApplication.getInstance().getAuto_td()+"");
			// Inside records go to UPLOAD_DATA_ASKDOC with reply code 0. Other records add needAsk
			// "1" and go to POST_UPLOADADVICEDATA with reply code 12021.
			if ("1".equals(record.getInside())) {
				uploadJianceData.put("superId", "1");
				NetsUtils.requestPost(context, uploadJianceData, Urls.UPLOAD_DATA_ASKDOC, handler, 0);
			} else {
				uploadJianceData.put("superId", "0");
				uploadJianceData.put("needAsk", "1");
				NetsUtils.requestPost(context, uploadJianceData, Urls.POST_UPLOADADVICEDATA, handler, 12021);
			}
		} else {
			ToastUtil.show(context, getString(R.string.net_excep_txt));
		}
	}

	/**
	 * Returns true only when fhr1 has a positive sample and its running sum passes 2100; null data
	 * or a null fhr1 list give false. The loop stops as soon as the sum passes. Example: twenty
	 * samples of 110 sum to 2090 after nineteen and 2200 after the twentieth, so the result is
	 * true.
	 */
	private boolean hasUsefullData(TutelagePackageData tutelagePackageData) {
		int sum = 0;
		boolean hasLieToCo = false;//是否有非0胎心数据
		boolean hasLieToCoSum = false;//胎心数据累计是否超过2100

		if (tutelagePackageData != null && tutelagePackageData.getFhr1() != null) {
			for (Integer togo : tutelagePackageData.getFhr1()) {
				if (togo > 0) {
					hasLieToCo = true;
				}
				sum += togo;
				if (sum > 2100) {
					hasLieToCoSum = true;
					break;
				}
			}
		}
		return hasLieToCo && hasLieToCoSum;
	}

	/**
	 * 上传胎音
	 */
	private void uploadTaiyin() {
		if (NetsUtils.isNetWorkConnected(context)) {
			// When reached through the data-upload chain, this reuses that progress dialog and
			// changes only its text.
			if (customDialog != null) {
				customDialog.updateText("上传胎音文件中...");
			}
			LinkedHashMap<String, String> jianceIdMap = new LinkedHashMap<>();
			// jianceId must already come from a successful data upload. The file at the record's
			// sound path is sent under the field "taiyin", and the reply reaches the handler as
			// code 1.
			jianceIdMap.put("jianceId", jianceId);
			LinkedHashMap<String, String> taiyiMap = new LinkedHashMap<>();
			taiyiMap.put("taiyin", record.getSoundPath());
			NetsUtils.upload2(context, jianceIdMap, taiyiMap, Urls.POST_UPLOADTAIYIN, handler, 1);
		} else {
			ToastUtil.show(this, getString(R.string.net_excep_txt));
		}
	}

	private TutelagePackageData tutelagePackageData;

	private void init() {
		// Puts each progress marker at its chart's left padding, which is where sample 0 is drawn.
		// onRestart calls this again to rewind the markers.
		layoutParams = (FrameLayout.LayoutParams) jindu.getLayoutParams();
		layoutParams_toco = (FrameLayout.LayoutParams) jindu_toco.getLayoutParams();
		layoutParams_mother = (FrameLayout.LayoutParams) jindu_mother.getLayoutParams();
		layoutParams.setMargins(cmdv.getPaddingLeft(), 0, 0, 0);
		layoutParams_mother.setMargins(cmdv_mother.getPaddingLeft(), 0, 0, 0);
		layoutParams_toco.setMargins(cmdv_toco.getPaddingLeft(), 0, 0, 0);
	}

	/**
	 * The fetal chart viewport is as wide as the screen. The x axis runs in seconds from 0 to
	 * minute * 60, so 20 minutes gives 1200. The y axis runs 40 to 220 bpm, limit lines sit at 60
	 * and 210, and the safe band is minFHR to maxFHR.
	 */
	private void initDrawView() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels;  // 屏幕宽度（像素）
		ViewGroup.LayoutParams layoutParams = bhs.getLayoutParams();
		layoutParams.width = width;
		bhs.setLayoutParams(layoutParams);

		cmdv.setxMax(minute * 60);
		cmdv.setxMin(0);
		cmdv.setyMax(220);
		cmdv.setyMin(40);
		cmdv.setLimitMin(60);
		cmdv.setLimitMax(210);
		cmdv.setSafeMax(maxFHR);
		cmdv.setSafeMin(minFHR);
	}

	/**
	 * Same layout as the fetal chart, except the safe band is 70 to 120, which matches the colour
	 * test in onTick.
	 */
	private void initMotherDrawView() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels;     // 屏幕宽度（像素）
		ViewGroup.LayoutParams layoutParams = bhs_mother.getLayoutParams();
		layoutParams.width = width;
		bhs_mother.setLayoutParams(layoutParams);

		cmdv_mother.setxMax(minute * 60);
		cmdv_mother.setxMin(0);
		cmdv_mother.setyMax(220);
		cmdv_mother.setyMin(40);
		cmdv_mother.setLimitMin(60);
		cmdv_mother.setLimitMax(210);
		cmdv_mother.setSafeMax(120);//母亲心率
		cmdv_mother.setSafeMin(70);
	}

	/**
	 * The contraction chart uses a 0 to 110 scale with limits at 0 and 100. It draws in blue and
	 * without red points.
	 */
	private void initDrawViewCoto() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels;     // 屏幕宽度（像素）
		ViewGroup.LayoutParams layoutParams = bhs_toco.getLayoutParams();
		layoutParams.width = width;
		bhs_toco.setLayoutParams(layoutParams);
		cmdv_toco.setxMax(minute * 60);
		cmdv_toco.setxMin(0);
		cmdv_toco.setyMax(110);
		cmdv_toco.setyMin(0);
		cmdv_toco.setLimitMin(0);
		cmdv_toco.setLimitMax(100);
		cmdv_toco.setSafeMax(maxFHR);
		cmdv_toco.setSafeMin(minFHR);
		cmdv_toco.setDefaltNonormalColor(getResources().getColor(R.color.monitor_blue));
		cmdv_toco.setHuaxianJianDuan(100);
		cmdv_toco.setIsdrawRedPoints(false);
	}

	/**
	 * Splits the entities into the parallel lists by index. The fetal chart gets both heart curves
	 * plus the movement markers, and the contraction chart gets toco. config must run after the
	 * lists are filled, because the timer reads them on every tick.
	 */
	private void initAllPoints(ArrayList<ByteEntity> pList) {
		for (ByteEntity pEntity : pList) {
			int fhr1 = pEntity.getFhr1();
			int fhr2 = pEntity.getFhr2();
			int toco = pEntity.getToco();
			int taidong = pEntity.getTaidong();
			frhs.add(fhr1);
			frhs2.add(fhr2);
			tocos.add(toco);
			taidongs.add(taidong);
		}
		cmdv.setFhrs(frhs);
		cmdv.setFhrs2(frhs2);
		cmdv.addRedHearts(taidongs);
		cmdv_toco.setFhrs(tocos);
		config();
	}

	private void config() {
		// The timer runs for the whole record duration with a 500 ms interval, and position =
		// offset / 500 is the list index, so each list entry covers 500 ms of playback. Example:
		// resuming at 30000 ms gives position 60.
		final int duration = monitorLong;
		countDownTimer = new ExpendableCountDownTimer(duration, 500) {
			public int position;

			@Override
			public void onStart(long offset) {
				// The charts are cleared and redrawn up to position, so a backward seek leaves no
				// later points on screen.
				cmdv.reset();
				cmdv_toco.reset();
				iv_play.setImageResource(R.mipmap.btn_pause);
				position = (int) (getOffset() / getInterval());
				layoutParams.setMargins(cmdv.getPaddingLeft(), 0, 0, 0);
				layoutParams_toco.setMargins(cmdv.getPaddingLeft(), 0, 0, 0);
				// Paths containing "mp3" play through MediaPlayer. The player is reset and
				// prepared on every start, so one instance is reused, and seekTo takes
				// milliseconds, so the offset is passed directly.
				if (soundPath != null && soundPath.contains("mp3")) {
					try {
						if (player == null) {
							player = new MediaPlayer();
						}
						player.reset();
						player.setDataSource(soundPath);
						player.prepare();
						if (player.isPlaying()) {
							player.stop();
						}
						long duration1 = player.getDuration();
						int playerDuration = player.getDuration();
						if (getOffset() > 0) {
							long anInt = (duration / 1000) + getOffset();
							player.seekTo((int) getOffset());//设置音频文件开始的位置
						}
						player.start();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					// Other non-null paths play through PCMPlayer, which seeks by fraction. An
					// offset of 300000 in 1200000 gives 0.25, and the fraction is capped at 1 when
					// a drag pushes the offset past the duration.
					if (soundPath != null) {
						if (pcmPlayer == null) {
							pcmPlayer = new PCMPlayer(soundPath);
						}
						if (pcmPlayer.isPlay()) {
							pcmPlayer.stop();
						}
						if (getOffset() > 0) {
							float v = (getOffset() * 1.0f) / duration;
							pcmPlayer.seekTo(v > 1 ? 1 : v);
						}
						pcmPlayer.start();
					}
				}
				cmdv.draw2Position(position);
				cmdv_toco.draw2Position(position);
				// px is the chart x of the current sample, and sx is how far the chart must scroll
				// to centre it. While sx <= 0, the chart stays put and the marker moves to px;
				// after that, the marker is pinned at width / 2 and the chart scrolls by sx.
				// Example with width 1080: px 400 gives sx -140 and margin 400; px 900 gives sx
				// 360, margin 540 and a scroll to 360.
				float px = cmdv.convertPositionX(position);
				float sx = px - width / 2;
				if (sx <= 0) {
					layoutParams.setMargins((int) px, 0, 0, 0);
				} else {
					layoutParams.setMargins(width / 2, 0, 0, 0);
				}
				// Auto-scroll is skipped while the user holds a chart, so playback does not fight
				// the drag.
				if (!bhs.isTouching()) {
					bhs.smoothScrollTo((int) sx, 0);
				}

				if (isFetal) {
					cmdv_mother.reset();//重置母亲心率点坐标
					layoutParams_mother.setMargins(cmdv_mother.getPaddingLeft(), 0, 0, 0);
					cmdv_mother.draw2Position(position);
					float px_mother = cmdv_mother.convertPositionX(position);
					float sx_mother = px_mother - width / 2;
					if (sx_mother <= 0) {
						layoutParams_mother.setMargins((int) px_mother, 0, 0, 0);
					} else {
						layoutParams_mother.setMargins(width / 2, 0, 0, 0);
					}
					if (!bhs_mother.isTouching()) {
						bhs_mother.smoothScrollTo((int) sx_mother, 0);
					}
				}

				float px_toco = cmdv_toco.convertPositionX(position);
				float sx_toco = px_toco - width / 2;
				if (sx_toco <= 0) {
					layoutParams_toco.setMargins((int) px_toco, 0, 0, 0);
				} else {
					layoutParams_toco.setMargins(width / 2, 0, 0, 0);
				}
				if (!bhs_toco.isTouching()) {
					bhs_toco.smoothScrollTo((int) sx_toco, 0);
				}
			}

			@Override
			public void onTick(long offset) {
				// The time label is driven by the timer's consumed time, not by position.
				tv_time.setText("当前时间：" + DateTimeTool.million2mms(getConsumedTime()));
				try {
					// Samples are read at position, the curves are extended to it, and then
					// position is incremented. An index past the end of a list throws into the
					// catch below, so the rest of that tick is skipped.
					int fhr = frhs.get(position);
					int fhr2 = frhs2.get(position);
					int coto = tocos.get(position);
					int fhr_mother = 0;//母亲心率
					cmdv.add2Position(position);
					cmdv.postInvalidate();
					if (isFetal) {
						fhr_mother = frhs_mother.get(position);//母亲心率
						cmdv_mother.add2Position(position);
						cmdv_mother.postInvalidate();
					}
					cmdv_toco.add2Position(position);
					cmdv_toco.postInvalidate();
					position++;

					tv_toco.setText(coto + "");
					// A zero reading shows "--". Other readings are masked to their low 8 bits, so
					// 140 stays 140 while 300 would show as 44.
					tv_taixin.setText(fhr == 0 ? "--" : String.valueOf(fhr & 0xFF));
					tv_taixin1.setText(fhr2 == 0 ? "--" : String.valueOf(fhr2 & 0xFF));
					if (isFetal) {
						tv_taixin_mother.setText(fhr_mother == 0 ? "--" : String.valueOf(fhr_mother & 0xFF));//母亲心率
					}

					/**设置胎心颜色---------------------------------------------------------------------------- */
					if (fhr >= minFHR && fhr <= maxFHR) {
						// The colour test uses the unmasked reading, and both ends of the 110 to
						// 160 band count as normal. A zero reading is outside the band, so it
						// shows red.
						tv_taixin.setTextColor(context.getResources().getColor(R.color.monitor_green));
						tv_heart.setTextColor(context.getResources().getColor(R.color.monitor_green));
						iv_heart.setImageResource(R.mipmap.heart_blue);
					} else {
						tv_taixin.setTextColor(context.getResources().getColor(R.color.red0));
						tv_heart.setTextColor(context.getResources().getColor(R.color.red0));
						iv_heart.setImageResource(R.mipmap.red_heart_small);
					}

					if (fhr2 >= minFHR && fhr2 <= maxFHR) {
						// The second fetal reading uses purple when normal, to tell it apart from
						// the first.
						tv_taixin1.setTextColor(context.getResources().getColor(R.color.purple));
						tv_heart1.setTextColor(context.getResources().getColor(R.color.purple));
						iv_heart1.setImageResource(R.mipmap.heart_blue);
					} else {
						tv_taixin1.setTextColor(context.getResources().getColor(R.color.red0));
						tv_heart1.setTextColor(context.getResources().getColor(R.color.red0));
						iv_heart1.setImageResource(R.mipmap.red_heart_small);
					}

					// Same marker rule as in onStart, now for the incremented position, with the
					// marker drawn 3 px further left while it is still moving.
					float px = cmdv.convertPositionX(position);
					float sx = px - width / 2;
					if (sx <= 0) {
						layoutParams.setMargins((int) px - 3, 0, 0, 0);
					} else {
						layoutParams.setMargins(width / 2, 0, 0, 0);
					}
					if (!bhs.isTouching()) {
						bhs.smoothScrollTo((int) sx, 0);//胎心
					}

					if (isFetal) {
/**母亲心率的显示*******************************************************************************************/
						if (fhr_mother >= 70 && fhr_mother <= 120) {
							// The maternal reading is normal from 70 to 120 inclusive.
							tv_taixin_mother.setTextColor(context.getResources().getColor(R.color.monitor_green));
							tv_heart_mother.setTextColor(context.getResources().getColor(R.color.monitor_green));
							iv_heart_mother.setImageResource(R.mipmap.heart_blue);
						} else {
							tv_taixin_mother.setTextColor(context.getResources().getColor(R.color.red0));
							tv_heart_mother.setTextColor(context.getResources().getColor(R.color.red0));
							iv_heart_mother.setImageResource(R.mipmap.red_heart_small);
						}
						float px_mother = cmdv_mother.convertPositionX(position);
						float sx_mother = px_mother - width / 2;
						if (sx_mother <= 0) {
							layoutParams_mother.setMargins((int) px_mother, 0, 0, 0);
						} else {
							layoutParams_mother.setMargins(width / 2, 0, 0, 0);
						}
						if (!bhs_mother.isTouching()) {//判断母亲心率线是否触碰
							bhs_mother.smoothScrollTo((int) sx_mother, 0);
						}
					}

					float px_toco = cmdv_toco.convertPositionX(position);
					float sx_toco = px_toco - width / 2;
					if (sx_toco <= 0) {
						layoutParams_toco.setMargins((int) px - 3, 0, 0, 0);
					} else {
						layoutParams_toco.setMargins(width / 2, 0, 0, 0);
					}
					// Changing margins on existing layout params does not relayout by itself;
					// requestLayout applies the new marker positions.
					jindu.requestLayout();
					jindu_toco.requestLayout();
					if (!bhs_toco.isTouching()) {
						bhs_toco.smoothScrollTo((int) sx_toco, 0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFinish() {
				// One last tick shows the final sample. onTick ignores its argument and works from
				// position and the consumed time.
				onTick(duration);
				playing = false;
				// A zero pausedTime makes the next play click start from the beginning.
				pausedTime = 0;
				iv_play.setImageResource(R.mipmap.btn_play);
				ToastUtil.show(getApplicationContext(), "播放结束");
				if (pcmPlayer != null) {
					pcmPlayer.stop();
				}
				if (player != null) {
					player.stop();
				}
			}

			@Override
			public void onRestart() {
				// Rewinds the shared position together with every chart and scroll view, then puts
				// the markers back at the chart start through init.
				pausedTime = 0;
				position = 0;
				cmdv.reset();
				bhs.smoothScrollTo(0, 0);
				cmdv_mother.reset();
				bhs_mother.smoothScrollTo(0, 0);
				cmdv_toco.reset();
				bhs_toco.smoothScrollTo(0, 0);
				init();
			}

			@Override
			public void onExtra(long duration1, long offset, long newOffset) {

			}
		};
		chsOnTouchListener();
	}

	private void chsOnTouchListener() {
		// On each chart, touching down pauses playback and records the scroll position. Lifting
		// the finger turns the scrolled distance into time and restarts the timer at that offset.
		bhs.setOnTouchListener(new View.OnTouchListener() {
			public int scrollX1;

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						playing = false;
						scrollX1 = bhs.getScrollX();
						// The consumed time at touch-down is the base that the drag distance is
						// added to on release.
						pausedTime = countDownTimer.getConsumedTime();
						countDownTimer.cancel();
						if (pcmPlayer != null) {
							pcmPlayer.stop();
						}
						if (player != null) {
							player.stop();
						}
						iv_play.setImageResource(R.mipmap.btn_play);
						break;
					case MotionEvent.ACTION_MOVE:
						break;
					case MotionEvent.ACTION_UP:
						playing = true;
						int newX2 = bhs.getScrollX();
						// reconvertXDiff turns the change in scroll position, in pixels, into
						// seconds on the chart's time axis.
						diffTime = cmdv.reconvertXDiff(newX2 - scrollX1);
						// Fractional seconds are kept. Example: a diffTime of 2.7 adds 2700 ms.
						newOffset = pausedTime + (long) (diffTime * 1000);
						countDownTimer.cancel();
						countDownTimer.startAt(newOffset);
						break;
				}
				// Returning false leaves the event to the scroll view, so the chart still scrolls
				// under the finger.
				return false;
			}
		});
		bhs_mother.setOnTouchListener(new View.OnTouchListener() {
			public int scrollX1;

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						playing = false;
						scrollX1 = bhs_mother.getScrollX();
						pausedTime = countDownTimer.getConsumedTime();
						countDownTimer.cancel();
						if (pcmPlayer != null) {
							pcmPlayer.stop();
						}
						if (player != null) {
							player.stop();
						}

						iv_play.setImageResource(R.mipmap.btn_play);
						break;
					case MotionEvent.ACTION_MOVE:
						break;
					case MotionEvent.ACTION_UP:
						playing = true;
						int newX2 = bhs_mother.getScrollX();
						diffTime = cmdv.reconvertXDiff(newX2 - scrollX1);
						newOffset = pausedTime + (long) (diffTime * 1000);
						countDownTimer.cancel();
						countDownTimer.startAt(newOffset);
						break;
				}
				return false;
			}
		});
		bhs_toco.setOnTouchListener(new View.OnTouchListener() {
			public int scrollX1;

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						playing = false;
						scrollX1 = bhs_toco.getScrollX();
						pausedTime = countDownTimer.getConsumedTime();
						countDownTimer.cancel();
						if (pcmPlayer != null) {
							pcmPlayer.stop();
						}
						if (player != null) {
							player.stop();
						}
						iv_play.setImageResource(R.mipmap.btn_play);
						break;
					case MotionEvent.ACTION_MOVE:
						break;
					case MotionEvent.ACTION_UP:
						playing = true;
						int newX2 = bhs_toco.getScrollX();
						diffTime = cmdv_toco.reconvertXDiff(newX2 - scrollX1);
						newOffset = pausedTime + (long) (diffTime * 1000);
						countDownTimer.cancel();
						countDownTimer.startAt(newOffset);
						break;
				}
				return false;
			}
		});
	}

	private void initView() {
		// The three charts are drawn with software layers.
		bhs.setLayerType(View.LAYER_TYPE_SOFTWARE, null);       //胎心图表

		bhs_toco.setLayerType(View.LAYER_TYPE_SOFTWARE, null);	//宫缩图表
		bhs_mother.setLayerType(View.LAYER_TYPE_SOFTWARE, null);	//母亲心率图表

		// All three scroll views report to onScrollChanged, which mirrors each scroll onto the
		// other two.
		bhs.setOnScrollViewListener(this);
		bhs_mother.setOnScrollViewListener(this);
		bhs_toco.setOnScrollViewListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pcmPlayer != null) {
			pcmPlayer.stop();
			pcmPlayer = null;
		}
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (player != null) {
			if (player.isPlaying()) {
				player.pause();
			}
			player.stop();
			player.release();
		}
	}

	@Override
	public void onScrollChanged(CurveHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
		// View.scrollTo calls onScrollChanged only when the position actually changes. The
		// mirrored calls therefore stop after one round instead of bouncing between the charts.
		if (scrollView == bhs) {
			bhs_toco.scrollTo(x, y);
			bhs_mother.scrollTo(x, y);
		} else if (scrollView == bhs_mother) {
			bhs_toco.scrollTo(x, y);
			bhs.scrollTo(x, y);
		} else if (scrollView == bhs_toco) {
			bhs.scrollTo(x, y);
			bhs_mother.scrollTo(x, y);
		}
	}

	private void initLimits() {
		// The location lookup starts only when WTXUtils reports that location permission is
		// available.
		if (!WTXUtils.noLocationPermission(this)) {
			getLocation();
		}
	}

	private BDAbstractLocationListener myListener;

	private void getLocation() {
		// Creates a new client and listener on each call; MyLocationListener unregisters the
		// listener after the first result.
		myListener = new MyLocationListener();
		//声明LocationClient类
		mLocationClient = new LocationClient(this);
		//注册监听函数
		mLocationClient.registerLocationListener(myListener);
		initLocation();
		mLocationClient.start();
	}

	/**
	 * 设置相关参数
	 */
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
		option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
		//可选，设置发起定位请求的间隔，int类型，单位ms
		//如果设置为0，则代表单次定位，即仅定位一次，默认为0
		//如果设置非0，需设置1000ms以上才有效
		option.setScanSpan(0);
		// The address text is requested because setAddress posts it with the coordinates.
		option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
		option.setOpenGps(true);//可选，默认false,设置是否使用gps
		option.setLocationNotify(false);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
		//可选，默认false，设置定位同时是否需要返回位置描述
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		//可选，默认false，设置是否收集CRASH信息，默认收集
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		// The options take effect only once they are set on the client, so initLocation must run
		// before start.
		mLocationClient.setLocOption(option);
	}

	private void setAddress(String longitude, String latitude, String
			address) {
		// Clearing this flag keeps later audio-upload replies from requesting the location again.
		isAddressUp = false;
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("user_id", SPUtil.getUserId(context));
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		map.put("address", address);
		// Links the posted location to the server id from the data upload.
		map.put("advice_id", jianceId);//监护ID
		map.put("client", "0");
		// The reply comes back to the shared handler with code 110121.
		NetsUtils.requestPost(context, map, Urls.PHP + "/set_user_address/", handler, 110121);
	}

	public class MyLocationListener extends BDAbstractLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			//获取城市保存在SP中
			SPUtil.saveCityCode(LocationDetailsActivity.this, location.getCity());
			// Stopping the client and removing the listener on the first result makes this a
			// single fix. The address is posted only for a logged-in user and a real fix; a
			// latitude of Double.MIN_VALUE is treated as no fix.
			mLocationClient.stop();
			mLocationClient.unRegisterLocationListener(myListener);
			if (!SPUtil.isLogin(context)) {
				return;
			}
			if (location == null || location.getLatitude() == Double.MIN_VALUE) {
				return;
			}
			setAddress(location.getLongitude() + "", location.getLatitude() + "",
					location.getAddrStr());
		}
	}
}
