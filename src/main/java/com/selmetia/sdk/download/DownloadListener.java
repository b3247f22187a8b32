package com.selmetia.sdk.download;

import android.app.Notification;
import android.content.Context;

/**
 * 下载事件接口
 */
public interface DownloadListener {

	/**
	 * 开始下载
	 * @param context 上下文
	 * @param url Url
	 */
	void onStart(Context context, String url);
	
	/**
	 * 文件路径准备完毕
	 * @param context 上下文
	 * @param url URL
	 * @param path 文件路径
	 */
	void onPathReady(Context context, String url, String path);
	
	/**
	 * 下载异常
	 * @param context 上下文
	 * @param url URL
	 * @param status 异常状态
	 * @param message 异常消息
	 */
	void onError(Context context, String url, int status, String message);
	
	/**
	 * 文件创建
	 * @param context 上下文
	 * @param url URL
	 * @param size 文件大小
	 * @param path 文件路径
	 */
	void onFileCreated(Context context, String url, long size, String path);
	
	/**
	 * 文件删除
	 * @param context 上下文
	 * @param url URL
	 * @param path 文件路径
	 */
	void onFileDeleted(Context context, String url, String path);
	
	/**
	 * 任务添加事件
	 * @param context 上下文
	 * @param key 唯一标识
	 * @param url URL
	 */
	void onTaskAdded(Context context, String key, String url);
	
	/**
	 * 任务状态改变
	 * @param context 上下文
	 * @param key 唯一标识
	 * @param status 当前状态
	 */
	void onStatusChanged(Context context, String key, int status);
	
	/**
	 * 下载进度
	 * @param context 上下文
	 * @param url URL
	 * @param filename 文件名
	 * @param percent 进度百分比
	 * @param transferLength 已下载大小
	 * @param totalSize 文件总大小
	 * @param speed 下载速度
	 * @param delay 剩余时间
	 */
	void onProgress(Context context, String url, String filename, 
					float percent, long transferLength, long totalSize, float speed, long delay);
	
	/**
	 * 下载完成
	 * @param context 上下文
	 * @param url URL
	 * @param filename 文件名
	 * @param path 文件路径
	 */
	void onComplete(Context context, String url, String filename, String path);
	
	/**
	 * 显示 通知
	 * @param context 上下文
	 * @param url URL
	 * @param notification 通知类
	 */
	void showNotification(Context context, String url, Notification notification);
	
	/**
	 * 更新 通知
	 * @param context 上下文
	 * @param url URL
	 * @param filename 文件名
	 * @param notification 通知类
	 */
	void updateNotification(Context context, String url, String filename, Notification notification);
	
	/**
	 * 所有任务结束
	 */
	void onAllFinished();
	
	/**
	 * 任务状态改变(暂停、继续)
	 * @param key 唯一标识
	 * @param flag 状态标志
	 */
	void onTaskStateChange(String key, boolean flag);
	
	/**
	 * 暂停任务
	 * @param key 唯一标识
	 */
	void onPauseTask(String key);
	
	/**
	 * 继续任务
	 * @param context 上下文
	 * @param key 唯一标识
	 * @param fileName 文件名
	 */
	void onResume(Context context, String key, String fileName);
}
