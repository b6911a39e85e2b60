package nortania;

import java.awt.BorderLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * First-run wizard page: welcome text, the scrollable license agreement and the accept checkbox.
 * It validates only after the agreement was scrolled to its end and the checkbox is checked.
 */
public final class ScrollAgreementPanel extends AbstractWizardPage {
    private final JScrollPane agreement;
    private final CheckBoxOption acceptOption;
    private final JComponent panel;
    /**
     * Set only to true and never reset, so scrolling back up keeps the agreement read.
     */
    private boolean read;

    public ScrollAgreementPanel() {
        super(LicenseDialogTexts.getLicenseAgreementTitle());
        agreement = LicenseLoader.loadLicense();
        acceptOption = new CheckBoxOption(LicenseDialogTexts.getAcceptCheckboxLabel());
        // Checked on every scroll, so seeing the end once is enough even if the user scrolls away
        // before validating.
        agreement.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            public final void adjustmentValueChanged(AdjustmentEvent e) {
                updateRead();
            }
        });
        panel = buildPanel();
    }

    public final JComponent component() {
        return panel;
    }

    /**
     * Reading is checked before acceptance, so an unread agreement is reported first.
     */
    public final void validate() throws InvalidInputException {
        // Checked again here because a text that fits without scrolling may never fire an
        // adjustment event.
        updateRead();
        if (!read) {
            throw new InvalidInputException(agreement, LicenseDialogTexts.getMustReadMessage());
        }
        if (!acceptOption.isChecked()) {
            throw new InvalidInputException(acceptOption, LicenseDialogTexts.getMustAgreeMessage());
        }
    }

    /**
     * Once the end of the text has been visible, the agreement counts as read.
     */
    private void updateRead() {
        BoundedRangeModel model = agreement.getVerticalScrollBar().getModel();
        // For example, value 300 plus extent 200 reaches maximum 500, so the last line is in view.
        if (model.getValue() + model.getExtent() >= model.getMaximum()) {
            read = true;
        }
    }

    private JComponent buildPanel() {
        JPanel p = new JPanel(new BorderLayout(0, 10));
        p.add(new LabelTextArea(LicenseDialogTexts.getWelcomeMessage()), BorderLayout.NORTH);
        p.add(agreement, BorderLayout.CENTER);
        p.add(acceptOption.getComponent(), BorderLayout.SOUTH);
        return p;
    }
}
