/*
 * Builds a Swing panel that lets the user pick one of several named text items and edit its font
 * family, size, style and color, reading and writing those values through the SimpleEditor plugin.
 * The constructor lays out the widgets, fills the text selector from the given names and loads the
 * plugin's current settings for the selected one. Every later selection change reloads them the
 * same way. Edits stay in the combo boxes and in currentColor until apply() pushes all four values
 * to the plugin for the selected text. The color is picked in a modal ColorChooser dialog whose OK
 * and Apply buttons write back into this panel through setColor, not into the plugin.
 */
package org.freehep.jas.extension.editor;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

/**
 * Dialog for setting Fonts and Colors of Text.
 *
 */
public class FontPropertyDialog extends javax.swing.JPanel {

    /** Current displayed Text */
    private String currentText;

    /** Current Font Size */
    private String currentFontSize;

    /** Current Font Type */
    private String currentFontType;

    /** Current Font Style */
    private String currentFontStyle;

    /** Current Color */
    private Color currentColor;

    /** Calling SimpleEditor Plugin */
    private SimpleEditor plugin;

    /**
     * Creates new form FontPropertyDialog
     */
    public FontPropertyDialog(SimpleEditor plugin, String[] textFields) {

        // The plugin must be assigned before setCurrentFields below, which calls its getters for
        // the selected text.
        this.plugin = plugin;

        // initComponents creates textComboBox and the other widgets, so it has to run before any
        // model is installed on them.
        initComponents();

        // A DefaultComboBoxModel built from an array selects its first entry when the array is not
        // empty, so the panel starts on textFields[0]; with an empty array the selection is null,
        // and null is what setCurrentFields then passes to the plugin getters.
        textComboBox.setModel(new DefaultComboBoxModel<String>(textFields));

        // Loads the plugin's settings for the initial selection so the controls match the text
        // shown in the selector from the start.
        setCurrentFields();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // All widgets are created before any layout code runs, because the layout and the
        // listeners refer to the fields. The nesting built below is textFieldsPanel holding the
        // label and textSettingsPanel, which stacks textComboBox above propertiesPanel, a
        // two-column grid with labels in column 0 and controls in column 1, rows 0 to 3 for font,
        // size, style and color.
        textFieldsPanel = new JPanel();
        textLabel = new JLabel();
        textSettingsPanel = new JPanel();
        propertiesPanel = new JPanel();
        fontPanel = new JPanel();
        fontLabel = new JLabel();
        sizePanel = new JPanel();
        sizeLabel = new JLabel();
        stylePanel = new JPanel();
        styleLabel = new JLabel();
        colorPanel = new JPanel();
        colorLabel = new JLabel();
        fontsComboBoxPanel = new JPanel();
        fontsComboBox = new JComboBox();
        sizeComboBoxPanel = new JPanel();
        sizeComboBox = new JComboBox();
        styleComboBoxPanel = new JPanel();
        styleComboBox = new JComboBox();
        colorSamplePanel = new JPanel();
        chooseColorButton = new JButton();
        colorSample = new JLabel();
        textComboBox = new JComboBox();

        setLayout(new GridBagLayout());

        textFieldsPanel.setLayout(new GridBagLayout());

        textFieldsPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        textLabel.setText("Select Text");
        // Most add calls get a fresh GridBagConstraints so that weightx, insets or anchor set for
        // one component do not carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 3, 0, 6);
        textFieldsPanel.add(textLabel, gridBagConstraints);

        textSettingsPanel.setLayout(new GridBagLayout());

        propertiesPanel.setLayout(new GridBagLayout());

        // Entering the properties grid with the mouse closes any open combo popup, so a list left
        // open over the grid does not hide the other controls.
        propertiesPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                propertiesPanelMouseEntered(evt);
            }
        });

        fontPanel.setLayout(new GridBagLayout());

        fontPanel.setMinimumSize(new Dimension(31, 41));
        fontPanel.setPreferredSize(new Dimension(35, 25));
        fontLabel.setText("Font");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        fontPanel.add(fontLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        propertiesPanel.add(fontPanel, gridBagConstraints);

        sizePanel.setLayout(new GridBagLayout());

        sizePanel.setPreferredSize(new Dimension(35, 25));
        sizeLabel.setText("Size");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        sizePanel.add(sizeLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        propertiesPanel.add(sizePanel, gridBagConstraints);

        stylePanel.setLayout(new GridBagLayout());

        stylePanel.setMinimumSize(new Dimension(135, 41));
        stylePanel.setPreferredSize(new Dimension(35, 25));
        styleLabel.setText("Style");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        stylePanel.add(styleLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        propertiesPanel.add(stylePanel, gridBagConstraints);

        colorPanel.setLayout(new GridBagLayout());

        colorPanel.setPreferredSize(new Dimension(35, 25));
        colorLabel.setText("Color");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        colorPanel.add(colorLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        propertiesPanel.add(colorPanel, gridBagConstraints);

        fontsComboBoxPanel.setLayout(new GridBagLayout());

        // Fills fontsComboBox with the platform's font family names before the box is added to its
        // panel.
        getAvailableFonts();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        fontsComboBoxPanel.add(fontsComboBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        propertiesPanel.add(fontsComboBoxPanel, gridBagConstraints);

        sizeComboBoxPanel.setLayout(new GridBagLayout());

        // Sizes are kept as strings and handed to the plugin as strings; the fixed list holds
        // seven values from 8 to 20.
        sizeComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"8", "10", "12", "14", "16", "18", "20"}));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        sizeComboBoxPanel.add(sizeComboBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        propertiesPanel.add(sizeComboBoxPanel, gridBagConstraints);

        styleComboBoxPanel.setLayout(new GridBagLayout());

        // Four rows match the four style names, so the popup shows them all without scrolling.
        styleComboBox.setMaximumRowCount(4);
        // These exact strings are what apply() hands to setFontStyle, and a style read back from
        // the plugin appears as a listed entry only if it equals one of them.
        styleComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"Plain", "Bold", "Italic", "Bold & Italic"}));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        styleComboBoxPanel.add(styleComboBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        propertiesPanel.add(styleComboBoxPanel, gridBagConstraints);

        colorSamplePanel.setLayout(new GridBagLayout());

        colorSamplePanel.setBorder(new EtchedBorder());
        chooseColorButton.setText("...");
        chooseColorButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chooseColorButtonActionPerformed(evt);
            }
        });
        // Opening the color chooser is wired to the mouse press on this button, handled by
        // chooseColorButtonMousePressed.
        chooseColorButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                chooseColorButtonMousePressed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        colorSamplePanel.add(chooseColorButton, gridBagConstraints);

        // The label text only gives the sample a size; setColor paints it in the same color as the
        // panel behind it, so inside the etched border it reads as a solid swatch.
        colorSample.setText("ccc");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        colorSamplePanel.add(colorSample, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        propertiesPanel.add(colorSamplePanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        textSettingsPanel.add(propertiesPanel, gridBagConstraints);

        // At most three text names show in the popup at once; longer lists scroll.
        textComboBox.setMaximumRowCount(3);
        // Every selection change reloads all fields from the plugin, so combo edits not yet
        // applied for the previously selected text are replaced by the stored values of the new
        // one.
        textComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                textComboBoxActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        textSettingsPanel.add(textComboBox, gridBagConstraints);

        textFieldsPanel.add(textSettingsPanel, new GridBagConstraints());

        add(textFieldsPanel, new GridBagConstraints());

    }

    private void chooseColorButtonActionPerformed(ActionEvent evt) {
    }

    final void chooseColorButtonMousePressed(MouseEvent evt) {
        // The panel is passed as both owner and dialog; the chooser writes its result back through
        // dialog.setColor, and a new chooser is built for each press.
        ColorChooser cc = new ColorChooser(this, this);
        cc.setLocationRelativeTo(this);
        // The chooser is modal, so this call blocks until OK, Cancel or the window's close control
        // hides it.
        cc.setVisible(true);
    }

    private void textComboBoxActionPerformed(ActionEvent evt) {
        setCurrentFields();
    }

    final void propertiesPanelMouseEntered(MouseEvent evt) {
        textComboBox.hidePopup();
        fontsComboBox.hidePopup();
        sizeComboBox.hidePopup();
        styleComboBox.hidePopup();
    }

    /** Hides this panel */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
    }

    /**
     *  Get list of available Fonts
     */
    private void getAvailableFonts() {

            // get all available fonts
            GraphicsEnvironment gEnv =
                    GraphicsEnvironment.getLocalGraphicsEnvironment();

            // The names depend on the fonts installed where the program runs, so the list differs
            // between machines.
            String envfonts[] = gEnv.getAvailableFontFamilyNames();
            fontsComboBox.setModel(new DefaultComboBoxModel<>(envfonts));
    }

    /**
     * Sets font size, type, style and color of the selected text
     * in SimpleEditor.
     */
    public void apply() {
        // All four setters use currentText, the item that was selected when the fields were last
        // loaded. Size, family and style come straight from the combo boxes, including values not
        // in their lists, while color comes from currentColor, which only setColor changes.
        plugin.setFontSize(currentText, (String) sizeComboBox.getSelectedItem());
        plugin.setFontType(currentText, (String) fontsComboBox.getSelectedItem());
        plugin.setFontStyle(currentText, (String) styleComboBox.getSelectedItem());
        plugin.setColor(currentText, currentColor);
    }

    /**
     * Set GUI fields to font size, type, style and color of the selected
     * Text in SimpleEditor.
     */
    private void setCurrentFields() {

        // The selected text name keys every plugin lookup below and every setter in apply().
        currentText = (String) textComboBox.getSelectedItem();
        currentFontSize = plugin.getFontSize(currentText);
        currentFontType = plugin.getFontType(currentText);
        currentFontStyle = plugin.getFontStyle(currentText);
        // Whatever color the plugin returns, null included, is stored in currentColor and is what
        // apply() sends back unless the chooser changes it.
        setColor(plugin.getFontColor(currentText));
        // The values are selected through the models, which also take a value that is not in
        // the list, for example a size such as "11" that is missing from the fixed size list.
        fontsComboBox.getModel().setSelectedItem(currentFontType);
        sizeComboBox.getModel().setSelectedItem(currentFontSize);
        styleComboBox.getModel().setSelectedItem(currentFontStyle);
    }

    /**
     * Sets color of color panel.
     */
    private void setColor(Color color) {
        // The four widget calls only display the color; currentColor at the end is the value
        // apply() uses.
        colorSamplePanel.setForeground(color);
        colorSamplePanel.setBackground(color);
        colorSample.setForeground(color);
        colorSample.setBackground(color);
        currentColor = color;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton chooseColorButton;
    private JLabel colorLabel;
    private JPanel colorPanel;
    private JLabel colorSample;
    private JLabel fontLabel;
    private JPanel fontPanel;
    /**
     * The combo boxes are raw JComboBox types, so getSelectedItem returns Object; the String casts
     * in apply() and setCurrentFields rely on every model holding strings, which holds because
     * each is filled from String arrays or plugin strings.
     */
    private JComboBox fontsComboBox;
    private JPanel propertiesPanel;
    private JPanel fontsComboBoxPanel;
    private JPanel sizeComboBoxPanel;
    private JPanel styleComboBoxPanel;
    private JPanel colorSamplePanel;
    private JPanel textSettingsPanel;
    private JComboBox sizeComboBox;
    private JLabel sizeLabel;
    private JPanel sizePanel;
    private JComboBox styleComboBox;
    private JLabel styleLabel;
    private JPanel stylePanel;
    private JComboBox textComboBox;
    private JPanel textFieldsPanel;
    private JLabel textLabel;
    // End of variables declaration//GEN-END:variables

    /**
     * Modal dialog for choosing the text color.
     */
    static class ColorChooser extends JDialog {
        /**
         * The chooser keeps the panel it edits in dialog and pushes the picked color there; it
         * never calls the plugin itself.
         */
        private JPanel buttonPanel;
        private JButton okButton;
        private JButton applyButton;
        private JButton cancelButton;
        private FontPropertyDialog dialog;

        private JColorChooser cc;

        private final FontPropertyDialog owner;
        ColorChooser(FontPropertyDialog owner, FontPropertyDialog dialog) {
            // The parent is the nearest enclosing java.awt.Dialog of the panel, found by walking
            // up the component tree; if the panel sits in no Dialog the ancestor is null and the
            // chooser has no owner.
            super((Dialog)SwingUtilities.getAncestorOfClass(Dialog.class, dialog), true);
            this.owner = owner;
            buttonPanel = new JPanel();
            okButton = new JButton("OK");
            applyButton = new JButton("Apply");
            cancelButton = new JButton("Cancel");
            setTitle("Color Chooser");
            this.dialog = dialog;
            // One GridBagConstraints object is reused for every add call here; GridBagLayout
            // stores a copy of the constraints when a component is added, so changing gridx and
            // gridy afterwards does not move components already added.
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            cc = new JColorChooser();
            getContentPane().setLayout(new GridBagLayout());
            cc.setVisible(true);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            getContentPane().add(cc, gridBagConstraints);

            // OK copies the chooser's color into the panel and closes; Apply copies it but keeps
            // the chooser open; Cancel closes without copying, though colors already applied stay
            // in the panel.
            okButton.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent evt) {
                    setColor();
                    close();
                }
            });
            applyButton.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent evt) {
                    setColor();
                }
            });
            cancelButton.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent evt) {
                    close();
                }
            });

            buttonPanel.setLayout(new GridBagLayout());

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            buttonPanel.add(okButton, gridBagConstraints);

            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            buttonPanel.add(applyButton, gridBagConstraints);

            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 0;
            buttonPanel.add(cancelButton, gridBagConstraints);

            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            // The button row goes in row 1, under the chooser in row 0.
            getContentPane().add(buttonPanel, gridBagConstraints);

            // pack sizes the dialog to the preferred sizes of the chooser and the button row.
            pack();

        }

        public void close() {
            // Hiding ends the modal wait in chooseColorButtonMousePressed, and dispose then
            // releases the window's native resources.
            setVisible(false);
            dispose();
        }

        public void setColor() {
            // getColor returns the chooser's current selection; the panel's setColor updates the
            // swatch and currentColor but sends nothing to the plugin until apply() runs.
            dialog.setColor(cc.getColor());
        }

    }
}
