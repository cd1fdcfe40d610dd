/*
 * Static holder for parallel lists of record ids, heights, weights and ages in days, shared across
 * the height and weight fragments, which read entry i of each list together; nothing here copies
 * or checks the lists, so callers must set them with matching lengths.
 */
package cn.obnovio.weitaixin.ui.yuerTools.growUp.bean;

import java.util.List;

public class HeightAndWeightVariables {
    private static List<Integer> id ;

    public static List<Integer> getId() {
        return id;
    }

    public static void setId(List<Integer> id) {
        HeightAndWeightVariables.id = id;
    }

    private static List<Float> height;
    private static List<Float> weight;
    private static List<Float> days;

    public static List<Float> getHeight() {
        return height;
    }

    public static void setHeight(List<Float> height) {
        HeightAndWeightVariables.height = height;
    }

    public static List<Float> getWeight() {
        return weight;
    }

    public static void setWeight(List<Float> weight) {
        HeightAndWeightVariables.weight = weight;
    }

    public static List<Float> getDays() {
        return days;
    }

    public static void setDays(List<Float> days) {
        HeightAndWeightVariables.days = days;
    }
}
