// Stand-in for the SSCore ad SDK's Result (not in the first commit), with the members that the request
// validators of jp/obnotia/sscore/adrequest, SSCoreAdRequesting and the cache's SSCoreCacheIO use:
// success (with or without a value), failure with an error, and isSuccess (no error); the value and
// the error are kept as Optionals.
package jp.obnotia.sscore.type;

public final class Result<T, E> {
    public final Optional<T> data;
    public final Optional<E> error;

    private Result(Optional<T> data, Optional<E> error) {
        this.data = data;
        this.error = error;
    }

    public static <T, E> Result<T, E> success() {
        return new Result<>(Optional.<T>empty(), Optional.<E>empty());
    }

    public static <T, E> Result<T, E> success(T data) {
        return new Result<>(Optional.of(data), Optional.<E>empty());
    }

    public static <T, E> Result<T, E> failure(E error) {
        return new Result<>(Optional.<T>empty(), Optional.of(error));
    }

    public boolean isSuccess() {
        return !this.error.isPresent();
    }
}
