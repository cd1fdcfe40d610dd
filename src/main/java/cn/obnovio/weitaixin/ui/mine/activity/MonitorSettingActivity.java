/*
 * Monitoring settings screen: switches and two option lists whose state is read from the
 * application object and SPUtils, and written back to both on every change. setMyContentView looks
 * up the views and registers this activity as click and checked-change listener, while initData
 * copies the stored values onto the widgets and wires the list taps. The alarm list stores its
 * choice as position+1, with 0 meaning off, and the duration list stores the raw position, with -1
 * meaning none. Both adapters read those outer fields in getView, so every change is followed by
 * notifyDataSetChanged; reconnection and heart-finding changes are also posted over EventBus.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.event.FindHeartEvent;
import cn.obnovio.weitaixin.event.StatusActivityEvent;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.widget.MyListView;

import org.greenrobot.eventbus.EventBus;

public class MonitorSettingActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
    boolean isHelp=true;
    /**
     * findHeartCheckBox is the view with id tb_teach, so onCheckedChanged handles it under that
     * id.
     */
    private CheckBox tb_reconection,tb_taidong,tb_start,tb_monitor_time,tb_wifi,findHeartCheckBox;
    /**
     * An ImageView used as a switch: it has no checked state, so its state lives in isCheckedAlarm
     * and is shown by swapping the on and off backgrounds.
     */
    private ImageView tb_alarm;

    /**
     * Six alarm choices; row i is stored as auto_alarm i+1, so a selected value runs from 1 to 6.
     */
    private String[] timeStrings={"5秒","10秒","15秒","20秒","25秒","30秒"};
    /**
     * Three duration choices; the row index 0 to 2 is stored directly in auto_finish.
     */
    private String[] monitorString={"自动完成 检测时长20分钟","自动完成 检测时长30分钟","自动完成 检测时长40分钟"};

    private LinearLayout ll_alarm,ll_monitor;
    private MyListView lv_alarm,lv_monitor;

    private AlarmAdapter alarmAdapter;
    private MyTimeAdapter monitorAdapter;


    /**
     * Working copies of the stored settings; find_heart holds the last value sent in a
     * FindHeartEvent.
     */
    private int auto_start=0,auto_alarm=0,auto_finish = 0,auto_wifi=0,find_heart=0,auto_td=0,auto_reconnection=0;
    private int findShow;


    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_monitor_setting);
        context = this;
        findViewById(R.id.back).setOnClickListener(this);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("监护设置");
        tb_reconection = (CheckBox) findViewById(R.id.tb_reconection);
        tb_taidong = (CheckBox) findViewById(R.id.tb_taidong);
        tb_start = (CheckBox) findViewById(R.id.tb_start);
        tb_alarm = (ImageView) findViewById(R.id.tb_alarm);
        tb_monitor_time = (CheckBox) findViewById(R.id.tb_monitor_time);
        tb_wifi = (CheckBox) findViewById(R.id.tb_wifi);
        findHeartCheckBox = (CheckBox) findViewById(R.id.tb_teach);

        // All checkboxes share onCheckedChanged and the image switch uses onClick; both dispatch
        // on view id.
        tb_start.setOnCheckedChangeListener(this);
        tb_reconection.setOnCheckedChangeListener(this);
        tb_taidong.setOnCheckedChangeListener(this);
        tb_alarm.setOnClickListener(this);
        tb_monitor_time.setOnCheckedChangeListener(this);
        tb_wifi.setOnCheckedChangeListener(this);
        findHeartCheckBox.setOnCheckedChangeListener(this);

        ll_alarm = (LinearLayout) findViewById(R.id.ll_alarm);
        lv_alarm = (MyListView) findViewById(R.id.lv_alarm);

        ll_monitor = (LinearLayout) findViewById(R.id.ll_monitor);
        lv_monitor = (MyListView) findViewById(R.id.lv_monitor);


    }


    /**
     * Mirrors what tb_alarm currently shows, so onClick knows which way to toggle.
     */
    boolean isCheckedAlarm=false;
    @Override
    public void initData() {
        auto_td = WeiTaiXinApplication.getInstance().getAuto_td();
        auto_start = WeiTaiXinApplication.getInstance().getAuto_start();
        auto_alarm = WeiTaiXinApplication.getInstance().getAuto_alarm();;
        // Unlike the other settings, auto_finish comes from SPUtils, and -1 stands for no duration
        // chosen.
        auto_finish = SPUtils.getInt(this,"auto_finish",-1);
        auto_wifi = WeiTaiXinApplication.getInstance().getAuto_wifi();
        auto_reconnection = WeiTaiXinApplication.getInstance().getAuto_reconnection();
        findShow = WeiTaiXinApplication.getInstance().getFindShow();
        // Only a stored 1 checks these boxes; any other value leaves the layout default.
        if(auto_start==1){
            tb_start.setChecked(true);
        }
        if(auto_td==1){
            tb_taidong.setChecked(true);
        }
        if(auto_reconnection==1){
            tb_reconection.setChecked(true);
        }
        // Any nonzero value counts as on, because a chosen interval is stored as 1 to 6.
        if (auto_alarm!=0){
            isCheckedAlarm=true;
            tb_alarm.setBackgroundResource(R.mipmap.ios7_switch_on);
            ll_alarm.setVisibility(View.VISIBLE);
        }else {
            isCheckedAlarm=false;
            tb_alarm.setBackgroundResource(R.mipmap.ios7_switch_off);
            ll_alarm.setVisibility(View.GONE);

        }
        if(auto_wifi==1){
            tb_wifi.setChecked(true);
        }
        // A stored 1 or no stored value (the -1 default) both check the box; only another value,
        // such as the 0 written by onCheckedChanged, unchecks it, so the feature starts out on.
        if(SPUtils.getInt(context,"help_find_heart",-1)==1){
            findHeartCheckBox.setChecked(true);
        }else if (SPUtils.getInt(context,"help_find_heart",-1)==-1){
            findHeartCheckBox.setChecked(true);
        }else{
            findHeartCheckBox.setChecked(false);
        }

        // A missing switch value defaults to 0, which is off; the off branch also resets the
        // duration to -1 in prefs and the application, so no old choice stays active while the
        // switch is off.
        if (SPUtils.getInt(context, "auto_finish_switch", 0) == 1) {
            tb_monitor_time.setChecked(true);
            ll_monitor.setVisibility(View.VISIBLE);
        }else {
            tb_monitor_time.setChecked(false);
            ll_monitor.setVisibility(View.GONE);

            auto_finish = -1;
            SPUtils.putInt(context,"auto_finish", auto_finish);
            WeiTaiXinApplication.getInstance().setAuto_finish(auto_finish);

        }




        // Built after auto_alarm is loaded, so the first getView already highlights the stored
        // row.
        alarmAdapter = new AlarmAdapter(context, timeStrings);
        lv_alarm.setAdapter(alarmAdapter);
        alarmAdapter.notifyDataSetChanged();

        lv_alarm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping the third row (position 2) stores 3, and getView then
                // highlights the row where auto_alarm-1 equals i, which is row 2.
                auto_alarm=position+1;
                SPUtils.putInt(context,"auto_alarm", auto_alarm);
                WeiTaiXinApplication.getInstance().setAuto_alarm(auto_alarm);
                alarmAdapter.notifyDataSetChanged();

            }
        });


        monitorAdapter = new MyTimeAdapter(context, monitorString);
        lv_monitor.setAdapter(monitorAdapter);
        monitorAdapter.notifyDataSetChanged();

        lv_monitor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored without offset, for example the second row stores 1; this matches the
                // auto_finish==i test in MyTimeAdapter.getView.
                auto_finish=position;
                SPUtils.putInt(context,"auto_finish", auto_finish);
                WeiTaiXinApplication.getInstance().setAuto_finish(auto_finish);
                monitorAdapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    public void initHandler() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tb_alarm:
                // Turning the switch on always selects the first interval (1) and does not restore
                // an earlier choice; turning it off stores 0, so auto_alarm-1 is -1 and no row is
                // highlighted.
                if (!isCheckedAlarm) {
                    tb_alarm.setBackgroundResource(R.mipmap.ios7_switch_on);
                    isCheckedAlarm = true;
                    ll_alarm.setVisibility(View.VISIBLE);
                    //保存一些数据
                    SPUtils.putInt(context,"auto_alarm",1);
                    WeiTaiXinApplication.getInstance().setAuto_alarm(1);
                    auto_alarm=1;
                    // The adapter is only created in initData, hence the null check before
                    // refreshing.
                    if(alarmAdapter!=null)
                        alarmAdapter.notifyDataSetChanged();
                } else {
                    tb_alarm.setBackgroundResource(R.mipmap.ios7_switch_off);
                    isCheckedAlarm = false;
                    ll_alarm.setVisibility(View.GONE);
                    SPUtils.putInt(context,"auto_alarm",0);
                    WeiTaiXinApplication.getInstance().setAuto_alarm(0);
                    auto_alarm=0;
                    if(alarmAdapter!=null)
                        alarmAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()){
            case R.id.tb_monitor_time:
                // Turning the duration switch on only shows the list; auto_finish stays -1, so no
                // row is highlighted until one is tapped.
                if (b) {
                    SPUtils.putInt(context, "auto_finish_switch", 1);
                    ll_monitor.setVisibility(View.VISIBLE);
                } else {
                    SPUtils.putInt(context,"auto_finish_switch", 0);
                    ll_monitor.setVisibility(View.GONE);

                    auto_finish = -1;
                    SPUtils.putInt(context,"auto_finish", auto_finish);
                    WeiTaiXinApplication.getInstance().setAuto_finish(auto_finish);


                }
                break;
            case R.id.tb_reconection:
                Log.e("TAG", "initFragments: 1"+b);
                if(b){
                    SPUtils.putInt(context,"auto_reonnection", 1);
                    WeiTaiXinApplication.getInstance().setAuto_reconnection(1);
                }else{
                    SPUtils.putInt(context,"auto_reonnection", 0);
                    WeiTaiXinApplication.getInstance().setAuto_reconnection(0);
                }
                Log.e("TAG", "initFragments: 2"+WeiTaiXinApplication.getInstance().getAuto_reconnection());
                // Posted after the application value is updated, so a subscriber reading
                // getAuto_reconnection sees the new value.
                EventBus.getDefault().post(new StatusActivityEvent(5));
                break;
            case R.id.tb_start:
                if (b) {
                    SPUtils.putInt(context, "auto_start", 1);
                    WeiTaiXinApplication.getInstance().setAuto_start(1);
                } else {
                    SPUtils.putInt(context,"auto_start", 0);
                    WeiTaiXinApplication.getInstance().setAuto_start(0);

                }
                break;
            case R.id.tb_taidong:
                if (b) {
                    SPUtils.putInt(context, "auto_td", 1);
                    WeiTaiXinApplication.getInstance().setAuto_td(1);
                } else {
                    SPUtils.putInt(context,"auto_td", 0);
                    WeiTaiXinApplication.getInstance().setAuto_td(0);
                }
                break;
            case R.id.tb_teach:
                if(b){
                    // The assignment inside the argument sets find_heart first, so the
                    // FindHeartEvent below carries the same 1 or 0 written to prefs.
                    SPUtils.putInt(context, "help_find_heart", find_heart = 1);
                    WeiTaiXinApplication.getInstance().setFindShow(1);
                }else{
                    SPUtils.putInt(context,"help_find_heart", find_heart = 0);
                    WeiTaiXinApplication.getInstance().setFindShow(0);
                }
                EventBus.getDefault().post(new FindHeartEvent(find_heart));
                break;
            case R.id.tb_wifi:
                if (b) {
                    SPUtils.putInt(context, "auto_wifi", 1);
                    WeiTaiXinApplication.getInstance().setAuto_wifi(1);
                } else {
                    SPUtils.putInt(context,"auto_wifi", 0);
                    WeiTaiXinApplication.getInstance().setAuto_wifi(0);
                }
                break;
            default:
                break;
        }

    }


    /**
     * A non-static inner class, so getView can read the activity's auto_alarm and call its
     * getResources.
     */
    public class AlarmAdapter extends BaseAdapter{
        private String[] strings;
        private LayoutInflater inflater;

        public AlarmAdapter(Context context, String[] strings) {
            inflater = LayoutInflater.from(context);
            this.strings=strings;
        }

        @Override
        public int getCount() {
            return strings.length;
        }

        @Override
        public Object getItem(int i) {
            return strings[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // The holder is stored as the row's tag and reused when the list hands back a recycled
            // view, so views are looked up only once per row.
            if (view == null) {
                // The row is inflated with no parent, so the list positions it.
                view = inflater.inflate(R.layout.item_set_system_guardian, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tvTime.setText(strings[i]);

            // Turns a stored 1 to 6 back into a row index; when the value is 0 no row matches, so
            // none is marked.
            if(auto_alarm-1==i){
                holder.tvTime.setTextColor(getResources().getColor(R.color.bluelogin));
                holder.tvState.setVisibility(View.VISIBLE);
            }else{
                holder.tvTime.setTextColor(getResources().getColor(R.color.gray9));
                // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected
                // rows keep the same layout.
                holder.tvState.setVisibility(View.INVISIBLE);
            }
            return view;
        }




        /**
         * Its fields are filled through ButterKnife.bind, which uses the matching ViewBinder class
         * for this holder.
         */
        class ViewHolder {
            @Bind(R.id.tvTime)
            TextView tvTime;
            @Bind(R.id.tvState)
            ImageView tvState;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }


    }

    /**
     * Same row handling as AlarmAdapter, but the selection is compared with auto_finish directly.
     */
    public class MyTimeAdapter extends BaseAdapter{
        private String[] strings;
        private LayoutInflater inflater;

        public MyTimeAdapter(Context context, String[] strings) {
            inflater = LayoutInflater.from(context);
            this.strings=strings;
        }

        @Override
        public int getCount() {
            return strings.length;
        }

        @Override
        public Object getItem(int i) {
            return strings[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.item_set_system_guardian, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tvTime.setText(strings[i]);

            // When auto_finish is -1, no row matches, so nothing is marked.
            if(auto_finish==i){
                holder.tvTime.setTextColor(getResources().getColor(R.color.bluelogin));
                holder.tvState.setVisibility(View.VISIBLE);
            }else{
                holder.tvTime.setTextColor(getResources().getColor(R.color.gray9));
                holder.tvState.setVisibility(View.INVISIBLE);
            }
            return view;
        }




        class ViewHolder {
            @Bind(R.id.tvTime)
            TextView tvTime;
            @Bind(R.id.tvState)
            ImageView tvState;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }


    }
}
