/*
 * Shows a screen for inviting a family member through WeChat. Tapping the invite view sets an
 * invite flag on the application object and sends a mini-program card whose page path carries the
 * current user id. The card's cover is the share drawable redrawn onto a new bitmap, then
 * compressed toward 128 KB as far as the quality steps allow. The activity stays registered with
 * EventBus while it lives and closes itself when event code 10003 arrives.
 */
package cn.obnovio.weitaixin.ui.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.utils.SPUtil;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BabyAddFamilyActivity extends BaseActivity {

    private static final int THUMB_SIZE = 150;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_invite_wechat)
    TextView tvInviteWechat;
    private IWXAPI api;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_baby_add_family);
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {
        // setWX sends through the api object created here.
        api= WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration is paired with unregister in onDestroy; without that pairing the default
        // bus would keep a reference to the finished activity.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.iv_back,R.id.tv_invite_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invite_wechat:
                WeiTaiXinApplication.getInstance().setWxInvite(1);
                setWX();
                break;
        }
    }

    private void setWX() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl =  "https://www.app.example/downloads/index.html"; //兼容版本低的网页链接
        miniProgramObj.miniprogramType = Urls.miniprogramType;// 小程序类型
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        // The page path ends in the stored user id. For example, user 42 gives
        // /pages/photo/index?familyId=42.
        miniProgramObj.path = "/pages/photo/index?familyId="+ SPUtil.getUserId(context); //小程序页面路径，需要带上用户参数

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title ="家人邀请您一起使用微胎心，共享宝宝成长记录。"; // 小程序消息title
        BitmapFactory bitmapFactory = new BitmapFactory();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.wtx_share);
        // The drawable's own size is passed as the canvas size, so the centring offsets in
        // drawWXMiniBitmap come to zero.
        Bitmap temp = drawWXMiniBitmap(bmp, bmp.getWidth(), bmp.getHeight());
        msg.thumbData = createBitmapThumbnail(temp, 128 * 1024); // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = "miniProgram";
        // Scene 0 is the SDK's chat-session scene.
        req.scene=0;

        api.sendReq(req);
    }


    /**
     * Tries PNG first, then JPEG at falling quality while the output exceeds maxSize. The result
     * can still be larger than maxSize once the steps run out.
     */
    public static byte[] createBitmapThumbnail(Bitmap bitMap, int maxSize) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100; //图片压缩质量字段，可根据自己需求设置。
        bitMap.compress(Bitmap.CompressFormat.PNG, quality, output);
//循环判断压缩后图片是否大于maxSize，大于继续压缩
        while (output.toByteArray().length > maxSize) {
            // The loop stops as soon as quality reaches 10, before compressing at that value, so
            // the lowest quality tried is 20.
            if (quality == 10) {
                break;
            }
            output.reset();
            bitMap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
        }

        return output.toByteArray();
    }

    /**
     * Returns a new ARGB_8888 bitmap of the given size with the source drawn centred. For example,
     * a 200×200 source on 300×300 lands at 50,50, while a larger source gets negative offsets and
     * is cut off at the edges.
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bitmap, int width, int height) {
//创建背景位图
        Bitmap backBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backBitmap);

        Paint photoPaint = new Paint();
        canvas.drawBitmap(backBitmap, 0f, 0f, photoPaint);

//计算出小图片居中的位置
        int picWidth = bitmap.getWidth();
        int picHeight = bitmap.getHeight();
        int left = (width - picWidth) / 2;
        int top = (height - picHeight) / 2;

        canvas.drawBitmap(bitmap, left, top, photoPaint);
        canvas.save();
        canvas.restore();
        return backBitmap;

    }


    /**
     * With the default thread mode this runs on the thread that posts the event. Code 10003 closes
     * the screen; any other code is only logged.
     */
    @Subscribe
    public void onEventMainThread(EventCenter eventCenter) {
        Log.e("onEventMainThread", "onEventMainThread: "+eventCenter.getEventCode());
        switch (eventCenter.getEventCode()) {
            case 10003:
               finish();
                break;
        }

    }
}
