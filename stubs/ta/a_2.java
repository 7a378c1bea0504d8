// Stand-in for Crashlytics' obfuscated report JSON transform (ta.a): a = its encoder, a_3 = ObjectParser (b = parse).
package ta;

import android.util.JsonReader;

import java.io.IOException;

public final class a_2 {
    public static kb.d_2 a;

    public interface a_3 {
        Object b(JsonReader reader) throws IOException;
    }
}
