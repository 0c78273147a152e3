/*
 * Exposes a label and a description, each backed by a cached publisher taken from the given scope.
 * Both publishers are registered as models of this service. Reads fall back to localized
 * placeholder text when a publisher has no value.
 */
package unnamed;

import portal.publishers.Publisher;
import wmt.common.framework.NamedStateHolder;
import unnamed.AttributeKeys;

public final class EditableNamedSetting extends ModelService implements LabelHolder {
  public EditableNamedSetting (NamedStateHolder owner, Scope source) {
    super (owner, null);
    this.nameSource = source.getCachedPublisher(syviza.definition.ProtocolParameters.NAME);
    this.descriptionSource = source.getCachedPublisher (syviza.definition.ProtocolAttributes.DESCRIPTION);
    addModels (nameSource, descriptionSource);
  }

  public void setLabel (String newName) {
    // Names longer than 32 characters are rejected before the publisher changes. A null name
    // throws NullPointerException here.
    if (newName.length() > 32) {
      throw new ArgumentException();
    }
    nameSource.setValue (newName);
  }

  public String getLabel() {
    return nameSource.hasValue() ? (String) nameSource.getValue() : Messages.NAME_UNAVAILABLE.format(false, new String[0]);
  }

  public String getDescription() {
    return descriptionSource.hasValue() ? (String) descriptionSource.getValue() : Messages.DESCRIPTION_UNAVAILABLE.format(false, new String[0]);
  }

  private Publisher nameSource;
  private Publisher descriptionSource;

}
