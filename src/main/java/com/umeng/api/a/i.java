/*
 * Exception that carries an int code, read through a(), plus its message.
 */
package com.umeng.api.a;

public final class i extends Exception
{
  private int a = 5000;
  private String b = "";

  public i(int code, String message) {
    super(message);
    // The constructor always replaces the 5000 default with the given code.
    this.a = code;
    this.b = message;
  }

  public final int a() {
    return this.a;
  }

  @Override
  public final String getMessage() {
    return this.b;
  }
}
