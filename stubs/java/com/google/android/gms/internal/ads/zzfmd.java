// Stand-in for an exception of Google Mobile Ads' internals (an ad service, not served) that the merged
// interface unnamed/ResultProvider may throw; ResultProvider uses no member of it.
package com.google.android.gms.internal.ads;

public class zzfmd extends Exception {
}
