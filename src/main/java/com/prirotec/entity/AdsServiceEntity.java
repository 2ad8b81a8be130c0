/*
 * Holds one ads entry as a Realm model that can also be parcelled. The screenshot addresses are
 * kept as a RealmList of RealmString; imageUrls flattens them to plain strings, which equals
 * compares and writeToParcel writes. The Parcel constructor then wraps those strings back into
 * RealmString objects. equals compares every field, while hashCode uses only the url, so equal
 * entries always share a hash.
 */
package com.prirotec.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;

/**
 * One entry of the portal's ads service (games of slots 4 and 5, and the other slots' entries):
 * {"type", "title", "summary", "desc", "url", "pic", "apk_version", "apk_filesize" (MB),
 * "apk_images":["..."]}. Kept in the Realm caches of the game center and handed to
 * GameSubscribeActivity as a Parcelable extra.
 */
public class AdsServiceEntity implements RealmModel, Parcelable {

    private int type;
    private String title;
    private String summary;
    private String desc;
    // one entry per address: subscribing a game again updates it
    @PrimaryKey
    private String url;
    private String pic;
    private String apk_version;
    private int apk_filesize;
    private RealmList<RealmString> apk_images;

    public AdsServiceEntity() {
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }

    public String getApk_version() {
        return apk_version;
    }

    public int getApk_filesize() {
        return apk_filesize;
    }

    public RealmList<RealmString> getApk_images() {
        return apk_images;
    }

    /**
     * Builds a new list on every call; a missing image list gives an empty list, so equals and
     * writeToParcel never see null.
     */
    private List<String> imageUrls() {
        List<String> urls = new ArrayList<>();
        if (apk_images != null) {
            for (int i = 0; i < apk_images.size(); i++) {
                urls.add(apk_images.get(i).getVal());
            }
        }
        return urls;
    }

    /**
     * Same content in every column: the game lists use it to tell a changed entry from an
     * unchanged one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdsServiceEntity)) {
            return false;
        }
        AdsServiceEntity other = (AdsServiceEntity) o;
        // Example: two entries with the same url but different titles are unequal, yet they hash
        // the same.
        return type == other.type
                && apk_filesize == other.apk_filesize
                && same(title, other.title)
                && same(summary, other.summary)
                && same(desc, other.desc)
                && same(url, other.url)
                && same(pic, other.pic)
                && same(apk_version, other.apk_version)
                && imageUrls().equals(other.imageUrls());
    }

    private static boolean same(String a, String b) {
        // Two nulls count as equal, and a null never equals a non-null string.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because equal entries have equal urls; every entry without a url
        // hashes to 0.
        return url == null ? 0 : url.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(desc);
        dest.writeString(url);
        dest.writeString(pic);
        dest.writeString(apk_version);
        dest.writeInt(apk_filesize);
        // Always writes a list, which is empty when there are no images, so the receiving side
        // never reads null here.
        dest.writeStringList(imageUrls());
    }

    protected AdsServiceEntity(Parcel in) {
        type = in.readInt();
        title = in.readString();
        summary = in.readString();
        desc = in.readString();
        url = in.readString();
        pic = in.readString();
        apk_version = in.readString();
        apk_filesize = in.readInt();
        // Never null here, because writeToParcel always writes a list.
        List<String> urls = in.createStringArrayList();
        // The images come back as new RealmString objects that are not stored in any Realm.
        apk_images = new RealmList<>();
        for (String imageUrl : urls) {
            apk_images.add(new RealmString(imageUrl));
        }
    }

    /**
     * Used by Android to rebuild the entity from a Parcel, through the constructor above.
     */
    public static final Creator<AdsServiceEntity> CREATOR = new Creator<AdsServiceEntity>() {
        @Override
        public AdsServiceEntity createFromParcel(Parcel in) {
            return new AdsServiceEntity(in);
        }

        @Override
        public AdsServiceEntity[] newArray(int size) {
            return new AdsServiceEntity[size];
        }
    };
}
