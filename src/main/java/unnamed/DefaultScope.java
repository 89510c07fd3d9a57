/*
 * A single shared coroutine scope whose context is read from DispatcherHolder.DEFAULT_CONTEXT on
 * each call.
 */
package unnamed;

public final class DefaultScope implements CoroutineScope {
   public static final DefaultScope INSTANCE = new DefaultScope();

   @Override
   public final CoroutineContextBase getCoroutineContext() {
      return DispatcherHolder.DEFAULT_CONTEXT;
   }
}
