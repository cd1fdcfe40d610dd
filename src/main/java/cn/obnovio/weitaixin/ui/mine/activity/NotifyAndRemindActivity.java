/*
 * A notifications screen with two parts: the system notification setting for this app and a
 * server-side switch for message type 4. initData fetches the switch state through mhandler as
 * what 0 and sets the icon and isSelect. A click flips both at once and posts the new state, and
 * the reply comes back as what 1. onResume rereads the system setting each time the screen comes
 * back. mhandler is handed to every request, so initHandler must run before initData.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.ResponseBean;
import cn.obnovio.weitaixin.ui.mine.bean.NotiInfoBean;
import cn.obnovio.weitaixin.utils.NotificationUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.LinkedHashMap;

/**
 * 通知和提醒
 */
public class NotifyAndRemindActivity extends BaseActivity {

   @Bind(R.id.title_text)
   TextView titleText;
   @Bind(R.id.new_msg_notify)
   TextView newMsgNotify;
   /**
    * Created in initHandler. Requests receive it so their replies arrive as what 0 (load) or what
    * 1 (set).
    */
   Handler mhandler;
   @Bind(R.id.quanzi_msg_reply_iv)
   ImageView msg_switch_iv;//小喇叭

   /**
    * Tracks the icon: true matches the on image. It is set from the loaded state, flipped by a
    * click and flipped back by a failed reply.
    */
   boolean isSelect = false;//小喇叭是否打开。

   @Override
   public void setMyContentView() {
      setContentView(R.layout.activity_notify_and_remind);
      ButterKnife.bind(this);
      // context is assigned here and then used by the permission check and by every request.
      context = this;
      titleText.setText("通知和提醒");

   }

   //检查本地通知是否打开
   private void checkLocalPermission() {
      // Reads the system setting on every call, with no caching.
      if (!NotificationUtils.isNotificationEnabled(context)) {
         newMsgNotify.setText("已关闭");
      } else {
         newMsgNotify.setText("已开启");
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Rechecked on each resume, so coming back from the settings page opened by onNewInfo
      // refreshes the text.
      checkLocalPermission();
   }

   @Override
   public void initHandler() {
      mhandler = new Handler() {
         @Override
         public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
               //获取当前页面状态
               case 0:
                  // Any exception while parsing is printed and swallowed, and the icon keeps its
                  // current image.
                  try {
                     String json = msg.obj + "";
                     String data = ParserNetsData.parser(context, json);
                     if (!TextUtils.isEmpty(data)) {
                        NotiInfoBean notiInfo = ParserNetsData.fromJson(data, NotiInfoBean.class);
                        int status = notiInfo.getStatus();
                        if (status == 1) {
                           if (notiInfo.getData() != null) {
                              // An openStatus of 1 shows on and 0 shows off. Any other value
                              // leaves both the icon and isSelect unchanged.
                              if (1 == notiInfo.getData().getOpenStatus()) {
                                 msg_switch_iv.setImageResource(R.mipmap.on);
                                 isSelect = true;
                              } else if (notiInfo.getData().getOpenStatus() == 0) {
                                 msg_switch_iv.setImageResource(R.mipmap.off);
                                 isSelect = false;
                              }

                           }
                        }

                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  break;
               //设置小喇叭的结果
               case 1:
                  // Starts at -1, so an exception or empty data counts as failure and the flip is
                  // reverted.
                  int status = -1;
                  try {
                     String json = msg.obj + "";
                     String data = ParserNetsData.parser(context, json);
                     if (!TextUtils.isEmpty(data)) {
                        ResponseBean responseBean = ParserNetsData.fromJson(data, ResponseBean.class);
                        status = responseBean.status;
                     }

                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  // For example, a tap turns the switch on (isSelect true). If the reply status is
                  // 0, isSelect goes back to false and the off image returns.
                  if (status != 1) {
                     isSelect = !isSelect;
                     msg_switch_iv.setImageResource(isSelect ? R.mipmap.on : R.mipmap.off);
                  }
                  break;
            }
         }
      };
   }

   @Override
   public void initData() {
      getSwitchState();
   }

   //获取当前小喇叭状态
   private void getSwitchState() {

      if (NetsUtils.isNetWorkConnected(context)) {
         LinkedHashMap params = new LinkedHashMap();
         // The user id and "/4" go in the URL path, and the params map stays empty. The 4 is the
         // same value sent as msgType when setting.
         String param_url = SPUtil.getUserId(context) + "/4";
         NetsUtils.requestGetAES(context,
                 params,
                 Urls.GET_TIEZI_SWITCH_STATE + param_url, mhandler, 0);
      } else {
         // When offline, only a toast is shown, and the icon keeps its layout default.
         ToastUtil.show(context, getString(R.string.net_excep_txt));
      }

   }

   @OnClick(R.id.back)
   public void onViewClicked() {

      finish();

   }


   //进入系统的应用详情设置页面
   @OnClick(R.id.new_msg_layout)
   public void onNewInfo() {
      Intent localIntent = new Intent();
      // The standard application-details settings action. The package URI points it at this app's
      // own page.
      localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      localIntent.setData(Uri.fromParts("package", getPackageName(), null));

      startActivity(localIntent);
   }

   @OnClick(R.id.quanzi_msg_reply_iv)
   public void onClicked() {
      // The icon and isSelect flip at once, before the request. The reply handled in case 1 flips
      // them back if the change is not accepted.
      if (isSelect) {
         msg_switch_iv.setImageResource(R.mipmap.off);
         isSelect = false;

      } else {
         msg_switch_iv.setImageResource(R.mipmap.on);
         isSelect = true;
      }
      // Sends the state that was just set, so the server gets the new value.
      setSwitchState(isSelect);

   }


   @Override
   protected void onPause() {
      // Dismisses the progress dialog if it is still showing before the screen pauses.
      if (CustomProgress.isDialogShow()) {
         CustomProgress.dismissDia();
      }
      super.onPause();
   }

   //设置小喇叭
   public void setSwitchState(boolean isSelect) {


      // openStatus is taken from the field this.isSelect, which onClicked has already set to the
      // same value it passes in.
      if (NetsUtils.isNetWorkConnected(context)) {
         LinkedHashMap params = new LinkedHashMap();
         params.put("msgType", "4");
         if (this.isSelect) {
            params.put("openStatus", "1");
         } else {
            params.put("openStatus", "0");
         }
         // The user id is appended to the URL, while msgType and openStatus go in the POST
         // parameters.
         String param_url = SPUtil.getUserId(this);
         NetsUtils.requestPostAES(context,
                 params, Urls.SET_TIEZI_SWITCH + param_url, mhandler, 1);
      } else {
         ToastUtil.show(context, getString(R.string.net_excep_txt));
      }

   }
}
