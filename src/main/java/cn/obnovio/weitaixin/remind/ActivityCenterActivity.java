/*
 * Shows a list of activity-center entries fetched from the server, each as a full-width image that
 * opens a web page when tapped. setMyContentView binds the layout and starts one GET request; the
 * response arrives on handler with what GET_DATA_LIST, is parsed into MessageActivityCenterBean,
 * and either fills rvScheduleList through the inner adapter or swaps it for the rlNodata
 * placeholder. The progress dialog shown before the request is dismissed by the handler on both
 * the normal and the exception path. The adapter and holder are inner classes because they start
 * activities and read the window size through the enclosing activity.
 */
package cn.obnovio.weitaixin.remind;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.MessageActivityCenterBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.countfetal.CountfetalWebViewActivity;
import cn.obnovio.weitaixin.ui.main.TanababaWebViewActivity;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ActivityCenterActivity extends BaseActivity {

    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.tv_detail_product_title)
    TextView tvDetailProductTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.rvScheduleList)
    RecyclerView rvScheduleList;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    /**
     * Both are rebuilt on each response that carries data rather than reused.
     */
    private LinearLayoutManager mLayoutManager;
    private ActivityCenterAdpter adapter;

    /**
     * Message code passed to NetsUtils.requestGet and matched in handler; the two must stay equal.
     */
    private static final int GET_DATA_LIST = 3;
    private List<MessageActivityCenterBean.DataBean> listData;

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_activity_center);
        // Binding must follow setContentView so the required views exist; context is set before
        // initDatas because the network check and the request use it.
        ButterKnife.bind(this);
        context = this;
        initDatas();
    }

    private void initDatas() {
        // Without a connection only a toast is shown: no progress dialog is opened and the
        // visibility of the list and placeholder is not changed.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            String url = Urls.ACTIVITY_CENTER;
            // The request carries no parameters; the result is delivered to handler with what
            // GET_DATA_LIST.
            NetsUtils.requestGet(context, params, url, handler, GET_DATA_LIST);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case GET_DATA_LIST:

                    try {
                        // Concatenating with an empty string turns a null obj into the text null
                        // rather than throwing.
                        String json = msg.obj + "";
                        String dataJson = ParserNetsData.parser(context, json);
                        // Three cases lead to the same placeholder: an empty parsed string, a
                        // status other than 1, or a null or empty data list.
                        if (!TextUtils.isEmpty(dataJson)) {
                            MessageActivityCenterBean messageActivityCenterBean = ParserNetsData.fromJson(dataJson, MessageActivityCenterBean.class);
                            if (messageActivityCenterBean.getStatus() == 1) {
                                if (messageActivityCenterBean.getData() != null && messageActivityCenterBean.getData().size() > 0) {
                                    rvScheduleList.setVisibility(View.VISIBLE);
                                    rlNodata.setVisibility(View.GONE);
                                    // The data is copied into a fresh list, so the adapter does
                                    // not share the bean's list.
                                    listData = new ArrayList<>();
                                    listData.addAll(messageActivityCenterBean.getData());
                                    mLayoutManager = new LinearLayoutManager(ActivityCenterActivity.this);
                                    rvScheduleList.setLayoutManager(mLayoutManager);
                                    rvScheduleList.setItemAnimator(new DefaultItemAnimator());
                                    adapter = new ActivityCenterAdpter(context, listData);
                                    rvScheduleList.setAdapter(adapter);
                                } else {
                                    rvScheduleList.setVisibility(View.GONE);
                                    rlNodata.setVisibility(View.VISIBLE);
                                }
                            } else {
                                rvScheduleList.setVisibility(View.GONE);
                                rlNodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            rvScheduleList.setVisibility(View.GONE);
                            rlNodata.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        // On an exception, the no-data view is shown. The progress dialog is
                        // still dismissed below.
                        rvScheduleList.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;
            }
        }
    };

    /**
     * Only back does anything; clicks on the list itself or on the placeholder are bound but fall
     * through without action.
     */
    @OnClick({R.id.back, R.id.rvScheduleList, R.id.rl_nodata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rvScheduleList:
                break;
            case R.id.rl_nodata:
                break;
        }
    }

    /**
     * Adapts a fixed list of DataBean entries; it holds the list it was given and never changes
     * it.
     */
    class ActivityCenterAdpter extends RecyclerView.Adapter<MyViewHolder> {

        private List<MessageActivityCenterBean.DataBean> mListData;
        private Context mContext;

        public ActivityCenterAdpter(Context mcontext, List<MessageActivityCenterBean.DataBean> mListData) {
            this.mListData = mListData;
            this.mContext = mcontext;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder;
            return holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.activity_center_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Loads the entry's image URL into the holder's image view each time the position is
            // bound.
            WtxImageLoader.getInstance().displayImage(mContext, mListData.get(position).getActivity_img(), holder.iv_center);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry id picks the target: 1 opens CountfetalWebViewActivity with the
                    // URL under activityCountUrl, 2 opens TanababaWebViewActivity with it under
                    // activityUrl, and any other id does nothing.
                    if (mListData.get(position).getId() == 1) {
                        Intent intent = new Intent(ActivityCenterActivity.this, CountfetalWebViewActivity.class);
                        intent.putExtra("activityCountUrl", mListData.get(position).getActivity_url());
                        startActivity(intent);
                    }
                    if (mListData.get(position).getId() == 2) {
                        Intent intent = new Intent(ActivityCenterActivity.this, TanababaWebViewActivity.class);
                        intent.putExtra("activityUrl", mListData.get(position).getActivity_url());
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mListData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView reuses a holder only for the
            // same position.
            return position;
        }
    }

    /**
     * Non-static so it can call getWindow on the enclosing activity to size its image.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_center;

        public MyViewHolder(View view) {
            super(view);
            iv_center = (ImageView) view.findViewById(R.id.iv_center);

            // keep the image at a 710:341 aspect ratio across the screen width
            DisplayMetrics dm = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // For a 1080-pixel-wide screen the height is 1080 / 710 * 341 = 518.7, truncated to
            // 518; only the height is set, the width is left to the item layout.
            iv_center.getLayoutParams().height = (int) (screenWidth / 710.0 * 341.0);
        }
    }


}
