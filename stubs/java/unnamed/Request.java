// Stand-in type for a services library that the merged classes unnamed/EventListener, ServiceCallback2 and
// CallbackProxy name (not in the first commit): only the members they use. CallbackProxy sends it across a
// binder as an interface, so it is one.
package unnamed;

import android.os.IInterface;

public interface Request extends IInterface {
}
