/*
 * Message type with one shared default instance, which is created and registered with
 * ProtoMessageBase when the class loads. dispatch answers numbered requests with a fixed flag,
 * metadata, a new instance, a builder or that default.
 */
package unnamed;

public final class ConfigMessage extends ProtoMessageBase implements ProtoMessageMarker {
   private static final ConfigMessage DEFAULT_INSTANCE;
   private int bitField;
   private String versionName = "";
   private DetailMessage detail;

   @Override
   public final Object dispatch(int method, ProtoMessageBase argument) {
      // Codes are 1-based. For example, method 4 reaches case 3 and returns a fresh instance,
      // while 2 and any unknown code return null.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            Object[] objects = {"", "", ""};
            return new MessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ConfigMessage();
         case 4:
            return new ConfigMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      ConfigMessage instance = new ConfigMessage();
      DEFAULT_INSTANCE = instance;
      ProtoMessageBase.registerDefaultInstance(ConfigMessage.class, instance);
   }
}
