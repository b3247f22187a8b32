/*
 * Runs one HTTP download per call on a background worker, resuming into a "<name>.temp" file under
 * manager.savePath with a Range request and renaming it when complete. doInBackground opens the
 * connection, checks the size and free space, then hands the stream to transferData, which copies
 * 8 KB chunks until end of stream, until the temp file vanishes, or until the task's status
 * becomes 5 or 6. Progress, errors and state changes go out through postUpdate with an integer
 * code first, and publishUpdate switches on that code to call every DownloadListener in
 * manager.listeners. When manager.notifyEnabled is set, it also persists tasks with saveTasks.
 * Finished, failed and stopped tasks are removed from manager.tasks under a lock on that map.
 */
package com.selmetia.sdk.download;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 下载任务
 */
class DownloadWorker extends AsyncWorker {
	
	/**下载管理器*/
	final DownloadManager manager;
	
	/**发布进度——下载错误*/
	private final int codeError;
	
	/**发布进度——文件路径*/
	private final int codePath;
	
	/**发布进度——下载进度*/
	private final int codeProgress;
	
	/**发布进度——下载完成*/
	private final int codeComplete;
	
	/**发布进度——下载开始*/
	private final int codeStart;
	
	/**发布进度——状态改变*/
	private final int codeStatus;
	
	/**
	 * 构造函数
	 */
	DownloadWorker(DownloadManager manager) {
		this.manager = manager;
		
		// These values are the first postUpdate argument and match the cases in publishUpdate;
		// transferData also posts the task status itself as the code, so statuses 5 and 6 reach
		// cases 5 and 6 there.
		codeError = -1;
		codePath = 0;
		codeProgress = 1;
		codeComplete = 2;
		codeStart = 3;
		codeStatus = 4;
	}

	/**
	 * 执行下载
	 * @param args 上下文、URL、文件名、重试次数
	 */
	@Override
	public Object doInBackground(Object... args) {
		// args must be Context, url, name and Integer attempts in that order; the IOException
		// retry path rewrites args[3] and calls this method again with the same array.
		Context context = (Context) args[0];
		final String url = (String) args[1];
		final String name = (String) args[2];
		int attempts = (Integer) args[3];
		
		onStart(url, false);
		
		//任务准备中...
		postUpdate(codeStart, context, url);
		
		//进入下载逻辑处理
		File file = new File(manager.savePath + "/" +name + ".temp");
		long startAt = file.exists() ? file.length() : 0; //如果文件不存在,则file.length()=0
		// A nonzero attempt count means this run is a retry, so listeners get onStatusChanged with
		// that count instead of a second onPathReady.
		if (attempts != 0)
			postUpdate(codeStatus, context, url, attempts);
		else
			postUpdate(codePath, context, url, file.getAbsolutePath());
		
		// Each call builds its own client and connection manager, which closeQuietly shuts down
		// before an early return or in the finally block.
		DefaultHttpClient httpClient = createHttpClient();
		HttpGet httpGet = null;
		
		TempFile outputStream = null;
		InputStream inputStream = null;
		
		try {
			URI uri = null;
			// A malformed URL leaves uri null, and the failure then surfaces from HttpGet or
			// execute and lands in one of the catch blocks below.
			try {
				uri = new URI(url);
			} catch (Exception e1) {}
			httpGet = new HttpGet(uri);
			//断点续传
			httpGet.addHeader("Range", "bytes=" + startAt + "-");

			HttpResponse httpResponse = httpClient.execute(httpGet);
			long totalSize = 0;
			
			Header[] headers = httpResponse.getHeaders("Content-Range");
			if(headers != null && headers.length>0) {
				String contentRange = headers[0].getValue();
				int a = contentRange.lastIndexOf("/");
				// Content-Range looks like "bytes 100-999/1000"; the text after the last slash,
				// 1000, is the full file size, not the remaining length.
				totalSize = Integer.parseInt(contentRange.substring(a+1));
			}else {
				// Without Content-Range the entity length is used; -1 means the server sent none,
				// which the check below rejects.
				totalSize = httpResponse.getEntity().getContentLength();
			}
			
			if (totalSize == -1) {
				manager.cancelNotification(context, url.hashCode());
				removeTask(url);
				postUpdate(codeError, context, url, DownloadError.UNKNOWN_TOTAL_SIZE.code, "unknown totalSize=" + totalSize);
				closeQuietly(httpClient, null, null);
				return null;
			}
			
			// 416 with the temp file at the full size means it is already complete.
			boolean flag = httpResponse.getStatusLine().getStatusCode()==416 &&
		        		   startAt != totalSize;
			if (flag) {
				manager.cancelNotification(context, url.hashCode());
				removeTask(url);
				postUpdate(codeError, context, url, 3, "file position over range");
				closeQuietly(httpClient, null, null);
				return null;
			} else if(totalSize > getAvailableSpace()) {
				// The full size, not the remaining bytes, is compared with free space, so a
				// resumed download still needs room for the whole file.
				manager.cancelNotification(context, url.hashCode());
				removeTask(url);
				postUpdate(codeError, context, url, DownloadError.NOT_ENOUGH_SPACE.code, "not enough space");
				closeQuietly(httpClient, null, null);
				return null;
			}
			
			// A 200 ignored the Range and sends the whole file, so it is written from the start.
			if (httpResponse.getStatusLine().getStatusCode() == 200)
				file.delete();
			// Opening in "rw" mode creates the file when it is missing, so after the delete above
			// the copy restarts at offset 0, while a 206 response continues after the bytes
			// already on disk.
			outputStream = new TempFile(manager, file);
			// A 416 body is an error page, not part of the file.
			inputStream = httpResponse.getStatusLine().getStatusCode() == 416
					? new ByteArrayInputStream(new byte[0]) : httpResponse.getEntity().getContent();
			//传输数据
			TimedTask timedTask = transferData(inputStream, outputStream, totalSize, context, url);
		
			// The delayMs of the returned TimedTask is used as the byte count reached; a short
			// count is reported as an error only when repeat is false, since pause and cancel were
			// already reported inside transferData.
			long transferLength = timedTask.delayMs;
			if (transferLength != totalSize && totalSize != -1) {
				if (!timedTask.repeat) {
					manager.cancelNotification(context, url.hashCode());
					removeTask(url);
					postUpdate(codeError, context, url, DownloadError.UNREADABLE_FILE_BLOCK.code, "unreadable file block");
				} 
			} else {
				//100%
				postUpdate(codeProgress, context, url, transferLength, totalSize, 0f, 0l);
				manager.refreshNotification(context, url, 0, true);
				
				// Dropping the last 5 characters strips ".temp", so "/sdcard/app.apk.temp" becomes
				// "/sdcard/app.apk"; the complete event then carries this renamed path.
				String oldName = file.getAbsolutePath();
				String newName = new String(oldName.toCharArray(), 0, oldName.length() - 5);
				File newFile = new File(newName);
				file.renameTo(newFile);
				
				postUpdate(codeComplete, context, url, newFile.getAbsolutePath());
				//显示通知
				manager.notifyCompletion(context, url);
				removeTask(url);
			}
		} catch (ClientProtocolException e) {
			manager.cancelNotification(context, url.hashCode());
			removeTask(url);
			postUpdate(codeError, context, url, DownloadError.ERROR_SERVICE.code, e.getMessage());
		} catch (IOException e) {
			
			// Only a task still present in manager.tasks is retried; one already removed, for
			// example by a pause inside transferData, gets an immediate error.
			DownloadTask downloadTask = manager.tasks.get(url);
			//任务存在时尝试重新下载
			if (downloadTask != null) {
				//每次连接失败后会重新尝试
				if (downloadTask.attempts < manager.maxConcurrent) {
					downloadTask.attempts ++;
					try {
						Thread.sleep(manager.retryDelayMs);
					} catch (InterruptedException e1) {
					}
					
					args[3] = downloadTask.attempts;
					
					boolean flag = false;
					//网络断开时不再重试
					if (manager.getActiveNetworkInfo(context) == null ||
					    !manager.getActiveNetworkInfo(context).isConnected()) {
						manager.cancelNotification(context, url.hashCode());
						removeTask(url);
						flag = true;
						postUpdate(codeError, context, url, DownloadError.NETWORK_DISCONNECTED.code, "Network disconnected!");
					}
					if (!flag)
						doInBackground(args);
				} else {
					manager.cancelNotification(context, url.hashCode());
					removeTask(url);
					
					String message = e.getMessage();
					int code = 0;
					// With no connected network the error becomes NETWORK_DISCONNECTED with a
					// fixed message; otherwise the exception message is kept with code 7.
					if (manager.getActiveNetworkInfo(context) == null ||
					    !manager.getActiveNetworkInfo(context).isConnected()) {
						code = DownloadError.NETWORK_DISCONNECTED.code;
						message = "Network disconnected!";
					} else {
						code = 7;
					}
					postUpdate(codeError, context, url, code, message);
				}
			} else {
				manager.cancelNotification(context, url.hashCode());
				removeTask(url);
				
				String message = e.getMessage();
				int code = 0;
				if (manager.getActiveNetworkInfo(context) == null ||
				    !manager.getActiveNetworkInfo(context).isConnected()) {
					code = DownloadError.NETWORK_DISCONNECTED.code;
					message = "Network disconnected!";
				} else {
					code = 7;
				}
				
				postUpdate(codeError, context, url, code, message);
			}
		} catch (Exception e) {
			// Any other exception removes the task but does not cancel the notification, unlike
			// the branches above.
			removeTask(url);
			postUpdate(codeError, context, url, 8, e.getMessage());
		} finally {
			closeQuietly(httpClient, inputStream, outputStream);
		}
		return null;
	}
	
	/**
	 * 写入文件
	 * @param inputStream 远程资源流
	 * @param outputStream 临时文件
	 * @param totalSize 文件大小
	 * @param context 上下文
	 * @param url 远程地址
	 * @return 已写入的文件长度及是否被暂停
	 * @throws IOException
	 */
	private TimedTask transferData(InputStream inputStream, TempFile outputStream, long totalSize, Context context, String url) throws IOException {
		// The task is looked up once, but the loop re-reads downloadTask.status on every pass, so
		// a pause or cancel set elsewhere takes effect before the next read.
		DownloadTask downloadTask = manager.tasks.get(url);
		BufferedInputStream inputBufferedStream = new BufferedInputStream(inputStream, 8192);
		//开始时间
		long startAt = System.currentTimeMillis();
		//文件位置
		long offset = outputStream.length();
		//暂停状态
		boolean pause = false;
		//本次下载数据量
		long downloadSize = 0;
		
		//移动到文件指针位置
		outputStream.seek(offset);
		
		//重设重试标记
		resetRetryCount(url);
		//下载进度
		postUpdate(codeProgress, context, url, offset, totalSize, 0f, 0l);
		//临时变量
		byte[] tempBuffer = new byte[8192];
		int readStep = 0;
		
		long tempTime = startAt;
		long notifyTime = startAt;
		// The loop also ends if the temp file is deleted while copying, keeping the offset reached
		// so far.
		while (outputStream.exists()) {
			int status = 5;
			// A task missing from manager.tasks is treated as status 5, so the loop stops at once
			// and reports it as paused.
			if (downloadTask != null) 
				status = downloadTask.status;
			//手动暂停、取消
			if (status == 5 ||
				status == 6) {
				// Posting the status as the code routes status 5 to onFileCreated with the current
				// offset, and status 6 to case 6, which deletes the temp file and calls
				// onFileDeleted.
				pause = true;
				manager.cancelNotification(context, url.hashCode());
				//发布数据
				postUpdate(codeProgress, context, url, offset, totalSize, 0f, 0l);
				//发布状态
				postUpdate(status, context, url, offset, outputStream.getFile());
				removeTask(url);
				
				
				break;
			} else if ((readStep = inputBufferedStream.read(tempBuffer, 0, tempBuffer.length)) > 0) {
				
				// A read of -1 at end of stream takes the else branch and ends the copy. The
				// progress and notification timestamps advance only when postProgress or
				// refreshNotification returns true, so each throttles on its own.
				outputStream.write(tempBuffer, 0, readStep);
				//累计文件长度
				offset += readStep;
				//累计下载数量
				downloadSize += readStep;
				//下载进度
				if (postProgress(context, url, startAt, offset, totalSize, tempTime))
					tempTime = System.currentTimeMillis();
				//刷新通知
				if(manager.refreshNotification(context, url, notifyTime, false))
					notifyTime = System.currentTimeMillis();
				// The 1 ms sleep after each chunk yields the thread; an interrupt only prints a
				// stack trace and copying continues.
				try {
					Thread.sleep(1l);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				//文件读取完毕了
				break;
			}
		}
		// pause is true only when the loop stopped on status 5 or 6, not at end of stream or when
		// the file disappeared.
		return new TimedTask(manager, offset, pause);
	}
	
	/**
	 * 距上次发布超过间隔时间时发布下载进度
	 * @param context 上下文
	 * @param url 远程地址
	 * @param startAt 开始时间
	 * @param offset 已下载大小
	 * @param totalSize 文件大小
	 * @param lastTime 上次发布时间
	 * @return 是否已发布
	 */
	private boolean postProgress(Context context, String url, long startAt, long offset, long totalSize, long lastTime) {
		boolean posted = false;
		// Nothing is posted until more than manager.notifyIntervalMs has passed since lastTime.
		if (System.currentTimeMillis() - lastTime > manager.notifyIntervalMs) {
			float speed = 0f;
			long delayMs = 0l;
			
			if (manager.resumeEnabled) {
				// speed is bytes per second over offset, which includes bytes from earlier runs:
				// offset 2,000,000 after 4,000 ms gives 500,000, and 1,000,000 bytes left gives
				// delayMs 2, a count of seconds that publishUpdate stores in remainingSeconds;
				// with resumeEnabled false both stay 0.
				speed = (float) offset/(System.currentTimeMillis() - startAt) * 1000f;
				delayMs = (long)((totalSize - offset) / speed);
			}
			postUpdate(codeProgress, context, url, offset, totalSize, speed, delayMs);
			posted = true;
		}
		return posted;
	}
	
	/**
	 * Closes the HTTP client, the input stream and the output file.
	 * @param httpClient HTTP client
	 * @param inputStream Active input stream
	 * @param outputStream Output file
	 */
	private void closeQuietly(DefaultHttpClient httpClient, InputStream inputStream, TempFile outputStream) {
		if (httpClient != null) {
			// Shutting down the connection manager releases the connection made by
			// createHttpClient; the streams are closed after it.
			httpClient.getConnectionManager().shutdown();
		}
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 获取当前存储空间容量
	 * @return 存储空间容量
	 */
	private long getAvailableSpace() {
		long spaceSize = 0;
		//SD存储卡挂载
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			spaceSize = getExternalAvailableSpace();
		} else {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			spaceSize = availableBlocks * blockSize;
		}
		return spaceSize;
	}
	
	/**
	 * 获得外部存储卡空间容量
	 * @return 存储空间容量
	 */
	private long getExternalAvailableSpace() {
		String path = Environment.getExternalStorageDirectory().toString();
		long spaceSize = 0;
		try {
			StatFs stat = new StatFs(path);
			long availableBlocks = stat.getAvailableBlocks();
			spaceSize = stat.getBlockSize() * availableBlocks;
		} catch (RuntimeException ex) {}
		return spaceSize;
	}
	
	
	private void removeTask(String url) {
		// Removal synchronizes on the tasks map, while the lookups in this class call get without
		// that lock.
		synchronized (manager.tasks) {
			manager.tasks.remove(url);
		}
	}
	
	/**
	 * Creates HTTP client
	 * @return HTTP client
	 */
	private synchronized DefaultHttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();

		HttpProtocolParams.setUserAgent(params, "com.bodong.download");
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpClientParams.setRedirecting(params, true);
		//关闭连接过期检查
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpConnectionParams.setSocketBufferSize(params, 8 * 1024);
		
		//设置超时时间
		params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
		//读取超时
		params.setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
		//等待连接池中获取连接超时为1000
		ConnManagerParams.setTimeout(params, 1000);
				
		// Only http on port 80 and https on port 443 are registered, so a URL with any other
		// scheme fails in execute.
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

		ThreadSafeClientConnManager manager = 
			new ThreadSafeClientConnManager(params, schemeRegistry);
		DefaultHttpClient httpClient = new DefaultHttpClient(manager, params);
		
		return httpClient;
	}
	
	/**
	 * 重设重试标志
	 * @param url
	 */
	private void resetRetryCount(String url) {
		DownloadTask downloadTask = manager.tasks.get(url);
		if (downloadTask != null)
			downloadTask.attempts = 0;
	}

	@Override
	public void onStop(String key, Object... params) {
		// params[0] must be the Context; the status is set to 102 and tasks are saved before
		// listeners get isRunning(key), read after super.onStop has run.
		Context context = (Context) params[0];
		super.onStop(key);
		DownloadTask downloadTask = manager.tasks.get(key);
		if (downloadTask != null)
			downloadTask.status = 102;
		if (manager.notifyEnabled)
			manager.saveTasks(context);
		for (DownloadListener listener : manager.listeners)
			listener.onTaskStateChange(key, isRunning(key));
	}
	
	@Override
	public void onPause(String key, Object... params) {
		// The task is marked 101 and, with notifyEnabled, saved before listeners get onPauseTask.
		super.onPause(key);
		Context context = (Context) params[0];
		DownloadTask downloadTask = manager.tasks.get(key);
		if (downloadTask != null)
			downloadTask.status = 101;
		if (manager.notifyEnabled)
			manager.saveTasks(context);
		for (DownloadListener listener : manager.listeners)
			listener.onPauseTask(key);
	}
	
	@Override
	public void onFinished(Object... params) {
		super.onFinished();
		for (DownloadListener listener : manager.listeners)
			listener.onAllFinished();
	}

	@Override
	public void publishUpdate(Object... params) {
		// params follow postUpdate's order: code, Context, key (the URL), then case-specific
		// values; cases 0 and 1 leave saveTask false, so path and progress events never trigger
		// saveTasks.
		super.publishUpdate(params);
		int code = (Integer) params[0];
		Context context = (Context) params[1];
		String key = (String) params[2];
		
		//是否需要保存任务状态信息
		boolean saveTask = false;
		
		switch (code) {
			case -1: {
				int status = (Integer) params[3];
				String message = (String) params[4];
				for (DownloadListener listener : manager.listeners)
					listener.onError(context, key, status, message);
				saveTask = true;
				break;
			}
			case 3: {
				saveTask = true;
				break;
			}
			case 1: {
				long transferLength = (Long) params[3];
				long totalSize = (Long) params[4];
				float speed = (Float) params[5];
				long delayMs = (Long) params[6];
				// percent is transferLength over totalSize times 100, so 512 of 2048 bytes gives
				// 25.0; it is stored on the task with the speed and remaining time before the
				// listeners are called.
				float percent = (float) transferLength / totalSize * 100f;
				
				DownloadTask downloadTask = manager.getTask(key);
				String filename = null;
				if (downloadTask != null) {
					downloadTask.progress = percent;
					downloadTask.speed = speed;
					downloadTask.remainingSeconds = delayMs;
					filename = downloadTask.fileName;
				}
				for (DownloadListener listener : manager.listeners)
					listener.onProgress(context, key, filename, percent, transferLength, totalSize, speed, delayMs);
				break;
			}
			case 0: {
				String path = (String) params[3];
				for (DownloadListener listener : manager.listeners)
					listener.onPathReady(context, key, path);
				break;
			}
			case 2: {
				String path = (String) params[3];
				DownloadTask downloadTask = manager.getTask(key);
				String filename = null;
				if (downloadTask != null)
					filename = downloadTask.fileName;
				for (DownloadListener listener : manager.listeners)
					listener.onComplete(context, key, filename, path);
				saveTask = true;
				break;
			}
			case 4: {
				int status = (Integer) params[3];
				for (DownloadListener listener : manager.listeners)
					listener.onStatusChanged(context, key, status);
				saveTask = true;
				break;
			}
			case 5:
				// params[3] is the offset at the pause, reported to listeners as the size.
				long size = (Long) params[3];
				File file = (File) params[4];
				String path = null;
				if (file != null)
					path = file.getAbsolutePath();
				for (DownloadListener listener : manager.listeners)
					listener.onFileCreated(context, key, size, path);
				saveTask = true;
				break;
			case 6:
				// The file is deleted before listeners receive its path.
				File deleteFile = (File) params[4];
				//删除文件
				deleteFile.delete();
				for (DownloadListener listener : manager.listeners)
					listener.onFileDeleted(context, key, deleteFile.getAbsolutePath());
				saveTask = true;
				break;
		}
		
		if (manager.notifyEnabled) {
			if (saveTask)
				manager.saveTasks(context);
		}
	}
}
