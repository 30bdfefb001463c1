/*
 * Runnable that, when run, starts an activity of the given class from the held activity.
 */
package com.alnoren.wxbubble.core;

import android.app.Activity;
import android.content.Intent;

final class LaunchActivityTask
  implements Runnable
{
  private final Activity activity;
  private final Class targetClass;

  LaunchActivityTask(Activity activity, Class targetClass)
  {
    this.activity = activity;
    this.targetClass = targetClass;
  }

  @Override
  public final void run()
  {
    Intent intent = new Intent(this.activity, this.targetClass);
    this.activity.startActivity(intent);
    // Finishing after starting removes the source screen from the back stack.
    this.activity.finish();
  }
}
