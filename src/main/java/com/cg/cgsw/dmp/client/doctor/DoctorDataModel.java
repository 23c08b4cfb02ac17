/*
 * Wraps the doctor, practice and software services used by the doctor dialog and supplies the
 * table model for its doctor list. DocsViewModel reads every medical person in its constructor and
 * turns each LANR into one table row, so a doctor with several LANRs takes several rows. Save,
 * load and standalone checks are passed straight to the services. removeLicenseIfLanrNotInLicense
 * checks the practice licence against the doctors' LANRs and changes the licence through the
 * practice service when none matches.
 */
package com.cg.cgsw.dmp.client.doctor;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorList;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoLicence;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ELicenseStatus;
import com.cg.cgsw.domain.service.DoctorService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.IMedicalPersonService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.domain.service.api.ISoftwareService;

import java.util.Collection;

import javax.swing.table.AbstractTableModel;

public class DoctorDataModel {

    private IMedicalPersonService    personService   = new DoctorService();

    private IMedicalPracticeService   practiceService = new MedicalPracticeService();

    private ISoftwareService         softwareService = new SoftwareService();

    /**
     * delegate to medicalpersonservice and save doctor
     * @param doctor
     *            doctor dto object
     * @return true if successfull else false
     */
    public boolean saveDoctorData(DtoDoctorShow doctor) {
        // The two boolean arguments are always passed as false from here.
        return personService.saveDoctorData(doctor, false, false);
    }

    /**
     * Set data to show in the doctor table
     * @return DocsViewModel
     */
    public DocsViewModel setDocsData() {
        // The column titles are also the keys for the title-based getValueAt, which the controller
        // uses with "ID".
        String[] titles = {"ID", "Name", "Kürzel", "LANR","Fachbereich"};
        Class<?>[] types = {String.class, String.class, String.class, String.class,String.class};
        Object[] values = null;
        return new DocsViewModel(titles, types, values);
    }

    /**
     * Get doctor data from databse
     * @param docid docid
     * @return Dtodoctor
     */
    public DtoDoctorShow getDocData(String docid) {
        return personService.showDoctorData(docid);
    }

    /**
     * this application have no Connection to the server? 
     * @return true if no connection
     */
    public boolean isStandalone() {
        return softwareService.isStandAlone();
    }

	/**
	 * Delete DMP 5.0 license if no local DMP 5.0 LANR is in the license
	 */
	public boolean removeLicenseIfLanrNotInLicense() {
        // Outside debug mode the check is skipped and true is returned, so the caller shows no
        // error.
        if(!DtoStartParameter.isDebugMode())
        {
            return true;
        }
		DtoLicence license = this.practiceService.getLicence();
		// Without a licence, or with one whose state matches the TAKEN_FROM_DMP4 text, true is
		// returned and nothing changes.
		if(!hasLicense(license) || !isLicenseEnteredInDMP5(license)) return true;

		for(DtoDoctorList doc: this.personService.getListMedicalPerson())
		{
			for(String currentLanr: doc.getLanr())
			{
				// Only the first seven characters of each LANR are searched for in the licence
				// number, and the first match ends the search with true; each LANR must be at
				// least seven characters long or substring throws.
				if(license.getLicencenumber().contains(currentLanr.substring(0, 7)))
				{
					return true;
				}
			}
		}
		// Reached only when no LANR matched; the licence is updated and false tells the controller
		// to show the wrong-LANR message.
		this.practiceService.updateLicence(license, false, true);
		return false;
    }
    
    //----------------------------------------------------------------------------------------------
    //HELPER METHODES
    //----------------------------------------------------------------------------------------------
    
    private boolean hasLicense(DtoLicence license)
    {
        return license != null;
    }
    
    private boolean isLicenseEnteredInDMP5(DtoLicence license)
    {
        // The state is compared case-insensitively with the enum's text, not with the enum
        // constant.
        return hasLicense(license) && !license.getLicencestate().equalsIgnoreCase(ELicenseStatus.TAKEN_FROM_DMP4.getText());
    }
    
    //----------------------------------------------------------------------------------------------
    //IMPLEMENTATION JXTABLE VIEW MODEL
    //----------------------------------------------------------------------------------------------

    class DocsViewModel extends AbstractTableModel {

        /**
         * serialVersionUID long
         */
        private static final long serialVersionUID = -7632305408817534182L;

        Class<?>[]                types;
        /**
         * Stays null while no doctor is loaded; getRowCount then returns 0.
         */
        Object[][]                data;
        String[]                  titles;
        Object[]                  values;

        public DocsViewModel(String[] titles, Class<?>[] types, Object[] values) {
            this.types = types;
            this.titles = titles;
            this.values = values;
            // Rows are loaded as the model is built, so each new model reads the current doctor
            // list from the service.
            setData();
        }

        /* (non-Javadoc)
         * @see javax.swing.table.AbstractTableModel#getRowCount() */
        @Override
        public int getRowCount() {
            if (data == null)
                return 0;
            return data.length;
        }

        /* (non-Javadoc)
         * @see javax.swing.table.AbstractTableModel#getColumnCount() */
        @Override
        public int getColumnCount() {
            return titles.length;
        }

        /* (non-Javadoc)
         * @see javax.swing.table.AbstractTableModel#getColumnName(int) */
        @Override
        public String getColumnName(int c) {
            return titles[c];
        }

        /* (non-Javadoc)
         * @see javax.swing.table.AbstractTableModel#getColumnClass(int) */
        @Override
        public Class<?> getColumnClass(int c) {
            return types[c];
        }

        /* (non-Javadoc)
         * @see javax.swing.table.AbstractTableModel#getValueAt(int, int) */
        @Override
        public Object getValueAt(int r, int c) {
            return data[r][c];
        }

        /**
         * Get Value at position with columnname
         * @param r
         *            Row
         * @param c
         *            columnname
         * @return Object Value
         */
        public Object getValueAt(int r, String c) {
            // Linear search over the titles; an unknown column name gives null.
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].equals(c))
                    return data[r][i];
            }
            return null;
        }

        public void addRow(Object[] newRow) {
            // Builds an array one row longer and copies the old row references; getRowCount still
            // reports the old count here because data is replaced only afterwards. For three rows
            // the new array has four, and newRow lands at index 3.
            Object[][] newData = new Object[getRowCount() + 1][getColumnCount()];

            for (int i = 0; i < getRowCount(); i++)
                newData[i] = data[i];

            newData[getRowCount()] = newRow;
            data = newData;
            fireTableDataChanged();
        }
        
        /**
         * Set the shown values in the Doctor Table
         * 
         */
        public void setData() {
            
            Collection<DtoDoctorList> values = personService.getListMedicalPerson();
            if(values == null)
            {
                return;
            }
            // An empty list leaves data unchanged, so a newly built model shows no rows.
            if (values.size() > 0) {
                int lnr = 0;
                for (DtoDoctorList dtoDoctorList : values) {
                    // The first pass counts LANRs across all doctors to size the array; for
                    // doctors with 2 and 1 LANRs, data gets 3 rows.
                    lnr += dtoDoctorList.getLanr().size();
                }
                data = new Object[lnr][titles.length];
                lnr = 0;
                for (DtoDoctorList dtoDoctorList : values) {
                    for (int n = 0; n < dtoDoctorList.getLanr().size(); n++) {
                        data[n + lnr][0] = dtoDoctorList.getMedicalpersonId();
                        data[n + lnr][1] = dtoDoctorList.getLastname().trim() + " "
                                           + dtoDoctorList.getFirstname().trim();
                        data[n + lnr][2] = dtoDoctorList.getToken();
                        // Continuation rows of the same doctor keep the ID but blank name and
                        // short name, so each name appears once; for n = 0 the previous row
                        // belongs to another doctor and is not compared.
                        if (n > 0 && data[n + lnr - 1][0].equals(data[n + lnr][0])) {
                            data[n + lnr][1] = "";
                            data[n + lnr][2] = "";
                        }
                        data[n + lnr][3] = dtoDoctorList.getLanr().get(n);
                        // The department list is indexed like the LANR list and must be at least
                        // as long.
                        data[n + lnr][4] = dtoDoctorList.getDepartment().get(n);
                    }
                    // lnr moves to the first row of the next doctor.
                    lnr += dtoDoctorList.getLanr().size();
                }
            }
            fireTableDataChanged();
        }
    }

}
