/*
 * Fans one request out to a set of ViewPopulator collectors, each of which is handed the same new
 * HashMap, which is then returned. The three entry points differ only in the collector method they
 * call: unregisterTracking, attachViews with a context and root view, or registerTracking. The set
 * passed to the constructor is kept as given, so later changes to it affect later calls.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Set;

public final class SignalCollector2 {

  public final Set collectors;
  public final SignalOwner owner;

  public SignalCollector2(SignalOwner owner, Set initialDataCollectors) {
    this.collectors = initialDataCollectors;
    this.owner = owner;
  }

  public final HashMap collectSignals()
  {
    HashMap result = new HashMap<>();
    // The raw set is cast here, so an element that isn't a ViewPopulator fails with
    // ClassCastException during the loop.
    for (ViewPopulator signalCollector : (Set<ViewPopulator>) collectors) {
      signalCollector.unregisterTracking(result);
    }
    return result;
  }

  public final HashMap collectViewSignals(
      final Context context, View rootView)
  {
    HashMap result = new HashMap<>();
    for (ViewPopulator signalCollector : (Set<ViewPopulator>) collectors) {
      signalCollector.attachViews(result, context, rootView);
    }
    return result;
  }

  public final HashMap collectEnvSignals()
  {
    HashMap result = new HashMap<>();
    final Set<ViewPopulator> collectors = (Set<ViewPopulator>) this.collectors;
    for (ViewPopulator signalCollector : collectors) {
      signalCollector.registerTracking(result);
    }
    return result;
  }
}
