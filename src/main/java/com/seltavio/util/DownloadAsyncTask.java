/*
 * Downloads an image to a local file unless that file already exists, decodes the file on a
 * background thread, and reports the result through ShowImgCallBack on the UI thread.
 * beforeDownload runs first, doInBackground records any failure in status, and onPostExecute then
 * calls either noImage or haveGetImg. Progress is shown only if setPrecentTextView is called
 * before execute.
 */
package com.seltavio.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

 class DownloadAsyncTask extends AsyncTask<String, Integer, Bitmap> {
		private String httpUrl;
		private GetImageUtil.ShowImgCallBack callBack;
		private String fileName;
		private TextView precentTextView;

		/**
		 * Stays 0 on success. It is written in doInBackground and read in onPostExecute, which
		 * AsyncTask runs afterwards.
		 */
		int status = 0; // 2：加载失败

		// 是否需要进度
		boolean hasPrecent = false;

		DownloadAsyncTask(String httpUrl, String fileName, GetImageUtil.ShowImgCallBack callBack) {
			this.httpUrl = httpUrl;
			this.callBack = callBack;
			this.fileName = fileName;
		}

		public void setPrecentTextView(TextView precentTextView) {
			this.precentTextView = precentTextView;
			hasPrecent = true;
		}

		@Override
		protected void onPreExecute() {
			if (callBack != null) {
				callBack.beforeDownload();
			}
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			synchronized (this) {
				Bitmap img = null;
				File f = null;
				FileOutputStream os = null;
				InputStream in = null;
				HttpURLConnection conn = null;
				try {
					f = new File(fileName);

					// A path that names a folder can be neither written nor decoded, so it fails
					// at once without any network access.
					if (f.isDirectory()) {
						status = 2;
						return null;
					}
					// An existing file counts as already downloaded and is decoded as it is, so
					// only a missing file starts a download.
					if (!f.exists()) {
						f.createNewFile();
						os = new FileOutputStream(f);
						URL url = new URL(httpUrl);
						conn = (HttpURLConnection) url
								.openConnection();
						conn.setDoInput(true);
						conn.connect();
						in = conn.getInputStream();
						// Returns -1 when the server sends no length, and the check below then
						// skips progress.
						int maxSize = conn.getContentLength();
						int readSize = 0;
						byte[] b = new byte[1024];
						int len = 0;
						while ((len = in.read(b)) != -1) {
							os.write(b, 0, len);
							// 长度未知时不显示进度
							if (hasPrecent && maxSize > 0) {
								readSize += len;
								// Example: 512000 of 1024000 bytes read gives 512000 * 100 /
								// 1024000 = 50.
								int precent = readSize * 100 / maxSize;
								this.publishProgress(precent);
							}
						}
						os.flush();

						if (in != null) {
							in.close();
						}
						if (os != null) {
							os.close();
						}
					}
					// Both a fresh download and an existing file reach this decode step.
					FileInputStream fis = new FileInputStream(f);
					// decodeStream returns null for data it cannot decode, which is reported as
					// noImage.
					img = BitmapFactory.decodeStream(fis);
					if (img == null) {
						status = 2;
					}
					if (fis != null) {
						fis.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
					status = 2;
					// A download that throws midway closes its streams and connection first.
					try {
						if (os != null) {
							os.close();
						}
						if (in != null) {
							in.close();
						}
					} catch (Exception closeError) {
						closeError.printStackTrace();
					}
					if (conn != null) {
						conn.disconnect();
					}
					// A failed download leaves no empty or partial file to be taken for a done one.
					if (f != null) {
						f.delete();
					}
				}
				return img;
			}
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// On the success path result is non-null, because a null decode sets status to 2.
			if (status == 2) {
				if (callBack != null) {
					callBack.noImage();
				}
			} else {
				if (callBack != null) {
					callBack.haveGetImg(result);
				}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Runs only after publishProgress, which is called only when hasPrecent is set, and
			// that happens together with setting the text view.
			precentTextView.setText(values[0] + "%");
		}
	}
