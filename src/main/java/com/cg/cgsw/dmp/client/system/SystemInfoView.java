/*
 * Shows a system information text read-only in a fixed-size dialog, with E-Mail, Print and Exit
 * buttons wired to a SystemInfoController that the dialog creates itself. The constructor stores
 * the text, creates the controller, builds the GUI, which registers that controller on every
 * button, and then registers the Escape key through the ViewInitialization that initGUI created.
 * As a Printable, the dialog prints only its data panel, by delegating to the controller's
 * PrintManager. getHTMLText gives the controller the same text, converted for the mail body.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.dmp.client.common.ViewInitialization;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.EtchedBorder;

import org.jdesktop.application.Application;

/**
 * Zeigt die Systeminformationen an und bietet dort die Möglichkeit, die Seite zu drucken 
 * oder per E-Mail an den Support zu senden
 */
public class SystemInfoView extends JDialog implements Printable
	{
	private static final long serialVersionUID = 2310890048788803098L;
	private JPanel pnlTopPanel;
	private JPanel pnlDataPanel;
	private JButton btnPrint;
	private JButton btnExit;
	private JTextPane txtCommentar;
	private ViewInitialization viewinit;
	private JButton btnEmail;
	/**
	 * The raw text is used both for display and for getHTMLText.
	 */
	private String text;
	private SystemInfoController controller;

	/**
	 * Konstruktor
	 * @param text
	 */
	public SystemInfoView(String text)
		{
		this.text = text;
		// Must run before initGUI, which adds this controller as listener on each button.
		controller = new SystemInfoController(this);
		initGUI();
		// Placed after initGUI, because viewinit is only created there.
		viewinit.registerEscapeKey(this);
		}

	/**
	 * Initialize GUI
	 */
	private void initGUI()
		{
		// Created first because the colors and label texts below are read from it.
		viewinit = new ViewInitialization();
		setTitle("CGM DMP-ASSIST System Informationen");
		setResizable(false);
		setPreferredSize(new java.awt.Dimension(468, 435));
			{
			// With a null layout, children are placed only by setBounds, so the BorderLayout.NORTH
			// constraint below has no effect.
			getContentPane().setLayout(null);
				{
				pnlTopPanel = new JPanel();
				pnlTopPanel.setLayout(null);
				getContentPane().add(pnlTopPanel, BorderLayout.NORTH);
				pnlTopPanel.setBackground(viewinit.getColors()[3]);
				pnlTopPanel.setName("pnlTopPanel");
				pnlTopPanel.setPreferredSize(new Dimension(462, 401));
				// The top panel covers 462x401 of the content pane, inside the 468x435 preferred
				// dialog size.
				pnlTopPanel.setBounds(0, 0, 462, 401);

					{
					pnlDataPanel = new JPanel();
					GroupLayout pnlDataPanelLayout = new GroupLayout(pnlDataPanel);
					pnlDataPanel.setName("pnlDataPanel");
					pnlDataPanel.setBackground(viewinit.getColors()[2]);
					pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
					pnlDataPanel.setLayout(pnlDataPanelLayout);
					// The data panel sits at 12,12 inside the absolutely positioned top panel; its
					// own child is arranged by GroupLayout.
					pnlDataPanel.setBounds(12, 12, 429, 343);
						{
						txtCommentar = new JTextPane();
						// Under GroupLayout these bounds are replaced by the group sizes: a
						// 22-pixel left gap, a preferred width of 402 and a preferred height of
						// 159, both able to grow.
						txtCommentar.setBounds(0, 0, 402, 100);
						// Plain text is shown here; the HTML conversion is only applied for the
						// mail.
						txtCommentar.setText(text);
						txtCommentar.setEditable(false);
						txtCommentar.setOpaque(false);

						pnlDataPanelLayout.setHorizontalGroup(pnlDataPanelLayout
								.createSequentialGroup().addContainerGap(22, 22)
								.addComponent(txtCommentar,
										0, 402, Short.MAX_VALUE).addContainerGap());
						pnlDataPanelLayout.setVerticalGroup(
						pnlDataPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(txtCommentar, 0, 159, Short.MAX_VALUE)
						.addContainerGap());
						}
						{
						btnExit = new JButton();
						btnExit.setText(viewinit.getLabelreader().getValue("EXIT"));
						btnExit.setMnemonic(KeyEvent.VK_E);
						// The buttons sit side by side, each 129 wide with a 5-pixel gap: Email at
						// x=44, Print at 178 (44+129+5) and Exit at 312 (178+129+5).
						btnExit.setBounds(312, 366, 129, 23);
						btnExit.addActionListener(controller);
						btnExit.setActionCommand("btnExit");
							{
							// btnPrint is created here, before it is configured further down,
							// because it is added to the panel at once and later code expects it
							// to exist.
							btnPrint = new JButton();
							pnlTopPanel.add(btnPrint);
							pnlTopPanel.add(btnExit);
							pnlTopPanel.add(pnlDataPanel);
							}
						}
						{
							{
							btnPrint.setText(viewinit.getLabelreader().getValue("PRINT"));
							btnPrint.setMnemonic(KeyEvent.VK_D);
							btnPrint.setBounds(178, 366, 129, 23);
							btnPrint.setActionCommand("btnPrint");
							btnPrint.addActionListener(controller);
							}
							{
							btnEmail = new JButton();
							pnlTopPanel.add(btnEmail);
							btnEmail.setMnemonic(KeyEvent.VK_M);
							btnEmail.setText(viewinit.getLabelreader().getValue("EMAIL"));
							btnEmail.setBounds(44, 366, 129, 23);
							btnEmail.setActionCommand("btnEmail");
							btnEmail.addActionListener(controller);
							}
						}
					}
				}
			}
		// Resources are injected after every component exists, so values from the resource map can
		// override the properties set above.
		Application.getInstance().getContext().getResourceMap(getClass())
				.injectComponents(getContentPane());
		// Packing sizes the dialog from the preferred size that was set earlier.
		pack();
		}

	public ViewInitialization getViewinit()
		{
		return viewinit;
		}

	/**
	 * Reagiere auf die Anforderung der Schnittstelle Printable
	 * die z.B. vom PrintManager ausgelöst wird
	 * @param graphics
	 * @param pageFormat
	 * @param pageIndex
	 * @throws PrinterException
	 */
	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
			throws PrinterException
		{
		// Only pnlDataPanel is passed, so the printout contains the text but not the buttons; page
		// numbering is left to printPanel.
		return controller.getPrintManager().printPanel(pnlDataPanel, graphics,
				pageFormat, pageIndex);
		}

	/**
	 * Liefere den Text als HTML-String
	 * @return String
	 */
	public String getHTMLText()
		{
		// replaceAll matches each newline, so "OS: X\nRAM: 4" becomes "<html>OS: X<br>RAM:
		// 4</html>".
		return "<html>" + text.replaceAll("\n", "<br>") + "</html>";
		}
	}
