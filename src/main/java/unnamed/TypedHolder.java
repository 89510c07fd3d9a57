/*
 * Bundles many unrelated roles in one class: a kind byte picks the role, and two untyped slots,
 * primary and secondary, hold that role's collaborators. Constructors fill the slots, and each
 * method casts them to the types it expects, so a method only works on an instance built with the
 * matching layout. get() and toString() switch on kind to choose between several such layouts. The
 * roles include per-holder info records for pre- and post-layout steps, a JSON record kept in an
 * app-private file, transport and program stream parsing, image-loading factories, media load
 * events posted to a handler, and depth-ordered position callbacks over a layout tree.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import com.vallaza.ARYamaNaviU.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypedHolder
        implements ExtractorOutput, ResultSource, Provider, ItemProvider, TimedSource,
                Supplier, Consumer2, Listener, Observer, Loader, Releasable {
    /**
     * Fixed at construction. get() and toString() branch on it, and the kind-only constructor uses
     * it to choose default slot contents.
     */
    public final byte kind;
    /**
     * Untyped slot whose type depends on kind. getDataFile is the one method that writes it after
     * construction, caching the resolved file here.
     */
    public Object primary;
    public Object secondary;

    /**
     * Kinds 4, 6, 14, 26, 27 and 29 get specific slot pairs. Every other kind falls to the default
     * branch and gets two fresh ObjectStores.
     */
    public TypedHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.primary = new KeyedMap();
                this.secondary = new KeyedMap();
                return;
            case 6:
                // Only primary is set, so secondary stays null. dispatch() reads a null secondary
                // as having no cached array yet and allocates one.
                this.primary = new ObjectVector(new LayoutNode[16]);
                return;
            case 14:
                this.primary = new LinkedHashMap<>();
                this.secondary = new LinkedHashMap<>();
                return;
            // This pair is what the record methods below expect: records keyed by holder in
            // primary, and a second holder list in secondary that removeViewHolder scans.
            case 26:
                this.primary = new SparseFlagArray(0);
                this.secondary = new ReferenceHolder(null);
                return;
            case 27:
                this.primary = new ObjectVector(new Reference[16]);
                this.secondary = new ReferenceQueue<>();
                return;
            case 29:
                this.primary = null;
                this.secondary = null;
                return;
            default:
                this.primary = new ObjectStore();
                this.secondary = new ObjectStore();
                return;
        }
    }

    /**
     * Recursive walk that fires onGloballyPositioned on every position-aware modifier of a node
     * whose layout is settled, then repeats for each child.
     */
    public static void dispatchHierarchy(LayoutNode node) {
        // A detached node (attachCount 0) is skipped entirely: no callbacks, no flag reset and no
        // visit to its children.
        if (node.attachCount > 0) {
            LayoutState state = node.layoutDelegate.layoutState;
            LayoutState idle = LayoutState.Idle;
            int index = 0;
            // Callbacks fire only for an idle, placed, active node with nothing pending. An
            // attached node that fails this test still has its flag cleared and its children
            // visited below.
            if (state == idle && !node.hasPendingMeasure() && !node.hasPendingLayout() && !node.deactivated && node.isPlaced()) {
                NodeChain nodes = node.nodes;
                // 0x100 marks nodes that want global position callbacks
                if ((((ModifierNode) nodes.head).getAggregateChildKindSet$ui() & 0x100) != 0) {
                    // Walks the modifier chain from the head, handling only nodes whose own kind
                    // set carries the 0x100 bit.
                    for (ModifierNode head = (ModifierNode) nodes.head; head != null; head = head.getChild$ui()) {
                        if ((head.getKindSet$ui() & 0x100) != 0) {
                            ModifierNode current = head;
                            // Depth-first walk over delegates without recursion. The stack is
                            // created only when a delegating node has two or more matching
                            // delegates.
                            ObjectVector stack = null;
                            while (current != null) {
                                if (current instanceof PositionAwareNode) {
                                    PositionAwareNode aware = (PositionAwareNode) current;
                                    aware.onGloballyPositioned(NodeUtils.requireCoordinator(aware, 256));
                                } else if ((current.getKindSet$ui() & 0x100) != 0 && current instanceof DelegatingNode) {
                                    ModifierNode delegate = ((DelegatingNode) current).delegate;
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.getChild$ui()) {
                                        if ((delegate.getKindSet$ui() & 0x100) != 0) {
                                            // For example, with delegates A (bit set), B (bit
                                            // clear) and C (bit set): A makes count 1 and becomes
                                            // current. C makes count 2, so A is pushed, current is
                                            // cleared and C is pushed. After the loop, both wait
                                            // on the stack.
                                            if (++count == 1) {
                                                current = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new ObjectVector(new ModifierNode[16]);
                                                }
                                                if (current != null) {
                                                    stack.add(current);
                                                    current = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    // With exactly one matching delegate, the walk continues
                                    // straight into it and the stack is untouched.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                // Reached after a callback, a non-matching node, or a delegating
                                // node with zero or several matches: the next pending node comes
                                // off the stack.
                                current = NodeUtils.pop(stack);
                            }
                        }
                        // The aggregate set covers this node and every node after it in the chain.
                        // When the bit is clear there, nothing further in the chain needs
                        // visiting.
                        if ((head.getAggregateChildKindSet$ui() & 0x100) == 0) {
                            break;
                        }
                    }
                }
            }
            // Cleared for every attached node, whether or not callbacks ran, so dispatch() skips
            // it if it appears again later in the same pass.
            node.needsOnPositionedDispatch = false;
            ObjectVector children = node.getChildren();
            Object[] content = children.content;
            int size = children.size;
            for (; index < size; index++) {
                dispatchHierarchy((LayoutNode) content[index]);
            }
        }
    }

    /**
     * Looks the name up as a string resource inside the package stored in secondary.
     */
    public final String getString(String name) {
        String packageName = (String) this.secondary;
        Resources resources = (Resources) this.primary;
        int identifier = resources.getIdentifier(name, "string", packageName);
        // An identifier of 0 means no such resource. Returning null here avoids calling getString
        // with an invalid id.
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    public final void writeEntry(PersistedEntry entry) {
        // Any JSON or I/O failure, including a failed rename, is caught and the method returns
        // without signalling the caller.
        try {
            JSONObject object = new JSONObject();
            object.put("Fid", entry.fid);
            // Status is stored as its enum ordinal, and readEntry maps it back with
            // values()[ordinal]. Reordering the enum would therefore change what existing files
            // mean.
            object.put("Status", entry.status.ordinal());
            object.put("AuthToken", entry.authToken);
            object.put("RefreshToken", entry.refreshToken);
            object.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            object.put("ExpiresInSecs", entry.expiresInSecs);
            object.put("FisError", entry.fisError);
            FirebaseAppInfo app = (FirebaseAppInfo) this.secondary;
            app.ensureNotDeleted();
            // The JSON goes to a fresh temp file in the files directory first. It takes the data
            // file's name only after the full write and close succeed, so a partial write never
            // replaces the data file.
            File file = File.createTempFile("PersistedInstallation", "tmp", app.context.getFilesDir());
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(object.toString().getBytes("UTF-8"));
            stream.close();
            // getDataFile may point into the no-backup directory, so the rename can move the file
            // between directories. A false result is turned into an exception and caught below.
            if (!file.renameTo(getDataFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {}
    }

    /**
     * Takes the pre-layout (flag 4) or post-layout (flag 8) info for a holder and clears that bit.
     * The record is recycled once neither bit remains.
     */
    public final ItemHolderInfo popFromLayoutStep(androidx.recyclerview.widget.i holder, int flag) {
        SparseFlagArray records = (SparseFlagArray) this.primary;
        int index = records.indexOfKey(holder);
        if (index >= 0) {
            InfoRecord record = (InfoRecord) records.valueAt(index);
            if (record != null) {
                int flags = record.flags;
                // Returns null when the bit is not set, for example when the same step is popped
                // twice.
                if ((flags & flag) != 0) {
                    int remaining = record.flags = flags & ~flag;
                    ItemHolderInfo info;
                    if (flag == 4) {
                        info = record.preInfo;
                    } else {
                        if (flag != 8) {
                            Failures.illegalArgument("Must provide flag PRE or POST");
                            return null;
                        }
                        info = record.postInfo;
                    }
                    // Only bits 4 and 8 keep a record alive. With flags 12, popping 4 leaves 8 and
                    // the record stays; popping 8 then leaves 0 and it is recycled. With flags 9
                    // (bits 1 and 8), popping 8 leaves 1, which masks to 0, so the record is
                    // recycled despite bit 1.
                    if ((remaining & 0xc) == 0) {
                        records.removeAt(index);
                        record.flags = 0;
                        record.preInfo = null;
                        record.postInfo = null;
                        // Fields are wiped before the record goes back to the pool, so a later
                        // obtain() starts from an empty record.
                        InfoRecord.POOL.release(record);
                    }
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Rebuilds the record written by writeEntry. Any key that is absent gets a default value.
     */
    public final PersistedEntry readEntry() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject object;
        try {
            try (FileInputStream input = new FileInputStream(getDataFile())) {
                while (true) {
                    // Reads 16384-byte chunks until read returns a negative count at end of
                    // stream, then parses everything buffered as one JSON object.
                    int read = input.read(buffer, 0, 16384);
                    if (read < 0) {
                        object = new JSONObject(stream.toString());
                        break;
                    }
                    stream.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            // A missing file, a read error or malformed JSON all fall back to an empty object.
            // Every field then takes its default: null strings, 0 times and ATTEMPT_MIGRATION
            // status.
            object = new JSONObject();
        }
        String fid = object.optString("Fid", null);
        RegistrationStatus defaultStatus = RegistrationStatus.ATTEMPT_MIGRATION;
        int statusOrdinal = object.optInt("Status", defaultStatus.ordinal());
        String authToken = object.optString("AuthToken", null);
        String refreshToken = object.optString("RefreshToken", null);
        long creationTime = object.optLong("TokenCreationEpochInSecs", 0L);
        long expiresIn = object.optLong("ExpiresInSecs", 0L);
        String fisError = object.optString("FisError", null);
        int entryFlags = PersistedEntry.defaultFlags;
        // The builder is first filled with defaults, then overwritten with the values read.
        EntryBuilder builder = new EntryBuilder();
        builder.tokenCreationEpochInSecs = 0L;
        builder.setMask |= 2;
        builder.setStatus(defaultStatus);
        builder.expiresInSecs = 0L;
        builder.setMask |= 1;
        builder.fid = fid;
        builder.setStatus(RegistrationStatus.values()[statusOrdinal]);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = creationTime;
        // Bits 2 and 1 of setMask mark the creation time and expiry as set. Starting from 0, the
        // mask becomes 2, then 3, and the same bits are set again after the real values are
        // stored.
        byte mask = (byte) (builder.setMask | 2);
        builder.expiresInSecs = expiresIn;
        builder.setMask = (byte) (mask | 1);
        builder.fisError = fisError;
        return builder.build();
    }

    /**
     * Clears only bit 1 and keeps the record even when no bits remain. Records are returned to the
     * pool only by popFromLayoutStep and removeViewHolder.
     */
    public final void removeFromDisappearedInLayout(androidx.recyclerview.widget.i holder) {
        InfoRecord record = (InfoRecord) ((SparseFlagArray) primary).get(holder);
        if (record == null) {
            return;
        }
        record.flags &= ~1;
    }

    public final void removeViewHolder(androidx.recyclerview.widget.i holder) {
        ReferenceHolder references = (ReferenceHolder) this.secondary;
        // Scans from the highest index down, comparing by identity, and stops at the first match.
        // Only one occurrence of the holder is removed.
        int index = references.size() - 1;
        while (index >= 0) {
            if (holder != references.valueAt(index)) {
                index--;
                continue;
            }
            Object[] values = references.values;
            Object value = values[index];
            Object deleted = SparseSentinel.DELETED;
            // The slot is overwritten with the DELETED marker and the garbage flag is set, rather
            // than shifting later entries down. A slot already marked is left as it is.
            if (value != deleted) {
                values[index] = deleted;
                references.garbage = true;
            }
            break;
        }
        // The holder's info record is removed and recycled whether or not it was found in the list
        // above.
        InfoRecord record = (InfoRecord) ((SparseFlagArray) primary).remove(holder);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            InfoRecord.POOL.release(record);
        }
    }

    public final void startWork(WorkToken token, RunExtras extras) {
        // getClass() on a null token throws NullPointerException, so this line serves as the null
        // check.
        token.getClass();
        TaskExecutor executor = (TaskExecutor) this.secondary;
        // The runnable is handed to the underlying executor of the serial task executor, so the
        // work starts off the caller's thread.
        DispatchRunnable runnable = new DispatchRunnable(this, token, extras, (byte) 22);
        executor.getClass();
        ((SerialTaskExecutor) executor).executor.execute(runnable);
    }

    public final void stopWork(WorkToken token, int reason) {
        token.getClass();
        TaskExecutor executor = (TaskExecutor) this.secondary;
        // Passes the processor from primary, false, and the caller's stop reason through to the
        // runnable, which runs on the same executor as startWork.
        StopWorkRunnable runnable = new StopWorkRunnable((Processor) primary, token, false, reason);
        executor.getClass();
        ((SerialTaskExecutor) executor).executor.execute(runnable);
    }

    /**
     * secondary works as a reverse index from a scope to the key, or list of keys, it was stored
     * under in primary. Removing the scope clears those entries using a predicate built around the
     * scope.
     */
    public final void removeScope(Scope scope) {
        KeyedMap values = (KeyedMap) this.primary;
        Object removed = ((KeyedMap) this.secondary).remove(scope);
        if (removed != null) {
            if (removed instanceof ValueList) {
                ValueList list = (ValueList) removed;
                Object[] items = list.items;
                int count = list.count;
                for (int i = 0; i < count; i++) {
                    Object item = items[i];
                    // A null key in the list throws NullPointerException here, before any removal
                    // for that key.
                    item.getClass();
                    KeyedMaps.removeValue(values, (MapKey) item, new KindedPredicate(scope, (byte) 29));
                }
            } else {
                KeyedMaps.removeValue(values, (MapKey) removed, new KindedPredicate(scope, (byte) 29));
            }
        }
    }

    @Override
    public final void consume(ParsableByteArray data) {
        TsExtractor extractor = (TsExtractor) this.secondary;
        SparseArray readers = extractor.payloadReaders;
        ParsableBitArray bits = (ParsableBitArray) this.primary;
        // Both bytes must match or the whole section is ignored. The second byte is read only when
        // the first is 0, because && short-circuits.
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 0x80) != 0) {
            data.skipBytes(6);
            // Each program entry takes 4 bytes, and any remainder is ignored. For example, 14
            // bytes left gives 3 entries with 2 bytes unread.
            int programCount = data.bytesLeft() / 4;
            for (int i = 0; i < programCount; i++) {
                data.readBytes(0, 4, bits.data);
                bits.setPosition(0);
                // Each entry is a 16-bit program number, 3 skipped bits and a 13-bit PID, read
                // through a 4-byte bit array that is reloaded per entry.
                int programNumber = bits.readBits(16);
                bits.skipBits(3);
                // Entries with program number 0 are skipped without registering a reader.
                if (programNumber == 0) {
                    bits.skipBits(13);
                } else {
                    int pid = bits.readBits(13);
                    // A PID that already has a reader is neither replaced nor counted again.
                    if (readers.get(pid) == null) {
                        readers.put(pid, new SectionReader(new PmtReader(extractor, pid)));
                        extractor.remainingPmtCount++;
                    }
                }
            }
            // The reader at PID 0 is dropped once one table has been processed, so this table is
            // not parsed again.
            readers.remove(0);
            return;
        }
    }

    @Override
    public final void init(TimestampAdjuster adjuster, TrackOutputProvider provider, ParserState state) {}

    @Override
    public final void onLoadFailed(Exception e) {
        // Ignored unless the generator is still loading this exact LoadData instance, checked by
        // identity, so callbacks from an earlier load are dropped.
        SourceGenerator generator = (SourceGenerator) this.secondary;
        LoadData expected = (LoadData) this.primary;
        LoadData loading = generator.loadingData;
        if (loading != null && loading == expected) {
            SourceGenerator owner = (SourceGenerator) this.secondary;
            LoadData loadData = (LoadData) this.primary;
            DecodeJob job = owner.callback;
            CacheKey originalKey = owner.originalKey;
            DataFetcher fetcher = loadData.fetcher;
            job.onDataFetcherFailed(originalKey, e, fetcher, fetcher.getDataSource());
        }
    }

    @Override
    public final Object invoke(InvokeContext context, Object value) {
        return ((Callback2) primary).invoke(context, value);
    }

    @Override
    public final void onLoadError(int windowIndex, PeriodId periodId, LoadInfo loadInfo, Listener2 loadData, IOException error, boolean wasCanceled) {
        // wrapMediaPeriodId returns null for a period id that is not active, and the event is then
        // dropped rather than posted.
        Pair wrapMediaPeriodId = wrapMediaPeriodId(windowIndex, periodId);
        if (wrapMediaPeriodId != null) {
            ((HandlerWrapper) ((Holder) secondary).handler).post(new Task2(this, wrapMediaPeriodId, loadInfo, loadData, error, wasCanceled, (byte) 1));
        }
    }

    @Override
    public final List getItems(Integer key) {
        // Items from the inner provider come first. When pageIndex is non-negative, the page
        // fetched for the key is appended after them.
        List list = ((ItemProvider) primary).getItems(null);
        PagedSource source = (PagedSource) this.secondary;
        int pageIndex = source.pageIndex;
        if (pageIndex < 0) {
            return list;
        }
        Collection collection = (Collection) PageLookup.fetch(source, key, pageIndex, source.pageKey(source.base, pageIndex));
        return CollectionUtils.concat((Iterable) list, collection);
    }

    /**
     * Scans a window of pack headers after the current position for the pack whose adjusted clock
     * reference is nearest the target, returning one of three result types or NO_RESULT.
     */
    @Override
    public final TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) {
        long inputPosition = input.position;
        // The window is at most 20000 bytes. For example, a length of 12000 at position 5000 gives
        // 7000 bytes.
        int bytesToSearch = (int) Math.min(20000L, input.length - inputPosition);
        ParsableByteArray buffer = (ParsableByteArray) this.secondary;
        buffer.reset(bytesToSearch);
        input.peekFully(buffer.data, 0, bytesToSearch, false);
        // Both positions are offsets within the window and are added to inputPosition only when a
        // result is built. The long constant serves throughout as the no-timestamp marker.
        int lastPackEnd = -1;
        int lastScrStart = -1;
        long lastScrTimestamp = -9223372036854775807L;
        while (buffer.bytesLeft() >= 4) {
            byte[] data = buffer.data;
            // 442 is the pack start code
            if (ByteUtils.peekIntAt(buffer.position, data) != 442) {
                // When the next word is not a pack start, the scan resyncs one byte at a time.
                buffer.skipBytes(1);
                continue;
            }
            buffer.skipBytes(4);
            long scr = PsUtil.readScrValue(buffer);
            if (scr != -9223372036854775807L) {
                long timestamp = ((TimestampAdjuster) this.primary).adjustTimestamp(scr);
                // On the first pack past the target: if no earlier pack had a timestamp, the
                // target lies before the window and the result is -1 with this timestamp.
                // Otherwise the result is type 0 at the previous pack's recorded position.
                if (timestamp > targetTimestamp) {
                    if (lastScrTimestamp == -9223372036854775807L) {
                        return new TimestampSearchResult(-1, timestamp, inputPosition);
                    }
                    return new TimestampSearchResult(0, -9223372036854775807L, inputPosition + lastScrStart);
                }
                lastScrStart = buffer.position;
                // A pack less than 100000 below the target is close enough. With target 500000, a
                // timestamp of 450000 returns here because 550000 > 500000.
                if (timestamp + 100000L > targetTimestamp) {
                    return new TimestampSearchResult(0, -9223372036854775807L, inputPosition + lastScrStart);
                }
                lastScrTimestamp = timestamp;
            }
            int limit = buffer.limit;
            // Skips the rest of the pack header, then any system header and PES packets. Any
            // truncation jumps to the limit, which ends the outer loop.
            skipPackHeader: {
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit);
                } else {
                    buffer.skipBytes(9);
                    // The low 3 bits of this byte give the stuffing length, so 0 to 7 bytes are
                    // skipped.
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skipBytes(stuffingLength);
                        if (buffer.bytesLeft() >= 4) {
                            byte[] headerData = buffer.data;
                            // 443 is the system header start code
                            if (ByteUtils.peekIntAt(buffer.position, headerData) == 443) {
                                buffer.skipBytes(4);
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit);
                                    break skipPackHeader;
                                }
                                buffer.skipBytes(headerLength);
                            }
                            while (buffer.bytesLeft() >= 4) {
                                byte[] packetData = buffer.data;
                                int startCode = ByteUtils.peekIntAt(buffer.position, packetData);
                                // Stops at the next pack start (442), at 441, or at any word whose
                                // top three bytes are not 0x000001.
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.skipBytes(4);
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = buffer.readUnsignedShort();
                                // The jump is clamped to the limit, so a packet length larger than
                                // the data left ends the scan instead of overrunning.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                            }
                        } else {
                            buffer.setPosition(limit);
                        }
                    }
                }
            }
            lastPackEnd = buffer.position;
        }
        // Every timestamp was at or below the target minus the tolerance. The result is -2 with
        // the last timestamp, pointing just past the last parsed pack.
        if (lastScrTimestamp != -9223372036854775807L) {
            return new TimestampSearchResult(-2, lastScrTimestamp, inputPosition + lastPackEnd);
        }
        return TimestampSearchResult.NO_RESULT;
    }

    @Override
    public final Object get() {
        // Acts as a factory: kinds 1, 13 and 15 build specific image-loading objects. Any other
        // kind, even one built for another role, reaches the default case and expects two
        // suppliers in the slots.
        switch (this.kind) {
            case 1:
                {
                    Context context = (Context) ((ContextHolder) this.primary).context;
                    TypedHolder2 holder = (TypedHolder2) ((ProviderHolder) this.secondary).get();
                    return new ImageLoader(context, holder);
                }
            case 13:
                {
                    ImageDecoder decoder = (ImageDecoder) ((Supplier) this.primary).get();
                    DispatchQueue dispatcher = (DispatchQueue) ((DispatcherHolder) this.secondary).dispatcher;
                    return new CachedImageSource(decoder, dispatcher);
                }
            case 15:
                {
                    KindedValue value = new KindedValue((byte) 7);
                    KindedSetting setting = new KindedSetting((byte) 6);
                    Object decoderObject = ((AdapterHolder) this.primary).get();
                    Provider provider = (Provider) this.secondary;
                    Decoder decoder = (Decoder) decoderObject;
                    RequestFormat requestFormat = RequestFormat.DEFAULT;
                    return new ImageDecoder2(value, setting, requestFormat, decoder, provider);
                }
            default:
                {
                    ImageSupplier first = (ImageSupplier) ((Supplier) this.primary).get();
                    ImageSupplier second = (ImageSupplier) ((Supplier) this.secondary).get();
                    return new ImagePair(first, second);
                }
        }
    }

    @Override
    public final String getSql() {
        // SQL text lives in primary and its bind arguments in secondary, used by bindTo.
        return (String) primary;
    }

    @Override
    public final boolean isEnabled() {
        return ((ItemProvider) primary).isEnabled();
    }

    @Override
    public final void bindTo(SqlProgram program) {
        QueryBinder.bind(program, (Object[]) secondary);
    }

    @Override
    public final void onDataReady(Object data) {
        SourceGenerator generator = (SourceGenerator) this.secondary;
        LoadData expected = (LoadData) this.primary;
        LoadData loading = generator.loadingData;
        if (loading != null && loading == expected) {
            SourceGenerator owner = (SourceGenerator) this.secondary;
            LoadData loadData = (LoadData) this.primary;
            CacheStrategy strategy = owner.helper.cacheStrategy;
            if (data != null && strategy.isDataCacheable(loadData.fetcher.getDataSource())) {
                owner.dataToCache = data;
                DecodeJob job = owner.callback;
                // The job is re-run with a new run reason on either the unlimited or the normal
                // executor, as the executor set selects, rather than being continued on this
                // thread.
                job.runReason = RunReason.SWITCH_TO_SOURCE_SERVICE;
                ExecutorSet executors = job.executorSet;
                (executors.useUnlimited ? executors.unlimitedExecutor : executors.executor).execute(job);
                return;
            }
            DecodeJob job = owner.callback;
            SourceKey sourceKey = loadData.sourceKey;
            DataFetcher fetcher = loadData.fetcher;
            job.onDataFetcherReady(sourceKey, data, fetcher, fetcher.getDataSource(), owner.originalKey);
        }
    }

    @Override
    public final void release() {
        BufferPool pool = (BufferPool) this.primary;
        // Resets the available count to the full buffer array length under the pool's own lock.
        // The buffers themselves are left untouched.
        synchronized (pool) {
            pool.available = pool.buffers.length;
        }
    }

    @Override
    public final void onLoadStarted(int windowIndex, PeriodId periodId, Listener2 loadData) {
        // Same pattern as the other load callbacks: unmatched periods are dropped, and matched
        // ones are posted to the handler.
        Pair wrapMediaPeriodId = wrapMediaPeriodId(windowIndex, periodId);
        if (wrapMediaPeriodId != null) {
            ((HandlerWrapper) ((Holder) this.secondary).handler).post(new DispatchRunnable(this, wrapMediaPeriodId, loadData, (byte) 15));
        }
    }

    @Override
    public final void onDecodeComplete(BitmapPool pool, Bitmap bitmap) {
        // Does nothing unless the stream recorded an I/O error. In that case the decoded bitmap
        // goes back to the pool before the error is rethrown unchecked.
        try {
            IOException exception = ((ExceptionCatchingStream) secondary).exception;
            if (exception != null) {
                if (bitmap != null) {
                    pool.put(bitmap);
                }
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, Listener2 loadData) {
        Pair wrapMediaPeriodId = wrapMediaPeriodId(windowIndex, periodId);
        if (wrapMediaPeriodId != null) {
            ((HandlerWrapper) ((Holder) this.secondary).handler).post(new LoadEventTask(this, wrapMediaPeriodId, loadInfo, loadData, (byte) 1));
        }
    }

    @Override
    public final void onSeekFinished() {
        ParsableByteArray buffer = (ParsableByteArray) this.secondary;
        // Drops any partial data by resetting the buffer onto a shared empty array.
        byte[] empty = ByteArrays.EMPTY;
        buffer.resetData(empty.length, empty);
    }

    /**
     * Appends a "name=value" entry for kind 5's toString. String.valueOf turns a null value into
     * "null", so add(3, "size") gives "size=3".
     */
    public final void add(Object value, String name) {
        int nameLength = name.length();
        String text = String.valueOf(value);
        int textLength = text.length();
        String entry = StringBuilders.appendAll(new StringBuilder(nameLength + 1 + textLength), name, "=", text);
        ((ArrayList) primary).add(entry);
    }

    @Override
    public final void onLoadCanceled(int windowIndex, PeriodId periodId, LoadInfo loadInfo, Listener2 loadData) {
        Pair wrapMediaPeriodId = wrapMediaPeriodId(windowIndex, periodId);
        if (wrapMediaPeriodId != null) {
            ((HandlerWrapper) ((Holder) this.secondary).handler).post(new LoadEventTask(this, wrapMediaPeriodId, loadInfo, loadData, (byte) 0));
        }
    }

    @Override
    public final void onLoadQueued(int windowIndex, PeriodId periodId, LoadInfo loadInfo, Listener2 loadData) {
        Pair wrapMediaPeriodId = wrapMediaPeriodId(windowIndex, periodId);
        if (wrapMediaPeriodId != null) {
            ((HandlerWrapper) ((Holder) this.secondary).handler).post(new LoadEventTask(this, wrapMediaPeriodId, loadInfo, loadData, (byte) 2));
        }
    }

    public final void addToPostLayout(androidx.recyclerview.widget.i holder, ItemHolderInfo info) {
        // Pairs with popFromLayoutStep(holder, 8): a pooled record is obtained if the holder has
        // none, and bit 8 marks the post-layout info as present.
        SparseFlagArray records = (SparseFlagArray) this.primary;
        InfoRecord record = (InfoRecord) records.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            records.put(holder, record);
        }
        record.postInfo = info;
        record.flags |= 8;
    }

    @Override
    public final String toString() {
        byte b = this.kind;
        int i = 0;
        switch (b) {
            case 5:
                {
                    // Kind 5 prints the target's simple class name followed by the add() entries.
                    // For example, two entries give Foo{size=3, name=x}.
                    StringBuilder sb = new StringBuilder(100);
                    sb.append(this.secondary.getClass().getSimpleName());
                    sb.append('{');
                    ArrayList arrayList = (ArrayList) this.primary;
                    int size = arrayList.size();
                    while (i < size) {
                        sb.append((String) arrayList.get(i));
                        if (i < size - 1) {
                            sb.append(", ");
                        }
                        i++;
                    }
                    sb.append('}');
                    return sb.toString();
                }
            case 10:
                {
                    RingBuffer buffer = (RingBuffer) this.primary;
                    String str = "[ ";
                    if (buffer != null) {
                        // Kind 10 prints the first 9 slots of the buffer's array, then "] " and
                        // the buffer itself.
                        while (i < 9) {
                            str = new StringBuilder(str).append(((RingBuffer) this.primary).arr[i]).append(" ").toString();
                            i++;
                        }
                    }
                    return TextJoin.builderOf(str, "] ").append((RingBuffer) this.primary).toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Needs at least 9 bytes: two ints and a byte. All 9 are consumed even when a value does not
     * match and the method returns.
     */
    public final void handleStreams(long j, ParsableByteArray parsableByteArray) {
        if (parsableByteArray.bytesLeft() < 9) {
            return;
        }
        int startCode = parsableByteArray.readInt();
        int identifier = parsableByteArray.readInt();
        int readUnsignedByte = parsableByteArray.readUnsignedByte();
        if (startCode != 434 || identifier != 1195456820 || readUnsignedByte != 3) {
            return;
        }
        TrackOutput[] outputs = (TrackOutput[]) this.secondary;
        // Relies on propagate having already filled the outputs array.
        CeaUtil.consume(j, parsableByteArray, outputs);
    }

    /**
     * Creates one track per format with a fresh track id, in list order, storing each output in
     * the array that handleStreams later uses.
     */
    public final void propagate(TrackOutputProvider provider, ParserState state) {
        TrackOutput[] outputs = (TrackOutput[]) this.secondary;
        for (int i = 0; i < outputs.length; i++) {
            state.generateNewId();
            state.checkInitialized();
            TrackOutput output = provider.track(state.trackId, 3);
            Format format = (Format) ((List) this.primary).get(i);
            String str = format.sampleMimeType;
            // Only the two closed caption MIME types are accepted. Any other type fails the
            // argument check with the type in the message.
            boolean supported = "application/cea-608".equals(str) || "application/cea-708".equals(str);
            ArgChecks.checkArgument("Invalid closed caption MIME type provided: " + str, supported);
            FormatBuilder builder = new FormatBuilder();
            state.checkInitialized();
            builder.id = state.formatId;
            builder.sampleMimeType = MimeUtil.normalize(str);
            builder.roleFlags = format.roleFlags;
            builder.selectionFlags = format.selectionFlags;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.language = format.language;
            output.format(new Format(builder));
            outputs[i] = output;
        }
    }

    /**
     * Position callbacks for all queued nodes, deepest first. The node array is reused across
     * calls through secondary.
     */
    public final void dispatch() {
        ObjectVector nodes = (ObjectVector) this.primary;
        DepthComparator comparator = DepthComparator.INSTANCE;
        Object[] content = nodes.content;
        int size = nodes.size;
        int index = 0;
        Arrays.sort(content, 0, size, comparator);
        int count = nodes.size;
        LayoutNode[] cache = (LayoutNode[]) this.secondary;
        // An array that is missing or too small is replaced by one of at least 16 slots. For
        // example, 20 queued nodes give a new 20-slot array.
        if (cache == null || cache.length < count) {
            cache = new LayoutNode[Math.max(16, count)];
        }
        // secondary stays null until the loop ends, so a nested dispatch allocates its own array
        // instead of overwriting this one.
        this.secondary = null;
        for (; index < count; index++) {
            ((Object[]) cache)[index] = nodes.content[index];
        }
        // The queue is cleared before any callback runs, so nodes queued during dispatch wait for
        // the next call.
        nodes.clear();
        count--;
        // deepest nodes are sorted last and dispatched first
        for (; -1 < count; count--) {
            LayoutNode node = cache[count];
            node.getClass();
            // A node listed twice, or already cleared by an earlier dispatchHierarchy, is skipped.
            if (node.needsOnPositionedDispatch) {
                dispatchHierarchy(node);
            }
            // Each slot is nulled after use, so the cached array keeps no nodes alive between
            // calls.
            cache[count] = null;
        }
        this.secondary = cache;
    }

    /**
     * Resolves the data file once, using double-checked locking on this, and caches it in primary.
     */
    public final File getDataFile() {
        if ((File) primary == null) {
            synchronized (this) {
                if ((File) primary == null) {
                    String fileName = "PersistedInstallation." + ((FirebaseAppInfo) this.secondary).getPersistenceKey() + ".json";
                    FirebaseAppInfo app = (FirebaseAppInfo) this.secondary;
                    app.ensureNotDeleted();
                    File noBackupFilesDir = app.context.getNoBackupFilesDir();
                    File file = new File(noBackupFilesDir, fileName);
                    // A file already in the no-backup directory wins.
                    if (file.exists()) {
                        primary = file;
                        return (File) primary;
                    }
                    FirebaseAppInfo appInfo = (FirebaseAppInfo) this.secondary;
                    appInfo.ensureNotDeleted();
                    File filesDir = appInfo.context.getFilesDir();
                    File legacyFile = new File(filesDir, fileName);
                    // Otherwise a file in the files directory is moved there. If the move fails,
                    // that file is returned without caching, so the next call tries the move
                    // again.
                    if (legacyFile.exists() && !legacyFile.renameTo(file)) {
                        Log.e("PersistedInstallation", "Unable to move the file from back up to non back up directory",
                                new IOException("Unable to move the file from back up to non back up directory"));
                        return legacyFile;
                    }
                    primary = file;
                }
            }
        }
        return (File) primary;
    }

    /**
     * Maps a child's window index and period id into the outer space. The window index is shifted
     * by indexOffset, so 2 with an offset of 5 gives 7.
     */
    public final Pair wrapMediaPeriodId(int windowIndex, PeriodId periodId) {
        MediaSourceHolder holder = (MediaSourceHolder) this.primary;
        PeriodId resolved = null;
        if (periodId != null) {
            int i = 0;
            while (true) {
                if (i < holder.activePeriodIds.size()) {
                    // The id counts only if an active id has the same window sequence number. Its
                    // period uid is then wrapped in a pair with the holder's uid.
                    if (((PeriodId) holder.activePeriodIds.get(i)).windowSequenceNumber != periodId.windowSequenceNumber) {
                        i++;
                        continue;
                    }
                    Object periodUid = periodId.periodUid;
                    Object uid = holder.uid;
                    int indexUnset = PeriodHelper.INDEX_UNSET;
                    resolved = periodId.copyWithPeriodUid(Pair.create(uid, periodUid));
                } else {
                    resolved = null;
                }
                // An unknown period id yields null, which makes every caller drop the event. A
                // null period id skips the search and is passed through as null.
                if (resolved == null) {
                    return null;
                }
                break;
            }
        }
        return Pair.create(windowIndex + holder.indexOffset, resolved);
    }

    /**
     * The first argument goes to secondary and the second to primary, the reverse of the
     * four-argument constructor.
     */
    public TypedHolder(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.secondary = obj;
        this.primary = obj2;
    }

    public TypedHolder(Object first, Object second, byte kind, boolean flag) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Kind 22, used by getString: resources in primary, plus the package name that owns one of the
     * app's own string resources in secondary.
     */
    public TypedHolder(Context context) {
        kind = 22;
        NullChecks.checkNotNull(context);
        Resources resources = context.getResources();
        primary = resources;
        secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Kind 5: the named object in secondary and a list in primary that add() fills for toString.
     */
    public TypedHolder(Object target) {
        kind = 5;
        NullChecks.checkNotNull(target);
        this.secondary = target;
        primary = new ArrayList<>();
    }

    public TypedHolder(TypedHolder2 holder) {
        kind = 2;
        SourceWrapper wrapper = new SourceWrapper(holder);
        secondary = new KindedFactory((byte) 1);
        primary = wrapper;
    }

    /**
     * Kind 25: the array gets one output slot per format, filled later by propagate.
     */
    public TypedHolder(List formats) {
        kind = 25;
        this.primary = formats;
        secondary = new TrackOutput[formats.size()];
    }

    public TypedHolder(Processor processor, TaskExecutor executor) {
        kind = 28;
        processor.getClass();
        executor.getClass();
        this.primary = processor;
        this.secondary = executor;
    }

    /**
     * Kind 12, used by searchForTimestamp with a scratch buffer in secondary.
     */
    public TypedHolder(TimestampAdjuster adjuster) {
        kind = 12;
        this.primary = adjuster;
        secondary = new ParsableByteArray();
    }

    public TypedHolder(Object value, byte kind) {
        this.kind = kind;
        secondary = value;
    }

    /**
     * Kind 24: the 4-byte bit array holds exactly one program entry for consume.
     */
    public TypedHolder(TsExtractor extractor) {
        kind = 24;
        this.secondary = extractor;
        primary = new ParsableBitArray(new byte[4], 4);
    }

    /**
     * Generic erasure lets any throwable, checked or not, escape without being declared. It never
     * returns; the return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
