package cn.obnovio.weitaixin.ui.askdoc;

import android.view.View;
import android.widget.ImageView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;

/**
 * Full-screen view of one picture. The address comes under "image_path"; "image_position" is
 * passed as a string by the starter and is not needed to show a single picture. A tap anywhere
 * closes the screen.
 */
public class PhotoActivity extends BaseActivity {

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_askdoc_photo);
    }

    @Override
    public void initHandler() {
    }

    @Override
    public void initData() {
        String path = getIntent().getStringExtra("image_path");
        ImageView photo = (ImageView) findViewById(R.id.iv_photo);
        WtxImageLoader.getInstance().displayImage(this, path, photo, R.mipmap.default_image);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        photo.setOnClickListener(close);
        findViewById(R.id.rl_photo).setOnClickListener(close);
    }
}
