/*
 * Keeps a status, a msg and one ranked list of answerer entries, each with an id, a nickname, an
 * avatar, a count and an income.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Ranking of answerers by income / answers.
 */
public class QuestionBrandListBean implements Serializable {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * This is an int, so it reads 0 when the reply leaves it out.
         */
        private int user_id;
        private String nick_name;
        private String avatar_file;
        /**
         * num and total_income_money are Strings, so ranking or summing them needs parsing first;
         * for example, "12.50" can be read with new BigDecimal to keep the cents exact.
         */
        private String num;
        private String total_income_money;

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar_file() {
            return avatar_file;
        }

        public String getNum() {
            return num;
        }

        public String getTotal_income_money() {
            return total_income_money;
        }

    }
}
