// Stand-in for Firebase Crashlytics' obfuscated report file payload g (not served here): a file name with its contents, made by the builder a_2.
package com.google.firebase.crashlytics.internal.model;

public final class g {
    private final String filename;
    private final byte[] contents;

    private g(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    public static final class a_2 {
        private String filename;
        private byte[] contents;

        /** Builds the payload. */
        public g a() {
            if (filename == null || contents == null) {
                throw new IllegalStateException("Missing required properties: filename, contents");
            }
            return new g(filename, contents);
        }

        /** Sets the contents. */
        public a_2 b(byte[] contents) {
            this.contents = contents;
            return this;
        }

        /** Sets the file name. */
        public a_2 c(String filename) {
            this.filename = filename;
            return this;
        }
    }
}
