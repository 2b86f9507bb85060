package com.seltavio.util;

import android.graphics.Bitmap;
import android.widget.TextView;

/**
 * 获取图片
 *
 */
public class GetImageUtil {

	/**
	 * 获取图片
	 * @param imgHttpUrl 图片http
	 * @param fileName 下载到本地的文件路径
	 * @param callBack 下载后的回调方法
	 */
	public synchronized static void getImg(String imgHttpUrl,
			final String fileName, final ShowImgCallBack callBack) {
		// Each call starts a new task; the static lock covers only creating and starting it, not
		// the download itself.
		DownloadAsyncTask atsk = new DownloadAsyncTask(imgHttpUrl, fileName,
				callBack);
		atsk.execute("");
	}
	
	/**
	 * 获取图片 带进度条展示
	 * @param imgHttpUrl 图片http
	 * @param fileName 下载到本地的文件路径
	 * @param callBack 下载后的回调方法
	 */
	public synchronized static void getImgWithPercent(String imgHttpUrl,
			final String fileName,TextView precentTv, final ShowImgCallBack callBack) {
		DownloadAsyncTask atsk = new DownloadAsyncTask(imgHttpUrl, fileName,
				callBack);
		// Setting the view also turns on progress publishing in the task.
		atsk.setPrecentTextView(precentTv);
		atsk.execute("");
	}
	
	public interface ShowImgCallBack{
		public void beforeDownload();
		public void haveGetImg(Bitmap img);
		public void noImage();
	}
}
