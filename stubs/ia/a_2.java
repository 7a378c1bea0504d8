// Stand-in for Firebase's obfuscated token result (ia.a): a = the token.
package ia;

public class a_2 {
    private final String token;

    public a_2(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
