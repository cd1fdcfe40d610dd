/*
 * Base class for the app's screens. onCreate stores the activity as the shared static context,
 * calls the subclass hooks setMyContentView, initHandler and initData in that order, registers the
 * activity with AppManager and reports the start to the push service. Other lifecycle overrides
 * report page visits to analytics, unregister the activity on destroy and remove the monitoring
 * float window when the app goes to the background. Helper methods start other activities with
 * optional extras, and stopMonitorService stops whichever monitoring service is flagged as
 * running. getResources resets the configuration to defaults on every call.
 */
package cn.obnovio.weitaixin.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.obnovio.weitaixin.constant.Constant;
import cn.obnovio.weitaixin.service.NSTService;
import cn.obnovio.weitaixin.service.NewNSTService;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.MyWindowManager;
import cn.obnovio.weitaixin.ui.monitor.util.TaiYinUtils;
import cn.obnovio.weitaixin.utils.AppManager;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.LocalBluetoothManager;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 基础Activity类，所有的Activity都必须继承该类
 约束该类的子类都具备初始化视图和数据组件功能
 */
public abstract class BaseActivity extends FragmentActivity {

	public View view;

	/**
	 * Each activity's onCreate overwrites this, so it holds the most recently created activity,
	 * which is not always the current one. hideKeyBoard reads it.
	 */
	public static Context context;

	public Handler handler;

	private static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The layout is set before initHandler and initData run, so those hooks can expect the
		// content view to exist.
		setMyContentView();
		initHandler();
		initData();
		AppManager.getAppManager().addActivity(this);
		// 友盟推送：统计应用启动
		PushAgent.getInstance(this).onAppStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟页面访问统计
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟页面结束统计
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the addActivity call in onCreate, handing this activity back to AppManager as
		// it is destroyed.
		AppManager.getAppManager().finishActivity(this);
	}

	public abstract void setMyContentView();

	/**
	 * 初始化handler
	 */
	public abstract void initHandler();

	/**
	 * 初始化界面操作
	 */
	public abstract void initData();

	// 返回键
	public void onBackClick(View view) {
		finish();
	}

	// 直接跳转不携带任何参数
	protected void intent(Class<?> clazz) {
		this.startActivity(new Intent(this, clazz));
	}

	// 携带数据跳转
	protected void intent(Class<?> clazz, Bundle bundle) {
		Intent intent = new Intent(this, clazz);
		// A null bundle starts the target activity with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		this.startActivity(intent);
	}

	// 携带数据跳转
	protected void intent(Class<?> clazz, String key, String value) {
		Intent intent = new Intent(this, clazz);
		// A null key adds no extra. A non-null key with a null value still puts an entry.
		if (key != null) {
			intent.putExtra(key, value);
		}
		this.startActivity(intent);
	}

	// 直接跳转不携带任何参数 跳转后关闭当前页面
	protected void intentThenFinish(Class<?> clazz) {
		this.startActivity(new Intent(this, clazz));
		// startActivity runs before finish, so the new screen is launched before this one closes.
		// The finish override also hides the keyboard.
		this.finish();
	}

	// 携带数据跳转 跳转后关闭当前页面
	protected void intentThenFinish(Class<?> clazz, Bundle bundle) {
		Intent intent = new Intent(this, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		this.startActivity(intent);
		this.finish();
	}

	protected void intentForResult(Class<?> clazz, int requestCode) {
		this.startActivityForResult(new Intent(this, clazz), requestCode);
	}

	// 携带数据跳转
	protected void intentForResult(Class<?> clazz, int requestCode, Bundle bundle) {
		Intent intent = new Intent(this, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		this.startActivityForResult(intent, requestCode);
	}

	// Toast提示
	protected void toask(String message) {
		ToastUtil.show(this, message);
	}

	// 打印
	protected void log(String log) {
		LogUtils.d(log);
	}

	// 停止监护服务
	public void stopMonitorService() {
		// The two services are checked separately. For each one flagged as running, the flag is
		// cleared first, then the float window is removed, the voice is stopped, MONITOR_FINISH is
		// set to -1, the service is stopped and bluetooth is disconnected.
		if (NSTService.is_monitor_start) {
			NSTService.is_monitor_start = false;
			MyWindowManager.removeMonitorWindow(getApplicationContext());
			TaiYinUtils.getInstance(BaseActivity.this).stopVoice();
			// -1 is also the default that onKeyDown reads, so after this, key presses no longer
			// change the float window background.
			SPUtils.putInt(BaseActivity.this, Constant.MONITOR_FINISH, -1);

			Intent nstIntennt = new Intent(BaseActivity.this, NSTService.class);
			stopService(nstIntennt);
			LogUtils.e("stopMonitorService");
			LocalBluetoothManager.disconnectBluetooth();
		}

		Log.e("TAG", "stopMonitorService: " + NewNSTService.is_monitor_start);
		if (NewNSTService.is_monitor_start) {
			NewNSTService.is_monitor_start = false;
			MyWindowManager.removeMonitorWindow(getApplicationContext());
			TaiYinUtils.getInstance(BaseActivity.this).stopVoice();
			SPUtils.putInt(BaseActivity.this, Constant.MONITOR_FINISH, -1);

			Intent nstIntennt = new Intent(BaseActivity.this, NewNSTService.class);
			stopService(nstIntennt);
			LogUtils.e("stopMonitorService");
			LocalBluetoothManager.disconnectBluetooth();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The keyboard is hidden after super.finish(), using the window token of the view that
		// still has focus.
		hideKeyBoard();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only key-down actions are checked. The event is always passed on to the superclass, so
		// normal key handling such as back still happens.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// 监护中按键时切换悬浮窗背景
			if (SPUtils.getInt(this, Constant.MONITOR_FINISH, -1) == 1) {

				MyWindowManager.changeMonitorWindowBk();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 监听是否处于后台 如果处于 退到桌面移除监护窗口
		if (!CommonUtil.isRunningForeground(this)) {
			// The window is removed only when the app is not in the foreground and at least one
			// service reports that monitoring has started.
			if (NSTService.is_monitor_start || NewNSTService.is_monitor_start) {
				MyWindowManager.removeMonitorWindow(getApplicationContext());
			}
		}
	}

	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		// A fresh default Configuration replaces the current one on every call, so settings such
		// as font scale use defaults instead of the user's system choice.
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		// updateConfiguration changes the Resources object in place, so the reset also affects
		// every later user of that instance.
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return resources;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	private void hideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method is active, a view has focus and that
		// view has a window token. Otherwise nothing happens.
		if (imm.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
