/*
 * Runs a camera screen that takes one still photo, saves it to the app's external files directory
 * and then opens CameraPreviewActivity. onCreate binds the views, reads the photo type and key
 * from the starting intent, and wires up the back button, the camera listener and the shutter
 * text. onResume, onPause and onDestroy open, close and destroy the CameraView in step with the
 * activity. A tap on tvPhoto goes through capturePictureSnapshot, the camera hands the result to
 * Listener.onPictureTaken, and that method writes a file chosen by pictureType and starts the
 * preview with request code 1001, whose result can replace pictureType.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.widget.camera.CameraException;
import cn.obnovio.weitaixin.widget.camera.CameraListener;
import cn.obnovio.weitaixin.widget.camera.CameraOptions;
import cn.obnovio.weitaixin.widget.camera.CameraUtils;
import cn.obnovio.weitaixin.widget.camera.CameraView;
import cn.obnovio.weitaixin.widget.camera.FileCallback;
import cn.obnovio.weitaixin.widget.camera.PictureResult;
import cn.obnovio.weitaixin.widget.camera.VideoResult;
import cn.obnovio.weitaixin.widget.camera.controls.Preview;
import cn.obnovio.weitaixin.widget.camera.filter.Filters;
import cn.obnovio.weitaixin.widget.camera.filters.TemperatureFilter;
import cn.obnovio.weitaixin.widget.camera.frame.Frame;
import cn.obnovio.weitaixin.widget.camera.frame.FrameProcessor;

import java.io.File;

public class CameraActivity extends BaseActivity
{

    @Bind(R.id.iv_share_Action)
    ImageView ivShareAction;
    @Bind(R.id.flDelAction)
    FrameLayout flDelAction;
    @Bind(R.id.ivDelectAction)
    ImageView ivDelectAction;
    @Bind(R.id.tvDelectAction)
    TextView tvDelectAction;
    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.image_three_heng)
    ImageView imageThreeHeng;
    @Bind(R.id.image_scan)
    ImageView imageScan;
    @Bind(R.id.image_header)
    ImageView imageHeader;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.camera)
    CameraView camera;
    @Bind(R.id.la_contain)
    LinearLayout laContain;
    @Bind(R.id.tv_photo)
    TextView tvPhoto;
    @Bind(R.id.la_camera)
    RelativeLayout laCamera;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.function)
    TextView function;

    /**
     * Wall-clock time at which the current capture was requested, or 0 when no capture is pending.
     */
    private long mCaptureTime;

    private static final boolean DECODE_BITMAP = false;

    /**
     * Selects the output file: 1, the default when the intent has no "type" extra, gives the
     * forehead file name and any other value gives the chest name. The value is also forwarded to
     * the preview screen.
     */
    private int pictureType;
    /**
     * Read from the intent's "key" extra and passed on unchanged to the preview; it is null when
     * that extra is absent.
     */
    private String pictureKey;

    /**
     * The layout is set inside onCreate rather than here.
     */
    @Override
    public void setMyContentView()
    {

    }


    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // Must come after setContentView, because the binder looks the views up in the inflated
        // layout and fails on any missing id.
        ButterKnife.bind(this);
        titleText.setText("皮肤镜拍摄");
        pictureType = getIntent().getIntExtra("type", 1);
        pictureKey = getIntent().getStringExtra("key");
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // The CameraView is tied to this activity's lifecycle, and open and close are also called
        // explicitly in onResume and onPause.
        camera.setLifecycleOwner(this);
        camera.addCameraListener(new Listener());

        // Zoom and metering are configured here in onCreate, before onResume first opens the
        // camera.
        camera.setZoom(0.55f);
        camera.setPictureMetering(true);

        // Logs the frame rate derived from the interval between consecutive frames.
        camera.addFrameProcessor(new FrameProcessor()
        {
            // Starts from the wall clock, so the first reading measures the gap from processor
            // creation. Later readings use frame timestamps, e.g. frames 40 ms apart log 1000 / 40
            // = 25 using integer division.
            private long lastTime = System.currentTimeMillis();
            @Override
            public void process(@NonNull Frame frame)
            {
                long newTime = frame.getTime();
                long delay = newTime - lastTime;
                lastTime = newTime;
                log("Frame delayMillis:" + 1000 / delay);
            }
        });


        tvPhoto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                capturePictureSnapshot();
            }
        });

    }

    /**
     * Does nothing if a picture is already in progress or the preview is not GL_SURFACE; otherwise
     * it records the request time and asks the camera for a picture, which arrives later in
     * Listener.onPictureTaken.
     */
    private void capturePictureSnapshot()
    {
        if (camera.isTakingPicture()) return;
        if (camera.getPreview() != Preview.GL_SURFACE)
        {
            log("Picture snapshots are only allowed with the GL_SURFACE preview.");
            return;
        }
        mCaptureTime = System.currentTimeMillis();
        log("Capturing picture snapshot...");
        camera.takePicture();
    }

    /**
     * 1001 matches the request code used when the preview is started. Only RESULT_OK updates
     * pictureType, so the next capture writes the file name the preview chose.
     */
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK)
        {
            pictureType = data.getIntExtra("type", 1);
        }
    }

    /**
     * valid stays true only if every entry is granted, e.g. {GRANTED, DENIED} gives false, and an
     * empty array leaves it true. The camera is opened and the temperature filter is applied only
     * when it is not already open.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean valid = true;
        for (int grantResult : grantResults)
        {
            valid = valid && grantResult == PackageManager.PERMISSION_GRANTED;
        }
        if (valid && !camera.isOpened())
        {
            camera.open();
            camera.setFilter(new TemperatureFilter());
        }

    }

    /**
     * Pairs with onPause: the camera is opened whenever the activity comes to the foreground and
     * closed when it leaves.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        camera.open();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        camera.close();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Runs after super.onDestroy and releases the camera for good; no other method here uses
        // it afterwards.
        camera.destroy();
    }


    /**
     * Applies the temperature filter only when the preview is GL_SURFACE and logs otherwise; the
     * Filters enum builds a new filter instance on each call.
     */
    private void changeCurrentFilter()
    {
        if (camera.getPreview() != Preview.GL_SURFACE)
        {
            log("Filters are supported only when preview is Preview.GL_SURFACE.");
            return;
        }
        Filters filter = Filters.TEMPERATURE;
        camera.setFilter(filter.newInstance());
    }

    /**
     * Receives camera events. Only picture results and errors do real work; the other overrides
     * just call the base class or log.
     */
    private class Listener extends CameraListener
    {

        @Override
        public void onCameraOpened(@NonNull CameraOptions options)
        {

        }

        @Override
        public void onCameraError(@NonNull CameraException exception)
        {
            super.onCameraError(exception);
            log("Got CameraException #" + exception.getReason());
        }

        /**
         * A picture that arrives while video is recording is only logged, so no file is written
         * and no preview is started.
         */
        @Override
        public void onPictureTaken(@NonNull PictureResult result)
        {
            super.onPictureTaken(result);
            if (camera.isTakingVideo())
            {
                log("Captured while taking video. Size=" + result.getSize());
                return;
            }

            // This can happen if picture was taken with a gesture.
            long callbackTime = System.currentTimeMillis();
            if (mCaptureTime == 0) mCaptureTime = callbackTime - 300;
            // Cleared so the next capture begins from the no-pending state.
            mCaptureTime = 0;

            // Fixed names inside the app's external files directory, so each capture of the same
            // type overwrites the previous file.
            final File picture = new File(getExternalFilesDir(null), pictureType == 1 ? "weitaixin_forehead_path.jpg" : "weitaixin_chest_path.jpg");
            // The callback receives the written file, or null if writing failed. In the null case
            // a toast is shown and the user stays on this screen.
            CameraUtils.writeToFile(result.getData(), picture, new FileCallback()
            {
                @Override
                public void onFileReady(@Nullable File file)
                {
                    if (file != null)
                    {
                        Intent intent = new Intent(context, CameraPreviewActivity.class);
                        intent.putExtra("type", pictureType);
                        intent.putExtra("key", pictureKey);

                        // The preview's answer comes back through onActivityResult under this same
                        // code.
                        startActivityForResult(intent, 1001);
                    } else
                    {
                        Toast.makeText(CameraActivity.this, "Error while writing file.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            log("onPictureTaken called! Launched activity.");
        }


        @Override
        public void onVideoTaken(@NonNull VideoResult result)
        {
            super.onVideoTaken(result);
        }


        @Override
        public void onVideoRecordingStart()
        {
            super.onVideoRecordingStart();
        }

        @Override
        public void onVideoRecordingEnd()
        {
            super.onVideoRecordingEnd();

        }

        @Override
        public void onExposureCorrectionChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers)
        {
            super.onExposureCorrectionChanged(newValue, bounds, fingers);

            // Only logs the new exposure value; the bounds and finger positions are passed on to
            // the base class unchanged.
            log("-----------new value" + newValue);


        }

        @Override
        public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers)
        {
            super.onZoomChanged(newValue, bounds, fingers);

        }
    }

    /**
     * The screen's data comes from the intent in onCreate, so there is nothing to load here.
     */
    @Override
    public void initData()
    {

    }

    @Override
    public void initHandler()
    {

    }

}
