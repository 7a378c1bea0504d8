// Stand-in for Firebase components' obfuscated queueing publisher (qa.c): takes events and drops them (no subscribers here).
package qa;

public class c_2 implements b_2 {
    @Override
    public void a(a_2 event) {
    }
}
