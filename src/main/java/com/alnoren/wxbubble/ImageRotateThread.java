/*
 * Background loop that every 200 ms adds 15 degrees to the angle and posts a BitmapRotateTask to
 * the preview's handler, stopping once running becomes false.
 */
package com.alnoren.wxbubble;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** 图片旋转线程 */
final class ImageRotateThread extends Thread {
	PreviewActivity preview;
	Bitmap bitmap;
	
	int width;
	int height;
	
	/** 运行状态 */
	boolean running;
	
	/** 当前角度 */
	private int angle;
	
	@Override
	public final void run() {
		// Because running is set here, a false value written before the thread starts is
		// overwritten and the loop still runs.
		this.running = true;
		while (this.running) {
			// 计算角度
			this.angle += 15;
			// 创建矩阵
			Matrix matrix = new Matrix();
			// x,y比例
			matrix.postScale(1, 1);
			// 旋转
			matrix.postRotate(angle, this.width / 2, this.height / 2);
			// 添加task到主线程
			this.preview.handler.post( new BitmapRotateTask(this, matrix) );
			// 睡眠
			try {
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
