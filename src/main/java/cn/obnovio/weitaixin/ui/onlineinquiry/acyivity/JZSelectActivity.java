/*
 * Lets the user pick which patient record an inquiry is for, then passes the chosen record and the
 * inquiry details on to ErKeZhiFuActivity. getJiuzhenren posts the user id and a type chosen from
 * clinic_no. The handler rebuilds list from the reply and flags the entry at selectorPosition
 * before handing list to the adapter. Row taps move selectorPosition and re-flag the list, while
 * edit and add open EditDangAnActivity under request 110, on whose return onActivityResult
 * reloads. The proceed button reads selectorPosition together with patient_id and if_perfect from
 * the last reply to choose between a toast, a completion dialog and the order screen.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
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
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.CYSelectJDAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.JiuZhenRenBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 问诊-选择就诊人
 */

public class JZSelectActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;


    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.tv_go_jiandang)
    TextView tvGoJiandang;


    /**
     * These are the header and footer items the adapter shows around the rows; the footer carries
     * the add-record button.
     */
    private HeadView headView;
    private FootView footView;


    public String jzrurl = Urls.URL_QWZ + "/counselling/query/patient";

    private Context mContext;
    private int mPage = 1;

    private ArrayList<JiuZhenRenBean.ResultBean> list = new ArrayList<>();
    private CYSelectJDAdapter adapter;
    /**
     * Index into list of the chosen entry. It survives reloads, so the same index is re-flagged
     * after a refresh, and is reset to 0 on result 102 or when the reloaded list is shorter.
     */
    private int selectorPosition = 0;

    /**
     * These five values are read once from the launching intent and forwarded unchanged to
     * ErKeZhiFuActivity. clinic_no also picks the query type and the type of a new record.
     */
    private String clinic_no;
    private String tagId;
    private String jzzhengzdetail;
    private ArrayList<String> jzquestionPictures;
    private String price;

    /**
     * These come from the top level of the last reply, not from a chosen entry. The proceed button
     * consults them only while selectorPosition is 0.
     */
    private int patient_id;//0新增 >0编辑
    private int if_perfect; //0未完善 1完善

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jzselect);
        mContext = JZSelectActivity.this;
        ButterKnife.bind(this);

        clinic_no = getIntent().getStringExtra("clinic_no");
        tagId = getIntent().getStringExtra("tagId");
        price = getIntent().getStringExtra("price");
        jzzhengzdetail = getIntent().getStringExtra("jzzhengzdetail");
        jzquestionPictures = getIntent().getStringArrayListExtra("jzquestionPictures");


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        // selectClickListener is a field initializer, so it is already set when onCreate passes it
        // to the adapter.
        adapter = new CYSelectJDAdapter(mContext, selectClickListener);
        headView = new HeadView(mContext);
        // The header and footer are added before setAdapter; the rows arrive later from the
        // handler through setData.
        adapter.addHeader(headView);

        footView = new FootView(JZSelectActivity.this);
        adapter.addFooter(footView);

        listView.setAdapter(adapter);

        // This is the first load; after this, the list reloads only from onActivityResult.
        getJiuzhenren();

    }

    /**
     * These BaseActivity hooks are left empty, and all setup happens in onCreate.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    private void getJiuzhenren() {
        // Offline, only a toast is shown and the list stays as it was. Online, the reply comes
        // back on handler with what 100.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(context));
            // Comparing from the literal keeps a null clinic_no valid. Clinic 1 or 21 queries type
            // 0; anything else, null included, queries type 1.
            if ("1".equals(clinic_no) || "21".equals(clinic_no)) {
                map.put("type", "0");
            } else {
                map.put("type", "1");
            }
            NetsUtils.requestPost(context, map, this.jzrurl, handler, 100);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only replies tagged 100 by getJiuzhenren are handled.
            if (msg.what == 100) {
                try {
                    String str = msg.obj + "";
                    String result = ParserNetsData.parser(context, str);
                    // An empty parse result leaves list and the adapter untouched.
                    if (!TextUtils.isEmpty(result)) {
                        JiuZhenRenBean jiuZhenRenBean = ParserNetsData
                                .fromJson(result, JiuZhenRenBean.class);
                        if (jiuZhenRenBean != null) {
                            patient_id = jiuZhenRenBean.getPatient_id();
                            if_perfect = jiuZhenRenBean.getIf_perfect();
                        }

                        // Clearing first makes each reload replace the rows rather than append to
                        // them.
                        if (list != null && list.size() > 0) {
                            list.clear();
                        }
                        if (jiuZhenRenBean.getResult() != null && jiuZhenRenBean.getResult().size() > 0) {
                            list.addAll(jiuZhenRenBean.getResult());
                            // For example, a remembered index of 3 with a two-row reply falls back
                            // to 0.
                            if (selectorPosition >= list.size()) {
                                selectorPosition = 0;
                            }
                            list.get(selectorPosition).setIsslected(true);
                        }
                        // This runs even when the reply holds no rows, so an empty reply empties
                        // the shown list.
                        adapter.setData(list);
                    }
                } catch (Exception e) {
                    // Any failure while parsing or filling the list is only logged; no message
                    // reaches the user.
                    e.printStackTrace();
                }

            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.iv_back, R.id.tv_go_jiandang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_go_jiandang:
                // Index 0 gets special handling when its record is incomplete. With no patient_id
                // the user is told to add a record; with one, the completion dialog opens. Any
                // other index, or a complete record, goes straight to ErKeZhiFuActivity.
                if (selectorPosition == 0 && if_perfect == 0 && patient_id == 0) {
                    ToastUtil.show(mContext, "请选择添加新档案");
                    return;
                }

                if (selectorPosition == 0 && if_perfect == 0 && patient_id > 0) {
                    showBackRemindDialog(2);


                } else {
                    //文诊下单
                    Intent intent = new Intent(context, ErKeZhiFuActivity.class);
                    // These extras carry the inquiry text, pictures, clinic and price from the
                    // launching intent; tagId is added only when it is non-empty.
                    intent.putExtra("from_jizhen", "120");
                    intent.putExtra("zhengzdetail", jzzhengzdetail);
                    intent.putStringArrayListExtra("questionPictures", jzquestionPictures);
                    intent.putExtra("clinic_no", clinic_no);
                    intent.putExtra("wenyi_price", price);
                    if (!TextUtils.isEmpty(tagId)) {
                        intent.putExtra("tagId", tagId);
                    }

                    // This reads the entry at selectorPosition, so list must hold that row when
                    // proceeding.
                    intent.putExtra("jzpatientId", list.get(selectorPosition).getId() + "");
                    startActivity(intent);
                }

                break;
        }
    }


    //提示弹窗：2为完善档案提示，其余为放弃编辑提示
    private void showBackRemindDialog(int type) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
        View view = mInflater.inflate(R.layout.dialog_show_back_remind, null);

        ImageView ivBackPic = (ImageView) view.findViewById(R.id.iv_back_pic);
        TextView latterReturn = (TextView) view.findViewById(R.id.latter_return);
        TextView hasReturn = (TextView) view.findViewById(R.id.has_return);
        TextView service_msg = (TextView) view.findViewById(R.id.service_msg);

        // Both variants hide the picture and differ only in button and message text; the shown
        // code passes only type 2.
        if (type == 2) {
            ivBackPic.setVisibility(View.GONE);
            latterReturn.setText("前去完善");
            hasReturn.setText("取消");
            service_msg.setText("请完善当前就诊人的 “过敏史”和“病史”");
        } else {
            ivBackPic.setVisibility(View.GONE);
            latterReturn.setText("确定");
            hasReturn.setText("取消");
            service_msg.setText("亲爱的妈咪，返回后所填写信息不保存，确定放弃继续编辑？");
        }

        dialog.addContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        latterReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Type 2 opens EditDangAnActivity with the chosen entry's fields through
                // startActivity, not for a result, so returning from it does not trigger the
                // reload in onActivityResult.
                if (type == 2) {
                    Intent intent1 = new Intent(context, EditDangAnActivity.class);
                    intent1.putExtra("xin_Zeng", "110");
                    intent1.putExtra("jzr_nickname", list.get(selectorPosition).getNick_name());
                    intent1.putExtra("jzr_sex", list.get(selectorPosition).getSex());
                    intent1.putExtra("jzr_birthday", list.get(selectorPosition).getBirth_day());
                    intent1.putExtra("jzr_gms", list.get(selectorPosition).getIs_allergy());
                    intent1.putExtra("jzr_gms_des", list.get(selectorPosition).getAllergy_describe());
                    intent1.putExtra("jzr_bs", list.get(selectorPosition).getMedical_history());
                    intent1.putExtra("jzr_bs_des", list.get(selectorPosition).getMedical_history_describe());
                    intent1.putExtra("patientId", list.get(selectorPosition).getId() + "");
                    intent1.putExtra("patient_type", list.get(selectorPosition).getPatient_type());
                    startActivity(intent1);
                } else {
                    // Any other type closes this screen.
                    finish();
                }
            }
        });

        hasReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Touching outside the dialog dismisses it, as Cancel does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }


    /**
     * This listener is passed to the adapter in onCreate, and the adapter reports row taps and
     * edit requests through it.
     */
    CYSelectJDAdapter.SelectClickListener selectClickListener = new CYSelectJDAdapter.SelectClickListener() {
        @Override
        public void onSelectClick(int position) {
            // The index is stored even when it is not below list.size(); the flags change only for
            // an in-range index.
            selectorPosition = position;
            if (position < list.size()) {
                // Clearing every flag before setting one leaves exactly one entry flagged.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsslected(false);

                }
                list.get(position).setIsslected(true);
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onEdit(JiuZhenRenBean.ResultBean bean, int isBenren) {
            // This opens the edit screen with the bean's fields plus isBenren under request 110,
            // so onActivityResult reloads the list afterwards.
            Intent intent = new Intent(mContext, EditDangAnActivity.class);
            intent.putExtra("xin_Zeng", "110");
            intent.putExtra("jzr_nickname", bean.getNick_name());
            intent.putExtra("jzr_sex", bean.getSex());
            intent.putExtra("jzr_birthday", bean.getBirth_day());
            intent.putExtra("jzr_gms", bean.getIs_allergy());
            intent.putExtra("jzr_gms_des", bean.getAllergy_describe());
            intent.putExtra("jzr_bs", bean.getMedical_history());
            intent.putExtra("jzr_bs_des", bean.getMedical_history_describe());
            intent.putExtra("patientId", bean.getId() + "");

            intent.putExtra("patient_type", bean.getPatient_type());
            intent.putExtra("isBenren", isBenren);

            startActivityForResult(intent, 110);
        }
    };


    /**
     * This is the header row: onCreateView inflates the prompt layout, and onBindView sets its
     * text on each bind.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        private TextView tvMs;

        public HeadView(Context context) {
            super(context);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return LayoutInflater.from(mContext).inflate(R.layout.item_wenyi_remind_ek, parent, false);
        }

        @Override
        public void onBindView(View headerView) {
            tvMs = (TextView) headerView.findViewById(R.id.tv_ms);
            tvMs.setText("请选择就诊人健康档案");

        }
    }

    /**
     * This is the footer row holding the add-record button, and its click listener is set again on
     * each bind.
     */
    class FootView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        TextView tvAdd;

        public FootView(@NonNull Context context) {
            super(context);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return LayoutInflater.from(mContext).inflate(R.layout.item_add_jiandang, parent, false);
        }

        @Override
        public void onBindView(View headerView) {

            tvAdd = (TextView) headerView.findViewById(R.id.tv_jiandang_add);
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EditDangAnActivity.class);
                    intent.putExtra("xin_Zeng", "111");
                    // The new record gets the same 0 or 1 that getJiuzhenren sends as type for
                    // this clinic_no.
                    if (clinic_no.equals("1") || clinic_no.equals("21")) {
                        intent.putExtra("patient_type", "0");
                    } else {
                        intent.putExtra("patient_type", "1");
                    }

                    // New records use xin_Zeng "111" with no patient fields, while edits use
                    // "110". Request 110 makes onActivityResult reload on return.
                    startActivityForResult(intent, 110);
                }
            });


        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return from request 110 reloads the list, whatever the result. Result 102 also
        // moves the selection back to the first row.
        if (requestCode == 110) {
            if (resultCode == 102) {
                selectorPosition = 0;
                getJiuzhenren();
            } else {
                getJiuzhenren();
            }
        }

    }

}
