/*
 * Builds the Swing table models for the active and inactive patient lists from PatientService,
 * passes patient state changes to that service, and exports the table shown in the UI as a
 * temporary XML file for printing. The two tables use different column layouts. Active rows are:
 * flag, reason, name, internal id, display number, registration date. Inactive rows are: flag,
 * name, internal id, display number, date range, reason. For printing, the table is read back by
 * column header titles from the same label reader, turned into DTOs in on-screen order, and
 * written through the shared CommonFunctions.XMLHANDLER. The handler calls run in a fixed order:
 * new document, root element, optional stylesheet, patient elements, then save.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.addon.dal.CommonFunctions;
import com.cg.cgsw.client.controls.AlphanumericStringComparator;
import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientInactive;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvalid;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.api.IPatientService;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;
import java.io.IOException;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.jdom2.Element;
import org.joda.time.DateTime;

/**
 * PatientListModel kommuniziert mit dem PatientService und verwaltet die
 * Patientendaten des View.
 * 
 */
public class PatientListModel {
    /** Benoetigter Service fuer die Kommunikation. */
    private IPatientService service = new PatientService();

    /**
     * Speichern der Patienten.
     * 
     * @param id
     *            Die interne ID des Patienten
     * @param reason
     *            Der Grund des Patienten
     * @param validState
     *            Der Invalid Status des Patienten
     * @return true, wenn erfolgreich
     */
    public boolean saveData(String id, String reason, EInvalid validState) {
        // The boolean is the service's own result; the controller counts false as a failed row.
        return service.setPatientsState(id, reason, validState);
    }

    /**
     * Erzeugt eine Liste der aktiven Patienten mit bestimmten Spalteneintraegen
     * 
     * @param viewinit
     *            Die Klasse zum auslesen der Texte.
     * @return die Liste.
     */
    public TableModel getActivePatientModel(ViewInitialization viewinit) {

        // The order of these titles fixes the column indexes that getColumnClass, isCellEditable
        // and the controller rely on. The fourth title is a literal, not a label.
        String[] titles = { viewinit.getLabelreader().getValue("PATIENT_SET_INACTIV"),
                viewinit.getLabelreader().getValue("ARGUMENTATION"),
                viewinit.getLabelreader().getValue("NAME_LAST_FIRST"), "interne Patientennummer (nicht sichtbar)",
                viewinit.getLabelreader().getValue("PATIENT_NUMBER_SHORT"),
                viewinit.getLabelreader().getValue("PATIENT_REGISTRATION_DATA") };

        DtoPatientInactive[] patients = service.getPatientsActive();
        // data stays null when the service returns null.
        Object[][] data = null;
        if (patients != null) {
            data = new Object[patients.length][titles.length];
            if (patients.length > 0) {
                for (int i = 0; i < patients.length; i++) {
                    // Every row starts unchecked with an empty reason, which the reason combo box
                    // later fills.
                    data[i][0] = false;
                    data[i][1] = "";
                    // Names are joined as "Lastname, Firstname"; getViewModelPatientTableData
                    // splits them again on ", ".
                    data[i][2] = patients[i].getLastname() + ", " + patients[i].getFirstname();
                    data[i][3] = patients[i].getPatientId();
                    // The display number is the AIS id when it is present and non-empty, and
                    // otherwise the internal id. It is wrapped in AlphanumericStringComparator,
                    // the class that getColumnClass declares for column 4.
                    if (patients[i].getPatientIdAis() != null && !patients[i].getPatientIdAis().isEmpty()) {
                        data[i][4] = new AlphanumericStringComparator(patients[i].getPatientIdAis());
                    } else {
                        data[i][4] = new AlphanumericStringComparator(patients[i].getPatientId());
                    }
                    // Wrapped in CustomDate to match the class declared for column 5.
                    data[i][5] = new CustomDate(patients[i].getCreateDate());
                }
            }
        }
        return getActivePatientModel(data, titles);
    }

    /**
     * Erzeugt eine Liste der inaktiven Patienten mit bestimmten
     * Spalteneintraegen.
     * 
     * @param viewinit
     *            Die Klasse zum auslesen der Texte.
     * @return die Liste.
     */
    public TableModel getInactivePatientModel(ViewInitialization viewinit) {

        // Inactive layout: no reason combo here; the stored reason sits in the last column, and
        // the date range is in column 4.
        String[] titles = { viewinit.getLabelreader().getValue("PATIENT_SET_ACTIV"),
                viewinit.getLabelreader().getValue("NAME_LAST_FIRST"), "interne Patientennummer (nicht sichtbar)",
                viewinit.getLabelreader().getValue("PATIENT_NUMBER_SHORT"),
                viewinit.getLabelreader().getValue("DATE_FROM_TO"), viewinit.getLabelreader().getValue("ARGUMENTATION") };

        DtoPatientInactive[] patients = service.getPatientsInactive();
        Object[][] data = null;
        if (patients != null) {
            data = new Object[patients.length][titles.length];
            if (patients.length > 0) {
                for (int i = 0; i < patients.length; i++) {
                    data[i][0] = false;
                    data[i][1] = patients[i].getLastname() + ", " + patients[i].getFirstname();
                    data[i][2] = patients[i].getPatientId();
                    if (patients[i].getPatientIdAis() != null && !patients[i].getPatientIdAis().isEmpty()) {
                        data[i][3] = new AlphanumericStringComparator(patients[i].getPatientIdAis());
                    } else {
                        data[i][3] = new AlphanumericStringComparator(patients[i].getPatientId());
                    }
                    // The range is the two dates joined with "-", for example "A" and "B" become
                    // "A-B". Printing later splits on "-" and keeps only the text before the first
                    // "-".
                    data[i][4] = patients[i].getCreateDate() + "-" + patients[i].getInvalidDate();
                    data[i][5] = patients[i].getReason();
                }
            }
        }
        return getInactivePatientModel(data, titles);
    }

    /**
     * Erzeugt die XML-Datei fuer den Druck der Patientenliste als temporaere
     * Datei.
     * 
     * @param showActive
     *            Boolean ob die Liste aktiver oder inkativer Patienten
     *            enthalten soll
     * @param jxTable
     *            Tabelle mit den Patienten aus der UI
     * @param labelReader
     *            Der LabelReader zum auslesen der Texte
     * @return die erzeugte XML-Datei, oder null
     */
    public File getPatientListXml(boolean showActive, final CustomJXTable jxTable, final IResourceReader labelReader) {
        try {
            // createTempFile can throw IOException, which is logged below and turned into a null
            // result.
            File patientListXml = File.createTempFile("DMP_PatientList", ".xml");
            // The temporary file is deleted when the JVM exits, after the browser has had a chance
            // to load it.
            patientListXml.deleteOnExit();
            String path = patientListXml.getPath();
            // Active and inactive lists use different stylesheets.
            String xslPath = showActive ? EPathManager.PATH_PATIENT_LIST_ACTIVE_XSL.getPath()
                    : EPathManager.PATH_PATIENT_LIST_INACTIVE_XSL.getPath();
            // The DTOs are collected before the shared XML handler is reset by writeNewDocument.
            DtoPatientInactive[] patients = getViewModelPatientTableData(jxTable, labelReader, showActive);
            // XMLHANDLER is a shared static handler, so this call starts a new document and the
            // steps below must follow in order.
            CommonFunctions.XMLHANDLER.writeNewDocument();
            Element rootElement = new Element("PATIENT_LIST");
            DateTime dt = SystemDate.getDateTime();
            int hour = dt.getHourOfDay();
            int minute = dt.getMinuteOfHour();
            // Hours and minutes are zero-padded, for example 9 and 5 give "09:05 Uhr".
            String time = String.format("%02d:%02d Uhr", hour, minute);
            rootElement.setAttribute("CREATED_TIME", time);
            // A second clock read, written with Joda's DateTime toString in ISO 8601 form.
            rootElement.setAttribute("CREATED_DATE", SystemDate.getDateTime().toString());
            CommonFunctions.XMLHANDLER.writeRootElement(rootElement);
            // The stylesheet instruction is written only for a non-empty path.
            if (xslPath != null && !xslPath.isEmpty()) {
                CommonFunctions.XMLHANDLER.writeStyleSheet(xslPath);
            }
            addXmlData(patients, showActive);
            // The handler writes the document to the temporary file's path and returns the file.
            return CommonFunctions.XMLHANDLER.saveXmlFile(path);
        } catch (IOException e) {
            Logger.getInstance().error(this, "Could not create tmp DMP_PatientList file", e);
            return null;
        }
    }
    
    /** Extract data relevant to patient list from view's data model.
     * 
     * @param table patient table
     * @param labelReader reader for the column titles
     * @param showActive whether table should contain active or inactive patients
     * @return patient data in view row order
     */
    private DtoPatientInactive[] getViewModelPatientTableData(JTable table, final IResourceReader labelReader, boolean showActive) {
        // Values are read from the model, but columns are found by their header titles through
        // JTable.getColumn. That method throws IllegalArgumentException when no column has that
        // title, so the labels must match the ones used to build the titles.
        TableModel tableModel = table.getModel();
        int rowCount = tableModel.getRowCount();
        DtoPatientInactive[] dtoPatientInactives = new DtoPatientInactive[rowCount];
        DtoPatientInactive patientInactive;
        
        for (int row=0;row<rowCount; row++) {
            patientInactive = new DtoPatientInactive();
            // The name must split on ", " into exactly two parts. "Lastname, Firstname" gives two
            // parts; an empty name or one with a second ", " gives another count, and then both
            // names are left empty after the error is logged.
            String[] firstLastNameValue = tableModel.getValueAt(row, table.getColumn(labelReader.getValue("NAME_LAST_FIRST")).getModelIndex()).toString().split(", ");
            if (firstLastNameValue.length == 2) {
                patientInactive.setFirstname(firstLastNameValue[1]);
                patientInactive.setLastname(firstLastNameValue[0]);
            }
            else {
                Logger.getInstance().error(this, "Last and first name missing for patient with patient number " + tableModel.getValueAt(row, table.getColumn(labelReader.getValue("PATIENT_NUMBER_SHORT")).getModelIndex()));
                patientInactive.setFirstname("");
                patientInactive.setLastname("");
            }
            // The display number cell holds a wrapper object, so its toString supplies the
            // exported text.
            patientInactive.setPatientIdAis(tableModel.getValueAt(row, table.getColumn(labelReader.getValue("PATIENT_NUMBER_SHORT")).getModelIndex()).toString());
            if (showActive) {
                // Active lists export the registration date column as the create date.
                patientInactive.setCreateDate(tableModel.getValueAt(row, table.getColumn(labelReader.getValue("PATIENT_REGISTRATION_DATA")).getModelIndex()).toString());
            }
            else {
                patientInactive.setReason(tableModel.getValueAt(row, table.getColumn(labelReader.getValue("ARGUMENTATION")).getModelIndex()).toString());
                // Example: "A-B" splits into ["A", "B"], and "A" becomes the create date. A cell
                // that is just "-" splits into an empty array, which the length check guards
                // against.
                String[] fromToValue = tableModel.getValueAt(row, table.getColumn(labelReader.getValue("DATE_FROM_TO")).getModelIndex()).toString().split("-");
                if (fromToValue.length > 0) {
                    patientInactive.setCreateDate(fromToValue[0]);
                }
            }
            // The array has one slot per model row, and each DTO goes to its view index, so the
            // export follows the on-screen sort order.
            dtoPatientInactives[table.convertRowIndexToView(row)] = patientInactive;
        }
        return dtoPatientInactives;
    }
    
    /** Write list of patients to XML as PATIENT objects.
     * 
     * @param patients patients to write
     * @param showActive whether patient is active or inactive
     */
    private void addXmlData(DtoPatientInactive[] patients, boolean showActive) {
        // Writes one PATIENT element per DTO in array order, that is in view order.
        for (DtoPatientInactive patient : patients) {
            Element patientElement = new Element("PATIENT");
            patientElement.setAttribute("LASTNAME", patient.getLastname());
            patientElement.setAttribute("FIRSTNAME", patient.getFirstname());
            patientElement.setAttribute("PAT_NUM", patient.getPatientIdAis());
            patientElement.setAttribute("CREATE_DATE", patient.getCreateDate());
            // For inactive patient model only
            if (!showActive) {
                // Only inactive lists carry a reason; the active XSL receives no REASON attribute.
                patientElement.setAttribute("REASON", patient.getReason());
            }
    
            // Appends to the root element written earlier by getPatientListXml, so this must run
            // after writeRootElement.
            CommonFunctions.XMLHANDLER.writeElementToRoot(patientElement);
        }
    }

    /**
     * Die Tabellendaten.
     * 
     * @param data
     *            die Tabellendaten
     * @param colnames
     *            die Spaltennamen
     * @return ein DefaultTableModel
     */
    private TableModel getActivePatientModel(Object[][] data, String[] colnames) {
        // The column classes let the table render column 0 as a checkbox and sort column 4 as
        // AlphanumericStringComparator and column 5 as CustomDate. Only the flag and the reason
        // columns are editable.
        TableModel tm = new DefaultTableModel(data, colnames) {

            private static final long serialVersionUID = -188564881923807485L;

            @Override
            public Class<?> getColumnClass(int columnIndex) {
                switch (columnIndex) {
                case 0:
                    return Boolean.class;
                case 4:
                    return AlphanumericStringComparator.class;
                case 5:
                    return CustomDate.class;
                default:
                    return String.class;
                }
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return column == 0 || column == 1;
            }
        };

        return tm;
    }

    /**
     * Die Tabellendaten.
     * 
     * @param data
     *            die Tabellendaten
     * @param colnames
     *            die Spaltennamen
     * @return ein DefaultTableModel
     */
    private TableModel getInactivePatientModel(Object[][] data, String[] colnames) {
        // Only the check flag is editable here; the date range stays a plain String column.
        TableModel tm = new DefaultTableModel(data, colnames) {

            private static final long serialVersionUID = -1193272624414089682L;

            @Override
            public Class<?> getColumnClass(int columnIndex) {
                switch (columnIndex) {
                case 0:
                    return Boolean.class;
                case 3:
                    return AlphanumericStringComparator.class;
                default:
                    return String.class;
                }
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return column == 0;
            }
        };

        return tm;
    }

    /**
     * Erzeugt aus der uebergebenen TableColumn eine Combobox.
     * 
     * @param table
     *            die zu aendernde Tabelle
     * @param reasonColumn
     *            die betreffende Spalte
     * @param viewinit
     *            die Klasse mit den zu verwendenden Texten
     */
    public void setReasonColumn(JTable table, TableColumn reasonColumn, ViewInitialization viewinit) {
        // The first item is the placeholder label, which dataSave stores as an empty reason. A
        // JComboBox is not editable by default, so only these four labels can be chosen.
        JComboBox comboBox = new JComboBox<String>();

        comboBox.addItem(viewinit.getLabelreader().getValue("SELECTION"));
        comboBox.addItem(viewinit.getLabelreader().getValue("REASON_PRACTICE_CHANGE"));
        comboBox.addItem(viewinit.getLabelreader().getValue("REASON_TERMINATION"));
        comboBox.addItem(viewinit.getLabelreader().getValue("REASON_DEAD"));
        reasonColumn.setCellEditor(new DefaultCellEditor(comboBox));

        // The renderer shows a tooltip asking the user to choose a reason.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setToolTipText(viewinit.getMessagereader().getValue("REASON_SELECT"));
        reasonColumn.setCellRenderer(renderer);
    }
}
