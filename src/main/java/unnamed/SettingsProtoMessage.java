package unnamed;

public final class SettingsProtoMessage extends GeneratedMessageBase {
   private static final SettingsProtoMessage DEFAULT_INSTANCE;

   static {
      SettingsProtoMessage instance = new SettingsProtoMessage();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(SettingsProtoMessage.class, instance);
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch (method - 1) {
      case 0:
         return (byte) 1;
      case 1:
      default:
         throw null;
      case 2:
         return new ProtoMessageInfo(DEFAULT_INSTANCE, "\u0004\u0000", (Object[]) null);
      case 3:
         return new SettingsProtoMessage();
      case 4:
         return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }
}
