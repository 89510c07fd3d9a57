/*
 * A protobuf-lite style message with three long timing fields and a bit field. dynamicMethod
 * answers the runtime by method ordinal: it returns the default instance, a new instance, a
 * builder, the message info, the value 1, or a parser that is created lazily.
 */
package unnamed;

public final class SessionTimings extends GeneratedMessageLite2 {
	private static volatile MessageParser PARSER;

	private int bitField0;
	private long elapsedMillis;
	private long startMillis;
	private long endMillis;

	private static final SessionTimings DEFAULT_INSTANCE;
	static {
		SessionTimings timings = new SessionTimings();
		DEFAULT_INSTANCE = timings;
		GeneratedMessageLite2.registerDefault(SessionTimings.class, timings);
	}

	@Override
	public final Object dynamicMethod(MethodToInvoke method, GeneratedMessageLite2 arg) {
		switch (method.ordinal()) {
			case 2:
				Object[] objects = new Object[] {
						"",
						"",
						"",
						""
				};

				SessionTimings instance = DEFAULT_INSTANCE;
				return new RawMessageInfo(instance,
						"",
						objects);

			case 5:
				return DEFAULT_INSTANCE;

			case 6:
				MessageParser parser = PARSER;
				if (parser == null) {
					// Double-checked locking on the class, combined with the volatile PARSER
					// field, means only one parser is created even when the first calls happen at
					// the same time.
					synchronized (SessionTimings.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new LazyParser(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;

			case 0:
				return (byte) 1;

			case 3:
				return new SessionTimings();

			case 4:
				return new TimingsBuilder(SessionTimings.DEFAULT_INSTANCE);

			default:
				// Any other ordinal throws a NullPointerException.
				throw null;
		}
	}
}
