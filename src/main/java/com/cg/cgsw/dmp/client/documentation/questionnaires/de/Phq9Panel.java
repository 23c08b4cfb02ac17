/*
 * Builds a nine-item Swing form in which each row holds four mutually exclusive checkboxes scored
 * 0 to 3, with running subtotals and a total. init must run once after construction to build the
 * grid. itemStateChanged keeps row colors, the count of unanswered rows and the subtotals in step,
 * and tells the questionnaire controller whether its buttons may be enabled. setValues loads
 * stored answers and getValues reads them back, both finding rows as the named child panels in add
 * order.
 */
package com.cg.cgsw.dmp.client.documentation.questionnaires.de;

import com.cg.cgsw.dmp.client.documentation.questionnaires.PanelController;
import com.cg.cgsw.dmp.client.documentation.questionnaires.QuestionnaireController;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.QuestionnaireData;
import com.cg.cgsw.dmp.objectcollection.dto.enums.Questionnaire;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class Phq9Panel extends JPanel implements ItemListener {
	private static final String name = "PHQ-9";
	private final QuestionnaireController questionnaireController;
	private final PanelController panelController;
	/**
	 * Set while the code itself changes selections, so itemStateChanged returns at once and the
	 * caller adjusts counts and subtotals directly.
	 */
	private boolean dontTrigger = false;
	/**
	 * Rows with no ticked box; starts at 9 because every row begins unanswered, and the form is
	 * complete once it drops below 1.
	 */
	private int invalidElements = 9;
	/**
	 * Sums of ticked values 1, 2 and 3 at indexes 0, 1 and 2; a 0 answer adds nothing. Answers 1,
	 * 2, 2, 3 and five zeros give {1, 4, 3} and a score of 8.
	 */
	private final int[] subTotal = {0,0,0};
	JLabel labelTotal;
	JLabel [] labelSubtotal = new JLabel[3];
	
	/**
	 * Builds no child components; init must be called before the panel is shown or filled.
	 */
	public Phq9Panel(QuestionnaireController questionnaireController,
			PanelController panelController) {
		super(new GridBagLayout());
		this.questionnaireController = questionnaireController;
		this.panelController = panelController;
	}

	@Override
	public boolean isValid() {
		return invalidElements < 1;
	}

	public int getScore() {
		return subTotal[0] + subTotal[1] + subTotal[2];
	}
	
	/**
	 * Lays out a header row, nine item rows framed by separators, then the totals, passing one
	 * constraints object through every helper, each moving gridy down. GridBagLayout stores a copy
	 * on each add, so later edits to c only affect components added afterwards.
	 */
	public void init() {
		GridBagConstraints c = new GridBagConstraints();
		
		JLabel label = new JLabel(panelController
				.getLabel("Q_PHQ9_COL1"));
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.LAST_LINE_START;
		c.insets = new Insets(0, 10, 0, 10);
		add(label, c);
		
		c.gridwidth = 1;
		c.gridx = 2;
		c.anchor = GridBagConstraints.PAGE_END;
		label = new JLabel(panelController
				.getLabel("Q_PHQ9_COL2"));
		add(label, c);
		label = new JLabel(panelController
				.getLabel("Q_PHQ9_COL3"));
		c.gridx++;
		add(label, c);
		label = new JLabel(panelController
				.getLabel("Q_PHQ9_COL4"));
		c.gridx++;
		add(label, c);
		label = new JLabel(panelController
				.getLabel("Q_PHQ9_COL5"));
		c.gridx++;
		add(label, c);
		c.insets.top = 10;
		
		addSeparator(c);
		addRow("a.", panelController.getLabel("Q_PHQ9_A"), c);
		addRow("b.", panelController.getLabel("Q_PHQ9_B"), c);
		addRow("c.", panelController.getLabel("Q_PHQ9_C"), c);
		addRow("d.", panelController.getLabel("Q_PHQ9_D"), c);
		addRow("e.", panelController.getLabel("Q_PHQ9_E"), c);
		addRow("f.", panelController.getLabel("Q_PHQ9_F"), c);
		addRow("g.", panelController.getLabel("Q_PHQ9_G"), c);
		addRow("h.", panelController.getLabel("Q_PHQ9_H"), c);
		addRow("i.", panelController.getLabel("Q_PHQ9_I"), c);
		
		addTotals(c);

		final Dimension panelSize = getLayout().preferredLayoutSize(this);
		setSize(panelSize);
	}

	/**
	 * labelTotal must exist before the first setLabelSubtotal call, because that call also
	 * refreshes the total.
	 */
	private void addTotals(final GridBagConstraints c) {
		c.gridx = 0;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.FIRST_LINE_END;
		labelTotal = new JLabel();
		setLabelTotal();
		add (labelTotal, c);
		
		c.gridwidth = 1;
		c.gridx = 2;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		add(new JLabel(panelController.getLabel("Q_PHQ9_SUBTOTAL1")), c);
		
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.gridx++;
		c.insets.left = 14;
		add(labelSubtotal[0] = new JLabel(), c);
		setLabelSubtotal(0);
		c.gridx++;
		c.insets.left = 14;
		add(labelSubtotal[1] = new JLabel(), c);
		setLabelSubtotal(1);
		c.gridx++;
		add(labelSubtotal[2] = new JLabel(), c);
		setLabelSubtotal(2);
		
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.gridx = 2;
		c.gridy++;
		c.gridwidth = 3;
		c.insets.top = 0;
		c.insets.left = 10;
		add(new JLabel(panelController.getLabel("Q_PHQ9_SUBTOTAL2")), c);
	}

	/**
	 * Puts a full-width separator on the next grid row and leaves gridy on the row after it, with
	 * width and fill reset.
	 */
	private void addSeparator(final GridBagConstraints c) {
		c.gridy++;
		c.gridx = 0;
		c.gridwidth = 6;
		c.fill = GridBagConstraints.HORIZONTAL;
		final JSeparator jSeparator = new JSeparator();
		jSeparator.setPreferredSize(new Dimension(5, 1));
		add(jSeparator, c);

		c.gridy++;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.NONE;
	}

	private void addRow(final String no, final String label,
			final GridBagConstraints c) {
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.fill = GridBagConstraints.NONE;
		c.gridx = 0;
		c.gridy++;
		c.weightx = 0;
		add(new JLabel(no), c);

		c.gridx = 1;
		add(new JLabel(label), c);
		c.gridx = 2;

		// Spanning columns 2 to 5 puts the row's four boxes under the four column headers.
		c.gridwidth = 4;
		c.fill = GridBagConstraints.BOTH;

		final JPanel panel = new JPanel(new GridBagLayout());
		// Editable rows start in the warning color; itemStateChanged uses that color to tell
		// whether a row was still unanswered.
		if (!questionnaireController.isReadonly()) {
			panel.setBackground(panelController.getBackgroundWarnColor());
		}
		// The name marks this as an item row: setValues and getValues pick rows as JPanel children
		// with a non-null name.
		panel.setName("row" + no);
		add(panel, c);
		c.gridwidth = 1;

		addBoxes(panel);
		addSeparator(c);
	}

	/**
	 * Boxes and digit labels are added alternately, so the box for score n is child n times 2 of
	 * the row panel, which setValues relies on.
	 */
	private void addBoxes(final JPanel panel) {
		final GridBagConstraints bagConstraints = new GridBagConstraints();
		bagConstraints.gridy = 0;
		bagConstraints.gridx = 0;
		bagConstraints.fill = GridBagConstraints.NONE;
		bagConstraints.ipadx = 0;
		bagConstraints.insets = new Insets(0, 22, 0, 40);
		for (int i = 0; i < 4; i++) {
			bagConstraints.anchor = GridBagConstraints.PAGE_END;
			final JCheckBox checkBox = new JCheckBox();
			panel.add(checkBox, bagConstraints);
			checkBox.addItemListener(this);
			// The name carries the box's score, parsed back in updateSubtotal.
			checkBox.setName(Integer.toString(i));
			// A null background shows the parent's color, so the row's warning color appears
			// behind the box.
			checkBox.setBackground(null);
			if (questionnaireController.isReadonly()) {
				checkBox.setEnabled(false);
			} else {
				checkBox.addFocusListener(panelController);
			}
			checkBox.setFocusPainted(true);
			checkBox.setMaximumSize(new Dimension(8, checkBox
					.getHeight()));
			checkBox.setSize(new Dimension(8, checkBox.getHeight()));

			bagConstraints.anchor = GridBagConstraints.PAGE_START;
			bagConstraints.gridy = 1;
			final JLabel jLabel = new JLabel(Integer.toString(i));
			panel.add(jLabel, bagConstraints);

			bagConstraints.gridy = 0;
			bagConstraints.gridx++;
		}
	}

	private void setLabelTotal() {
		final int score = getScore();
		String s = panelController.getLabel("Q_PHQ9_TOTAL");
		if (score < 10) {
			s =  "&nbsp;"+ s;
		}
		calculateLabel(labelTotal, s, score);
	}

	/**
	 * The first subtotal is indented and the next two get a plus sign, so the line reads as a sum.
	 */
	private void setLabelSubtotal(final int idx) {
		calculateLabel(labelSubtotal[idx], idx == 0 ? "&nbsp;&nbsp;&nbsp;"
				: "&nbsp;+&nbsp;", subTotal[idx]);
		setLabelTotal();
	}

	/**
	 * Pads a one-digit value with three non-breaking spaces and a two-digit one with one, so
	 * labels keep their width.
	 */
	private void calculateLabel(final JLabel label, final String prefix,
			final int value) {
		String s = value > 9 ? "&nbsp;" : "&nbsp;&nbsp;&nbsp;";
		label.setText(String.format("<html>%s<u>%s%d</u></html", prefix, s,
				value));
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		if (dontTrigger) {
			return;
		}

		if (e.getSource() instanceof JCheckBox) {
			final JCheckBox checkBox = (JCheckBox) e.getSource();
			// Only the first tick in a row counts it as answered, detected by the warning color
			// still being set; a tick replacing another leaves invalidElements unchanged.
			if (checkBox.isSelected()) {
				if (checkBox.getParent().getBackground().equals(
						panelController.getBackgroundWarnColor())) {
					checkBox.getParent().setBackground(
							panelController.getBackgroundColor());
					invalidElements--;
					if (invalidElements < 1) {
						questionnaireController.updateButtons(
								Questionnaire.PHQ9, true);
					}
				}
				// Clears the previous tick under dontTrigger, so the row is not counted as
				// unanswered in between.
				uncheckOthers(checkBox);
			} else {
				// Unticking the only ticked box empties the row, so it counts as unanswered again
				// and the buttons are disabled.
				invalidElements++;
				checkBox.getParent().setBackground(
						panelController.getBackgroundWarnColor());
				questionnaireController
						.updateButtons(Questionnaire.PHQ9, false);
			}

			updateSubtotal(checkBox);
		}
	}

	/**
	 * A box of score n adds or removes n at index n - 1; ticking the "2" box adds 2 to
	 * subTotal[1]. Score 0 changes nothing.
	 */
	private void updateSubtotal(final JCheckBox checkBox) {
		final int value = Integer.parseInt(checkBox.getName());

		if (value > 0) {
			final int subtotalIdx = value - 1;
			if (checkBox.isSelected()) {
				subTotal[subtotalIdx] += value;
			} else {
				subTotal[subtotalIdx] -= value;
			}
			setLabelSubtotal(subtotalIdx);
		}
	}

	/**
	 * A row holds at most one other tick, so the loop stops after clearing it, updating its
	 * subtotal because the suppressed listener will not.
	 */
	private void uncheckOthers(final JCheckBox component) {
		dontTrigger = true;
		for (final Component comp : component.getParent().getComponents()) {
			if (comp instanceof JCheckBox && comp != component) {
				final JCheckBox checkBox = (JCheckBox) comp;
				if (checkBox.isSelected()) {
					checkBox.setSelected(false);
					updateSubtotal(checkBox);
					break;
				}

			}
		}
		dontTrigger = false;
	}

	/**
	 * Rejects data named other than PHQ-9. With the listener suppressed, row colors,
	 * invalidElements and subtotals are updated here directly and every label refreshed at the
	 * end.
	 */
	public void setValues(final QuestionnaireData data) {
		if (!data.getName().equals(name)) {
			throw new IllegalArgumentException("wrong questionnaire data "
					+ data.getName());
		}
		dontTrigger = true;
		int row = 0;
		for (final Component component : getComponents()) {
			if (component instanceof JPanel && component.getName() != null) {
				final JPanel panel = (JPanel) component;
				// Rows come in add order, a to i; value times 2 indexes the box among the
				// alternating boxes and labels.
				final int value = data.getValue(row++, 0);
				((JCheckBox) panel.getComponents()[value * 2]).setSelected(true);
				if (panel.getBackground().equals(
						panelController.getBackgroundWarnColor())) {
					panel.setBackground(panelController.getBackgroundColor());
					invalidElements--;
				}
				if (value > 0) {
					subTotal[value - 1] += value;
				}
			}
		}
		for (int i = 0; i < 3; i++) {
			setLabelSubtotal(i);
		}
		if (invalidElements < 1) {
			questionnaireController.updateButtons(Questionnaire.PHQ9, true);
		}
		dontTrigger = false;
	}

	/**
	 * Stores the score as the result and, per row, the ticked box's index, or -1 for an empty row.
	 */
	public QuestionnaireData getValues() {
		final QuestionnaireData data = new QuestionnaireData();
		data.setName("PHQ-9");
		data.setVersion(1);
		data.setResult(getScore());
		data.setValues(new int[9]);
		int row = 0;
		for (final Component component : getComponents()) {
			if (component instanceof JPanel && component.getName() != null) {
				data.setValue(row++, findSelectedCheckbox((JPanel) component));
			}
		}

		return data;
	}

	/**
	 * Counts only checkboxes, skipping the digit labels between them, so the index equals the
	 * ticked box's score.
	 */
	private int findSelectedCheckbox(final JPanel panel) {
		int value = 0;
		for (final Component child : panel.getComponents()) {
			if (child instanceof JCheckBox) {
				if (((JCheckBox) child).isSelected()) {
					return value;
				}
				value++;
			}
		}
		return -1;
	}
}
