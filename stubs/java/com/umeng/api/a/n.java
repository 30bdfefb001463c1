package com.umeng.api.a;

import android.content.Context;

/**
 * Stand-in for the Umeng share service's state holder: only the Context {@code e}
 * that the sign-in listeners store their preferences in. The service that sets it is not rebuilt.
 */
public final class n
{
  public static Context e;
}
