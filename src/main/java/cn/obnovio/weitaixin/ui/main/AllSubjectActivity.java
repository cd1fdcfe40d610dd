/*
 * Shows a list of topics fetched from the server and opens a detail screen for the row that is
 * tapped. onCreate sets the layout, binds the views, sets the title, starts the request and makes
 * the back area finish the activity. getListData posts the user id with the code LIST_DATA and
 * names mHandler as the target. mHandler parses the reply, and when the status is 1 it attaches a
 * new ListAdapter. A tap on a row starts AllSubjectListActivity with that topic's id, name, count
 * text and avatar URL.
 */
package cn.obnovio.weitaixin.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.AllSubjectBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.LinkedHashMap;
import java.util.List;

public class AllSubjectActivity extends BaseActivity {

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
    @Bind(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Request code tying the network reply to this screen; mHandler ignores messages with any
     * other what value.
     */
    private final int LIST_DATA = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_subject);
        // Must follow setContentView, because the lookups search the layout that has just been set
        // and titleText is used on the next line.
        ButterKnife.bind(this);

        titleText.setText("全部话题");
        getListData();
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

    }

    /**
     * With no connection it only shows a toast and opens no progress dialog; otherwise the dialog
     * stays up until mHandler dismisses it.
     */
    public void getListData() {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestPost(this, map, Urls.SUBJECT_QUANZI, mHandler, LIST_DATA);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Created while the activity is constructed, so it uses the main thread's looper and
     * handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == LIST_DATA) {
                try {

                    // Concatenating with an empty string turns a null obj into the text "null"
                    // rather than throwing.
                    String mResult = msg.obj + "";
                    mResult = ParserNetsData.parser(context, mResult);

                    // An empty parser result skips all list work, but the dialog is still
                    // dismissed below.
                    if (!TextUtils.isEmpty(mResult)) {
                        AllSubjectBean bean = ParserNetsData.fromJson(mResult, AllSubjectBean.class);
                        // Status 1 is the only success case; if err is null here, toString throws
                        // and the catch block shows the network error toast.
                        if (bean.getRsm() == null || bean.getRsm().getStatus() != 1) {
                            Toast.makeText(context, bean.getErr().toString(), Toast.LENGTH_SHORT).show();
                        } else {
                            // Each successful reply builds a fresh adapter and layout manager,
                            // replacing any that were set earlier.
                            List<AllSubjectBean.RsmBean.DataBean> list = bean.getRsm().getData();
                            ListAdapter adapter = new ListAdapter(list);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            recycleView.setLayoutManager(linearLayoutManager);

                            recycleView.setAdapter(adapter);
                        }


                    }

                } catch (Exception e) {
                    // Any parse or model error ends up here, and because the dismissal sits after
                    // the try, the dialog closes on both paths.
                    e.printStackTrace();
                    ToastUtil.show(context, getString(R.string.net_excep_txt));
                }
                CustomProgress.dismissDia();
            }
        }

    };

    /**
     * Keeps the list it is given rather than a copy and reports its size as the item count, so a
     * null list throws when the view asks for items.
     */
    private class ListAdapter extends RecyclerView.Adapter<ViewHolder> {

        List<AllSubjectBean.RsmBean.DataBean> list;

        public ListAdapter(List<AllSubjectBean.RsmBean.DataBean> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_all_subject, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Declared final so the click listener below can capture the item for this position.
            final AllSubjectBean.RsmBean.DataBean dataBean = list.get(position);
            WtxImageLoader.getInstance().displayImage(AllSubjectActivity.this, dataBean.getTopic_avatar(), holder.image);
            // The thread count is put before a fixed suffix; for example, 12 becomes "12" followed
            // by that text.
            holder.tvNum.setText(dataBean.getThread_num() + "人讨论");
            holder.tvTitle.setText(dataBean.getTopic_name());
            // The listener is replaced on every bind, so a recycled row always opens the item it
            // currently shows.
            holder.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, AllSubjectListActivity.class);
                    intent.putExtra("id", dataBean.getId());
                    intent.putExtra("title", dataBean.getTopic_name());
                    // Passes the shown text, suffix included, not the raw count.
                    intent.putExtra("num", holder.tvNum.getText().toString());
                    intent.putExtra("imgUrl", dataBean.getTopic_avatar());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Static, so it holds no reference to the activity; ButterKnife.bind(this, view) fills the
     * four fields from the inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        CircleImageView image;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.la_root)
        RelativeLayout rlRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
