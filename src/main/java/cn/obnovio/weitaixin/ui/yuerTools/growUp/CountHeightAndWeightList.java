/*
 * Maps a float yueling and two integer codes, leixing and pingfen, to one fixed reference number
 * from a hard-coded table, with three static methods, one per table. Each method uses the same
 * lookup: four separate if/else-if chains, one for each (leixing, pingfen) pair drawn from 1 and
 * 2, and each chain splits yueling into thirteen half-open buckets [n, n+1) for n from 0 to 12.
 * The four chains test different pairs and each chain's buckets do not overlap, so at most one
 * branch adds a value per call, and the returned list holds one value or none. The methods share
 * no state and need no call order; each call builds and returns its own ArrayList.
 */
package cn.obnovio.weitaixin.ui.yuerTools.growUp;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so every result depends only on the three arguments passed to the method.
 */
public class CountHeightAndWeightList {

    /**
     * Returns the height entry for the bucket containing yueling under the given (leixing,
     * pingfen) pair. It returns an empty list if yueling is below 0, at or above 13, or NaN, or if
     * either code is not 1 or 2. Example: getHeightList(3.5f, 2, 1) fails the first two chains on
     * leixing, enters the third, passes 3 <= 3.5 < 4 and returns [67.5].
     */
    public static List<Float> getHeightList(float yueling, int leixing, int pingfen) {
        // A new list is made on each call, so a caller may keep or change it without affecting
        // later calls; it stays empty when no branch matches.
        List<Float> listHeight = new ArrayList<>();
        // First chain, leixing 1 with pingfen 1. The bucket test includes the lower bound and
        // excludes the upper one, so 0.999f lands here while 1.0f goes to the next branch; the int
        // bounds are widened to float for the comparison.
        if (yueling >= 0 && yueling < 1 && leixing == 1 && pingfen == 1) {//男*矮小ｈｅｉｇｈｔ
            listHeight.clear();
            float a = 55.8f;
            // The local float is autoboxed to Float as it is added; every added value is a
            // literal, so the list never holds null.
            listHeight.add(a);
        } else if (yueling >= 1 && yueling < 2 && leixing == 1 && pingfen == 1) {
            listHeight.clear();
            float a = 61.2f;
            listHeight.add(a);
        } else if (yueling >= 2 && yueling < 3 && leixing == 1 && pingfen == 1) {
            listHeight.clear();
            float a = 65.7f;
            listHeight.add(a);
        } else if (yueling >= 3 && yueling < 4 && leixing == 1 && pingfen == 1) {
            listHeight.clear();
            float a = 69.0f;
            listHeight.add(a);
        } else if (yueling >= 4 && yueling < 5 && leixing == 1 && pingfen == 1) {
            listHeight.clear();
            float a = 71.7f;
            listHeight.add(a);
        } else if (yueling >= 5 && yueling < 6 && leixing == 1 && pingfen == 1) {
            listHeight.clear();
            float a = 73.9f;
            listHeight.add(a);
        } else if (yueling >= 6 && yueling < 7 && leixing == 1 && pingfen == 1) {
            listHeight.clear();
            float a = 75.8f;
            listHeight.add(a);
        } else if (yueling >= 7 && yueling < 8 && leixing == 1 && pingfen == 1) {
            listHeight.clear();
            float a = 77.4f;
            listHeight.add(a);
        } else if (yueling >= 8 && yueling < 9 && leixing == 1 && pingfen == 1) {
            listHeight.clear();
            float a = 78.9f;
            listHeight.add(a);
        } else if (yueling >= 9 && yueling < 10 && leixing == 1 && pingfen == 1) {
            listHeight.clear();
            float a = 80.5f;
            listHeight.add(a);
        } else if (yueling >= 10 && yueling < 11 && leixing == 1 && pingfen == 1) {
            listHeight.clear();
            float a = 82.1f;
            listHeight.add(a);
        } else if (yueling >= 11 && yueling < 12 && leixing == 1 && pingfen == 1) {
            listHeight.clear();
            float a = 83.6f;
            listHeight.add(a);
        } else if (yueling >= 12 && yueling < 13 && leixing == 1 && pingfen == 1) {
            listHeight.clear();
            float a = 85.0f;
            listHeight.add(a);
        }

        // Second chain, leixing 1 with pingfen 2. It is a separate if rather than an else-if, so
        // it is evaluated even after the first chain matched; its pingfen test excludes pingfen 1,
        // so it cannot add a second value.
        if (yueling >= 0 && yueling < 1 && leixing == 1 && pingfen == 2) {//女*矮小ｈｅｉｇｈｔ
            listHeight.clear();
            float a = 45.2f;
            listHeight.add(a);
        } else if (yueling >= 1 && yueling < 2 && leixing == 1 && pingfen == 2) {
            listHeight.clear();
            float a = 48.7f;
            listHeight.add(a);
        } else if (yueling >= 2 && yueling < 3 && leixing == 1 && pingfen == 2) {
            listHeight.clear();
            float a = 52.2f;
            listHeight.add(a);
        } else if (yueling >= 3 && yueling < 4 && leixing == 1 && pingfen == 2) {
            listHeight.clear();
            float a = 55.3f;
            listHeight.add(a);
        } else if (yueling >= 4 && yueling < 5 && leixing == 1 && pingfen == 2) {
            listHeight.clear();
            float a = 57.9f;
            listHeight.add(a);
        } else if (yueling >= 5 && yueling < 6 && leixing == 1 && pingfen == 2) {
            listHeight.clear();
            float a = 59.9f;
            listHeight.add(a);
        } else if (yueling >= 6 && yueling < 7 && leixing == 1 && pingfen == 2) {
            listHeight.clear();
            float a = 61.4f;
            listHeight.add(a);
        } else if (yueling >= 7 && yueling < 8 && leixing == 1 && pingfen == 2) {
            listHeight.clear();
            float a = 62.7f;
            listHeight.add(a);
        } else if (yueling >= 8 && yueling < 9 && leixing == 1 && pingfen == 2) {
            listHeight.clear();
            float a = 63.9f;
            listHeight.add(a);
        } else if (yueling >= 9 && yueling < 10 && leixing == 1 && pingfen == 2) {
            listHeight.clear();
            float a = 65.2f;
            listHeight.add(a);
        } else if (yueling >= 10 && yueling < 11 && leixing == 1 && pingfen == 2) {
            listHeight.clear();
            float a = 66.4f;
            listHeight.add(a);
        } else if (yueling >= 11 && yueling < 12 && leixing == 1 && pingfen == 2) {
            listHeight.clear();
            float a = 67.5f;
            listHeight.add(a);
        } else if (yueling >= 12 && yueling < 13 && leixing == 1 && pingfen == 2) {
            listHeight.clear();
            float a = 68.6f;
            listHeight.add(a);
        }

        // Third chain, leixing 2 with pingfen 1. At every bucket its value is lower than the
        // leixing 1, pingfen 1 chain; at bucket 0 it gives 55.0 against 55.8.
        if (yueling >= 0 && yueling < 1 && leixing == 2 && pingfen == 1) {//男*偏矮*ｈｅｉｇｈｔ
            listHeight.clear();
            float a = 55.0f;
            listHeight.add(a);
        } else if (yueling >= 1 && yueling < 2 && leixing == 2 && pingfen == 1) {
            listHeight.clear();
            float a = 59.9f;
            listHeight.add(a);
        } else if (yueling >= 2 && yueling < 3 && leixing == 2 && pingfen == 1) {
            listHeight.clear();
            float a = 64.1f;
            listHeight.add(a);
        } else if (yueling >= 3 && yueling < 4 && leixing == 2 && pingfen == 1) {
            listHeight.clear();
            float a = 67.5f;
            listHeight.add(a);
        } else if (yueling >= 4 && yueling < 5 && leixing == 2 && pingfen == 1) {
            listHeight.clear();
            float a = 70.0f;
            listHeight.add(a);
        } else if (yueling >= 5 && yueling < 6 && leixing == 2 && pingfen == 1) {
            listHeight.clear();
            float a = 72.1f;
            listHeight.add(a);
        } else if (yueling >= 6 && yueling < 7 && leixing == 2 && pingfen == 1) {
            listHeight.clear();
            float a = 74.0f;
            listHeight.add(a);
        } else if (yueling >= 7 && yueling < 8 && leixing == 2 && pingfen == 1) {
            listHeight.clear();
            float a = 75.6f;
            listHeight.add(a);
        } else if (yueling >= 8 && yueling < 9 && leixing == 2 && pingfen == 1) {
            listHeight.clear();
            float a = 77.3f;
            listHeight.add(a);
        } else if (yueling >= 9 && yueling < 10 && leixing == 2 && pingfen == 1) {
            listHeight.clear();
            float a = 78.9f;
            listHeight.add(a);
        } else if (yueling >= 10 && yueling < 11 && leixing == 2 && pingfen == 1) {
            listHeight.clear();
            float a = 80.5f;
            listHeight.add(a);
        } else if (yueling >= 11 && yueling < 12 && leixing == 2 && pingfen == 1) {
            listHeight.clear();
            float a = 82.0f;
            listHeight.add(a);
        } else if (yueling >= 12 && yueling < 13 && leixing == 2 && pingfen == 1) {
            listHeight.clear();
            // This bucket-12 value, 83.4, is 1.6 below the 85.0 of the leixing 1 chain for the
            // same bucket.
            float a = 83.4f;
            listHeight.add(a);
        }

        // Fourth chain, leixing 2 with pingfen 2, running from 44.7 at bucket 0 to 67.2 at bucket
        // 12 and below the leixing 1, pingfen 2 chain at each bucket. A yueling between bucket
        // bounds, such as 7.9, still reads the bucket-7 value, 61.3, with no interpolation.
        if (yueling >= 0 && yueling < 1 && leixing == 2 && pingfen == 2) {//女*偏矮*ｈｅｉｇｈｔ
            listHeight.clear();
            float a = 44.7f;
            listHeight.add(a);
        } else if (yueling >= 1 && yueling < 2 && leixing == 2 && pingfen == 2) {
            listHeight.clear();
            float a = 47.9f;
            listHeight.add(a);
        } else if (yueling >= 2 && yueling < 3 && leixing == 2 && pingfen == 2) {
            listHeight.clear();
            float a = 51.1f;
            listHeight.add(a);
        } else if (yueling >= 3 && yueling < 4 && leixing == 2 && pingfen == 2) {
            listHeight.clear();
            float a = 54.2f;
            listHeight.add(a);
        } else if (yueling >= 4 && yueling < 5 && leixing == 2 && pingfen == 2) {
            listHeight.clear();
            float a = 56.7f;
            listHeight.add(a);
        } else if (yueling >= 5 && yueling < 6 && leixing == 2 && pingfen == 2) {
            listHeight.clear();
            float a = 58.6f;
            listHeight.add(a);
        } else if (yueling >= 6 && yueling < 7 && leixing == 2 && pingfen == 2) {
            listHeight.clear();
            float a = 60.1f;
            listHeight.add(a);
        } else if (yueling >= 7 && yueling < 8 && leixing == 2 && pingfen == 2) {
            listHeight.clear();
            float a = 61.3f;
            listHeight.add(a);
        } else if (yueling >= 8 && yueling < 9 && leixing == 2 && pingfen == 2) {
            listHeight.clear();
            float a = 62.5f;
            listHeight.add(a);
        } else if (yueling >= 9 && yueling < 10 && leixing == 2 && pingfen == 2) {
            listHeight.clear();
            float a = 63.7f;
            listHeight.add(a);
        } else if (yueling >= 10 && yueling < 11 && leixing == 2 && pingfen == 2) {
            listHeight.clear();
            float a = 64.9f;
            listHeight.add(a);
        } else if (yueling >= 11 && yueling < 12 && leixing == 2 && pingfen == 2) {
            listHeight.clear();
            float a = 66.1f;
            listHeight.add(a);
        } else if (yueling >= 12 && yueling < 13 && leixing == 2 && pingfen == 2) {
            listHeight.clear();
            float a = 67.2f;
            listHeight.add(a);
        }
        // Returns a one-element list on a match and an empty list otherwise. Callers must check
        // for the empty case before reading index 0, because get(0) on an empty ArrayList throws
        // IndexOutOfBoundsException.
        return listHeight;
    }

    /**
     * Uses the same lookup as the height method, with the same buckets and code pairs, but reads
     * the weight table. An out-of-range yueling, or codes other than 1 and 2, again give an empty
     * list. Example: getWeightList(0.5f, 1, 2) skips the first chain on pingfen, matches bucket 0
     * of the second chain and returns [2.26].
     */
    public static List<Float> getWeightList(float yueling, int leixing, int pingfen) {
        // Starts empty and gets at most one element, because only one of the four chains below can
        // match.
        List<Float> listweight = new ArrayList<>();
        // Chain for leixing 1 with pingfen 1. Bucket n covers n <= yueling < n+1, so 6.0f and
        // 6.99f both give 11.72.
        if (yueling >= 0 && yueling < 1 && leixing == 1 && pingfen == 1) {//矮小   男  体重
            listweight.clear();
            float a = 4.66f;
            listweight.add(a);
        } else if (yueling >= 1 && yueling < 2 && leixing == 1 && pingfen == 1) {//矮小   男  体重
            listweight.clear();
            float a = 6.33f;
            listweight.add(a);
        } else if (yueling >= 2 && yueling < 3 && leixing == 1 && pingfen == 1) {//矮小   男  体重
            listweight.clear();
            float a = 7.97f;
            listweight.add(a);
        } else if (yueling >= 3 && yueling < 4 && leixing == 1 && pingfen == 1) {//矮小   男  体重
            listweight.clear();
            float a = 9.37f;
            listweight.add(a);
        } else if (yueling >= 4 && yueling < 5 && leixing == 1 && pingfen == 1) {//矮小   男  体重
            listweight.clear();
            float a = 10.39f;
            listweight.add(a);
        } else if (yueling >= 5 && yueling < 6 && leixing == 1 && pingfen == 1) {//矮小   男  体重
            listweight.clear();
            float a = 11.15f;
            listweight.add(a);
        } else if (yueling >= 6 && yueling < 7 && leixing == 1 && pingfen == 1) {//矮小   男  体重
            listweight.clear();
            float a = 11.72f;
            listweight.add(a);
        } else if (yueling >= 7 && yueling < 8 && leixing == 1 && pingfen == 1) {//矮小   男  体重
            listweight.clear();
            float a = 12.2f;
            listweight.add(a);
        } else if (yueling >= 8 && yueling < 9 && leixing == 1 && pingfen == 1) {//矮小   男  体重
            listweight.clear();
            float a = 12.6f;
            listweight.add(a);
        } else if (yueling >= 9 && yueling < 10 && leixing == 1 && pingfen == 1) {//矮小   男  体重
            listweight.clear();
            float a = 12.99f;
            listweight.add(a);
        } else if (yueling >= 10 && yueling < 11 && leixing == 1 && pingfen == 1) {//矮小   男  体重
            listweight.clear();
            float a = 13.34f;
            listweight.add(a);
        } else if (yueling >= 11 && yueling < 12 && leixing == 1 && pingfen == 1) {//矮小   男  体重
            listweight.clear();
            float a = 13.68f;
            listweight.add(a);
        } else if (yueling >= 12 && yueling < 13 && leixing == 1 && pingfen == 1) {//矮小   男  体重
            listweight.clear();
            float a = 14.0f;
            listweight.add(a);
        }

        // Chain for leixing 1 with pingfen 2. Its values are lower than the pingfen 1 chain at
        // each bucket, for example 2.26 against 4.66 at bucket 0 and 7.21 against 14.0 at bucket
        // 12.
        if (yueling >= 0 && yueling < 1 && leixing == 1 && pingfen == 2) {//矮小   女  体重
            listweight.clear();
            float a = 2.26f;
            listweight.add(a);
        } else if (yueling >= 1 && yueling < 2 && leixing == 1 && pingfen == 2) {//矮小   女  体重
            listweight.clear();
            float a = 3.09f;
            listweight.add(a);
        } else if (yueling >= 2 && yueling < 3 && leixing == 1 && pingfen == 2) {//矮小   女  体重
            listweight.clear();
            float a = 3.94f;
            listweight.add(a);
        } else if (yueling >= 3 && yueling < 4 && leixing == 1 && pingfen == 2) {//矮小   女  体重
            listweight.clear();
            float a = 4.69f;
            listweight.add(a);
        } else if (yueling >= 4 && yueling < 5 && leixing == 1 && pingfen == 2) {//矮小   女  体重
            listweight.clear();
            float a = 5.25f;
            listweight.add(a);
        } else if (yueling >= 5 && yueling < 6 && leixing == 1 && pingfen == 2) {//矮小   女  体重
            listweight.clear();
            float a = 5.66f;
            listweight.add(a);
        } else if (yueling >= 6 && yueling < 7 && leixing == 1 && pingfen == 2) {//矮小   女  体重
            listweight.clear();
            float a = 5.97f;
            listweight.add(a);
        } else if (yueling >= 7 && yueling < 8 && leixing == 1 && pingfen == 2) {//矮小   女  体重
            listweight.clear();
            float a = 6.24f;
            listweight.add(a);
        } else if (yueling >= 8 && yueling < 9 && leixing == 1 && pingfen == 2) {//矮小   女  体重
            listweight.clear();
            float a = 6.46f;
            listweight.add(a);
        } else if (yueling >= 9 && yueling < 10 && leixing == 1 && pingfen == 2) {//矮小   女  体重
            listweight.clear();
            float a = 6.67f;
            listweight.add(a);
        } else if (yueling >= 10 && yueling < 11 && leixing == 1 && pingfen == 2) {//矮小   女  体重
            listweight.clear();
            float a = 6.86f;
            listweight.add(a);
        } else if (yueling >= 11 && yueling < 12 && leixing == 1 && pingfen == 2) {//矮小   女  体重
            listweight.clear();
            float a = 7.04f;
            listweight.add(a);
        } else if (yueling >= 12 && yueling < 13 && leixing == 1 && pingfen == 2) {//矮小   女  体重
            listweight.clear();
            float a = 7.21f;
            listweight.add(a);
        }

        // Chain for leixing 2 with pingfen 1. Bucket 0 gives 4.65, only 0.01 below the leixing 1
        // value, and the gap grows to 0.85 by bucket 12 (13.15 against 14.0).
        if (yueling >= 0 && yueling < 1 && leixing == 2 && pingfen == 1) {//偏矮   男  体重
            listweight.clear();
            float a = 4.65f;
            listweight.add(a);
        } else if (yueling >= 1 && yueling < 2 && leixing == 2 && pingfen == 1) {//偏矮   男  体重
            listweight.clear();
            float a = 6.05f;
            listweight.add(a);
        } else if (yueling >= 2 && yueling < 3 && leixing == 2 && pingfen == 1) {//偏矮   男  体重
            listweight.clear();
            float a = 7.46f;
            listweight.add(a);
        } else if (yueling >= 3 && yueling < 4 && leixing == 2 && pingfen == 1) {//偏矮   男  体重
            listweight.clear();
            float a = 8.71f;
            listweight.add(a);
        } else if (yueling >= 4 && yueling < 5 && leixing == 2 && pingfen == 1) {//偏矮   男  体重
            listweight.clear();
            float a = 9.66f;
            listweight.add(a);
        } else if (yueling >= 5 && yueling < 6 && leixing == 2 && pingfen == 1) {//偏矮   男  体重
            listweight.clear();
            float a = 10.38f;
            listweight.add(a);
        } else if (yueling >= 6 && yueling < 7 && leixing == 2 && pingfen == 1) {//偏矮   男  体重
            listweight.clear();
            float a = 10.93f;
            listweight.add(a);
        } else if (yueling >= 7 && yueling < 8 && leixing == 2 && pingfen == 1) {//偏矮   男  体重
            listweight.clear();
            float a = 11.4f;
            listweight.add(a);
        } else if (yueling >= 8 && yueling < 9 && leixing == 2 && pingfen == 1) {//偏矮   男  体重
            listweight.clear();
            float a = 11.8f;
            listweight.add(a);
        } else if (yueling >= 9 && yueling < 10 && leixing == 2 && pingfen == 1) {//偏矮   男  体重
            listweight.clear();
            float a = 12.18f;
            listweight.add(a);
        } else if (yueling >= 10 && yueling < 11 && leixing == 2 && pingfen == 1) {//偏矮   男  体重
            listweight.clear();
            float a = 12.52f;
            listweight.add(a);
        } else if (yueling >= 11 && yueling < 12 && leixing == 2 && pingfen == 1) {//偏矮   男  体重
            listweight.clear();
            float a = 12.85f;
            listweight.add(a);
        } else if (yueling >= 12 && yueling < 13 && leixing == 2 && pingfen == 1) {//偏矮   男  体重
            listweight.clear();
            float a = 13.15f;
            listweight.add(a);
        }

        // Chain for leixing 2 with pingfen 2. Bucket 0 repeats the 2.26 of the leixing 1, pingfen
        // 2 chain, so at that bucket both leixing codes give the same weight; later buckets
        // differ, for example 2.98 against 3.09 at bucket 1.
        if (yueling >= 0 && yueling < 1 && leixing == 2 && pingfen == 2) {//偏矮   女  体重
            listweight.clear();
            float a = 2.26f;
            listweight.add(a);
        } else if (yueling >= 1 && yueling < 2 && leixing == 2 && pingfen == 2) {//偏矮   女  体重
            listweight.clear();
            float a = 2.98f;
            listweight.add(a);
        } else if (yueling >= 2 && yueling < 3 && leixing == 2 && pingfen == 2) {//偏矮   女  体重
            listweight.clear();
            float a = 3.72f;
            listweight.add(a);
        } else if (yueling >= 3 && yueling < 4 && leixing == 2 && pingfen == 2) {//偏矮   女  体重
            listweight.clear();
            float a = 4.4f;
            listweight.add(a);
        } else if (yueling >= 4 && yueling < 5 && leixing == 2 && pingfen == 2) {//偏矮   女  体重
            listweight.clear();
            float a = 4.93f;
            listweight.add(a);
        } else if (yueling >= 5 && yueling < 6 && leixing == 2 && pingfen == 2) {//偏矮   女  体重
            listweight.clear();
            float a = 5.33f;
            listweight.add(a);
        } else if (yueling >= 6 && yueling < 7 && leixing == 2 && pingfen == 2) {//偏矮   女  体重
            listweight.clear();
            float a = 5.64f;
            listweight.add(a);
        } else if (yueling >= 7 && yueling < 8 && leixing == 2 && pingfen == 2) {//偏矮   女  体重
            listweight.clear();
            float a = 5.9f;
            listweight.add(a);
        } else if (yueling >= 8 && yueling < 9 && leixing == 2 && pingfen == 2) {//偏矮   女  体重
            listweight.clear();
            float a = 6.13f;
            listweight.add(a);
        } else if (yueling >= 9 && yueling < 10 && leixing == 2 && pingfen == 2) {//偏矮   女  体重
            listweight.clear();
            float a = 6.34f;
            listweight.add(a);
        } else if (yueling >= 10 && yueling < 11 && leixing == 2 && pingfen == 2) {//偏矮   女  体重
            listweight.clear();
            float a = 6.53f;
            listweight.add(a);
        } else if (yueling >= 11 && yueling < 12 && leixing == 2 && pingfen == 2) {//偏矮   女  体重
            listweight.clear();
            float a = 6.71f;
            listweight.add(a);
        } else if (yueling >= 12 && yueling < 13 && leixing == 2 && pingfen == 2) {//偏矮   女  体重
            listweight.clear();
            float a = 6.87f;
            listweight.add(a);
        }
        // Same return contract as the height method: one element on a match and none otherwise, so
        // a caller must handle the empty list.
        return listweight;
    }

    /**
     * Third lookup, with the same bucket and code logic, reading a table whose bucket-0 values
     * across the four chains run from 30.4 to 37.9. Example: getHeadRoulList(12.0f, 2, 2) matches
     * only the last bucket of the fourth chain and returns [41.5]; 12.999f gives the same result,
     * while 13.0f gives an empty list.
     */
    public static List<Float> getHeadRoulList(float yueling, int leixing, int pingfen) {
        // Stays empty unless a branch below matches, and no branch runs more than once per call.
        List<Float> listHeadRoul = new ArrayList<>();
        // Chain for leixing 1 with pingfen 1. Values climb fast at first (37.9 to 40.7 over the
        // first step) and slowly later (50.2 to 50.5 over the last step).
        if (yueling >= 0 && yueling < 1 && leixing == 1 && pingfen == 1) {//头围*矮小*男
            listHeadRoul.clear();
            float a = 37.9f;
            listHeadRoul.add(a);
        } else if (yueling >= 1 && yueling < 2 && leixing == 1 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 40.7f;
            listHeadRoul.add(a);
        } else if (yueling >= 2 && yueling < 3 && leixing == 1 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 42.9f;
            listHeadRoul.add(a);
        } else if (yueling >= 3 && yueling < 4 && leixing == 1 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 44.6f;
            listHeadRoul.add(a);
        } else if (yueling >= 4 && yueling < 5 && leixing == 1 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 45.9f;
            listHeadRoul.add(a);
        } else if (yueling >= 5 && yueling < 6 && leixing == 1 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 46.9f;
            listHeadRoul.add(a);
        } else if (yueling >= 6 && yueling < 7 && leixing == 1 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 47.7f;
            listHeadRoul.add(a);
        } else if (yueling >= 7 && yueling < 8 && leixing == 1 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 48.4f;
            listHeadRoul.add(a);
        } else if (yueling >= 8 && yueling < 9 && leixing == 1 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 48.9f;
            listHeadRoul.add(a);
        } else if (yueling >= 9 && yueling < 10 && leixing == 1 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 49.4f;
            listHeadRoul.add(a);
        } else if (yueling >= 10 && yueling < 11 && leixing == 1 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 49.8f;
            listHeadRoul.add(a);
        } else if (yueling >= 11 && yueling < 12 && leixing == 1 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 50.2f;
            listHeadRoul.add(a);
        } else if (yueling >= 12 && yueling < 13 && leixing == 1 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 50.5f;
            listHeadRoul.add(a);
        }

        // Chain for leixing 1 with pingfen 2, running from 30.9 to 42.6. Each chain's test fixes
        // both codes, so a call with pingfen 1 never reaches these branches.
        if (yueling >= 0 && yueling < 1 && leixing == 1 && pingfen == 2) {//头围*矮小*女
            listHeadRoul.clear();
            float a = 30.9f;
            listHeadRoul.add(a);
        } else if (yueling >= 1 && yueling < 2 && leixing == 1 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 33.3f;
            listHeadRoul.add(a);
        } else if (yueling >= 2 && yueling < 3 && leixing == 1 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 35.2f;
            listHeadRoul.add(a);
        } else if (yueling >= 3 && yueling < 4 && leixing == 1 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 36.7f;
            listHeadRoul.add(a);
        } else if (yueling >= 4 && yueling < 5 && leixing == 1 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 38.0f;
            listHeadRoul.add(a);
        } else if (yueling >= 5 && yueling < 6 && leixing == 1 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 39.0f;
            listHeadRoul.add(a);
        } else if (yueling >= 6 && yueling < 7 && leixing == 1 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 39.8f;
            listHeadRoul.add(a);
        } else if (yueling >= 7 && yueling < 8 && leixing == 1 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 40.4f;
            listHeadRoul.add(a);
        } else if (yueling >= 8 && yueling < 9 && leixing == 1 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 41.0f;
            listHeadRoul.add(a);
        } else if (yueling >= 9 && yueling < 10 && leixing == 1 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 41.5f;
            listHeadRoul.add(a);
        } else if (yueling >= 10 && yueling < 11 && leixing == 1 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 41.9f;
            listHeadRoul.add(a);
        } else if (yueling >= 11 && yueling < 12 && leixing == 1 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 42.3f;
            listHeadRoul.add(a);
        } else if (yueling >= 12 && yueling < 13 && leixing == 1 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 42.6f;
            listHeadRoul.add(a);
        }

        // Chain for leixing 2 with pingfen 1. Its value is below the leixing 1 chain at every
        // bucket, for example 37.5 against 37.9 at bucket 0 and 49.3 against 50.5 at bucket 12.
        if (yueling >= 0 && yueling < 1 && leixing == 2 && pingfen == 1) {//头围*偏矮*男
            listHeadRoul.clear();
            float a = 37.5f;
            listHeadRoul.add(a);
        } else if (yueling >= 1 && yueling < 2 && leixing == 2 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 39.9f;
            listHeadRoul.add(a);
        } else if (yueling >= 2 && yueling < 3 && leixing == 2 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 41.8f;
            listHeadRoul.add(a);
        } else if (yueling >= 3 && yueling < 4 && leixing == 2 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 43.4f;
            listHeadRoul.add(a);
        } else if (yueling >= 4 && yueling < 5 && leixing == 2 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 44.6f;
            listHeadRoul.add(a);
        } else if (yueling >= 5 && yueling < 6 && leixing == 2 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 45.7f;
            listHeadRoul.add(a);
        } else if (yueling >= 6 && yueling < 7 && leixing == 2 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 46.5f;
            listHeadRoul.add(a);
        } else if (yueling >= 7 && yueling < 8 && leixing == 2 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 47.2f;
            listHeadRoul.add(a);
        } else if (yueling >= 8 && yueling < 9 && leixing == 2 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 47.7f;
            listHeadRoul.add(a);
        } else if (yueling >= 9 && yueling < 10 && leixing == 2 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 48.2f;
            listHeadRoul.add(a);
        } else if (yueling >= 10 && yueling < 11 && leixing == 2 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 48.6f;
            listHeadRoul.add(a);
        } else if (yueling >= 11 && yueling < 12 && leixing == 2 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 49.0f;
            listHeadRoul.add(a);
        } else if (yueling >= 12 && yueling < 13 && leixing == 2 && pingfen == 1) {
            listHeadRoul.clear();
            float a = 49.3f;
            listHeadRoul.add(a);
        }

        // Chain for leixing 2 with pingfen 2. It is tested last but takes no priority, since a
        // match here means none of the earlier chains could have matched.
        if (yueling >= 0 && yueling < 1 && leixing == 2 && pingfen == 2) {//头围*偏矮*女
            listHeadRoul.clear();
            float a = 30.4f;
            listHeadRoul.add(a);
        } else if (yueling >= 1 && yueling < 2 && leixing == 2 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 32.6f;
            listHeadRoul.add(a);
        } else if (yueling >= 2 && yueling < 3 && leixing == 2 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 34.5f;
            listHeadRoul.add(a);
        } else if (yueling >= 3 && yueling < 4 && leixing == 2 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 36.0f;
            listHeadRoul.add(a);
        } else if (yueling >= 4 && yueling < 5 && leixing == 2 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 37.2f;
            listHeadRoul.add(a);
        } else if (yueling >= 5 && yueling < 6 && leixing == 2 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 38.1f;
            listHeadRoul.add(a);
        } else if (yueling >= 6 && yueling < 7 && leixing == 2 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 38.9f;
            listHeadRoul.add(a);
        } else if (yueling >= 7 && yueling < 8 && leixing == 2 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 39.5f;
            listHeadRoul.add(a);
        } else if (yueling >= 8 && yueling < 9 && leixing == 2 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 40.1f;
            listHeadRoul.add(a);
        } else if (yueling >= 9 && yueling < 10 && leixing == 2 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 40.5f;
            listHeadRoul.add(a);
        } else if (yueling >= 10 && yueling < 11 && leixing == 2 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 40.9f;
            listHeadRoul.add(a);
        } else if (yueling >= 11 && yueling < 12 && leixing == 2 && pingfen == 2) {
            listHeadRoul.clear();
            float a = 41.3f;
            listHeadRoul.add(a);
        } else if (yueling >= 12 && yueling < 13 && leixing == 2 && pingfen == 2) {
            // Bucket 12 of the last chain. The step from the previous bucket, 41.3 to 41.5, is the
            // smallest step in this chain; the earlier steps shrink from 2.2 at the start.
            listHeadRoul.clear();
            float a = 41.5f;
            listHeadRoul.add(a);
        }
        // Returns the one-element or empty list. A negative yueling, NaN, or codes such as 0 or 3
        // all reach this point with nothing added.
        return listHeadRoul;
    }
}
