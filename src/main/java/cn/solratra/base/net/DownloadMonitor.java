package cn.solratra.base.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * <b>下载进度的监视线程</b><br/>
 * <p>
 * 下载中发送what = 1的消息（downloadedPercent为0到10000），结束后发送what = 3，下载失败时发送what = 2
 * </p>
 */
public final class DownloadMonitor extends Thread {

	private final Handler handler;
	private final DownloadItem item;

	public DownloadMonitor(Handler handler, DownloadItem item) {
		this.handler = handler;
		this.item = item;
	}

	@Override
	public void run() {
		int sent = -1;
		while (!item.isFinished()) {
			if (item.getPercent() != sent) {
				sent = item.getPercent();
				Message message = handler.obtainMessage(1);
				Bundle data = new Bundle();
				data.putInt("downloadedPercent", sent);
				message.setData(data);
				handler.sendMessage(message);
			}
			try {
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				return;
			}
		}
		handler.sendEmptyMessage(item.isFailed() ? 2 : 3);
	}
}
