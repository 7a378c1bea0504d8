// Stand-in for Play services' obfuscated IAccountAccessor (c8.h): named as a type only.
package c8;

public interface h_2 {
}
