/*
 * Loads the cities on start and a city's hospitals on each city tap; a hospital tap then either
 * hands off to the doctor picker or saves the hospital and posts it. Every reply comes back to
 * mHandler, which parses it and routes it by message what: list replies go through fill, and the
 * save reply goes through isOk to postChoice. cities and hospitals hold {id, name} rows in the
 * same order as their adapters, so a ListView position indexes both. cityName, hospitalName and
 * hospitalId carry the current pick to whichever exit runs.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.store.bean.TranDoctorBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Hospital picker: a city list (NEW_GET_CITY_DATA) on the left, the hospitals of the chosen city
 * (NEW_GET_HOSPITAL_DATA) on the right.
 * Fetal-monitor rental (default): a hospital pick opens RentServiceSelectDoctorActivity with
 * "cityname", "hospitalname" and "hospitalId", which posts the chosen doctor back.
 * Jaundice meter ("aurigo" true): the hospital is saved with UPDATEUSERHDHOS and a TranDoctorBean
 * holding city, hospital name and id is posted on EventBus for AurigoGoodDetailActivity.
 */
public class SelectCityAndHospitalActivity extends BaseActivity {

    /**
     * Each constant pairs one request with its branch in handleMessage.
     */
    private static final int GET_CITY_DATA = 1;
    private static final int GET_HOSPITAL_DATA = 2;
    private static final int UPDATE_HD_HOSPITAL = 3;

    private Handler mHandler;
    private boolean aurigo;

    private final List<String[]> cities = new ArrayList<>();     // {id, name}
    private final List<String[]> hospitals = new ArrayList<>();  // {id, name}
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> hospitalAdapter;
    private String cityName;
    private String hospitalName;
    private String hospitalId;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_select_city_hospital);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Parsing happens before the switch, so every reply, including one with an unknown
                // what, passes through ParserNetsData first.
                String json = ParserNetsData.parser(SelectCityAndHospitalActivity.this, "" + msg.obj);
                switch (msg.what) {
                    case GET_CITY_DATA:
                        fill(json, cities, cityAdapter, "cityName");
                        break;
                    case GET_HOSPITAL_DATA:
                        fill(json, hospitals, hospitalAdapter, "hospitalName");
                        break;
                    case UPDATE_HD_HOSPITAL:
                        // Only a status of 1 counts as saved; on any other reply the screen stays
                        // open and another hospital can be tapped.
                        if (isOk(json)) {
                            postChoice();
                        } else {
                            ToastUtil.show(SelectCityAndHospitalActivity.this, "保存医院失败");
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {
        // An absent extra reads as false, which selects the rental flow.
        aurigo = getIntent().getBooleanExtra("aurigo", false);
        ((TextView) findViewById(R.id.title_text)).setText("选择城市和医院");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView lvCity = (ListView) findViewById(R.id.lv_city);
        ListView lvHospital = (ListView) findViewById(R.id.lv_hospital);
        // Both adapters start empty with their own lists; fill keeps them in step with cities and
        // hospitals.
        cityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        hospitalAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvCity.setAdapter(cityAdapter);
        lvHospital.setAdapter(hospitalAdapter);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // cityName is set before the hospital request, and hospitals can only load through
                // this tap, so it is always set by the time a hospital row can be tapped.
                cityName = cities.get(position)[1];
                // Clearing the rows and the adapter together keeps positions matched while the new
                // list loads, and old hospitals cannot be picked for the new city.
                hospitals.clear();
                hospitalAdapter.clear();
                hospitalAdapter.notifyDataSetChanged();
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("cityId", cities.get(position)[0]);
                // This is a GET, so the cityId ends up in the query string, e.g. url?cityId=7.
                request(Urls.NEW_GET_HOSPITAL_DATA, params, GET_HOSPITAL_DATA, false);
            }
        });
        lvHospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read from the rows list, which matches the adapter position for position.
                hospitalId = hospitals.get(position)[0];
                hospitalName = hospitals.get(position)[1];
                onHospitalChosen();
            }
        });
        // With empty params, the city URL is requested unchanged.
        request(Urls.NEW_GET_CITY_DATA, new LinkedHashMap<String, String>(), GET_CITY_DATA, false);
    }

    private void onHospitalChosen() {
        // The aurigo flow saves first and waits for the reply; only a successful save reaches
        // postChoice, which posts the pick and closes the screen.
        if (aurigo) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("hospitalId", hospitalId);
            params.put("userId", SPUtil.getUserId(this));
            request(Urls.UPDATEUSERHDHOS, params, UPDATE_HD_HOSPITAL, true);
        } else {
            // The rental flow needs no save: it opens the doctor picker with the pick and
            // finishes, so going back from there skips this screen.
            Intent intent = new Intent(this, RentServiceSelectDoctorActivity.class);
            intent.putExtra("cityname", cityName);
            intent.putExtra("hospitalname", hospitalName);
            intent.putExtra("hospitalId", hospitalId);
            startActivity(intent);
            finish();
        }
    }

    private void postChoice() {
        TranDoctorBean bean = new TranDoctorBean();
        bean.setCityName(cityName);
        bean.setHospitalName(hospitalName);
        bean.setHospitalId(hospitalId);
        // Posted before finish(), so the choice is sent even though this screen then closes.
        EventBus.getDefault().post(bean);
        finish();
    }

    private void request(String url, LinkedHashMap<String, String> params, int what, boolean post) {
        // Without a network, the toast is shown and the handler is never called, so the lists stay
        // as they were.
        if (!NetsUtils.isNetWorkConnected(this)) {
            ToastUtil.show(this, "网络异常");
            return;
        }
        // POST hands the map to requestPost as is; GET instead folds the map into the URL and
        // passes an empty map.
        if (post) {
            NetsUtils.requestPost(this, params, url, mHandler, what);
        } else {
            StringBuilder query = new StringBuilder();
            for (String key : params.keySet()) {
                // LinkedHashMap keeps insertion order, so {cityId=7} becomes "?cityId=7" and a
                // second key would follow as "&key=value"; an empty map adds nothing.
                query.append(query.length() == 0 ? "?" : "&").append(key).append("=").append(params.get(key));
            }
            NetsUtils.requestGet(this, new LinkedHashMap<String, String>(), url + query, mHandler, what);
        }
    }

    /**
     * Empty text or unparsable JSON counts as a failure rather than throwing.
     */
    private static boolean isOk(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            return new JSONObject(json).optInt("status") == 1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads {"status":1,"data":[{"id":..,"name":..}]} into rows of {id, name}; a city's id comes as
     * cityCode, the name may also come as cityName / hospitalName.
     */
    private void fill(String json, List<String[]> rows, ArrayAdapter<String> adapter, String altName) {
        // Both are cleared first, so a failed or empty reply ends with an empty list rather than
        // stale rows.
        rows.clear();
        adapter.clear();
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject(json);
                JSONArray data = obj.optJSONArray("data");
                if (obj.optInt("status") == 1 && data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.optJSONObject(i);
                        // Non-object entries are skipped for both lists, so rows and adapter stay
                        // the same length.
                        if (item == null) {
                            continue;
                        }
                        // name wins over altName, and altName over "":
                        // {"cityCode":"7","cityName":"A"} becomes the row {"7","A"}. The cityCode
                        // fallback for the id applies to hospitals too.
                        String name = item.optString("name", item.optString(altName, ""));
                        rows.add(new String[]{item.optString("id", item.optString("cityCode")), name});
                        adapter.add(name);
                    }
                } else {
                    // A status other than 1, or a missing data array, shows the reply's msg or the
                    // fixed fallback text.
                    ToastUtil.show(this, obj.optString("msg", "获取数据失败"));
                }
            }
        } catch (Exception e) {
            // A parse error is only logged; rows added before it stay, still matching the adapter.
            e.printStackTrace();
        }
        // Runs on every path, so the cleared or refilled list always redraws.
        adapter.notifyDataSetChanged();
    }
}
