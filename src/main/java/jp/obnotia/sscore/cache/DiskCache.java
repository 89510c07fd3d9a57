/*
 * Stores cache items as Java-serialized files, one file per key. The files go in a directory under
 * the app's external cache when storage is mounted, and under its internal cache otherwise. Both
 * the keys and the directory name are turned into SHA-1 hex, so any string maps to a fixed
 * 40-character name. Every read, write and delete runs under one ReentrantLock per instance, so
 * calls on the same DiskCache are serialized. A failed read comes back as an empty Optional, while
 * a failed write, hash or whole-directory removal throws SSCoreCacheWritingException.
 */
package jp.obnotia.sscore.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import jp.obnotia.sscore.logger.SSCoreLogger;
import jp.obnotia.sscore.type.Optional;

final class DiskCache extends SSCoreCacheIO {
    /**
     * Directory for this instance, named from the constructor's string and fixed at construction;
     * every key file sits directly inside it.
     */
    public final File cacheDir;
    public final ReentrantLock lock;

    /**
     * Hex-encodes the SHA-1 digest of the string's UTF-8 bytes. %02X on a Byte treats negative
     * values as unsigned, so byte -1 becomes "FF", and each of the 20 digest bytes gives exactly
     * two digits. The 40-character result is lowercased with Locale.US.
     */
    public static String sha1Hex(String str) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        MessageDigest instance = MessageDigest.getInstance("SHA-1");
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        instance.update(bytes, 0, length);
        byte[] digest = instance.digest();
        int length2 = digest.length;
        for (int i = 0; i < length2; i++) {
            String format = String.format("%02X", Byte.valueOf(digest[i]));
            sb.append(format);
        }
        String sb2 = sb.toString();
        String lowerCase = sb2.toLowerCase(Locale.US);
        return lowerCase;
    }

    /**
     * Finds the file by the hashed key and deserializes the stored item. A missing file raises
     * FileNotFoundException, an IOException, so it gives an empty Optional, and an unreadable
     * stream or unknown class does the same.
     */
    @Override
    public Optional<SSCoreCacheItem> cache(String str) {
        ObjectInputStream inputStream = null;
        FileInputStream fileStream = null;
        Optional<SSCoreCacheItem> optional;
        this.lock.lock();
        try {
            String sha1Hex = sha1Hex(str);
            File file = new File(this.cacheDir, sha1Hex);
            fileStream = new FileInputStream(file);
            inputStream = new ObjectInputStream(fileStream);
            SSCoreCacheItem item = (SSCoreCacheItem) inputStream.readObject();
            SSCoreLogger.DEFAULT.debug("Read the cache.");
            SSCoreLogger.DEVELOPMENT.debug("Read the cache: " + file);
            // An expired item is deleted from disk but still returned
            if (item.isExpired() && file.exists()) {
                try {
                    file.delete();
                } catch (Exception e) {
                    SSCoreLogger.DEFAULT.error("Failed to remove expired cache: " + e);
                    SSCoreLogger.DEVELOPMENT.error("Failed to remove expired cache with " + str + " key: " + e);
                }
            }
            optional = Optional.of(item);
        } catch (NoSuchAlgorithmException | IOException | ClassNotFoundException e) {
            SSCoreLogger.DEFAULT.error("Failed to read the cache: " + e);
            SSCoreLogger.DEVELOPMENT.error("Failed to read the cache with " + str + " key: " + e);
            optional = Optional.empty();
        } finally {
            // Closing the ObjectInputStream also closes the file stream beneath it, so the file
            // stream is closed directly only when the object stream was never created.
            if (inputStream != null || fileStream != null) {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    } else {
                        fileStream.close();
                    }
                } catch (IOException e) {
                    SSCoreLogger.DEFAULT.error("Failed to close the cache file: " + e);
                }
            }
            // The unlock sits in finally so that a failed read never leaves the lock held.
            this.lock.unlock();
        }
        return optional;
    }

    /**
     * Deletes the whole cache directory, the directory itself included. A directory that is
     * already missing is only logged. If deletion partly fails, the method throws even though some
     * files may already be gone.
     */
    @Override
    public void removeAllCaches() throws SSCoreCacheWritingException {
        this.lock.lock();
        try {
            if (this.cacheDir.exists()) {
                if (deleteRecursively(this.cacheDir)) {
                    SSCoreLogger.DEFAULT.debug("Removed all caches.");
                    SSCoreLogger.DEVELOPMENT.debug("Removed all caches: " + this.cacheDir);
                }
                else {
                    SSCoreLogger.DEFAULT.error("Failed to remove all caches.");
                    SSCoreLogger.DEVELOPMENT.error("Failed to remove " + this.cacheDir);
                    throw new SSCoreCacheWritingException(new Exception("Failed to remove all caches."));
                }
            }
            else {
                SSCoreLogger.DEFAULT.debug("Cache directory is already removed.");
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Deletes one key's file. A missing file or a failed delete is only logged, so the method
     * throws only when hashing fails.
     */
    @Override
    public void removeCache(String str) throws SSCoreCacheWritingException {
        this.lock.lock();
        try {
            String sha1Hex = sha1Hex(str);
            File file = new File(this.cacheDir, sha1Hex);
            if (file.exists()) {
                if (file.delete()) {
                    SSCoreLogger.DEFAULT.debug("Removed the cache.");
                    SSCoreLogger.DEVELOPMENT.debug("Removed the cache: " + file);
                }
                else {
                    SSCoreLogger.DEFAULT.error("The cache is already removed. Or failed to remove.");
                    SSCoreLogger.DEVELOPMENT.error("The cache is already removed. Or failed to remove: " + file);
                }

            }
            else {
                SSCoreLogger.DEFAULT.error("The cache is already removed. Or failed to remove.");
                SSCoreLogger.DEVELOPMENT.error("The cache is already removed. Or failed to remove: " + file);
            }
        } catch (NoSuchAlgorithmException e) {
            SSCoreLogger.DEFAULT.error("Failed to remove the cache: " + e);
            SSCoreLogger.DEVELOPMENT.error("Failed to remove the cache with " + str + " key: " + e);
            throw new SSCoreCacheWritingException(e);
        } finally {
            this.lock.unlock();
        }

    }

    /**
     * Serializes the item into the key's hashed file and replaces any earlier item stored for that
     * key. An item that is not Serializable fails here with an IOException. Hashing and I/O
     * failures are logged and rethrown as SSCoreCacheWritingException, while a failure to close is
     * only logged.
     */
    @Override
    public void writeCache(SSCoreCacheItem value, String key) throws SSCoreCacheWritingException {
        ObjectOutputStream outputStream = null;
        this.lock.lock();
        try {
            String sha1Hex = sha1Hex(key);
            final File file = new File(this.cacheDir, sha1Hex);
            outputStream = new ObjectOutputStream(new FileOutputStream(file));
            outputStream.writeObject(value);
            SSCoreLogger.DEFAULT.debug("Wrote the cache.");
            SSCoreLogger.DEVELOPMENT.debug("Wrote the cache: " + file);
        } catch (NoSuchAlgorithmException e) {
            SSCoreLogger.DEFAULT.error("Failed to write the cache: " + e);
            SSCoreLogger.DEVELOPMENT.error("Failed to write the cache with " + key + " key: " + e);
            throw new SSCoreCacheWritingException(e);
        } catch (IOException e) {
            SSCoreLogger.DEFAULT.error("Failed to write the cache: " + e);
            SSCoreLogger.DEVELOPMENT.error("Failed to write the cache with " + key + " key: " + e);
            throw new SSCoreCacheWritingException(e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    SSCoreLogger.DEFAULT.error("Failed to close the cache file: " + e);
                }
            }
            lock.unlock();
        }

  }

    /**
     * Uses the external cache directory only when external storage reports mounted, and the
     * internal one otherwise, and fails if the chosen directory is null. The subdirectory name is
     * the fixed prefix plus the SHA-1 of str, so each distinct name gets its own directory and the
     * same name reuses an existing one.
     */
    public DiskCache(Context context, String str) throws SSCoreCacheWritingException {
        lock = new ReentrantLock();
        File externalCacheDir = isExternalStorageMounted() ? context.getExternalCacheDir() : context.getCacheDir();
        if (externalCacheDir == null) {
            throw new SSCoreCacheWritingException(new Exception("Cache directory not found."));
        }
        try {
            this.cacheDir = new File(externalCacheDir, "jp.obnotia.sscore." + sha1Hex(str));
            if (!this.cacheDir.exists() && !this.cacheDir.mkdirs()) {
                throw new SSCoreCacheWritingException(new Exception("Failed to create cache directory."));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new SSCoreCacheWritingException(e);
        }
    }

    /**
     * Deletes the children before the folder, because a directory must be empty before it can be
     * deleted. A failed child does not stop the walk, and the result is true only if every
     * deletion succeeded.
     */
    public static boolean deleteRecursively(File folder) {
        boolean value = true;
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    value &= deleteRecursively(file);
                }
            }
        }
        // The non-short-circuit & still attempts the folder's own delete after an earlier failure.
        return value & folder.delete();
    }

    /**
     * "mounted" is the value of Environment.MEDIA_MOUNTED.
     */
    public static boolean isExternalStorageMounted() {
        return "mounted".equals((Environment.getExternalStorageState()));
    }


}
