// Stand-in for Google Mobile Ads' obfuscated ad-manager factory (k7.m3); ads never fill: named as a type only.
package k7;

public class m3_2 {
}
