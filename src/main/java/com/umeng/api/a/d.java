/*
 * Static helpers for the share code. They resolve resources by name through reflection, map status
 * codes to l values and check permissions. They also fill {key} templates, turn HTML into plain
 * text with emoticon tokens, and measure message length with each link counted at a fixed size.
 * Another helper parses URL query and fragment parameters into a Bundle. b(String) feeds c and
 * calls e, which reads the static map k.a.
 */
package com.umeng.api.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Map;

public class d
{
  private static final String a = d.class.getName();

  /**
   * Reads the static int field called name from the app's generated R$type class; for example,
   * type "drawable" reads R$drawable. On any failure it logs, shows a short toast centered 150 px
   * down and returns 0.
   */
  public static int a(Context context, String type, String name)
  {
    int result = 0;
    try {
      Class cls = Class.forName(context.getPackageName() + ".R$" + type);

      Field field = cls.getField(name);

      result = field.getInt(name);
    }
    catch (Exception e) {
      Log.e("UMengShare Error", e.getMessage());
      Toast toast = Toast.makeText(context, "resource not found, " + e.getMessage(), Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 150);
      toast.show();
    }
    return result;
  }

  public static l a(String code)
  {
    l result;
    // Matching ignores case. "1" counts as UPDATED, and any code not listed maps to
    // NETWORK_UNAVAILABLE.
    if ((code.equalsIgnoreCase("updated")) || (code.equalsIgnoreCase("1")))
      result = l.UPDATED;
    else if (code.equalsIgnoreCase("repeated")) {
      result = l.REPEATED;
    } else {
      if (code.equalsIgnoreCase("to_large")) {
        result = l.FILE_TO_LARGE;
      } else {
        if (code.equalsIgnoreCase("extends_limit")) {
          result = l.SEND_TIME_EXTENDS_LIMIT;
        } else
        {
          result = l.NETWORK_UNAVAILABLE;
        }
      }
    }
    return result;
  }

  /**
   * For an unknown name the id is 0, so getString throws and the method returns "resource not
   * found, " plus the exception message.
   */
  public static String a(Context context, String name) {
    String message = null;
    try {
      int key = a(context, "string", name);
      message = context.getResources().getString(key);
    } catch (Exception e) {
      e.printStackTrace();
      message = "resource not found, " + e.getMessage();
    }
    return message;
  }

  /**
   * Replaces each {key} with its mapped value. Unknown keys keep their braces, and an unclosed {
   * leaves the rest of the text unchanged. With name mapped to Tom, "Hi {name}!" becomes "Hi
   * Tom!".
   */
  public static String a(Map<String, String> mapping, String snsMessage)
  {
    int index = snsMessage.indexOf("{", 0);
    if (index != -1) {
      String tempss = snsMessage;

      String result = "";
      while (index != -1) {
        result = result + tempss.substring(0, index);
        int index2 = tempss.indexOf("}", index);
        if (index2 == -1)
        {
          tempss = tempss.substring(index);
          break;
        }

        String key = tempss.substring(index + 1, index2);

        String value = mapping.get(key);
        if (value != null) {
          result = result + value;
        }
        else
        {
          result = result + '{' + key + '}';
        }

        if (index2 >= tempss.length() - 1)
        {
          tempss = "";
          break;
        }

        tempss = tempss.substring(index2 + 1);

        index = tempss.indexOf("{");
      }
      snsMessage = result + tempss;
    }
    return snsMessage;
  }

  public static String b(String strHtml)
  {
    // Removes every tag except those starting with br or img; img tags are kept so that e can turn
    // them into emoticon text.
    strHtml = strHtml.replaceAll("<(?!br|img)[^>]+>", "");
    strHtml = strHtml.trim();
    // Split only at the semicolon that ends a character entity (&#20013; or &#x4e2d;); the text's own semicolons stay
    String[] tmpArray = strHtml.split("(?<=&#(\\d{1,7}|[xX]\\p{XDigit}{1,6}));");
    String result = "";
    for (int i = 0; i < tmpArray.length; i++) {
      String tmp = tmpArray[i];
      // For example, "A&#65;B" splits into "A&#65" and "B". The first piece appends "A", then
      // parses 65 as the character A, giving "AAB". A hex form such as &#x41 is parsed in base 16.
      int index = tmp.matches("(?s).*&#(\\d{1,7}|[xX]\\p{XDigit}{1,6})") ? tmp.lastIndexOf("&#") : -1;
      if (index >= 0) {
        if (index > 0) {
          result = result + tmp.substring(0, index);
          tmp = tmp.substring(index);
        }
        int unicode = Character.toLowerCase(tmp.charAt(2)) == 'x' ? Integer.parseInt(tmp.substring(3), 16) : Integer.parseInt(tmp.substring(2));
        result = result + (char)unicode;
      } else {
        result = result + tmpArray[i];
      }
    }

    result = e(result);

    return result.trim();
  }

  public static boolean b(Context context, String permission) {
    PackageManager pm = context.getPackageManager();
    return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
  }

  // Length of the message with each http:// link counted as 10 characters
  public static int c(String snsMessage) {
    snsMessage = b(snsMessage);

    String prefix = "http://";
    int length = prefix.length();
    int length2 = 0;
    int index = snsMessage.indexOf(prefix, 0);
    if (index != -1) {
      String tempss = snsMessage;

      while (index != -1) {
        length2 += index;

        // A prefix at the very end with nothing after it stays in tempss and is counted as its 7
        // characters.
        if (index + length == tempss.length()) {
          tempss = tempss.substring(index);
          break;
        }

        char ch = tempss.charAt(index + length);
        int num = index + length;

        while (((ch <= 'Z') && (ch >= 'A')) || ((ch <= 'z') && (ch >= 'a')) || ((ch <= '9') && (ch >= '0')) || (ch == '_') || (ch == '.') || (ch == '?') || (ch == '/') || (ch == '%') || (ch == '&') || (ch == ':') || (ch == '=') || (ch == '-'))
        {
          num++;
          if (num >= tempss.length()) {
            num--;
            length2--;

            break;
          }
          ch = tempss.charAt(num);
        }

        length2 += 10;
        tempss = tempss.substring(num);

        index = tempss.indexOf(prefix);
      }

      length2 += tempss.length();
    } else {
      length2 = snsMessage.length();
    }
    return length2;
  }

  /**
   * Merges query and fragment parameters; fragment values overwrite query values with the same
   * name. A malformed URL gives an empty Bundle.
   */
  public static Bundle d(String url)
  {
    Bundle result = null;
    try {
      URL u = new URL(url);
      result = f(u.getQuery());
      result.putAll(f(u.getRef()));
    } catch (MalformedURLException e) {
      result = new Bundle();
    }
    return result;
  }

  // Replaces <img src="id"> tags with the emoticon text registered for that drawable id
  private static String e(String strHtml) {
    String prefix = "<img src=";

    int index = strHtml.indexOf(prefix, 0);
    if (index != -1) {
      String tempss = strHtml;

      String result = "";
      while (index != -1) {
        result = result + tempss.substring(0, index);

        int index2 = tempss.indexOf(">", index + prefix.length());

        // Skips one character after src= and one before >, which drops the quotes, so <img
        // src="2130837504"> looks up "2130837504" in k.a. The constructor of k fills that map.
        String resourcename = tempss.substring(index + prefix.length() + 1, 
          index2 - 1);

        result = result + 
          k.a.get(resourcename);

        tempss = tempss.substring(index2 + 1);

        index = tempss.indexOf("<img src=");
      }
      strHtml = result + tempss;
    }return strHtml;
  }

  private static Bundle f(String query) {
    Bundle bundle = new Bundle();
    if (query == null) {
      return bundle;
    }
    // Each pair splits only at its first =, so values may contain =; a pair without = maps to an
    // empty string.
    String[] nameValueArray = query.split("&");
    for (String nameValue : nameValueArray) {
      String[] arrayOfString = nameValue.split("=", 2);
      bundle.putString(
        URLDecoder.decode(arrayOfString[0]), 
        URLDecoder.decode(arrayOfString.length > 1 ? arrayOfString[1] : ""));
    }
    return bundle;
  }
}
