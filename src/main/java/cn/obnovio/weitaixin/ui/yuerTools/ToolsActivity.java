/*
 * Shows a four-column grid of tool entries fetched from the server, grouped into titled sections,
 * and opens a screen for the tool that is tapped. onCreate reads the intent extras, builds the
 * Handler and requests the tool list. Every network reply returns to that Handler under its what
 * code, and the tool-list reply goes to dealDatas, which rebuilds the adapter. The edit label
 * switches the adapter into and out of edit mode, and leaving edit mode posts the user's chosen
 * tool ids. onResume queries a service status and stores it in preferences, where the handler for
 * tool id 22 later reads it to pick a destination.
 */
package cn.obnovio.weitaixin.ui.yuerTools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.GetFromWXActivity;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.CommonBean;
import cn.obnovio.weitaixin.event.MessageEvent;
import cn.obnovio.weitaixin.model.CheckAurigoServiceBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.antenatalcare.AntenatalCareTimeListActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoGoodDetailActivity;
import cn.obnovio.weitaixin.ui.aurigo.activity.AurigoMonitorActivity;
import cn.obnovio.weitaixin.ui.countfetal.CountFetalActivity;
import cn.obnovio.weitaixin.ui.login.activity.BabyInfoRegisterActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.ActionWebActivity;
import cn.obnovio.weitaixin.ui.main.NoTitleWebActivity;
import cn.obnovio.weitaixin.ui.main.QuesActivity;
import cn.obnovio.weitaixin.ui.mine.activity.OrderManageActivity;
import cn.obnovio.weitaixin.ui.mine.activity.SetYCQActivity;
import cn.obnovio.weitaixin.ui.mine.activity.ZsHospitalActivity;
import cn.obnovio.weitaixin.ui.store.activity.GoodsListActivity;
import cn.obnovio.weitaixin.ui.store.activity.RentServiceDeatilActivity;
import cn.obnovio.weitaixin.ui.yuerTools.CookBook.CookBookActivity;
import cn.obnovio.weitaixin.ui.yuerTools.Pregnanteaching.PreganTeachActivity;
import cn.obnovio.weitaixin.ui.yuerTools.eat.EatActivity;
import cn.obnovio.weitaixin.ui.yuerTools.eat.adapter.ToolsAdapter;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.GrowUpActivity;
import cn.obnovio.weitaixin.ui.yuerTools.vaccine.VaccineActivity;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.helper.ItemDragHelperCallback;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ToolsActivity extends BaseActivity {

    /**
     * Runs on every return to the foreground, not only on first creation, so the service status is
     * queried again each time. The reply arrives later, in the 199011 branch of the Handler.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getServiceType();
    }

    /**
     * Set to this activity in onCreate and used for most requests, toasts and intents.
     * getServiceType and the 199011 branch use the inherited context field instead.
     */
    private Context mContext;

    @Bind(R.id.list_view)
    EasyRecyclerView listView;

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.edit_tools)
    TextView editTools;
    /**
     * Replaced by a new instance in dealDatas each time a tool-list reply carries data.
     * onViewClicked reads it to switch edit mode.
     */
    private ToolsAdapter adapter;
    /**
     * Keeps the drag helper that is currently attached to the list, so the next dealDatas call can
     * detach it before attaching a new one.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Tool-list endpoint used by getToolsData; its reply comes back as what 10111.
     */
    String url = Urls.URL_NEW+ "/v2/user/model";
    /**
     * Both are read from the launching intent in initDatas and default to 0. hospitalId is passed
     * on to the hospital screen (tool id 6) and pos to the vaccine screen (tool id 7).
     */
    private int hospitalId, pos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        // Must follow setContentView so the generated binder can find list_view, re_back and
        // edit_tools in the inflated layout.
        ButterKnife.bind(this);
        mContext = this;
        // The Handler has to exist before getToolsData runs, because the request is given the
        // handler field as the receiver of its reply.
        initHandlers();
        initDatas();
        getToolsData();
    }

    /**
     * Builds the one Handler that receives every network reply in this activity and dispatches on
     * msg.what: 102 for the saved tool order, 103 for a read mark, 10111 for the tool list and
     * 199011 for the service status. Each branch turns msg.obj into a string and passes it through
     * ParserNetsData before using it.
     */
    @SuppressLint("HandlerLeak")
    public void initHandlers() {
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 102: {
                        // String concatenation turns a null obj into the text "null" instead of
                        // throwing.
                        String json = msg.obj + "";
                        String jsons = ParserNetsData.parser(mContext, json);
                        if(!TextUtils.isEmpty(jsons)){
                            int status = ParserNetsData.fromJson(jsons, CommonBean.class).getStatus();
                            // Only a status of 1 broadcasts MessageEvent 1020 on the default
                            // EventBus. Any other status posts nothing.
                            if (1 == status) {
                                EventBus.getDefault().post(new MessageEvent(1020));
                            }
                        }
                        break;
                    }
                    // A read mark was stored for a new tool, so the whole list is fetched again
                    // and the grid is rebuilt from the new reply.
                    case 103:
                        getToolsData();
                        break;
                    case 10111:
                        String json = msg.obj + "";
                        String jsons = ParserNetsData.parser(mContext, json);
                        if (!TextUtils.isEmpty(jsons)) {
                            ToolsBean toolsBean = ParserNetsData.fromJson(jsons, ToolsBean.class);
                            // A missing or empty data list leaves the current grid and adapter as
                            // they were.
                            if( null != toolsBean.getData() && toolsBean.getData().size()>0 ) {
                                dealDatas(toolsBean);
                            }
                        }
                        break;
                    case 199011:
                        String cehckServiceJsons = "" + msg.obj;
                        // Only a reply that passes checkoutData is parsed. Exceptions raised while
                        // parsing or reading the bean are caught and printed, so a malformed reply
                        // does not reach the main loop.
                        if(ParserNetsData.checkoutData(context,cehckServiceJsons)){
                            try {
                                String responseStr = ParserNetsData.parser(context, cehckServiceJsons);
                                if (!TextUtils.isEmpty(responseStr)) {
                                    Log.e("TAG", "handleMessage: "+responseStr );
                                    CheckAurigoServiceBean bean = ParserNetsData.fromJson(responseStr, CheckAurigoServiceBean.class);
                                    // Maps the reply to the aurigo_service code that tool id 22
                                    // reads. Result "true" with state "1" or "2" stores "2" (order
                                    // list). Result "true" with state "3" or "4" stores "1"
                                    // (monitor page). Any result other than "true" stores "3"
                                    // (product detail). A "true" result with any other state
                                    // leaves the earlier code in place.
                                    if(bean.getData().getResult().equals("true")){
                                        // The serial number and service id are written only when
                                        // non-empty, so an empty field keeps the value saved from
                                        // an earlier reply.
                                        if(!TextUtils.isEmpty(bean.getData().getSerialnum())){
                                            SPUtils.putString(context, "aurigo_sn", bean.getData().getSerialnum());
                                        }
                                        if(!TextUtils.isEmpty(bean.getData().getServiceId())){
                                            SPUtils.putString(context, "aurigo_service_id", bean.getData().getServiceId());
                                        }
                                        if(bean.getData().getState().equals("1")||bean.getData().getState().equals("2")){
                                            SPUtils.putString(context,"aurigo_service", "2");

                                        }else if(bean.getData().getState().equals("3")||bean.getData().getState().equals("4")){
                                            SPUtils.putString(context,"aurigo_service", "1");
                                        }

                                    }else{
                                        SPUtils.putString(context,"aurigo_service", "3");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * Reads the hospitalId and position extras from the launching intent; each defaults to 0 when
     * absent.
     */
    public void initDatas() {
        hospitalId = getIntent().getIntExtra("hospitalId", 0);
        pos = getIntent().getIntExtra("position", 0);
    }

    /**
     * Left empty, as are setMyContentView and initData below; this activity does its setup in
     * initHandlers, initDatas and onCreate instead.
     */
    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    /**
     * Requests the tool list with a GET carrying userId and the app version; the reply goes to the
     * Handler as what 10111. Without a network it only shows a toast, so the grid stays empty or
     * unchanged.
     */
    private void getToolsData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(mContext));
            map.put("version", CommonUtil.getAppVersion(mContext));
            // city is added only when a city code is stored, so without one the request carries
            // just two parameters.
            if( !TextUtils.isEmpty(SPUtil.getCityCode(mContext)) ) {
                map.put("city", SPUtil.getCityCode(mContext));
            }
            NetsUtils.requestGet(mContext, map, url, handler, 10111);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Endpoint that stores the user's chosen tools; ChangeMyData posts to it and the reply comes
     * back as what 102.
     */
    private String changeMUrl = Urls.URL_NEW+ "/v2/user/user_model";

    /**
     * Joins the ids of the given tools into one comma-separated string in list order and skips the
     * type-5 placeholder. For tools with ids 3, 7 and 12 the string is "3,7,12". The string is
     * posted together with the user id, and an empty list posts an empty modelIds value.
     */
    private void ChangeMyData(List<ToolsBean.DataBean> Data) {
        String modelIds = "";
        for (int i = 0; i < Data.size(); i++) {
            if(Data.get(i).getType() != 5){
                if( i == 0 ){
                    modelIds = modelIds+Data.get(i).getId();
                }else{
                    modelIds = modelIds+","+Data.get(i).getId();
                }
            }
        }
        // The id string is built before the network check, but it is only sent when a connection
        // exists; otherwise the user's new order is not saved and a toast is shown.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(mContext));
            map.put("modelIds", modelIds);
            NetsUtils.requestPost(mContext, map, changeMUrl, handler, 102);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Handles the two views bound by the generated binder: the back view closes the activity, and
     * the edit label switches the adapter's edit mode. A signed-out user who taps the edit label
     * is sent to the login screen, and the mode does not change.
     */
    @OnClick({R.id.re_back, R.id.edit_tools})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.edit_tools:
                if( SPUtil.isLogin(mContext) ){
                    // The label text itself is the mode flag. While it reads "完成" the adapter is
                    // in edit mode, so a tap ends edit mode, resets the label to "管理" and saves.
                    // Any other text starts edit mode.
                    if( editTools.getText().toString().equals("完成") ){
                        editTools.setText("管理");
                        adapter.stopEditMode();
                        // Collects, in current adapter order, the entries still marked as the
                        // user's own (isMy 0) that have a non-empty model name. Entries without a
                        // model name are left out of the saved list.
                        List<ToolsBean.DataBean> update = new ArrayList<>();
                        for (int i = 0; i < adapter.getDataBeans().size(); i++){
                            if(adapter.getDataBeans().get(i).getIsMy() == 0 && !TextUtils.isEmpty(adapter.getDataBeans().get(i).getModelName())){
                                update.add(adapter.getDataBeans().get(i));
                            }
                        }
                        // The list order here becomes the order of ids sent to the server, so a
                        // drag made during edit mode is saved as the new order.
                        ChangeMyData( update );
                    }else{
                        adapter.startEditMode();
                        editTools.setText("完成");
                    }
                }else{
                    startActivity(new Intent(mContext,LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Turns the flat server list into the sectioned list the adapter shows, then rebuilds the grid
     * around it. Entries with isMy 0 go to the "我的工具" section. The rest are sorted by type into
     * pregnancy (1), parenting (2), other (3) and recommended (4) lists, and any other type is
     * dropped. Each section starts with a type-0 header that carries only its title.
     */
    private void dealDatas(ToolsBean bean) {
        for (int i = 0; i < bean.getData().size(); i++){
            Log.e("TAG", "dealDatas: "+bean.getData().get(i).toString());
        }
        List<ToolsBean.DataBean> beans = new ArrayList<>();
//        常用 0
        List<ToolsBean.DataBean> mBeans = new ArrayList<>();
//       孕期 1
        List<ToolsBean.DataBean> PBeans = new ArrayList<>();
//        育儿 2
        List<ToolsBean.DataBean> BBeans = new ArrayList<>();
//        其他 3
        List<ToolsBean.DataBean> OBeans = new ArrayList<>();
//        Hot 4
        List<ToolsBean.DataBean> HBeans = new ArrayList<>();

//        我的工具类
        ToolsBean.DataBean needBean = new ToolsBean.DataBean();
        needBean.setType(0);
        needBean.setTitle("我的工具");
        beans.add(needBean);

        // isMy is checked before type, so an own tool appears only in "我的工具" and never also in its
        // type's section.
        for (int i = 0; i < bean.getData().size(); i++){
            if( bean.getData().get(i).getIsMy() == 0 ){
                mBeans.add(bean.getData().get(i));
            }else{
                if( bean.getData().get(i).getType() == 1 ){
                    PBeans.add(bean.getData().get(i));
                }
                else if( bean.getData().get(i).getType() == 2 ){
                    BBeans.add(bean.getData().get(i));
                }
                else if( bean.getData().get(i).getType() == 3 ){
                    OBeans.add(bean.getData().get(i));
                }else if( bean.getData().get(i).getType() == 4 ){
                    HBeans.add(bean.getData().get(i));
                }
            }
        }

        // my is passed to the adapter as the number of the user's own tools. When there are none,
        // a type-5 entry with isMy 1 fills the section and my stays 0, so the placeholder is not
        // counted. With three own tools, my is 3.
        int my = 0;
        if( mBeans.size() == 0 ){
            ToolsBean.DataBean beansOk = new ToolsBean.DataBean();
            beansOk.setType(5);
            beansOk.setIsMy(1);
            mBeans.add(beansOk);
            my = 0;
        }else{
            my = mBeans.size();
        }

        beans.addAll(mBeans);

        // The stored CURRENT_STAGE decides the section order. At 0, the default, the order is
        // pregnancy, recommended, parenting; any other stage gives parenting, recommended,
        // pregnancy. "其他工具" always comes last. For example, stage 0 with one own tool and one tool
        // of each type gives ten rows: header, own tool, then a header and one tool each for types
        // 1, 4, 2 and 3.
        if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 0) {
//            孕期工具类
            ToolsBean.DataBean Bean = new ToolsBean.DataBean();
            Bean.setType(0);
            Bean.setTitle("孕期工具");
            beans.add(Bean);
            beans.addAll(PBeans);

//        特别推荐/相关工具
            ToolsBean.DataBean HotBean = new ToolsBean.DataBean();
            HotBean.setType(0);
            // The recommended header reads "相关工具" when the WTXUtils device check returns true and
            // "特别推荐" otherwise; the same choice is repeated in the other branch.
            if (WTXUtils.isHuaWei()) {
                HotBean.setTitle("相关工具");
            } else {
                HotBean.setTitle("特别推荐");
            }
            beans.add(HotBean);
            beans.addAll(HBeans);

//        育儿工具类
            ToolsBean.DataBean BeanX = new ToolsBean.DataBean();
            BeanX.setType(0);
            BeanX.setTitle("育儿工具");
            beans.add(BeanX);
            beans.addAll(BBeans);
        }else{
//            育儿工具类
            ToolsBean.DataBean BeanX = new ToolsBean.DataBean();
            BeanX.setType(0);
            BeanX.setTitle("育儿工具");
            beans.add(BeanX);
            beans.addAll(BBeans);

//        特别推荐/相关工具
            ToolsBean.DataBean HotBean = new ToolsBean.DataBean();
            HotBean.setType(0);
            if (WTXUtils.isHuaWei()) {
                HotBean.setTitle("相关工具");
            } else {
                HotBean.setTitle("特别推荐");
            }
            beans.add(HotBean);
            beans.addAll(HBeans);

//        孕期工具类
            ToolsBean.DataBean Bean = new ToolsBean.DataBean();
            Bean.setType(0);
            Bean.setTitle("孕期工具");
            beans.add(Bean);
            beans.addAll(PBeans);
        }


//        通用工具类
        ToolsBean.DataBean genBean = new ToolsBean.DataBean();
        genBean.setType(0);
        genBean.setTitle("其他工具");
        beans.add(genBean);
        beans.addAll(OBeans);

        // Four spans per row. The span lookup below gives headers and the placeholder a whole row,
        // so each row holds at most four tool cells.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        listView.setLayoutManager(layoutManager);

        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        // Detaches the helper left by an earlier reply, so only one drag helper is attached to the
        // RecyclerView after repeated fetches, such as the re-fetch after each read mark.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        touchHelper = helper;
        helper.attachToRecyclerView( listView.getRecyclerView() );

        // The adapter receives the same helper that was just attached, the sectioned list and the
        // own-tool count my.
        adapter = new ToolsAdapter(this, helper, beans, my);

        // The span lookup reads the view type from the new adapter for each position, so it has to
        // be set before the grid is laid out.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = adapter.getItemViewType(position);
                // section headers (0) and the empty placeholder (5) span the whole row
                if(itemViewType == 0||itemViewType==5) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });

        listView.setAdapter(adapter);
        // Dispatches a tapped tool by its server id. Most branches record an analytics event,
        // check login where the tool needs a user, and then start a screen. Ids without a case of
        // their own open their url in ADActivity through the default branch.
        adapter.setOnMyChannelItemClickListener(new ToolsAdapter.OnMyChannelItemClickListener(){
            @Override
            public void onItemClick(ToolsBean.DataBean bean) {
                // A new tool is marked as read first. For a signed-in user the 103 reply then
                // re-fetches the list and rebuilds the grid, while the switch below still opens
                // the tool.
                if( bean.getIsNew() == 1 ){     //  代表新功能
                    readData( bean.getId() );
                }

                Log.e("TAG", "onItemClick: " + bean.getId() );
                switch (bean.getId()) {
                    // Opens the rental service detail without a login check.
                    case 1:
//                        开通服务
                        MobclickAgent.onEvent(mContext,"kaitong_fuwu");
                        mContext.startActivity(new Intent(mContext, RentServiceDeatilActivity.class));
                        break;
                    case 2:
                        //                    数胎动
                        if (SPUtil.isLogin(mContext)) {
                            MobclickAgent.onEvent(mContext, "shu_tai_dong");
                            mContext.startActivity(new Intent(mContext, CountFetalActivity.class));
                        } else {
                            unloginRemide();
                        }
                        break;
                    case 3:
//                        饮食提醒
                        MobclickAgent.onEvent(mContext, "can_eat_index_click");
                        mContext.startActivity(new Intent(mContext, EatActivity.class));
                        break;
                    case 4:
//                        运动提醒
                        MobclickAgent.onEvent(mContext, "can_do_index_click");
                        mContext.startActivity(new Intent(mContext, CanDoActivity.class));
                        break;
                    // Needs a signed-in user. If no yuchanqi is stored, SetYCQActivity opens
                    // instead and receives the reminder list's class name as pkgName.
                    case 5:
//                        产检提醒
                        if (SPUtil.isLogin(mContext)) {
                            MobclickAgent.onEvent(mContext, "chan_jian_ti_xing");
                            if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(mContext).yuchanqi)) {

                                intent(AntenatalCareTimeListActivity.class);
                            } else {
                                Intent intent = new Intent(mContext, SetYCQActivity.class);
                                intent.putExtra("pkgName", AntenatalCareTimeListActivity.class.getName());
                                mContext.startActivity(intent);
                            }
                        } else {
                            unloginRemide();
                        }
                        break;
                    // Any exception while starting the hospital screen is swallowed, so a failed
                    // launch shows nothing. The extra is keyed "hosipitalId", and the receiving
                    // screen must read that exact key.
                    case 6:
                        try {
                            Intent intent = new Intent();
                            MobclickAgent.onEvent(mContext, "yun_jiao_ke_tang_yer");
                            intent.setClass(mContext, ZsHospitalActivity.class);
                            intent.putExtra("hosipitalId", hospitalId);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                        }
                        break;
                    // Needs login and a stored baby birthday. With no baby record or no birthday,
                    // the baby registration screen opens instead.
                    case 7:
//                        疫苗提醒
                        MobclickAgent.onEvent(mContext, "yi_miao_tixing");
                        if (SPUtil.isLogin(mContext)) {
                            if (SPUtil.getCurrentBabyInfo(mContext) != null &&
                                    !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday)) {
                                Intent intent = new Intent(mContext, VaccineActivity.class);
                                intent.putExtra("position", pos);
                                mContext.startActivity(intent);
                            } else {
                                mContext.startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                            }
                        } else {
                            unloginRemide();
                        }
                        break;
                    // Ids 8, 9 and 10 open the same BabyToolsActivity with their own id as type
                    // and the tool's model name, once login and the baby's birthday, name and sex
                    // checks pass; otherwise registration opens. Id 8 uses startActivity on the
                    // activity rather than on mContext, which is the same object here.
                    case 8:
//                        育儿必入
                        MobclickAgent.onEvent(mContext, "YuEr_Buru_click");
                        if (SPUtil.isLogin(mContext)) {
                            if (SPUtil.getCurrentBabyInfo(mContext) != null &&
                                    !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday) &&
                                    !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) &&
                                    !TextUtils.isEmpty(String.valueOf(SPUtil.getCurrentBabyInfo(mContext).babySex))) {
                                Intent intent = new Intent(mContext, BabyToolsActivity.class);
                                intent.putExtra("name", bean.getModelName());
                                intent.putExtra("type", 8);
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                            }
                        } else {
                            unloginRemide();
                        }
                        break;
                    case 9:
//                        宝宝吃喝推荐
                        MobclickAgent.onEvent(mContext, "YuEr_Chouchou_click");
                        if (SPUtil.isLogin(mContext)) {
                            if (SPUtil.getCurrentBabyInfo(mContext) != null &&
                                    !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday) &&
                                    !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) &&
                                    !TextUtils.isEmpty(String.valueOf(SPUtil.getCurrentBabyInfo(mContext).babySex))) {
                                Intent intent = new Intent(mContext, BabyToolsActivity.class);
                                intent.putExtra("type", 9);
                                intent.putExtra("name", bean.getModelName());
                                startActivity(intent);

                            } else {
                                startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                            }
                        } else {
                            unloginRemide();
                        }
                        break;
                    case 10:
//                        宝宝睡眠推荐
                        MobclickAgent.onEvent(mContext, "YuEr_shuimian_click");
                        if (SPUtil.isLogin(mContext)) {
                            if (SPUtil.getCurrentBabyInfo(mContext) != null &&
                                    !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday) &&
                                    !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) &&
                                    !TextUtils.isEmpty(String.valueOf(SPUtil.getCurrentBabyInfo(mContext).babySex))) {
                                Intent intent = new Intent(mContext, BabyToolsActivity.class);
                                intent.putExtra("type", 10);
                                intent.putExtra("name", bean.getModelName());
                                startActivity(intent);
                            } else {
                                startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                            }
                        } else {
                            unloginRemide();
                        }
                        break;
                    // Applies the same login and baby-field checks as ids 8 to 10, then opens
                    // GrowUpActivity through the intent helper.
                    case 11:
//                        宝宝发育评估
                        MobclickAgent.onEvent(mContext, "YuEr_FayuPg_click");
                        if (SPUtil.isLogin(mContext)) {
                            if (SPUtil.isLogin(mContext)) {
                                if (SPUtil.getCurrentBabyInfo(mContext) != null &&
                                        !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyBirthday) &&
                                        !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(mContext).babyName) &&
                                        !TextUtils.isEmpty(String.valueOf(SPUtil.getCurrentBabyInfo(mContext).babySex))) {
                                    intent(GrowUpActivity.class);
                                } else {
                                    startActivity(new Intent(mContext, BabyInfoRegisterActivity.class));
                                }
                            } else {
                                unloginRemide();
                            }
                        } else {
                            unloginRemide();
                        }
                        break;
                    // Opens the tool's url in ActionWebActivity with wherefrom set to "1".
                    case 12:
//                        月子服务
                        Intent yzfw = new Intent();
                        MobclickAgent.onEvent(mContext, "yuesao_index_click");
                        yzfw.setClass(mContext, ActionWebActivity.class);
                        yzfw.putExtra("wherefrom", "1");
                        yzfw.putExtra("url", bean.getUrl());
                        mContext.startActivity(yzfw);
                        break;
                    // Only records the analytics event; no screen opens.
                    case 13:
//                        京东海购
                        MobclickAgent.onEvent(mContext, "Jingdong_haigou_click");
                        break;
                    case 14:
//                        全能陪护
                        if (SPUtil.isLogin(mContext)) {
                            // The WeChat app must be installed before GetFromWXActivity opens. The
                            // API is created and registered with the literal "WX_APP_ID" on every
                            // tap.
                            IWXAPI wxcheckapibest = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID", false);
                            wxcheckapibest.registerApp("WX_APP_ID");
                            if (!wxcheckapibest.isWXAppInstalled()) {
                                ToastUtil.show(mContext, "请安装微信应用");
                            } else {
                                MobclickAgent.onEvent(mContext, "Super_Vip");
                                intent(GetFromWXActivity.class);
                            }
                        } else {
                            unloginRemide();
                        }
                        break;
                    case 15:
//                        宝妈食谱
                        MobclickAgent.onEvent(mContext, "baomao_cook_click");
                        mContext.startActivity(new Intent(mContext, CookBookActivity.class));
                        break;
                    case 16:
//                        孕育指南
                        MobclickAgent.onEvent(mContext, "yunyu_zhushou_click");
                        mContext.startActivity(new Intent(mContext, PreganTeachActivity.class));
                        break;
                    // Opens the url in ADActivity. The share extras are added only when isShare is
                    // 1; otherwise the screen starts without the web_show_share flag.
                    case 17:
                        Intent intent2 = new Intent();
                        intent2.setClass(mContext, ADActivity.class);
                        intent2.putExtra("web_view_url", bean.getUrl());
                        if (bean.getIsShare() == 1) {
                            intent2.putExtra("web_show_share", true);
                            intent2.putExtra("shareTitle", bean.getShareTitle());
                            intent2.putExtra("shareContent", bean.getShareContent());
                            intent2.putExtra("shareImageUrl", bean.getShareImageUrl());
                            intent2.putExtra("shareUrl", bean.getShareUrl());
                        }
                        mContext.startActivity(intent2);
                        break;
                    // Records the event on every tap, but opens QuesActivity only when the
                    // WTXUtils device check returns false.
                    case 18:
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00038");
                        if( !WTXUtils.isHuaWei() ) {
                            mContext.startActivity(new Intent(mContext, QuesActivity.class));
                        }
                        break;
                    // Signed-in users get the url in NoTitleWebActivity with where_from 105;
                    // everyone else goes to the login screen.
                    case 31:
                        if( SPUtil.isLogin(mContext) ){
                            Intent intent3 = new Intent(mContext, NoTitleWebActivity.class);
                            intent3.putExtra("where_from", 105);
                            intent3.putExtra("web_view_url", bean.getUrl());
                            mContext.startActivity(intent3);
                        }else{
                            startActivity(new Intent(mContext,LoginActivity.class));
                        }
                        break;
                    // Opens the same ADActivity as the default branch; ids 35, 20 and 21 differ
                    // from it only by recording their own analytics event.
                    case 35:
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_sy00001");
                        Intent intentSy = new Intent(mContext, ADActivity.class);
                        if (bean.getIsShare() == 1) {
                            intentSy.putExtra("web_show_share", true);
                            intentSy.putExtra("shareTitle", bean.getShareTitle());
                            intentSy.putExtra("shareContent", bean.getShareContent());
                            intentSy.putExtra("shareImageUrl", bean.getShareImageUrl());
                            intentSy.putExtra("shareUrl", bean.getShareUrl());
                        }
                        intentSy.putExtra("web_view_url", bean.getUrl());
                        mContext.startActivity(intentSy);
                        break;
                    // Opens the goods list without a login check.
                    case 37:
                        startActivity(new Intent(mContext, GoodsListActivity.class));
                        break;
                    case 20:
//                    孕味
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00022");
                        Intent intentYW = new Intent(mContext, ADActivity.class);
                        if (bean.getIsShare() == 1) {
                            intentYW.putExtra("web_show_share", true);
                            intentYW.putExtra("shareTitle", bean.getShareTitle());
                            intentYW.putExtra("shareContent", bean.getShareContent());
                            intentYW.putExtra("shareImageUrl", bean.getShareImageUrl());
                            intentYW.putExtra("shareUrl", bean.getShareUrl());
                        }
                        intentYW.putExtra("web_view_url", bean.getUrl());
                        mContext.startActivity(intentYW);
                        break;
                    case 21:
//                    宝宝时光
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00021");
                        Intent intentYM = new Intent(mContext, ADActivity.class);
                        if (bean.getIsShare() == 1) {
                            intentYM.putExtra("web_show_share", true);
                            intentYM.putExtra("shareTitle", bean.getShareTitle());
                            intentYM.putExtra("shareContent", bean.getShareContent());
                            intentYM.putExtra("shareImageUrl", bean.getShareImageUrl());
                            intentYM.putExtra("shareUrl", bean.getShareUrl());
                        }
                        intentYM.putExtra("web_view_url", bean.getUrl());
                        mContext.startActivity(intentYM);
                        break;
//                    抖音
                    case 40:
                        // When the app with package com.ss.android.ugc.aweme is installed, the
                        // tool's url is started as an intent that carries only that data and
                        // FLAG_ACTIVITY_NEW_TASK. Otherwise a toast asks the user to install it.
                        boolean appInstalled = WTXUtils.checkAppInstalled(ToolsActivity.this, "com.ss.android.ugc.aweme");
                        if (appInstalled) {
                            Intent starIntent = new Intent();
                            starIntent.setData(Uri.parse(bean.getUrl()));
                            starIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(starIntent);
                        } else {
                            Toast.makeText(ToolsActivity.this, "请先安装此应用", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Id 1000 does nothing. Without this case it would reach the default branch
                    // and open its url.
                    case 1000:
                        break;
                    // The aurigo_usable flag, which this activity never writes, controls the whole
                    // tool. When it is set and the user is signed in, the aurigo_service code
                    // saved by the 199011 reply picks the screen: "1" monitor, "2" order list, "3"
                    // product detail. With no code stored yet, the default "" opens nothing.
                    case 22:
                        //点击了黄疸跳转时
                        if(SPUtils.getBoolean(mContext, "aurigo_usable", false)){
                            if (SPUtil.isLogin(mContext)) {
                                Intent intent3 = null;
                                if(SPUtils.getString(mContext, "aurigo_service", "").equals("1")){
//                                跳转到监测页
                                    intent3 = new Intent(mContext, AurigoMonitorActivity.class);
                                }else if(SPUtils.getString(mContext, "aurigo_service", "").equals("2")){
//                                跳转到激活页面（订单列表）
                                    intent3 = new Intent(mContext, OrderManageActivity.class);
                                }else if(SPUtils.getString(mContext, "aurigo_service", "").equals("3")){
                                intent3 = new Intent(mContext, AurigoGoodDetailActivity.class);
//                                调商品详情页
                            }
                                if (intent3 != null) {
                                    mContext.startActivity(intent3);
                                }
                            } else {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            }
                    }else{
                        ToastUtil.show(mContext, "黄疸功能暂未开通，敬请期待~");
                    }
                        break;
                    // Id 19 records its event and then runs the same code as ids 23 and 24.
                    case 19:
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00023");
                        // fall through
                    case 23:
                    case 24:
                        // With a due date stored, BabyToolsActivity opens with the tool id as
                        // type. Without one, SetYCQActivity receives NoTitleWebActivity as pkgName
                        // and the url with "?userId=" and the user id appended; for url "a" and
                        // user "42" that gives "a?userId=42".
                        if (!SPUtil.isLogin(mContext)) {
//                        未登录
                            unloginRemide();
                        } else {
                            if( !TextUtils.isEmpty(SPUtil.getCurrentUserInfo(mContext).yuchanqi) ){
//                            已经设置好预产期了,直接跳转
                                Intent intent = new Intent(mContext,BabyToolsActivity.class);
                                intent.putExtra("type",bean.getId());
                                intent.putExtra("name",bean.getModelName());
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(mContext,SetYCQActivity.class);
                                intent.putExtra("pkgName",NoTitleWebActivity.class.getName());
                                intent.putExtra("web_view_url", bean.getUrl() + "?userId=" + SPUtil.getUserId(mContext));
                                mContext.startActivity(intent);
                            }
                        }
                        break;
                    // Any id not handled above opens its url in ADActivity, with the share extras
                    // added when isShare is 1.
                    default:
                        Intent intent = new Intent(mContext, ADActivity.class);
                        if (bean.getIsShare() == 1) {
                            intent.putExtra("web_show_share", true);
                            intent.putExtra("shareTitle", bean.getShareTitle());
                            intent.putExtra("shareContent", bean.getShareContent());
                            intent.putExtra("shareImageUrl", bean.getShareImageUrl());
                            intent.putExtra("shareUrl", bean.getShareUrl());
                        }
                        intent.putExtra("web_view_url", bean.getUrl());
                        mContext.startActivity(intent);
                        break;


                }
            }
        });

    }

    /**
     * Marks a tool as read on the server and does nothing when the user is signed out. The reply,
     * what 103, triggers a full re-fetch of the list.
     */
    private void readData(int id) {
        if( !SPUtil.isLogin(mContext) ){
            return;
        }
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(mContext));
            map.put("modelId", id+"");
            NetsUtils.requestGet(mContext, map, Urls.URL_NEW + "/v2/user/add_model_read", handler, 103);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Sends the user to the login screen; used by the branches that need a signed-in user.
     */
    private void unloginRemide() {
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * Clears the bound view fields through the generated binder's unbind after the base class has
     * torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * 查询黄疸服务状态
     */
    private void getServiceType() {
        // Sends the user id, or an empty userId when signed out, through requestGetAES. The 199011
        // reply then updates the stored aurigo_* values. Without a network it only shows a toast,
        // and the code stored earlier stays in use.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            if(SPUtil.isLogin(context)){
                map.put("userId",SPUtil.getUserId(context));
            }else {
                map.put("userId","");
            }
            NetsUtils.requestGetAES(context,map, Urls.URL_SHOPAPI + "/shop/service/serviceHaveHD", handler, 199011);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }
}
