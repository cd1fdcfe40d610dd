/*
 * Shows an emergency consultation screen. On creation it posts the user id to the getAmergencInfo
 * endpoint, and the Handler parses the reply into up to three clinic options plus patient
 * evaluations. The options fill a header view added to the list adapter. Tapping one of the
 * header's rows restyles all three rows, stores the chosen index, clinic number and price, and
 * rewrites the hours label. The go button reads that label and those fields: logged-in users move
 * on to JZServiceActivity with clinic_no and price unless the label shows the rest-time text, and
 * others are sent to LoginActivity.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.JZSelectAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.JZSelectorBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import java.util.LinkedHashMap;
import java.util.List;

public class JZSelectKeshiActivity extends BaseActivity {

    public String yszyurl = Urls.URL_QWZ + "/chunyu/getAmergencInfo";
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.tv_go_jzzx)
    TextView tvGoJzzx;
    private Context mContext;
    private JZSelectAdapter adapter;
    private int mPage = 1, mPageSize = 20;
    private HeadView headView;
    /**
     * Clinic options from the last successful reply, or null until one arrives; every HeadView
     * check guards against that. Entries 0, 1 and 2 line up with the three header rows.
     */
    private List<JZSelectorBean.ClinicInfoBean> clinic_info;
    /**
     * Clinic number and price of the selected option, sent as extras by the go button. They are
     * set from entry 0 on load and overwritten by each row click.
     */
    private String clinic_no;
    private int price;
    /**
     * Chosen clinic option. It defaults to 0, matching the first entry that the handler copies
     * into clinic_no and price.
     */
    private int selectedIndex;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // Created on the main thread, so replies are handled there. Only what value 1 is acted on,
        // the same value getJZKeshi passes to requestPost.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // String concatenation turns a null obj into the text "null" instead of
                        // throwing.
                        String data = msg.obj + "";
                        String retJson = ParserNetsData.parser(mContext, data);
                        // An empty result from ParserNetsData.parser skips every update below.
                        if (!TextUtils.isEmpty(retJson)) {

                            JZSelectorBean selectorBean = ParserNetsData.fromJson(retJson, JZSelectorBean.class);
                            // Only a code of 0 counts as success; any other code leaves the screen
                            // unchanged.
                            if (selectorBean != null && selectorBean.getCode() == 0) {
                                if (selectorBean.getClinic_info() != null && !selectorBean.getClinic_info().isEmpty()) {
                                    // Keep the list for HeadView and the row click handlers, and
                                    // preselect entry 0, in step with selectedIndex defaulting to
                                    // 0.
                                    clinic_info = selectorBean.getClinic_info();
                                    if (clinic_info != null && clinic_info.get(0) != null) {
                                        clinic_no = clinic_info.get(0).getClinic_no();
                                        price = clinic_info.get(0).getPrice();
                                    }
                                    // Refresh the adapter so the header, which reads clinic_info
                                    // while binding, shows the new names, prices and hours.
                                    adapter.notifyDataSetChanged();
                                }
                                if (selectorBean.getEvaluate() != null) {
                                    // With 3 evaluations the header reads 患者评价（3条）, and the
                                    // evaluations themselves become the adapter's rows below the
                                    // header.
                                    headView.tvEvaloateCount.setText("患者评价（" + selectorBean.getEvaluate().size() + "条）");
                                    adapter.setData(selectorBean.getEvaluate());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parsing or view error is only logged; the screen keeps whatever it
                        // showed before.
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up iv_back, list_view and
        // tv_go_jzzx in it and fails if any is missing.
        setContentView(R.layout.activity_jzselect_keshi);
        mContext = this;
        ButterKnife.bind(this);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        adapter = new JZSelectAdapter(mContext);
        headView = new HeadView(this);
        // The header is added before the adapter is attached, so it is the first row. Its view
        // fields stay null until the adapter binds it.
        adapter.addHeader(headView);
        listView.setAdapter(adapter);

        mPage = 1;
        // The request is asynchronous: until the handler runs, clinic_info is null, clinic_no is
        // null and price is 0.
        getJZKeshi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the three bound fields through JZSelectKeshiActivity$$ViewBinder.unbind.
        ButterKnife.unbind(this);

    }

    /**
     * Both bound views land here through the binder's debouncing listeners, and the view id picks
     * the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_go_jzzx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_go_jzzx:
                // Login state comes from SPUtil. A user who is not logged in is sent to
                // LoginActivity and nothing else happens.
                boolean login = SPUtil.isLogin(mContext);
                if (login) {
                    // Availability is read back from the hours label. onBindView and the row
                    // clicks set it to the rest-time text whenever the selected option is missing,
                    // lacks a begin or end time, or is disabled.
                    if ("医生休息时间".equals(headView.tvJzTime.getText().toString().trim())) {
                        ToastUtil.show(mContext, "抱歉，医生休息时间");
                    } else {
                        Intent intent = new Intent(mContext, JZServiceActivity.class);
                        intent.putExtra("clinic_no", clinic_no);
                        // The price goes out as a string, so 30 becomes "30".
                        intent.putExtra("price", price + "");
                        startActivity(intent);
                    }

                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Posts one request whose only parameter is userId. With no connection it shows a toast
     * instead, and the handler never runs.
     */
    private void getJZKeshi() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
                params.put("userId", SPUtil.getUserId(mContext));
            } else {
                // Logged-out users still send the userId key, with an empty value.
                params.put("userId", "");
            }
            NetsUtils.requestPost(mContext, params, yszyurl, handler, 1);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    /**
     * Header row of the list. The adapter first asks it to create its view, then to bind it, and
     * binding looks up every option view and fills it from clinic_info. Layout rows xek, fk and ck
     * map to clinic_info entries 0, 1 and 2.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {

        RelativeLayout rlXlk;
        TextView tvXekName;
        TextView tvXekPrice;
        ImageView tvDuigou1;
        ImageView ivXek;
        RelativeLayout rlFk;
        TextView tvFkName;
        public TextView tvEvaloateCount;
        TextView tvFkPrice;
        ImageView tvDuigou2;
        ImageView ivFk;
        RelativeLayout rlCk;
        TextView tvCkName;
        TextView tvCkPrice;
        ImageView tvDuigou3;
        ImageView ivCk;
        TextView tvJzTime;

        public HeadView(@NonNull Context context) {
            super(context);
        }

        private View view;

        @Override
        public View onCreateView(ViewGroup parent) {
            // attachToRoot is false, leaving the job of adding the view to the parent to the
            // caller.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_jzselec_keshihead, parent, false);
            return view;
        }

        @Override
        public void onBindView(View headerView) {
            // Views are looked up again on every bind, so the fields always point at the header
            // view currently bound.
            rlXlk = (RelativeLayout) headerView.findViewById(R.id.rl_xlk);
            tvXekName = (TextView) headerView.findViewById(R.id.tv_xek_name);
            tvXekPrice = (TextView) headerView.findViewById(R.id.tv_xek_price);
            tvDuigou1 = (ImageView) headerView.findViewById(R.id.tv_duigou_1);
            ivXek = (ImageView) headerView.findViewById(R.id.iv_xek);
            rlFk = (RelativeLayout) headerView.findViewById(R.id.rl_fk);
            tvFkName = (TextView) headerView.findViewById(R.id.tv_fk_name);
            tvEvaloateCount = (TextView) headerView.findViewById(R.id.tv_evaluate_count);
            tvFkPrice = (TextView) headerView.findViewById(R.id.tv_fk_price);
            tvDuigou2 = (ImageView) headerView.findViewById(R.id.tv_duigou_2);
            ivFk = (ImageView) headerView.findViewById(R.id.iv_fk);
            rlCk = (RelativeLayout) headerView.findViewById(R.id.rl_ck);
            tvCkName = (TextView) headerView.findViewById(R.id.tv_ck_name);
            tvCkPrice = (TextView) headerView.findViewById(R.id.tv_ck_price);
            tvDuigou3 = (ImageView) headerView.findViewById(R.id.tv_duigou_3);
            ivCk = (ImageView) headerView.findViewById(R.id.iv_ck);
            tvJzTime = (TextView) headerView.findViewById(R.id.tv_jz_time);

            //时间
            if (clinic_info != null && clinic_info.size() > selectedIndex && clinic_info.get(selectedIndex) != null && clinic_info.get(selectedIndex).getBegin() != null && !TextUtils.isEmpty(clinic_info.get(selectedIndex).getBegin()) && clinic_info.get(selectedIndex).getEnd() != null && !TextUtils.isEmpty(clinic_info.get(selectedIndex).getEnd()) && !clinic_info.get(selectedIndex).isDisabled()) {
                // Reached when the selected entry exists, has non-empty begin and end times, and
                // is not disabled. For example, begin 08:00 and end 20:00 give 急诊时间：08:00 - 20:00,
                // and the go button takes the same colour as a selected row's text.
                tvJzTime.setVisibility(View.VISIBLE);
                tvJzTime.setText("急诊时间：" + clinic_info.get(selectedIndex).getBegin() + " - " + clinic_info.get(selectedIndex).getEnd());
                tvGoJzzx.setBackgroundColor(Color.parseColor("#01CF97"));
            } else {
                // Any failed check shows the rest-time text and a grey button, which the go
                // button's click handler then refuses. This includes no data yet, or selectedIndex
                // at or past the list size.
                tvJzTime.setVisibility(View.VISIBLE);
                tvJzTime.setText("医生休息时间");
                tvGoJzzx.setBackgroundColor(Color.parseColor("#9B9B9B"));
            }
            // A price is only written when above 0, so 25 shows as 25元/次 while 0 keeps the
            // layout's default text.
            if (clinic_info != null && clinic_info.get(0) != null && clinic_info.get(0).getPrice() > 0) {
                tvXekPrice.setText(clinic_info.get(0).getPrice() + "元/次");
            }
            // Entries 1 and 2 are optional: a list of one or two options leaves the later rows
            // with their layout defaults.
            if (clinic_info != null && clinic_info.size() > 1 && clinic_info.get(1) != null && clinic_info.get(1).getPrice() > 0) {
                tvFkPrice.setText(clinic_info.get(1).getPrice() + "元/次");
            }
            if (clinic_info != null && clinic_info.size() > 2 && clinic_info.get(2) != null && clinic_info.get(2).getPrice() > 0) {
                tvCkPrice.setText(clinic_info.get(2).getPrice() + "元/次");
            }

            // Names follow the same index-to-row rule, and a null name keeps the layout text.
            if (clinic_info != null && clinic_info.get(0) != null && clinic_info.get(0).getClinic_name() != null) {
                tvXekName.setText(clinic_info.get(0).getClinic_name());
            }
            if (clinic_info != null && clinic_info.size() > 1 && clinic_info.get(1) != null && clinic_info.get(1).getClinic_name() != null) {
                tvFkName.setText(clinic_info.get(1).getClinic_name());
            }
            if (clinic_info != null && clinic_info.size() > 2 && clinic_info.get(2) != null && clinic_info.get(2).getClinic_name() != null) {
                tvCkName.setText(clinic_info.get(2).getClinic_name());
            }

            //选择小儿科急诊
            rlXlk.setOnClickListener(new OnClickListener() {
                // Selecting row 0: it gets the selected background, text colour, icon and check
                // mark, rows 1 and 2 get the unselected look, and the selection fields move to
                // entry 0.
                @Override
                public void onClick(View v) {
                    if (clinic_info != null && clinic_info.get(0) != null && clinic_info.get(0).getClinic_name() != null) {
                        tvXekName.setText(clinic_info.get(0).getClinic_name());
                    }
                    rlXlk.setBackgroundResource(R.drawable.select_jzfw_bg);
                    tvXekName.setTextColor(Color.parseColor("#ff01cf97"));
                    tvXekPrice.setTextColor(Color.parseColor("#ff01cf97"));
                    ivXek.setImageResource(R.mipmap.img_jz_xek);
                    tvDuigou1.setVisibility(View.VISIBLE);
                    //不可选妇科急诊
                    if (clinic_info != null && clinic_info.size() > 1 && clinic_info.get(1) != null && clinic_info.get(1).getClinic_name() != null) {
                        tvFkName.setText(clinic_info.get(1).getClinic_name());
                    }
                    // Unselected rows use the _ed background and icon variants with grey #9B9B9B
                    // text and a hidden check mark.
                    rlFk.setBackgroundResource(R.drawable.select_jzfw_bg_ed);
                    tvFkName.setTextColor(Color.parseColor("#9B9B9B"));
                    tvFkPrice.setTextColor(Color.parseColor("#9B9B9B"));
                    ivFk.setImageResource(R.mipmap.img_jz_fked);
                    tvDuigou2.setVisibility(View.GONE);
                    //不可选产科急诊
                    if (clinic_info != null && clinic_info.size() > 2 && clinic_info.get(2) != null && clinic_info.get(2).getClinic_name() != null) {
                        tvCkName.setText(clinic_info.get(2).getClinic_name());
                    }
                    rlCk.setBackgroundResource(R.drawable.select_jzfw_bg_ed);
                    tvCkName.setTextColor(Color.parseColor("#9B9B9B"));
                    tvCkPrice.setTextColor(Color.parseColor("#9B9B9B"));
                    ivCk.setImageResource(R.mipmap.img_jz_cked);
                    tvDuigou3.setVisibility(View.GONE);

                    // selectedIndex is stored so that a later rebind of the header recomputes the
                    // hours label for this option.
                    selectedIndex = 0;
                    // clinic_no changes only when entry 0 has a non-null number, while price
                    // changes whenever entry 0 exists.
                    if (clinic_info != null && clinic_info.get(0) != null && clinic_info.get(0).getClinic_no() != null) {
                        clinic_no = clinic_info.get(0).getClinic_no();
                    }
                    if (clinic_info != null && clinic_info.get(0) != null) {
                        price = clinic_info.get(0).getPrice();
                    }

                    //时间
                    if (clinic_info != null && clinic_info.get(0) != null && clinic_info.get(0).getBegin() != null && !TextUtils.isEmpty(clinic_info.get(0).getBegin()) && clinic_info.get(0).getEnd() != null && !TextUtils.isEmpty(clinic_info.get(0).getEnd()) && !clinic_info.get(0).isDisabled()) {
                        // Same open-or-rest rule as in onBindView, checked directly against entry
                        // 0.
                        tvJzTime.setVisibility(View.VISIBLE);
                        tvJzTime.setText("急诊时间：" + clinic_info.get(0).getBegin() + " - " + clinic_info.get(0).getEnd());
                        tvGoJzzx.setBackgroundColor(Color.parseColor("#01CF97"));
                    } else {
                        tvJzTime.setVisibility(View.VISIBLE);
                        tvJzTime.setText("医生休息时间");
                        tvGoJzzx.setBackgroundColor(Color.parseColor("#9B9B9B"));
                    }
                }
            });
            //选择妇科急诊
            rlFk.setOnClickListener(new OnClickListener() {
                // Selecting row 1 mirrors the row 0 handler with entry 1: only this row looks
                // selected, and the fields take entry 1 if the list has at least two entries.
                @Override
                public void onClick(View v) {
                    //不可选小儿科急诊
                    if (clinic_info != null && clinic_info.get(0) != null && clinic_info.get(0).getClinic_name() != null) {
                        tvXekName.setText(clinic_info.get(0).getClinic_name());
                    }
                    rlXlk.setBackgroundResource(R.drawable.select_jzfw_bg_ed);
                    tvXekName.setTextColor(Color.parseColor("#9B9B9B"));
                    tvXekPrice.setTextColor(Color.parseColor("#9B9B9B"));
                    ivXek.setImageResource(R.mipmap.img_jz_xeked);
                    tvDuigou1.setVisibility(View.GONE);

                    if (clinic_info != null && clinic_info.size() > 1 && clinic_info.get(1) != null && clinic_info.get(1).getClinic_name() != null) {
                        tvFkName.setText(clinic_info.get(1).getClinic_name());
                    }
                    //可选妇科急诊
                    rlFk.setBackgroundResource(R.drawable.select_jzfw_bg);
                    tvFkName.setTextColor(Color.parseColor("#ff01cf97"));
                    tvFkPrice.setTextColor(Color.parseColor("#ff01cf97"));
                    ivFk.setImageResource(R.mipmap.img_jz_fk);
                    tvDuigou2.setVisibility(View.VISIBLE);
                    //不可选产科急诊
                    if (clinic_info != null && clinic_info.size() > 2 && clinic_info.get(2) != null && clinic_info.get(2).getClinic_name() != null) {
                        tvCkName.setText(clinic_info.get(2).getClinic_name());
                    }
                    rlCk.setBackgroundResource(R.drawable.select_jzfw_bg_ed);
                    tvCkName.setTextColor(Color.parseColor("#9B9B9B"));
                    tvCkPrice.setTextColor(Color.parseColor("#9B9B9B"));
                    ivCk.setImageResource(R.mipmap.img_jz_cked);
                    tvDuigou3.setVisibility(View.GONE);

                    // With fewer than two entries, clinic_no and price keep the previous option's
                    // values. The hours label below then falls back to the rest-time text, so the
                    // go button still refuses.
                    selectedIndex = 1;
                    if (clinic_info != null && clinic_info.size() > 1 && clinic_info.get(1) != null && clinic_info.get(1).getClinic_no() != null) {
                        clinic_no = clinic_info.get(1).getClinic_no();
                    }
                    if (clinic_info != null && clinic_info.size() > 1 && clinic_info.get(1) != null) {
                        price = clinic_info.get(1).getPrice();
                    }

                    //时间
                    if (clinic_info != null && clinic_info.size() > 1 && clinic_info.get(1) != null && clinic_info.get(1).getBegin() != null && !TextUtils.isEmpty(clinic_info.get(1).getBegin()) && clinic_info.get(1).getEnd() != null && !TextUtils.isEmpty(clinic_info.get(1).getEnd()) && !clinic_info.get(1).isDisabled()) {
                        tvJzTime.setVisibility(View.VISIBLE);
                        tvJzTime.setText("急诊时间：" + clinic_info.get(1).getBegin() + " - " + clinic_info.get(1).getEnd());
                        tvGoJzzx.setBackgroundColor(Color.parseColor("#01CF97"));
                    } else {
                        tvJzTime.setVisibility(View.VISIBLE);
                        tvJzTime.setText("医生休息时间");
                        tvGoJzzx.setBackgroundColor(Color.parseColor("#9B9B9B"));
                    }

                }
            });
            //选择产科急诊
            rlCk.setOnClickListener(new OnClickListener() {
                // Selecting row 2 follows the same pattern for entry 2, which needs at least three
                // entries.
                @Override
                public void onClick(View v) {
                    //不可选小儿科急诊
                    if (clinic_info != null && clinic_info.get(0) != null && clinic_info.get(0).getClinic_name() != null) {
                        tvXekName.setText(clinic_info.get(0).getClinic_name());
                    }
                    rlXlk.setBackgroundResource(R.drawable.select_jzfw_bg_ed);
                    tvXekName.setTextColor(Color.parseColor("#9B9B9B"));
                    tvXekPrice.setTextColor(Color.parseColor("#9B9B9B"));
                    ivXek.setImageResource(R.mipmap.img_jz_xeked);
                    tvDuigou1.setVisibility(View.GONE);

                    if (clinic_info != null && clinic_info.size() > 1 && clinic_info.get(1) != null && clinic_info.get(1).getClinic_name() != null) {
                        tvFkName.setText(clinic_info.get(1).getClinic_name());
                    }
                    //不可选妇科急诊
                    rlFk.setBackgroundResource(R.drawable.select_jzfw_bg_ed);
                    tvFkName.setTextColor(Color.parseColor("#9B9B9B"));
                    tvFkPrice.setTextColor(Color.parseColor("#9B9B9B"));
                    ivFk.setImageResource(R.mipmap.img_jz_fked);
                    tvDuigou2.setVisibility(View.GONE);
                    //可选产科急诊
                    if (clinic_info != null && clinic_info.size() > 2 && clinic_info.get(2) != null && clinic_info.get(2).getClinic_name() != null) {
                        tvCkName.setText(clinic_info.get(2).getClinic_name());
                    }
                    rlCk.setBackgroundResource(R.drawable.select_jzfw_bg);
                    tvCkName.setTextColor(Color.parseColor("#ff01cf97"));
                    tvCkPrice.setTextColor(Color.parseColor("#ff01cf97"));
                    ivCk.setImageResource(R.mipmap.img_jz_ck);
                    tvDuigou3.setVisibility(View.VISIBLE);

                    // selectedIndex becomes 2 even when entry 2 is missing. A rebind then finds a
                    // size not greater than 2 and shows the rest-time text.
                    selectedIndex = 2;
                    if (clinic_info != null && clinic_info.size() > 2 && clinic_info.get(2) != null && clinic_info.get(2).getClinic_no() != null) {
                        clinic_no = clinic_info.get(2).getClinic_no();
                    }
                    if (clinic_info != null && clinic_info.size() > 2 && clinic_info.get(2) != null) {
                        price = clinic_info.get(2).getPrice();
                    }

                    //时间
                    if (clinic_info != null && clinic_info.size() > 2 && clinic_info.get(2) != null && clinic_info.get(2).getBegin() != null && !TextUtils.isEmpty(clinic_info.get(2).getBegin()) && clinic_info.get(2).getEnd() != null && !TextUtils.isEmpty(clinic_info.get(2).getEnd()) && !clinic_info.get(2).isDisabled()) {
                        // For example, an enabled entry 2 with begin 09:00 and end 17:00 shows
                        // 急诊时间：09:00 - 17:00 and gives the go button the selected-text colour.
                        tvJzTime.setVisibility(View.VISIBLE);
                        tvJzTime.setText("急诊时间：" + clinic_info.get(2).getBegin() + " - " + clinic_info.get(2).getEnd());
                        tvGoJzzx.setBackgroundColor(Color.parseColor("#01CF97"));
                    } else {
                        // The rest-time text written here is exactly what onViewClicked compares
                        // against, so the button will not open JZServiceActivity for this option.
                        tvJzTime.setVisibility(View.VISIBLE);
                        tvJzTime.setText("医生休息时间");
                        tvGoJzzx.setBackgroundColor(Color.parseColor("#9B9B9B"));
                    }


                }
            });
        }
    }
}
