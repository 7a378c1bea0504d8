// Stand-in for Play services' obfuscated BaseGmsClient (c8.b): only its connection-progress callback (c_2, a = report) is named.
package c8;

public abstract class b_2 {
    public interface c_2 {
        void a(z7.c_2 connectionResult);
    }
}
