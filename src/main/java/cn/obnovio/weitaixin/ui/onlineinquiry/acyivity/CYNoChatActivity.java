/*
 * Shows a read-only history of one consultation's chat messages and lets the user go back, delete
 * the record, rate the doctor or open a reward screen. Nothing can be sent from this screen.
 * Intent extras are read in initView, and initData uses them to decide which status banners and
 * doctor card appear and whether the history is fetched. The history request posts to yszyurl and
 * its reply comes back on the handler as message 1986; a delete posts to delurl and its reply
 * comes back as message 3. Voice playback is driven by EventBus events 1011 and 1012 and uses one
 * MediaPlayer shared with the adapter.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.StatusBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.NoChatAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.ImChatHistoryBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.ChatView;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 不能发消息的聊天界面
 */

public class CYNoChatActivity extends BaseActivity implements ChatView
{
	@Bind(R.id.rl_back)
	RelativeLayout rlBack;
	@Bind(R.id.tv_back_qx)
	TextView tvBackQx;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_save)
	TextView tvSave;
	@Bind(R.id.iv_personage)
	ImageView ivPersonage;
	@Bind(R.id.iv_share_iv)
	ImageView ivShareIv;
	@Bind(R.id.reChecked)
	TextView reChecked;
	@Bind(R.id.root)
	RelativeLayout root;
	@Bind(R.id.list)
	EasyRecyclerView list;
	@Bind(R.id.ask_doc_status)
	TextView askDocStatus;
	@Bind(R.id.img_zixun_header)
	CircleImageView imgZixunHeader;
	@Bind(R.id.tv_docname)
	TextView tvDocname;
	@Bind(R.id.tv_doc_shenfen)
	TextView tvDocShenfen;
	@Bind(R.id.tv_hospital_name)
	TextView tvHospitalName;
	@Bind(R.id.rl_doc_info)
	RelativeLayout rlDocInfo;
	@Bind(R.id.tv_zx_status)
	TextView tvZxStatus;
	@Bind(R.id.tv_delete)
	TextView tvDelete;
	@Bind(R.id.tv_go_pingjia)
	TextView tvGoPingjia;
	@Bind(R.id.tv_send_regard)
	TextView tvSendRegard;
	@Bind(R.id.tv_status)
	TextView tvStatus;
	@Bind(R.id.rl_cy_status)
	RelativeLayout rlCyStatus;
	/**
	 * The last play state passed to refreshData.
	 */
	private int playStatus;
	/**
	 * The endpoint gethistoryim posts groupId and questionId to.
	 */
	public String yszyurl = Urls.URL_QWZ + "/history_msg/find_dialog";
	/**
	 * The endpoint deleteRecord posts questionId to; the reply is handled as message 3.
	 */
	public String delurl = Urls.URL_QWZ + "/counselling/delete/question_cy";
	private Context mContext;
	private String questionid;
	private String identify;//聊天组key
	private String zixunprice;//咨询对应的价格
	private String zixunstate;//咨询状态
	private String is_evaluate;//0是没评价，1是评价过了
	private String zixunsytime;//剩余的时间
	private String wherefrom;
	private String payserviceid;//购买的服务的id
	private String doctor_id;
	private String doctor_name;
	private String doffice;
	private String delete;
	private NoChatAdapter adapter;
	private String delete_dialog;
	/**
	 * The adapter position whose play state refreshData last set. It starts at 0, so an early stop
	 * event resets item 0.
	 */
	private int currentId;
	/**
	 * Set once a data source has been given to mediaPlayer. Together with currentId, it decides
	 * whether a 1011 event toggles the loaded clip or loads a new one. No shown code clears it.
	 */
	private boolean voiceLoaded;
	/**
	 * Created in initView and passed to NoChatAdapter, so the adapter and the event handler act on
	 * the same player. It is released and nulled in onKeyUp or onDestroy.
	 */
	private MediaPlayer mediaPlayer;
	private String docShenfen;
	private String hosName;
	private String hosGrade;
	private String rewardNum;
	private String dhead_pic;
	

	/**
	 * The order matters: the layout must be set before ButterKnife.bind looks up views, and bind
	 * must run before initView uses list. The EventBus registration here pairs with the unregister
	 * in onDestroy.
	 */
	@Override
	public void setMyContentView()
	{
		mContext = this;
		setContentView(R.layout.activity_no_cy_chat);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initView();
	}


	@SuppressLint("HandlerLeak")
	@Override
	public void initHandler()
	{
		// Both network requests post their replies to this handler; msg.what is the code each
		// request passed to NetsUtils.requestPost.
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				switch (msg.what)
				{
					case 1986:
						// Closes the progress dialog that gethistoryim opened before the reply is
						// inspected, so it closes whatever the reply holds.
						if (CustomProgress.isDialogShow())
						{
							CustomProgress.dismissDia();
						}
						try
						{
							// Concatenating with an empty string turns a null obj into the text
							// null instead of throwing.
							String dataStr = msg.obj + "";
							if (ParserNetsData.checkoutData(context, dataStr))
							{

								String parser = ParserNetsData.parser(context, dataStr);
								if (!TextUtils.isEmpty(parser)){
									ImChatHistoryBean imChatHistoryBean = ParserNetsData.fromJson(parser, ImChatHistoryBean.class);
									if (imChatHistoryBean != null)
									{
										if (imChatHistoryBean.getResult() != null)
										{
											// Keeps only entries whose is_show is neither doc nor
											// doctor. For example, a result tagged doc, x, doctor
											// leaves only the x entry.
											List<ImChatHistoryBean.ResultBean> l = new ArrayList<>();
											for (int i = 0; i < imChatHistoryBean.getResult().size(); i++) {
												if (!"doc".equals(imChatHistoryBean.getResult().get(i).getIs_show()) && !"doctor".equals(imChatHistoryBean.getResult().get(i).getIs_show())) {
													l.add(imChatHistoryBean.getResult().get(i));
												}
											}
											adapter.setData(l);
										}
									}
									// The head picture is set whenever parsing produced text, even
									// if the bean or its result was null.
									if (adapter != null)
										adapter.setHead(dhead_pic);
								}
							}
						} catch (Exception e)
						{
							e.printStackTrace();
						}
						break;
					// This is the reply to deleteRecord, and unlike 1986 it skips checkoutData.
					// Only code 0 counts as success: the activity returns result 1954 to its
					// caller and closes. Any other code does nothing visible.
					case 3:
						try
						{
							String dataStr = msg.obj + "";
							String parser = ParserNetsData.parser(mContext, dataStr);
							if (!TextUtils.isEmpty(parser))
							{
								StatusBean stateBean = ParserNetsData.fromJson(parser, StatusBean.class);
								if (stateBean.getCode() == 0)
								{
									ToastUtil.show(mContext, "删除成功");
									setResult(1954);
									finish();
								}
							}
						} catch (Exception e)
						{
							e.printStackTrace();
						}
						break;
				}
			}
		};
	}

	/**
	 * Copies the intent extras into fields and sets up the list. Integer.parseInt throws if
	 * wherefrom is absent or not numeric, so callers must pass it as a number string such as 100.
	 */
	private void initView()
	{
		// Created before the adapter because the adapter takes the player in its constructor.
		mediaPlayer = new MediaPlayer();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		Intent intent = getIntent();
		wherefrom = intent.getStringExtra("wherefrom");
		// The id is read from the extra key questionids, in the plural.
		questionid = intent.getStringExtra("questionids");
		zixunprice = intent.getStringExtra("zixunprice");
		zixunstate = intent.getStringExtra("zixunstate");
		is_evaluate = intent.getStringExtra("is_evaluate");
		zixunsytime = intent.getStringExtra("zixunsytime");
		payserviceid = intent.getStringExtra("payserviceid");
		doctor_id = intent.getStringExtra("doctor_id");
		doctor_name = intent.getStringExtra("doctor_name");
		dhead_pic = intent.getStringExtra("dhead_pic");
		doffice = intent.getStringExtra("doffice");
		docShenfen = getIntent().getStringExtra("doc_shenfen");
		hosName = getIntent().getStringExtra("hos_name");
		hosGrade = getIntent().getStringExtra("hos_grade");
		rewardNum = getIntent().getStringExtra("reward_num");
		delete_dialog = getIntent().getStringExtra("Delete_dialog");//删除对话
		delete = getIntent().getStringExtra("delete");//是否删除过
		adapter = new NoChatAdapter(mContext,Integer.parseInt(wherefrom),mediaPlayer);
		list.setLayoutManager(new LinearLayoutManager(mContext));
		list.setAdapter(adapter);
	}


	@Override
	public void initData()
	{
		tvTitle.setText(doctor_name);
		identify = Urls.QWZ_CHAT_CY + questionid;
		// For wherefrom 102, history loads only when Delete_dialog is 2 and delete is not 1, and
		// then the doctor card and status bar are hidden. Otherwise the list is hidden and the
		// remind dialog is shown.
		if ("102".equals(wherefrom))
		{
			askDocStatus.setVisibility(View.GONE);
			identify = Urls.QWZ_CHAT_CY + questionid;
			if ("2".equals(delete_dialog) && !"1".equals(delete))
			{
				rlDocInfo.setVisibility(View.GONE);
				rlCyStatus.setVisibility(View.GONE);
				list.setVisibility(View.VISIBLE);
				gethistoryim();
			} else
			{
				showRemindDialog();
				list.setVisibility(View.GONE);
			}
		} else
		{
			// Every other wherefrom value loads history. The status bar is set up only for the
			// ended and refunded state strings; any other state leaves it as the layout defines
			// it.
			if ("咨询结束".equals(zixunstate))
			{
				rlCyStatus.setVisibility(View.VISIBLE);
				tvStatus.setVisibility(View.GONE);
				tvGoPingjia.setVisibility(View.VISIBLE);
				tvSendRegard.setVisibility(View.VISIBLE);
				askDocStatus.setVisibility(View.VISIBLE);
				askDocStatus.setText("问医已结束，请对服务评价");
				askDocStatus.setBackgroundColor(Color.parseColor("#C1C1C1"));
				tvZxStatus.setText("咨询已自动结束，快来评价吧>>");
				// An is_evaluate of 1 shows the gray already-rated button. Any other value, null
				// included, shows the green rate button.
				if ("1".equals(is_evaluate))
				{
					tvGoPingjia.setText("已评价");
					tvGoPingjia.setBackgroundResource(R.drawable.corner_doc_cricle_gray);
				} else
				{
					tvGoPingjia.setText("评价");
					tvGoPingjia.setBackgroundResource(R.drawable.corner_doc_cricle_green);
				}

			} else if ("已退款".equals(zixunstate))
			{
				rlCyStatus.setVisibility(View.VISIBLE);
				tvStatus.setVisibility(View.VISIBLE);
				tvGoPingjia.setVisibility(View.GONE);
				tvSendRegard.setVisibility(View.GONE);
				askDocStatus.setVisibility(View.VISIBLE);
				askDocStatus.setText("问医已退款");
				askDocStatus.setBackgroundColor(Color.parseColor("#C1C1C1"));
				tvZxStatus.setText("系统已自动退款");
			}
			// The doctor card appears only when doctor_id is non-empty. A null extra shows up as
			// the text null in the joined strings.
			if (!TextUtils.isEmpty(doctor_id))
			{
				rlDocInfo.setVisibility(View.VISIBLE);
				WtxImageLoader.getInstance().displayImage(mContext, dhead_pic, imgZixunHeader, R.mipmap.doctor_defult_bg);
				tvDocname.setText(doctor_name);
				tvDocShenfen.setText(docShenfen + " " + hosGrade);
				tvHospitalName.setText(hosName + " | " + doffice);
			} else
			{
				rlDocInfo.setVisibility(View.GONE);
			}
			gethistoryim();
		}
	}

	/**
	 * Shows a progress dialog and posts the history request; message 1986 dismisses the dialog.
	 * With no network it only shows a toast, and nothing is loaded.
	 */
	private void gethistoryim()
	{
		if (NetsUtils.isNetWorkConnected(mContext))
		{ // 是否有网络
			CustomProgress.show(this, "", false, null);
			LinkedHashMap<String, String> map = new LinkedHashMap<>();
			map.put("groupId", identify);
			map.put("questionId", questionid);
			NetsUtils.requestPost(mContext, map, yszyurl, handler, 1986);
		} else
		{
			ToastUtil.show(mContext, getString(R.string.net_excep_txt));
		}
	}

	/**
	 * The rating screen, started with request 456, reports success with result 456. The button
	 * then takes the rated look and is_evaluate becomes 1, so later taps with wherefrom 100 no
	 * longer open the rating screen.
	 */
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 456 && resultCode == 456)
		{
			is_evaluate = "1";
			tvGoPingjia.setText("已评价");
			tvGoPingjia.setBackgroundResource(R.drawable.corner_doc_cricle_gray);
		}
	}

	/**
	 * Back finishes directly for wherefrom 100, 101, 102 and 111. Any other value, null included,
	 * first opens DoctorListActivity with fromchatactivity 222. Returning true stops the default
	 * back handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// 拦截返回事件
			if ("100".equals(wherefrom) || "102".equals(wherefrom))
			{
				finish();
			} else if ("111".equals(wherefrom))
			{
				finish();
			} else if ("101".equals(wherefrom))
			{
				finish();
			} else
			{
				Intent goback = new Intent(mContext, DoctorListActivity.class);
				goback.putExtra("fromchatactivity", 222);
				startActivity(goback);
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick({R.id.rl_back, R.id.tv_delete, R.id.tv_go_pingjia, R.id.tv_send_regard})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			// Routes the same way as the back key in onKeyDown.
			case R.id.rl_back:
				if ("100".equals(wherefrom) || "102".equals(wherefrom))
				{
					finish();
				} else if ("111".equals(wherefrom))
				{
					finish();
				} else if ("101".equals(wherefrom))
				{
					finish();
				} else
				{
					Intent goback = new Intent(mContext, DoctorListActivity.class);
					goback.putExtra("fromchatactivity", 222);
					startActivity(goback);
					finish();
				}
				break;
			case R.id.tv_delete:
				showBackRemindDialog();
				break;
			case R.id.tv_go_pingjia:
				MobclickAgent.onEvent(context, "liuyan_zixun_gopingjia");
			// For wherefrom 100, the rating screen opens only when is_evaluate is exactly 0 and
			// the state is not refunded; other sources open it every time. Request code 456 lets
			// onActivityResult update the button.
			if ("100".equals(wherefrom))
			{
				if ("0".equals(is_evaluate) && !"已退款".equals(zixunstate))
				{
					Intent pingjia = new Intent(context, DoctorPinJiaActivity.class);
					pingjia.putExtra("doctor_id", doctor_id);
					pingjia.putExtra("doctor_name", doctor_name);
					pingjia.putExtra("dhead_pic", dhead_pic);
					pingjia.putExtra("doffice", doffice);
					pingjia.putExtra("questionids", questionid);
					startActivityForResult(pingjia, 456);
				}
			} else
			{
				Intent pingjia = new Intent(context, DoctorPinJiaActivity.class);
				pingjia.putExtra("doctor_id", doctor_id);
				pingjia.putExtra("doctor_name", doctor_name);
				pingjia.putExtra("dhead_pic", dhead_pic);
				pingjia.putExtra("doffice", doffice);
				pingjia.putExtra("questionids", questionid);
				startActivityForResult(pingjia, 456);
			}
				break;
			case R.id.tv_send_regard:
				// Passes the doctor's display data and rewardNum to the reward screen without
				// waiting for a result.
				Intent reward = new Intent(context, SendRegardActivity.class);
				reward.putExtra("doctor_id", doctor_id);
				reward.putExtra("doc_replay_num", rewardNum);
				reward.putExtra("doc_cy_name", doctor_name);
				reward.putExtra("doc_cy_head", dhead_pic);
				reward.putExtra("doc_cy_title", docShenfen);
				startActivity(reward);
				break;
		}
	}

	/**
	 * The dialog's latter_return button dismisses it and finishes the activity. Touching outside
	 * only dismisses it, which leaves the activity open with the list hidden.
	 */
	private void showRemindDialog()
	{
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
		View view = inflater.inflate(R.layout.dialog_show_ys_record, null);
		TextView latter_return = (TextView) view.findViewById(R.id.latter_return);
		dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		latter_return.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				CYNoChatActivity.this.finish();
			}
		});
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Unlike gethistoryim, this shows no progress dialog while the request runs.
	 */
	private void deleteRecord()
	{
		if (NetsUtils.isNetWorkConnected(mContext))
		{ // 是否有网络
			LinkedHashMap<String, String> map = new LinkedHashMap<>();
			map.put("questionId", questionid);
			NetsUtils.requestPost(mContext, map, delurl, handler, 3);
		} else
		{
			ToastUtil.show(mContext, getString(R.string.net_excep_txt));
		}
	}

	/**
	 * This is the delete confirmation: latter_return dismisses the dialog and calls deleteRecord,
	 * while has_return only dismisses it.
	 */
	private void showBackRemindDialog()
	{
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
		View view = inflater.inflate(R.layout.dialog_show_reminds, null);
		TextView dialog_title = (TextView) view.findViewById(R.id.tv_titles);
		TextView service_msg = (TextView) view.findViewById(R.id.service_msg);
		TextView latter_return = (TextView) view.findViewById(R.id.latter_return);
		TextView has_pay = (TextView) view.findViewById(R.id.has_return);
		dialog_title.setText("删除记录");
		service_msg.setText("确定删除该问医记录吗？删除后不可恢复，请您谨慎哟！");
		dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		latter_return.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				deleteRecord();
			}
		});
		has_pay.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Releases and nulls the player before finishing, so a later onPause or onDestroy sees
		// null and skips it.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == event.ACTION_UP)
		{
			if (mediaPlayer!=null){
				mediaPlayer.release();
				mediaPlayer = null;
			}
			finish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * This and the other ChatView methods below have empty bodies, so calling any of them does
	 * nothing on this screen.
	 */
	@Override
	public void showToast(String text)
	{

	}

	@Override
	public void sendText()
	{

	}

	@Override
	public void sendImage()
	{

	}

	@Override
	public void sendPhoto()
	{

	}

	@Override
	public void imgTx()
	{

	}

	@Override
	public void videoAction()
	{

	}

	@Override
	public void sendVideo(String path)
	{

	}

	@Override
	public void startSendVoice()
	{

	}

	@Override
	public void cancelSendVoice()
	{

	}

	@Override
	public void endSendVoice()
	{

	}

	@Override
	public void sendFile()
	{

	}

	@Override
	public void sending()
	{

	}

	@Override
	public void clearAllMessage()
	{

	}

	@Subscribe
	public void onEventMainThread(EventCenter<VoiceBean> eventCenter)
	{
		if (eventCenter != null)
		{
			Log.e("TAG", "onEventMainThread:1 " + eventCenter.getEventCode());
			if (eventCenter.getEventCode() == 1012)
			{
				refreshData(currentId, 0);
			}
			if (eventCenter.getEventCode() == 1011)
			{
				// Example: if item 4 is playing and 1011 arrives with id 4, the player pauses and
				// item 4 gets state 2. A second 1011 for id 4 resumes playback and sets state 1.
				if (voiceLoaded && currentId == eventCenter.getData().getId())
				{
					if (mediaPlayer.isPlaying())
					{
						mediaPlayer.pause();
						refreshData(eventCenter.getData().getId(), 2);
					} else
					{
						mediaPlayer.start();
						refreshData(eventCenter.getData().getId(), 1);
					}
				} else
				{
					// A different id, or no clip loaded yet: the old item is marked 0 and the
					// player is reset, since a used MediaPlayer needs reset before it accepts a
					// new data source.
					refreshData(currentId, 0);
					try
					{
						mediaPlayer.reset();
						mediaPlayer.setDataSource(eventCenter.getData().getPath());
						voiceLoaded = true;
						mediaPlayer.prepareAsync();
						// Playback starts only once preparation finishes. The listener captures
						// this event, so state 1 goes to its id.
						mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
						{
							@Override
							public void onPrepared(MediaPlayer player)
							{
								mediaPlayer.start();
								refreshData(eventCenter.getData().getId(), 1);
							}
						});
					} catch (IOException e)
					{
						e.printStackTrace();
					}
				}

			}
		}
	}

	/**
	 * Stores id as currentId and sets the play state on the adapter item at that position. It then
	 * notifies that position with R.id.voice as the change payload. The id serves as both list
	 * index and position, so it must be within the adapter's data.
	 */
	private void refreshData(int id, int playStatus)
	{
		currentId = id;
		this.playStatus = playStatus;
		adapter.getAllData().get(id).setPlayStatus(playStatus);
		adapter.notifyItemChanged(id,R.id.voice);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Leaving the foreground pauses playback but marks the item 0, not 2. The next 1011 for
		// the same id still resumes through the toggle branch, because voiceLoaded and currentId
		// are unchanged.
		if (mediaPlayer != null)
		{
			if (mediaPlayer.isPlaying())
			{
				mediaPlayer.pause();
				refreshData(currentId, 0);
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Releases the player if onKeyUp has not already done so. It then resets the
		// dhead_otherpic preference, unbinds the views and unregisters from EventBus, matching
		// setMyContentView.
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		SPUtils.putString(mContext, "dhead_otherpic", "");
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}
}
