// Stand-in for commons-io's obfuscated LastModifiedFileComparator (j.a.a.a.a.b): d = newest first.
package j.a.a.a.a;

import java.io.File;
import java.util.Comparator;

public final class b_2 {
    public static final Comparator<File> d = (first, second) -> Long.compare(second.lastModified(), first.lastModified());
}
