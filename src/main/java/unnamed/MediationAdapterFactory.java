/*
 * Hands out adapter holders by adapter name in one of two modes fixed by the constructor. Mode 0
 * creates each adapter once through the loader and keeps it in a HashMap. Mode 1 serves RTB
 * adapters, either freshly created or taken from an RtbAdapterCache.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzfmd;

import java.util.HashMap;

import org.json.JSONObject;

public final class MediationAdapterFactory implements AdapterProvider {

    public final AdapterCreator loader;
    public final Object cache;
    /**
     * 0 pairs cache with a HashMap and 1 with an RtbAdapterCache, and getAdapter casts cache to
     * match.
     */
    public final byte mode;

    public MediationAdapterFactory(RtbAdapterCache rtbAdapterCache, AdapterCreator rtbAdapterCreator) {
        this.mode = 1;
        this.cache = rtbAdapterCache;
        this.loader = rtbAdapterCreator;
    }

    public MediationAdapterFactory(AdapterCreator adapterCreator) {
        this.mode = 0;
        this.cache = new HashMap();
        this.loader = adapterCreator;
    }

    @Override
    public final AdapterHolder getAdapter(String adapterName, JSONObject config) throws zzfmd {
        switch (this.mode) {
            case 0:
                // adapters are created once per name and cached
                synchronized (this) {
                    HashMap hashMap = (HashMap) this.cache;
                    AdapterHolder holder = (AdapterHolder) hashMap.get(adapterName);
                    // Lookup and insert happen under one lock, so concurrent first requests for a
                    // name share one holder. The config is used only on that first request. If
                    // createAdapter throws, nothing is cached and the next call tries again.
                    if (holder == null) {
                        MediationAdapter adapter = this.loader.createAdapter(adapterName, config);
                        AdapterHolder created = new AdapterHolder(adapter, new MediationAdapterListener(), adapterName);
                        hashMap.put(adapterName, created);
                        return created;
                    }
                    return holder;
                }
            default:
                RtbAdapter rtbAdapter = null;
                // Mode 1 caches nothing. With the flag on, each call creates a new adapter, and a
                // RemoteException is logged and yields null. With the flag off, the adapter comes
                // from the cache's map, and an unknown name yields null.
                if (((Boolean) ClientSingletons.INSTANCE.flagStore.get(Flags.RTB_ADAPTER_CREATION)).booleanValue()) {
                    try {
                        rtbAdapter = this.loader.createRtbAdapter(adapterName);
                    } catch (RemoteException e) {
                        int level = AdLog.level;
                        AdLog.error("Coundn't create RTB adapter: ", e);
                    }
                } else {
                    rtbAdapter = (RtbAdapter) ((RtbAdapterCache) this.cache).adapters.get(adapterName);
                }
                return rtbAdapter != null ? new AdapterHolder(rtbAdapter, new RtbAdapterListener(), adapterName) : null;
        }
    }
}
