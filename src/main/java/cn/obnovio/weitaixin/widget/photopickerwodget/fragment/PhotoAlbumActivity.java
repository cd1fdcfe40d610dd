/*
 * Shows the device's photo albums in a vertical list and reports the tapped album's position back
 * to the calling screen. setMyContentView builds the header and creates an empty adapter. initData
 * relies on that adapter already existing: it fills it from MediaStoreHelper's asynchronous
 * callback and sets its click handler. Tapping an album returns result code 123 with the index in
 * "picposition", while the header's right-hand text just closes the screen with no result.
 */
package cn.obnovio.weitaixin.widget.photopickerwodget.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.widget.photopickerwodget.adapter.PhotoAlbumListAdapter;
import cn.obnovio.weitaixin.widget.photopickerwodget.entity.PhotoDirectory;
import cn.obnovio.weitaixin.widget.photopickerwodget.utils.MediaStoreHelper;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumActivity extends BaseActivity implements View.OnClickListener {
    private EasyRecyclerView recycler_eaview ;
    private PhotoAlbumListAdapter listAdapter ;
    private LinearLayoutManager linearLayoutManager ;

    private RelativeLayout rl_back ;
    private TextView title ;
    private TextView tv_save ;
    private List<PhotoDirectory> directories ;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_photo_album);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        title = (TextView) findViewById(R.id.tv_title);
        tv_save = (TextView) findViewById(R.id.tv_save);
        recycler_eaview = (EasyRecyclerView) findViewById(R.id.recycler_eaview);


        // The header's save text is relabelled as a cancel action, and the back button is hidden,
        // so this view is the visible way out without picking an album.
        tv_save.setText("取消") ;
        title.setText("相册") ;
        tv_save.setTextColor(getResources().getColor(R.color.collect_font_color));
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setOnClickListener(this);
        rl_back.setVisibility(View.GONE);


        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL ,false) ;
        recycler_eaview.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and only gets rows when getPhotoDirs delivers its callback.
        listAdapter = new  PhotoAlbumListAdapter(context) ;
        recycler_eaview.setAdapter(listAdapter);

    }

    @Override
    public void initData() {
        directories = new ArrayList<PhotoDirectory>() ;

        MediaStoreHelper.getPhotoDirs(this, new MediaStoreHelper.PhotosResultCallback() {
            @Override
            public void onResultCallback(List<PhotoDirectory> dirs) {
                listAdapter.setData(dirs);

            }
        });

        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent(context, PhotoPickerActivity.class) ;
                // Position is the adapter index, so tapping the third album returns picposition 2.
                // The intent only carries the result back to the caller; it does not start
                // PhotoPickerActivity.
                intent.putExtra("picposition",position);
                setResult(123 ,intent) ;
                finish();
            }
        });
    }

    @Override
    public void initHandler() {

    }


    @Override
    public void onClick(View v) {
        // Only tv_save is registered with this listener, so this check guards against other views
        // added later.
        if (v.getId() == R.id.tv_save){
            finish() ;
        }
    }
}
