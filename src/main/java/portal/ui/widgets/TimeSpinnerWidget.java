/*
 * Widget showing an hours-and-minutes spinner inside a panel. bind connects a seconds publisher
 * and an enabled publisher, so TimeDisplayUpdater feeds the spinner and SpinnerChangeListener
 * writes edits back.
 */
package portal.ui.widgets;

import java.awt.GridBagLayout;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.SpinnerDateModel;

import portal.publishers.Publisher;
import unnamed.TimeSpinner;
import unnamed.ToggleablePanel;
import wmt.common.gui.utilities.GridBagBuilder;

public final class TimeSpinnerWidget
    implements Widget
{


    public final void bind( Publisher dependency, Publisher dependency1)
    {


        this.timeValue = dependency;
        // Both publishers are validated together, and the second also drives the spinner's enabled
        // state.
        validator.bind(new Publisher[] {
            this.timeValue, dependency1
        }, binder, new TimeDisplayUpdater(this, dependency1));
    }

    public TimeSpinnerWidget()
    {
        binder = new ToggleablePanel(new GridBagLayout());

        validator = new ComponentBinder();


        // The model starts at time zero with no bounds, and the editor shows only hours and
        // minutes.
        Date date = new Date(0L);
        model = new SpinnerDateModel(date, null, null, 12);
        spinner = new TimeSpinner(model);
        editor = new javax.swing.JSpinner.DateEditor(spinner, "HH:mm");
        spinner.setEditor(editor);
        // SpinnerChangeListener reads timeValue, which stays null until bind runs.
        spinner.addValidationListener(new SpinnerChangeListener(this));
        binder.add(spinner, (new GridBagBuilder(0, 0, 1.0D, 1.0D)).build());

    }

    private ToggleablePanel binder;
    SpinnerDateModel model;
    Publisher timeValue;
    private javax.swing.JSpinner.DateEditor editor;
    TimeSpinner spinner;
    ComponentBinder validator;

    public final JComponent getComponent()
    {
        return binder;
    }
}
