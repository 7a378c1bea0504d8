/*
 * One adapter class serves several single-method interfaces, and the mode field picks the
 * behaviour. b reads a JSON object whose "filename" and Base64 "contents" go into a Crashlytics
 * file builder. In mode 3, apply wraps the given Throwable in a lock-timeout
 * SynchronizationException; in any other mode it reports whether a Cursor has rows.
 */
package com.renrilin.network;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.io.IOException;

public final class MultiModeAdapter implements r6.g, a7.q.a_2, ta.a_2.a_3 {
    public static final MultiModeAdapter rowCheck = new MultiModeAdapter(2);
    public static final MultiModeAdapter fileParser = new MultiModeAdapter(4);
    public static final MultiModeAdapter errorSink = new MultiModeAdapter(5);
    /**
     * Only apply reads this; 3 means the argument is a Throwable to rethrow, and any other value
     * means it is a Cursor.
     */
    public final int mode;

    public MultiModeAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public void a(Exception e) {
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        kb.d_2 jsonTransformRef = ta.a_2.a;
        com.google.firebase.crashlytics.internal.model.g.a_2 fileBuilder = new com.google.firebase.crashlytics.internal.model.g.a_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "filename":
                    fileBuilder.c(jsonReader.nextString());
                    break;
                case "contents":
                    // The contents arrive as a Base64 string without line wraps, so the decoded
                    // bytes go to the builder rather than the text.
                    fileBuilder.b(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP));
                    break;
                default:
                    // Any other key is skipped so extra fields in the object do not break parsing.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return fileBuilder.a();
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 3:
                Throwable th = (Throwable) obj;
                r6.b_2 storeRef = a7.q.p;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", th);
            default:
                r6.b_2 storeRefForCursor = a7.q.p;
                // Returns true when the query produced at least one row, e.g. a count of 0 gives
                // false and 3 gives true.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
        }
    }
}
