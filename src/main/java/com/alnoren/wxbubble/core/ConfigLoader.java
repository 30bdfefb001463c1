/*
 * Builds, once per process, the list of bubble styles described by the raw XML resource
 * R.raw.theme. The constructor reads the resource into a string, parses it with dom4j, and turns
 * each child of the root element into a BubbleStyle whose raw resource ids are looked up by name.
 * themeFileNames is shared with ApkPatcher, which uses it to decide which archive entries to
 * replace.
 */
package com.alnoren.wxbubble.core;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import android.content.Context;

import com.alnoren.wxbubble.R;
import com.alnoren.wxbubble.config.BubbleStyle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.xml.sax.InputSource;

public final class ConfigLoader
{
  /**
   * loadThemes maps indexes 0 to 9 to ten fixed setters, so reordering or inserting a name shifts
   * which id each setter receives
   */
  public static final String[] themeFileNames = { "chatfrom_bg_normal.9.png", "chatfrom_bg_pressed.9.png", "chatfrom_bg_voice_normal.9.png", "chatfrom_bg_voice_playing.9.png", "chatfrom_bg_voice_pressed.9.png", "chatto_bg_normal.9.png", "chatto_bg_pressed.9.png", "chatto_bg_voice_normal.9.png", "chatto_bg_voice_playing.9.png", "chatto_bg_voice_pressed.9.png" };
  /**
   * Set by the first getInstance call and kept afterwards, so the context from later calls is
   * ignored
   */
  private static ConfigLoader instance;
  private Context context;
  /**
   * Holds BubbleStyle objects in document order, and stays empty if the XML cannot be parsed
   */
  private List items;

  private ConfigLoader(Context context)
  {
    this.items = new ArrayList();
    this.context = context;
    loadThemes(context);
  }

  public static ConfigLoader getInstance(Context context)
  {
    if (instance == null)
      instance = new ConfigLoader(context);
    return instance;
  }

  public final List getItems()
  {
    // Returns the field itself, so callers see and can change the shared list
    return this.items;
  }

  /**
   * Cuts at the first dot, so chatto_bg_normal.9.png becomes chatto_bg_normal
   */
  private static String stripExtension(String fileName)
  {
    return fileName.substring(0, fileName.indexOf("."));
  }

  private void loadThemes(Context context)
  {
    try
    {
      String xml = readConfigResource(context);
      SAXReader builder = new SAXReader();
      String encoding = null;
      String trimmed = xml.trim();
      // Take the encoding from the XML declaration, if one is given
      if (trimmed.startsWith("<?xml"))
      {
        // The declaration is split on spaces, equals signs and quotes, so encoding="UTF-8" yields
        // the tokens encoding and UTF-8, and the token after encoding is taken as the value
        String declaration = trimmed.substring(0, trimmed.indexOf("?>"));
        StringTokenizer tokenizer = new StringTokenizer(declaration, " =\"'");
        while (tokenizer.hasMoreTokens())
        {
          String token = tokenizer.nextToken();
          if ("encoding".equals(token))
          {
            if (!tokenizer.hasMoreTokens())
              break;
            encoding = tokenizer.nextToken();
            break;
          }
        }
      }
      StringReader reader = new StringReader(xml);
      InputSource source = new InputSource(reader);
      // encoding stays null when there is no declaration or no encoding attribute; because the
      // source is a character stream, the parser does not decode with this value
      source.setEncoding(encoding);
      Document document = builder.read(source);
      // Keeps the declared encoding on the document when the parser recorded none
      if (document.getXMLEncoding() == null)
        document.setXMLEncoding(encoding);
      Iterator iterator = document.getRootElement().elements().iterator();
      while (iterator.hasNext())
      {
        BubbleStyle style = new BubbleStyle();
        Element element = (Element)iterator.next();
        style.setStyleId(element.attributeValue("name"));
        // Looks up the drawable named by the bill attribute; getIdentifier returns 0 when no
        // resource has that name
        style.setImageResId(context.getResources().getIdentifier(element.attributeValue("bill"), "drawable", context.getPackageName()));
        String prefix = element.attributeValue("prefix");
        style.setFileName(prefix);
        // Each raw id joins the prefix with a theme name minus its extension, so prefix blue_ and
        // chatfrom_bg_normal.9.png give blue_chatfrom_bg_normal; a missing resource yields 0, and
        // a missing prefix attribute concatenates as the text null
        style.setChatFromNormal(context.getResources().getIdentifier(prefix + stripExtension(themeFileNames[0]), "raw", context.getPackageName()));
        style.setChatFromPressed(context.getResources().getIdentifier(prefix + stripExtension(themeFileNames[1]), "raw", context.getPackageName()));
        style.setChatFromVoiceNormal(context.getResources().getIdentifier(prefix + stripExtension(themeFileNames[2]), "raw", context.getPackageName()));
        style.setChatFromVoicePlaying(context.getResources().getIdentifier(prefix + stripExtension(themeFileNames[3]), "raw", context.getPackageName()));
        style.setChatFromVoicePressed(context.getResources().getIdentifier(prefix + stripExtension(themeFileNames[4]), "raw", context.getPackageName()));
        style.setChatToNormal(context.getResources().getIdentifier(prefix + stripExtension(themeFileNames[5]), "raw", context.getPackageName()));
        style.setChatToPressed(context.getResources().getIdentifier(prefix + stripExtension(themeFileNames[6]), "raw", context.getPackageName()));
        style.setChatToVoiceNormal(context.getResources().getIdentifier(prefix + stripExtension(themeFileNames[7]), "raw", context.getPackageName()));
        style.setChatToVoicePlaying(context.getResources().getIdentifier(prefix + stripExtension(themeFileNames[8]), "raw", context.getPackageName()));
        style.setChatToVoicePressed(context.getResources().getIdentifier(prefix + stripExtension(themeFileNames[9]), "raw", context.getPackageName()));
        this.items.add(style);
      }
    }
    catch (DocumentException e)
    {
      // Only parse failures are caught here, and they occur before any style is added, so the list
      // stays empty
      e.printStackTrace();
    }
  }

  /**
   * Reads the whole theme resource into a string and returns an empty string if reading fails
   */
  private static String readConfigResource(Context context)
  {
    InputStream input = null;
    String result;
    try
    {
      input = context.getResources().openRawResource(R.raw.theme);
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int read;
      while ((read = input.read(buffer)) != -1)
        output.write(buffer, 0, read);
      output.flush();
      // toString decodes with the platform default charset, whatever encoding the XML declaration
      // names
      result = output.toString();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      result = "";
    }
    finally
    {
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
    return result;
  }
}
