// Stand-in for Google Analytics for Firebase's obfuscated measurement internal e_2 (not served here): a statement list: its indices (v) and the statement at an index (r).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class e_2 implements o_2 {
    private final List<o_2> statements;

    public e_2(List<o_2> statements) {
        this.statements = new ArrayList<>(statements);
    }

    public Iterator<Integer> v() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < statements.size(); i++) {
            indices.add(i);
        }
        return indices.iterator();
    }

    public o_2 r(int index) {
        return statements.get(index);
    }
}
