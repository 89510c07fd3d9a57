/*
 * Binder interface type that declares no members beyond those of IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
