// Stand-in for glide's obfuscated GifDrawable type (gif: m5.j), named only as the resource class of a GIF transform; no GIF decoding here, so nothing is of this type.
package m5;

public final class j_2 {
    private j_2() {
    }
}
