/*
 * A dialog key listener that consumes the search key by returning true. Every other key, including
 * back, returns false and is left to the dialog.
 */
package cn.solratra.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * UpdateKeyListener<br/>
 * <b>强制升级</b><br/>
 */
final class UpdateKeyListener implements DialogInterface.OnKeyListener {

	private UpdateManager manager;

	UpdateKeyListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		} else {
			return false;
		}
	}

}
