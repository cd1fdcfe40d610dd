/*
 * Lets the user pick which patient a consultation with the chosen doctor is for, then choose
 * between two visit paths that both open EditJiuZhenWanshanActivity. onCreate reads the doctor and
 * price data from the launching Intent, shows the doctor's photo and name, and sets up a
 * three-column grid. Each onResume posts a request whose reply reaches handler as message 100. The
 * handler rebuilds list with the server's patients plus one trailing "add" tile. The list and
 * selectorPosition are shared by the grid taps, the buttons and the dialog. patient_id and
 * if_perfect from the reply decide whether the user is first asked to complete the allergy and
 * medical history.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.JiuZhenRenAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.JiuZhenRenBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 选择就诊信息
 */

public class EditJiuZhenInfoActivity extends BaseActivity {

    /**
     * Handles replies to the request sent by getJiuzhenren, which tags them with what 100. It is
     * created with the activity, so it runs on the main thread and can touch the adapter directly.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                try {
                    // Concatenation turns a null obj into the text "null" rather than throwing,
                    // leaving the parser to reject it.
                    String result = msg.obj + "";
                    String paserResult = ParserNetsData.parser(context, result);
                    // An empty parse result skips the whole update, so the grid keeps its old
                    // entries.
                    if (!TextUtils.isEmpty(paserResult)) {
                        JiuZhenRenBean bean = ParserNetsData.fromJson(paserResult, JiuZhenRenBean.class);
                        if (bean != null) {
                            // These two values come from the top level of the reply, not from a
                            // list entry; onViewClicked reads them only while selectorPosition is
                            // 0.
                            patient_id = bean.getPatient_id();
                            if_perfect = bean.getIf_perfect();
                        } else {
                            return;
                        }
                        // The list is rebuilt on every resume, so it is cleared first; otherwise
                        // patients would be listed twice after returning from another screen.
                        if(list != null && list.size() > 0){
                            list.clear();
                        }
                        if (bean.getResult() != null && bean.getResult().size() > 0) {
                            list.addAll(bean.getResult());
                            // Keeps the user's choice across refreshes but falls back to the first
                            // patient if the list shrank. For example, with selection 3 and only 2
                            // patients returned, it resets to 0.
                            if (selectorPosition >= list.size()) {
                                selectorPosition = 0;
                            }
                            list.get(selectorPosition).setIsslected(true);
                        }
                        // Appends a placeholder marked as add, always last, so list holds the
                        // patient count plus one. With no patients, the list is just this tile and
                        // nothing is marked selected.
                        JiuZhenRenBean.ResultBean resultBean = new JiuZhenRenBean.ResultBean();
                        resultBean.setAdd(true);
                        list.add(resultBean);
                        jiuZhenRenAdapter.setData(list);
                    }
                } catch (Exception e) {
                    // A reply that fails to parse ends here, so the grid keeps its previous
                    // contents.
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * 返回键
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * 头像
     */
    @Bind(R.id.img_zixun)
    CircleImageView imgZixun;
    /**
     * 医生姓名
     */
    @Bind(R.id.tv_docname)
    TextView tvDocname;
    /**
     * 医生身份
     */
    @Bind(R.id.tv_doc_shenfen)
    TextView tvDocShenfen;
    @Bind(R.id.gv_grid)
    EasyRecyclerView gvGrid;

    @Bind(R.id.iv_my_gohospital)
    ImageView ivMyGohospital;
    @Bind(R.id.iv_my_nogohospital)
    ImageView ivMyNogohospital;
    @Bind(R.id.tv1)
    TextView tv1;
    /**
     * Same object as this, set in onCreate before any use.
     */
    protected Context mCotext;

    private String doc_shenfen;
    private String docname;
    private String hos_grade;
    private String hos_name;

    private String doc_hosipital_ek;

    private String docjobt;
    private String docheadpic;
    private String doctor_id;


    private String wenyi_price;
    private String original_price;
    /**
     * Created in onCreate, so handler replies must not arrive before then; they can't, since the
     * first request is sent from onResume.
     */
    private JiuZhenRenAdapter jiuZhenRenAdapter;
    private boolean isIs_famous_doctor;
    /**
     * 就诊人数据
     */
    public String jzrurl = Urls.URL_QWZ + "/counselling/query/patient";
    private JiuZhenRenBean resultBean;
    /**
     * Server patients followed by one add tile; read by the adapter, the item click listener, the
     * buttons and the dialog.
     */
    private ArrayList<JiuZhenRenBean.ResultBean> list = new ArrayList<>();
    /**
     * Index into list of the chosen patient; starts at 0 so the first patient is preselected once
     * data arrives.
     */
    private int selectorPosition = 0;
    /**
     * Together with patient_id: 0 here and an id above 0 makes the buttons show the completion
     * dialog instead of moving on.
     */
    private int if_perfect;
    private int patient_id;
    protected int curPosition;
    /**
     * Taken from the Intent with default 0, sent as the request type and forwarded as "chanorer".
     * The value 1 additionally requires a patient before either button proceeds.
     */
    private int where_keshi;
    private String hospital;
    private String hospital_level;
    private boolean isyz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_jiu_zhen_info);
        mCotext = this;
        ButterKnife.bind(this);
        tv1.setVisibility(View.VISIBLE);


        // Missing string extras become null and are forwarded unchanged to the next screen.
        where_keshi = getIntent().getIntExtra("where_keshi", 0);
        doctor_id = getIntent().getStringExtra("doctor_id");
        docheadpic = getIntent().getStringExtra("dhead_pic");
        original_price = getIntent().getStringExtra("original_price");
        docname = getIntent().getStringExtra("doctor_name");
        docjobt = getIntent().getStringExtra("doffice");
        wenyi_price = getIntent().getStringExtra("wenyi_price");
        doc_hosipital_ek = getIntent().getStringExtra("doc_hosipital_ek");
        doc_shenfen = getIntent().getStringExtra("doc_shenfen");
        hos_name = getIntent().getStringExtra("hos_name");
        hos_grade = getIntent().getStringExtra("hos_grade");
        isIs_famous_doctor = getIntent().getBooleanExtra("isIs_famous_doctor", false);

        hospital = getIntent().getStringExtra("hospital");
        hospital_level = getIntent().getStringExtra("hospital_level");

        isyz = getIntent().getBooleanExtra("isyz", false);

        // Also saved to preferences, so the value outlives this Intent.
        SPUtils.putInt(mCotext, "where_keshi", where_keshi);

        WtxImageLoader.getInstance().displayImage(context, docheadpic, imgZixun, R.mipmap.doctor_defult_bg);
        tvDocname.setText(docname);
        tvDocShenfen.setText(doc_shenfen);
        jiuZhenRenAdapter = new JiuZhenRenAdapter(context);
        // The patients and the add tile are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(mCotext, 3);
        gvGrid.setLayoutManager(manager);
        gvGrid.setAdapter(jiuZhenRenAdapter);
        jiuZhenRenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                if (list != null && list.size() > 0) {
                    // The add tile opens AddBabyJZInfoActivity with whereform 113; the new patient
                    // appears when onResume fetches the list again.
                    if (list.get(position).isAdd()) {
                        MobclickAgent.onEvent(context, "liuyan_zixun_addperson");

                        Intent intent2 = new Intent(context, AddBabyJZInfoActivity.class);
                        intent2.putExtra("chanorer", where_keshi);
                        intent2.putExtra("whereform", 113);
                        startActivity(intent2);
                    } else {
                        // The add tile is handled above, so here position is below list.size() - 1
                        // and the check below passes for any patient tile.
                        selectorPosition = position;

                        if (position < list.size() - 1) {
                            // The loop stops before the last entry, the add tile, and clears every
                            // patient's flag so exactly one is shown selected.
                            for (int i = 0; i < list.size() - 1; i++) {
                                list.get(i).setIsslected(false);
                            }
                            list.get(position).setIsslected(true);
                            jiuZhenRenAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume keeps the grid current after patients are added or completed in
        // other screens.
        getJiuzhenren();

    }

    /**
     * 获取就诊人
     */
    private void getJiuzhenren() {
        // Without a network the user only sees a toast and the grid keeps what it had.
        boolean netWorkConnected = NetsUtils.isNetWorkConnected(context);
        if (netWorkConnected) {

            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // Sends the stored user id and where_keshi as text (for example "1"), and asks for the
            // reply to be posted to handler with what 100.
            params.put("userId", SPUtil.getUserId(context));
            params.put("type", where_keshi + "");
            NetsUtils.requestPost(context, params, jzrurl, handler, 100);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @OnClick({R.id.iv_back, R.id.iv_my_gohospital, R.id.iv_my_nogohospital})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_my_gohospital:

                MobclickAgent.onEvent(context, "liuyan_zixun_gohos");
                // With where_keshi 1 and the first slot selected, both values still being 0 means
                // no patient was loaded (the initial values or what the reply gave). The user is
                // told to add one.
                if (where_keshi == 1) {
                    if (selectorPosition == 0) {
                        if (if_perfect == 0 && patient_id == 0) {
                            ToastUtil.show(mCotext, "请选择添加就诊人");
                            return;
                        }
                    }
                }
                // The first patient has an id but if_perfect is 0, so the completion dialog is
                // shown instead of moving on.
                if (selectorPosition == 0 && if_perfect == 0 && patient_id > 0) {
                    showBackRemindDialog(2);
                } else {
                    // Guards against a tap before any reply has filled the list, which would make
                    // the get below fail.
                    if (list.isEmpty()) {
                        return;
                    }
                    Intent intent = new Intent(context, EditJiuZhenWanshanActivity.class);
                    intent.putExtra("doctor_id", doctor_id);
                    intent.putExtra("chanorer", where_keshi);
                    // Forwards the selected entry's id as text.
                    intent.putExtra("jzpatientId", list.get(selectorPosition).getId() + "");
                    intent.putExtra("wenyi_price", wenyi_price);
                    intent.putExtra("doc_hosipital_ek", doc_hosipital_ek);
                    intent.putExtra("hos_name", hos_name);
                    intent.putExtra("hos_grade", hos_grade);
                    intent.putExtra("isIs_famous_doctor", isIs_famous_doctor);
                    intent.putExtra("isVisit", "1");
                    intent.putExtra("hospital", hospital);
                    intent.putExtra("hospital_level", hospital_level);
                    intent.putExtra("docheadpic", docheadpic);
                    intent.putExtra("docname", docname);
                    intent.putExtra("docjobt", docjobt);
                    intent.putExtra("doc_shenfen", doc_shenfen);
                    intent.putExtra("original_price", original_price);

                    // isyz is only added when true.
                    if (isyz) {
                        intent.putExtra("isyz", isyz);
                    }

                    startActivity(intent);
                }
                break;
            case R.id.iv_my_nogohospital:
                MobclickAgent.onEvent(context, "liuyan_zixun_nogohos");
                if (where_keshi == 1) {
                    if (selectorPosition == 0) {
                        if (if_perfect == 0 && patient_id == 0) {
                            ToastUtil.show(mCotext, "请选择添加就诊人");
                            return;
                        }
                    }
                }
                if (selectorPosition == 0 && if_perfect == 0 && patient_id > 0) {
                    showBackRemindDialog(2);
                } else {

                    if (list.isEmpty()) {
                        return;
                    }
                    // Same extras as the going-to-hospital branch except isVisit.
                    Intent intent1 = new Intent(context, EditJiuZhenWanshanActivity.class);
                    intent1.putExtra("doctor_id", doctor_id);
                    intent1.putExtra("chanorer", where_keshi);
                    intent1.putExtra("jzpatientId", list.get(selectorPosition).getId() + "");
                    intent1.putExtra("wenyi_price", wenyi_price);
                    intent1.putExtra("doc_hosipital_ek", doc_hosipital_ek);
                    intent1.putExtra("hos_name", hos_name);
                    intent1.putExtra("hos_grade", hos_grade);
                    intent1.putExtra("isIs_famous_doctor", isIs_famous_doctor);
                    intent1.putExtra("isVisit", "0");
                    intent1.putExtra("hospital", hospital);
                    intent1.putExtra("hospital_level", hospital_level);

                    intent1.putExtra("docheadpic", docheadpic);
                    intent1.putExtra("docname", docname);
                    intent1.putExtra("docjobt", docjobt);
                    intent1.putExtra("doc_shenfen", doc_shenfen);
                    intent1.putExtra("original_price", original_price);

                    if (isyz) {
                        intent1.putExtra("isyz", isyz);
                    }

                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * 弹出dialog
     */
    private void showBackRemindDialog(final int i) {
        // Both callers in this file pass 2. The else branch holds the text for a prompt that
        // discards unsaved edits, and its confirm button closes the screen.
        LayoutInflater layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(EditJiuZhenInfoActivity.this, R.style.Dialog);
        View menuView = layoutinflater.inflate(R.layout.dialog_show_back_remind, null);
        ImageView ivBackPic = (ImageView) menuView.findViewById(R.id.iv_back_pic);
        TextView latterReturn = (TextView) menuView.findViewById(R.id.latter_return);
        TextView hasReturn = (TextView) menuView.findViewById(R.id.has_return);
        TextView serviceMsg = (TextView) menuView.findViewById(R.id.service_msg);

        if (i == 2) {
            ivBackPic.setVisibility(View.GONE);
            latterReturn.setText("前去完善");
            hasReturn.setText("取消");
            serviceMsg.setText("请完善当前就诊人的 “过敏史”和“病史”");
        } else {
            ivBackPic.setVisibility(View.GONE);
            latterReturn.setText("确定");
            hasReturn.setText("取消");
            serviceMsg.setText("亲爱的妈咪，返回后所填写信息不保存，确定放弃继续编辑？");
        }

        // 对话框
        dialog.addContentView(menuView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // With i 2, confirm opens AddBabyJZInfoActivity with whereform 112. It is prefilled from
        // the selected entry and carries patient_id, so the user can complete that patient before
        // returning here.
        latterReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (i == 2) {
                    Intent intent = new Intent(context, AddBabyJZInfoActivity.class);
                    intent.putExtra("whereform", 112);
                    intent.putExtra("chanorer", where_keshi);

                    intent.putExtra("jiuzheader", list.get(selectorPosition).getHead_img());
                    intent.putExtra("nickname", list.get(selectorPosition).getNick_name());
                    intent.putExtra("duedata", list.get(selectorPosition).getDue_date());
                    intent.putExtra("birthday", list.get(selectorPosition).getBirth_day());
                    intent.putExtra("babysex", list.get(selectorPosition).getSex());
                    intent.putExtra("patientId", patient_id + "");

                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
        // Cancel only closes the dialog, and the screen stays on the current selection.
        hasReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(menuView);
        // 点击窗口外面的区域是否响应退出并退出
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity is torn down; replies still in flight
        // only touch list and the adapter, not these fields.
        ButterKnife.unbind(this);
    }
}
