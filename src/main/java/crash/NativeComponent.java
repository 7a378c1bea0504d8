package crash;

/** The crash reporter's native (NDK) part, available only when the native library is present. */
public interface NativeComponent {
}
