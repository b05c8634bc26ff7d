package core.crypto.util;

/**
 * Key-stream step of the payment clients' hidden-string helpers. The first commit leaves their
 * data empty and the mixing is not part of it: this refuses, so no hidden string is decoded.
 */
public final class CharBlockMixer {
    public static void mix(char[] key, char[] step, int index) {
        throw new UnsupportedOperationException("hidden strings are not part of this build");
    }
}
