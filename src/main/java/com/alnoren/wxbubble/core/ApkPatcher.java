/*
 * Copies a zip archive entry by entry into a new file, and replaces the bytes of each entry whose
 * base name is in ConfigLoader.themeFileNames with a raw resource chosen by the BubbleStyle. Every
 * other entry is copied unchanged from the input stream. repackTheme returns true once the output
 * is finished and false on an IOException, and the finally block closes both streams in every
 * case.
 */
package com.alnoren.wxbubble.core;

import android.content.Context;
import android.util.Log;

import cn.solratra.base.util.LogUtil;

import com.alnoren.wxbubble.config.BubbleStyle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ApkPatcher
{
  public static boolean repackTheme(Context context, File sourceFile, File targetFile, BubbleStyle style)
  {
    ZipOutputStream output = null;
    ZipInputStream input = null;
    try
    {
      if (targetFile.exists())
        targetFile.delete();
      input = new ZipInputStream(new FileInputStream(sourceFile));
      output = new ZipOutputStream(new FileOutputStream(targetFile));
      output.setLevel(Deflater.DEFAULT_COMPRESSION);
      ZipEntry entry = null;
      while ((entry = input.getNextEntry()) != null)
      {
        // Entry paths are cut after the last slash, so res/drawable-hdpi/chatto_bg_normal.9.png
        // becomes chatto_bg_normal.9.png and matches in any resource folder
        String fileName = entry.getName().substring(entry.getName().lastIndexOf("/") + 1);
        Log.d("zip", ""+fileName);
        InputStream source;
        if (isThemeFile(fileName))
        {
          // Bubble images are replaced by the raw resources of the chosen style
          LogUtil.debug("test", "theme.get(name)" + style.getResourceId(fileName));
          source = context.getResources().openRawResource(style.getResourceId(fileName));
          LogUtil.debug("test", "theme.get(name)" + style.getResourceId(fileName));
          // A fresh entry holding only the name is used because the replacement bytes differ in
          // size and checksum from the original entry
          ZipEntry themedEntry = new ZipEntry(entry.getName());
          output.putNextEntry(themedEntry);
          byte[] buffer = new byte[4096];
          while (true)
          {
            int read = source.read(buffer);
            if (read == -1)
              break;
            output.write(buffer, 0, read);
          }
          source.close();
          output.closeEntry();
        }
        else
        {
          output.putNextEntry(entry);
          // Reading the zip input stream yields the current entry's uncompressed bytes and returns
          // -1 at its end, so this loop copies just this entry
          source = input;
          byte[] buffer = new byte[4096];
          while (true)
          {
            int read = source.read(buffer);
            if (read == -1)
              break;
            output.write(buffer, 0, read);
          }
          output.closeEntry();
        }
      }
      // finish writes the central directory before true is returned, so a failure there is
      // reported as false
      output.finish();
      return true;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return false;
    }
    finally
    {
      if (output != null)
        try
        {
          output.close();
        }
        catch (IOException closeError)
        {
          closeError.printStackTrace();
        }
      if (input != null)
        try
        {
          input.close();
        }
        catch (IOException closeError)
        {
          closeError.printStackTrace();
        }
    }
  }

  /**
   * A name without a slash is compared whole, since lastIndexOf gives -1 and the substring starts
   * at 0
   */
  private static boolean isThemeFile(String fileName)
  {
    String[] names = ConfigLoader.themeFileNames;
    int count = names.length;
    for (int index = 0; index < count; index++)
      if (names[index].equals(fileName.substring(fileName.lastIndexOf("/") + 1)))
        return true;
    return false;
  }
}
