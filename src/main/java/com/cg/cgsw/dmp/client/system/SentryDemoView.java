/*
 * Offers a dialog for choosing a Sentry DSN from a fixed list, saving that choice to the settings
 * file, and triggering test telemetry events. All five buttons share one SentryDemoController as
 * listener, which calls back into this view's getters and saveSettings. The constructor must
 * create the controller and viewinit before initGUI, because the lazy add methods register the
 * controller and read labels and colours. Once the GUI exists, it loads the settings and
 * preselects the combo entry matching the connector's current DSN.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.sentry.SentryConnector;
import com.cg.cgsw.communication.sentry.SentryDSN;
import com.cg.cgsw.communication.sentry.SentryIniFile;
import com.cg.cgsw.dmp.client.common.ViewInitialization;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.jdesktop.application.Application;

/**
 * The Class SentryDemoView.
 */
public class SentryDemoView extends JDialog {
	
	private JButton         btnSendCustomException;
	private JButton         btnSendUnhandledException;
	private JButton         btnSendSpan;
	private JButton         btnSendTransaction;
	private JButton         btnSave;
	private JComboBox<String> cbxSentryDsn;
	private JLabel            lblSentryDsn;
	private final ViewInitialization viewinit;
	private final SentryDemoController controller;

	/**
	 * Constructor
	 * 
	 * @param frame
	 */
	public SentryDemoView(JFrame frame) {
		super(frame);
		// Created before initGUI so that the add methods register a non-null listener on each
		// button.
		controller = new SentryDemoController(this);
		viewinit = new ViewInitialization();
		initGUI();
		viewinit.registerEscapeKey(this);
		// Runs before setSentryDSNEntry, which reads the connector's current DSN to choose the
		// combo entry.
		SentryIniFile.loadSettings();
		setSentryDSNEntry();
	}

	/**
	 * Selects the combo box entry matching the current Sentry DSN.
	 */
	private void setSentryDSNEntry() {
		// Set dsn according to ini file.
		cbxSentryDsn.setSelectedIndex(0);
		// With no DSN the first entry stays selected; otherwise the entry whose text equals the
		// DSN's short name is chosen. For example, a match on the third entry selects index 2,
		// while no match leaves index 0.
		if (SentryConnector.getInstance().getSentryDsn() == null) {
			return;
		}

		for (int i = 0; i < cbxSentryDsn.getItemCount(); i++) {
			if (cbxSentryDsn.getItemAt(i).equals(SentryConnector.getInstance().getSentryDsn().getShortName())) {
				cbxSentryDsn.setSelectedIndex(i);
				break;
			}
		}
	}

	/** Initializes the GUI. */
	private void initGUI() {
		setResizable(false);
		// pack at the end of initGUI sizes the dialog to this preferred size, and it cannot be
		// resized afterwards.
		setPreferredSize(new Dimension(450, 400));

		// -----------------
		// --- Set Layout ---
		// -----------------
		final JPanel pnlMain = new JPanel();
		pnlMain.setName("pnlMain");
		pnlMain.setBackground(viewinit.getColors()[3]);
		pnlMain.setLayout(new BorderLayout(10, 10));
		getContentPane().add(pnlMain, BorderLayout.CENTER);

		// -------------------------
		// --- Create DSN Panel ---
		// -------------------------
		final JPanel pnlConfig = new JPanel();
		pnlConfig.setName("pnlConfig");
		pnlConfig.setBackground(viewinit.getColors()[3]);
		pnlConfig.setBorder(BorderFactory.createTitledBorder(viewinit.getLabelreader().getValue("TELEMETRY_CONFIGURATION")));
		pnlConfig.setLayout(new GridBagLayout());

		// One constraints object is reused; GridBagLayout copies it on each add, so values set for
		// one component carry over to later ones unless overwritten.
		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.anchor = GridBagConstraints.WEST;

		gbc.gridx = 0;
		gbc.gridy = 0;
		pnlConfig.add(addLblSentryDsn(), gbc);

		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		pnlConfig.add(addCbxSentryDsn(), gbc);

		// The save button inherits fill HORIZONTAL and weightx 1.0 from the combo box row and
		// spans both columns, so it stretches across the panel width.
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.CENTER;
		pnlConfig.add(addBtnSave(), gbc);

		// ---------------------------------
		// --- Create Telemetry Test Panel ---
		// ---------------------------------
		final JPanel pnlTest = new JPanel();
		pnlTest.setName("pnlTest");
		pnlTest.setBackground(viewinit.getColors()[3]);
		pnlTest.setBorder(BorderFactory.createTitledBorder(viewinit.getLabelreader().getValue("TELEMETRY_TEST_FUNCTIONS")));
		pnlTest.setLayout(new GridLayout(4, 1, 5, 10));  // 4 Zeilen, 1 Spalte, horizontale Lücke 5, vertikale Lücke 10
		
		// The buttons fill the four grid rows from top to bottom in this order.
		pnlTest.add(addBtnSendCustomException());
		pnlTest.add(addBtnSendUnhandledException());
		pnlTest.add(addBtnSendSpan());
		pnlTest.add(addBtnSendTransaction());

		// --------------------------------
		// --- Main Content Area --- 
		// --------------------------------
		JPanel contentPanel = new JPanel(new BorderLayout(10, 15));
		contentPanel.setBackground(viewinit.getColors()[3]);
		contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		contentPanel.add(pnlConfig, BorderLayout.NORTH);
		contentPanel.add(pnlTest, BorderLayout.CENTER);
		pnlMain.add(contentPanel, BorderLayout.CENTER);

		// Injects resource map values into the named components; it runs before pack so they count
		// when sizes are computed.
		Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
		pack();
	}

	/**
	 * Add BtnSend.
	 *
	 * @return the btn send custom exception.
	 */
	private JButton addBtnSendCustomException() {
		// Built and wired to the controller only once; later calls return the same button, as the
		// other add methods below also do.
		if (btnSendCustomException == null) {
			btnSendCustomException = new JButton();
			btnSendCustomException.setText(viewinit.getLabelreader().getValue("TELEMETRY_CREATE_EXPECTED_EXCEPTION"));
			btnSendCustomException.addActionListener(controller);
		}
		return btnSendCustomException;
	}

	/**
	 * Add BtnSend.
	 *
	 * @return the btn send unhandled exception.
	 */
	private JButton addBtnSendUnhandledException() {
		if (btnSendUnhandledException == null) {
			btnSendUnhandledException = new JButton();
			btnSendUnhandledException.setText(viewinit.getLabelreader().getValue("TELEMETRY_CREATE_UNEXPECTED_EXCEPTION"));
			btnSendUnhandledException.addActionListener(controller);
		}
		return btnSendUnhandledException;
	}

	/**
	 * Add BtnSend.
	 *
	 * @return the btn send Span.
	 */
	private JButton addBtnSendSpan() {
		if (btnSendSpan == null) {
			btnSendSpan = new JButton();
			btnSendSpan.setText(viewinit.getLabelreader().getValue("TELEMETRY_SEND_SPAN"));
			btnSendSpan.addActionListener(controller);
		}
		return btnSendSpan;
	}

	/**
	 * Add BtnSend.
	 *
	 * @return the btn send Transaction.
	 */
	private JButton addBtnSendTransaction() {
		if (btnSendTransaction == null) {
			btnSendTransaction = new JButton();
			btnSendTransaction.setText(viewinit.getLabelreader().getValue("TELEMETRY_SEND_TRANSACTION"));
			btnSendTransaction.addActionListener(controller);
		}
		return btnSendTransaction;
	}

	/**
	 * Add LblSentry.
	 *
	 * @return the label.
	 */
	private JLabel addLblSentryDsn() {
		if (lblSentryDsn == null) {
			lblSentryDsn = new JLabel();
			lblSentryDsn.setText("Sentry DSN:");
		}
		return lblSentryDsn;
	}

	/**
	 * Add CbxSentryDsn.
	 *
	 * @return the comboBox.
	 */
	private JComboBox<String> addCbxSentryDsn() {
		if (cbxSentryDsn == null) {
			cbxSentryDsn = new JComboBox<>();
			// The order of these three short names sets the combo indices 0 to 2 that
			// setSentryDSNEntry searches, with the first entry as the default.
			cbxSentryDsn.addItem(SentryDSN.AISIX.getShortName());
			cbxSentryDsn.addItem(SentryDSN.GHG.getShortName());
			cbxSentryDsn.addItem(SentryDSN.DMP_PLAYGROUND_GHG.getShortName());
		}
		return cbxSentryDsn;
	}
	
	private JButton addBtnSave() {
		if (btnSave == null) {
			btnSave = new JButton();
			btnSave.setText(viewinit.getLabelreader().getValue("BUTTON_SAVE"));
			btnSave.addActionListener(controller);
		}
		return btnSave;
	}
	

	/** 
	 * Saves telemetry settings.
	 */
	public void saveSettings() {
		// Nothing happens when no entry is selected. Otherwise the selected short name is mapped
		// to its DSN id, and the boolean result of saving decides between the info and error
		// message.
		if (cbxSentryDsn.getSelectedItem() != null) {
			// save sentry settings
			if (SentryIniFile.saveSettings(SentryDSN.getIdByShortName(cbxSentryDsn.getSelectedItem().toString()))) {
				JOptionPane.showMessageDialog(this,
					viewinit.getMessagereader().getValue("TELEMETRY_SETTINGS_SAVED"),
					viewinit.getMessagereader().getValue("INFO"),
					JOptionPane.INFORMATION_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(this,
						viewinit.getMessagereader().getValue("TELEMETRY_SETTINGS_NOT_SAVED"),
						viewinit.getMessagereader().getValue("ERROR"),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * @return the btnSendCustomException
	 */
	public JButton getBtnSendCustomException() {
		// These getters return null until initGUI has run; after construction they return the
		// buttons the controller compares against.
		return btnSendCustomException;
	}

	/**
	 * @return the btnSendUnhandledException
	 */
	public JButton getBtnSendUnhandledException() {
		return btnSendUnhandledException;
	}

	/**
	 * @return the btnSendSpan
	 */
	public JButton getBtnSendSpan() {
		return btnSendSpan;
	}

	/**
	 * @return the btnSendTransaction
	 */
	public JButton getBtnSendTransaction() {
		return btnSendTransaction;
	}

	/**
	 * @return the btnSave
	 */
	public JButton getBtnSave() {
		return btnSave;
	}

	/**
	 * @return the cbxSentryDsn
	 */
	public JComboBox<String> getCbxSentryDsn() {
		return cbxSentryDsn;
	}

	/**
	 * @return the lblSentryDsn
	 */
	public JLabel getLblSentryDsn() {
		return lblSentryDsn;
	}

}
