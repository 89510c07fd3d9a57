package unnamed;

public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;

    private static final EnumEntries $ENTRIES = EnumEntriesUtil.of(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
