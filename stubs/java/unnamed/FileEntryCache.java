// Stand-in for the disk cache that the merged class unnamed/DiskCacheEntry reads (not in the first commit):
// its directory, how many values an entry holds, and whether the entries' file names are made up
// front.
package unnamed;

import java.io.File;

public class FileEntryCache {
    public File directory;
    public int valueCount;
    public boolean precomputeFileNames;
}
