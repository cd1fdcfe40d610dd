/*
 * Pairs a question id with the chosen answer, both as strings, through plain getters and setters.
 */
package cn.obnovio.weitaixin.ui.mine.grade.model;

public class Answer {

    private String qid;
    private String answer;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
