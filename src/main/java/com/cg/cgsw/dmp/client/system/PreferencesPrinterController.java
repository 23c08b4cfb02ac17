/*
 * Static controller for the printer preference panel. getModel builds the printer table with one
 * radio button per installed printer, showData fills the panel from the stored DtoSystemPrinter,
 * saveData reads the panel back into a new DtoSystemPrinter and stores it through
 * PreferencesPrinterModel, and checkPrinter prints a test page. The selected printer is whichever
 * row has its column-1 radio button selected. showData and getSelectedPrinter expect the table
 * model that getModel builds, because they cast column 1 to JRadioButton.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.device.printer.PrintManager;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSystemPrinter;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import java.util.List;

import javax.print.PrintService;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * <p>Description: Klasse des Kontrollers für die Druckereinstellungen.</p>
 *
 */
public class PreferencesPrinterController
{

	/**
	 * Shared label source, used by getModel for the column headers.
	 */
	static ViewInitialization init = new ViewInitialization();
	/**
	 * Methode um die Werte in das Interface zu laden.
	 */
	public static void showData(PreferencesPrinterPanel view)
	{

		DtoSystemPrinter printer = PreferencesPrinterModel.getPrinterOption();
		PrintManager printManager = new PrintManager();
		boolean printerLoaded = false;

		// Standarddrucker laden
		for (int i = 0; i < view.getTblPrinter().getRowCount(); i++)
		{
			if (view.getTblPrinter().getValueAt(i, 0).toString().equals(printer.getDefaultPrinter()))
			{
				JRadioButton defprinter = (JRadioButton) view.getTblPrinter().getModel().getValueAt(i, 1);
				defprinter.setSelected(true);
				printerLoaded = true;
				break;
			}
		}

		// Fallback for when the saved name matches no installed printer, for example an empty
		// saved value or a removed printer: the operating system's default printer is selected
		// instead. If that printer is not in the table either, no button is selected.
		if (!printerLoaded)
		{
			String defaultOSPrinter = printManager.getDefaultPrinter().getName();

			for (int i = 0; i < view.getTblPrinter().getRowCount(); i++)
			{
				if (view.getTblPrinter().getValueAt(i, 0).toString().equals(defaultOSPrinter))
				{
					JRadioButton defprinter = (JRadioButton) view.getTblPrinter().getModel().getValueAt(i, 1);
					defprinter.setSelected(true);
					break;
				}
			}
		}

		// Anzahl der Ausdrucke und Größen einstellen
		String quantity = "1";
		String size = "12";
		if (!printer.getFormLetterQuantity().isEmpty())
			view.getTxtLetters().setText(printer.getFormLetterQuantity());
		else
			view.getTxtLetters().setText(quantity);

		if (!printer.getKvkListQuantity().isEmpty())
			view.getTxtKVK().setText(printer.getKvkListQuantity());
		else
			view.getTxtKVK().setText(quantity);

		if (!printer.getMemberStatementQuantity().isEmpty())
			view.getTxtRegistrationTestament().setText(printer.getMemberStatementQuantity());
		else
			view.getTxtRegistrationTestament().setText(quantity);

		if (!printer.getMemberStatisticQuantity().isEmpty())
			view.getTxtRegistrationStatistic().setText(printer.getMemberStatisticQuantity());
		else
			view.getTxtRegistrationStatistic().setText(quantity);

		if (!printer.getPatientListQuantity().isEmpty())
			view.getTxtPatientList().setText(printer.getPatientListQuantity());
		else
			view.getTxtPatientList().setText(quantity);

		if (!printer.getRecallListQuantity().isEmpty())
			view.getTxtRecall().setText(printer.getRecallListQuantity());
		else
			view.getTxtRecall().setText(quantity);

		if (!printer.getSendReportQuantity().isEmpty())
			view.getTxtSendReport().setText(printer.getSendReportQuantity());
		else
			view.getTxtSendReport().setText(quantity);

		if (!printer.getDocumentationStatisticQuantity().isEmpty())
			view.getTxtDocsStatistic().setText(printer.getDocumentationStatisticQuantity());
		else
			view.getTxtDocsStatistic().setText(quantity);

		if (!printer.getStampSize().isEmpty())
			view.getTxtDoctorData().setText(printer.getStampSize());
		else
			view.getTxtDoctorData().setText(size);

		if (!printer.getFontSize().isEmpty())
			view.getTxtFontSize().setText(printer.getFontSize());
		else
			view.getTxtFontSize().setText(size);

		if (!printer.getFormHead().isEmpty())
			view.getTxtFormular().setText(printer.getFormHead());
		else
			view.getTxtFormular().setText(size);

		// The doctor-stamp checkbox is copied directly; it has no fallback.
		view.getCbbDoctorData().setSelected(printer.isDoctorStamp());
	}

	/**
	 * Prints on the printer currently selected in the table, which may differ from the one saved
	 * in the preferences.
	 */
	public static void checkPrinter(PreferencesPrinterPanel view)
	{

		String printServiceString = getSelectedPrinter(view);

		PrintManager printManager = new PrintManager();
		printManager.printTestPage(printManager.getPrintServiceForName(printServiceString));
	}

	/**
	 * Returns the name of the first row whose radio button is selected, or null when none is. A
	 * row whose column 1 is not a JRadioButton is logged and skipped, and the scan continues.
	 */
	private static String getSelectedPrinter(PreferencesPrinterPanel view)
	{
		String defaultPrinter = null;
		TableModel printerTableModel = view.getTblPrinter().getModel();
		for (int i = 0; i < printerTableModel.getRowCount(); i++)
		{
			try
			{
				JRadioButton tmpRadioButton = (JRadioButton) printerTableModel.getValueAt(i, 1);
				if (tmpRadioButton.isSelected())
				{
					defaultPrinter = (String) printerTableModel.getValueAt(i, 0);
					break;
				}
			}
			catch (ClassCastException e)
			{
				Logger.getInstance()
						.error(PreferencesPrinterController.class,
								"Error casting to a JRadioButton - Selected default Printer cannot be found", e);
			}
		}
		return defaultPrinter;
	}

	/**
	 * Builds a fresh DTO entirely from the panel's current text, with no validation here. When
	 * showMessageBox is false, the outcome is only logged.
	 */
	public static void saveData(PreferencesPrinterPanel view, boolean showMessageBox)
	{
		DtoSystemPrinter dtoSystemPrinter = new DtoSystemPrinter();
		dtoSystemPrinter.setDefaultPrinter(getSelectedPrinter(view));

		dtoSystemPrinter.setDoctorStamp(view.getCbbDoctorData().isSelected());
		dtoSystemPrinter.setDocumentationStatisticQuantity(view.getTxtDocsStatistic().getText());
		dtoSystemPrinter.setFontSize(view.getTxtFontSize().getText());
		dtoSystemPrinter.setFormHead(view.getTxtFormular().getText());
		dtoSystemPrinter.setFormLetterQuantity(view.getTxtLetters().getText());
		dtoSystemPrinter.setKvkListQuantity(view.getTxtKVK().getText());
		dtoSystemPrinter.setMemberStatementQuantity(view.getTxtRegistrationTestament().getText());
		dtoSystemPrinter.setMemberStatisticQuantity(view.getTxtRegistrationStatistic().getText());
		dtoSystemPrinter.setPatientListQuantity(view.getTxtPatientList().getText());
		dtoSystemPrinter.setRecallListQuantity(view.getTxtRecall().getText());
		dtoSystemPrinter.setSendReportQuantity(view.getTxtSendReport().getText());
		dtoSystemPrinter.setStampSize(view.getTxtDoctorData().getText());

		// The boolean result decides the log level and, if requested, whether the info or the
		// error message is shown.
		boolean saveSucceeded = PreferencesPrinterModel.saveData(dtoSystemPrinter);
		if (saveSucceeded)
		{
			Logger.getInstance().info(PreferencesPrinterController.class, "Saved the Printer settings");
			if (showMessageBox)
				new OptionPane(view.getViewinit().getMessagereader().getValue("PREFERENCES_SAVE"), view.getViewinit()
						.getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			Logger.getInstance().error(PreferencesPrinterController.class, "Could not save printer settings");
			if (showMessageBox)
				new OptionPane(view.getViewinit().getMessagereader().getValue("PREFERENCES_SAVE_FAILED"), view
						.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Builds one row per installed printer, holding the name and a radio button. All buttons join
	 * one ButtonGroup, so selecting one deselects the rest.
	 */
	public static TableModel getModel()
	{
		DefaultTableModel dm = new DefaultTableModel();
		PrintManager printManager = new PrintManager();
		List<PrintService> printerList = printManager.getInstalledPrinter();
		ButtonGroup group = new ButtonGroup();

		// With no installed printers the array has zero rows, and the table is empty.
		Object[][] object = new Object[printerList.size()][2];

		for (int i = 0; i < printerList.size(); i++)
		{
			object[i][0] = printerList.get(i).getName();
			JRadioButton button = new JRadioButton("");
			button.setName("printers");
			button.setOpaque(false);
			group.add(button);
			object[i][1] = button;
		}

		dm.setDataVector(object, new Object[] { init.getLabelreader().getValue("PRINTER_NAME"),
				init.getLabelreader().getValue("PRINTER_STANDARD") });

		return dm;
	}

}
