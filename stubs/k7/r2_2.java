// Stand-in for Google Mobile Ads' obfuscated settings factory (k7.r2); ads never fill: named as a type only.
package k7;

public class r2_2 {
}
