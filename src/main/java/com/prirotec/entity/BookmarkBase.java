/*
 * Gives bookmarks and folders a shared weight and orders them by it, highest first.
 */
package com.prirotec.entity;

import java.io.Serializable;

/**
 * Common base of bookmarks and bookmark folders, so both can be listed and ordered together.
 * A higher weight sorts first; equal weights keep their order (Collections.sort is stable), so
 * folders read before bookmarks stay in front of them. Serializable, as HistoryActivity hands a
 * bookmark to its editor as a Serializable extra.
 */
public class BookmarkBase implements Comparable<BookmarkBase>, Serializable {

    private int weight;

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public int compareTo(BookmarkBase another) {
        // Example: comparing weight 5 with weight 3 gives -1, so 5 sorts before 3; the ints are
        // compared directly rather than subtracted, so large weights cannot overflow.
        return another.weight < weight ? -1 : (another.weight == weight ? 0 : 1);
    }
}
