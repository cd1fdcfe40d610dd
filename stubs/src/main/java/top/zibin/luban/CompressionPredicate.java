// Stand-in for Luban 1.1.x image compression (not on Maven Central): the calls the app makes, compressing for real.
package top.zibin.luban;

/** Decides whether a path should be compressed; rejected paths are handed back unchanged. */
public interface CompressionPredicate {
    boolean apply(String path);
}
