// Stand-in for Firebase encoders' obfuscated DataEncoder (kb.d): named as a type only.
package kb;

public interface d_2 {
}
