/*
 * Reads values from the app manifest's meta-data entries. Each getter first calls checkMetaData,
 * which fetches the application's meta-data bundle and throws IllegalArgumentException if the key
 * is absent, then reads the key with the matching Bundle type. If the package info cannot be
 * found, an empty Bundle stands in, so any lookup then throws.
 */
package com.evtatra.mobilestudent.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ManifestHelper {

  private static Bundle getMetaData(Context context) {
    try {
      return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
          .metaData;
    } catch (PackageManager.NameNotFoundException e) {
      return new Bundle();
    }
  }

  public static Bundle checkMetaData(Context context, String key) {
    Bundle metaData = getMetaData(context);
    if (!metaData.containsKey(key)) {
      throw new IllegalArgumentException("are you ok?");
    } else {
      return metaData;
    }
  }

  public static boolean contains(Context context, String key) {
    // Never returns false, because a missing key throws in checkMetaData before containsKey runs.
    return checkMetaData(context, key).containsKey(key);
  }

  public static Object get(Context context, String key) {
    return checkMetaData(context, key).get(key);
  }

  public static String getString(Context context, String key) {
    // If the key exists but holds another type, Bundle returns that type's default (null, false or
    // zero) instead of throwing.
    return checkMetaData(context, key).getString(key);
  }

  public static boolean getBoolean(Context context, String key) {
    return checkMetaData(context, key).getBoolean(key);
  }

  public static int getInt(Context context, String key) {
    return checkMetaData(context, key).getInt(key);
  }

  public static long getLong(Context context, String key) {
    return checkMetaData(context, key).getLong(key);
  }

  public static float getFloat(Context context, String key) {
    return checkMetaData(context, key).getFloat(key);
  }

  public static double getDouble(Context context, String key) {
    return checkMetaData(context, key).getDouble(key);
  }

}
