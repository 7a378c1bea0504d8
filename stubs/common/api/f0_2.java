// Stand-in for Play services' obfuscated sign-in callback interface (api.internal.f0, not served here): b = sign-in failed.
package common.api;

public interface f0_2 {
    void b(z7.c_2 connectionResult);
}
