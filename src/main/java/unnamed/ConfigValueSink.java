/*
 * Declares setters through which a component receives a TerminalType value, an enabled state, text
 * and a ChannelOption handler.
 */
package unnamed;

public abstract interface ConfigValueSink {
    public abstract void setValue(TerminalType v);
    public abstract void setEnabled(boolean ok);
    public abstract void setText(String ph);
    public abstract void setHandler(ChannelOption curveHandler);
}
