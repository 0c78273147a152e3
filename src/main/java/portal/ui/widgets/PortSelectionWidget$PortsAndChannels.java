package portal.ui.widgets;

import portal.publishers.ColumnRow;
import portal.publishers.Column;
import portal.publishers.TableColumns;

/**
 * Table definition for ports and channels.
 */
interface PortSelectionWidget$PortsAndChannels extends TableColumns {
  /**
   * Index.
   */
  ColumnRow index();

  /**
   * Channel.
   */
  Column channel();

  /**
   * Applicable channels.
   */
  ColumnRow applicableChannelSlots();

  /**
   * Port.
   */
  Column port();

  /**
   * First port.
   */
  Column portPrimary();

  /**
   * Secondary port.
   */
  Column portSecondary();

  /**
   * Applicable port slots.
   */
  ColumnRow applicablePortSlots();
}
