/*
 * Records byte arrays approximately in a fixed table of 1048576 flags, where each element marks
 * slots derived from a seeded 128-bit SpookyHash, and an element counts as present when its slots
 * are already set. add both tests and sets slots, contains only tests them, and clear wipes the
 * table and draws new seeds, which changes where every later element lands.
 */
package obp2.algorithms.bitstate;

import java.util.Arrays;
import java.util.Random;

import obp2.hash.SpookyHashV2;

/**
 * Represents a BloomFilter (bit state hashing).
 *
 * Checks if it is possible to add a provided object and adds it if is possible
 * Keeps track of the amount of elements added
 * Uses four different seeds
 * Uses SpookyHash to generate the hashes
 *
 */
public class BloomFilterN {

    int capacity = 1048576;
    boolean[] store = new boolean[capacity];
    int size = 0;
    Random rnd = new Random();

    /**
     * Seeds are random per instance, so slot positions differ between filters and between runs.
     */
    int[] seeds = new int[] {
            rnd.nextInt(), rnd.nextInt(), rnd.nextInt(), rnd.nextInt()
    };

    boolean doReset;
    double occupancyFactor;

    public BloomFilterN() {
        doReset = false;
        occupancyFactor = 0.9;
    }

    /**
     * The factor is a fraction of capacity; the default constructor uses 0.9 with reset off.
     */
    public BloomFilterN(double occupancyFactor, boolean doReset) {
        this.doReset = doReset;
        this.occupancyFactor = occupancyFactor;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public boolean contains(byte[] bytes){
        // Cloned because the results are read back from this array, which leaves the shared seeds
        // unchanged for the next call.
        int [] hash = seeds.clone();
        SpookyHashV2.hash128(bytes,hash);                                    // generate four hashes based on the four seeds

        int[] slots = new int[3];

        for (int i = 0; i <  slots.length; i++){
            // A slot is the absolute hash modulo capacity, so a hash of -7 gives slot 7.
            slots[i] =  ((hash[i] > 0) ? hash[i] : -hash[i] ) % capacity;        // make the hash non-negative
        }

        return store[slots[0]] && store[slots[1]] && store[slots[2]];
    }

    // Adds bytes if they do not seem to be present yet and returns true
    // returns false if the element seems to be present already
    public boolean add(byte[] bytes) {

        int[] hash = seeds.clone();
        SpookyHashV2.hash128(bytes, hash);                                  // generate four hashes based on the four seeds
        byte nb_slots = 3;
        int[] slots = new int[nb_slots];

        for (int i = 0; i < slots.length; i++) {
            slots[i] = Math.abs(hash[i]) % capacity;    // make the hash non-negative
        }

        // If every slot is already set, the element is reported present and nothing changes.
        // Otherwise, with reset enabled, the filter is wiped once size exceeds capacity times the
        // factor; with a factor of 0.9 that happens past 943718 insertions.
        if (store[slots[0]] && store[slots[1]] && store[slots[2]])
            return false;
        else if (doReset && size > capacity * occupancyFactor) { // filter too full: start over
            // The element that triggered the wipe is not stored afterwards, yet true is still
            // returned.
            this.clear();
            return true;
        }
        for ( int i = 0; i < slots.length; i++)
            store[slots[i]] = true;

        size++;                                                             //increase the size of the structure

        return true;
    }

    public void clear() {
        Arrays.fill(store, false);
        size = 0;
        // Fresh seeds mean elements added after the wipe map to new slots.
        seeds = new int[] { rnd.nextInt(), rnd.nextInt(), rnd.nextInt(), rnd.nextInt() };
    }
}
