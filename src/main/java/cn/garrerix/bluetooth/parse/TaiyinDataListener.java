package cn.garrerix.bluetooth.parse;

/**
 * Receives the decoded fetal-heart sound of each audio packet that ParseData parses
 * (16-bit PCM bytes, ready for an AudioTrack or a wav file).
 */
public interface TaiyinDataListener {

    void getTaiyinData(byte[] data);
}
