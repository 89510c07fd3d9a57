// Stand-in for the ads library's ad loader interface AdLoaderInterface (not in the first commit), with the calls
// that unnamed/AdLoaderStub answers: load one ad or a count of ads for a request, the adapter's class name, whether
// it is loading, the response info.
package unnamed;

import android.os.IInterface;

public interface AdLoaderInterface extends IInterface {
    void loadAd(PeriodConfig request);

    String getAdapterClassName();

    boolean isLoading();

    String getResponseInfo();

    void loadAds(PeriodConfig request, int count);
}
