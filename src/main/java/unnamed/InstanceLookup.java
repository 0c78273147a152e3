package unnamed;

/**
 * Reads an instance typed by the user: integers separated by dots ("1.4"); empty text is the
 * empty instance.
 */
public final class InstanceLookup {

    private InstanceLookup() {
    }

    public static IntValue parse(String text) {
        String trimmed = text.trim();
        if (trimmed.length() == 0)
            return new IntValue();
        String[] parts = trimmed.split("\\.");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            values[i] = Integer.parseInt(parts[i].trim());
        return new IntValue(values);
    }
}
