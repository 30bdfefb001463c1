package com.umeng.api.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

final class b
  implements h
{
  @Override
  public final void a(Bundle values)
  {
    String userId = values.getString("uid");
    SharedPreferences prefs = n.e.getSharedPreferences("SNS", Context.MODE_PRIVATE);
    prefs.edit().putString("renr_uid", userId).commit();

    String accessToken = values.getString("accesstoken");
    prefs.edit().putString("renr_token", accessToken).commit();

    prefs.edit().putString("renr_nick", null).commit();
  }

  @Override
  public final void a(i e) {
    e.printStackTrace();
  }
}
