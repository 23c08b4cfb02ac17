package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.AlphanumericStringComparator;
import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserShow;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.domain.service.api.ISoftwareService;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Tabellenmodell der Benutzer der angemeldeten Praxis: Spalte 0 "Nachname, Vorname", Spalte 1
 * der Benutzername, Spalte 2 das Anlagedatum. Die Zeilen werden einmal beim Erzeugen geladen; die
 * Tabelle wird durch ein neues Modell aktualisiert.
 */
public class UsersModel extends AbstractTableModel
{
    private static final long serialVersionUID = -5178823024417046291L;
    Object[][] data;
    String[] titles;

    public UsersModel(String[] titles)
    {
        this.titles = titles;
        setData();
    }

    public int getRowCount()
    {
        return data.length;
    }

    public int getColumnCount()
    {
        return titles.length;
    }

    public String getColumnName(int c)
    {
        return titles[c];
    }

    public Object getValueAt(int r, int c)
    {
        return data[r][c];
    }

    /**
     * Index of the first row whose cell in the given column shows the given text, or -1 if there
     * is none. Cells are compared by their text, so the user name column, which holds
     * AlphanumericStringComparator objects, matches a plain user name.
     */
    public int getIndex(String name, int column)
    {
        for (int i = 0; i < getRowCount(); i++)
        {
            if (getValueAt(i, column).toString().equals(name))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Loads the users assigned to the practice that is logged in.
     */
    private void setData()
    {
        ISoftwareService service = new SoftwareService();
        IMedicalPracticeService practiceService = new MedicalPracticeService();
        String bsnr = practiceService.getBsnr();

        List<DtoUserShow> users = new ArrayList<DtoUserShow>();
        for (DtoUserShow user : service.getUsersDataForAllPractices())
        {
            if (bsnr.equals(user.getBsnr()))
            {
                users.add(user);
            }
        }

        data = new Object[users.size()][titles.length];
        for (int i = 0; i < users.size(); i++)
        {
            DtoUserShow user = users.get(i);
            data[i][0] = nvl(user.getLastname()) + ", " + nvl(user.getFirstname());
            data[i][1] = new AlphanumericStringComparator(user.getUserName());
            data[i][2] = new CustomDate(user.getCreated());
        }
    }

    private static String nvl(String value)
    {
        return value == null ? "" : value;
    }
}
