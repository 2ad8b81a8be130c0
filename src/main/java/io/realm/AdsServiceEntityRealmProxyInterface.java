/*
 * Declares the realmGet$ getter and realmSet$ setter pair that a Realm proxy implements for each
 * of nine persisted fields. Most fields are scalars: int or String.
 */
package io.realm;

import com.prirotec.entity.RealmString;

public interface AdsServiceEntityRealmProxyInterface {
    public int realmGet$type();
    public String realmGet$title();
    public String realmGet$summary();
    public String realmGet$desc();
    public String realmGet$url();
    public String realmGet$pic();
    public String realmGet$apk_version();
    public int realmGet$apk_filesize();
    /**
     * Unlike the scalar fields, apk_images is exposed as a RealmList of RealmString objects, and
     * its setter takes a whole RealmList.
     */
    public RealmList<RealmString> realmGet$apk_images();
    public void realmSet$type(int value);
    public void realmSet$title(String value);
    public void realmSet$summary(String value);
    public void realmSet$desc(String value);
    public void realmSet$url(String value);
    public void realmSet$pic(String value);
    public void realmSet$apk_version(String value);
    public void realmSet$apk_filesize(int value);
    public void realmSet$apk_images(RealmList<RealmString> value);
}
