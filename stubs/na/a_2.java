// Stand-in for Firebase components' obfuscated lazy publisher proxy (na.a): b = the current handler, c = events queued for it.
package na;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public qa.b_2 b = new qa.c_2();
    public final List<qa.a_2> c = new ArrayList<>();
}
