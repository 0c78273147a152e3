/*
 * Copies a String publisher into the owner component's tooltip, clearing it with null when the
 * publisher has no value or holds an empty string.
 */
package portal.ui.widgets;

import portal.publishers.Publisher;

import unnamed.Notifiable;

final class TooltipCallback implements Notifiable {

	private Publisher value;
	private PopupBinder owner;

	TooltipCallback(PopupBinder owner, Publisher value) {
		this.owner = owner;
		this.value = value;
	}
	public void refresh() {
		if (!value.hasValue() || ((String) value.getValue()).length() == 0) {
			owner.component.setToolTipText(null);
		} else {
			owner.component.setToolTipText((String) value.getValue());
		}
	}
}
