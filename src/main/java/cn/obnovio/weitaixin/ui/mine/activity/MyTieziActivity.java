/*
 * Shows the user's own posts and their saved posts in one container, switched by a two-button
 * radio group. onCreate wires the back view and the radio group, creates both fragments once, then
 * shows the own-posts fragment. Each tab change swaps the container's fragment, shows the matching
 * indicator view and sets the static type field. The back view and the back key both finish the
 * screen, and onDestroy pauses Glide image requests.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.library.imageloader.GlideApp;
import cn.obnovio.weitaixin.ui.mine.fragment.MyTieZiFragment;
import cn.obnovio.weitaixin.ui.mine.fragment.ShoucangTieZiFragment;

import com.bumptech.glide.util.Util;

/**
 * 我的帖子的界面
 */
public class MyTieziActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

   private View view1;
   private View view2;
   private FrameLayout container;
   private RadioGroup radioGroup;
   private Context context;
   /**
    * Static, so the value outlives this instance and is shared by every instance. It is set to 1
    * or 2 in onCheckedChanged.
    */
   private static int type = 1; //1为我的帖子,2为收藏帖子

   private MyTieZiFragment myTieZiFragment;
   private ShoucangTieZiFragment shoucangTieZiFragment;

   private FragmentManager fragmentManager;


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      context = this;
      setContentView(R.layout.activity_tiezi);

      findViewById(R.id.back).setOnClickListener(this);

      ((TextView) findViewById(R.id.title_text)).setText("我的帖子");

      radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
      radioGroup.setOnCheckedChangeListener(this);
      view1 = findViewById(R.id.view1);
      view2 = findViewById(R.id.view2);
      container = (FrameLayout) findViewById(R.id.container);
      // Must come after initFragmentContainer, which sets fragmentManager and myTieZiFragment.
      // Without it, showFragment would use null fields.
      initFragmentContainer();
      showFragment(R.id.container, myTieZiFragment);//主题帖子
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


   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.back:
            finish();
            break;
      }
   }


   /**
    * 初始化两个fragment
    */
   private void initFragmentContainer() {
      fragmentManager = getFragmentManager();
      myTieZiFragment = MyTieZiFragment.getInstance(this);
      shoucangTieZiFragment = ShoucangTieZiFragment.getInstance(this);
   }


   /**
    * Replaces whatever fragment is in the container with the given one. Each call also pushes one
    * back stack entry, so every tab switch adds an entry.
    */
   private void showFragment(int id, Fragment copyfragment) {
      FragmentTransaction ft = fragmentManager.beginTransaction();
      ft.replace(id, copyfragment);
      ft.addToBackStack(null);
      ft.commit();
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      // Only this radio group is handled. A checkedId other than the two buttons changes nothing.
      switch (group.getId()) {
         case R.id.radioGroup:
            // For example, checking radio_btn_fabiao makes view1 visible and view2 INVISIBLE (it
            // keeps its layout space), sets type to 1 and shows the own-posts fragment.
            if (checkedId == R.id.radio_btn_fabiao) {
               view1.setVisibility(View.VISIBLE);
               view2.setVisibility(View.INVISIBLE);
               type = 1;
               showFragment(R.id.container, myTieZiFragment);
            } else if (checkedId == R.id.radio_btn_collect) {
               view1.setVisibility(View.INVISIBLE);
               view2.setVisibility(View.VISIBLE);
               type = 2;
               showFragment(R.id.container, shoucangTieZiFragment);
            }
      }
   }


   /**
    * 监听按键,直接关闭界面
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // The back key closes the screen before the default key handling runs.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         finish();
      }
      return super.onKeyDown(keyCode, event);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Glide's Util check means pauseRequests runs only when onDestroy is on the main thread. It
      // pauses the application-level request manager's requests rather than clearing them.
      if (Util.isOnMainThread()) {
         GlideApp.with(getApplicationContext()).pauseRequests();
      }
   }
}
