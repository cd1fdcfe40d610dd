/*
 * Shows the baby's vaccine schedule as one list and opens detail and reminder screens from it.
 * initData sends an AES GET request with the user id and, when one is stored, the baby's birthday.
 * The handler parses the reply and builds a VaccineListAdapter2 over the schedule groups. It also
 * records the time of the first group the date check matches, for the reminder screen. Row clicks
 * turn a flat list position back into a group and dose to open details. VaccinePositionEvent posts
 * from the adapter either flash a confirmation image or scroll the list to a row.
 */
package cn.obnovio.weitaixin.ui.yuerTools.vaccine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.adapter.VaccineListAdapter2;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.bean.VaccineItem;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.bean.VaccineItemBean;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.bean.VaccinePositionEvent;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.ui.VaccineActivityDtetails;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.ui.VaccineRedmindActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.TimeUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.timepicker.DateUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VaccineActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{


    private ListView listView;
    private List<VaccineItem> list;
    private Context context;
    /**
     * Schedule groups from the last parsed reply. Row clicks read it, and it stays null until a
     * reply has been parsed.
     */
    private List<VaccineItemBean.DataBean> mData;
    private TextView tvTimeDj;
    private RelativeLayout rlList;
    private VaccineListAdapter2 adapter2;
    /**
     * Flat row index from the launching intent's "position" extra, default 0. The adapter
     * highlights pos-1, so 0 highlights no row.
     */
    private int pos;
    /**
     * Time of the first group matched in the reply loop. It stays null if no group matched or no
     * reply came, and is passed as is to the reminder screen.
     */
    private String currentTime;
    private ImageView ivBangDa;

    @Override
    public void setMyContentView() {
        context = this;
        setContentView(R.layout.activity_yuer_vaccine);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_remind).setOnClickListener(this);

        TextView titleText = (TextView) findViewById(R.id.title_text);
        ivBangDa = (ImageView) findViewById(R.id.iv_bang_da);
        titleText.setText("疫苗时间表");

        listView = (ListView)findViewById(R.id.listView);

        tvTimeDj = (TextView) findViewById(R.id.tv_time_dj);
        rlList = (RelativeLayout) findViewById(R.id.rl_list);
        ivBangDa.setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy, so VaccinePositionEvent posts from the
        // adapter reach onEventMainThread while the screen is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new Handler(){

            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            private List<VaccineItemBean.DataBean.DataListBean> dataList;
            private ArrayList<Integer> list;

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Only replies tagged 65524 are handled, the code initData passes with its
                // request. The progress dialog is dismissed only in this branch, even when parsing
                // yields nothing.
                if (msg.what == 65524) {

                    String resultData = msg.obj + "";
                    String parser = ParserNetsData.parser(context, resultData);
                    if (!TextUtils.isEmpty(parser)) {
                        VaccineItemBean item = ParserNetsData.fromJson(parser, VaccineItemBean.class);
                        if (item != null) {
                            mData = item.getData();
                            // A message of "success" hides rl_list. Any other non-empty message is
                            // shown in tv_time_dj with rl_list visible, and a null or empty
                            // message hides rl_list.
                            if (item.getMsg()!=null&&!TextUtils.isEmpty(item.getMsg())) {
                                if ("success".equals(item.getMsg())){
                                    rlList.setVisibility(View.GONE);
                                }else {
                                    tvTimeDj.setText(item.getMsg());
                                    rlList.setVisibility(View.VISIBLE);
                                }
                            }else {
                                rlList.setVisibility(View.GONE);
                            }

                        }

                        // Built even when fromJson gave null; mData then keeps its previous value,
                        // and a null list gives zero rows. With pos 3 the adapter highlights flat
                        // row 2 and the list selects it. With pos 0 the highlight index is -1 and
                        // no selection is made.
                        adapter2 = new VaccineListAdapter2(context,mData,pos-1);
                        listView.setAdapter(adapter2);
                        listView.setOnItemClickListener(VaccineActivity.this);
                        adapter2.notifyDataSetChanged();
                        if (pos>0){
                            listView.setSelection(pos-1);
                        }

                        if (mData!=null&&mData.size()>0){
                            for (int i = 0;i<mData.size();i++){
                                // Scans groups in order and keeps the time of the first one for
                                // which DateUtils.isDate2Bigger(now, group time) returns true.
                                if (DateUtils.isDate2Bigger(TimeUtil.getCurrentTime(),mData.get(i).getTime())) {
                                    VaccineItemBean.DataBean bean = item.getData().get(i);
                                    currentTime = bean.getTime();
                                    break;
                                }
                            }
                        }

                    }
                    CustomProgress.dismissDia();
                }

            }
        };
    }

    @Override
    public void initData() {
        // Read before the request so the reply handler can use it. context must already be set by
        // setMyContentView.
        pos = getIntent().getIntExtra("position", 0);
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true,null);
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("userId", SPUtil.getUserId(context));
            if (SPUtil.getCurrentBabyInfo(context) != null) {
                map.put("birthday", SPUtil.getCurrentBabyInfo(context).babyBirthday);
            }

            // The reply comes back on handler with what 65524, so the handler from initHandler
            // must exist before this request is sent.
            NetsUtils.requestGetAES(context, map, Urls.YUER_VACCINELIST, handler, 65524);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_remind:
                Intent intent = new Intent(context, VaccineRedmindActivity.class);
                intent.putExtra("remind_yimiao_time",currentTime);
                // The reminder screen gets the launch position under the key vaccine_id, plus the
                // matched group time, which may be null.
                intent.putExtra("vaccine_id",pos);
                startActivity(intent);
                break;
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(VaccineActivity.this, VaccineActivityDtetails.class);
        // Splits the flat row position into a group index and an index within that group, the same
        // way the adapter binds rows. mData is non-null whenever rows exist.
        int pos1 = getListPosition(0, position);
        int pos2 = getRealPosition(0, position);
        intent.putExtra("vaccineName", mData.get(pos1).getDataList().get(pos2).getName());
        intent.putExtra("vaccineId", "" + mData.get(pos1).getDataList().get(pos2).getId());
        startActivity(intent);
    }

    /**
     * Subtracts each group's dose count until the remainder fits. With group sizes 3 and 2,
     * position 4 fails the first check, recurses with (1, 1) and returns group 1. The position
     * must be below the sum of all sizes, or list.get throws.
     */
    public int getListPosition(int whichList, int currentPos) {
        if (currentPos < mData.get(whichList).getDataList().size()) {
            return whichList;
        }
        return getListPosition(whichList + 1, currentPos - mData.get(whichList).getDataList().size());
    }

    /**
     * Companion to getListPosition that returns the remainder instead. With sizes 3 and 2,
     * position 4 gives index 1 inside group 1.
     */
    public int getRealPosition(int whichList, int currentPos) {
        if (currentPos < mData.get(whichList).getDataList().size()) {
            return currentPos;
        }
        return getRealPosition(whichList + 1, currentPos - mData.get(whichList).getDataList().size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (list != null) {
            list.clear();
        }
        if (adapter2!=null){
            adapter2 = null;
        }
        // Pairs with the register call in setMyContentView, so the finished activity gets no more
        // events.
        EventBus.getDefault().unregister(this);
        finish();
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. The adapter posts from
     * getView and from a handler created on the main thread.
     */
    @Subscribe
    public void onEventMainThread(final VaccinePositionEvent event){
        if (event!=null){
            // 2500 is the value the adapter posts after a vaccination date is saved. It fades
            // iv_bang_da out over 2500 ms and hides it when the fade ends. Any other value is a
            // flat row index to scroll to.
            if (2500 ==  event.position){
                ivBangDa.setVisibility(View.VISIBLE);
                final AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
                alphaAnimation.setDuration(2500);
                alphaAnimation.setFillAfter(true);
                ivBangDa.startAnimation(alphaAnimation);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ivBangDa.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }else {
                // Posting defers the jump until the list has handled pending layout. Header views
                // are added because setSelection counts them. requestFocusFromTouch leaves touch
                // mode before the selection is applied.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        listView.requestFocusFromTouch();
                        listView.setSelection(listView.getHeaderViewsCount()+event.position);
                    }
                });


            }

        }
    }
}
