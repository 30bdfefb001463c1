/*
 * Holds one chat bubble style: a style id, a file name, an image resource id and ten drawable
 * resource ids, one for each chatfrom_/chatto_ background state. Callers fill it through the
 * setters. getResourceId then turns a background file name into the id stored for it. Identity
 * rests on styleId alone, and both equals and hashCode use only that field.
 */
package com.alnoren.wxbubble.config;

public final class BubbleStyle {
	/**
	 * Sole field read by equals and hashCode; the other fields never affect identity.
	 */
	private String styleId;
	private int chatFromNormal;
	private int chatFromPressed;
	private int chatFromVoiceNormal;
	private int chatFromVoicePlaying;
	private int chatFromVoicePressed;
	private int chatToNormal;
	private int chatToPressed;
	private int chatToVoiceNormal;
	private int chatToVoicePlaying;
	private int chatToVoicePressed;
	private String fileName;
	private int imageResId;

	public final String getFileName() {
		return this.fileName;
	}

	public final void setChatFromNormal(int value) {
		this.chatFromNormal = value;
	}

	public final void setFileName(String value) {
		this.fileName = value;
	}

	public final int getImageResId() {
		return this.imageResId;
	}

	public final void setChatFromPressed(int value) {
		this.chatFromPressed = value;
	}

	public final void setStyleId(String value) {
		this.styleId = value;
	}

	public final String getStyleId() {
		return this.styleId;
	}

	/**
	 * Cuts the name at its first dot and matches the rest exactly against the ten background
	 * names, so "chatto_bg_pressed.9.png" yields chatToPressed. An unknown name, or a field never
	 * set, yields 0. A name with no dot makes indexOf return -1, and substring then throws
	 * StringIndexOutOfBoundsException.
	 */
	public final int getResourceId(String name) {
		int resourceId = 0;
		name = name.substring(0, name.indexOf("."));
		if ("chatfrom_bg_normal".equals(name)) {
			resourceId = this.chatFromNormal;
		} else if ("chatfrom_bg_pressed".equals(name)) {
			resourceId = this.chatFromPressed;
		} else if ("chatfrom_bg_voice_normal".equals(name)) {
			resourceId = this.chatFromVoiceNormal;
		} else if ("chatfrom_bg_voice_playing".equals(name)) {
			resourceId = this.chatFromVoicePlaying;
		} else if ("chatfrom_bg_voice_pressed".equals(name)) {
			resourceId = this.chatFromVoicePressed;
		} else if ("chatto_bg_normal".equals(name)) {
			resourceId = this.chatToNormal;
		} else if ("chatto_bg_pressed".equals(name)) {
			resourceId = this.chatToPressed;
		} else if ("chatto_bg_voice_normal".equals(name)) {
			resourceId = this.chatToVoiceNormal;
		} else if ("chatto_bg_voice_playing".equals(name)) {
			resourceId = this.chatToVoicePlaying;
		} else if ("chatto_bg_voice_pressed".equals(name)) {
			resourceId = this.chatToVoicePressed;
		}
		return resourceId;
	}

	public final void setChatFromVoiceNormal(int value) {
		this.chatFromVoiceNormal = value;
	}

	public final void setChatFromVoicePlaying(int value) {
		this.chatFromVoicePlaying = value;
	}

	public final void setChatFromVoicePressed(int value) {
		this.chatFromVoicePressed = value;
	}

	public final void setChatToNormal(int value) {
		this.chatToNormal = value;
	}

	/**
	 * Styles with the same styleId are equal even when their resource ids differ. Two null
	 * styleIds also count as equal.
	 */
	@Override
	public final boolean equals(Object obj) {
		boolean result;
		if (this == obj) {
			result = true;
		} else if (obj == null) {
			result = false;
		} else if (this.getClass() != obj.getClass()) {
			result = false;
		} else {
			BubbleStyle other = (BubbleStyle) obj;
			if (this.styleId == null) {
				if (other.styleId != null) {
					result = false;
				} else {
					result = true;
				}
			} else if (this.styleId.equals(other.styleId)) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	public final void setChatToPressed(int value) {
		this.chatToPressed = value;
	}

	public final void setChatToVoiceNormal(int value) {
		this.chatToVoiceNormal = value;
	}

	@Override
	public final int hashCode() {
		int nameCode;
		if (this.styleId == null) {
			nameCode = 0;
		} else {
			nameCode = this.styleId.hashCode();
		}
		// Adds 31 to the styleId hash, or gives 31 for a null styleId, so equal styles always hash
		// alike.
		return nameCode + 31;
	}

	public final void setChatToVoicePlaying(int value) {
		this.chatToVoicePlaying = value;
	}

	public final void setChatToVoicePressed(int value) {
		this.chatToVoicePressed = value;
	}

	public final void setImageResId(int value) {
		this.imageResId = value;
	}
}
