package com.alnoren.wxbubble.config;

public final class BubbleStyle {
	private String fileName;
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
	private String styleId;
	private int revision;

	public final String getFileName() {
		return this.styleId;
	}

	public final void setChatFromNormal(int value) {
		this.chatFromNormal = value;
	}

	public final void setFileName(String value) {
		this.styleId = value;
	}

	public final int getRevision() {
		return this.revision;
	}

	public final void setChatFromPressed(int value) {
		this.chatFromPressed = value;
	}

	public final void setStyleId(String value) {
		this.fileName = value;
	}

	public final String getStyleId() {
		return this.fileName;
	}

	public final int resolveDrawable(String name) {
		int drawableId = 0;
		name = name.substring(0, name.indexOf("."));
		if ("chatfrom_bg_normal".equals(name)) {
			drawableId = this.chatFromNormal;
		} else if ("chatfrom_bg_pressed".equals(name)) {
			drawableId = this.chatFromPressed;
		} else if ("chatfrom_bg_voice_normal".equals(name)) {
			drawableId = this.chatFromVoiceNormal;
		} else if ("chatfrom_bg_voice_playing".equals(name)) {
			drawableId = this.chatFromVoicePlaying;
		} else if ("chatfrom_bg_voice_pressed".equals(name)) {
			drawableId = this.chatFromVoicePressed;
		} else if ("chatto_bg_normal".equals(name)) {
			drawableId = this.chatToNormal;
		} else if ("chatto_bg_pressed".equals(name)) {
			drawableId = this.chatToPressed;
		} else if ("chatto_bg_voice_normal".equals(name)) {
			drawableId = this.chatToVoiceNormal;
		} else if ("chatto_bg_voice_playing".equals(name)) {
			drawableId = this.chatToVoicePlaying;
		} else if ("chatto_bg_voice_pressed".equals(name)) {
			drawableId = this.chatToVoicePressed;
		}
		return drawableId;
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
			if (this.fileName == null) {
				if (other.fileName != null) {
					result = false;
				} else {
					result = true;
				}
			} else if (this.fileName.equals(other.fileName)) {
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
		if (this.fileName == null) {
			nameCode = 0;
		} else {
			nameCode = this.fileName.hashCode();
		}
		return nameCode + 31;
	}

	public final void setChatToVoicePlaying(int value) {
		this.chatToVoicePlaying = value;
	}

	public final void setChatToVoicePressed(int value) {
		this.chatToVoicePressed = value;
	}

	public final void setRevision(int value) {
		this.revision = value;
	}
}
