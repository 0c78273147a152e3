package wmt.common.gui.utilities;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/** Singleton class containing all the colors and fonts used throughout the system.
  */
public final class PortalLookAndFeel {

  /** Map storing the colors, indexed by their keys. */
  private final Map colors = new HashMap();

  /** Hand cursor. */
  public final static Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

  /**
   * dialogBold11, dialogBold11B and dialogBold11C are equal fonts held as separate objects, as are
   * the plain 9 and plain 11 pairs. Each getter returns its own object.
   */
  private static final Font dialogPlain11 = new Font("Dialog", Font.PLAIN, 11);
  private static final Font dialogBold11 = new Font("Dialog", Font.BOLD, 11);
  private static final Font dialogItalic9 = new Font("Dialog", Font.ITALIC, 9);
  private static final Font dialogPlain9 = new Font("Dialog", Font.PLAIN, 9);
  private static final Font dialogBold11B = new Font("Dialog", Font.BOLD, 11);
  private static final Font dialogPlain9B = new Font("Dialog", Font.PLAIN, 9);
  private static final Font dialogPlain10 = new Font("Dialog", Font.PLAIN, 10);
  private static final Font dialogBold10 = new Font("Dialog", Font.BOLD, 10);
  private static final Font dialogPlain11B = new Font("Dialog", Font.PLAIN, 11);
  private static final Font dialogBold11C = new Font("Dialog", Font.BOLD, 11);

  /** Singleton reference to the unique instance of {@link PortalLookAndFeel}. */
  private static PortalLookAndFeel instance = null;
  /** The current theme. */
  private final PortalMetalTheme theme = new PortalMetalTheme();
  /** The yellow highlight border. */
  public static final Border highlightBorder = BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(238, 238, 0));
  /** The empty dialog border. */
  public static final Border emptyBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
  /** Etched border in the secondary colors. */
  public static final Border etchedBorder = BorderFactory.createEtchedBorder(PortalLookAndFeel.getColor("SecondaryFour"), PortalLookAndFeel.getColor("SecondaryTwo"));

  /** Orange color (255, 127, 0). */
  public static final Color orangeColor = new Color(255 * 0x10000 + 127 * 0x100);
  /** Indigo color (75, 0, 130). */
  public static final Color greenColor = new Color(75 * 0x10000 + 130);
  /** Brown color (150, 75, 0). */
  public static final Color darkGreenColor = new Color(150 * 0x10000 + 75 * 0x100);
  /** The error color. */
  public static final Color errorColor = PortalLookAndFeel.getColor("Error");
  /** Black color. */
  public static final Color blackColor = Color.BLACK;
  /** Foreground of text that must catch the eye (a highlighted or out-of-range value). */
  public static final Color highlightColor = PortalLookAndFeel.getColor("Warning");
  /** The warning color. */
  public static final Color warningColor = PortalLookAndFeel.getColor("Warning");
  /** Foreground of inactive items. */
  public static final Color inactiveForeground = PortalLookAndFeel.getColor("Unavailable");
  /** Dialog plain 14 and bold 14 point fonts for large names. */
  private static final Font dialogPlain14 = new Font("Dialog", Font.PLAIN, 14);
  private static final Font dialogBold14 = new Font("Dialog", Font.BOLD, 14);

  /** Retrieves the {@link PortalLookAndFeel} singleton, instantiating it if necessary.
    * @return the unique instance of {@link PortalLookAndFeel}
    */
  public static PortalLookAndFeel getInstance() {
    // Also reached during class initialization, because etchedBorder and errorColor call getColor.
    // instance is declared above them so its = null initializer runs first and does not discard
    // the instance built there.
    if (instance == null) {
      // Creating the instance installs the Metal look and feel and changes tool tip timing for the
      // whole application, so initializing this class has those effects.
      instance = new PortalLookAndFeel();
    }
    return instance;
  }

  /** Prepares the PortalLookAndFeel.
    */
  private PortalLookAndFeel() {
    // Install the Metal look and feel with the custom theme, without look and feel window decorations.
    JFrame.setDefaultLookAndFeelDecorated(false);
    JDialog.setDefaultLookAndFeelDecorated(false);
    // The theme has to be set before the look and feel is installed, because MetalLookAndFeel
    // reads the current theme when it builds its defaults.
    MetalLookAndFeel.setCurrentTheme(theme);
    // A failed installation is only printed. Construction goes on and the color map is still
    // filled.
    installLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
    // Tool tips are shown after 400 ms and are never dismissed automatically.
    ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
    ToolTipManager.sharedInstance().setInitialDelay(400);
    // Moving to another component within 400 ms of leaving one shows its tip at once, without the
    // initial delay.
    ToolTipManager.sharedInstance().setReshowDelay(400);
    // Theme colors are read after the theme is installed. The keys here are plain strings and must
    // match those passed to getColor.
    putColor("Black", theme.getBlack());
    putColor("White", theme.getWhite());
    // Primary colors.
    putColor("PrimaryOne", theme.getPrimary1());
    putColor("PrimaryTwo", theme.getPrimary2());
    putColor("PrimaryThree", theme.getPrimary3());
    // Highlights.
    putColor("Highlight", theme.getHighlight());
    putColor("SecondaryOne", theme.getSecondary1());
    putColor("SecondaryTwo", theme.getSecondary2());
    putColor("SecondaryThree", theme.getSecondary3());
    // etchedBorder draws its highlight with SecondaryFour and its shadow with SecondaryTwo.
    putColor("SecondaryFour", theme.getControlHighlight());
    // Background and foreground colors used in particular situations.
    putColor("GrayHighlight", new ColorUIResource(245, 245, 245));
    putColor("Unavailable", new ColorUIResource(192, 192, 192));
    // Foreground colors used for live data.
    putColor("LiveDataValues", new ColorUIResource(0, 8, 191));
    putColor("StateCleared", new ColorUIResource(0, 255, 0));
    putColor("StateWarning", new ColorUIResource(0, 255, 255));
    putColor("StateMinor", new ColorUIResource(255, 255, 0));
    putColor("StateMajor", new ColorUIResource(255, 165, 0));
    putColor("StateCritical", new ColorUIResource(255, 0, 0));
    putColor("StateIndetermined", new ColorUIResource(128, 128, 128));
    putColor("StateInformation", new ColorUIResource(255, 255, 255));
    putColor("Error", new ColorUIResource(204, 0, 0));
    putColor("Warning", new ColorUIResource(255, 102, 0));
    // Send is a plain Color, unlike the ColorUIResource values around it. Swing replaces a
    // ColorUIResource set on a component when the look and feel is reinstalled, but leaves a plain
    // Color in place.
    putColor("Send", new Color(255, 255, 153));
    putColor("InvalidField", new ColorUIResource(255, 130, 130));
  }

  /** Stores a color in the color palette.
    * @param colorKey the key for the desired color
    * @param color the color
    */
  private void putColor(String colorKey,
                        Color color) {
    assert colorKey != null;
    assert color instanceof Color;
    this.colors.put(colorKey, color);
  }

  /** Retrieves the color associated with the given description.
    * @return the requested color
    * @param colorKey the key for the desired color
    */
  public static Color getColor(String colorKey) {
    final Color result;
    // An unknown key fails the assertion when assertions are enabled and otherwise returns null.
    if (getInstance().colors.containsKey(colorKey)) {
      result = (Color)getInstance().colors.get(colorKey);
    } else {
      assert false : "Color key " + colorKey + " is not known";
      result = null;
    }
    return result;
  }

  /** Retrieves the user text font of the current theme.
    * @return the user text font
    */
  public static Font getUserTextFont() {
    return getInstance().theme.getUserTextFont();
  }

  /** Retrieves the bold version of the user text font of the current theme.
    * @return the boldified user text font
    */
  public static Font getBoldUserTextFont() {
    // deriveFont(int) changes only the style and keeps the family and size of the user text font.
    return getInstance().theme.getUserTextFont().deriveFont(Font.BOLD);
  }

  /** Retrieves the control text font of the current theme.
    * @return the control text font
    */
  public static Font getControlTextFont() {
    return getInstance().theme.getControlTextFont();
  }

  /** Returns the consistent Dialog plain 11 point font commonly used.
    * @return the Dialog plain 11 point font
    */
  public static Font getDialogPlain11() {
    return PortalLookAndFeel.dialogPlain11;
  }

  /** Returns the consistent Dialog plain 9 point font commonly used.
    * @return the Dialog plain 9 point font
    */
  public static Font getDialogPlain9() {
    return PortalLookAndFeel.dialogPlain9;
  }

  /** Returns the consistent Dialog bold 11 point font commonly used.
    * @return the Dialog bold 11 point font
    */
  public static Font getDialogBold11() {
    return PortalLookAndFeel.dialogBold11;
  }

  /** Returns the consistent Dialog italic 9 point font commonly used.
    * @return the Dialog italic 9 point font
    */
  public static Font getDialogItalic9() {
    return PortalLookAndFeel.dialogItalic9;
  }

  /** Getter for the dialogPlain9B field.
    * @return the dialogPlain9B field.
    */
  public static Font getDialogPlain9B() {
    return PortalLookAndFeel.dialogPlain9B;
  }

  /** Getter for the dialogPlain10 field.
    * @return the dialogPlain10 field.
    */
  public static Font getDialogPlain10() {
    return PortalLookAndFeel.dialogPlain10;
  }

  /** Getter for the dialogBold10 field.
    * @return the dialogBold10 field.
    */
  public static Font getDialogBold10() {
    return PortalLookAndFeel.dialogBold10;
  }

  /** Getter for the dialogPlain11B field.
    * @return the dialogPlain11B field.
    */
  public static Font getDialogPlain11B() {
    return PortalLookAndFeel.dialogPlain11B;
  }

  /** Getter for the dialogBold11C field.
    * @return the dialogBold11C field.
    */
  public static Font getDialogBold11C() {
    return PortalLookAndFeel.dialogBold11C;
  }

  /** Installs a new look and feel.
   * @param className the class name of an installed look and feel
   */
  private static void installLookAndFeel(String className) {
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /** Applies a standard padding border to the given {@link JComponent}.
    * @param component the {@link JComponent} to add the empty border to
    */
  public static void applyPaddingBorder(JComponent component) {
    // 12 pixels of empty space on every side.
    component.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
  }

  /** Applies a standard title bar border to the given {@link JComponent}.
    * @param component the {@link JComponent} to add the title border to
    * @param title the title of the border
    */
  public static void applyTitledBorder(JComponent component, String title) {
    // The titled border sits outside the padding. The top padding is 6 rather than 12 because the
    // title already takes space at the top.
    component.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder(title),
        BorderFactory.createEmptyBorder(6, 12, 12, 12)
    ));
  }

  /** Disables any decoration for a given dialog.
    * @param dialog the dialog to be undecorated
    * @param windowStyle the style of the window decorator from {@link JRootPane} (not used)
    */
  public static void disableWindowDecoration(JDialog dialog, int windowStyle) {
    final JRootPane rootPane = dialog.getRootPane();
    // windowStyle is ignored and NONE is always set. This only matters when look and feel
    // decorations are in use, which the constructor turns off by default.
    rootPane.setWindowDecorationStyle(JRootPane.NONE);
  }

  /** Getter for the dialogBold11B field.
    * @return the dialogBold11B field.
    */
  public static Font getDialogBold11B() {
    return PortalLookAndFeel.dialogBold11B;
  }

  /** Limits the green component of the given component's background color to 192.
    * @param backgroundPanel the component whose background color is changed
    */
  public static void darkenBackground(JComponent backgroundPanel) {
    final Color oldColor = backgroundPanel.getBackground();
    // Example: a background of (200, 230, 255) becomes (200, 192, 255). A green of 192 or less is
    // kept, red and blue never change, and the new color is opaque. A background inherited from
    // the parent is then set on this component itself.
    backgroundPanel.setBackground(new Color(oldColor.getRed(), Math.min(192, oldColor.getGreen()), oldColor.getBlue()));
  }

  /** Creates a section header border: a line along the top, interrupted by the section title.
    *
    * @param sectionTitle the title of the section
    * @return the border
    */
  public static TitledBorder createSectionBorder(String sectionTitle) {
    // A one pixel line along the top only, in SecondaryTwo. The title is set in dialogPlain11 in a
    // darker shade of that color and interrupts the line.
    final TitledBorder border = BorderFactory.createTitledBorder(
        BorderFactory.createMatteBorder(1, 0, 0, 0, PortalLookAndFeel.getColor("SecondaryTwo")),
        sectionTitle,
        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, PortalLookAndFeel.dialogPlain11, PortalLookAndFeel.getColor("SecondaryTwo").darker()
    );
    return border;
  }

  /** Creates a border with black lines at the top and bottom and an empty inner padding.
    * @return the border
    */
  public static Border createFrameBorder() {
    // One pixel black lines at top and bottom, none at the sides, with 6 pixels of padding inside.
    return BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, getColor("Black")), BorderFactory.createEmptyBorder(6, 6, 6, 6));
  }

  /** Installs the look and feel (the Metal theme, tool tip timing and colors), once. */
  public static void install() {
    getInstance();
  }

  /** Returns the font of ordinary labels and fields: Dialog plain 11.
    * @return the default font */
  public static Font getDefaultFont() {
    return PortalLookAndFeel.dialogPlain11;
  }

  /** Returns the font of value labels: Dialog plain 11.
    * @return the label font */
  public static Font getLabelFont() {
    return PortalLookAndFeel.dialogPlain11;
  }

  /** Returns the font of headers: Dialog bold 11.
    * @return the header font */
  public static Font getHeaderFont() {
    return PortalLookAndFeel.dialogBold11;
  }

  /** Returns the large plain font: Dialog plain 14.
    * @return the large font */
  public static Font getLargeFont() {
    return PortalLookAndFeel.dialogPlain14;
  }

  /** Returns the large bold font: Dialog bold 14.
    * @return the large bold font */
  public static Font getLargeBoldFont() {
    return PortalLookAndFeel.dialogBold14;
  }

  /** Returns the background of controls, the theme's third secondary color.
    * @return the background color */
  public static Color getBackground() {
    return PortalLookAndFeel.getColor("SecondaryThree");
  }

  /** Returns the background of content panels: white.
    * @return the panel background */
  public static Color getPanelBackground() {
    return PortalLookAndFeel.getColor("White");
  }

  /** Returns the foreground of titles, the theme's first primary color.
    * @return the title foreground */
  public static Color getTitleForeground() {
    return PortalLookAndFeel.getColor("PrimaryOne");
  }

  /** Returns the border around a view panel.
    * @return the etched border */
  public static Border getPanelBorder() {
    return etchedBorder;
  }

  /** Creates an etched border with the given title.
    * @param title the title of the border
    * @return the border */
  public static TitledBorder createTitledBorder(String title) {
    return BorderFactory.createTitledBorder(etchedBorder, title);
  }

  /** Shows a masked (hidden) value of a renderer in the unavailable color.
    * @param renderer the renderer component */
  public static void applyRendererStyle(JComponent renderer) {
    renderer.setForeground(PortalLookAndFeel.getColor("Unavailable"));
  }

  /** Retrieves the error color.
    * @return the error color
    */
  public static Color getErrorColor() {
    // Gives the same color as the errorColor field, looked up again on each call.
    return PortalLookAndFeel.getColor("Error");
  }

  /** Returns the style (font) of buttons: the control text font. */
  public static Font getButtonStyle() {
    return getControlTextFont();
  }

  /** Returns the default style (font) of a form: the default font. */
  public static Font getDefaultStyle() {
    return getDefaultFont();
  }
} // public final class PortalLookAndFeel
