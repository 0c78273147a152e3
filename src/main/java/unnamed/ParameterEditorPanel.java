/*
 * Loads and writes a remote parameter set on behalf of a StatusListener. onRefresh requests the
 * name, description, five messages and five item names at the strict location. onInitialLoad
 * writes the listener's label, description and enabled item names at the lenient location.
 * onResult pushes the returned values back into the listener by position, so the data indices
 * depend on the order in which onRefresh adds attributes. When the listener rejects a value with
 * ArgumentException, the value is applied again through prefix with a translated default and a
 * length limit.
 */
package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.Locatable;
import syviza.definition.ProtocolParameters;

public final class ParameterEditorPanel extends RemoteDataLoader {
  private StatusListener target = null;

  public ParameterEditorPanel(String message, AddressableSource sink, Locatable owner, StatusListener target) {
    super(message, sink, owner);

    // Rejected here so that every later callback can use target without checking for null.
    if(target==null)
      throw new NullPointerException();

    this.target=target;
  }

  /**
   * The order fixes the indices used by onResult: 0 is the name, 1 the description, 2 to 6 are
   * MESSAGE_1 to MESSAGE_5, and 7 to 11 are ITEM_NAME_1 to ITEM_NAME_5.
   */
  protected void onRefresh(Transaction request) {
    request.add(new StringAttribute(getLocationStrict(), ProtocolParameters.NAME, 0));
    request.add(new StringAttribute(getLocationStrict(), ProtocolParameters.DESCRIPTION, 0));

    request.add(new StringAttribute(getLocationStrict(), ProtocolParameters.MESSAGE_1, 0));
    request.add(new StringAttribute(getLocationStrict(), ProtocolParameters.MESSAGE_2, 0));
    request.add(new StringAttribute(getLocationStrict(), ProtocolParameters.MESSAGE_3, 0));
    request.add(new StringAttribute(getLocationStrict(), ProtocolParameters.MESSAGE_4, 0));
    request.add(new StringAttribute(getLocationStrict(), ProtocolParameters.MESSAGE_5, 0));

    request.add(new StringAttribute(getLocationStrict(), ProtocolParameters.ITEM_NAME_1, 0));
    request.add(new StringAttribute(getLocationStrict(), ProtocolParameters.ITEM_NAME_2, 0));
    request.add(new StringAttribute(getLocationStrict(), ProtocolParameters.ITEM_NAME_3, 0));
    request.add(new StringAttribute(getLocationStrict(), ProtocolParameters.ITEM_NAME_4, 0));
    request.add(new StringAttribute(getLocationStrict(), ProtocolParameters.ITEM_NAME_5, 0));
  }

  /**
   * Only the name and description are always written. Each item name is sent only when the
   * listener reports that item enabled, so disabled items leave their remote value untouched.
   */
  protected void onInitialLoad(Transaction request) {
    StringAttribute param = new StringAttribute(getLocationLenient(), ProtocolParameters.NAME, 0);

    param.setValue(target.getLabel());
    request.add(param);

    param = new StringAttribute(getLocationLenient(), ProtocolParameters.DESCRIPTION, 0);

    param.setValue(target.getDescription());
    request.add(param);

    if(target.isItemEnabled(0)) {
      String optionalName0 = target.getItemValue(0);

      param = new StringAttribute(getLocationLenient(), ProtocolParameters.ITEM_NAME_1, 0);
      param.setValue(optionalName0);

      request.add(param);
    }

    if(target.isItemEnabled(1)) {
      String optionalName0 = target.getItemValue(1);

      param = new StringAttribute(getLocationLenient(), ProtocolParameters.ITEM_NAME_2, 0);
      param.setValue(optionalName0);

      request.add(param);
    }

    if(target.isItemEnabled(2)) {
      String optionalName0 = target.getItemValue(2);

      param = new StringAttribute(getLocationLenient(), ProtocolParameters.ITEM_NAME_3, 0);
      param.setValue(optionalName0);

      request.add(param);
    }

    if(target.isItemEnabled(3)) {
      String optionalName0 = target.getItemValue(3);

      param = new StringAttribute(getLocationLenient(), ProtocolParameters.ITEM_NAME_4, 0);
      param.setValue(optionalName0);

      request.add(param);
    }

    if(target.isItemEnabled(4)) {
      String optionalName0 = target.getItemValue(4);

      param = new StringAttribute(getLocationLenient(), ProtocolParameters.ITEM_NAME_5, 0);
      param.setValue(optionalName0);

      request.add(param);
    }
  }

  /**
   * The result for NAME, at index 0, becomes the label, with a limit of 64 on the fallback.
   */
  protected void onResult(Object [] data) {
    String capacity=((StringAttribute)data[0]).toString();
    try {
      target.setLabel(capacity);
    } catch(ArgumentException ex) {
      // Fall back to a prefixed, length-limited value
      target.setLabel(prefix(AttributeKeys.defaultNameKey.translate(false, new String[0]), capacity, 64));
    }

    // The DESCRIPTION result goes to setValue rather than to a description setter. Its fallback
    // uses the default value key and a limit of 40 instead of 64.
    capacity=((StringAttribute)data[1]).toString();
    try {
      target.setValue(capacity);
    } catch(ArgumentException ex) {
      // Fall back to a prefixed, length-limited value
      target.setValue(prefix(AttributeKeys.defaultValueKey.translate(false, new String[0]), capacity, 40));
    }

    // The target is enabled while the messages and item names are applied and disabled again
    // afterwards. complete() runs only after all twelve values have been applied.
    target.setEnabled(true);

    // Indices 2 to 6 map to message slots 0 to 4.
    applyOptionalName(0, ((StringAttribute)data[2]).toString());
    applyOptionalName(1, ((StringAttribute)data[3]).toString());
    applyOptionalName(2, ((StringAttribute)data[4]).toString());
    applyOptionalName(3, ((StringAttribute)data[5]).toString());
    applyOptionalName(4, ((StringAttribute)data[6]).toString());

    // Indices 7 to 11 map to item slots 0 to 4. Names for disabled items are dropped in
    // applyItemName.
    applyItemName(0, ((StringAttribute)data[7]).toString());
    applyItemName(1, ((StringAttribute)data[8]).toString());
    applyItemName(2, ((StringAttribute)data[9]).toString());
    applyItemName(3, ((StringAttribute)data[10]).toString());
    applyItemName(4, ((StringAttribute)data[11]).toString());

    target.setEnabled(false);

    // The request has been handled
    complete();
  }

  /**
   * The fallback label is the item-name text, a space and the 1-based slot. For example, i=2 gives
   * "<text> 3".
   */
  private void applyItemName(int i, String itemName) {
    if(target.isItemEnabled(i))
      try {
        target.setItemName(i, itemName);
      } catch(ArgumentException ex) {
        // Fall back to a prefixed, length-limited value
        target.setItemName(i, prefix(new StringBuffer().append(AttributeKeys.itemNameKey.translate(false, new String[0])).append(" ").append(i+1).toString(), itemName, 64));
      }
  }

  /**
   * An empty attribute clears the slot by passing null. The fallback label has no space before the
   * number, so i=0 gives "<text>1".
   */
  private void applyOptionalName(int i, String attribute) {
    if(!attribute.equals(""))
      try {
        target.showMessage(i, attribute);
      } catch(ArgumentException ex) {
        // Fall back to a prefixed, length-limited value
        target.showMessage(i, prefix(new StringBuffer().append(AttributeKeys.messageKey.translate(false, new String[0])).append(i+1).toString(), attribute, 64));
      }
    else
      target.showMessage(i, null);
  }
}
