/*
 * Holds the per-editor display and comparison options (tab size, whitespace handling, line-number
 * gutter and inner-line comparison type) and persists them under fixed keys. The ignore-whitespace
 * flag lives in the comparisonOptions BooleanModel, not in a plain field, and both reading and
 * writing go through it. readFrom uses the current values as defaults, so keys missing from
 * storage leave them unchanged. Static factories build the OperationRunner and the settings-dialog
 * action that edit these settings.
 */
package nortania;

import java.awt.Color;

/**
 * Holds settings for a diff-type editor.
 */
public class EditorSettings
implements Persistable
{

    /**
     * The two gutter renderers are created once and shared by every EditorSettings instance.
     */
    static
    {
        lineNumberGutter = new LineNumberRenderer();
        emptyGutter = new NoOpRenderer();
    }

    public final int getTabSize()
    {
        return tabSize;
    }//getTabSize

    public final void setTabSize(final int tabSize)
    {
        // Kept between 1 and 16 through RangeUtil.clamp, so a request of 40 is stored as 16.
        this.tabSize = RangeUtil.clamp(1, tabSize, 16);
    }//setTabSize

    public final Color getTextColor()
    {
        return Color.black;
    }//getTextColor

    public final Color getLineNumberColor()
    {
        return Color.gray;
    }//getLineNumberColor

    public final boolean isIgnoringWhiteSpaces()
    {
        return comparisonOptions.value;
    }//isIgnoringWhiteSpaces

    public final boolean isShowingWhiteSpaces()
    {
        return showWhiteSpaces;
    }//isShowingWhiteSpaces

    /**
     * Chosen by showLineNumbers. Both gutters are shared static instances.
     */
    public final LineGutter getLineGutter()
    {
        // Chosen by showLineNumbers. Both gutters are shared static instances.
        return showLineNumbers ? lineNumberGutter : emptyGutter;
    }//getLineGutter

    public final ChoiceKind getInnerLineComparisonType()
    {
        return innerLineComparisonType;
    }//getInnerLineComparisonType

    public final void writeTo(final SettingsValueWriter w)
    throws WrappedException
    {
        w.writeInt("tabSize", tabSize);
        w.writeBoolean("showWhiteSpaces", showWhiteSpaces);
        w.writeBoolean("showLineNumbers", showLineNumbers);
        // Stored under the key "ignoreWhiteSpaces" but read from the model, so the model is the
        // one source of this flag.
        w.writeBoolean("ignoreWhiteSpaces", comparisonOptions.value);
        nortania.ChoiceKind.write(w, "innerLineComparisonType", innerLineComparisonType);
    }//writeTo

    public final void readFrom(final SettingsReader r)
    throws WrappedException
    {
        // Goes through setTabSize, so an out-of-range stored value is clamped on load.
        setTabSize(r.getInt("tabSize", tabSize));
        showWhiteSpaces = r.getBoolean("showWhiteSpaces", showWhiteSpaces);
        showLineNumbers = r.getBoolean("showLineNumbers", showLineNumbers);
        comparisonOptions.setValue(r.getBoolean("ignoreWhiteSpaces", isIgnoringWhiteSpaces()));
        innerLineComparisonType = nortania.ChoiceKind.read(r, "innerLineComparisonType", innerLineComparisonType);
    }//readFrom

    public static OperationRunner createSession(final EditorSettings local)
    {
        // Pairs these settings with the registry singleton.
        return new OperationRunner(local, CompareEditorSettingsRegistry.getInstance());
    }//createSession

    public static ShowSettingsDialogAction createProcessor(final Refreshable app, final OperationRunner sync, final InputErrorHandler inputs, final Dialogs mainDialogs)
    {
        return new ShowSettingsDialogAction(app, sync, new SettingsPanel(), inputs, mainDialogs);
    }//createProcessor

    /**
     * Public fields are written directly by other code. Assigning tabSize directly skips the
     * clamping that setTabSize applies.
     */
    public final BooleanModel comparisonOptions = new BooleanModel();
    public int tabSize = 4;
    public boolean showWhiteSpaces;
    public boolean showLineNumbers;
    public ChoiceKind innerLineComparisonType;
    private static final LineGutter lineNumberGutter;
    private static final LineGutter emptyGutter;

    {
        // Default used until readFrom finds a stored value.
        innerLineComparisonType = ChoiceKind.ALPHANUMERIC;
    }
}
