/*
 * Shows a read-only summary of the versions of the cost unit data, the data point data and each
 * disease module, and lets the user print that summary. The constructor loads a DtoKbvModulVersion
 * from SoftwareService once, and initGUI turns it into two label lines and a fixed table; nothing
 * reloads it afterwards. The printable content sits in pnlPrint, while the help and print buttons
 * lie outside it. The print button reaches actionPerformed, which hands this panel to
 * PrintManager, and print renders only pnlPrint.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.device.printer.PrintManager;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvModulVersion;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.jdesktop.application.Application;

/**
 * Die Klasse PreferencesBasedataPanel zeigt die Versionen der Kostentraeger-,
 * Datenpunkt- und Moduldaten an.
 */
public class PreferencesBasedataPanel extends JPanel implements Printable,
        ActionListener {


    private static final long serialVersionUID = 8857496292571109107L;
    private ViewInitialization viewinit;
    private JTable dataTable;
    private Object[] columnNames;
    private Object[][] data;
    private JButton btnHelp;
    private JButton btnPrint;
    private JTextPane txpAB;
    private JPanel pnlCostUnitData;
    private JPanel pnlDatapoint;
    private JPanel pnlModule;
    private JPanel pnlPrint;
    private JLabel lblKHK;
    private JLabel lblBK;
    private JLabel lblCOPD;
    private JLabel lblDMI;
    private JLabel lblDatapoint;
    private JLabel lblDMII;
    private JLabel lblAB;
    private JLabel lblCostUnitData;
    private JTextPane txpKHK;
    private JTextPane txpBK;
    private JTextPane txpCOPD;
    private JTextPane txpDMII;
    private JTextPane txpDMI;

    private SoftwareService        service;
    private DtoKbvModulVersion     modulinfo;
    /**
     * initGUI reads this array by position (indices 0 to 5, 9 and 10), so it must hold at least 11
     * entries.
     */
    private DtoKbvModulVersion.ModulVersion[] modules;
    private String                 dmpVersion;

    /**
     * The same PrintManager starts the print job in actionPerformed and renders the pages in
     * print.
     */
    private PrintManager printManager = new PrintManager();

    /**
     * Konstruktor
     *
     * @param init View-Einstellungen
     */
    public PreferencesBasedataPanel(ViewInitialization init) {
        // viewinit has to be set before initGUI runs, because initGUI reads every label text and
        // colour from it.
        setViewinit(init);
        service = new SoftwareService();
        // The module data is fetched here, before initGUI, because the labels and table rows are
        // built from modulinfo, modules and dmpVersion. A null result would throw in the
        // constructor itself, outside initGUI's catch.
        modulinfo = service.getKbvModulInfo();
        modules = modulinfo.getVersionModul();
        dmpVersion = modulinfo.getVersionDmp();
        initGUI();
    }


    /**
     * Builds the whole view in one pass. Any exception, such as an index outside modules, is
     * logged in the catch, and the panel keeps only what was added before the failure.
     */
    private void initGUI() {
        try {
            {
                this.setPreferredSize(new Dimension(582, 517));
                this.setSize(581, 512);
                this.setName("this");
                this.setBackground(getViewinit().getColors()[3]);

                // Without a layout manager, the buttons and pnlPrint keep exactly the bounds set
                // on them.
                this.setLayout(null);
                // If the icon resource is missing, getResource returns null and the ImageIcon
                // constructor throws. Control then jumps to the catch, and nothing after this
                // point is built.
                Icon helpIcon = new ImageIcon(
                        getClass().getClassLoader().getResource(
                                "com/cg/cgsw/image/small/help.png"));
                btnHelp = new JButton();
                btnHelp.setIcon(helpIcon);
                btnHelp.setText(viewinit.getLabelreader().getValue("HELP"));
                this.add(btnHelp);
                btnHelp.setBounds(7, 508, 105, 26);
                btnHelp.setMnemonic(KeyEvent.VK_H);
                Help.getInstance().enableHelp(btnHelp, "PREFERENCES_KBV");

                btnPrint = new JButton();
                // The action command must match the string checked in actionPerformed. The
                // component name set below is what resource injection matches on.
                btnPrint.setActionCommand("btnPrint");
                btnPrint.setText(getViewinit().getLabelreader().getValue(
                        "PRINT"));
                btnPrint.addActionListener(this);
                this.add(btnPrint);

                btnPrint.setBounds(470, 508, 105, 26);
                btnPrint.setName("btnPrint");
                btnPrint.setMnemonic(KeyEvent.VK_D);
                {
                    // pnlPrint holds everything that gets printed. It keeps JPanel's default flow
                    // layout, so its children are placed by that layout from their preferred
                    // sizes, not by their setBounds calls. That is why each child also gets a
                    // preferred size.
                    pnlPrint = new JPanel();
                    this.add(pnlPrint);
                    pnlPrint.setBounds(7, 6, 567, 528);
                    pnlPrint.setName("pnlPrint");
                    pnlPrint.setOpaque(false);
					{
						pnlCostUnitData = new JPanel();
						pnlPrint.add(pnlCostUnitData);
						pnlCostUnitData.setBounds(0, 0, 567, 42);
						pnlCostUnitData.setBackground(viewinit.getColors()[2]);
						pnlCostUnitData.setBorder(BorderFactory
								.createTitledBorder(null, viewinit
										.getLabelreader().getValue(
												"COST_UNIT_DATA"),
										TitledBorder.LEADING,
										TitledBorder.DEFAULT_POSITION, null,
										viewinit.getColors()[4]));
						pnlCostUnitData.setLayout(null);
						pnlCostUnitData.setPreferredSize(new Dimension(
								567, 42));
						pnlCostUnitData.setName("pnlCostUnitData");
                        // Add modulversion
                        lblCostUnitData = new JLabel();
                        // With version V, date D and file name F, the label reads "Version: V vom
                        // D (F)". The data point label below is built the same way from the Sdda
                        // values.
                        lblCostUnitData.setText("Version: " + modulinfo.getVersionCostUnit() +
                                " vom " + modulinfo.getDateCostUnit() + " (" +
                                                modulinfo.getXmlNameCostUnit() + ")");
						pnlCostUnitData.add(getLblCostUnitData());
                        lblCostUnitData.setBounds(17, 19, 543, 18);
						lblCostUnitData.setName("lblCostUnitData");
					}
					{
						pnlDatapoint = new JPanel();
						pnlPrint.add(pnlDatapoint);
						pnlDatapoint.setBounds(7, 60, 567, 42);
						pnlDatapoint.setBackground(viewinit.getColors()[2]);
						pnlDatapoint.setBorder(BorderFactory.createTitledBorder(
								null, viewinit.getLabelreader().getValue(
										"DATAPOINT_DATA"),
								TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION,
								null, viewinit.getColors()[4]));
						pnlDatapoint.setLayout(null);
						pnlDatapoint.setPreferredSize(new Dimension(567, 42));
						pnlDatapoint.setName("pnlDatapoint");
                        // Add modulversion
                        lblDatapoint = new JLabel();
                        lblDatapoint.setText("Version: " + modulinfo.getVersionSdda() +
                                " vom " + modulinfo.getDateSdda() + " (" +
                                                modulinfo.getXmlNameSdda() + ")");
						pnlDatapoint.add(getLblDatapoint());
                        lblDatapoint.setBounds(17, 19, 543, 18);
						lblDatapoint.setName("lblDatapoint");
					}
					{
						pnlModule = new JPanel();
						pnlPrint.add(pnlModule);
						pnlModule.setBounds(7, 153, 567, 330);
						pnlModule.setBackground(viewinit.getColors()[2]);
						pnlModule.setLayout(null);
						pnlModule.setBorder(BorderFactory.createTitledBorder(null,
								viewinit.getLabelreader().getValue("MODUL_VERSION"),
								TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION,
								null, viewinit.getColors()[4]));
						pnlModule.setPreferredSize(new Dimension(567, 330));
						pnlModule.setName("pnlModule");

						// These names identify the columns only. The table is added straight to
						// pnlModule, not to a scroll pane, so JTable shows no header of its own;
						// the visible header is data row 0.
						columnNames = new Object[]{"Modul",
                                                   "XPM Paket",
                                                   "XML Schema",
                                                   "CGM DMP-ASSIST"};
						// Row 0 is a bold HTML header row. Each later row pairs a fixed disease
						// label with one entry of modules, and the order of modules differs from
						// the row order: the first disease row reads modules[3], the second
						// modules[0]. Every row shows the same dmpVersion in its last column.
						data = new Object[][]{
                            {"<html><strong>&nbsp;Modul</strong></html>",
                             "<html><strong>XPM Paket</strong></html>",
                             "<html><strong>XML Schema</strong></html>",
                             "<html><strong>CGM DMP-ASSIST</strong></html>"},
                            { " Diabetes mellitus Typ 1",
                              modules[3].getVersionXpm(),
                              modules[3].getVersionXml(),
                              dmpVersion },

                            { " Diabetes mellitus Typ 2",
                              modules[0].getVersionXpm(),
                              modules[0].getVersionXml(),
                              dmpVersion },

                            { " Koronare Herzkrankheit",
                              modules[2].getVersionXpm(),
                              modules[2].getVersionXml(),
                              dmpVersion },

                            { " Brustkrebs",
                              modules[1].getVersionXpm(),
                              modules[1].getVersionXml(),
                              dmpVersion },

                            { " COPD",
                              modules[5].getVersionXpm(),
                              modules[5].getVersionXml(),
                              dmpVersion },

                            { " Asthma bronchiale",
                              modules[4].getVersionXpm(),
                              modules[4].getVersionXml(),
                              dmpVersion },

                            { " Rheumatoide Arthritis",
                              modules[9].getVersionXpm(),
                              modules[9].getVersionXml(),
                              dmpVersion },

                            { " Osteoporose",
                              modules[10].getVersionXpm(),
                              modules[10].getVersionXml(),
                              dmpVersion }
						};

						// The anonymous subclass overrides prepareRenderer only to set a
						// horizontal alignment for each column.
						dataTable = new JTable(data, columnNames){
                          @Override
                          public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                             // All columns share one default renderer instance, so its alignment
                             // is reset to LEFT on every call. Without the reset, the CENTER set
                             // for columns 1 to 3 would carry over into column 0. The cast
                             // requires the renderer to be a DefaultTableCellRenderer.
                             Component c = super.prepareRenderer(renderer, row, column);
                             ((DefaultTableCellRenderer) renderer).setHorizontalAlignment(SwingConstants.LEFT);
                             // Alignment for "XPM Paket"
                             if (column == 1) {
                                 ((DefaultTableCellRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
                             }
                             // Alignment for "XML Schema"
                             if (column == 2) {
                                 ((DefaultTableCellRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
                             }
                             // Alignment for "CGM DMP-ASSIST"
                             if (column == 3) {
                                 ((DefaultTableCellRenderer) renderer).setHorizontalAlignment(SwingConstants.CENTER);
                             }
                             return c;
                          }
                        };
						// There are 9 rows of 26 px, which makes 234 px and fits within the 288 px
						// height. Rows past that height would be cut off, since there is no scroll
						// pane.
						dataTable.setBounds(10, 30, 545, 288);
						dataTable.setRowHeight(26);
						TableColumnModel colModel = dataTable.getColumnModel();
						// Only columns 0 and 3 get a preferred width; the table's resizing spreads
						// the rest of the 545 px.
						colModel.getColumn(0).setPreferredWidth(130);
						colModel.getColumn(3).setPreferredWidth(120);
						dataTable.setBorder(new EtchedBorder(EtchedBorder.RAISED));
						// Disabling the table blocks both cell selection and editing, which keeps
						// the version summary read-only.
						dataTable.setEnabled(false);
						dataTable.setBackground(viewinit.getColors()[2]);
						pnlModule.add(dataTable);
					}
                }

                // Resource injection runs after every component exists and matches resources by
                // component name. Values injected here can replace texts or settings made above.
                Application.getInstance().getContext().getResourceMap(getClass())
                        .injectComponents(this);

            }
        } catch (Exception e) {
            Logger.getInstance().error(this, e);
        }
    }


    /**
     * Getter fuer ViewInitialization
     *
     * @return the viewinit
     */
    public ViewInitialization getViewinit() {
        return viewinit;
    }

    /**
     * Setter fuer ViewInitialization
     *
     * @param viewinit the viewinit to set
     */
    public void setViewinit(ViewInitialization viewinit) {
        this.viewinit = viewinit;
    }


    /**
     * Getter fuer LblCostUnitData
     *
     * @return the lblCostUnitData
     */
    public JLabel getLblCostUnitData() {
        return lblCostUnitData;
    }


    /**
     * Getter fuer LblDatapoint
     *
     * @return the lblDatapoint
     */
    public JLabel getLblDatapoint() {
        return lblDatapoint;
    }

    /**
     * Getter fuer TxpDMI
     *
     * @return the txpDMI
     */
    public JTextPane getTxpDMI() {
        return txpDMI;
    }


    /**
     * {@inheritDoc}
     * @see Printable#print(Graphics, PageFormat, int)
     */
    @Override
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
		// Only pnlPrint is rendered, so the buttons never appear on paper. The value returned by
		// printPanel tells the print system whether pageIndex exists.
		return printManager.printPanel(pnlPrint, g, pageFormat, pageIndex) ;
    }

    /**
     * {@inheritDoc}
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Any other action command is ignored.
        if(e.getActionCommand().equals("btnPrint")) {
            try {
                printManager.print(this) ;
            } catch(PrinterException e1) {
               // Only PrinterException is handled here. It leads to an error OptionPane whose
               // texts come from the message reader.
               new OptionPane(viewinit.getMessagereader().getValue("PRINT_ERROR") , viewinit.getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
