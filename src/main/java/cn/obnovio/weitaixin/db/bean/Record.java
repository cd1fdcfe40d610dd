/*
 * Serializable data holder for one recording: local and cloud ids, a serial number, two
 * upload-state integers, start and end time text, gestational weeks, duration, recorded data,
 * sound path, feeling and purpose each as id plus text, plus inside and userid strings. It has no
 * logic beyond plain getters and setters. Setters store values as given, with no checks, so null
 * strings are kept. Gestational weeks is always held as text; an int overload converts it on the
 * way in. toString prints all seventeen fields.
 */
package cn.obnovio.weitaixin.db.bean;

import java.io.Serializable;

public class Record implements Serializable {

    /**
     * The fixed serial version keeps earlier serialized instances readable while this value stays
     * the same; changing it makes Java reject them with InvalidClassException on deserialization.
     */
    private static final long serialVersionUID = 5792822137732176217L;

    private String localrecordid;
    private String serialNumber;
    /**
     * Both upload states are plain ints, so a record that never had them set reads 0 from the
     * getters.
     */
    private int uploadStateTaiyin;
    private int uploadStateData;
    /**
     * Both time fields are free text; nothing here checks or parses their format.
     */
    private String recordStartTime;// 开始时间
    private String monitorEndTime;// 结束时间
    /**
     * Stored as String even when set from an int, so callers always read text back.
     */
    private String gestationalWeeks;
    private int duration;
    private String recordData;
    private String soundPath;
    private int feelingId;
    private String feelingString;
    private int purposeId;
    private String purposeString;
    private String inside;
    private String userid;
    /**
     * Boxed Long rather than long, so it stays null until set; unboxing getCloudRecordId() into a
     * long before it is set throws NullPointerException.
     */
    private Long cloudRecordId;

    public String getMonitorEndTime() {
        return monitorEndTime;
    }

    public void setMonitorEndTime(String monitorEndTime) {
        this.monitorEndTime = monitorEndTime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getInside() {
        return inside;
    }

    public void setInside(String inside) {
        this.inside = inside;
    }

    public String getLocalrecordid() {
        return localrecordid;
    }

    public void setLocalrecordid(String localrecordid) {
        this.localrecordid = localrecordid;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getUploadStateTaiyin() {
        return uploadStateTaiyin;
    }

    public void setUploadStateTaiyin(int uploadStateTaiyin) {
        this.uploadStateTaiyin = uploadStateTaiyin;
    }

    public String getRecordStartTime() {
        return recordStartTime;
    }

    public void setRecordStartTime(String recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public String getGestationalWeeks() {
        return gestationalWeeks;
    }

    public void setGestationalWeeks(String gestationalWeeks) {
        this.gestationalWeeks = gestationalWeeks;
    }

    /**
     * Converts with String.valueOf, so setGestationalWeeks(32) stores "32" and
     * getGestationalWeeks() returns that string.
     */
    public void setGestationalWeeks(int gestationalWeeks) {
        this.gestationalWeeks = String.valueOf(gestationalWeeks);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getRecordData() {
        return recordData;
    }

    public void setRecordData(String recordData) {
        this.recordData = recordData;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public int getFeelingId() {
        return feelingId;
    }

    public void setFeelingId(int feelingId) {
        this.feelingId = feelingId;
    }

    public String getFeelingString() {
        return feelingString;
    }

    public void setFeelingString(String feelingString) {
        this.feelingString = feelingString;
    }

    public int getPurposeId() {
        return purposeId;
    }

    public void setPurposeId(int purposeId) {
        this.purposeId = purposeId;
    }

    public String getPurposeString() {
        return purposeString;
    }

    public void setPurposeString(String purposeString) {
        this.purposeString = purposeString;
    }

    public Long getCloudRecordId() {
        return cloudRecordId;
    }

    public void setCloudRecordId(Long cloudRecordId) {
        this.cloudRecordId = cloudRecordId;
    }

    public int getUploadStateData() {
        return uploadStateData;
    }

    public void setUploadStateData(int uploadStateData) {
        this.uploadStateData = uploadStateData;
    }

    /**
     * Includes recordData in full, so the output grows with the recorded data string.
     */
    @Override
    public String toString() {
        return "Record{" +
                "localrecordid='" + localrecordid + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", uploadStateTaiyin=" + uploadStateTaiyin +
                ", uploadStateData=" + uploadStateData +
                ", recordStartTime='" + recordStartTime + '\'' +
                ", gestationalWeeks='" + gestationalWeeks + '\'' +
                ", duration=" + duration +
                ", recordData='" + recordData + '\'' +
                ", soundPath='" + soundPath + '\'' +
                ", feelingId=" + feelingId +
                ", feelingString='" + feelingString + '\'' +
                ", purposeId=" + purposeId +
                ", purposeString='" + purposeString + '\'' +
                ", cloudRecordId=" + cloudRecordId +
                ", inside='" + inside + '\'' +
                ", userid='" + userid + '\'' +
                ", monitorEndTime='" + monitorEndTime + '\'' +
                '}';
    }
}
