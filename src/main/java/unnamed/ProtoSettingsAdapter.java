/*
 * Adapter that only passes its ProtoReader to the ProtoAdapter constructor.
 */
package unnamed;

public final class ProtoSettingsAdapter extends ProtoAdapter {
    public ProtoSettingsAdapter(ProtoReader reader) {
        super(reader);
    }
}
