// Stand-in for the SSCore ad SDK's Optional (not in the first commit), with the members that
// com/socdm/d/adgeneration/adresponse/CreativeParams and jp/obnotia/sscore/cache/SSCoreCacheItem use:
// of (null gives an empty value), empty, unwrap (throws NotPresentException when empty), orElse, and
// maybe (the value or null); isPresent (jp/obnotia/sscore/cache/SSCoreCacheIO and the ad report views)
// and forced (the value, which must be present) for jp/obnotia/sscore/adreport/view (TableCell,
// ContentSelectionForwarder).
package jp.obnotia.sscore.type;

public final class Optional<T> {
    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(T value) {
        return value == null ? empty() : new Optional<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    public T unwrap() throws NotPresentException {
        if (value == null) {
            throw new NotPresentException();
        }
        return value;
    }

    public T orElse(T other) {
        return value == null ? other : value;
    }

    public T maybe() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public T forced() {
        if (value == null) {
            throw new IllegalStateException("no value present");
        }
        return value;
    }

    public static final class NotPresentException extends Exception {
        public NotPresentException() {
            super("no value present");
        }
    }
}
