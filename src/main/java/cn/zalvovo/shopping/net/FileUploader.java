package cn.zalvovo.shopping.net;

import android.os.AsyncTask;

import org.aurora.library.util.HttpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads a picture: posts the file's bytes to the app's server in the background and hands the
 * reply (JSON {"data":"<url>"} once decoded) to the listener. Uploads run one after another.
 */
public class FileUploader extends AsyncTask<Void, Long, byte[]> {

	private static final String UPLOAD_URL = "https://api.example/upload";

	private final File file;
	private final UploadListener listener;

	public FileUploader(File file, UploadListener listener) {
		this.file = file;
		this.listener = listener;
	}

	public static void upload(File file, UploadListener listener) {
		new FileUploader(file, listener).execute();
	}

	@Override
	protected void onPreExecute() {
		listener.onStart();
	}

	@Override
	protected byte[] doInBackground(Void... params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
			// 15 s to connect, then 30 s allowed between reads of the reply.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			long total = file.length();
			// The body is streamed without buffering, so the file's length must not change while
			// it uploads.
			conn.setFixedLengthStreamingMode(total);
			InputStream in = new FileInputStream(file);
			OutputStream out = conn.getOutputStream();
			try {
				byte[] buffer = new byte[8192];
				long sent = 0;
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
					sent += n;
					// Percent of bytes sent: 4096 of 8192 gives 50. An empty file skips the loop,
					// so total is never zero here.
					publishProgress(sent * 100 / total);
				}
			} finally {
				// Closing out ends the request body before the reply is read.
				in.close();
				out.close();
			}
			return HttpUtils.read(conn.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
			// Any I/O failure ends in onFailure, including an error status thrown by
			// getInputStream.
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Long... values) {
		listener.onProgress(values[0]);
	}

	@Override
	protected void onPostExecute(byte[] result) {
		if (result == null) {
			listener.onFailure();
		} else {
			listener.onResponse(result);
		}
	}
}
