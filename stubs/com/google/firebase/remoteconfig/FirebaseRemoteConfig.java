/*
 * Stand-in for Firebase Remote Config (firebase-config is not served): one instance per process
 * holding the string values set through setString, none by default. getString gives "" for a key
 * with no value, as Firebase does for a key without a default.
 */
package com.google.firebase.remoteconfig;

import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseRemoteConfig {
   private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

   private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

   private FirebaseRemoteConfig() {
   }

   public static FirebaseRemoteConfig getInstance() {
      return instance;
   }

   public void setString(String key, String value) {
      values.put(key, value);
   }

   public String getString(String key) {
      String value = values.get(key);
      return value == null ? "" : value;
   }
}
