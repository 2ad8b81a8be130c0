/*
 * Declares the accessor pairs that a Realm proxy implements for a match record. There are
 * twenty-one fields, each with a realmGet$ getter and a realmSet$ setter of the same suffix. Every
 * field is a String, so even the URL and Link fields are kept as plain text.
 */
package io.realm;

public interface FootballMatchRealmProxyInterface {
    public String realmGet$liveid();
    public String realmGet$c1();
    public String realmGet$c2();
    public String realmGet$c2L();
    public String realmGet$c3();
    public String realmGet$c3L();
    public String realmGet$c4();
    public String realmGet$c41();
    public String realmGet$c42();
    public String realmGet$c4T1();
    public String realmGet$c4T1URL();
    public String realmGet$c4R();
    public String realmGet$c43();
    public String realmGet$c4T2();
    /**
     * Nothing in this interface constrains the format of c4T1URL and c4T2URL, or of c51Link and
     * c52Link; callers receive whatever String was stored.
     */
    public String realmGet$c4T2URL();
    public String realmGet$c5();
    public String realmGet$c6();
    public String realmGet$c51();
    public String realmGet$c52();
    public String realmGet$c51Link();
    public String realmGet$c52Link();
    /**
     * The setters mirror the getters one for one, in the same order, and each takes a String for
     * the field that its getter returns.
     */
    public void realmSet$liveid(String value);
    public void realmSet$c1(String value);
    public void realmSet$c2(String value);
    public void realmSet$c2L(String value);
    public void realmSet$c3(String value);
    public void realmSet$c3L(String value);
    public void realmSet$c4(String value);
    public void realmSet$c41(String value);
    public void realmSet$c42(String value);
    public void realmSet$c4T1(String value);
    public void realmSet$c4T1URL(String value);
    public void realmSet$c4R(String value);
    public void realmSet$c43(String value);
    public void realmSet$c4T2(String value);
    public void realmSet$c4T2URL(String value);
    public void realmSet$c5(String value);
    public void realmSet$c6(String value);
    public void realmSet$c51(String value);
    public void realmSet$c52(String value);
    public void realmSet$c51Link(String value);
    public void realmSet$c52Link(String value);
}
