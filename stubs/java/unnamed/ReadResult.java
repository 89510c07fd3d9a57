// Stand-in for the shrinker's merged call result ReadResult (not in the first commit) that unnamed/HttpConnection
// gives: whether the call succeeded, the error it met (an AdMetadata of kind 14) and the value it gave.
package unnamed;

public final class ReadResult {
    public final boolean ok;
    public final Object error;
    public final Object value;

    public ReadResult(boolean ok, Object error, Object value) {
        this.ok = ok;
        this.error = error;
        this.value = value;
    }
}
