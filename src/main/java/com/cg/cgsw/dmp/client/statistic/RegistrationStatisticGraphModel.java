/*
 * Builds JFreeChart category datasets of documentation registration counts. It loads one
 * DtoDocumentationRegistrationStatistic per year from StatisticService and keeps it in a
 * synchronized map, so later chart requests for that year reuse the first load. getQuarterData and
 * getYearData fill a grid with one row per EDataType description and one column per module.
 * getYearsData adds only the SENT counts to a dataset the caller passes in, with modules as rows
 * and years as columns. All three skip GENERAL, MULTI, HI, DE and CR. getYearOfFirstDocumentation
 * turns the service's first documentation date into a year.
 */
package com.cg.cgsw.dmp.client.statistic;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationRegistrationStatistic;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationRegistrationStatistic.EDataType;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * The Model for the RegistrationStatisticGraphView
 * 
 * 
 */
public class RegistrationStatisticGraphModel
{
    /**
     * Created once per model instance; every cache miss and the first-documentation lookup go
     * through this one service object.
     */
    private StatisticService             service;

    public RegistrationStatisticGraphModel()
    {
        service = new StatisticService();
    }

    /* cache of the loaded statistics per year */
    Map<Integer, DtoDocumentationRegistrationStatistic> data = Collections
            .synchronizedMap(new HashMap<Integer, DtoDocumentationRegistrationStatistic>());

    /**
     * Returns the cached statistic for the year, or loads and stores it on a miss; if the service
     * returns null, that null is stored too, and later calls return it without reloading because
     * containsKey then reports the year as present.
     */
    private DtoDocumentationRegistrationStatistic getDtoRegistrationStatistic(int year)
    {
        DtoDocumentationRegistrationStatistic regStat = null;
        if (data.containsKey(year))
        {
            regStat = data.get(year);
        }
        else
        {
            regStat = service.getRegistrationStatistic(Integer.toString(year));
            data.put(year, regStat);
        }
        return regStat;
    }

    /**
     * @param year
     *            the year to getQuarterData for
     * @param quarter
     *            the quarter to getQuarterData for
     * @return the quarterDataset
     */
    public CategoryDataset getQuarterData(int year, int quarter)
    {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        DtoDocumentationRegistrationStatistic dto = getDtoRegistrationStatistic(year);

        int value = 0;
        // Each remaining module gets one value per EDataType, so with, say, 3 modules and 2 data
        // types the dataset holds 6 cells, keyed by the type's description as row and the module
        // enum as column.
        for (EDmpModule module : EDmpModule.values())
        {
            if (module == EDmpModule.GENERAL || module == EDmpModule.MULTI || module == EDmpModule.HI
                    || module == EDmpModule.DE || module == EDmpModule.CR)
            {
                continue;
            }
            for (EDataType dataTyp : EDataType.values())
            {
                value = dto.getModul(module).getInfoQuartal(dataTyp, year, quarter);
                dataset.addValue(value, dataTyp.getDescription(), module);
            }

        }
        return dataset;
    }

    /**
     * getting data for the whole year to show in the BarChart
     * 
     * @param year
     *            the year to visualize in the graph
     * @return the yearDataset
     */
    public CategoryDataset getYearData(String year)
    {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        // Integer.valueOf throws NumberFormatException for a non-numeric year string before
        // anything is loaded.
        DtoDocumentationRegistrationStatistic dto = getDtoRegistrationStatistic(Integer.valueOf(year));

        int value = 0;
        for (EDmpModule module : EDmpModule.values())
        {
            if (module == EDmpModule.GENERAL || module == EDmpModule.MULTI || module == EDmpModule.HI
                    || module == EDmpModule.DE || module == EDmpModule.CR)
            {
                continue;
            }
            for (EDataType dataTyp : EDataType.values())
            {
                value = dto.getModul(module).getInfoYear(dataTyp, Integer.valueOf(year));
                dataset.addValue(value, dataTyp.getDescription(), module);
            }

        }
        return dataset;
    }

    /**
     * @return the year of the first documentation in database
     */
    public int getYearOfFirstDocumentation()
    {
        // The year comes from UseCalendar.getYearFromDate on the parsed date; only a
        // ParseException is caught, which is logged and gives 2003.
        String date = service.getDateOfFirstDocumentation();
        try
        {
            Date d = UseCalendar.parseDate(date, false);
            return UseCalendar.getYearFromDate(d);
        }
        catch (ParseException e)
        {
            Logger.getInstance().error(this, "Could not parse year from: " + date + ". So 2003 will be used", e);
            return 2003;
        }
    }

    /**
     * adds the sent documentations of the given year to the dataset; years
     * before 2003 are ignored
     * 
     * @param year
     *            the year whose statistic should be added
     * @param oldDataEx
     *            the graphdata as DefaultCategoryDataset; will be updated by
     *            this method
     * @return the updated dataset
     */
    public DefaultCategoryDataset getYearsData(int year, CategoryDataset oldDataEx)
    {
        // The cast throws ClassCastException for a CategoryDataset that is not a
        // DefaultCategoryDataset; null is replaced by a fresh empty dataset, which the caller then
        // gets back.
        DefaultCategoryDataset oldData = (DefaultCategoryDataset) oldDataEx;
        if (oldData == null)
        {
            oldData = new DefaultCategoryDataset();
        }

        int newYear = year;
        // Years before 2003 return the dataset unchanged without touching the service, e.g. 2001
        // gives back the passed dataset, or an empty one if null was passed.
        if (year < 2003)
        {
            return oldData;
        }

        DtoDocumentationRegistrationStatistic dto = getDtoRegistrationStatistic(Integer.valueOf(newYear));

        int countAllDocus = 0;
        for (EDmpModule module : EDmpModule.values())
        {
            if (module == EDmpModule.GENERAL || module == EDmpModule.MULTI || module == EDmpModule.HI
                    || module == EDmpModule.DE || module == EDmpModule.CR)
            {
                continue;
            }
            int value = 0;
            value = dto.getModul(module).getInfoYear(EDataType.SENT, Integer.valueOf(newYear));
            countAllDocus = countAllDocus + value;
            // The module is the row key and the year the column key; calling again for the same
            // year replaces those cells instead of adding columns, while 2010 followed by 2011
            // yields two columns per module.
            oldData.addValue(value, module, Integer.valueOf(newYear));

        }
        if (countAllDocus == 0)
        {
            return oldData;
        }
        return oldData;
    }

}
