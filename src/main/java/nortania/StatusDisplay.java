/*
 * Progress sink that shows status text and a numeric value in a panel made by StatusPanelBuilder.
 * display hands text to the text binding under one fixed key, and accept passes values to the
 * value binding. The panel is built once in the constructor and exposed as view for the caller to
 * place.
 */
package nortania;

import javax.swing.JComponent;

public final class StatusDisplay implements ProgressSink
{

	//
	// Static
	//

	private static final Comparable defaultKey = new Key(1);

	static
	{
		new Key(2);
	}

	//
	// Fields
	//

	private final StatusPanelBuilder.TextBinding textBinding;

	private final StatusPanelBuilder.ValueBinding valueBinding;

	public final JComponent view;

	//
	// Construction
	//

	public StatusDisplay()
	{
		final StatusPanelBuilder builder = new StatusPanelBuilder();
		textBinding = builder.bindText(StatusText.readyText());
		valueBinding = builder.bindValue();
		view = builder.createView();
	}

	//
	// Implementation
	//

	public final void display(String text)
	{
		textBinding.setText(
			defaultKey,
			text);
	}

	public final void accept(double value)
	{
		valueBinding.setValue(value);
	}

	//
	// Nested types
	//

	private static final class Key implements Comparable
	{

		//
		// Fields
		//

		private final int value;

		//
		// Construction
		//

		Key(int value)
		{
			this.value = value;
		}

		//
		// Implementation
		//

		private int compareValue(Key other)
		{
			return CompareUtil.compareLongs(this.value, other.value);
		}

		public final int hashCode()
		{
			// The int itself is the hash, consistent with equals comparing only the value.
			return this.value;
		}

		public final boolean equals(Object obj)
		{
			if (obj == null || !(obj instanceof Key))
			{
				return false;
			}
			return value == ((Key)obj).value;
		}

		public final int compareTo(Object obj)
		{
			// Comparing with anything other than a Key throws ClassCastException.
			return compareValue((Key)obj);
		}

	}

}
