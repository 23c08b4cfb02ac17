/*
 * A JXTable that installs renderers which draw enum values and Icon cells as centered icons, and
 * that copies each rendered label's icon description into its tooltip. Static helpers find the
 * column titled PAT_ID, read a row's internal patient id through that column's model index, scan
 * rows for an id and hide the column. setIconSize hands a size-dependent path to the same
 * ViewInitialization that the enum renderer asks for an icon path on every paint.
 */
package com.cg.cgsw.client.controls.swingx;

import com.cg.cgsw.client.controls.AlphanumericStringComparator;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.dmp.objectcollection.entities.enums.IEmumWithIcon;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.renderer.DefaultTableRenderer;
import org.jdesktop.swingx.table.TableColumnExt;

public class CustomJXTable extends JXTable {
	/**
	 * Column identifiers passed to getColumnExt; the patient-id helpers need a column with exactly
	 * this identifier.
	 */
	public static final String PAT_ID = "interne Patientennummer (nicht sichtbar)";
	public static final String DOC_LANR = "DoctorLanr (nicht sichtbar)";
	private static final long serialVersionUID = 7929489035361004814L;

	private ViewInitialization viewinit = new ViewInitialization();
	
	/**
	 * One renderer instance per type serves every cell of that type; the constructor registers
	 * them.
	 */
	private IEmumWithIconTableCellRenderer enumTableCellRenderer = new IEmumWithIconTableCellRenderer();
	private IntegerTableCellRenderer intTableCellRenderer = new IntegerTableCellRenderer();
	private IconTableCellRenderer iconTableCellRenderer = new IconTableCellRenderer();

	public CustomJXTable() {
		setDefaultRenderer(IEmumWithIcon.class, enumTableCellRenderer);
		// JTable looks up default renderers by the column class and then its superclasses, not its
		// interfaces, so a column declared as ECompletion needs its own entry.
		setDefaultRenderer(ECompletion.class, enumTableCellRenderer);
		setDefaultRenderer(Integer.class, intTableCellRenderer);
		setDefaultRenderer(Icon.class, iconTableCellRenderer);
	}
	
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int rowIndex,
			int vColIndex) {
		Component comp = super.prepareRenderer(renderer, rowIndex, vColIndex);
		// This runs after any renderer, so an icon's description replaces a tooltip the renderer
		// set, such as the enum renderer's description text.
		if (comp instanceof JLabel jl) {
			ImageIcon icon = (ImageIcon) jl.getIcon();
			if(icon != null){
				String str = icon.getDescription();
				jl.setToolTipText(icon.getDescription());				
			}
		}
		return comp;
	}

	private class IconTableCellRenderer extends DefaultTableCellRenderer{
		
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// Each Icon value gets a new label with colors chosen by selection state; any other
			// value falls back to plain text rendering.
			if (value instanceof Icon) {
				JLabel label = new JLabel();
				label.setIcon((Icon) value);
				label.setOpaque(true);
				label.setHorizontalAlignment(SwingConstants.CENTER);
				if(isSelected){
					label.setBackground(table.getSelectionBackground());
					label.setForeground(table.getSelectionForeground());
				}else{
					label.setBackground(table.getBackground());
					label.setForeground(table.getForeground());
				}
				return label;
			}
			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
		}
	};
	
	private class IEmumWithIconTableCellRenderer extends DefaultTableCellRenderer{
		
		private static final long serialVersionUID = -5313499569222084800L;

		 @Override
		 public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// DefaultTableCellRenderer returns itself, so the instanceof check matches and this
			// same shared label is configured for the cell.
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if(value instanceof IEmumWithIcon && component instanceof IEmumWithIconTableCellRenderer) {
				IEmumWithIconTableCellRenderer tableCellRenderer = (IEmumWithIconTableCellRenderer) component;
				IEmumWithIcon enumWithIcon = (IEmumWithIcon) value;
				ImageIcon icon = ((IEmumWithIcon) value).getIcon(viewinit.getIconPath());
				tableCellRenderer.setIcon(icon);
				// Clears the text the superclass set from the value, leaving only the icon.
				tableCellRenderer.setText("");
				tableCellRenderer.setToolTipText(enumWithIcon.getDescription());
				tableCellRenderer.setHorizontalAlignment(SwingConstants.CENTER);

				return tableCellRenderer;
			}
			
			return component;
		}
	}

	private class IntegerTableCellRenderer extends DefaultTableRenderer{

		private static final long serialVersionUID = -5766110477152209075L;
		
		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			
			Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
					column);
			
			return component;
		}
	};
	
    /**
     * The custom column control is installed only when showing it; passing false keeps whatever
     * control is already set.
     */
    public void setColumnControlVisibleWithoutInternalPatientId(boolean visible) {
        super.setColumnControlVisible(visible);
        if (isColumnControlVisible()) {
            super.setColumnControl(new CustomColumnControlButton(this));
        }
    }
	
	/**
	 * row is used as a model row because the value comes from getModel(). A null or other value
	 * type yields "", and the table must have a PAT_ID column.
	 */
	public static String getInternalPatientId(CustomJXTable table, int row){
		TableColumnExt columnExt = table.getColumnExt(PAT_ID);
		int modelIndex = columnExt.getModelIndex();
		Object valueAt = table.getModel().getValueAt(row, modelIndex);
		String patId = "";
		if(valueAt instanceof String) {
			patId = (String) valueAt;
		} else if (valueAt instanceof AlphanumericStringComparator) {
			patId = valueAt.toString();
		}
		return patId;
	}
	
	public static void setInternalPatientIdColumnInvisible(CustomJXTable table){
		TableColumnExt columnExt = table.getColumnExt(PAT_ID);
		columnExt.setVisible(false);
	}
	
	@Override
	public String toString() {
		// For columns "Name" and "Age" this builds "0: Name, 1: Age, ", and trim drops only the
		// last space.
		String s = "";
		for (int i = 0; i < getColumnCount(); i++) {
			s += i + ": " + getColumnExt(i).getTitle() + ", ";
		}
		return s.trim();
	}
	
	/**
	 * Returns the first index whose id equals internalPatId, or -1 for no match or an empty table;
	 * a null id never matches.
	 */
	public static int findInternalPatientIdRow(CustomJXTable table, String internalPatId) {
		int index = -1;
		
		// i runs up to the view row count and is passed on as a model row.
		for (int i = 0; i < table.getRowCount(); i++) {
			String intPatId = getInternalPatientId(table, i);
			if (intPatId.equals(internalPatId)) {
				index = i;
				break;
			}
		}
		return index;
	}

	public enum ImageSize {
		LARGE,
		MEDIUM,
		SMALL
	}

	public void setIconSize(ImageSize size) {
		// A null size throws NullPointerException here; default covers none of the three current
		// constants.
		switch (size) {
			case LARGE -> viewinit.setIcon(EPathManager.PATH_IMAGE_LARGE.getPath());
			case SMALL -> viewinit.setIcon(EPathManager.PATH_IMAGE_SMALL.getPath());
			case MEDIUM -> viewinit.setIcon(EPathManager.PATH_IMAGE_MEDIUM.getPath());
			default -> viewinit.setIcon(EPathManager.PATH_IMAGE_SMALL.getPath());
		}

	}
}
