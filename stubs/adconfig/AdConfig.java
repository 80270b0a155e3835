/*
 * Stand-in for the ad SDK's initialization settings (the SDK is not served): the mediation
 * settings the splash hands to AdsInitializer, here with nothing to set.
 */
package adconfig;

public class AdConfig {
}
