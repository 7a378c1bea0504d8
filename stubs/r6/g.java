// Stand-in for Firebase transport's obfuscated error callback (r6.g): a = onError.
package r6;

public interface g {
    void a(Exception e);
}
