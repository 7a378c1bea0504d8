// Stand-in for Google Mobile Ads' obfuscated MediaContent (k7.q2 = zzep; ads never fill): a = the SDK's media content (e = its video controller), b = the video controller.
package k7;

public class q2_2 {
    public final Content a;
    public final e7.o_2 b = new e7.o_2();

    public q2_2(Content content) {
        this.a = content;
    }

    public interface Content {
        Object e();
    }
}
