// Stand-in for collection's obfuscated ArrayMap (s.a): the real ArrayMap.
package s;

import androidx.collection.ArrayMap;

public class a_2<K, V> extends ArrayMap<K, V> {
}
