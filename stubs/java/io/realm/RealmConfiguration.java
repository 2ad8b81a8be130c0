/*
 * Stand-in for Realm Java 1.x (io.realm): names one Realm. The stand-in keeps each Realm in memory
 * for the life of the process, keyed by the file the configuration names (the app's files folder
 * plus the name), so every instance opened with an equal configuration sees the same objects.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    private final String path;

    private RealmConfiguration(Builder builder) {
        File folder = builder.context.getFilesDir();
        this.path = folder != null ? new File(folder, builder.fileName).getAbsolutePath() : builder.fileName;
    }

    String getPath() {
        return path;
    }

    public static class Builder {
        private final Context context;
        private String fileName = "default.realm";

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("A non-null Context must be provided");
            }
            this.context = context;
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
