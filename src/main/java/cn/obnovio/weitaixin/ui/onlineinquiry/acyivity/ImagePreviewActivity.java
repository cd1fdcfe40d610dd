/*
 * Shows the image file named by the "path" extra, scaled to fit the screen, and lets the user tick
 * whether to send the original. onCreate binds the views, reads the path and labels the bar, then
 * calls showImage. showImage reads the image bounds, picks a power-of-two sample size and a scale
 * matrix, rotates by the EXIF orientation and puts the bitmap in the image view. Send returns the
 * path and the checkbox state under RESULT_OK. Back, or a file that cannot be shown, just
 * finishes.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;

import java.io.File;
import java.io.IOException;

/**
 * 图片预览Activity
 */
public class ImagePreviewActivity extends Activity {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;

    private String path;
    /**
     * Looked up by id rather than bound. showImage puts the file size in its label, and the send
     * click returns its checked state as "isOri".
     */
    private CheckBox isOri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        this.path = this.getIntent().getStringExtra("path");
        this.isOri = (CheckBox) this.findViewById(R.id.isOri);
        tvTitle.setText("图片预览");
        tvSave.setText("发送");
        tvSave.setVisibility(View.VISIBLE);
        showImage();

    }

    private void showImage() {


        // An empty path returns at once, leaving no image and no size label on the screen.
        if (this.path.equals(""))
            return;
        File file    = new File(this.path);
        //得到指定尺寸大小的图片
        if (file.exists()) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // This decode reads only the bounds: BitmapFactory fills outWidth and outHeight
            // without allocating pixels, so the size is known before a sample rate is chosen.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);//此时返回的bm为空
            long fileSize = file.length();
            // A zero-length file whose header also gives no width cannot be shown, so the screen
            // closes.
            if (fileSize == 0 && opts.outWidth == 0) {
                finish();
                return;
            }
            if (fileSize == 0) {
                // This is the fallback for the size label when length reports zero: a 300 x 300
                // image gives 90000 / 3 = 30000 bytes, shown as 29K.
                fileSize = opts.outWidth * opts.outHeight / 3;
            }
            int bw, bh;//最终位图的高宽
            int iw = opts.outWidth;//获取图片实际大小
            int ih = opts.outHeight;
            // Landscape images fill the screen width; portrait or square ones fill its height,
            // keeping the aspect ratio. For example, 4000 x 3000 on a 1080-wide screen gives bw
            // 1080 and bh 1080 * 3000 / 4000 = 810.
            if (iw > ih) {
                bw = this.getWindowManager().getDefaultDisplay().getWidth();//宽度全屏
                bh = (bw * ih / iw);
            } else {
                bh = this.getWindowManager().getDefaultDisplay().getHeight();//高度全屏
                bw = (bh * iw / ih);

            }


            int scale = 1;//计算采样率
            //如果图片尺寸超出屏幕，等比例缩放图片尺寸
            if (ih > bh || iw > bw) {
                // The loop halves both sides first and doubles scale only while both still exceed
                // the target. For 4000 x 3000 into 1080 x 810, 1500 and 2000 exceed it at scale 1,
                // so scale becomes 2; then 750 does not, so it stops at 2.
                int sh = ih / 2;
                int sw = iw / 2;
                while (sh / scale > bh && sw / scale > bw) {
                    scale *= 2;
                }
            }
            this.isOri.setText(getString(R.string.chat_image_preview_ori) + "(" + this.getFileSize(fileSize) + ")");
            try {
                opts.inSampleSize = scale; //设置采样率
                opts.inJustDecodeBounds = false;
                Matrix matrix = new Matrix();
                // The matrix maps the subsampled size onto bw x bh. In the example above, both
                // factors are 1080 / 2000 = 810 / 1500 = 0.54.
                float mH = (float) bw / (float) (iw / scale);
                float mV = (float) bh / (float) (ih / scale);
                matrix.postScale(mH, mV); //缩放到目标尺寸
                Bitmap bm = BitmapFactory.decodeFile(path, opts);
                // A failed decode shows the load-error toast and keeps the screen open without an
                // image.
                if (bm == null) {
                    Toast.makeText(this, this.getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();
                    return;
                }
                //修复拍摄图片自带旋转角度
                ExifInterface exif = new ExifInterface(path);
                // Only the 90, 180 and 270 EXIF orientations add a rotation. Any other value leaves
                // just the scaling.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.postRotate(270);
                        break;
                }

                //设置预览图片
                ((ImageView) this.findViewById(R.id.image)).setImageBitmap(Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true));
                return;
            } catch (IOException e) {
                // The ExifInterface constructor throws IOException when it cannot read the file,
                // and the user sees the same load-error toast.
                Toast.makeText(this, this.getString(R.string.chat_image_preview_load_err), Toast.LENGTH_SHORT).show();

            }
        } else {
            // A path that names no existing file closes the screen with no result set.
            finish();
        }

    }

    /**
     * 获得文件大小
     *
     * @param size 字节数
     * @return string
     */
    private String getFileSize(long size) {

        // Integer division truncates at the 1024 and 1024 * 1024 thresholds: 1536 bytes gives "1K"
        // and 3500000 bytes gives "3M".
        StringBuilder s = new StringBuilder();
        if (size < 1024) {
            s.append(size);
            s.append(("B"));
        } else if (size < 1048576) {
            s.append(size / 1024);
            s.append("K");
        } else {
            s.append((size / 1024 / 1024));
            s.append("M");
        }
        return s.toString();
    }


    @OnClick({R.id.rl_back, R.id.tv_save})
    public void onViewClicked(View view) {
        // Back finishes without calling setResult, so the caller receives the default cancelled
        // result.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_save:
                // Send returns the same path it was given, plus whether the original-image box is
                // ticked.
                Intent intent = new Intent();
                intent.putExtra("path", this.path);
                intent.putExtra("isOri", isOri.isChecked());
                this.setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
