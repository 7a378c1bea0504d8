// Stand-in for Google Mobile Ads' obfuscated NativeAd (q7.b; ads never fill, so none is ever made): a = body, b = call to action, c = headline, d = icon image, e = media content (k7.q2_2).
package q7;

public abstract class b_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract Object d();

    public abstract Object e();
}
