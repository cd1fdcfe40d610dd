/*
 * Lets the user enter or edit one breast-feeding record (feed type 母乳亲喂) with a side, a start time
 * and a duration, then posts it to the server. onCreateView binds the views and copies any record
 * passed in the arguments. initData then either prefills those values, in edit mode when
 * saveFragmentName equals the tag, or fills in only the current time. Picker listeners write the
 * choices into the text views and into fields, and onClick checks them and calls saveMomData for a
 * new record or saveChangeMomData for an edit. Both requests answer through mHandler, which on a
 * non-null result opens NursingCalActivity and finishes the host activity.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment;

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
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.MomFragmentlBean;
import cn.obnovio.weitaixin.utils.DateTimeTool;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class MomFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_action;
    private TextView tv_time;
    private TextView tv_shichang;
    /**
     * Codes passed with each request to NetsUtils.requestPostAES and switched on in mHandler: 0x1
     * for saving a new record, 0x2 for updating an existing one.
     */
    private static final int GET_USERINFO = 0x1;
    private static final int GET_CHANGEINFO = 0x2;
    private List<String> actionList;
    private List<String> shichangList;
    /**
     * Set only by the duration picker listener; a new record cannot be submitted while it is still
     * null.
     */
    private String shiChangSelect;
    private String onTimeSelect;
    private String saveBeginTime;
    private String saveFeedType;
    private String saveFeedAction;
    private int saveFeedAmount;
    /**
     * Fields filled from the fragment arguments; they describe the record being edited and stay
     * null or 0 when there are no arguments.
     */
    private Bundle bundle;
    private String saveFragmentName;
    /**
     * Id of the record being edited, sent as the "id" parameter of the update request.
     */
    private int saveId;
    private int saveTimeLong;
    private String endTime;
    /**
     * Bare action text from the action picker, without the display padding that tv_action gets; a
     * new record requires it to be non-null.
     */
    private String optionSelectAction;
    /**
     * A saveFragmentName equal to this label puts the fragment in edit mode; the same text is also
     * sent as feedType.
     */
    private static final String MomFragmentTag="母乳亲喂";
    private MomFragmentlBean momFragmentlBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        View view = inflater.inflate(R.layout.fragment_yuer_buru_mom, container, false);
        view.findViewById(R.id.rl_action).setOnClickListener(this);
        view.findViewById(R.id.rl_time).setOnClickListener(this);
        view.findViewById(R.id.rl_shihcang).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        tv_action = view.findViewById(R.id.tv_action);
        tv_time = view.findViewById(R.id.tv_time);
        tv_shichang = (TextView) view.findViewById(R.id.tv_shichang);
        // Without arguments every save* field keeps its default, so
        // MomFragmentTag.equals(saveFragmentName) is false and initData takes the new-record
        // branch.
        bundle = getArguments();
        if (bundle != null) {
            saveBeginTime = bundle.getString("saveBeginTime");
            saveFeedType = bundle.getString("saveFeedType");
            saveFeedAction = bundle.getString("saveFeedAction");
            // Bundle.getInt returns 0 for a missing key, so absent amounts, durations and ids read
            // as 0.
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

    /**
     * Uses the views bound in onCreateView, so it must run after it; both branches build the same
     * two picker lists.
     */
    @Override
    public void initData() {

        // editing an existing record: prefill the saved values
        if (MomFragmentTag.equals(saveFragmentName)) {

            tv_action.setText(saveFeedAction);
            tv_time.setText(saveBeginTime);
            // Appending "" turns the int into its digits, e.g. 15 becomes "15"; a record without
            // the key shows "0".
            tv_shichang.setText(saveTimeLong + "");
            actionList = Arrays.asList("母乳亲喂(左)", "母乳亲喂(右)", "母乳亲喂(双)");

            shichangList = new ArrayList<>();
            // Holds the strings "1" to "60", so index i holds i + 1 and picker position 29 selects
            // "30".
            for (int i = 1; i <= 60; i++) {
                shichangList.add(i + "");
            }

        }else {
            actionList = Arrays.asList("母乳亲喂(左)", "母乳亲喂(右)", "母乳亲喂(双)");
            shichangList = new ArrayList<>();
            for (int i = 1; i <= 60; i++) {
                shichangList.add(i + "");
            }
            // The trailing space is for display only; onClick trims it before the text is used.
            tv_time.setText(DateUtils.getCurrentTimes() + " ");

        }


    }


    /**
     * Shows the picked minute with two trailing spaces; onClick reads the time back from tv_time,
     * not from this listener.
     */
    TimePickerView.OnTimeSelectListener onTimeSelectListener = new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            tv_time.setText(DateUtils.shiftDates(date) + "  ");
            Log.e("xyz", "tv_time.setText(DateUtils.shiftDates(date) + \"  \")" + DateUtils.shiftDatess(date) + "  ");
        }
    };
    OptionsPickerView.OnOptionsSelectListener optionsSelectListenerAction = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // options1 is the index into actionList, e.g. 1 gives "母乳亲喂(右)"; the padded text is
            // shown and optionSelectAction keeps the value without padding.
            tv_action.setText(actionList.get(options1) + "  ");
            optionSelectAction = "" + actionList.get(options1);
            Log.e("xyz", "tv_action.setText(actionList.get(options1) + \"  \");=====" + actionList.get(options1));
        }
    };
    OptionsPickerView.OnOptionsSelectListener optionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // The padded value is displayed, and shiChangSelect keeps the bare list entry that is
            // later sent as timeLong.
            tv_shichang.setText(shichangList.get(options1) + "  ");
            Log.e("xyz", "shichangList.get(options1) + \"  \")" + shichangList.get(options1) + "  ");
            shiChangSelect = shichangList.get(options1);

        }
    };

    /**
     * Three rows open wheel pickers whose listeners update the fields; the submit row checks the
     * input and sends it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_action:
                WheelPickerUtil.showOneLevelOptionPicker(getActivity(), actionList, optionsSelectListenerAction);
                break;

            case R.id.rl_time:
                WheelPickerUtil.showYearMonthDayHourMinPicker(getActivity(), onTimeSelectListener);
                break;

            case R.id.rl_shihcang:
                WheelPickerUtil.showOneLevelOptionPicker(getActivity(), shichangList, optionsSelectListener);
                break;

            case R.id.tv_submit:
                MobclickAgent.onEvent(context, "MotherFeed");
                // All three values are read back from the text views, so edit mode can send the
                // prefilled values without any picker being opened.
                endTime = tv_time.getText().toString().trim();
                saveFeedAction = tv_action.getText().toString().trim();
                String timeLong = tv_shichang.getText().toString().trim();

                if (MomFragmentTag.equals(saveFragmentName)) {
                    if (saveFeedAction != null
                            && timeLong != null
                            && !endTime.isEmpty()) {
                        // saveId becomes the id string, and ":00" adds seconds to the
                        // minute-precision text, so "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd
                        // HH:mm:00"; this branch has no future-time check.
                        saveChangeMomData(saveId + "", saveFeedAction, endTime + ":00", timeLong);
                    } else {
                        ToastUtil.show(context, "请设置哺乳行为、开始时间、喂养时长");
                    }

                } else {
                    // For a new record both picker fields must be non-null, which means the action
                    // picker and the duration picker have each been confirmed at least once.
                    if (optionSelectAction != null
                            && !endTime.isEmpty()

                            && shiChangSelect != null) {
                        endTime = tv_time.getText().toString().trim();
                        if (TextUtils.isEmpty(endTime)) {
                            ToastUtil.show(context, "请录入时间");
                            return;
                        }

                        // a start time in the future is rejected
                        Date date_time = DateTimeTool.str2Date(endTime, "yyyy-MM-dd HH:mm");
                        Date date_cur = new Date(System.currentTimeMillis());

                        // Compares epoch milliseconds; a start exactly at the current millisecond
                        // is still accepted.
                        if (date_time.getTime() > date_cur.getTime()) {
                            ToastUtil.show(context, "对不起,您录入的时间有误!");
                            return;
                        }
                        // Sends the picker values held in the fields, not the padded text-view
                        // contents, plus the user id from SPUtil.
                        saveMomData(SPUtil.getUserId(context), optionSelectAction, endTime + ":00", shiChangSelect);

                        Log.e("xyz", "optionSelectAction==========: " + optionSelectAction + "onTimeSelect ============ : " + onTimeSelect + "shiChangSelect :====" + shiChangSelect);

                    } else {
                        ToastUtil.show(context, "请设置哺乳行为、开始时间、喂养时长");
                    }

                }

                break;
        }
    }

    /**
     * Handles both request codes the same way: check the response, parse the payload into
     * MomFragmentlBean, and on non-null data open NursingCalActivity and finish the host activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = "";
            switch (msg.what) {
                
                case GET_USERINFO:
                    response = msg.obj + "";
                    // If checkoutData rejects the response, parsing is skipped and only the
                    // progress dialog is closed.
                    if (ParserNetsData.checkoutData(context, response)) {
                        try {
                            String data = ParserNetsData.parser(context, response);
                            if (!TextUtils.isEmpty(data)) {
                                momFragmentlBean = ParserNetsData.fromJson(data, MomFragmentlBean.class);
                                if (momFragmentlBean.getData() != null) {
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
                                momFragmentlBean = ParserNetsData.fromJson(data, MomFragmentlBean.class);
                                if (momFragmentlBean.getData() != null) {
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
     * Builds the new-record request only when a network connection is reported; otherwise it shows
     * a toast and sends nothing.
     */
    private void saveMomData(String userId, String optionSelectAction, String time, String shiChangSelect) {
        if (NetsUtils.isNetWorkConnected(context)) {
            // LinkedHashMap keeps the parameters in insertion order; feedAmount is sent empty for
            // this feed type.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", userId);
            params.put("feedType", "母乳亲喂");
            params.put("feedAction", optionSelectAction);
            params.put("beginTime", time);
            params.put("timeLong", shiChangSelect);
            params.put("feedAmount", "");
            String url = Urls.YUER_SAVEFEEDRECORD;

            NetsUtils.requestPostAES(context, params, url, mHandler, GET_USERINFO);

        } else {
            ToastUtil.show(context, "网络异常");
        }
    }

    /**
     * Posts an update to the update URL with code GET_CHANGEINFO; the first argument, named
     * userId, carries the record id and is sent as "id".
     */
    private void saveChangeMomData(String userId, String optionSelectAction, String time, String shiChangSelect) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("id", userId);
            params.put("feedType", "母乳亲喂");
            params.put("feedAction", optionSelectAction);
            params.put("beginTime", time);
            params.put("timeLong", shiChangSelect);
            params.put("feedAmount", "");

            String url = Urls.YUER_FEEDUPDATEFEEDRECORD;
            NetsUtils.requestPostAES(context, params, url, mHandler, GET_CHANGEINFO);

        } else {
            ToastUtil.show(context, "网络异常");
        }
    }


}
