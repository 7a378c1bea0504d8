// Stand-in for Firebase's obfuscated ComponentContainer (ma.d): named as a type only.
package ma;

public interface d_2 {
}
