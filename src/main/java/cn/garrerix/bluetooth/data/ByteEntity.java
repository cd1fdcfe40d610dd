/*
 * Holds one parsed snapshot of the monitor's readings plus an optional audio buffer. ParseData
 * builds a fresh instance for each reading frame, fills only the fields that frame carries and
 * leaves the rest at zero, then publishes the whole object. clone gives a field-by-field copy for
 * callers that want their own snapshot.
 */
package cn.garrerix.bluetooth.data;

/**
 * 当前设备状态的实体类
 */
public class ByteEntity implements Cloneable {

    /**
     * 胎音数据
     */
    private byte[] taiYin;

    /**
     * ParseData sets startTime to the moment of parsing, not this field.
     */
    private long time;

    /**
     * 开始时间
     */
    private long startTime;

    /**
     * 胎心1
     */
    private int fhr1;
    /**
     * 胎心2
     */
    private int fhr2;
    /**
     * 宫缩
     */
    private int toco;
    /**
     * 胎动
     */
    private int afm;
    /**
     * 信号强度
     */
    private int signalStrength;

    /**
     * 胎动触发
     */
    private int taidong;

    /**
     * 胎动 自动 标志
     */
    private int taidong_auto;

    /**
     * 电量
     */
    private int electric;

    /**
     * Returns the stored array itself, not a copy; setTaiYin likewise keeps the caller's array.
     */
    public byte[] getTaiYin() {
        return taiYin;
    }

    public void setTaiYin(byte[] taiYin) {
        this.taiYin = taiYin;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getFhr1() {
        return fhr1;
    }

    public void setFhr1(int fhr1) {
        this.fhr1 = fhr1;
    }

    public int getFhr2() {
        return fhr2;
    }

    public void setFhr2(int fhr2) {
        this.fhr2 = fhr2;
    }

    public int getToco() {
        return toco;
    }

    public void setToco(int toco) {
        this.toco = toco;
    }

    public int getAfm() {
        return afm;
    }

    public void setAfm(int afm) {
        this.afm = afm;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public int getTaidong() {
        return taidong;
    }

    public void setTaidong(int taidong) {
        this.taidong = taidong;
    }

    public int getTaidong_auto() {
        return taidong_auto;
    }

    public void setTaidong_auto(int taidong_auto) {
        this.taidong_auto = taidong_auto;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    /**
     * taiYin and startTime are left out of the text.
     */
    @Override
    public String toString() {
        return "ByteEntity{" +
                "fhr1=" + fhr1 +
                ", fhr2=" + fhr2 +
                ", toco=" + toco +
                ", afm=" + afm +
                ", signalStrength=" + signalStrength +
                ", taidong=" + taidong +
                ", taidong_auto=" + taidong_auto +
                ", electric=" + electric +
                ", time=" + time +
                '}';
    }

    /**
     * Object.clone copies each field, so the clone shares the same taiYin array with the original.
     * The catch cannot run because the class implements Cloneable; if it did, null would be
     * returned.
     */
    @Override
    public Object clone() {

        Object o = null;
        try {
            o = (ByteEntity) super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();

        }
        return o;
    }
}
