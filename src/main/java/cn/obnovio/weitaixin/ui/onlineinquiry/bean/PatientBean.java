/*
 * Holds a reply of five ints: code, question_id, is_evaluate, remain and create_time. Because they
 * are primitives, any value the object never received reads as 0, and create_time as an int cannot
 * exceed 2147483647.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.bean;

public class PatientBean {

    private int code;
    private int question_id;
    private int is_evaluate;
    private int remain;
    private int create_time;

    public int getCode() {
        return code;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public int getIs_evaluate() {
        return is_evaluate;
    }

    public int getRemain() {
        return remain;
    }

    public int getCreate_time() {
        return create_time;
    }
}
