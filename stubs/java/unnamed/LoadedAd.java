// Stand-in type for an ads library that the merged class unnamed/AdCallback names (not in the first commit):
// the loaded ad that onAdLoaded hands over; AdCallback uses no member of it.
package unnamed;

public interface LoadedAd {
}
