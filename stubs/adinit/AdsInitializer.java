/*
 * Stand-in for the ad SDK's initialization (the SDK is not served): it completes at once and
 * calls back on the main thread, as the SDK does when it is ready.
 */
package adinit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adconfig.AdInitOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdsInitializer {

   private AdsInitializer() {
   }

   public static void initialize(Context context, AdInitOptions options, Function0<Unit> onInitialized) {
      new Handler(Looper.getMainLooper()).post(onInitialized::invoke);
   }
}
