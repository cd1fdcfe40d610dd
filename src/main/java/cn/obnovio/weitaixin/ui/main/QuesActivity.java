/*
 * Runs the question screen: a two-page pager of question-list fragments switched by two tab
 * labels, a horizontal card list and a swipeable pager of experience questions the user can
 * answer, and an optional dialog for inviting users to answer a given question. Each network call
 * passes the same Handler along with its own message code, and handleMessage parses the reply and
 * updates the shared experinceList, the invite adapter or the views. onResume reloads the
 * experience list each time the screen returns, and answering an experience question clears the
 * list and reloads it. An EventBus subscription shows how many items were updated today on the tab
 * area.
 */
package cn.obnovio.weitaixin.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.adapter.InviteAnswerDialogAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.event.TipsNumEvent;
import cn.obnovio.weitaixin.fragment.QuesListFragment;
import cn.obnovio.weitaixin.model.Bean;
import cn.obnovio.weitaixin.model.Beans;
import cn.obnovio.weitaixin.model.InviteAnswerUserBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.adapter.ExperienceAdapter;
import cn.obnovio.weitaixin.ui.main.bean.ExperienceBean;
import cn.obnovio.weitaixin.utils.LoadingDialog;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.InviteAnswerDialog;
import cn.obnovio.weitaixin.widget.XViewPager;
import cn.obnovio.weitaixin.widget.ZoomOutPageTransformer;
import cn.obnovio.weitaixin.widget.swiperefresh.HorRecycleView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuesActivity extends BaseActivity {

	@Bind(R.id.re_back)
	ImageView reBack;
	@Bind(R.id.tv_hot)
	TextView tvHot;
	@Bind(R.id.tv_new)
	TextView tvNew;
	@Bind(R.id.viewpager)
	XViewPager mViewpager;
	/**
	 * Its type is the inner PagerAdapter class below; setPage spells out the support library's
	 * PagerAdapter by its full name because this simple name refers to the inner class.
	 */
	PagerAdapter pagerAdapter;
	@Bind(R.id.ques_h5)
	ImageView quesH5;
	@Bind(R.id.tv_today_xt)
	TextView tvTodayXt;
	@Bind(R.id.rlv_experience)
	HorRecycleView rlvExperience;
	@Bind(R.id.ll_experience)
	RelativeLayout llExperience;
	@Bind(R.id.vp_experience)
	WrapContentHeightViewPager vpExperience;
	private ExperienceAdapter experienceAdapter;

	@Override
	public void setMyContentView() {
	}

	private Handler mHandler;
	private Context mContext;
	/**
	 * Message codes passed with each request; the reply comes back with the same what value and is
	 * routed to its branch in handleMessage. GET_DATA_MESSAGE, further down, is one more.
	 */
	private final int GET_DATA = 1000;
	private final int INVITE_USER = 1001;
	private final int EXPERIENCE = 1002;
	private final int EXPERIENCE_HELP_RESULT = 1003;

	@Override
	public void initHandler() {


		// Each request method passes this handler and a code. Each branch turns msg.obj into a
		// String for ParserNetsData and catches any exception, so a malformed reply only prints a
		// stack trace.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					// Invite candidates: a new adapter and dialog are built only when the status
					// is 1 and the list is not empty. An empty list shows nothing, and any other
					// status shows the server message.
					case GET_DATA:
						try {
							String url = msg.obj + "";
							if (ParserNetsData.checkoutData(mContext, url)) {
								String data = ParserNetsData.parser(mContext, url);
								if (!TextUtils.isEmpty(data)) {
									InviteAnswerUserBean mBeans = ParserNetsData.fromJson(data, InviteAnswerUserBean.class);
									if (mBeans.getStatus() == 1) {
										if (mBeans.getData() != null && mBeans.getData().size() > 0) {

											answerDialogAdapter = new InviteAnswerDialogAdapter(context);
											answerDialogAdapter.addData(mBeans.getData());

											answerDialogAdapter.setInviteCallback(new InviteAnswerDialogAdapter.InviteCallback() {
												@Override
												public void invite(String userId,int i) {
													// Sends the invite and marks the row as invited at
													// once, without waiting for the reply.
													// invite_position records the row so the INVITE_USER
													// branch can find it again and roll the mark back.
													inviteAnswer(getIntent().getStringExtra("answerId"), userId);
													invite_position = i;

													InviteAnswerUserBean.DataBean dataBean = answerDialogAdapter.getData().get(invite_position);
													dataBean.setInvite_status(1);
													answerDialogAdapter.getData().set(invite_position, dataBean);
													answerDialogAdapter.notifyDataSetChanged();
												}

											});

											inviteAnswerDialog = new InviteAnswerDialog(QuesActivity.this, answerDialogAdapter);
											inviteAnswerDialog.show();
										}

									} else {
										ToastUtil.show(mContext, mBeans.getMsg());
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();

						}
						break;

					case INVITE_USER:

						try {
							String url = msg.obj + "";

							// Closed before the reply is checked, so the dialog goes away on every
							// outcome that reaches this line.
							loadingDialog.close();

							if (ParserNetsData.checkoutData(mContext, url)) {
								String data = ParserNetsData.parser(mContext, url);
								if (!TextUtils.isEmpty(data)) {
									Bean bean = ParserNetsData.fromJson(data, Bean.class);
									// Status 1 needs no change because the row is already marked.
									// Code 0 with status 0 resets the row to not invited and
									// appends a retry hint to the message. Any other failure keeps
									// the row marked as invited and shows the message unchanged.
									if (bean.getStatus() != 1) {
										if (bean.getCode() == 0 && bean.getStatus() == 0) {
											InviteAnswerUserBean.DataBean dataBean = answerDialogAdapter.getData().get(invite_position);
											dataBean.setInvite_status(0);
											answerDialogAdapter.getData().set(invite_position, dataBean);
											answerDialogAdapter.notifyDataSetChanged();
											ToastUtil.show(mContext, bean.getMsg() + "\u8bf7\u7a0d\u540e\u518d\u8bd5");
										} else {
											InviteAnswerUserBean.DataBean dataBean = answerDialogAdapter.getData().get(invite_position);
											dataBean.setInvite_status(1);
											answerDialogAdapter.getData().set(invite_position, dataBean);
											answerDialogAdapter.notifyDataSetChanged();
											ToastUtil.show(mContext, bean.getMsg());
										}
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						break;
					case GET_DATA_MESSAGE:
						//发消息，创建对话
						try {
							String url = msg.obj + "";
							String data = ParserNetsData.parser(mContext, url);
							if (!TextUtils.isEmpty(data)) {
								Beans beans = ParserNetsData.fromJson(data, Beans.class);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					// On status 1 with items, experinceList is refilled in place rather than
					// reassigned, setPage builds a new page adapter over it, and the card adapter
					// is told to redraw. No items, or a status other than 1, hides the whole
					// section.
					case EXPERIENCE:
						try {
							String url = msg.obj + "";

							if (ParserNetsData.checkoutData(mContext, url)) {
								String data = ParserNetsData.parser(mContext, url);
								if (!TextUtils.isEmpty(data)) {
									ExperienceBean mainBean = ParserNetsData.fromJson(data, ExperienceBean.class);
									if (mainBean.getStatus() == 1) {

										if (mainBean.getData().size() > 0) {
											experinceList.clear();
											experinceList.addAll(mainBean.getData());

											setPage(experinceList);
											experienceAdapter.notifyDataSetChanged();


											llExperience.setVisibility(View.VISIBLE);
										} else {
											llExperience.setVisibility(View.GONE);
										}
									} else {
										llExperience.setVisibility(View.GONE);
										ToastUtil.show(mContext, mainBean.getMsg());
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;

					// On success, the list is emptied and both views are refreshed at once, so the
					// answered question disappears before getExperience loads the list again. The
					// null check covers the case where setPage has never run.
					case EXPERIENCE_HELP_RESULT:
						loadingDialog.close();

						try {
							String url = msg.obj + "";
							String data = ParserNetsData.parser(mContext, url);
							if (!TextUtils.isEmpty(data)) {
								Beans beans = ParserNetsData.fromJson(data, Beans.class);
								if (beans.getStatus() == 1) {
									experinceList.clear();
									experienceAdapter.notifyDataSetChanged();
									if (vpExperience.getAdapter() != null) {
										vpExperience.getAdapter().notifyDataSetChanged();
									}
									getExperience();
								} else {
									ToastUtil.show(mContext, beans.getMsg());
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;

				}

			}
		};
	}

	/**
	 * Shared by the card adapter, the pager built in setPage and the click handlers; it is cleared
	 * and refilled in place rather than reassigned.
	 */
	private List<ExperienceBean.DataBean> experinceList = new ArrayList<>();

	/**
	 * Builds a fresh pager adapter over the given list on every call, so each reload resets the
	 * pager to a new adapter. Pages are inflated on demand and removed from the container when the
	 * pager destroys them.
	 */
	private void setPage(final List<ExperienceBean.DataBean> experinceList) {
		vpExperience.setOffscreenPageLimit(0);
		android.support.v4.view.PagerAdapter mPagerAdapter2 = new android.support.v4.view.PagerAdapter() {
			@Override
			public int getCount() {
				return experinceList.size();
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public Object instantiateItem(ViewGroup container,final int position) {
				LayoutInflater inflater = LayoutInflater.from(context);
				View itemView = inflater.inflate(R.layout.item_experience, null,true);

				TextView title = itemView.findViewById(R.id.title);
				TextView content = itemView.findViewById(R.id.content);
				TextView tvNoIdea = itemView.findViewById(R.id.tv_no_idea);
				TextView tvAdviceDoc = itemView.findViewById(R.id.tv_advice_doc);
				TextView tv_my_answer = itemView.findViewById(R.id.tv_my_answer);
				ImageView hideShow = itemView.findViewById(R.id.hide_show);
				title.setText(experinceList.get(position).getTitle());
				content.setText(experinceList.get(position).getContent());


				// Both answer buttons need a stored user id: with one they send select_type 1 or
				// 2, and without one they open the login screen.
				tvNoIdea.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
							getExperienceHelpResult(experinceList.get(position), 1);

						} else {
							goToLogin();
						}
					}
				});
				tvAdviceDoc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {

							getExperienceHelpResult(experinceList.get(position), 2);

						} else {
							goToLogin();
						}
					}
				});

				tv_my_answer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The detail screen is skipped when WTXUtils.isHuaWei returns true;
						// otherwise the item id is passed as the ques_id string extra.
						if(!WTXUtils.isHuaWei()){
						Intent intent = new Intent(mContext, QuesDetailActivity.class);
						intent.putExtra("ques_id", "" + experinceList.get(position).getId());
						startActivity(intent);}
					}
				});




				container.addView(itemView);

				itemView.setId(position);
				return itemView;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Pages are matched by object identity, not by the id set on the view above.
				return view == object;
			}
		};

		vpExperience.setAdapter(mPagerAdapter2);
		vpExperience.setPageTransformer(true, new ZoomOutPageTransformer());
	}










	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: ButterKnife.bind must fill the fields before initView uses them, and
		// mContext must be set before any reply reaches the handler. The register call here is
		// paired with unregister in onDestroy.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ques);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);

		mContext = this;

		initView();
		loadingDialog=new LoadingDialog(this);
		loadingDialog.setLoadingText("\u9080\u8bf7\u4e2d...");

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on the first start and again each time the screen returns, for example from login
		// or the detail screen, so the list is reloaded each time.
		getExperience();

	}

	//接收今日更新条数
	@Subscribe
	public void onEventMainThread(TipsNumEvent event) {
		// The application's upDataCount holds the last count seen. A zero count hides the label,
		// the first non-zero count is shown in full, the same count again hides the label, and a
		// larger count shows only the difference. For example, with 5 stored, an event of 8 shows
		// 3 and stores 8. A smaller non-zero count changes nothing.
		if (event != null) {
			if (event.num == 0) {
				tvTodayXt.setVisibility(View.GONE);
			} else {

				if (WeiTaiXinApplication.upDataCount == 0) {
					WeiTaiXinApplication.upDataCount = event.num;
					tvTodayXt.setText("\u4eca\u65e5\u66f4\u65b0" + WeiTaiXinApplication.upDataCount + "\u6761");
					tvTodayXt.setVisibility(View.VISIBLE);
				} else if (WeiTaiXinApplication.upDataCount == event.num) {
					WeiTaiXinApplication.upDataCount = event.num;
					tvTodayXt.setVisibility(View.GONE);
				} else if (event.num > WeiTaiXinApplication.upDataCount) {
					tvTodayXt.setText("\u4eca\u65e5\u66f4\u65b0" + (event.num - WeiTaiXinApplication.upDataCount) + "\u6761");
					tvTodayXt.setVisibility(View.VISIBLE);
					WeiTaiXinApplication.upDataCount = event.num;
				}
			}
		}
	}

	private void initView() {
		// One row laid out horizontally, with a PagerSnapHelper so scrolling stops on one card at
		// a time; the card callbacks below send the same requests as the buttons on the pager
		// pages.
		StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
		rlvExperience.setLayoutManager(manager);
		experienceAdapter = new ExperienceAdapter(this, experinceList);
		rlvExperience.setAdapter(experienceAdapter);
		PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rlvExperience); // 将snapHelper
        // and
        // recyclerView绑定上
		experienceAdapter.setExperience(new ExperienceAdapter.Experience() {
			@Override
			public void NoIdea(ExperienceBean.DataBean data) {
				getExperienceHelpResult(data, 1);

			}

			@Override
			public void Advice(ExperienceBean.DataBean data) {
				getExperienceHelpResult(data, 2);

			}

			@Override
			public void MyAnswer(ExperienceBean.DataBean data) {
				if(!WTXUtils.isHuaWei()){
				Intent intent = new Intent(mContext, QuesDetailActivity.class);
				intent.putExtra("ques_id", "" + data.getId());
				startActivity(intent);}
			}
		});
		pagerAdapter = new PagerAdapter(getSupportFragmentManager());
		mViewpager.setAdapter(pagerAdapter);
		mViewpager.setOffscreenPageLimit(1);

		mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Page 0 highlights the first tab; any other page highlights the second tab and
				// also hides today's update count.
				if (i == 0) {
					tvHot.setTextColor(getResources().getColor(R.color.mine_green));
					tvHot.setTypeface(Typeface.DEFAULT_BOLD);
					tvNew.setTypeface(Typeface.DEFAULT);
					tvNew.setTextColor(getResources().getColor(R.color.font_color_blacks));
				} else {
					tvTodayXt.setVisibility(View.GONE);
					tvNew.setTypeface(Typeface.DEFAULT_BOLD);
					tvHot.setTypeface(Typeface.DEFAULT);
					tvHot.setTextColor(getResources().getColor(R.color.font_color_blacks));
					tvNew.setTextColor(getResources().getColor(R.color.mine_green));
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

		// A type extra of 0, or no type extra, opens the first tab. Any other value opens the
		// second tab and, when an answerId extra is present, loads the users who can be invited to
		// answer that question.
		if (getIntent().getIntExtra("type", 0) == 0) {
			mViewpager.setCurrentItem(0);
		} else {
			if (!TextUtils.isEmpty(getIntent().getStringExtra("answerId"))) {
				content = getIntent().getStringExtra("content");
				detailId = getIntent().getStringExtra("answerId");
				getInviteData();
			}
			mViewpager.setCurrentItem(1);
		}
	}

	@Override
	public void initData() {

	}

	@OnClick({R.id.ques_h5, R.id.tv_hot, R.id.tv_new, R.id.re_back})
	public void onViewClicked(View view) {
		// Each id maps to one action; the first three also log an analytics event before opening
		// the web page or switching tabs.
		switch (view.getId()) {
			case R.id.ques_h5:
				MobclickAgent.onEvent(mContext, "cwkj_yhapp_000011");
				Intent intent = new Intent(mContext, ADActivity.class);
				intent.putExtra("web_view_url", "https://weblink.example/recordShare/Q&A/notice.html");
				startActivity(intent);
				break;
			case R.id.tv_hot:
				MobclickAgent.onEvent(mContext, "cwkj_yhapp_000010");
				mViewpager.setCurrentItem(0);
				break;
			case R.id.tv_new:
				MobclickAgent.onEvent(mContext, "cwkj_yhapp_00009");
				mViewpager.setCurrentItem(1);
				break;
			case R.id.re_back:
				finish();
				break;
		}
	}

	/**
	 * Reply code for createMsgAskQuestion; its branch parses the reply without changing any view.
	 */
	private static final int  GET_DATA_MESSAGE = 10099;                                                //创建聊天

	private String content;
	private String detailId;

	private InviteAnswerDialog inviteAnswerDialog;
	private InviteAnswerDialogAdapter answerDialogAdapter;
	/**
	 * Index, in answerDialogAdapter's list, of the most recent invite; the INVITE_USER branch
	 * reads it to update that row.
	 */
	private int invite_position;
    private LoadingDialog loadingDialog;

	/**
	 * Sends the six fields with requestPostAES, while the other requests use requestPost; without
	 * a network connection it only shows a toast.
	 */
	private void createMsgAskQuestion(String content, String detailId, String fromUserId, String fromUserName, String fromUserHeadpic, String userId) {
		log("-------- getIntent().getStringExtra(\"answerId\")" + detailId);
		if (NetsUtils.isNetWorkConnected(context)) {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("content", content);
			map.put("detailId", detailId);
			map.put("fromUserId", fromUserId);
			map.put("fromUserName", fromUserName);
			map.put("fromUserHeadpic", fromUserHeadpic);
			map.put("userId", userId);
			NetsUtils.requestPostAES(context, map, Urls.URL_TOOLS + "/message/createMsgAskQuestion/", mHandler, GET_DATA_MESSAGE);
		} else {
			ToastUtil.show(context, getString(R.string.net_excep_txt));
		}

	}


	private void getInviteData() {
		// Asks for invite candidates for detailId on behalf of the logged-in user; the reply
		// arrives as GET_DATA.
		log("-------- getIntent().getStringExtra(\"answerId\")" + detailId);

		if (NetsUtils.isNetWorkConnected(context)) {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("login_user_id", SPUtil.getUserId(context));
			map.put("id", detailId);

			NetsUtils.requestPost(context, map, Urls.PHP + "/question_invite_reply_list/", mHandler, GET_DATA);
		} else {
			ToastUtil.show(context, getString(R.string.net_excep_txt));
		}
	}

	//体验
	private int page = 1;

	/**
	 * Sends the stored user id and the page number; the reply arrives as EXPERIENCE.
	 */
	private void getExperience() {
		if (NetsUtils.isNetWorkConnected(context)) {
			LinkedHashMap<String, String> map = new LinkedHashMap<>();
			map.put("login_user_id", SPUtil.getUserId(context));
			map.put("page", page + "");
			NetsUtils.requestPost(context, map, Urls.PHP + "/question_experience_help/", mHandler,
					EXPERIENCE);
		} else {
			ToastUtil.show(context, getString(R.string.net_excep_txt));
		}
	}

	//体验提交请求
	private void getExperienceHelpResult(ExperienceBean.DataBean data, int select_type) {
		// select_type is 1 from the first answer button and 2 from the second, on both the pager
		// pages and the cards; the reply arrives as EXPERIENCE_HELP_RESULT, which reloads the list
		// on success.
		if (NetsUtils.isNetWorkConnected(context)) {
			LinkedHashMap<String, String> map = new LinkedHashMap<>();
			map.put("user_id", SPUtil.getUserId(context));
			map.put("question_id", data.getId() + "");
			map.put("select_type", select_type+"");
			NetsUtils.requestPost(context, map, Urls.PHP + "/experience_help_result/", mHandler,
					EXPERIENCE_HELP_RESULT);
		} else {
			ToastUtil.show(context, getString(R.string.net_excep_txt));
		}
	}

	/**
	 * question_id comes from the answerId intent extra and is sent as id; the reply arrives as
	 * INVITE_USER.
	 */
	private void inviteAnswer(String question_id, String user_id) {
		if (NetsUtils.isNetWorkConnected(context)) {
			LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
			map.put("user_id", SPUtil.getUserId(context));
			map.put("id", question_id);
			map.put("invite_user_id", user_id);
			NetsUtils.requestPost(context, map, Urls.PHP + "/question_invite_reply/", mHandler, INVITE_USER);
		} else {
			ToastUtil.show(context, getString(R.string.net_excep_txt));
		}


	}


	/**
	 * Two fixed pages: position 0 gets QuesListFragment.newInstance(1) and position 1 gets
	 * newInstance(0). Titles are empty because the bound text views serve as the tabs.
	 */
	public class PagerAdapter extends FragmentStatePagerAdapter {
		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			if (position == 0) {//热门回答
				fragment = QuesListFragment.newInstance(1);
			} else {//最新未答
				fragment = QuesListFragment.newInstance(0);
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return "";
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Posts an EventCenter with code 1013 to the default EventBus every time the screen
		// pauses.
		EventBus.getDefault().post(new EventCenter<String>(1013));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the register call in onCreate, so the bus stops delivering TipsNumEvent to
		// this activity once it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	//未登录
	private void goToLogin() {
		// Starts login for a result with request code 901; when the screen returns, onResume
		// reloads the experience list.
		Intent intentLogin = new Intent(mContext, LoginActivity.class);
		startActivityForResult(intentLogin, 901);
	}
}
