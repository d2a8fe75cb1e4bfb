/*
 * Turns a Uri into a File and finds the extension of a path. A content Uri is copied into the
 * cache directory under a time-based name that keeps the source's extension, using getTypeName.
 * Any other scheme is read directly as a file path.
 */
package com.evtatra.mobilestudent.rentiewei.tool;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件地址工具
 */
public class r_l {

    /**
     * Uri 转文件：file:// 直接取路径，content:// 复制到缓存目录
     */
    public static File uriToFile(Uri uri, Context context) {
        // Every scheme other than "content", including file, is treated as a local path.
        if (!"content".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The name is the current time in milliseconds plus the extension of the last path
        // segment, for example <millis>.doc. String.valueOf turns a null segment into "null",
        // which has no dot, so the name gets no extension.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + getTypeName(String.valueOf(uri.getLastPathSegment())));
        // Both streams are closed on every way out of this block, including the early null return.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                // openInputStream can return null when the provider gives no stream. In that case
                // the caller gets null, not a file.
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            // Read and write errors, and a Uri that cannot be opened, all give null. Callers must
            // check for null.
            return null;
        }
    }

    /**
     * 地址里文件的扩展名（带点，如 ".doc"），没有扩展名时返回空串
     */
    public static String getTypeName(String url) {
        if (url == null) {
            return "";
        }
        int slash = url.lastIndexOf('/');
        int dot = url.lastIndexOf('.');
        // The dot must come after the last slash. For example, "dir/x.doc" gives ".doc", while
        // "a.b/c" and "readme" both give "".
        return dot > slash ? url.substring(dot) : "";
    }
}
