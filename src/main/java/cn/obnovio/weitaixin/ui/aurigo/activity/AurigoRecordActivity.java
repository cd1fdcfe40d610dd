/*
 * Shows the jaundice record list for one baby, lets the user switch baby, delete a record by
 * swiping, and ask a doctor about the latest value. initData reads the baby passed as JSON in the
 * Intent, builds the views and the list, then requests the user's babies and, if a baby was
 * passed, its records. Every server call goes through NetsUtils.requestPost with a request code,
 * and the handler built in initHandler dispatches each reply by that code. recordList and
 * aurigoBabyList are shared with their adapters and changed in place, while selBaby, delPos and
 * delId carry the current selection and pending delete between the list, the dialog and the reply.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.Model;
import cn.obnovio.weitaixin.net.model.ModelAurigoUp;
import cn.obnovio.weitaixin.ui.aurigo.model.AurigoBabyList;
import cn.obnovio.weitaixin.ui.aurigo.model.AurigoRecordBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.PopUtils.BabyAdapter;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenu;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuCreator;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuItem;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuListView;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.OnLoadMoreListener;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.OnRefreshListener;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.SwipeToLoadLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AurigoRecordActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private ImageView imageBack;
    private ImageView imageThreeHeng;
    private ImageView imageScan;
    private ImageView imageHeader;
    private RelativeLayout back;
    private TextView titleText;
    private TextView function;
    private ImageView ivDelectAction;
    private TextView tvDelectAction;
    private ImageView ivShareAction;
    private FrameLayout flDelAction;
    private TextView tvBabyName;
    private ImageView ivArrow;
    private ImageView ivSuccess;
    private ProgressBar progressbar;
    private TextView tvRefresh;
    private RelativeLayout headLayout;
    private SwipeMenuListView listView;
    private TextView tvLoadMore;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Baby whose records are shown: taken from the Intent, else the first baby from the 1003
     * reply, else replaced by a popup pick; getIsAsk and gotoAskDoctor read its id, so it must be
     * set before the save button is used.
     */
    private AurigoBabyList.DataBean selBaby;
    private RelativeLayout rlNoData;
    private View view;
    private TextView tvSave;
    private RelativeLayout rlData;
    PopupWindow popSelbaby;
    BabyAdapter babyAdapter;
    /**
     * Filled from the 1003 reply by clear then addAll, so the same instance stays behind the
     * BabyAdapter that each popup is built with.
     */
    final List<AurigoBabyList.DataBean> aurigoBabyList = new ArrayList<>();
    /**
     * Same instance the AurigoRecordAdapter holds, so it must be changed in place (clear, addAll,
     * remove) and never reassigned, or the list view would keep showing the old rows.
     */
    private List<AurigoRecordBean.DataBean> recordList = new ArrayList<>();
    private AurigoRecordAdapter adapter;
    private int delPos = -1;
    /**
     * Id, as a string, of the record confirmed for deletion; set when the dialog is confirmed and
     * compared with each row's id when the 1004 reply arrives.
     */
    private String delId;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_aurigo_record);
    }

    @Override
    public void initData() {
        // When the "baby" extra is absent, Gson returns null for the null string, leaving selBaby
        // null so the 1003 reply picks the first baby instead.
        selBaby = new Gson().fromJson(getIntent().getStringExtra("baby"), AurigoBabyList.DataBean.class);
        // initView must run first because initMenu and the code below use the views it looks up;
        // initMenu creates the adapter before any 1005 reply can call notifyDataSetChanged on it.
        initView();
        initMenu();
        // The baby list is always requested; with a passed baby the records request below runs
        // alongside it and the 1003 reply only refills the popup list.
        getBaby();
        if (selBaby != null) {
            tvBabyName.setText(selBaby.getBabyName());
            getAurigoData(selBaby.getId() + "");
        }

    }

    private void initMenu() {
        adapter = new AurigoRecordAdapter(AurigoRecordActivity.this, recordList);
        listView.setAdapter(adapter);
        listView.setDividerHeight(2);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Both pull gestures are turned off; the loading state is instead set from the scroll
        // listener below.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each row gets exactly one menu item, so the index in onMenuItemClick is always 0
                // and only position is used.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        context);
                deleteItem.setBackground(R.mipmap.icon_del);
                deleteItem.setWidth(CommonUtil.dip2px(context, 72));
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) { // 滑到底部后自动加载，判断listview已经停止滚动并且最后可视的条目等于adapter的条目
                    // canScrollVertically(view, 1) returning false means the last row is fully
                    // shown, not just partly on screen. Example: with 10 rows, scrolling idle,
                    // last visible position 9 equals 10 - 1, and nothing left below, so the
                    // loading state is set.
                    if (!ViewCompat.canScrollVertically(view, 1)) {
                        swipeToLoadLayout.setLoadingMore(true); // 设置状态
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The swiped position is kept in a field and passed to the confirm dialog.
                delPos = position;
                delRecordDialog(delPos);

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens AurigoLineRecordActivity with the current baby as JSON, the fixed "where"
                // value "102" and the tapped row index.
                Intent intent = new Intent(AurigoRecordActivity.this, AurigoLineRecordActivity.class);
                intent.putExtra("baby", new Gson().toJson(selBaby));
                intent.putExtra("where", "102");
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        imageBack = (ImageView) findViewById(R.id.image_back);
        imageThreeHeng = (ImageView) findViewById(R.id.image_three_heng);
        imageScan = (ImageView) findViewById(R.id.image_scan);
        imageHeader = (ImageView) findViewById(R.id.image_header);
        back = (RelativeLayout) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title_text);
        function = (TextView) findViewById(R.id.function);
        ivDelectAction = (ImageView) findViewById(R.id.ivDelectAction);
        tvDelectAction = (TextView) findViewById(R.id.tvDelectAction);
        ivShareAction = (ImageView) findViewById(R.id.iv_share_Action);
        flDelAction = (FrameLayout) findViewById(R.id.flDelAction);

        tvBabyName = (TextView) findViewById(R.id.tv_baby_name);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        tvRefresh = (TextView) findViewById(R.id.tvRefresh);
        headLayout = (RelativeLayout) findViewById(R.id.headLayout);
        listView = (SwipeMenuListView) findViewById(R.id.swipe_target);
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);

        back.setOnClickListener(this);
        tvBabyName.setOnClickListener(this);

        titleText.setText("黄疸记录");
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        view = findViewById(R.id.view);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        rlData = (RelativeLayout) findViewById(R.id.rl_data);
        // The save button stays visible only when the stored "aurigo_service" flag equals "1"; a
        // missing key reads as "" and hides it.
        if (!SPUtils.getString(context, "aurigo_service", "").equals("1")) {
            tvSave.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, the baby name opens the baby picker, and save asks the server
        // whether this baby already has a question, with the reply coming back under code 1007.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_baby_name:
                showBabyPop(v);
                break;
            case R.id.tv_save:
                getIsAsk();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // No new data is fetched here; refresh and load-more only redraw the current recordList
        // and end the indicator.
        adapter.notifyDataSetChanged();
        swipeToLoadLayout.setRefreshing(false); // 刷新完成
    }

    @Override
    public void onLoadMore() {
        adapter.notifyDataSetChanged();
        swipeToLoadLayout.setLoadingMore(false); // 加载完成
    }

    /**
     * 获取宝宝信息数据
     */
    private void getBaby() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Request code 1003 routes the reply to the baby-list branch of the handler.
        params.put("userId", SPUtil.getUserId(this));
        NetsUtils.requestPost(context, params, Urls.BABY_LIST, handler, 1003);
    }


    /**
     * 判断是否咨询过数据
     */
    private void getIsAsk() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The id comes from selBaby, so selBaby must be non-null when the save button is tapped.
        params.put("babyId", "" + selBaby.getId());
        NetsUtils.requestPost(context, params, Urls.AURIGO_IS_ASK_QUESTION, handler, 1007);
    }





    @Override
    public void initHandler() {
        // Each case matches a request code passed to NetsUtils.requestPost; every branch parses
        // msg.obj as JSON, swallows parse or null errors in its catch, and then closes the
        // progress dialog if it is showing, whether the call succeeded or not.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1003:
                        try {
                            // msg.obj + "" turns a null payload into the string "null" instead of
                            // throwing here.
                            String json = msg.obj + "";
                            AurigoBabyList model = ParserNetsData.fromJson(ParserNetsData.parser(context, json), AurigoBabyList.class);
                            if (model.getStatus() == 1) {
                                // A user with no babies gets the no-data view with the baby name
                                // hidden; a non-empty list replaces the popup's contents.
                                if (model.getData().size() > 0) {
                                    if (aurigoBabyList.size() > 0)
                                        aurigoBabyList.clear();
                                    aurigoBabyList.addAll(model.getData());

                                    // A baby passed in the Intent keeps priority; only without one
                                    // is the first baby selected and its records requested.
                                    if (selBaby == null) {
                                        selBaby = aurigoBabyList.get(0);
                                        tvBabyName.setText(selBaby.getBabyName());
                                        getAurigoData(selBaby.getId() + "");
                                    }
                                } else {
                                    view.setVisibility(View.GONE);
                                    tvBabyName.setVisibility(View.GONE);
                                    rlNoData.setVisibility(View.VISIBLE);
                                    swipeToLoadLayout.setVisibility(View.GONE);
                                    rlData.setVisibility(View.GONE);
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                    case 1004:
                        try {
                            String json = msg.obj + "";
                            Model model = ParserNetsData.fromJson(ParserNetsData.parser(context, json), Model.class);
                            if (model.getStatus() == 1) {
                                // The row is removed locally only after the server reports
                                // success. It matches the id sent in the request, then resets
                                // delPos to -1, which means no delete is pending.
                                for (int i = recordList.size() - 1; i >= 0; i--) {
                                    // Walking backwards means remove(i) only shifts entries
                                    // already checked; every row whose id string equals delId is
                                    // removed, duplicates included.
                                    if ((recordList.get(i).getId() + "").equals(delId)) {
                                        recordList.remove(i);
                                    }
                                }
                                delPos = -1;
                                adapter.notifyDataSetChanged();
                                if (recordList.size() == 0) {
                                    rlNoData.setVisibility(View.VISIBLE);
                                    swipeToLoadLayout.setVisibility(View.GONE);
                                    rlData.setVisibility(View.GONE);
                                }
                                // Posts the plain string "del" on the default EventBus, then shows
                                // the server's data field as the toast.
                                EventBus.getDefault().post("del");
                                toask(model.getData());
                            } else {
                                toask(model.getMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                    case 1005:
                        try {
                            String json = msg.obj + "";
                            AurigoRecordBean model = ParserNetsData.fromJson(ParserNetsData.parser(context, json), AurigoRecordBean.class);
                            // A successful reply replaces the whole list, while null or empty data
                            // clears it and swaps to the no-data view. A failed status only shows
                            // the message and leaves the current rows.
                            if (model.getStatus() == 1) {
                                Log.e("TAG", "handleMessage: " + model.toString());
                                if (model.getData() != null && model.getData().size() > 0) {
                                    if (recordList.size() > 0)
                                        recordList.clear();
                                    recordList.addAll(model.getData());
                                    adapter.notifyDataSetChanged();
                                    rlNoData.setVisibility(View.GONE);
                                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                                    rlData.setVisibility(View.VISIBLE);
                                } else {
                                    if (recordList.size() > 0)
                                        recordList.clear();
                                    adapter.notifyDataSetChanged();

                                    rlNoData.setVisibility(View.VISIBLE);
                                    swipeToLoadLayout.setVisibility(View.GONE);
                                    rlData.setVisibility(View.GONE);
                                }

                            } else {
                                toask(model.getMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                    case 1007:
                        try {
                            String json = msg.obj + "";
                            ModelAurigoUp model = ParserNetsData.fromJson(ParserNetsData.parser(context, json), ModelAurigoUp.class);
                            if (model.getStatus() == 1) {
                                // haveQuestion "1" means this baby already has a question, so only
                                // the server message is shown; otherwise the question screen opens
                                // with the icterus value of the last row in recordList, and an
                                // empty list makes that get throw into the catch below.
                                if (model.getData().getHaveQuestion().equals("1")) {
                                    //咨询过的
                                    toask(model.getData().getMsg());
                                } else {
                                    //没咨询过的
                                    gotoAskDoctor(recordList.get(recordList.size() - 1).getIcterusValue());
                                }
                            } else {
                                toask(model.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                }
            }
        };
    }

    @SuppressLint("WrongConstant")
    private void showBabyPop(View view) {
        View popview = LayoutInflater.from(context).inflate(R.layout.pop_aurigo_baby_window, null);
        popSelbaby = new PopupWindow(popview);
        // A new popup and BabyAdapter are built on each tap, sized to the tapped view's width and
        // dropped below it, over the shared aurigoBabyList.
        popSelbaby.setWidth(view.getWidth());
        popSelbaby.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView baby_list = (ListView) popview.findViewById(R.id.baby_list);
        baby_list.setDivider(null);
        babyAdapter = new BabyAdapter(context, aurigoBabyList);
        baby_list.setAdapter(babyAdapter);

        baby_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Picking a baby replaces selBaby and reloads its records through request 1005;
                // the old rows stay until that reply arrives.
                selBaby = aurigoBabyList.get(position);
                tvBabyName.setText(aurigoBabyList.get(position).getBabyName());
                popSelbaby.dismiss();
                getAurigoData(selBaby.getId() + "");
            }
        });

        popSelbaby.setFocusable(true);
        popSelbaby.setTouchable(true);
        popSelbaby.setOutsideTouchable(true);
        popSelbaby.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 设置菜单能够响应键盘事件
        popSelbaby.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popSelbaby.showAsDropDown(view);
    }

    /**
     * 查询黄疸数据
     *
     * @param babyId
     */
    private void getAurigoData(String babyId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Reply code 1005 routes to the branch that replaces recordList.
        params.put("babyId", babyId);
        NetsUtils.requestPost(context, params, Urls.AURIGO_DATA_LIST, handler, 1005);
    }

    /**
     * 删除当前黄疸记录
     *
     * @param adviceId
     */
    private void getAurigoDel(String adviceId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("adviceId", adviceId);
        // The code 1004 routes the reply to the delete branch, which relies on delId still being
        // set.
        NetsUtils.requestPost(context, params, Urls.AURIGO_DATA_DEL, handler, 1004);
    }

    /**
     * pos is turned into a record id only when the confirm button is tapped; closing with the icon
     * sends nothing.
     */
    private void delRecordDialog(int pos) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog addBabyDialog = new MyCustorDialog(this, R.style.Dialog);
        // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = inflater.inflate(R.layout.dialog_aurigo_info, null);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        TextView tv_next = (TextView) view.findViewById(R.id.tv_next);
        tv_next.setText("确定");
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("确定删除当前黄疸记录么，删除后无法恢复了哦");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBabyDialog.dismiss();
            }
        });
        //添加内容区域
        addBabyDialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delId is set before the request so the 1004 branch can match rows by id rather
                // than by position.
                delId = recordList.get(pos).getId() + "";
                getAurigoDel(delId);
                addBabyDialog.dismiss();
            }
        });
        addBabyDialog.setCancelable(false);
        addBabyDialog.setContentView(view);
        addBabyDialog.setCanceledOnTouchOutside(true);
        addBabyDialog.show();
    }


    private void gotoAskDoctor(float monitorVlaue) {
        Intent intent = new Intent(AurigoRecordActivity.this, AurigoAskEditQuestionActivity.class);
        // The value goes as a float extra under the key "monitorVlaue" and the baby id as a string
        // under "babyid"; the receiving screen must read those exact keys.
        intent.putExtra("monitorVlaue", monitorVlaue);
        intent.putExtra("babyid", selBaby.getId() + "");
        startActivity(intent);
    }
}
