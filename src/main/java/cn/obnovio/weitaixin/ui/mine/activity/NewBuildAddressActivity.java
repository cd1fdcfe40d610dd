/*
 * A form for creating an address from a contact name, phone number, area and detail address. A
 * save click copies the four inputs and requires all to be non-empty and the phone to pass
 * CommonUtil.isMobileNO. It then greys out and disables the save view and posts the fields with
 * NetsUtils.requestPostAES. The reply comes back on mHandler as UPLOAD_ADDRESS_DATA; status 1
 * shows success and finishes the screen. Other failures show a toast and call restoreSaveButton,
 * which puts back the label captured before submission.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.obnovio.weitaixin.ui.mine.bean.PayNewBuildAddBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.LinkedHashMap;

/**
 * 新建地址
 */

public class NewBuildAddressActivity extends BaseActivity {

   @Bind(R.id.image_back)
   ImageView imageBack;
   @Bind(R.id.image_three_heng)
   ImageView imageThreeHeng;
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
   @Bind(R.id.flDelAction)
   FrameLayout flDelAction;
   @Bind(R.id.tv_lxr)
   TextView tvLxr;
   @Bind(R.id.et_input_linkman)
   EditText etInputLinkman;
   @Bind(R.id.tv_sj)
   TextView tvSj;
   @Bind(R.id.et_input_phonenum)
   EditText etInputPhonenum;
   @Bind(R.id.tv_ssq)
   TextView tvSsq;
   @Bind(R.id.et_intput_province_city)
   EditText etIntputProvinceCity;
   @Bind(R.id.tv_xxdz)
   TextView tvXxdz;
   @Bind(R.id.et_input_detailadress)
   EditText etInputDetailadress;
   @Bind(R.id.ll_xx)
   LinearLayout llXx;
   @Bind(R.id.tv_saveaddress)
   TextView tvSaveaddress;
   /**
    * Copied from the inputs on each save click, then read by uploadAddInfo to build the request
    * parameters.
    */
   private String linkmanName;
   private String phoneNum;
   private String provinceCity;
   private String detailAddress;
   /**
    * The save view's label from before it changed to the submitting text. It is null until the
    * first valid save click, and restoreSaveButton is only reached after that click.
    */
   private CharSequence saveLabel;
   /**
    * The message what value passed to requestPostAES and matched in handleMessage.
    */
   private static final int UPLOAD_ADDRESS_DATA = 0X000;
   /**
    * Created without a Looper, so it binds to the thread that builds the activity. handleMessage
    * then runs there and may touch views.
    */
   private Handler mHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         switch (msg.what) {
            case UPLOAD_ADDRESS_DATA:
               // Concatenating with an empty string turns a null obj into the text "null" instead
               // of throwing.
               String json = msg.obj + "";
               // checkoutData gates the reply first. If it passes but parser returns empty data,
               // no JSON parsing or toast follows.
               boolean result = ParserNetsData.
                       checkoutData(NewBuildAddressActivity.this, json);
               if (result) {
                  String data = ParserNetsData.parser(NewBuildAddressActivity.this, json);
                  if (!TextUtils.isEmpty(data)) {
                     parserAddJson(data);
                  }
               } else {
                  ToastUtil.show(NewBuildAddressActivity.this, "添加地址失败,请重新添加!");
                  restoreSaveButton();
               }
               // The progress dialog is dismissed on every path of this message, including the
               // success path that finishes the screen.
               CustomProgress.dismissDia();
               break;
         }
      }
   };

   private void parserAddJson(String json) {
      PayNewBuildAddBean newBuildAddBean = ParserNetsData.fromJson(json, PayNewBuildAddBean.class);
      int status = newBuildAddBean.getStatus();
      // Only status 1 counts as success. Any other value, for example 0, shows the failure toast
      // and re-enables the save view.
      if (status == 1) {
         newBuildAddBean.getData();
         ToastUtil.show(this, "新增地址成功");
         finish();
      } else {
         ToastUtil.show(this, "添加地址失败,请重新添加!");
         restoreSaveButton();
      }
   }

   /**
    * Restores the text and clickability that the save click changed. It relies on saveLabel having
    * been captured first.
    */
   private void restoreSaveButton() {
      tvSaveaddress.setText(saveLabel);
      tvSaveaddress.setClickable(true);
   }


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_pay_new_build_address);
      // Runs after setContentView so the ids resolve, and before titleText is used.
      ButterKnife.bind(this);
      titleText.setText("新建地址");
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


   @OnClick({R.id.back, R.id.tv_saveaddress})
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.back:
            finish();
            break;
         case R.id.tv_saveaddress:
            // String.valueOf on the Editable gives its text, so an empty field yields "" and fails
            // the emptiness check below.
            linkmanName = String.valueOf(etInputLinkman.getText());
            phoneNum = String.valueOf(etInputPhonenum.getText());
            provinceCity = String.valueOf(etIntputProvinceCity.getText());
            detailAddress = String.valueOf(etInputDetailadress.getText());
            // If any field is empty, the user only gets a toast and nothing is sent.
            if (!TextUtils.isEmpty(linkmanName) && !TextUtils.isEmpty(phoneNum)
                    && !TextUtils.isEmpty(provinceCity) && !TextUtils.isEmpty(provinceCity)
                    && !TextUtils.isEmpty(detailAddress)) {
               if (CommonUtil.isMobileNO(phoneNum)) {
                  // The label must be captured before it is overwritten, so restoreSaveButton can
                  // put it back.
                  saveLabel = tvSaveaddress.getText();
                  tvSaveaddress.setText("提交地址中...");
                  tvSaveaddress.setBackgroundColor(getResources().getColor(R.color.gray6));
                  // While not clickable, repeat taps send nothing. Clickability returns only
                  // through restoreSaveButton on failure.
                  tvSaveaddress.setClickable(false);
                  uploadAddInfo();
               } else {
                  ToastUtil.show(this, "请输入正确的手机号码!");
               }
            } else {
               ToastUtil.show(this, "请完善信息");
            }
            break;
      }
   }

   private void uploadAddInfo() {
      // When offline, the screen toasts and restores the save view at once, with no progress
      // dialog and no request.
      if (NetsUtils.isNetWorkConnected(this)) {
         CustomProgress.show(this, "提交地址中...", false, null);
         // LinkedHashMap keeps the parameters in the order they are put.
         LinkedHashMap<String, String> params = new LinkedHashMap<>();
         params.put("userId", SPUtil.getUserId(this));
         params.put("area", provinceCity);
         params.put("address", detailAddress);
         params.put("linkMan", linkmanName);
         params.put("mobile", phoneNum);
         // The reply is delivered to mHandler with what UPLOAD_ADDRESS_DATA.
         NetsUtils.requestPostAES(this, params, Urls.NEW_POST_CREATEADDRESS,
                 mHandler, UPLOAD_ADDRESS_DATA);
      } else {
         ToastUtil.show(this, getString(R.string.net_excep_txt));
         restoreSaveButton();
      }
   }
}
