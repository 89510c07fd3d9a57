/*
 * Encodes a map entry as two fields: the key as field 1 and the value as field 2, each typed by
 * the metadata's first and second slots.
 */
package unnamed;

import java.io.IOException;

public final class MapEntryCodec {
    public final AdMetadata metadata;

    /**
     * The key and value types land in metadata.first and metadata.second, which writeTo and
     * computeSize read.
     */
    public MapEntryCodec(LiteFieldType keyType, LiteFieldType valueType, Object defaultValue) {
        this.metadata = new AdMetadata(keyType, valueType, defaultValue, (byte) 15);
    }

    public static void writeTo(LiteOutput output, AdMetadata metadata, Object key, Object value) throws IOException {
        LiteFieldCodec.writeElement(output, (LiteFieldType) metadata.first, 1, key);
        LiteFieldCodec.writeElement(output, (LiteFieldType) metadata.second, 2, value);
    }

    /**
     * The size is the sum of both encoded fields, matching exactly what writeTo emits.
     */
    public static int computeSize(AdMetadata metadata, Object key, Object value) {
        int keySize = LiteFieldCodec.computeElementSize((LiteFieldType) metadata.first, 1, key);
        return LiteFieldCodec.computeElementSize((LiteFieldType) metadata.second, 2, value) + keySize;
    }
}
