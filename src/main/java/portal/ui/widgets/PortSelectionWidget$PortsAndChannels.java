package portal.ui.widgets;

import portal.publishers.ColumnRow;
import portal.publishers.PortOrChannel;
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
  PortOrChannel channel();

  /**
   * Applicable channels.
   */
  ColumnRow applicableChannelSlots();

  /**
   * Port.
   */
  PortOrChannel port();

  /**
   * First port.
   */
  PortOrChannel portPrimary();

  /**
   * Secondary port.
   */
  PortOrChannel portSecondary();

  /**
   * Applicable port slots.
   */
  ColumnRow applicablePortSlots();
}
