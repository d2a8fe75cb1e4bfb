/*
 * Turns OkHttp download responses and request failures into callbacks that run on the Android main
 * thread. Each download method streams a response body to a file on external storage in 2048-byte
 * reads. It posts a progress callback after each write and a file callback at the end. An
 * IOException goes through errorFileResult, which picks a user message from the exception type.
 * All callbacks go through one main-looper Handler, so callers may use these methods from OkHttp
 * worker threads.
 */
package com.evtatra.mobilestudent.home.resource.http_tools;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResultTools
{
	private Context context;
	private static ResultTools mInstance;
	/**
	 * Handler bound to the main looper; every callback in this class is posted through it, so
	 * listeners run on the UI thread whatever thread calls in.
	 */
	private Handler mDelivery;

	// 拿到对象
	public ResultTools(Context context)
	{
		this.context=context;
		mDelivery = new Handler(Looper.getMainLooper());		
	}
	

	/**
	 * 成功结果处理
	 */
	public void successResult(Request request, final int tag, final String result, RequestCallBack callBack)
	{
		
	}

	
	/**
	 * 文件传输处理
	 */
	public void successUpLoadFileResult(Request request, final int tag,
			final String result, NetProcessCallBack callBack)
	{
	
	}

	/**
	 * Saves the body as DownLoad/fileName under the external storage root, creating the folder if
	 * it is absent; an existing file of that name is overwritten because FileOutputStream opens
	 * without append.
	 */
	public void successDownLoadFileResult(Request request, String fileName, final int tag,
			Response response, NetProcessCallBack callBack)
	{
		ResponseBody body = null;
		FileOutputStream fos = null;
		try {
			byte[] buf = new byte[2048];
			int len = 0;
			//下载文件处理的变量
			body = response.body();
			InputStream is = body.byteStream();
			//1，拿到SD卡路径
			String strDir = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator;
			//2,创建文件夹路径
			File dir=new File(strDir, "DownLoad");
			if(!dir.exists()){
				dir.mkdir();
			}
			//3.创建文件
			File file = new File(dir, fileName);
			//4.设置进度参数
			long total=body.contentLength();
			int current=0;
			fos = new FileOutputStream(file);
			// read may return fewer than 2048 bytes, so only len bytes are written and counted; a
			// progress callback is posted for every read, so a large file posts many main-thread
			// messages.
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
				current+=len;
				successProCallback( current, total, callBack,tag);
			}
			fos.flush();
			fos.close();
			is.close();
			// Posted after the streams are closed, so the listener gets a complete File; it queues
			// behind the progress posts on the same Handler and runs after them.
			successFileCallback(file, callBack, tag);
		} catch (IOException e) {
			e.printStackTrace();
			// Null hint: the message shown is chosen from the exception type.
			errorFileResult(tag, e, null, callBack);
		} finally {
			// Repeats the close for paths where an exception skipped the explicit close;
			// closeQuietly skips null and swallows IOException.
			closeQuietly(fos);
			closeQuietly(body);
		}
	}

	/**
	 * Null-tolerant close for finally blocks, so a close failure cannot replace the outcome
	 * already reported.
	 */
	private static void closeQuietly(Closeable c)
	{
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	


	/**
	 * 下载视频回调
	 * @param request
	 * @param filename
	 * @param tag
	 * @param response
	 * @param callBack
	 */
	public void successDownLoadVideoResult(Request request, String filename, final int tag, Response response,
			NetProcessCallBack callBack) {
		ResponseBody body = null;
		FileOutputStream fos = null;
		try {
			byte[] buf = new byte[2048];
			int len = 0;
			//下载文件处理的变量
			body = response.body();
			InputStream is = body.byteStream();
			//1，拿到SD卡路径
			String strDir = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator;
			//2,创建文件夹路径
			File dir=new File(strDir, "");
			// Here dir is the storage root itself, not the DownLoad subfolder used above, so the
			// video lands directly at the root.
			if(!dir.exists()){
				dir.mkdir();
			}
			// isEmpty also catches blank names and the literal text null; any of these is replaced
			// by a fixed default name.
			if(StringUtils.isEmpty(filename)){
				filename="aaaa";
			}
			//3.创建文件
			File file = new File(dir, filename);
			//4.设置进度参数
			long total=body.contentLength();
			int current=0;
			fos = new FileOutputStream(file);
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
				current+=len;
				successProCallback( current, total, callBack,tag);
			}
			fos.flush();
			fos.close();
			is.close();
			successFileCallback(file, callBack, tag);
		} catch (IOException e) {
			e.printStackTrace();
			errorFileResult(tag, e, null, callBack);
		} finally {
			closeQuietly(fos);
			closeQuietly(body);
		}
	}
	
	
	
	/**
	 * 错误结果处理
	 */
	public void errorResult(Request request, Exception e, final String hint,
			RequestCallBack callBack)
	{
		// A non-null exception takes priority over hint: timeouts, refused connections and any
		// other exception each get their own fixed message, and hint is shown only when e is null.
		String show="";
		//e为异常一般这个字符串不穿就传提示语，穿就只提示异常
		if (e!=null) {
			if (e instanceof SocketTimeoutException)
			{
				show="服务器连接超时，请稍后重试！";
			} else if (e instanceof ConnectException)
			{
				show="服务器连接异常，请稍后重试！";
			} else {
				show="网络异常，请检查网络连接";
			}
		}else {
			show=hint;
		}
		//切回到主线程
		errorCallback(request, e, show, callBack);

	}



	/**
	 * Same message choice as errorResult, but it reports by tag for file transfers; onFileError
	 * receives only the message, not the exception.
	 */
	public void errorFileResult(int tag, Exception e, String hint,
			NetProcessCallBack callBack)
	{
		String show="";
		//e为异常一般这个字符串不穿就传提示语，穿就只提示异常
		if (e!=null) {
			if (e instanceof SocketTimeoutException)
			{
				show="服务器连接超时，请稍后重试！";
			} else if (e instanceof ConnectException)
			{
				show="服务器连接异常，请稍后重试！";
			} else {
				show="网络异常，请检查网络连接";
			}
		}else {
			show=hint;
		}
		//切回到主线程
		errorFileCallback(tag, e, show, callBack);

	}

	
	private void successCallback(final Object result, final RequestCallBack callback,final int tag)
	{
		mDelivery.post(new Runnable()
		{
			@Override
			public void run()
			{
				callback.onResponse(tag, result);
			}
		});
	}
	
	
	private void successFileCallback(final Object result, final NetProcessCallBack callback,final int tag)
	{
		mDelivery.post(new Runnable()
		{
			@Override
			public void run()
			{
				callback.onFileSuccess(tag, result);
			}
		});
	}
	
	private void successProCallback(final long current,final long total, final NetProcessCallBack callBack, final int tag)
	{
		mDelivery.post(new Runnable()
		{
			@Override
			public void run()
			{
				// done is current==total: for a 5000-byte body, reads summing to 2048, 4096 and
				// 5000 give false, false, true; when OkHttp reports an unknown length of -1, it is
				// never true.
				callBack.onProcess(current, total,(current==total) ,tag);
			}
		});
	}

	private void errorCallback(final Request request, final Exception e,
			final String hint, final RequestCallBack callback)
	{
		mDelivery.post(new Runnable()
		{
			@Override
			public void run()
			{
				callback.onError(request, e, hint);
			}
		});
	}
	
	private void errorFileCallback(final int tag, final Exception e,
			final String hint, final NetProcessCallBack callback)
	{
		mDelivery.post(new Runnable()
		{
			@Override
			public void run()
			{
				callback.onFileError(tag, hint);
			}
		});
	}

	
	 /** 
     * 从URL中取出文件名（最后一个"/"之后的部分）
     */  
    private static String getNameFromUrl(String url) {  
        return url.substring(url.lastIndexOf("/") + 1);  
    }  
	
    /** 
     * 检查指定的文件夹存不存在， 如果不存在， 创建文件夹 
     *  
     * @param saveDir 
     * @return 
     * @throws IOException 
     */  
    public String isExistDir(String saveDir) throws IOException {  
        // 下载位置  
        if (Environment.getExternalStorageState().equals(  
                android.os.Environment.MEDIA_MOUNTED)) {  
            File downloadFile = new File(  
                    Environment.getExternalStorageDirectory(), saveDir);  
            // mkdirs returns false both when the path already exists and when it cannot be made;
            // createNewFile then leaves an existing entry as is, and the absolute path is returned
            // either way.
            if (!downloadFile.mkdirs()) {  
                downloadFile.createNewFile();  
            }  
            return downloadFile.getAbsolutePath();  
        }  
        // Toast.makeText needs a Looper on the calling thread, so reaching this branch from a
        // plain worker thread throws; callers must handle the null return.
        Toast.makeText(context, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();  
        return null;  
    }  
}
