/*
 * Lets the user enter or edit a bottle-feeding record (feed type 母乳瓶喂) with a start time and an
 * amount chosen on a RulerView, then posts it to the server. onCreateView binds the views,
 * registers this fragment as ruler and click listener, and copies any record passed in the
 * arguments. initData prefills the saved amount and time in edit mode, or otherwise sets the ruler
 * to 10 and the time to now. onChange mirrors the ruler value into tv_kedu, and onClick reads the
 * amount back from that text, checks it and calls the save or update method. Replies arrive in
 * mHandler, which shows the returned data, opens NursingCalActivity and finishes the host
 * activity.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.MomNaiPingFragmentBean;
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

public class MomNaipingFragment extends BaseFragment implements RulerView.OnValueChangeListener, View.OnClickListener {

    /**
     * Holds the picked time as formatted by DateUtils.shiftDatess; submit reads the time from
     * tv_time instead.
     */
    private String onTime;
    private TextView tv_kedu;
    private RulerView height_ruler;
    private TextView tv_time;
    /**
     * Both hold the ruler value with its "ml" unit after onChange; onClick then replaces
     * intFeedRuler with the digits only.
     */
    private String feedRuler;
    private String intFeedRuler;
    /**
     * Codes passed with each request and switched on in mHandler: 0x1 for saving a new record, 0x2
     * for updating one.
     */
    private static final int GET_USERINFO = 0x1;
    private static final int GET_CHANGEINFO = 0x2;
    private String saveBeginTime;
    private String saveFeedType;
    private String saveFeedAction;
    private int saveFeedAmount;
    private Bundle bundle;
    private String saveFragmentName;
    private int saveId;
    private int saveTimeLong;
    /**
     * A saveFragmentName equal to this label selects edit mode; the same text is sent as feedType.
     */
    private static final String MomNaipingFragmentTag="母乳瓶喂";
    private MomNaiPingFragmentBean momNaiPingFragmentBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_yuer_buru_mom_naiping, container, false);
        tv_kedu = (TextView) view.findViewById(R.id.tv_kedu);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        height_ruler = (RulerView) view.findViewById(R.id.height_ruler);
        height_ruler.setOnValueChangeListener(this);
        view.findViewById(R.id.rl_time).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        bundle = getArguments();
        // Without arguments every save* field keeps its default (null or 0), so initData takes the
        // new-record branch.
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
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {
        // editing an existing record: prefill the saved values
        if (MomNaipingFragmentTag.equals(saveFragmentName)) {
            // The int amount widens to the float the ruler takes, e.g. 120 becomes 120.0.
            height_ruler.setSelectedValue(saveFeedAmount);
            tv_time.setText(saveBeginTime);
        } else {
            // The default amount is written as "10" without the unit; onClick handles both forms.
            height_ruler.setSelectedValue(10.0F);
            tv_time.setText(DateUtils.getCurrentTimes() + " ");
            tv_kedu.setText("10");
        }
    }

    TimePickerView.OnTimeSelectListener onTimeSelectListener = new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            tv_time.setText(DateUtils.shiftDates(date) + "  ");
            onTime = "" + DateUtils.shiftDatess(date);
        }
    };

    /**
     * Reacts only to height_ruler; the (int) cast truncates toward zero, so 85.7 is shown as
     * "85ml".
     */
    @Override
    public void onChange(RulerView view, float value) {
        if (view.getId() == R.id.height_ruler) {
            tv_kedu.setText((int) value + "ml");
            intFeedRuler = (int) value + "ml";
            feedRuler = (int) value + "ml";

        }
    }

    /**
     * The time row opens a date-and-minute picker, and the submit row checks the input and sends
     * it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_time:
                WheelPickerUtil.showYearMonthDayHourMinPicker(getActivity(), onTimeSelectListener);
                break;

            case R.id.tv_submit:
                // trim removes the trailing spaces added when the time was displayed.
                String time = tv_time.getText().toString().trim();
                String kedu = tv_kedu.getText().toString().trim();
                // strip the "ml" unit, if present
                int unitIndex = kedu.indexOf("m");
                // With "120ml", "m" is at index 3 and "120" is kept; with "10" indexOf returns -1
                // and the whole text is kept.
                intFeedRuler = unitIndex >= 0 ? kedu.substring(0, unitIndex) : kedu;
                if (MomNaipingFragmentTag.equals(saveFragmentName)) {
                    if (intFeedRuler != null && !time.isEmpty()) {
                        // saveId becomes the id string, and ":00" adds seconds to the
                        // minute-precision time; edit mode skips the future-time check.
                        saveChangeMomNaiPingData(saveId + "", intFeedRuler, time + ":00");

                    } else {
                        ToastUtil.show(context, "请设置开始时间、喂奶量");
                    }
                } else {
                    // Stops an empty time before it reaches the date parsing below.
                    if (TextUtils.isEmpty(time)) {
                        ToastUtil.show(context, "请录入时间");
                        return;
                    }
                    if (intFeedRuler != null && !time.isEmpty()) {
                        // a start time in the future is rejected
                        Date date_time = DateTimeTool.str2Date(time, "yyyy-MM-dd HH:mm");
                        Date date_cur = new Date(System.currentTimeMillis());

                        // Compares epoch milliseconds; a start equal to the current millisecond is
                        // accepted.
                        if (date_time.getTime() > date_cur.getTime()) {
                            ToastUtil.show(context, "对不起,您录入的时间有误!");
                            return;
                        }
                        // The amount is passed as the second argument and the time as the third;
                        // each save method sends them as feedAmount and beginTime.
                        saveMomNaiPingData(SPUtil.getUserId(context), "" + intFeedRuler, time + ":00");

                    } else {
                        ToastUtil.show(context, "请设置开始时间、喂奶量");
                    }

                }
                break;
        }
    }

    /**
     * Same flow as the breast-feeding form, except that the returned data text is shown in a toast
     * before NursingCalActivity opens.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = "";
            switch (msg.what) {
                
                case GET_USERINFO:
                    response = msg.obj + "";
                    if (ParserNetsData.checkoutData(context, response)) {
                        try {
                            String data = ParserNetsData.parser(context, response);
                            if (!TextUtils.isEmpty(data)) {
                                momNaiPingFragmentBean = ParserNetsData.fromJson(data, MomNaiPingFragmentBean.class);
                                if (momNaiPingFragmentBean.getData() != null) {
                                    ToastUtil.show(context, momNaiPingFragmentBean.getData());
                                    Intent intent = new Intent(getActivity(), NursingCalActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Closes the CustomProgress dialog whether the response was accepted, rejected
                    // or threw.
                    CustomProgress.dismissDia();
                    break;

                case GET_CHANGEINFO:
                    response = msg.obj + "";
                    if (ParserNetsData.checkoutData(context, response)) {
                        try {
                            String data = ParserNetsData.parser(context, response);
                            if (!TextUtils.isEmpty(data)) {
                                momNaiPingFragmentBean = ParserNetsData.fromJson(data, MomNaiPingFragmentBean.class);
                                if (momNaiPingFragmentBean.getData() != null) {
                                    ToastUtil.show(context, momNaiPingFragmentBean.getData());
                                    Intent intent = new Intent(getActivity(), NursingCalActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    CustomProgress.dismissDia();
                    break;
            }
        }
    };

    /**
     * The parameter named onTime carries the amount digits and is sent as feedAmount, and the one
     * named tv_kedu carries the start time and is sent as beginTime; timeLong and feedAction are
     * sent empty for this feed type.
     */
    private void saveMomNaiPingData(String userId, String onTime, String tv_kedu) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", userId);
            params.put("feedType", "母乳瓶喂");
            params.put("beginTime", tv_kedu);
            params.put("timeLong", "");
            params.put("feedAmount", onTime);
            params.put("feedAction", "");
            String url = Urls.YUER_SAVEFEEDRECORD;

            NetsUtils.requestPostAES(context, params, url, mHandler, GET_USERINFO);

        } else {
            // Without a reported connection nothing is sent and the net_excep_txt string is shown.
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Update counterpart: the first argument, named userId, carries the record id sent as "id",
     * and the request goes to the update URL with code GET_CHANGEINFO.
     */
    private void saveChangeMomNaiPingData(String userId, String onTime, String tv_kedu) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("id", userId);
            params.put("feedAmount", onTime);
            params.put("beginTime", tv_kedu);
            params.put("feedType", "母乳瓶喂");
            params.put("feedAction", "");
            params.put("timeLong", "");

            String url = Urls.YUER_FEEDUPDATEFEEDRECORD;
            NetsUtils.requestPostAES(context, params, url, mHandler, GET_CHANGEINFO);

        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

}
