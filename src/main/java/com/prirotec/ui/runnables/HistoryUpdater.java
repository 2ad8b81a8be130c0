/*
 * Records browsing history, search entries, recommendations and bookmarks in the shared
 * HistoryDatabase, or deletes a recommendation. Each constructor sets addType and fills only the
 * fields that its case in run() reads, so run() acts on whatever the chosen constructor stored.
 * History and search writes are skipped when the "no_history_mode" preference is on. Every path
 * except the bookmark one starts a new thread for its database call. Each path logs its exceptions
 * instead of rethrowing them and closes the database in a finally block.
 */
package com.prirotec.ui.runnables;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.prirotec.database.HistoryDatabase;
import com.prirotec.utils.Helper;

public class HistoryUpdater implements Runnable {
	
	private String mTitle;
	private String mUrl;
	private String mPath;
	private String mPic;
	private int mType;
	private String mOriginalUrl;
	private Context mContext;
	/**
	 * Selects the action in run(): 1 is a history visit, 2 a search entry, 3 and 6 recommendation
	 * writes, 4 a bookmark and 5 a recommendation delete; 1 is the default for the first
	 * constructor.
	 */
	private int addType = 1;
	HistoryDatabase mHistoryDatabase;
	/**
	 * History visit; url must be non-null because startsWith is called on it.
	 */
	public HistoryUpdater(Context context, String title, String url, String originalUrl) {
		mHistoryDatabase = HistoryDatabase.getHistoryDatabase(context);
		mContext = context;
		mTitle = title;
		mUrl = url;
		mOriginalUrl = originalUrl;
		
		// Strip the Google mobile proxy prefix so the real target is stored
		if (mUrl.startsWith("http://www.google.com/gwt/x?u=")) {
			mUrl = mUrl.substring("http://www.google.com/gwt/x?u=".length());
		}

	}
	/**
	 * Search entry: the title is stored as the search content together with its type.
	 */
	public HistoryUpdater(Context context, String title, int type) {
		addType = 2;
		mHistoryDatabase = HistoryDatabase.getHistoryDatabase(context);
		mContext = context;
		mTitle = title;
		mType = type;		
	}
	/**
	 * Recommendation via visitRecommendItem; here the context is only used to obtain the database.
	 */
	public HistoryUpdater(Context context, String pic, String title, String url, String dateTime) {
		addType = 3;
		mHistoryDatabase = HistoryDatabase.getHistoryDatabase(context);
		mPic = pic;
		mTitle = title;
		mUrl = url;
	}
	
	/**
	 * Recommendation via addRecommendedItem, the case 6 path.
	 */
	public HistoryUpdater(Context context, String pic, String title, String url, int type) {
		addType = 6;
		mHistoryDatabase = HistoryDatabase.getHistoryDatabase(context);
		mPic = pic;
		mTitle = title;
		mUrl = url;
	}
	
	/**
	 * Bookmark that also carries a path.
	 */
	public HistoryUpdater(Context context, String path, String pic, String title, String url, String dateTime) {
		addType = 4;
		mHistoryDatabase = HistoryDatabase.getHistoryDatabase(context);
		mPath = path;
		mPic = pic;
		mTitle = title;
		mUrl = url;
	}
	/**
	 * Removes the recommendation whose key is this url.
	 */
	public HistoryUpdater(Context context, String url) {
		mHistoryDatabase = HistoryDatabase.getHistoryDatabase(context);
		addType = 5;
		mUrl = url;
	}

	@Override
	public void run() {
		switch (addType) {
			case 1:
				// If Helper.get returns true for "no_history_mode" (default false), nothing is
				// recorded.
				if (!Helper.get(mContext, "no_history_mode", false)) {
					addItemToHistory(mTitle, mUrl);
				}
				break;
			
			case 2:
				if (!Helper.get(mContext, "no_history_mode", false)) {
					addItemToHistorySearch(mTitle, mType);
				}
				break;
			
			case 3:
				addItemToRecommend(mPic, mTitle, mUrl);
				break;
			case 6:
				addItemToRecommend(mPic, mTitle, mUrl, 6);
				break;
			case 4:
				addItemToBookMarker(mPath, mPic, mTitle, mUrl);
				break;
			case 5:
				deleteItemToRecommend(mUrl);
				break;
		}
	}
	
	/**
	 * Writes on a new thread so run() returns at once; the finally block closes the database even
	 * after a caught error.
	 */
	void addItemToHistory(final String title, final String url) {
		new Thread(new Runnable() {
			public void run() {
				try {
					mHistoryDatabase.visitHistoryItem(url, title);
				} catch (IllegalStateException e) {
					Log.e("HistoryUpdate", "IllegalStateException in addItemToHistory", e);
				} catch (NullPointerException e) {
					Log.e("HistoryUpdate", "NullPointerException in addItemToHistory", e);
				} catch (SQLiteException e) {
					Log.e("HistoryUpdate", "SQLiteException in addItemToHistory", e);
				} finally {
					mHistoryDatabase.close();
				}
				
				
			}
		}).start();
	}
	/**
	 * Same thread, catch and close pattern as addItemToHistory, writing through
	 * visitHistorySearchItem.
	 */
	void addItemToHistorySearch(final String content, final int type) {
		new Thread(new Runnable() {
			public void run() {
				try {
					mHistoryDatabase.visitHistorySearchItem(content, type);
				} catch (IllegalStateException e) {
					Log.e("HistoryUpdate", "IllegalStateException in addItemToHistorySearch", e);
				} catch (NullPointerException e) {
					Log.e("HistoryUpdate", "NullPointerException in addItemToHistorySearch", e);
				} catch (SQLiteException e) {
					Log.e("HistoryUpdate", "SQLiteException in addItemToHistorySearch", e);
				} finally {
					mHistoryDatabase.close();
				}
				
				
			}
		}).start();
	}
	
	/**
	 * The fields map as pic, title and url to pic, name and remark.
	 */
	void addItemToRecommend(final String pic, final String name, final String remark) {
		new Thread(new Runnable() {
			public void run() {
				try {
					mHistoryDatabase.visitRecommendItem(pic, name, remark);
				} catch (IllegalStateException e) {
					Log.e("HistoryUpdate", "IllegalStateException in addItemToRecommend", e);
				} catch (NullPointerException e) {
					Log.e("HistoryUpdate", "NullPointerException in addItemToRecommend", e);
				} catch (SQLiteException e) {
					Log.e("HistoryUpdate", "SQLiteException in addItemToRecommend", e);
				} finally {
					mHistoryDatabase.close();
				}
				
				
			}
		}).start();
	}
	/**
	 * addRecommendedItem takes its arguments as name, remark and pic, in a different order from
	 * visitRecommendItem.
	 */
	void addItemToRecommend(final String pic, final String name, final String remark, int tmp) {
		new Thread(new Runnable() {
			public void run() {
				try {
					Log.e("recommend","start to run");
					mHistoryDatabase.addRecommendedItem(name, remark, pic);
					Log.e("recommend","successfully add");
				} catch (IllegalStateException e) {
					Log.e("HistoryUpdate", "IllegalStateException in addItemToRecommend", e);
				} catch (NullPointerException e) {
					Log.e("HistoryUpdate", "NullPointerException in addItemToRecommend", e);
				} catch (SQLiteException e) {
					Log.e("HistoryUpdate", "SQLiteException in addItemToRecommend", e);
				} finally {
					mHistoryDatabase.close();
				}
				
				
			}
		}).start();
	}
	
	/**
	 * Runs on the calling thread, unlike the other writers, so run() blocks until the bookmark is
	 * written.
	 */
	void addItemToBookMarker(final String path, final String pic, final String title, final String url) {
		Log.e("HistoryUpdate", "add");
		try {
			mHistoryDatabase.visitBookMarkerItem(path, pic, title, url);
		} catch (IllegalStateException e) {
			Log.e("HistoryUpdate", "IllegalStateException in addItemToBookMarker", e);
		} catch (NullPointerException e) {
			Log.e("HistoryUpdate", "NullPointerException in addItemToBookMarker", e);
		} catch (SQLiteException e) {
			Log.e("HistoryUpdate", "SQLiteException in addItemToBookMarker", e);
		} finally {
			// Close has its own try so a failure while closing is printed rather than thrown out
			// of run().
			try {
				mHistoryDatabase.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	void deleteItemToRecommend(final String url) {
		new Thread(new Runnable() {
			public void run() {
				try {
					mHistoryDatabase.deleteRecommendItem(url);
				} catch (Exception e) {
					Log.e("HistoryUpdate", "IllegalStateException in deleteItemToRecommend", e);
				} finally {
					try {
						mHistoryDatabase.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			}
		}).start();
	}

}
