/*
 * Wraps one blood sugar reading in a single result object. The reading and its creation time stay
 * strings, while the record time period is an int code whose values are not interpreted here.
 */
package cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean;

/**
 * Latest blood sugar reading (QWZ /blood/sugar/index).
 */
public class XtBean {
    private ResultBean result;

    public static class ResultBean {
        private String blood_sugar;
        private int record_time_period;
        private String create_time;

        public String getBlood_sugar() {
            return blood_sugar;
        }

        public int getRecord_time_period() {
            return record_time_period;
        }

        public String getCreate_time() {
            return create_time;
        }
    }

    public ResultBean getResult() {
        return result;
    }
}
