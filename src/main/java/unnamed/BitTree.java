package unnamed;

/**
 * Prefix tree decoding codes from the fixed table: entry i is a code (value, bit length) and the
 * leaf reached by its bits holds i.
 */
public final class BitTree {
    /**
     * Each entry's first number is the code bits, read lowest bit first, and its second the number
     * of bits used; for example, entry 32 (7, 4) follows bits 1, 1, 1, 0 from the root.
     */
    private static CodeEntry codeEntries[] = {
        new CodeEntry(0, 1), new CodeEntry(3, 4), new CodeEntry(27, 6), new CodeEntry(57, 6), new CodeEntry(17, 5), new CodeEntry(361, 9), new CodeEntry(239, 8), new CodeEntry(37, 7), new CodeEntry(75, 7), new CodeEntry(143, 8), 
        new CodeEntry(205, 9), new CodeEntry(191, 8), new CodeEntry(29, 8), new CodeEntry(53, 7), new CodeEntry(319, 9), new CodeEntry(13, 8), new CodeEntry(31, 8), new CodeEntry(109, 8), new CodeEntry(229, 8), new CodeEntry(69, 9), 
        new CodeEntry(815, 10), new CodeEntry(991, 11), new CodeEntry(461, 11), new CodeEntry(1323, 11), new CodeEntry(2793, 12), new CodeEntry(553, 12), new CodeEntry(2089, 12), new CodeEntry(1773, 11), new CodeEntry(3845, 12), new CodeEntry(5791, 13), 
        new CodeEntry(105, 10), new CodeEntry(443, 10), new CodeEntry(7, 4), new CodeEntry(2827, 12), new CodeEntry(7355, 13), new CodeEntry(3743, 13), new CodeEntry(1487, 13), new CodeEntry(299, 12), new CodeEntry(909, 10), new CodeEntry(21, 10), 
        new CodeEntry(1013, 11), new CodeEntry(749, 11), new CodeEntry(1979, 11), new CodeEntry(63, 9), new CodeEntry(11, 9), new CodeEntry(255, 8), new CodeEntry(65, 7), new CodeEntry(2511, 12), new CodeEntry(9, 6), new CodeEntry(61, 6), 
        new CodeEntry(175, 8), new CodeEntry(207, 9), new CodeEntry(149, 8), new CodeEntry(93, 8), new CodeEntry(77, 8), new CodeEntry(383, 9), new CodeEntry(127, 10), new CodeEntry(43, 9), new CodeEntry(117, 8), new CodeEntry(5819, 13), 
        new CodeEntry(5909, 13), new CodeEntry(129, 9), new CodeEntry(3851, 12), new CodeEntry(3861, 13), new CodeEntry(1421, 11), new CodeEntry(493, 10), new CodeEntry(1301, 12), new CodeEntry(1663, 11), new CodeEntry(1769, 11), new CodeEntry(479, 11), 
        new CodeEntry(1803, 12), new CodeEntry(2029, 13), new CodeEntry(169, 12), new CodeEntry(897, 10), new CodeEntry(1695, 14), new CodeEntry(13067, 14), new CodeEntry(267, 10), new CodeEntry(477, 9), new CodeEntry(277, 11), new CodeEntry(385, 11), 
        new CodeEntry(159, 11), new CodeEntry(9519, 14), new CodeEntry(501, 10), new CodeEntry(15, 8), new CodeEntry(811, 10), new CodeEntry(639, 12), new CodeEntry(3533, 12), new CodeEntry(15637, 14), new CodeEntry(1723, 13), new CodeEntry(6443, 13), 
        new CodeEntry(5581, 14), new CodeEntry(26271, 15), new CodeEntry(12329, 14), new CodeEntry(11541, 14), new CodeEntry(10207, 15), new CodeEntry(16059, 14), new CodeEntry(7227, 14), new CodeEntry(223, 9), new CodeEntry(1503, 11), new CodeEntry(221, 9), 
        new CodeEntry(171, 8), new CodeEntry(123, 7), new CodeEntry(315, 9), new CodeEntry(187, 11), new CodeEntry(297, 9), new CodeEntry(1, 8), new CodeEntry(5673, 13), new CodeEntry(773, 11), new CodeEntry(85, 7), new CodeEntry(111, 8), 
        new CodeEntry(197, 8), new CodeEntry(45, 7), new CodeEntry(901, 10), new CodeEntry(397, 11), new CodeEntry(157, 8), new CodeEntry(107, 7), new CodeEntry(33, 6), new CodeEntry(139, 9), new CodeEntry(1183, 11), new CodeEntry(671, 11), 
        new CodeEntry(955, 12), new CodeEntry(79, 8), new CodeEntry(11817, 14), new CodeEntry(6757, 14), new CodeEntry(1409, 11), new CodeEntry(2661, 13), new CodeEntry(1065, 11), new CodeEntry(95, 8), new CodeEntry(14949, 14), new CodeEntry(1637, 11), 
        new CodeEntry(13773, 15), new CodeEntry(7721, 14), new CodeEntry(571, 10), new CodeEntry(26923, 15), new CodeEntry(26591, 15), new CodeEntry(9989, 15), new CodeEntry(975, 10), new CodeEntry(7337, 13), new CodeEntry(745, 13), new CodeEntry(1813, 13), 
        new CodeEntry(779, 13), new CodeEntry(303, 11), new CodeEntry(9197, 14), new CodeEntry(23483, 15), new CodeEntry(2601, 12), new CodeEntry(3771, 13), new CodeEntry(3259, 13), new CodeEntry(141, 9), new CodeEntry(463, 13), new CodeEntry(8159, 14), 
        new CodeEntry(1005, 14), new CodeEntry(4875, 14), new CodeEntry(30157, 15), new CodeEntry(10409, 15), new CodeEntry(26793, 15), new CodeEntry(5101, 14), new CodeEntry(6313, 13), new CodeEntry(1193, 13), new CodeEntry(5289, 13), new CodeEntry(1413, 11), 
        new CodeEntry(59, 11), new CodeEntry(3535, 13), new CodeEntry(3375, 13), new CodeEntry(2687, 12), new CodeEntry(7839, 13), new CodeEntry(245, 9), new CodeEntry(5583, 13), new CodeEntry(3003, 13), new CodeEntry(3241, 13), new CodeEntry(4841, 13), 
        new CodeEntry(5893, 13), new CodeEntry(5307, 15), new CodeEntry(7957, 15), new CodeEntry(26373, 15), new CodeEntry(8181, 15), new CodeEntry(24341, 15), new CodeEntry(2015, 15), new CodeEntry(13499, 15), new CodeEntry(9887, 15), new CodeEntry(1327, 15), 
        new CodeEntry(789, 11), new CodeEntry(389, 11), new CodeEntry(16149, 14), new CodeEntry(21691, 15), new CodeEntry(12751, 15), new CodeEntry(29883, 15), new CodeEntry(7867, 15), new CodeEntry(24251, 15), new CodeEntry(24565, 15), new CodeEntry(16373, 15), 
        new CodeEntry(18399, 15), new CodeEntry(13293, 15), new CodeEntry(617, 10), new CodeEntry(133, 10), new CodeEntry(325, 10), new CodeEntry(15419, 14), new CodeEntry(837, 10), new CodeEntry(29135, 15), new CodeEntry(517, 10), new CodeEntry(5, 10), 
        new CodeEntry(645, 10), new CodeEntry(261, 10), new CodeEntry(1001, 10), new CodeEntry(32757, 15), new CodeEntry(15291, 14), new CodeEntry(2347, 14), new CodeEntry(9275, 14), new CodeEntry(4559, 14), new CodeEntry(1083, 14), new CodeEntry(15913, 14), 
        new CodeEntry(6125, 13), new CodeEntry(7631, 13), new CodeEntry(1211, 13), new CodeEntry(559, 10), new CodeEntry(425, 9), new CodeEntry(4077, 13), new CodeEntry(681, 10), new CodeEntry(4085, 13), new CodeEntry(1797, 14), new CodeEntry(41, 14), 
        new CodeEntry(2217, 14), new CodeEntry(29677, 15), new CodeEntry(10539, 15), new CodeEntry(17711, 15), new CodeEntry(7099, 15), new CodeEntry(3349, 14), new CodeEntry(7445, 14), new CodeEntry(8233, 14), new CodeEntry(4137, 14), new CodeEntry(3625, 14), 
        new CodeEntry(101, 10), new CodeEntry(973, 10), new CodeEntry(237, 10), new CodeEntry(533, 10), new CodeEntry(395, 9), new CodeEntry(47, 10), new CodeEntry(927, 10), new CodeEntry(613, 13), new CodeEntry(4709, 13), new CodeEntry(1485, 13), 
        new CodeEntry(233, 10), new CodeEntry(16351, 14), new CodeEntry(1577, 13), new CodeEntry(2037, 12), new CodeEntry(3053, 12), new CodeEntry(8173, 13), new CodeEntry(4063, 13), new CodeEntry(5179, 13), new CodeEntry(3131, 13), new CodeEntry(5423, 13), 
        new CodeEntry(7471, 13), new CodeEntry(6111, 13), new CodeEntry(699, 11), new CodeEntry(489, 10), new CodeEntry(415, 10), new CodeEntry(25, 6), new CodeEntry(357, 9)
    };
    private CodeEntry table[];
    private BitTreeNode root;

    public BitTree() {
        super();
        table = codeEntries;
        buildTree();
    }

    /**
     * Codes are inserted in table order; a later code whose path matches an earlier one overwrites
     * that leaf's value, and a code ending on an inner node sets the value there.
     */
    private void buildTree() {
        root = new BitTreeNode();
        for(int i = 0; i < table.length; i++) {
            CodeEntry entry;
            BitTreeNode node;
            node = root;
            // walk down from the root, consuming the code's bits lowest first
            for(int code = (entry = table[i]).first, length = entry.second, n = 0; n < length; n++) {
                // Nodes are split on demand so every bit step has both children to choose from.
                if(!node.isSplit()) {
                    node.split();
                }
                node = node.getChild(code & 1);
                code >>= 1;
            }

            node.setValue(i);
        }

    }

    public final BitTreeNode getRoot() {
        return root;
    }
}
