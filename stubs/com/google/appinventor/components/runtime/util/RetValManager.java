// Stand-in for the component runtime's RetValManager: errors for the blocks editor, which this stand-in writes to the log.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
  private static final String LOG_TAG = "RetValManager";

  public static void sendError(String error) {
    Log.e(LOG_TAG, error);
  }
}
