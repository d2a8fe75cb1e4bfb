// Stand-in for com.arialyy.aria.core.upload.FtpUploadTarget (Aria 3.x API): start() uploads the local
// file on a worker thread with Apache commons-net into the directory of the ftp:// upload URL
// (made if missing), under the file's own name, then calls onTaskComplete or onTaskFail of the
// registered proxy on the main thread.
package com.arialyy.aria.core.upload;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;

public class FtpUploadTarget {

    private final String filePath;
    private final UploadReceiver receiver;
    private String charSet = "UTF-8";
    private String uploadUrl;
    private String userName;
    private String password;

    FtpUploadTarget(String filePath, UploadReceiver receiver) {
        this.filePath = filePath;
        this.receiver = receiver;
    }

    public FtpUploadTarget charSet(String charSet) {
        this.charSet = charSet;
        return this;
    }

    public FtpUploadTarget setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        return this;
    }

    public FtpUploadTarget login(String userName, String password) {
        this.userName = userName;
        this.password = password;
        return this;
    }

    public void start() {
        final UploadTask task = new UploadTask(filePath);
        final AbsSchedulerListener<UploadTask, ?> proxy = receiver.proxy();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = upload();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (proxy == null) {
                            return;
                        }
                        // This stub reports the upload only at its end, as complete or failed;
                        // Aria also sends start and progress events to the proxy.
                        if (ok) {
                            proxy.onTaskComplete(task);
                        } else {
                            proxy.onTaskFail(task);
                        }
                    }
                });
            }
        }, "Aria-ftp-upload").start();
    }

    private boolean upload() {
        FTPClient client = new FTPClient();
        try {
            URI uri = new URI(uploadUrl);
            client.setControlEncoding(charSet);
            client.connect(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : FTP.DEFAULT_PORT);
            if (!FTPReply.isPositiveCompletion(client.getReplyCode()) || !client.login(userName, password)) {
                return false;
            }
            client.enterLocalPassiveMode();
            client.setFileType(FTP.BINARY_FILE_TYPE);
            String path = uri.getPath() != null ? uri.getPath() : "";
            if (path.startsWith("/")) {
                client.changeWorkingDirectory("/");
            }
            for (String dir : path.split("/")) {
                if (!dir.isEmpty() && !client.changeWorkingDirectory(dir)
                        && !(client.makeDirectory(dir) && client.changeWorkingDirectory(dir))) {
                    return false;
                }
            }
            File file = new File(filePath);
            try (InputStream in = new FileInputStream(file)) {
                return client.storeFile(file.getName(), in);
            }
        } catch (Exception e) {
            Log.w("Aria", "ftp upload of " + filePath + " failed", e);
            return false;
        } finally {
            try {
                if (client.isConnected()) {
                    client.logout();
                    client.disconnect();
                }
            } catch (Exception ignored) {
                // 连接已断开
            }
        }
    }
}
