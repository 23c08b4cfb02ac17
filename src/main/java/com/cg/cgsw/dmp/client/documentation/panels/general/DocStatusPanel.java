/*
 * Builds the documentation-status block: a titled sub-panel with a right-aligned caption, a date
 * picker for the registration date and an info icon whose tooltip comes from the message reader.
 * Every widget is positioned absolutely and created once in initGUI. The constructor calls initGUI
 * before addListeners, so the listener wiring works on finished components. Captions come from
 * labelreader keys, and the date picker receives default focus.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.client.utlis.DmpDatePicker;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Application;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.calendar.DateSelectionModel;

public class DocStatusPanel extends AbstractPanelView
{

    private static final long serialVersionUID = -1937346977661486015L;
    /**
     * DOKUMENTATIONSSTATUS
     */
    private JPanel pnlDocStatus;
    /**
     * Das Datum, mit dem der Status registriert wurde
     */
    private JXDatePicker cldDocRegDate;
    /**
     * Der Status der Dokumentation
     */
    private JLabel lblDocRegDate;
    private JLabel lblHeadDateHelp;

    public DocStatusPanel(AbstractPanelController controller)
    {
	super(controller);
	// initGUI has to run before addListeners(this), so that addListeners sees the components it
	// builds rather than null fields.
	initGUI();
	addListeners(this);
    }

    private void initGUI()
    {
	try
	{
	    this.setPreferredSize(new Dimension(704, 97));
	    // With a null layout, every child is placed only by its setBounds call, so this 704x97
	    // size must match the inner panel's bounds.
	    this.setLayout(null);
	    this.setName("this");
	    {
		pnlDocStatus = new JPanel();
		this.add(pnlDocStatus);
		pnlDocStatus.setBackground(colors[2]);
		pnlDocStatus.setBorder(BorderFactory.createTitledBorder(null, viewinit.getLabelreader().getValue("DOC_STATUS"), TitledBorder.LEADING, TitledBorder.TOP, null, colors[4]));
		pnlDocStatus.setLayout(null);
		pnlDocStatus.setBounds(0, 0, 704, 97);
		{
		    lblDocRegDate = new JLabel();
		    pnlDocStatus.add(lblDocRegDate);
		    lblDocRegDate.setName("lblDocRegDate");
		    lblDocRegDate.setText(viewinit.getLabelreader().getValue("DOC_GENERATED_STATUS")+":");
		    lblDocRegDate.setBounds(17, 26, 445, 20);
		    lblDocRegDate.setHorizontalAlignment(SwingUtilities.RIGHT);
		    {
			cldDocRegDate = new DmpDatePicker();
			setStyle(cldDocRegDate);
			pnlDocStatus.add(cldDocRegDate);
			cldDocRegDate.setName("cldDocRegDate");
			cldDocRegDate.setBounds(465, 25, 202, 23);
			cldDocRegDate.getEditor().setName("cldSignaturDateEditor");
			cldDocRegDate.getEditor().setPreferredSize(new Dimension(183, 20));
			// The help key is the fixed string HEADER_DATE, not the picker's name as in other
			// panels, so renaming the picker does not change its help text.
			overrideHelp(cldDocRegDate.getEditor(), "HEADER_DATE");
			// Bis zu welchem Tag darf das Jahr der Dokumentation gewählt werden
			Date today = UseCalendar.getDateToday();
			DateSelectionModel dsm = cldDocRegDate.getMonthView().getSelectionModel();
			// The selectable range runs from one year before today up to today. It is computed
			// once at construction, so a panel left open across midnight keeps the older bounds.
			dsm.setLowerBound(UseCalendar.addYears(today, -1));
			dsm.setUpperBound(today);
		    }
		    {
			String path = EPathManager.PATH_IMAGE_SMALL.getPath();
			ImageIcon helpImage = new ImageIcon(getClass().getClassLoader().getResource(path + "info.png"));
			lblHeadDateHelp = new JLabel(helpImage);
			pnlDocStatus.add(lblHeadDateHelp);
			lblHeadDateHelp.setBounds(670, 25, 25, 25);
			lblHeadDateHelp.setToolTipText(viewinit.getMessagereader().getValue("DOC_HEADDATE_INFO"));
			setToolTipTimeForBigText(lblHeadDateHelp);
		    }
		}
	    }
	    // This runs last, after every component has its name set, because the resource map injects
	    // properties into components by name.
	    Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
	}
	catch (Exception e)
	{
	    // A failure while building is only logged. The constructor still returns, and the panel is
	    // left partly built.
	    Logger.getInstance().error(this, e);
	}
    }

    @Override
    public Component getDefaultFocus()
    {
	return cldDocRegDate;
    }

    public JXDatePicker getCldDocRegDate()
    {
	return cldDocRegDate;
    }

    /**
     * This only reassigns the field. The picker already added to pnlDocStatus stays on screen, and
     * getDefaultFocus and getCldDocRegDate then return the new object.
     */
    public void setCldDocRegDate(JXDatePicker cldDocRegDate)
    {
	this.cldDocRegDate = cldDocRegDate;
    }
}
