package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

public class ExtendedHelpView extends JDialog {

	private static final long serialVersionUID = -1276205762889073427L;
	private JPanel pnlTopPanel;
	private static ViewInitialization viewinit = new ViewInitialization();
	private JScrollPane helpScrollPane;
	private JTextPane txtHelpPanel;
	/**
	 * Only one dialog exists; the owner passed to the first getInstance call is kept, and later
	 * owners are ignored.
	 */
	private static ExtendedHelpView instance;

	/**
	 * Private Constructor for setting all values
	 */
	private ExtendedHelpView(Frame owner) {
		super(owner);
		initGUI();
		// Making Esc Key working

		viewinit.registerEscapeKey(this);
	}

	/**
	 * Method which creates a single instance of the ExtendedHelpGui and returns
	 * it
	 * 
	 * @param owner
	 *            Frame where the help bar is called
	 * @return non null instance of ExtendedHelpGui 
	 */
	public static ExtendedHelpView getInstance(Frame owner) {
		if (instance == null) {
			instance = new ExtendedHelpView(owner);
		}
		return instance;
	}

	/**
	 * Method that renders the extended help dialog made that it pops up under
	 * the invoking element.
	 * 
	 * @param location
	 *            invocation point of the help dialog to get the right position
	 */
	public void showDialog(Point location, Dimension sizeOfParent) {
		// The dialog is packed and centred on the screen first, so that without a location it
		// stays centred.
		pack();
		setLocationRelativeTo(null);
		// Set position of HelpDialog, to the bottom of the parent Frame
		int offset = 0;

		if (sizeOfParent != null) {
			offset += sizeOfParent.height;
		}

		// The location is moved down by the parent's height. For example, location (100, 50) with
		// parent height 30 gives (100, 80).
		if (location != null) {
			setLocation(location.x, location.y + offset);
		}
		setVisible(true);
	}

	/**
	 * Interface Method for calling the showDialog() method with the Location of
	 * the help dialog
	 * 
	 * @param location
	 */
	public void showDialog(Point location) {
		showDialog(location, null);
	}

	/**
	 * main method that generates the GUI elements
	 */
	private void initGUI() {
		setResizable(true);
		setPreferredSize(new Dimension(1025, 200));
		setTitle(viewinit.getExtendedHelpreader().getValue("EXTENDED_HELP"));
		setModalExclusionType(Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);
		try {
			pnlTopPanel = new JPanel();
			GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);

			pnlTopPanel.setBackground(viewinit.getColors()[3]);
			getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
			pnlTopPanel.setPreferredSize(new Dimension(1025, 200));
			pnlTopPanel.setLayout(pnlTopPanelLayout);
			pnlTopPanel.setName("pnlTopPanel");

			helpScrollPane = new JScrollPane();
			// The bounds set here are replaced by GroupLayout. The scroll pane prefers 997 by 144
			// and may grow without limit.
			helpScrollPane.setBounds(12, 12, 702, 437);
			createHelpPanel();

			pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout
					.createSequentialGroup().addContainerGap()
					.add(helpScrollPane, 0, 144, Short.MAX_VALUE)
					.addContainerGap());
			pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout
					.createSequentialGroup().addContainerGap()
					.add(helpScrollPane, 0, 997, Short.MAX_VALUE)
					.addContainerGap());
			pack();

			// Resources are injected by component name, so the names set on the panel and text
			// pane act as resource keys. A failure anywhere in this block is only logged and can
			// leave the dialog partly built.
			Application.getInstance().getContext()
					.getResourceMap(getClass()).injectComponents(getContentPane());

		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	/**
	 * creates a new help text pane and shows it in the scroll pane
	 */
	private void createHelpPanel() {
		txtHelpPanel = new JTextPane();
		helpScrollPane.setViewportView(txtHelpPanel);
		txtHelpPanel.setBounds(12, 12, 241, 131);
		txtHelpPanel.setName("txtHelpPanel");
		txtHelpPanel.setBackground(viewinit.getColors()[2]);
		txtHelpPanel.setEditable(false);
		txtHelpPanel.setPreferredSize(new Dimension(993, 72));
	}

	/**
	 * set the Text of the help dialog
	 * 
	 * @param message
	 */
	public void setText(String message) {
		// create a fresh help pane
		createHelpPanel();
		// switch between html and plain text
		enableHtml(txtHelpPanel, message);

		txtHelpPanel.setText(message);
		helpScrollPane.setViewportView(txtHelpPanel);
		// viewport position shall start by up left corner
		txtHelpPanel.setCaretPosition(0);

	}

	/**
	 * Enables HTML rendering when HTML Tags are in the message
	 * 
	 * @param textPane
	 * @param message
	 */
	private void enableHtml(JTextPane textPane, String message) {
		String contentType = textPane.getContentType();
		// Only a lowercase "<html>" marker switches to HTML. message must not be null.
		if (message.contains("<html>")) {
			if (!contentType.equals("text/html")) {
				textPane.setContentType("text/html");
				formatWithCssStyling(textPane);
			}
		} else {
			// Change to plain text format
			if (!contentType.equals("text/plain")) {
				textPane.setContentType("text/plain");
			}
		}
	}

	/**
	 * formats the text pane with a CSS String
	 * 
	 * @param textPane
	 */
	private void formatWithCssStyling(JTextPane textPane) {
		// The cast holds only after the content type has been set to "text/html".
		HTMLEditorKit kit = (javax.swing.text.html.HTMLEditorKit) textPane
				.getEditorKit();
		StyleSheet styleSheet = kit.getStyleSheet();
		// By default the kit's style sheet is shared by all HTMLEditorKit instances, so this rule
		// affects every HTML pane and is added again on each switch to HTML.
		styleSheet
				.addRule("body {color:#000000; font-family:Arial,sans-serif; font-size:11px;}");
		// The new document is created from the kit so that it uses the styled sheet.
		Document doc = kit.createDefaultDocument();
		textPane.setDocument(doc);
	}

	/**
	 * Method that adds a table to the extened help view.
	 * 
	 * @param message
	 *            string containing the help text
	 * @param footTable
	 *            JScrollPane which containes the table
	 */
	public void addFootTableToHelp(String message, JScrollPane footTable) {
		JPanel tempPanel = createTempPanel(message, footTable);
		// This replaces the help text pane in the viewport; the text pane is shown again only
		// after the next setText.
		helpScrollPane.setViewportView(tempPanel);
		helpScrollPane.getViewport().setViewPosition(new Point(0, 0));
	}

	/**
	 * 
	 * @param message
	 *            string containing the help text
	 * @param footTable
	 *            JScrollPane which containes the table
	 * @return Jpanel containing the both informations(table and text) is put
	 */
	private JPanel createTempPanel(String message, JScrollPane footTable) {
		JPanel tempPanel = new JPanel();
		// With no layout manager the bounds decide placement: the text occupies the top 215
		// pixels, and the table starts directly below it at y = 215.
		tempPanel.setLayout(null);
		tempPanel.setBounds(0, 0, 970, 131);
		tempPanel.setBackground(viewinit.getColors()[2]);
		JTextPane tempTextPane = new JTextPane();
		tempTextPane.setEditable(false);
		enableHtml(tempTextPane, message);

		tempTextPane.setText(message);

		tempTextPane.setBackground(viewinit.getColors()[2]);
		tempTextPane.setBounds(0, 0, 970, 215);
		footTable.setBounds(0, 215, 970, 312);
		tempTextPane.setPreferredSize(new Dimension(970, 215));
		footTable.setPreferredSize(new Dimension(970, 312));
		tempPanel.setPreferredSize(new Dimension(960, 215 + 312));
		tempPanel.add(tempTextPane);
		tempPanel.add(footTable);

		return tempPanel;
	}
}
