package unnamed;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

/**
 * The status marker of a port: the slot's icon with two small activity lamps laid over it, one
 * for received and one for sent traffic. A lamp blinks through the flasher while its rate is above
 * zero; the port state is shown as the marker's tool tip.
 */
final class LayeredMarker
{
    private final JLabel component;

    /**
     * @param slot          The port.
     * @param state         The port state, shown as the tool tip.
     * @param receiveRate   The received rate; the first lamp blinks while it is above zero.
     * @param sendRate      The sent rate; the second lamp blinks while it is above zero.
     * @param flasher       Blinks the lamps.
     */
    LayeredMarker(Slot slot, final Publisher state, Publisher receiveRate, Publisher sendRate, ColorFlasher flasher)
    {
        Icon icon = slot.getIcon();
        component = new JLabel(icon);
        component.setLayout(null);
        Dimension size = icon == null ? new Dimension(24, 24)
            : new Dimension(Math.max(icon.getIconWidth(), 17), Math.max(icon.getIconHeight(), 17));
        component.setPreferredSize(size);
        MarkerLamp receiveLamp = new MarkerLamp(this, flasher.offColor, 2, 13);
        MarkerLamp sendLamp = new MarkerLamp(this, flasher.offColor, 9, 13);
        receiveLamp.setBounds(0, 0, size.width, size.height);
        sendLamp.setBounds(0, 0, size.width, size.height);
        component.add(receiveLamp);
        component.add(sendLamp);
        flasher.bindComponent(receiveLamp, positive(receiveRate));
        flasher.bindComponent(sendLamp, positive(sendRate));
        new ComponentBinder().attach(state, component, new Notifiable() {
            public void onChange() {
                component.setToolTipText(state.isBound() && state.getValue() != null
                    ? state.getValue().toString() : null);
            }
        });
    }

    /** A Boolean publisher that holds true while the rate is above zero. */
    private static Publisher positive(Publisher rate)
    {
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                Object value = operands[0].isBound() ? operands[0].getValue() : null;
                return Boolean.valueOf(value instanceof Number && ((Number) value).doubleValue() > 0);
            }
        }, rate);
    }

    public final JComponent getComponent()
    {
        return component;
    }
}
