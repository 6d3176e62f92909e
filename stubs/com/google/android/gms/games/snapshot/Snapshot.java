// Stand-in for Play Games' saved game: its contents live in a file, and written bytes are staged
// until SnapshotsClient.commitAndClose stores them.
package com.google.android.gms.games.snapshot;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class Snapshot {
    private final Contents contents;

    public Snapshot(File file) {
        contents = new Contents(file);
    }

    public Contents getSnapshotContents() {
        return contents;
    }

    public static final class Contents {
        private final File file;
        private byte[] staged;

        private Contents(File file) {
            this.file = file;
        }

        /** The stored bytes; none for a snapshot not yet stored. */
        public byte[] readFully() throws IOException {
            return file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
        }

        /**
         * This returns nothing, whereas the library's writeBytes returns whether the write
         * succeeded.
         */
        public void writeBytes(byte[] data) {
            staged = data.clone();
        }

        public void commit() throws IOException {
            if (staged != null) {
                Files.write(file.toPath(), staged);
            }
        }
    }
}
