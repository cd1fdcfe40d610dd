// Stand-in for the Luckcome LMTP decoder SDK (not on Maven Central): the calls the app makes, over a simple frame format defined here.
package com.luckcome.lmtpdecorder;

import com.luckcome.lmtpdecorder.data.FhrData;

public interface LMTPDecoderListener {
    /** A data frame was decoded. */
    void fhrDataChanged(FhrData data);

    /** A frame failed its checksum or was malformed. */
    void fhrDataError(int errorCode);

    /** A command frame to be written to the device. */
    void sendCommand(byte[] frame);
}
