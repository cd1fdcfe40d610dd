package cn.obnovio.weitaixin.widget;

/**
 * Actions of a chat screen (free and paid inquiry chats) that its input area triggers: sending
 * text, pictures, files, video and voice, and clearing the conversation.
 */
public interface ChatView {

    void sendText();

    void sendImage();

    void sendPhoto();

    void sendFile();

    void sendVideo(String videoPath);

    void videoAction();

    void imgTx();

    void showToast(String msg);

    void startSendVoice();

    void sending();

    void endSendVoice();

    void cancelSendVoice();

    void clearAllMessage();
}
