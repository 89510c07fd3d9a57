package jp.obnotia.sscore.cache;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import jp.obnotia.sscore.logger.SSCoreLogger;

/**
 * {@link SSCoreFileCache} provides functionality
 * for efficiently storing and managing data in files within a specified directory.
 * Each file is named using the SHA-1 hash of a key,
 * allowing for unique and collision-free file storage based on the key.
 * The class ensures that only the specified maximum number of files can be stored at the location.
 */
public final class SSCoreFileCache {

    /**
     * Null-checked before every use below, so a null logger only silences error reports.
     */
    public final SSCoreLogger logger;
    public final File directory;
    public final int maxFiles;
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * Lowercase hex alphabet used to build cache file names from digest bytes.
     */
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();
    public static volatile SSCoreFileCache instance = null;

    public SSCoreFileCache(
            @NonNull Context context,
            @NonNull SSCoreLogger logger,
            @Nullable String directoryPath
    ) {
        // The deprecated static fileCacheMaxNumber supplies the limit here; any value of 0 or less
        // falls back to 50.
        this(
                context,
                logger,
                directoryPath == null ? null : new File(directoryPath),
                fileCacheMaxNumber <= 0 ? 50 : fileCacheMaxNumber
        );
    }

    public SSCoreFileCache(
            @NonNull Context context,
            @Nullable File directory,
            int maxFiles
    ) {
        this(
                context,
                SSCoreLogger.DEFAULT,
                directory,
                maxFiles
        );
    }

    public SSCoreFileCache(
            @NonNull Context context,
            @NonNull SSCoreLogger logger,
            @Nullable File directory,
            int maxFiles
    ) {
        // SSCoreFileCacheException is checked, so it is rethrown unchecked via sneakyThrow and the
        // constructors need not declare it.
        try {
            // At least one file must be allowed, otherwise eviction could never keep the newest
            // file.
            if (maxFiles <= 0) {
                throw new IllegalArgumentException("maxFiles must be greater than 0, but was " + maxFiles);
            }

            this.logger = logger;
            this.maxFiles = maxFiles;

            if (directory != null) {
                this.directory = directory;
            } else {
                // External cache storage is preferred, with internal cache as the fallback when it
                // is unavailable.
                File cachesDir = context.getExternalCacheDir();
                if (cachesDir == null) {
                    cachesDir = context.getCacheDir();
                }
                if (cachesDir == null) {
                    throw new SSCoreFileCacheException(SSCoreFileCacheException.ErrorCode.CACHES_DIRECTORY_NOT_FOUND);
                }
                directory = new File(cachesDir, "jp.obnotia.sscore.FileCache");
                this.directory = directory;
            }

            // An existing path that is a plain file is rejected, not replaced.
            if (!directory.exists()) {
                if (!directory.mkdirs()) {
                    throw new SSCoreFileCacheException(SSCoreFileCacheException.ErrorCode.FAILED_TO_CREATE_CACHE_DIRECTORY,
                            new IOException("Failed to create directory: " + directory));
                }
            } else if (!directory.isDirectory()) {
                throw new SSCoreFileCacheException(SSCoreFileCacheException.ErrorCode.FAILED_TO_CREATE_CACHE_DIRECTORY,
                        new IOException("Path exists but is not a directory: " + directory));
            }

            // Leftover temp files from interrupted stores are removed at startup so they never
            // accumulate.
            lock.lock();
            try {
                deleteTempFiles();
            } finally {
                lock.unlock();
            }
        } catch (SSCoreFileCacheException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Lazily creates one shared cache in the default directory; the application context is used so
     * no Activity is retained.
     */
    public synchronized static SSCoreFileCache getInstance(@NonNull Context context) {
        if (instance == null)
            instance = new SSCoreFileCache(context.getApplicationContext(), SSCoreLogger.DEFAULT, null);

        return instance;
    }

    /**
     * Example: any key maps to 40 lowercase hex characters, since SHA-1 yields 20 bytes and each
     * byte becomes two characters.
     */
    public static String toHashedKey(@NonNull String key) throws NoSuchAlgorithmException {
        MessageDigest throwableMessageDigest = MessageDigest.getInstance("SHA-1");
        byte[] digest = throwableMessageDigest.digest(key.getBytes(StandardCharsets.UTF_8));

        char[] hexChars = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            // Masking with 0xFF turns the signed byte into 0-255 before it is split into two
            // nibbles.
            int v = digest[i] & 0xFF;
            hexChars[i * 2] = hexDigits[v >>> 4];
            hexChars[i * 2 + 1] = hexDigits[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Evicts the oldest files in the cache to ensure that the file count does not exceed the specified limit.
     * The file specified by the path is excluded from this eviction process.
     * <p>
     * This method lists all non-temporary files in the cache directory,
     * checking if the total number of files exceeds the {@code maxFiles} threshold.
     * If the file count exceeds this limit, it sorts the files by their last modified date
     * and deletes the oldest files to maintain the cache size.
     * <p>
     * If a {@code logger} is provided, any errors during file deletion are logged for monitoring and debugging.
     *
     * @param path The absolute path of the file that should be excluded from eviction,
     *             ensuring that the most recently added file is not removed.
     */
    public final void evictExcessFiles(@NonNull String path) {
        // Expected to run while lock is held; store calls it from inside the locked section.
        File[] contents = directory.listFiles();
        if (contents == null) {
            if (logger != null) {
                logger.error("Failed to list cache directory for eviction");
            }
            return;
        }

        // Counts the total number of valid files (excluding temp files)
        int fileCount = 0;
        List<File> filesToEvict = new ArrayList<>();

        for (File file : contents) {
            // Temp files are neither counted nor evicted, so an in-progress store does not push
            // out cached entries.
            if (file.isFile() && !file.getName().startsWith("sscore_tmp_")) {
                fileCount++;
                // Exclude the specified file from eviction candidates
                if (!file.getAbsolutePath().equals(path)) {
                    filesToEvict.add(file);
                }
            }
        }

        // Checks if eviction is necessary (fileCount includes the new file, so check if it exceeds maxFiles)
        if (fileCount <= maxFiles || filesToEvict.isEmpty()) {
            return; // No eviction needed if within the limit or if no files to evict
        }

        // Sorts by modification time (oldest first) and selects files to remove
        filesToEvict.sort(Comparator.comparingLong(File::lastModified));
        // Evicts enough files to bring the total under maxFiles
        int filesToRemove = fileCount - maxFiles;
        for (int i = 0; i < filesToRemove && i < filesToEvict.size(); i++) {
            File oldestFile = filesToEvict.get(i);
            // A failed delete is only logged, so the directory can stay above maxFiles.
            if (!oldestFile.delete()) {
                if (logger != null) {
                    logger.error("Failed to remove file: " + oldestFile.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Checks whether data exists in the cache for the specified key.
     * <p>
     * This method generates a hashed key based on the provided key, and then checks if
     * a file with this hashed key exists in the cache directory. If the file exists,
     * it indicates that cached data is present for the given key.
     * <p>
     * The method ensures thread-safe access by using a lock to manage concurrent reads
     * of the cache directory. If the hashed key cannot be generated,
     * the method logs an error (if a {@code logger} is provided) and returns {@code false}.
     *
     * @param key The key associated with the cached data.
     * @return {@code true} if the cache contains data for the specified key; {@code false} otherwise.
     */
    public boolean cachedDataExists(@NonNull String key) {
        try {
            File file;
            try {
                file = new File(directory, toHashedKey(key));
            } catch (NoSuchAlgorithmException e) {
                throw new SSCoreFileCacheException(SSCoreFileCacheException.ErrorCode.FAILED_TO_GENERATE_HASHED_KEY, e);
            }

            lock.lock();
            try {
                // The lock only orders this check against stores and removals; the file may still
                // vanish right after it returns.
                return file.exists();
            } finally {
                lock.unlock();
            }

        } catch (SSCoreFileCacheException e) {
            if (logger != null) {
                logger.error("Failed to check cached data existence: " + e.getMessage());
            }
        }

        return false;
    }


    public int getMaxFiles() {
        return maxFiles;
    }

    /**
     * Removes all cached files.
     * <p>
     * This method attempts to delete all files in the cache directory except temporary files.
     * If an error occurs during the file deletion process, it logs the error (if a {@code logger} is provided)
     * but does not throw an exception.
     */
    public void removeAllCachedFiles() {
        lock.lock();

        try {
            File[] contents = directory.listFiles();
            if (contents == null) {
                if (logger != null) {
                    logger.error("Failed to read directory contents");
                }
                return;
            }

            for (File file : contents) {
                // Temp files are kept so a concurrent store using them is not broken.
                if (file.exists()
                        && file.isFile()
                        && !file.getName().startsWith("sscore_tmp_")) {
                    if (!file.delete()) {
                        if (logger != null) {
                            logger.error("Failed to remove file: " + file.getAbsolutePath());
                        }
                    }
                }
            }

        } finally {
            lock.unlock();
        }
    }

    /**
     * Retrieves the absolute file path associated with a given cache key.
     * This method generates a hashed key to locate the file within the cache directory
     * and returns the absolute path of that file, whether or not it exists.
     *
     * @param key The cache key for which the file path is requested.
     *            Must not be {@code null}.
     * @return A {@link String} representing the absolute file path for the key.
     * @throws SSCoreFileCacheException if the hashed key cannot be generated.
     */
    public String retrieveFilePath(@NonNull String key) throws SSCoreFileCacheException {
        // Only computes the path; it does not lock, check, or create the file.
        File file;
        try {
            file = new File(directory, toHashedKey(key));
        } catch (NoSuchAlgorithmException e) {
            throw new SSCoreFileCacheException(SSCoreFileCacheException.ErrorCode.FAILED_TO_GENERATE_HASHED_KEY, e);
        }
        return file.getAbsolutePath();
    }


    /**
     * Stores a temporary file in the cache with the specified key.
     * <p>
     * This method moves the provided temporary file to a target location within
     * the cache directory, identified by a hashed key. The file is either renamed
     * or copied and then deleted if renaming is not possible.
     * <p>
     * The method also manages the cache by evicting excess files if
     * the set maxFiles condition is exceeded.
     * If an error occurs during file storage, it throws an {@link SSCoreFileCacheException}.
     *
     * @param tmpFile The temporary file to be stored in the cache.
     * @param key     The unique key identifying the file in the cache.
     * @throws SSCoreFileCacheException If an error occurs while storing the file.
     */
    public void store(@NonNull File tmpFile, @NonNull String key) throws SSCoreFileCacheException {
        // Tracks whether tmpFile was consumed; on any failure the finally block deletes it, so the
        // caller never has to clean it up.
        boolean success = false;
        try {
            File target;
            try {
                target = new File(directory, toHashedKey(key));
            } catch (NoSuchAlgorithmException e) {
                throw new SSCoreFileCacheException(SSCoreFileCacheException.ErrorCode.FAILED_TO_GENERATE_HASHED_KEY, e);
            }

            lock.lock();
            try {
                // First try to rename (fastest)
                if (!tmpFile.renameTo(target)) {
                    // If rename fails, try atomic copy approach:
                    // 1. Create a temp file in the same directory
                    // 2. Copy to that temp file
                    // 3. Rename temp file to target (atomic operation)

                    File tempDest;
                    try {
                        // The copy goes to a temp file in the cache directory so readers never see
                        // a half-written target; the name prefix keeps it out of counting and
                        // eviction.
                        tempDest = File.createTempFile("sscore_tmp_", null, directory);
                    } catch (IOException e) {
                        throw new SSCoreFileCacheException(SSCoreFileCacheException.ErrorCode.FAILED_TO_WRITE_DATA, e);
                    }

                    try {
                        copyFile(tmpFile, tempDest);

                        // Try the final rename operation again, which should be atomic
                        if (!tempDest.renameTo(target)) {
                            throw new IOException("Failed to rename temp2 to target: " + target);
                        }
                    } catch (IOException e) {
                        // If anything fails, clean up temp dest file
                        tempDest.delete();
                        throw new SSCoreFileCacheException(SSCoreFileCacheException.ErrorCode.FAILED_TO_WRITE_DATA, e);
                    } finally {
                        // Delete the temp tmpFile
                        tmpFile.delete();
                    }
                }
                // Set before eviction so an eviction problem does not delete data that is already
                // stored.
                success = true;

                // Eviction runs under the same lock, and excludes the file just written.
                evictExcessFiles(target.getAbsolutePath());
            } finally {
                lock.unlock();
            }

            return;
        } finally {
            if (!success) {
                tmpFile.delete();
            }
        }
    }

    /**
     * Streams into a temp file and stops once more than maxBytes have been read; maxBytes 0
     * accepts only an empty stream.
     */
    public void store(@NonNull InputStream inputStream,
                      @NonNull String key,
                      @IntRange(from = 0L, to = Long.MAX_VALUE) long maxBytes) throws SSCoreFileCacheException {
        // Creates a temporary file for writing
        File tempFile;
        try {
            tempFile = File.createTempFile("sscore_tmp_", null, directory);
        } catch (IOException e) {
            throw new SSCoreFileCacheException(SSCoreFileCacheException.ErrorCode.FAILED_TO_WRITE_DATA, e);
        }

        // Writes the data to the temporary file
        boolean success = true;
        try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            long totalBytesRead = 0;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                totalBytesRead += bytesRead;
                // Failure when the maximum byte limit is reached
                if (totalBytesRead > maxBytes) {
                    success = false;
                    break;
                }
                outputStream.write(buffer, 0, bytesRead);
                success = true;
            }
        } catch (IOException e) {
            tempFile.delete();
            throw new SSCoreFileCacheException(SSCoreFileCacheException.ErrorCode.FAILED_TO_WRITE_DATA, e);
        }

        // Failure when the maximum byte limit is reached
        if (!success) {
            // If writing failed, clean up and throw
            tempFile.delete();
            throw new SSCoreFileCacheException(SSCoreFileCacheException.ErrorCode.EXCEEDED_MAX_BYTES);
        }

        // Calls the File-based store method
        store(tempFile, key);
    }

    /**
     * Stores a byte array in the cache with the specified key.
     * <p>
     * This method writes the provided byte array to a temporary file, then
     * stores it in the cache by delegating to the file-based {@code store(File, String)} method.
     * <p>
     * If an error occurs during file creation or writing,
     * an {@link SSCoreFileCacheException} is thrown to indicate the failure.
     *
     * @param byteArray The byte array to be stored in the cache.
     * @param key       The unique key identifying the data in the cache.
     * @throws SSCoreFileCacheException If an error occurs while saving the data.
     */
    public void store(@NonNull byte[] byteArray, @NonNull String key) throws SSCoreFileCacheException {
        // Creates a temporary file for writing
        File tempFile;
        // Writing through a temp file keeps the final rename step shared with the other store
        // methods.
        try {
            tempFile = File.createTempFile("sscore_tmp_", null, directory);
        } catch (IOException e) {
            throw new SSCoreFileCacheException(SSCoreFileCacheException.ErrorCode.FAILED_TO_WRITE_DATA, e);
        }

        // Writes the data to the temporary file
        try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
            outputStream.write(byteArray);
        } catch (IOException e) {
            // If writing failed, clean up and throw
            tempFile.delete();
            throw new SSCoreFileCacheException(SSCoreFileCacheException.ErrorCode.FAILED_TO_WRITE_DATA, e);
        }

        // Calls the File-based store method
        store(tempFile, key);
    }

    /**
     * Copies the contents of a source file to a destination file.
     *
     * <p>This method reads from the {@code src} file and writes to the {@code dest} file
     * using a buffer of 8192 bytes. The contents are streamed from one file to the other,
     * ensuring proper handling of the input and output streams, which will be automatically closed
     * upon completion.</p>
     *
     * @param src  The source file to copy from; must exist and be readable.
     * @param dest The destination file to copy to; will be created or overwritten.
     * @throws IOException If an I/O error occurs during reading from the source file
     *                     or writing to the destination file.
     */
    public static void copyFile(File src, File dest) throws IOException {
        // Overwrites dest; both streams close even when the copy fails.
        try (FileInputStream inputStream = new FileInputStream(src);
             FileOutputStream outputStream = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        }
    }

    /**
     * Deletion results are ignored here; a temp file that cannot be deleted simply remains.
     */
    public final void deleteTempFiles() {
        File[] contents = directory.listFiles();
        if (contents == null) {
            return;
        }

        for (File file : contents) {
            if (file.isFile() && file.getName().startsWith("sscore_tmp_")) {
                file.delete();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Generic cast erasure lets a checked exception leave without a throws clause; this never
        // actually returns.
        throw (T) throwable;
    }

    /**
     * Still read by the String-path constructor, so changing it affects caches created later that
     * way.
     */
    @Deprecated
    public static int fileCacheMaxNumber = 50;
}
