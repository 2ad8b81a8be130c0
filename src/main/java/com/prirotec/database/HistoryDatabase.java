/*
 * Stores browsing history, search history, home-screen recommended links, bookmarks and bookmark
 * folders in five tables of one SQLite file, behind a single lazily created SQLiteOpenHelper.
 * getHistoryDatabase creates the instance and opens a writable connection kept in the static
 * mDatabase field. Every public method is synchronized and first calls openIfNecessary, which
 * reopens that connection if it is null or closed. Most writers are upserts: look up a row by url
 * or search text, update it if found, otherwise insert. Folders form a path hierarchy: a
 * bookmark's parent column holds a folder's full "parent/name" path, while a folder row holds its
 * parent's bare name. Many methods catch exceptions, print them and return a default such as -1,
 * "", false or an empty list.
 */
package com.prirotec.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.prirotec.R;
import com.prirotec.entity.BookmarkBase;
import com.prirotec.entity.Folder;
import com.prirotec.entity.HomeRecommendInfo;
import com.prirotec.model.items.BookmarkItem;
import com.prirotec.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class HistoryDatabase extends SQLiteOpenHelper {
	/**
	 * Raising this number makes getWritableDatabase call onUpgrade, which drops all five tables
	 * and recreates them, so every stored row is lost.
	 */
	private static final int DATABASE_VERSION = 2;

	private static final String DATABASE_NAME = "historyManager.db";
	private static final String TABLE_HISTORY = "history";

	private static final String TABLE_BOOKMARK_FOLDER = "bookmarkfolder";
	private static final String TABLE_BOOKMARKER = "bookmarker";
	private static final String TABLE_RECOMMEND = "recommend";
	private static final String TABLE_SEARCH_HISTORY="searchhistory";

	private static final String KEY_ID = "id";
	private static final String KEY_URL = "url";
	private static final String KEY_TITLE = "title";
	private static final String KEY_TIME_VISITED = "time";
	private static final String KEY_PIC="pic";
	private static final String KEY_FAVICON = "favicon";

	private static final String KEY_PATH = "path";
	private static final String KEY_PARENT_FOLDER = "parent";
	private static final String KEY_NAME="name";
	private static final String KEY_ORDER_WEIGHT="weight";

	private static final String KEY_TYPE="type";
	private static final String KEY_CONTENT="content";

	/**
	 * The singleton and its one shared connection; openIfNecessary, deleteHistory,
	 * deleteSearchHistory and close all reassign mDatabase.
	 */
	private static HistoryDatabase mHistoryDatabase;
	private static SQLiteDatabase mDatabase;
	/**
	 * Column order id, url, title, pic, favicon, time matters: the history readers fetch url and
	 * title by index 1 and 2. addHistoryItem writes a random integer from 0 to 2 into pic, and
	 * time holds System.currentTimeMillis values.
	 */
	String CREATE_HISTORY_TABLE = "CREATE TABLE " + TABLE_HISTORY + "(" + KEY_ID+
    		" INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_URL + " TEXT,"
    		+ KEY_TITLE+" TEXT,"+KEY_PIC+" BLOB DEFAULT NULL,"+KEY_FAVICON+" BLOB DEFAULT NULL,"+KEY_TIME_VISITED 
    		+ " LONG" + ")";
	
	/**
	 * Column order id, type, content, time is read by index in getLastHundredSearchItems. The
	 * content column is the key for the upsert in visitHistorySearchItem.
	 */
	String CREATE_EDIT_HISTORY_TABLE = "CREATE TABLE " + TABLE_SEARCH_HISTORY + "(" + KEY_ID
    		+ " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_TYPE+" INTEGER,"+KEY_CONTENT + " TEXT,"
        		+ KEY_TIME_VISITED + " INTEGER" + ")";
	
	/**
	 * The favicon column holds either a random integer from 0 to 2 or an icon string from
	 * BitmapUtils. getLastHundredRecommendItems tells them apart by trying Integer.parseInt first.
	 */
	String CREATE_RECOMMEND_TABLE = "CREATE TABLE " + TABLE_RECOMMEND + "(" + KEY_ID
    		+ " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_PIC+" TEXT,"+KEY_TITLE + " TEXT,"
        		+ KEY_URL +" TEXT,"+ KEY_FAVICON+" BLOB DEFAULT NULL" + ")";
	
	/**
	 * The parent column holds the full folder path, such as "work" or "work/news", or an empty
	 * string for rows inserted by visitBookMarkerItem. The weight column is set by
	 * updateBookmarkWeight and read back by getAllBookmarks.
	 */
	String CREATE_BOOKMARKER_TABLE = "CREATE TABLE " + TABLE_BOOKMARKER + "(" + KEY_ID
    		+ " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_PATH+" TEXT,"+KEY_PIC+" BLOB DEFAULT NULL,"+KEY_TITLE + " TEXT,"
        		+ KEY_URL +" TEXT,"+ KEY_FAVICON+" BLOB DEFAULT NULL,"
        		+ KEY_PARENT_FOLDER+" TEXT,"+KEY_ORDER_WEIGHT+" INTEGER"+")";
	
	
	/**
	 * A folder's parent column holds its parent's bare name, and name holds its own name;
	 * getFolderName joins the two into the path that bookmarks store.
	 */
	String CREATE_BOOKMARK_FOLDER = "CREATE TABLE " + TABLE_BOOKMARK_FOLDER + "(" + KEY_ID
    		+ " INTEGER PRIMARY KEY AUTOINCREMENT,"+ KEY_ORDER_WEIGHT+" INTEGER,"
    		+ KEY_PARENT_FOLDER+" TEXT,"+KEY_NAME+" TEXT"  + ")";
	

    /**
     * Constructor takes the context to allow the database to be
     * opened/created
     * 
     * @param context the Context within which to work
     */
    private HistoryDatabase(Context context) {
        // The application context is passed so the long-lived singleton does not keep a
        // shorter-lived context alive.
        super(context.getApplicationContext(), DATABASE_NAME, null,
            DATABASE_VERSION);
    }

    /**
     * Returns a singleton of our HistoryDatabase
     *
     * @param context any context; its application context is used
     * @return the shared HistoryDatabase instance
     */
    public synchronized static HistoryDatabase getHistoryDatabase(Context context) {
        // Runs once, under the class lock. If initialize fails, mDatabase stays null and the first
        // openIfNecessary call tries to open it again.
        if (mHistoryDatabase == null) {
            mHistoryDatabase = new HistoryDatabase(context);
            initialize();
        }
        
        return mHistoryDatabase;
    }

    /**
     * Opens the shared writable database
     */
    private static void initialize() {
        try {
            // The first getWritableDatabase call runs onCreate for a new file, or onUpgrade when
            // the stored version is lower.
            mDatabase = mHistoryDatabase.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("WEAVE_BOOKMARKS", e.getMessage());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        
        try {
		    // All five statements share one try block, so a failing statement skips the tables
		    // created after it.
		    db.execSQL(CREATE_HISTORY_TABLE);
		    db.execSQL(CREATE_EDIT_HISTORY_TABLE);
		    db.execSQL(CREATE_RECOMMEND_TABLE);
			db.execSQL (CREATE_BOOKMARKER_TABLE);
			db.execSQL(CREATE_BOOKMARK_FOLDER);
		} catch (SQLException e) {
			 e.printStackTrace();
		}
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
        	// Every table is dropped whatever oldVersion is, then onCreate rebuilds the empty
        	// schema.
        	db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
        	db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARK_FOLDER);
        	db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARKER);
        	db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECOMMEND);
        	db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCH_HISTORY);
        	
        	onCreate(db);
        	Log.v("databaseexception", "oldVersion = "+oldVersion);
        } catch (SQLException e) {
        	e.printStackTrace();
        	Log.v("databaseexception", e.getMessage());
        }
        
    }

    public synchronized void deleteHistory() {
    	try {
    		 Log.e("delete", "begin");
 	        // After the rows are removed the connection is closed and a fresh writable one is
 	        // stored back into mDatabase, so later calls do not reuse the closed handle.
 	        mDatabase = openIfNecessary();
 	        mDatabase.delete(TABLE_HISTORY, null, null);
 	        mDatabase.close();
 	        mDatabase=getWritableDatabase();
		} catch (Exception e) {
			 e.printStackTrace();
			 Log.e("delete", "exception");
		}	
    }
    
    public synchronized void deleteSearchHistory() {
    	try {
 	        // Same steps as deleteHistory, applied to the search history table.
 	        mDatabase = openIfNecessary();
 	        mDatabase.delete(TABLE_SEARCH_HISTORY, null, null);
 	        mDatabase.close();
 	        mDatabase=getWritableDatabase();
		} catch (Exception e) {
			 e.printStackTrace();
		}	
    }

    
    /**
     * Close the database
     */
    @Override
    public synchronized void close() {
        // Nulling the static field makes the next openIfNecessary call open a new connection
        // instead of using the closed one.
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
        super.close();
    }
    
    /**
     * Attempts to open the database if it's not already open
     * @return SQLiteDatabase
     */
    private synchronized SQLiteDatabase openIfNecessary() {
        // On failure this returns null or the closed instance, and the caller's next database call
        // then throws.
        if (mDatabase == null || !mDatabase.isOpen()) {
            try {
                mDatabase = this.getWritableDatabase();
            } catch(Exception e) {
                e.printStackTrace();
            }
            
        }
        
        return mDatabase;
    }

   public synchronized  void deleteHistoryItem(String url) {
		mDatabase = openIfNecessary();
		{
			try {
				// Removes every history row whose url matches exactly; an unknown url deletes
				// nothing.
				mDatabase.delete(TABLE_HISTORY, KEY_URL + " = ?",
						new String[] { url });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
   
   public synchronized  void deleteRecommendItem(String url)
   {
	   try {
			mDatabase=openIfNecessary();
			// Removes every recommended row with this exact url.
			mDatabase.delete(TABLE_RECOMMEND, KEY_URL + " = ?",
					new String[] { url });
		Log.v("HistoryUpdate", "url = "+url);
		} catch (Exception e) {
			 e.printStackTrace();
		}	
   }


public synchronized  void visitHistoryItem(String url, String title){
    	
    	mDatabase=openIfNecessary();
    	ContentValues cv;
    	
        cv = new ContentValues();
        
        try {
        	// A null title is stored as an empty string, both on update and on insert.
        	cv.put(KEY_TITLE, title == null ? "" : title);
                cv.put(KEY_TIME_VISITED, System.currentTimeMillis());
        	
        	// Only existence matters, so the query asks for at most one row. If the url is already
        	// stored, the title and time of all its rows are refreshed, which moves it to the top
        	// of the time-ordered readers. Otherwise addHistoryItem inserts it with its own
        	// timestamp.
        	Cursor c = mDatabase.query(false, TABLE_HISTORY,
                    new String[]{KEY_URL}, KEY_URL+" = ?", new String[]{url},
                    null, null, null, "1");
    		if ((c.getCount() > 0)) {
    			mDatabase.update(TABLE_HISTORY, cv, KEY_URL + " = ?",
                        new String[]{url});
            } else {
            	BookmarkItem item = new BookmarkItem(url, title == null ? "" : title);
            	addHistoryItem(item);
            }
            c.close();
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}

   public synchronized  void visitHistorySearchItem(String content,int type){
   	
   	mDatabase=openIfNecessary();
   	ContentValues cv;
   	
       cv = new ContentValues();
       
       try {
    	   // The search text is the key. Searching "maps" twice updates the one row's type and
    	   // time rather than adding a second row, so getLastHundredSearchItems lists it first.
    	   cv.put(KEY_TYPE,type);
       	   cv.put(KEY_CONTENT,content);
           cv.put(KEY_TIME_VISITED, System.currentTimeMillis());
       	
       	Cursor c = mDatabase.query(false, TABLE_SEARCH_HISTORY,
                   new String[]{KEY_CONTENT}, KEY_CONTENT+" = ?", new String[]{content},
                   null, null, null, "1");
   		if ((c.getCount() > 0)) {
   			mDatabase.update(TABLE_SEARCH_HISTORY, cv,KEY_CONTENT + " = ?",new String[]{content});
           } else {
           	mDatabase.insert(TABLE_SEARCH_HISTORY, null, cv);
           }
           c.close();
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}

   public synchronized  void visitRecommendItem(String pic,String name,String url)
   {
	   mDatabase=openIfNecessary();
    	ContentValues cv;    	
        cv = new ContentValues();
        try {
        	// On update, pic, title and url are overwritten and favicon is kept. Only new rows get
        	// the random 0 to 2 favicon, which getLastHundredRecommendItems turns into favTextBg.
        	cv.put(KEY_PIC,pic);
        	cv.put(KEY_TITLE, name);
        	cv.put(KEY_URL, url);
        	
        	Cursor c = mDatabase.query(false, TABLE_RECOMMEND,
                    new String[]{KEY_URL}, KEY_URL+" = ?", new String[]{url},
                    null, null, null, "1");
    		if ((c.getCount() > 0)) {
    			mDatabase.update(TABLE_RECOMMEND, cv, KEY_URL + " = ?",
                        new String[]{url});
            } else {
            	cv.put(KEY_FAVICON, new Random().nextInt(3));
            	mDatabase.insert(TABLE_RECOMMEND, null, cv);
            }
            c.close();
		} catch (Exception e) {
			 e.printStackTrace();
		}	
   }
   
   public synchronized void addRecommendedItem(String name,String url,String icon){
	   mDatabase=openIfNecessary();
	   ContentValues cv;
	   cv = new ContentValues();
	Log.e("recommend", String.valueOf(icon));
	   try {
		   // An empty or null icon is replaced by a random 0 to 2 index. Unlike
		   // visitRecommendItem, this also overwrites the favicon of an existing row and resets
		   // pic to "".
		   if (TextUtils.isEmpty(icon)) {
			   cv.put(KEY_FAVICON, new Random().nextInt(3));
		} else {
			cv.put(KEY_FAVICON, icon);
		}
		   cv.put(KEY_TITLE, name);
		   cv.put(KEY_URL, url);
		   cv.put(KEY_PIC, "");
		   Cursor c = mDatabase.query(false, TABLE_RECOMMEND,
				   new String[]{KEY_URL}, KEY_URL+" = ?", new String[]{url},
				   null, null, null, "1");
			if ((c.getCount() > 0)) {
				mDatabase.update(TABLE_RECOMMEND, cv, KEY_URL + " = ?",new String[]{url});
			} else {
				mDatabase.insert(TABLE_RECOMMEND, null, cv);
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
   }
   public synchronized void visitBookMarkerItem(String path,String pic,String title,String url)
   {
	   	Log.e("HistoryUpdate", "visit");
	   	mDatabase=openIfNecessary();
    	ContentValues cv;
    	
        cv = new ContentValues();
        
        try {
        	// The pic argument is written to the favicon column, not to pic. The update touches
        	// every bookmark with this url in any folder.
        	cv.put(KEY_PATH, path);
        	cv.put(KEY_FAVICON, pic);
        	cv.put(KEY_TITLE, title);
        	cv.put(KEY_URL, url);
        	
        	Cursor c = mDatabase.query(false, TABLE_BOOKMARKER,
                    new String[]{KEY_URL}, KEY_URL+" = ?", new String[]{url},
                    null, null, null, "1");
    		if ((c.getCount() > 0)) {
    			mDatabase.update(TABLE_BOOKMARKER, cv, KEY_URL + " = ?",
                        new String[]{url});
            } else {
            	// New rows get an empty parent path, so getAllBookmarks("") lists them.
            	cv.put(KEY_PARENT_FOLDER,"");
            	mDatabase.insert(TABLE_BOOKMARKER, null, cv);
            }
            c.close();
		} catch (Exception e) {
			 e.printStackTrace();
		}	
   }
   
   
    /**
     * Called only by visitHistoryItem, after it finds no row for the url.
     */
    private synchronized void addHistoryItem(BookmarkItem item) {
    	mDatabase=openIfNecessary();
        ContentValues cv;
    	try {
    		cv = new ContentValues();
            
            cv.put(KEY_URL, item.getUrl());
            cv.put(KEY_TITLE, item.getTitle());
            cv.put(KEY_TIME_VISITED, System.currentTimeMillis());
            // The pic column gets a random integer from 0 to 2, which getAllHistoryItems later
            // passes to setImagePath.
            cv.put(KEY_PIC, new Random().nextInt(3));
            mDatabase.insert(TABLE_HISTORY, null, cv);
    	} catch (Exception e) {
			e.printStackTrace();
		}
        
    }

    public synchronized int editFolder(Folder folder) {
    	// Returns the row count of the final update by id (0 when the id is unknown), or -1 if
    	// anything throws.
    	int result = -1;
    	mDatabase=openIfNecessary();
    	try {
    		// An empty result means no folder row has this id, so the rename steps are skipped. An
    		// equal name means there is nothing to propagate.
    		String originalFolderName = getFolderName(folder.getId());
			if (originalFolderName.length() != 0&&!originalFolderName.equals(folder.getFullName())) {
				ContentValues cv = new ContentValues();
				cv.put(KEY_PARENT_FOLDER, folder.getFullName());
				mDatabase.update(TABLE_BOOKMARKER, cv,KEY_PARENT_FOLDER + "=?", new String[] { originalFolderName });
				// Sub-folders name their parent by its bare name (a top-level folder's full name), and
				// their bookmarks carry the whole path, so both follow the new name.
				ContentValues sub = new ContentValues();
				sub.put(KEY_PARENT_FOLDER, folder.getName());
				mDatabase.update(TABLE_BOOKMARK_FOLDER, sub, KEY_PARENT_FOLDER + "=?", new String[] { originalFolderName });
				// Moves bookmarks in deeper paths. With original "work" and new full name "job",
				// the WHERE clause compares substr(parent,1,5) with "work/". substr(parent,5)
				// keeps "/news", so "work/news" becomes "job/news".
				mDatabase.execSQL("UPDATE " + TABLE_BOOKMARKER + " SET " + KEY_PARENT_FOLDER + "=? || substr(" + KEY_PARENT_FOLDER
						+ ", ?) WHERE substr(" + KEY_PARENT_FOLDER + ", 1, ?)=?", new Object[] { folder.getFullName(),
						originalFolderName.length() + 1, originalFolderName.length() + 1, originalFolderName + "/" });
			}
			ContentValues cv = new ContentValues();
			// The folder's own row is updated last, by id, with the parent and name the caller set
			// on the Folder.
			cv.put(KEY_PARENT_FOLDER, folder.getParent());
			cv.put(KEY_NAME, folder.getName());
        	result = mDatabase.update(TABLE_BOOKMARK_FOLDER, cv, KEY_ID + "=?", new String[]{folder.getId()+""});
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return result;
    }
    
    public synchronized void updateBookmarkWeight(BookmarkItem base) {
    	mDatabase = openIfNecessary();
    	try {
    		ContentValues cv = new ContentValues();
    		// Only the weight column changes; the row is found by id.
    		cv.put(KEY_ORDER_WEIGHT, base.getWeight());
			mDatabase.update(TABLE_BOOKMARKER, cv, KEY_ID + "=?",
					new String[] { base.getId() + "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    public synchronized String getFolderName(int id) {
    	mDatabase=openIfNecessary();
    	String result = "";
    	try {
    		// The id is an int concatenated into the SQL. Parent "a" and name "b" give "a/b"; an
    		// empty or null parent gives just "b". An unknown id gives "".
    		Cursor c = mDatabase.rawQuery("Select * from " + TABLE_BOOKMARK_FOLDER + " where " + KEY_ID+ "=" + id, null);
    		if (c.moveToFirst()) {
    			String parent = c.getString(c.getColumnIndex(KEY_PARENT_FOLDER));
    			if (!TextUtils.isEmpty(parent)) {
    				result = parent + "/";
    			}
    			result += c.getString(c.getColumnIndex(KEY_NAME));
    		}c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return result;
    }
    
    public synchronized long addFolder(String folderName, String parent) {
        long row = -1;
        // A folder with the same name and parent already present yields -1 and no insert.
        // Otherwise the new row id is returned; weight is left unset.
        if (getFolderId(folderName, parent) == -1) {
        	mDatabase=openIfNecessary();
        	
            ContentValues cv = new ContentValues();
            
            cv.put(KEY_NAME, folderName);
            cv.put(KEY_PARENT_FOLDER, parent);
            
            row = mDatabase.insert(TABLE_BOOKMARK_FOLDER, null, cv);

        }
        
        return row;
    }
    
    public synchronized void deleteFolder(Folder folder) {
    	// There is no try block, so exceptions reach the caller.
    	mDatabase=openIfNecessary();
    	// Bookmarks are matched by the folder's full name, the folder row by its id (folders of the
    	// same name under other parents stay).
    	mDatabase.delete(TABLE_BOOKMARKER, KEY_PARENT_FOLDER+"=?", new String[]{folder.getFullName()});
    	mDatabase.delete(TABLE_BOOKMARK_FOLDER, KEY_ID+"=?", new String[]{folder.getId()+""});
    }
    
    public synchronized long addBookmark(BookmarkItem bookmark) {
    	long result = -1;
    	// The same url may appear once per folder. A second add to the same folder returns -1
    	// without writing.
    	if (getBookmarkId(bookmark.getUrl(), bookmark.getFolder()) != -1) {
			return -1;
		}
    	mDatabase=openIfNecessary();
    	try {
    		ContentValues cv=new ContentValues();
    		cv.put(KEY_PIC, new Random().nextInt(3));
    		cv.put(KEY_URL, bookmark.getUrl());
            cv.put(KEY_TITLE, bookmark.getTitle());
            cv.put(KEY_PARENT_FOLDER, bookmark.getFolder());
            // The bitmap is stored as the string produced by BitmapUtils; getAllBookmarks decodes
            // it with convertStringToIcon.
            cv.put(KEY_FAVICON, BitmapUtils.convertIconToString(bookmark.getBitmap()));
            result = mDatabase.insert(TABLE_BOOKMARKER, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return result;
    }

    public synchronized int editBookmark(BookmarkItem bookmark) {
    	int result = -1;
    	 mDatabase=openIfNecessary();
    	 try {
    	ContentValues cv=new ContentValues();
        // Only url, title and folder path change; weight, pic and favicon keep their stored
        // values. Returns rows updated, 0 for an unknown id.
        cv.put(KEY_URL, bookmark.getUrl());
        cv.put(KEY_TITLE, bookmark.getTitle());
        cv.put(KEY_PARENT_FOLDER, bookmark.getFolder());
        result = mDatabase.update(TABLE_BOOKMARKER, cv, KEY_ID+"=?",new String[]{bookmark.getId()+""});
    	} catch (Exception e) {
			e.printStackTrace();
    	}
    	 return result;
    }
    
    public synchronized void deleteBookmark(BookmarkItem bookmark) {
    	mDatabase=openIfNecessary();
		try {
			// The row is removed by id, so other bookmarks with the same url stay.
			mDatabase.delete(TABLE_BOOKMARKER, KEY_ID + "=?",
					new String[] { bookmark.getId() + "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public synchronized List<String> getAllBookmarkFolderName() {
    	mDatabase=openIfNecessary();
    	String selectQuery = "SELECT * FROM " + TABLE_BOOKMARK_FOLDER;
    	List<String> returnList = new ArrayList<String>();
    	// The fixed label is always entry 0, followed by each folder row's bare name in table
    	// order. Names are not qualified by parent, so two folders with the same name in different
    	// parents give duplicate entries.
    	returnList.add("默认");
    	try {
    		Cursor c = mDatabase.rawQuery(selectQuery, null);
        	if (c.moveToFirst()) {
        		do {
        			returnList.add(c.getString(c.getColumnIndex(KEY_NAME)));
        		} while (c.moveToNext());
        	}c.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return returnList;
    }
    
    public synchronized long getBookmarkId(String url, String folder) {
		long id = -1;
		mDatabase = openIfNecessary();
		// Returns the id of the first row matching both url and folder path exactly, or -1 when
		// none matches.
		String selectQuery = "SELECT * FROM " + TABLE_BOOKMARKER + " WHERE "
				+ KEY_URL + "=? and " + KEY_PARENT_FOLDER + "=?";
		try {
			Cursor c = mDatabase.rawQuery(selectQuery, new String[] { url,
					folder });
			if (c.moveToFirst()) {
				id = c.getLong(c.getColumnIndex(KEY_ID));
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
    
    public synchronized void updateFolderWeight(Folder base) {
    	mDatabase = openIfNecessary();
    	try {
    		ContentValues cv = new ContentValues();
    		// Only the folder's weight column changes; the row is found by id.
    		cv.put(KEY_ORDER_WEIGHT, base.getWeight());
			mDatabase.update(TABLE_BOOKMARK_FOLDER, cv, KEY_ID + "=?",
					new String[] { base.getId() + "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public synchronized int getFolderId(String foldername, String parent) {
    	mDatabase=openIfNecessary();
    	int id = -1;
    	// Both name and parent must match exactly. Returns the first matching id, or -1 when there
    	// is none or the query throws.
    	String selectQuery = "SELECT * FROM " + TABLE_BOOKMARK_FOLDER + " WHERE " + KEY_NAME + "=? and "+KEY_PARENT_FOLDER +"=?";
    	try {
    		Cursor c = mDatabase.rawQuery(selectQuery, new String[]{foldername,parent});
        	if (c.moveToFirst()) {
        		id = c.getInt(c.getColumnIndex(KEY_ID));
        	}c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return id;
    }
    
    public synchronized List<Folder> getAllFolders() {
    	mDatabase=openIfNecessary();
    	List<Folder> folderList = new ArrayList<Folder>();
    	String selectQuery = "SELECT * FROM " + TABLE_BOOKMARK_FOLDER;
    	
    	try {
    		Cursor c = mDatabase.rawQuery(selectQuery, null);
        	if (c.moveToFirst()) {
        		do {
        			Folder folder = new Folder();
        			folder.setId(c.getInt(c.getColumnIndex(KEY_ID)));
        			folder.setParent(c.getString(c.getColumnIndex(KEY_PARENT_FOLDER)));
        			folder.setName(c.getString(c.getColumnIndex(KEY_NAME)));
        			// Builds the tree in one pass over table order. A row becomes a child of every
        			// listed top-level folder whose name equals its parent, and is otherwise added
        			// at the top level. A child read before its parent, or a third-level folder,
        			// therefore stays at the top level.
        			boolean found = false;
        			for (Folder base : folderList) {
						if (base.getName().equals(folder.getParent())) {
							base.addFolder(folder);
							found = true;
						}
					}
        			if (!found) {
    					folderList.add(folder);
					}
        		} while (c.moveToNext());
        	}c.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return folderList;
    }
    
    public synchronized List<BookmarkBase> getAllBookmarks(String parentName) {
    	List<BookmarkBase> bookmarkList = new ArrayList<BookmarkBase>();
    	mDatabase=openIfNecessary();
    	try {
    		// Lists the direct sub-folders first, highest weight first. They are matched by bare
    		// parent name, while bookmarks below are matched by full path; for top-level folders
    		// the two are the same string.
    		String selectQuery = "SELECT * FROM " + TABLE_BOOKMARK_FOLDER + " WHERE "+KEY_PARENT_FOLDER+"=? ORDER BY " +KEY_ORDER_WEIGHT +" DESC";
    		Cursor c = mDatabase.rawQuery(selectQuery, new String[]{parentName});
    	
    		if (c.moveToFirst()) {
    			do {
    				Folder folder = new Folder();
    				folder.setId(c.getInt(c.getColumnIndex(KEY_ID)));
    				folder.setName(c.getString(c.getColumnIndex(KEY_NAME)));
    				folder.setWeight(c.getInt(c.getColumnIndex(KEY_ORDER_WEIGHT)));
    				folder.setParent(c.getString(c.getColumnIndex(KEY_PARENT_FOLDER)));
    				folder.setShowChildren(false);
    				folder.setDefault(false);
    					bookmarkList.add(folder);
    			} while (c.moveToNext());
    		}c.close();
    		
    		selectQuery = "SELECT * FROM " + TABLE_BOOKMARKER+" WHERE " +KEY_PARENT_FOLDER+"=?";
    		c = mDatabase.rawQuery(selectQuery, new String[]{parentName});
    		if (c.moveToFirst()) {
    			do {
    				BookmarkItem bookmark = new BookmarkItem();
    				bookmark.setUrl(c.getString(c.getColumnIndex(KEY_URL)));
    				
    				bookmark.setTitle(c.getString(c.getColumnIndex(KEY_TITLE)));
    				bookmark.setFolder(c.getString(c.getColumnIndex(KEY_PARENT_FOLDER)));
    				bookmark.setmId(c.getInt(c.getColumnIndex(KEY_ID)));
    				// One extra query per bookmark marks whether its url is also among the
    				// recommended links.
    				Cursor cur = mDatabase.rawQuery("Select * from " + TABLE_RECOMMEND+" where " +KEY_URL +"=?", new String[]{bookmark.getUrl()});
    				bookmark.setOnMainScreen(cur.moveToFirst());
    				cur.close();
    				bookmark.setImagePath(c.getString(c.getColumnIndex(KEY_PIC)));
    				String icon = c.getString(c.getColumnIndex(KEY_FAVICON));
    				// Only a non-empty favicon string is decoded, and a decode failure is ignored.
    				if (!TextUtils.isEmpty(icon)) {
    					try {
							bookmark.setBitmap(BitmapUtils.convertStringToIcon(icon));
						} catch (Exception e) {
							// an undecodable icon leaves the bookmark without a bitmap
						}
					}
    				
    				bookmark.setImageId(R.drawable.link_default);
    				bookmark.setWeight(c.getInt(c.getColumnIndex(KEY_ORDER_WEIGHT)));
    				bookmarkList.add(bookmark);
    			} while (c.moveToNext());
    		}
    		
    		c.close();
    		
    		// The final order comes from BookmarkBase's natural ordering, which may replace the
    		// SQL weight order of the folders.
    		Collections.sort(bookmarkList);
		} catch (Exception e) {
			e.printStackTrace();
		}	
    	
    	return bookmarkList;
    }
    
    synchronized String getHistoryItem(String url) {
        String id = null;
        mDatabase=openIfNecessary();
        try {
        	// Returns the id as a string. With no matching row, getString throws, the exception is
        	// caught, and null is returned.
        	Cursor c = mDatabase.query(TABLE_HISTORY, new String[]{KEY_ID,KEY_URL,KEY_TITLE},
                KEY_URL+" = ?", new String[]{url},
                null, null, null, null);
            if (c != null) {
                c.moveToFirst();
                id = c.getString(0);
                c.close();
            }
		} catch (Exception e) {
			 e.printStackTrace();
		}
        return id;
    }
    
    public synchronized List<BookmarkItem> findItemsContaining(String search) {
        mDatabase=openIfNecessary();
        List<BookmarkItem> itemList = new ArrayList<BookmarkItem>(5);

        if (search != null) {
            String selectQuery = "SELECT * FROM " + TABLE_HISTORY + " WHERE "
                    + KEY_TITLE + " LIKE ? OR " + KEY_URL + " LIKE ?"
                    + " ORDER BY " + KEY_TIME_VISITED + " DESC LIMIT 5";
            // The text is wrapped in % and bound as a parameter, so "news" matches any title or
            // url containing it. A % or _ typed by the user acts as a wildcard, and a null search
            // returns an empty list.
            String pattern = "%" + search + "%";
            Cursor c = mDatabase.rawQuery(selectQuery, new String[]{pattern, pattern});
            int counter = 0;
            if (c.moveToFirst()) {
                do {
                    BookmarkItem bookmark = new BookmarkItem();
                    
                    // Index 1 is url and index 2 is title, following the history table's column
                    // order.
                    bookmark.setUrl(c.getString(1));
                    bookmark.setTitle(c.getString(2));
                    bookmark.setImageId(R.drawable.link_default);

                    itemList.add(bookmark);
                    counter++;
                } while (c.moveToNext() && counter < 5);
            }
            c.close();
        }
        
        return itemList;
    }
    
    /**
     * Returns a list of the last 100 history items in reverse order
     *
     * @return a list of the last 100 history items
     */
    public synchronized List<BookmarkItem> getLastHundredItems() {
        mDatabase=openIfNecessary();
        List<BookmarkItem> itemList = new ArrayList<BookmarkItem>(100);

        // Unlike findItemsContaining there is no SQL LIMIT; the loop stops after 100 rows. There
        // is no try block either, so query errors reach the caller.
        String selectQuery = "SELECT * FROM " + TABLE_HISTORY + " ORDER BY "
                + KEY_TIME_VISITED + " DESC";
        Cursor c = mDatabase.rawQuery(selectQuery, null);
        int counter = 0;
        if (c.moveToFirst()) {
            do {
                BookmarkItem item = new BookmarkItem();
                
                item.setUrl(c.getString(1));
                item.setTitle(c.getString(2));
                item.setImageId(R.drawable.link_default);
                itemList.add(item);
                counter++;
            } while (c.moveToNext() && counter < 100);
        }
        c.close();
        
        return itemList;
    } 
    public synchronized List<BookmarkItem> getLastHundredSearchItems() {
        mDatabase=openIfNecessary();
        List<BookmarkItem> itemList = new ArrayList<BookmarkItem>(100);

        String selectQuery = "SELECT * FROM " + TABLE_SEARCH_HISTORY + " ORDER BY "
                + KEY_TIME_VISITED + " DESC";
        try {
        	 Cursor c = mDatabase.rawQuery(selectQuery, null);
             int counter = 0;
             if (c.moveToFirst()) {
                 do {
                     BookmarkItem item = new BookmarkItem();
                     
                     // Index 2 is the search text, carried in the item's title; index 1 is the
                     // type integer.
                     item.setTitle(c.getString(2));
                     item.setType(c.getInt(1));
                     itemList.add(item);
                     counter++;
                 } while (c.moveToNext() && counter < 100);
             }
             c.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
       
        return itemList;
    }
    
    public synchronized List<HomeRecommendInfo> getLastHundredRecommendItems() {
        mDatabase=openIfNecessary();
        List<HomeRecommendInfo> itemList = new ArrayList<HomeRecommendInfo>(100);
        try {
        	// Ordered by id ascending, which is insertion order. Indexes 1, 2 and 3 are pic, title
        	// and url.
        	String selectQuery = "SELECT * FROM " + TABLE_RECOMMEND + " ORDER BY "
                   + KEY_ID + " ASC";
           Cursor c = mDatabase.rawQuery(selectQuery, null);
           int counter = 0;
           if (c.moveToFirst()) {
               do {
                   HomeRecommendInfo item = new HomeRecommendInfo();
                   
                 item.pic = c.getString(1);
                 item.name = c.getString(2);
                 item.url = c.getString(3);
                 String icon = c.getString(c.getColumnIndex(KEY_FAVICON));
                 try {
					// A numeric favicon such as "2" becomes favTextBg. Any other string makes
					// parseInt throw and is decoded as an icon bitmap instead.
					item.favTextBg = Integer.parseInt(icon);
				} catch (Exception e) {
					item.favIcon = BitmapUtils.convertStringToIcon(icon);
				}
                 
                 itemList.add(item);
                 counter++;
             } while (c.moveToNext() && counter < 100);
           }
           c.close();
           
		} catch (Exception e) {
			e.printStackTrace();
		}
        return itemList;
    }
    
    public synchronized boolean queryRecommendItems(String url) {
        boolean found = false;
        try {
	mDatabase=openIfNecessary();
        
        
        String selectQuery = "SELECT * FROM " + TABLE_RECOMMEND + " WHERE "
                + KEY_URL + " = ?";
        Cursor c = mDatabase.rawQuery(selectQuery, new String[]{url});
        // moveToFirst is called here and again below; both calls land on the first row, so the
        // result matches the if test.
        Log.v("quercomend", "cursrotnull "+c.moveToFirst());
        if (c.moveToFirst()) {
        	found = true;
        }else {
        	found = false;
        }
        
        c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
        return found;
    }
    
    public synchronized void insertRecommendItems(String pic,String title,String url) {
        try {
        	
            mDatabase=openIfNecessary();
            
            ContentValues cv;
            cv = new ContentValues();
        	
            cv.put(KEY_PIC,pic);
            cv.put(KEY_TITLE,title);
            cv.put(KEY_URL,url);
            // A plain insert with no url check: calling it twice with one url leaves two rows,
            // unlike visitRecommendItem and addRecommendedItem.
            cv.put(KEY_FAVICON, new Random().nextInt(3));
            
            mDatabase.insert(TABLE_RECOMMEND, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
        
    }
    
    public synchronized List<BookmarkItem> getAllHistoryItems() {
        mDatabase=openIfNecessary();
        List<BookmarkItem> itemList = new ArrayList<BookmarkItem>();
        String selectQuery = "SELECT  * FROM " + TABLE_HISTORY
                + " ORDER BY " + KEY_TIME_VISITED + " DESC";
        
        try {
        	Cursor c = mDatabase.rawQuery(selectQuery, null);
            if (c.moveToFirst()) {
                do {
                    BookmarkItem item = new BookmarkItem();
                    item.setUrl(c.getString(1));
                    item.setTitle(c.getString(2));
                    // Each item carries its visit time, the decoded favicon when present, the pic
                    // value as image path, and, via one extra query per row, whether its url is
                    // also a recommended link.
                    item.setmLastVisitTime(c.getLong(c.getColumnIndex(KEY_TIME_VISITED)));
                    item.setImageId(R.drawable.link_default);
                    String icon = c.getString(c.getColumnIndex(KEY_FAVICON));
                    if (!TextUtils.isEmpty(icon)) {
						item.setBitmap(BitmapUtils.convertStringToIcon(icon));
					}
                    item.setImagePath(c.getString(c.getColumnIndex(KEY_PIC)));
                    Cursor cur = mDatabase.rawQuery("Select * from " + TABLE_RECOMMEND+" where " +KEY_URL +"=?", new String[]{item.getUrl()});
    				item.setOnMainScreen(cur.moveToFirst());
    				cur.close();
    				itemList.add(item);
                } while (c.moveToNext());
            }
            c.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        return itemList;
    }
    
    public synchronized int getHistoryItemsCount() {
    	mDatabase=openIfNecessary();
    	        
        // Counts by loading every history row into a cursor and taking its size.
        String countQuery = "SELECT * FROM " + TABLE_HISTORY;
        Cursor cursor = mDatabase.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
	         
	    return count;
    }
    
    public synchronized void updateFavIcon(String originalUrl,String mUrl,Bitmap mFavIcon)
    {
        Log.e("updateIcon","original:"+originalUrl+",url:"+mUrl+",bitmap"+mFavIcon);  	
    	String icon = BitmapUtils.convertIconToString(mFavIcon);
    	 mDatabase=openIfNecessary();
    	 ContentValues cv;
         cv = new ContentValues();
         cv.put(KEY_FAVICON, icon);
         // Both urls are used as LIKE patterns without added wildcards, so rows must equal either
         // url, ignoring ASCII case, unless the url itself contains % or _. Matching bookmark and
         // history rows all get the same icon string.
         mDatabase.update(TABLE_BOOKMARKER, cv,KEY_URL+" like ?"+" or "+KEY_URL +" like ?", new String[]{originalUrl,mUrl});
         mDatabase.update(TABLE_HISTORY, cv,KEY_URL+" like ?"+" or "+KEY_URL +" like ?", new String[]{originalUrl,mUrl});
    }
}
