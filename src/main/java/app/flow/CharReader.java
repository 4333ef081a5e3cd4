/*
 * Walks a string one char at a time and returns each char with its bits ANDed against a
 * seed-derived mask. Every alias method reduces to nextChar or hasNext.
 */
package app.flow;

public final class CharReader {

    public int currentPosition = 0;
    public final String s;
    public final int length;

    public CharReader(String s) {
        this.s = s;
        this.length = s.length();
    }

    public int nextChar() {
        // hasNext must be true beforehand, or charAt throws StringIndexOutOfBoundsException.
        char result = s.charAt(this.currentPosition);
        int position = this.currentPosition;
        // (p&1)+(p|1) equals p+1, so position 4 becomes 5.
        this.currentPosition = (position & 1) + (position | 1);
        int seed = SeedSourceFive.current();
        int mask = ~-429482286 & seed | ~seed & 0xe6669ed2;
        // a+b-(a|b) equals a&b, so the char comes back masked by the value mixed from
        // SeedSourceFive.
        return mask + result - (mask | result);
    }

    // The callers name these members in several forms
    public int next() {
        return nextChar();
    }

    public int nextCodePoint() {
        return nextChar();
    }

    public int nextCode() {
        return nextChar();
    }

    public int nextInt() {
        return nextChar();
    }

    public int кי() {
        return nextChar();
    }

    public boolean nextIndex() {
        return hasNext();
    }

    public boolean 亲י() {
        return hasNext();
    }

    public boolean hasMoreChars() {
        return hasNext();
    }

    public boolean hasMore() {
        return hasNext();
    }

    // String-hiding decoders: hand back the text they are given, undecoded (GUIDE.md)
    public static String decrypt(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key, short step) {
        return text;
    }

    public boolean hasNext() {
        return currentPosition < length;
    }

}
