package org.freehep.jas.extension.editor;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

/**
 * Text editor plug-in that owns the font settings of its texts and hands its preferences
 * panel to the host program.
 *
 */
public class SimpleEditor {

    /** Texts of the editor whose font and color can be set */
    private static final String[] TEXTS = {"Text", "Line Numbers"};

    /** Font type of each text */
    private final Map<String, String> fontTypes = new HashMap<String, String>();

    /** Font size of each text */
    private final Map<String, String> fontSizes = new HashMap<String, String>();

    /** Font style of each text */
    private final Map<String, String> fontStyles = new HashMap<String, String>();

    /** Color of each text */
    private final Map<String, Color> colors = new HashMap<String, Color>();

    /** Preferences panel last handed to the host program */
    private FontPropertyDialog preferencesPanel;

    /**
     * Creates the editor with its default font settings.
     */
    public SimpleEditor() {
        setDefaults(TEXTS[0], "Monospaced", "12", "Plain", Color.BLACK);
        setDefaults(TEXTS[1], "Dialog", "10", "Italic", Color.GRAY);
    }

    /** Stores the editor's own default settings of a text */
    private void setDefaults(String text, String type, String size, String style, Color color) {
        setFontType(text, type);
        setFontSize(text, size);
        setFontStyle(text, style);
        setColor(text, color);
    }

    /**
     * Get the texts whose font settings can be changed.
     */
    public String[] getTexts() {
        return TEXTS.clone();
    }

    /**
     * Creates the preferences panel that the host program shows.
     */
    public FontPropertyDialog getPreferencesPanel() {
        preferencesPanel = new FontPropertyDialog(this, getTexts());
        return preferencesPanel;
    }

    /**
     * Called by the host program when the user confirms the preferences; applies the panel.
     */
    public void applyPreferences() {
        preferencesPanel.apply();
    }

    /** Get font type of the text */
    public String getFontType(String text) {
        return fontTypes.get(text);
    }

    /** Get font size of the text */
    public String getFontSize(String text) {
        return fontSizes.get(text);
    }

    /** Get font style of the text */
    public String getFontStyle(String text) {
        return fontStyles.get(text);
    }

    /** Get color of the text */
    public Color getFontColor(String text) {
        return colors.get(text);
    }

    /** Sets font type of the text */
    public void setFontType(String text, String type) {
        fontTypes.put(text, type);
    }

    /** Sets font size of the text */
    public void setFontSize(String text, String size) {
        fontSizes.put(text, size);
    }

    /** Sets font style of the text */
    public void setFontStyle(String text, String style) {
        fontStyles.put(text, style);
    }

    /** Sets color of the text */
    public void setColor(String text, Color color) {
        colors.put(text, color);
    }
}
