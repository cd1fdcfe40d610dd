/*
 * Screen that edits a saved delivery address. onCreate takes an AddressInfoBean from the
 * ADDRESSINFO intent extra and copies its contact, phone, area and detail into the input fields.
 * The save label sends the edited text with the bean's id through requestPostAES and shows a
 * progress dialog. mHandler then dismisses the dialog and reports success or failure with a toast.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.bean.AddressInfoBean;
import cn.obnovio.weitaixin.ui.mine.bean.PayNewBuildAddBean;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.LinkedHashMap;

public class EditAddressActivty extends BaseActivity {


    /**
     * This is the msg.what of the update reply and the only case that mHandler handles.
     */
    private static final int EDITE_ADDRESS_DATA = 0;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.et_input_linkman)
    EditText etInputLinkman;
    @Bind(R.id.et_input_phonenum)
    EditText etInputPhonenum;
    @Bind(R.id.et_intput_province_city)
    EditText etIntputProvinceCity;
    @Bind(R.id.et_input_detailadress)
    EditText etInputDetailadress;
    @Bind(R.id.tv_saveaddress)
    TextView tvSaveaddress;

    private AddressInfoBean addressinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_edit_address_activty);
        ButterKnife.bind(this);
        titleText.setText("编辑地址");
        // setData reads this bean immediately, and the save click later reads its id, so the
        // screen depends on this extra being present.
        addressinfo = (AddressInfoBean) getIntent().getSerializableExtra("ADDRESSINFO");
        setData();
    }

    @Override
    public void setMyContentView() {

    }

    private void setData() {
        etInputLinkman.setText(addressinfo.getLinkman());
        etInputPhonenum.setText(addressinfo.getPhonenum());
        etIntputProvinceCity.setText(addressinfo.getArea());
        etInputDetailadress.setText(addressinfo.getAreaDetail());
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.back, R.id.tv_saveaddress})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                EditAddressActivty.this.finish();
                break;

            // 保存地址
            case R.id.tv_saveaddress:
                // The text is sent exactly as typed, and an empty field becomes an empty string.
                uploadAddress(String.valueOf(etInputLinkman.getText()),
                        String.valueOf(etInputPhonenum.getText()),
                        String.valueOf(etIntputProvinceCity.getText()),
                        String.valueOf(etInputDetailadress.getText()),
                        addressinfo.getId());
                break;
            default:
                break;
        }
    }

    private void uploadAddress(String shouhuren, String phone, String region, String detailAddress, String addressid) {
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // The edited fields go out as area, address, linkMan and mobile, and the id identifies
            // the stored address to update.
            params.put("id", addressid);
            params.put("area", region);
            params.put("address", detailAddress);
            params.put("linkMan", shouhuren);
            params.put("mobile", phone);
            NetsUtils.requestPostAES(this, params, Urls.NEW_POST_UPDATEADDRESS,
                    mHandler, EDITE_ADDRESS_DATA);
        } else {
            // When offline, no dialog is shown and no request is made.
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case EDITE_ADDRESS_DATA:
                    // 对返回值进行解析
                    String s = msg.obj + "";
                    // The reply is parsed only if checkoutData accepts it, and nothing is shown
                    // when the parsed text is empty.
                    if (ParserNetsData.checkoutData(EditAddressActivty.this, s)) {
                        s = ParserNetsData.parser(EditAddressActivty.this, s);
                        if (!TextUtils.isEmpty(s)) {
                            // 对修改结果进行json解析
                            parserAddJson(s);
                        }
                    }
                    // The dialog is dismissed after every update reply, whether or not
                    // checkoutData accepted it.
                    CustomProgress.dismissDia();
                    break;
            }
        }
    };

    private void parserAddJson(String s) {
        PayNewBuildAddBean  bean = ParserNetsData.fromJson(s, PayNewBuildAddBean.class);

        // Only status 1 counts as success, and every other status shows the failure toast.
        if (bean.getStatus() == 1) {
            ToastUtil.show(this, "修改地址成功");
        } else {
            ToastUtil.show(this, "修改地址失败");
        }
     }

}
