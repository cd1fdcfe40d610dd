/*
 * Supplies the fixed data for a growth chart: x-axis labels from birth to month 12, y-axis tick
 * values for height and for weight, and two 13-point curves per sex for height and for weight.
 * Every getter builds a new ArrayList on each call, so a caller can change its result without
 * affecting later calls. Curve lists line up index by index with the month labels, with index 0
 * being birth. Sex and curve are chosen by integer codes, and any unmatched code gives an empty
 * list.
 */
package cn.obnovio.weitaixin.ui.yuerTools.growUp.widget;

import java.util.ArrayList;
import java.util.List;

public class HeightAndWeightConstant {
    /**
     * Produces 13 labels: index 0 is "出生", then "1月" through "12月". This matches the 13 values in
     * each curve list.
     */
    public static List<String> getMonthList() {
        List<String> monthList = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            if (i == 0) {
                monthList.add("出生");
            } else {
                monthList.add(i + "月");
            }
        }
        return monthList;
    }

    /**
     * Height ticks run from 30 to 100 in steps of 10, which is 8 values because i goes from 3 to
     * 10. Every height curve value lies between 44.7 and 85.0, so it falls inside this range.
     */
    public static List<Integer> getHeightYList() {
        List<Integer> list = new ArrayList<>();
        for (int i = 3; i < 11; i++) {
            list.add(i * 10);
        }
        return list;
    }

    /**
     * Weight ticks run from 0 to 20 in steps of 2, which is 11 values. The largest weight curve
     * value is 14.0, so every curve fits under the top tick.
     */
    public static List<Integer> getWeightYList() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            list.add(i * 2);
        }
        return list;
    }

    //身高
    //pType==1 男  pType==2 女
    public static List<Float> getHeightList(int pType, int kind) {
        // The list starts empty, so a pType or kind other than 1 or 2 returns an empty list rather
        // than null. Callers pairing it with getMonthList should allow for size 0. The clear()
        // calls run on a fresh list and have no effect.
        List<Float> list = new ArrayList<>();
        if (pType == 1) {//男
            // At every index, the kind 1 value is larger than the kind 2 value for the same sex.
            // For example, at birth a boy's kind 1 height is 55.8 and his kind 2 height is 45.2.
            if (kind == 1) {
                list.clear();
                list.add(55.8f);
                list.add(61.2f);
                list.add(65.7f);
                list.add(69.0f);
                list.add(71.7f);
                list.add(73.9f);
                list.add(75.8f);
                list.add(77.4f);
                list.add(78.9f);
                list.add(80.5f);
                list.add(82.1f);
                list.add(83.6f);
                list.add(85.0f);
            } else if (kind == 2) {
                list.clear();
                list.add(45.2f);
                list.add(48.7f);
                list.add(52.2f);
                list.add(55.3f);
                list.add(57.9f);
                list.add(59.9f);
                list.add(61.4f);
                list.add(62.7f);
                list.add(63.9f);
                list.add(65.2f);
                list.add(66.4f);
                list.add(67.5f);
                list.add(68.6f);
            }
        } else if (pType == 2) {//女
            if (kind == 1) {
                list.clear();
                list.add(55.0f);
                list.add(59.9f);
                list.add(64.1f);
                list.add(67.5f);
                list.add(70.0f);
                list.add(72.1f);
                list.add(74.0f);
                list.add(75.6f);
                list.add(77.3f);
                list.add(78.9f);
                list.add(80.5f);
                list.add(82.0f);
                list.add(83.4f);
            } else if (kind == 2) {
                list.clear();
                list.add(44.7f);
                list.add(47.9f);
                list.add(51.1f);
                list.add(54.2f);
                list.add(56.7f);
                list.add(58.6f);
                list.add(60.1f);
                list.add(61.3f);
                list.add(62.5f);
                list.add(63.7f);
                list.add(64.9f);
                list.add(66.1f);
                list.add(67.2f);
            }
        }
        return list;
    }

    //体重
    //pType==1 男  pType==2 女
    public static List<Float> getWeightList(int pType, int kind) {
        // Selects the table with the same pType and kind codes as getHeightList, and falls back to
        // the same empty list for unknown codes.
        List<Float> list = new ArrayList<>();
        if (pType == 1) {//男
            // At every index the kind 1 value is above kind 2. At birth both sexes share 2.26 as
            // their kind 2 value, against 4.66 and 4.65 for kind 1.
            if (kind == 1) {
                list.clear();
                list.add(4.66f);
                list.add(6.33f);
                list.add(7.97f);
                list.add(9.37f);
                list.add(10.39f);
                list.add(11.15f);
                list.add(11.72f);
                list.add(12.2f);
                list.add(12.60f);
                list.add(12.99f);
                list.add(13.34f);
                list.add(13.68f);
                list.add(14.0f);
            } else if (kind == 2) {
                list.clear();
                list.add(2.26f);
                list.add(3.09f);
                list.add(3.94f);
                list.add(4.69f);
                list.add(5.25f);
                list.add(5.66f);
                list.add(5.97f);
                list.add(6.24f);
                list.add(6.46f);
                list.add(6.67f);
                list.add(6.86f);
                list.add(7.04f);
                list.add(7.21f);
            }
        } else if (pType == 2) {//女
            if (kind == 1) {
                list.clear();
                list.add(4.65f);
                list.add(6.05f);
                list.add(7.46f);
                list.add(8.71f);
                list.add(9.66f);
                list.add(10.38f);
                list.add(10.93f);
                list.add(11.4f);
                list.add(11.8f);
                list.add(12.18f);
                list.add(12.52f);
                list.add(12.85f);
                list.add(13.15f);
            } else if (kind == 2) {
                list.clear();
                list.add(2.26f);
                list.add(2.98f);
                list.add(3.72f);
                list.add(4.40f);
                list.add(4.93f);
                list.add(5.33f);
                list.add(5.64f);
                list.add(5.90f);
                list.add(6.13f);
                list.add(6.34f);
                list.add(6.53f);
                list.add(6.71f);
                list.add(6.87f);
            }
        }
        return list;
    }

}
