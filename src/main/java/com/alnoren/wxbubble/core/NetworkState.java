/*
 * Lazily created singleton that owns an sh and an su Shell, and records whether root works by
 * running id through su.
 */
package com.alnoren.wxbubble.core;

import cn.solratra.base.util.LogUtil;

public final class NetworkState
{
  private static NetworkState instance = null;
  public boolean rootAvailable;
  public Shell shCommand;
  public Shell suCommand;

  private NetworkState()
  {
    this.rootAvailable = false;
    this.shCommand = new Shell(this, "sh");
    this.suCommand = new Shell(this, "su");
  }

  public static NetworkState getInstance()
  {
    if (instance == null)
      instance = new NetworkState();
    return instance;
  }

  public final boolean checkRoot()
  {
    CommandResult result = this.suCommand.run("id");
    LogUtil.debug("ShellCommand", "canSU() su[" + result.exitCode + "]: " + result.stdout + result.stderr);
    // Root counts as available only when su exits with code 0, and the field keeps the latest
    // check's result.
    this.rootAvailable = result.exitCode == 0;
    LogUtil.debug("ShellCommand", "" + this.rootAvailable);
    return this.rootAvailable;
  }
}
