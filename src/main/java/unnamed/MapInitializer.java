/*
 * Forwards a map's create step to a remote map delegate through a parcel transaction. The
 * constructor captures the host activity, the arguments bundle that holds the map options, and the
 * saved-state bundle. onCreate later marshals these and sends them through the delegate's proxy.
 * getState always reports 0.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import java.util.Objects;

public final class MapInitializer implements MapLifecycleDelegate {
   public final Activity activity;
   public final Bundle arguments;
   public final AdSessionSettings delegate;
   public final Bundle savedState;

   public MapInitializer(AdSessionSettings delegate, Activity activity, Bundle arguments, Bundle savedState) {
      this.activity = activity;
      this.arguments = arguments;
      this.savedState = savedState;
      Objects.requireNonNull(delegate);
      this.delegate = delegate;
   }

   @Override
   public final int getState() {
      return 0;
   }

   // Passes the activity, map options and a copy of the saved state to the remote delegate.
   @Override
   public final void onCreate() {
      WebBridgeHandler handler = (WebBridgeHandler)this.delegate.handler;
      Activity activity = this.activity;
      Bundle savedState = this.savedState;
      // Throws NullPointerException before any work if the delegate has no handler.
      handler.getClass();
      GoogleMapOptions options = (GoogleMapOptions)this.arguments.getParcelable("MapOptions");

      try {
         Bundle state = new Bundle();
         // The parcel carries a scratch bundle, not the caller's own. savedState is rewritten from
         // it only after transact returns without a RemoteException.
         Bundles.copyInto(savedState, state);
         RemoteProxyImpl proxy = (RemoteProxyImpl)handler.secondary;
         Parcel data = proxy.obtainParcel();
         // The write order (activity wrapper, options, state) fixes the parcel layout sent with
         // transaction code 2.
         ParcelWriter.writeWrapper(data, new ActivityWrapper(activity));
         ParcelWriter.writeParcelable(data, options);
         ParcelWriter.writeParcelable(data, state);
         proxy.transact(data, 2);
         Bundles.copyInto(state, savedState);
      } catch (RemoteException e) {
         // Remote failures are reported rather than rethrown, so onCreate always returns normally.
         ErrorReporter.report(e);
      }
   }
}
