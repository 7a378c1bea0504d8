// Stand-in for PRDownloader's Error (repackaged g6.a, library not served): a = what went wrong.
package g6;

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
