package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;

/**
 * Header of the jaundice check screen: the picture key for the camera, the camera state, the
 * result button (tvGetResult, whose text the screen reads to decide what a tap does) and the
 * analysed value.
 */
public class CheckAurigoHeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
    public ImageView ivCamera;
    public TextView tvGetResult;
    public TextView tvPic;
    private TextView tvKey;
    private TextView tvValue;
    private final View view;
    private String pictureKey;
    private boolean analysed;

    public CheckAurigoHeadView(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.view_check_aurigo_head, this, false);
        ivCamera = (ImageView) view.findViewById(R.id.iv_aurigo_camera);
        tvGetResult = (TextView) view.findViewById(R.id.tv_aurigo_get_result);
        tvPic = (TextView) view.findViewById(R.id.tv_aurigo_pic);
        tvKey = (TextView) view.findViewById(R.id.tv_aurigo_key);
        tvValue = (TextView) view.findViewById(R.id.tv_aurigo_value);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return view;
    }

    @Override
    public void onBindView(View headerView) {
    }

    /** Key the camera uploads the photos under; shown to the user. */
    public void setPictureKey(String pictureKey) {
        this.pictureKey = pictureKey;
        analysed = false;
        tvKey.setText(pictureKey);
    }

    /** True when a picture key exists and its photos have not been analysed yet. */
    public boolean canClick() {
        return !TextUtils.isEmpty(pictureKey) && !analysed;
    }

    /** Clears the key and the last result before a new check. */
    public void refreshLayout() {
        pictureKey = null;
        analysed = false;
        tvKey.setText("");
        tvValue.setText("");
        tvValue.setVisibility(View.GONE);
    }

    public void setTvGetResultStatus(String status) {
        tvGetResult.setText(status);
    }

    /** Shows the analysed value (mg/dl) and marks this key as done. */
    public void setValue(String value) {
        analysed = true;
        tvValue.setVisibility(View.VISIBLE);
        tvValue.setText(value + "mg/dl");
    }
}
