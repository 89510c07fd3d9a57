/*
 * Bundles several unrelated helpers in one class. Each constructor fixes the kind byte and gives
 * the generic fields source, state, flag and extra their own meaning, and each method casts those
 * fields as its matching constructor left them. head, tail, indent, isFormatting and needsBreak
 * pretty-print a DOM tree using the root, a Printer and OutputSettings. track and endTracks wrap
 * type 3 tracks. abort, commit, close, newSource and getFile act as a disk cache editor, and build
 * assembles a browser VIEW intent. execute, runNext and dispatch run tasks one at a time across
 * executors, loadSetting and saveSetting cache one preference string, and addEntry queues
 * persistence of key-value updates.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.zzaub;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

public final class ResponseWrapper implements NodeVisitor, RequestFactory, ExtractorOutput {
    /**
     * In HTML syntax, when the first text child of one of these tags starts with a line break,
     * tail writes that break again after the opening tag.
     */
    public static final String[] whitespaceTags = {"pre", "listing", "textarea"};
    /**
     * Read only by abort, which uses it to tell the LruDiskCache editor (kind 2) from the
     * DiskCache editor.
     */
    public final byte kind;
    public final Object source;
    public Object state;
    /**
     * Its meaning depends on the constructor. For cache editors it means done, for the task queue
     * that a task is in flight, and for settings that the value is loaded. For printing it means
     * inside an option-64 element, and for extraction that a track of a type other than 3 or 5 was
     * requested.
     */
    public boolean flag;
    public Object extra;

    /**
     * Null and non-text nodes give false, which is what ends the sibling-skipping loops that call
     * this.
     */
    public static boolean isBlankText(DomNode node) {
        return node instanceof TextNode && StringUtils.isBlank(((TextNode) node).getValue());
    }

    /**
     * After forwarding, marks every wrapped type 3 output as ended, but only when some track of a
     * type other than 3 or 5 was requested earlier.
     */
    @Override
    public final void endTracks() {
        ((ExtractorOutput) this.source).endTracks();
        if (this.flag) {
            int i = 0;
            while (true) {
                SparseArray outputs = (SparseArray) this.extra;
                if (i >= outputs.size()) {
                    break;
                }
                ((TranscodingTrackOutput) outputs.valueAt(i)).tracksEnded = true;
                ++i;
            }
        }
    }

    @Override
    public final TrackOutput track(int id, int type) {
        ExtractorOutput output = (ExtractorOutput) this.source;
        // Types 3 and 5 leave flag untouched; any other type sets it for endTracks.
        if (type != 3 && type != 5) {
            this.flag = true;
        }
        if (type != 3) {
            return output.track(id, type);
        }
        // type 3 tracks are wrapped once per id and reused
        SparseArray outputs = (SparseArray) this.extra;
        TranscodingTrackOutput existing = (TranscodingTrackOutput) outputs.get(id);
        if (existing != null) {
            return existing;
        }
        // The underlying track is requested with type 3 and combined with the TranscoderFactory
        // held in state.
        TranscodingTrackOutput created = new TranscodingTrackOutput(output.track(id, 3), ((TranscoderFactory) this.state));
        outputs.put(id, created);
        return created;
    }

    @Override
    public final void seekMap(LegacySeekMap seekMap) {
        ((ExtractorOutput) this.source).seekMap(seekMap);
    }

    /**
     * For an element, skips blank leading text, indents when the first remaining child needs a
     * break, and writes the closing tag only when the element has children.
     */
    @Override
    public final FilterResult head(DomNode node, int depth) {
        if (node instanceof DomElement) {
            DomElement element = (DomElement) node;
            DomNode child = element.firstChild();
            while (ResponseWrapper.isBlankText(child)) {
                child = child.nextSibling();
            }
            if (this.needsBreak(child)) {
                this.indent(depth);
            }
            Printer printer = (Printer) this.state;
            OutputSettings settings = (OutputSettings) this.extra;
            if (!element.childNodes.isEmpty()) {
                Printer closing = printer.appendText("</");
                Syntax xmlSyntax = Syntax.xml;
                Syntax syntax = settings.syntax;
                String name = element.tag.name;
                // Under XML syntax the name goes through XmlNames.normalize; under HTML it is
                // written as stored.
                if (syntax == xmlSyntax) {
                    name = XmlNames.normalize(name, xmlSyntax);
                }
                closing.appendText(name).appendChar('>');
            }
            // leave the option-64 mode once no enclosing element has that option
            if (this.flag && element.tag.hasOption(64)) {
                do {
                    element = element.parent;
                    if (element == null) {
                        this.flag = false;
                        break;
                    }
                }
                while ((element.tag.options & 64) == 0);
            }
        }
        return FilterResult.CONTINUE;
    }

    @Override
    public final FilterResult tail(DomNode node, int depth) {
        if (node.getClass() == TextNode.class) {
            TextNode text = (TextNode) node;
            // bit flags handed to the escaper
            int options = 0;
            // While flag is set, none of the layout logic runs and the text is escaped with
            // options 1 only, with no indentation.
            if (!this.flag) {
                boolean parentFormatting = this.isFormatting(text.parent);
                // Outside that mode the escaper gets bit 4. With a formatting parent, bit 8 is
                // added when the previous sibling permits a break, and bit 16 when the next
                // non-blank sibling starts with whitespace or there is no qualifying next sibling.
                options = 4;
                if (parentFormatting) {
                    DomNode previous = text.previousSibling();
                    DomNode next = text.nextSibling();
                    if ((!(previous instanceof DomElement) || this.isFormatting(previous))
                            && (previous == null || !(previous instanceof TextNode) && this.needsBreak(previous))) {
                        options = 12;
                    }
                    // If next is null, or next is a non-text node that needs a break, control
                    // falls to the else branch and bit 16 is set.
                    if (next != null && (next instanceof TextNode || !this.needsBreak(next))) {
                        while (ResponseWrapper.isBlankText(next)) {
                            next = next.nextSibling();
                        }
                        if (next instanceof TextNode && StringUtils.isWhitespace(((DomLeafNode) next).getValue().codePointAt(0))) {
                            options |= 16;
                        }
                    } else {
                        options |= 16;
                    }
                }
                if (!StringUtils.isBlank(text.getValue()) && this.isFormatting(text.parent) && this.needsBreak(text)) {
                    this.indent(depth);
                }
            }
            // Bit 1 is always added. A text in flag mode therefore gets 1, while the only child of
            // a formatting parent gets 4|8|16|1 = 29, since null previous gives 12 and null next
            // adds 16.
            options |= 1;
            HtmlEscaper.escape(((Printer) this.state), text.getValue(), ((OutputSettings) this.extra), options);
        } else if (node instanceof DomElement) {
            DomElement element = (DomElement) node;
            if (this.needsBreak(element)) {
                this.indent(depth);
            }
            Printer printer = (Printer) this.state;
            OutputSettings settings = (OutputSettings) this.extra;
            // writeHead emits the opening part of the element; its closing tag is written by head.
            element.writeHead(printer, settings);
            TagInfo tag = element.tag;
            // The namespace test limits this to HTML-namespace pre, listing and textarea under
            // HTML syntax.
            if (settings.syntax == Syntax.html && tag.namespace.equals("http://www.w3.org/1999/xhtml") && StringUtils.inArray(tag.normalName, ResponseWrapper.whitespaceTags)) {
                DomNode firstChild = element.firstChild();
                if (firstChild instanceof TextNode) {
                    // keep a leading line break of the first text child
                    String value = ((TextNode) firstChild).getValue();
                    if (value.startsWith("\n") || value.startsWith("\r")) {
                        printer.appendChar('\n');
                    }
                }
            }
            // Entering an option-64 element sets flag, which turns off breaks and indentation for
            // its content until head clears it.
            if (element.tag.hasOption(64)) {
                this.flag = true;
            }
        } else {
            // Every node that is neither a TextNode nor a DomElement is treated as a leaf.
            DomLeafNode leaf = (DomLeafNode) node;
            if (this.needsBreak(leaf)) {
                this.indent(depth);
            }
            leaf.writeHead(((Printer) this.state), ((OutputSettings) this.extra));
        }
        // Only under HTML syntax can an element whose skipsContent is true return SKIP_ENTIRELY;
        // all other nodes continue.
        return node instanceof DomElement && ((OutputSettings) this.extra).syntax == Syntax.html && ((DomElement) node).skipsContent() ? FilterResult.SKIP_ENTIRELY : FilterResult.CONTINUE;
    }

    /**
     * Kind 2 aborts under the cache lock. A repeated call throws IllegalStateException, and the
     * edit is completed as failed only while this editor is still the entry's current one. Every
     * other kind hands the abort straight to the DiskCache.
     */
    public final void abort() throws IOException {
        switch(this.kind) {
            case 2:
                LruDiskCache cache = (LruDiskCache) this.extra;
                synchronized(cache) {
                    if(this.flag) {
                        throw new IllegalStateException("Check failed.");
                    }
    
                    if(EqualityChecks.areEqual(((LruCacheEntry)this.source).currentEditor, this)) {
                        cache.completeEdit(this, false);
                    }
    
                    // Marking done here makes any later abort, commit or newSource on this editor
                    // throw.
                    this.flag = true;
                }
    
                return;
            default:
                ((DiskCache) this.extra).completeEdit(this, false);
                return;
        }
    }

    /**
     * Fills the VIEW intent held in source in a fixed order and returns it together with an
     * ActivityOptions bundle when options were created.
     */
    public final BrowserIntent build() {
        Intent intent = (Intent) this.source;
        // A null session binder is added when no session was set, so the session key is always
        // present in the extras.
        if(!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionExtras = new Bundle();
            sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(sessionExtras);
        }

        // The constructors set flag to true, so instant apps are enabled unless flag was changed
        // afterwards.
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.flag);
        ((ColorDefaults)this.state).getClass();
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        LocaleList locales = LocaleList.getAdjustedDefault();
        // Only the first locale of the adjusted default list is used; an empty list gives null,
        // and the header step is skipped.
        String languageTag = locales.size() > 0 ? locales.get(0).toLanguageTag() : null;
        if(!TextUtils.isEmpty(languageTag)) {
            // An existing headers bundle is reused, and an Accept-Language already present in it
            // is left unchanged.
            Bundle headers = intent.hasExtra("com.android.browser.headers") ? intent.getBundleExtra("com.android.browser.headers") : new Bundle();
            if(!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", languageTag);
                intent.putExtra("com.android.browser.headers", headers);
            }
        }

        int sdkInt = Build.VERSION.SDK_INT;
        // From API 34 the options are created lazily in extra and configured. From API 36
        // background interaction is set to the inverse of the disable extra, which defaults to
        // enabled.
        if(sdkInt >= 34) {
            ActivityOptions options = (ActivityOptions)this.extra;
            if(options == null) {
                options = ActivityOptions.makeBasic();
                this.extra = options;
            }

            OptionsApi34.configure(options);
        }

        if(sdkInt >= 36) {
            if(((ActivityOptions)this.extra) == null) {
                this.extra = ActivityOptions.makeBasic();
            }

            boolean backgroundInteractionEnabled = !intent.getBooleanExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", false);
            OptionsApi36.setBackgroundInteraction(((ActivityOptions)this.extra), backgroundInteractionEnabled);
        }

        ActivityOptions finalOptions = (ActivityOptions)this.extra;
        // Below API 34, with no options stored earlier, a null bundle is passed.
        return new BrowserIntent(intent, (finalOptions == null ? null : finalOptions.toBundle()), (byte) 14);
    }

    @Override
    public final ImmutableItems createRequest(int index, TrackGroupData data, int[] indexInSequence) {
        int size = 0;
        FormatPredicate predicate = new FormatPredicate(((TrackSelectorCore)this.source), ((SelectorParameters)this.state));
        int rendererSupport = ((int[])this.extra)[index];
        ItemsIterator emptyIterator = ItemLists.EMPTY_ITERATOR;
        ArgumentChecks.checkNonNegative(4, "initialCapacity");
        Object[] items = new Object[4];
        for(int trackIndex = 0; trackIndex < data.length; ++trackIndex) {
            // Each candidate receives the group index, its own track index, its indexInSequence
            // entry and the flag given to the constructor.
            TrackCandidate candidate = new TrackCandidate(index, data, trackIndex, ((SelectorParameters)this.state), indexInSequence[trackIndex], this.flag, predicate);
            int capacity = items.length;
            int required = size + 1;
            int expanded = CapacityMath.expandedCapacity(capacity, required);
            if(expanded > capacity) {
                items = Arrays.copyOf(items, expanded);
            }

            items[size] = candidate;
            size = required;
        }

        // size tells fromArray how many leading slots are filled; unused slots at the tail are
        // ignored.
        return ItemLists.fromArray(size, items);
    }

    /**
     * Completes the edit as successful under the cache lock, but only while this editor is still
     * current. A commit after commit or abort throws IllegalStateException.
     */
    public final void commit() {
        LruDiskCache cache = (LruDiskCache) this.extra;
        synchronized(cache) {
            if(this.flag) {
                throw new IllegalStateException("Check failed.");
            }

            if(EqualityChecks.areEqual(((LruCacheEntry)this.source).currentEditor, this)) {
                cache.completeEdit(this, true);
            }

            this.flag = true;
        }
    }

    /**
     * Runs without taking the cache lock. A still-current editor either completes its edit as
     * failed, when the cache completes on detach, or marks the entry as zombie.
     */
    public final void close() {
        LruCacheEntry entry = (LruCacheEntry) this.source;
        if(EqualityChecks.areEqual(entry.currentEditor, this)) {
            LruDiskCache cache = (LruDiskCache) this.extra;
            if(cache.completesOnDetach) {
                cache.completeEdit(this, false);
                return;
            }

            entry.zombie = true;
        }
    }

    /**
     * Returns dirty file 0 of the DiskCache entry after creating the cache directory, all under
     * the cache lock. Any editor other than the entry's current one gets IllegalStateException.
     */
    public final File getFile() {
        File file;
        DiskCache cache = (DiskCache) this.extra;
        synchronized(cache) {
            DiskCacheEntry entry = (DiskCacheEntry) this.source;
            if(entry.currentEditor != this) {
                throw new IllegalStateException();
            }

            // The constructor allocates this array only for entries that are not readable, which
            // matches this check.
            if(!entry.readable) {
                ((boolean[])this.state)[0] = true;
            }

            file = entry.dirtyFile(0);
            ((DiskCache)this.extra).directory.mkdirs();
        }

        return file;
    }

    /**
     * Writes a newline and then depth spaces, capped at 30. Widths below 21 come from the shared
     * padding table and wider ones are built char by char; depth 25, for example, gives a newline
     * and 25 spaces. A negative depth fails the check only after the newline has been written.
     */
    public final void indent(int depth) {
        Printer printer = ((Printer) this.state).appendChar('\n');
        String[] padding = StringUtils.padding;
        Checks.isTrue("width must be >= 0", depth >= 0);
        int width = Math.min(depth, 30);
        String spaces;
        if (width < 21) {
            spaces = padding[width];
        } else {
            char[] chars = new char[width];
            for (int i = 0; i < width; i++) {
                chars[i] = ' ';
            }
            spaces = String.valueOf(chars);
        }
        printer.appendText(spaces);
    }

    /**
     * Null and non-element nodes give false, and br and block elements give true. Other elements
     * with option bit 1 give false, while those directly under the document give true. The rest
     * give true only if one of their first five element children is a block or lacks bit 1, so an
     * element with no element children gives false.
     */
    public final boolean isFormatting(DomNode node) {
        if(node != null && node instanceof DomElement) {
            DomElement element = (DomElement) node;
            if(!element.nameIs("br") && !element.isBlock()) {
                if((element.tag.options & 1) != 0) {
                    return false;
                }

                if(!(element.parent instanceof DomDocument)) {
                    DomElement child = element.firstElementChild();
                    for(int count = 0; true; ++count) {
                        if(count >= 5 || child == null) {
                            return false;
                        }

                        if(child.isBlock() || (child.tag.options & 1) == 0) {
                            break;
                        }

                        child = child.nextElementSibling();
                    }
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Opens a sink on the dirty file at index under the cache lock. A done editor throws, and an
     * editor that is no longer current gets a DiscardingSink that drops writes. For a not yet
     * readable entry, index must be 0 or 1 because the flags array has two slots.
     */
    public final DataSink newSource(int index) {
        DiscardingSink discarded;
        LruDiskCache cache = (LruDiskCache) this.extra;
        synchronized(cache) {
            if(this.flag) {
                throw new IllegalStateException("Check failed.");
            }

            if(!EqualityChecks.areEqual(((LruCacheEntry)this.source).currentEditor, this)) {
                discarded = new DiscardingSink();
            }
            else {
                if(!((LruCacheEntry)this.source).readable) {
                    boolean[] written = (boolean[])this.state;
                    written[index] = true;
                }

                File file = (File)((LruCacheEntry)this.source).dirtyFiles.get(index);
                FileSink sink;
                try {
                    try {
                        sink = FileSinks.open(file);
                    }
                    catch(FileNotFoundException missingDirectory) {
                        file.getParentFile().mkdirs();
                        sink = FileSinks.open(file);
                    }
                }
                catch(FileNotFoundException failure) {
                    return new DiscardingSink();
                }
                // Write errors from the sink are routed through a BoundCall that carries the cache
                // and this editor.
                return new ErrorCatchingSink(sink, new BoundCall(cache, this, ((byte)5)));
            }
        }

        return discarded;
    }

    /**
     * The map is updated under this instance's lock, and the reference is marked only when update
     * reports a change; an unchanged update returns false and schedules nothing.
     */
    public final boolean addEntry(String evidence, String scriptSrc) {
        synchronized(this) {
            if(!((KeyValueMap)((AtomicMarkableReference)this.source).getReference()).update(evidence, scriptSrc)) {
                return false;
            }

            ((AtomicMarkableReference)this.source).set(((KeyValueMap)((AtomicMarkableReference)this.source).getReference()), true);
        }

        // at most one pending task is queued at a time
        PersistTask task = new PersistTask(this, ((byte)14));
        while(true) {
            AtomicReference pending = (AtomicReference)this.state;
            // The first caller to fill the empty slot submits the task. Later callers see a task
            // still pending and return true, relying on that task.
            if(pending.compareAndSet(null, task)) {
                break;
            }

            // When compareAndSet failed but the slot reads null again, the loop tries once more.
            if(pending.get() != null) {
                return true;
            }
        }

        ((TaskQueue)((WorkerGroup)((MetadataStore)this.extra).workers).diskQueue).submit(task);
        return true;
    }

    /**
     * Null, the root in source, blank text and any node while flag is set never need a break.
     * Formatting nodes need one, as do nodes whose previous non-blank sibling is formatting.
     * Otherwise the parent must be formatting without option 8, and one non-text node among its
     * first five children lets the previous-sibling test decide; if all five are text, the result
     * is false.
     */
    public final boolean needsBreak(DomNode node) {
        if(node != null && node != ((DomNode)this.source) && !this.flag && !ResponseWrapper.isBlankText(node)) {
            if(this.isFormatting(node)) {
                return true;
            }

            DomNode previous = node.previousSibling();
            while(ResponseWrapper.isBlankText(previous)) {
                previous = previous.previousSibling();
            }

            if(this.isFormatting(previous)) {
                return true;
            }

            DomElement parent = node.parent;
            if(!this.isFormatting(parent) || parent.tag.hasOption(8)) {
                return false;
            }

            DomNode child = parent.firstChild();
            for(int count = 0; count < 5 && child != null; child = child.nextSibling(), ++count) {
                if(!(child instanceof TextNode)) {
                    return previous == null || !(previous instanceof TextNode) && (this.isFormatting(previous) || !(previous instanceof DomElement));
                }
            }

            return false;
        }

        return false;
    }

    /**
     * flag marks a task in flight and is tested and set under the source lock. Only one caller
     * dispatches directly, and the rest queue their command with its executor.
     */
    public final void execute(Runnable command, Executor executor) {
        synchronized(this.source) {
            if(this.flag) {
                ((ArrayDeque)this.state).add(new QueuedTask(command, executor));
                return;
            }

            this.flag = true;
        }

        // Dispatch happens outside the lock so that the executor call does not hold it.
        this.dispatch(command, executor);
    }

    /**
     * Reads the preference on the first call only and caches it in state, including a null for a
     * missing key. Later calls return the cached value.
     */
    public final String loadSetting() {
        if(!this.flag) {
            this.flag = true;
            this.state = ((PreferenceHost)this.extra).getPreferences().getString(((String)this.source), null);
        }

        return (String)this.state;
    }

    /**
     * state is updated at once while apply writes in the background. flag is left alone, so a
     * first loadSetting still reads from the preferences.
     */
    public final void saveSetting(String value) {
        SharedPreferences.Editor editor = ((PreferenceHost)this.extra).getPreferences().edit();
        editor.putString(((String)this.source), value);
        editor.apply();
        this.state = value;
    }

    /**
     * Clears the in-flight flag when the queue is empty, so the next execute dispatches directly.
     * Otherwise it takes the oldest task and dispatches it outside the lock.
     */
    public final void runNext() {
        QueuedTask next;
        synchronized(this.source) {
            if(((ArrayDeque)this.state).isEmpty()) {
                this.flag = false;
                return;
            }

            next = (QueuedTask)((ArrayDeque)this.state).remove();
        }

        Executor executor = next.executor;
        this.dispatch(next.runnable, executor);
    }


    /**
     * The command is wrapped in a ChainedRunnable bound to this instance. If the executor rejects
     * it, the command is dropped and the next queued task is tried.
     */
    public final void dispatch(Runnable command, Executor executor) {
        ChainedRunnable wrapped = new ChainedRunnable(this, command, ((byte)7));
        try {
            executor.execute(wrapped);
        }
        catch(RejectedExecutionException rejected) {
            this.runNext();
        }
    }


    /**
     * Kinds 4 and 8 build empty holders, and kind 8 matches what execute, runNext and dispatch
     * expect. Every other kind builds the browser setup, a VIEW intent with flag true, just as the
     * TabSession constructor does without a session.
     */
    public ResponseWrapper(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.source = new Object();
                this.state = new ArrayList<>();
                this.extra = new ArrayList<>();
                this.flag = true;
                return;
            case 8:
                this.source = new Object();
                this.state = new ArrayDeque<>();
                this.extra = new AtomicReference<>();
                return;
            default:
                this.source = new Intent("android.intent.action.VIEW");
                this.state = new ColorDefaults((byte) 22);
                this.flag = true;
                return;
        }
    }

    /**
     * needsBreak excludes the root; flag starts false, so line breaks and indentation are active.
     */
    public ResponseWrapper(DomNode root, Printer printer, OutputSettings settings) {
        this.kind = 0;
        this.source = root;
        this.state = printer;
        this.extra = settings;
    }

    /**
     * Starts with an empty SparseArray that caches the type 3 wrappers by track id.
     */
    public ResponseWrapper(ExtractorOutput source, TranscoderFactory state) {
        this.kind = 11;
        this.source = source;
        this.state = state;
        this.extra = new SparseArray<>();
    }

    public ResponseWrapper(ContentSource source, ContentTarget target, ContentFactory factory) {
        this.kind = 6;
        this.source = source;
        this.state = target;
        this.extra = factory;
        this.flag = true;
    }

    /**
     * With a session, the intent targets the session's package and carries its callback binder, so
     * build keeps it instead of adding a null binder.
     */
    public ResponseWrapper(TabSession session) {
        this.kind = 1;
        this.source = new Intent("android.intent.action.VIEW");
        this.state = new ColorDefaults(((byte)22));
        this.flag = true;
        if(session != null) {
            ((Intent)this.source).setPackage(session.componentName.getPackageName());
            IBinder binder = session.callback.asBinder();
            Bundle sessionExtras = new Bundle();
            sessionExtras.putBinder("android.support.customtabs.extra.SESSION", binder);
            ((Intent)this.source).putExtras(sessionExtras);
        }
    }


    public ResponseWrapper(LruDiskCache editor, LruCacheEntry snapshot) {
        this.kind = 2;
        this.extra = editor;
        this.source = snapshot;
        // Readable entries get no flags array; the others get two slots, which newSource indexes.
        this.state = snapshot.readable ? null : new boolean[2];
    }

    public ResponseWrapper(Object source, CacheEntry entry) {
        this.kind = 12;
        this.flag = false;
        this.source = source;
        this.state = entry;
        this.extra = null;
    }

    public ResponseWrapper(int size) {
        this.kind = 5;
        this.source = new ReentrantLock();
        this.state = new long[size];
        this.extra = new boolean[size];
    }

    /**
     * checkNotEmpty rejects an empty key before it is stored.
     */
    public ResponseWrapper(PreferenceHost host, String key) {
        this.kind = 13;
        this.extra = host;
        StringChecks.checkNotEmpty(key);
        this.source = key;
    }

    public ResponseWrapper(StateSource stateSource, StateConsumer consumer) {
        this.kind = 7;
        // extra holds a StateCallback created with this instance.
        this.extra = new StateCallback(this, ((byte)2));
        this.state = stateSource;
        this.source = consumer;
    }

    public ResponseWrapper(DiskCache cache, DiskCacheEntry diskCacheEntry) {
        this.kind = 3;
        this.extra = cache;
        this.source = diskCacheEntry;
        // The flags array has one slot when the cache has a value file and none otherwise, and it
        // is null for readable entries.
        this.state = diskCacheEntry.readable ? null : new boolean[cache.hasValueFile ? 1 : 0];
    }

    public ResponseWrapper(TrackSelectorCore selector, SelectorParameters parameters, boolean flag, int[] supports) {
        this.kind = 10;
        this.source = selector;
        this.state = parameters;
        this.flag = flag;
        this.extra = supports;
    }

    /**
     * Only extra is set; source and state stay null.
     */
    public ResponseWrapper(zzaub ad) {
        this.kind = 12;
        this.flag = false;
        this.source = null;
        this.state = null;
        this.extra = ad;
    }

    /**
     * A large store starts the map with argument 0x2000 (8192) instead of 0x400 (1024), and flag
     * records the choice. The reference begins unmarked until addEntry changes the map.
     */
    public ResponseWrapper(MetadataStore store, boolean large) {
        this.kind = 9;
        this.extra = store;
        this.state = new AtomicReference<>(null);
        this.flag = large;
        KeyValueMap map = new KeyValueMap((large ? 0x2000 : 0x400));
        this.source = new AtomicMarkableReference<>(map, false);
    }
}
