/*
 * A menu action named ShowScreen. When it copies an incoming event, it returns a
 * ScreenNavigationEvent with the same source and id, carrying the fixed target screen.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class ShowScreenAction extends MenuAction {
	private final ScreenIdentifier target;

	public ShowScreenAction(ActionListenerDispatcher pAdapter, ScreenIdentifier pTarget, String pName, String pText, String pFont, int pLayout, int pStyle) {
		// The single style value is reused for style, size and alignment.
		this(pAdapter, pTarget, pName, pText, pFont, pLayout, pStyle, pStyle, pStyle);
	}

	private ShowScreenAction(ActionListenerDispatcher pAdapter, ScreenIdentifier pTarget, String pName, String pText, String pFont, int pLayout, int pStyle, int pSize, int pAlignment) {
		super(pAdapter, "ShowScreen", pName, pText, pFont, pLayout, pStyle, pSize, pAlignment);
		assert pTarget != null;
		this.target = pTarget;
	}
	@Override
	protected final ActionEvent copyEvent(ActionEvent pSource) {
		return new ScreenNavigationEvent(pSource.getSource(), pSource.getID(), this.target);
	}
}
