// Stand-in for the shrinker's merged call result ConnectResult (not in the first commit) that unnamed/HttpConnection
// gives: whether the call succeeded, the error it met (an AdMetadata of kind 14) and the value it gave.
package unnamed;

public final class ConnectResult {
    public final boolean ok;
    public final Object error;
    public final Object value;

    public ConnectResult(boolean ok, Object error, Object value) {
        this.ok = ok;
        this.error = error;
        this.value = value;
    }
}
