package com.cg.cgsw.dmp.client.utlis.egkTestData;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.device.cardreader.serial.SerialCardReaderParser;
import com.cg.cgsw.dmp.client.common.PatientImporter;
import com.cg.cgsw.dmp.client.common.PatientSeachAtStartup;
import com.cg.cgsw.dmp.client.common.mainView.MainView;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

/**
 * Helper class to read eGK Testpatients
 * Use readEGKTestFile to open the folder selection dialog and read the files
 */
public class EGkTestPatientReader {

    /**
     * Reads the different eGK XML files and stores all of the values inside the EGKTestPatient object
     * @param dir Folder which contains the eGK XML testfiles
     * @return eGK Test patient
     */
    private EGKTestPatient getEgkData(File dir) {
        EGKTestPatient data = new EGKTestPatient();

        // dir must be a readable directory; listFiles returns null otherwise and the loop throws.
        for (File file : dir.listFiles()) { // Loop through all files in the folder
            // The whole name must match and the match is case-sensitive, e.g. "XML_01_pd.xml"; any
            // other file in the folder is skipped.
            if (file.getName().matches("XML_\\d+_(gvd|pd|vd)\\.xml")) {
                try {
                    // All three files fill the same object; a file that fails is logged and
                    // skipped, so its fields stay unset while the others still apply.
                    EGKXMLReader.parseXml(file, data); // Store the values of this file in the data object
                } catch (Exception e) {
                    Logger.getInstance().error(this, e.getMessage(), e);
                }
            }
        }

        // The card read date is always today, whatever the files contain.
        data.setCardReadDate(UseCalendar.getTodayYYYYMMDD());
        return data;
    }

    /**
     * Open a new window using JFileChooser to select the folder
     * @param view main view from which the search was initiated
     * @return the eGKTestData folder path, or null if no folder was selected
     */
    private String openFolder(MainView view) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setCurrentDirectory(new File(".")); // Set the initial working directory

        fileChooser.setDialogTitle("Bitte einen Ordner mit einem KBV-Testpatienten auswählen.");

        // Only allow folders to be selected
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        // Show the file folder selector and get the selected file
        if (fileChooser.showOpenDialog(view.getMainFrame()) != JFileChooser.APPROVE_OPTION) {
            return null;
        }

        // Null means no folder was chosen and the import is abandoned.
        if (fileChooser.getSelectedFile() == null) {
            return null;
        }
        return fileChooser.getSelectedFile().toString();
    }

    /**
     * Read eGK Testfile
     *
     * @param view main view from which the search was initiated
     * @param dir optional directory (pass null if you want to choose one)
     */
    public void readEGKTestFile(MainView view, File dir)  {
        //Set the importer
        PatientImporter patientImporter=new PatientImporter(view.getMainFrame());
        patientImporter.setSource(PatientImporter.ESource.CARD);
        // Get the folder
        if (dir==null) {
            String folder = openFolder(view);
            if (folder == null) {
                return;
            }
            dir = new File(folder);
        }
        // Read the eGK Xml data
        EGKTestPatient data = getEgkData(dir);
        //convert DMP EGKTestPatient to Patient and import the patient
        Patient patientFromEGKTestData = convertEGKData2BDTAndImportPatient(data);
        //Do a patient search
        PatientSeachAtStartup patientSeachAtStartup=new PatientSeachAtStartup(view.getViewinit(),view.getMainFrame(),patientImporter);
        try {
            // The patient may be null here if the BDT import failed.
            patientSeachAtStartup.completeSearch(patientFromEGKTestData);
        } catch (DalException e) {
            // A failed search is only logged at debug level and not reported further.
            Logger.getInstance().debug(this, e.getMessage());
        }
    }

    /**
     * Create a BDT-file out of the EGKTestPatient data object and read the patient from it
     *
     * @param data EGKTestPatient
     * @return the patient read from the BDT file, or null on error
     */
    public Patient convertEGKData2BDTAndImportPatient(EGKTestPatient data) {
        //Instance of the card reader parser
        SerialCardReaderParser parser = new SerialCardReaderParser();
        try {
            // The file is created in the default temp directory and is removed once it has been
            // read.
            File f = File.createTempFile("DMP_eGKDataReader", ".bdt");
            try {
                //Write a temporary bdt file
                EGKTestPatientBDTWriter.writeToBdt(data,f);
                //Read the bdt file
                parser.read(f.getAbsolutePath());

                //Load the patient
                return parser.getPatient();
            } finally {
                //Delete the temporary bdt file
                f.delete();
            }
        } catch (IOException e) {
            Logger.getInstance().error(this, "Could not import eGK Testpatient BDT File", e);
            // On an I/O error the caller receives null instead of an exception.
            return null;
        }

    }
}
