/*
 * Builds a Swing form for the DAS28 score: 14 numbered rows of tender checkboxes and 14 of swollen
 * checkboxes (two boxes per row), a 0–100 slider, a 0–999 spinner and a read-only result field.
 * Every checkbox, slider or spinner change ends in calculateResult. That method adds four weighted
 * parts kept in subTotal, shows the sum to one decimal and tells the QuestionnaireController
 * whether the score is allowed. init has to run first, since it creates the controls, the result
 * panel and the error label. setValues and getValues move checkbox states, slider, spinner and
 * score between the panel and a QuestionnaireData by walking the named row panels in the order
 * init added them.
 */
package com.cg.cgsw.dmp.client.documentation.questionnaires.ra;

import com.cg.cgsw.dmp.client.documentation.questionnaires.PanelController;
import com.cg.cgsw.dmp.client.documentation.questionnaires.QuestionnaireController;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.QuestionnaireData;
import com.cg.cgsw.dmp.objectcollection.dto.enums.Questionnaire;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Acts as the single listener for all checkboxes, the slider and the spinner, so the form's
 * numeric state lives in the value fields and subTotal below.
 */
public class Das28Panel extends JPanel implements ItemListener, ChangeListener {

    /**
     * Incoming QuestionnaireData must carry this name or setValues rejects it; getValues writes it
     * out.
     */
    private static final String name = "DAS28";
    /**
     * Last slider value, 0–100, stored by getValues.
     */
    public int vasValue = 0;// VAS
    /**
     * Last spinner value, taken from the spinner model or from the typed editor text.
     */
    public int bsgValue = 0;
    /**
     * Unrounded sum of subTotal, recomputed by calculateResult and getDas28Result.
     */
    public double resultCount = 0;

    /**
     * Weighted parts of the score: [0] tender count, [1] swollen count, [2] slider, [3] spinner.
     * Each listener updates only its own slot, and calculateCheckboxArrays recounts [0] and [1].
     */
    private final double[] subTotal = new double[]{0, 0, 0, 0};
    private final QuestionnaireController questionnaireController;
    /**
     * Result field background while the score is in range; calculateResult switches to pink
     * otherwise.
     */
    private Color resultOKColor = new Color(93, 227, 158);
    private final PanelController panelController;
    private JSlider vasValueSlider;
    private JSpinner bsgValueSpinner;
    /**
     * Two boxes are added per row, so each list holds 28 boxes after init; only the number
     * selected is used.
     */
    private ArrayList<JCheckBox> pressureCheckBoxes = new ArrayList<>();
    private ArrayList<JCheckBox> swollenCheckBoxes = new ArrayList<>();
    public Das28Panel(QuestionnaireController questionnaireController, PanelController panelController) {
        super(new GridBagLayout());
        this.questionnaireController = questionnaireController;
        this.panelController = panelController;
    }

    /**
     * Created at construction, so setValues can write into it even before init.
     */
    JTextField result = new JTextField();
    /**
     * Null until getResultPanel runs; calculateResult dereferences it, so no recalculation may
     * happen earlier in init.
     */
    JLabel errorDescription;

    /**
     * Lays the form out top to bottom with one shared GridBagConstraints whose gridy only grows.
     * Each helper advances gridy itself, so the call order below is the on-screen row order.
     * Columns are 0 row number, 1 joint label, 2 and 3 the two checkbox panels.
     */
    public void init() {
        GridBagConstraints c = new GridBagConstraints();
        JLabel description = new JLabel(panelController.getLabel("Q_DAS28_DESCRIPTION_PRESSURE"));
        JLabel help = new JLabel(panelController.getLabel("Q_DAS28_TEXT_PRESSURE"));

        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(10, 0, 5, 0);
        this.add(description, c);
        c.gridy++;
        c.insets = new Insets(10, 0, 5, 0);
        this.add(help, c);

        // Headers sit over columns 1–3, matching the label and the two checkbox panels placed by
        // setLayoutConstraints and the row helpers.
        c.anchor = GridBagConstraints.CENTER;
        c.gridwidth = 1;
        JLabel label;
        label = new JLabel(panelController.getLabel("Q_DAS28_COL1_PRESSURE"));
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.gridy = 2;
        c.gridwidth = 1;
        c.insets = new Insets(10, 10, 0, 10);
        this.add(label, c);
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = 1;
        c.gridx = 1;
        label = new JLabel(panelController.getLabel("Q_DAS28_COL2"));
        c.gridx++;
        this.add(label, c);
        label = new JLabel(panelController.getLabel("Q_DAS28_COL3"));
        c.gridx++;
        this.add(label, c);
        // The constraints object is reused, so this smaller top inset carries into the separator
        // and rows that follow.
        c.insets.top = 6;
        addSeparator(c);
        // Each call adds one grid row plus a separator; the right box and then the left box go
        // into pressureCheckBoxes.
        addRowPressure("1.", panelController.getLabel("Q_DAS28_TENDER_1"), c);
        addRowPressure("2.", panelController.getLabel("Q_DAS28_TENDER_2"), c);
        addRowPressure("3.", panelController.getLabel("Q_DAS28_TENDER_3"), c);
        addRowPressure("4.", panelController.getLabel("Q_DAS28_TENDER_4"), c);
        addRowPressure("5.", panelController.getLabel("Q_DAS28_TENDER_5"), c);
        addRowPressure("6.", panelController.getLabel("Q_DAS28_TENDER_6"), c);
        addRowPressure("7.", panelController.getLabel("Q_DAS28_TENDER_7"), c);
        addRowPressure("8.", panelController.getLabel("Q_DAS28_TENDER_8"), c);
        addRowPressure("9.", panelController.getLabel("Q_DAS28_TENDER_9"), c);
        addRowPressure("10.", panelController.getLabel("Q_DAS28_TENDER_10"), c);
        addRowPressure("11.", panelController.getLabel("Q_DAS28_TENDER_11"), c);
        addRowPressure("12.", panelController.getLabel("Q_DAS28_TENDER_12"), c);
        addRowPressure("13.", panelController.getLabel("Q_DAS28_TENDER_13"), c);
        addRowPressure("14.", panelController.getLabel("Q_DAS28_TENDER_14"), c);

        // Repeats the pressure layout; these row panels are added after the 28 pressure panels,
        // which fixes their indices in setValues and getValues.
        description = new JLabel(panelController.getLabel("Q_DAS28_DESCRIPTION_SWOLLEN"));
        help = new JLabel(panelController.getLabel("Q_DAS28_TEXT_SWOLLEN"));
        c.anchor = GridBagConstraints.WEST;
        c.gridy++;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(40, 0, 5, 0);
        this.add(description, c);
        c.insets = new Insets(10, 0, 5, 0);
        c.ipady = 0;
        c.gridy++;
        this.add(help, c);
        c.anchor = GridBagConstraints.CENTER;
        label = new JLabel(panelController.getLabel("Q_DAS28_COL1_SWOLLEN"));
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 1;
        c.gridy++;
        c.gridwidth = 2;
        c.insets = new Insets(10, 10, 0, 10);
        this.add(label, c);
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = 1;
        c.gridx = 1;
        label = new JLabel(panelController.getLabel("Q_DAS28_COL2"));
        c.gridx++;
        this.add(label, c);
        label = new JLabel(panelController.getLabel("Q_DAS28_COL3"));
        c.gridx++;
        this.add(label, c);
        c.insets.top = 6;
        addSeparator(c);
        addRowSwollen("1.", panelController.getLabel("Q_DAS28_TENDER_1"), c);
        addRowSwollen("2.", panelController.getLabel("Q_DAS28_TENDER_2"), c);
        addRowSwollen("3.", panelController.getLabel("Q_DAS28_TENDER_3"), c);
        addRowSwollen("4.", panelController.getLabel("Q_DAS28_TENDER_4"), c);
        addRowSwollen("5.", panelController.getLabel("Q_DAS28_TENDER_5"), c);
        addRowSwollen("6.", panelController.getLabel("Q_DAS28_TENDER_6"), c);
        addRowSwollen("7.", panelController.getLabel("Q_DAS28_TENDER_7"), c);
        addRowSwollen("8.", panelController.getLabel("Q_DAS28_TENDER_8"), c);
        addRowSwollen("9.", panelController.getLabel("Q_DAS28_TENDER_9"), c);
        addRowSwollen("10.", panelController.getLabel("Q_DAS28_TENDER_10"), c);
        addRowSwollen("11.", panelController.getLabel("Q_DAS28_TENDER_11"), c);
        addRowSwollen("12.", panelController.getLabel("Q_DAS28_TENDER_12"), c);
        addRowSwollen("13.", panelController.getLabel("Q_DAS28_TENDER_13"), c);
        addRowSwollen("14.", panelController.getLabel("Q_DAS28_TENDER_14"), c);
        description = new JLabel(panelController.getLabel("Q_DAS28_DESCRIPTION_VAS"));
        help = new JLabel(panelController.getLabel("Q_DAS28_TEXT_VAS"));
        c.anchor = GridBagConstraints.WEST;
        c.gridy++;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(40, 0, 5, 0);
        this.add(description, c);
        c.insets = new Insets(10, 0, 5, 0);
        c.ipady = 0;
        c.gridy++;
        this.add(help, c);
        c.anchor = GridBagConstraints.CENTER;

        // slider panel
        JPanel topPanel = new JPanel(new BorderLayout());
        //Create the slider.
        final int VAS_MIN = 0;
        // Each slider step adds 0.014 to the score in stateChanged, so the full range contributes
        // at most 1.4.
        final int VAS_MAX = 100;
        final int VAS_INIT = 0;
        vasValueSlider = new JSlider(JSlider.HORIZONTAL, VAS_MIN, VAS_MAX, VAS_INIT);
        vasValueSlider.addChangeListener(this);
        vasValueSlider.setMajorTickSpacing(5);
        vasValueSlider.setMinorTickSpacing(1);
        vasValueSlider.setPaintTicks(true);
        vasValueSlider.setPaintLabels(true);
        vasValueSlider.setPreferredSize(new Dimension(650, 70));
        // In read-only mode the slider, the spinner and every checkbox are disabled, so the inputs
        // change only through setValues.
        if (questionnaireController.isReadonly()) {
            vasValueSlider.setEnabled(false);
        }
        //Add the slider to the panel.
        topPanel.add(vasValueSlider);
        c.gridy++;
        this.add(topPanel, c);

        description = new JLabel(panelController.getLabel("Q_DAS28_DESCRIPTION_BSG"));
        c.anchor = GridBagConstraints.WEST;
        c.gridy++;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(40, 0, 0, 0);
        this.add(description, c);
        c.anchor = GridBagConstraints.CENTER;

        // spinner panel
        JPanel bsgPanel = new JPanel(new BorderLayout());
        //Create the spinner.
        bsgValueSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 999, 1));
        // Listen for changes in the spinner's model
        bsgValueSpinner.addChangeListener(this);
        // The ChangeListener fires once the spinner commits a value; the editor text is also
        // watched so the score follows each keystroke.
        addBSGSpinnerTextFieldListener();
        if (questionnaireController.isReadonly()) {
            bsgValueSpinner.setEnabled(false);
        }
        bsgPanel.add(bsgValueSpinner);
        c.gridy++;
        c.insets = new Insets(15, 0, 5, 0);
        this.add(bsgPanel, c);

        addSeparator(c);
        c.anchor = GridBagConstraints.WEST;
        c.gridy++;
        c.gridx = 0;
        c.gridwidth = 4;
        c.insets = new Insets(15, 0, 15, 0);
        // getResultPanel creates errorDescription, which calculateResult needs, so this must come
        // before the final calculateResult call.
        JPanel resultPanel = getResultPanel();
        this.add(resultPanel, c);
        // Sizes the panel to what GridBagLayout needs for all rows added above.
        Dimension panelSize = getLayout().preferredLayoutSize(this);
        this.setSize(panelSize);

        // Fills the result field from the starting inputs: no boxes, slider 0, spinner 0, giving a
        // score of 0 and the in-range colour.
        calculateResult();
    }

    /**
     * A null layout places the label, value field and error text at the fixed bounds set below
     * inside an 820×50 box.
     */
    private JPanel getResultPanel() {

        JPanel panelOut = new JPanel();
        panelOut.setPreferredSize(new Dimension(820, 50));

        panelOut.setLayout(null);

        JLabel description = new JLabel(panelController.getLabel("Q_DAS28_DESCRIPTION_RESULT"));
        description.setBounds(5, 8, 240, 24);
        // Shows the raw double until calculateResult reformats it; the field is disabled, so it
        // only displays.
        result.setText("" + resultCount);
        result.setEnabled(false);
        result.setBackground(resultOKColor);
        result.setBounds(235, 8, 40, 24);

        panelOut.add(result);
        panelOut.add(description);
        panelOut.add(result);

        // Hidden until calculateResult finds the score out of range.
        errorDescription = new JLabel(panelController.getLabel("Q_DAS28_ERROR_MAX_EXCEEDED"));
        errorDescription.setBounds(305, 0, 510, 40);
        errorDescription.setVisible(false);
        panelOut.add(errorDescription);
        return panelOut;

    }

    /**
     * Parses the spinner's editor text on every edit and updates bsgValue, subTotal[3] and the
     * result without waiting for the spinner to commit.
     */
    private void addBSGSpinnerTextFieldListener() {
        JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) bsgValueSpinner.getEditor();
        JFormattedTextField textField = editor.getTextField();
        textField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                updateSpinnerValue();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                updateSpinnerValue();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                updateSpinnerValue();
            }

            // Empty text keeps the last value. Text that is not a whole number, such as "-" or
            // "12a", throws NumberFormatException and is ignored, so a partial entry keeps the
            // previous score.
            private void updateSpinnerValue() {
                try {
                    String text = textField.getText();
                    if (text != null && !text.isEmpty()) {
                        int value = Integer.parseInt(text);
                        bsgValue = value;
                        // The natural log of zero is negative infinity, so zero maps to a zero
                        // part; 20 gives 0.7 × ln 20 ≈ 2.10. A typed negative number makes
                        // Math.log return NaN, which calculateResult treats as out of range.
                        if (bsgValue != 0) {
                            double bsgDoubleValue = 0.7 * Math.log(bsgValue);
                            subTotal[3] = bsgDoubleValue;
                        } else {
                            subTotal[3] = 0;
                        }
                        calculateResult();
                    }
                } catch (NumberFormatException e) {

                }
            }
        });
    }

    /**
     * Uses one grid row spanning six columns, then restores gridwidth 1 and fill NONE for the next
     * row.
     */
    private void addSeparator(GridBagConstraints c) {
        c.gridy++;
        c.gridx = 0;
        c.gridwidth = 6;
        c.fill = GridBagConstraints.HORIZONTAL;
        JSeparator jSeparator = new JSeparator();
        jSeparator.setPreferredSize(new Dimension(5, 1));
        this.add(jSeparator, c);
        c.gridwidth = 1;
        c.fill = GridBagConstraints.NONE;
    }

    /**
     * Places the number and label, then two single-checkbox panels in columns 2 and 3. setValues
     * and getValues pick out exactly the named JPanels, so an extra or missing name would shift
     * every stored index.
     */
    private void addRowPressure(String no, String label, GridBagConstraints c) {
        setLayoutConstraints(no, label, c);
        //2 components
        //right
        JPanel panelRight = new JPanel(new GridBagLayout());
        panelRight.setName("rowPressureRight" + no);
        this.add(panelRight, c);
        // Right box first, then left, so the list order matches the panel order.
        pressureCheckBoxes.add(addRightBox(panelRight));
        c.gridx++;
        // These weights stay in c for later components; only setLayoutConstraints resets weightx,
        // to 0 for the number column.
        c.weighty = 1.0;
        c.weightx = 1.0;
        //left
        JPanel panelLeft = new JPanel(new GridBagLayout());
        panelLeft.setName("rowPressureLeft" + no);
        this.add(panelLeft, c);
        pressureCheckBoxes.add(addLeftBox(panelLeft));
        addSeparator(c);
    }

    /**
     * Same layout as addRowPressure, with boxes collected into swollenCheckBoxes.
     */
    private void addRowSwollen(String no, String label, GridBagConstraints c) {
        setLayoutConstraints(no, label, c);
        //2 components
        //right
        JPanel panelRight = new JPanel(new GridBagLayout());
        panelRight.setName("rowSwollenRight" + no);
        this.add(panelRight, c);
        swollenCheckBoxes.add(addRightBox(panelRight));
        c.gridx++;
        c.weighty = 1.0;
        c.weightx = 1.0;
        //left
        JPanel panelLeft = new JPanel(new GridBagLayout());
        panelLeft.setName("rowSwollenLeft" + no);
        this.add(panelLeft, c);
        swollenCheckBoxes.add(addLeftBox(panelLeft));
        addSeparator(c);
    }

    /**
     * Starts a new grid row with the number at column 0 without horizontal weight and the
     * stretched label at column 1. It leaves gridx at 2 for the caller's first checkbox panel.
     */
    private void setLayoutConstraints(String no, String label, GridBagConstraints c) {
        //gridbaglayout
        c.gridx = 0;
        c.gridy++;
        c.weightx = 0;
        this.add(new JLabel(no), c);
        c.gridx++;
        c.weighty = 1.0;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        this.add(new JLabel(label), c);
        c.gridx++;
        c.weighty = 1.0;
        c.weightx = 1.0;
    }

    /**
     * The two box helpers differ only in the component name; each registers this panel as
     * ItemListener.
     */
    private JCheckBox addRightBox(JPanel panel) {
        JCheckBox checkBox = new JCheckBox();
        panel.add(checkBox);
        checkBox.addItemListener(this);
        checkBox.setName("rightBox");
        checkBox.setBackground(null);
        addBoxInfo(checkBox);
        return checkBox;
    }

    private JCheckBox addLeftBox(JPanel panel) {
        JCheckBox checkBox = new JCheckBox();
        panel.add(checkBox);
        checkBox.addItemListener(this);
        checkBox.setName("leftBox");
        checkBox.setBackground(null);
        addBoxInfo(checkBox);
        return checkBox;
    }

    /**
     * Editable boxes report focus to the PanelController; read-only boxes are disabled and get no
     * focus listener.
     */
    private JCheckBox addBoxInfo(JCheckBox checkBox) {
        if (questionnaireController.isReadonly()) {
            checkBox.setEnabled(false);
        } else {
            checkBox.addFocusListener(panelController);
        }
        checkBox.setFocusPainted(true);
        checkBox.setMaximumSize(new Dimension(8, checkBox.getHeight()));
        checkBox.setSize(new Dimension(8, checkBox.getHeight()));
        return checkBox;
    }

    /**
     * The i-th named JPanel in component order reads data.getValue(i, 0). Indices 0–27 are tender
     * and 28–55 swollen, with right before left in each row.
     */
    public void setValues(QuestionnaireData data) {
        // Data for another questionnaire throws IllegalArgumentException before anything changes.
        if (!data.getName().equals(name)) {
            throw new IllegalArgumentException("wrong questionnaire data " + data.getName());
        }

        // The stored score shows at once; the slider and spinner updates below fire stateChanged,
        // which recomputes and overwrites this text.
        int row = 0;
        // set result
        result.setText("" + data.getDas28Value());
        // The controls exist only after init; before it, getComponents is empty too, so only the
        // result text is set.
        if (vasValueSlider != null && bsgValueSpinner != null) {
            vasValueSlider.setValue(data.das28SliderValue);
            bsgValueSpinner.setValue(data.das28SpinnerValue);
        }
        for (Component component : this.getComponents()) {
            if (component instanceof JPanel && component.getName() != null) {

                JPanel panel = (JPanel) component;
                int value = data.getValue(row, 0);
                // check if checkbox has to be checked
                if (value == 1) {
                    // Only a value of exactly 1 selects the box; other values leave it as it was,
                    // so an already selected box is not cleared. Selecting fires itemStateChanged,
                    // which recalculates.
                    JCheckBox checkBox = (JCheckBox) panel.getComponents()[0];
                    checkBox.setSelected(true);
                }
                // Refreshes subTotal[0] and [1] for any positive value, including values other
                // than 1 that select nothing.
                if (value > 0) {
                    calculateCheckboxArrays();
                }
                row++;
            }
        }
    }

    public QuestionnaireData getValues() {
        QuestionnaireData data = new QuestionnaireData();
        data.setName(name);
        data.setVersion(1);
        // getDas28Result uses "0.0", so the stored score always has exactly one decimal, such as
        // "4.3" or "0.0".
        data.setDas28Value(getDas28Result());

        // 14 rows × 2 boxes × 2 sections gives 56 entries, one per named row panel.
        int[] values = new int[56];
        data.setValues(values);
        data.setDas28SpinnerValue(bsgValue);
        data.setDas28SliderValue(vasValue);
        int row = 0;
        for (Component component : this.getComponents()) {
            if (component instanceof JPanel && component.getName() != null) {
                JPanel panel = (JPanel) component;
                data.setValue(row, findSelectedCheckbox(panel));
                row++;
            }
        }
        return data;
    }

    /**
     * Returns 1 if the panel's first checkbox is selected, else 0; a panel without a checkbox also
     * gives 0.
     */
    private int findSelectedCheckbox(JPanel panel) {
        for (Component component : panel.getComponents()) {
            if (component instanceof JCheckBox) {
                JCheckBox checkBox = (JCheckBox) component;
                if (checkBox.isSelected())
                    return 1;
                else
                    return 0;
            }
        }
        return 0;
    }

    /**
     * Stores weighted square roots of the selected counts. 4 tender boxes give 0.56 × 2 = 1.12,
     * and 2 swollen give 0.28 × √2 ≈ 0.40. With all 28 boxes of a list selected the parts reach
     * about 2.96 and 1.48.
     */
    private void calculateCheckboxArrays() {
        int sumCheckedPressureCheckboxes = 0;
        int sumCheckedSwollenCheckboxes = 0;
        for (JCheckBox checkBox : pressureCheckBoxes) {
            if (checkBox.isSelected()) {
                sumCheckedPressureCheckboxes++;
            }
        }
        for (JCheckBox checkBox : swollenCheckBoxes) {
            if (checkBox.isSelected()) {
                sumCheckedSwollenCheckboxes++;
            }
        }
        subTotal[0] = 0.56 * Math.sqrt(sumCheckedPressureCheckboxes);
        subTotal[1] = 0.28 * Math.sqrt(sumCheckedSwollenCheckboxes);
    }

    /**
     * Any toggle, by the user or by setSelected in setValues, recomputes the whole score.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        calculateResult();
    }

    /**
     * Serves both slider and spinner; the source type decides which slot changes. A slider at 50
     * sets subTotal[2] to 0.7.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        if (e.getSource() instanceof JSlider) {
            JSlider slider = (JSlider) e.getSource();
            vasValue = slider.getValue();
            double vasDoubleValue = 0.014 * vasValue;
            subTotal[2] = vasDoubleValue;
        }

        if (e.getSource() instanceof JSpinner) {
            JSpinner spinner = (JSpinner) e.getSource();
            // The model was built with int arguments, so its value is an Integer that the cast
            // unboxes.
            bsgValue = (int) spinner.getValue();
            // Same mapping as the editor listener, so committed and typed values give the same
            // part.
            if (bsgValue != 0) {
                double bsgDoubleValue = 0.7 * Math.log(bsgValue);
                subTotal[3] = bsgDoubleValue;
            } else {
                subTotal[3] = 0;
            }
        }

        calculateResult();
    }

    /**
     * Recounts the checkbox parts first, since only the slider and spinner paths keep their own
     * slots current. For example, 4 tender, 2 swollen, slider 50 and spinner 20 give 1.12 + 0.40 +
     * 0.70 + 2.10 ≈ 4.31, shown as "4.3".
     */
    private void calculateResult() {
        calculateCheckboxArrays();

        resultCount = ((subTotal[0] + subTotal[1] + subTotal[2] + subTotal[3]));

        // "#.#" drops a trailing or leading zero, so 3.0 shows as "3" and 0.5 as ".5"; the default
        // locale sets the decimal separator.
        DecimalFormat df = new DecimalFormat("#.#");
        result.setText(String.valueOf(df.format(resultCount)));

        // Accepts sums that round to at most 9.9: 9.94 gives 99 and passes, 9.96 gives 100 and
        // fails. A NaN sum fails both tests.
        if (resultCount >= 0 && (Math.round(resultCount * 10) <= 99)) {
            questionnaireController.updateButtons(Questionnaire.DAS28, true);
            errorDescription.setVisible(false);
            result.setBackground(resultOKColor);
        } else {
            questionnaireController.updateButtons(Questionnaire.DAS28, false);
            errorDescription.setVisible(true);
            result.setBackground(Color.PINK);
        }
    }

    /**
     * Sums subTotal without recounting checkboxes, so it reflects the last calculateResult or
     * calculateCheckboxArrays call.
     */
    public String getDas28Result() {
        resultCount = ((subTotal[0] + subTotal[1] + subTotal[2] + subTotal[3]));
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(resultCount);
    }

}
