/*
 * Answers MediaStore requests in tests as a ContentProvider that install registers under
 * MediaStore.AUTHORITY. insert hands out ids 1, 2, 3... appended to the given URI. openFile and
 * delete map that id to a file in the app's cache folder. update always reports one row, query
 * returns null, and every type is image/jpeg.
 */
package com.vallaza.ARYamaNavi;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import org.robolectric.Robolectric;

/** The device's photo gallery, MediaStore's provider: each image a file in the cache folder. */
public final class Gallery extends ContentProvider {
    /**
     * The counter starts at 0, so the first insert returns id 1.
     */
    private int next;

    static Gallery install() {
        return Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    File file(Uri uri) {
        // The URI's last segment names the file; for example, a URI ending in /3 maps to
        // gallery-3.jpg.
        return new File(getContext().getCacheDir(), "gallery-" + uri.getLastPathSegment() + ".jpg");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, ++next);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // MODE_CREATE is added so that writing to a freshly inserted URI creates its file.
        return ParcelFileDescriptor.open(file(uri),
                ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // The result is 1 only if a file existed and was removed.
        return file(uri).delete() ? 1 : 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
