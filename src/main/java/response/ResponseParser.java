/*
 * Streams the reply with JsonReader, keeping only the wait value and skipping every other field,
 * and closes the reader even when parsing fails.
 */
package response;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/** Reads a log server's JSON reply ({"nextRequestWaitMillis": ...}); a reply without it means no wait. */
public final class ResponseParser {
    private ResponseParser() {
    }

    public static ParsedResponse parse(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        long waitMillis = 0L;
        try {
            json.beginObject();
            while (json.hasNext()) {
                if ("nextRequestWaitMillis".equals(json.nextName())) {
                    // The wait may come as a JSON string or a number: "1500" and 1500 both give
                    // 1500 ms, and a repeated key overwrites the earlier value.
                    waitMillis = json.peek() == JsonToken.STRING ? Long.parseLong(json.nextString()) : json.nextLong();
                } else {
                    json.skipValue();
                }
            }
            json.endObject();
        } finally {
            json.close();
        }
        return new ParsedResponse(waitMillis);
    }
}
