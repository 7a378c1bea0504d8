// Stand-in for Firebase transport's obfuscated event-store schema type (r6.b): named as a type only.
package r6;

public interface b_2 {
}
