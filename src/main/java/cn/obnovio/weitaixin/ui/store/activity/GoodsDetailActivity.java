/*
 * Shows one product's detail page and lets the user pick a plan and a count, then add it to the
 * cart or go to order confirmation. onCreate reads the product id and starts an encrypted GET;
 * mHandler gets the reply as what 0, parses it into detailData, and setData fills the header and
 * loads a local HTML page, whose finished load passes the description image URL to JavaScript.
 * Clicks open a bottom dialog built by showPopwindow, with its mode taken from showPopType.
 * Picking a plan there sets taocanItemPosition, goodstaocan_id and isDone2, and the count buttons
 * change goodsAmount; these live on the activity, so they carry over from one dialog to the next.
 * Adding to the cart posts through addCar, and the reply comes back as what 1.
 */
package cn.obnovio.weitaixin.ui.store.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.TestModel;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.store.adapter.TaocanAdapter;
import cn.obnovio.weitaixin.ui.store.bean.GoodsDetailBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.TextViewUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Description:商品详情界面
 */
public class GoodsDetailActivity extends BaseActivity {
    /**
     * Message what codes that let mHandler tell the cart-add reply apart from the detail reply.
     */
    private static final int GET_GOODS_ADD_SHOPCAR = 1;
    private static final int GET_GOODS_DATA = 0;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.webview)
    WebView webview;
    private WebSettings webSettings;
    private GoodsDetailBean.DataBean detailData;
    private String goods_id;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.ll_buy_layout2)
    LinearLayout llBuyLayout2;
    /**
     * When the caller passes hideBuy as true, onCreate hides the share row and the buy bar,
     * leaving a page that can only be viewed.
     */
    private boolean hideBuy;
    @Bind(R.id.tv_select_taocan)
    TextView tvSelectTaocan;
    /**
     * 1 when the dialog is opened from the plan label, 2 from add-to-cart, 3 from buy-now;
     * showPopwindow reads it to pick which buttons to show, and the confirm button reads it to
     * pick the action.
     */
    private int showPopType;
    private GoodsDetailBean.DataBean.ProductPlansBean productPlansBean;
    /**
     * Starts at 1; the minus button keeps it at 1 or more, and only the dialog's cancel button
     * resets it to 1.
     */
    int goodsAmount = 1;//商品售卖份数
    /**
     * Set to true on the first plan click and never cleared in this class, so later dialogs show
     * the total and the chosen plan at once.
     */
    boolean isDone2 = false;//判断是否选中套餐

    @Override
    public void initData() {

    }

    @Override
    public void setMyContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        titleText.setText("商品详情");

        // GOODS_ID is sent unchanged as productId by getGetGoodsData.
        goods_id = getIntent().getStringExtra("GOODS_ID");
        hideBuy = getIntent().getBooleanExtra("hideBuy", false);

        // The request runs in the background and answers through mHandler; the visibility switch
        // below does not wait for it.
        getGetGoodsData();
        if (hideBuy) {
            llShare.setVisibility(View.GONE);
            llBuyLayout2.setVisibility(View.GONE);
        } else {
            llShare.setVisibility(View.VISIBLE);
            llBuyLayout2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initHandler() {
    }

    /**
     * Handles the replies of both requests, keyed by msg.what; in both branches the progress
     * dialog opened before the request is dismissed whatever the outcome.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Concatenating with an empty string turns a null obj into the text null instead of
            // throwing.
            String resultDAta = "" + msg.obj;
            switch (msg.what) {
                case GET_GOODS_DATA:
                    // checkoutData gates the reply; only then is it decoded by parser and, if the
                    // result is non-empty, turned into page data.
                    if (ParserNetsData.checkoutData(GoodsDetailActivity.this, resultDAta)) {
                        String jsonStr = ParserNetsData.parser(GoodsDetailActivity.this, resultDAta);
                        if (!TextUtils.isEmpty(jsonStr)) {
                            parserGoodsListJson(jsonStr);
                        }
                    }
                    CustomProgress.dismissDia();
                    break;

                case GET_GOODS_ADD_SHOPCAR:
                    // Any exception while decoding or reading the model is printed and swallowed,
                    // so the progress dialog is still dismissed below.
                    try {
                        String response = "" + msg.obj;
                        String jsonStr = ParserNetsData.parser(GoodsDetailActivity.this, response);
                        if (!TextUtils.isEmpty(jsonStr)) {
                            TestModel testModel = ParserNetsData.fromJson(jsonStr, TestModel.class);
                            // Status 1 means the item was added; any other status shows the
                            // server's msg text.
                            if (testModel.getStatus() == 1) {
                                ToastUtil.show(GoodsDetailActivity.this, "添加购物车成功");
                            } else {
                                ToastUtil.show(GoodsDetailActivity.this, testModel.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;
            }
        }
    };
    /**
     * Id of the chosen plan as text, set on each plan click from that plan's id and sent as
     * productDetailId and SELECTED_ID; null until a plan is picked.
     */
    String goodstaocan_id;//选定的套餐ID

    /**
     * Only status 1 stores detailData and fills the page; until then detailData stays null and
     * showPopwindow returns early.
     */
    private void parserGoodsListJson(String jsonStr) {
        GoodsDetailBean model = ParserNetsData.fromJson(jsonStr, GoodsDetailBean.class);
        if (model.getStatus() == 1) {
            detailData = model.getData();
            setData();
        } else {
            ToastUtil.show(GoodsDetailActivity.this, "获取数据失败");
        }

    }

    /**
     * Needs detailData to be set. JavaScript is turned on because invokeJs calls a function in the
     * loaded page.
     */
    private void setData() {
        WtxImageLoader.getInstance().displayImage(this, detailData.getImageUrl
                (), ivImage, R.mipmap.default_image);
        tvName.setText(detailData.getName() + "  " + detailData.getDescription());
        tvPrice.setText(getResources().getString(R.string.symbol_rmb) + detailData
                .getPriceDescription());
        webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);

        // The two file-URL access setters exist from API 16 on, so they are called only when the
        // SDK level is above 15.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        webview.loadUrl("file:///android_asset/img.html");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // invokeJs runs only after the asset page has finished loading, so the page's scripts
            // have run before showJsToast is called.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                invokeJs();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError
                    error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest
                    request) {
                return super.shouldInterceptRequest(view, request);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            boolean useCustom = true;

            // With useCustom true, the alert is shown as a native dialog and the JsResult is
            // confirmed at once, so the page's alert call returns without waiting for the user;
            // returning true tells the WebView it was handled.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final
            JsResult result) {
                if (useCustom) {
                    new AlertDialog.Builder(GoodsDetailActivity.this).setTitle("提示(自定Dialog)").setMessage
                            (message).show();
                    result.confirm();
                    return true;
                }
                return super.onJsAlert(view, url, message, result);
            }


            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult
                    result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }


            @Override
            public void onPermissionRequest(PermissionRequest request) {
                super.onPermissionRequest(request);
            }


            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                super.onPermissionRequestCanceled(request);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }
        });

    }

    /**
     * Builds a javascript: URL that calls showJsToast with the description image URL inside single
     * quotes. Backslashes are doubled first, so the backslashes added before quotes are not
     * doubled again; for example it's becomes it\'s. Percent signs become %25 so that decoding of
     * the javascript: URL yields a literal percent sign. A null URL becomes the text null through
     * String.valueOf.
     */
    public void invokeJs() {
        // 转义后作为 JS 字符串字面量传入
        String desImageUrl = String.valueOf(detailData.getDesImageUrl())
                .replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25");
        webview.loadUrl("javascript:showJsToast('" + desImageUrl + "')");
    }


    /**
     * Shared by the five bound views. The cart and buy actions ask for login first, while the plan
     * label opens the dialog without a login check.
     */
    @OnClick({R.id.back, R.id.jinrugouwuche, R.id.tv_jiarugouwuche, R.id.tv_lijigoumai, R.id
            .tv_select_taocan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.jinrugouwuche:
                if (SPUtil.isLogin(context)) {
                    intent(ShopCarActivity.class);
                } else {//未登陆
                    unloginRemide();

                }
                break;
            case R.id.tv_jiarugouwuche:
                // showPopType must be set before showPopwindow, which reads it to choose the
                // dialog's buttons.
                showPopType = 2;
                if (SPUtil.isLogin(context)) {
                    showPopwindow();
                } else {//未登陆
                    unloginRemide();
                }

                break;
            case R.id.tv_lijigoumai:
                showPopType = 3;
                if (SPUtil.isLogin(context)) {
                    showPopwindow();

                } else {//未登陆
                    unloginRemide();

                }

                break;
            case R.id.tv_select_taocan:
                showPopType = 1;
                showPopwindow();
                break;
        }
    }

    //未登陆提示
    private void unloginRemide() {
        startActivity(new Intent(context, LoginActivity.class));
    }


    /**
     * Posts the chosen plan, the user and the count to the cart; the reply arrives on mHandler as
     * GET_GOODS_ADD_SHOPCAR. When offline it only shows a toast and opens no progress dialog, so
     * there is nothing to dismiss.
     */
    private void addCar() {

        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "加载中...", false, null);
            // 请求后台
            LinkedHashMap<String, String> maps = new LinkedHashMap<String, String>();
            maps.put("userId", SPUtil.getUserId(this));//	用户ID
            maps.put("productDetailId", goodstaocan_id);//	套餐ID
            maps.put("count", goodsAmount + "");//	数量
            NetsUtils.requestPostAES(this, maps, Urls.NEW_POST_CART_ADD, mHandler,
                    GET_GOODS_ADD_SHOPCAR);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }

    }

    /**
     * Fetches the detail; the reply goes to mHandler as GET_GOODS_DATA, where it is parsed and
     * setData is called. When offline only a toast is shown and the page stays empty.
     */
    private void getGetGoodsData() {
        // 获取商品详情
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "加载中...", false, null);
            // 请求后台
            LinkedHashMap<String, String> maps = new LinkedHashMap<String, String>();
            maps.put("productId", goods_id);//	产品ID
            NetsUtils.requestGetAES(this, maps, Urls.NEW_GET_GOODSDATAIL, mHandler,
                    GET_GOODS_DATA);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    private ArrayList<Integer> list = new ArrayList<>();//解决选择多个套餐问题
    /**
     * Index into productPlans of the last chosen plan; it defaults to 0, so before any choice the
     * dialog computes with the first plan's price.
     */
    int taocanItemPosition;

    /**
     * Builds and shows a new bottom dialog on each call; nothing is reused between calls except
     * the activity fields it reads and writes. It returns quietly while detailData is still null,
     * and it assumes productPlans has at least one entry, since the first plan's thumbnail is
     * shown.
     */
    private void showPopwindow() {
        if (detailData == null) {
            return;
        }
        View view = null;
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        // 引入窗口配置文件
        view = inflater.inflate(R.layout.goodspopwindowlayout, null);
        final ListView lv_taocan = (ListView) view.findViewById(R.id.lv_taocan);
        final TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        final ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        final TextView tv_taocanmiaoshu = (TextView) view.findViewById(R.id.tv_taocanmiaoshu);
        final Button btn_minus = (Button) view.findViewById(R.id.btn_minus);
        final Button btn_add = (Button) view.findViewById(R.id.btn_add);
        final TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
        final LinearLayout ll_addcar_gopay = (LinearLayout) view.findViewById(R.id.ll_addcar_gopay);
        ImageView iv_quxiao = (ImageView) view.findViewById(R.id.iv_quxiao);
        TextView tv_queding = (TextView) view.findViewById(R.id.tv_queding);
        RelativeLayout rl_zj = (RelativeLayout) view.findViewById(R.id.rl_zj);
        tv_price.setText(getResources().getString(R.string.symbol_rmb) +
                detailData.getPriceDescription());
        final List<GoodsDetailBean.DataBean.ProductPlansBean> productPlans =
                detailData.getProductPlans();
        WtxImageLoader.getInstance().displayImage(this, productPlans.get(0).getThumbImg(),
                iv_image, R.mipmap.default_image);
        // Mode 1 shows the add-to-cart and buy pair; modes 2 and 3 show a single confirm button
        // whose action depends on the mode.
        switch (showPopType) {
            case 1://查询套餐
                tv_queding.setVisibility(View.GONE);
                ll_addcar_gopay.setVisibility(View.VISIBLE);
                break;
            case 2: //加入购物车
                tv_queding.setVisibility(View.VISIBLE);
                ll_addcar_gopay.setVisibility(View.GONE);
                break;
            case 3://立即购买
                tv_queding.setVisibility(View.VISIBLE);
                ll_addcar_gopay.setVisibility(View.GONE);
                break;
        }

        // The total is the plan's real price times goodsAmount in BigDecimal; for example, a price
        // of 20 and 3 copies shows the rmb symbol followed by 60. The total and the choice text
        // are filled in only after a plan has been chosen.
        final BigDecimal bigDecimal = new BigDecimal(productPlans.get(taocanItemPosition)
                .getRealPrice());
        final BigDecimal bigDecimal2 = new BigDecimal(goodsAmount);
        tv_number.setText(goodsAmount + "");
        if (isDone2) {
            tv_price.setText(getResources().getString(R.string.symbol_rmb) + bigDecimal
                    .multiply(bigDecimal2));
            tv_taocanmiaoshu.setText("已选  :" + productPlans.get(taocanItemPosition).getTitle()
                    + "(" + productPlans.get
                    (taocanItemPosition).getDescription() + ")");
        }
        btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below 1; a tap at 1 does nothing.
                if (goodsAmount > 1) {
                    goodsAmount--;
                    tv_number.setText(goodsAmount + "");//价格=商品单价*份数
                    BigDecimal bigDecimal = new BigDecimal(productPlans.get(taocanItemPosition)
                            .getRealPrice());
                    BigDecimal bigDecimal2 = new BigDecimal(goodsAmount);
                    if (isDone2) {
                        tv_price.setText(getResources().getString(R.string.symbol_rmb) +
                                bigDecimal.multiply(bigDecimal2));
                        // Besides the dialog's total, the plan label on the main page is refreshed
                        // as well.
                        tvSelectTaocan.setText("已选  :" + productPlans.get
                                (taocanItemPosition).getTitle() + "(" + productPlans.get
                                (taocanItemPosition).getDescription() + ")");
                    }
                }
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count has no upper bound; each tap recomputes the total from the current
                // plan.
                goodsAmount++;
                tv_number.setText(goodsAmount + "");//价格=商品单价*份数
                BigDecimal bigDecimal = new BigDecimal(productPlans.get(taocanItemPosition)
                        .getRealPrice());
                BigDecimal bigDecimal2 = new BigDecimal(goodsAmount);
                if (isDone2) {

                    tv_price.setText(getResources().getString(R.string.symbol_rmb) + bigDecimal
                            .multiply(bigDecimal2));
                    tvSelectTaocan.setText("已选  :" + productPlans.get(taocanItemPosition)
                            .getTitle() + "(" + productPlans.get(taocanItemPosition)
                            .getDescription() + ")");
                }
            }
        });
        lv_taocan.setAdapter(new TaocanAdapter(GoodsDetailActivity.this, productPlans));
        lv_taocan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every position ever picked stays in list, duplicates included, so each click
                // repaints all of them gray and clears their flags before the new one turns red.
                // getChildAt is given the position relative to the first visible row; rows off
                // screen are skipped.
                isDone2 = true;

                //解决重复选择的问题.因为重的覆盖的原因.
                for (Integer integer : list) {
                    View child = parent.getChildAt(integer - parent.getFirstVisiblePosition());
                    if (child != null) {
                        TextView tv_taocan1 = (TextView) child.findViewById(R.id
                                .tv_taocan);
                        tv_taocan1.setBackgroundDrawable(getResources().getDrawable(R.drawable
                                .corner_gray_taocan));
                        tv_taocan1.setTextColor(getResources().getColor(R.color.wode_textcolor));
                    }
                    productPlans.get(integer).setIsSelected(false);
                }
                // The new position is recorded after the old ones are cleared, so it is painted
                // red below and cleared again on the next pick.
                taocanItemPosition = position;
                list.add(position);//添加要改变的position
                // The clicked row is on screen, so its own view is painted directly.
                TextView tv_taocan = (TextView) view.findViewById(R.id.tv_taocan);

                tv_taocan.setBackgroundDrawable(getResources().getDrawable(R.drawable
                        .corner_red_taocan));
                tv_taocan.setTextColor(getResources().getColor(R.color.white));
                productPlans.get(position).setIsSelected(true);
                final BigDecimal bigDecimal = new BigDecimal(productPlans.get(taocanItemPosition)
                        .getRealPrice());
                final BigDecimal bigDecimal2 = new BigDecimal(goodsAmount);
                tv_price.setText(getResources().getString(R.string.symbol_rmb) + bigDecimal
                        .multiply(bigDecimal2));
                tv_taocanmiaoshu.setText("已选  :" + productPlans.get
                        (taocanItemPosition).getTitle() + "(" + productPlans.get
                        (taocanItemPosition).getDescription() + ")");
                // goodstaocan_id comes from the clicked plan and later feeds addCar and the order
                // screen.
                goodstaocan_id = String.valueOf(productPlans.get(position).getId());
                tvSelectTaocan.setText("已选  :" + productPlans.get
                        (taocanItemPosition).getTitle() + "(" + productPlans.get
                        (taocanItemPosition).getDescription() + ")");
            }
        });
        // The dialog sits at the bottom, full width, with a height of 450 dp converted to pixels.
        final MyCustorDialog myDig1 = new MyCustorDialog(GoodsDetailActivity.this, R.style
                .style_dialog);
        myDig1.setContentView(view);
        Window window = myDig1.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = TextViewUtils.dp2px(context, 450);
        myDig1.show();
        iv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDig1.dismiss();
                // Cancel resets the count to 1 and restores full window opacity; the chosen plan
                // and isDone2 are kept.
                goodsAmount = 1;
                backgroundAlpha(GoodsDetailActivity.this, 1f);

            }
        });

        // Used in modes 2 and 3. Without login it opens LoginActivity and leaves the dialog open;
        // otherwise the dialog closes after the action, or with no action if no plan was chosen.
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtil.isLogin(GoodsDetailActivity.this)) {
                    if (showPopType == 2) {//加入购物车


                        if (isDone2) {
                            addCar();
                        }
                    } else if (showPopType == 3) {//立即购买

                        if (isDone2) {
                            // Order confirmation gets the whole detail, the plan id and the count
                            // as a string; setGoodspayEnter(1) is called on the application before
                            // the screen starts.
                            Intent intent = new Intent(GoodsDetailActivity.this,
                                    GoodsOrderConfirmActivity.class);
                            WeiTaiXinApplication.getInstance().setGoodspayEnter(1);
                            intent.putExtra("GOODS_DETAIL", detailData);
                            intent.putExtra("SELECTED_ID", goodstaocan_id);//选中套餐id
                            intent.putExtra("SELECTED_NUM", goodsAmount + "");//选中套餐数量
                            startActivity(intent);
                        }
                    }
                } else {//未登陆
                    unloginRemide();
                    return;
                }
                myDig1.dismiss();
            }
        });

        //加入购物车
        view.findViewById(R.id.tv_jiarugouwuche).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtil.isLogin(GoodsDetailActivity.this)) {
                    // This button is visible only in mode 1, so only that mode acts; with no plan
                    // chosen it shows a toast and keeps the dialog open.
                    if (showPopType == 1) {//套餐
                        if (!isDone2) {
                            ToastUtil.show(GoodsDetailActivity.this, "请选择套餐分类");
                            return;
                        }
                        addCar();
                    }
                } else {//未登陆
                    unloginRemide();
                    return;
                }

                myDig1.dismiss();
            }
        });
        //立即购买
        view.findViewById(R.id.tv_lijigoumai).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the cart button, it does not check the mode; the dialog closes only after
                // the order screen has been started, and with no plan chosen it stays open with a
                // toast.
                if (SPUtil.isLogin(GoodsDetailActivity.this)) {
                    if (isDone2) {
                        Intent intent = new Intent(GoodsDetailActivity.this,
                                GoodsOrderConfirmActivity.class);
                        WeiTaiXinApplication.getInstance().setGoodspayEnter(1);
                        intent.putExtra("GOODS_DETAIL", detailData);
                        intent.putExtra("SELECTED_ID", goodstaocan_id);//选中套餐id
                        intent.putExtra("SELECTED_NUM", goodsAmount + "");//选中套餐数量
                        startActivity(intent);
                        myDig1.dismiss();
                    } else {
                        ToastUtil.show(GoodsDetailActivity.this, "请选择套餐分类");
                    }
                } else {//未登陆
                    unloginRemide();
                }
            }
        });


        myDig1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度(不是透明,变成灰色阴影)
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity mcontext, float bgAlpha) {
        // Changes the window's attributes object and writes it back with setAttributes, which
        // applies the new alpha; FLAG_DIM_BEHIND is added on every call. The dialog's cancel
        // button calls it with 1f for full opacity.
        WindowManager.LayoutParams lp = mcontext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mcontext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mcontext.getWindow().setAttributes(lp);
    }
}
