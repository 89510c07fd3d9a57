// Stand-in for a shrunk internal of the Vungle ads SDK (not served), which
// unnamed/TaggedClickListener kind 17 names: the ad that its view's click goes to.
package com.vungle.ads.internal;

public final class n1 {
}
