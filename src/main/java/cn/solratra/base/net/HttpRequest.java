package cn.solratra.base.net;

/**
 * <b>一次HTTP请求</b><br/>
 * <p>
 * 由{@link HttpTask}执行，{@link RequestMonitor}等待其完成
 * </p>
 */
public final class HttpRequest {

	private String url;
	private String response = "";// 请求失败时为空
	private volatile boolean finished;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public String getResponse() {
		return response;
	}

	void finish(String response) {
		this.response = response;
		this.finished = true;
	}

	boolean isFinished() {
		return finished;
	}
}
