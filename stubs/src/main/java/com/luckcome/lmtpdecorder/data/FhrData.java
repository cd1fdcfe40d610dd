// Stand-in for the Luckcome LMTP decoder SDK (not on Maven Central): the calls the app makes, over a simple frame format defined here.
package com.luckcome.lmtpdecorder.data;

/** One decoded monitor sample (fetal heart rates, contraction pressure, movement and status). */
public class FhrData {
    /** Fetal heart rate of channel 1 / 2 in bpm; 0 when there is no reading. */
    public int fhr1;
    public int fhr2;
    /** Uterine contraction pressure, 0..100. */
    public byte toco;
    /** Automatic fetal movement value. */
    public byte afm;
    /** Heart-rate signal quality, 0..3. */
    public byte fhrSignal;
    /** 1 when the mother pressed the fetal movement button. */
    public byte fmFlag;
    /** 1 when a contraction reset was performed. */
    public byte tocoFlag;
    /** 1 when an automatic fetal movement was detected. */
    public byte afmFlag;
    /** Battery level, 0..4. */
    public byte devicePower;
    public byte isHaveFhr1;
    public byte isHaveFhr2;
    public byte isHaveToco;
    public byte isHaveAfm;

    public FhrData() {
    }
}
