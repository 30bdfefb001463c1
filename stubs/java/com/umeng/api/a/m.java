package com.umeng.api.a;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng share SDK's location helper: how old a last known location may be,
 * and the address lines of a location through android.location.Geocoder.
 */
public final class m
{
  /** a last known location older than this (ms) is refreshed */
  public static long maxLocationAge = 5 * 60 * 1000L;

  public static List a(Context context, Location location)
  {
    List lines = new ArrayList();
    try
    {
      List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
      if (addresses != null)
        for (Address address : addresses)
          for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
            lines.add(address.getAddressLine(i));
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return lines;
  }
}
