/*
 * Immutable description of one ad request, filled in through the nested Builder and read by the
 * validators and by AdServerURL.create, which turns its fields into query parameters. The Builder
 * starts from defaults and lets with-methods replace single fields in any order. It also keeps the
 * schedule count at 1 or more. build copies the current field values into a new request. A null in
 * a nullable field means the value was not provided, and the URL code then skips the matching
 * parameters.
 */
package jp.obnotia.sscore.adrequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import jp.obnotia.sscore.device.SSCoreAppInfo;
import jp.obnotia.sscore.device.SSCoreDevice;
import jp.obnotia.sscore.userconsent.SSCoreUserConsentStatus;

import unnamed.if1;
import unnamed.jf1;
import unnamed.k74;
import unnamed.ve0;
import unnamed.wz4;
import unnamed.y03;

public final class SSCoreAdRequest {
  /**
   * Mutable and chainable, since each with-method returns this. build may be called more than
   * once, and a later with-call changes only requests built after it.
   */
  public static final class Builder {
    @NonNull
    public final String placementID;

    @NonNull
    public final String sdkVersion;

    /**
     * Kept at 1 or more by the constructor default and by withScheduleCount.
     */
    public int scheduleCount;

    @Nullable
    public SSCoreAppInfo appInfo;

    @Nullable
    public SSCoreDevice device;

    public boolean mraidEnabled;

    @NonNull
    public Map<String, String> headerBiddingParams;

    @NonNull
    public Map<String, String> labelTargeting;

    @NonNull
    public SSCoreChildDirected childDirected;

    @NonNull
    public SSCoreUserConsentStatus consentStatus;

    @Nullable
    public String adId;

    @NonNull
    public List<String> errorScheduleIDs;

    @Nullable
    public SSCoreLocation location;

    @Nullable
    public Boolean noRTB;

    @Nullable
    public Map<String, Object> adapterParams;

    /**
     * Only the placement ID and SDK version are required. scheduleCount starts at 1, and
     * childDirected and consentStatus start at UNKNOWN. Both maps start as the same jf1.a
     * instance, and the ID list starts as if1.a.
     */
    public Builder(@NonNull String placementID, @NonNull String sdkVersion) {
      this.placementID = placementID;
      this.sdkVersion = sdkVersion;
      this.scheduleCount = 1;
      Map emptyMap = jf1.a;
      this.labelTargeting = emptyMap;
      this.headerBiddingParams = emptyMap;
      this.childDirected = SSCoreChildDirected.UNKNOWN;
      this.consentStatus = SSCoreUserConsentStatus.UNKNOWN;
      this.errorScheduleIDs = if1.a;
    }

    @NonNull
    public final Builder withAdId(@Nullable String adId) {
      this.adId = adId;

      return this;
    }

    @NonNull
    public final Builder withAdapterParams(@Nullable Map<String, ? extends Object> adapterParams) {
      // Passing null clears any earlier adapter parameters; a non-null map is stored as the result
      // of y03.j on it.
      this.adapterParams = adapterParams != null ? y03.j(adapterParams): null;

      return this;
    }

    @NonNull
    public final Builder withAppInfo(@Nullable SSCoreAppInfo appInfo) {
      this.appInfo = appInfo;

      return this;
    }

    @NonNull
    public final Builder withChildDirected(@NonNull SSCoreChildDirected childDirected) {
      this.childDirected = childDirected;

      return this;
    }

    @NonNull
    public final Builder withConsentStatus(@NonNull SSCoreUserConsentStatus consentStatus) {
      this.consentStatus = consentStatus;

      return this;
    }

    @NonNull
    public final Builder withDevice(@Nullable SSCoreDevice device) {
      this.device = device;

      return this;
    }

    @NonNull
    public final Builder withErrorScheduleIDs(@NonNull List<String> errorScheduleIDs) {
      this.errorScheduleIDs = ve0.S(errorScheduleIDs);

      return this;
    }

    @NonNull
    public final Builder withHeaderBiddingParams(@NonNull Map<String, String> headerBiddingParams) {
      this.headerBiddingParams = y03.j(headerBiddingParams);

      return this;
    }

    @NonNull
    public final Builder withLabelTargeting(@NonNull Map<String, String> labelTargeting) {
      this.labelTargeting = y03.j(labelTargeting);

      return this;
    }

    @NonNull
    public final Builder withLocation(@Nullable SSCoreLocation location) {
      this.location = location;
      return this;
    }

    @NonNull
    public final Builder withMraidEnabled(boolean mraidEnabled) {
      this.mraidEnabled = mraidEnabled;

      return this;
    }

    @NonNull
    public final Builder withNoRTB(@Nullable Boolean noRTB) {
      this.noRTB = noRTB;

      return this;
    }

    @NonNull
    public final Builder withScheduleCount(int scheduleCount) {
      // Values below 1 are raised: 0 or -3 become 1, while 4 stays 4.
      this.scheduleCount = Math.max(scheduleCount, 1);

      return this;
    }

    /**
     * Passes each field's current value in the constructor's parameter order, so a new field must
     * be added to both this call and the constructor.
     */
    @NonNull
    public final SSCoreAdRequest build() {
      return new SSCoreAdRequest(
          this.placementID,
          this.sdkVersion,
          this.scheduleCount,
          this.appInfo,
          this.device,
          this.mraidEnabled,
          this.headerBiddingParams,
          this.labelTargeting,
          this.childDirected,
          this.consentStatus,
          this.adId,
          this.errorScheduleIDs,
          this.location,
          this.noRTB,
          this.adapterParams);
    }
  }

  // ===== Companion Declarations

  public static final class Companion {
    public Companion() {}
  }

  // ===== Static Declarations

  public static final Companion Companion = new Companion();

  // ===== Properties

  @NonNull
  public final String placementID;

  @NonNull
  public final String sdkVersion;

  /**
   * At least 1 when built through Builder; the public constructor does not clamp it.
   */
  public final int scheduleCount;

  @Nullable
  public final SSCoreAppInfo appInfo;

  @Nullable
  public final SSCoreDevice device;

  /**
   * Read only for NON_REWARD URLs, where true adds mraid 2.0.
   */
  public final boolean mraidEnabled;

  /**
   * Header bidding and label targeting entries become raw query parameters for NON_REWARD requests
   * only.
   */
  @NonNull
  public final Map<String, String> headerBiddingParams;

  @NonNull
  public final Map<String, String> labelTargeting;

  /**
   * UNKNOWN keeps child_directed out of the URL, and YES also keeps the advertising ID out.
   */
  @NonNull
  public final SSCoreChildDirected childDirected;

  /**
   * For REWARD URLs, DENIED forces nortb to 1 and withholds the advertising ID; NON_REWARD URLs
   * never read this field.
   */
  @NonNull
  public final SSCoreUserConsentStatus consentStatus;

  @Nullable
  public final String adId;

  /**
   * Sent as wo-sch-id only for NON_REWARD requests with a schedule count of 1.
   */
  @NonNull
  public final List<String> errorScheduleIDs;

  @Nullable
  public final SSCoreLocation location;

  /**
   * Consulted only for REWARD URLs, and only when consent is not DENIED.
   */
  @Nullable
  public final Boolean noRTB;

  /**
   * Appended as query parameters only for REWARD requests.
   */
  @Nullable
  public final Map<String, Object> adapterParams;

  // ===== Public Methods

  public SSCoreAdRequest(@NonNull String placementID, @NonNull String sdkVersion, int scheduleCount, @Nullable SSCoreAppInfo appInfo, @Nullable SSCoreDevice device, boolean mraidEnabled, @NonNull Map<String, String> headerBiddingParams, @NonNull Map<String, String> labelTargeting, @NonNull SSCoreChildDirected childDirected, @NonNull SSCoreUserConsentStatus consentStatus, @Nullable String adId, @NonNull List<String> errorScheduleIDs, @Nullable SSCoreLocation location, @Nullable Boolean noRTB, @Nullable Map<String, Object> adapterParams) {
    this.placementID = placementID;
    this.sdkVersion = sdkVersion;
    this.scheduleCount = scheduleCount;
    this.appInfo = appInfo;
    this.device = device;
    this.mraidEnabled = mraidEnabled;
    this.headerBiddingParams = headerBiddingParams;
    this.labelTargeting = labelTargeting;
    this.childDirected = childDirected;
    this.consentStatus = consentStatus;
    this.adId = adId;
    this.errorScheduleIDs = errorScheduleIDs;
    this.location = location;
    this.noRTB = noRTB;
    this.adapterParams = adapterParams;
  }

  @Nullable
  public final String getAdId() {
    return this.adId;
  }

  @Nullable
  public final Map<String, Object> getAdapterParams() {
    return this.adapterParams;
  }

  @Nullable
  public final SSCoreAppInfo getAppInfo() {
    return this.appInfo;
  }

  @NonNull
  public final SSCoreChildDirected getChildDirected() {
    return this.childDirected;
  }

  @NonNull
  public final SSCoreUserConsentStatus getConsentStatus() {
    return this.consentStatus;
  }

  @Nullable
  public final SSCoreDevice getDevice() {
    return this.device;
  }

  @NonNull
  public final List<String> getErrorScheduleIDs() {
    return this.errorScheduleIDs;
  }

  @NonNull
  public final Map<String, String> getHeaderBiddingParams() {
    return this.headerBiddingParams;
  }

  @NonNull
  public final Map<String, String> getLabelTargeting() {
    return this.labelTargeting;
  }

  @Nullable
  public final SSCoreLocation getLocation() {
    return this.location;
  }

  @Nullable
  public final Boolean getNoRTB() {
    return this.noRTB;
  }

  @NonNull
  public final String getPlacementID() {
    return this.placementID;
  }

  public final int getScheduleCount() {
    return this.scheduleCount;
  }

  @NonNull
  public final String getSdkVersion() {
    return this.sdkVersion;
  }

  public final boolean isMraidEnabled() {
    return this.mraidEnabled;
  }

  // ===== Override Methods

  /**
   * @see Object#toString()
   */

  @NonNull
  @Override
  public String toString() {
    // Produces multi-line debug text with one field per line. A null appInfo, device or location
    // prints as empty, while a null adId, noRTB or adapterParams prints as null.
    return wz4.d(
        "\n            " + k74.a(SSCoreAdRequest.class).c() + " {\n                placementID: " +
            this.placementID + ",\n                sdkVersion: " +
            this.sdkVersion + ",\n                scheduleCount: " +
            this.scheduleCount + ",\n                appInfo: " +
            (this.appInfo == null ? "" : this.appInfo) + ",\n                device: "
            + (this.device == null ? "" : this.device) + ",\n                isMraidEnabled: " +
            this.mraidEnabled + ",\n                headerBiddingParams: " +
            this.headerBiddingParams + ",\n                labelTargeting: " +
            this.labelTargeting + ",\n                childDirected: " + this.childDirected +
            ",\n                consentStatus: " + this.consentStatus +
            ",\n                adId: " + this.adId +
            ",\n                errorScheduleIDs: " + this.errorScheduleIDs +
            ",\n                location: " + (this.location != null ? (Object)this.location : "") +
            ",\n                noRTB: " + this.noRTB +
            ",\n                adapterParams: " + this.adapterParams +
            ",\n            }\n        ");
  }
}
