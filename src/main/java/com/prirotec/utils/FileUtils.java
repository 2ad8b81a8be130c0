/*
 * Writes a string to a text file as UTF-8, creating any missing parent folders first, and reports
 * success as a boolean.
 */
package com.prirotec.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Text files.
 */
public class FileUtils {

    /**
     * Writes content to the file at path (replacing it, or at its end with append), making its
     * folder when missing. False when it cannot be written.
     */
    public static boolean writeFile(String path, String content, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the folder cannot be made, the FileOutputStream constructor below throws a
            // FileNotFoundException, which is an IOException, and the method returns false.
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            // With append true the text goes after the existing contents; with false the file is
            // truncated first.
            writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // already written or failed above
                }
            }
        }
    }
}
