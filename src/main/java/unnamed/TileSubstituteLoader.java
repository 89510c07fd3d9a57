/*
 * Loads map tile drawables for several provider kinds and picks the strategy from tileSourceKind.
 * Kind 0 scales up a lower-zoom tile from any registered provider. Kind 1 downloads the tile with
 * per-URL retry delays. Kind 2 scans an archive provider, kind 3 reads through an archive reader,
 * and any other kind reads through a tile cache. onTileLoaded adds kind 1 bookkeeping on
 * completion and defers to TileLoader for other kinds. In kinds 3 and above, low-memory failures
 * become CantContinueException and other errors are logged and yield null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import org.osmdroid.tileprovider.modules.CantContinueException;
import org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase$LowMemoryException;

public final class TileSubstituteLoader extends TileLoader {

    /**
     * Must match the provider's type, because each branch casts source to a specific provider
     * class.
     */
    public final byte tileSourceKind;
    public final TileModuleProvider source;

    public TileSubstituteLoader(TileModuleProvider source, byte tileSourceKind) {
        super(source);
        this.tileSourceKind = tileSourceKind;
        this.source = source;
    }

    @Override
    public final void onTileLoaded(TileRequest pending, Drawable drawable) {
        switch (tileSourceKind) {
            case 1:
                final DownloadTileProvider mTileLoader = (DownloadTileProvider) source;
                final long pMapTileIndex = pending.mapTileIndex;
                // The tile leaves the download queue before the callback hears of it.
                mTileLoader.removeTileFromQueue(pMapTileIndex);

                final TileRequestCallback mTileWriter = pending.callback;
                // Reports a null result with -1 and resets the pending count to 0 before marking
                // the tile finished.
                mTileWriter.onTileResult(pMapTileIndex, null, -1);
                mTileWriter.updatePending(0);
                if (AppConfig.getInstance().debugMapTileDownloader) {
                    Assertions.describe(pMapTileIndex);
                }
                mTileWriter.onTileFinished(pMapTileIndex);

                // The loaded drawable goes back to the shared pool rather than to the callback.
                DrawablePool.INSTANCE.returnDrawable(drawable);
                return;

            default:
                super.onTileLoaded(pending, drawable);
        }
    }

    @Override
    public final Drawable getDrawable(final long index) throws CantContinueException {
        switch (tileSourceKind) {
            case 0: {
                ApproximationTileProvider source = (ApproximationTileProvider) this.source;
                // Tries ever lower zoom levels until a provider yields a tile that can be scaled up.
                for (int i = 1; ; i++) {
                    // The zoom level is held in the index bits above bit 58.
                    int flippedZoom = (int) (index >> 58);
                    int zoom = flippedZoom - i;
                    if (zoom < 0) {
                        // Going below zoom 0 means no provider had a usable ancestor tile.
                        return null;
                    }
                    Bitmap found = null;
                    for (Object item : source.providers) {
                        TileModuleProvider provider = (TileModuleProvider) item;
                        Bitmap bitmap = null;
                        if (i > 0 && zoom >= provider.getMinimumZoomLevel() && zoom <= provider.getMaximumZoomLevel()) {
                            // Builds the parent tile at zoom - i by shifting both coordinates
                            // right by i, which halves them once per level. Example: x = 300 at
                            // zoom 10 with i = 2 gives x = 75 at zoom 8.
                            long newIndex = Assertions.getTileIndex(zoom, Assertions.getX(index) >> i, (int) (index % 536870912L) >> i);
                            // Any failure from a provider is swallowed, so that provider simply
                            // contributes no tile at this level.
                            try {
                                Drawable providerTileDrawable = null;
                                providerTileDrawable = provider.getTileLoader().loadTileIfReachable(newIndex);
                                if (providerTileDrawable instanceof BitmapDrawable) {
                                    bitmap = ApproximationTileProvider.approximateTile((BitmapDrawable) providerTileDrawable, index, i);
                                }
                            } catch (Exception exx) {
                            }
                        }

                        // The first provider that yields a bitmap wins, and later providers are
                        // not asked at this level.
                        if (bitmap != null) {
                            found = bitmap;
                            break;
                        }
                    }

                    if (found != null) {
                        BitmapDrawable res = new BitmapDrawable(found);
                        int[] states = DrawableRef.states;
                        res.setState(new int[]{-3});
                        return res;
                    }
                }
            }

            case 1: {
                final DownloadTileProvider mTileLoader = (DownloadTileProvider) source;
                final OnlineTileSource tileSource = (OnlineTileSource) mTileLoader.tileSourceRef.get();
                // Without a source there is no URL to fetch.
                if (tileSource == null) {
                    return null;
                }
                final NetworkAvailability policy = mTileLoader.networkAvailability;
                // A null policy counts as network available; only a policy that reports no network
                // stops the download.
                if (policy != null && !policy.isNetworkAvailable()) {
                    AppConfig.getInstance();
                    return null;
                }
                final String key = tileSource.getTileUrl(index);
                // The URL is also the key in the retry registry, so an empty URL can be neither
                // fetched nor tracked.
                if (TextUtils.isEmpty(key)) {
                    return null;
                }
                RetryDelay component = null;
                final ComponentRegistry registry = mTileLoader.registry;
                // Every read and write of the registry here locks on componentMap.
                synchronized (registry.componentMap) {
                    component = (RetryDelay) registry.componentMap.get(key);
                }
                if (component != null) {
                    // nanoTime divided by 1000000 gives monotonic milliseconds, so nextAttemptTime
                    // must use the same clock. Until that time the tile is not requested again.
                    if (System.nanoTime() / 1000000 < component.nextAttemptTime) {
                        return null;
                    }
                }
                DownloadTileProvider provider = (DownloadTileProvider) source;
                Drawable drawable = null;
                final OnlineTileSource tileSourceRef = (OnlineTileSource) provider.tileSourceRef.get();
                if (tileSourceRef != null) {
                    // An interrupt while waiting for a permit leaves drawable null, which then
                    // counts as a failed download.
                    try {
                        // When the source has a semaphore it limits concurrent downloads, and the
                        // finally block releases the permit even if downloadTile throws.
                        if (tileSourceRef.semaphore != null) {
                            tileSourceRef.semaphore.acquire();
                        }
                        try {
                            provider.downloader.getClass();
                            drawable = TileFetcher.downloadTile(index, 0, key, provider.cache, tileSourceRef);
                        } finally {
                            if (tileSourceRef.semaphore != null) {
                                tileSourceRef.semaphore.release();
                            }
                        }
                    } catch (java.lang.InterruptedException exx) {
                    }
                }

                final ComponentRegistry registry1 = mTileLoader.registry;
                if (drawable == null) {
                    RetryDelay component1 = null;
                    synchronized (registry1.componentMap) {
                        component1 = (RetryDelay) registry1.componentMap.get(key);
                    }
                    // The first failure for a URL creates a RetryDelay, advances it once and
                    // stores it; later failures advance the stored one.
                    if (component1 == null) {
                        synchronized (registry1.componentMap) {
                            RetryDelay component2 = new RetryDelay();
                            component2.next();
                            registry1.componentMap.put(key, component2);
                        }
                        return null;
                    }
                    component1.next();
                } else {
                    // A successful download removes the URL's retry entry, so the next failure
                    // starts afresh.
                    synchronized (registry1.componentMap) {
                        registry1.componentMap.remove(key);
                    }
                }
                return drawable;
            }

            case 2:
                return getCachedTile(index);

            case 3: {
                Drawable drawable2 = null;
                final CachedTileProvider tileProvider = (CachedTileProvider) source;
                Drawable returnDrawable = null;
                final TileSource mapTileLayerBasePlus = (TileSource) tileProvider.tileSourceRef.get();
                if (mapTileLayerBasePlus == null) {
                    drawable2 = null;
                } else {
                    // Low memory aborts loading through CantContinueException, while any other
                    // error is logged and the method returns null.
                    try {
                        Object tileLoader = tileProvider.tileReader;
                        returnDrawable = ((ArchiveTileReader) tileLoader).loadTile(mapTileLayerBasePlus, index);
                        if (returnDrawable == null) {
                            int a = TileStats.counter;
                        } else {
                            int a = TileStats.counter;
                        }
                        drawable2 = returnDrawable;
                    } catch (final BitmapTileSourceBase$LowMemoryException e) {
                        Assertions.describe(index);
                        e.toString();
                        int a = TileStats.counter;
                        throw new CantContinueException(e);
                    } catch (final Throwable tr) {
                        Log.e("OsmDroid", "Error loading tile", tr);
                    }
                }

                return drawable2;
            }

            default: {
                Drawable drawable3 = null;
                final CachedTileProvider tileProvider = (CachedTileProvider) source;
                Drawable returnDrawable1 = null;
                final TileSource mapTileLayerBasePlus1 = (TileSource) tileProvider.tileSourceRef.get();
                if (mapTileLayerBasePlus1 == null) {
                    drawable3 = null;
                } else {
                    final TileCache tileLoader1 = (TileCache) tileProvider.tileReader;
                    // A provider without a cache yields null without attempting a load.
                    if (tileLoader1 == null) {
                        drawable3 = null;
                    } else {
                        // Errors are handled as in kind 3: low memory aborts, and anything else is
                        // logged and gives null.
                        try {
                            returnDrawable1 = tileLoader1.loadTile(mapTileLayerBasePlus1, index);
                            if (returnDrawable1 == null) {
                                int a = TileStats.counter;
                            } else {
                                int a = TileStats.counter;
                            }
                            drawable3 = returnDrawable1;
                        } catch (final BitmapTileSourceBase$LowMemoryException e) {
                            Assertions.describe(index);
                            e.toString();
                            int a = TileStats.counter;
                            throw new CantContinueException(e);
                        } catch (final Throwable tr) {
                            Log.e("OsmDroid", "Error loading tile", tr);
                        }
                    }
                }

                return drawable3;
            }
        }
    }

    /**
     * Returns null when the source is gone or no archive is registered, and after logging any
     * error.
     */
    private Drawable getCachedTile(final long pMapTileIndex) {
        final ArchiveTileProvider mTileLoader = (ArchiveTileProvider) source;
        final TileSource pTileLoader = (TileSource) mTileLoader.tileSourceRef.get();
        if (pTileLoader == null) {
            return null;
        }

        try {
            if (AppConfig.getInstance().debugTileProviders) {
                Assertions.describe(pMapTileIndex);
            }
            final ArchiveTileProvider tileloader = (ArchiveTileProvider) source;
            // Scans the archives while holding the provider's monitor.
            synchronized (tileloader) {
                // Any registered archive fails the cast; the error is caught and logged below.
                for (final Object archive : tileloader.archives) {
                    if (archive != null) {
                        throw new ClassCastException();
                    }
                }
            }

            return null;
        } catch (final Throwable tr) {
            Log.e("OsmDroid", "Error loading tile", tr);
        }

        return null;
    }
}
