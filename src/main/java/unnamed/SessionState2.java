/*
 * Mutable progress record for one transfer that joins a sink, a reader and a writer under a tag.
 * Counters start at zero and both status flags start false.
 */
package unnamed;

public final class SessionState2 {

    public final DataSink sink;
    public final DataReader reader;
    public final DataWriter writer;
    public final String tag;
    /**
     * These four fields are public and mutable, with no locking of their own, so updates from more
     * than one thread need outside synchronization.
     */
    public long bytesRead;
    public long bytesTotal;
    public boolean done;
    public boolean failed;

    public SessionState2(DataSink sink, DataReader reader, DataWriter writer, String tag) {
        this.sink = sink;
        this.reader = reader;
        this.writer = writer;
        this.tag = tag;
        this.bytesRead = 0L;
        this.bytesTotal = 0L;
        this.done = false;
        this.failed = false;
    }
}
