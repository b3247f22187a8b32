/*
 * Holds a read-write RandomAccessFile on a download's temp file and keeps its File, so the copy
 * loop can check that it still exists and report it on pause or cancel.
 */
package com.selmetia.sdk.download;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 临时文件
 */
final class TempFile extends RandomAccessFile {
	
	/**下载管理器*/
	final DownloadManager manager;
	
	/**文件*/
	private File file;
	
	/**
	 * 构造函数
	 * @param file 文件
	 * @throws FileNotFoundException
	 */
	public TempFile(DownloadManager manager, File file) throws FileNotFoundException {
		super(file, "rw");
		
		this.manager = manager;
		this.file = file;
	}
	
	/**
	 * 是否存在
	 */
	public boolean exists() {
		// Checks the disk, not this open handle.
		return this.file.exists();
	}
	
	/**
	 * 获取文件
	 * @return 文件
	 */
	public File getFile() {
		return this.file;
	}
	
	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException {
		super.write(buffer, offset, count);
	}
}
