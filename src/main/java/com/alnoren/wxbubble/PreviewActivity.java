/*
 * Previews one bubble style and hosts the controls for applying it. onCreate takes the style id
 * from the PREVIEW_THEME intent extra and picks the matching BubbleStyle from ConfigLoader. It
 * gives three sample messages the style's chatfrom_bg_normal drawable, sets the description, wires
 * the beautify and back listeners, then starts ImageRotateThread on the bitmap of rotateImageView.
 * The busy flag marks a beautify in progress and onBeautifyFailed clears it, while saved is set
 * only through markSaved. copyWeChatApk copies the installed com.tencent.mm package file to a
 * given destination, and onDestroy clears the rotation thread's running flag.
 */
package com.alnoren.wxbubble;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solratra.base.util.LogUtil;

import com.umeng.analytics.MobclickAgent;
import com.alnoren.wxbubble.config.BubbleStyle;
import com.alnoren.wxbubble.core.ConfigLoader;
import com.alnoren.wxbubble.core.LoadingView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 显示预览效果
 *
 */

public class PreviewActivity extends Activity {
    Handler handler;
    AlertDialog saveDialog;
    AlertDialog resultDialog;
    boolean saved = false;
    LoadingView loadingView;
    private ImageRotateThread animator;
    private List themes;
    private TextView sampleView1;
    private TextView sampleView2;
    private TextView sampleView3;
    private TextView descriptionView;
    private LinearLayout previewLayout;
    private ImageButton backButton;
    BubbleStyle selectedTheme;
    ImageView rotateImageView;
    /** 正在美化 */
    boolean busy = false;

    /**
     * 生成微信的文件
     */
    final boolean copyWeChatApk(File file) {
        // Returns false when the package is not installed or any read or write fails, and true
        // once all bytes are copied and flushed.
        boolean result = true;
        PackageManager pm = this.getPackageManager();
        String sourceDir = null;
        try {
            // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
            PackageInfo packageInfo = pm.getPackageInfo("com.tencent.mm",
                    0);
            // sourceDir stays null when the lookup throws NameNotFoundException, and the check
            // below turns that into a false result.
            sourceDir = packageInfo.applicationInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        LogUtil.log("test", "" + sourceDir);
        if (sourceDir == null) {
            return false;
        } else {
            File weChatApk = new File(sourceDir);
            LogUtil.log("test", weChatApk.exists() + "");
            /**获取原apk安装包的流，微信*/
            FileInputStream in = null;
            /**要生成的目标目录的文件*/
            FileOutputStream out = null;
            try {
                // The output is opened before the input, so the destination is created or
                // truncated even if opening the source then fails.
                out = new FileOutputStream(file);
                in = new FileInputStream(weChatApk);
                byte[] buff = new byte[1024];
                // read returns -1 at end of stream, so a 2500-byte source is written as chunks of
                // 1024, 1024 and 452 bytes.
                for (int len = 0; (len = in.read(buff)) != -1; ) {
                    out.write(buff, 0, len);
                }
                out.flush();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                result = false;
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            } finally {
                // Each stream is closed in its own try, so a failed close of the output still lets
                // the input be closed.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        return result;
    }

    static void markSaved(PreviewActivity activity) {
        activity.saved = true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        //获取被选中项的id
        String selectId = getIntent().getStringExtra(
                "PREVIEW_THEME");
        ConfigLoader manager = ConfigLoader.getInstance(this.getApplicationContext());
        themes = manager.getItems();
        for (BubbleStyle t : (List<BubbleStyle>) themes) {
            // endsWith compares only the tail of each style id, and the loop has no break, so if
            // several ids match, the last one in list order is kept.
            if (t.getStyleId().endsWith(selectId)) {
                this.selectedTheme = t;
            }
        }
        handler = new Handler();

        sampleView1 = (TextView) findViewById(R.id.textView4);
        sampleView2 = (TextView) findViewById(R.id.textView5);
        sampleView3 = (TextView) findViewById(R.id.textView6);
        //根据配置的图片文件名称，给每个消息框设置对应的背景图片
        String fileName = this.selectedTheme.getFileName();
        // The drawable name is the style's file name plus chatfrom_bg_normal, so a file name of a_
        // looks up a_chatfrom_bg_normal; getIdentifier yields 0 when no such drawable exists.
        int bgId = this.getResources().getIdentifier(
                fileName + "chatfrom_bg_normal", "drawable", this.getPackageName());

        sampleView1.setBackgroundResource(bgId);
        sampleView2.setBackgroundResource(bgId);
        sampleView3.setBackgroundResource(bgId);
        //设置按钮
        previewLayout = (LinearLayout) findViewById(R.id.linearLayout);
        descriptionView = (TextView) findViewById(R.id.textView3);
        //设置描述文字
        descriptionView.setText("设置气泡为" + this.selectedTheme.getStyleId() + "效果");

        previewLayout.setOnClickListener(new BeautifyClickListener(this));
        backButton = (ImageButton) findViewById(R.id.backButton);
        backButton.setOnClickListener(new ClosePreviewClickListener(this));

        //旋转的图片
        rotateImageView = (ImageView) findViewById(R.id.rotateImageView);
        animator = new ImageRotateThread();
        animator.preview = this;
        // All thread fields are set before start, and the cast requires the view's image to be a
        // BitmapDrawable.
        animator.bitmap = ((BitmapDrawable) rotateImageView.getDrawable()).getBitmap();
        animator.width = animator.bitmap.getWidth();
        animator.height = animator.bitmap.getHeight();
        animator.start();
    }

    /**
     * 美化失败：关闭对话框，可以再次美化
     */
    final void onBeautifyFailed() {
        // The dialog is dismissed and loadingView stopped only when saveDialog exists, but busy is
        // cleared in every case so a new beautify can start.
        if (saveDialog != null) {
            saveDialog.dismiss();
            loadingView.stopAnimation();
        }
        busy = false;
    }


    @Override
    protected void onDestroy() {
        if (this.animator != null) {
            this.animator.running = false;
        }
        super.onDestroy();
    }


    /**
     * 回到home，或者摁键进行其他操作…
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 视屏重现
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
