package com.umeng.api.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

final class a_2
  implements h
{
  @Override
  public final void a(Bundle values)
  {
    String str1 = values.getString("uid");
    SharedPreferences sharedPreferences = n.e.getSharedPreferences("SNS", Context.MODE_PRIVATE);
    sharedPreferences.edit().putString("renr_uid", str1).commit();
    String str2 = values.getString("accesstoken");
    sharedPreferences.edit().putString("renr_token", str2).commit();
    sharedPreferences.edit().putString("renr_nick", null).commit();
  }

  @Override
  public final void a(i e) {
    e.printStackTrace();
  }
}
