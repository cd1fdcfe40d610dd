/*
 * Ties a camera preview to a decoder thread and a network request. The camera opens once the
 * activity is resumed and the preview surface exists, whichever comes last, and closes on pause or
 * loss of the surface. Preview frames go one at a time to a background HandlerThread, gated by the
 * volatile decoding and found flags that both threads read and write. The first decoded text goes
 * to the main-thread handler, which extracts the serial, closes the camera and posts the bind
 * request; the reply finishes the activity on every path.
 */
package cn.obnovio.weitaixin.ui.monitor.barcode;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.main.bean.ResponseBean;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Scans the QR code (or the barcode) of a fetal monitor with the camera to open the monitoring
 * service: the serial number read from the code is bound to the user (Urls.QRCODE_URL, the same
 * request as BarCodeActivity), and on success MainActivity opens with taixinjianhu "1". The
 * "手动输入" button opens BarCodeActivity to type the number instead. The caller has asked for the
 * camera permission.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = "CaptureActivity";
    /**
     * Codes for handler: decoded text posted from the decode thread, and the server reply to the
     * bind request.
     */
    private static final int MSG_DECODED = 1;
    private static final int MSG_OPEN_SERVICE = 2;

    private SurfaceView preview;
    private Camera camera;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Handler handler;
    /**
     * One reader shared by every frame; in this class it is only called from the decode thread,
     * and each decode resets it in finally.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * True while a frame is queued or being decoded; frames arriving meanwhile are dropped, so the
     * queue never grows.
     */
    private volatile boolean decoding;
    /**
     * Set once a code is decoded, it stops further frames until onResume clears it or an empty
     * serial allows another try.
     */
    private volatile boolean found;
    /**
     * Remembers whether the surface exists, because surfaceCreated may arrive before or after
     * onResume.
     */
    private boolean surfaceReady;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_capture);
        context = this;
        preview = (SurfaceView) findViewById(R.id.capture_preview);
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.capture_manual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CaptureActivity.this, BarCodeActivity.class));
            }
        });
        // Restricting formats to QR and three 1D types means each frame is only tried against
        // those readers.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE,
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13));
        // Text in a code is read as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        // Created without a Looper argument, so it runs on the thread that calls initHandler; the
        // toasts and activity starts it triggers rely on that being the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_DECODED:
                        onCodeFound(String.valueOf(msg.obj));
                        break;
                    case MSG_OPEN_SERVICE:
                        onServiceReply(msg.obj + "");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset so that returning from BarCodeActivity or another pause scans again.
        found = false;
        decoding = false;
        // A fresh decode thread on every resume, because onPause quits the old one.
        decodeThread = new HandlerThread("capture-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceHolder holder = preview.getHolder();
        // openCamera returns early when a camera is already open, so a surfaceCreated arriving
        // after this call does no harm.
        holder.addCallback(this);
        // When the surface survived the pause, surfaceCreated will not fire again, so the camera
        // is opened here.
        if (surfaceReady) {
            openCamera(holder);
        }
    }

    @Override
    protected void onPause() {
        // The camera closes first so no new frames arrive; quitting the thread then drops any
        // frame still queued.
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera must be released while the surface it draws into still exists.
        surfaceReady = false;
        closeCamera();
    }

    @SuppressWarnings("deprecation")
    private void openCamera(SurfaceHolder holder) {
        // Both onResume and surfaceCreated may call this, so a second call is a no-op.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            // Camera.open() returns null on a device without a back-facing camera.
            if (camera == null) {
                ToastUtil.showShortToast(context, "无法打开相机");
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only where the device lists it; otherwise the default mode
            // stays.
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Rotates only the displayed preview for portrait; the frames passed to onPreviewFrame
            // stay in sensor orientation, which is why decode also tries a turned copy.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure, such as a denied permission, releases whatever was opened.
            Log.e(TAG, "openCamera", e);
            closeCamera();
            ToastUtil.showShortToast(context, "无法打开相机，请检查相机权限");
        }
    }

    @SuppressWarnings("deprecation")
    private void closeCamera() {
        if (camera != null) {
            // The callback is removed before stopping so no frame arrives for a released camera,
            // and stopPreview errors are ignored so release still runs.
            camera.setPreviewCallback(null);
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    @SuppressWarnings("deprecation")
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera cam) {
            // The frame is dropped while another is being decoded, after a hit, or once the decode
            // thread is gone.
            if (decoding || found || decodeHandler == null || data == null) {
                return;
            }
            Camera.Size size;
            try {
                // getParameters can throw while the camera is being released; the frame is then
                // skipped.
                size = cam.getParameters().getPreviewSize();
            } catch (RuntimeException e) {
                return;
            }
            final int width = size.width;
            final int height = size.height;
            // Set before posting and cleared on the decode thread, so at most one frame waits or
            // runs at a time.
            decoding = true;
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    String text = decode(data, width, height);
                    decoding = false;
                    // found is set before messaging, so frames after a hit stop at the first check
                    // in onPreviewFrame.
                    if (text != null && !found) {
                        found = true;
                        handler.obtainMessage(MSG_DECODED, text).sendToTarget();
                    }
                }
            });
        }
    };

    /** Decodes one NV21 preview frame; null when it holds no readable code. */
    String decode(byte[] data, int width, int height) {
        // The whole frame is the crop; only the first width*height bytes, the NV21 Y plane, are
        // read as luminance.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            // the camera preview is landscape: try the frame turned by 90 degrees
            try {
                byte[] rotated = rotate(data, width, height);
                // Width and height swap because the rotated buffer is height wide and width tall.
                PlanarYUVLuminanceSource turned = new PlanarYUVLuminanceSource(rotated, height, width,
                        0, 0, height, width, false);
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(turned)));
                return result.getText();
            } catch (ReaderException e2) {
                return null;
            }
        } finally {
            // reset clears the state that decodeWithState keeps between calls, whether this frame
            // decoded or not.
            reader.reset();
        }
    }

    /**
     * Turns the luminance plane 90 degrees clockwise into a new buffer that is height wide; only
     * the width*height Y bytes are copied. Example: with width 4 and height 2, pixel (x=0, y=0)
     * goes to 0*2+2-0-1 = 1, the right end of the new first row.
     */
    private static byte[] rotate(byte[] data, int width, int height) {
        byte[] out = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[x * height + height - y - 1] = data[x + y * width];
            }
        }
        return out;
    }

    /**
     * The serial number in a scanned code: the "sn" (or "serialnum") parameter of a link, or the
     * whole text.
     */
    static String serialFrom(String text) {
        // A null text yields "", which onCodeFound treats as no serial.
        if (text == null) {
            return "";
        }
        String t = text.trim();
        // Only http and https texts are searched for parameters; anything else is returned whole
        // after trimming. Example: a link whose query holds sn=AB12 gives AB12, and the bare text
        // AB12 also gives AB12.
        if (t.startsWith("http://") || t.startsWith("https://")) {
            try {
                Uri uri = Uri.parse(t);
                String sn = uri.getQueryParameter("sn");
                // An empty sn falls back to serialnum.
                if (TextUtils.isEmpty(sn)) {
                    sn = uri.getQueryParameter("serialnum");
                }
                if (!TextUtils.isEmpty(sn)) {
                    return sn.trim();
                }
            } catch (RuntimeException ignored) {
            }
        }
        // Reached by non-link text, by links with neither parameter, and by links that fail to
        // parse; each is used whole as the serial.
        return t;
    }

    private void onCodeFound(String text) {
        String serialNum = serialFrom(text);
        // An empty serial resets found so later frames can scan again; the camera is still running
        // at this point.
        if (TextUtils.isEmpty(serialNum)) {
            ToastUtil.showShortToast(context, "二维码中SN为空");
            found = false;
            return;
        }
        // Closing here stops further reads while the request is pending; the reply then finishes
        // the activity.
        closeCamera();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("user_id", SPUtil.getUserId(context));
        // The sign string below joins the fields in a fixed order and spelling, so changing either
        // changes the hash.
        paramsMap.put("serialnum", serialNum);
        // Same signature as BarCodeActivity.openService.
        paramsMap.put("sign", Md5Utils.MD5Upper("serialnum=" + serialNum
                + "&user_id=" + SPUtil.getUserId(context) + "&deviceType=SIGN_SECRET_PLACEHOLDER"));
        NetsUtils.requestPost(context, paramsMap, Urls.QRCODE_URL, handler, MSG_OPEN_SERVICE);
    }

    private void onServiceReply(String result) {
        // A reply that fails checkoutData, or parses to empty text, closes the screen with no
        // navigation.
        if (!ParserNetsData.checkoutData(context, result)) {
            finish();
            return;
        }
        try {
            String parserData = ParserNetsData.parser(context, result);
            if (TextUtils.isEmpty(parserData)) {
                finish();
                return;
            }
            ResponseBean responseBean = ParserNetsData.fromJson(parserData, ResponseBean.class);
            // The server message is shown whether the bind succeeded or not.
            if (responseBean != null && !TextUtils.isEmpty(responseBean.msg)) {
                ToastUtil.showShortToast(context, responseBean.msg);
            }
            // Only status 1 opens MainActivity; every path ends in finish(), so a failed bind
            // returns to the previous screen rather than restarting the scan.
            if (responseBean != null && responseBean.status == 1) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("taixinjianhu", "1");
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e(TAG, "onServiceReply", e);
        }
        finish();
    }
}
