// Stand-in for Tencent X5 (tbssdk 44199) QbSdk. The served SDK cannot do its work here: its file
// reader needs the X5 core, which it downloads from Tencent's servers, and a failed core load is
// reported to log.tbs.qq.com. This plain stand-in opens the file as a phone without X5 does: an
// ACTION_VIEW intent for the file (through the app's FileProvider), handled by whatever app views it.
package com.tencent.smtt.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.util.HashMap;

public class QbSdk {

    /** 打开本地文件：0 已交给查看文件的应用，-1 文件不存在或没有能打开它的应用 */
    public static int openFileReader(Context context, String filePath, HashMap<String, String> extraParams, ValueCallback<String> callback) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            callback.onReceiveValue("filepath error");
            return -1;
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(UriUtils.file2Uri(file), type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            callback.onReceiveValue("no app to open the file");
            return -1;
        }
        callback.onReceiveValue("open file");
        return 0;
    }
}
