package cn.solratra.base.net;

import android.os.AsyncTask;

import cn.solratra.base.BaseSettings;
import cn.solratra.base.util.LogUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * <b>后台下载文件</b><br/>
 * <p>
 * 将下载地址的内容写入{@link DownloadItem#getFile()}，并记录下载进度；出错时删除已写的部分并标记失败
 * </p>
 */
public final class DownloadTask extends AsyncTask<Integer, Integer, Void> {

	private final DownloadItem item;

	public DownloadTask(DownloadItem item, BaseSettings settings) {
		this.item = item;
	}

	@Override
	protected Void doInBackground(Integer... params) {
		HttpURLConnection conn = null;
		OutputStream out = null;
		try {
			item.prepareSavePath();
			conn = HttpTask.open(item.getUrl());
			InputStream in = conn.getInputStream();
			int total = conn.getContentLength();
			out = new FileOutputStream(item.getFile());
			byte[] buffer = new byte[4096];
			long done = 0;
			for (int len; (len = in.read(buffer)) != -1;) {
				out.write(buffer, 0, len);
				done += len;
				if (total > 0) {
					item.setPercent((int) (done * 10000 / total));
				}
			}
			out.close();
			in.close();
			item.setPercent(10000);
		} catch (IOException ex) {
			LogUtil.error("DownloadTask", item.getUrl() + " : " + ex);
			// 不留下不完整的文件
			if (out != null) {
				try {
					out.close();
				} catch (IOException closeError) {
				}
			}
			item.getFile().delete();
			item.setFailed();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			item.setFinished();
		}
		return null;
	}
}
