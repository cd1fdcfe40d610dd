/*
 * Shows a share screen that turns a per-user download link into a QR code and lets the user post
 * that link through the Umeng share SDK. onCreate inflates the layout and binds the views, then
 * calls createBarcodeUrl. That method builds the link from the user id and an MD5 signature,
 * stores it in shareLinkUrl and renders it with ZXing through createQRImage. The three share rows
 * wrap shareLinkUrl in the same web card and differ only in the target platform. Outcomes arrive
 * through umShareListener, and onActivityResult forwards activity results to UMShareAPI so those
 * callbacks can complete.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Hashtable;

//分享
public class ShareToFriendsActivity extends BaseActivity {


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
    @Bind(R.id.iv_barcode)
    ImageView ivBarcode;
    @Bind(R.id.wchatfriends_ll)
    LinearLayout wchatfriendsLl;
    @Bind(R.id.weichatfriend_ll)
    LinearLayout weichatfriendLl;
    @Bind(R.id.sina_ll)
    LinearLayout sinaLl;

    /**
     * createBarcodeUrl overwrites this in onCreate before any click can read it. The share cases
     * return early if it is empty.
     */
    String shareLinkUrl = "北京欢迎你";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_2_friends);
        // Binding must come before setText and createBarcodeUrl, because they use titleText and
        // ivBarcode, which stay null until bound.
        ButterKnife.bind(this);
        titleText.setText("分享");
        createBarcodeUrl();
    }


    /**
     * 生成分享二维码
     */
    private void createBarcodeUrl() {
        // The user id is appended straight after SHARE_TO_DOWNLOAD with no separator, then &sign=
        // and the signature. For example, for user id 42 the link ends in 42&sign= followed by the
        // signature.
        shareLinkUrl = Urls.SHARE_TO_DOWNLOAD +
                SPUtil.getUserId(this) + "&sign=" + getSign();
        // Logs the full link, signature included, under the tag barcode.
        Log.e("barcode", "shareLinkUrl=" + shareLinkUrl);

        // Requests a 245 by 245 pixel code. A null result leaves ivBarcode showing whatever the
        // layout gave it.
        Bitmap bitmap = createQRImage(shareLinkUrl, 245, 245);
        if (bitmap != null) {
            ivBarcode.setImageBitmap(bitmap);
        }
    }

    /**
     * 用于 分享链接生成二维码中
     *
     * @return 大写的MD5签名
     */
    private String getSign() {
        // The signed text fixes from_share=1 and type=1 and embeds the same user id as the link.
        // The exact order of these parameters is what gets hashed, so reordering them changes the
        // signature.
        String values = "from_share=1&type=1&uid=" + SPUtil.getUserId(this) + "&deviceType=weitaixincw12345";
        return Md5Utils.MD5Upper(values);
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

    /**
     * 点击事件及分享监听
     *
     * @param view
     */
    @OnClick({R.id.back, R.id.wchatfriends_ll, R.id.weichatfriend_ll, R.id.iv_barcode, R.id.sina_ll})
    public void onViewClicked(View view) {
        // Only back and the three share rows have cases. Any other id falls through the switch
        // with no effect.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.wchatfriends_ll:
                // Returning here has the same effect as break, since nothing follows the switch.
                if (TextUtils.isEmpty(shareLinkUrl)) return;


                // Each share row builds a fresh UMWeb with the same title, description and
                // thumbnail. Only the SHARE_MEDIA value given to setPlatform differs between the
                // three cases.
                UMWeb umWeb = new UMWeb(shareLinkUrl);
                umWeb.setTitle("「微胎心」胎儿安全监护医生");
                umWeb.setDescription("把医院里的胎心监护带回家");
                umWeb.setThumb(new UMImage(context, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share))); //缩略图

                // share() only starts the platform flow. Success, failure or cancellation is
                // reported later through umShareListener, not as a return value.
                new ShareAction(this).withMedia(umWeb)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).share();

                break;
            case R.id.weichatfriend_ll:
                if (TextUtils.isEmpty(shareLinkUrl)) return;

                // Reuses the umWeb variable declared in the first case, because all cases share
                // one switch scope.
                umWeb = new UMWeb(shareLinkUrl);
                umWeb.setTitle("「微胎心」胎儿安全监护医生");
                umWeb.setDescription("把医院里的胎心监护带回家");
                umWeb.setThumb(new UMImage(context, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share))); //缩略图
                new ShareAction(this).withMedia(umWeb)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).share();
                break;
            case R.id.sina_ll:
                //新浪微博
                if (TextUtils.isEmpty(shareLinkUrl)) return;

                umWeb = new UMWeb(shareLinkUrl);
                umWeb.setTitle("「微胎心」胎儿安全监护医生");
                umWeb.setDescription("把医院里的胎心监护带回家");
                umWeb.setThumb(new UMImage(context, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share))); //缩略图

                new ShareAction(this).withMedia(umWeb)
                        .setPlatform(SHARE_MEDIA.SINA)//新浪
                        .setCallback(umShareListener).share();
                break;
        }
    }


    /**
     * 生成纯内容的二维码图片
     *
     * @param content 需要生成二维码的文字、网址等
     * @param width   二维码宽度
     * @param height  二维码高度
     * @return bitmap
     */
    private Bitmap createQRImage(String content, int width, int height) {
        try {
            // Null or empty content returns null before any encoding, which createBarcodeUrl
            // treats as having no image.
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            // UTF-8 lets non-ASCII content be encoded, and a margin of 0 asks ZXing for no quiet
            // zone around the modules.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码字符编码
            hst.put(EncodeHintType.MARGIN, 0); // 设置二维码边的空度，非负数
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hst);

            int[] rec = bitMatrix.getEnclosingRectangle(); // 获取二维码图案的属性
            int resWidth = rec[2] + 1; // 按照自定义的 宽度 进行输出
            int resHeight = rec[3] + 1; // 按照自定义的 高度 进行输出

            BitMatrix resMatrix = new BitMatrix(resWidth, resHeight); // 按照自定义的宽高建立二维矩阵
            resMatrix.clear();
            for (int i = 0; i < resWidth; i++) {
                for (int j = 0; j < resHeight; j++)
                    if (bitMatrix.get(rec[0] + i, rec[1] + j))
                        resMatrix.set(i, j);
            }
            // Fills one int per pixel in row-major order, so pixel (x, y) sits at y*width+x. With
            // width 245, pixel (3, 2) is index 2*245+3 = 493.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Fully opaque ARGB values: set bits become black and clear bits become
                        // white.
                        pixels[y * width + x] = 0xff000000; // 黑色
                    } else {
                        pixels[y * width + x] = 0xFFFFFFFF; // 白色
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // stride equals width because the pixels array has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared by all three share actions. Each callback uses the activity as the context for its
     * toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Compares the enum's name as a string. None of this screen's share rows uses
            // WEIXIN_FAVORITE, so for them a success takes the else branch.
            if (platform.name().equals("WEIXIN_FAVORITE")) {

                Toast.makeText(ShareToFriendsActivity.this, "收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ShareToFriendsActivity.this, "分享成功啦", Toast.LENGTH_SHORT).show();
                // Counts every successful share under one analytics event id, whatever the
                // platform.
                MobclickAgent.onEvent(ShareToFriendsActivity.this, "分享下载");
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The user sees a failure toast. The cause is only logged, and only when a throwable
            // is supplied.
            Toast.makeText(ShareToFriendsActivity.this, platform + "分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareToFriendsActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();

        }
    };



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs this forwarding to finish flows that return through onActivityResult
        // and report them to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



}
