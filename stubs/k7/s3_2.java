// Stand-in for Google Mobile Ads' obfuscated ML SDK config (k7.s3); ads never fill: named as a type only.
package k7;

public class s3_2 {
}
