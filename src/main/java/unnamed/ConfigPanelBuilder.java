package unnamed;

import java.awt.Container;
import java.util.Map;

import javax.swing.JLabel;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.WidgetBuilder;
import syviza.definition.ObjectDef;
import syviza.definition.ProtocolParameters;

/**
 * One section of a context's configuration panel: the context's name and description, read
 * through the router (the active context's fields come from its router).
 */
final class ConfigPanelBuilder implements WidgetBuilder {
    private static final ObjectDef[] FIELDS = { ProtocolParameters.NAME, ProtocolParameters.DESCRIPTION };

    private final JLabel[] labels = new JLabel[FIELDS.length];
    private final ComponentBinder[] binders = new ComponentBinder[FIELDS.length];

    ConfigPanelBuilder() {
        for (int i = 0; i < FIELDS.length; i++) {
            labels[i] = new JLabel();
            binders[i] = new ComponentBinder();
        }
    }

    /** Adds the section's value labels to the panel, in the criteria's column. */
    public final void build(Container component, SectionGridColumn uiProperties) {
        for (int i = 0; i < labels.length; i++) {
            component.add(labels[i], uiProperties);
        }
    }

    /** Binds the labels to the scope's fields and lists the field publishers by definition. */
    public final void build(Scope context, ContextRouter router, Map uiProperties) {
        for (int i = 0; i < FIELDS.length; i++) {
            final Publisher field = router.fetchField(context, FIELDS[i], null);
            final JLabel label = labels[i];
            uiProperties.put(FIELDS[i], field);
            binders[i].bind(field, label, new Notifiable() {
                public void update() {
                    label.setText(field.hasValue() ? String.valueOf(field.getValue()) : "");
                }
            });
        }
    }
}
