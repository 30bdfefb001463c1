/*
 * Finds the device location on each call to a(). It picks the better of the last known GPS and
 * network fixes, reuses that fix while it is fresh, and otherwise registers listener k for
 * updates. The constructor fixes which providers may be used, based on the granted permissions.
 * Results reach the caller's handler as messages: what 1 carries a Location, what 2 an address
 * from the j AsyncTask, and what 21 the error string j.
 */
package com.umeng.api.a;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class c
{
  static final String b = c.class.getName();
  private Context c;
  private boolean a = true;

  /**
   * e allows the network provider and f also allows GPS; when both are false, no updates are ever
   * requested.
   */
  private boolean e = false;
  private boolean f = false;

  Location g = null;

  boolean h = false;
  LocationManager i;
  final LocationListener k = new g(this);

  Handler handler;

  String j;

  public c(Context context, Handler handler)
  {
    this.c = context.getApplicationContext();
    this.handler = handler;
    this.i = ((LocationManager)this.c.getSystemService("location"));

    if (d.b(this.c, "android.permission.ACCESS_FINE_LOCATION")) {
      this.f = true;
      this.e = true;
      Log.i(b, "android.permission.ACCESS_FINE_LOCATION is granted, use GPS and Network to locate.");
    } else if (d.b(this.c, "android.permission.ACCESS_COARSE_LOCATION")) {
      this.f = false;
      this.e = true;
      Log.i(b, "android.permission.ACCESS_COARSE_LOCATION is granted, use only Network to locate.");
    } else {
      this.f = false;
      this.e = false;
      Log.i(b, "No Location permission is granted.");
    }

    this.j = this.c.getString(d.a(this.c, "string", "umeng_share_locating_error"));
  }

  /**
   * A null location sends what 21 with the error text. Otherwise it sends what 1 with the
   * location, then starts a j task that looks up an address off the main thread.
   */
  final void a(Location location)
  {
    if (location == null)
    {
      Message.obtain(this.handler, 21, this.j).sendToTarget();
    }
    else
    {
      Message.obtain(this.handler, 1, location).sendToTarget();

      j task = new j(this, this.c);
      task.execute(new Location[] { location });
    }
  }

  public final void a()
  {
    Location nlocation = null;
    Location glocation = null;

    // Drops any earlier registration of k so that repeated calls do not stack listeners.
    this.i.removeUpdates(this.k);

    if (this.f) {
      nlocation = this.i.getLastKnownLocation("network");
      Log.i(b, "start(): getLastKnownLocation(LocationManager.NETWORK_PROVIDER): " + nlocation);

      glocation = this.i.getLastKnownLocation("gps");
      Log.i(b, "start(): getLastKnownLocation(LocationManager.GPS_PROVIDER): " + glocation);
    } else if (this.e) {
      nlocation = this.i.getLastKnownLocation("network");
    }

    // The thresholds are 2 minutes (120000 ms) and 200 m of accuracy. For example, a GPS fix 30 s
    // newer with accuracy 50 against 20 is less accurate, so the network fix stays unless the two
    // fixes report the same provider.
    if (glocation != null && nlocation != null) {
      // Prefer the GPS fix when it is much newer, more accurate, or newer and not much less accurate
      Location better = nlocation;
      long timeDelta = glocation.getTime() - nlocation.getTime();
      boolean significantlyNewer = timeDelta > 120000L;
      boolean significantlyOlder = timeDelta < -120000L;
      boolean newer = timeDelta > 0L;
      if (significantlyNewer) {
        better = glocation;
      } else if (!significantlyOlder) {
        // The int cast truncates toward zero, so a GPS fix only 0.5 m more accurate gives a delta
        // of 0 and is not counted as more accurate.
        int accuracyDelta = (int)(glocation.getAccuracy() - nlocation.getAccuracy());
        boolean lessAccurate = accuracyDelta > 0;
        boolean moreAccurate = accuracyDelta < 0;
        boolean significantlyLessAccurate = accuracyDelta > 200;
        String provider = glocation.getProvider();
        String otherProvider = nlocation.getProvider();
        boolean sameProvider = provider == null ? otherProvider == null : provider.equals(otherProvider);
        if (moreAccurate) {
          better = glocation;
        } else if (newer && !lessAccurate) {
          better = glocation;
        } else if (newer && !significantlyLessAccurate && sameProvider) {
          better = glocation;
        }
      }
      this.g = better;
    }
    else if (glocation != null) {
      this.g = glocation;
    }
    else if (nlocation != null) {
      this.g = nlocation;
    }
    else {
      this.g = null;
    }
    // A fix counts as stale once its age reaches m.maxLocationAge; a null fix is always treated as
    // stale.
    if ((this.g == null) || (System.currentTimeMillis() >= m.maxLocationAge + this.g.getTime()))
    {
      Log.i(b, "Location information is outdated. Requesting update...");

      if (this.f) {
        // Updates arrive at most every 10 s and 10 m and go to listener k.
        this.i.requestLocationUpdates("gps", 10000L, 10.0F, this.k);
        this.i.requestLocationUpdates("network", 10000L, 10.0F, this.k);
      } else if (this.e) {
        this.i.requestLocationUpdates("network", 10000L, 10.0F, this.k);
      }
    } else {
      a(this.g);
      Log.i(b, "Location information is not outdated. Using history location information.");
    }
    // Runs f 30 s later whichever branch ran. new Handler() binds to the calling thread's Looper,
    // so a() must run on a thread that has one.
    new Handler().postDelayed(new f(this), 30000L);
  }
}
