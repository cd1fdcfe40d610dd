/*
 * Holds a code and one ReslutBean of three numbered title and describe pairs. Only getters exist,
 * so an absent pair reads as null text.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

public class AskDocZhiNanBean {

    private int code;
    private ReslutBean reslut;

    public int getCode() {
        return code;
    }

    public ReslutBean getReslut() {
        return reslut;
    }

    public static class ReslutBean {

        /**
         * title1 goes with describe1 only by their matching number. There is no list, so a fourth
         * pair would need new fields.
         */
        private String title1;
        private String title2;
        private String title3;
        private String describe1;
        private String describe2;
        private String describe3;

        public String getTitle1() {
            return title1;
        }

        public String getTitle2() {
            return title2;
        }

        public String getTitle3() {
            return title3;
        }

        public String getDescribe1() {
            return describe1;
        }

        public String getDescribe2() {
            return describe2;
        }

        public String getDescribe3() {
            return describe3;
        }
    }
}
