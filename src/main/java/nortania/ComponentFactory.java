/*
 * Builds integer range fields and file path fields from class-wide static settings. A range field
 * gets its column count from the digit counts of its bounds, may have its format wrapped in a
 * FormatterDelegate, and is built around a new EditableTextField. File fields wrap a
 * FileChooserField or FilePathField in their binding. Range fields take startOffset as their fixed
 * width and file fields take endOffset, each only when that offset is set.
 */
package nortania;

public final class ComponentFactory {

    public static IntegerRangeField createRange(
        String text,
        int minValue, int maxValue)
    {
        return createRangeWithLabel(text, null, minValue, maxValue);
    }

    private static IntegerRangeField createRangeWithLabel(
        String text, String helpFile,
        int minValue, int maxValue)
    {
        int minL, maxL, len;
        ValueFormat format;

        // number of columns of format field
        minL = String.valueOf(minValue).length();
        maxL = String.valueOf(maxValue).length();
        if (padToLength) {
            len = Math.max(minL, maxL);
        }
        else {
            // With padding off len stays 0, which also skips the border below.
            len = 0;
        }

        // format of the field depends on the mode
        format = IntegerRangeField.create(len, defaultMode);

        // check for text border
        if (useBorder && len > 0) {
            // decorate the field
            format = new FormatterDelegate(format, len, len);
        }

        EditableTextField field;

        // A null helpFile, which createRange always passes, yields a plain EditableTextField.
        if (helpFile != null) {
            field = new LabeledField(text, helpFile);
        }
        else {
            field = new EditableTextField(text);
        }

        field.addFocusChangeListener();

        // create the range
        IntegerRangeField spinner = new IntegerRangeField(field, format, minValue, maxValue);
        applyStartOffset(spinner);
        return spinner;
    }

    public static FileFieldBinding createValidatedField(String helpFile, FileSelector chooser) {
        FileFieldBinding field;

        field = new FileFieldBinding(new FileChooserField(helpFile, chooser));
        applyEndOffset(field);
        return field;
    }

    public static FilePathFieldBinding createLabel(String helpFile) {
        FilePathFieldBinding field;

        field = new FilePathFieldBinding(new FilePathField(helpFile));
        applyEndOffset(field);
        return field;
    }

    private static void applyStartOffset(TextFieldBinding binding) {
        // apply settings
        if (startOffset != null) {
            binding.field.setFixedWidth(startOffset.intValue());
        }
    }

    private static void applyEndOffset(TextFieldBinding binding) {
        // apply settings
        if (endOffset != null) {
            binding.field.setFixedWidth(endOffset.intValue());
        }
    }

    // data

    private static Alignment defaultMode = Alignment.DEFAULT;
    private static boolean padToLength = true;
    private static boolean useBorder = true;

    // format settings
    private static Integer startOffset;
    private static Integer endOffset;
}
