// Stand-in for the SSCore ad SDK's Result (not in the first commit), with the members that
// jp/obnotia/sscore/cache/SSCoreCacheIO uses: success and failure; data holds the value of a success
// (empty for null) and error the error of a failure, as the SDK's other files read them.
package jp.obnotia.sscore.type;

public final class Result<T, E> {
    public final Optional<T> data;
    public final Optional<E> error;

    private Result(Optional<T> data, Optional<E> error) {
        this.data = data;
        this.error = error;
    }

    public static <T, E> Result<T, E> success(T value) {
        return new Result<>(Optional.of(value), Optional.empty());
    }

    public static <T, E> Result<T, E> failure(E error) {
        return new Result<>(Optional.empty(), Optional.of(error));
    }
}
