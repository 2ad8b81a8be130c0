package com.prirotec.model.adapters;

/**
 * The type of the card page's unused field for the fortune pages as plain views; the pages are
 * FortuneFragments shown by FortuneAdapter, so nothing makes one of these.
 */
public class FortuneViewAdapter {
}
