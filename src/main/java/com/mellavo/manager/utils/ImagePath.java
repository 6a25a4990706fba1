/*
 * Maps a picked uri to a local file this process can read. getPath tries, by kind of uri, a direct
 * path, the per-provider rule in getDocumentPath, or a _data query through getDataColumn, and
 * returns a result only if it names a readable file. Otherwise copyToCache streams the uri's
 * content into a new file under the cache directory's "picked" folder. Each helper turns its own
 * failures into null instead of throwing.
 */
package com.mellavo.manager.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图库返回的Uri转成文件路径. Handles file:// uris, content:// uris whose provider exposes the
 * _data column, and the document uris of the system picker (external storage, downloads, media).
 * When no file path can be found (providers that hide it), the content is copied into the app's
 * cache directory and that copy's path is returned. Returns null only if nothing can be read.
 */
public class ImagePath {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        try {
            // For a file uri the uri path is already the file path.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            } else if (DocumentsContract.isDocumentUri(context, uri)) {
                path = getDocumentPath(context, uri);
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                path = getDataColumn(context, uri, null, null);
            }
        } catch (RuntimeException e) {
            path = null;
        }
        // A path the provider reports but this process cannot read falls through to the copy.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        String copy = copyToCache(context, uri);
        // If copying fails as well, the unreadable path, or null, is returned.
        return copy != null ? copy : path;
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // docId is "primary:DCIM/x.jpg"
            String[] split = docId.split(":");
            // For example, "primary:DCIM/x.jpg" splits into "primary" and "DCIM/x.jpg", giving the
            // external storage directory plus "/DCIM/x.jpg". Ids on other volumes fall through to
            // null.
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            // A "raw:" id carries the file path after its 4-character prefix, which substring(4)
            // strips.
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            try {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            // docId is "image:123"
            String[] split = docId.split(":");
            if (split.length < 2) {
                return null;
            }
            Uri contentUri = null;
            // Any type other than image, video or audio leaves contentUri null, so the method
            // returns null.
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            if (contentUri != null) {
                // split[1] (for example "123") selects the row by _ID in the matching media table.
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The index is checked because a provider may return a cursor without the
                // requested _data column.
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            // finally closes the cursor on every path, including the early returns.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File dir = new File(context.getCacheDir(), "picked");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name comes from the current milliseconds, so each pick gets a new file and
            // earlier copies stay in place. The .jpg suffix is used whatever the content type.
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure to open, create or write the file yields null.
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
