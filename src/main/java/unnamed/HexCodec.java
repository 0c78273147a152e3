package unnamed;

/**
 * Turns a text of hex digits, two per byte with no separators, into its bytes.
 */
final class HexCodec
{
    private HexCodec()
    {
    }

    /**
     * @return the bytes, or null when the text has an odd length or a character that is not a hex
     *         digit
     */
    static byte[] decode(String text)
    {
        if (text.length() % 2 != 0) {
            return null;
        }
        byte[] result = new byte[text.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            result[i] = (byte) ((high << 4) | low);
        }
        return result;
    }
}
