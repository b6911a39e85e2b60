package nortania;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Builds a form in a container that uses a FormLayout.
 */


public final class FormBuilder {


	/**
	 * Builds two input rows with a field gap, a spacer label, then the editor at cell 0,0.
	 */
	public static JComponent createPanel(EditorComponent editor) {

		if (editor == null) {
			throw new NullPointerException("editor must not be null");
		}
		final FormBuilder builder = new FormBuilder();
		final JComponent container = builder.container;
		builder.addInput();
		builder.addFieldSpaced();

		builder.addInput();

		builder.addSpacer();

		builder.addEditor(editor, 0, 0);

		return container;
	}


	/**
	 * Same as createPanel but uses an input field cell where createPanel uses a second plain
	 * input.
	 */
	public static JComponent createPanelNoHeader(EditorComponent editor) {

		if (editor == null) {
			throw new NullPointerException("editor must not be null");
		}

		final FormBuilder builder = new FormBuilder();
		final JComponent container = builder.container;
		builder.addInput();
		builder.addFieldSpaced();
		builder.addFieldAt();
		builder.addSpacer();

		builder.addEditor(editor, 0, 0);

		return container;
	}


	private final StretchGridLayout layout = new StretchGridLayout();
	/**
	 * The container component that is configured.
	 */
	public final JComponent container;


	/**
	 * Creates a default instance.
	 */
	public FormBuilder() {
		// The default panel is not focusable so focus goes to the contained editors.
		this(new JPanel());
		container.setFocusable(false);
	}


	/**
	 * Instance constructor that configures the given container.
	 */
	public FormBuilder(JComponent container) {
		if (container == null) {
			throw new NullPointerException("container must not be null");
		}

		this.container = container;
		// The builder's layout is installed on the container, and all later cells are placed
		// through it.
		this.container.setLayout(layout);
	}


	public final int getRowCount() {
		return layout.getRowCount();
	}


	/* ------------------ end-user convenience methods ------------------ */

	/**
	 * Adds a label cell at the given index without adaptor.
	 *
	 * @param x the index where the label should get inserted
	 * @return the index returned by the layout
	 */
	public final int addLabel(int x) {
		return addLabel(x, null);
	}


	/**
	 * @param labelAdaptor the adaptor for a label to insert as column
	 */
	public final int addLabel(int x, ColumnLayout labelAdaptor) {
		return addLabel(x, StretchMode.NO_STRETCH, labelAdaptor);
	}


	/**
	 * Adds a new cell of the given type at the given index.
	 *
	 * @param labelAdaptor or null
	 */
	private int addLabel(int x, StretchMode constraint, ColumnLayout labelAdaptor) {
		// Label, field and hint cells all use placeCell and differ only in cell type.
		return layout.addRow(x, constraint, labelAdaptor);
	}


	/**
	 * Adds a label cell at index 0.
	 */
	public final int addSpacer() {
		return addLabel(0);
	}


	public final int addField() {
		return addField(0);
	}


	public final int addField(int x) {
		return addFieldCell(x, null);
	}


	/**
	 * @param adaptor to insert as field, maybe null
	 */
	private int addFieldCell(int x, ColumnLayout adaptor) {
		return addLabel(x, StretchMode.STRETCH_ON_RESIZE, adaptor);
	}


	/**
	 * Adds a hint label cell at index 0.
	 */
	public final int addHint() {
		return addHint(0);
	}


	private int addHint(int x) {
		return addHint(x, null);
	}


	/**
	 * @param adaptor to insert as column
	 */
	private int addHint(int x, ColumnLayout adaptor) {
		return addLabel(x, StretchMode.STRETCH_IF_REQUIRED, adaptor);
	}


	/**
	 * Adds a label cell using the default label gap.
	 */
	public final int addLabelSpaced() {
		return addLabel(Spacing.getDefault().first);
	}


	/**
	 * Adds a label cell using the default row gap.
	 */
	public final int addRowSpaced() {
		return addLabel(Spacing.getDefault().second);
	}


	public final int addInput() {
		return addInput(0);
	}


	/**
	 * Adds an input cell at the given column reference without adaptor.
	 */
	public final int addInput(int columnRef) {
		return addInput(columnRef, null);
	}


	public final int addInput(int columnRef, ColumnLayout inputAdaptor) {
		return addInput(columnRef, StretchMode.NO_STRETCH, inputAdaptor);
	}


	private int addInput(int columnRef, StretchMode constraint, ColumnLayout inputAdaptor) {
		// Input cells use placeAt with a column reference, in contrast to placeCell for labels.
		return layout.addColumn(columnRef, constraint, inputAdaptor);
	}


	/**
	 * Adds a field at the given colum reference.
	 * An optional adaptor can be passed that becomes the component of the formed cell.
	 *
	 * @param columnRef an arbitrary value
	 * @param adaptor an optional adaptor for the cell content or null
	 */
	public final int addFieldInput(int columnRef, ColumnLayout adaptor) {
		return addInput(columnRef, StretchMode.STRETCH_ON_RESIZE, adaptor);
	}


	/**
	 * Adds an input field cell at index 0.
	 */
	public final int addFieldAt() {
		return addFieldAt(0);
	}


	/**
	 * Adds an input field cell at the given reference.
	 *
	 * @see #addFieldInput(int, ColumnLayout)
	 */
	public final int addFieldAt(int columnRef) {
		return addFieldInput(columnRef, null);
	}


	/**
	 * Adds a hint input cell at index 0.
	 */
	public final int addHintAt() {
		return addHintAt(0);
	}


	private int addHintAt(int x) {
		return addHintAt(x, null);
	}


	/**
	 * Adds a hint label at the given reference and with an optional
	 * adaptor that becomes the content of the cell.
	 *
	 * @param adaptor maybe null
	 */
	private int addHintAt(int columnRef, ColumnLayout adaptor) {
		return addInput(columnRef, StretchMode.STRETCH_IF_REQUIRED, adaptor);
	}


	/**
	 * Adds an input cell using the default column gap.
	 */
	public final int addColumnSpaced() {
		return addInput(Spacing.getDefault().fourth);
	}


	/**
	 * Adds an input cell using the default field gap.
	 */
	public final int addFieldSpaced() {
		return addInput(Spacing.getDefault().third);
	}


	/**
	 * Adds a hint at the given indent.
	 */
	public final int addHintSpaced() {
		// Hints are indented by a fixed 20 rather than a configured gap.
		final int indent = 20;
		return addHintAt(indent);
	}


	/** Adds a column sized by its components. */
	public final int addColumn() {
		return addInput();
	}


	/** Adds a column that takes the extra width on resize. */
	public final int addGap() {
		return addFieldAt();
	}


	/** Adds a row of the small default gap. */
	public final int addRow() {
		return addLabelSpaced();
	}


	/** Adds a row that takes the extra height on resize. */
	public final int addFill() {
		return addField();
	}


	/** Adds the component at the given row and column. */
	public final void place(JComponent component, int row, int column) {
		addComponent(component, row, column);
	}


	/* ------------------ low-level convenience methods ------------------ */

	/**
	 * Adds the given component to the container at the given location.
	 *
	 * @param component the component to add
	 * @param x the first index
	 * @param y the second index
	 */
	public final void addComponent(JComponent component, int x, int y) {
		// Defaults are span 1 by 1, with filling and expansion in both directions.
		this.addComponent(component, x, y, 1, 1, true, true, true, true);
	}


	/**
	 * Adds the given component to the container at the given location and with the give column and row span.
	 *
	 * @param component the component to add
	 * @param x the first index
	 * @param y the second index
	 */
	public final void addComponent(JComponent component, int x, int y, int spanX, int spanY) {
		this.addComponent(component, x, y, spanX, spanY, true, true, true, true);
	}


	/**
	 * Adds the given component to the container at the given location with the component stretching values.
	 *
	 * @param component the component to add
	 * @param x the first index
	 * @param y the second index
	 */
	public final void addComponent(JComponent component, int x, int y, boolean fillX, boolean fillY, boolean expandX, boolean expandY) {
		this.addComponent(component, x, y, 1, 1, fillX, fillY, expandX, expandY);
	}


	/**
	 *
	 * @param component the component to add
	 * @param x the first index
	 * @param y the second index
	 * @param spanX first span value of the resulting cell in container
	 * @param spanY second span value of the resulting cell in container
	 */
	public final void addComponent(JComponent component, int x, int y,
			int spanX, int spanY,
			boolean fillX, boolean fillY, boolean expandX, boolean expandY) {
		// x is the row, so the X flags are the vertical ones; CellRegion takes the horizontal start first.
		final CellRegion constraints = new CellRegion(x,
										   y, spanX, spanY, fillY, fillX, expandY, expandX);
		container.add(component, constraints);
	}


	/**
	 * Short forms of addComponent, as most callers write them.
	 */
	public final void add(JComponent component, int x, int y) {
		addComponent(component, x, y);
	}


	public final void add(JComponent component, int x, int y, int spanX, int spanY) {
		addComponent(component, x, y, spanX, spanY);
	}


	public final void add(JComponent component, int x, int y, boolean fillX, boolean fillY, boolean expandX, boolean expandY) {
		addComponent(component, x, y, fillX, fillY, expandX, expandY);
	}


	public final void add(JComponent component, int x, int y,
			int spanX, int spanY,
			boolean fillX, boolean fillY, boolean expandX, boolean expandY) {
		addComponent(component, x, y, spanX, spanY, fillX, fillY, expandX, expandY);
	}


	/**
	 * Short form of addEditor.
	 */
	public final void add(EditorComponent editor, int x, int y) {
		addEditor(editor, x, y);
	}


	/* ------------------ higher level end-user convenience methods ------------------ */

	/**
	 * Adds the label of the given EditorComponent, if any, and its component.
	 *
	 * @param editor the component that is added
	 */
	public final void addEditor(EditorComponent editor, int x, int y,
			int spanX, int spanY) {
		// Arguments are passed as spanY then spanX to match addEditorBlock's parameter order.
		addEditorBlock(editor, x, y, spanY, spanX, editor.isGrowing());
	}


	/**
	 * @see #addEditor(EditorComponent, int, int, int, int)
	 */
	public final void addEditor(EditorComponent editor, int x, int y) {
		addEditor(editor, x, y, 1, 1);
	}


	private void addEditorBlock(EditorComponent editor,
			int x, int y,
			int spanY,
			int spanX,
			boolean growY) {
		// The component only fills vertically when it spans more than one row.
		final boolean growX = spanX > 1;
		final int labelSpanY = 1;
		final int labelSpanX = 1;
		if (editor.getLabel() != null) {
			// The label fills its column and is centred vertically.
			addComponent(editor.getLabel(), x, y, labelSpanX, labelSpanY, false, true, false, true);
			// the component follows two cells after the label
			y += 2;
		}
		else {
			// without label the component takes the label's cells too
			final int skippedSpanY = 2;
			// For example spanY 1 becomes 3 when there is no label.
			spanY += skippedSpanY;
		}
		addComponent(editor.getComponent(), x, y, spanX, spanY, growX, true, growX, growY);
	}


}
