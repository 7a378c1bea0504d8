// Stand-in for Google Mobile Ads' obfuscated no-op ad loader (k7.t2 = zzeo; ads never fill).
package k7;

public class t2_2 {
    public t2_2(u2_2 stub) {
    }
}
