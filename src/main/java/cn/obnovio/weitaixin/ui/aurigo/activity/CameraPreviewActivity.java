/*
 * Shows a just-captured photo for review and uploads the forehead and chest photos as a pair. The
 * intent's "type" picks which saved file in the app's external files folder is shown: 1 is the
 * forehead picture and any other value is the chest picture. For an earlier photo, the finish
 * button returns type 2 to the caller. For type 2, it crops and uploads the chest image, and the
 * handler's UPLOAD_IMG reply then crops and uploads the forehead image before posting the server
 * result on EventBus. upFlag and pictureType carry this two-step state between the click,
 * saveCropImg, uploadPictureList and the handler.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.PictureUploadBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.utils.AppManager;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：拍摄后预览的界面
 */

public class CameraPreviewActivity extends BaseActivity {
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
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.tv_photo)
    TextView tvPhoto;
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    /**
     * Sent unchanged as the "key" form field on every upload.
     */
    private String pictureKey;
    /**
     * 1 means forehead and any other value means chest. It picks the file names in onCreate,
     * saveCropImg and uploadPictureList, and the handler switches it to 1 for the second upload of
     * a pair.
     */
    private int pictureType;
    /**
     * True only while the chest upload of a pair is in flight. It tells the handler to follow with
     * the forehead upload instead of finishing.
     */
    private boolean upFlag;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_preview);
        ButterKnife.bind(this);
        titleText.setText("图片预览");
        imageBack.setVisibility(View.GONE);
        pictureKey = getIntent().getStringExtra("key");
        pictureType = getIntent().getIntExtra("type", 0);
        File saveFile;
        // Type 1 loads weitaixin_forehead_path.jpg. Type 2, or 0 when the intent carries no "type"
        // extra, loads the chest file.
        if (pictureType == 1) {
            saveFile = new File(getExternalFilesDir(null), "weitaixin_forehead_path.jpg");
        } else {
            saveFile = new File(getExternalFilesDir(null), "weitaixin_chest_path.jpg");
        }
        filePath = saveFile.getPath();
        // getLocalBitmap returns null when the file cannot be opened, and the view is then given a
        // null bitmap.
        image.setImageBitmap(getLocalBitmap(filePath));
        if (pictureType == 2) {
            tvFinish.setText("完成");
        } else {
            tvFinish.setText("下一张");
        }
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 is the last photo, so the dialog opens before the crop and upload. Only
                // the handler's final branch or uploadFailed dismisses it.
                if (pictureType == 2) {
                    customDialog = new CustomDialog();
                    customDialog.createDialog1(context, "图片处理中，请稍后...");
                    customDialog.show();
                    upFlag = true;
                    // Crops from the full chest file. pictureType is still 2 here, so the crop is
                    // written to the chest small file and uploaded with type "2".
                    saveCropImg(getLocalBitmap(filePath));
                } else {
                    // Earlier photos hand back type 2 so the caller can take the chest photo next.
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    setResult(RESULT_OK, intent);
                    finish();
                }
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
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {
        // Receives the upload reply that NetsUtils.uploadImgList posts with what = UPLOAD_IMG.
        // msg.obj is turned into a string, which gives "null" when obj is null.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case UPLOAD_IMG:
                        try {
                            String str = "" + msg.obj;
                            //判断是否包含data
                            if (ParserNetsData.checkoutData(context, str)) {
                                String data = ParserNetsData.parser(context, str);
                                if (!TextUtils.isEmpty(data)) {
                                    PictureUploadBean pictureUploadBean = ParserNetsData.fromJson(data, PictureUploadBean.class);
                                    if (pictureUploadBean.getCode() == 0) {
                                        // On the first success of a pair, the flag is cleared
                                        // before the forehead upload starts, so the next reply
                                        // takes the else branch. Trace: chest reply code 0 with
                                        // upFlag true sets type 1 and uploads the forehead crop;
                                        // forehead reply code 0 with upFlag false posts the
                                        // result.
                                        if (upFlag) {
                                            upFlag = false;
                                            pictureType = 1;
                                            File saveFile = new File(getExternalFilesDir(null), "weitaixin_forehead_path.jpg");
                                            saveCropImg(getLocalBitmap(saveFile.getPath()));
                                        } else {
                                            // In the paired flow pictureType is 1 at this point,
                                            // so the posted result carries the forehead type.
                                            pictureUploadBean.getResult().setType(pictureType);
                                            EventBus.getDefault().post(pictureUploadBean);
                                            // Pops back to CheckAurigoActivity, which receives the
                                            // posted bean.
                                            AppManager.getAppManager().returnToActivity(CheckAurigoActivity.class);
                                            customDialog.dismiss();
                                        }
                                    } else {
                                        uploadFailed();
                                    }
                                } else {
                                    uploadFailed();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or processing the reply counts as a
                            // failed upload, and uploadFailed also closes the dialog.
                            e.printStackTrace();
                            uploadFailed();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Closes the upload dialog and tells the user. The type goes back to 2, so the next 完成 tap
     * uploads both photos again, chest first.
     */
    private void uploadFailed() {
        customDialog.dismiss();
        upFlag = false;
        pictureType = 2;
        toask("上传失败");
    }

    /**
     * Decodes the whole file at full size. It returns null if the file cannot be opened, and
     * BitmapFactory.decodeStream returns null for data it cannot decode. The stream is closed in
     * finally on both paths.
     */
    public static Bitmap getLocalBitmap(String url) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private CustomDialog customDialog;
    /**
     * Tags the request sent by uploadPictureList so the handler's switch can match its reply.
     */
    private final int UPLOAD_IMG = 1001;

    /**
     * 上传图片
     *
     * @param saveFile
     */
    private void uploadPictureList(File saveFile) {
        // Without a network connection, no request is sent and only a toast is shown.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap map = new LinkedHashMap();
            map.put("userId", SPUtil.getUserId(context));
            map.put("key", pictureKey);
            map.put("type", pictureType + "");
            // Two files are sent: the full photo as "originalPicture" and the cropped one as
            // "picture", both chosen by the current pictureType.
            IdentityHashMap<String, String> filesMap = new IdentityHashMap<>();
            File saveFile1;
            if (pictureType == 1) {
                saveFile1 = new File(getExternalFilesDir(null), "weitaixin_forehead_path.jpg");
            } else {
                saveFile1 = new File(getExternalFilesDir(null), "weitaixin_chest_path.jpg");
            }
            filesMap.put("originalPicture", saveFile1.getPath());
            filesMap.put("picture", saveFile.getPath());
            // The request goes to the "/icterus/upload" path under Urls.URL_QWZ, and its reply
            // arrives on handler.
            String url = Urls.URL_QWZ + "/icterus/upload";
            NetsUtils.uploadImgList(context, map, filesMap, url, handler, UPLOAD_IMG);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /**
     * 保存裁剪的图片
     *
     * @param previewSrc
     */
    private void saveCropImg(Bitmap previewSrc) {
        // Crops a 1250×1250 square centred on the bitmap. The source must be at least 1250 pixels
        // in each dimension for Bitmap.createBitmap to accept these bounds. Example: a 3000×4000
        // photo has its centre at (1500, 2000), so the crop starts at (875, 1375).
        int dposeX = previewSrc.getWidth() / 2;
        int dposeY = previewSrc.getHeight() / 2;
        Bitmap cutMap = Bitmap.createBitmap(previewSrc, dposeX - 625, dposeY - 625, 1250, 1250);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The crop is encoded as JPEG at quality 100 into memory, so the file is written in a
        // single call.
        cutMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] photoBytes = baos.toByteArray();
        File saveFile;
        if (pictureType == 1) {
            saveFile = new File(getExternalFilesDir(null), "weitaixin_forehead_small_path.jpg");
        } else {
            saveFile = new File(getExternalFilesDir(null), "weitaixin_chest_small_path.jpg");
        }
        FileOutputStream fos = null;
        // Set only after the write succeeds. The finally block reads it to choose between
        // uploading and reporting failure.
        boolean written = false;
        try {
            fos = new FileOutputStream(saveFile);
            fos.write(photoBytes);
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs in finally, after the stream is closed, and uploads only once the crop was
            // written.
            if (written) {
                uploadPictureList(saveFile);
            } else {
                uploadFailed();
            }
        }
    }
}
