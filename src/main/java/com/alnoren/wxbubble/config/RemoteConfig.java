/*
 * Parses the integer "config" field from JSON, keeps it for getConfig, and logs it under tag
 * "test".
 */
package com.alnoren.wxbubble.config;

import cn.solratra.base.util.LogUtil;
import cn.solratra.config.ConfigParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfig
  implements ConfigParser
{
  private int config;

  public final int getConfig()
  {
    return this.config;
  }

  @Override
  public final void parse(JSONObject obj)
    throws JSONException
  {
    // getInt throws JSONException on a missing or non-numeric key, so the previous value is kept.
    this.config = obj.getInt("config");
    LogUtil.log("test", this.config + " =  config");
  }
}
