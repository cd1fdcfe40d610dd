/*
 * Shows one photo check record passed in through the intent: the current baby's details, two
 * photos in an auto-scrolling pager with page dots, and either a stored analysis value or a button
 * to compute one. Pressing that button asks a scoring service to score each photo in turn, and the
 * handler that receives the first reply sends the second request. The two scores are summed,
 * divided by 2 × 17.1, uploaded with the record's key and shown in place of the button. The ask
 * button opens a doctor list or an existing consultation, and is refused while the compute button
 * is still visible.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.CheckDetailAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.CheckAurigoRecordBean;
import cn.obnovio.weitaixin.model.ScoreBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.AutoScrollerViewPager;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

public class CheckDetailActivity extends BaseActivity {

    /**
     * These request codes are passed to the network helpers. The handler below switches on the
     * same values written as literals 1001 and 1002, so changing one here needs the matching case
     * changed too.
     */
    private final int PICTURE_AI_VALUE = 1001;
    private final int PICTURE_RESULT = 1002;

    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.image_three_heng)
    ImageView imageThreeHeng;
    @Bind(R.id.image_scan)
    ImageView imageScan;
    @Bind(R.id.image_header)
    ImageView imageHeader;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.function)
    TextView function;
    @Bind(R.id.ivDelectAction)
    ImageView ivDelectAction;
    @Bind(R.id.tvDelectAction)
    TextView tvDelectAction;
    @Bind(R.id.iv_share_Action)
    ImageView ivShareAction;
    @Bind(R.id.flDelAction)
    FrameLayout flDelAction;
    @Bind(R.id.list_view)
    RecyclerView listView;
    @Bind(R.id.tv_ask)
    TextView tvAsk;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.tv_look_result)
    TextView tvLookResult;
    @Bind(R.id.lun_bo)
    AutoScrollerViewPager lunBo;
    @Bind(R.id.lunbo_point)
    LinearLayout lunboPoint;
    @Bind(R.id.rl_lunbo)
    RelativeLayout rlLunbo;
    @Bind(R.id.tv_baby_sex)
    TextView tvBabySex;

    private CheckDetailAdapter adapter;

    /**
     * This is the record supplied as the "bean" extra. onCreate reads from it at once, so the
     * starting intent must carry it.
     */
    private CheckAurigoRecordBean.ResultBean.ListBean data;

    // 两张照片的AI评分
    private String headValue;
    /**
     * headValue also marks the step of the scoring flow: while it is empty, the next score
     * received is treated as the first. Both values are reset to empty on each click of
     * tvLookResult.
     */
    private String chestValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_detail);
        ButterKnife.bind(this);
        titleText.setText("照片详情");
        data = (CheckAurigoRecordBean.ResultBean.ListBean) getIntent().getSerializableExtra("bean");
        GridLayoutManager manager = new GridLayoutManager(this,5);
        listView.setLayoutManager(manager);
        adapter = new CheckDetailAdapter(this);
        listView.setAdapter(adapter);
        tvName.setText(SPUtil.getCurrentBabyInfo(context).babyName);
        tvBirthday.setText(SPUtil.getCurrentBabyInfo(context).babyBirthday);
        // A sex value of 0 shows one label; any other value shows the other.
        tvBabySex.setText(SPUtil.getCurrentBabyInfo(context).babySex == 0 ? "女" : "男");
        tvDate.setText(data.getCreate_time());
        // A record without an ask id has no consultation yet, so the button shows the price from
        // the "price" extra. Otherwise the button leads to the consultation record.
        if (TextUtils.isEmpty(data.getAsk_id())){
            tvAsk.setText(getIntent().getStringExtra("price") + "元问医");
        }else {
            tvAsk.setText("咨询记录");
        }
        // An empty analysis result makes the compute button visible. A stored result is shown
        // directly with its mg/dl unit.
        if (TextUtils.isEmpty(data.getAnalysis_result())){
            tvLookResult.setVisibility(View.VISIBLE);
        }else {
            tvResult.setVisibility(View.VISIBLE);
            tvResult.setText(data.getAnalysis_result() + "mg/dl");
        }
        tvAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility of tvLookResult serves as "no result yet": until scoring finishes
                // and hides it, consulting is refused with a toast.
                if (tvLookResult.getVisibility() == View.VISIBLE){
                    toask("请先查看Ai分析结果");
                    return;
                }
                // Without an ask id, the price and the record id (as text) go to the doctor list.
                // With an ask id, the existing consultation is opened by that id.
                if (TextUtils.isEmpty(data.getAsk_id())){
                    Intent intent = new Intent(context, AurigoDoctorListActivity.class);
                    intent.putExtra("price",getIntent().getStringExtra("price"));
                    intent.putExtra("recordId",data.getId() + "");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context, AskDoctorDetailActivity.class);
                    intent.putExtra("id",data.getAsk_id());
                    startActivity(intent);
                }
            }
        });
        tvLookResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both scores first makes the handler treat the next reply as the first
                // score, so a repeated click restarts the two-step sequence.
                headValue = "";
                chestValue = "";
                if (data != null){
                    // Both photo urls must be present before anything is sent. The chest2 photo is
                    // scored first and its score lands in headValue; after that, the handler
                    // requests the chest photo.
                    if (!TextUtils.isEmpty(data.getChest2()) && !TextUtils.isEmpty(data.getChest()))
                        getAiValue(data.getChest2());
                }
            }
        });
        initDot();
        lunBo.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflating with a null root returns the view unattached, so it is added to the
                // container here and removed again in destroyItem.
                View view = LayoutInflater.from(context).inflate(R.layout.item_aurigo_viewpager,null,true);
                ImageView imageView = (ImageView) view.findViewById(R.id.img);
                // Position 0 shows the chest original and any other position the chest2 original.
                // With getCount fixed at 2, that gives one page for each photo.
                if (position == 0)
                    WtxImageLoader.getInstance().displayImage(context, data.getChest_original(),imageView,R.mipmap.default_image);
                else
                    WtxImageLoader.getInstance().displayImage(context, data.getChest2_original(),imageView,R.mipmap.default_image);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // initDot has just created every dot disabled, so the first dot is enabled to match the
        // starting page before auto scroll begins.
        if(lunboPoint.getChildAt(0)!=null)
            lunboPoint.getChildAt(0).setEnabled(true);
        lunBo.startAutoScroll();
        lunBo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Enables only the dot whose index equals the selected page. For example,
                // selecting page 1 disables dot 0 and enables dot 1.
                for (int i = 0; i < lunboPoint.getChildCount(); i++) {
                    lunboPoint.getChildAt(i).setEnabled(position == i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Posts one photo url for scoring, with reply code PICTURE_AI_VALUE. An empty url returns
     * without a request, and with no network only a toast appears; in both cases the scoring flow
     * stops here.
     */
    private void getAiValue(String url){
        if (TextUtils.isEmpty(url)) return;
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("url", url);
            NetsUtils.requestPostAi(context, params, HostOverride.apply("http://203.0.113.10:5021/ai/skin_score"), handler, PICTURE_AI_VALUE);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Sends the computed value with the user id and the record's upload key. The reply arrives as
     * code 1002 and is only logged.
     */
    private void uploadPictureResult(String result){
        log("------upResult" + result);
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("key", data.getUpload_key());
            params.put("result", result + "");
            String url = Urls.URL_QWZ + "/icterus/upload";
            NetsUtils.requestPost(context, params, url, handler, PICTURE_RESULT);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Builds exactly two 20×20 pixel dots with a 10 pixel left margin, one per pager page. This
     * count must stay equal to the adapter's getCount.
     */
    private void initDot() {
        lunboPoint.removeAllViews();
        for(int i = 0;i<2;i++){
            View vGray = new View(context);
            vGray.setBackgroundResource(R.drawable.point_background);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20,20);
            params.leftMargin = 10;
            vGray.setLayoutParams(params);
            vGray.setEnabled(false);
            lunboPoint.addView(vGray);

        }
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {
        // Receives the replies to both requests on the inherited handler field, which is the
        // handler the request helpers are given.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 1002:
                        log("--------result" + msg.obj.toString());
                        break;
                    case 1001:
                        // The raw reply is checked and unwrapped before parsing. A failed check
                        // ends the step without a message here.
                        if (ParserNetsData.checkoutData(context, msg.obj.toString())) {
                            try {
                                String msgObjz = ParserNetsData.parser(context, msg.obj.toString());
                                log("---------msgObjz" + msgObjz);
                                ScoreBean resultBean = ParserNetsData.fromJson(msgObjz, ScoreBean.class);
                                if (resultBean.getCode() == 0) {
                                    if (!TextUtils.isEmpty(msgObjz)){
                                        // An empty headValue means this is the first score: it is
                                        // stored and the chest photo is requested, and that reply
                                        // comes back through this same case.
                                        if (TextUtils.isEmpty(headValue)){
                                            headValue = resultBean.getScore();
                                            log("-----headValue" + headValue);
                                            getAiValue(data.getChest());
                                        }else {
                                            chestValue = resultBean.getScore();
                                            log("-----chestValue" + chestValue);
                                            // The result is (headValue + chestValue) / 34.2,
                                            // rounded away from zero to two places. For scores
                                            // "50" and "52" that is 102 / 34.2 = 2.982…, shown as
                                            // 2.99. Non-numeric scores throw here and are caught
                                            // below, which leaves the button visible.
                                            BigDecimal result1 = new BigDecimal(headValue).add(new BigDecimal(chestValue));
                                            BigDecimal result2 = new BigDecimal("2").multiply(new BigDecimal("17.1"));
                                            String upResult = result1.divide(result2, 2, BigDecimal.ROUND_UP) + "";
                                            uploadPictureResult(upResult);
                                            // 修改按钮
                                            tvLookResult.setVisibility(View.GONE);
                                            tvResult.setVisibility(View.VISIBLE);
                                            tvResult.setText(upResult + "mg/dl");
                                        }
                                    }
                                }else {
                                    // A nonzero code shows the service's message only when it is
                                    // non-empty. The scores gathered so far stay until the next
                                    // click clears them.
                                    if (!TextUtils.isEmpty(resultBean.getMessage())){
                                        toask(resultBean.getMessage());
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
}
