/*
 * Marker interface adding no members to ListenableFuture; implementers are ListenableFutures.
 */
package unnamed;

public interface FutureMarker extends ListenableFuture {
}
