/*
 * Callback that, on success, saves the uid and accesstoken values from the result Bundle into the
 * private "SNS" preferences under renr_ keys and clears renr_nick; on failure it prints the
 * error's stack trace.
 */
package com.umeng.api.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

final class a
  implements h
{
  @Override
  public final void a(Bundle values)
  {
    String userId = values.getString("uid");
    SharedPreferences sharedPreferences = n.e.getSharedPreferences("SNS", Context.MODE_PRIVATE);
    sharedPreferences.edit().putString("renr_uid", userId).commit();
    String accessToken = values.getString("accesstoken");
    sharedPreferences.edit().putString("renr_token", accessToken).commit();
    sharedPreferences.edit().putString("renr_nick", null).commit();
  }

  @Override
  public final void a(i e) {
    e.printStackTrace();
  }
}
