/*
 * Message type that holds a device identifier, a timestamp, model, manufacturer, SDK and OS
 * versions, platform and connection type. Each setter stores its value and sets its own presence
 * bit in bitField. execute answers the message framework by operation ordinal, returning fresh
 * instances, a builder, the shared default instance or a lazily built parser. The static block
 * creates and registers the default instance before newBuilder or execute can use it.
 */
package unnamed;

import android.os.Build;

public final class DeviceInfo extends ProtoMessage {
   /**
    * volatile, so the double-checked creation in execute hands other threads a fully constructed
    * parser.
    */
   private static volatile MessageParser PARSER;
   private static final DeviceInfo DEFAULT_INSTANCE;
   private long timestampMillis_;
   private ByteSequence deviceId_ = ByteSequence.EMPTY;
   private String model_ = "";
   private String manufacturer_ = "";
   private long sdkVersion_;
   private String osVersion_ = "";
   private int platform_;
   private int connectionType_;
   /**
    * Presence bits, one per setter: 1 deviceId, 2 timestamp, 4 model, 8 manufacturer, 16 SDK
    * version, 32 OS version, 64 platform, 128 connection type.
    */
   private int bitField;

   static {
      DeviceInfo defaultInstance = new DeviceInfo();
      DEFAULT_INSTANCE = defaultInstance;

      registerDefaultInstance(DeviceInfo.class, defaultInstance);
   }

   public static DeviceInfoBuilder newBuilder() {
      return (DeviceInfoBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object execute(MessageOperation methodToInvoke, ProtoMessage arg) {
      // Ordinal 0 yields byte 1, 2 a layout over the default instance, 3 a fresh instance, 4 a
      // builder, 5 the default instance and 6 the parser; ordinal 1 and unknown ordinals throw a
      // NullPointerException via throw null.
      switch (methodToInvoke.ordinal()) {
         case 0:
            return (byte)1;
         case 2:
            Object[] objects = new Object[]{"", "", "", "", "", "", "", "", ""};
            DeviceInfo defaultInstance = DEFAULT_INSTANCE;
            return new MessageLayout(defaultInstance, "", objects);
         case 3:
            return new DeviceInfo();
         case 4:
            return new DeviceInfoBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // lazily created parser, double-checked under the class lock
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized (DeviceInfo.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }
            return parser;
         case 1:
         default:
            throw null;
      }
   }

   public final void setDeviceId(DeviceId deviceId) {
      // getClass forces a NullPointerException on null before the presence bit is set, so a
      // rejected call leaves the message unchanged; the other string setters do the same.
      deviceId.getClass();
      this.bitField |= 1;
      this.deviceId_ = deviceId;
   }

   public final void setTimestampMillis(long timestampMillis) {
      this.bitField |= 2;
      this.timestampMillis_ = timestampMillis;
   }

   public final void setModel(String modelName) {
      String model = Build.MODEL;
      model.getClass();
      this.bitField |= 4;
      this.model_ = model;
   }

   public final void setManufacturer(String manufacturer) {
      manufacturer.getClass();
      this.bitField |= 8;
      this.manufacturer_ = manufacturer;
   }

   public final void setSdkVersion(long sdkVersion) {
      this.bitField |= 16;
      this.sdkVersion_ = sdkVersion;
   }

   public final void setOsVersion(String osVersion) {
      osVersion.getClass();
      this.bitField |= 32;
      this.osVersion_ = osVersion;
   }

   public final void setPlatform(int platform) {
      this.platform_ = 1;
      this.bitField |= 64;
   }

   public final void setConnectionType(int connectionType) {
      // Stores the argument minus 2, so 5 is kept as 3.
      this.connectionType_ = connectionType - 2;

      this.bitField |= 128;
   }
}
