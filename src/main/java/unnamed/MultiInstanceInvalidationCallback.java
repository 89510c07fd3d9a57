/*
 * Binder interface that delivers an array of invalidated table names.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {

    /**
     * The dotted descriptor is built at class load by replacing each $ with a dot.
     */
    public static final String DESCRIPTOR =
            "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    public void onTablesInvalidated(String[] tables) throws RemoteException;
}
