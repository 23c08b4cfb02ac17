/*
 * Supplies a table cell renderer that draws an icon for an appointment column. The outer
 * constructor resolves three image URLs under the small-image path on the class path, and the
 * inner AppointmentIconRenderer reads those fields, so it can only be created through an instance
 * of this class. A cell holding a DtoAppointment gets the pt or grey-dark icon, depending on
 * whether its module matches the row's module, plus an HTML tooltip with date, service and
 * practitioner; an empty cell gets a search icon instead.
 */
package com.cg.cgsw.dmp.client.utlis;

import com.cg.cgsw.dmp.client.statistic.dialogs.RecallViewTableModel;
import com.cg.cgsw.dmp.objectcollection.dto.DtoAppointment;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.joda.time.LocalDate;

public class JTablePraxisTimerIconRenderer {
	
	private URL PT_ICON_PATH;
	private URL PT_DARK_ICON_PATH;
	private URL PT_SEARCH;
	
	private String appointmentMade = "<html>Termin: ";

	/**
	 * Renderer für PraxisTimer-Image 
	 * 
	 */
	public class AppointmentIconRenderer extends DefaultTableCellRenderer implements TableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int col) {
			
			// Passes null rather than the value so the default renderer sets no text of its own,
			// while still applying the selection and focus colours.
			super.getTableCellRendererComponent(table, null, isSelected,
					hasFocus, row, col);

			if (table == null) {
				return (null);
			}
			
			// The module is read from the DMPMODULE column of the same row; its toString must be
			// the name of an EDmpModule constant, otherwise valueOf throws.
			Object valueAt = table.getValueAt(row, RecallViewTableModel.ETableColumn.DMPMODULE.getIndex());
			EDmpModule dtoDmpModule = EDmpModule.valueOf( valueAt.toString() );
			
			// Only a DtoAppointment value gets a new icon and tooltip in this branch; the text is
			// cleared for any non-null value.
			if (value != null) {
				setText("");
				String tooltip = appointmentMade;
				if (value instanceof DtoAppointment) {
					
					DtoAppointment dtoAppointment = (DtoAppointment) value;
					
					LocalDate datum = dtoAppointment.getDatum();
					String  datumString = datum.toString("dd.MM.yyyy");
					
					int timerIdPatient = dtoAppointment.getTimerIdPatient();
					// In debug mode the patient timer ID is put in front of the date, e.g.
					// "Termin: ID [42] <b> 01.02.2020</b>...".
					if ( DtoStartParameter.isDebugMode()) {
						tooltip +="ID ["+timerIdPatient+"] ";
					}
					tooltip += "<b>     "+datumString+"</b>";
					tooltip +=	"<br>Leistung: " + dtoAppointment.getLeistung();
					tooltip += "<br>Behandler: " + dtoAppointment.getBehandler();
					tooltip += "</html>";
					
					EDmpModule dmpModuleAppointment = dtoAppointment.getDmpModule();
					
					setToolTipText(tooltip);
					ImageIcon imageIcon;
					
					// Compares by identity, which works for enum constants: an appointment for the
					// row's own module shows pt.png, one for another module shows
					// pt_grey_dark.png.
					if (dmpModuleAppointment == dtoDmpModule) {
						imageIcon = new ImageIcon(PT_ICON_PATH);
					} else {
						imageIcon = new ImageIcon(PT_DARK_ICON_PATH);
					}
					
					imageIcon.setDescription(tooltip);
					setIcon(imageIcon);
				}
				
			} else {
				// search appointment in PraxisTimer
				String tooltip = "Termin im CGM PRAXISTIMER suchen";
				setToolTipText(tooltip);
				setText("");
				
				ImageIcon imageIcon = new ImageIcon(PT_SEARCH);
				setIcon(imageIcon);
				imageIcon.setDescription(tooltip);
			}
			
			setHorizontalAlignment(SwingConstants.CENTER);

			return (this);
		}

	}
	
	/**
	 * If resolving the path or any resource throws, the exception is only logged, and the affected
	 * URLs stay null.
	 */
	public JTablePraxisTimerIconRenderer() {
		try {
			String path = EPathManager.PATH_IMAGE_SMALL.getPath();
			
			PT_ICON_PATH =
				this.getClass().getClassLoader().getResource(path + "pt.png");
			PT_DARK_ICON_PATH =
				this.getClass().getClassLoader().getResource(path + "pt_grey_dark.png");
			PT_SEARCH =
				this.getClass().getClassLoader().getResource(path + "view_add.png");
			
		} catch (Exception e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}
}
