/*
 * Stores one bookmark folder with its id, name, parent path and subfolders, and builds the full
 * path that bookmarks refer to. Level, showChildren and isDefault are kept exactly as callers set
 * them; nothing in this class derives them.
 */
package com.prirotec.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A bookmark folder. Its full name is "parent/name", or just the name at the root; bookmarks
 * store that full name as their parent folder. Travels in Intents as a Serializable extra.
 */
public class Folder extends BookmarkBase implements Serializable {

    private int id;
    /**
     * Empty rather than null by default, so a new folder's full name is an empty string and not
     * null.
     */
    private String name = "";
    private String parent = "";
    // 0 the root row, 1 a top-level folder, 2 a folder inside one (SelectFolderActivity)
    private int level;
    private boolean showChildren;
    private boolean isDefault;
    /**
     * Child folders in insertion order; getFolders returns this list itself, so changing the
     * returned list changes the folder.
     */
    private List<Folder> folders = new ArrayList<Folder>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getFullName() {
        // Example: parent "Work" and name "Docs" give "Work/Docs"; a null or empty parent gives
        // just "Docs".
        if (parent == null || parent.length() == 0) {
            return name;
        }
        return parent + "/" + name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setShowChildren(boolean showChildren) {
        this.showChildren = showChildren;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void addFolder(Folder folder) {
        folders.add(folder);
    }

    public List<Folder> getFolders() {
        return folders;
    }

    public int getFolderCount() {
        return folders.size();
    }

    @Override
    public String toString() {
        // Prints the full path, so any widget or log that shows toString shows "parent/name".
        return getFullName();
    }
}
