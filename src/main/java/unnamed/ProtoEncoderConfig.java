/*
 * Singleton registry that registers ten Codec2 entries for Message2 in its static initializer,
 * numbered 1 through 10, each with the default tag. Java initializes INSTANCE first and then runs
 * the static block, both during class initialization, before any other code can read INSTANCE.
 * Each entry is built on its own from the class, a Codec2 with its number and tag, Registrar.of
 * and Registrar.build. encode never returns normally and throws an exception built from the data,
 * whatever the header.
 */
package unnamed;

public final class ProtoEncoderConfig implements Registry {

  public static final ProtoEncoderConfig INSTANCE = new ProtoEncoderConfig();

  static {
    // registers field tags 1 to 10 for the message class
    Class<Message2> messageClass = Message2.class;
    // Every entry follows the same pattern, changing only the number passed to Codec2.
    Tag tag = Tag.DEFAULT;
    Codec2 codec1 = new Codec2(1, tag);
    Registrar.build(Registrar.of(messageClass, codec1));
    Class<Message2> messageClass1 = Message2.class;
    Tag tag1 = Tag.DEFAULT;
    Codec2 codec2 = new Codec2(2, tag1);
    Registrar.build(Registrar.of(messageClass1, codec2));
    Class<Message2> messageClass2 = Message2.class;
    Tag tag2 = Tag.DEFAULT;
    Codec2 codec3 = new Codec2(3, tag2);
    Registrar.build(Registrar.of(messageClass2, codec3));
    Class<Message2> messageClass3 = Message2.class;
    Tag tag3 = Tag.DEFAULT;
    Codec2 codec4 = new Codec2(4, tag3);
    Registrar.build(Registrar.of(messageClass3, codec4));
    Class<Message2> messageClass4 = Message2.class;
    Tag tag4 = Tag.DEFAULT;
    Codec2 codec5 = new Codec2(5, tag4);
    Registrar.build(Registrar.of(messageClass4, codec5));
    Class<Message2> messageClass5 = Message2.class;
    Tag tag5 = Tag.DEFAULT;
    Codec2 codec6 = new Codec2(6, tag5);
    Registrar.build(Registrar.of(messageClass5, codec6));
    Class<Message2> messageClass6 = Message2.class;
    Tag tag6 = Tag.DEFAULT;
    Codec2 codec7 = new Codec2(7, tag6);
    Registrar.build(Registrar.of(messageClass6, codec7));
    Class<Message2> messageClass7 = Message2.class;
    Tag tag7 = Tag.DEFAULT;
    Codec2 codec8 = new Codec2(8, tag7);
    Registrar.build(Registrar.of(messageClass7, codec8));
    Class<Message2> messageClass8 = Message2.class;
    Tag tag8 = Tag.DEFAULT;
    Codec2 codec9 = new Codec2(9, tag8);
    Registrar.build(Registrar.of(messageClass8, codec9));
    Class<Message2> messageClass9 = Message2.class;
    Tag tag9 = Tag.DEFAULT;
    Codec2 codec10 = new Codec2(10, tag9);
    Registrar.build(Registrar.of(messageClass9, codec10));
  }

  @Override
  public final void encode(Object data, Object header) {
    // The header is ignored; the exception comes from ExceptionFactory.forValue.
    throw ExceptionFactory.forValue(data);
  }
}
