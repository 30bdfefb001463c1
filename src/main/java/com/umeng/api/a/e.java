/*
 * Three constants, SINA, TENC and RENR, in declaration order.
 */
package com.umeng.api.a;

public enum e
{
  SINA, TENC, RENR;
}
