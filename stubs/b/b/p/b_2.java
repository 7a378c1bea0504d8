// Stand-in for appcompat's older obfuscated ActionMode (b.b.p.b): c = finish.
package b.b.p;

public abstract class b_2 {
    public abstract void c();
}
