// Stand-in for Firebase components' obfuscated Event (qa.a): named as a type only.
package qa;

public class a_2 {
}
