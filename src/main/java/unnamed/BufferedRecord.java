/*
 * A record with base kind 2 that carries a payload; the type is passed on to the base class.
 */
package unnamed;

public final class BufferedRecord extends RecordBase {
	public final RecordPayload payload;

	public BufferedRecord(int type, RecordPayload payload) {
		super(type, (byte) 2);
		this.payload = payload;
	}
}
