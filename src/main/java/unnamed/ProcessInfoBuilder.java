/*
 * Builder state for ProcessDetails. build returns the details only when all three flag bits are
 * set and a name is present; otherwise it reports which properties are missing and returns null.
 * writeBytes and appendBytes copy a byte range into the buffer, but only while collecting is set.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class ProcessInfoBuilder {
	public static final byte[] HEADER = new byte[] {0, 0, 1};
	public static final byte[] HEADER_COPY = new byte[] {0, 0, 1};

	public boolean collecting;
	public byte flags;   // bits: 1=pid, 2=importance, 4=defaultProcess
	public int position;
	public int count;
	public Serializable buffer;

	public final ProcessDetails build() {
		// 7 means all three bits are set. For example, flags of 5 with a name present report only
		// " importance" as missing.
		if (flags == 7) {
			String name = (String) buffer;
			if (name != null) return new ProcessDetails(name,
					position,
					count,
					collecting);
		}

		StringBuilder sb = new StringBuilder();
		String s = (String) buffer;
		if (s == null) sb.append(" processName");
		if ((flags & 1) == 0) sb.append(" pid");
		if ((flags & 2) == 0) sb.append(" importance");
		if ((flags & 4) == 0) sb.append(" defaultProcess");

		Log2.report(ExceptionFactory.message(sb, "Missing required properties:"));
		return null;
	}

	public final void writeBytes(int start, int end, byte[] source) {
		// When collecting is off, nothing is copied and the position is not advanced.
		if (!collecting) return;
		int len = end - start;

		byte[] b = (byte[]) buffer;
		// The array grows to twice the needed size. For example, position 10 and length 6 on an
		// 8-byte array give a new length of 32.
		if (b.length < position + len) {
			b = Arrays.copyOf(b, (position + len) << 1);
			buffer = b;
		}
		System.arraycopy(source, start, b, position, len);
		position += len;
	}

	public final void appendBytes(int start, int end, byte[] source) {
		if (!collecting) return;
		int len = end - start;

		byte[] b = (byte[]) buffer;
		if (b.length < position + len) {
			b = Arrays.copyOf(b, (position + len) << 1);
			buffer = b;
		}
		System.arraycopy(source, start, b, position, len);
		position += len;
	}
}
