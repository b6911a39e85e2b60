/*
 * Form section that lets the user choose between the system default encoding and a named one. The
 * named one comes from an editable combo box listing every charset the JVM reports. The two radio
 * buttons share a ButtonGroup, and clicking either enables the combo only for the custom choice.
 * setEncoding maps null to the default button, and getEncoding maps that button back to null.
 * Otherwise getEncoding returns the typed name once both a reader and a writer accept it.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public final class EncodingPanel implements ActionListener {
    /**
     * Shared by every panel and filled on first use by getEncodings.
     */
    private static List encodings;
    private final JRadioButton systemDefaultButton = new JRadioButton("Use system's default encoding");
    private final JRadioButton customButton;
    private final ComboBoxSetting encodingField;

    public EncodingPanel() {
        this.systemDefaultButton.addActionListener(this);
        this.customButton = new JRadioButton(Localizer.localize("Use this encoding"));
        this.customButton.addActionListener(this);
        this.encodingField = new ComboBoxSetting("");
        Iterator iterator = getEncodings().iterator();

        while(iterator.hasNext()) {
            NamedValue encoding = (NamedValue)iterator.next();
            this.encodingField.addItem2(encoding);
        }

        ButtonGroup group;
        group = new ButtonGroup();
        group.add(this.systemDefaultButton);
        group.add(this.customButton);
        // Starts with the system default selected, which also disables the combo box.
        this.setEncoding((String)null);
    }

    public final void actionPerformed(ActionEvent event) {
        this.updateFieldState();
    }

    public final String getEncoding() throws InvalidInputException {
        if(this.systemDefaultButton.isSelected()) {
            return null;
        } else {
            // Reads the editor text, so a typed name that is not in the list is accepted as well.
            String encoding = this.encodingField.getEditorField().getText();

            // Opening a reader and a writer verifies that the encoding is supported.
            try {
                (new InputStreamReader(new EmptyInputStream(), encoding)).close();
                (new OutputStreamWriter(new NullOutputStream(), encoding)).close();
                return encoding;
            } catch (IOException e) {
                // An unsupported name makes the reader or writer constructor throw
                // UnsupportedEncodingException, an IOException, which is reported against the
                // combo box.
                throw new InvalidInputException(this.encodingField, "Please enter a valid encoding.");
            }
        }
    }

    public final void setEncoding(String encoding) {
        if(encoding != null) {
            this.customButton.setSelected(true);
            this.encodingField.getEditorField().setText(encoding);
        } else {
            this.systemDefaultButton.setSelected(true);
        }

        this.updateFieldState();
    }

    public final JComponent buildPanel(ColumnLayout layout) {
        FormBuilder builder;
        builder = new FormBuilder();
        builder.addSpacer();
        builder.addLabelSpaced();
        builder.addSpacer();
        builder.addInput(0, layout);
        builder.addFieldSpaced();
        builder.addInput();

        builder.add(this.systemDefaultButton, 0, 0, 1, 3);
        builder.add(this.customButton, 2, 0);
        builder.add(this.encodingField.getComponent(), 2, 2, 1, 1, false, true, false, true);
        return builder.container;
    }

    private void updateFieldState() {
        // Only the custom choice makes the encoding field editable.
        this.encodingField.setEnabled(this.customButton.isSelected());
    }

    private static List getEncodings() {
        if(encodings == null) {
            encodings = new ArrayList();
            // The first entry offers the platform default under a fixed label, ahead of all named
            // charsets.
            encodings.add(new NamedValue("System-Default", FileUtil.defaultEncoding()));
            Map charsets = Charset.availableCharsets();
            Iterator iterator = charsets.keySet().iterator();

            // Charset.availableCharsets returns a sorted map keyed by canonical name, so the
            // entries after the default one follow that order.
            while(iterator.hasNext()) {
                String name = (String)iterator.next();
                Charset charset = (Charset)charsets.get(name);
                encodings.add(new NamedValue(charset.name(), name));
            }
        }

        return encodings;
    }
}
