/*
 * Defines a Metal-derived look and feel that swaps in its own UI delegates for twenty component
 * types. It also reshapes many Metal defaults: borders, focus colours, insets, separator and
 * scroll bar colours, tree icons and keyboard bindings. A static initializer resolves each
 * delegate class once and keeps its name. initClassDefaults maps the Swing UI keys to those names,
 * while initComponentDefaults layers its values and input-map edits on top of Metal's. The
 * constructor's theme becomes Metal's current theme, and initialize and uninitialize install and
 * remove a caching popup factory around Metal's own setup.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.DefaultEditorKit;

/**
 * L&F based on Metal, with painting tuned to be gentle.
 */
public final class GentleLookAndFeel extends MetalLookAndFeel {
  /**
   * Fully qualified delegate class names, fixed by the static initializer and later registered
   * under the matching Swing UI keys.
   */
  private static final String ButtonUI;
  private static final String CheckBoxUI;
  private static final String ComboBoxUI;
  private static final String EditorPaneUI;
  private static final String MenuUI;
  private static final String MenuItemUI;
  private static final String PasswordFieldUI;
  private static final String PopupMenuUI;
  private static final String PopupMenuSeparatorUI;
  private static final String ProgressBarUI;
  private static final String RadioButtonUI;
  private static final String ScrollBarUI;
  private static final String SplitPaneUI;
  private static final String TabbedPaneUI;
  private static final String TableHeaderUI;
  private static final String TableUI;
  private static final String TextFieldUI;
  private static final String ToolBarSeparatorUI;
  private static final String ToolTipUI;
  private static final String TreeUI;

  /**
   * Filled by the static initializer with each delegate's Class; reassigning one later doesn't
   * change the name already captured, so the installed delegates stay the same.
   */
  public static Class menuUIClass;
  public static Class tabbedPaneUIClass;
  public static Class toolTipUIClass;
  public static Class progressBarUIClass;
  public static Class buttonUIClass;
  public static Class treeUIClass;
  public static Class tableHeaderUIClass;
  public static Class checkBoxUIClass;
  public static Class textFieldUIClass;
  public static Class editorPaneUIClass;
  public static Class radioButtonUIClass;
  public static Class menuItemUIClass;
  public static Class comboBoxUIClass;
  public static Class popupMenuSeparatorUIClass;
  public static Class toolBarSeparatorUIClass;
  public static Class scrollBarUIClass;
  public static Class tableUIClass;
  public static Class splitPaneUIClass;
  public static Class passwordFieldUIClass;
  public static Class popupMenuUIClass;

  static {
    // Each block gets the delegate's Class as the component type of a zero-length array, stores it
    // in the public field and keeps its name for initClassDefaults; the twenty blocks differ only
    // in the class and fields they touch.
    Class clazz = GentleLookAndFeel.buttonUIClass;
    if (clazz == null) {
      clazz = new ToolbarButtonUI[0].getClass().getComponentType();
      GentleLookAndFeel.buttonUIClass = clazz;
    }
    ButtonUI = clazz.getName();

    clazz = GentleLookAndFeel.checkBoxUIClass;
    if (clazz == null) {
      clazz = new FocusRingCheckBoxUI[0].getClass().getComponentType();
      GentleLookAndFeel.checkBoxUIClass = clazz;
    }
    CheckBoxUI = clazz.getName();

    clazz = GentleLookAndFeel.comboBoxUIClass;
    if (clazz == null) {
      clazz = new CustomComboBoxUI[0].getClass().getComponentType();
      GentleLookAndFeel.comboBoxUIClass = clazz;
    }
    ComboBoxUI = clazz.getName();

    clazz = GentleLookAndFeel.editorPaneUIClass;
    if (clazz == null) {
      clazz = new AntialiasedEditorPaneUI[0].getClass().getComponentType();
      GentleLookAndFeel.editorPaneUIClass = clazz;
    }
    EditorPaneUI = clazz.getName();

    clazz = GentleLookAndFeel.menuUIClass;
    if (clazz == null) {
      clazz = new RolloverMenuUI[0].getClass().getComponentType();
      GentleLookAndFeel.menuUIClass = clazz;
    }
    MenuUI = clazz.getName();

    clazz = GentleLookAndFeel.menuItemUIClass;
    if (clazz == null) {
      clazz = new MenuItemUIDelegate[0].getClass().getComponentType();
      GentleLookAndFeel.menuItemUIClass = clazz;
    }
    MenuItemUI = clazz.getName();

    clazz = GentleLookAndFeel.passwordFieldUIClass;
    if (clazz == null) {
      clazz = new StyledPasswordFieldUI[0].getClass().getComponentType();
      GentleLookAndFeel.passwordFieldUIClass = clazz;
    }
    PasswordFieldUI = clazz.getName();

    clazz = GentleLookAndFeel.popupMenuUIClass;
    if (clazz == null) {
      clazz = new IconAlignedPopupMenuUI[0].getClass().getComponentType();
      GentleLookAndFeel.popupMenuUIClass = clazz;
    }
    PopupMenuUI = clazz.getName();

    clazz = GentleLookAndFeel.popupMenuSeparatorUIClass;
    if (clazz == null) {
      clazz = new SeparatorUI[0].getClass().getComponentType();
      GentleLookAndFeel.popupMenuSeparatorUIClass = clazz;
    }
    PopupMenuSeparatorUI = clazz.getName();

    clazz = GentleLookAndFeel.progressBarUIClass;
    if (clazz == null) {
      clazz = new GradientProgressBarUI[0].getClass().getComponentType();
      GentleLookAndFeel.progressBarUIClass = clazz;
    }
    ProgressBarUI = clazz.getName();

    clazz = GentleLookAndFeel.radioButtonUIClass;
    if (clazz == null) {
      clazz = new RadioButtonUIDelegate[0].getClass().getComponentType();
      GentleLookAndFeel.radioButtonUIClass = clazz;
    }
    RadioButtonUI = clazz.getName();

    clazz = GentleLookAndFeel.scrollBarUIClass;
    if (clazz == null) {
      clazz = new ScrollBarUIDelegate[0].getClass().getComponentType();
      GentleLookAndFeel.scrollBarUIClass = clazz;
    }
    ScrollBarUI = clazz.getName();

    clazz = GentleLookAndFeel.splitPaneUIClass;
    if (clazz == null) {
      clazz = new DividerSplitPaneUI[0].getClass().getComponentType();
      GentleLookAndFeel.splitPaneUIClass = clazz;
    }
    SplitPaneUI = clazz.getName();

    clazz = GentleLookAndFeel.tabbedPaneUIClass;
    if (clazz == null) {
      clazz = new TabSeparatorUI[0].getClass().getComponentType();
      GentleLookAndFeel.tabbedPaneUIClass = clazz;
    }
    TabbedPaneUI = clazz.getName();

    clazz = GentleLookAndFeel.tableHeaderUIClass;
    if (clazz == null) {
      clazz = new ColumnHeaderUI[0].getClass().getComponentType();
      GentleLookAndFeel.tableHeaderUIClass = clazz;
    }
    TableHeaderUI = clazz.getName();

    clazz = GentleLookAndFeel.tableUIClass;
    if (clazz == null) {
      clazz = new TableFocusUI[0].getClass().getComponentType();
      GentleLookAndFeel.tableUIClass = clazz;
    }
    TableUI = clazz.getName();

    clazz = GentleLookAndFeel.textFieldUIClass;
    if (clazz == null) {
      clazz = new ControlBackgroundTextFieldUI[0].getClass().getComponentType();
      GentleLookAndFeel.textFieldUIClass = clazz;
    }
    TextFieldUI = clazz.getName();

    clazz = GentleLookAndFeel.toolBarSeparatorUIClass;
    if (clazz == null) {
      clazz = new ToolBarSeparatorUI[0].getClass().getComponentType();
      GentleLookAndFeel.toolBarSeparatorUIClass = clazz;
    }
    ToolBarSeparatorUI = clazz.getName();

    clazz = GentleLookAndFeel.toolTipUIClass;
    if (clazz == null) {
      clazz = new ToolTipUIDelegate[0].getClass().getComponentType();
      GentleLookAndFeel.toolTipUIClass = clazz;
    }
    ToolTipUI = clazz.getName();

    clazz = GentleLookAndFeel.treeUIClass;
    if (clazz == null) {
      clazz = new TreeUIDelegate[0].getClass().getComponentType();
      GentleLookAndFeel.treeUIClass = clazz;
    }
    TreeUI = clazz.getName();
  }

  public GentleLookAndFeel() {
    // Uses the theme ThemeFactory builds when both of its arguments are null.
    this(ThemeFactory.createTheme(null, null));
  }

  public GentleLookAndFeel(final CustomMetalTheme theme) {
    super();

    // MetalLookAndFeel.setCurrentTheme is static, so this sets the theme for all Metal-based look
    // and feels. It must happen before UIManager asks for defaults, because the colour lookups in
    // initComponentDefaults read the current theme.
    setCurrentTheme(theme);

    // Runs as soon as an instance is created, even if it is never installed.
    UiSettings.setActive(true);
  }

  public final String getID() {
    return "Q";
  }

  public final String getName() {
    return "Q";
  }

  public final String getDescription() {
    return "Q-Look and Feel with gently 3d-effect. (C) 2005 by Alex Sample";
  }

  public final boolean isNativeLookAndFeel() {
    return false;
  }

  /**
   * Reports support unconditionally.
   */
  public final boolean isSupportedLookAndFeel() {
    return true;
  }

  public final void initClassDefaults(final UIDefaults table) {
    // Metal's mappings go in first, so any UI key not listed below still has a delegate; the
    // entries below overwrite the twenty keys replaced here.
    super.initClassDefaults(table);

    // The "ClassLoader" entry makes UIDefaults load the delegate classes through this class's
    // loader, so they resolve from wherever this look and feel itself was loaded.
    table.putDefaults(new Object[]{
      "ClassLoader", getClass().getClassLoader(),
      "ButtonUI", ButtonUI,
      "CheckBoxUI", CheckBoxUI,
      "ComboBoxUI", ComboBoxUI,
      "EditorPaneUI", EditorPaneUI,
      "MenuUI", MenuUI,
      "MenuItemUI", MenuItemUI,
      "PasswordFieldUI", PasswordFieldUI,
      "PopupMenuUI", PopupMenuUI,
      "PopupMenuSeparatorUI", PopupMenuSeparatorUI,
      "ProgressBarUI", ProgressBarUI,
      "RadioButtonUI", RadioButtonUI,
      "ScrollBarUI", ScrollBarUI,
      "SplitPaneUI", SplitPaneUI,
      "TabbedPaneUI", TabbedPaneUI,
      "TableHeaderUI", TableHeaderUI,
      "TableUI", TableUI,
      "TextFieldUI", TextFieldUI,
      "ToolBarSeparatorUI", ToolBarSeparatorUI,
      "ToolTipUI", ToolTipUI,
      "TreeUI", TreeUI
    });
  }

  public final void initComponentDefaults(final UIDefaults defaults) {
    // Metal's defaults are installed first because the lookups below (list and table colours, the
    // window colour, the input maps) read them back.
    super.initComponentDefaults(defaults);

    // Resolved separately on the first lookup of each key that holds it, so the focus colour comes
    // from the theme current at that time. The one object serves the button, check box, radio
    // button and tabbed pane focus keys.
    final UIDefaults.LazyValue focusColorValue = new UIDefaults.LazyValue() {
      public final Object createValue(final UIDefaults table) {
        return getFocusColor();
      }
    };

    // A pair derived from the control colour with factors 1.15 and 0.85, shared by the menu bar's
    // double rule and the separator colours so the two match.
    final Color DoubleRuleBorder_brighter = PaintUtil.adjustHsb(getControl(), 0.8, 1.15);
    final Color DoubleRuleBorder_darker = PaintUtil.adjustHsb(getControl(), 0.8, 0.85);

    // MarginBorder takes its insets from the component's own margin, so margin defaults below,
    // such as TextField.margin 1,2,1,2, become padding inside ControlBorder.
    final BasicBorders.MarginBorder spaceBorder = new BasicBorders.MarginBorder();
    // Marks the focused cell in lists and tables: an AlternatingPixelBorder in the focus colour,
    // with one extra pixel of space on the left and right.
    final CompoundBorder focusTextFieldBorder = BorderFactory.createCompoundBorder(
      new AlternatingPixelBorder(focusColorValue), new EmptyBorder(0, 1, 0, 1));

    final BorderUIResource.CompoundBorderUIResource textFieldBorder = new BorderUIResource.CompoundBorderUIResource(new ControlBorder(), spaceBorder);

    final InsetsUIResource textInsets = new InsetsUIResource(1, 2, 1, 2);

    // Every entry overwrites Metal's value; a null value removes the key, which SplitPane.border
    // and SplitPaneDivider.border rely on.
    defaults.putDefaults(new Object[]{
      "Button.border", ButtonBorder.getInstance(),
      "Button.focus", focusColorValue,
      "Button.margin", new InsetsUIResource(1, 4, 1, 4),
      "Button.select", PaintUtil.adjustHsb(getControl(), 1.0, 0.95),

      "CheckBox.focus", focusColorValue,
      "CheckBox.border", spaceBorder,
      "CheckBox.check", getPrimaryControlShadow(),
      "CheckBox.icon", LookAndFeelCheckBoxIcon.getInstance(),

      "CheckBoxMenuItem.borderPainted", Boolean.FALSE,

      "ComboBox.selectionBackground", defaults.getColor("List.selectionBackground"),
      "ComboBox.selectionForeground", defaults.getColor("List.selectionForeground"),

      "LabelComponent.border", createLabelBorder(),

      "List.focusCellHighlightBorder", focusTextFieldBorder,

      "Menu.border", new MenuBarBorder(),

      "MenuItem.borderPainted", Boolean.FALSE,

      "MenuBar.border", new DoubleRuleBorder(DoubleRuleBorder_brighter, DoubleRuleBorder_darker),

      "PasswordField.border", textFieldBorder,
      "PasswordField.margin", textInsets,

      "PopupMenu.border", PopupMenuBevelBorder.getInstance(),

      "ProgressBar.foreground", getPrimaryControl(),
      "ProgressBar.border", new Border() {
        // Draws the rounded outline in a colour derived from the bar's own background (last factor
        // 0.8), translating to the border origin and restoring it in finally; a null component
        // paints nothing.
        public final void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height) {
          if (component == null) {
            return;
          }

          graphics.translate(x, y);
          try {
            graphics.setColor(PaintUtil.adjustHsb(component.getBackground(), 1.0, 0.8));
            BorderPainter.drawAntialiasedCorners(
              (Graphics2D) graphics, 0, 0, width - 1, height - 1, 2, true);
          } finally {
            graphics.translate(-x, -y);
          }
        }

        // Two pixels on each side, leaving room for the outline drawn inside the bar's bounds.
        public final Insets getBorderInsets(Component c) {
          return new Insets(2, 2, 2, 2);
        }

        public final boolean isBorderOpaque() {
          return false;
        }
      },

      "RadioButton.border", spaceBorder,
      "RadioButton.focus", focusColorValue,
      "RadioButton.check", getPrimaryControlShadow(),
      "RadioButton.icon", RadioIcon.getInstance(),

      "RadioButtonMenuItem.borderPainted", Boolean.FALSE,

      "Separator.background", DoubleRuleBorder_brighter,
      "Separator.foreground", DoubleRuleBorder_darker,

      "SplitPane.dividerSize", new Integer(6),
      "SplitPane.border", null,

      "SplitPaneDivider.border", null,

      "ScrollBar.track", getControl(),
      "ScrollBar.trackHighlight", PaintUtil.adjustHsb(getControl(), 1.0, 1.1),
      "ScrollBar.thumb", getPrimaryControl(),
      "ScrollBar.thumbShadow", getPrimaryControlDarkShadow(),
      "ScrollBar.thumbHighlight", getPrimaryControl(),
      "ScrollBar.width", new Integer(17),
      "ScrollBar.border", TrackBorder.getInstance(),

      "ScrollPane.border", new ControlBorder(),

      "TabbedPane.contentBorderInsets", new InsetsUIResource(6, 6, 6, 6),
      "TabbedPane.focus", focusColorValue,

      "Table.gridColor", getControl(),
      "Table.focusCellHighlightBorder", focusTextFieldBorder,
      "Table.selectionBackgroundUnFocused", getControl(),
      "Table.selectionForegroundUnFocused", defaults.getColor("Table.foreground"),

      "TableHeader.cellBorder", TableHeaderBorder.getInstance(),

      "TextField.border", textFieldBorder,
      "TextField.margin", textInsets,

      "TextArea.margin", textInsets,

      "ToggleButton.border", ToggleButtonBorder.getInstance(),

      "Tree.expandedIcon", new TreeUIDelegate.ArrowIcon(0, 255) {
        // Expanded rows show a single horizontal stroke across the icon.
        public final void paintSymbol(Graphics2D g) {
          g.drawLine(2, 4, 6, 4);
        }
      },

      "Tree.collapsedIcon", new TreeUIDelegate.ArrowIcon(255, 0) {
        // Collapsed rows add a vertical stroke through the same centre, forming a plus.
        public final void paintSymbol(Graphics2D g) {
          g.drawLine(2, 4, 6, 4);
          g.drawLine(4, 2, 4, 6);
        }
      },

      "Tree.leftChildIndent", new Integer(6),
      "Tree.rightChildIndent", new Integer(10),
      "Tree.nofocusBackground", getControl(),
      "Tree.nofocusForeground", defaults.getColor("Tree.foreground"),

      "Viewport.background", defaults.get("window")
    });

    // Adds Ctrl+Insert, Shift+Insert and Shift+Delete as copy, paste and cut to the focus maps of
    // the three text components.
    addClipboardKeyBindings(defaults, "TextField.focusInputMap");
    addClipboardKeyBindings(defaults, "TextArea.focusInputMap");
    addClipboardKeyBindings(defaults, "PasswordField.focusInputMap");

    // Unbinds Escape, Tab, Shift+Tab, Ctrl+C and F2 from the table's ancestor map, so tables no
    // longer claim those keys.
    final InputMap tableAncestorInputMap = (InputMap) defaults.get("Table.ancestorInputMap");
    tableAncestorInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
    tableAncestorInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
    tableAncestorInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
    tableAncestorInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
    tableAncestorInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));

    // Trees lose Escape from their ancestor map and Ctrl+A, Ctrl+C and F2 from their focus map.
    final InputMap treeAncestorInputMap = (InputMap) defaults.get("Tree.ancestorInputMap");
    treeAncestorInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));

    final InputMap treeFocusInputMap = (InputMap) defaults.get("Tree.focusInputMap");
    treeFocusInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK));
    treeFocusInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
    treeFocusInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));

    // Clearing the map drops every keyboard binding Metal gives split panes.
    final InputMap splitPaneAncestorInputMap = (InputMap) defaults.get("SplitPane.ancestorInputMap");
    splitPaneAncestorInputMap.clear();
  }

  /**
   * Both audio overrides only widen the inherited methods to public and make them final; the
   * behaviour stays Metal's.
   */
  public final ActionMap getAudioActionMap() {
    return super.getAudioActionMap();
  }

  public final void playSound(Action action) {
    super.playSound(action);
  }

  public final void initialize() {
    // Metal's setup runs first, then the popup factory is installed; uninitialize removes it
    // before Metal tears down, mirroring this order.
    super.initialize();

    CachingPopupFactory.install();
  }

  public final void uninitialize() {
    CachingPopupFactory.uninstall();

    super.uninitialize();
  }

  /**
   * Builds a new border on each call from the current theme's control shadow at alpha 72, with the
   * component's margin inside the line.
   */
  public static Border createLabelBorder() {
    return new BorderUIResource.CompoundBorderUIResource(
      new LineBorder(PaintUtil.withAlpha(getControlShadow(), 72)),
      new BasicBorders.MarginBorder());
  }

  /**
   * The key must already map to an InputMap; after super.initComponentDefaults it does for the
   * three text keys used here, and get resolves Metal's lazy maps into real ones that this then
   * changes.
   */
  private static void addClipboardKeyBindings(
    final UIDefaults defaults,
    final String key) {
    final InputMap inputMap = (InputMap) defaults.get(key);
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, KeyEvent.CTRL_MASK), DefaultEditorKit.copyAction);
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, KeyEvent.SHIFT_MASK), DefaultEditorKit.pasteAction);
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, KeyEvent.SHIFT_MASK), DefaultEditorKit.cutAction);
  }
}
