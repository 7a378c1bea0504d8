// Stand-in for Play services' Feature (obfuscated z7.e_2, not served here): an API feature, used as a type only.
package z7;

public final class e_2 {
}
