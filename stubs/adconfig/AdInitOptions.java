/*
 * Stand-in for the ad SDK's initialization options (the SDK is not served): test devices, SDK
 * key and settings.
 */
package adconfig;

import java.util.List;

public class AdInitOptions {
   public final List<String> testDeviceIds;
   public AdConfig config;
   public String sdkKey;

   public AdInitOptions(List<String> testDeviceIds) {
      this.testDeviceIds = testDeviceIds;
   }
}
