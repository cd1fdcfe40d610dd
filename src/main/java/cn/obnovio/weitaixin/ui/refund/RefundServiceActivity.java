/*
 * Drives a settlement screen for a rented device service. On open it fetches the refund breakdown
 * and return address for the service id passed in the intent. The user may then mark the device
 * lost, attach up to three photos and enter an explanation before a confirmation dialog posts the
 * settlement request. Both requests deliver their reply to one Handler, as message code 0 for the
 * fetch and 1 for the submit; it parses the reply, shows it or a toast, and closes the progress
 * dialog the request opened. Picked photo paths live in photosList, which drives the three image
 * slots and becomes the file parts of the submission.
 */
package cn.obnovio.weitaixin.ui.refund;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.refund.adapter.RefundInfoAdapter;
import cn.obnovio.weitaixin.net.model.Model;
import cn.obnovio.weitaixin.ui.refund.bean.RefundServiceInfoResp;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.MyListView;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.PhotoPickerIntent;

import com.jimmy.common.util.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;

/**
 * The activity is its own click listener for the back button, the submit button and the three
 * image slots, and onClick dispatches on the view id.
 */
public class RefundServiceActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private ImageView imageView1, imageView2, imageView3;
    private MyListView listview;
    /**
     * Paths returned by the photo picker. Each picker result replaces the whole list. The list is
     * handed back to the picker so it can preselect them, drawn into the slots, and posted as
     * files on submit.
     */
    private ArrayList<String> photosList = new ArrayList<>();
    private TextView tv_yajin_price, tv_yingtui_price, tv_address, tv_user;
    /**
     * Read from the "serviceId" extra. It is sent with both requests and forwarded to the details
     * screen after a successful submit.
     */
    private String serviceId;
    private CheckBox cb_lose;
    private EditText et_beizhu;
    private Button btn_submit;
    private LinearLayout ll_img;
    /**
     * Read from the "order_type" extra, with a default of 1. The value 6 hides the photo row,
     * switches the labels and lets the explanation stay blank.
     */
    int orderType;

    // 1 = 设备丢失, 2 = 未丢失
    private int islost = 2;

    /**
     * A Handler built without a Looper binds to the thread that constructs it, which is the main
     * thread during activity construction, so this code may touch views. Each what value matches
     * the last argument of the NetsUtils call that produced the reply.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://获取退款
                    try {
                        // Concatenating with an empty string turns a null obj into the text "null"
                        // instead of throwing.
                        String str = "" + msg.obj;
                        String json = ParserNetsData.parser(context, str);
                        // An empty parse result skips both the display and the error toast, but
                        // the dialog below still closes.
                        if (!TextUtils.isEmpty(json)) {
                            RefundServiceInfoResp res = ParserNetsData.fromJson(json, RefundServiceInfoResp.class);
                            // Status 1 means success. Any other status only shows the server's
                            // message.
                            if (res.getStatus() == 1) {
                                setDataRefundInfo(res);
                            } else {
                                ToastUtil.show(context, res.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This sits outside the try, so the loading dialog closes even when parsing
                    // throws.
                    CustomProgress.dismissDia();
                    break;
                case 1://提交退款
                    String str1 = "" + msg.obj;
                    String json1 = ParserNetsData.parser(context, str1);
                    // The reply is parsed only when checkoutData returns true. Otherwise this case
                    // just closes the dialog.
                    boolean checkoutData = ParserNetsData.checkoutData(context, str1);
                    if (checkoutData) {
                        try {
                            Model res = ParserNetsData.fromJson(json1, Model.class);
                            if (res.getStatus() == 1) {
                                // On success the submit button is hidden and the details screen
                                // opens with the same serviceId. This activity then finishes, so
                                // the back button does not return to the form.
                                btn_submit.setVisibility(View.GONE);
                                Intent intent = new Intent(context, RefundServiceDetailsActivity.class);
                                intent.putExtra("serviceId", serviceId);
                                startActivity(intent);
                                RefundServiceActivity.this.finish();
                            } else {
                                ToastUtil.show(context, res.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    CustomProgress.dismissDia();
                    break;

            }
        }
    };

    /**
     * Left empty. onCreate sets the layout and wires the views directly.
     */
    @Override
    public void setMyContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = RefundServiceActivity.this;
        serviceId = getIntent().getStringExtra("serviceId");
        // A missing order_type falls back to 1, which takes the non-6 branch below.
        orderType = getIntent().getIntExtra("order_type", 1);
        setContentView(R.layout.activity_refund_service);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("服务结算");

        ll_img = (LinearLayout) findViewById(R.id.ll_img);

        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView1.setOnClickListener(this);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        imageView2.setOnClickListener(this);
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        imageView3.setOnClickListener(this);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        tv_yajin_price = (TextView) findViewById(R.id.tv_yajin_price);
        tv_yingtui_price = (TextView) findViewById(R.id.tv_yingtui_price);
        listview = (MyListView) findViewById(R.id.listview);
        cb_lose = (CheckBox) findViewById(R.id.cb_lose);
        tv_user = (TextView) findViewById(R.id.tv_user);
        tv_address = (TextView) findViewById(R.id.tv_address);
        et_beizhu = (EditText) findViewById(R.id.et_beizhu);

        TextView tv_tip1 = (TextView) findViewById(R.id.tv_tip1);
        TextView tv_tip2 = (TextView) findViewById(R.id.tv_tip2);
        TextView tv_tip3 = (TextView) findViewById(R.id.tv_tip3);
        // For orderType 6 the photo row is hidden, hd_tips is shown and the jaundice-device labels
        // are set. Every other value shows the photo row and hides hd_tips.
        if (orderType == 6) {
            ll_img.setVisibility(View.GONE);
            tv_tip1.setText("黄疸服务押金");
            tv_tip2.setText("黄疸设备丢失");
            tv_tip3.setText("快递返还经皮黄疸仪");
            findViewById(R.id.hd_tips).setVisibility(View.VISIBLE);
        } else {
            ll_img.setVisibility(View.VISIBLE);
            tv_tip1.setText("微胎心服务押金");
            tv_tip2.setText("微胎心设备丢失");
            tv_tip3.setText("快递返还微胎心设备");
            findViewById(R.id.hd_tips).setVisibility(View.GONE);
        }


        // Syncs islost with the checkbox's initial layout state. It can only move the value to 1,
        // since the default is already 2.
        if (cb_lose.isChecked()) {
            islost = 1;
        }
        // Later taps toggle islost between 1 and 2 from the checkbox's state after the click.
        cb_lose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb_lose.isChecked()) {
                    islost = 1;
                } else {
                    islost = 2;
                }
            }
        });

        // With photosList still empty, this leaves only the first slot visible. The fetch then
        // starts.
        setShowHide();
        getRefundIndo();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initHandler() {

    }

    /**
     * 请求获取退款快递信息
     */
    private void getRefundIndo() {
        // When offline, only a toast appears and no request or progress dialog is made.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> parmsStr = new LinkedHashMap<>();
            parmsStr.put("serviceId", serviceId);
            parmsStr.put("userId", SPUtil.getUserId(context));
            String url = Urls.NEW_GET_SERVICEREFUNDADDRESS;
            // The user id comes from stored preferences. The reply arrives in handler as what 0.
            NetsUtils.requestGetAES(context, parmsStr, url, handler, 0);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 结算确认
     */
    private void shouhuoDialog(final String beizhu) {
        // The positive button only closes the dialog. The request is sent from the negative
        // button, with the explanation captured when submit was pressed.
        MyCustorDialog.Builder builder = new MyCustorDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("是否确认结算?");
        builder.setPositiveButton("我再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确认结算", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submitRefund(beizhu);
            }
        });
        builder.create().show();
    }

    /**
     * 提交申请退款
     */
    private void submitRefund(String beizhu) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            String url = Urls.NEW_POST_SENDSERVICE_APPLY;
            LinkedHashMap<String, String> parmsStr = new LinkedHashMap<>();
            parmsStr.put("serviceId", serviceId);
            parmsStr.put("applyReason", beizhu);
            parmsStr.put("userId", SPUtil.getUserId(context));
            // Sent as the string "1" or "2".
            parmsStr.put("isLost", "" + islost);
            // Keys are compared by reference, so each photo is posted as its own "upload" part.
            IdentityHashMap<String, String> parmsFile = new IdentityHashMap<>();
            try {
                // With three photos this loop makes three entries, all named "upload", each
                // holding a different path. An empty list posts no file parts.
                for (int i = 0; i < photosList.size(); i++) {
                    parmsFile.put(new String("upload"), photosList.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reply arrives in handler as what 1.
            NetsUtils.uploadAes(context, parmsStr, parmsFile, url, handler, 1);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 退款快递信息数据
     */
    private void setDataRefundInfo(RefundServiceInfoResp res) {
        // A new list and a new adapter are built on each call, so a repeated fetch replaces the
        // rows instead of appending to them.
        List<RefundServiceInfoResp.DataBean.RefundDetailBean> data = new ArrayList<>();
        data.clear();
        data.addAll(res.getData().getRefundDetail());
        RefundInfoAdapter refundInfoAdapter = new RefundInfoAdapter(data, context);
        listview.setAdapter(refundInfoAdapter);
        refundInfoAdapter.notifyDataSetChanged();

        // Both amounts are shown as the server returns them, prefixed with the currency symbol
        // resource.
        tv_yajin_price.setText(context.getString(R.string.symbol_rmb) + res.getData().getForgift());
        tv_yingtui_price.setText(context.getString(R.string.symbol_rmb) + res.getData().getRefundAmount());
        // Contact name and mobile number, then area and address, are each joined with a single
        // space.
        tv_user.setText(res.getData().getAddressModel().getLinkMan() + " " + res.getData().getAddressModel().getMobile());
        tv_address.setText(res.getData().getAddressModel().getArea() + " " + res.getData().getAddressModel().getAddress());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        photosList.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                RefundServiceActivity.this.finish();
                break;
            case R.id.btn_submit:
                // The explanation is trimmed before checking. For example, with orderType 1 and
                // input of only spaces, a toast appears and no dialog opens. With orderType 6 a
                // blank explanation goes straight to confirmation.
                final String beizhu = et_beizhu.getText().toString().trim();
                if (TextUtils.isEmpty(beizhu)&&orderType!=6) {
                    ToastUtil.show(context, "请输入退款说明");
                    return;
                }
                shouhuoDialog(beizhu);
                break;
            // All three slots open the same multi-select picker, so tapping any slot re-picks the
            // whole set.
            case R.id.imageView1:
                selectPhoto(0);
                break;
            case R.id.imageView2:
                selectPhoto(1);
                break;
            case R.id.imageView3:
                selectPhoto(2);
                break;
        }
    }

    /**
     * 选择照片3张
     */
    private void selectPhoto(final int i) {
        // 请求存储权限
        RxPermissions rxPermissions = new RxPermissions(RefundServiceActivity.this);
        // requestEach emits one Permission per requested permission, which here is one. Granting
        // opens the picker, and denying shows a toast pointing to system settings.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已授予权限
                            PhotoPickerIntent intent = new PhotoPickerIntent(RefundServiceActivity.this);
                            // The picker allows at most three photos, offers the camera and
                            // preselects the current paths. Its result comes back under request
                            // code 10000.
                            intent.setPhotoCount(3);
                            intent.setShowCamera(true);
                            intent.setPhotoList(photosList);
                            startActivityForResult(intent, 10000);

                        } else {
                            // 用户拒绝了该权限，提示去系统设置开启
                            ToastUtils.showToast(RefundServiceActivity.this, "请去系统设置开启存储权限");
                        }
                    }
                });
    }

    /**
     * 预览照片1张
     */
    private void previewPhoto(int i) {
        // i must be below photosList.size(), or get throws. Only the single path at i is sent
        // under "photos", along with the index.
        Intent intent = new Intent(context, PhotoPagerActivity.class);
        intent.putExtra("current_item", i);
        intent.putExtra("photos", photosList.get(i));
        context.startActivity(intent);
    }

    /**
     * 设置图片显示或隐藏
     */
    private void setShowHide() {
        // Visible slots are one more than the photo count, capped at three. For example, one photo
        // shows slots 1 and 2, and two or more photos show all three. INVISIBLE keeps each hidden
        // slot's space in the layout.
        if (photosList.size() == 0) {
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.INVISIBLE);
            imageView3.setVisibility(View.INVISIBLE);
        } else if (photosList.size() == 1) {
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            imageView3.setVisibility(View.INVISIBLE);
        } else {
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            imageView3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling the picker or any other request code leaves the earlier photos untouched.
        if (resultCode == RESULT_OK && requestCode == 10000) {
            if (data != null) {
                // The returned list is the full selection, so clearing first avoids duplicates
                // when photos are picked again.
                photosList.clear();
                ArrayList<String> backList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                photosList.addAll(backList); //此数组为选中图片地址
                // Visibility is set before the images are drawn, so the next empty slot appears
                // with its add placeholder.
                setShowHide();
                setImageview();
            }
        }
    }

    /**
     * 设置图片显示
     */
    private void setImageview() {
        // Slots are filled in order with decoded files, and unfilled ones show pic_add. decodeFile
        // returns null for an unreadable file, which leaves that slot blank. Beyond three entries,
        // only the first three are drawn.
        if (photosList.size() == 0) {
            imageView1.setImageDrawable(getResources().getDrawable(R.mipmap.pic_add));
            imageView2.setImageDrawable(getResources().getDrawable(R.mipmap.pic_add));
            imageView3.setImageDrawable(getResources().getDrawable(R.mipmap.pic_add));
        } else if (photosList.size() == 1) {
            imageView1.setImageBitmap(BitmapFactory.decodeFile(photosList.get(0)));
            imageView2.setImageDrawable(getResources().getDrawable(R.mipmap.pic_add));
            imageView3.setImageDrawable(getResources().getDrawable(R.mipmap.pic_add));
        } else if (photosList.size() == 2) {
            imageView1.setImageBitmap(BitmapFactory.decodeFile(photosList.get(0)));
            imageView2.setImageBitmap(BitmapFactory.decodeFile(photosList.get(1)));
            imageView3.setImageDrawable(getResources().getDrawable(R.mipmap.pic_add));
        } else {
            imageView1.setImageBitmap(BitmapFactory.decodeFile(photosList.get(0)));
            imageView2.setImageBitmap(BitmapFactory.decodeFile(photosList.get(1)));
            imageView3.setImageBitmap(BitmapFactory.decodeFile(photosList.get(2)));
        }
    }
}
