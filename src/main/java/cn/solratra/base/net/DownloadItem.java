package cn.solratra.base.net;

import android.app.Notification;

import java.io.File;

/**
 * <b>下载任务</b><br/>
 * <p>
 * 下载地址、保存位置、通知栏及下载进度
 * </p>
 */
public final class DownloadItem {

	private String url;// 下载地址
	private String fileName;// 下载后文件名
	private String savePath;// 保存目录
	private int adId;// 广告ID
	private String appName;// 应用名称
	private Notification notification;// 通知栏
	private int notifyId;// 通知ID
	private volatile int percent;// 下载进度，0到10000
	private volatile boolean finished;
	private volatile boolean failed;// 下载中出错

	public DownloadItem() {
	}

	public DownloadItem(String url, String savePath, String fileName) {
		this.url = url;
		this.savePath = savePath;
		this.fileName = fileName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	/** 创建保存目录 */
	public void prepareSavePath() {
		new File(savePath).mkdirs();
	}

	public File getFile() {
		return new File(savePath, fileName);
	}

	public int getAdId() {
		return adId;
	}

	public void setAdId(int adId) {
		this.adId = adId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public Notification getNotification() {
		return notification;
	}

	public void setNotification(Notification notification) {
		this.notification = notification;
	}

	public int getNotifyId() {
		return notifyId;
	}

	public void setNotifyId(int notifyId) {
		this.notifyId = notifyId;
	}

	int getPercent() {
		return percent;
	}

	void setPercent(int percent) {
		this.percent = percent;
	}

	boolean isFinished() {
		return finished;
	}

	void setFinished() {
		this.finished = true;
	}

	boolean isFailed() {
		return failed;
	}

	void setFailed() {
		this.failed = true;
	}
}
