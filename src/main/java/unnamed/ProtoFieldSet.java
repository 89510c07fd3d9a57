/*
 * Wraps a sorted field map with an immutability flag and supplies equality, hashing, a clone, and
 * a static writer that encodes one field value onto a protocol-buffer output. makeImmutable
 * freezes nested messages and then the map's overflow views, and it sets isImmutable only when it
 * runs to the end. writeField picks the wire encoding from the field type, wrapping groups in
 * start and end tags.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ProtoFieldSet {
    /**
     * Set to 0 in the static block and never changed.
     */
    public static final int DEFAULT_VALUE;
    public final SortedFieldMap fieldSet;
    /**
     * Set only at the end of makeImmutable; once it is true, later calls return at once.
     */
    public boolean isImmutable;

    static {
        DEFAULT_VALUE = 0;
        // Builds and discards an immutable empty instance at class load.
        new ProtoFieldSet(0);
    }

    public ProtoFieldSet() {
        this.fieldSet = SortedFieldMap.create();
    }

    /**
     * The int argument is ignored, and the second makeImmutable call returns at once because the
     * first call set isImmutable.
     */
    public ProtoFieldSet(int i) {
        this.fieldSet = SortedFieldMap.create();
        makeImmutable();
        makeImmutable();
    }

    // Freezes nested messages and the backing map; does nothing once done.
    public final void makeImmutable() {
        Map unmodifiableMap;
        Map unmodifiableMap2;
        if (this.isImmutable) {
            return;
        }
        SortedFieldMap map = this.fieldSet;
        int size = map.entries.size();
        // Each entry whose value is an e instance is frozen through its schema, after which h() is
        // called on it.
        for (int i = 0; i < size; i++) {
            Map.Entry entry = map.entryAt(i);
            if (entry.getValue() instanceof androidx.datastore.preferences.protobuf.e) {
                androidx.datastore.preferences.protobuf.e message = (androidx.datastore.preferences.protobuf.e) entry.getValue();
                message.getClass();
                SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
                message.h();
            }
        }
        // If the map is still mutable and holds any sorted or overflow entry, control goes to
        // Failures.unsupported() and returns, leaving isImmutable false. Only an empty map gets
        // past this point.
        if (!map.immutable) {
            if (map.entries.size() > 0) {
                map.entryAt(0).getKey().getClass();
                Failures.unsupported();
                return;
            }
            Iterator it = map.overflowEntrySet().iterator();
            if (it.hasNext()) {
                ((Map.Entry) it.next()).getKey().getClass();
                Failures.unsupported();
                return;
            }
        }
        // The overflow maps are replaced by read-only views, or by the shared empty map when they
        // are empty, before the map itself is marked immutable.
        if (!map.immutable) {
            if (map.overflowMap.isEmpty()) {
                unmodifiableMap = Collections.emptyMap();
            } else {
                unmodifiableMap = Collections.unmodifiableMap(map.overflowMap);
            }
            map.overflowMap = unmodifiableMap;
            if (map.descendingOverflowMap.isEmpty()) {
                unmodifiableMap2 = Collections.emptyMap();
            } else {
                unmodifiableMap2 = Collections.unmodifiableMap(map.descendingOverflowMap);
            }
            map.descendingOverflowMap = unmodifiableMap2;
            map.immutable = true;
        }
        this.isImmutable = true;
    }

    @Override
    public final Object clone() {
        // The copy starts empty and is returned only when the source has no sorted or overflow
        // entries.
        ProtoFieldSet protoFieldSet = new ProtoFieldSet();
        SortedFieldMap map = this.fieldSet;
        if (map.entries.size() <= 0) {
            Iterator it = map.overflowEntrySet().iterator();
            if (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // A null key ends in NullPointerException from throw null; any other key goes to
                // Failures.unsupported(), and the method returns null.
                if (entry.getKey() == null) {
                    entry.getValue();
                    throw null;
                }
                Failures.unsupported();
                return null;
            }
            return protoFieldSet;
        }
        Map.Entry first = map.entryAt(0);
        if (first.getKey() == null) {
            first.getValue();
            throw null;
        }
        Failures.unsupported();
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoFieldSet)) {
            return false;
        }
        return this.fieldSet.equals(((ProtoFieldSet) obj).fieldSet);
    }

    @Override
    public final int hashCode() {
        return this.fieldSet.hashCode();
    }

    /**
     * obj must have the Java type that its case casts to, for example Long for INT64, or
     * ClassCastException follows.
     */
    public static void writeField(ProtoOutput out, WireFieldType type, int number, Object obj) throws IOException {
        // Groups have no length prefix: the body sits between a start tag of wire type 3 and an
        // end tag of wire type 4, both under the same field number.
        if (type == WireFieldType.GROUP) {
            androidx.datastore.preferences.protobuf.a message = (androidx.datastore.preferences.protobuf.a) obj;
            out.writeTag(number, 3);
            message.b(out);
            out.writeTag(number, 4);
            return;
        }
        // Every other type gets a single tag carrying that type's own wire type, followed by the
        // payload.
        out.writeTag(number, type.getWireType());
        switch (type) {
            case DOUBLE:
                // Raw bits keep NaN payloads unchanged.
                out.writeFixed64(Double.doubleToRawLongBits(((Double) obj).doubleValue()));
                return;
            case FLOAT:
                out.writeFixed32(Float.floatToRawIntBits(((Float) obj).floatValue()));
                return;
            // INT64 shares the unsigned varint writer, so a negative long is written as its full
            // two's-complement bits.
            case INT64:
                out.writeUInt64(((Long) obj).longValue());
                return;
            case UINT64:
                out.writeUInt64(((Long) obj).longValue());
                return;
            case INT32:
                out.writeInt32(((Integer) obj).intValue());
                return;
            case FIXED64:
                out.writeFixed64(((Long) obj).longValue());
                return;
            case FIXED32:
                out.writeFixed32(((Integer) obj).intValue());
                return;
            case BOOL:
                // Written as a single byte: 1 for true and 0 for false.
                out.writeByte(((Boolean) obj).booleanValue() ? (byte) 1 : (byte) 0);
                return;
            case GROUP:
                ((androidx.datastore.preferences.protobuf.a) obj).b(out);
                return;
            case MESSAGE:
                // The int returned by a(null) is written as a uint32 ahead of the body that b(out)
                // writes.
                androidx.datastore.preferences.protobuf.a message2 = (androidx.datastore.preferences.protobuf.a) obj;
                out.writeUInt32(((androidx.datastore.preferences.protobuf.e) message2).a(null));
                message2.b(out);
                return;
            case STRING:
                // A ProtoBytes value goes through writeBytes; any other obj must be a String.
                if (obj instanceof ProtoBytes) {
                    out.writeBytes((ProtoBytes) obj);
                    return;
                } else {
                    out.writeString((String) obj);
                    return;
                }
            case BYTES:
                if (obj instanceof ProtoBytes) {
                    out.writeBytes((ProtoBytes) obj);
                    return;
                }
                // Plain arrays get a uint32 length prefix followed by the bytes; for example,
                // three bytes give a prefix of 3 and then those bytes.
                byte[] bytes = (byte[]) obj;
                int length = bytes.length;
                out.writeUInt32(length);
                out.write(bytes, 0, length);
                return;
            case UINT32:
                out.writeUInt32(((Integer) obj).intValue());
                return;
            case SFIXED32:
                out.writeFixed32(((Integer) obj).intValue());
                return;
            case SFIXED64:
                out.writeFixed64(((Long) obj).longValue());
                return;
            case SINT32:
                int intValue = ((Integer) obj).intValue();
                // ZigZag mapping keeps small magnitudes small: 0 becomes 0, -1 becomes 1, 1
                // becomes 2 and -2 becomes 3.
                out.writeUInt32((intValue >> 31) ^ (intValue << 1));
                return;
            case SINT64:
                long longValue = ((Long) obj).longValue();
                // The same mapping over 64 bits; for example, -3 gives (-1) ^ (-6) = 5.
                out.writeUInt64((longValue >> 63) ^ (longValue << 1));
                return;
            case ENUM:
                out.writeInt32(((Integer) obj).intValue());
                return;
            default:
                return;
        }
    }
}
