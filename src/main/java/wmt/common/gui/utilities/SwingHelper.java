package wmt.common.gui.utilities;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/*******************************************************************************
 * Creates IconLoader objects for numbered paths: prefix, number and suffix
 * for each number from start to end.<p>
 * 
 * It also supplies a method for binding actions to key strokes, and
 * some convenience methods for centering windows.
 ******************************************************************************/
public class SwingHelper
{
	private String prefix;
	private String suffix;
	private int    start;
	private int    end;
	
	public SwingHelper(String prefix, String suffix, int start, int end) {
		this.prefix = prefix;
		this.suffix = suffix;
		this.start  = start;
		this.end    = end;
	}
	
	/*** Create a range - see the class description. */
	public final IconLoader[] createRange() {
		// Both ends are included: with 0 and 8 the array holds 9 entries.
		IconLoader[] ret = new IconLoader[end - start + 1];
		for(int i =0; i < ret.length;i++) {
			int derefIndex = start + i;
			// For example prefix "img", suffix ".png" and index 3 give "img3.png".
			ret[i] = new IconLoader(
				new StringBuffer().append(prefix).append(derefIndex)
				.append(suffix).toString());
		}
		return ret;
	}

	public SwingHelper() {}
	
	/*** Bind the specified key code to the action listener. */
	public static void bindKey(JComponent c, int pressedVirtualKeyCode, 
			ActionListener listener)
	{
		KeyStroke key = KeyStroke.getKeyStroke(pressedVirtualKeyCode,0);
		bindKey(c,key,listener);
	}

	/*** Bind the specified key stroke to the action listener in the
	     component's focused-window input map. */
	public static void bindKey(JComponent c, KeyStroke pressedVirtualKeyCode, 
			ActionListener listener)
	{
		// The action key holds only the key code, so strokes with the same code but other
		// modifiers share one action entry and the last binding wins.
		String keyName      = "keyHandler" + pressedVirtualKeyCode.getKeyCode();
	
		// WHEN_IN_FOCUSED_WINDOW fires the key wherever focus lies in the window, not only when c
		// has it.
		c.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(pressedVirtualKeyCode,keyName);
		c.getActionMap().put(keyName,new ListenerAction(listener));
	}
	
	/*** Bind Escape on the dialog's root pane to a HideDialogListener. */
	public static void bindEscapeToClose(JDialog dialog) {
		// 27 is the virtual key code of Escape.
		SwingHelper.bindKey(dialog.getRootPane(),27,
			new HideDialogListener(dialog));
	}
		
	/***
	 * Packs the window, then centers it over its owner, or on the screen
	 * if it has no owner.
	 */
	public static void packAndCenter(Window toCenter) {
		toCenter.pack();
		SwingHelper.centerOnOwner(toCenter);
	}
	
	/*** Centers the window over its owner, or on the screen without one. */
	public static void centerOnOwner(Window toCenter) {
		Window owner = toCenter.getOwner();
		
		// If there is no owner, just center this window on the screen.
		if(owner == null) { 
			centerOnScreen(toCenter); 
			return; 
		}
		
		Point ownerLoc = owner.getLocation();
		Dimension ownerSize  = owner.getSize();
		Dimension mySize     = toCenter.getSize();
		
		int newX = ownerLoc.x + (ownerSize.width - mySize.width) / 2;
		int newY = ownerLoc.y +  (ownerSize.height - mySize.height) / 2;
		// Negative coordinates are clamped to 0, so a window larger than its owner is not placed
		// above or left of the screen origin.
		toCenter.setLocation(
			(newX < 0) ? 0 : newX,
			(newY < 0) ? 0 : newY);
	}
	
	/*** Centers the window on the screen. */
	public static void centerOnScreen(Window toCenter) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension mySize     = toCenter.getSize();
		// Not clamped: a window larger than the screen gets a negative location.
		toCenter.setLocation(
			(screenSize.width - mySize.width) / 2,
			(screenSize.height - mySize.height) / 2);
	}
	
	/*** Revalidates and repaints the component. */
	public static void refresh(JComponent toRefresh) {
		toRefresh.revalidate();
		toRefresh.repaint();
	}
}
