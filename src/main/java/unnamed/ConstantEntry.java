package unnamed;

/**
 * An entry of a class file constant pool: its tag (1 UTF-8, 3 int, 4 float, 5 long, 6 double,
 * 8 string) and its index in the pool.
 */
final class ConstantEntry {
    final int tag;
    final int index;

    ConstantEntry(int tag, int index) {
        this.tag = tag;
        this.index = index;
    }
}
