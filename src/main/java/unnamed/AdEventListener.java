/*
 * Four no-argument callbacks for an ad's open, load, click and close events.
 */
package unnamed;

public interface AdEventListener {

    void onAdOpened();

    void onAdLoaded();

    void onAdClicked();

    void onAdClosed();
}
