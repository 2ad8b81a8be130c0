/*
 * Holds one bookmark entry (title, url, id, favicon, plus display data such as folder, order and
 * image) and can be passed between components as a Parcelable. Only title, url, favicon, type, id,
 * imagePath and the main-screen flag go through the Parcel. writeToParcel writes them, and the
 * Parcel constructor that CREATOR calls reads them back in the same order. Every other field comes
 * back at its default after unparceling.
 */
package com.prirotec.model.items;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.prirotec.entity.BookmarkBase;

/**
 * 书签信息
 */
public class BookmarkItem extends BookmarkBase implements Parcelable {

	private Bitmap favicon;
	private long id;
	private String title;
	private String url;
	private int type;
	private String imagePath;
	private boolean isOnMainScreen;

	/** 最后访问时间 */
	private long mLastVisitTime;
	private Bitmap mBitmap = null;
	// 文件夹名
	private String mFolder = "";
	// 图片ID
	private int mImageId = 0;
	// 排序优先级
	private int mOrder = 0;
	// 是否是文件夹
	private boolean mIsFolder = false;

	public boolean isOnMainScreen() {
		return isOnMainScreen;
	}

	public void setOnMainScreen(boolean onMainScreen) {
		isOnMainScreen = onMainScreen;
	}

	public long getmLastVisitTime() {
		return mLastVisitTime;
	}

	public void setmLastVisitTime(long mLastVisitTime) {
		this.mLastVisitTime = mLastVisitTime;
	}

	public BookmarkItem() {
		id = 0;
	}

	/**
	 * Decodes the favicon bytes into a Bitmap. A null array leaves favicon null, and bytes that
	 * BitmapFactory cannot decode also yield null.
	 */
	public BookmarkItem(long id, String title, String url, boolean isFolder,
			byte[] favicon) {
		this.id = id;
		this.title = title;
		this.url = url;
		this.mIsFolder = isFolder;
		if (favicon != null) {
			this.favicon = BitmapFactory.decodeByteArray(
					favicon, 0,
					favicon.length);
		} else {
			this.favicon = null;
		}
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, so changing one side without
	 * the other shifts every later value. The main-screen flag arrives as an int, where 1 means
	 * true.
	 */
	protected BookmarkItem(Parcel in) {
		title = in.readString();
		url = in.readString();
		favicon = in.readParcelable(Bitmap.class.getClassLoader());
		type = in.readInt();
		id = in.readLong();
		imagePath = in.readString();
		isOnMainScreen = in.readInt() == 1;
	}

	/**
	 * Copies only url, title, folder, order and the folder flag. id stays 0, and favicon, type,
	 * image data, visit time and the main-screen flag stay at their defaults.
	 */
	public BookmarkItem(BookmarkItem item) {
		url = item.url;
		title = item.title;
		mFolder = item.mFolder;
		mOrder = item.mOrder;
		mIsFolder = item.mIsFolder;
	}

	public BookmarkItem(String url, String desc) {
		// The non-short-circuit & still evaluates both tests. If either argument is null, nothing
		// is set and url and title stay null.
		if ((null != desc) & (null != url)) {
			this.url = url;
			title = desc;
			mBitmap = null;
		}
	}

	public BookmarkItem(String url, String desc, int imageId) {
		this.url = url;
		title = desc;
		mBitmap = null;
		mImageId = imageId;
	}


	public long getId() {
		return id;
	}

	public void setmId(long mId) {
		this.id = mId;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public int getType() {
		return type;
	}

	public Bitmap getFavicon() {
		return favicon;
	}

	/** 获取图片ID */
	public int getImageId() {
		return mImageId;
	}

	/** 设置图片ID */
	public void setImageId(int imageId) {
		mImageId = imageId;
	}

	/** 设置图片Bitmap */
	public void setBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	/** 设置文件夹名字 */
	public void setFolder(String folder) {
		// Null is stored as an empty string, and setTitle and setUrl below follow the same rule.
		// Values set through constructors are not converted this way.
		mFolder = folder == null ? "" : folder;
	}

	/** 设置优先级 */
	public void setOrder(int order) {
		mOrder = order;
	}

	/** 获取优先级 */
	public int getOrder() {
		return mOrder;
	}

	public String getFolder() {
		return mFolder;
	}

	/** 获取Bitmap */
	public Bitmap getBitmap() {
		return mBitmap;
	}

	public void setIsFolder(boolean isFolder) {
		mIsFolder = isFolder;
	}

	public boolean isFolder() {
		return mIsFolder;
	}

	public void setTitle(String title) {
		this.title = title == null ? "" : title;
	}

	public void setUrl(String url) {
		this.url = url == null ? "" : url;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Returns the title as is, so it is null when a constructor left it unset.
		return title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the wire format shared with the Parcel constructor. The boolean goes
		// out as 1 or 0 because it is written with writeInt.
		dest.writeString(title);
		dest.writeString(url);
		dest.writeParcelable(favicon, flags);
		dest.writeInt(type);
		dest.writeLong(id);
		dest.writeString(this.imagePath);
		dest.writeInt(this.isOnMainScreen ? 1 : 0);
	}

	/**
	 * Lets Android rebuild BookmarkItem instances and arrays from a Parcel. createFromParcel
	 * delegates to the protected Parcel constructor.
	 */
	public static final Creator<BookmarkItem> CREATOR = new Creator<BookmarkItem>() {
		@Override
		public BookmarkItem createFromParcel(Parcel in) {
			return new BookmarkItem(in);
		}

		@Override
		public BookmarkItem[] newArray(int size) {
			return new BookmarkItem[size];
		}
	};

	/**
	 * 本地图片地址
	 */
	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
