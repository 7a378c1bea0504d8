// Stand-in for Play services tasks' obfuscated OnSuccessListener (v8.e).
package v8;

public interface e_2 {
    void onSuccess(Object result);
}
