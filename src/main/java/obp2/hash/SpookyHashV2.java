/*
 * Bob Jenkins' public-domain SpookyHash V2, 128-bit, over a whole message read as little-endian
 * 64-bit words. The four ints of hash are the seed on entry and the hash on return: ints 0 and 1
 * are the low and high halves of the first 64-bit word, ints 2 and 3 those of the second.
 */
package obp2.hash;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class SpookyHashV2 {

    static final long C = 0xdeadbeefdeadbeefL;
    static final int[] MIX = {11, 32, 43, 31, 17, 28, 39, 57, 55, 54, 22, 46};
    static final int[] END = {44, 15, 34, 21, 38, 33, 10, 13, 38, 53, 42, 54};
    static final int[] SHORT_MIX = {50, 52, 30, 41, 54, 48, 38, 37, 62, 34, 5, 36};
    static final int[] SHORT_END = {15, 52, 26, 51, 28, 9, 47, 54, 32, 25, 63};

    public static void hash128(byte[] message, int[] hash) {
        long seed1 = (hash[0] & 0xffffffffL) | ((long) hash[1] << 32);
        long seed2 = (hash[2] & 0xffffffffL) | ((long) hash[3] << 32);
        ByteBuffer words = words(message);
        int length = message.length, pos = 0;
        long[] h;
        if (length < 192) { // short path
            h = new long[] {seed1, seed2, C, C};
            for (; length - pos >= 16; pos += 16) {
                h[2] += words.getLong(pos);
                h[3] += words.getLong(pos + 8);
                for (int i = 0; i < SHORT_MIX.length; i++) {
                    int x = (i + 2) % 4;
                    h[x] = Long.rotateLeft(h[x], SHORT_MIX[i]);
                    h[x] += h[(x + 1) % 4];
                    h[(x + 2) % 4] ^= h[x];
                }
                if (length - pos >= 32) { // the second half of a 32-byte block
                    h[0] += words.getLong(pos + 16);
                    h[1] += words.getLong(pos + 24);
                    pos += 16;
                }
            }
            h[3] += (long) length << 56;
            if (pos == length) {
                h[2] += C;
                h[3] += C;
            }
            else { // the last 1..15 bytes, zero-padded
                ByteBuffer rest = words(Arrays.copyOfRange(message, pos, pos + 16));
                h[2] += rest.getLong(0);
                h[3] += rest.getLong(8);
            }
            for (int i = 0; i < SHORT_END.length; i++) {
                int x = (i + 2) % 4, y = (x + 1) % 4;
                h[y] ^= h[x];
                h[x] = Long.rotateLeft(h[x], SHORT_END[i]);
                h[y] += h[x];
            }
        }
        else { // long path, 96-byte blocks
            h = new long[12];
            for (int i = 0; i < 12; i++)
                h[i] = (i % 3 == 0) ? seed1 : (i % 3 == 1) ? seed2 : C;
            for (; length - pos >= 96; pos += 96)
                for (int i = 0; i < 12; i++) {
                    h[i] += words.getLong(pos + 8 * i);
                    h[(i + 2) % 12] ^= h[(i + 10) % 12];
                    h[(i + 11) % 12] ^= h[i];
                    h[i] = Long.rotateLeft(h[i], MIX[i]);
                    h[(i + 11) % 12] += h[(i + 1) % 12];
                }
            byte[] last = Arrays.copyOfRange(message, pos, pos + 96); // the rest, zero-padded
            last[95] = (byte) (length - pos);
            ByteBuffer end = words(last);
            for (int i = 0; i < 12; i++)
                h[i] += end.getLong(8 * i);
            for (int i = 0; i < 3 * 12; i++) { // three rounds of EndPartial
                h[(i + 11) % 12] += h[(i + 1) % 12];
                h[(i + 2) % 12] ^= h[(i + 11) % 12];
                h[(i + 1) % 12] = Long.rotateLeft(h[(i + 1) % 12], END[i % 12]);
            }
        }
        hash[0] = (int) h[0];
        hash[1] = (int) (h[0] >>> 32);
        hash[2] = (int) h[1];
        hash[3] = (int) (h[1] >>> 32);
    }

    static ByteBuffer words(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
