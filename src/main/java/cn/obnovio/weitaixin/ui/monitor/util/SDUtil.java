/*
 * Resolves the app's storage folder and reports external storage state and free space. luJing is
 * fixed once, when the class loads, from the application context's cache directory, so a later
 * mount or unmount does not change it. creatDir and creatDirs create that folder, while SDCardFree
 * measures the external storage root instead.
 */
package cn.obnovio.weitaixin.ui.monitor.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import cn.obnovio.weitaixin.WeiTaiXinApplication;

import java.io.File;

/**SD卡工具
 */
public class SDUtil {
	/**返回当前程序路径名
	 */
	public static String luJing = SDCardPath(WeiTaiXinApplication.context)+"/weitaixin/"; //路径
	/**判断SD卡的状态
	 */
	public static boolean SDCardState(){
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}else{
			return false;
		}
	}
	
	/**在SD卡建立目录
	 */
	public static void creatDir() {
		File sdircFile = new File(luJing);
		if (!sdircFile.exists()) {
			// mkdir makes only the last level, so nothing is created when the cache directory
			// itself is absent; creatDirs below also makes missing parents.
			sdircFile.mkdir();
		}
	}
	
	/**在SD卡建立多极目录
	 */
	public static void creatDirs() {
		File sdircFile = new File(luJing);
		if (!sdircFile.exists()) {
			sdircFile.mkdirs();
		}
	}
	
	/**返回SD卡根目录
	 */
	private static String SDCardPath() {
		String sdCardDir;
		if (SDCardState()) {
			sdCardDir = Environment.getExternalStorageDirectory().getPath();
		} else {
			sdCardDir = null;
		}
		return sdCardDir;
	}
	
	/**
	 * 获取应用在SD中的缓存目录 (Android/data/{application package}/cache)
	 */
	private static String SDCardPath(Context c){
		if (SDCardState()) {
			return c.getExternalCacheDir().getPath();
		}else{
			return c.getCacheDir().getPath();
		}
	}
	

	/**返回SD卡剩余容量
	 */
	public static long SDCardFree() {
		long freeSize = 0;
		// SDCardPath() gives null while storage is not mounted, so the free size is then 0.
		if (SDCardPath() == null || SDCardPath().equals("")) {
			return 0;
		}
		StatFs statFs = new StatFs(SDCardPath());
		// Available blocks times block size gives bytes, and the two divisions by 1024 give whole
		// megabytes, truncated: 3,000 blocks of 4,096 bytes give 11.
		freeSize = (long) statFs.getAvailableBlocks()
				* (long) statFs.getBlockSize() / 1024 / 1024;
		return freeSize;
	}
}
