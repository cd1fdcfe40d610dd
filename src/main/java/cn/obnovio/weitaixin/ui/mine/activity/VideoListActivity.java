/*
 * Plays a list of videos full screen, one per page, in a vertical RecyclerView. initData reads the
 * list and a starting video id from the intent, and a PagerSnapHelper makes each scroll settle on
 * a single item. The adapter starts playback when it binds the starting position. After that, the
 * scroll listener releases all players and starts the snapped one each time scrolling stops. The
 * activity listens on EventBus and closes on code 111. When destroyed it posts code 112, then
 * unregisters.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.event.VideoEvent;
import cn.obnovio.weitaixin.ijk.MyJzvdStd;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.jzvd.JZVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoListActivity extends BaseActivity{
    private Context mContext;
    @Bind(R.id.list_view)
    RecyclerView listView;
    private List<ArticleBean> mVideoList;
    private int videoId;
    private VideoListAdapter adapter;
    private LinearLayoutManager layoutManager;

    //配置PagerSnapHelper帮助类
    private PagerSnapHelper snapHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mVideoList = new ArrayList<>();
        super.onCreate(savedInstanceState);

        // Registering is what lets onEventMainThread receive VideoEvents. onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_video_list);
        // Must follow setContentView so that the generated binder can find list_view and assign
        // listView.
        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    public void initData() {
        // The scroll listener reads snapHelper only when scrolling stops, so creating snapHelper
        // after adding the listener is fine.
        addListener();
        //配置snapHelper
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(listView);
        Intent intent = getIntent();
        // The extra must be present: a null list makes the size() call below throw.
        mVideoList = (List<ArticleBean>) intent.getSerializableExtra("video_list");
        videoId = intent.getIntExtra("video_id",-1);
        // A missing id (default -1) or a non-positive one falls back to the first video's id.
        if(videoId <= 0 && mVideoList.size() > 0){
            videoId = mVideoList.get(0).getArticleId();
        }
        int pos = 0;
        // There is no break, so the last match wins: ids 7, 9, 7 with videoId 7 give pos 2. No
        // match leaves pos at 0.
        for(int i = 0;i < mVideoList.size();i++){
            if(mVideoList.get(i).getArticleId() == videoId){
                pos = i;
            }
        }
        adapter = new VideoListAdapter(mContext,mVideoList);
        // The start position is set before the adapter is attached, so the first bind of that row
        // already starts playback.
        adapter.setPos(pos);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        listView.scrollToPosition(pos);
    }

    private void addListener() {
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    //切换过程中停止滚动
                    case RecyclerView.SCROLL_STATE_IDLE:
                        View view = snapHelper.findSnapView(layoutManager);
                        // Releasing every player before starting the snapped one keeps only one
                        // video playing.
                        JZVideoPlayer.releaseAllVideos();
                        //播放停靠位置的视频
                        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(view);
                        // instanceof is false for null, so the explicit null check adds nothing.
                        // Other holder types are skipped.
                        if(vh != null && vh instanceof ViewHolder){
                            ViewHolder viewHolder = (ViewHolder) vh;
                            viewHolder.videoPlayer.startVideo();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.goOnPlayOnPause();
    }

    //根据接收到的EventBus 判断是否需要关闭页面
    @Subscribe
    public void onEventMainThread(VideoEvent videoEvent){
        // Only code 111 closes the page. The 112 this activity posts on destroy is ignored here.
        if(videoEvent.getCode() == 111){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZVideoPlayer.releaseAllVideos();
        VideoEvent videoEvent = new VideoEvent(112);
        // Posted before unregistering. This activity's own handler ignores 112, so the post only
        // matters to other subscribers.
        EventBus.getDefault().post(videoEvent);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initHandler() {

    }

    /**
     * Not static, so each holder keeps a reference to the activity. Its field is filled by the
     * VideoListActivity$ViewHolder$$ViewBinder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.video_item)
        public MyJzvdStd videoPlayer;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class VideoListAdapter extends RecyclerView.Adapter<ViewHolder> {
        private Context mContext;
        private LayoutInflater inflater;
        private List<ArticleBean> list;
        /**
         * Index of the video that should start playing when bound. It is shadowed by the pos
         * parameter of onBindViewHolder, so this.pos is needed there.
         */
        private int pos = 0;
        public void setPos(int pos){
            this.pos = pos;
        }
        public VideoListAdapter(Context context, List<ArticleBean> data) {
            mContext = context;
            //加载布局解析器
            inflater = LayoutInflater.from(cn.obnovio.weitaixin.base.BaseActivity.context);
            this.list = data;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = inflater.inflate(R.layout.item_video_dou, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder (itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int pos) {
            // A null entry skips all binding for that row.
            if(list.get(pos) != null){
                viewHolder.videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                WtxImageLoader.getInstance().displayImage(mContext, list.get(pos).getCover(), viewHolder.videoPlayer.thumbImageView);

                //设置height为满屏
                ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
                // MATCH_PARENT height makes each item fill the RecyclerView, so every snap shows
                // exactly one video.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // These are static fields of the player class, shared by every instance, and they
                // are rewritten on each bind.
                MyJzvdStd.FULLSCREEN_ORIENTATION = 256;
                MyJzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                MyJzvdStd.setVideoImageDisplayType(0);
                viewHolder.videoPlayer.setUp(list.get(pos).getUrl(),0,list.get(pos));
                // Because this.pos never changes, a later re-bind of the start row starts it
                // again. Other rows are started only by the scroll listener.
                if(pos == this.pos){
                    viewHolder.videoPlayer.startVideo();
                }
            }
        }

        @Override
        public int getItemCount() {
            // Counts the list passed to the constructor, which is the list taken from the intent.
            return list.size();
        }
    }
}
