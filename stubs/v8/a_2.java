// Stand-in for Play services tasks' obfuscated Continuation (v8.a): e = then(task).
package v8;

public interface a_2 {
    Object e(g task);
}
