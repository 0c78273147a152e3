/*
 * Shows a borderless text field in a JWindow laid exactly over a component, for editing a
 * publisher's string value. A ComponentBinder ties the field to the publisher. While the overlay
 * is up, a shared mouse listener and container listener are attached to every component in the
 * owning frame's tree. hideOverlay removes them and disposes the window, and commit writes the
 * trimmed text back before hiding. The text field is created only in the constructor and cleared
 * by hideOverlay, so showOver and commit need a field that hideOverlay has not yet cleared.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ContainerListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JWindow;

public final class InlineEditorOverlay {

    final portal.publishers.Publisher publisher;
    /**
     * Holds each component that received the listeners; hideOverlay asserts it is empty again
     * after unregistering from the frame.
     */
    private final List registeredComponents;
    private final MouseListener mouseListener;
    private final ContainerListener containerListener;
    private Frame frame;
    private JWindow overlayWindow;
    FilteredTextField textField;
    private portal.ui.widgets.ComponentBinder validator;


	public InlineEditorOverlay(portal.publishers.Publisher publisher) {
		this.registeredComponents = new ArrayList();
		this.mouseListener = new PressDismissListener(this);
		this.containerListener = new ChildComponentListener(this);
		this.textField = new FilteredTextField();
		this.validator = new portal.ui.widgets.ComponentBinder();
		this.publisher = publisher;
		// StatusTextUpdater is passed to the binder as the callback for the field bound to the
		// publisher.
		validator.bind(publisher, textField, new StatusTextUpdater(this));
	}

	/**
	 * Displays the inline editor over the provided component.
	 */
	public final void showOver(JComponent over) {
		frame = wmt.common.gui.utilities.ComponentUtils.getFrame(over);
		textField.setFont(over.getFont());
		// Keeps the field's current width but takes the height of the covered component.
		textField.setPreferredSize(new Dimension(textField.getWidth(), over.getHeight()));
		textField.setBorder(null);
		textField.selectAll();
		// The limit is fixed at 32; with assertions enabled, these checks confirm both the name
		// and label fields accept at least that many characters.
		assert 32 <= syviza.definition.ObjectDefs.nameField.maxLength();
		assert 32 <= syviza.definition.ObjectDefs.labelField.maxLength();
		textField.setMaxLength(32);

		StringBuffer sb = new StringBuffer();
		// The tooltip reads prefix, a space, the limit (32) and the suffix.
		sb.append(AttributeKeys.maxLengthTooltipPrefix.format(false)).append(" ").append(textField.getMaxLength());
		sb.append(AttributeKeys.maxLengthTooltipSuffix.format(false));
		textField.setToolTipText(sb.toString());

		overlayWindow = new JWindow(frame);
		overlayWindow.getContentPane().add(textField);
		overlayWindow.pack();
		// getLocationOnScreen requires the covered component to be showing, or AWT throws
		// IllegalComponentStateException.
		overlayWindow.setLocation(over.getLocationOnScreen());
		overlayWindow.setSize(over.getSize());
		textField.addActionListener(new DismissActionListener(this));
		textField.addKeyListener(new EscapeKeyListener(this));
		overlayWindow.show();
		// The overlay JWindow is owned by the frame but is not in its component tree, so clicks
		// inside the field are not seen by these listeners.
		registerListeners(frame);
		textField.grabFocus();
	}

	/**
	 * Registers a listeners to dismiss the field, recursively over the
	 * component tree.
	 *
	 * @param component the root of the tree to dismiss.
	 */
	final void registerListeners(Component component) {
		// Walks depth-first; each component gets the mouse listener, and containers also get the
		// container listener before their children are visited.
		registeredComponents.add(component);
		component.addMouseListener(mouseListener);
		if (component instanceof Container) {
			Container container = (Container) component;
			container.addContainerListener(containerListener);
			Component[] children = container.getComponents();
			for (int i = 0; i < children.length; i++) {
				registerListeners(children[i]);
			}
		}
	}

	/**
	 * Mirrors registerListeners over the tree as it is now, removing each component from the
	 * tracking list.
	 */
	final void unregisterListeners(Component component) {
		registeredComponents.remove(component);
		component.removeMouseListener(mouseListener);
		if (component instanceof Container) {
			Container container = (Container) component;
			container.removeContainerListener(containerListener);
			Component[] children = container.getComponents();
			for (int i = 0; i < children.length; i++) {
				unregisterListeners(children[i]);
			}
		}
	}

	final void hideOverlay() {
		// The null check makes repeat calls, such as a second dismissal, do nothing.
		if (overlayWindow != null) {
			overlayWindow.hide();
			overlayWindow.dispose();
			unregisterListeners(frame);
			assert registeredComponents.isEmpty();
			// Focus goes back to the frame once the overlay window is gone.
			frame.requestFocus();

			// clean some references
			overlayWindow = null;
			textField = null;
			frame = null;
		}
	}

	/**
	 * Stores the trimmed text in the publisher, then hides the editor.
	 */
	final void commit() {
		// The text is written only when the publisher has a value; the overlay is hidden in every
		// case.
		if (publisher.hasValue()) {
			publisher.setValue(textField.getText().trim());
		}
		hideOverlay();
	}

}
