/*
 * Event for a recording session: an event tag, an optional ByteEntity from the bluetooth library,
 * four integer history lists, a current time, start time text and a sound path. Instances are
 * built through one of three constructors and then filled with setters or with setHistoryData. The
 * constructors set only the tag and the time, so every other field stays null until it is set.
 * With the no-arg constructor the tag stays 0, which matches none of the TAG constants, until
 * setEventTag is called.
 */
package cn.obnovio.weitaixin.event;

import cn.garrerix.bluetooth.data.ByteEntity;

import java.util.List;

public class NSTEvent {

    /**
     * The tags take the values 100 to 103, so any new tag needs a value outside this range to stay
     * distinct.
     */
    public static final int TAG_DATA = 100;
    public static final int TAG_INTERRUPT = 101;
    public static final int TAG_FINISH = 102;
    public static final int TAG_FORCE_FINISH = 103;

    private int eventTag;

    private ByteEntity byteEntity;

    private List<Integer> fhr1;
    private List<Integer> taidong_auto;
    private List<Integer> taidong;
    private List<Integer> toco;

    private int currentTime;
    private String startTimeStr;

    private String soundPath;

    public NSTEvent() {

    }

    public NSTEvent(int eventTag) {
        this.eventTag = eventTag;
    }

    public NSTEvent(int eventTag, int currentTime) {
        this.eventTag = eventTag;
        this.currentTime = currentTime;
    }

    /**
     * Stores the four list references as passed, so later changes by the caller show through the
     * getters. It returns this for chaining, e.g. new
     * NSTEvent(NSTEvent.TAG_FINISH).setHistoryData(a, b, c, d).
     */
    public NSTEvent setHistoryData(List<Integer> fhr1, List<Integer> taidong_auto
            , List<Integer> taidong, List<Integer> toco) {

        this.fhr1 = fhr1;
        this.taidong_auto = taidong_auto;
        this.taidong = taidong;
        this.toco = toco;

        return this;
    }

    public int getEventTag() {
        return eventTag;
    }

    public void setEventTag(int eventTag) {
        this.eventTag = eventTag;
    }

    public ByteEntity getByteEntity() {
        return byteEntity;
    }

    public void setByteEntity(ByteEntity byteEntity) {
        this.byteEntity = byteEntity;
    }

    public List<Integer> getFhr1() {
        return fhr1;
    }

    public void setFhr1(List<Integer> fhr1) {
        this.fhr1 = fhr1;
    }

    public List<Integer> getTaidong_auto() {
        return taidong_auto;
    }

    public void setTaidong_auto(List<Integer> taidong_auto) {
        this.taidong_auto = taidong_auto;
    }

    public List<Integer> getTaidong() {
        return taidong;
    }

    public void setTaidong(List<Integer> taidong) {
        this.taidong = taidong;
    }

    public List<Integer> getToco() {
        return toco;
    }

    public void setToco(List<Integer> toco) {
        this.toco = toco;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }
}
