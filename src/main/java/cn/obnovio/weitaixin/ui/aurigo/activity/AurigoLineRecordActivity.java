/*
 * Shows a baby's jaundice readings against three reference curves, and lets the user switch
 * babies, add a reading, ask a doctor or download a result image. Startup reads the chosen baby
 * and the display mode from the intent, builds the views and the add-baby dialog, then requests
 * the user's baby list. That reply picks the selected baby and requests its readings; the readings
 * reply fills the chart, the value texts and the risk label. Every network reply arrives on one
 * Handler keyed by message codes 1003, 1005 and 1007, and EventBus events or activity results
 * restart the same request chain. The baby list, the selected baby and the record list are shared
 * state that these steps overwrite in place.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.CloudDetailsImageBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.aurigo.model.AurigoBabyList;
import cn.obnovio.weitaixin.ui.aurigo.model.AurigoRecordBean;
import cn.obnovio.weitaixin.ui.aurigo.model.ChartBean;
import cn.obnovio.weitaixin.utils.DownLoadUtils;
import cn.obnovio.weitaixin.utils.MpAndroidChartTools;
import cn.obnovio.weitaixin.utils.PopUtils.BabyAdapter;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.TimeUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.LineBreakLayout;
import cn.obnovio.weitaixin.widget.MyCustorDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AurigoLineRecordActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageBack;
    private RelativeLayout back;
    private TextView tvTitle, tvRecord, tvAdd, tvSave;
    private TextView tvBabyName;
    private ImageView ivMenu;
    private ImageView ivMg;
    private LineChart mgChart;
    private MpAndroidChartTools mgChartData;

    private TextView tvHeadValue, tvChestValue, tvAverageValue, tvAurigoType;
    private ImageView yvDownload;
    private LinearLayout llValue;
    private TextView tvImport;
    private LineBreakLayout lblRisk;

    /**
     * Average value of the reading last shown by setValue, passed on to the ask-doctor screen; it
     * stays -1 until a reading has been shown.
     */
    private float monitorvalue = -1;

    private TextView tvAurigoTime;
    /**
     * Index into recordList of the reading to show in the "102" mode. It is read from the intent
     * with -1 as the default, and -1 is replaced by the last index when the first readings reply
     * arrives.
     */
    private int pos;

    //baby_list
    BabyAdapter babyAdapter;
    /**
     * Final, so the adapter built in showBabyPop and the reply handler always see the same list
     * object; updates clear and refill it, or edit its entries in place, instead of replacing it.
     */
    final List<AurigoBabyList.DataBean> aurigoBabyList = new ArrayList<>();
    /**
     * Baby whose readings are shown. It starts null when the intent has no "baby" extra, and the
     * first entry of the loaded list is then taken.
     */
    private AurigoBabyList.DataBean selBaby;

    /**
     * Launch value from the intent: "102" selects the detail mode handled in initView and in the
     * readings reply, and any other or empty value selects the monitoring mode.
     */
    private String where;
    /**
     * When this launch value is "1", both ask-doctor actions show msg as a toast instead of
     * opening the question screen.
     */
    private String haveQuestion;
    private String msg;
    private String aurigoServiceId;
    /**
     * Set back to 0 each time the baby list is reloaded after a baby is deleted or added.
     */
    private long jianceTime = 0;

    /**
     * Readings of the selected baby in the order the server returned them; the last entry is
     * treated as the latest reading.
     */
    private List<AurigoRecordBean.DataBean> recordList = new ArrayList<>();

    private boolean isAddClick;
    /**
     * Monitoring time of the last entry in recordList, or 0 when the baby has no readings.
     */
    private long lastJianCeTime;

    //活动删除请求网络监听
    @Subscribe
    public void onEventMainThread(Object object) {
        // EventBus hands every posted object to this subscriber, so the event is matched by its
        // toString text. "del" reloads the current baby's readings, and "delbaby" resets
        // jianceTime and reloads the whole baby list.
        if (!TextUtils.isEmpty(object.toString()) && object.toString().equals("del")) {
            getAurigoData("" + selBaby.getId());
        } else if (!TextUtils.isEmpty(object.toString()) && object.toString().equals("delbaby")) {
            jianceTime = 0;
            getBaby();
        }
    }

    //曲线图
    String lowString = "[{\"age\":12,\"val\":4},{\"age\":24,\"val\":5},{\"age\":42,\"val\":7.9},{\"age\":50,\"val\":8.9},{\"age\":60,\"val\":9.5},{\"age\":70,\"val\":11.2},{\"age\":86,\"val\":11.8},{\"age\":96,\"val\":12.5},{\"age\":118,\"val\":13.2},{\"age\":144,\"val\":13.2}]";
    String middleString = "[{\"age\":12,\"val\":5},{\"age\":18,\"val\":5.9},{\"age\":24,\"val\":6.1},{\"age\":40,\"val\":9.9},{\"age\":43,\"val\":10.1},{\"age\":60,\"val\":12.6},{\"age\":72,\"val\":13.4},{\"age\":84,\"val\":14.8},{\"age\":96,\"val\":15.1},{\"age\":120,\"val\":15.9},{\"age\":144,\"val\":15.3}]";
    String highString = "[{\"age\":12,\"val\":7},{\"age\":24,\"val\":7.85},{\"age\":40,\"val\":12.2},{\"age\":47,\"val\":13},{\"age\":60,\"val\":15.1},{\"age\":96,\"val\":17.5},{\"age\":124,\"val\":17.5},{\"age\":144,\"val\":17.2}]";

    /**
     * Reference curves parsed in initData from the three JSON strings above, each item carrying an
     * age and a val. They are passed to the chart helper once, before any reading is added.
     */
    List<ChartBean> lowBeanList;
    List<ChartBean> middleBeanList;
    List<ChartBean> highBeanList;
    /**
     * Set by setresultDialog on each call; it is true only for result combinations that open the
     * consult dialog.
     */
    private boolean showDialog = true;

    int icterusResult;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_aurigo_line_record);
    }

    /**
     * Order matters here: where must be read before initView, which branches on it, and
     * addBabyDialog must exist before the baby-list reply can call show on it. Gson returns null
     * for a missing "baby" extra, so selBaby may stay null until the list arrives.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        aurigoServiceId = SPUtils.getString(this,"aurigo_service_id","");
        selBaby = new Gson().fromJson(getIntent().getStringExtra("baby"), AurigoBabyList.DataBean.class);
        where = getIntent().getStringExtra("where");
        haveQuestion = getIntent().getStringExtra("haveQuestion");
        msg = getIntent().getStringExtra("msg");

        // The TypeToken keeps the generic List<ChartBean> type, so Gson builds ChartBean items
        // rather than plain maps.
        lowBeanList = new Gson().fromJson(lowString, new TypeToken<List<ChartBean>>() {
        }.getType());
        middleBeanList = new Gson().fromJson(middleString, new TypeToken<List<ChartBean>>() {
        }.getType());
        highBeanList = new Gson().fromJson(highString, new TypeToken<List<ChartBean>>() {
        }.getType());

        initView();
        AddBabyDialog();

        getBaby();

        // The chart is looked up again after initView. The helper must exist before a readings
        // reply reaches the handler, because that reply passes points to it.
        mgChart = (LineChart) findViewById(R.id.mg_chart);
        mgChart.getLeft();
        mgChartData = new MpAndroidChartTools(mgChart, this);
        mgChartData.init(72);
        mgChartData.addData(lowBeanList, middleBeanList, highBeanList);

    }

    /**
     * Posts the user id to the baby-list endpoint. The reply is handled under code 1003, which
     * then chains into getAurigoData for the selected baby.
     */
    private void getBaby() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SPUtil.getUserId(this));
        NetsUtils.requestPost(context, params, Urls.BABY_LIST, handler, 1003);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The add and record buttons both open the recording screen for the selected baby,
        // serialized to JSON, and isDoubleClick drops a repeated tap.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_add:
            case R.id.tv_record:
                if (WTXUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(this, AurigoRecordActivity.class);
                intent.putExtra("baby", new Gson().toJson(selBaby));
                startActivity(intent);
                break;
            case R.id.tv_baby_name:
                showBabyPop(v);
                break;
            case R.id.tv_save:
                if (WTXUtils.isDoubleClick()) {
                    return;
                }
                // Same gate as the next button in resultDialog: a haveQuestion of "1" shows msg
                // and stops there.
                if (haveQuestion.equals("1")) {
                    toask(msg);
                    return;
                }
                gotoAskDoctor();
                break;
            case R.id.yv_download:
                // Storage permission is requested first, and the image address is requested only
                // after it is granted.
                getWRITE_EXTERNAL_STORAGE();
                break;
        }
    }

    /**
     * 获取储存权限
     */
    private void getWRITE_EXTERNAL_STORAGE() {
        // RxPermissions emits one Boolean with the grant result. true starts getImgUrl; false
        // shows a toast asking the user to enable storage permission and try again. Errors and
        // completion are ignored.
        RxPermissions rxPermissions = new RxPermissions(AurigoLineRecordActivity.this);
        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            getImgUrl();
                        } else {
                            toask("下载图片需要存储权限，请开启后再下载！");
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
     * Hands the last shown average reading (or -1 if none has been shown) and the baby id, as a
     * string, to the question screen.
     */
    private void gotoAskDoctor() {
        Intent intent = new Intent(this, AurigoAskEditQuestionActivity.class);
        intent.putExtra("monitorVlaue",monitorvalue);
        intent.putExtra("babyid",selBaby.getId()+"");
        startActivity(intent);
    }

    /**
     * 获取黄疸列表集合
     */
    private void getAurigoData(String babyId) {
        // Posts the baby id to the readings endpoint. The reply is handled under code 1005 in
        // initHandler, which redraws the chart and the value area.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("babyId", babyId);
        NetsUtils.requestPost(context, params, Urls.AURIGO_DATA_LIST, handler, 1005);
    }

    /**
     * 展示宝宝列表
     */
    @SuppressLint("WrongConstant")
    private void showBabyPop(View v) {
        // Drop-down list of babies, as wide as the tapped name view, with a new adapter built each
        // time over the shared aurigoBabyList. Picking an item makes it the selection, updates the
        // header, closes the popup and reloads that baby's readings.
        View popView = LayoutInflater.from(context).inflate(
                R.layout.pop_aurigo_baby_window, null);
        final PopupWindow popSelbaby = new PopupWindow(popView);
        popSelbaby.setWidth(v.getWidth());
        popSelbaby.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        ListView listBabys = (ListView) popView.findViewById(R.id.baby_list);
        listBabys.setDivider(null);
        babyAdapter = new BabyAdapter(context, aurigoBabyList);
        listBabys.setAdapter(babyAdapter);
        listBabys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selBaby = aurigoBabyList.get(position);
                setBabyInfo(selBaby);
                popSelbaby.dismiss();
                getAurigoData("" + selBaby.getId());

            }
        });
        popSelbaby.setFocusable(true);
        popSelbaby.setTouchable(true);
        popSelbaby.setOutsideTouchable(true);
        popSelbaby.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popSelbaby.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popSelbaby.showAsDropDown(v);
    }


    /**
     * Shows the baby name and its labels. The labels are copied into a new list, and the risk tag
     * row is hidden when the list is empty.
     */
    private void setBabyInfo(AurigoBabyList.DataBean babyInfo) {
        tvBabyName.setText(babyInfo.getBabyName());
        List<String> s1 = new ArrayList<>();
        s1.addAll(babyInfo.getLabel());
        if (s1.size() > 0) {
            lblRisk.setVisibility(View.VISIBLE);
            lblRisk.setLablesDrawable(s1, R.drawable.aurigo_bg_risk, "#ff01cf97");
        } else {
            lblRisk.setVisibility(View.GONE);
        }
    }

    /**
     * 连接蓝牙中
     */
    private void showbluethoothDialog() {
        // Dialog that ignores back presses and outside taps, so only its return button closes it.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_bluethooth, null);
        TextView tvReturn = (TextView) layout.findViewById(R.id.latter_return);
        dialog.addContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Binds the views and click listeners, with the add button shown and the menu icon hidden by
     * default. In the "102" mode the add, save and name views are hidden, pos is read from the
     * intent and the detail title is used. Any other or empty where gets the monitoring title.
     */
    private void initView() {
        //返回
        imageBack = (ImageView) findViewById(R.id.image_back);
        back = (RelativeLayout) findViewById(R.id.back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRecord = (TextView) findViewById(R.id.tv_record);
        tvBabyName = (TextView) findViewById(R.id.tv_baby_name);
        ivMg = (ImageView) findViewById(R.id.iv_mg);
        mgChart = (LineChart) findViewById(R.id.mg_chart);
        back.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvBabyName.setOnClickListener(this);

        ivMenu = (ImageView) findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(this);

        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);
        tvAdd.setVisibility(View.VISIBLE);

        ivMenu.setVisibility(View.GONE);
        tvHeadValue = (TextView) findViewById(R.id.tv_head_value);
        tvChestValue = (TextView) findViewById(R.id.tv_chest_value);
        tvAverageValue = (TextView) findViewById(R.id.tv_average_value);
        tvAurigoType = (TextView) findViewById(R.id.tv_aurigo_type);
        yvDownload = (ImageView) findViewById(R.id.yv_download);
        yvDownload.setOnClickListener(this);

        llValue = (LinearLayout) findViewById(R.id.ll_value);
        tvImport = (TextView) findViewById(R.id.tv_import);
        lblRisk = (LineBreakLayout) findViewById(R.id.lbl_risk);

        if (!TextUtils.isEmpty(where)) {
            if (where.equals("102")) {
                tvAdd.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
                tvBabyName.setVisibility(View.GONE);
                pos = getIntent().getIntExtra("pos", -1);
                tvTitle.setText("黄疸详情");
            } else {
                tvTitle.setText("黄疸监测");
            }
        } else {
            tvTitle.setText("黄疸监测");
        }


        tvAurigoTime = (TextView) findViewById(R.id.tv_aurigo_time);
    }

    /**
     * @description 提示框弹出框
     */
    private void resultDialog(String title, int drawable) {
        // Shows the given icon and title with a prompt asking whether to consult a doctor online.
        // The close and cancel buttons only dismiss it. The next button dismisses it and then
        // either shows msg, when haveQuestion is "1", or opens the question screen. Back presses
        // and outside taps do not close it.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(
                this, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_aurigo_info_baby, null);
        ImageView ivClose = (ImageView) layout.findViewById(R.id.iv_close);
        ImageView ivType = (ImageView) layout.findViewById(R.id.iv_type);
        ivType.setBackgroundResource(drawable);
        ivType.setVisibility(View.VISIBLE);
        TextView tvtitle = (TextView) layout.findViewById(R.id.tv_title);
        TextView tvAskPrice = (TextView) layout.findViewById(R.id.tv_ask_price);
        tvAskPrice.setVisibility(View.VISIBLE);
        tvAskPrice.setText("是否线上咨询医生？");
        TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
        tvtitle.setText(title);
        TextView tvNext = (TextView) layout.findViewById(R.id.tv_next);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.addContentView(
                layout,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (haveQuestion.equals("1")) {
                    toask(msg);
                    return;
                }
                gotoAskDoctor();
            }
        });

        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * @description 添加宝宝信息弹出框
     */
    MyCustorDialog addBabyDialog;

    /**
     * Built once in initData and shown only by the baby-list reply when the user has no babies.
     * The close icon also finishes the activity, so the user cannot stay on this screen without a
     * baby.
     */
    private void AddBabyDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addBabyDialog = new MyCustorDialog(
                this, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_aurigo_info, null);
        ImageView ivClose = (ImageView) layout.findViewById(R.id.iv_close);
        TextView tvNext = (TextView) layout.findViewById(R.id.tv_next);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBabyDialog.dismiss();
                finish();
            }
        });

        addBabyDialog.addContentView(
                layout,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AurigoLineRecordActivity.this, AurigoAddBabyActivity.class);
                // Request code 1001 makes onActivityResult reload the baby list when the add
                // screen returns OK.
                startActivityForResult(intent, 1001);
                addBabyDialog.dismiss();
            }
        });

        addBabyDialog.setCancelable(false);
        addBabyDialog.setContentView(layout);
        addBabyDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Code 1002 with OK carries an edited baby as JSON under "edit". The entry with the same id in
     * aurigoBabyList is updated field by field in place, so the adapter holding that list sees the
     * edit, and selBaby is pointed at that entry before its readings are reloaded. If no id
     * matches, selBaby stays as it was. Code 1001 with OK reloads the whole list after an add.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            String editStr = data.getStringExtra("edit");
            AurigoBabyList.DataBean newBaby = new Gson().fromJson(editStr, AurigoBabyList.DataBean.class);
            for (int i = 0; i < aurigoBabyList.size(); i++) {

                if (newBaby.getId() == aurigoBabyList.get(i).getId()) {
                    aurigoBabyList.get(i).setBabyName(newBaby.getBabyName());
                    aurigoBabyList.get(i).setBrithday(newBaby.getBrithday());
                    aurigoBabyList.get(i).setBrithdayDays(newBaby.getBrithdayDays());
                    aurigoBabyList.get(i).setCreateTime(newBaby.getCreateTime());
                    aurigoBabyList.get(i).setSex(newBaby.getSex());
                    aurigoBabyList.get(i).setStatus(newBaby.getStatus());
                    aurigoBabyList.get(i).setUpdateTime(newBaby.getUpdateTime());
                    aurigoBabyList.get(i).setUserId(newBaby.getUserId());
                    aurigoBabyList.get(i).setBrithWeeks(newBaby.getBrithWeeks());
                    aurigoBabyList.get(i).setBabyRiskList(newBaby.getBabyRiskList());
                    selBaby = aurigoBabyList.get(i);
                }
            }
            setBabyInfo(selBaby);
            getAurigoData("" + selBaby.getId());
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            jianceTime = 0;
            getBaby();
        }
    }

    /**
     * 单位小时
     */
    public static int ageHours(long nowTime, long birthTime) {
        // Whole hours between two times, rounded down, or -1 when the birth time is later than the
        // now time. The difference is divided by 3600, so both arguments must be in seconds: a
        // difference of 7200 gives 2, and 5399 gives 1. div is called with scale 0, so its
        // exception is not thrown here, and the integer fallback below would give the same count.
        long timeDifference = nowTime - birthTime;
        if (timeDifference < 0) {
            return -1;
        }
        try {
            double value1 = Math.floor(div((double) timeDifference, (60.0 * 60.0), 0));
            return (int) value1;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        long l1 = timeDifference / 60;
        long l2 = l1 / 60;
        return (int) Math.floor(l2);
    }

    /**
     * Divides using BigDecimal values built from the decimal text of each double, truncating
     * toward zero at scale digits after the point; for example, div(10, 3, 2) gives 3.33. A
     * negative scale throws IllegalAccessException, and a zero divisor makes BigDecimal.divide
     * throw ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(
                    "精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
    }


    /**
     * 显示指定记录的监测值
     */
    private void setValue(int pos) {
        // Shows the reading at index pos in recordList, so pos must be a valid index. jianceTime
        // is in seconds and is multiplied by 1000 for formatting. Each mg/dl value is multiplied
        // by 17 and cut to an int for the umol/L text, so 12.5 gives 212. The average is kept in
        // monitorvalue for the ask-doctor screen.
        tvAurigoTime.setText("监测时间：" + TimeUtil.getChatTime2(recordList.get(pos).getJianceTime() * 1000L));
        // An empty reminder clears the earlier text of tvImport.
        if (!TextUtils.isEmpty(recordList.get(pos).getReminder())) {
            tvImport.setText("温馨提示：" + recordList.get(pos).getReminder());
        } else {
            tvImport.setText("");
        }
        tvHeadValue.setText("额头监测值：" + recordList.get(pos).getIcterusValueForehead() + "mg/dl (" + (int) (recordList.get(pos).getIcterusValueForehead() * 17.0) + "umol/L)");
        tvChestValue.setText("胸前监测值：" + recordList.get(pos).getIcterusValueChest() + "mg/dl (" + (int) (recordList.get(pos).getIcterusValueChest() * 17.0) + "umol/L)");
        tvAverageValue.setText(recordList.get(pos).getIcterusValue() + "mg/dl (" + (int) (recordList.get(pos).getIcterusValue() * 17.0F) + "umol/L)");
        monitorvalue = recordList.get(pos).getIcterusValue();
    }

    // 按结果类型与子类型显示风险等级，需要时弹出提示框
    private void setresultDialog(int resultType, int childType, boolean isVisible) {
        // Maps resultType and childType to the risk label and, when isVisible is true, to the
        // consult dialog. Since showDialog is reset to true here, only the branches that leave it
        // true open the dialog: type 0 or 1 with child 3 or 4, type 2 with child 1 or 2, and type
        // 3 with child 1. Type 0 or 1 with child 1 or 2 shows the low-risk label without a dialog,
        // and every other combination hides the label.
        showDialog = true;
        tvAurigoType.setVisibility(View.VISIBLE);
        String title;
        // The high-risk icon is the default and stays for the two branches that set no icon: type
        // 0 or 1 with child 4, and type 3 with child 1.
        int drawable = R.mipmap.icon_aurigo_high;
        switch (resultType) {
            case 0:
            case 1:
                switch (childType) {
                    case -1:
                    case 0:
                        tvAurigoType.setVisibility(View.GONE);
                        showDialog = false;
                        title = "当前记录已保存";
                        drawable = R.mipmap.icon_aurigo_no;
                        break;
                    case 1:
                    case 2:
                        tvAurigoType.setText("低危区");
                        tvAurigoType.setTextColor(Color.parseColor("#01CF97"));
                        showDialog = false;
                        title = "当前记录已保存";
                        drawable = R.mipmap.icon_aurigo_no;
                        break;
                    case 3:
                        tvAurigoType.setText("中高危");
                        tvAurigoType.setTextColor(Color.parseColor("#FF7000"));
                        title = "黄疸值偏高建议您立即咨询医生";
                        drawable = R.mipmap.icon_aurigo_middle;
                        break;
                    case 4:
                        tvAurigoType.setText("高危区");
                        tvAurigoType.setTextColor(Color.parseColor("#FF0024"));
                        title = "黄疸值过高!建议您立即来院";
                        break;
                    default:
                        tvAurigoType.setVisibility(View.GONE);
                        showDialog = false;
                        title = "当前记录已保存";
                        drawable = R.mipmap.icon_aurigo_no;
                        break;
                }
                break;
            case 2:
                switch (childType) {
                    case 1:
                        tvAurigoType.setText("中高危");
                        tvAurigoType.setTextColor(Color.parseColor("#FF7000"));
                        title = "黄疸值偏高建议您立即咨询医生";
                        drawable = R.mipmap.icon_aurigo_middle;
                        break;
                    case 2:
                        // This branch keeps the mid-high label but uses its own rising-too-fast
                        // title and the low icon.
                        tvAurigoType.setText("中高危");
                        tvAurigoType.setTextColor(Color.parseColor("#FF7000"));
                        title = "黄疸值上升过快!建议您立即咨询医生";
                        drawable = R.mipmap.icon_aurigo_low;
                        break;
                    default:
                        tvAurigoType.setVisibility(View.GONE);
                        showDialog = false;
                        title = "当前记录已保存";
                        drawable = R.mipmap.icon_aurigo_no;
                        break;
                }
                break;

            case 3:
                switch (childType) {
                    case 1:
                        tvAurigoType.setText("高危区");
                        tvAurigoType.setTextColor(Color.parseColor("#FF0024"));
                        title = "黄疸值过高!建议您立即来院";
                        break;
                    default:
                        tvAurigoType.setVisibility(View.GONE);
                        title = "当前记录已保存";
                        showDialog = false;
                        drawable = R.mipmap.icon_aurigo_no;
                        break;
                }
                break;
            default:
                tvAurigoType.setVisibility(View.GONE);
                title = "当前记录已保存";
                showDialog = false;
                drawable = R.mipmap.icon_aurigo_no;
                break;
        }
        // Readings opened in the "102" mode pass false, so there only the label is updated.
        if (isVisible && showDialog) {
            resultDialog(title, drawable);
        }

    }


    /**
     * 获取黄疸图片地址并下载
     */
    private void getImgUrl() {
        // Requests the result image address only when a network is available. time is the current
        // millisecond count as text with its last three digits dropped, so "123456789" becomes
        // "123456". sign is computed over the params already put, so it must be added last, and
        // LinkedHashMap keeps this insertion order. The reply is handled under code 1007.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(context));
            params.put("baby_id", "" + selBaby.getId());
            params.put("time", String.valueOf(TimeUtil.getCurrentMillisTime())
                    .substring(0, String.valueOf(TimeUtil.getCurrentMillisTime()).length() - 3));
            params.put("sign", WTXUtils.getSignUp(params));

            NetsUtils.requestPost(context, params, Urls.PHP + "/get_jaundice_img", handler, 1007);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void initHandler() {
        // One Handler receives every network reply and dispatches on msg.what. Each case parses
        // inside a try block, so a bad reply only prints a stack trace. Codes 1003 and 1005 then
        // close the shared progress dialog whether parsing succeeded or not.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String json;
                switch (msg.what) {
                    case 1003:
                        try {
                            String jsonFromServer = msg.obj + "";
                            json = ParserNetsData.parser(context, jsonFromServer);
                            AurigoBabyList babyListBean = ParserNetsData.fromJson(json, AurigoBabyList.class);
                            // A status other than 1 leaves the list and the screen unchanged.
                            if (babyListBean.getStatus() == 1) {
                                if (babyListBean.getData().size() > 0) {

                                    // The list is cleared and refilled, not replaced, so the
                                    // adapter holding aurigoBabyList keeps working on current
                                    // data.
                                    if (aurigoBabyList.size() > 0) {
                                        aurigoBabyList.clear();
                                    }
                                    aurigoBabyList.addAll(babyListBean.getData());
                                    // The header shows selBaby from the intent or the last
                                    // selection, or the first entry of the new list when none is set.
                                    if (selBaby == null) {
                                        selBaby = aurigoBabyList.get(0);
                                    }
                                    setBabyInfo(selBaby);
                                    // isAddClick records whether the user has at least two babies.
                                    if (aurigoBabyList.size() >= 2) {
                                        isAddClick = true;
                                    } else {
                                        isAddClick = false;
                                    }

                                    getAurigoData("" + selBaby.getId());

                                } else {

                                    // An empty list opens the add-baby dialog instead of
                                    // requesting readings.
                                    addBabyDialog.show();

                                }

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

                            String jsonFromServer = msg.obj + "";
                            json = ParserNetsData.parser(context, jsonFromServer);
                            AurigoRecordBean mAurigoRecordBean = ParserNetsData.fromJson(json, AurigoRecordBean.class);
                            if (mAurigoRecordBean.getStatus() == 1) {
                                if (mAurigoRecordBean.getData() != null && mAurigoRecordBean.getData().size() > 0) {
                                    if (recordList.size() > 0) {
                                        recordList.clear();
                                    }

                                    // The reply replaces recordList, and its last entry gives
                                    // lastJianCeTime. Each reading becomes a chart point with its
                                    // hours as x and its average value as y.
                                    recordList.addAll(mAurigoRecordBean.getData());
                                    lastJianCeTime = recordList.get(recordList.size() - 1).getJianceTime();
                                    List<Entry> listMpData = new ArrayList<>();
                                    for (int i = 0; i < recordList.size(); i++) {
                                        Entry mpData = new Entry();
                                        mpData.setX(recordList.get(i).getHours());
                                        mpData.setY(recordList.get(i).getIcterusValue());
                                        listMpData.add(mpData);
                                    }
                                    mgChartData.AddData(listMpData);

                                    if (recordList.size() > 0) {
                                        tvSave.setVisibility(View.VISIBLE);
                                        tvHeadValue.setVisibility(View.VISIBLE);
                                        tvChestValue.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(where)) {
                                            if (where.equals("102")) {
                                                // In the "102" mode, a pos of -1 resolves to the
                                                // latest reading, so 5 readings give 4; the resolved
                                                // pos is kept for later reloads. The save button is
                                                // hidden again after setValue, and no dialog is
                                                // shown.
                                                if (pos == -1) {
                                                    pos = recordList.size() - 1;
                                                }
                                                setValue(pos);
                                                setresultDialog(recordList.get(pos).getResultType(), recordList.get(pos).getChildType(), false);
                                                tvSave.setVisibility(View.GONE);
                                            } else {
                                                // Outside the detail mode, the latest reading is
                                                // shown and its result may open the consult dialog.
                                                setValue(recordList.size() - 1);
                                                setresultDialog(recordList.get(recordList.size() - 1).getResultType(), recordList.get(recordList.size() - 1).getChildType(), true);
                                            }
                                        } else {
                                            setValue(recordList.size() - 1);
                                            setresultDialog(recordList.get(recordList.size() - 1).getResultType(), recordList.get(recordList.size() - 1).getChildType(), true);
                                        }

                                        llValue.setVisibility(View.VISIBLE);
                                    } else {
                                        llValue.setVisibility(View.GONE);
                                    }


                                } else {
                                    // With no readings, the value views are hidden, lastJianCeTime
                                    // returns to 0 and the chart points are cleared, so a baby
                                    // switch does not leave the previous baby's values on screen.
                                    tvSave.setVisibility(View.GONE);
                                    if (recordList.size() > 0) {
                                        recordList.clear();
                                    }
                                    lastJianCeTime = 0;
                                    tvHeadValue.setVisibility(View.GONE);
                                    tvChestValue.setVisibility(View.GONE);
                                    llValue.setVisibility(View.GONE);
                                    mgChartData.clearData();
                                }

                            } else {
                                // A status other than 1 shows the server message, and the readings
                                // already on screen stay.
                                toask(mAurigoRecordBean.getMsg());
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
                            String jsonFromServer = msg.obj + "";
                            json = ParserNetsData.parser(context, jsonFromServer);
                            // An empty parsed reply is skipped. Otherwise, status 1 downloads the
                            // image at img_path, and any other status shows the server message as
                            // a toast.
                            if (!TextUtils.isEmpty(json)) {
                                CloudDetailsImageBean mCloudDetailsImageBean = ParserNetsData.fromJson(json, CloudDetailsImageBean.class);
                                if (mCloudDetailsImageBean.getStatus() == 1) {
                                    String logoUrlPath = mCloudDetailsImageBean.getData().getImg_path();
                                    DownLoadUtils.downloadImage(logoUrlPath, AurigoLineRecordActivity.this);
                                } else {
                                    toask(mCloudDetailsImageBean.getMsg());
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

}
