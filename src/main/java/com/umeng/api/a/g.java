/*
 * Location listener that, on a fix, sets the helper's h flag, passes the location to a(Location)
 * and unregisters k from i; the provider and status callbacks do nothing.
 */
package com.umeng.api.a;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

final class g
  implements LocationListener
{
  private c a;

  g(c helper)
  {
    this.a = helper;
  }

  @Override
  public final void onLocationChanged(Location location) { this.a.h = true;
    Log.i(c.b, "LocationListener.onLocationChanged(" + location.toString() + ")");
    this.a.a(location);
    this.a.i.removeUpdates(this.a.k);
  }

  @Override
  public final void onProviderDisabled(String provider) {
  }

  @Override
  public final void onProviderEnabled(String provider) {
  }

  @Override
  public final void onStatusChanged(String provider, int status, Bundle extras) {
  }
}
