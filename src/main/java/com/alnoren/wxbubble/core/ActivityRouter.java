/*
 * Static helpers for screen navigation: posting a task that starts one activity and finishes the
 * current one, opening a web page built from session values, and checking whether a package is
 * installed.
 */
package com.alnoren.wxbubble.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;

import cn.belnevio.kill.PageView;
import cn.solratra.base.ApplicationAppContext;
import cn.solratra.base.util.LogUtil;

import java.io.File;
import java.util.Iterator;

public final class ActivityRouter
{
  public static void postLaunch(Activity activity, Handler handler, Class activityClass)
  {
    // The launch runs later on the handler's thread rather than during this call.
    handler.post(new LaunchActivityTask(activity, activityClass));
  }

  public static void openJumpPage(Context context, ApplicationAppContext appContext, int from)
  {
    // The query string carries SID and CID from appContext, the OS release, a fixed language and
    // the caller's code; for example, from=3 ends it with &from=3.
    String link = "?SID=" + appContext.getSid() + "&CID=" + appContext.getCid() + "&platform=Android&osVersion=" + Build.VERSION.RELEASE + "&lang=zh&from=" + from;
    link = "http://portal.example/jump.jsp" + link;
    LogUtil.debug("test", link);
    PageView.launch(context, link);
  }

  public static boolean isPackageInstalled(Context context, String packageName)
  {
    if (packageName != null)
    {
      Iterator iterator = context.getPackageManager().getInstalledPackages(0).iterator();
      while (iterator.hasNext())
      {
        PackageInfo info = (PackageInfo)iterator.next();
        File apkFile = new File(info.applicationInfo.sourceDir);
        // A package counts only if its name matches and its APK file still exists; a null name
        // returns false without querying.
        if ((apkFile.exists()) && (packageName.equals(info.packageName)))
          return true;
      }
    }
    return false;
  }
}
