package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows or hides clock-source controls for the selected type; a null selection changes nothing. Told
 * by the combo's item events, so the type the device holds, shown from code, counts too.
 */
final class ModeChangeListener implements ItemListener
{

	public final void itemStateChanged(ItemEvent ae)
	{
		ClockSourceType type;
		if((type = (ClockSourceType)owner.portSelector.getComboBox().getSelectedItem()) != null)
			if(type.equals(ClockSourceType.THIRD_SOURCE))
			{
				owner.clockSourceSelector.setEnabledFlag(false);
				owner.clockSourceLabel.setVisible(false);
				owner.clockSourcePortGroup.getLabel().setVisible(false);
				owner.clockSourcePortGroup.getComponent().setVisible(false);
			} else
			if(type.equals(ClockSourceType.GIGE))
			{
				owner.clockSourceSelector.setEnabledFlag(false);
				owner.clockSourceLabel.setVisible(false);
				owner.clockSourcePortGroup.getLabel().setText("Port Number:");
				owner.clockSourcePortGroup.getLabel().setVisible(true);
				owner.clockSourcePortGroup.getComponent().setVisible(true);
			} else
			{
				owner.clockSourceSelector.setEnabledFlag(true);
				owner.clockSourceLabel.setVisible(true);
				owner.clockSourcePortGroup.getLabel().setText("Trib Number:");
				owner.clockSourcePortGroup.getLabel().setVisible(true);
				// This branch shows the same component the other branches toggle.
				owner.clockSourcePortGroup.getComponent().setVisible(true);
			}
	}

	ModeChangeListener(MultilinkPppPanel ui)
	{
		owner = ui;
	}

	private MultilinkPppPanel owner;
}
