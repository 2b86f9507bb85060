/*
 * Keeps bitmaps by string key in one process-wide LRU cache that is bounded by total bytes and
 * evicts the least recently used entries.
 */
package com.seltavio.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class ImageCache {

	/**
	 * Read only when the cache is built at class load, so changing it later does not resize the
	 * cache.
	 */
	public static int MAX_SIZE = 1024 * 1024 * 8;
	
	private static LruCache<String, Bitmap> images= new LruCache<String, Bitmap>(MAX_SIZE){
		protected int sizeOf(String key, Bitmap bitmap) {
			// Bitmap byte size. Example: rowBytes 400 at height 100 counts 40000 toward the
			// 8388608 limit.
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
		
		protected void entryRemoved(boolean evicted, String key,
				Bitmap oldValue, Bitmap newValue) {

		}
	};
	
	/**
	 * 增加一个图片到缓存
	 * @param key
	 * @param bitmap
	 */
	public static void addImage(String key, Bitmap bitmap){
		images.put(key, bitmap);
	}
	
	/**
	 * 从缓存中获得一个图片
	 * @param key
	 * @return
	 */
	public static Bitmap getImage(String key){
		return images.get(key);
	}
	
	/**
	 * 清除所有缓存
	 */
	public static void clear(){
		images.evictAll();
	}

}
