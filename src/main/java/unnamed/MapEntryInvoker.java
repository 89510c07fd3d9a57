/*
 * Action that passes its stored kind byte and its two codecs to the EntryListener it is invoked
 * with.
 */
package unnamed;

public final class MapEntryInvoker implements Action {
   public final byte kind;
   public final ValueCodec keyCodec;
   public final ValueCodec valueCodec;

   public MapEntryInvoker(int swapMask, ValueCodec keyCodec, ValueCodec valueCodec) {
      super();
      // Only the low 8 bits of swapMask are kept, so 257 becomes 1.
      this.kind = (byte)swapMask;
      this.keyCodec = keyCodec;
      this.valueCodec = valueCodec;
   }

   @Override
   public final void invoke(Object writer) {
      ((EntryListener)writer).onEntry(this.kind, this.keyCodec, this.valueCodec);
   }
}
