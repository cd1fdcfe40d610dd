/*
 * Fetches the user's records once, turns the reply into two parallel lists and hands them to the
 * trend fragment through static Variables fields. initData sends the request with the stored user
 * id. The handler then calls readRecords, which overwrites both lists, leaving them empty on any
 * failure, and then showTrend, which swaps a new fragment into the container. Without a network,
 * showTrend runs with whatever Variables already holds.
 */
package cn.obnovio.weitaixin.ui.countfetal;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.countfetal.event.Variables;
import cn.obnovio.weitaixin.ui.countfetal.fragment.FetalRecordTrendFragment;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * History of the fetal-movement counts ("历史记录" of CountFetalActivity): the user's records
 * (Urls.NEW_GET_FETAL_RECORDLIST) are put into Variables.weeks (day labels) and Variables.values
 * (effective movements), which FetalRecordTrendFragment draws.
 * <p>
 * The reply is read leniently: status 1 and a data array whose items carry a day ("recordDate",
 * "date", "beginTime" or "createTime"; only its month-day part is shown) and a count ("effectNum",
 * "num" or "count").
 */
public class FetalRecordActivity extends BaseActivity {

    /**
     * The what code that ties the record request to its branch in handleMessage.
     */
    private static final int GET_RECORD_LIST = 1;

    private Handler handler;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_fetal_record);
        findViewById(R.id.fetal_record_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == GET_RECORD_LIST) {
                    // readRecords must come first, so the new fragment is built from the new
                    // lists.
                    readRecords(msg.obj + "");
                    showTrend();
                }
            }
        };
    }

    @Override
    public void initData() {
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(this));
            NetsUtils.requestGetAES(this, params, Urls.NEW_GET_FETAL_RECORDLIST, handler, GET_RECORD_LIST);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
            showTrend();
        }
    }

    private void readRecords(String reply) {
        List<String> weeks = new ArrayList<>();
        List<Integer> values = new ArrayList<>();
        try {
            String json = ParserNetsData.parser(this, reply);
            if (!TextUtils.isEmpty(json)) {
                JSONObject root = new JSONObject(json);
                // Any status other than 1, or a missing data array, leaves both lists empty.
                JSONArray data = root.optInt("status") == 1 ? root.optJSONArray("data") : null;
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.optJSONObject(i);
                        // A non-object item is skipped in both lists, so weeks and values keep the
                        // same length and index i in one matches index i in the other.
                        if (item == null) {
                            continue;
                        }
                        // A day value shaped like yyyy-MM-dd HH:mm:ss becomes its MM-dd part. A
                        // count of "12" becomes 12, and a missing count becomes 0.
                        weeks.add(dayLabel(first(item, "recordDate", "date", "beginTime", "createTime")));
                        values.add(parseInt(first(item, "effectNum", "num", "count")));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These are set even after an exception, so a failed reply clears earlier data instead of
        // keeping it.
        Variables.setWeeks(weeks);
        Variables.setValues(values);
    }

    private void showTrend() {
        // A reply that arrives after the screen began finishing adds no fragment.
        if (isFinishing()) {
            return;
        }
        // replace drops any earlier trend fragment. commitAllowingStateLoss lets the commit run
        // even after the state was saved, though it is then lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fetal_record_container, FetalRecordTrendFragment.getInstance(this))
                .commitAllowingStateLoss();
    }

    /**
     * Returns, as text, the value of the first key that is present and not JSON null. A key
     * holding an empty string still wins over later keys, and no match gives empty text.
     */
    private static String first(JSONObject item, String... keys) {
        for (String key : keys) {
            if (item.has(key) && !item.isNull(key)) {
                return item.optString(key);
            }
        }
        return "";
    }

    /** "2019-01-10 08:00:00" -> "01-10"; other text is kept. */
    private static String dayLabel(String date) {
        // Needs at least 10 characters with a dash at index 4. Shorter or differently shaped text,
        // such as a millisecond number, is shown as it is.
        if (date != null && date.length() >= 10 && date.charAt(4) == '-') {
            return date.substring(5, 10);
        }
        return date == null ? "" : date;
    }

    /**
     * Trims the text, then parses it. Empty, non-numeric or out-of-range text counts as 0, e.g. "
     * 7 " gives 7 and "7.5" gives 0.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
