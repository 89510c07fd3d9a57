/*
 * Holds one boolean flag, built by sp6.c.g with a default of false.
 */
package unnamed;

public final class MeasurementFlags {
  public static final xwa deepLinkCampaignFlag =
      sp6.c.g("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
}
