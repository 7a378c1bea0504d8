// Stand-in for Google Mobile Ads' obfuscated no-op ad-loader stub (k7.u2 = zzen; ads never fill).
package k7;

public class u2_2 {
}
