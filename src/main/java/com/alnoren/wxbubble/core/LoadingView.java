/*
 * Draws a spinning image. A background thread adds 20 degrees to rotation every 100 ms and
 * requests a redraw, and onDraw stretches the bitmap to the view's size and turns it about the
 * view centre. The thread starts in the constructor. stopAnimation sets a flag that ends the loop
 * after its current pass, and startAnimation resets the angle and starts a new thread once that
 * flag is set.
 */
package com.alnoren.wxbubble.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.View;

import com.alnoren.wxbubble.R;

public final class LoadingView extends View
  implements Runnable
{
  private Bitmap bitmap;
  private int bitmapHeight;
  private int bitmapWidth;
  private Context context;
  private PaintFlagsDrawFilter drawFilter;
  private Thread animationThread;
  private boolean stopped;
  private Matrix matrix = new Matrix();
  private Paint paint;
  /**
   * Grows by 20 on each step without wrapping; postRotate accepts any angle, so 380 draws like 20
   */
  private int rotation;
  private int viewHeight;
  private int viewWidth;

  public LoadingView(Context context)
  {
    super(context);
    this.rotation = 0;
    this.stopped = false;
    this.context = context;
    this.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qp_tankuang_shezhizhong);
    this.bitmapWidth = this.bitmap.getWidth();
    this.bitmapHeight = this.bitmap.getHeight();
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    // Enables anti-aliasing and bitmap filtering for all drawing on the canvas, so the scaled and
    // rotated bitmap is smoothed
    this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    this.animationThread = new Thread(this);
    this.animationThread.start();
  }

  public final void startAnimation()
  {
    this.rotation = 0;
    // A new thread starts only after stopAnimation; while the thread is still running, the call
    // only resets the angle
    if ((this.animationThread == null) || (this.stopped))
    {
      this.animationThread = new Thread(this);
      this.stopped = false;
      this.animationThread.start();
    }
  }

  public final void stopAnimation()
  {
    this.stopped = true;
  }

  @Override
  protected final void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    canvas.setDrawFilter(this.drawFilter);
    this.viewWidth = getWidth();
    this.viewHeight = getHeight();
    this.matrix.reset();
    // Scales first, then rotates about the centre: a 100x100 bitmap in a 200x50 view is scaled by
    // 2 and 0.5 to fill the view, then turned about (100, 25)
    this.matrix.postScale((float) this.viewWidth / this.bitmapWidth, (float) this.viewHeight / this.bitmapHeight);
    this.matrix.postRotate(this.rotation, this.viewWidth / 2.0F, this.viewHeight / 2.0F);
    canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
  }

  @Override
  public final void run()
  {
    // Turn the image by 20 degrees every 100 ms until stopped
    do
    {
      try
      {
        // An interrupted sleep is ignored, and the step still runs
        Thread.sleep(100L);
      }
      catch (Exception e)
      {
      }
      this.rotation = (20 + this.rotation);
      // postInvalidate is used because this runs off the UI thread; onDraw then reads the new
      // angle
      postInvalidate();
    }
    while (!this.stopped);
  }
}
