/*
 * Defines a lite protocol-buffer message with a type number, a header and a config, whose setters
 * record presence in a bit field. Creation, builders, parsing and default-instance access all go
 * through dynamicMethod, which the message runtime calls with an operation ordinal. The static
 * block registers the default instance with the runtime when the class initializes.
 */
package unnamed;

public final class ProtoMessage6 extends GeneratedMessageLite2 {
   private static final ProtoMessage6 DEFAULT_INSTANCE = new ProtoMessage6();
   public static final int KIND_ONE = 1;
   public static final int KIND_THREE = 3;
   public static final int KIND_TWO = 2;
   private static volatile MessageParser PARSER;
   /**
    * Presence bits: 1 for type, 2 for header, 4 for config.
    */
   private int bitField;
   private ProtoConfig config;
   private ProtoHeader header;
   private int type;

   static {
      GeneratedMessageLite2.registerDefaultInstance(ProtoMessage6.class, DEFAULT_INSTANCE);
   }

   public static ProtoMessage6Builder newBuilder() {
      return (ProtoMessage6Builder)DEFAULT_INSTANCE.newMutableInstance();
   }

   public final void setConfig(ProtoConfig config) {
      this.config = config;
      // Unlike setHeader, config is not null-checked, so a null can be stored with its presence
      // bit set.
      this.bitField |= 4;
   }

   // Dispatches on the ordinal of the requested message operation.
   @Override
   public final Object dynamicMethod(MethodToInvoke method, GeneratedMessageLite2 argument) {
      switch (method.ordinal()) {
      case 0:
         return (byte)1;
      case 2:
         Object[] objects = new Object[]{"", "", ProtoType.defaultValue(), "", ""};
         return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new ProtoMessage6();
      case 4:
         return new ProtoMessage6Builder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked locking: the volatile PARSER makes the unlocked read see a fully built
         // parser, and the second read under the lock keeps two threads from both creating one.
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized (ProtoMessage6.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new LazyParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         // Ordinals with no case, including 1, reach throw null, which raises
         // NullPointerException.
         throw null;
      }
   }

   public final void setType(ProtoType type) {
      // Stores the enum's numeric value, not the enum object.
      this.type = type.getNumber();
      this.bitField |= 1;
   }

   public final void setHeader(ProtoHeader header) {
      // A null header throws NullPointerException here, before its presence bit is set.
      header.getClass();
      this.header = header;
      this.bitField |= 2;
   }
}
