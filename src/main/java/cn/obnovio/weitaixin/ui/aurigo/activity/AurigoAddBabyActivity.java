/*
 * Form screen for adding or editing a baby record: name, sex, birth time, gestational age, birth
 * weight, the mother's blood type, a remark and a list of risk indicators. initData reads the
 * "edit" extra, builds the picker option lists, then either fills the form from the "selbaby" JSON
 * extra or fetches the risk list from the server. Saving validates the fields, posts an add or an
 * update, and on success posts the chosen risk entries as a second request; the activity sets its
 * result and finishes only after that second request succeeds. Every network reply comes back
 * through the handler built in initHandler, where the request code passed with each call selects
 * the branch. Deleting goes through a confirmation dialog, and a successful delete posts "delbaby"
 * on EventBus.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.Model;
import cn.obnovio.weitaixin.net.model.ModelT;
import cn.obnovio.weitaixin.ui.aurigo.model.AurigoBabyList;
import cn.obnovio.weitaixin.ui.aurigo.model.DayBean;
import cn.obnovio.weitaixin.ui.aurigo.model.MotherBloodType;
import cn.obnovio.weitaixin.ui.aurigo.model.WeekBean;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.NetUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.TextUtil;
import cn.obnovio.weitaixin.utils.TimeUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Handles clicks itself: the back bar, the delete button, the birth-time and gestational-age
 * pickers, the blood-type picker and the save button all use this class as their listener.
 */
public class AurigoAddBabyActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imageBack, imageThreeHeng, imageScan, imageHeader, ivDelectAction, ivShareAction;
    private RelativeLayout back;
    private TextView titleText;
    private TextView function, tvDelectAction;
    private FrameLayout flDelAction;
    private TextView tvName, tvBabySex, tvBirth, tvBirthTime, tvSave, tvGa, tvGaTime, tvWeight, tvBlood, tvBloodValue;
    private EditText edName, edWeigth;
    private RadioButton rbMan, rbWoman;
    private RadioGroup rgBabySexSelelct;
    /**
     * Form values kept as strings because they are sent straight into the request maps. babySex is
     * "1" or "0", and birthTime is epoch seconds. They stay null until the user picks a value or
     * edit mode fills them, and save refuses to continue while any of them is empty.
     */
    private String babySex, birthTime, brithWeeks, motherBloodType;
    /**
     * First column of the gestational-age picker: one entry per week, filled in initData.
     */
    private List<WeekBean> cardItem = new ArrayList<>();
    private List<MotherBloodType> MotherBloodTypeItem = new ArrayList<>();
    /**
     * Second column of the gestational-age picker, with one day list per week. options1 and
     * option2 from the picker index into this list and into cardItem.
     */
    List<List<DayBean>> options2Items = new ArrayList<>();
    List<DayBean> dayBeans = new ArrayList<>();
    MyCustorDialog addBabyDialog;
    /**
     * True when the screen was opened to modify an existing baby. It switches save to the update
     * request, locks the birth date and gestational age, and changes what is returned on exit.
     */
    private boolean edit;
    /**
     * The baby being edited, parsed from the "selbaby" extra. Only edit mode assigns it; its id is
     * used for update, delete and the risk upload.
     */
    private AurigoBabyList.DataBean selbaby;
    /**
     * Raw JSON of the "data" field from a successful update reply. After the risk upload succeeds
     * it is parsed back into a record and returned to the caller.
     */
    private String edit_baby;
    private EditText edRemark;
    private RecyclerView rlvRisk;
    private AurigoBabyRiskAdapter riskAdapter;
    /**
     * Risk items shown by the adapter. The adapter callbacks change their status in place, and the
     * save flow reads this same list to build the upload string.
     */
    private List<AurigoRiskBean.DataBean> riskList = new ArrayList<>();
    /**
     * Passed to the adapter constructor in initView, so it must be set before initView runs.
     */
    private int addType = 1;//1新增，2修改

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_aurigo_baby);
    }

    /**
     * Runs the setup in a fixed order: option lists first, then the edit flag, then the views
     * (whose adapter needs addType), then either the prefill or the risk fetch, and finally the
     * sex listener.
     */
    @Override
    public void initData() {
        // The four blood types offered by the blood-type picker. The selected index options1 maps
        // directly into this list.
        MotherBloodTypeItem.add(new MotherBloodType("A"));
        MotherBloodTypeItem.add(new MotherBloodType("B"));
        MotherBloodTypeItem.add(new MotherBloodType("AB"));
        MotherBloodTypeItem.add(new MotherBloodType("O"));

        DayBean dayBean;
        // Seven day entries with values 0 to 6, shared by every week.
        for (int i = 0; i < 7; i++) {
            dayBean = new DayBean();
            dayBean.setDay(i);
            dayBeans.add(dayBean);
        }
        WeekBean weekBean;
        // Twenty-one weeks counting down from 45: i=0 gives 45 and i=20 gives 25. Each week, and
        // each slot of options2Items, holds the same dayBeans list, so every week offers days 0 to
        // 6.
        for (int i = 0; i < 21; i++) {
            weekBean = new WeekBean();
            weekBean.setWeek(45 - i);
            weekBean.setDayBeans(dayBeans);
            options2Items.add(dayBeans);
            cardItem.add(weekBean);
        }
        // Decided before initView because the adapter built there takes addType.
        edit = getIntent().getBooleanExtra("edit", false);
        if (edit) {
            addType = 2;
        }
        initView();
        // Edit mode shows the delete button and copies the stored record into both the widgets and
        // the backing strings. Save checks the strings, not the widgets, so both must be filled.
        if (edit) {
            function.setVisibility(View.VISIBLE);
            selbaby = new Gson().fromJson(getIntent().getStringExtra("selbaby"), AurigoBabyList.DataBean.class);
            Log.e("tag", "initData: " + TextUtils.isEmpty(selbaby.getMotherBloodType()));
            // Filled here because the gestational-age picker is locked in edit mode; without it
            // save would always stop at the gestational-age check.
            brithWeeks = "" + selbaby.getBrithWeeks();
            tvGaTime.setText(selbaby.getBrithWeeks());
            edName.setText(selbaby.getBabyName());
            edWeigth.setText("" + selbaby.getBirthWeight());
            // A missing blood type leaves motherBloodType null, so save will ask the user to pick
            // one.
            if (!TextUtils.isEmpty(selbaby.getMotherBloodType()) && selbaby.getMotherBloodType() != null) {
                tvBloodValue.setText(selbaby.getMotherBloodType() + "型");
                motherBloodType = selbaby.getMotherBloodType();
            }
            edRemark.setText(selbaby.getRemark());

            // The stored birthday is in seconds. It is kept as is for the request and multiplied
            // by 1000 for display, for example 1500000000 becomes 1500000000000 ms.
            birthTime = "" + selbaby.getBrithday();
            tvBirthTime.setText(TimeUtil.getChatTime2(selbaby.getBrithday() * 1000L));
            // Sex 1 selects the man button and sets babySex "1"; any other value selects woman
            // with "0". The colours are applied by hand because the change listener is registered
            // only after this block runs.
            if (selbaby.getSex() == 1) {
                rbMan.setChecked(true);
                rbWoman.setChecked(false);
                rbMan.setBackgroundDrawable(getResources().getDrawable(R.drawable.aurigo_bg_select));
                rbWoman.setBackgroundDrawable(getResources().getDrawable(R.drawable.aurigo_bg_unselect));
                rbMan.setTextColor(getResources().getColor(R.color.white));
                rbWoman.setTextColor(getResources().getColor(R.color.leftandright));
                babySex = "1";
            } else {
                rbWoman.setChecked(true);
                rbMan.setChecked(false);
                rbMan.setBackgroundDrawable(getResources().getDrawable(R.drawable.aurigo_bg_unselect));
                rbWoman.setBackgroundDrawable(getResources().getDrawable(R.drawable.aurigo_bg_select));
                rbMan.setTextColor(getResources().getColor(R.color.leftandright));
                rbWoman.setTextColor(getResources().getColor(R.color.white));
                babySex = "0";
            }
            // Edit mode takes its risk items and their statuses from the record and does not fetch
            // the risk list.
            riskList.addAll(selbaby.getBabyRiskList());
            riskAdapter.setData(riskList);
        } else {
            getRisk();
        }

        titleText.setText("就诊人信息");
        // Keeps the two buttons' background and text colours and babySex in step with the checked
        // button: the woman button gives "0" and anything else gives "1".
        rgBabySexSelelct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Hides the soft keyboard when the sex changes.
                WTXUtils.hideBoard(AurigoAddBabyActivity.this, group);
                if (checkedId == R.id.rb_woman) {
                    rbMan.setBackgroundDrawable(getResources().getDrawable(R.drawable.aurigo_bg_unselect));
                    rbWoman.setBackgroundDrawable(getResources().getDrawable(R.drawable.aurigo_bg_select));
                    rbMan.setTextColor(getResources().getColor(R.color.leftandright));
                    rbWoman.setTextColor(getResources().getColor(R.color.white));
                    babySex = "0";
                } else {
                    rbMan.setBackgroundDrawable(getResources().getDrawable(R.drawable.aurigo_bg_select));
                    rbWoman.setBackgroundDrawable(getResources().getDrawable(R.drawable.aurigo_bg_unselect));
                    rbMan.setTextColor(getResources().getColor(R.color.white));
                    rbWoman.setTextColor(getResources().getColor(R.color.leftandright));
                    babySex = "1";
                }
            }
        });
    }

    /**
     * Binds the views and attaches this activity as click listener for the back bar, delete, birth
     * time, gestational age, blood type and save. It also builds the risk list, whose adapter
     * callbacks flip each item's status.
     */
    private void initView() {
        imageBack = findViewById(R.id.image_back);
        imageThreeHeng = findViewById(R.id.image_three_heng);
        imageScan = findViewById(R.id.image_scan);
        imageHeader = findViewById(R.id.image_header);
        back = findViewById(R.id.back);
        titleText = findViewById(R.id.title_text);
        function = findViewById(R.id.function);
        ivDelectAction = findViewById(R.id.ivDelectAction);
        tvDelectAction = findViewById(R.id.tvDelectAction);
        ivShareAction = findViewById(R.id.iv_share_Action);
        flDelAction = findViewById(R.id.flDelAction);
        tvName = findViewById(R.id.tv_name);
        edName = findViewById(R.id.ed_name);
        tvBabySex = findViewById(R.id.tv_baby_sex);
        rbMan = findViewById(R.id.rb_man);
        rbWoman = findViewById(R.id.rb_woman);
        rgBabySexSelelct = findViewById(R.id.rg_baby_sex_selelct);
        tvBirth = findViewById(R.id.tv_birth);
        tvBirthTime = findViewById(R.id.tv_birth_time);
        tvSave = findViewById(R.id.tv_save);
        tvBirthTime.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        back.setOnClickListener(this);
        function.setOnClickListener(this);
        // The function view in the title bar acts as the delete button.
        function.setText("删除");
        tvGaTime = findViewById(R.id.tv_ga_time);
        tvGaTime.setOnClickListener(this);
        tvGa = findViewById(R.id.tv_ga);
        tvWeight = findViewById(R.id.tv_weight);
        edWeigth = findViewById(R.id.ed_weigth);
        tvBlood = findViewById(R.id.tv_blood);
        tvBloodValue = findViewById(R.id.tv_blood_value);
        rlvRisk = findViewById(R.id.rlv_risk);
        tvBloodValue.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvRisk.setLayoutManager(manager);
        // Each risk item has three states: 0 unset, 1 and 2. chooseY toggles between 1 and 0, and
        // chooseF toggles between 2 and 0, so tapping the active choice again clears it. For
        // example, status 1 followed by chooseF gives 2, and a second chooseF gives 0.
        riskAdapter = new AurigoBabyRiskAdapter(this, addType, new AurigoBabyRiskAdapter.clickListener() {
            @Override
            public void chooseY(int position) {
                if (riskList.get(position).getStatus() == 1) {
                    riskList.get(position).setStatus(0);
                } else {
                    riskList.get(position).setStatus(1);
                }
                // Redraws the whole list so the newly chosen state and the cleared one both
                // update.
                riskAdapter.notifyDataSetChanged();
            }

            @Override
            public void chooseF(int position) {
                if (riskList.get(position).getStatus() == 2) {
                    riskList.get(position).setStatus(0);
                } else {
                    riskList.get(position).setStatus(2);
                }
                riskAdapter.notifyDataSetChanged();
            }
        });
        rlvRisk.setAdapter(riskAdapter);
        edRemark = findViewById(R.id.ed_remark);
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before any click is handled, so a picker does not open under it.
        WTXUtils.hideBoard(AurigoAddBabyActivity.this, v);
        switch (v.getId()) {
            case R.id.back:
                // In add mode, leaving reports RESULT_OK even without a save. In edit mode the
                // result is left alone, so a plain exit returns no updated record.
                if (!edit) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.function:
                delBabyDialog();
                break;
            case R.id.tv_birth_time:
                // Birth date is fixed once a record exists; the prefilled value is sent back
                // unchanged on update.
                if (edit) {
                    toask("不支持修改宝宝出生日期哦");
                    return;
                }
                WheelPickerUtil.showYearMonthDayHourPicker(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Stored as epoch seconds, the same unit the edit prefill reads from the
                        // record.
                        birthTime = date.getTime() / 1000 + "";
                        tvBirthTime.setText(DateUtils.shiftDates(date));
                    }
                });
                break;
            case R.id.tv_blood_value:
                OptionsPickerView.OnOptionsSelectListener optionsPickerView = new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The label shown comes from getPickerViewText, while the value kept for
                        // the request comes from getMotherBloodType.
                        tvBloodValue.setText(MotherBloodTypeItem.get(options1).getPickerViewText());
                        motherBloodType = MotherBloodTypeItem.get(options1).getMotherBloodType();
                    }
                };
                OptionsPickerView optionsPicker = new OptionsPickerView.Builder(AurigoAddBabyActivity.this, optionsPickerView)
                        .setContentTextSize(19)
                        .setTitleText("宝妈血型")
                        .setTitleColor(Color.parseColor("#444444"))
                        .setSubCalSize(17)
                        .setSubmitColor(AurigoAddBabyActivity.this.getApplicationContext().getResources().getColor(R.color.green0))
                        .setCancelColor(AurigoAddBabyActivity.this.getApplicationContext().getResources().getColor(R.color.leftandright))
                        .setLineSpacingMultiplier(2.0f)
                        .setDividerColor(0xFFFFFF)
                        .isDialog(false)
                        .setTextColorCenter(Color.BLACK)
                        .build();
                // Single-column picker over the four blood types.
                optionsPicker.setPicker(MotherBloodTypeItem);
                optionsPicker.show();
                break;
            case R.id.tv_ga_time:
                // Gestational age is also locked in edit mode, like the birth date.
                if (edit) {
                    toask("不支持修改宝宝胎龄哦");
                    return;
                }
                OptionsPickerView.OnOptionsSelectListener listener = new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The shown text and the value sent are the week label followed by the day
                        // label, taken from the two selected indexes.
                        tvGaTime.setText(cardItem.get(options1).getPickerViewText() + options2Items.get(options1).get(option2).getPickerViewText());
                        brithWeeks = cardItem.get(options1).getPickerViewText() + options2Items.get(options1).get(option2).getPickerViewText();
                    }
                };

                OptionsPickerView cardItemView = new OptionsPickerView.Builder(this, listener)
                        .setContentTextSize(19)
                        .setTitleText("胎龄")
                        .setTitleColor(Color.parseColor("#444444"))
                        .setSubCalSize(17)
                        .setSubmitColor(getApplicationContext().getResources().getColor(R.color.green0))
                        .setCancelColor(getApplicationContext().getResources().getColor(R.color.leftandright))
                        .setLineSpacingMultiplier(2.0f)
                        .setDividerColor(0xFFFFFF)
                        .isDialog(false)
                        .setTextColorCenter(Color.BLACK)
                        .build();
                // Two linked columns: weeks, and the day list for the selected week.
                cardItemView.setPicker(cardItem, options2Items);
                cardItemView.show();
                break;
            case R.id.tv_save:
                // Ignores rapid repeat taps so the add or update request is not sent twice.
                if (WTXUtils.isDoubleClick()) {
                    return;
                }
                // Checks run in the form's order and each one gets its own prompt; the first field
                // reported empty ends the save.
                if (TextUtil.isEmpty(this, edName, "请输入宝宝姓名"))
                    return;
                if (TextUtil.isEmpty(this, babySex, "请选择宝宝性别"))
                    return;
                if (TextUtil.isEmpty(this, birthTime, "请选择宝宝出生日期"))
                    return;
                if (TextUtil.isEmpty(this, brithWeeks, "请选择宝宝胎龄"))
                    return;
                if (TextUtil.isEmpty(this, edWeigth, "请输入宝宝出生体重"))
                    return;
                if (TextUtil.isEmpty(this, motherBloodType, "请选择宝妈血型"))
                    return;
                // The update keeps the record id; the add sends the user id instead. Both replies
                // continue into the risk upload in the handler.
                if (edit) {
                    editBaby(babySex, edName.getText().toString(), birthTime, brithWeeks, motherBloodType, edWeigth.getText().toString(), edRemark.getText().toString());
                } else {
                    addBaby(babySex, edName.getText().toString(), birthTime, brithWeeks, motherBloodType, edWeigth.getText().toString(), edRemark.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the edited fields with the record id under request code 1004. The progress dialog
     * shown here is closed in the handler; with no network only a toast is shown and nothing is
     * sent.
     */
    private void editBaby(String sex, String babyName, String brithday, String brithWeeks, String motherBloodType, String weight, String remark) {
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "", false, null);
            LinkedHashMap<String, String> headerMap = new LinkedHashMap<>();
            headerMap.put("id", "" + selbaby.getId());
            headerMap.put("sex", sex);
            headerMap.put("babyName", babyName);
            headerMap.put("brithday", brithday);
            headerMap.put("brithWeeks", brithWeeks);
            headerMap.put("motherBloodType", motherBloodType);
            headerMap.put("birthWeight", weight);
            headerMap.put("remark", remark);
            NetsUtils.requestPost(context, headerMap, Urls.UPDATE_AURIGO_BABY, handler, 1004);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Posts a new record for the user id stored in SPUtil under request code 1003. The new id
     * comes back in the reply and is used for the risk upload.
     */
    private void addBaby(String sex, String babyName, String brithday, String brithWeeks, String motherBloodType, String weight, String remark) {
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "", false, null);
            LinkedHashMap<String, String> headerMap = new LinkedHashMap<>();
            headerMap.put("userId", SPUtil.getUserId(this));
            headerMap.put("sex", sex);
            headerMap.put("babyName", babyName);
            headerMap.put("brithday", brithday);
            headerMap.put("brithWeeks", brithWeeks);
            headerMap.put("motherBloodType", motherBloodType);
            headerMap.put("birthWeight", weight);
            headerMap.put("remark", remark);
            NetsUtils.requestPost(context, headerMap, Urls.ADD_AURIGO_BABY, handler, 1003);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Builds the delete confirmation dialog. The close icon only dismisses it, while the confirm
     * button sends the delete for selbaby, which edit mode sets before the button is made visible.
     */
    private void delBabyDialog() {
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getSystemService(infService);
        addBabyDialog = new MyCustorDialog(this, R.style.Dialog);
        View thisView = li.inflate(R.layout.dialog_aurigo_info, null);
        ImageView ivCancel = thisView.findViewById(R.id.iv_close);
        TextView tvBtnNext = thisView.findViewById(R.id.tv_next);
        tvBtnNext.setText("确认删除");
        TextView tvDgTitle = thisView.findViewById(R.id.tv_title);
        tvDgTitle.setText("确定删除当前宝宝?删除后当前宝宝的黄疸记录也将全部消失哦");
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBabyDialog.dismiss();
            }
        });
        addBabyDialog.addContentView(thisView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删宝宝
                delBaby(selbaby.getId() + "");
                addBabyDialog.dismiss();
            }
        });
        // setCanceledOnTouchOutside(true) also turns cancelability back on for a platform Dialog,
        // so the back key and taps outside both close it.
        addBabyDialog.setCancelable(false);
        addBabyDialog.setContentView(thisView);
        addBabyDialog.setCanceledOnTouchOutside(true);
        addBabyDialog.show();
    }

    /**
     * Sends the delete under request code 1005; the handler finishes the screen on success.
     */
    private void delBaby(String babyId) {
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "", false, null);
            LinkedHashMap<String, String> headerMap = new LinkedHashMap<>();
            headerMap.put("babyId", babyId);
            NetsUtils.requestPost(context, headerMap, Urls.AURIGO_DATA_DEL_BABY, handler, 1005);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * The hardware back key does the same as the back bar: RESULT_OK in add mode only, then
     * finish. Returning true stops the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!edit) {
                setResult(RESULT_OK);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * GET with no parameters under request code 1006. Only add mode calls it, and no progress
     * dialog is shown for it.
     */
    private void getRisk() {
        if (NetUtils.isNetworkConnected(this)) {
            LinkedHashMap<String, String> headerMap = new LinkedHashMap<String, String>();
            NetsUtils.requestGet(this, headerMap, Urls.AURIGO_RISK_INFO, handler, 1006);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Builds the handler that every request in this activity is given. msg.what is the request
     * code passed with the call, and msg.obj is the raw reply, turned into a string and run
     * through ParserNetsData.parser before it is read.
     */
    @Override
    public void initHandler() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // On success, collects "id-status" for each item with status 1 or 2. For
                    // example, ids 3, 7 and 9 with statuses 1, 2 and 0 give "[3-1, 7-2]". The
                    // progress dialog is closed before upRisk opens its own, and the break inside
                    // the try skips the trailing dismiss.
                    case 1003://新增宝宝信息
                        try {
                            String result = ParserNetsData.parser(BaseActivity.context, msg.obj + "");
                            ModelT modelT = ParserNetsData.fromJson(result, ModelT.class);
                            if (modelT.getStatus() == 1) {
                                List<String> riskId = new ArrayList<>();
                                for (int i = 0; i < riskList.size(); i++) {
                                    if (riskList.get(i).getStatus() == 1 || riskList.get(i).getStatus() == 2) {
                                        riskId.add(riskList.get(i).getId() + "-" + riskList.get(i).getStatus());
                                    }
                                }
                                if (CustomProgress.isDialogShow()) {
                                    CustomProgress.dismissDia();
                                }
                                upRisk(modelT.getData().getId() + "", riskId.toString());
                                break;
                            } else {
                                toask(modelT.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                    // Keeps the reply's data JSON in edit_baby for the result returned after the
                    // risk upload, then uploads the risks against the existing record id.
                    case 1004://修改宝宝信息
                        try {
                            String result = ParserNetsData.parser(BaseActivity.context, msg.obj + "");
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getInt("status") == 1) {
                                edit_baby = jsonObject.getString("data");
                                List<String> riskId = new ArrayList<>();
                                for (int i = 0; i < riskList.size(); i++) {
                                    if (riskList.get(i).getStatus() == 1 || riskList.get(i).getStatus() == 2) {
                                        riskId.add(riskList.get(i).getId() + "-" + riskList.get(i).getStatus());
                                    }
                                }
                                upRisk(selbaby.getId() + "", riskId.toString());
                            } else {
                                toask(jsonObject.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                    // The server message in data is shown, then the "delbaby" string is posted on
                    // the default EventBus so subscribers can react before this screen closes.
                    case 1005://删除宝宝信息
                        try {
                            String result = ParserNetsData.parser(BaseActivity.context, msg.obj + "");
                            Model model = ParserNetsData.fromJson(result, Model.class);
                            if (model.getStatus() == 1) {
                                toask(model.getData());
                                EventBus.getDefault().post("delbaby");
                                finish();
                            } else {
                                toask(model.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                    // Appends the fetched indicators, all starting from whatever status the server
                    // sent. A null data field leaves the list empty.
                    case 1006://获取宝宝风险指标
                        try {
                            String result = ParserNetsData.parser(BaseActivity.context, msg.obj + "");
                            AurigoRiskBean model = ParserNetsData.fromJson(result, AurigoRiskBean.class);
                            if (model.getStatus() == 1) {
                                if (model.getData() != null) {
                                    riskList.addAll(model.getData());
                                    riskAdapter.setData(riskList);
                                }
                            } else {
                                toask(model.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                    // Last step of a save. In edit mode the updated record is rebuilt from
                    // edit_baby, given the current risk list, and returned as JSON under the
                    // "edit" extra of the launching intent. In add mode a plain RESULT_OK is
                    // returned.
                    case 1007://上传风险指标
                        try {
                            String result = ParserNetsData.parser(BaseActivity.context, msg.obj + "");
                            Model model = ParserNetsData.fromJson(result, Model.class);
                            if (model.getStatus() == 1) {
                                if (edit) {
                                    Log.e("aurigo", "handleMessage: " + edit_baby);
                                    AurigoBabyList.DataBean dataBean = new Gson().fromJson(edit_baby, AurigoBabyList.DataBean.class);
                                    dataBean.setBabyRiskList(riskList);
                                    Intent intent = getIntent();
                                    intent.putExtra("edit", new Gson().toJson(dataBean));
                                    setResult(RESULT_OK, intent);
                                } else {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                                finish();
                            } else {
                                toask(model.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                }
            }
        };

    }

    /**
     * Turns the list string into a comma list by removing brackets and spaces: "[3-1, 7-2]"
     * becomes "3-1,7-2", and an empty list "[]" becomes an empty string. It then posts that list
     * with the baby id under request code 1007.
     */
    private void upRisk(String babyId, String riskId) {
        Log.e("aurigo", "upRisk: " + riskId);
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "", false, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("babyId", babyId);
            map.put("babyRiskList", riskId.replace("[", "").replace("]", "").replace(" ", ""));
            NetsUtils.requestPost(context, map, Urls.AURIGO_UPDATE_RISK_INFO, handler, 1007);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }
}
