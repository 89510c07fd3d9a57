// Stand-in type that the merged class unnamed/InitializableComponent names (not in the first commit): the app
// whose components it counts, all of them and those initialized.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class MeasurementApp {
    public int totalComponents;
    public final AtomicInteger initializedComponents = new AtomicInteger();
}
