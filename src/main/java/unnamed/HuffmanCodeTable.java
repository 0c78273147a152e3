package unnamed;

/**
 * The code tree of Huffman-coded payloads. Each symbol takes 9 bits, read least significant bit
 * first: the values 0-255 are bytes, 256 and above end the current byte.
 */
final class HuffmanCodeTable {

    private final TreeNode root = new TreeNode();

    HuffmanCodeTable() {
        build(root, 0, 0);
    }

    private static void build(TreeNode node, int depth, int value) {
        if (depth == 9) {
            node.setValue(Math.min(value, 256));
            return;
        }
        node.split();
        build(node.getChild(0), depth + 1, value);
        build(node.getChild(1), depth + 1, value | (1 << depth));
    }

    final TreeNode getRoot() {
        return root;
    }
}
