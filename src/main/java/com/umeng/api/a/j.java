/*
 * Background task that looks up an address for the first Location passed in, through m.a, and
 * reports to c's handler. It sends what 2 with the first result as a String, or what 21 with c's
 * error text when there is no location or no result.
 */
package com.umeng.api.a;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Message;

import java.util.List;

final class j extends AsyncTask
{
  private c b;
  private Context a;

  public j(c helper, Context context)
  {
    this.b = helper;
    this.a = context;
  }

  @Override
  protected final Object doInBackground(Object... locations) {
    List addresses;
    Location[] tmps = (Location[])locations;
    if ((tmps != null) && (tmps.length > 0)) {
      Location location = tmps[0];
      addresses = m.a(this.a, location);
      if ((addresses == null) || (addresses.size() <= 0))
      {
        Message.obtain(this.b.handler, 21, this.b.j).sendToTarget();
      } else {
        String address = (String)addresses.get(0);
        Message.obtain(this.b.handler, 2, address).sendToTarget();
      }
    } else {
      Message.obtain(this.b.handler, 21, this.b.j).sendToTarget();
    }
    return null;
  }
}
