/*
 * Edits a date and time through six combo boxes whose selected indices encode the fields: year as
 * an offset from 1990, a zero-based month and day, and hour, minute and second as they are.
 * setDate maps a Date onto the indices and getDate reads them back, both through one shared
 * Calendar. The date boxes follow the order of the locale's short pattern, and the hour labels
 * follow its hour letter. A month or year edit rebuilds the day list, and each edit notifies the
 * listeners. setDate keeps them quiet and then fires once.
 */
package nortania;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class DateTimePicker implements EditorHandler {
	private final JLabel timeSeparatorA = new JLabel(":");
	private final JLabel timeSeparatorB = new JLabel(":");

	private final ComboBoxField dayBox;
	private final ComboBoxField monthBox;
	private final ComboBoxField yearBox;
	private final ComboBoxField hourBox;
	private final ComboBoxField minuteBox;
	private final ComboBoxField secondBox;

	/**
	 * Scratch calendar shared by getDate, setDate, fillHours and updateDays; each sets the fields
	 * it needs before reading and leaves it changed for the next caller.
	 */
	private final Calendar calendar = Calendar.getInstance();
	/**
	 * The default locale's SHORT date-time pattern; only the letters y, M and d (field order) and
	 * h, k and K (hour style) are examined. The cast relies on getDateTimeInstance returning a
	 * SimpleDateFormat.
	 */
	private final String pattern = ((SimpleDateFormat)DateFormat.getDateTimeInstance(
			DateFormat.SHORT, DateFormat.SHORT)).toPattern();
	private final List listeners;
	private boolean updating;

	public DateTimePicker() {
		dayBox = new ComboBoxField("Day");
		monthBox = new ComboBoxField("Month");
		monthBox.addItem("January");
		monthBox.addItem("February");
		monthBox.addItem("March");
		monthBox.addItem("April");
		monthBox.addItem("May");
		monthBox.addItem("June");
		monthBox.addItem("July");
		monthBox.addItem("August");
		monthBox.addItem("September");
		monthBox.addItem("October");
		monthBox.addItem("November");
		monthBox.addItem("December");
		yearBox = new ComboBoxField("Year");
		// Index 0 is 1990 and the last entry is the current year; getYear adds 1990 back and
		// setDate subtracts it, so setDate expects a year in that range.
		fillRange(1990, calendar.get(Calendar.YEAR), yearBox);
		hourBox = new ComboBoxField("Hour");
		fillHours(hourBox);
		minuteBox = new ComboBoxField("Minute");
		fillRange(0, 59, minuteBox);
		secondBox = new ComboBoxField("Second");
		fillRange(0, 59, secondBox);
		listeners = new ArrayList();
		// listeners must exist before this call because setDate ends in fireChanged; the handlers
		// are added only afterwards, so filling the initial values never goes through
		// handleEditor.
		setDate(new Date());

		dayBox.addHandler(this);
		monthBox.addHandler(this);
		yearBox.addHandler(this);
		hourBox.addHandler(this);
		minuteBox.addHandler(this);
		secondBox.addHandler(this);
	}

	public final void handleEditor(EditorComponent editor) {
		// Only month and year change how many days exist, e.g. February has 29 in 2000 and 28 in
		// 2001, so only they rebuild the day list.
		if (editor == monthBox || editor == yearBox) {
			updateDays();
		}
		fireChanged();
	}

	private EditorGroup buildDateEditors() {
		EditorGroup editors = new EditorGroup();
		// The first y, M or d in the pattern fixes each date box's slot; e.g. "M/d/yy h:mm a"
		// gives month, day, year, and repeated letters are ignored by addIfAbsent.
		for (int i = 0; i < pattern.length(); ++i) {
			switch (pattern.charAt(i)) {
			case 'y':
				EditorGroup.addIfAbsent(editors, yearBox);
				break;
			case 'M':
				EditorGroup.addIfAbsent(editors, monthBox);
				break;
			case 'd':
				EditorGroup.addIfAbsent(editors, dayBox);
				break;
			default:
			}
		}
		// Any field the pattern lacks is added in year, month, day order, so the group always
		// holds all three for createPanel and createLabel.
		EditorGroup.addIfAbsent(editors, yearBox);
		EditorGroup.addIfAbsent(editors, monthBox);
		EditorGroup.addIfAbsent(editors, dayBox);
		return editors;
	}

	private EditorGroup buildTimeEditors() {
		EditorGroup editors = new EditorGroup();
		EditorGroup.add(editors, hourBox);
		EditorGroup.add(editors, minuteBox);
		EditorGroup.add(editors, secondBox);
		return editors;
	}

	public final Date getDate() {
		calendar.set(getYear(), getMonth() - 1, getDay(), getHour(), getMinute(),
				getSecond());
		return calendar.getTime();
	}

	public final void setDate(Date date) {
		Checks.checkNotNull(date);
		calendar.setTime(date);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);

		// The finally block clears the flag and fires one change event even if a selection call
		// throws.
		updating = true;
		try {
			yearBox.setSelectedIndex(year - 1990);
			monthBox.setSelectedIndex(month);
			// Must come after the year and month selections and before the day selection, because
			// the day list's length depends on the month; e.g. index 30 needs a 31-entry list.
			updateDays();
			dayBox.setSelectedIndex(day - 1);
			hourBox.setSelectedIndex(hour);
			minuteBox.setSelectedIndex(minute);
			secondBox.setSelectedIndex(second);
		}
		finally {
			updating = false;
			fireChanged();
		}
	}

	public final JLabel createLabel(String text) {
		EditorGroup editors = buildDateEditors();
		JLabel label = new JLabel(Strings.toLabel(text));
		label.setLabelFor(ComponentUtils.findFocusable(editors.first.getComponent()));
		return label;
	}

	public final JComponent createPanel(ColumnLayout group) {
		EditorGroup dateEditors = buildDateEditors();
		EditorGroup timeEditors = buildTimeEditors();
		FormBuilder form = new FormBuilder();
		form.addColumn();
		form.addInput();
		form.addColumn();
		form.addInput();
		form.addColumn();
		form.addLabel(0, group);
		form.addLabelSpaced();
		form.addSpacer();
		form.addComponent(dateEditors.first.getComponent(), 0, 0);
		form.addComponent(dateEditors.second.getComponent(), 0, 2);
		form.addComponent(dateEditors.third.getComponent(), 0, 4);
		form.addComponent(timeEditors.first.getComponent(), 2, 0);
		form.addComponent(timeSeparatorA, 2, 1);
		form.addComponent(timeEditors.second.getComponent(), 2, 2);
		form.addComponent(timeSeparatorB, 2, 3);
		form.addComponent(timeEditors.third.getComponent(), 2, 4);
		return form.container;
	}

	public final void addListener(DateTimeChangeListener listener) {
		listeners.add(listener);
	}

	private void fireChanged() {
		if (updating) {
			return;
		}
		for (DateTimeChangeListener listener: ((List<DateTimeChangeListener>)listeners)) {
			listener.changed();
		}
	}

	private void fillHours(ComboBoxField box) {
		final DateFormat format;
		// h gives 1-12 with AM/PM, k gives 1-24, K gives 0-11 with AM/PM, otherwise 0-23. There
		// are always 24 entries, and each index equals HOUR_OF_DAY, so with "h a" index 13 shows
		// "1 PM" and getHour still returns 13.
		if (StringUtils.containsChar(pattern, 'h')) {
			format = new SimpleDateFormat("h a");
		}
		else if (StringUtils.containsChar(pattern, 'k')) {
			format = new SimpleDateFormat("k");
		}
		else if (StringUtils.containsChar(pattern, 'K')) {
			format = new SimpleDateFormat("K a");
		}
		else {
			format = new SimpleDateFormat("H");
		}
		for (int i = 0; i <= 23; ++i) {
			calendar.set(Calendar.HOUR_OF_DAY, i);
			box.addItem(format.format(calendar.getTime()));
		}
	}

	private void updateDays() {
		int day = getDay();
		int year = getYear();
		int month = getMonth() - 1;
		DateFormat format = new SimpleDateFormat("E, d");
		List days = new ArrayList(31);
		String currentValue = null;
		// The lenient Calendar rolls past the month's end, which stops the loop; e.g. for April, i
		// = 31 becomes May 1, leaving 30 entries of the form weekday, day.
		for (int i = 1; i <= 31; ++i) {
			calendar.set(year, month, i);
			if (calendar.get(Calendar.MONTH) != month) {
				break;
			}
			String value = format.format(calendar.getTime());
			// Keeps the old day if it still exists, else the 1st; e.g. day 31 after switching to
			// April selects the 1st.
			if (currentValue == null || i == day) {
				currentValue = value;
			}
			days.add(value);
		}
		dayBox.setItems(days);
		dayBox.setSelected(currentValue);
	}

	private int getYear() {
		return yearBox.getSelectedIndex() + 1990;
	}

	private int getMonth() {
		return monthBox.getSelectedIndex() + 1;
	}

	private int getDay() {
		return dayBox.getSelectedIndex() + 1;
	}

	private int getHour() {
		return hourBox.getSelectedIndex();
	}

	private int getMinute() {
		return minuteBox.getSelectedIndex();
	}

	private int getSecond() {
		return secondBox.getSelectedIndex();
	}

	private static void fillRange(int start, int end, ComboBoxField box) {
		for (int value = start; value <= end; ++value) {
			box.addItem(String.valueOf(value));
		}
	}
}
