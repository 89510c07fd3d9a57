/*
 * Builds, once at class load, the shared encoder table that maps seven entry classes to their
 * singleton encoders. Each class is put in the object-encoder map and removed from the
 * value-encoder map, so no class is listed in both.
 */
package unnamed;

import java.util.HashMap;

public abstract class ClassRegistry2 {

    /**
     * Assigned only by the static block below, so every reader sees the same table built from the
     * registrations there.
     */
    public static final EncoderTable encoders;
    static {
        HashMap objectEncoders = new HashMap<>();
        HashMap valueEncoders = new HashMap<>();
        // registering an object encoder drops any value encoder for the same class
        objectEncoders.put(ClassRegistry2.class, RegistryEncoder.INSTANCE);
        valueEncoders.remove(ClassRegistry2.class);
        objectEncoders.put(RequestEntry.class, RequestEntryEncoder.INSTANCE);
        valueEncoders.remove(RequestEntry.class);
        objectEncoders.put(ClientEntry.class, ClientEntryEncoder.INSTANCE);
        valueEncoders.remove(ClientEntry.class);
        objectEncoders.put(ContextEntry.class, ContextEntryEncoder.INSTANCE);
        valueEncoders.remove(ContextEntry.class);
        objectEncoders.put(EventEntry.class, EventEntryEncoder.INSTANCE);
        valueEncoders.remove(EventEntry.class);
        objectEncoders.put(ConnectionEntry.class, ConnectionEntryEncoder.INSTANCE);
        valueEncoders.remove(ConnectionEntry.class);
        objectEncoders.put(PolicyEntry.class, PolicyEntryEncoder.INSTANCE);
        valueEncoders.remove(PolicyEntry.class);
        // Both local maps are copied into new HashMaps before being handed to EncoderTable, so the
        // table holds its own map instances.
        encoders = new EncoderTable(new HashMap(objectEncoders), new HashMap(valueEncoders));
    }

}
