/*
 * Serializable data holder for one image entry: several string ids, two attachment URLs, a type
 * code, and two display flags. It has only plain getters and setters with no validation. The
 * no-argument constructor leaves imageType at the cloud value (2) and both flags false.
 */
package cn.obnovio.weitaixin.ui.checkmodel.model;

import java.io.Serializable;

/**
 * Serializable lets instances be written with Java serialization, for example when placed into an
 * Intent or Bundle as an extra.
 */
public class UploadImageInfo implements Serializable {
	private String id;
	private String ptResultId;
	private String ptsId;
	private String ptstId;
	private String attachmentUrl;

	/**
	 * These two constants are the values imageType is compared against: 1 for local, 2 for cloud.
	 */
	public static int LOCAL_IMAGE_TYPE = 1; // 本地图片
	public static int Cloud_IMAGE_TYPE = 2; // 云端图片
	private boolean isLastObject = false;// 是否是最后一个对象

	/**
	 * The no-argument constructor leaves this at 2. The full constructor overwrites it with
	 * whatever it is given and does not check that the value is 1 or 2.
	 */
	private int imageType = Cloud_IMAGE_TYPE; // 图片类型 1本地图片 2云端图片
												// 默认是云端图片
	private boolean isShowDeleteImg=false;

	private String cAttachmentUrl;

	public UploadImageInfo() {
		super();
	}

	/**
	 * The parameter order differs from the field order. cAttachmentUrl follows attachmentUrl, then
	 * imageType comes next, then isShowDeleteImg before isLastObject. Two adjacent booleans, or
	 * two adjacent strings, can be swapped by a caller without any compile error.
	 */
	public UploadImageInfo(String id, String ptResultId, String ptsId,
			String ptstId, String attachmentUrl, String cAttachmentUrl,
			int imageType, boolean isShowDeleteImg, boolean isLastObject) {
		super();
		this.id = id;
		this.ptResultId = ptResultId;
		this.ptsId = ptsId;
		this.ptstId = ptstId;
		this.attachmentUrl = attachmentUrl;
		this.cAttachmentUrl = cAttachmentUrl;
		this.imageType = imageType;
		this.isShowDeleteImg = isShowDeleteImg;
		this.isLastObject = isLastObject;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPtResultId() {
		return ptResultId;
	}

	public void setPtResultId(String ptResultId) {
		this.ptResultId = ptResultId;
	}

	public String getPtsId() {
		return ptsId;
	}

	public void setPtsId(String ptsId) {
		this.ptsId = ptsId;
	}

	public String getPtstId() {
		return ptstId;
	}

	public void setPtstId(String ptstId) {
		this.ptstId = ptstId;
	}

	public String getAttachmentUrl() {
		return attachmentUrl;
	}

	public void setAttachmentUrl(String attachmentUrl) {
		this.attachmentUrl = attachmentUrl;
	}

	public boolean isShowDeleteImg() {
		return isShowDeleteImg;
	}

	public void setShowDeleteImg(boolean isShowDeleteImg) {
		this.isShowDeleteImg = isShowDeleteImg;
	}

	public String getcAttachmentUrl() {
		return cAttachmentUrl;
	}

	public void setcAttachmentUrl(String cAttachmentUrl) {
		this.cAttachmentUrl = cAttachmentUrl;
	}

	public int getImageType() {
		return imageType;
	}

	public void setImageType(int imageType) {
		this.imageType = imageType;
	}

	public boolean isLastObject() {
		return isLastObject;
	}

	public void setLastObject(boolean isLastObject) {
		this.isLastObject = isLastObject;
	}
}
