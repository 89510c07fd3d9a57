/*
 * Saves a bitmap as a JPEG in the DCIM folder under the app name, writing at construction, letting
 * EXIF tags be edited, then finishing or removing the result. On Android Q and later, unless
 * forceCodeP is set, the image goes through MediaStore: a pending entry is inserted, written and
 * published at once, and outputUri names it. Otherwise the JPEG is written to tmp.jpg on external
 * storage and only moved to its dated DCIM path by flush, which also asks the media scanner to
 * index it. Calls must run constructor, then setExif, then flush, since on the file path setExif
 * edits the temporary file that flush renames.
 */
package com.vallaza.ARYamaNavi;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import androidx.preference.PreferenceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ImageSaver {
    private Uri outputUri;
    private final Bitmap bmp;
    private final Context context;
    private final boolean share;
    /**
     * When true, this selects the file path even on Android Q and later; a Java boolean starts
     * false.
     */
    private boolean forceCodeP;
    /**
     * outputPath is the final location and tmpPath the file actually written; on the MediaStore
     * path both hold the content URI's path.
     */
    private String outputPath;
    private String tmpPath;
    private final void create() throws IOException {
        String packageName = this.context.getResources().getString(R.string.app_name);

        // Names the file by the current time down to milliseconds (SS prints at least two digits),
        // so saves made within the same second still get different names.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmssSS").format(new Date());
        OutputStream stream;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !this.forceCodeP) {
            ContentResolver resolver = ARYamaNaviActivity.Companion.getInstance().getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // IS_PENDING 1 hides the entry from other apps until the bytes are written and the
            // flag is reset to 0 below.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            // RELATIVE_PATH puts the entry in DCIM/<app name>; the display name carries no .jpg,
            // and the MIME type gives the type instead.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + '/' + packageName);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Log.INSTANCE.i(String.valueOf(uri != null ? uri.getPath() : null));

            String path;
            if(uri != null)
                path = uri.getPath();
            else
                path = null;
            this.tmpPath = path;
            this.outputPath = path;
            this.outputUri = uri;

            stream = resolver.openOutputStream(uri);

            // If no stream opens, nothing is written, but the entry is still published below.
            if (stream != null) {
                // Quality is stored as a float slider value, default 95, and cast to int, so 87.6
                // gives 87.
                int quality = (int)PreferenceManager.getDefaultSharedPreferences(context).getFloat("sliderPhotoQuality", 95f);
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                stream.flush();
                stream.close();
            }


            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
        }
        else {
            // The JPEG goes into this temporary file first; the dated DCIM name is only recorded
            // below, and flush moves the file there.
            File f_tmp = new File(Environment.getExternalStorageDirectory(), "tmp.jpg");

            stream = new FileOutputStream(f_tmp);

            String taborstring = f_tmp.getAbsolutePath();
            this.tmpPath = taborstring;
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString(),
                                    packageName
                    );
            Log.INSTANCE.i(dir.toString());

            // mkdirs can fail, so existence is tested again before the fallback below.
            if(!dir.exists()){
                dir.mkdirs();
            }

            if(!dir.exists()){     //拡張ストレージ
                final String secondaryStorage = System.getenv("SECONDARY_STORAGE");
                File[] files = context.getExternalFilesDirs(Environment.DIRECTORY_DCIM);
                for (File f : files) {
                    String path = f.getAbsolutePath();
                    // Cuts each app-specific DCIM path at the first "/Android", leaving its
                    // storage root to compare with SECONDARY_STORAGE.
                    String tmp = (String) StringsKt.split(path, new String[]{"/Android"}, false, 0).get(0);

                    File tmpdir = new File(tmp);
                    if(secondaryStorage != null && StringsKt.contains(secondaryStorage, tmp, false) && dir.exists()) {
                        dir = tmpdir;
                        break;
                    }
                }
            }

            // ファイル名を作成
            File f_out = new File(dir, fileName + ".jpg");
            String path = f_out.getPath();

            this.outputPath = path;
            // This file URI points at the final path, which does not exist until flush renames the
            // temporary file.
            this.outputUri = Uri.fromFile(f_out);

            int quality = (int)PreferenceManager.getDefaultSharedPreferences(context).getFloat("sliderPhotoQuality", 95f);
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            stream.flush();
            stream.close();
        }
    }

    /**
     * Removes the saved image: the MediaStore entry, clearing outputUri so a second call does
     * nothing there; otherwise the final and temporary files, whichever exist.
     */
    public final void delete(){
        try {
            // keeps the IOException handler below reachable
            if (false) {
                throw (IOException) null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    !this.forceCodeP) {
                ContentResolver resolver = ARYamaNaviActivity.Companion.getInstance().getContentResolver();
                if (this.outputUri != null) {
                    resolver.delete(this.outputUri, null, null);
                    this.outputUri = null;
                }
            }
            else{
                File fout = new File(this.outputPath);
                if(fout.exists())
                    fout.delete();
                File ftmp = new File(this.tmpPath);
                if(ftmp.exists())
                    ftmp.delete();
            }
        }catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Finishes the save and returns "Saved:" with outputPath, even after share has deleted the
     * image.
     */
    public final String flush(){
        try {
            // keeps the IOException handler below reachable
            if (false) {
                throw (IOException) null;
            }
            if(share)
                this.delete();
            else {
                // Nothing is left to do on the MediaStore path, because create already published
                // the entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        !this.forceCodeP) {
                }
                else {
                    File ftmp = new File(tmpPath);
                    File fout = new File(outputPath);
                    // Moves the temporary JPEG, EXIF edits included, to its dated DCIM name; the
                    // media scanner is then asked to index that path.
                    ftmp.renameTo(fout);
                    //アルバムアプリにスキャンニングお願い

                    MediaScannerConnection.scanFile(context, new String[]{outputPath}, null, null);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return  "Saved:" + outputPath;
    }
    @Nullable public final Uri getOutputUri() {
        return this.outputUri;
    }

    public final void setOutputUri(@Nullable Uri outputUri) {
        this.outputUri = outputUri;
    }

    /**
     * Opens the written image's EXIF, lets f set tags, then strips time tags with ExifUtility, so
     * even time tags that f wrote are removed, and saves. On the MediaStore path it edits the
     * entry through a read-write descriptor; otherwise it edits the temporary file, so it must run
     * before flush. Any exception is shown as a toast and recorded, not thrown.
     */
    public final void setExif(@NotNull Function1<? super ExifInterface, Unit> f){
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    !forceCodeP) {

                ContentResolver resolver = this.context.getContentResolver();
                FirebaseCrashlytics.getInstance().log("outputUri:" + this.outputUri);
                ParcelFileDescriptor pfd = null;
                pfd = resolver.openFileDescriptor(this.outputUri, "rw");
                FileDescriptor fd = null;
                if (pfd != null) {
                    fd = pfd.getFileDescriptor();
                }
                // requireNonNull turns a missing descriptor into an exception that the handler
                // below catches.
                ExifInterface exifInterface = new ExifInterface(Objects.requireNonNull(fd));

                f.invoke(exifInterface);

                new ExifUtility().removeTimeTags(exifInterface);
                exifInterface.saveAttributes();
                pfd.close();
            }
            else{
                FirebaseCrashlytics.getInstance().log("tmpPath:" + this.tmpPath);
                ExifInterface attributes = null;
                File tmpfile = new File(this.tmpPath);
                attributes = new ExifInterface(tmpfile);
                f.invoke(attributes);
                new ExifUtility().removeTimeTags(attributes);
                attributes.saveAttributes();
            }
        }catch (Exception e) {
            Toaster.Companion.set("Error:" + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Writes the image at once; failures in create are logged, shown as a toast and recorded but
     * not thrown, so the object exists even when nothing was saved.
     */
    public ImageSaver(@NotNull Bitmap bmp, @NotNull Context ctx, boolean share) {
        this.bmp  = bmp;
        this.context = ctx;
        this.share = share;
        // Paths start empty so the error toast below has a string even if create fails before
        // setting them.
        this.outputPath="";
        this.tmpPath="";

        try{
            create();
        } catch (IOException e) {
            Log.INSTANCE.e(e.toString());
            e.printStackTrace();
            Toaster.Companion.set("Error:" + this.outputPath);
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.Companion.set("Error:" + this.outputPath);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
