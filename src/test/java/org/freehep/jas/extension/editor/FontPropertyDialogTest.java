/*
 * Tests drive the preferences panel exactly as SimpleEditor creates it, reaching its parts by
 * walking the Swing component tree instead of through accessors. Combo boxes are found by an item
 * they list (a text name, "Serif", "12", "Plain"), the color sample by its label text and buttons
 * by their text. Settings are changed on the panel and then pushed with editor.applyPreferences,
 * which works on the panel from the most recent getPreferencesPanel call, so that call must come
 * first. Color picking opens a modal chooser, so chooseColor presses the button from a later event
 * and polls for the window from the test thread.
 */
package org.freehep.jas.extension.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Runs the panel's jobs through the panel as SimpleEditor creates it.
 *
 */
public class FontPropertyDialogTest {

    @Test
    public void viewShowsCurrentSettingsOfSelectedText() {
        SimpleEditor editor = new SimpleEditor();
        String[] texts = editor.getTexts();
        // Changing a setting before the panel is created checks that the panel shows current
        // values, not the constructor's defaults.
        editor.setFontStyle(texts[1], "Bold");
        FontPropertyDialog panel = editor.getPreferencesPanel();

        assertShows(panel, editor, texts[0]);
        // Switching the selected text must refill the other combos and the color sample with that
        // text's values.
        comboHolding(panel, texts[0]).setSelectedItem(texts[1]);
        assertShows(panel, editor, texts[1]);
    }

    @Test
    public void applySendsSettingsOfSelectedTextOnly() {
        SimpleEditor editor = new SimpleEditor();
        String[] texts = editor.getTexts();
        FontPropertyDialog panel = editor.getPreferencesPanel();

        comboHolding(panel, texts[0]).setSelectedItem(texts[1]);
        // The combo that lists "Serif" is the font type combo; likewise "12" finds the size combo
        // and "Plain" the style combo.
        comboHolding(panel, "Serif").setSelectedItem("Serif");
        comboHolding(panel, "12").setSelectedItem("20");
        comboHolding(panel, "Plain").setSelectedItem("Bold & Italic");
        editor.applyPreferences();

        assertEquals("Serif", editor.getFontType(texts[1]));
        assertEquals("20", editor.getFontSize(texts[1]));
        assertEquals("Bold & Italic", editor.getFontStyle(texts[1]));
        // A fresh editor supplies the defaults that the unselected first text must still have
        // after apply.
        SimpleEditor defaults = new SimpleEditor();
        assertEquals(defaults.getFontType(texts[0]), editor.getFontType(texts[0]));
        assertEquals(defaults.getFontSize(texts[0]), editor.getFontSize(texts[0]));
        assertEquals(defaults.getFontStyle(texts[0]), editor.getFontStyle(texts[0]));

        // Settings missing from the lists are kept, not replaced by the last text's selection.
        editor.setFontType(texts[0], "Garamond");
        editor.setFontSize(texts[0], "11");
        editor.setFontStyle(texts[0], "Oblique");
        // The first text now holds values that none of the combos list, so showing it leaves
        // nothing in the lists to match them.
        comboHolding(panel, texts[0]).setSelectedItem(texts[0]);
        editor.applyPreferences();
        assertEquals("Garamond", editor.getFontType(texts[0]));
        assertEquals("11", editor.getFontSize(texts[0]));
        assertEquals("Oblique", editor.getFontStyle(texts[0]));
    }

    @Test
    public void colorChosenWithOkReachesEditorOnlyWhenAppliedAndCancelKeepsIt() throws Exception {
        SimpleEditor editor = new SimpleEditor();
        String text = editor.getTexts()[0];
        Color before = editor.getFontColor(text);
        FontPropertyDialog panel = editor.getPreferencesPanel();

        // Choosing with OK changes only the sample label; the editor keeps its old color until
        // apply.
        chooseColor(panel, Color.ORANGE, "OK");
        assertEquals(Color.ORANGE, colorSample(panel).getForeground());
        assertEquals(before, editor.getFontColor(text));
        editor.applyPreferences();
        assertEquals(Color.ORANGE, editor.getFontColor(text));

        // Cancel must leave the sample at the color accepted earlier.
        chooseColor(panel, Color.CYAN, "Cancel");
        assertEquals(Color.ORANGE, colorSample(panel).getForeground());
    }

    private static void assertShows(FontPropertyDialog panel, SimpleEditor editor, String text) {
        assertEquals(editor.getFontType(text), comboHolding(panel, "Serif").getSelectedItem());
        assertEquals(editor.getFontSize(text), comboHolding(panel, "12").getSelectedItem());
        assertEquals(editor.getFontStyle(text), comboHolding(panel, "Plain").getSelectedItem());
        assertEquals(editor.getFontColor(text), colorSample(panel).getForeground());
    }

    /**
     * Presses "..." as a user does, picks the color in the modal chooser and presses the button.
     */
    private static void chooseColor(FontPropertyDialog panel, final Color color, final String button)
            throws Exception {
        final Component choose = find(panel, AbstractButton.class, "...");
        // The press runs later on the event thread because it opens a modal chooser whose display
        // blocks until it closes; invokeAndWait here would stall the test thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                press(choose);
            }
        });
        final Window chooser = showingColorChooser();
        // The modal chooser keeps pumping events, so this runs while it is open.
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                ((JColorChooser) find(chooser, JColorChooser.class, null)).setColor(color);
                press(find(chooser, AbstractButton.class, button));
            }
        });
        assertFalse(chooser.isShowing());
        // This empty task waits until the event thread has handled everything queued before it,
        // including the remainder of the press handler that the modal chooser held up.
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private static Window showingColorChooser() throws InterruptedException {
        // 500 tries with 20 ms sleeps give the chooser about ten seconds to appear.
        for (int tries = 0; tries < 500; tries++) {
            for (Window window : Window.getWindows()) {
                // Checking isShowing skips chooser windows that still exist but were closed by an
                // earlier pick.
                if (window instanceof FontPropertyDialog.ColorChooser && window.isShowing()) {
                    return window;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the color chooser did not open");
    }

    private static void press(Component component) {
        // Only a MOUSE_PRESSED event at (1,1) with one click is sent, so just listeners for
        // presses see it.
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), 0, 1, 1, 1, false));
    }

    private static JLabel colorSample(FontPropertyDialog panel) {
        // The sample is the label whose text is "ccc"; its foreground carries the color.
        return (JLabel) find(panel, JLabel.class, "ccc");
    }

    /** Finds the combo box whose list holds the item. */
    private static JComboBox comboHolding(Container container, Object item) {
        for (Component child : container.getComponents()) {
            if (child instanceof JComboBox) {
                JComboBox combo = (JComboBox) child;
                for (int i = 0; i < combo.getItemCount(); i++) {
                    // The search is depth-first and returns the first combo listing the item, or
                    // null when none does.
                    if (item.equals(combo.getItemAt(i))) {
                        return combo;
                    }
                }
            } else if (child instanceof Container) {
                JComboBox found = comboHolding((Container) child, item);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Finds a component of the type, with the label or button text if one is given. */
    private static Component find(Container container, Class<?> type, String text) {
        for (Component child : container.getComponents()) {
            // With text given, any match that is not a JLabel is cast to AbstractButton, so type
            // must be a label or button class; with null text the first instance of the type wins.
            if (type.isInstance(child) && (text == null || text.equals(child instanceof JLabel
                    ? ((JLabel) child).getText() : ((AbstractButton) child).getText()))) {
                return child;
            }
            if (child instanceof Container) {
                Component found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
