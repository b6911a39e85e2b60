package nortania;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Wizard dialog base: shows the added pages one after another with Back, Next/Finish and Cancel.
 * Next validates the page and lets it move on (invokeAction); on the last page the page finishes
 * the wizard (invokeDefault), which accepts the dialog.
 */
public abstract class MenuBarBase extends DialogPanel {

	/**
	 * Callback given to a page: visitAction goes to the next page, visitDefault finishes the
	 * wizard.
	 */
	public interface PageContext {
		void visitAction();

		void visitDefault();
	}

	private final InputErrorHandler errorHandler;
	private final NodeList pages = new NodeList();
	private final CardLayout cards = new CardLayout();
	private final JPanel cardPanel = new JPanel(cards);
	private final JLabel header = new JLabel();
	private final JPanel panel = new JPanel(new BorderLayout());
	private ToolbarBuilder buttons;
	/**
	 * Set by init so that a second showing does not add the pages and buttons again.
	 */
	private boolean built;

	private final BaseAction backAction = new BaseAction(Resources.getBackPrompt()) {
		public final void perform() {
			// showPage disables Back on the first page, where previous has no page to return.
			showPage(pages.previous(pages.selected));
		}
	};

	private final BaseAction nextAction = new BaseAction(Resources.getNextPrompt()) {
		public final void perform() {
			next();
		}
	};

	private final BaseAction cancelAction = new BaseAction(Resources.getCancelText()) {
		public final void perform() {
			cancel();
		}
	};

	private final PageContext context = new PageContext() {
		public final void visitAction() {
			showPage(pages.next(pages.selected));
		}

		public final void visitDefault() {
			execute();
		}
	};

	public MenuBarBase(InputErrorHandler errorHandler) {
		Checks.checkNotNull(errorHandler);
		this.errorHandler = errorHandler;
	}

	public final void addPanel(ViewPage page) {
		pages.add(page);
	}

	public final JComponent getComponent() {
		return panel;
	}

	/**
	 * Builds the pages and buttons on the first showing and starts at the first page.
	 */
	public void init() {
		if (built) {
			return;
		}
		built = true;
		// Pages added after the first init never reach the card panel.
		for (ViewPage page = pages.first(); page != null; page = pages.next(page)) {
			// Titles double as card names, so pages need distinct titles.
			cardPanel.add(page.component(), page.title());
		}
		buttons = new ToolbarBuilder();
		buttons.addButton(backAction, DialogResult.AFFIRMATION);
		// Next is kept so that onClose can make it the root pane's default button.
		buttons.lastButton = buttons.addButton(nextAction, DialogResult.AFFIRMATION);
		buttons.addButton(cancelAction, DialogResult.CANCEL);

		Insets insets = Spacing.getDefault().padding;
		header.setFont(header.getFont().deriveFont(Font.BOLD));
		panel.setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
		panel.add(header, BorderLayout.NORTH);
		panel.add(cardPanel, BorderLayout.CENTER);
		panel.add(buttons.createBottomBar(), BorderLayout.SOUTH);
		// Needs at least one added page; showPage reads the page's title.
		showPage(pages.first());
	}

	public void onClose() {
		// Relies on init having built the buttons.
		panel.getRootPane().setDefaultButton(buttons.lastButton);
	}

	private void showPage(ViewPage page) {
		pages.setSelected(page);
		header.setText(page.title());
		cards.show(cardPanel, page.title());
		backAction.setEnabled(pages.previous(page) != null);
		// On the last page Next reads Finish, matching next() calling invokeDefault there.
		nextAction.setName(pages.next(page) != null ? Resources.getNextPrompt() : Resources.getFinishText());
	}

	/**
	 * A page that does not validate stays shown and its error goes to the error handler.
	 */
	private void next() {
		ViewPage page = pages.selected;
		try {
			page.validate();
		}
		catch (InvalidInputException e) {
			errorHandler.handle(e);
			return;
		}
		if (pages.next(page) != null) {
			page.invokeAction(context);
		} else {
			page.invokeDefault(context);
		}
	}
}
