package cn.obnovio.weitaixin.ui.monitor.bean;

/**
 * Answer of the "is this user inside the hospital" check made before a monitoring starts.
 */
public class Bean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int inside;

        public int getInside() {
            return inside;
        }
    }
}
