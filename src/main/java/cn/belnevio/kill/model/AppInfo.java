/*
 * A mutable data holder for one downloadable app, with string details for the task, file and app
 * display and int counters for status, progress and total. The constructor sets every string to ""
 * and every int to 0, so a getter returns null only if a setter was passed null. Every field has a
 * setter. Only fileName, url, iconUrl, status, progress and total have getters, so the other
 * fields cannot be read back through this class.
 */
package cn.belnevio.kill.model;

/**
 * <b>应用信息 JavaBean</b><br/>
 * <p>
 * 该类为应用的信息
 * </p>
 */
public final class AppInfo {

	private String name;// 下载任务名称
	private String url;// 下载地址
	private String fileName;// 下载后文件名
	private String description;// 下载任务描述
	private String version;// 版本
	private String checksum;// 校验码
	private String message;// 消息提示
	private String title;// 信息标题
	private String appName;// 应用名称
	private String iconUrl;// 应用图标地址
	private String iconPath;// 应用图标Path
	private String extra;// 备用信息
	private String sign;// 签名
	/**
	 * Plain int codes. This class defines no meaning for them and does no range checks.
	 */
	private int status;// 下载任务状态
	private int progress;// 下载任务进度
	/**
	 * Stored as an int, so the total cannot exceed 2147483647.
	 */
	private int total;// 下载任务文件大小

	/**
	 * Starts from non-null strings so callers can concatenate or compare fields without null
	 * checks. The counters start at 0 until something sets them.
	 */
	public AppInfo() {
		name = "";
		url = "";
		fileName = "";
		description = "";
		version = "";
		checksum = "";
		message = "";
		title = "";
		appName = "";
		iconUrl = "";
		iconPath = "";
		status = 0;
		progress = 0;
		total = 0;
		extra = "";
		sign = "";
	}

	public String getFileName() {
		return fileName;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Accepts any int as given. It is not checked against total or clamped to it.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * Stores the code unchanged. The constructor's starting value is 0.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getProgress() {
		return progress;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getStatus() {
		return status;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

}
