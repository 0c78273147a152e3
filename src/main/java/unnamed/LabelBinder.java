package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Shows the text of managed values in labels and keeps each label up to date while it is bound.
 */
final class LabelBinder
{
    private final List bindings = new ArrayList();

    /** Shows the value's text in the label now and after each change of the value. */
    public final void bind(JLabel label, ManagedObject value)
    {
        Binding binding = new Binding(label, value);
        bindings.add(binding);
        value.addManagedObjectChangeListener(binding);
        binding.show();
    }

    /** Stops updating every bound label. */
    public final void unbindAll()
    {
        for (int i = 0; i < bindings.size(); i++) {
            Binding binding = (Binding) bindings.get(i);
            binding.value.removeManagedObjectChangeListener(binding);
        }
        bindings.clear();
    }

    private static final class Binding implements ValueListener, Runnable
    {
        final JLabel label;
        final ManagedObject value;

        Binding(JLabel label, ManagedObject value)
        {
            this.label = label;
            this.value = value;
        }

        void show()
        {
            label.setText(value.stringValue());
        }

        public void handle(FlagEvent event)
        {
            if (SwingUtilities.isEventDispatchThread()) {
                show();
            } else {
                SwingUtilities.invokeLater(this);
            }
        }

        public void run()
        {
            show();
        }
    }
}
