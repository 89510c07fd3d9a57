/*
 * Holds a schema, an encoded info string and its objects, decoding an int of flags from the
 * string's leading chars.
 */
package unnamed;

public final class MessageInfo {
   public final SchemaInfo schema;
   public final String info;
   public final Object[] objects;
   public final int flags;

   public MessageInfo(SchemaInfo schemaInfo, String string, Object[] objects) {
      this.schema = schemaInfo;
      this.info = string;
      this.objects = objects;
      char charAt = string.charAt(0);
      if (charAt < '\ud800') {
         this.flags = charAt;
      } else {
         // Flags spanning several chars are stored in 13-bit chunks.
         int value = charAt & 8191;
         int shift = 13;
         int index = 1;

         char charAt2;
         while ((charAt2 = string.charAt(index++)) >= '\ud800') {
            value |= (charAt2 & 8191) << shift;
            shift += 13;
         }

         this.flags = value | charAt2 << shift;
      }
   }

   /**
    * Bit 0 wins over bit 2: flags 5 give 1, flags 4 give 3, flags 0 give 2.
    */
   public final int getEncodingKind() {
      return (this.flags & 1) != 0 ? 1 : (this.flags & 4) == 4 ? 3 : 2;
   }
}
