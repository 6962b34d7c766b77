/*
 * Pins hash128 to fixed outputs from seed 1, 2, 3, 4.
 */
package obp2.hash;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SpookyHashV2Test {

    static int[] hash(int length) {
        byte[] message = new byte[length];
        for (int i = 0; i < length; i++)
            message[i] = (byte) (i * 7 + 3);
        int[] hash = {1, 2, 3, 4};
        SpookyHashV2.hash128(message, hash);
        return hash;
    }

    @Test
    public void shortAndLongPathsGiveTheReferenceValues() {
        // 47 bytes take the short path (one 32-byte block, then a 15-byte tail); 300 take the long
        // path (three 96-byte blocks, then 12 bytes padded).
        assertArrayEquals(new int[] {1082183970, 2126173268, 1501300620, 1575727281}, hash(47));
        assertArrayEquals(new int[] {-1162560283, 245932132, 26461064, 2009302794}, hash(300));
    }
}
