/*
 * Copies, edits and saves EXIF metadata by reaching into private fields of androidx ExifInterface
 * through reflection. It uses mAttributes, an array of per-group attribute maps, and
 * mExifByteOrder. copyExif and setExif replace a target's maps wholesale, keeping its own image
 * size and dropping thumbnail tags. removeLocationTags and removeTimeTags strip sets of tags, and
 * saveExif chains copying and stripping for a file on disk. Reflection failures are reported to
 * Crashlytics and turned into null, so callers skip the work instead of failing.
 */
package com.vallaza.ARYamaNavi;

import androidx.exifinterface.media.ExifInterface;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteOrder;
import java.util.HashMap;

public final class ExifUtility{

    /**
     * These are the tags removeTimeTags clears: date/time and sub-second values, plus the GPS date
     * and time stamps.
     */
    private final String[] sTimeTags = new String[]{"DateTime", "SubSecTime", "GPSDateStamp", "GPSTimeStamp", "DateTimeOriginal", "SubSecTimeOriginal", "DateTimeDigitized", "SubSecTimeDigitized"};

    // Looks up a private field of the given object by reflection.
    private final Field getField(Object target, String name) {
        // Stays null when the field does not exist; every caller treats null as nothing to do.
        Field field = null;

        try {
            field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return field;
    }

    /**
     * Returns null when access is refused.
     */
    private final Object getFieldObject(Object target, Field field) {
        Object value = null;

        try {
            value = field.get(target);
        } catch (IllegalAccessException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return value;
    }

    private final void setByteOrder(ExifInterface exif, ByteOrder order) {
        // If the field cannot be found or set, the byte order is left unchanged.
        Field field = this.getField(exif, "mExifByteOrder");
        if (field != null) {
            try {
                field.set(exif, order);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

    }

    // Copies all attributes from source to target, keeping the target's own image size and dropping the thumbnail.
    public final void copyExif(ExifInterface source, ExifInterface target) {
        if (source == null || target == null) {
            return;
        }

        // The size is read before the maps are overwritten, because the copy brings over the
        // source's own ImageWidth/ImageLength. For example, a 4000x3000 source copied onto a
        // 1000x750 target ends with 1000 and 750 restored.
        int width = target.getAttributeInt("ImageWidth", 0);
        String noValue = null;
        int height = target.getAttributeInt("ImageLength", 0);
        HashMap[] sourceMaps = this.getAttributeMapArray(source);
        HashMap[] targetMaps = this.getAttributeMapArray(target);
        if (sourceMaps != null && targetMaps != null) {
            ByteOrder byteOrder = this.getByteOrder(source);
            if (byteOrder == null) {
                // An unreadable source byte order stops the copy here with NullPointerException,
                // before any map is touched.
                throw new NullPointerException();
            }
            this.setByteOrder(target, byteOrder);
            byte start = 0;
            // Only indices present in both arrays are copied; extra groups in the longer array are
            // left as they were.
            int count = Math.min(sourceMaps.length, targetMaps.length);

            for (int i = start; i < count; ++i) {
                targetMaps[i].clear();
                // Clearing first makes each group an exact copy rather than a merge, so tags the
                // source lacks are removed from the target.
                targetMaps[i].putAll(sourceMaps[i]);
            }

            String value;
            // A size of 0 means the tag was absent, and setting null removes it, so a missing size
            // stays missing.
            if (width == 0) {
                value = null;
            } else {
                value = Integer.toString(width);
            }

            target.setAttribute("ImageWidth", value);
            if (height == 0) {
                value = noValue;
            } else {
                value = Integer.toString(height);
            }

            target.setAttribute("ImageLength", value);
            // Thumbnail tags are removed so that none are carried over from the source.
            target.setAttribute("ThumbnailImageWidth", (String)null);
            target.setAttribute("ThumbnailImageLength", (String)null);
            target.setAttribute("ThumbnailImage", (String)null);
        }

    }

    public final HashMap<String, Object>[] getAttributeMapArray(ExifInterface exif) {
        Field field = this.getField(exif, "mAttributes");
        if (field == null) {
            return null;
        } else {
            Object value = this.getFieldObject(exif, field);
            // Returns null when the field is missing or unreadable, or is not an array. The cast
            // assumes the elements are string-keyed maps.
            if (value == null) {
                return null;
            } else if (!value.getClass().isArray()) {
                return null;
            } else {
                return (HashMap<String, Object>[]) value;
            }
        }
    }

    public final ByteOrder getByteOrder(ExifInterface exif) {
        ByteOrder result = null;
        Field field = this.getField(exif, "mExifByteOrder");
        if (field == null) {
            return null;
        } else {
            Object value = this.getFieldObject(exif, field);
            ByteOrder order;
            if (value == null) {
                // Returns null both when the field is missing and when it holds something other
                // than a ByteOrder.
                order = result;
            } else if (!(value instanceof ByteOrder)) {
                order = result;
            } else {
                order = (ByteOrder)value;
            }

            result = order;
            return result;
        }
    }

    // The third attribute group holds the GPS tags.
    public final void removeLocationTags(ExifInterface exif) {
        if (exif != null) {
            HashMap[] maps = this.getAttributeMapArray(exif);
            // At least three groups are needed; with fewer, nothing is cleared.
            if (maps != null && maps.length >= 3) {
                maps[2].clear();
            }
        }

    }

    public final void removeTags(ExifInterface exif, String[] tags) {
        if (exif != null) {
            int i = 0;

            for (int length = tags.length; i < length; ++i) {
                String tag = tags[i];
                // ExifInterface removes a tag when it is set to null.
                exif.setAttribute(tag, (String) null);
            }
        }

    }

    public final void removeTimeTags(ExifInterface exif) {
        this.removeTags(exif, this.sTimeTags);
    }

    /**
     * Returns true only if the file's EXIF was read, updated and written back. A null exif or any
     * IOException gives false.
     */
    public final boolean saveExif(File file, ExifInterface exif, boolean removeLocation, boolean removeTime) {
        boolean saved = false;
        if (exif == null) {
            saved = false;
        } else {
            try {
                // Opens the file's existing EXIF so that the file keeps its own size while the
                // metadata from exif is copied in.
                ExifInterface fileExif = new ExifInterface(file.getAbsolutePath());
                this.copyExif(exif, fileExif);
                if (removeLocation) {
                    this.removeLocationTags(fileExif);
                }

                if (removeTime) {
                    this.removeTimeTags(fileExif);
                }

                // Nothing reaches the file until this call writes the changed attributes.
                fileExif.saveAttributes();
                saved = true;
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        return saved;
    }

    /**
     * Works like copyExif, but takes the attribute maps and byte order directly, for example ones
     * obtained from getAttributeMapArray and getByteOrder. A null order keeps exif's current byte
     * order.
     */
    public final void setExif(ExifInterface exif, HashMap<String, Object>[] maps, ByteOrder order) {
        if (exif != null) {
            int width = exif.getAttributeInt("ImageWidth", 0);
            int height = exif.getAttributeInt("ImageLength", 0);
            HashMap[] currentMaps = this.getAttributeMapArray(exif);
            if (maps != null && currentMaps != null) {
                if (order != null) {
                    this.setByteOrder(exif, order);
                }

                byte start = 0;
                int count = Math.min(maps.length, currentMaps.length);

                for (int i = start; i < count; ++i) {
                    currentMaps[i].clear();
                    currentMaps[i].putAll(maps[i]);
                }

                String noValue = null;
                String value;
                if (width == 0) {
                    value = null;
                } else {
                    value = Integer.toString(width);
                }

                exif.setAttribute("ImageWidth", value);
                if (height == 0) {
                    value = noValue;
                } else {
                    value = Integer.toString(height);
                }

                exif.setAttribute("ImageLength", value);
                exif.setAttribute("ThumbnailImageWidth", (String)null);
                exif.setAttribute("ThumbnailImageLength", (String)null);
                exif.setAttribute("ThumbnailImage", (String)null);
            }
        }

    }

    /**
     * Saves without stripping location or time tags.
     */
    public final boolean saveExif(File jpegFile, ExifInterface exif) {
        return this.saveExif(jpegFile, exif, false, false);
    }

}
