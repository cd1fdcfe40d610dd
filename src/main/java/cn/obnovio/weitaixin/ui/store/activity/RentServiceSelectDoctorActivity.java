/*
 * Shows the doctors of one hospital and records the user's pick on the server. onCreate reads
 * city, hospital name and hospital id from the launching intent and requests the doctor list; the
 * reply returns through mHandler, which fills the list adapter. Tapping a row marks it selected
 * and uploads the hospital and doctor ids at once. On a success status the handler saves the
 * choice into the stored user info, then either opens the profile screen or broadcasts the choice
 * over EventBus and closes. docData and selectedPosition are shared between the tap and the upload
 * reply.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.mine.activity.NewWoInformationActivity;
import cn.obnovio.weitaixin.ui.store.adapter.SelectDoctorAdapter;
import cn.obnovio.weitaixin.ui.store.bean.DoctorBean;
import cn.obnovio.weitaixin.ui.store.bean.TranDoctorBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RentServiceSelectDoctorActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    /**
     * Message codes that mHandler uses to tell the doctor-list reply from the upload reply; each
     * request hands one of them to NetsUtils.
     */
    private static final int GET_DOCTOR_DATA = 0;
    private static final int UPLOAD_HOSPITAL_DOCTOR_DATA = 1;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.lv_doctor)
    ListView lvDoctor;

    @Bind(R.id.tv_city_hos)
    TextView tvCityHos;
    private List<DoctorBean.DataBean> docData;
    private SelectDoctorAdapter selectDoctorAdapter;
    private boolean aurigo;
    private String cityName;
    private String hospitalName;
    private String hospitalId;
    /**
     * Index into docData of the last tapped row; the upload reply reads it to pick the doctor name
     * and id to save.
     */
    int selectedPosition;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_DOCTOR_DATA:
                    String strJson = "" + msg.obj;
                    String strContent = ParserNetsData.parser(BaseActivity.context, strJson);
                    if (!TextUtils.isEmpty(strContent)) {
                        parserDoctorJson(strContent);
                    }
                    CustomProgress.dismissDia();
                    break;
                case UPLOAD_HOSPITAL_DOCTOR_DATA:
                    String tempJson = "" + msg.obj;
                    String strData = ParserNetsData.parser(BaseActivity.context, tempJson);
                    if (!TextUtils.isEmpty(strData)) {
                        try {
                            JSONObject object = new JSONObject(strData);
                            int status = object.getInt("status");
                            String msg1 = object.getString("msg");
                            UserInfo userInfo = SPUtil.getCurrentUserInfo(RentServiceSelectDoctorActivity.this);
                            // Only status 1 counts as success; any other status shows the server's
                            // msg text as a toast and leaves stored data unchanged.
                            if (status == 1) {
                                // This application-wide flag marks an edit started from the
                                // profile; it is cleared here so a later flow takes the other
                                // branch, and the profile screen opens with the hospital name.
                                if (WeiTaiXinApplication.getInstance().isEditorHospitalAreaDoctor()) {
                                    userInfo.hospitalCityName = cityName;
                                    userInfo.hospitalName = hospitalName;
                                    userInfo.doctorName = docData.get(selectedPosition).getDoctorName();
                                    SPUtil.setCurrentUserInfo(RentServiceSelectDoctorActivity.this,userInfo);
                                    WeiTaiXinApplication.getInstance().setIsEditorHospitalAreaDoctor(false);
                                    Intent intent = new Intent(RentServiceSelectDoctorActivity.this,NewWoInformationActivity.class);
                                    intent.putExtra("hospita_lname_ss",hospitalName);
                                    startActivity(intent);
                                }else {
                                    userInfo.hospitalCityName = cityName;
                                    userInfo.hospitalName = hospitalName;
                                    userInfo.doctorName = docData.get(selectedPosition).getDoctorName();
                                    SPUtil.setCurrentUserInfo(RentServiceSelectDoctorActivity.this, userInfo);

                                    // Booking flow: the chosen city, hospital and doctor go out as
                                    // a TranDoctorBean, the hospital id is kept under
                                    // order_hospital_id, and a StatesBean with state 1 is posted
                                    // before this screen closes.
                                    TranDoctorBean doctorBean = new TranDoctorBean();
                                    doctorBean.setCityName(cityName);
                                    doctorBean.setHospitalName(hospitalName);
                                    doctorBean.setDoctorName(docData.get(selectedPosition).getDoctorName());
                                    doctorBean.setProfessional(docData.get(selectedPosition).getProfessional());
                                    doctorBean.setDoctorId(docData.get(selectedPosition).getDoctorId());
                                    doctorBean.setHospitalId(hospitalId);
                                    SPUtils.putString(RentServiceSelectDoctorActivity.this,"order_hospital_id",hospitalId);
                                    EventBus.getDefault().post(doctorBean);
                                    StatesBean statesBean = new StatesBean();
                                    statesBean.setState(1);
                                    EventBus.getDefault().post(statesBean);
                                    finish();
                                }
                            } else {
                                ToastUtil.show(RentServiceSelectDoctorActivity.this,msg1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setMyContentView(){
    }
    /** * 用来存放被选中的Item的Position */
    private ArrayList<Integer> selectedPositions = new ArrayList<>();

    /**
     * The adapter is rebuilt only when status is 1 and the list view is still bound; after
     * onDestroy unbinds the views lvDoctor is null, so a late reply is dropped.
     */
    private void parserDoctorJson(String strJson) {
        DoctorBean doctorBean = ParserNetsData.fromJson(strJson, DoctorBean.class);
        if (doctorBean.getStatus() == 1 && lvDoctor != null) {
            docData = doctorBean.getData();
            selectDoctorAdapter = new SelectDoctorAdapter(RentServiceSelectDoctorActivity.this, docData);
            lvDoctor.setAdapter(selectDoctorAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_service_select_doctor);
        ButterKnife.bind(this);
        titleText.setText("首选判读医生");
        Intent intent = getIntent();
        cityName = intent.getStringExtra("cityname");
        hospitalName = intent.getStringExtra("hospitalname");
        hospitalId = intent.getStringExtra("hospitalId");
        // City and hospital are joined with no separator, so city A and hospital B show as AB; a
        // missing extra appears as the text null.
        tvCityHos.setText(cityName + hospitalName);
        aurigo = getIntent().getBooleanExtra("aurigo", false);
        //根据医院Id请求医生数据
        getDoctorListData(hospitalId);
        //设置点击事件
        lvDoctor.setOnItemClickListener(this);
        // Tapping the city and hospital label returns to choosing them and closes this screen, so
        // a new pick opens a fresh instance.
        tvCityHos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RentServiceSelectDoctorActivity.this, SelectCityAndHospitalActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (Integer in : selectedPositions) {
            docData.get(in).setIsSelected(false);
        }
        selectedPositions.clear();
        docData.get(position).setIsSelected(true);
        selectDoctorAdapter.notifyDataSetChanged();
        selectedPositions.add(position);
        selectedPosition = position;
        uploadHosAndDocData(position);
    }
    //上传选择的医院和医生
    private void uploadHosAndDocData(int position) {
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "数据加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("hospitalId", hospitalId);
            params.put("userId", SPUtil.getUserId(this));
            params.put("doctorId", String.valueOf(docData.get(position).getDoctorId()));
            NetsUtils.requestPost(this, params, Urls.UPDATEUSERHOS, mHandler, UPLOAD_HOSPITAL_DOCTOR_DATA);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }
    //根据医院Id获取医生数据
    private void getDoctorListData(String hospitalId) {
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "数据加载中...", false, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The hospital id travels in the query string, so the params map stays empty; a null
            // id is appended as the text null.
            NetsUtils.requestGet(this, map, Urls.NEW_GET_DOCTOR_DATA + "?hospitalId=" + hospitalId, mHandler, GET_DOCTOR_DATA);
        } else {
            ToastUtil.show(this, "网络异常");
        }

    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; the lvDoctor check in parserDoctorJson guards replies that
        // arrive after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

}
