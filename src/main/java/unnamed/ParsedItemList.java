/*
 * A message with an optional header and a list of ParsedItem. One shared default instance acts as
 * the template for builders, new instances and the parser. Requests from v2a arrive through u as
 * u2a ordinals.
 */
package unnamed;

public final class ParsedItemList extends v2a {
    private static final ParsedItemList DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    /**
     * Bit 1 records that setHeader has run.
     */
    private int bitField0_;
    private ItemListHeader header_;
    private MessageList items_ = ArrayMessageList.EMPTY;

    static {
        ParsedItemList parsedItemList = new ParsedItemList();
        DEFAULT_INSTANCE = parsedItemList;
        v2a.s(ParsedItemList.class, parsedItemList);
    }

    public static ParsedItemListBuilder newBuilder() {
        return (ParsedItemListBuilder) DEFAULT_INSTANCE.p();
    }

    public final void setHeader(ItemListHeader header) {
        // getClass throws NullPointerException for a null header before any field changes.
        header.getClass();
        this.header_ = header;
        this.bitField0_ |= 1;
    }

    @Override
    public final Object u(u2a methodToInvoke, v2a message) {
        // Ordinal 0 gives byte 1, 2 an e4a built on the default instance, 3 a fresh message, 4 a
        // builder, 5 the default instance and 6 the shared parser.
        int ordinal = methodToInvoke.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal != 4) {
                    if (ordinal != 5) {
                        if (ordinal == 6) {
                            MessageParser messageParser = parser;
                            if (messageParser == null) {
                                // Double-checked locking: the volatile read skips the lock once
                                // the parser exists, and the second read inside the lock stops two
                                // threads from each making one.
                                synchronized (ParsedItemList.class) {
                                    messageParser = parser;
                                    if (messageParser == null) {
                                        messageParser = new LazyParser(DEFAULT_INSTANCE);
                                        parser = messageParser;
                                    }
                                }
                            }
                            return messageParser;
                        }
                        // Ordinal 1 and any ordinal above 6 end here and throw
                        // NullPointerException.
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ParsedItemListBuilder(DEFAULT_INSTANCE);
            }
            return new ParsedItemList();
        }
        return new e4a(DEFAULT_INSTANCE, "", new Object[]{"", "", ParsedItem.class, ""});
    }

    public final void addItem(ParsedItem item) {
        MessageList items = this.items_;
        // Copy-on-write: an immutable list, such as the shared EMPTY, is first replaced by a copy
        // with twice its size as capacity, so 3 items give capacity 6.
        if (!((AbstractMessageList) items).mutable) {
            items = items.copyWithCapacity(items.size() << 1);
            this.items_ = items;
        }
        items.add(item);
    }
}
