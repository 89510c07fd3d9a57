/*
 * Base coroutine that accepts only a null continuation or one whose context is gf1.a, and always
 * reports gf1.a as its own context.
 */
package unnamed;

public abstract class RestrictedCoroutine extends vz {

    public RestrictedCoroutine(zp0 continuation) {
        super(continuation);
        if (continuation != null && continuation.getContext() != gf1.a) {
            td.l("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    @Override
    public rq0 getContext() {
        return gf1.a;
    }
}
