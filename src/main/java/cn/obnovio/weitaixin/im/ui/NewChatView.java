package cn.obnovio.weitaixin.im.ui;

/**
 * The chat screen that a NewChatInput reports to (the jaundice-doctor chat).
 */
public interface NewChatView {

    void sendText();

    void sendImage();

    void sendPhoto();

    void sendFile();

    void sendVideo(String path);

    void videoAction();

    void showToast(String msg);

    void startSendVoice();

    void sending();

    /** A voice clip of time seconds was recorded at path. */
    void endSendVoice(String path, int time);

    /** The recording was too short and was dropped. */
    void endSendVoiceCancel();

    void cancelSendVoice();

    void clearAllMessage();

    void endSession();
}
