/*
 * Callback pair: one receives a result Bundle, the other an i error.
 */
package com.umeng.api.a;

import android.os.Bundle;

public abstract interface h
{
  public abstract void a(Bundle bundle);

  public abstract void a(i error);
}
