/*
 * Builds a small dialog that offers two choices: close without saving, or save through the given
 * DocController and then close. initGUI places both buttons at fixed positions on a panel with no
 * layout manager. Each button's listener disposes the dialog, and the save button calls saveDto
 * first.
 */
package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.jdesktop.application.Application;

/**
 * 
 * Class to build a JDialog to ask to save data or no
 * 
 */
public class DocSaveDialog extends JDialog {

	private static final long	serialVersionUID	= 2251299147002918068L;
	private JButton				btnClose;
	private ViewInitialization	viewinit;
	private JPanel				pnlTopPanel;
	private DocController		docController;
	private boolean				isCancled;

	/**
	 * Constructor of <code>DocSaveDialog</code>
	 * 
	 * @param docController
	 *            is a instance of DocController
	 */
	public DocSaveDialog(final DocController docController) {
		super();
		this.docController = docController;
		viewinit = new ViewInitialization();
		initGUI();
	}

	/**
	 * GUI of this dialog
	 */
	private void initGUI() {
		// The window's close control does nothing, so the dialog can only be left through one of
		// the two buttons.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setPreferredSize(new Dimension(500, 100));
		setTitle(viewinit.getLabelreader().getValue("SAVE_DIALOG"));
		setResizable(false);
		try {
			pnlTopPanel = new JPanel();
			getContentPane().add(pnlTopPanel);
			// With no layout manager, setBounds decides placement: the buttons span x 25–235 and
			// 260–470, inside the 500-pixel width.
			pnlTopPanel.setLayout(null);
			pnlTopPanel.setBackground(viewinit.getColors()[3]);
			{
				btnClose = new JButton();
				pnlTopPanel.add(btnClose);
				// If the image is not on the classpath, getResource yields null and the ImageIcon
				// constructor throws; the catch below logs it and skips the remaining setup.
				btnClose.setIcon(new ImageIcon(getClass().getClassLoader().getResource(EPathManager.PATH_IMAGE_MEDIUM.getPath() + "floppy_disk_error.png")));
				btnClose.setBounds(25, 15, 210, 45);
				btnClose.setName("btnDataMedium");
				btnClose.setText("<html>Schließen<br><i>(ohne speichern)</i></html>");
				btnClose.setActionCommand("btnClose");

				btnClose.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(final ActionEvent e) {
						dispose();
					}
				});
			}
			{

				JButton btnSave = new JButton();
				pnlTopPanel.add(btnSave);
				btnSave.setIcon(new ImageIcon(getClass().getClassLoader().getResource(EPathManager.PATH_IMAGE_MEDIUM.getPath() + "floppy_disk_ok.png")));
				btnSave.setBounds(260, 15, 210, 45);
				btnSave.setName("btnDataMedium");
				btnSave.setText("<html>Speichern & <br> Schließen</i></html>");
				btnSave.setActionCommand("btnSave");
				btnSave.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(final ActionEvent e) {
						// Saving runs before dispose, so if saveDto throws, the listener stops and
						// the dialog stays open.
						docController.saveDto();
						dispose();
					}
				});
			}
			pack();
			// Both buttons share the name btnDataMedium, so any resource injected by name reaches
			// both.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
		} catch (Exception e) {
			Logger.getInstance().error(this, e);
		}
	}

	public boolean isCancled() {
		return isCancled;
	}

	private void setCancled(final boolean isCancled) {
		this.isCancled = isCancled;
	}

}
