/*
 * Holds one process-wide flag, which the static initializer sets to true.
 */
package cn.obnovio.weitaixin.constant;

public class Control {
    public static boolean isTrue;

    static {
        isTrue = true;
    }
}
