package cn.zalvovo.shopping.net;

/**
 * Told how a FileUploader upload goes, on the main thread: started, percent sent, the server's
 * reply bytes, or failure.
 */
public interface UploadListener {

	default void onStart() {
	}

	/**
	 * percent runs from 0 to 100. It is not called for an empty file.
	 */
	void onProgress(long percent);

	void onResponse(byte[] response);

	default void onFailure() {
	}
}
