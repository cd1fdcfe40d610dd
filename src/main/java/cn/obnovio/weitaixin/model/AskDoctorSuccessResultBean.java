/*
 * Serializable holder of one result record: a code, a creation time kept as text, an evaluation
 * flag, a consult type and a question id, each read and written through a plain getter and setter
 * with no checks.
 */
package cn.obnovio.weitaixin.model;

import java.io.Serializable;

public class AskDoctorSuccessResultBean implements Serializable {

    private int code;
    /**
     * Held as the raw string it is given; nothing here parses or formats it.
     */
    private String create_time;
    private int is_evaluate;
    private int consult_type;
    private int question_id;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(int is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public int getConsult_type() {
        return consult_type;
    }

    public void setConsult_type(int consult_type) {
        this.consult_type = consult_type;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }
}
