/*
 * Indexes the device's external images by bucket, with thumbnail paths and per-image checked flags
 * for selection. init must supply a Context before getBuckets, since loadImages queries MediaStore
 * through the stored ContentResolver. loadImages maps image ids to thumbnail paths first, then
 * files each image row into the Section for its bucket id. toggleItem and clearSelection change
 * flags on those same Detail objects, so lists from getBuckets see the changes until a reload
 * replaces the Sections.
 */
package cn.zalvovo.shopping.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;

import cn.zalvovo.shopping.model.Detail;
import cn.zalvovo.shopping.model.Section;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GalleryManager {

	final String logTag = getClass().getSimpleName();
	private static GalleryManager instance;
	Context context;
	ContentResolver resolver;
	/**
	 * Maps an image id, as a decimal string, to its thumbnail path; it is never cleared, so later
	 * queries add to or overwrite entries.
	 */
	HashMap<String, String> thumbnailPaths = new HashMap<String, String>();
	List<HashMap<String, String>> list = new java.util.ArrayList<HashMap<String, String>>();
	HashMap<String, Section> bucketMap = new HashMap<String, Section>();
	/**
	 * Set after the first load; getBuckets then reloads only when refresh is true.
	 */
	boolean loaded = false;

	private GalleryManager() {

	}

	public static GalleryManager getInstance() {
		if (instance == null) {
			instance = new GalleryManager();
		}

		return instance;
	}

	private void loadThumbnails(Cursor cursor) {
		if (cursor.moveToFirst()) {
			int idCI = cursor.getColumnIndex(Thumbnails._ID);
			int imageIdCI = cursor.getColumnIndex(Thumbnails.IMAGE_ID);
			int dataCI = cursor.getColumnIndex(Thumbnails.DATA);
			do {
				int id = cursor.getInt(idCI);
				int imageId = cursor.getInt(imageIdCI);
				String data = cursor.getString(dataCI);
				// Keys are strings to match the string ids read in loadImages; if two thumbnails
				// name one image, the later row wins.
				thumbnailPaths.put(imageId + "", data);
			} while (cursor.moveToNext());
		}
	}

	private void queryThumbnails() {
		String[] projection = new String[] { Thumbnails._ID, Thumbnails.IMAGE_ID,
				Thumbnails.DATA };
		Cursor cursor = resolver.query(Thumbnails.EXTERNAL_CONTENT_URI,
				projection, null, null, null);
		loadThumbnails(cursor);
	}

	public List<Section> getBuckets(boolean refresh) {

		if (refresh || !refresh && !loaded) {
			loadImages();
		}

		// The list is new each call, but holds the cached Sections in HashMap order, with no fixed
		// sorting.
		List<Section> buckets = new java.util.ArrayList<Section>();

		for (Iterator<java.util.Map.Entry<String, Section>> iterator = bucketMap
				.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<String, Section> entry = iterator.next();
			buckets.add(entry.getValue());
		}

		return buckets;
	}

	public void init(Context context) {
		// Only the first Context is kept; later calls do nothing.
		if (this.context == null) {
			this.context = context;
			this.resolver = context.getContentResolver();
		}
	}

	public void toggleItem(String key, String name) {
		// key must be a bucket id from the last load, or get returns null and this throws
		// NullPointerException; each matching item flips, so two calls restore it.
		for (int i = 0; i < bucketMap.get(key).items.size(); i++) {
			if (bucketMap.get(key).items.get(i).name.equals(name)) {
				bucketMap.get(key).items.get(i).checked = !bucketMap.get(key).items
						.get(i).checked;
			}
		}
	}

	void loadImages() {
		long start = System.currentTimeMillis();
		queryThumbnails();
		String[] projection = new String[] { Media._ID, Media.BUCKET_ID,
				Media.PICASA_ID, Media.DATA, Media.DISPLAY_NAME, Media.TITLE,
				Media.SIZE, Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, projection,
				null, null, null);

		bucketMap.clear();
		if (cursor.moveToFirst()) {
			int idCI = cursor.getColumnIndexOrThrow(Media._ID);
			int dataCI = cursor.getColumnIndexOrThrow(Media.DATA);
			int displayNameCI = cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME);
			int titleCI = cursor.getColumnIndexOrThrow(Media.TITLE);
			int sizeCI = cursor.getColumnIndexOrThrow(Media.SIZE);
			int bucketDisplayNameCI = cursor
					.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
			int buckedIdCI = cursor.getColumnIndexOrThrow(Media.BUCKET_ID);
			int picasaCI = cursor.getColumnIndexOrThrow(Media.PICASA_ID);

			int total = cursor.getCount();

			do {

				String id = cursor.getString(idCI);
				String displayName = cursor.getString(displayNameCI);
				String data = cursor.getString(dataCI);
				String title = cursor.getString(titleCI);
				String size = cursor.getString(sizeCI);

				String bucketId = cursor.getString(buckedIdCI);
				String bucketName = cursor.getString(bucketDisplayNameCI);
				String picasaId = cursor.getString(picasaCI);

				// Each load starts from no buckets, so a refresh lists each image once.
				Section bucket = bucketMap.get(bucketId);
				if (bucket == null) {
					bucket = new Section();
					bucketMap.put(bucketId, bucket);
					bucket.items = new ArrayList<Detail>();
					bucket.title = bucketName;
				}

				// Adds one for each image row in this bucket.
				bucket.position += 1;

				Detail item = new Detail();

				// name holds the image id, icon the full file path, url the thumbnail path or null
				// when none, text the bucket id; image 42 finds the thumbnail whose image id was
				// 42.
				item.name = id;
				item.icon = data;
				String smallData = thumbnailPaths.get(id);
				item.url = smallData;
				item.text = bucketId;
				bucket.items.add(item);

			} while (cursor.moveToNext());
		}

		Iterator<java.util.Map.Entry<String, Section>> iterator = bucketMap
				.entrySet().iterator();
		for (; iterator.hasNext();) {
			java.util.Map.Entry<String, Section> entry = iterator.next();
			Section bucket = entry.getValue();

			for (int i = 0; i < bucket.items.size(); i++) {
				Detail detail = bucket.items.get(i);
			}
		}

		loaded = true;

		long end = System.currentTimeMillis();
	}

	public void clearSelection() {
		// Clears every checked flag in every bucket; otherwise selection survives getBuckets calls
		// without refresh.
		ArrayList<Section> sections = new ArrayList<Section>();
		for (Section section : bucketMap.values()) {
			sections.add(section);
		}
		for (Section section : sections) {
			for (Detail detail : section.items) {
				detail.checked = false;
			}
		}
	}

}
