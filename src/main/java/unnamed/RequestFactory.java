/*
 * Single-method factory that creates a request handle from an ID, a callback and a window array.
 */
package unnamed;

public interface RequestFactory {

  public RequestHandle createRequest(int requestID, RequestCallback callback, int window[]);
}
