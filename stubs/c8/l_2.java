// Stand-in for Play services' obfuscated Objects helper (c8.l): a = equal; a_2 = ToStringHelper.
package c8;

import java.util.ArrayList;
import java.util.List;

public final class l_2 {
    public static boolean a(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    public static final class a_2 {
        private final Object instance;
        private final List<String> parts = new ArrayList<>();

        public a_2(Object instance) {
            this.instance = instance;
        }

        public a_2 a(String name, Object value) {
            parts.add(name + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            return instance.getClass().getSimpleName() + "{" + String.join(", ", parts) + "}";
        }
    }
}
