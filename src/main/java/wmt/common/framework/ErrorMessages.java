package wmt.common.framework;

/**
 * The error lines a failed service reports to its manager.
 */
public final class ErrorMessages extends MessageBuilder {

    private ErrorMessages() {
        super(true);
    }

    /**
     * @param lines the error lines; null lines are left out.
     * @return the lines, one a line.
     */
    public static ErrorMessages fromLines(final String[] lines) {
        final ErrorMessages messages = new ErrorMessages();
        for (int i = 0; lines != null && i < lines.length; i++) {
            if (lines[i] != null) {
                messages.append(lines[i]);
                messages.newline();
            }
        }
        return messages;
    }
}
