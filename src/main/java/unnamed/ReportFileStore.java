/*
 * Bundles seven Object-typed fields whose meaning is set by whichever constructor or caller fills
 * them, and several separate jobs read them through casts. One job lays out crash-report folders
 * on disk and hands out per-session paths. Another acts as a locale builder: it validates
 * language, script, region, variant, extensions, attributes and keywords, then turns them into an
 * ExtensionSet with canonical text. A third checks RSA private key parts against the public key,
 * and get and provide assemble service objects from factories kept in the fields. Each method
 * works only on an instance whose fields hold the types that method casts to.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.ibm.icu.impl.locale.LocaleSyntaxException;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class ReportFileStore implements Supplier, Scope {

    public static final CharKey PRIVATE_USE_KEY = new CharKey('x');

    /**
     * In the locale methods, languageTag, baseDir, sessionsDir and openSessionsDir hold language,
     * script, region and variant. reportsDir maps CharKey to extension value, priorityReportsDir
     * is a HashSet of attribute StringKeys, and nativeReportsDir maps keyword StringKeys to types.
     */
    public Object languageTag;
    public Object baseDir;
    public Object sessionsDir;
    public Object openSessionsDir;
    public Object reportsDir;
    public Object priorityReportsDir;
    public Object nativeReportsDir;

    /**
     * Keeps the bridge, its WebView, the text, the tag and the callback, with a fresh list in
     * openSessionsDir and a fresh map in reportsDir.
     */
    public ReportFileStore(ScriptBridge bridge, WebView webView, String text, String tag, ScriptCallback callback) {
        this.openSessionsDir = new ArrayList();
        this.reportsDir = new HashMap();
        this.baseDir = bridge;
        this.sessionsDir = webView;
        this.nativeReportsDir = callback;
        this.priorityReportsDir = text;
        this.languageTag = tag;
    }

    /**
     * Per-session setup: two KeyValueMaps bound to this object and told apart by their boolean
     * flag, a StateHolder, an empty unmarked AtomicMarkableReference, and a MetadataStore over the
     * given store. languageTag keeps the session id and sessionsDir the worker.
     */
    public ReportFileStore(String sessionId, ReportFileStore reportFileStore, BackgroundWorker worker) {
        this.openSessionsDir = new KeyValueMap(this, false);
        this.reportsDir = new KeyValueMap(this, true);
        this.priorityReportsDir = new StateHolder((byte) 3);
        this.nativeReportsDir = new AtomicMarkableReference(null, false);
        this.languageTag = sessionId;
        this.baseDir = new MetadataStore(reportFileStore);
        this.sessionsDir = worker;
    }

    /**
     * Builds the folder tree under the app's files directory: a root folder named from the current
     * process, with open-sessions, reports, priority-reports and native-reports inside it.
     * languageTag keeps the process name, baseDir the files directory, sessionsDir the root, and
     * the other directory fields their named folders.
     */
    public ReportFileStore(Context context) {
        this.languageTag = ((ProcessDetails) ProcessDetailsProvider.INSTANCE.getCurrentProcessDetails(context)).processName;
        this.baseDir = context.getFilesDir();
        String processName = (String) this.languageTag;
        // An empty process name picks a fixed root name. Otherwise the root sits one level below a
        // versioned folder and is named from the process; a name longer than 40 characters, say
        // 41, is replaced by Hashing.hash of it.
        String dirName = processName.isEmpty() ? ".com.google.firebase.crashlytics.files.v1" : ".crashlytics.v3".concat(File.separator + (processName.length() > 40 ? Hashing.hash(processName) : processName.replaceAll("", "_")));
        File rootDir = new File((File) this.baseDir, dirName);
        // The root is ensured before any subfolder is made under it, so a plain file sitting on
        // the root path is removed first.
        ensureDirectory(rootDir);
        this.sessionsDir = rootDir;
        File openSessions = new File(rootDir, "open-sessions");
        ensureDirectory(openSessions);
        this.openSessionsDir = openSessions;
        File reports = new File(rootDir, "reports");
        ensureDirectory(reports);
        this.reportsDir = reports;
        File priorityReports = new File(rootDir, "priority-reports");
        ensureDirectory(priorityReports);
        this.priorityReportsDir = priorityReports;
        File nativeReports = new File(rootDir, "native-reports");
        ensureDirectory(nativeReports);
        this.nativeReportsDir = nativeReports;
    }

    /**
     * Assigns the fields in order with no checks. The fields are public, so they can also be set
     * one by one before buildRsaPrivateKey, get or provide reads them.
     */
    public ReportFileStore(Object languageTag, Object baseDir, Object sessionsDir, Object openSessionsDir, Object reportsDir, Object priorityReportsDir, Object nativeReportsDir) {
        this.languageTag = languageTag;
        this.baseDir = baseDir;
        this.sessionsDir = sessionsDir;
        this.openSessionsDir = openSessionsDir;
        this.reportsDir = reportsDir;
        this.priorityReportsDir = priorityReportsDir;
        this.nativeReportsDir = nativeReportsDir;
    }

    public ReportFileStore() {
    }

    /**
     * Code 6 puts empty SparseFlagArrays in priorityReportsDir and nativeReportsDir and leaves the
     * rest null. Code 8 sets every field to null. Any other code sets the first four fields to
     * empty strings and leaves the other three null.
     */
    public ReportFileStore(byte b) {
        switch (b) {
            case 6:
                this.priorityReportsDir = new SparseFlagArray(0);
                this.nativeReportsDir = new SparseFlagArray(0);
                return;
            case 8:
                this.languageTag = null;
                this.baseDir = null;
                this.sessionsDir = null;
                this.openSessionsDir = null;
                this.reportsDir = null;
                this.priorityReportsDir = null;
                this.nativeReportsDir = null;
                return;
            default:
                this.languageTag = "";
                this.baseDir = "";
                this.sessionsDir = "";
                this.openSessionsDir = "";
                return;
        }
    }

    /**
     * Leaves an existing directory alone. A plain file at the path is deleted, then mkdirs creates
     * the directory with any missing parents. A failed mkdirs is only logged, so callers get no
     * error. The lock is on the class, so concurrent setups cannot interleave between the exists
     * check and the create.
     */
    public static synchronized void ensureDirectory(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                return;
            }
            file.toString();
            Log.isLoggable("FirebaseCrashlytics", 3);
            file.delete();
        }
        if (!file.mkdirs()) {
            Log.e("FirebaseCrashlytics", "Could not create Crashlytics-specific directory: " + file, null);
        }
    }

    /**
     * Deletes depth first because File.delete fails on a non-empty directory. listFiles gives null
     * for a plain file or on an I/O error, and then the loop is skipped. Child failures are
     * ignored; only the result for the top path is returned.
     */
    public static boolean deleteRecursively(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * A null array gives the shared immutable empty list. Otherwise Arrays.asList returns a
     * fixed-size list backed by the array, so a change through either one shows in the other.
     */
    public static List toList(Object[] objArr) {
        if (objArr == null) {
            return Collections.EMPTY_LIST;
        }
        return Arrays.asList(objArr);
    }

    /**
     * Accepts only a non-null attribute of 3 to 8 characters that passes
     * AsciiChars.isAlphaNumeric, and adds it to the attribute set, which is created with capacity
     * 4 on first use. Null, or a two-character value such as "ab", throws LocaleSyntaxException.
     */
    public final void addUnicodeAttribute(String attribute) throws LocaleSyntaxException {
        if (attribute != null) {
            TreeSet emptyAttributes = UnicodeExtension.EMPTY_ATTRIBUTES;
            if (attribute.length() >= 3 && attribute.length() <= 8 && AsciiChars.isAlphaNumeric(attribute)) {
                HashSet hashSet = (HashSet) this.priorityReportsDir;
                if (hashSet == null) {
                    hashSet = new HashSet(4);
                    this.priorityReportsDir = hashSet;
                }
                hashSet.add(new StringKey(attribute));
                return;
            }
        }
        throw new LocaleSyntaxException(StringHelper.concat("Ill-formed Unicode locale attribute: ", attribute));
    }

    /**
     * Resolves name against baseDir, which must be a File here, and removes it with everything
     * beneath it. A missing path does nothing, and a failed delete is silent.
     */
    public final void deleteIfExists(String name) {
        File file = new File((File) this.baseDir, name);
        if (file.exists() && deleteRecursively(file)) {
            file.getPath();
            Log.isLoggable("FirebaseCrashlytics", 3);
        }
    }

    /**
     * Empties the extension map, attribute set and keyword map in place; fields that are still
     * null stay null, and the language, script, region and variant are not touched.
     */
    public final void clearExtensions() {
        HashMap hashMap = (HashMap) this.reportsDir;
        if (hashMap != null) {
            hashMap.clear();
        }
        HashSet hashSet = (HashSet) this.priorityReportsDir;
        if (hashSet != null) {
            hashSet.clear();
        }
        HashMap keywordMap = (HashMap) this.nativeReportsDir;
        if (keywordMap != null) {
            keywordMap.clear();
        }
    }

    /**
     * Returns the shared ExtensionSet.EMPTY when all three collections are null or empty.
     * Otherwise it builds a new set whose id is the canonical text of all extensions.
     */
    public final ExtensionSet buildExtensions() {
        HashMap hashMap = (HashMap) this.reportsDir;
        if (hashMap == null || hashMap.size() == 0) {
            HashSet hashSet = (HashSet) this.priorityReportsDir;
            if (hashSet == null || hashSet.size() == 0) {
                HashMap keywordMap = (HashMap) this.nativeReportsDir;
                if (keywordMap == null || keywordMap.size() == 0) {
                    return ExtensionSet.EMPTY;
                }
            }
        }
        HashMap extensionMap = (HashMap) this.reportsDir;
        HashSet attributeSet = (HashSet) this.priorityReportsDir;
        HashMap keywordMap = (HashMap) this.nativeReportsDir;
        SortedMap emptyMap = ExtensionSet.EMPTY_MAP;
        ExtensionSet extensionSet = new ExtensionSet();
        boolean hasExtensions = extensionMap != null && extensionMap.size() > 0;
        boolean hasAttributes = attributeSet != null && attributeSet.size() > 0;
        boolean hasKeywords = keywordMap != null && keywordMap.size() > 0;
        // Repeats the emptiness test on fresh reads of the fields; if all three are empty, it
        // returns a new set with the empty map and an empty id rather than the shared EMPTY.
        if (!hasExtensions && !hasAttributes && !hasKeywords) {
            extensionSet.extensions = emptyMap;
            extensionSet.id = "";
            return extensionSet;
        }
        extensionSet.extensions = new TreeMap();
        if (hasExtensions) {
            for (Map.Entry entry : (Set<Map.Entry>) extensionMap.entrySet()) {
                // Keys and values are lowercased here. So if both 'A' and 'a' were set, they land
                // on one key, and whichever entry the HashMap iteration reaches last wins.
                char key = AsciiChars.toLowerChar(((CharKey) entry.getKey()).value);
                String value = (String) entry.getValue();
                HashMap tags = LanguageTagSyntax.REGISTRY;
                if (AsciiChars.equalsIgnoreCase("", String.valueOf(key))) {
                    // the value is cut before an "lvariant" subtag, or dropped when it starts with one
                    TokenIterator tokens = new TokenIterator(value, "-");
                    int lvariantStart = -1;
                    while (!tokens.done) {
                        if (lvariantStart == -1) {
                            if (AsciiChars.equalsIgnoreCase((String) tokens.current, "lvariant")) {
                                lvariantStart = tokens.start;
                            }
                            tokens.next();
                            continue;
                        }
                        if (lvariantStart == 0) {
                            value = null;
                        } else {
                            // Stepping back one index drops the hyphen before the subtag too. In
                            // "abc-lvariant-x" the subtag starts at 4, so substring(0, 3) leaves
                            // "abc".
                            lvariantStart--;
                            value = value.substring(0, lvariantStart);
                        }
                        break;
                    }
                    if (value == null) {
                        continue;
                    }
                }
                String lowerValue = AsciiChars.toLowerString(value);
                LocaleExtension extension = new LocaleExtension();
                extension.key = key;
                extension.value = lowerValue;
                extensionSet.extensions.put(key, extension);
            }
        }
        // Attributes and keywords are copied into sorted, lowercased collections, so the 'u' text
        // comes out in a fixed order whatever the HashMap order was.
        if (hasAttributes || hasKeywords) {
            TreeSet attributes = null;
            if (hasAttributes) {
                attributes = new TreeSet();
                for (StringKey attribute : (HashSet<StringKey>) attributeSet) {
                    attributes.add(AsciiChars.toLowerString(attribute.value));
                }
            }
            TreeMap keywords = null;
            if (hasKeywords) {
                keywords = new TreeMap();
                for (Map.Entry entry : (Set<Map.Entry>) keywordMap.entrySet()) {
                    keywords.put(AsciiChars.toLowerString(((StringKey) entry.getKey()).value), AsciiChars.toLowerString((String) entry.getValue()));
                }
            }
            UnicodeExtension unicodeExtension = new UnicodeExtension();
            if (attributes != null && attributes.size() > 0) {
                unicodeExtension.attributes = attributes;
            }
            if (keywords != null && keywords.size() > 0) {
                unicodeExtension.keywords = keywords;
            }
            if (unicodeExtension.attributes.size() > 0 || unicodeExtension.keywords.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (String attribute : (TreeSet<String>) unicodeExtension.attributes) {
                    sb.append("-");
                    sb.append(attribute);
                }
                for (Map.Entry entry : (Set<Map.Entry>) unicodeExtension.keywords.entrySet()) {
                    String keyword = (String) entry.getKey();
                    String type = (String) entry.getValue();
                    sb.append("-");
                    sb.append(keyword);
                    if (type.length() > 0) {
                        sb.append("-");
                        sb.append(type);
                    }
                }
                // Attributes come before keyword pairs, and a keyword with an empty type is
                // written without one. substring(1) drops the leading hyphen. For example,
                // attribute abc with ca=gregory and an empty type for kb gives
                // "abc-ca-gregory-kb".
                unicodeExtension.value = sb.substring(1);
            }
            extensionSet.extensions.put('u', unicodeExtension);
        }
        // The map can still be empty here if every plain extension was dropped by the lvariant
        // rule and there are no attributes or keywords.
        if (extensionSet.extensions.size() == 0) {
            extensionSet.extensions = emptyMap;
            extensionSet.id = "";
            return extensionSet;
        }
        SortedMap extensions = extensionSet.extensions;
        StringBuilder sb = new StringBuilder();
        LocaleExtension lastExtension = null;
        // Each extension's string form is joined with hyphens in ascending key order. The
        // extension whose key passes the equalsIgnoreCase check is held back and appended last.
        for (Map.Entry entry : (Set<Map.Entry>) extensions.entrySet()) {
            char charValue = ((Character) entry.getKey()).charValue();
            LocaleExtension extension = (LocaleExtension) entry.getValue();
            HashMap tags = LanguageTagSyntax.REGISTRY;
            if (AsciiChars.equalsIgnoreCase("", String.valueOf(charValue))) {
                lastExtension = extension;
            } else {
                if (sb.length() > 0) {
                    sb.append("-");
                }
                sb.append(extension);
            }
        }
        if (lastExtension != null) {
            if (sb.length() > 0) {
                sb.append("-");
            }
            sb.append(lastExtension);
        }
        extensionSet.id = sb.toString();
        return extensionSet;
    }

    /**
     * Creates the session folder under openSessionsDir and its native subfolder, then returns the
     * native folder. The mkdirs results are not checked, so the File is returned whether or not
     * creation worked.
     */
    public final File getNativeReportDir(String sessionId) {
        File file = new File((File) this.openSessionsDir, sessionId);
        file.mkdirs();
        File nativeDir = new File(file, "native");
        nativeDir.mkdirs();
        return nativeDir;
    }

    /**
     * Creates only the session folder, not the file, and returns the path for the caller to write
     * to.
     */
    public final File getSessionFile(String sessionId, String fileName) {
        File file = new File((File) this.openSessionsDir, sessionId);
        file.mkdirs();
        return new File(file, fileName);
    }

    /**
     * All validation runs before any change, so a bad key or value leaves the builder as it was. A
     * null or empty value removes the extension: for 'u' or 'U' it clears attributes and keywords;
     * for any other key it drops that key from the map. A non-empty value has underscores turned
     * into hyphens and each subtag checked. A 'u' value is then parsed by setUnicodeExtension; any
     * other value is stored as given under its key, replacing an earlier one.
     */
    public final void setExtension(String str, char c) throws LocaleSyntaxException {
        HashMap tags = LanguageTagSyntax.REGISTRY;
        // The key singled out by this check skips the key syntax test, and its subtags are judged
        // by isSpecialSubtag instead of the 2-to-8 isAlphaNumeric rule.
        boolean isSpecialKey = AsciiChars.equalsIgnoreCase("", String.valueOf(c));
        if (!isSpecialKey) {
            String keyText = String.valueOf(c);
            if (keyText.length() != 1 || !AsciiChars.isAlphaNumeric(keyText) || AsciiChars.equalsIgnoreCase("", keyText)) {
                throw new LocaleSyntaxException("Ill-formed extension key: " + c);
            }
        }
        boolean remove = str == null || str.length() == 0;
        CharKey key = new CharKey(c);
        if (remove) {
            TreeSet emptyAttributes = UnicodeExtension.EMPTY_ATTRIBUTES;
            if ('u' == AsciiChars.toLowerChar(c)) {
                HashSet hashSet = (HashSet) this.priorityReportsDir;
                if (hashSet != null) {
                    hashSet.clear();
                }
                HashMap keywordMap = (HashMap) this.nativeReportsDir;
                if (keywordMap != null) {
                    keywordMap.clear();
                    return;
                }
            } else {
                HashMap hashMap = (HashMap) this.reportsDir;
                if (hashMap != null && hashMap.containsKey(key)) {
                    ((HashMap) this.reportsDir).remove(key);
                }
            }
            return;
        }
        // For example, "ab_cde" becomes "ab-cde" and both subtags pass the length rule; a
        // one-character subtag or a nine-character one throws.
        String value = str.replace("_", "-");
        TokenIterator tokens = new TokenIterator(value, "-");
        while (!tokens.done) {
            String token = (String) tokens.current;
            if (isSpecialKey ? !LanguageTagSyntax.isSpecialSubtag(token) : token.length() < 2 || token.length() > 8 || !AsciiChars.isAlphaNumeric(token)) {
                throw new LocaleSyntaxException(StringHelper.concat("Ill-formed extension value: ", token));
            }
            tokens.next();
        }
        TreeSet emptyAttributes = UnicodeExtension.EMPTY_ATTRIBUTES;
        if ('u' == AsciiChars.toLowerChar(key.value)) {
            setUnicodeExtension(value);
            return;
        }
        HashMap hashMap = (HashMap) this.reportsDir;
        if (hashMap == null) {
            hashMap = new HashMap(4);
            this.reportsDir = hashMap;
        }
        hashMap.put(key, value);
    }

    /**
     * Checks every part before writing any field, so an ill-formed part throws and leaves the
     * builder unchanged; an empty part skips its check. On success it stores the four parts,
     * clears all extension state and copies extensionSet in. A UnicodeExtension is split into the
     * attribute set and keyword map, and any other extension goes into the extension map under its
     * key. A null extensionSet leaves no extensions.
     */
    public final void setLocale(LocaleBase base, ExtensionSet extensionSet) throws LocaleSyntaxException {
        String language = base.language;
        String script = base.script;
        String region = base.region;
        String variant = base.variant;
        if (language.length() > 0 && !LanguageTagSyntax.isLanguage(language)) {
            throw new LocaleSyntaxException("Ill-formed language: ".concat(language));
        }
        if (script.length() > 0) {
            HashMap tags = LanguageTagSyntax.REGISTRY;
            // A script must be exactly four characters that pass AsciiChars.isAlpha; a
            // three-character script throws.
            if (script.length() != 4 || !AsciiChars.isAlpha(script)) {
                throw new LocaleSyntaxException("Ill-formed script: ".concat(script));
            }
        }
        if (region.length() > 0 && !LanguageTagSyntax.isRegion(region)) {
            throw new LocaleSyntaxException("Ill-formed region: ".concat(region));
        }
        if (variant.length() > 0) {
            // Variant subtags are split on underscores, and the error message quotes the whole
            // variant rather than the failing subtag.
            TokenIterator tokens = new TokenIterator(variant, "_");
            while (true) {
                if (!tokens.done) {
                    String token = (String) tokens.current;
                    if (!LanguageTagSyntax.isVariant(token)) {
                        throw new LocaleSyntaxException("Ill-formed variant: ".concat(variant));
                    }
                    tokens.next();
                } else {
                    break;
                }
            }
        }
        this.languageTag = language;
        this.baseDir = script;
        this.sessionsDir = region;
        this.openSessionsDir = variant;
        clearExtensions();
        Set set = extensionSet == null ? null : Collections.unmodifiableSet(extensionSet.extensions.keySet());
        if (set != null) {
            for (Character character : (Set<Character>) set) {
                LocaleExtension extension = extensionSet.getExtension(character);
                if (extension instanceof UnicodeExtension) {
                    UnicodeExtension unicodeExtension = (UnicodeExtension) extension;
                    Iterator attributeIterator = Collections.unmodifiableSet(unicodeExtension.attributes).iterator();
                    while (attributeIterator.hasNext()) {
                        String attribute = (String) attributeIterator.next();
                        HashSet hashSet = (HashSet) this.priorityReportsDir;
                        if (hashSet == null) {
                            hashSet = new HashSet(4);
                            this.priorityReportsDir = hashSet;
                        }
                        hashSet.add(new StringKey(attribute));
                    }
                    Iterator keywordIterator = Collections.unmodifiableSet(unicodeExtension.keywords.keySet()).iterator();
                    while (keywordIterator.hasNext()) {
                        String keyword = (String) keywordIterator.next();
                        HashMap keywordMap = (HashMap) this.nativeReportsDir;
                        if (keywordMap == null) {
                            keywordMap = new HashMap(4);
                            this.nativeReportsDir = keywordMap;
                        }
                        keywordMap.put(new StringKey(keyword), (String) unicodeExtension.keywords.get(keyword));
                    }
                    continue;
                }
                HashMap hashMap = (HashMap) this.reportsDir;
                if (hashMap == null) {
                    hashMap = new HashMap(4);
                    this.reportsDir = hashMap;
                }
                // Other extensions keep only their value text, which buildExtensions lowercases
                // again when it builds the set.
                hashMap.put(new CharKey(character), extension.value);
            }
        }
    }

    /**
     * Replaces the Unicode state with what the hyphen-separated text holds. Leading tokens of 3 to
     * 8 isAlphaNumeric characters become attributes. After that, each key token starts a keyword
     * whose type is the original text spanning the non-key tokens after it, hyphens included. If
     * only ca and nu pass isKey, "abcd-ca-islamic-civil-nu-arab" gives attribute abcd,
     * ca=islamic-civil and nu=arab.
     */
    public final void setUnicodeExtension(String str) {
        HashSet attributes = (HashSet) this.priorityReportsDir;
        if (attributes != null) {
            attributes.clear();
        }
        HashMap keywords = (HashMap) this.nativeReportsDir;
        if (keywords != null) {
            keywords.clear();
        }
        TokenIterator tokens = new TokenIterator(str, "-");
        // leading attributes come before the first keyword
        while (!tokens.done) {
            String token = (String) tokens.current;
            TreeSet emptyAttributes = UnicodeExtension.EMPTY_ATTRIBUTES;
            if (token.length() < 3 || token.length() > 8 || !AsciiChars.isAlphaNumeric(token)) {
                break;
            }
            HashSet attributeSet = (HashSet) this.priorityReportsDir;
            if (attributeSet == null) {
                attributeSet = new HashSet(4);
                this.priorityReportsDir = attributeSet;
            }
            attributeSet.add(new StringKey((String) tokens.current));
            tokens.next();
        }
        // The token that ended the attribute loop has not been consumed, so this loop sees it
        // first. Non-key tokens that come before the first key are skipped.
        StringKey key = null;
        int start = -1;
        int end = -1;
        while (!tokens.done) {
            String token = (String) tokens.current;
            String type = "";
            if (key != null) {
                if (UnicodeExtension.isKey(token)) {
                    String value = start == -1 ? "" : str.substring(start, end);
                    HashMap keywordMap = (HashMap) this.nativeReportsDir;
                    if (keywordMap == null) {
                        keywordMap = new HashMap(4);
                        this.nativeReportsDir = keywordMap;
                    }
                    keywordMap.put(key, value);
                    key = new StringKey((String) tokens.current);
                    // A repeated key is set to null, so its following tokens are skipped and the
                    // first occurrence keeps its type. With ca a key and the other tokens not,
                    // "ca-x1x-ca-y2y" keeps ca=x1x.
                    if (((HashMap) this.nativeReportsDir).containsKey(key)) {
                        key = null;
                    }
                    start = -1;
                    end = -1;
                } else {
                    if (start == -1) {
                        start = tokens.start;
                    }
                    end = tokens.end;
                }
            } else if (UnicodeExtension.isKey(token)) {
                key = new StringKey((String) tokens.current);
                HashMap keywordMap = (HashMap) this.nativeReportsDir;
                if (keywordMap != null && keywordMap.containsKey(key)) {
                    key = null;
                }
            }
            // The last token is found by its end reaching the text length, so the pending keyword
            // is stored before the loop ends. A key with no type tokens after it gets an empty
            // type.
            if (tokens.end < ((String) tokens.text).length()) {
                tokens.next();
                continue;
            }
            if (key != null) {
                if (start != -1) {
                    type = str.substring(start, end);
                }
                HashMap keywordMap = (HashMap) this.nativeReportsDir;
                if (keywordMap == null) {
                    keywordMap = new HashMap(4);
                    this.nativeReportsDir = keywordMap;
                }
                keywordMap.put(key, type);
            }
            break;
        }
    }

    /**
     * Adds or replaces one keyword. The key is checked with UnicodeExtension.isKey. For a
     * non-empty type, each hyphen- or underscore-separated subtag must be 3 to 8 isAlphaNumeric
     * characters; an empty type is accepted. The keyword map is created with capacity 4 on first
     * use.
     */
    public final void setUnicodeKeyword(String key, String type) throws LocaleSyntaxException {
        if (!UnicodeExtension.isKey(key)) {
            throw new LocaleSyntaxException("Ill-formed Unicode locale keyword key: ".concat(key));
        }
        StringKey keywordKey = new StringKey(key);
        if (type.length() != 0) {
            String normalized = type.replace("_", "-");
            TokenIterator tokens = new TokenIterator(normalized, "-");
            while (!tokens.done) {
                String token = (String) tokens.current;
                if (token.length() < 3 || token.length() > 8 || !AsciiChars.isAlphaNumeric(token)) {
                    throw new LocaleSyntaxException("Ill-formed Unicode locale keyword type: ".concat(type));
                }
                tokens.next();
            }
        }
        HashMap keywordMap = (HashMap) this.nativeReportsDir;
        if (keywordMap == null) {
            keywordMap = new HashMap(4);
            this.nativeReportsDir = keywordMap;
        }
        keywordMap.put(keywordKey, type);
    }

    /**
     * All seven parts must be set. languageTag holds the public key, sessionsDir and
     * openSessionsDir the primes p and q, and baseDir the private exponent d. reportsDir and
     * priorityReportsDir hold dP and dQ, and nativeReportsDir holds qInv. Each missing part or
     * failed check goes to SecurityChecks.fail, after which null is returned.
     */
    public final RsaSsaPkcs1PrivateKey buildRsaPrivateKey() {
        RsaSsaPkcs1PublicKey publicKey = (RsaSsaPkcs1PublicKey) this.languageTag;
        if (publicKey != null) {
            SecretBigInteger primeP = (SecretBigInteger) this.sessionsDir;
            if (primeP != null) {
                SecretBigInteger primeQ = (SecretBigInteger) this.openSessionsDir;
                if (primeQ != null) {
                    SecretBigInteger privateExponent = (SecretBigInteger) this.baseDir;
                    if (privateExponent != null) {
                        SecretBigInteger primeExponentP = (SecretBigInteger) this.reportsDir;
                        if (primeExponentP != null) {
                            SecretBigInteger primeExponentQ = (SecretBigInteger) this.priorityReportsDir;
                            if (primeExponentQ != null) {
                                SecretBigInteger crtCoefficient = (SecretBigInteger) this.nativeReportsDir;
                                if (crtCoefficient != null) {
                                    BigInteger e = publicKey.parameters.publicExponent;
                                    BigInteger n = publicKey.modulus;
                                    BigInteger p = (BigInteger) primeP.value;
                                    BigInteger q = (BigInteger) primeQ.value;
                                    BigInteger d = (BigInteger) privateExponent.value;
                                    BigInteger dP = (BigInteger) primeExponentP.value;
                                    BigInteger dQ = (BigInteger) primeExponentQ.value;
                                    BigInteger qInv = (BigInteger) crtCoefficient.value;
                                    // The primality test is probabilistic with certainty 10, so a
                                    // composite number passes each test with probability at most
                                    // 2^-10.
                                    if (!p.isProbablePrime(10)) {
                                        SecurityChecks.fail("p is not a prime");
                                        return null;
                                    } else if (!q.isProbablePrime(10)) {
                                        SecurityChecks.fail("q is not a prime");
                                        return null;
                                    } else if (!p.multiply(q).equals(n)) {
                                        SecurityChecks.fail("Prime p times prime q is not equal to the public key's modulus");
                                        return null;
                                    } else {
                                        BigInteger one = BigInteger.ONE;
                                        BigInteger pMinusOne = p.subtract(one);
                                        BigInteger qMinusOne = q.subtract(one);
                                        // lambda is lcm(p-1, q-1), computed as (q-1) times
                                        // (p-1)/gcd. For p=5 and q=11: 4 and 10 have gcd 2, so
                                        // lambda is 10 times 2, which is 20. Then e=3 with d=7
                                        // passes, since 21 mod 20 is 1.
                                        BigInteger lambda = qMinusOne.multiply(pMinusOne.divide(pMinusOne.gcd(qMinusOne)));
                                        if (!e.multiply(d).mod(lambda).equals(one)) {
                                            SecurityChecks.fail("D is invalid.");
                                            return null;
                                        } else if (!e.multiply(dP).mod(pMinusOne).equals(one)) {
                                            SecurityChecks.fail("dP is invalid.");
                                            return null;
                                        } else if (!e.multiply(dQ).mod(qMinusOne).equals(one)) {
                                            SecurityChecks.fail("dQ is invalid.");
                                            return null;
                                        } else if (!q.multiply(qInv).mod(p).equals(one)) {
                                            SecurityChecks.fail("qInv is invalid.");
                                            return null;
                                        } else {
                                            // The key takes the fields in the constructor's order:
                                            // public key, p, q, d, dP, dQ, qInv.
                                            return new RsaSsaPkcs1PrivateKey((RsaSsaPkcs1PublicKey) this.languageTag, (SecretBigInteger) this.sessionsDir, (SecretBigInteger) this.openSessionsDir, (SecretBigInteger) this.baseDir, (SecretBigInteger) this.reportsDir, (SecretBigInteger) this.priorityReportsDir, (SecretBigInteger) this.nativeReportsDir);
                                        }
                                    }
                                }
                                SecurityChecks.fail("Cannot build without CRT coefficient");
                                return null;
                            }
                        }
                        // A null dP or a null dQ both end here because the dQ check is nested
                        // inside the dP one. In the same way, a null p or q reaches the
                        // prime-factors message below.
                        SecurityChecks.fail("Cannot build without prime exponents");
                        return null;
                    }
                    SecurityChecks.fail("Cannot build without private exponent");
                    return null;
                }
            }
            SecurityChecks.fail("Cannot build without prime factors");
            return null;
        }
        SecurityChecks.fail("Cannot build without a RSA SSA PKCS1 public key");
        return null;
    }

    /**
     * Calls get on the six Supplier fields in field order and reads the instance held in
     * nativeReportsDir, building a new AssembledService on each call.
     */
    @Override
    public final Object get() {
        return new AssembledService((ServiceConfig) ((Supplier) this.languageTag).get(), (ServiceStore) ((Supplier) this.baseDir).get(), (ServiceScheduler) ((Supplier) this.sessionsDir).get(), (Clock2) ((Supplier) this.openSessionsDir).get(), (ServiceExecutor) ((Supplier) this.reportsDir).get(), (ServiceGuard) ((Supplier) this.priorityReportsDir).get(), (ServiceContext) ((InstanceHolder) this.nativeReportsDir).instance);
    }

    /**
     * Reads the Application from languageTag and the settings from reportsDir, and passes
     * priorityReportsDir itself as the EventBundle. The other fields are asked for their parts,
     * and each call returns a new AppServiceBundle.
     */
    @Override
    public final Object provide() {
        Application application = (Application) ((ContextHolder) this.languageTag).value;
        EagerService eagerService = (EagerService) ((Provider) this.baseDir).provide();
        return new AppServiceBundle(application, (ServiceRegistry) ((Provider) this.sessionsDir).provide(), (ServiceMonitor) ((Provider) this.openSessionsDir).provide(), (ServiceSettings) ((ContextHolder) this.reportsDir).value, (EventBundle) this.priorityReportsDir, (ServiceTracker) ((Provider) this.nativeReportsDir).provide());
    }
}
