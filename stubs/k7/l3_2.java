// Stand-in for Google Mobile Ads' obfuscated ad-manager builder factory (k7.l3); ads never fill: named as a type only.
package k7;

public class l3_2 {
}
