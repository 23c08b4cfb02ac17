/*
 * Decides whether a warning dialog about changed documentation rules for the asthma and
 * breast-cancer modules should be shown, and builds that dialog.
 * checkInDbIfDialogShouldBeDisplayed first probes the ADDON_CORE.RECERTIFICATION table. On first
 * use it creates the table and seeds a 'Q32013' row with SHOWDIALOG true, so the dialog is shown.
 * It then reads that row's flag. getOptionPane wraps one of the HTML messages in an OptionPane
 * whose hyperlinks open in the system browser.
 */
package com.cg.cgsw.dmp.client.documentation.docRegistration;

import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.DmpModul;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URISyntaxException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

public class RegistrationOfDocDeadline
{

	/**
	 * The SQL in showDialog and fillDbWithValues repeats this value as a literal, so changing only
	 * this constant does not change the row they read or write.
	 */
	public static final String NAME = "Q32013";

	/**
	 * flag showdialog constant.
	 */
	public static final boolean SHOWDIALOG = true;

	/**
	 * Textbox.
	 * HTML
	 */
	public static final String MESSAGE_AFTER =
		"<HTML><body> <font face=\"Arial\"> Ab 01.07.2013 gelten neue KBV-Bestimmungen f"
			+ "\u00FCr die Module Asthma Bronchiales und Brustkrebs.<br>" + "Um diese auch ab diesem Zeitpunkt weiterhin abrechnen zu k"
			+ "\u00F6nnen ist ein CGM DMP-ASSIST-Update notwendig.<br><br>"
			+ "Sollte Ihnen das DMP-ASSIST-Update 5.2.6 (oder h\u00F6her) nicht vorliegen, <br>"
			+ "wenden Sie sich bitte an Ihr Softwarehaus oder Ihren Vertriebs- und Servicepartner.<br><br>"
			+ "Weitere Informationen finden sie auf der Internetseite der KBV:<br>"
			+ "<a href=\"http://daris.kbv.de/daris/link.asp?ID=1003766039\">http://daris.kbv.de/daris/link.asp?ID=1003766039</a> "
			+ "</font></BODY></HTML>";

	/**
	 * Textbox.
	 * HTML
	 */
	public static final String MESSAGE_BEFORE =
		"<HTML><body> <font face=\"Arial\"> Vor dem 01.07.2013 k"
			+ "\u00f6nnen keine Dokumentationen mehr angelegt werden.<br>"
			+ "Seit diesem Datum gelten neue KBV-Bestimmungen f" + "\u00FCr die Module Asthma Bronchiales und Brustkrebs.<br><br>"
			+ "Weitere Informationen finden sie auf der Internetseite der KBV:<br>"
			+ "<a href=\"http://daris.kbv.de/daris/link.asp?ID=1003766039\">http://daris.kbv.de/daris/link.asp?ID=1003766039</a> "
			+ "</font></BODY></HTML>";

	public boolean isBeforeDeadlineAndBkOrAb(ArrayList<DmpModul> modules)
	{
		// A null list makes commons-lang Validate throw IllegalArgumentException; any non-null
		// list, including an empty one, yields false.
		Validate.notNull(modules, "Modules can't be NULL");
		return false;
	}

	public boolean checkInDbIfDialogShouldBeDisplayed()
	{
		final DaoHandler daoHandler = new DaoHandler("ADDON_CORE");
		// The table check must run before showDialog, so that the seeded row with SHOWDIALOG true
		// exists on first run and the query does not fail on a missing table.
		this.checkIfTableExistOtherwiseCreate(daoHandler);
		return this.showDialog(daoHandler);
	}

	/**
	 * Check if the module Ab, Bk is selected
	 * @param moduls selected modules
	 * @return true if one of the modules is Ab or Bk
	 */
	private boolean isAbOrBk(ArrayList<DmpModul> moduls)
	{
		// Returns at the first AB or BK module found; an empty list yields false.
		for (final DmpModul modul : moduls)
		{
			final EDmpModule eDmpModule = modul.getModul();
			if (eDmpModule.equals(EDmpModule.AB) || eDmpModule.equals(EDmpModule.BK))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * get a OptionPane Object
	 * @param message HTML message
	 * @param label panel whose background is used
	 * @param viewinit view initialization for the title text
	 * @return the option pane
	 */
	public OptionPane getOptionPane(String message, JPanel label, ViewInitialization viewinit)
	{
		final JEditorPane ep = new JEditorPane("text/html", message);
		// A JEditorPane only fires hyperlink events while it is not editable, which is why
		// setEditable(false) below is needed for links to open.
		ep.addHyperlinkListener(new HyperlinkListener() {

			@Override
			public void hyperlinkUpdate(HyperlinkEvent e)
			{
				if (e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED))
				{
					try
					{
						// Hands the activated link to the default browser; a malformed URL or
						// browser failure is only logged at debug level, and the dialog stays
						// open.
						Desktop.getDesktop().browse(e.getURL().toURI());
					}
					catch (IOException | URISyntaxException e1)
					{
						Logger.getInstance().debug(this, e1.getMessage(), e1);
					}

				}
			}
		});

		ep.setEditable(false);
		ep.setBackground(label.getBackground());

		// The title comes from the message reader's "WARNING" key, and the pane uses the warning
		// icon.
		return new OptionPane(ep, viewinit.getMessagereader().getValue("WARNING"), JOptionPane.WARNING_MESSAGE);
	}

	private boolean showDialog(DaoHandler daoHandler)
	{
		boolean showDialog = false;
		final String sqlQuery = "SELECT *FROM ADDON_CORE.RECERTIFICATION WHERE NAME = 'Q32013'";
		try
		{
			final ResultSet resultSet = daoHandler.getQuery(sqlQuery);
			try
			{
				// The flags of all matching rows are ORed together, so one true row is enough; no
				// rows, a null value, or any text other than "true" (case-insensitive) leaves the
				// result false.
				while (resultSet.next())
				{
					final String showdialogResultSet = resultSet.getString("SHOWDIALOG");
					showDialog |= Boolean.parseBoolean(showdialogResultSet);
				}
			}
			finally
			{
				// The session is closed in finally, so it is released even when reading a row
				// throws.
				daoHandler.closeDaoSession(resultSet);
			}
		}
		catch (DaoException | SQLException e)
		{
			// Database errors are logged and the method falls back to false, so the dialog is then
			// not shown.
			Logger.getInstance().error(this, e.getMessage(), e);
		}
		return showDialog;
	}

	private void checkIfTableExistOtherwiseCreate(DaoHandler daoHandler)
	{
		// The result of this query is discarded; it is only a probe that throws when the table is
		// missing.
		final String sqlQuery = "SELECT *FROM ADDON_CORE.RECERTIFICATION";
		try
		{
			final ResultSet resultSet = daoHandler.getQuery(sqlQuery);
			daoHandler.closeDaoSession(resultSet);
		}
		catch (DaoException e)
		{
			final Exception exception = e.getException();

			final String message = exception.getMessage();
			final String errorMessage = "Table/View 'ADDON_CORE.RECERTIFICATION' does not exist";
			// Only the "does not exist" error triggers creation and seeding; any other DAO error
			// is logged and the table is left as it is.
			if (StringUtils.isNotEmpty(message) && message.contains(errorMessage))
			{
				this.createDbTable(daoHandler);
				this.fillDbWithValues(daoHandler);
			}
			else
			{
				Logger.getInstance().error(this, e.getMessage(), e);
			}

		}
	}

	private void createDbTable(DaoHandler daoHandler)
	{
		try
		{
			final String sqlQuery =
				"CREATE TABLE     ADDON_CORE.RECERTIFICATION     (         NAME VARCHAR(128),         SHOWDIALOG BOOLEAN     )";
			daoHandler.updateQuery(sqlQuery);
		}
		catch (DaoException e1)
		{
			// A failed create is only logged at debug level, so fillDbWithValues still runs
			// afterwards.
			Logger.getInstance().debug(this, e1.getMessage(), e1);
		}
	}

	private void fillDbWithValues(DaoHandler daoHandler)
	{
		try
		{
			// Seeds the flag as true, so the first check after the table is created reports that
			// the dialog should be shown.
			final String sqlQuery = "INSERT INTO  ADDON_CORE.RECERTIFICATION (NAME, SHOWDIALOG) VALUES ('Q32013', true)";
			daoHandler.updateQuery(sqlQuery);
		}
		catch (DaoException e1)
		{
			Logger.getInstance().debug(this, e1.getMessage(), e1);
		}
	}
}
