/*
 * List adapter for a picker of twelve face images, each shown as a 32 dp square. The constructor
 * resolves each face drawable by name through d.a and picks the emoticon texts for the platform.
 * It then records id-to-text pairs in the static map a, which the HTML conversion in d reads back.
 * Item ids are the drawable ids.
 */
package com.umeng.api.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.HashMap;

public final class k extends BaseAdapter
{
  private Context h;
  private String[] c;
  private String[] i = { "umeng_share_face_01", "umeng_share_face_02", "umeng_share_face_03", "umeng_share_face_04", "umeng_share_face_05", "umeng_share_face_06", "umeng_share_face_07", "umeng_share_face_08", "umeng_share_face_09", "umeng_share_face_10", "umeng_share_face_11", "umeng_share_face_12" };

  /**
   * Keyed by drawable id as decimal text and shared by all instances; each construction replaces
   * it, so it holds the pairs of the most recently built adapter.
   */
  public static HashMap<String, String> a;

  private static String[] sinaFaces = { "[\u5475\u5475]", "[\u998b\u5634]", "[\u82b1\u5fc3]", "[\u54c8\u54c8]", "[\u6cea]", "[\u5bb3\u7f9e]", "[\u95ed\u5634]", "[\u6c57]", "[\u53ef\u7231]", "[\u6012]", "[\u56f0]", "[\u5403\u60ca]" };

  private static String[] tencFaces = { "/\u5fae\u7b11", "/\u6487\u5634", "/\u8272", "/\u5f97\u610f", "/\u6d41\u6cea", "/\u5bb3\u7f9e", "/\u95ed\u5634", "/\u51b7\u6c57", "/\u53ef\u7231", "/\u53d1\u6012", "/\u7761", "/\u60ca\u8bb6" };

  private static String[] renrFaces = { "(\u8c04\u7b11)", "(\u8c03\u76ae)", "(\u8272)", "(\u5927\u7b11)", "(\u54ed)", "(\u5bb3\u7f9e)", "(\u4f4f\u5634)", "(\u6c57)", "(\u53ef\u7231)", "(\u751f\u6c14)", "(\u751f\u75c5)", "(\u60ca\u6050)" };

  public Integer[] b = null;
  private int g;

  public k(Context context, e platform) {
    this.h = context;

    // Replaced before the platform check, so an unsupported platform leaves the map empty.
    a = new HashMap();

    // Each platform's text array has the same 12 entries as the drawable names, paired by index.
    this.g = (this.i.length);
    this.b = new Integer[this.g];

    if (platform == e.SINA) {
      this.c = sinaFaces;
    } else if (platform == e.TENC) {
      this.c = tencFaces;
    } else if (platform == e.RENR) {
      this.c = renrFaces;
    } else {
      throw new IllegalArgumentException("Platform " + platform.toString() + " is not supported yet. Only surport SINA, TENC, RENR");
    }

    // Map each face drawable id to the platform's emoticon text
    for (int i = 0; i < this.g; i++) {
      this.b[i] = Integer.valueOf(d.a(context, "drawable", this.i[i]));
      a.put(this.b[i].toString(), this.c[i]);
    }
  }

  @Override
  public final int getCount() {
    return this.g;
  }

  @Override
  public final Object getItem(int position) {
    // Returns the position itself; the drawable id comes from getItemId instead.
    return Integer.valueOf(position);
  }

  @Override
  public final long getItemId(int position) {
    return this.b[position].intValue();
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    ImageView imageview;
    // Reuses a recycled view when one is given; size, scale and image are reset every time, so
    // nothing from its previous position remains.
    if (convertView == null) {
      imageview = new ImageView(this.h);
    }
    else
    {
      imageview = (ImageView)convertView;
    }

    // Converts 32 dp to pixels, rounded up: density 1.5 gives 48, and density 1.33 gives 42.56,
    // which rounds up to 43.
    int width = (int)Math.ceil(
      32.0F * this.h.getResources().getDisplayMetrics().density);

    imageview.setLayoutParams(new AbsListView
      .LayoutParams(width, width));
    imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

    imageview.setImageResource(this.b[position].intValue());
    return imageview;
  }
}
