/*
 * Message builder preset with the true flag, with an optional locator.
 */
package wmt.common.framework;

public final class DefaultMessage extends MessageBuilder {
    public DefaultMessage() {
        super(true);
    }

    public DefaultMessage(final String locator) {
        super(true, locator);
    }
}
