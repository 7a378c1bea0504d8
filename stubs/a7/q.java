// Stand-in for Firebase transport's obfuscated SQLite event store (a7.q): p = the store's schema holder, a_2 = its row Function (apply), b_2 = a metadata row (key, value).
package a7;

public class q {
    public static r6.b_2 p;

    public interface a_2 {
        Object apply(Object input);
    }

    public static class b_2 {
        private final String a;
        private final String b;

        public b_2(String key, String value) {
            this.a = key;
            this.b = value;
        }
    }
}
