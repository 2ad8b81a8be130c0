/*
 * Maps the FootballMatch model onto a database table named class_FootballMatch with 21 nullable
 * string columns, and moves data between that table and Java objects. The static initTable and
 * validateTable methods create or check the table schema, and FootballMatchColumnInfo records
 * where each named column sits so the accessors, insert paths and copy paths can address cells by
 * a long index. An instance of the proxy class is a live view of one row: each realmGet$/realmSet$
 * pair checks the owning Realm through proxyState and then reads or writes one column of the bound
 * row. The static helpers fill rows from a JSONObject, a streamed JsonReader or an unmanaged
 * FootballMatch, and createDetachedCopy goes the other way, copying a row's values into a plain
 * FootballMatch.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.prirotec.entity.juhe.football.FootballMatch;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row-backed variant of FootballMatch: it keeps no field values of its own, and every
 * realmGet$/realmSet$ override reads or writes the bound row through proxyState and columnInfo.
 * Equality and hashing use the Realm path, the table name and the row index, so two instances
 * viewing the same row compare equal and hash alike.
 */
public class FootballMatchRealmProxy extends FootballMatch
    implements RealmObjectProxy, FootballMatchRealmProxyInterface {

    /**
     * Holds the position of each of the 21 columns of class_FootballMatch, found by column name
     * rather than assumed from declaration order. The index fields are final, so an instance
     * describes exactly the table layout it was built from and is not refreshed if that layout
     * changes.
     */
    static final class FootballMatchColumnInfo extends ColumnInfo {

        /**
         * Index of column c1; this and the 20 index fields below are longs because the table calls
         * in this file, such as nativeSetString and getString, take the column position as a long.
         */
        public final long c1Index;
        public final long c2Index;
        public final long c3Index;
        public final long c4RIndex;
        public final long c4T1Index;
        public final long c4T1URLIndex;
        public final long c4T2Index;
        public final long c4T2URLIndex;
        public final long c51Index;
        public final long c51LinkIndex;
        public final long c52Index;
        public final long c52LinkIndex;
        public final long liveidIndex;
        public final long c2LIndex;
        public final long c41Index;
        public final long c42Index;
        public final long c43Index;
        public final long c5Index;
        public final long c6Index;
        public final long c3LIndex;
        public final long c4Index;

        /**
         * Resolves every column by name through getValidColumnIndex, passing the file path and the
         * model name "FootballMatch" along with the column name, and records each name-to-index
         * pair in a local map. The map is handed to the base class at the end, so the typed fields
         * and the name map always describe the same lookups.
         */
        FootballMatchColumnInfo(String path, Table table) {
            // Initial capacity 21 gives a HashMap backing table of 32 slots with a resize
            // threshold of 24 at the default load factor, so the 21 entries put below never
            // trigger a rehash.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(21);
            // Lookups follow the same order as FIELD_NAMES and initTable, but nothing depends on
            // that order, because each index comes from the column's name and not from its
            // position in this list.
            this.c1Index = getValidColumnIndex(path, table, "FootballMatch", "c1");
            indicesMap.put("c1", this.c1Index);

            this.c2Index = getValidColumnIndex(path, table, "FootballMatch", "c2");
            indicesMap.put("c2", this.c2Index);

            this.c3Index = getValidColumnIndex(path, table, "FootballMatch", "c3");
            indicesMap.put("c3", this.c3Index);

            this.c4RIndex = getValidColumnIndex(path, table, "FootballMatch", "c4R");
            indicesMap.put("c4R", this.c4RIndex);

            this.c4T1Index = getValidColumnIndex(path, table, "FootballMatch", "c4T1");
            indicesMap.put("c4T1", this.c4T1Index);

            this.c4T1URLIndex = getValidColumnIndex(path, table, "FootballMatch", "c4T1URL");
            indicesMap.put("c4T1URL", this.c4T1URLIndex);

            this.c4T2Index = getValidColumnIndex(path, table, "FootballMatch", "c4T2");
            indicesMap.put("c4T2", this.c4T2Index);

            this.c4T2URLIndex = getValidColumnIndex(path, table, "FootballMatch", "c4T2URL");
            indicesMap.put("c4T2URL", this.c4T2URLIndex);

            this.c51Index = getValidColumnIndex(path, table, "FootballMatch", "c51");
            indicesMap.put("c51", this.c51Index);

            this.c51LinkIndex = getValidColumnIndex(path, table, "FootballMatch", "c51Link");
            indicesMap.put("c51Link", this.c51LinkIndex);

            this.c52Index = getValidColumnIndex(path, table, "FootballMatch", "c52");
            indicesMap.put("c52", this.c52Index);

            this.c52LinkIndex = getValidColumnIndex(path, table, "FootballMatch", "c52Link");
            indicesMap.put("c52Link", this.c52LinkIndex);

            this.liveidIndex = getValidColumnIndex(path, table, "FootballMatch", "liveid");
            indicesMap.put("liveid", this.liveidIndex);

            this.c2LIndex = getValidColumnIndex(path, table, "FootballMatch", "c2L");
            indicesMap.put("c2L", this.c2LIndex);

            this.c41Index = getValidColumnIndex(path, table, "FootballMatch", "c41");
            indicesMap.put("c41", this.c41Index);

            this.c42Index = getValidColumnIndex(path, table, "FootballMatch", "c42");
            indicesMap.put("c42", this.c42Index);

            this.c43Index = getValidColumnIndex(path, table, "FootballMatch", "c43");
            indicesMap.put("c43", this.c43Index);

            this.c5Index = getValidColumnIndex(path, table, "FootballMatch", "c5");
            indicesMap.put("c5", this.c5Index);

            this.c6Index = getValidColumnIndex(path, table, "FootballMatch", "c6");
            indicesMap.put("c6", this.c6Index);

            this.c3LIndex = getValidColumnIndex(path, table, "FootballMatch", "c3L");
            indicesMap.put("c3L", this.c3LIndex);

            this.c4Index = getValidColumnIndex(path, table, "FootballMatch", "c4");
            indicesMap.put("c4", this.c4Index);

            // Called once, after all 21 entries are in the map, so the base class receives the
            // complete name-to-index mapping in a single step.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Index table shared by all accessors of this proxy; it is cast once in the constructor so
     * each getter and setter can read its column index without a map lookup.
     */
    private final FootballMatchColumnInfo columnInfo;
    /**
     * Links this object to its Realm and row; every accessor goes through getRealm$realm() for the
     * validity check and getRow$realm() for the cell it reads or writes, and equals and hashCode
     * read the same two values.
     */
    private final ProxyState proxyState;
    /**
     * The 21 model field names in schema order, exposed through getFieldNames; the list holds the
     * same names that initTable creates as columns and validateTable checks one by one.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Runs once when the class is loaded, so the list is complete before any static method of
        // this class can hand it out.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("c1");
        fieldNames.add("c2");
        fieldNames.add("c3");
        fieldNames.add("c4R");
        fieldNames.add("c4T1");
        fieldNames.add("c4T1URL");
        fieldNames.add("c4T2");
        fieldNames.add("c4T2URL");
        fieldNames.add("c51");
        fieldNames.add("c51Link");
        fieldNames.add("c52");
        fieldNames.add("c52Link");
        fieldNames.add("liveid");
        fieldNames.add("c2L");
        fieldNames.add("c41");
        fieldNames.add("c42");
        fieldNames.add("c43");
        fieldNames.add("c5");
        fieldNames.add("c6");
        fieldNames.add("c3L");
        fieldNames.add("c4");
        // Wrapped read-only, so a caller of getFieldNames that tries to add or remove a name gets
        // an UnsupportedOperationException instead of changing the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private constructor that takes the column indices for this model; it binds the proxy
     * to those indices but not yet to any Realm or row.
     */
    FootballMatchRealmProxy(ColumnInfo columnInfo) {
        // The cast throws ClassCastException if a ColumnInfo for some other model is passed, so a
        // proxy can only be built with FootballMatch column indices.
        this.columnInfo = (FootballMatchColumnInfo) columnInfo;
        // ProxyState receives this instance but no Realm or row here; each accessor dereferences
        // getRealm$realm() and getRow$realm() directly, so both must be assigned before any getter
        // or setter is called.
        this.proxyState = new ProxyState<FootballMatch>(FootballMatch.class, this);
    }

    /**
     * Reads column c1 of the bound row; the result is whatever string cell the row holds at
     * columnInfo.c1Index, with no default or trimming applied.
     */
    @SuppressWarnings("cast")
    public String realmGet$c1() {
        // The owning Realm is checked before the row is touched, so a read through an object whose
        // Realm is no longer usable fails at this check rather than at the native cell access.
        proxyState.getRealm$realm().checkIfValid();
        // The cast to java.lang.String changes nothing for a String result; the
        // @SuppressWarnings("cast") annotation above exists to silence the warning for it.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c1Index);
    }

    /**
     * Writes column c1 of the bound row, first passing the same Realm validity check as the getter
     * so a write never reaches the row of an unusable Realm.
     */
    public void realmSet$c1(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null takes its own path through setNull, which the column accepts because initTable
        // creates it nullable and validateTable rejects a table where it is not.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c1Index);
            return;
        }
        // Any non-null value is stored as given through setString, overwriting the previous cell
        // content.
        proxyState.getRow$realm().setString(columnInfo.c1Index, value);
    }

    /**
     * Getters of this class are also what copy, insert, insertOrUpdate, createDetachedCopy and
     * toString call when their source is a proxy, so every read those paths make passes through
     * this same validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$c2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c2Index);
    }

    /**
     * Setters of this class are what the JSON parsers and copy call after realm.createObject, so
     * each field those paths write goes through the check and the null/non-null split shown in
     * realmSet$c1.
     */
    public void realmSet$c2(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c2Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c2Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c3() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c3Index);
    }

    public void realmSet$c3(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c3Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c3Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c4R() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c4RIndex);
    }

    public void realmSet$c4R(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c4RIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c4RIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c4T1() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c4T1Index);
    }

    public void realmSet$c4T1(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c4T1Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c4T1Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c4T1URL() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c4T1URLIndex);
    }

    public void realmSet$c4T1URL(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c4T1URLIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c4T1URLIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c4T2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c4T2Index);
    }

    public void realmSet$c4T2(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c4T2Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c4T2Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c4T2URL() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c4T2URLIndex);
    }

    public void realmSet$c4T2URL(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c4T2URLIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c4T2URLIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c51() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c51Index);
    }

    public void realmSet$c51(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c51Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c51Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c51Link() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c51LinkIndex);
    }

    public void realmSet$c51Link(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c51LinkIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c51LinkIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c52() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c52Index);
    }

    public void realmSet$c52(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c52Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c52Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c52Link() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c52LinkIndex);
    }

    public void realmSet$c52Link(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c52LinkIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c52LinkIndex, value);
    }

    /**
     * Reads column liveid by the index resolved for it in FootballMatchColumnInfo; apart from the
     * index it behaves exactly as the other 20 getters.
     */
    @SuppressWarnings("cast")
    public String realmGet$liveid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.liveidIndex);
    }

    /**
     * The JSON and copy paths write liveid through this setter, while the insert and
     * insertOrUpdate paths write the same column with Table.nativeSetString and bypass this method
     * and its validity check.
     */
    public void realmSet$liveid(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.liveidIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.liveidIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c2L() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c2LIndex);
    }

    public void realmSet$c2L(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c2LIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c2LIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c41() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c41Index);
    }

    public void realmSet$c41(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c41Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c41Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c42() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c42Index);
    }

    public void realmSet$c42(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c42Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c42Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c43() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c43Index);
    }

    public void realmSet$c43(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c43Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c43Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c5() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c5Index);
    }

    public void realmSet$c5(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c5Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c5Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c6() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c6Index);
    }

    public void realmSet$c6(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c6Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c6Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c3L() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c3LIndex);
    }

    public void realmSet$c3L(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c3LIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c3LIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$c4() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.c4Index);
    }

    public void realmSet$c4(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.c4Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.c4Index, value);
    }

    /**
     * Creates class_FootballMatch with all 21 columns when it does not exist yet, and otherwise
     * returns the existing table unchanged; an existing table's columns are not compared with this
     * model here, which is the job of validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // The table fetched inside this branch is one that hasTable just reported absent, so its
        // columns are added directly without checking what it already holds.
        if (!transaction.hasTable("class_FootballMatch")) {
            Table table = transaction.getTable("class_FootballMatch");
            // Every column is STRING and the third argument true makes it nullable, which is what
            // lets the setters store null and what the isColumnNullable checks in validateTable
            // expect to find.
            table.addColumn(RealmFieldType.STRING, "c1", true);
            table.addColumn(RealmFieldType.STRING, "c2", true);
            table.addColumn(RealmFieldType.STRING, "c3", true);
            table.addColumn(RealmFieldType.STRING, "c4R", true);
            table.addColumn(RealmFieldType.STRING, "c4T1", true);
            table.addColumn(RealmFieldType.STRING, "c4T1URL", true);
            table.addColumn(RealmFieldType.STRING, "c4T2", true);
            table.addColumn(RealmFieldType.STRING, "c4T2URL", true);
            table.addColumn(RealmFieldType.STRING, "c51", true);
            table.addColumn(RealmFieldType.STRING, "c51Link", true);
            table.addColumn(RealmFieldType.STRING, "c52", true);
            table.addColumn(RealmFieldType.STRING, "c52Link", true);
            table.addColumn(RealmFieldType.STRING, "liveid", true);
            table.addColumn(RealmFieldType.STRING, "c2L", true);
            table.addColumn(RealmFieldType.STRING, "c41", true);
            table.addColumn(RealmFieldType.STRING, "c42", true);
            table.addColumn(RealmFieldType.STRING, "c43", true);
            table.addColumn(RealmFieldType.STRING, "c5", true);
            table.addColumn(RealmFieldType.STRING, "c6", true);
            table.addColumn(RealmFieldType.STRING, "c3L", true);
            table.addColumn(RealmFieldType.STRING, "c4", true);
            table.setPrimaryKey("");
            return table;
        }
        // A table that already exists is returned as it is, whatever columns it has; a mismatch
        // with the model is only detected when validateTable runs.
        return transaction.getTable("class_FootballMatch");
    }

    /**
     * Checks an existing class_FootballMatch against this model and returns the column indices
     * proxies will use. The checks run in a fixed order: table present, exactly 21 columns, then
     * for each field its presence, STRING type and nullability; the first failure throws
     * RealmMigrationNeededException carrying the file path, so nothing is returned for a schema
     * that only partly matches.
     */
    public static FootballMatchColumnInfo validateTable(ImplicitTransaction transaction) {
        // A missing table is reported as a migration case rather than created here; creation is
        // initTable's path.
        if (!transaction.hasTable("class_FootballMatch")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'FootballMatch' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_FootballMatch");
        // Example: a file whose table has 20 columns stops here with the message "expected 21 but
        // was 20", before any column name is examined; 22 columns fail the same way.
        if (table.getColumnCount() != 21) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 21 but was " + table.getColumnCount());
        }
        // Maps each column name to its type so every field below can be looked up by name; names
        // are read for positions 0 to 20 only, which the count check above guarantees exist.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // The loop counter is a long because getColumnName and getColumnType are called with the
        // column position as a long; 21 iterations cover positions 0 through 20.
        for (long i = 0; i < 21; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below need its indices,
        // and it is the same object returned when every check passes.
        final FootballMatchColumnInfo columnInfo = new FootballMatchColumnInfo(transaction.getPath(), table);

        // First of the three checks repeated for each of the 21 fields. Presence must be tested
        // before type, because columnTypes.get on a missing name returns null, which would
        // otherwise fall into the type branch and report the wrong problem.
        if (!columnTypes.containsKey("c1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // RealmFieldType values are enum constants, so != compares the stored type directly; any
        // type other than STRING for c1 stops validation here.
        if (columnTypes.get("c1") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c1' in existing Realm file.");
        }
        // Uses the index resolved by name in columnInfo, not a loop position, so the nullability
        // check targets the column called c1 wherever it sits in the table.
        if (!table.isColumnNullable(columnInfo.c1Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c1' is required. Either set @Required to field 'c1' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks for c2; every field's error message names the field, so a failure
        // points at the first mismatching column in the order listed here.
        if (!columnTypes.containsKey("c2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c2") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c2' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c2Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c2' is required. Either set @Required to field 'c2' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c3")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c3' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c3") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c3' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c3Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c3' is required. Either set @Required to field 'c3' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c4R")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c4R' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c4R") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c4R' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c4RIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c4R' is required. Either set @Required to field 'c4R' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c4T1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c4T1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c4T1") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c4T1' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c4T1Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c4T1' is required. Either set @Required to field 'c4T1' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c4T1URL")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c4T1URL' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c4T1URL") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c4T1URL' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c4T1URLIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c4T1URL' is required. Either set @Required to field 'c4T1URL' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c4T2")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c4T2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c4T2") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c4T2' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c4T2Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c4T2' is required. Either set @Required to field 'c4T2' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c4T2URL")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c4T2URL' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c4T2URL") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c4T2URL' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c4T2URLIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c4T2URL' is required. Either set @Required to field 'c4T2URL' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c51")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c51' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c51") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c51' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c51Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c51' is required. Either set @Required to field 'c51' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c51Link")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c51Link' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c51Link") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c51Link' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c51LinkIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c51Link' is required. Either set @Required to field 'c51Link' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c52")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c52' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c52") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c52' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c52Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c52' is required. Either set @Required to field 'c52' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c52Link")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c52Link' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c52Link") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c52Link' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c52LinkIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c52Link' is required. Either set @Required to field 'c52Link' or migrate using RealmObjectSchema.setNullable().");
        }

        // The liveid column passes through the same presence, type and nullability checks as every
        // other column; it gets no extra rule such as a key or index requirement.
        if (!columnTypes.containsKey("liveid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'liveid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("liveid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'liveid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.liveidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'liveid' is required. Either set @Required to field 'liveid' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c2L")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c2L' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c2L") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c2L' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c2LIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c2L' is required. Either set @Required to field 'c2L' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c41")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c41' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c41") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c41' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c41Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c41' is required. Either set @Required to field 'c41' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c42")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c42' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c42") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c42' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c42Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c42' is required. Either set @Required to field 'c42' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c43")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c43' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c43") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c43' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c43Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c43' is required. Either set @Required to field 'c43' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c5")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c5' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c5") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c5' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c5Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c5' is required. Either set @Required to field 'c5' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c6")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c6' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c6") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c6' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c6Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c6' is required. Either set @Required to field 'c6' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c3L")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c3L' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c3L") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c3L' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c3LIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c3L' is required. Either set @Required to field 'c3L' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("c4")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'c4' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("c4") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'c4' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.c4Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'c4' is required. Either set @Required to field 'c4' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when all 21 fields passed every check; the caller receives the column
        // indices that were just validated.
        return columnInfo;
    }

    /**
     * The same table name that initTable and validateTable use; any code that finds this model's
     * table by name must agree with this string.
     */
    public static String getTableName() {
        return "class_FootballMatch";
    }

    /**
     * Hands out the shared read-only list itself, not a copy, so every caller sees the same 21
     * names in schema order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new row through realm.createObject, then copies only the keys present in
     * json into it. Keys absent from json leave the column as the new row starts, a key mapped to
     * JSON null stores null, and keys other than the 21 field names are ignored. The managed
     * object is returned.
     */
    @SuppressWarnings("cast")
    public static FootballMatch createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The row exists before any key is read, so a JSONException thrown for a later key arrives
        // after the row has been created and the earlier fields have been set.
        final FootballMatch obj = realm.createObject(FootballMatch.class);
        // has() and isNull() together separate three cases: key missing, column left untouched;
        // key with JSON null, column set to null; key with a value, stored as text. Example:
        // {"c1": null} sets c1 to null, while {} leaves c1 as the new row holds it.
        if (json.has("c1")) {
            // The explicit isNull branch is needed because getString would not give back a Java
            // null for a JSON null value, so null is passed to the setter directly.
            if (json.isNull("c1")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c1(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c1((String) json.getString("c1"));
            }
        }
        // getString coerces non-string values to their text, so an input such as {"c2": 42} stores
        // the string "42" in column c2 rather than failing.
        if (json.has("c2")) {
            if (json.isNull("c2")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c2(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c2((String) json.getString("c2"));
            }
        }
        if (json.has("c3")) {
            if (json.isNull("c3")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c3(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c3((String) json.getString("c3"));
            }
        }
        if (json.has("c4R")) {
            if (json.isNull("c4R")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c4R(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c4R((String) json.getString("c4R"));
            }
        }
        if (json.has("c4T1")) {
            if (json.isNull("c4T1")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c4T1(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c4T1((String) json.getString("c4T1"));
            }
        }
        if (json.has("c4T1URL")) {
            if (json.isNull("c4T1URL")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c4T1URL(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c4T1URL((String) json.getString("c4T1URL"));
            }
        }
        if (json.has("c4T2")) {
            if (json.isNull("c4T2")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c4T2(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c4T2((String) json.getString("c4T2"));
            }
        }
        if (json.has("c4T2URL")) {
            if (json.isNull("c4T2URL")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c4T2URL(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c4T2URL((String) json.getString("c4T2URL"));
            }
        }
        if (json.has("c51")) {
            if (json.isNull("c51")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c51(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c51((String) json.getString("c51"));
            }
        }
        if (json.has("c51Link")) {
            if (json.isNull("c51Link")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c51Link(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c51Link((String) json.getString("c51Link"));
            }
        }
        if (json.has("c52")) {
            if (json.isNull("c52")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c52(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c52((String) json.getString("c52"));
            }
        }
        if (json.has("c52Link")) {
            if (json.isNull("c52Link")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c52Link(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c52Link((String) json.getString("c52Link"));
            }
        }
        // The liveid key gets no special handling: it is optional in the input and copied like
        // every other field.
        if (json.has("liveid")) {
            if (json.isNull("liveid")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$liveid(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$liveid((String) json.getString("liveid"));
            }
        }
        if (json.has("c2L")) {
            if (json.isNull("c2L")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c2L(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c2L((String) json.getString("c2L"));
            }
        }
        if (json.has("c41")) {
            if (json.isNull("c41")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c41(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c41((String) json.getString("c41"));
            }
        }
        if (json.has("c42")) {
            if (json.isNull("c42")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c42(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c42((String) json.getString("c42"));
            }
        }
        if (json.has("c43")) {
            if (json.isNull("c43")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c43(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c43((String) json.getString("c43"));
            }
        }
        if (json.has("c5")) {
            if (json.isNull("c5")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c5(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c5((String) json.getString("c5"));
            }
        }
        if (json.has("c6")) {
            if (json.isNull("c6")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c6(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c6((String) json.getString("c6"));
            }
        }
        if (json.has("c3L")) {
            if (json.isNull("c3L")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c3L(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c3L((String) json.getString("c3L"));
            }
        }
        if (json.has("c4")) {
            if (json.isNull("c4")) {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c4(null);
            } else {
                ((FootballMatchRealmProxyInterface) obj).realmSet$c4((String) json.getString("c4"));
            }
        }
        // The returned object is the managed proxy, so later setter calls on it write straight to
        // the row created at the start.
        return obj;
    }

    /**
     * Creates a row first, then consumes exactly one JSON object from reader, dispatching on each
     * key name. Keys may arrive in any order, and a key that appears twice is applied twice, so
     * the last value wins; the reader is left just after the object's closing brace.
     */
    @SuppressWarnings("cast")
    public static FootballMatch createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final FootballMatch obj = realm.createObject(FootballMatch.class);
        // beginObject throws if the next token is not the start of an object; at that point the
        // row has already been created but no field has been set.
        reader.beginObject();
        // Loops over name/value pairs until the closing brace; each branch must consume exactly
        // one value, otherwise the next nextName call would find a value where a name is expected.
        while (reader.hasNext()) {
            String name = reader.nextName();
            // peek looks at the value's token without consuming it, which is how JSON null is told
            // apart from a string before deciding which setter call to make.
            if (name.equals("c1")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must still be consumed; setting the column without skipValue
                    // would leave the reader positioned on the value and break the next nextName
                    // call.
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c1(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c1((String) reader.nextString());
                }
            } else if (name.equals("c2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c2(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c2((String) reader.nextString());
                }
            } else if (name.equals("c3")) {
                // nextString also accepts a number token and returns its text, so {"c3": 7} stores
                // "7"; a boolean, array or nested object in this position makes nextString throw
                // instead.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c3(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c3((String) reader.nextString());
                }
            } else if (name.equals("c4R")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c4R(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c4R((String) reader.nextString());
                }
            } else if (name.equals("c4T1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c4T1(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c4T1((String) reader.nextString());
                }
            } else if (name.equals("c4T1URL")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c4T1URL(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c4T1URL((String) reader.nextString());
                }
            } else if (name.equals("c4T2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c4T2(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c4T2((String) reader.nextString());
                }
            } else if (name.equals("c4T2URL")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c4T2URL(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c4T2URL((String) reader.nextString());
                }
            } else if (name.equals("c51")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c51(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c51((String) reader.nextString());
                }
            } else if (name.equals("c51Link")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c51Link(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c51Link((String) reader.nextString());
                }
            } else if (name.equals("c52")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c52(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c52((String) reader.nextString());
                }
            } else if (name.equals("c52Link")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c52Link(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c52Link((String) reader.nextString());
                }
            } else if (name.equals("liveid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$liveid(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$liveid((String) reader.nextString());
                }
            } else if (name.equals("c2L")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c2L(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c2L((String) reader.nextString());
                }
            } else if (name.equals("c41")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c41(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c41((String) reader.nextString());
                }
            } else if (name.equals("c42")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c42(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c42((String) reader.nextString());
                }
            } else if (name.equals("c43")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c43(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c43((String) reader.nextString());
                }
            } else if (name.equals("c5")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c5(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c5((String) reader.nextString());
                }
            } else if (name.equals("c6")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c6(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c6((String) reader.nextString());
                }
            } else if (name.equals("c3L")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c3L(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c3L((String) reader.nextString());
                }
            } else if (name.equals("c4")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c4(null);
                } else {
                    ((FootballMatchRealmProxyInterface) obj).realmSet$c4((String) reader.nextString());
                }
            } else {
                // Keys outside the 21 field names are skipped, including nested objects or arrays
                // as a whole, so extra fields in the input do not stop the parse.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller can go on reading whatever follows, such as the
        // next element of an enclosing array.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed FootballMatch in realm for object: the object itself when it already
     * belongs to a Realm at the same path, a result from cache when this source was copied before,
     * or a new copy made by copy.
     */
    public static FootballMatch copyOrUpdate(Realm realm, FootballMatch object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check comes before the same-path shortcut, so an object from the same file
        // but owned by a Realm on another thread is rejected with IllegalArgumentException instead
        // of being returned as it is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file path means the object already lives in this Realm, so no row is created and
        // the caller gets back the instance it passed in; objects that are not proxies, or proxies
        // without a Realm, fall through to copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        FootballMatch result = null;
        // Lookup is by the source object, so within one cache the same instance is copied at most
        // once and every later request returns the same managed object.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        if (cachedRealmObject != null) {
            result = (FootballMatch) cachedRealmObject;
        } else {
            // Only reached on a cache miss; copy both creates the row and registers the source in
            // cache.
            result = copy(realm, object, update, cache);
        }
        return result;
    }

    /**
     * Creates a new row and copies all 21 columns from newObject through the interface getters and
     * setters; a null in the source reaches the setter's setNull branch, so nulls are copied as
     * nulls.
     */
    public static FootballMatch copy(Realm realm, FootballMatch newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checked again here because copy is public and can be called without going through
        // copyOrUpdate's own cache lookup.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FootballMatch) cachedRealmObject;
        } else {
            FootballMatch realmObject = realm.createObject(FootballMatch.class);
            // The source is registered before the fields are copied, so any lookup of newObject in
            // this cache while the copy is under way finds this row instead of creating another.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c1(((FootballMatchRealmProxyInterface) newObject).realmGet$c1());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c2(((FootballMatchRealmProxyInterface) newObject).realmGet$c2());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c3(((FootballMatchRealmProxyInterface) newObject).realmGet$c3());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c4R(((FootballMatchRealmProxyInterface) newObject).realmGet$c4R());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c4T1(((FootballMatchRealmProxyInterface) newObject).realmGet$c4T1());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c4T1URL(((FootballMatchRealmProxyInterface) newObject).realmGet$c4T1URL());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c4T2(((FootballMatchRealmProxyInterface) newObject).realmGet$c4T2());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c4T2URL(((FootballMatchRealmProxyInterface) newObject).realmGet$c4T2URL());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c51(((FootballMatchRealmProxyInterface) newObject).realmGet$c51());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c51Link(((FootballMatchRealmProxyInterface) newObject).realmGet$c51Link());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c52(((FootballMatchRealmProxyInterface) newObject).realmGet$c52());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c52Link(((FootballMatchRealmProxyInterface) newObject).realmGet$c52Link());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$liveid(((FootballMatchRealmProxyInterface) newObject).realmGet$liveid());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c2L(((FootballMatchRealmProxyInterface) newObject).realmGet$c2L());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c41(((FootballMatchRealmProxyInterface) newObject).realmGet$c41());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c42(((FootballMatchRealmProxyInterface) newObject).realmGet$c42());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c43(((FootballMatchRealmProxyInterface) newObject).realmGet$c43());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c5(((FootballMatchRealmProxyInterface) newObject).realmGet$c5());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c6(((FootballMatchRealmProxyInterface) newObject).realmGet$c6());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c3L(((FootballMatchRealmProxyInterface) newObject).realmGet$c3L());
            ((FootballMatchRealmProxyInterface) realmObject).realmSet$c4(((FootballMatchRealmProxyInterface) newObject).realmGet$c4());
            // The managed copy is returned; newObject itself is not changed and stays as it was.
            return realmObject;
        }
    }

    /**
     * Adds one row for object using static native table calls, without creating a proxy, and
     * returns its row index. Only non-null values are written, so a null field leaves the cell as
     * the empty row was created; a managed object already in this Realm is not inserted again and
     * its existing index is returned.
     */
    public static long insert(Realm realm, FootballMatch object, Map<RealmModel, Long> cache) {
        // For an object already in this Realm the existing row index is returned and nothing is
        // recorded in cache; the bulk insert below records it, this single-object form does not.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Table, pointer and column info are fetched on every call; the bulk form below fetches
        // them once for all its objects.
        Table table = realm.getTable(FootballMatch.class);
        // The native pointer lets each cell be written with a static Table call instead of through
        // a row accessor object.
        long tableNativePtr = table.getNativeTablePointer();
        // Column indices come from the Realm's schema here, not from a proxy instance, because no
        // proxy is created on this path.
        FootballMatchColumnInfo columnInfo = (FootballMatchColumnInfo) realm.schema.getColumnInfo(FootballMatch.class);
        // Adds exactly one empty row; the index returned is the row that every nativeSetString
        // below writes to and that this method returns.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // The source is mapped to its new row index as soon as the row exists, before any cell is
        // filled.
        cache.put(object, rowIndex);
        String realmGet$c1 = ((FootballMatchRealmProxyInterface)object).realmGet$c1();
        // A null value is skipped rather than written. Example: an object with only c1 = "a" set
        // yields a row with c1 holding "a" and the other 20 cells left as the empty row had them.
        if (realmGet$c1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c1Index, rowIndex, realmGet$c1);
        }
        String realmGet$c2 = ((FootballMatchRealmProxyInterface)object).realmGet$c2();
        if (realmGet$c2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c2Index, rowIndex, realmGet$c2);
        }
        String realmGet$c3 = ((FootballMatchRealmProxyInterface)object).realmGet$c3();
        if (realmGet$c3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c3Index, rowIndex, realmGet$c3);
        }
        String realmGet$c4R = ((FootballMatchRealmProxyInterface)object).realmGet$c4R();
        if (realmGet$c4R != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c4RIndex, rowIndex, realmGet$c4R);
        }
        String realmGet$c4T1 = ((FootballMatchRealmProxyInterface)object).realmGet$c4T1();
        if (realmGet$c4T1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c4T1Index, rowIndex, realmGet$c4T1);
        }
        String realmGet$c4T1URL = ((FootballMatchRealmProxyInterface)object).realmGet$c4T1URL();
        if (realmGet$c4T1URL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c4T1URLIndex, rowIndex, realmGet$c4T1URL);
        }
        String realmGet$c4T2 = ((FootballMatchRealmProxyInterface)object).realmGet$c4T2();
        if (realmGet$c4T2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c4T2Index, rowIndex, realmGet$c4T2);
        }
        String realmGet$c4T2URL = ((FootballMatchRealmProxyInterface)object).realmGet$c4T2URL();
        if (realmGet$c4T2URL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c4T2URLIndex, rowIndex, realmGet$c4T2URL);
        }
        String realmGet$c51 = ((FootballMatchRealmProxyInterface)object).realmGet$c51();
        if (realmGet$c51 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c51Index, rowIndex, realmGet$c51);
        }
        String realmGet$c51Link = ((FootballMatchRealmProxyInterface)object).realmGet$c51Link();
        if (realmGet$c51Link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c51LinkIndex, rowIndex, realmGet$c51Link);
        }
        String realmGet$c52 = ((FootballMatchRealmProxyInterface)object).realmGet$c52();
        if (realmGet$c52 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c52Index, rowIndex, realmGet$c52);
        }
        String realmGet$c52Link = ((FootballMatchRealmProxyInterface)object).realmGet$c52Link();
        if (realmGet$c52Link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c52LinkIndex, rowIndex, realmGet$c52Link);
        }
        String realmGet$liveid = ((FootballMatchRealmProxyInterface)object).realmGet$liveid();
        if (realmGet$liveid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.liveidIndex, rowIndex, realmGet$liveid);
        }
        String realmGet$c2L = ((FootballMatchRealmProxyInterface)object).realmGet$c2L();
        if (realmGet$c2L != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c2LIndex, rowIndex, realmGet$c2L);
        }
        String realmGet$c41 = ((FootballMatchRealmProxyInterface)object).realmGet$c41();
        if (realmGet$c41 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c41Index, rowIndex, realmGet$c41);
        }
        String realmGet$c42 = ((FootballMatchRealmProxyInterface)object).realmGet$c42();
        if (realmGet$c42 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c42Index, rowIndex, realmGet$c42);
        }
        String realmGet$c43 = ((FootballMatchRealmProxyInterface)object).realmGet$c43();
        if (realmGet$c43 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c43Index, rowIndex, realmGet$c43);
        }
        String realmGet$c5 = ((FootballMatchRealmProxyInterface)object).realmGet$c5();
        if (realmGet$c5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c5Index, rowIndex, realmGet$c5);
        }
        String realmGet$c6 = ((FootballMatchRealmProxyInterface)object).realmGet$c6();
        if (realmGet$c6 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c6Index, rowIndex, realmGet$c6);
        }
        String realmGet$c3L = ((FootballMatchRealmProxyInterface)object).realmGet$c3L();
        if (realmGet$c3L != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c3LIndex, rowIndex, realmGet$c3L);
        }
        String realmGet$c4 = ((FootballMatchRealmProxyInterface)object).realmGet$c4();
        if (realmGet$c4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c4Index, rowIndex, realmGet$c4);
        }
        // The index of the row just added, the same value stored in cache for this object.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table pointer and column info are fetched once, then each object
     * from the iterator gets its own row. Objects already in cache are skipped entirely, so an
     * instance that appears twice yields a single row, and an object already managed by this Realm
     * is mapped to its existing row index instead of being copied.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FootballMatch.class);
        long tableNativePtr = table.getNativeTablePointer();
        FootballMatchColumnInfo columnInfo = (FootballMatchColumnInfo) realm.schema.getColumnInfo(FootballMatch.class);
        FootballMatch object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields a model of another class;
            // rows added for earlier objects stay in the table.
            object = (FootballMatch) objects.next();
            // An object seen before, in this loop or by an earlier call sharing the same map, is
            // passed over without touching the table.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Unlike the single-object insert, the existing index of an object already in
                    // this Realm is recorded in cache here, so a repeat of the same object is
                    // caught by the containsKey test above.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // One empty row per new object, added before its cells are written; cells whose
                // source value is null are left as added.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$c1 = ((FootballMatchRealmProxyInterface)object).realmGet$c1();
                if (realmGet$c1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c1Index, rowIndex, realmGet$c1);
                }
                String realmGet$c2 = ((FootballMatchRealmProxyInterface)object).realmGet$c2();
                if (realmGet$c2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c2Index, rowIndex, realmGet$c2);
                }
                String realmGet$c3 = ((FootballMatchRealmProxyInterface)object).realmGet$c3();
                if (realmGet$c3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c3Index, rowIndex, realmGet$c3);
                }
                String realmGet$c4R = ((FootballMatchRealmProxyInterface)object).realmGet$c4R();
                if (realmGet$c4R != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c4RIndex, rowIndex, realmGet$c4R);
                }
                String realmGet$c4T1 = ((FootballMatchRealmProxyInterface)object).realmGet$c4T1();
                if (realmGet$c4T1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c4T1Index, rowIndex, realmGet$c4T1);
                }
                String realmGet$c4T1URL = ((FootballMatchRealmProxyInterface)object).realmGet$c4T1URL();
                if (realmGet$c4T1URL != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c4T1URLIndex, rowIndex, realmGet$c4T1URL);
                }
                String realmGet$c4T2 = ((FootballMatchRealmProxyInterface)object).realmGet$c4T2();
                if (realmGet$c4T2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c4T2Index, rowIndex, realmGet$c4T2);
                }
                String realmGet$c4T2URL = ((FootballMatchRealmProxyInterface)object).realmGet$c4T2URL();
                if (realmGet$c4T2URL != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c4T2URLIndex, rowIndex, realmGet$c4T2URL);
                }
                String realmGet$c51 = ((FootballMatchRealmProxyInterface)object).realmGet$c51();
                if (realmGet$c51 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c51Index, rowIndex, realmGet$c51);
                }
                String realmGet$c51Link = ((FootballMatchRealmProxyInterface)object).realmGet$c51Link();
                if (realmGet$c51Link != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c51LinkIndex, rowIndex, realmGet$c51Link);
                }
                String realmGet$c52 = ((FootballMatchRealmProxyInterface)object).realmGet$c52();
                if (realmGet$c52 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c52Index, rowIndex, realmGet$c52);
                }
                String realmGet$c52Link = ((FootballMatchRealmProxyInterface)object).realmGet$c52Link();
                if (realmGet$c52Link != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c52LinkIndex, rowIndex, realmGet$c52Link);
                }
                String realmGet$liveid = ((FootballMatchRealmProxyInterface)object).realmGet$liveid();
                if (realmGet$liveid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.liveidIndex, rowIndex, realmGet$liveid);
                }
                String realmGet$c2L = ((FootballMatchRealmProxyInterface)object).realmGet$c2L();
                if (realmGet$c2L != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c2LIndex, rowIndex, realmGet$c2L);
                }
                String realmGet$c41 = ((FootballMatchRealmProxyInterface)object).realmGet$c41();
                if (realmGet$c41 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c41Index, rowIndex, realmGet$c41);
                }
                String realmGet$c42 = ((FootballMatchRealmProxyInterface)object).realmGet$c42();
                if (realmGet$c42 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c42Index, rowIndex, realmGet$c42);
                }
                String realmGet$c43 = ((FootballMatchRealmProxyInterface)object).realmGet$c43();
                if (realmGet$c43 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c43Index, rowIndex, realmGet$c43);
                }
                String realmGet$c5 = ((FootballMatchRealmProxyInterface)object).realmGet$c5();
                if (realmGet$c5 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c5Index, rowIndex, realmGet$c5);
                }
                String realmGet$c6 = ((FootballMatchRealmProxyInterface)object).realmGet$c6();
                if (realmGet$c6 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c6Index, rowIndex, realmGet$c6);
                }
                String realmGet$c3L = ((FootballMatchRealmProxyInterface)object).realmGet$c3L();
                if (realmGet$c3L != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c3LIndex, rowIndex, realmGet$c3L);
                }
                String realmGet$c4 = ((FootballMatchRealmProxyInterface)object).realmGet$c4();
                if (realmGet$c4 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c4Index, rowIndex, realmGet$c4);
                }
            }
        }
    }

    /**
     * Same flow as the single-object insert, except that a null field is written with
     * nativeSetNull instead of being skipped, so each of the 21 cells of the new row is assigned
     * explicitly. An object not already in this Realm gets a new row, and that row's index is
     * returned.
     */
    public static long insertOrUpdate(Realm realm, FootballMatch object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm returns its existing row index without touching
        // the table or the cache.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FootballMatch.class);
        long tableNativePtr = table.getNativeTablePointer();
        FootballMatchColumnInfo columnInfo = (FootballMatchColumnInfo) realm.schema.getColumnInfo(FootballMatch.class);
        // A new empty row is added here for the object, the same way insert does, and all later
        // writes target this index.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$c1 = ((FootballMatchRealmProxyInterface)object).realmGet$c1();
        if (realmGet$c1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c1Index, rowIndex, realmGet$c1);
        } else {
            // The explicit null write is the one step where this method differs from insert, which
            // leaves such a cell alone.
            Table.nativeSetNull(tableNativePtr, columnInfo.c1Index, rowIndex);
        }
        String realmGet$c2 = ((FootballMatchRealmProxyInterface)object).realmGet$c2();
        if (realmGet$c2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c2Index, rowIndex, realmGet$c2);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c2Index, rowIndex);
        }
        String realmGet$c3 = ((FootballMatchRealmProxyInterface)object).realmGet$c3();
        if (realmGet$c3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c3Index, rowIndex, realmGet$c3);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c3Index, rowIndex);
        }
        String realmGet$c4R = ((FootballMatchRealmProxyInterface)object).realmGet$c4R();
        if (realmGet$c4R != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c4RIndex, rowIndex, realmGet$c4R);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c4RIndex, rowIndex);
        }
        String realmGet$c4T1 = ((FootballMatchRealmProxyInterface)object).realmGet$c4T1();
        if (realmGet$c4T1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c4T1Index, rowIndex, realmGet$c4T1);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c4T1Index, rowIndex);
        }
        String realmGet$c4T1URL = ((FootballMatchRealmProxyInterface)object).realmGet$c4T1URL();
        if (realmGet$c4T1URL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c4T1URLIndex, rowIndex, realmGet$c4T1URL);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c4T1URLIndex, rowIndex);
        }
        String realmGet$c4T2 = ((FootballMatchRealmProxyInterface)object).realmGet$c4T2();
        if (realmGet$c4T2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c4T2Index, rowIndex, realmGet$c4T2);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c4T2Index, rowIndex);
        }
        String realmGet$c4T2URL = ((FootballMatchRealmProxyInterface)object).realmGet$c4T2URL();
        if (realmGet$c4T2URL != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c4T2URLIndex, rowIndex, realmGet$c4T2URL);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c4T2URLIndex, rowIndex);
        }
        String realmGet$c51 = ((FootballMatchRealmProxyInterface)object).realmGet$c51();
        if (realmGet$c51 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c51Index, rowIndex, realmGet$c51);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c51Index, rowIndex);
        }
        String realmGet$c51Link = ((FootballMatchRealmProxyInterface)object).realmGet$c51Link();
        if (realmGet$c51Link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c51LinkIndex, rowIndex, realmGet$c51Link);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c51LinkIndex, rowIndex);
        }
        String realmGet$c52 = ((FootballMatchRealmProxyInterface)object).realmGet$c52();
        if (realmGet$c52 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c52Index, rowIndex, realmGet$c52);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c52Index, rowIndex);
        }
        String realmGet$c52Link = ((FootballMatchRealmProxyInterface)object).realmGet$c52Link();
        if (realmGet$c52Link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c52LinkIndex, rowIndex, realmGet$c52Link);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c52LinkIndex, rowIndex);
        }
        String realmGet$liveid = ((FootballMatchRealmProxyInterface)object).realmGet$liveid();
        if (realmGet$liveid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.liveidIndex, rowIndex, realmGet$liveid);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.liveidIndex, rowIndex);
        }
        String realmGet$c2L = ((FootballMatchRealmProxyInterface)object).realmGet$c2L();
        if (realmGet$c2L != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c2LIndex, rowIndex, realmGet$c2L);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c2LIndex, rowIndex);
        }
        String realmGet$c41 = ((FootballMatchRealmProxyInterface)object).realmGet$c41();
        if (realmGet$c41 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c41Index, rowIndex, realmGet$c41);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c41Index, rowIndex);
        }
        String realmGet$c42 = ((FootballMatchRealmProxyInterface)object).realmGet$c42();
        if (realmGet$c42 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c42Index, rowIndex, realmGet$c42);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c42Index, rowIndex);
        }
        String realmGet$c43 = ((FootballMatchRealmProxyInterface)object).realmGet$c43();
        if (realmGet$c43 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c43Index, rowIndex, realmGet$c43);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c43Index, rowIndex);
        }
        String realmGet$c5 = ((FootballMatchRealmProxyInterface)object).realmGet$c5();
        if (realmGet$c5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c5Index, rowIndex, realmGet$c5);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c5Index, rowIndex);
        }
        String realmGet$c6 = ((FootballMatchRealmProxyInterface)object).realmGet$c6();
        if (realmGet$c6 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c6Index, rowIndex, realmGet$c6);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c6Index, rowIndex);
        }
        String realmGet$c3L = ((FootballMatchRealmProxyInterface)object).realmGet$c3L();
        if (realmGet$c3L != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c3LIndex, rowIndex, realmGet$c3L);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c3LIndex, rowIndex);
        }
        String realmGet$c4 = ((FootballMatchRealmProxyInterface)object).realmGet$c4();
        if (realmGet$c4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c4Index, rowIndex, realmGet$c4);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c4Index, rowIndex);
        }
        // Returns the index of the row just added and filled, the value also stored in cache for
        // this object.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache and same-Realm handling as the bulk insert;
     * each new row has all 21 cells written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FootballMatch.class);
        long tableNativePtr = table.getNativeTablePointer();
        FootballMatchColumnInfo columnInfo = (FootballMatchColumnInfo) realm.schema.getColumnInfo(FootballMatch.class);
        FootballMatch object = null;
        while (objects.hasNext()) {
            object = (FootballMatch) objects.next();
            // Objects already in cache are skipped, so each distinct instance is written at most
            // once per map.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already managed by this Realm is recorded with its existing index
                    // and no row is added for it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object gets one new row, and its cache entry is stored before any
                // of its cells are written.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$c1 = ((FootballMatchRealmProxyInterface)object).realmGet$c1();
                if (realmGet$c1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c1Index, rowIndex, realmGet$c1);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c1Index, rowIndex);
                }
                String realmGet$c2 = ((FootballMatchRealmProxyInterface)object).realmGet$c2();
                if (realmGet$c2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c2Index, rowIndex, realmGet$c2);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c2Index, rowIndex);
                }
                String realmGet$c3 = ((FootballMatchRealmProxyInterface)object).realmGet$c3();
                if (realmGet$c3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c3Index, rowIndex, realmGet$c3);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c3Index, rowIndex);
                }
                String realmGet$c4R = ((FootballMatchRealmProxyInterface)object).realmGet$c4R();
                if (realmGet$c4R != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c4RIndex, rowIndex, realmGet$c4R);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c4RIndex, rowIndex);
                }
                String realmGet$c4T1 = ((FootballMatchRealmProxyInterface)object).realmGet$c4T1();
                if (realmGet$c4T1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c4T1Index, rowIndex, realmGet$c4T1);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c4T1Index, rowIndex);
                }
                String realmGet$c4T1URL = ((FootballMatchRealmProxyInterface)object).realmGet$c4T1URL();
                if (realmGet$c4T1URL != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c4T1URLIndex, rowIndex, realmGet$c4T1URL);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c4T1URLIndex, rowIndex);
                }
                String realmGet$c4T2 = ((FootballMatchRealmProxyInterface)object).realmGet$c4T2();
                if (realmGet$c4T2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c4T2Index, rowIndex, realmGet$c4T2);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c4T2Index, rowIndex);
                }
                String realmGet$c4T2URL = ((FootballMatchRealmProxyInterface)object).realmGet$c4T2URL();
                if (realmGet$c4T2URL != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c4T2URLIndex, rowIndex, realmGet$c4T2URL);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c4T2URLIndex, rowIndex);
                }
                String realmGet$c51 = ((FootballMatchRealmProxyInterface)object).realmGet$c51();
                if (realmGet$c51 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c51Index, rowIndex, realmGet$c51);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c51Index, rowIndex);
                }
                String realmGet$c51Link = ((FootballMatchRealmProxyInterface)object).realmGet$c51Link();
                if (realmGet$c51Link != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c51LinkIndex, rowIndex, realmGet$c51Link);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c51LinkIndex, rowIndex);
                }
                String realmGet$c52 = ((FootballMatchRealmProxyInterface)object).realmGet$c52();
                if (realmGet$c52 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c52Index, rowIndex, realmGet$c52);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c52Index, rowIndex);
                }
                String realmGet$c52Link = ((FootballMatchRealmProxyInterface)object).realmGet$c52Link();
                if (realmGet$c52Link != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c52LinkIndex, rowIndex, realmGet$c52Link);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c52LinkIndex, rowIndex);
                }
                String realmGet$liveid = ((FootballMatchRealmProxyInterface)object).realmGet$liveid();
                if (realmGet$liveid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.liveidIndex, rowIndex, realmGet$liveid);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.liveidIndex, rowIndex);
                }
                String realmGet$c2L = ((FootballMatchRealmProxyInterface)object).realmGet$c2L();
                if (realmGet$c2L != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c2LIndex, rowIndex, realmGet$c2L);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c2LIndex, rowIndex);
                }
                String realmGet$c41 = ((FootballMatchRealmProxyInterface)object).realmGet$c41();
                if (realmGet$c41 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c41Index, rowIndex, realmGet$c41);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c41Index, rowIndex);
                }
                String realmGet$c42 = ((FootballMatchRealmProxyInterface)object).realmGet$c42();
                if (realmGet$c42 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c42Index, rowIndex, realmGet$c42);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c42Index, rowIndex);
                }
                String realmGet$c43 = ((FootballMatchRealmProxyInterface)object).realmGet$c43();
                if (realmGet$c43 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c43Index, rowIndex, realmGet$c43);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c43Index, rowIndex);
                }
                String realmGet$c5 = ((FootballMatchRealmProxyInterface)object).realmGet$c5();
                if (realmGet$c5 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c5Index, rowIndex, realmGet$c5);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c5Index, rowIndex);
                }
                String realmGet$c6 = ((FootballMatchRealmProxyInterface)object).realmGet$c6();
                if (realmGet$c6 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c6Index, rowIndex, realmGet$c6);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c6Index, rowIndex);
                }
                String realmGet$c3L = ((FootballMatchRealmProxyInterface)object).realmGet$c3L();
                if (realmGet$c3L != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c3LIndex, rowIndex, realmGet$c3L);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c3LIndex, rowIndex);
                }
                String realmGet$c4 = ((FootballMatchRealmProxyInterface)object).realmGet$c4();
                if (realmGet$c4 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c4Index, rowIndex, realmGet$c4);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c4Index, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged FootballMatch holding the current values of realmObject's 21 columns,
     * using a cache keyed by the managed object and a depth limit. Returns null when the depth
     * limit is exceeded or the input is null.
     */
    public static FootballMatch createDetachedCopy(FootballMatch realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth is checked before the cache. Example: with maxDepth 0 a call at currentDepth 0
        // copies the object, while a call at currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        FootballMatch unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A cached entry either ends the call or is reused. Example: cached at minDepth 2, a
        // request at depth 3 returns the cached object unchanged, while a request at depth 1 goes
        // on and copies again.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // The cached object was made at the same or a shallower depth, so it is returned
                // without re-reading any column.
                return (FootballMatch)cachedObject.object;
            } else {
                unmanagedObject = (FootballMatch)cachedObject.object;
                // The entry's minDepth drops to the shallower depth, and the fields below are
                // copied again into the same unmanaged object, so earlier holders of that object
                // see the refreshed values.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A fresh unmanaged object is created with the no-argument constructor, and its cache
            // entry records currentDepth as the depth it was first reached at.
            unmanagedObject = new FootballMatch();
            // Stored before the fields are filled, so a later request for the same realmObject in
            // this pass finds this entry.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c1(((FootballMatchRealmProxyInterface) realmObject).realmGet$c1());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c2(((FootballMatchRealmProxyInterface) realmObject).realmGet$c2());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c3(((FootballMatchRealmProxyInterface) realmObject).realmGet$c3());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c4R(((FootballMatchRealmProxyInterface) realmObject).realmGet$c4R());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c4T1(((FootballMatchRealmProxyInterface) realmObject).realmGet$c4T1());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c4T1URL(((FootballMatchRealmProxyInterface) realmObject).realmGet$c4T1URL());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c4T2(((FootballMatchRealmProxyInterface) realmObject).realmGet$c4T2());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c4T2URL(((FootballMatchRealmProxyInterface) realmObject).realmGet$c4T2URL());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c51(((FootballMatchRealmProxyInterface) realmObject).realmGet$c51());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c51Link(((FootballMatchRealmProxyInterface) realmObject).realmGet$c51Link());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c52(((FootballMatchRealmProxyInterface) realmObject).realmGet$c52());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c52Link(((FootballMatchRealmProxyInterface) realmObject).realmGet$c52Link());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$liveid(((FootballMatchRealmProxyInterface) realmObject).realmGet$liveid());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c2L(((FootballMatchRealmProxyInterface) realmObject).realmGet$c2L());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c41(((FootballMatchRealmProxyInterface) realmObject).realmGet$c41());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c42(((FootballMatchRealmProxyInterface) realmObject).realmGet$c42());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c43(((FootballMatchRealmProxyInterface) realmObject).realmGet$c43());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c5(((FootballMatchRealmProxyInterface) realmObject).realmGet$c5());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c6(((FootballMatchRealmProxyInterface) realmObject).realmGet$c6());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c3L(((FootballMatchRealmProxyInterface) realmObject).realmGet$c3L());
        ((FootballMatchRealmProxyInterface) unmanagedObject).realmSet$c4(((FootballMatchRealmProxyInterface) realmObject).realmGet$c4());
        // The unmanaged object has no tie to the Realm; later changes to the row are not reflected
        // in it.
        return unmanagedObject;
    }

    /**
     * Lists all 21 fields in schema order. Example: a row with c1 "a" and every other cell null
     * prints as "FootballMatch = [{c1:a},{c2:null},...,{c4:null}]", where null appears as the text
     * "null".
     */
    @Override
    public String toString() {
        // An object whose row or Realm is no longer valid prints as "Invalid object" instead of
        // reaching the getters, which would fail their validity checks.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FootballMatch = [");
        stringBuilder.append("{c1:");
        // Each non-null getter is called twice, once for the test and once to append, so every
        // field costs two row reads through the validity check.
        stringBuilder.append(realmGet$c1() != null ? realmGet$c1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c2:");
        stringBuilder.append(realmGet$c2() != null ? realmGet$c2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c3:");
        stringBuilder.append(realmGet$c3() != null ? realmGet$c3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c4R:");
        stringBuilder.append(realmGet$c4R() != null ? realmGet$c4R() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c4T1:");
        stringBuilder.append(realmGet$c4T1() != null ? realmGet$c4T1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c4T1URL:");
        stringBuilder.append(realmGet$c4T1URL() != null ? realmGet$c4T1URL() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c4T2:");
        stringBuilder.append(realmGet$c4T2() != null ? realmGet$c4T2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c4T2URL:");
        stringBuilder.append(realmGet$c4T2URL() != null ? realmGet$c4T2URL() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c51:");
        stringBuilder.append(realmGet$c51() != null ? realmGet$c51() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c51Link:");
        stringBuilder.append(realmGet$c51Link() != null ? realmGet$c51Link() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c52:");
        stringBuilder.append(realmGet$c52() != null ? realmGet$c52() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c52Link:");
        stringBuilder.append(realmGet$c52Link() != null ? realmGet$c52Link() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{liveid:");
        stringBuilder.append(realmGet$liveid() != null ? realmGet$liveid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c2L:");
        stringBuilder.append(realmGet$c2L() != null ? realmGet$c2L() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c41:");
        stringBuilder.append(realmGet$c41() != null ? realmGet$c41() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c42:");
        stringBuilder.append(realmGet$c42() != null ? realmGet$c42() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c43:");
        stringBuilder.append(realmGet$c43() != null ? realmGet$c43() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c5:");
        stringBuilder.append(realmGet$c5() != null ? realmGet$c5() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c6:");
        stringBuilder.append(realmGet$c6() != null ? realmGet$c6() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c3L:");
        stringBuilder.append(realmGet$c3L() != null ? realmGet$c3L() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{c4:");
        stringBuilder.append(realmGet$c4() != null ? realmGet$c4() : "null");
        stringBuilder.append("}");
        // The closing bracket follows the last field with no trailing comma, since a comma is
        // appended only between fields.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives code outside this class access to the Realm and row this object is bound to; the copy
     * and insert paths read it to decide whether an object already belongs to the target Realm.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and row index with the 17/31 multiply-and-add scheme, so two
     * proxies that equals treats as equal always hash alike. The result is 31 * (31 * (31 * 17 +
     * pathHash) + tableHash) + rowBits, where a null path or name contributes 0.
     */
    @Override
    public int hashCode() {
        // Reads the Realm and row directly, without the validity check the getters make, so the
        // result depends only on where the row sits, not on its cell values.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high half into its low half.
        // Example: row index 5 has a zero high half and contributes 5 unchanged.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same Realm path, same table name and
     * same row index; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a plain FootballMatch is never equal to a proxy even
        // if its field values match the row.
        if (o == null || getClass() != o.getClass()) return false;

        FootballMatchRealmProxy aFootballMatch = (FootballMatchRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFootballMatch.proxyState.getRealm$realm().getPath();
        // A null path on one side equals only a null path on the other; a null on one side and a
        // value on the other makes the objects unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFootballMatch.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with the same null handling as the paths above.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The final test is the row position; two views of different rows in the same table differ
        // here even when their cell values are identical.
        if (proxyState.getRow$realm().getIndex() != aFootballMatch.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
