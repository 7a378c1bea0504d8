// Stand-in for PRDownloader's Error (older repackaging c.c.a, library not served): the same error as g6.a_2, under the old screens' name.
package c.c;

public class a_2 extends g6.a_2 {
    public a_2(String message) {
        super(message);
    }
}
