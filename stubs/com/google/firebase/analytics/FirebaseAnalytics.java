/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served): one
 * instance per process that takes the app's events and sends them nowhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

   public static final class Event {
      public static final String SCREEN_VIEW = "screen_view";

      private Event() {
      }
   }

   private static FirebaseAnalytics instance;

   private FirebaseAnalytics() {
   }

   public static synchronized FirebaseAnalytics getInstance(Context context) {
      if (instance == null) {
         instance = new FirebaseAnalytics();
      }
      return instance;
   }

   public void logEvent(String name, Bundle params) {
   }
}
