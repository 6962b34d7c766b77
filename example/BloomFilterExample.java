import obp2.algorithms.bitstate.BloomFilterN;

// Adds each argument's bytes to a BloomFilterN, then asks whether each is contained.
public class BloomFilterExample {
    public static void main(String[] args) {
        BloomFilterN filter = new BloomFilterN();
        for (String arg : args)
            System.out.println("add " + arg + ": " + filter.add(arg.getBytes()));
        System.out.println("size: " + filter.size());
        for (String arg : args)
            System.out.println("contains " + arg + ": " + filter.contains(arg.getBytes()));
    }
}
