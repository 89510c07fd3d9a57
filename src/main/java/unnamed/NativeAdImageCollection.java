/*
 * Builds a list of wrapped native ad images from a provider by turning each binder into a local
 * image or a remote proxy. It also finds which stored class pairs map an input class to a
 * compatible output class.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class NativeAdImageCollection {
    public final ArrayList images = new ArrayList();
    public NativeAdImageCollection(NativeAdImageProvider provider) {
        try {
            // the provider does not declare RemoteException, so it is named here to be catchable
            if (false) {
                throw (RemoteException)null;
            }
            provider.initialize();
        } catch (RemoteException e) {
            // An initialize failure is only logged, so the constructor still goes on to fetch
            // image binders.
            AdapterLog.e("", e);
        }

        try {
            if (false) {
                throw (RemoteException)null;
            }
            // Elements that are not IBinder instances produce a null image and are skipped, so the
            // list can be shorter than the provider's result.
            for(Object binder : provider.fetchImageBinders()) {
                NativeAdImage image;
                if (binder instanceof IBinder) {
                    IBinder iBinder = (IBinder)binder;
                    // queryLocalInterface returns an implementation only when the binder lives in
                    // this process; any other result is wrapped in a proxy that talks through the
                    // binder.
                    IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                    if (iInterface instanceof NativeAdImage) {
                        image = (NativeAdImage)iInterface;
                    } else {
                        image = new NativeAdImageProxy(iBinder);
                    }
                } else {
                    image = null;
                }

                if (image != null) {
                    this.images.add(new NativeAdImageWrapper(image));
                }
            }
        } catch (RemoteException e) {
            // A failure partway through the loop keeps the images added so far.
            AdapterLog.e("", e);
        }
    }

    /**
     * If out already accepts in, it returns just [out] without scanning. Otherwise each entry
     * contributes its second class once, when the first accepts in and out accepts the second; for
     * example, in=Integer and out=Number with pair (Number, Long) yields [Long].
     */
    public final synchronized ArrayList findAssignableTypes(Class in, Class out) {
        ArrayList list = new ArrayList();
        if (out.isAssignableFrom(in)) {
            list.add(out);
            return list;
        }

        for(Object element : this.images) {
            ClassPair e = (ClassPair)element;
            if (!e.first.isAssignableFrom(in) || !out.isAssignableFrom(e.second)) {
                continue;
            }

            if (!list.contains(e.second)) {
                list.add(e.second);
            }
        }

        return list;
    }

    /**
     * The no-argument form leaves the list empty.
     */
    public NativeAdImageCollection() {}
}
