package org.freehep.jas.extension.editor;

import java.awt.Color;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Short example that does the host program's part: shows SimpleEditor's preferences panel
 * in a modal window, applies it on OK and prints the editor's font settings.
 *
 */
public class PreferencesExample {

    public static void main(String[] args) throws Exception {
        final SimpleEditor editor = new SimpleEditor();
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                int answer = JOptionPane.showConfirmDialog(null, editor.getPreferencesPanel(),
                        "Preferences", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
                if (answer == JOptionPane.OK_OPTION) {
                    editor.applyPreferences();
                }
            }
        });
        for (String text : editor.getTexts()) {
            Color color = editor.getFontColor(text);
            System.out.println(text + ": font " + editor.getFontType(text)
                    + ", size " + editor.getFontSize(text)
                    + ", style " + editor.getFontStyle(text)
                    + ", color " + color.getRed() + "," + color.getGreen() + "," + color.getBlue());
        }
        System.exit(0);
    }
}
