/*
 * Main-thread task that draws one rotation step by copying the thread's whole bitmap through the
 * given matrix and showing the result in the preview's rotate view.
 */
package com.alnoren.wxbubble;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** 旋转绘图的任务 */
final class BitmapRotateTask implements Runnable {
	private ImageRotateThread thread;
	private final Matrix matrix;
	
	BitmapRotateTask(ImageRotateThread thread, Matrix matrix) {
		this.thread = thread;
		this.matrix = matrix;
	}
	
	@Override
	public final void run() {
		this.thread.preview.rotateImageView.setImageBitmap(Bitmap.createBitmap(this.thread.bitmap, 0, 0, this.thread.width, this.thread.height, this.matrix, false));
		this.thread.preview.rotateImageView.setAdjustViewBounds(true);
	}

}
