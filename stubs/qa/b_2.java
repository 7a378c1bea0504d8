// Stand-in for Firebase components' obfuscated event handler (qa.b): a = handle the event.
package qa;

public interface b_2 {
    void a(a_2 event);
}
