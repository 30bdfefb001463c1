package cn.solratra.base.net;

import android.os.AsyncTask;

import cn.solratra.base.BaseSettings;
import cn.solratra.base.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <b>后台执行GET请求</b><br/>
 * <p>
 * 请求结束后将返回内容保存在{@link HttpRequest}中
 * </p>
 */
public final class HttpTask extends AsyncTask<Void, Void, Void> {

	private final HttpRequest request;

	public HttpTask(HttpRequest request, BaseSettings settings) {
		this.request = request;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String body = "";
		HttpURLConnection conn = null;
		try {
			conn = open(request.getUrl());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int len; (len = in.read(buffer)) != -1;) {
				out.write(buffer, 0, len);
			}
			in.close();
			body = out.toString("UTF-8");
		} catch (IOException ex) {
			LogUtil.error("HttpTask", request.getUrl() + " : " + ex);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			request.finish(body);
		}
		return null;
	}

	static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		return conn;
	}
}
