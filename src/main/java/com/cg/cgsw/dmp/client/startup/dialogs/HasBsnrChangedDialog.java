package com.cg.cgsw.dmp.client.startup.dialogs;

import com.cg.cgsw.addon.dal.IDalHandler;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.utilities.image.IconFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Label;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * This panel is included in a JDialog.<br>
 * <br>
 * The method {@link #showAsDialogAndGetSelection()} will return a
 * {@link DtoPracticeShow}-object or null, depending on the user's choice
 * made in the dialog.
 * 
 */
@SuppressWarnings("unchecked")
public class HasBsnrChangedDialog extends JPanel {

	///////////////////////////////////////////////////////////////// attributes

	public static final int WIDTH = 440;
	/**
	 * Together with WIDTH this sets the dialog's preferred size, 450 x 333, because the dialog is
	 * given WIDTH + 10.
	 */
	public static final int HEIGHT = 333;

	public static final String DESCRIPTION = "Der CGM DMP-ASSIST hat eine bis dato unbekannte BSNR erkannt:";

	// BSNR changing or new practice
	public static final String CHANGE_BSNR = "CHANGE_BSNR";
	public static final String NEW_PRACTICE = "NEW_PRACTICE";

	// dialog closing actions
	public static final String CLOSE = "CLOSE";
	public static final String PROCEED = "PROCEED";

	// Controller
	private final HasBsnrChangedController controller;

	// content pane
	private JPanel pnlContentPane;
	/**
	 * Running y position for the top-to-bottom layout. Each setBoundsToComponent call places a
	 * component here and then moves it down by that component's height.
	 */
	private int currentYOffset;
	/**
	 * Default width for components placed in sequence. At x = 10 the 390 pixels end at 400, inside
	 * the 414 pixel data panel.
	 */
	private int componentWidth;

	// display of the new practice data
	private JTextArea lblNewBsnr;

	// border
	private Border border = BorderFactory.createEtchedBorder();

	// elements for changing a BSNR
	private JComboBox cbBsnrChoice;
	private JRadioButton rbChangeBsnr;
	private JRadioButton rbNewPractice;

	private JDialog dialog;

	private final ViewInitialization viewInitialization;

	/////////////////////////////////////////////////////////////// constructors

	public HasBsnrChangedDialog() {
		super();

		// The controller must exist before init(), because init() registers it as the action
		// listener on every button.
		this.controller = new HasBsnrChangedController(this);
		// Must be created before init(), which reads its colors.
		this.viewInitialization = new ViewInitialization();

		init();
	}

	///////////////////////////////////////////////////////////////////- methods

	public void loadData() {

		controller.loadPractices();
	}

	/**
	 * Initializes main panel.
	 */
	private void init() {

		this.currentYOffset = 0;
		this.componentWidth = 390;

		// Index 2 colors the inner data panel and index 3 the outer pane, the same as in the other
		// startup dialogs.
		Color innerColor = viewInitialization.getColors()[2];
		Color outerColor = viewInitialization.getColors()[3];

		// main panel
		pnlContentPane = new JPanel();
		// With a null layout, every child is placed only by its explicit setBounds.
		pnlContentPane.setLayout(null);
		pnlContentPane.setBackground(outerColor);

		// information panel
		final JPanel dataPanel = new JPanel();
		// Its height of 246 ends at y 256. The combo box, the last child, ends at y 230 in this
		// panel's coordinates.
		dataPanel.setBounds(10, 10, 414, 246);
		dataPanel.setLayout(null);
		dataPanel.setBackground(innerColor);
		dataPanel.setBorder(border);
		pnlContentPane.add(dataPanel);

		addGap(10);

		// description
		Label lblDescription = new Label(DESCRIPTION);
		setBoundsToComponent(lblDescription, 10, 25);
		dataPanel.add(lblDescription);

		addGap(10);

		// new practice data
		lblNewBsnr = new JTextArea("Platzhalter BSNR");
		// The 50 pixel height fits the two lines that setPractice writes.
		setBoundsToComponent(lblNewBsnr, 40, 50);
		lblNewBsnr.setEditable(false);
		// A null cursor takes the parent's cursor, so the text caret never appears. Together with
		// the read-only, non-focusable and transparent settings, the text area looks like a label
		// that can show several lines.
		lblNewBsnr.setCursor(null);
		lblNewBsnr.setOpaque(false);
		lblNewBsnr.setFocusable(false);
		dataPanel.add(lblNewBsnr);

		// description
		Label lblChoices = new Label("Bitte wählen Sie zwischen folgenden Optionen:");
		setBoundsToComponent(lblChoices, 10, 30);
		dataPanel.add(lblChoices);

		// option for creating a new practice
		rbNewPractice = new JRadioButton("Neue BSNR als weitere Praxis anlegen.");
		setBoundsToComponent(rbNewPractice, 20, 25);
		dataPanel.add(rbNewPractice);
		rbNewPractice.setActionCommand(NEW_PRACTICE);
		rbNewPractice.addActionListener(controller);
		rbNewPractice.setBackground(innerColor);

		addGap(5);

		// option for changing the BSNR
		rbChangeBsnr = new JRadioButton("Bestehende BSNR abändern.");
		setBoundsToComponent(rbChangeBsnr, 20, 25);
		rbChangeBsnr.setActionCommand(CHANGE_BSNR);
		rbChangeBsnr.addActionListener(controller);
		rbChangeBsnr.setBackground(innerColor);
		dataPanel.add(rbChangeBsnr);

		// group those two options
		ButtonGroup radioButtonGroup = new ButtonGroup();
		radioButtonGroup.add(rbNewPractice);
		radioButtonGroup.add(rbChangeBsnr);

		// choice for existing practices
		Label lblChangeBsnrDesc = new Label("Folgende BSNR soll überschrieben werden:");
		// Narrows the last rows to 370 pixels so that, at x = 40, they still end at 410, inside
		// the panel.
		componentWidth -= 20;
		setBoundsToComponent(lblChangeBsnrDesc, 40, 25);
		dataPanel.add(lblChangeBsnrDesc);
		cbBsnrChoice = new JComboBox();
		// Fixed width of 244 pixels instead of the default width. The box starts disabled.
		setBoundsToComponent(cbBsnrChoice, 40, 240 + 4, 25);
		cbBsnrChoice.setEnabled(false);
		dataPanel.add(cbBsnrChoice);

		// button panel
		JPanel pnlButtons = new JPanel();
		pnlButtons.setLayout(null);
		// The offset reaches 230 after the combo box. Adding 30 places the buttons at y 260 in the
		// content pane, just below the data panel, which ends at 256.
		currentYOffset += 30;
		pnlButtons.setBounds(0, currentYOffset, 440, 26);
		pnlButtons.setBackground(outerColor);
		pnlContentPane.add(pnlButtons);

		// button for closing the dialog
		final JButton btnClose = new JButton("Abbrechen");
		final int btnWidth = 105;
		int rightGap = 27;
		// 440 - 105 - 27 + 12 = 320, so Close covers x 320 to 425.
		int x = WIDTH - btnWidth - rightGap + 12; // right side

		btnClose.setBounds(x, 0, btnWidth, 26);
		btnClose.setActionCommand(CLOSE);
		btnClose.addActionListener(controller);
		pnlButtons.add(btnClose);

		// button for proceeding
		x = WIDTH - btnWidth - btnWidth - rightGap - 10 + 20; // leftest side
		final JButton btnProceed = new JButton("Weiter");
		btnProceed.setBounds(x - 1, 0, btnWidth, 26);
		btnProceed.setActionCommand(PROCEED);
		btnProceed.addActionListener(controller);
		pnlButtons.add(btnProceed);
	}

	/**
	 * Raise default y offset of a component in a vertical sequence of GUI
	 * components. Can be used in a GUI layout in order to increase the default
	 * y offset a certain pixel amount, if needed.
	 * 
	 * @param gapHeight
	 *            the number of pixels added to the y offset
	 */
	private void addGap(int gapHeight) {
		currentYOffset += gapHeight;
	}

	/**
	 * Set component bounds in order to arrange components in a vertical
	 * sequence, using the current default component width.
	 * 
	 * @param component
	 *            the component, to which bounds are set.
	 * @param x
	 *            x position of the component
	 * @param componentHeight
	 *            height of the component
	 */
	private void setBoundsToComponent(Component component, int x, int componentHeight) {
		setBoundsToComponent(component, x, componentWidth, componentHeight);
	}

	/**
	 * Set component bounds in order to arrange components in a vertical
	 * sequence. Can be used for setting bounds to a component, that shall have
	 * a width different to the other components in a sequence.
	 * 
	 * @param component
	 *            the component, to which bounds are set.
	 * @param x
	 *            x position of the component
	 * @param width
	 *            width of the component
	 * @param componentHeight
	 *            height of the component
	 */
	private void setBoundsToComponent(Component component, int x, int width, int componentHeight) {

		component.setBounds(x, currentYOffset, width, componentHeight);
		currentYOffset += componentHeight;

	}

	/**
	 * Main-method to start this main panel of this module.
	 * 
	 */
	public static void main(String[] args) {

		// If the system look and feel cannot be set, the default one stays and the dialog still
		// opens.
		try {

			// use (and adapt) your own favorite look and feel
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e) {

			e.getStackTrace();
		}

		DtoPracticeShow bdtPractice = new DtoPracticeShow();
		bdtPractice.setPracticeName("Praxis Dr. Beispiel");
		bdtPractice.setNumber("5656656555");

		// This standalone start calls neither loadData nor setDalHandler.
		HasBsnrChangedDialog hasBsnrChangedDialog = new HasBsnrChangedDialog();
		hasBsnrChangedDialog.setPractice(bdtPractice);
		hasBsnrChangedDialog.showAsDialogAndGetSelection();
	}

	/**
	 * This method creates a modal dialog window, waits until the user closes
	 * it and then returns the selected BDT practice.
	 * 
	 * @return null, if creating a new practice is enabled in the controller,
	 *         otherwise the BDT practice held by the controller
	 */
	public DtoPracticeShow showAsDialogAndGetSelection() {

		// A new window is built on each call, and closeDialog disposes the most recent one.
		this.dialog = new JDialog();
		dialog.setPreferredSize(new Dimension(WIDTH + 10, HEIGHT));
		dialog.setContentPane(pnlContentPane);
		dialog.setTitle("Hinweis");
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setResizable(false);

		// set DMP icon image
		Image iconImage = IconFactory.getInstance().getIcon().getImage();
		dialog.setIconImage(iconImage);

		// show dialog modally
		dialog.setModal(true);
		// Because the dialog is modal, this call blocks until the window is closed. The controller
		// state read below therefore reflects the user's choice.
		dialog.setVisible(true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// no practice is returned when a new practice shall be created
		if (controller.isCreatePracticeEnabled()) {

			// Null means the user chose to add a new practice, not that the user cancelled.
			return null;
		}
		else {

			return controller.getBdtPractice();
		}
	}

	///////////////////////////////////////////////////////////////// accessors

	public void setDalHandler(IDalHandler dalHandler) {

		controller.setDalHandler(dalHandler);
	}

	public void setPractice(DtoPracticeShow bdtPractice) {

		// bdtPractice must not be null. It is handed to the controller before the text is built,
		// and line 323 dereferences it.
		controller.setBdtPractice(bdtPractice);

		String text;
		// The result is two lines: the practice name, then "BSNR: " followed by the number.
		text = bdtPractice.getPracticeName() + "\n" + "BSNR: " + bdtPractice.getNumber();

		lblNewBsnr.setText(text);
	}

	public void closeDialog() {

		// The field stays null until showAsDialogAndGetSelection has run.
		if (dialog != null) {

			dialog.dispose();
		}
	}

	public JComboBox getCbBsnrChoice() {
		return cbBsnrChoice;
	}

	public JRadioButton getRbChangeBsnr() {
		return rbChangeBsnr;
	}

	public JRadioButton getRbNewPractice() {
		return rbNewPractice;
	}

	public ViewInitialization getViewInitialization() {
		return viewInitialization;
	}
}
