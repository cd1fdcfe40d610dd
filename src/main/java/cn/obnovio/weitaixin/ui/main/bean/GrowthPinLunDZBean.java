/*
 * Holds a reply made of an error number and an rsm body with a message, a status and two string
 * values named pl and votes. Both pl and votes are kept as strings, so callers needing numbers
 * must parse them and handle null.
 */
package cn.obnovio.weitaixin.ui.main.bean;

public class GrowthPinLunDZBean {

    /**
     * Separate from rsm's own status, so a caller can check either one.
     */
    private int errno;
    private RsmBean rsm;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public RsmBean getRsm() {
        return rsm;
    }

    public void setRsm(RsmBean rsm) {
        this.rsm = rsm;
    }

    public static class RsmBean {

        private String msg;
        private int status;
        private String pl;
        private String votes;




        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPl() {
            return pl;
        }

        public void setPl(String pl) {
            this.pl = pl;
        }

        public String getVotes() {
            return votes;
        }

        public void setVotes(String votes) {
            this.votes = votes;
        }
    }
}
