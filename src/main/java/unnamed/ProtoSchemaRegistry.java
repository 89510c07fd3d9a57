/*
 * Builds and caches one message schema per protobuf message class. schemaFor checks the class
 * kind, asks the SchemaProvider held by factory for the class's message info, then picks lite or
 * full helpers and a message-set or regular schema. Results go into a concurrent map, so later
 * lookups skip construction and every caller shares the first schema stored for a class.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.f1;

import java.util.concurrent.ConcurrentHashMap;

public final class ProtoSchemaRegistry {
   public static final ProtoSchemaRegistry INSTANCE = new ProtoSchemaRegistry();
   /**
    * Keyed by message class; schemaFor only adds entries, through putIfAbsent.
    */
   public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();
   /**
    * Its value is read as the SchemaProvider, so it must hold one before schemaFor first misses
    * the cache.
    */
   public final TaggedHolder factory = new TaggedHolder((byte) 1);

   public final MessageSchema schemaFor(Class messageType) {
      Internal.checkNotNull(messageType, "messageType");
      ConcurrentHashMap cache = this.schemaCache;
      MessageSchema cached = (MessageSchema) cache.get(messageType);
      if (cached == null) {
         Class generatedMessageClass = com.google.protobuf.w1.a;
         // A class outside GeneratedMessageLite passes only if it is assignable to the class in
         // w1.a, or if that class is null; otherwise the error is reported and null returned.
         if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
            Class messageClass = com.google.protobuf.w1.a;
            if (messageClass != null && !messageClass.isAssignableFrom(messageType)) {
               Logger2.reportInvalidArgument("Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
               return null;
            }
         }

         MessageSchemaInfo info = ((SchemaProvider) this.factory.value).messageInfoFor(messageType);
         MessageSchema schema;
         // Message-set classes get a schema built only from unknown-field and extension helpers
         // and the default instance, not from the whole info.
         if (info.isMessageSet()) {
            if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
               com.google.protobuf.i2 unknownFields = com.google.protobuf.w1.c;
               com.google.protobuf.h0 extensions = ExtensionSchemaSet.liteSchema;
               MessageLite defaultInstance = info.getDefaultInstance();
               schema = new com.google.protobuf.n1(unknownFields, extensions, defaultInstance);
            } else {
               com.google.protobuf.h2 unknownFields = com.google.protobuf.w1.b;
               FullExtensionSchema extensions = ExtensionSchemaSet.fullSchema;
               // The full extension helper can be null at runtime; that case is reported and
               // yields null instead of a schema.
               if (extensions == null) {
                  Logger2.reportInvalidState("Protobuf runtime is not correctly loaded.");
                  return null;
               }

               MessageLite defaultInstance = info.getDefaultInstance();
               schema = new com.google.protobuf.n1(unknownFields, extensions, defaultInstance);
            }
         } else if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
            // PROTO3 lite messages get null for extensions, so only other syntaxes carry extension
            // support.
            switch (info.getSyntax()) {
               case PROTO3:
                  schema = com.google.protobuf.m1.B(info, InstanceSchemaSet.lite, f1.b, com.google.protobuf.w1.c, null, MapSchemaSet.lite);
                  break;
               default:
                  schema = com.google.protobuf.m1.B(info, InstanceSchemaSet.lite, f1.b, com.google.protobuf.w1.c, ExtensionSchemaSet.liteSchema, MapSchemaSet.lite);
                  break;
            }
         } else {
            switch (info.getSyntax()) {
               case PROTO3:
                  schema = com.google.protobuf.m1.B(info, InstanceSchemaSet.full, f1.a, com.google.protobuf.w1.b, null, MapSchemaSet.full);
                  break;
               default: {
                  InstanceSchema instances = InstanceSchemaSet.full;
                  com.google.protobuf.d1 lists = f1.a;
                  com.google.protobuf.h2 unknownFields = com.google.protobuf.w1.b;
                  FullExtensionSchema extensions = ExtensionSchemaSet.fullSchema;
                  if (extensions != null) {
                     schema = com.google.protobuf.m1.B(info, instances, lists, unknownFields, extensions, MapSchemaSet.full);
                     break;
                  }

                  Logger2.reportInvalidState("Protobuf runtime is not correctly loaded.");
                  return null;
               }
            }
         }

         Internal.checkNotNull(messageType, "messageType");
         Internal.checkNotNull(schema, "schema");
         // Two threads may build a schema for one class at once; putIfAbsent keeps the first
         // stored one and the other thread returns it, so callers of this method share one schema
         // per class.
         MessageSchema existing = (MessageSchema) cache.putIfAbsent(messageType, schema);
         if (existing != null) {
            return existing;
         }

         return schema;
      }

      return cached;
   }
}
