/*
 * Holds one question with its id, text and score, all strings, through plain getters and setters;
 * a numeric score must be parsed by the caller.
 */
package cn.obnovio.weitaixin.ui.mine.grade.model;

public class AnswerDetails {

    private String id;
    private String question;
    private String score;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
