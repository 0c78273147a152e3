/*
 * Builds a binary decoding tree from a fixed table of variable-length bit codes, one code per
 * symbol, where a symbol's value is its position in the table. The constructor points the instance
 * at the shared static table and then runs buildTree. buildTree inserts each code by walking from
 * a fresh root one bit at a time, creating branches as it goes, and stores the table index at the
 * node where the code ends. Callers obtain the finished tree through getRoot and read bits in the
 * same order to reach a value.
 */
package unnamed;

public final class BitTree {
    /**
     * Each IntPair holds the code bits in first and the number of bits in second; only the lowest
     * second bits of first are used. For example, (3, 4) reads bits 1, 1, 0, 0, and (0, 1) is the
     * single bit 0.
     */
    private static IntPair codeEntries[] = {
        new IntPair(0, 1), new IntPair(3, 4), new IntPair(27, 6), new IntPair(57, 6), new IntPair(17, 5), new IntPair(361, 9), new IntPair(239, 8), new IntPair(37, 7), new IntPair(75, 7), new IntPair(143, 8), 
        new IntPair(205, 9), new IntPair(191, 8), new IntPair(29, 8), new IntPair(53, 7), new IntPair(319, 9), new IntPair(13, 8), new IntPair(31, 8), new IntPair(109, 8), new IntPair(229, 8), new IntPair(69, 9), 
        new IntPair(815, 10), new IntPair(991, 11), new IntPair(461, 11), new IntPair(1323, 11), new IntPair(2793, 12), new IntPair(553, 12), new IntPair(2089, 12), new IntPair(1773, 11), new IntPair(3845, 12), new IntPair(5791, 13), 
        new IntPair(105, 10), new IntPair(443, 10), new IntPair(7, 4), new IntPair(2827, 12), new IntPair(7355, 13), new IntPair(3743, 13), new IntPair(1487, 13), new IntPair(299, 12), new IntPair(909, 10), new IntPair(21, 10), 
        new IntPair(1013, 11), new IntPair(749, 11), new IntPair(1979, 11), new IntPair(63, 9), new IntPair(11, 9), new IntPair(255, 8), new IntPair(65, 7), new IntPair(2511, 12), new IntPair(9, 6), new IntPair(61, 6), 
        new IntPair(175, 8), new IntPair(207, 9), new IntPair(149, 8), new IntPair(93, 8), new IntPair(77, 8), new IntPair(383, 9), new IntPair(127, 10), new IntPair(43, 9), new IntPair(117, 8), new IntPair(5819, 13), 
        new IntPair(5909, 13), new IntPair(129, 9), new IntPair(3851, 12), new IntPair(3861, 13), new IntPair(1421, 11), new IntPair(493, 10), new IntPair(1301, 12), new IntPair(1663, 11), new IntPair(1769, 11), new IntPair(479, 11), 
        new IntPair(1803, 12), new IntPair(2029, 13), new IntPair(169, 12), new IntPair(897, 10), new IntPair(1695, 14), new IntPair(13067, 14), new IntPair(267, 10), new IntPair(477, 9), new IntPair(277, 11), new IntPair(385, 11), 
        new IntPair(159, 11), new IntPair(9519, 14), new IntPair(501, 10), new IntPair(15, 8), new IntPair(811, 10), new IntPair(639, 12), new IntPair(3533, 12), new IntPair(15637, 14), new IntPair(1723, 13), new IntPair(6443, 13), 
        new IntPair(5581, 14), new IntPair(26271, 15), new IntPair(12329, 14), new IntPair(11541, 14), new IntPair(10207, 15), new IntPair(16059, 14), new IntPair(7227, 14), new IntPair(223, 9), new IntPair(1503, 11), new IntPair(221, 9), 
        new IntPair(171, 8), new IntPair(123, 7), new IntPair(315, 9), new IntPair(187, 11), new IntPair(297, 9), new IntPair(1, 8), new IntPair(5673, 13), new IntPair(773, 11), new IntPair(85, 7), new IntPair(111, 8), 
        new IntPair(197, 8), new IntPair(45, 7), new IntPair(901, 10), new IntPair(397, 11), new IntPair(157, 8), new IntPair(107, 7), new IntPair(33, 6), new IntPair(139, 9), new IntPair(1183, 11), new IntPair(671, 11), 
        new IntPair(955, 12), new IntPair(79, 8), new IntPair(11817, 14), new IntPair(6757, 14), new IntPair(1409, 11), new IntPair(2661, 13), new IntPair(1065, 11), new IntPair(95, 8), new IntPair(14949, 14), new IntPair(1637, 11), 
        new IntPair(13773, 15), new IntPair(7721, 14), new IntPair(571, 10), new IntPair(26923, 15), new IntPair(26591, 15), new IntPair(9989, 15), new IntPair(975, 10), new IntPair(7337, 13), new IntPair(745, 13), new IntPair(1813, 13), 
        new IntPair(779, 13), new IntPair(303, 11), new IntPair(9197, 14), new IntPair(23483, 15), new IntPair(2601, 12), new IntPair(3771, 13), new IntPair(3259, 13), new IntPair(141, 9), new IntPair(463, 13), new IntPair(8159, 14), 
        new IntPair(1005, 14), new IntPair(4875, 14), new IntPair(30157, 15), new IntPair(10409, 15), new IntPair(26793, 15), new IntPair(5101, 14), new IntPair(6313, 13), new IntPair(1193, 13), new IntPair(5289, 13), new IntPair(1413, 11), 
        new IntPair(59, 11), new IntPair(3535, 13), new IntPair(3375, 13), new IntPair(2687, 12), new IntPair(7839, 13), new IntPair(245, 9), new IntPair(5583, 13), new IntPair(3003, 13), new IntPair(3241, 13), new IntPair(4841, 13), 
        new IntPair(5893, 13), new IntPair(5307, 15), new IntPair(7957, 15), new IntPair(26373, 15), new IntPair(8181, 15), new IntPair(24341, 15), new IntPair(2015, 15), new IntPair(13499, 15), new IntPair(9887, 15), new IntPair(1327, 15), 
        new IntPair(789, 11), new IntPair(389, 11), new IntPair(16149, 14), new IntPair(21691, 15), new IntPair(12751, 15), new IntPair(29883, 15), new IntPair(7867, 15), new IntPair(24251, 15), new IntPair(24565, 15), new IntPair(16373, 15), 
        new IntPair(18399, 15), new IntPair(13293, 15), new IntPair(617, 10), new IntPair(133, 10), new IntPair(325, 10), new IntPair(15419, 14), new IntPair(837, 10), new IntPair(29135, 15), new IntPair(517, 10), new IntPair(5, 10), 
        new IntPair(645, 10), new IntPair(261, 10), new IntPair(1001, 10), new IntPair(32757, 15), new IntPair(15291, 14), new IntPair(2347, 14), new IntPair(9275, 14), new IntPair(4559, 14), new IntPair(1083, 14), new IntPair(15913, 14), 
        new IntPair(6125, 13), new IntPair(7631, 13), new IntPair(1211, 13), new IntPair(559, 10), new IntPair(425, 9), new IntPair(4077, 13), new IntPair(681, 10), new IntPair(4085, 13), new IntPair(1797, 14), new IntPair(41, 14), 
        new IntPair(2217, 14), new IntPair(29677, 15), new IntPair(10539, 15), new IntPair(17711, 15), new IntPair(7099, 15), new IntPair(3349, 14), new IntPair(7445, 14), new IntPair(8233, 14), new IntPair(4137, 14), new IntPair(3625, 14), 
        new IntPair(101, 10), new IntPair(973, 10), new IntPair(237, 10), new IntPair(533, 10), new IntPair(395, 9), new IntPair(47, 10), new IntPair(927, 10), new IntPair(613, 13), new IntPair(4709, 13), new IntPair(1485, 13), 
        new IntPair(233, 10), new IntPair(16351, 14), new IntPair(1577, 13), new IntPair(2037, 12), new IntPair(3053, 12), new IntPair(8173, 13), new IntPair(4063, 13), new IntPair(5179, 13), new IntPair(3131, 13), new IntPair(5423, 13), 
        new IntPair(7471, 13), new IntPair(6111, 13), new IntPair(699, 11), new IntPair(489, 10), new IntPair(415, 10), new IntPair(25, 6), new IntPair(357, 9)
    };
    /**
     * Refers to the shared static array itself, so every BitTree instance builds its tree from the
     * same entries.
     */
    private IntPair table[];
    private TreeNode root;

    public BitTree() {
        super();
        table = codeEntries;
        buildTree();
    }

    /**
     * Starts from a new root on each call, so calling it again discards the previous tree. Entries
     * are inserted in index order, so if two codes ended on the same node, that node would keep
     * the later index.
     */
    private void buildTree() {
        root = new TreeNode();
        for(int i = 0; i < table.length; i++) {
            IntPair entry;
            TreeNode node;
            node = root;
            // walk down from the root, consuming the code's bits lowest first
            for(int code = (entry = table[i]).first, length = entry.second, n = 0; n < length; n++) {
                // A node that is still a leaf is split before descending, so branches exist only
                // along paths that some code in the table actually uses.
                if(node.isLeaf()) {
                    node.split();
                }
                // The lowest remaining bit selects child 0 or 1, and the shift exposes the next
                // bit. For (3, 4), code goes 3, 1, 0, 0, which selects children 1, 1, 0, 0.
                node = node.getChild(code & 1);
                code >>= 1;
            }

            // After the last bit, the node reached receives the entry's index. For entry 0, (0,
            // 1), this is the root's child 0, which gets value 0.
            node.setValue(i);
        }

    }

    /**
     * Returns the live tree rather than a copy; a decoder starts here and follows one child per
     * input bit, taking the bits lowest first as buildTree does.
     */
    public final TreeNode getRoot() {
        return root;
    }
}
