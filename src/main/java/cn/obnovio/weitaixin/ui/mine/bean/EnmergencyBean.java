package cn.obnovio.weitaixin.ui.mine.bean;

/**
 * Current emergency contact, kept as JSON by SPUtil.setCurrentLinkInfo / getCurrentLinkInfo.
 * No field of it is read anywhere in the app.
 */
public class EnmergencyBean {
}
