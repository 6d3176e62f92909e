// Stand-in for Play Games' change to a saved game's metadata: its description.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {
    public final String description;

    private SnapshotMetadataChange(String description) {
        this.description = description;
    }

    public static final class Builder {
        private String description;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(description);
        }
    }
}
