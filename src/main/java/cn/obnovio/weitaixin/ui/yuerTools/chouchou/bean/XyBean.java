/*
 * Models a page of blood pressure readings in three levels: result, then list, then ListBean rows.
 * Callers reach the rows through getResult().getList() and must handle a null at either level.
 */
package cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean;

import java.util.List;

/**
 * Blood pressure readings page (QWZ /blood/pressure/list).
 */
public class XyBean {
    private ResultBean result;

    public static class ResultBean {
        private List<ListBean> list;

        public static class ListBean {
            /**
             * Both pressures and the heart rate are ints, so each reads 0 when never set; only
             * create_time is a string.
             */
            private int high_pressure;
            private int low_pressure;
            private int heart_rate;
            private String create_time;

            public int getHigh_pressure() {
                return high_pressure;
            }

            public int getLow_pressure() {
                return low_pressure;
            }

            public int getHeart_rate() {
                return heart_rate;
            }

            public String getCreate_time() {
                return create_time;
            }
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public ResultBean getResult() {
        return result;
    }
}
