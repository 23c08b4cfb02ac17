/*
 * Shows the dispatches picked for sending in a Swing table, grouped by the data acceptance point
 * each one is assigned to. The constructor builds one SddaBasedView per distinct assigned sdda id.
 * When an id has no assignment it logs an error, shows an error dialog and leaves that group out.
 * updateTable rebuilds the table model from a single group's dispatches, with an editable checkbox
 * column, and registers the controller for header and mouse events. getComboboxModel lists the
 * group names so a group can be chosen. getSelectedItems maps the checked rows back to Dispatch
 * objects from the full selection.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.client.controls.CheckBoxHeader;
import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorList;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaPractice;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EXPMCheckedStatus;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.DataPointService;
import com.cg.cgsw.domain.service.DeviceService;
import com.cg.cgsw.domain.service.api.IDatapointService;
import com.cg.cgsw.domain.service.api.IDeviceService;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.apache.commons.lang.StringUtils;

public class StepThreeModel extends CustomJXTable {

	private static final long serialVersionUID = -3130762247368516135L;
	private Object[][] data;
	private ViewInitialization viewinit;
	String[] titles;
	private IDeviceService deviceService;
	private IDatapointService dataPointService;
	/**
	 * The full collection given to the constructor; getSelectedItems searches it, so a checked row
	 * only yields dispatches that are in this collection.
	 */
	private Collection<Dispatch> selection;
	/**
	 * One view per distinct sdda id that has an assignment, in the order in which each id first
	 * appears in the selection.
	 */
	private Collection<SddaBasedView> sddas;
	/**
	 * Set by the public constructor only after the private one has finished, so it is still null
	 * while the sdda groups are built.
	 */
	private StepThreeController controller;

	private StepThreeModel(Collection<Dispatch> selection) {
		super();
		// The services and viewinit must be created before getTitles, getData and
		// generateSddaBasedViews run, because those methods read labels and icon paths and query
		// the data point service.
		this.deviceService = new DeviceService();
		this.dataPointService = new DataPointService();
		this.viewinit = new ViewInitialization();
		this.titles = getTitles();
		this.data = getData(selection);

		this.sddas = generateSddaBasedViews(selection);

		this.selection = selection;
	}

	public StepThreeModel(Collection<Dispatch> selection, StepThreeController controller) {
		this(selection);
		this.controller = controller;
	}

	public Collection<SddaBasedView> getSddas() {
		return sddas;
	}

	/**
	 * Scans every group, so the last group with a matching name wins; when no name matches, sdda
	 * stays null and the return line throws a NullPointerException.
	 */
	public DtoKbvSddaShow findSdda(String sddaName) {
		SddaBasedView sdda = null;
		for (SddaBasedView tempSdda : sddas) {
			if (tempSdda.getName().equals(sddaName)) {
				sdda = tempSdda;
			}
		}
		return sdda.getSdda();
	}

	/**
	 * Uses the same lookup as findSdda, but an unknown name only clears the selection and leaves
	 * the current model in place.
	 */
	public void updateTable(String sddaName) {
		this.clearSelection();
		SddaBasedView sdda = null;
		for (SddaBasedView tempSdda : sddas) {
			if (tempSdda.getName().equals(sddaName)) {
				sdda = tempSdda;
			}
		}
		if (sdda != null) {
			Collection<Dispatch> sddaSelection = sdda.getSddaSelection();
			Object[][] data = new Object[sddaSelection.size()][8];
			int i = 0;
			for (Dispatch dispatch : sddaSelection) {
				// Every row starts checked, so the whole group is selected for sending until the
				// user unticks rows.
				data[i][0] = true;
				// Parsed to Integer so that column 1 sorts numerically; a doc id that is not
				// decimal digits throws NumberFormatException here.
				data[i][1] = Integer.parseInt((dispatch.getDocId()));
				data[i][2] = getIcon(dispatch);
				data[i][3] = (dispatch.getCaseNr());
				data[i][4] = (dispatch.getName());
				data[i][5] = (dispatch.getModule());
				data[i][6] = (dispatch.getType());
				data[i][7] = new CustomDate((dispatch.getSignatureDate()));
				i++;
			}
			TableModel dataModel = new DefaultTableModel(data, titles) {

				private static final long serialVersionUID = 4190899830172751158L;

				// The column classes let the table choose its renderers: a checkbox for Boolean,
				// an image for ImageIcon, and the date renderer for CustomDate. Columns 3 to 6
				// fall back to String.
				public Class<?> getColumnClass(int columnIndex) {

					if (columnIndex == 0)
						return Boolean.class;
					if (columnIndex == 1)
						return Integer.class;
					if (columnIndex == 2)
						return ImageIcon.class;
					if (columnIndex == 7)
						return CustomDate.class;
					return String.class;
				}

				public boolean isCellEditable(int row, int column) {
					if (column == 0) {
						return true;
					}
					return false;
				}

			};
			this.setModel(dataModel);

			// The header of the checkbox column becomes a checkbox labelled with the "ALL" text
			// and is given the controller.
			this.getColumn(0).setHeaderRenderer(new CheckBoxHeader(controller, viewinit.getLabelreader().getValue("ALL"), true));

			this.getColumnExt(0).setSortable(false);

			this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Allows 21 pixels per row at a fixed width of 893; for example, a group of 5
			// dispatches gets a preferred height of 105.
			int hight = sddaSelection.size() * 21;
			this.setPreferredSize(new Dimension(893, hight));
			// Each switch of the view runs this again, so the controller is removed first and stays
			// registered only once.
			this.removeMouseListener(controller);
			this.addMouseListener(controller);
			packAll();
		}
	}

	/**
	 * Names are added in the iteration order of sddas, so combo index i corresponds to the i-th
	 * group.
	 */
	public DefaultComboBoxModel getComboboxModel() {
		Vector<String> data = new Vector<String>(sddas.size());
		for (SddaBasedView sdda : sddas) {
			data.add(sdda.getName());
		}
		return new DefaultComboBoxModel(data);
	}

	public Collection<Dispatch> getSelection() {
		return selection;
	}

	private DtoKbvSddaShow getAssignedSdda(String sddaId) {
		return dataPointService.showAssignedDataacceptance(sddaId);
	}

	private String getSddaName(String sddaId) {
		return dataPointService.getDataacceptanceName(sddaId);
	}

	public boolean updateSdda(DtoKbvSddaPractice dto) {
		return dataPointService.updateSddaConnection(dto, false, false);
	}

	private String[] getTitles() {
		String[] titles = { viewinit.getLabelreader().getValue("ALL"), viewinit.getLabelreader().getValue("DOC_ID_SHORT"),
				viewinit.getLabelreader().getValue("STATUS"), viewinit.getLabelreader().getValue("DOC_NUMBER"),
				viewinit.getLabelreader().getValue("NAME_LAST_FIRST"), viewinit.getLabelreader().getValue("MODUL"),
				viewinit.getLabelreader().getValue("DOC_TYPS"), viewinit.getLabelreader().getValue("SIGNATURE_DATE") };
		return titles;
	}

	/**
	 * First collects the distinct sdda ids in first-seen order, with null kept once, then skips
	 * null in the second loop. Dispatches without an sdda id therefore end up in no group. For
	 * example, ids A, B, A, null give the id list [A, B, null] and at most two views.
	 */
	private Collection<SddaBasedView> generateSddaBasedViews(Collection<Dispatch> selection) {
		Collection<String> sddaIds = new ArrayList<String>();
		for (Dispatch dispatch : selection) {
			String id = dispatch.getSddaId();
			if (!sddaIds.contains(id)) {
				sddaIds.add(id);
			}
		}
		ArrayList<SddaBasedView> sddas = new ArrayList<SddaBasedView>();
		for (String sdda : sddaIds) {
			if (sdda == null) {
				continue;
			}
			DtoKbvSddaShow sddaShow = getAssignedSdda(sdda);
			if (sddaShow == null) {
				Logger.getInstance().error(this, "No Assignment of sdda with id: " + sdda);
				// Collects the distinct doc ids of the dispatches tied to the unassigned id, so
				// the dialog can name them, for example "[12, 15]".
				ArrayList<String> docNumbers = new ArrayList<String>();
				for (Dispatch dispatch : selection) {
					if (sdda.equals(dispatch.getSddaId())) {
						if (!docNumbers.contains(dispatch.getDocId())) {
							docNumbers.add(dispatch.getDocId());
						}
					}
				}

				new OptionPane(
						"Im CGM DMP-ASSIST existiert keine Zuordnung zu der Datenannahmestelle '" + getSddaName(sdda)
								+ "',\nzu der die zu versendenden Dokumentationen " + docNumbers.toString() + " zugeordnet sind."
								+ "\n\nVermutlich wurde die BSNR-Nummer nach der Erfassung dieser Dokumentation geändert.\n"
								+ "Sie müssen diese Dokumentation nun unter der derzeit gültigen BSNR neu erfassen, um den Versand vornehmen zu können.",
						"Keine Zuordnung der Datenannahmestelle", JOptionPane.ERROR_MESSAGE);
				// The unassigned id gets no view, so its dispatches cannot be chosen in the combo
				// box.
				continue;
			}
			sddas.add(new SddaBasedView(sddaShow, selection));
		}
		return sddas;
	}

	/**
	 * Returns null for a null selection. Otherwise it fills the same eight columns as updateTable,
	 * but keeps the doc id as a String and the signature date unwrapped.
	 */
	private Object[][] getData(Collection<Dispatch> selection) {
		Object[][] data = null;
		if (selection == null) {
			return data;
		}
		data = new Object[selection.size()][8];
		int i = 0;
		for (Dispatch internDataObject : selection) {
			data[i][0] = true;
			data[i][1] = (internDataObject.getDocId());
			data[i][2] = getIcon(internDataObject);
			data[i][3] = (internDataObject.getCaseNr());
			data[i][4] = (internDataObject.getName());
			data[i][5] = (internDataObject.getModule());
			data[i][6] = (internDataObject.getType());
			data[i][7] = (internDataObject.getSignatureDate());
			i++;
		}

		return data;
	}

	/**
	 * Reads model rows, so the current sort order does not matter. For each checked row it adds
	 * every dispatch in selection whose doc id equals the cell text and whose module equals the
	 * module cell. Two dispatches that share both values are therefore both returned for one row.
	 */
	public Collection<Dispatch> getSelectedItems() {
		Collection<Dispatch> result = new ArrayList<Dispatch>();
		for (int j = 0; j < this.getModel().getRowCount(); j++) {
			Object check = this.getModel().getValueAt(j, 0);
			// The Boolean cell is compared with an autoboxed true; the cells are set non-null in
			// updateTable, and editing keeps them Boolean.
			if (check.equals(true)) {
				for (Dispatch dtoDispatch : selection) {
					Object docID = this.getModel().getValueAt(j, 1);
					Object module = this.getModel().getValueAt(j, 5);
					if (docID.toString().equals(dtoDispatch.getDocId()) && module.equals(dtoDispatch.getModule())) {
						result.add(dtoDispatch);
					}
				}
			}
		}
		return result;
	}

	/**
	 * A modified dispatch gets the blue icon. An unmodified one with a status gets that status's
	 * own icon. Otherwise the grey fallback is used. The file names are resolved on the class path
	 * under viewinit's icon path.
	 */
	public ImageIcon getIcon(Dispatch dto) {
		String icon = "bullet_square_glass_grey.png";
		String description = "Dokumentationsstatus konnte nicht festgestellt werden.";
		if (dto.isModified()) {
			icon = "bullet_square_glass_blue.png";
			description = "Dokumentation wurde editiert";
		} else {
			EXPMCheckedStatus status = dto.getDocumentStatus();
			if (status != null) {
				return status.getIcon(viewinit.getIconPath());
			}
		}
		return new ImageIcon(this.getClass().getClassLoader().getResource(viewinit.getIconPath() + icon), description);

	}

	public String getKimDoctor() {
		// Returns the KIM user name from the start parameters, or an empty string when that name
		// is empty.
		if (!DtoStartParameter.getKimUserName().isEmpty()) {
			return DtoStartParameter.getKimUserName();
		}
		return "";
	}

	public IDeviceService getDeviceService() {
		return deviceService;
	}

	/**
	 * Holds an assignment together with the dispatches whose sdda id equals the assignment's id;
	 * the name is copied once at construction.
	 */
	public static class SddaBasedView {
		private final DtoKbvSddaShow sdda;
		private final Collection<Dispatch> sddaSelection;
		private final String name;

		public SddaBasedView(DtoKbvSddaShow sdda, Collection<Dispatch> selection) {
			this.sdda = sdda;
			this.name = sdda.getName();
			this.sddaSelection = buildSelection(selection);
		}

		private Collection<Dispatch> buildSelection(Collection<Dispatch> selection) {
			ArrayList<Dispatch> result = new ArrayList<Dispatch>();
			for (Dispatch dispatch : selection) {
				// The assignment's id is the receiver of equals, so it must be non-null, while a
				// dispatch with a null sdda id simply does not match.
				if (sdda.getId().equals(dispatch.getSddaId())) {
					result.add(dispatch);
				}
			}
			return result;
		}

		public DtoKbvSddaShow getSdda() {
			return sdda;
		}

		public Collection<Dispatch> getSddaSelection() {
			return sddaSelection;
		}

		public String getName() {
			return name;
		}

	}

	/**
	 * Serves size and elements straight from the doctors list instead of the superclass's own
	 * store, while the raw selection is still kept by the superclass.
	 */
	class DocComboboxModel extends DefaultComboBoxModel {

		private ArrayList<DtoDoctorList> doctors;

		public DocComboboxModel(ArrayList<DtoDoctorList> doctors) {
			this.doctors = doctors;
		}

		public Object getSelectedItem() {
			Object selectedItem = super.getSelectedItem();
			return getObject(selectedItem);
		}

		/**
		 * Maps a selected value back to the first doctor whose toString text is equal to it, and
		 * returns null when nothing matches or the value is null.
		 */
		public Object getObject(Object selectedItem) {
			if (selectedItem == null) {
				return null;
			}

			for (DtoDoctorList doctor : doctors) {
				if (StringUtils.equals(doctor.toString(), selectedItem.toString())) {
					return doctor;
				}
			}
			return null;
		}

		public int getSize() {
			return doctors.size();
		}

		public Object getElementAt(int index) {
			return doctors.get(index);
		}

		public DtoDoctorList getDoctorFormGuid(String medicalPersonGuid) {
			for (DtoDoctorList doctor : doctors) {
				String guid = doctor.getMedicalPersonGuid();
				// StringUtils.equals is null-safe, so a null guid matches a doctor whose guid is
				// also null.
				if (StringUtils.equals(guid, medicalPersonGuid)) {
					return doctor;
				}
			}
			return null;
		}

		public ArrayList<DtoDoctorList> getDoctors() {
			return doctors;
		}

	}

}
