/*
 * Uploads files to an FTP or FTPS server over one session kept in ftpClient, and connect must
 * succeed before upload. connect reuses a live session confirmed with NOOP, or else opens a new
 * one: it logs in, sets up protected data transfer for FTPS, and switches to passive, binary mode.
 * upload creates each parent directory of the remote path, streams the file, and reports the
 * result to an optional Handler as UPLOAD_SUCCESS or UPLOAD_FAIL. disconnect logs out and drops
 * the session.
 */
package com.evtatra.mobilestudent.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.evtatra.mobilestudent.Common;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;
import org.apache.commons.net.util.TrustManagerUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * FTP / FTPS 上传（Common.ftpType 为 "ftps" 时走显式 TLS，否则为普通 FTP）。
 * 上传结果通过 Handler 通知：100002 成功，-100002 失败。
 */
public class FtpUtilsS {
    /**
     * These are the `what` codes posted to the Handler by send.
     */
    public static final int UPLOAD_SUCCESS = 100002;
    public static final int UPLOAD_FAIL = -100002;

    /**
     * Only a connect that completes login and setup assigns this field, and disconnect resets it
     * to null.
     */
    private FTPClient ftpClient;

    /**
     * 连接并登录；已连接时复用原连接
     */
    public boolean connect(String host, int port, String userName, String password) throws IOException {
        // A socket can report connected after the server has dropped the session, so NOOP checks
        // it before reuse.
        if (ftpClient != null && ftpClient.isConnected()) {
            try {
                if (ftpClient.sendNoOp()) {
                    return true;
                }
            } catch (IOException e) {
                // 连接已失效，重新连接
            }
            try {
                // The stale session is closed so that a fresh client replaces it, and errors while
                // closing are ignored.
                disconnect();
            } catch (IOException e) {
                // 旧连接已断开，忽略
            }
        }
        FTPClient client;
        // The choice between a plain and a TLS client is read from the global setting each time a
        // new connection opens.
        if ("ftps".equals(Common.ftpType)) {
            FTPSClient ftpsClient = new FTPSClient();
            // 学校内网的 FTPS 服务器多为自签名证书
            ftpsClient.setTrustManager(TrustManagerUtils.getAcceptAllTrustManager());
            client = ftpsClient;
        } else {
            client = new FTPClient();
        }
        // The control encoding is set to UTF-8 so that paths with non-ASCII names reach the server
        // intact.
        client.setControlEncoding("UTF-8");
        // A 15-second limit applies to opening the socket only, not to later replies.
        client.setConnectTimeout(15000);
        client.connect(host, port);
        try {
            // If the greeting is not a 2xx reply or the login is rejected, the socket is closed
            // and false is returned.
            if (!FTPReply.isPositiveCompletion(client.getReplyCode()) || !client.login(userName, password)) {
                client.disconnect();
                return false;
            }
            // PBSZ 0 and PROT P make the FTPS data connections encrypted as well as the control
            // channel.
            if (client instanceof FTPSClient) {
                ((FTPSClient) client).execPBSZ(0);
                ((FTPSClient) client).execPROT("P");
            }
            // Passive mode has the client open each data connection, which works from behind NAT.
            client.enterLocalPassiveMode();
            // Binary type sends file bytes unchanged, whereas ASCII type could rewrite line
            // endings.
            client.setFileType(FTP.BINARY_FILE_TYPE);
        } catch (IOException e) {
            try {
                client.disconnect();
            } catch (IOException ignored) {
            }
            // The socket is closed before rethrowing, so a failed setup never reaches ftpClient.
            throw e;
        }
        ftpClient = client;
        return true;
    }

    /**
     * 把本地文件（路径或 content:// 地址）上传到服务器的 remotePath，缺少的目录会先建好
     */
    public void upload(Context context, String localPath, String remotePath, Handler handler) throws IOException {
        // With no connected session, failure is reported through the Handler instead of an
        // exception.
        if (ftpClient == null || !ftpClient.isConnected()) {
            send(handler, UPLOAD_FAIL);
            return;
        }
        // For "/a/b/c.jpg" this creates "/a" and then "/a/b", ignoring makeDirectory's result, so
        // existing directories pass. Directories are built from the root, so "a/b.jpg" creates
        // "/a". An index of 0 means the root, and nothing is created.
        int index = remotePath.lastIndexOf('/');
        if (index > 0) {
            String dir = "";
            for (String part : remotePath.substring(0, index).split("/")) {
                if (part.length() > 0) {
                    dir = dir + "/" + part;
                    ftpClient.makeDirectory(dir);
                }
            }
        }
        InputStream in = localPath.startsWith("content://")
                ? context.getContentResolver().openInputStream(Uri.parse(localPath))
                : new FileInputStream(localPath);
        boolean success;
        try {
            // The stream closes in finally even when storeFile throws. Such an IOException reaches
            // the caller with no Handler message.
            success = ftpClient.storeFile(remotePath, in);
        } finally {
            in.close();
        }
        send(handler, success ? UPLOAD_SUCCESS : UPLOAD_FAIL);
    }

    public void disconnect() throws IOException {
        // The field is cleared first, so the object counts as disconnected even if logout throws.
        // The finally block then closes the socket either way.
        FTPClient client = ftpClient;
        ftpClient = null;
        if (client != null && client.isConnected()) {
            try {
                client.logout();
            } finally {
                client.disconnect();
            }
        }
    }

    private void send(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
