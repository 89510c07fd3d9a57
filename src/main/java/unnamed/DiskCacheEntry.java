/*
 * Holds one cache key's per-value sizes and the names of the data and temporary files for each
 * value in the cache directory. When the cache asks for precomputed names, the constructor builds
 * them all once. Otherwise file and tempFile build a name on each call, and a null check on the
 * arrays decides which path runs.
 */
package unnamed;

import java.io.File;

public final class DiskCacheEntry {
    public boolean readable;
    public EntryEditor currentEditor;
    public final FileEntryCache cache;
    public final String key;
    /**
     * One slot per cache value, all zero until something sets them.
     */
    public final long[] sizes;
    public File[] files;
    public File[] tempFiles;

    public DiskCacheEntry(FileEntryCache cache, String key) {
        this.cache = cache;
        this.key = key;
        int count = cache.valueCount;
        File directory = cache.directory;
        this.sizes = new long[count];
        if (cache.precomputeFileNames) {
            this.files = new File[count];
            this.tempFiles = new File[count];
            StringBuilder sb = new StringBuilder(key);
            sb.append('.');
            int length = sb.length();
            // For key "abc" and index 2 this gives abc.2 and abc.2.tmp; setLength trims back to
            // "abc." so each index starts from the same prefix.
            for (int index = 0; index < count; index++) {
                sb.append(index);
                this.files[index] = new File(directory, sb.toString());
                sb.append(".tmp");
                this.tempFiles[index] = new File(directory, sb.toString());
                sb.setLength(length);
            }
        }
    }

    public final File file(int i) {
        File[] fileArr = this.files;
        if (fileArr != null) {
            return fileArr[i];
        }
        // Without precomputed names, a new File is made from the key, "." and i on every call.
        return new File(this.cache.directory, CodeHelpers.appendToString(i, ".", new StringBuilder(this.key)));
    }

    public final File tempFile(int i) {
        File[] fileArr = this.tempFiles;
        if (fileArr != null) {
            return fileArr[i];
        }
        return new File(this.cache.directory, BuilderHelpers.joinWithInt(new StringBuilder(this.key), ".", i, ".tmp"));
    }

    // Space-separated list of the entry sizes, each preceded by a space.
    public final String sizesLine() {
        StringBuilder sb = new StringBuilder();
        // Sizes {10, 0} give " 10 0".
        for (long j : this.sizes) {
            sb.append(' ');
            sb.append(j);
        }
        return sb.toString();
    }
}
