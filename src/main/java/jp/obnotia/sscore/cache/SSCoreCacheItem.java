/*
 * Wraps a Serializable value with a validity duration and a creation time, and derives expiry on
 * demand from those two, so an item expires purely as the clock advances without any field
 * changing. data, isAlive and isExpired all go through expiryDate and compare it with the current
 * time. The nested duration type keeps whole seconds and converts to milliseconds only when expiry
 * is computed. Equality and hashing cover all three fields, so the same value wrapped at two
 * instants gives unequal items.
 */
package jp.obnotia.sscore.cache;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import jp.obnotia.sscore.type.Optional;

/**
 * SSCoreCacheItem is a wrapping entity that holds items and their creation date,
 * which provides convenience methods to refer them.
 */
public final class SSCoreCacheItem implements Serializable {

    public final Serializable value;
    public final DurationForCacheValidity durationForCacheValidity;

    public final Date creationDate;

    public SSCoreCacheItem(@NonNull Serializable Item) {
        // Defaults to the INFINITE duration and stamps the current time, so the item stays valid
        // for about a thousand years.
        this(Item, DurationForCacheValidity.INFINITE, new Date());
    }

    public SSCoreCacheItem(@NonNull Serializable Item, @NonNull DurationForCacheValidity durationForCacheValidity) {
        this(Item, durationForCacheValidity, new Date());
    }

    public SSCoreCacheItem(@NonNull Serializable value, @NonNull DurationForCacheValidity durationForCacheValidity,
                           @NonNull Date creationDate) {
        this.value = value;
        this.durationForCacheValidity = durationForCacheValidity;
        this.creationDate = creationDate;
    }

    public Optional<Object> data() {
        // Checked against the current clock on every call, so the same item can return the value
        // once and empty later.
        if(isExpired()) {
            return Optional.empty();
        }
        return Optional.of(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SSCoreCacheItem that = (SSCoreCacheItem) o;
        // deepEquals compares array values element by element rather than by reference.
        return Objects.deepEquals(value, that.value)
                && Objects.equals(this.durationForCacheValidity, that.durationForCacheValidity)
                && Objects.equals(this.creationDate, that.creationDate);
    }

    /**
     * Gets the expiry date.
     *
     * @return returns the calculated expiry date.
     */
    public Date expiryDate() {
        // For example, a creation time of 1,000,000 ms and inHours(1), which is 3,600 s or
        // 3,600,000 ms, give an expiry of 4,600,000 ms.
        long time = creationDate.getTime()
                + durationForCacheValidity.inMilliseconds();
        return new Date(time);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, durationForCacheValidity, creationDate);
    }

    /**
     * Determines whether the cache item is alive.
     *
     * @return {@code true} if the cache item is alive.
     */
    public boolean isAlive() {
        return !isExpired();
    }

    /**
     * Determines whether the data has expired.
     *
     * @return {@code true} if the data is expired.
     */
    public boolean isExpired() {
        // Date.before is strict, so at the exact expiry millisecond the item still counts as
        // alive.
        return expiryDate().before(new Date());
    }

    /**
     * Calculates the size of this item in bytes.
     *
     * @return item size in bytes.
     */
    public int sizeInBytes() {
        // Measures the length of the Java serialization stream for value, which includes a stream
        // header and class descriptors and so exceeds the raw data size; any IOException, such as
        // one from a value holding an unserializable object, gives 0.
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeObject(value);
            objectOutputStream.close();

            int size = outputStream.toByteArray().length;
            return size;
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "SSCoreCacheItem {\n"
                + "object: " + value + ",\n"
                + "durationForCacheValidity: " + durationForCacheValidity + ",\n"
                + "creationDate: " + creationDate + ",\n"
                + "expiryDate: " + expiryDate() + ",\n"
                + "}";
    }

    /**
     * DurationForCacheValidity provides an interface that handles durations for cache validity.
     */
    public static final class DurationForCacheValidity implements Serializable {

        public final long inSeconds;

        /**
         * Any count is accepted, including zero, which makes an item expire as soon as the clock
         * passes its creation time.
         */
        public DurationForCacheValidity(long inSeconds) {
            this.inSeconds = inSeconds;
        }

        /**
         * 365,000 days is 31,536,000,000 seconds, about a thousand years, which serves as an
         * effectively unlimited validity.
         */
        public static final DurationForCacheValidity INFINITE = DurationForCacheValidity.inDays(365_000L);

        public static DurationForCacheValidity inDays(long days) {
            // Because days is a long the product is computed in long; inDays(2) gives 2 × 3600 ×
            // 24 = 172,800 seconds.
            DurationForCacheValidity instance = new DurationForCacheValidity(days * 3600 * 24L);
            return instance;
        }

        public static DurationForCacheValidity inHours(long hours) {
            DurationForCacheValidity instance = new DurationForCacheValidity(hours * 3600L);
            return instance;
        }

        public static DurationForCacheValidity inMinutes(long minutes) {
            DurationForCacheValidity instance = new DurationForCacheValidity(minutes * 60L);
            return instance;
        }

        public static DurationForCacheValidity inSeconds(long seconds) {
            DurationForCacheValidity instance = new DurationForCacheValidity(seconds);
            return instance;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            DurationForCacheValidity that = (DurationForCacheValidity) o;
            return this.inSeconds == that.inSeconds;
        }

        @Override
        public int hashCode() {
            return Objects.hash(inSeconds);
        }

        /**
         * Gets the cache validity in milliseconds.
         *
         * @return cache validity in milliseconds.
         */
        public long inMilliseconds() {
            return inSeconds * 1000L;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Renders the raw second count, so inMinutes(2) prints as 120 sec.
            builder.append(inSeconds).append(" sec");
            return builder.toString();
        }
    }
}
