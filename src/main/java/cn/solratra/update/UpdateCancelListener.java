/*
 * Negative-button listener of the forced-update dialog; it keeps the manager reference, and a
 * click triggers no extra action.
 */
package cn.solratra.update;

import android.content.DialogInterface;

/**
 * <b>强制更新的取消响应事件</b><br/>
 * <p>
 * 该类不实现任何代码。
 * </p>
 */
final class UpdateCancelListener implements DialogInterface.OnClickListener {

	private UpdateManager manager;

	UpdateCancelListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		
	}

}
