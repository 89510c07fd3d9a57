/*
 * A deferred decode step. It calls one of two static TaggedDecoder helpers with the stored
 * decoder, strategy and value, choosing between them by the mode byte.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.internal.TaggedDecoder;

public final class DecodeAction implements Action {
	public final Object value;
	public final TaggedDecoder decoder;
	public final DeserializationStrategy strategy;
	public final byte mode;

	public DecodeAction(TaggedDecoder decoder, DeserializationStrategy strategy, Object value, byte mode) {
		this.mode = mode;
		this.decoder = decoder;
		this.strategy = strategy;
		this.value = value;
	}

	@Override
	public final Object invoke() {
		byte m = this.mode;
		Object val = this.value;
		DeserializationStrategy strat = this.strategy;
		TaggedDecoder dec = this.decoder;

		// Mode 0 selects b; every other mode value selects a, so an unknown mode falls back to a
		// instead of failing.
		switch (m) {
			case 0:
				return TaggedDecoder.b(dec, strat, val);

			default:
				return TaggedDecoder.a(dec, strat, val);
		}
	}
}
