/*
 * Builds and runs a Swing form for seven graded chronic pain questions: six rows of eleven radio
 * buttons rated 0 to 10, plus one spinner for a day count, with the Korff grade shown below them.
 * init must run once before setValues, getValues or any user input, because it creates the rows,
 * the spinner and the score label those methods use. Each radio choice, and each loaded data set,
 * feeds all seven answers into a KorffCalculator through calculate. calculate then refreshes the
 * grade label and reports readiness to the QuestionnaireController. Data moves in and out as a
 * QuestionnaireData named CPG, whose row index follows the order of the seven answer panels.
 */
package com.cg.cgsw.dmp.client.documentation.questionnaires.cr;

import com.cg.cgsw.dmp.client.documentation.questionnaires.PanelController;
import com.cg.cgsw.dmp.client.documentation.questionnaires.QuestionnaireController;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.QuestionnaireData;
import com.cg.cgsw.dmp.objectcollection.dto.enums.Questionnaire;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatter;

/**
 * Bewertung von quantitativen chronischen Schmerzen
 *
 * Chronische Schmerzgrad (Graded Chronic Pain Scale)
 */
public class CpgPanel extends JPanel implements ActionListener {

    /**
     * Questionnaire name written by getValues and required of any data passed to setValues.
     */
    private static final String name = "CPG";
    private final QuestionnaireController questionnaireController;
    private final PanelController panelController;
    private final KorffCalculator korffCalculator;
    /**
     * When true, the panel counts as valid even with unanswered rows, and calculate enables the
     * buttons as soon as one row is answered.
     */
    private final boolean optional;

    /**
     * Spinner for question 4, created in addEditor; setValues, getValues and getRowValue read or
     * write it directly rather than through its row panel.
     */
    private JSpinner disabilityDaysField;

    private JLabel scoreLabel;
    /**
     * Number of radio rows still showing the warning background; init sets it to elementsCount,
     * and the first answer to each row lowers it by one.
     */
    private int invalidElements = 0;
    /**
     * Counts the radio rows built by addButtons, so it is six after init; question 4 is not
     * counted.
     */
    private int elementsCount;

    public CpgPanel(QuestionnaireController questionnaireController, PanelController panelController, boolean optional) {
        super (new GridBagLayout());
        this.questionnaireController = questionnaireController;
        this.panelController = panelController;
        this.optional = optional;

        korffCalculator = new KorffCalculator();
    }

    /**
     * Only the six radio rows decide validity; the day spinner always holds a value.
     */
    public boolean isDataValid () {
        return optional || invalidElements < 1;
    }

    public void init() {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.insets = new Insets(10, 10, 0, 10);

        int no = 1;
        // Each addRow takes two grid rows (question text, then answer panel) and advances c.gridy,
        // so the calls must stay in question order; row 4 gets no min/max texts because it becomes
        // a spinner.
        addRow(no++, c, panelController.getLabel("Q_CPG_1"), panelController.getLabel("Q_CPG_MIN_PAIN"), panelController.getLabel("Q_CPG_MAX_PAIN"));
        addRow(no++, c, panelController.getLabel("Q_CPG_2"), panelController.getLabel("Q_CPG_MIN_PAIN"), panelController.getLabel("Q_CPG_MAX_PAIN"));
        addRow(no++, c, panelController.getLabel("Q_CPG_3"), panelController.getLabel("Q_CPG_MIN_PAIN"), panelController.getLabel("Q_CPG_MAX_PAIN"));
        addRow(no++, c, panelController.getLabel("Q_CPG_4"), null, null);
        addRow(no++, c, panelController.getLabel("Q_CPG_5"), panelController.getLabel("Q_CPG_MIN_DISABILITY"), panelController.getLabel("Q_CPG_MAX_DISABILITY"));
        addRow(no++, c, panelController.getLabel("Q_CPG_6"), panelController.getLabel("Q_CPG_MIN_DISABILITY"), panelController.getLabel("Q_CPG_MAX_DISABILITY"));
        addRow(no, c, panelController.getLabel("Q_CPG_7"), panelController.getLabel("Q_CPG_MIN_DISABILITY"), panelController.getLabel("Q_CPG_MAX_DISABILITY"));

        // Must follow the addRow calls, since elementsCount is known only after addButtons has run
        // for every radio row.
        invalidElements = elementsCount;

        c.gridx = 0;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.HORIZONTAL;
        JSeparator jSeparator = new JSeparator();
        jSeparator.setPreferredSize(new Dimension(5, 1));
        add(jSeparator, c);

        c.gridy++;
        // Column 1 keeps the grade and hint under the answer panels rather than under the row
        // numbers.
        c.gridx = 1;
        c.gridwidth = 1;
        scoreLabel = new JLabel(panelController.getLabel("Q_CPG_KORFF"));
        scoreLabel.setFont(
                new Font(panelController.getViewInitialization().getFont().getName(), Font.BOLD, panelController.getViewInitialization().getFont().getSize())
                );
        add(scoreLabel, c);
        c.gridy++;
        add (new JLabel(panelController.getLabel("Q_CPG_HINT")), c);

        setSize(getLayout().preferredLayoutSize(this));
    }

    /**
     * Places the row number in column 0 and the question text in column 1, then the answer panel
     * one grid row lower in column 1 with horizontal weight, and finally resets c to column 0 of
     * the next free grid row for the following call.
     */
    private void addRow (int no, GridBagConstraints c, String label, String minText, String maxText) {

        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.fill = GridBagConstraints.NONE;
        add(new JLabel(no + "."), c);
        c.fill = GridBagConstraints.BOTH;
        c.gridx++;
        add(new JLabel(label), c);
        c.gridy++;

        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 2.0f;
        JPanel jPanel;
        // Row number 4 is the disability-days question and gets a spinner; every other row gets
        // the 0-10 radio scale.
        if (no != 4)
            jPanel = addButtons(Integer.toString(no), minText, maxText);
        else
            jPanel = addEditor();

        add(jPanel, c);

        c.gridy++;
        c.gridx = 0;
        c.weightx = 0f;
    }

    /**
     * Builds the question 4 panel as label, spinner, label; its three children are how setValues,
     * getValues and getRowValue tell it apart from the radio panels.
     */
    private JPanel addEditor() {

        JPanel jPanel = new JPanel();

        ((FlowLayout) jPanel.getLayout()).setHgap(10);
        ((FlowLayout) jPanel.getLayout()).setAlignment(FlowLayout.LEFT);
        jPanel.add(new JLabel(panelController.getLabel("Q_CPG_DAY1")));
        // The upper bound is the day count of the last three months, so it varies with the
        // calendar, between 89 and 92.
        disabilityDaysField = new JSpinner(new SpinnerNumberModel(0, 0, korffCalculator.getMaxDays(), 1));
        if (questionnaireController.isReadonly()){
            disabilityDaysField.setEnabled(false);
        }
        else {
            Dimension size = disabilityDaysField.getSize();
            disabilityDaysField.setSize(size.width*2, size.height);

            // Only replaces the day count inside the calculator and recomputes, keeping the pain
            // and disability sums from the last calculate call; the validity buttons are not
            // refreshed here.
            disabilityDaysField.addChangeListener(e -> {
                korffCalculator.setDisabilityDays((int) ((JSpinner) e.getSource()).getValue());
                korffCalculator.calc();
                showScore();
            });

            // The text field is wired for focus handling, a length limit and commit on every valid
            // edit, so the change listener fires while the user types rather than only when input
            // is confirmed.
            JFormattedTextField textField = ((JSpinner.DefaultEditor) disabilityDaysField.getEditor()).getTextField();
            textField.addFocusListener(panelController);

            // limit the input to two digits
            textField.addKeyListener(new KeyAdapter() {
                @Override
                public void keyTyped(KeyEvent evt) {
                    // Deletions always pass, so an over-long entry can still be shortened.
                    if (evt.getKeyChar() == KeyEvent.VK_DELETE || evt.getKeyChar() == KeyEvent.VK_BACK_SPACE)
                        return;

                    // The text is checked before the typed key is applied, so once two characters
                    // are present a third is blocked.
                    if (textField.getText().length() > 1) {
                        getToolkit().beep();
                        evt.consume();
                    }
                }
            });

            ((DefaultFormatter) textField.getFormatter()).setCommitsOnValidEdit(true);
        }

        jPanel.add(disabilityDaysField);
        jPanel.add(new JLabel(panelController.getLabel("Q_CPG_DAY2")));
        return jPanel;
    }

    /**
     * Builds one 0-10 scale: button i sits at grid (i,0) with label i under it at (i,1), so
     * children alternate button and label and button i is at index 2*i, which setValues relies on.
     * The min and max texts span row 2, and all buttons share the row number as action command and
     * this panel as listener.
     */
    private JPanel addButtons(String rowName, String minText, String maxText) {

        // Counted here, so elementsCount equals the number of rows that need an answer.
        elementsCount++;

        JPanel jPanel = new JPanel(new GridBagLayout());

        // The warning colour marks a row as unanswered; actionPerformed and setValues clear it and
        // decrement invalidElements, so in read-only mode invalidElements stays at elementsCount.
        if (!questionnaireController.isReadonly())
            jPanel.setBackground(panelController.getBackgroundWarnColor());

        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 0;
        c.gridx = 0;
        c.weightx = 2.0f;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 10, 0, 10);
        ButtonGroup buttonGroup = new ButtonGroup();

        for (int i = 0; i < 11; i++) {

            JRadioButton button = new JRadioButton ();
            button.setActionCommand(rowName);
            button.addActionListener(this);
            button.setBackground(null);
            if (questionnaireController.isReadonly())
                button.setEnabled(false);
            else
                button.addFocusListener(panelController);
            jPanel.add(button, c);
            buttonGroup.add(button);
            c.gridy++;

            jPanel.add(new JLabel(Integer.toString(i)), c);
            c.gridy--;
            c.gridx++;
        }

        c.insets = new Insets(20, 10, 0, 16);
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 5;
        c.anchor = GridBagConstraints.LINE_START;
        jPanel.add (new JLabel(minText), c);

        // Starts at column 6 with width 5, so the max text spans columns 6 to 10 and ends under
        // button 10.
        c.gridx = 6;
        c.anchor = GridBagConstraints.LINE_END;
        JLabel label = new JLabel(maxText);
        label.setHorizontalAlignment(SwingConstants.TRAILING);
        jPanel.add(label, c);

        return jPanel;
    }

    /**
     * Loads saved answers row by row: the answer panels are the only JPanel children and come in
     * question order, so row k receives value (k,0). It ends with calculate so the grade and
     * buttons match the loaded data.
     */
    public void setValues(QuestionnaireData data) {

        if (!data.getName().equals(name)) {
            throw new IllegalArgumentException("wrong questionnaire data " + data.getName());
        }

        int row = 0;
        for (Component component : getComponents()) {
            if (!(component instanceof JPanel)) {
                continue;
            }

            JPanel jPanel = (JPanel)component;
            int value = data.getValue(row, 0);

            // More than ten children means a radio panel (24 children); the day panel has three.
            if (jPanel.getComponents().length > 10) {
                // -1 marks an unanswered row
                if (value >= 0) {
                    ((JRadioButton) jPanel.getComponents()[value*2]).setSelected(true);
                    // The warning is cleared only once per row, so invalidElements does not drop
                    // twice when data is loaded after a manual answer.
                    if (jPanel.getBackground().equals(panelController.getBackgroundWarnColor())) {
                        invalidElements--;
                        jPanel.setBackground(null);
                    }
                }
            }
            else {
                // Question 4 goes to the spinner; when the panel is editable, this also triggers
                // the spinner's change listener.
                disabilityDaysField.setValue(value);
            }
            row++;
        }
        calculate();
    }

    /**
     * Reads the answers back in the same row order as setValues, storing -1 for unanswered radio
     * rows. The result is the grade from the last calc, so it is current only after calculate or a
     * spinner change.
     */
    public QuestionnaireData getValues() {

        QuestionnaireData data = new QuestionnaireData();
        data.setName(name);
        data.setVersion(1);
        data.setResult(korffCalculator.getSeverityAccordingToKorff());
        // Seven slots, one per answer panel.
        data.setValues(new int[7]);

        int row = 0;
        for (Component component : getComponents()) {
            if (!(component instanceof JPanel)) {
                continue;
            }

            JPanel jPanel = (JPanel)component;
            if (jPanel.getComponents().length > 10) {
                data.setValue(row, findSelectedRadio(jPanel));
            }
            else
                data.setValue(row, (int) disabilityDaysField.getValue());

            row++;
        }
        return data;
    }

    /**
     * Returns the index of the selected radio among the panel's buttons, skipping labels, or -1 if
     * none is selected; the index equals the 0-10 rating.
     */
    private int findSelectedRadio(JPanel jPanel) {
        int value = 0;
        for (Component component : jPanel.getComponents()) {
            if (!(component instanceof JRadioButton))
                continue;

            if (((JRadioButton) component).isSelected()) {
                return value;
            }
            value++;
        }
        return -1;
    }

    /**
     * Called for every radio click; only the first answer to a row that still shows the warning
     * colour lowers invalidElements.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        JRadioButton button = (JRadioButton) e.getSource();
        if (button.getParent().getBackground().equals(panelController.getBackgroundWarnColor())) {
            invalidElements--;
            button.getParent().setBackground(null);
        }
        calculate();
    }

    /**
     * Rebuilds the calculator from scratch on each call: reset, then questions 1-3 add to pain
     * intensity, 4 sets the days and 5-7 add to disability, in panel order. An unanswered row adds
     * -1 to its sum.
     */
    private void calculate () {

        korffCalculator.reset();

        int question = 1;
        for (JPanel panel : getComponentsPanel()) {

            int value = getRowValue(panel);
            if (question < 4)
                korffCalculator.addPainIntensity(value);
            else if (question == 4)
                korffCalculator.setDisabilityDays(value);
            else
                korffCalculator.addDisability(value);
            question++;
        }

        int score = korffCalculator.calc();
        // If optional, the buttons are enabled once any radio row is answered. Otherwise nothing
        // is reported until all six rows are answered, and then the flag is score > 1, i.e. grade
        // II or higher, since calc returns 1 to 4.
        if (optional)
            questionnaireController.updateButtons(Questionnaire.CPG, invalidElements < elementsCount);
        else if (invalidElements < 1)
            questionnaireController.updateButtons(Questionnaire.CPG, score > 1);
        showScore();
    }

    private List<JPanel> getComponentsPanel() {
        List<JPanel> panels = new ArrayList<>();
        for(Component component : getComponents()) {
            if (component instanceof JPanel)
                panels.add((JPanel)component);
        }
        return panels;
    }

    /**
     * Works like findSelectedRadio but also covers the day panel, detected by having fewer than
     * ten children.
     */
    private int getRowValue (JPanel jpanel) {
        int i = 0;
        if (jpanel.getComponents().length < 10)
            return (int)disabilityDaysField.getValue();

        for(Component component : jpanel.getComponents()) {
            if (!(component instanceof JRadioButton))
                continue;

            if (((JRadioButton) component).isSelected())
                return i;
            i++;
        }

        return -1;
    }

    /**
     * Combines the label prefix with a numeral for the calculator's stored grade.
     */
    private void showScore() {
        String score;
        // Grades 1-4 get a numeral; the initial 0 shows "-".
        switch (korffCalculator.getSeverityAccordingToKorff()) {
            case 1:
                score = "I";
                break;

            case 2:
                score = "II";
                break;

            case 3:
                score = "III";
                break;

            case 4:
                score = "IV";
                break;

            default:
                score = "-";
                break;
        }
        scoreLabel.setText(panelController.getLabel("Q_CPG_KORFF") + score);
    }
}
