/*
 * Holds a status and a data object with the question list and two GestLogBean logs, gestOneLog and
 * gestTwoLog. Each log holds assessment results with integer lists of selected answers. Each
 * question has an id, a name, a type, option texts and correct-answer texts, plus listBean, an
 * integer list that has a setter unlike the other question fields. The two logs also have setters,
 * so they can be replaced after the reply is read.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;
import java.util.List;

/**
 * Class-test questions, with the user's earlier answers of the two stages.
 */
public class ZsHospitalQuestionBean implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<QuestionBean> question;
        private GestLogBean gestOneLog;
        private GestLogBean gestTwoLog;

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public GestLogBean getGestOneLog() {
            return gestOneLog;
        }

        public void setGestOneLog(GestLogBean gestOneLog) {
            this.gestOneLog = gestOneLog;
        }

        public GestLogBean getGestTwoLog() {
            return gestTwoLog;
        }

        public void setGestTwoLog(GestLogBean gestTwoLog) {
            this.gestTwoLog = gestTwoLog;
        }

        public static class QuestionBean implements Serializable {

            private int questionId;
            private String questionName;
            private int type;
            private List<String> options;
            /**
             * correctAnswer holds strings, while selectAnswer and listBean hold integers, so
             * comparing them needs a mapping between the two forms.
             */
            private List<String> correctAnswer;
            private List<Integer> listBean;

            public int getQuestionId() {
                return questionId;
            }

            public String getQuestionName() {
                return questionName;
            }

            public int getType() {
                return type;
            }

            public List<String> getOptions() {
                return options;
            }

            public List<String> getCorrectAnswer() {
                return correctAnswer;
            }

            public List<Integer> getListBean() {
                return listBean;
            }

            /**
             * Replaces the list reference, not its contents; later changes to the passed list show
             * through this bean.
             */
            public void setListBean(List<Integer> listBean) {
                this.listBean = listBean;
            }

        }

        public static class GestLogBean implements Serializable {

            private List<AssessResultBean> assessResult;

            public List<AssessResultBean> getAssessResult() {
                return assessResult;
            }

            public static class AssessResultBean implements Serializable {

                private List<Integer> selectAnswer;

                public List<Integer> getSelectAnswer() {
                    return selectAnswer;
                }

            }
        }
    }
}
