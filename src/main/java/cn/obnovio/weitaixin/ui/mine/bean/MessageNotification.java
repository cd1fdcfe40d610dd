package cn.obnovio.weitaixin.ui.mine.bean;

public class MessageNotification {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public static class FormMsgBean {

            private int contentType;
            private String fromHeadPic;
            private String newReplyText;
            private String newReplyTime;
            private String title;
            private int unReadCount;
            private String threadid;

            public int getContentType() {
                return contentType;
            }

            public String getFromHeadPic() {
                return fromHeadPic;
            }

            public String getNewReplyText() {
                return newReplyText;
            }

            public String getNewReplyTime() {
                return newReplyTime;
            }

            public String getTitle() {
                return title;
            }

            public int getUnReadCount() {
                return unReadCount;
            }

            public String getThreadid() {
                return threadid;
            }
        }
    }
}
