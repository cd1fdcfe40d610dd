package cn.obnovio.weitaixin.ui.yuerTools.vaccine.bean;

/**
 * One vaccine row of the schedule (kept as the type of VaccineActivity's unused list).
 */
public class VaccineItem {
    private String id;
    private String name;
    private String time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
