/*
 * Panel with one on/off button tied both ways to a control timer model. updateButton copies the
 * model's enabled state onto the button, and updateModel copies the button back. The constructor
 * registers a model callback and a button state listener, each given this view.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public final class DiagnosticControlTimerView extends ToggleablePanel
{
	public DiagnosticControlTimerView(ControlTimerModel controlTimerModel)
	{
		onOffButton = new OnOffPanel();
		model = controlTimerModel;
		model.setState(new TimerViewCallback(this));
		onOffButton.setName("onOffButton");
		// The button's starting state comes from the model.
		onOffButton.setOn(model.isEnabled());
		onOffButton.addStateListener(new SignalForwarder(this));
		setLayout(new GridBagLayout());
		// The button fills its grid cell and takes all the horizontal weight.
		add(onOffButton, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		String translatedMsg = ChannelControlsVisibilityUpdater.formatValue(this);
		onOffButton.setToolTipText(translatedMsg);
		addFocusListener(new OnOffButtonFocusForwarder(this));
		setName("diagnosticControlTimerView");
	}

	static void updateButton(DiagnosticControlTimerView view)
	{
		view.onOffButton.setOn(view.model.isEnabled());
	}

	static void updateModel(DiagnosticControlTimerView view)
	{
		view.model.setEnabled(view.onOffButton.isOn());
	}

	OnOffPanel onOffButton;
	ControlTimerModel model;
}
