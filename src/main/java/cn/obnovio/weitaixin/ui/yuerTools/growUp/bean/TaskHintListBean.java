package cn.obnovio.weitaixin.ui.yuerTools.growUp.bean;

/**
 * Older growth record list type; only its DataBean type is still referenced.
 */
public class TaskHintListBean {
    public static class DataBean {
        private String recordTime;

        public String getRecordTime() {
            return recordTime;
        }
    }
}
