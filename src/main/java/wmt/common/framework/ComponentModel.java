/*
 * Declares a model of protectable components that can be listed and looked up by name, or by
 * context id for the primary or secondary component.
 */
package wmt.common.framework;

public interface ComponentModel extends ModelListener, NamedModel, ServiceAvailability {
    ProtectableComponent[] getComponents();

    ProtectableComponent findComponentByName(String s);

    ProtectableComponent findComponent(ContextId contextid);

    ProtectableComponent findSecondaryComponent(ContextId contextid);
}
