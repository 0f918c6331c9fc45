// Stand-in for Glide's disk cache strategy constants (obfuscated name).
package b3;

public final class p_2 {
    /** Cache nothing on disk: the images are local files already. */
    public static final p_2 a = new p_2();
}
