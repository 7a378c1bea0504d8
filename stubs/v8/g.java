// Stand-in for Play services tasks' obfuscated Task (v8.g): q = isSuccessful, m = getResult, l = getException.
package v8;

public abstract class g {
    public abstract boolean q();

    public abstract Object m();

    public abstract Exception l();
}
