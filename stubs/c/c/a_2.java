// Stand-in for PRDownloader's Error (older repackaging c.c.a, library not served): a = what went wrong.
package c.c;

public class a_2 {
    public String a;

    public a_2(String message) {
        this.a = message;
    }

    @Override
    public String toString() {
        return "Error{" + a + '}';
    }
}
