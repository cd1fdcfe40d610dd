/*
 * Declares an empty class with no fields or methods.
 */
package cn.obnovio.weitaixin.ui.classroom.bean;

public class DoctorExcellentBean {
}
