/*
 * Resolves font requests to Typefaces, sharing one LRU memory cache taken from SharedFontCache.
 * loadTypeface first shifts the requested weight by the configured adjustment and wraps the
 * arguments in a FontRequest. loadTypefaceCached then returns a cacheable cached result, or builds
 * a new typeface from the family type. Failures are reported and yield null. The cache is read and
 * written only under its lock, but the typeface is built outside the lock.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoader implements FontRequester {

    public final FontMemoryCache memoryCache;
    public final TypefaceCreator typefaceCreator;
    public final FontOptions options;


    public FontLoader(FontContext context, FontOptions options) {
        FontMemoryCache sharedCache = SharedFontCache.INSTANCE;
        ScopeFactory.create(FontErrorHandler.INSTANCE.plus(DispatcherElement.INSTANCE).plus(ContextElement.INSTANCE)
                .plus(new JobElement(null)));
        TypefaceCreator typefaceFactory = new TypefaceCreator((byte) 19);
        this.options = options;
        this.memoryCache = sharedCache;
        this.typefaceCreator = typefaceFactory;
        new Event(this, (byte) 16);
    }

    public final FontResult loadTypeface(FontFamily2 family, FontWeight weight, int flags, int threadPriority) {
        // Both 0 and Integer.MAX_VALUE mean no adjustment.
        int fontWeightAdjustment = this.options.weightAdjustment;
        boolean is100Dividend = fontWeightAdjustment != 0;
        boolean is1000Level = fontWeightAdjustment != Integer.MAX_VALUE;
        if (is100Dividend && is1000Level) {
            // The adjusted weight is clamped to 1..1000. For example, 400 with adjustment 300
            // gives 700, while 800 with adjustment 300 gives 1100, which is clamped to 1000.
            int newWeight = MathUtils.clamp(weight.value + fontWeightAdjustment, 1, 1000);
            weight = new FontWeight(newWeight);
        }
        FontRequest request = new FontRequest(family, weight, flags, threadPriority);
        return this.loadTypefaceCached(request);
    }

    /**
     * The cache lookup, the typeface creation and the cache store are separate steps, and only the
     * lookup and the store hold the lock.
     */
    public final FontResult loadTypefaceCached(FontRequest request) {

        FontMemoryCache cache = this.memoryCache;
        synchronized (cache.lock) {
            FontResult result = (FontResult) ((LruMap) cache.entries).get(request);
            if (result != null) {
                // Only cacheable results are returned straight from the cache. A non-cacheable
                // entry is removed, and the typeface is built again below.
                if (result.cacheable) {
                    return result;
                } else {
                    // Drop the entry that may not be kept.
                    result = (FontResult) ((LruMap) cache.entries).remove(request);
                }
            }
        }

        FontResult result;
        try {
            FontFamily2 fontFamily = request.family;
            TypefaceBuilder builder = this.typefaceCreator.builder;
            Typeface typeface;
            int variant = request.style;
            FontWeight weight = request.weight;

            // A null family or a DefaultFamily uses the default builder path, and a NamedFamily
            // uses the named path. Any other family type leaves result null, which leads to the
            // IllegalStateException below.
            if (fontFamily == null || (fontFamily instanceof DefaultFamily)) {
                typeface = builder.createDefault(weight, variant);
                result = new FontResult(typeface);
            } else if (fontFamily instanceof NamedFamily) {
                typeface = builder.createNamed((NamedFamily) fontFamily, weight, variant);
                result = new FontResult(typeface);
            } else {
                result = null;
            }

            if (result == null) {
                throw new IllegalStateException("Could not load font");
            }
        } catch (Exception e) {
            // Both builder exceptions and the unsupported-family exception end here: the error is
            // reported and the caller gets null instead of an exception.
            ErrorReporter.report("Could not load font", e);
            return null;
        }

        FontMemoryCache cache2 = this.memoryCache;
        synchronized (cache2.lock) {
            // Because the lock was released while building, another thread may have stored a
            // result for the same request first. That earlier entry is kept, and non-cacheable
            // results are never stored.
            if (((LruMap) cache2.entries).get(request) == null && result.cacheable) {
                ((LruMap) cache2.entries).put(request, result);
            }
        }

        return result;
    }
}
