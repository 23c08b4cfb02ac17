package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.device.printer.PrintManager;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.startup.Launcher;
import com.cg.cgsw.dmp.client.utlis.ExceptionHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoHeadData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoLicence;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;

/**
 * The Class ProgramInfoView.
 * 
 * @category Dialog
 */
public class ProgramInfoView extends JDialog implements Printable {

	private static final long serialVersionUID = -7158640851171532646L;

	/** The pnl top panel. */
	private JPanel pnlTopPanel, pnlDataPanel, pnlLizenzFor, pnlSoftware, pnlZertifikat;

	/** The labels. */
	private JLabel lblCopyright, lblLizenzForPerson, lblLizenzFor, lblCompanyName, lblDMPBanner;

	/** The buttons. */
	private JButton btnExit, btnInfo, btnPrint;

	/** The viewinit. */
	private ViewInitialization viewinit;

	/** The certificate table. */
	private CustomJXTable tblZertifikat;

	/** The printManager. */
	private PrintManager printManager = new PrintManager();

	/** The model. */
	private ProgrammInfoModel model;

	/**
	 * Creates the frm program info.
	 * 
	 * @param frame
	 *            the frame
	 */
	public ProgramInfoView(JFrame frame) {
		super(frame);
		// Model and viewinit must exist before initGUI, which reads data from the first and labels
		// and colours from the second; the escape key is registered last, once the content is
		// built.
		model = new ProgrammInfoModel();
		viewinit = new ViewInitialization();
		initGUI();
		viewinit.registerEscapeKey(this);
	}

	/** Inits the gui. */
	private void initGUI() {
		setTitle("Info über CGM DMP-ASSIST");
		setResizable(false);

		pnlTopPanel = new JPanel();
		getContentPane().add(pnlTopPanel, BorderLayout.NORTH);
		pnlTopPanel.setBackground(viewinit.getColors()[3]);
		pnlTopPanel.setName("pnlTopPanel");
		// With the null layout set below, pack takes this preferred size for the content: the data
		// panel ends at y 12 + 410 = 422 and the button row at 427 + 26 = 453, both inside 458.
		pnlTopPanel.setPreferredSize(new java.awt.Dimension(840, 458));

		pnlDataPanel = new JPanel();
		pnlDataPanel.setName("pnlDataPanel");
		pnlDataPanel.setBackground(viewinit.getColors()[2]);
		pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		// A null layout means every child added here needs explicit setBounds, otherwise it keeps
		// a zero size and does not show.
		pnlDataPanel.setLayout(null);

		lblLizenzFor = new JLabel();
		lblLizenzFor.setBounds(12, 298, 814, 25);
		final Font font = lblLizenzFor.getFont();
		// XOR flips the bold bit of the current style, so a plain label font becomes bold.
		lblLizenzFor.setFont(font.deriveFont(font.getStyle() ^ Font.BOLD));
		lblLizenzFor.setText(viewinit.getLabelreader().getValue("LICENSE_CONDITION"));

		pnlLizenzFor = new JPanel();
		pnlLizenzFor.setBounds(12, 329, 793, 38);
		pnlLizenzFor.setName("pnlLizenzFor");
		pnlLizenzFor.setBackground(viewinit.getColors()[7]);
		pnlLizenzFor.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
		final DtoLicence license = model.getLicence();
		pnlLizenzFor.setLayout(null);
		lblLizenzForPerson = new JLabel();
		pnlLizenzFor.add(lblLizenzForPerson);
		lblLizenzForPerson.setBounds(10, 8, 557, 20);
		// A null licence shows the localized demo-licence text instead of a holder name.
		if (license != null) {
			lblLizenzForPerson.setText(license.getLicenceholder());
		} else {
			lblLizenzForPerson.setText(viewinit.getLabelreader().getValue("DEMO_LICENCE"));
		}

		lblCopyright = new JLabel();
		pnlDataPanel.add(lblCopyright);
		pnlDataPanel.add(pnlLizenzFor);
		// Both getters build their panel only on the first call, and this is where that first call
		// happens.
		pnlDataPanel.add(getPnlSoftware());
		pnlDataPanel.add(getPnlZertifikat());
		pnlDataPanel.add(lblLizenzFor);
		lblCopyright.setBounds(287, 379, 517, 19);
		// The year comes from the current calendar at build time; each getSoftwareData call
		// queries the software service again.
		lblCopyright.setText("Copyright © " + UseCalendar.getCurrentYear() + " " + model.getSoftwareData().getCompany());
		lblCopyright.setHorizontalAlignment(SwingConstants.RIGHT);

		btnExit = new JButton();
		btnExit.setText("Schließen");
		btnExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnExitActionPerformed(evt);
			}
		});
		btnExit.setMnemonic(KeyEvent.VK_E);

		pnlTopPanel.setLayout(null);
		pnlDataPanel.setBounds(12, 12, 819, 410);
		// The buttons end flush with the data panel's right edge at 12 + 819 = 831: 315 + 190 =
		// 505, 508 + 160 = 668, 671 + 160 = 831, with 3-pixel gaps between them.
		getBtnInfo().setBounds(315, 427, 190, 26);
		getBtnPrint().setBounds(508, 427, 160, 26);
		btnExit.setBounds(671, 427, 160, 26);
		pnlTopPanel.add(pnlDataPanel);
		pnlTopPanel.add(getBtnInfo());
		pnlTopPanel.add(getBtnPrint());
		pnlTopPanel.add(btnExit);

		// Injects values from the application resource map into components looked up by name,
		// which is why several components get setName. It runs before pack so that injected
		// properties count when sizes are computed.
		Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
		pack();
	}

	/**
	 * Btn exit action performed.
	 * 
	 * @param evt
	 *            the evt
	 */
	private void btnExitActionPerformed(ActionEvent evt) {
		// Closes the dialog and releases its window resources.
		dispose();
	}

	/**
	 * Gets the certificate table.
	 * 
	 * @return the certificate table
	 */
	public CustomJXTable getTblZertifikat() {
		// Built once and then reused, so every caller of this public getter gets the same instance
		// that sits in the certificate panel.
		if (tblZertifikat == null) {
			tblZertifikat = new CustomJXTable();
			// The rows come from the certificate data the model cached in its constructor, not
			// from a fresh service call.
			tblZertifikat.setModel(model.getCertificatData(viewinit));
			tblZertifikat.setBackground(Color.white);
			tblZertifikat.setRowHeight(25);
			tblZertifikat.setBorder(new LineBorder(Color.LIGHT_GRAY));
			tblZertifikat.setIntercellSpacing(new Dimension(10, 10));
			tblZertifikat.setGridColor(Color.LIGHT_GRAY);
			// Disabling the table stops users from selecting or editing cells of the
			// DefaultTableModel, whose cells are editable by default.
			tblZertifikat.setEnabled(false);
			// Explicit bounds are needed because the certificate panel uses a null layout; packAll
			// then sizes the columns to their content.
			tblZertifikat.setBounds(12, 30, 370, 227);
			tblZertifikat.packAll();
		}
		return tblZertifikat;
	}

	/**
	 * Gets the pnl software.
	 * 
	 * @return the pnl software
	 */
	private JPanel getPnlSoftware() {

		// Fetched on every call, even when the panel already exists and the value is not used.
		DtoHeadData info = model.getSoftwareData();
		if (pnlSoftware == null) {
			pnlSoftware = new JPanel();
			// FlowLayout places the banner and the company text left-aligned, in the order they
			// are added.
			pnlSoftware.setLayout(new FlowLayout(FlowLayout.LEFT));
			pnlSoftware.setBackground(Color.WHITE);
			pnlSoftware.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("SOFTWARE"),
					TitledBorder.LEADING, TitledBorder.DEFAULT_JUSTIFICATION, null, viewinit.getColors()[4]));

			pnlSoftware.setBounds(12, 13, 385, 270);

			ImageIcon i = IconFactory.getInstance().getImage("cgm_dmp_assist_banner.png",
					EPathManager.PATH_IMAGE_LARGE.getPath());
			lblDMPBanner = new JLabel(i);
			lblDMPBanner.setBounds(0, 0, i.getIconWidth(), i.getIconHeight());
			pnlSoftware.add(lblDMPBanner);
			// The placeholders are filled in order: company name in bold, street and house number,
			// postcode after a "D-" prefix with the town, the web address, then "Version "
			// followed by the version from info.
			final String companyHTML = String.format("<html><body>" + "<font face=\"calibri\" color=\"#919191\">"
					+ "<br><b>%s</b><br>" + "%s %s<br>" + "D-%s %s<br>" + "<br>%s<br>" + "<br>%s" + "</font>"
					+ "</body></html>", model.getSoftwareData().getCompany(), model.getSoftwareData().getStreet(),
					model.getSoftwareData().getStreetNumber(), model.getSoftwareData().getZipcode(),
					model.getSoftwareData().getResidence(), "www.cgm.com/de", "Version " + info.getVersion());

			lblCompanyName = new JLabel(companyHTML, SwingConstants.LEFT);
			pnlSoftware.add(lblCompanyName);
		}

		return pnlSoftware;
	}

	/**
	 * Gets the certificate panel.
	 * 
	 * @return the certificate panel
	 */
	private JPanel getPnlZertifikat() {
		if (pnlZertifikat == null) {
			pnlZertifikat = new JPanel();
			pnlZertifikat.setBackground(Color.WHITE);
			pnlZertifikat.setLayout(null);
			pnlZertifikat.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("ZERTIFIKAT"),
					TitledBorder.LEADING, TitledBorder.DEFAULT_JUSTIFICATION, null, viewinit.getColors()[4]));

			// Sits to the right of the software panel, which ends at 12 + 385 = 397, leaving a
			// 13-pixel gap before x 410.
			pnlZertifikat.setBounds(410, 13, 395, 270);
			pnlZertifikat.add(getTblZertifikat());
		}
		return pnlZertifikat;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.print.Printable#print(java.awt.Graphics,java.awt.print.PageFormat , int)
	 */
	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
		// Prints only the data panel, so the buttons never appear on paper; printManager decides
		// whether pageIndex exists, as the Printable contract requires.
		return printManager.printPanel(pnlDataPanel, graphics, pageFormat, pageIndex);
	}

	/**
	 * Gets the btn print.
	 * 
	 * @return the btn print
	 */
	private JButton getBtnPrint() {
		if (btnPrint == null) {
			btnPrint = new JButton();
			btnPrint.setText(viewinit.getLabelreader().getValue("PRINT"));
			btnPrint.setMnemonic(KeyEvent.VK_D);
			btnPrint.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent evt) {
					btnPrintActionPerformed(evt);
				}
			});
		}
		return btnPrint;
	}

	/**
	 * Btn print action performed.
	 * 
	 * @param evt
	 *            the evt
	 */
	private void btnPrintActionPerformed(ActionEvent evt) {
		try {
			// Passes this dialog as the Printable, so the print job calls back print above; a
			// PrinterException does not propagate and is reported with localized error texts
			// instead.
			printManager.print(this);
		} catch (PrinterException e) {
			new OptionPane(viewinit.getMessagereader().getValue("PRINT_ERROR"), viewinit.getMessagereader()
					.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Gets the system info button.
	 * 
	 * @return the system info button
	 */
	private JButton getBtnInfo() {
		if (btnInfo == null) {
			btnInfo = new JButton();
			btnInfo.setName("btnInfo");
			btnInfo.setText("System Informationen");
			btnInfo.setMnemonic(KeyEvent.VK_S);
			btnInfo.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent evt) {
					btnInfoActionPerformed(evt);
				}
			});
		}
		return btnInfo;
	}

	/**
	 * Shows the collected system information in a modal dialog.
	 * 
	 * @param evt
	 *            the evt
	 */
	private void btnInfoActionPerformed(ActionEvent evt) {
		// Each system info entry becomes one line ending in a newline; an empty collection yields
		// empty text.
		String infoText = "";
		for (String info : Launcher.getSystemInfoCollection()) {
			infoText += info + "\n";
		}
		SystemInfoView sysInfoView;
		try {
			sysInfoView = new SystemInfoView(infoText);
		} catch (Exception e) {
			// On a construction failure the error is shown and the method returns, so the steps
			// below run only with a constructed dialog.
			ExceptionHandler.showExcpetion(this, e);
			return;
		}
		// As a modal dialog, setVisible blocks until the system information dialog is closed; a
		// null relative component centres it on screen.
		sysInfoView.setModal(true);
		sysInfoView.setLocationRelativeTo(null);
		sysInfoView.setVisible(true);
	}
}
