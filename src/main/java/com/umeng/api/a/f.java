/*
 * Timeout task: if the helper has no fix yet, it delivers the stored g location and stops updates.
 */
package com.umeng.api.a;

import android.util.Log;

final class f
  implements Runnable
{
  private c a;

  f(c helper)
  {
    this.a = helper;
  }

  @Override
  public final void run()
  {
    // g sets h on a real fix, which turns this fallback into a no-op.
    if (!this.a.h) {
      Log.i(c.b, "locating to long, cancel locating, use getLastKnownLocation: " + this.a.g);
      this.a.a(this.a.g);
      this.a.i.removeUpdates(this.a.k);
    }
  }
}
