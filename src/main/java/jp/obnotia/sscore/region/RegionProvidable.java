/*
 * Contract for a linked chain of region providers with a coroutine-style get.
 */
package jp.obnotia.sscore.region;

import kotlin.coroutines.Continuation;

public interface RegionProvidable {
    Object get(Continuation continuation);

    RegionProvidable getNextProvider();

    void setNextProvider(RegionProvidable nextProvider);
}
