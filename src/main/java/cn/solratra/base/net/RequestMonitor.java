package cn.solratra.base.net;

import android.os.Handler;

/**
 * <b>等待请求结束的线程</b><br/>
 * <p>
 * 请求结束（成功或失败）后向Handler发送what = 3的消息
 * </p>
 */
public final class RequestMonitor extends Thread {

	private final Handler handler;
	private final HttpRequest request;

	public RequestMonitor(Handler handler, HttpRequest request) {
		this.handler = handler;
		this.request = request;
	}

	@Override
	public void run() {
		while (!request.isFinished()) {
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
				return;
			}
		}
		handler.sendEmptyMessage(3);
	}
}
