/*
 * Lets the user record a new formula-feeding entry or edit an existing one. A ruler widget sets
 * the amount in millilitres, a wheel picker sets the start time, and a submit button posts both to
 * the server. onCreateView reads the arguments bundle, and saveFragmentName then decides two
 * things: whether initData shows the saved values or defaults of 10 ml and the current time, and
 * whether onClick sends a create request or an update request. Both requests go through NetsUtils
 * with mHandler and a message code. mHandler parses the reply, opens NursingCalActivity when data
 * comes back, and calls CustomProgress.dismissDia for either code.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.NursingCalActivity;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.MomPeiFangFragmentBean;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.widget.RulerView;
import cn.obnovio.weitaixin.utils.DateTimeTool;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;
import java.util.LinkedHashMap;

public class PeifangFragment extends BaseFragment implements RulerView.OnValueChangeListener, View.OnClickListener {

    /**
     * The same text is the marker compared with saveFragmentName to tell edit mode from create
     * mode, and the feedType value both requests send.
     */
    private static final String PeiFangFragmentTag = "配方奶";

    private RulerView height_ruler;
    private TextView tv_kedu;
    private TextView tv_time;

    /**
     * feedRuler and intFeedRuler hold the ruler value with an "ml" suffix, such as "120ml". On
     * submit, intFeedRuler is overwritten with the bare number read from tv_kedu.
     */
    private String feedRuler;
    private String intFeedRuler;
    private String onTime;

    private Bundle bundle;
    /**
     * Filled from the fragment arguments to describe the record being edited. Without arguments
     * the strings stay null and the ints stay 0.
     */
    private String saveFeedType;
    private String saveFeedAction;
    private int saveFeedAmount;
    private int saveTimeLong;
    private String saveFragmentName;
    private String saveBeginTime;
    private int saveId;
    /**
     * These are the what codes passed to requestPostAES. mHandler switches on them to tell create
     * replies from update replies.
     */
    private static final int GET_USERINFO = 0x01;
    private static final int GET_CHANGEINFO = 0x02;
    private MomPeiFangFragmentBean momPeiFangFragmentBean;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_yuer_buru_peifang, container, false);


        tv_kedu = (TextView) view.findViewById(R.id.tv_kedu);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        height_ruler = (RulerView) view.findViewById(R.id.height_ruler);
        height_ruler.setOnValueChangeListener(this);

        view.findViewById(R.id.rl_time).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);

        // A missing bundle or missing key leaves saveFragmentName null, so initData and onClick
        // take the create-mode branch.
        bundle = getArguments();
        if (bundle != null) {
            saveBeginTime = bundle.getString("saveBeginTime");
            saveFeedType = bundle.getString("saveFeedType");
            saveFeedAction = bundle.getString("saveFeedAction");
            saveFeedAmount = bundle.getInt("saveFeedAmount");
            saveTimeLong = bundle.getInt("saveTimeLong");
            saveFragmentName = bundle.getString("saveFragmentName");
            saveId = bundle.getInt("saveId");
        }

        return view;
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {
        // Edit mode applies only when the arguments came from a record with this same tag. The
        // ruler and time label then show the saved amount and begin time.
        if (PeiFangFragmentTag.equals(saveFragmentName)) {
            //更新数据回显
            height_ruler.setSelectedValue(saveFeedAmount);
            tv_time.setText(saveBeginTime);
        } else {
            //重新制定默认值
            height_ruler.setSelectedValue(10);
            // On submit the label is trimmed and parsed as yyyy-MM-dd HH:mm, so the trailing space
            // never reaches the parser.
            tv_time.setText(DateUtils.getCurrentTimes() + " ");
            tv_kedu.setText(10 + "ml");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onChange(RulerView view, float value) {
        switch (view.getId()) {
            case R.id.height_ruler:
                // The cast truncates, so 119.8 shows as "119ml". onClick later reads the amount
                // back from this label text.
                tv_kedu.setText((int) (value) + "ml");
                feedRuler = (int) (value) + "ml";
                intFeedRuler = (int) (value) + "ml";
                break;

            default:

                break;
        }
    }

    TimePickerView.OnTimeSelectListener onTimeSelectListener = new TimePickerView.OnTimeSelectListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTimeSelect(Date date, View v) {
            // Submit reads and sends the label text, which uses the shiftDates form. onTime keeps
            // the shiftDatess form and is only written to the log.
            tv_time.setText(DateUtils.shiftDates(date) + "  ");
            onTime = DateUtils.shiftDatess(date) + "";
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_time:
                //开始时间
                WheelPickerUtil.showYearMonthDayHourMinPicker(getActivity(), onTimeSelectListener);
                break;
            case R.id.tv_submit://提交服务器
                //需要判断下要传入的参数是新建还是覆盖
                String rulerText = tv_kedu.getText().toString().trim();
                String timeText = tv_time.getText().toString().trim();
                // Cuts the text at the first "m", so "120ml" becomes "120".
                intFeedRuler = rulerText.substring(0, rulerText.indexOf("m"));
                if (PeiFangFragmentTag.equals(saveFragmentName)) {//覆盖,刷新数据
                    if (intFeedRuler != null && !timeText.isEmpty()) {
                        // Appending ":00" adds seconds, so "09:30" is sent as "09:30:00". The
                        // record id is saveId, which is 0 if the bundle lacked it.
                        saveChangePeiFangData(saveId + "", intFeedRuler + "", timeText + ":00", null);
                    } else {
                        ToastUtil.show(context, "请设置开始时间、配奶量");
                    }
                } else {//新增,将数据上传
                    // Create mode refuses an empty time here and, below, any time later than now.
                    if (TextUtils.isEmpty(timeText)) {
                        ToastUtil.show(context, "请录入时间");
                        return;
                    }
                    if (intFeedRuler != null && !timeText.isEmpty()) {
                        // The parse has minute precision and is compared with the current
                        // millisecond clock, so the current minute still passes.
                        Date date1 = DateTimeTool.str2Date(timeText, "yyyy-MM-dd HH:mm");
                        Date date2 = new Date(System.currentTimeMillis());
                        if (date1.getTime() > date2.getTime()) {
                            ToastUtil.show(context, "对不起,您录入的时间有误!");
                            return;
                        }
                        // The user id comes from SPUtil, not from the arguments. The request's
                        // reply arrives in mHandler under GET_USERINFO.
                        savePeiFangData(SPUtil.getUserId(context), intFeedRuler + "", timeText + ":00", null);
                        Log.e("xyz", "feedRuler ====== : " + feedRuler + "onTime ===== : " + onTime);
                    } else {
                        ToastUtil.show(context, "请设置开始时间、配奶量");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 保存喂奶记录
     */
    private void savePeiFangData(String userId, String feedAmount, String beginTime, String timeLong) {
        // With no network, only a toast is shown and no request is made. The feedType and timeLong
        // entries are fixed values rather than taken from the parameters.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", userId);
            params.put("feedType", "配方奶");
            params.put("beginTime", beginTime);
            params.put("timeLong", "");
            params.put("feedAmount", feedAmount);
            String url = Urls.YUER_SAVEFEEDRECORD;
            NetsUtils.requestPostAES(context, params, url, mHandler, GET_USERINFO);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 修改喂奶记录
     */
    private void saveChangePeiFangData(String objectId, String feedAmount, String beginTime, String feedType) {
        // Updates the record whose id is objectId, and the reply arrives under GET_CHANGEINFO.
        // feedType, feedAction and timeLong are sent as fixed values, and there is no network
        // check beyond the toast.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("id", objectId);
            params.put("feedAmount", feedAmount);
            params.put("beginTime", beginTime);
            params.put("feedType", "配方奶");
            params.put("feedAction", "");
            params.put("timeLong", "");
            String url = Urls.YUER_FEEDUPDATEFEEDRECORD;
            NetsUtils.requestPostAES(context, params, url, mHandler, GET_CHANGEINFO);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * replies are handled there and may touch the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case GET_USERINFO:
                    // Concatenating with "" means a null msg.obj becomes the string "null" instead
                    // of throwing.
                    String body = msg.obj + "";
                    // Only a body that passes checkoutData is parsed. When data is non-empty and
                    // the bean's data is non-null, the fragment opens NursingCalActivity and
                    // finishes its host activity. A parse exception is printed and the screen
                    // stays open.
                    if (ParserNetsData.checkoutData(context, body)) {
                        try {
                            String data = ParserNetsData.parser(context, body);
                            if (!TextUtils.isEmpty(data)) {
                                momPeiFangFragmentBean = ParserNetsData.fromJson(data, MomPeiFangFragmentBean.class);
                                if (momPeiFangFragmentBean.getData() != null) {
                                    Intent intent = new Intent(getActivity(), NursingCalActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //关闭dialog
                    CustomProgress.dismissDia();
                    break;
                case GET_CHANGEINFO:

                    // Handles the update reply the same way the create case handles its reply,
                    // including the dismissDia call after it.
                    String body2 = msg.obj + "";
                    if (ParserNetsData.checkoutData(context, body2)) {
                        try {
                            String data = ParserNetsData.parser(context, body2);
                            if (!TextUtils.isEmpty(data)) {
                                momPeiFangFragmentBean = ParserNetsData.fromJson(data, MomPeiFangFragmentBean.class);
                                if (momPeiFangFragmentBean.getData() != null) {
                                    Intent intent = new Intent(getActivity(), NursingCalActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //关闭dialog
                    CustomProgress.dismissDia();
                    break;
            }
        }
    };
}
