/*
 * Runs a block of code only once a set of runtime permissions is held. showAlertDialog checks the
 * permissions first; if any is missing, it shows an explanation dialog whose "continue" button
 * asks for them through RxPermissions. It reports the result through DialogCallback, calling
 * onSuccess once all are granted and onFail when the user denies, closes or cancels.
 * hasPermissions and hasPermission are plain checks that show no UI.
 */
package cn.obnovio.weitaixin.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import cn.obnovio.weitaixin.utils.ToastUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RxPermissionsCustomDialog {


    public static void showAlertDialog(final Context context, String title, String msg, final String[] permissions, final DialogCallback callback) {
        // When everything is already granted, the callback runs right away and no dialog is shown.
        if (hasPermissions(context, permissions)) {
            if (callback != null)
                callback.onSuccess();
            Log.e("TAG", "showAlertDialog: 1");
        } else {
            new AlertDialog.Builder(context).setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The context must be an Activity, or this cast throws
                            // ClassCastException; request emits one combined Boolean, true only if
                            // every permission in the array was granted.
                            new RxPermissions((Activity) context)
                                    .request(permissions)
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            // false covers any single denial, so with two
                                            // permissions where one is refused, onFail runs and
                                            // the toast points the user to system settings.
                                            if (aBoolean) {
                                                if (callback != null)
                                                    callback.onSuccess();
                                            } else {
                                                if (callback != null)
                                                    callback.onFail();
                                                ToastUtil.show(context, "请您去系统设置权限管理中开启应用权限");
                                            }
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // An error is treated like a denial: the dialog
                                            // closes, onFail runs and the same settings toast
                                            // appears.
                                            dialog.dismiss();
                                            if (callback != null)
                                                callback.onFail();
                                            ToastUtil.show(context, "请您去系统设置权限管理中开启应用权限");

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    })
                    .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // dismiss does not fire the cancel listener, so onFail runs only once
                            // on this path; the cancel listener covers back-press and outside taps
                            // instead.
                            if (callback != null)
                                callback.onFail();
                            dialog.dismiss();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (callback != null)
                                callback.onFail();
                        }
                    })
                    .show();
        }
    }

    /**
     * Checks a single permission; unlike hasPermissions, it has no SDK-level shortcut.
     */
    public static boolean hasPermission(Context mContext, String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 判断是否有运行时权限
     *
     * @param permissions 运行时权限数组
     * @return true为有全部权限，false为没有全部权限
     */
    public static boolean hasPermissions(Context mContext, String[] permissions) {
        // Below Android 6.0, permissions are granted at install, so the answer is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            // Returns false at the first permission that is not granted; an empty array grants
            // everything and yields true.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }


    /**
     * Exactly one of these methods runs for each completed flow; a null callback is allowed and
     * skipped.
     */
    public interface DialogCallback {
        void onSuccess();
        void onFail();
    }



}
