// Stand-in for Luban 1.1.x image compression (not on Maven Central): the calls the app makes, compressing for real.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
