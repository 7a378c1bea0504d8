// Stand-in for a Firebase obfuscated interop component (la.a): named as a type only.
package la;

public interface a_2 {
}
