/*
 * Plain mutable holder with a getter and a setter for each of six strings: city name, hospital id
 * and name, doctor id and name, and professional. It has no logic.
 */
package cn.obnovio.weitaixin.ui.store.bean;

public class TranDoctorBean {

    private String cityName;
    /**
     * Ids are kept as Strings, so compare them with equals and not by number.
     */
    private String hospitalId;
    private String hospitalName;
    private String doctorId;
    private String doctorName;
    private String professional;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }
}
