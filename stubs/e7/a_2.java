// Stand-in for Google Mobile Ads' obfuscated AdError (e7.a; ads never fill here): why a full-screen ad did not show.
package e7;

public class a_2 {
}
