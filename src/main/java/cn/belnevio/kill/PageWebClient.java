/*
 * Ties a PageView's loading dialog, APK downloads and analytics reporting to WebView page events.
 * A page start shows the dialog and a page finish hides it, and followed links are loaded in the
 * same WebView. On a page start, a URL containing ".apk" that is not yet in the shared static
 * PageView.urlSet is recorded there and passed to PageView.startDownload. Otherwise any pending
 * event on the view is reported once and then cleared.
 */
package cn.belnevio.kill;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.solratra.base.util.LogUtil;
import cn.solratra.base.util.StringUtil;

final class PageWebClient extends WebViewClient {

	/**
	 * The owning PageView. Inside the callbacks the WebView parameter is also named view, so
	 * this.view is needed to reach the PageView's dialog, title and event fields.
	 */
	private PageView view;

	PageWebClient(PageView view) {
		this.view = view;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		LogUtil.debug(AdConfig.logTag, "正在载入 => url=" + url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		LogUtil.info(AdConfig.logTag, "载入完成 => url=" + url);
		this.view.loadingDialog.hide();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		LogUtil.info(AdConfig.logTag, "载入开始 => url=" + url);
		// 每个安装包地址只下载一次
		if (StringUtil.isNotEmpty(url) && url.toLowerCase().indexOf(".apk") >= 0
				&& !PageView.urlSet.contains(url)) {
			// The URL is added before the download starts, so a later start of the same URL skips
			// this branch. The test is a case-insensitive substring check, so a URL ending in
			// "App.APK?v=2" also matches.
			PageView.urlSet.add(url);
			this.view.setTitle("正在下载......");
			PageView.startDownload(this.view, url);
		} else if (this.view.eventId != null) {
			com.umeng.analytics.MobclickAgent.onEvent(this.view.appContext, this.view.eventId, this.view.label);
			LogUtil.debug("youmeng", "MobclickAgent.onEvent : " + this.view.eventId + "."
					+ this.view.label);
			PageView.clearEventId(this.view);
		}
		// Shown on every page start, including ones that start a download. onPageFinished hides
		// it.
		this.view.loadingDialog.show();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtil.debug(AdConfig.logTag, "shouldOverrideUrlLoading => url=" + url);
		// Loading here and returning true keeps navigation inside this WebView, so followed links
		// come back through onPageStarted above.
		view.loadUrl(url);
		return true;
	}
}
