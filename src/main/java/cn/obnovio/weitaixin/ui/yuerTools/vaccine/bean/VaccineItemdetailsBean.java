/*
 * Mirrors the JSON reply parsed by the vaccine details screen: a status, a message and one entry's
 * reason, principle and method texts.
 */
package cn.obnovio.weitaixin.ui.yuerTools.vaccine.bean;

public class VaccineItemdetailsBean {

    public int status;
    public String msg;
    public DataEntity data;

    public static class DataEntity {

        public int id;
        public String reason;
        public String principle;
        public String method;
    }
}
