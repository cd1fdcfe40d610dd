/*
 * Turns a TutelagePackageData into JSON text with JSONStringer. all builds one object per sample,
 * holding five series under single-letter keys. toco builds objects that hold only the toco
 * series.
 */
package cn.obnovio.weitaixin.ui.monitor.util;

import cn.obnovio.weitaixin.db.TutelagePackageData;

import java.util.List;

import org.json.JSONStringer;

public class JianhuDataUtils {

    public static String all(TutelagePackageData data) {
        JSONStringer stringer = new JSONStringer();

        try {
            stringer.array();
            List<Integer> fhr1 = data.getFhr1();
            List<Integer> fhr2 = data.getFhr2();
            List<Integer> taidong_auto = data.getTaidong_auto();
            List<Integer> taidong = data.getTaidong();
            List<Integer> toco = data.getToco();

            // The loop length comes from fhr1 alone, and the other four lists are read at the same
            // index, so each of them must be at least as long as fhr1.
            for (int i = 0; i < fhr1.size(); i++) {
                stringer.object();
                // One sample gives output such as [{"y":140,"s":138,"t":0,"a":1,"o":20}].
                stringer.key("y").value(fhr1.get(i));
                stringer.key("s").value(fhr2.get(i));
                stringer.key("t").value(taidong.get(i));
                stringer.key("a").value(taidong_auto.get(i));
                stringer.key("o").value(toco.get(i));
                stringer.endObject();
            }

            stringer.endArray();
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, and toString is still returned.
            e.printStackTrace();
        }

        return stringer.toString();
    }

    public static String toco(TutelagePackageData data) {
        JSONStringer stringer = new JSONStringer();
        try {
            stringer.array();

            List<Integer> toco = data.getToco();

            for (int i = 0; i < toco.size(); i++) {
                stringer.object();
                stringer.key("o").value(toco.get(i));
                stringer.endObject();
            }

            stringer.endArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stringer.toString();
    }
}
