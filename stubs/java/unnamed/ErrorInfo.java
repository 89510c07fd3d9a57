// Stand-in type that the merged class unnamed/EventSink names (not in the first commit): the error
// that onFailure hands over; EventSink uses no member of it.
package unnamed;

public interface ErrorInfo {
}
