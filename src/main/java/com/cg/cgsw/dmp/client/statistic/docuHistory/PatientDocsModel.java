/*
 * Supplies data for the patient documentation view: patient and insurance details, participation
 * and recall lists, permanent medication, and line charts of measured values over time. Most
 * values come from a documentation history that getHistory fetches once per model and caches, so
 * every chart and list method shares the same snapshot. Chart methods turn history points into
 * JFreeChart category datasets, with the unit as row key and the date as column key. Each dataset
 * is wrapped in a LineChart3D with a date-range label. Open documentations, single documents and
 * licence data are fetched from services on every call.
 */
package com.cg.cgsw.dmp.client.statistic.docuHistory;

import com.cg.cgsw.client.controls.LineChart3D;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationHistory;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationHistory.GraphValue;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationShort;
import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiPatientData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoLicence;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.domain.service.api.IStatisticService;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

public class PatientDocsModel {

	static String newLine = "\n";

	private DtoDocumentationHistory history;
	private PatientService patientService = new PatientService();
	private ViewInitialization viewinit;
	private Patient patient;

	/**
	 * Lookup lists for the GUI, including insurance types. This relies on patientService being
	 * declared and set above it, because field initialisers run in declaration order.
	 */
	private DtoGuiPatientData list = patientService.detDataForPatientDataGui();

	public PatientDocsModel(Patient patient) {
		viewinit = new ViewInitialization();
		this.patient = patient;
	}

	public int[] getModules() {
		return getHistory().getDmpModule();
	}

	/**
	 * Returns four lines joined by newlines, with no trailing newline: last and first name, birth
	 * date, postcode and city, street and house number.
	 */
	public String getPatientData(Patient patient) {

		String patientData = patient.getPerson().getLastname() + " " + patient.getPerson().getFirstname() + newLine
				+ patient.getPerson().getBirthdate() + newLine + patient.getPrimAddress().getPostcode() + " " + patient.getPrimAddress().getCity()
				+ newLine + patient.getPrimAddress().getStreet() + " " + patient.getPrimAddress().getHousenumber();

		return patientData;
	}

	public String getParticipationData() {
		String[] modules = getHistory().getDmpModulName();
		return getData(modules);
	}

	public TableModel setMedication() {

		String[] column = { "" };
		String[] items = getHistory().getPermanentMedicament();
		// One row per permanent medication, in a single column with an empty header; an empty
		// array gives an empty table.
		Object[][] data = new Object[items.length][1];
		for (int i = 0; i < items.length; i++) {
			data[i][0] = items[i];
		}
		return new DefaultTableModel(data, column);
	}

	public String getRecallData() {
		String[] recallDates = getHistory().getRecallDate();
		return getData(recallDates);
	}

	/**
	 * A newline follows every value, so values a and b give a, newline, b, newline; an empty array
	 * gives an empty string.
	 */
	private String getData(String[] values) {
		String result = "";
		for (String value : values) {
			result += value + "\n";
		}
		return result;

	}

	public TableModel setInsuranceData(Patient patient) {
		String insuranceType = "";
		
		// The insurance type code is resolved to its full list entry only when the card holds a
		// code; otherwise that row stays empty.
		if (!patient.getCard().getInsurancetype().isEmpty()) {
			insuranceType = getDatafromArry(patient.getCard().getInsurancetype(), list.getInsuranceType());
		}
		return new DefaultTableModel(

				new String[][] {

						{ viewinit.getLabelreader().getValue("INSURANCE"), patient.getCard().getHealthInsurance() },

						{ viewinit.getLabelreader().getValue("IK_NUMBER"), patient.getCard().getHealthInsuranceId() },

						{ viewinit.getLabelreader().getValue("VK_NUMBER"), patient.getCard().getCardNumber() },

						{ viewinit.getLabelreader().getValue("INSURANCETYPE"), insuranceType },

						{ viewinit.getLabelreader().getValue("SETTLEMENT"), patient.getCard().getCostUnitString() },

						{ "Versicherungsschutz", getValidData() } },

				new String[] { "Parameter", "Value" });
	}

	/**
	 * Matches on the trimmed text before the first hyphen, and returns the whole entry: key 1
	 * matches entry "1 - X" and returns "1 - X". With no match the result is an empty string.
	 */
	private String getDatafromArry(String key, String[] data) {
		for (String strData : data) {
			if (strData.split("-")[0].trim().equals(key)) {
				return strData;
			}
		}
		return "";
	}

	/**
	 * Prefers the card's valid-until date and falls back to the insurance start date; if both are
	 * empty, the result is an empty string.
	 */
	private String getValidData() {

		String strData = "";
		if (!patient.getCard().getValidUntil().isEmpty()) {
			strData = patient.getCard().getValidUntil();
		} else if (!patient.getCard().getInsurancebegin().isEmpty()) {
			strData = patient.getCard().getInsurancebegin();
		}
		return strData;
	}

	public ArrayList<LineChart3D> getAllCharts(Dimension chartSize, Color[] colors, Collection<EDmpModule> modules){
		ArrayList<LineChart3D> result = new ArrayList<LineChart3D>();
		
		// There should be at least one module
		if(modules.isEmpty()){
			// An empty module collection yields no charts at all, not even weight or serum.
			return result;
		}
		
		
		// Weight and serum charts come first and are shared by all modules. Module charts follow
		// in the collection's iteration order, and a module without its own chart yields null and
		// is skipped.
		addWeight(result, chartSize, colors);
		
		addSerum(result, chartSize, colors);
		
		for (EDmpModule modul : modules) {
			LineChart3D chart = generateModulSpecificLineChart(chartSize, colors, modul);
			if( chart != null){
				result.add(chart);
			}
		}
		
		return result;
	}

	private void addWeight(ArrayList<LineChart3D> result, Dimension chartSize, Color[] colors) {

		CategoryDataset weightData = getWeightDataForChart();
		String dateString = getDateLabel(getHistory().getWeight());
		LineChart3D chrWeight = new LineChart3D(colors, "Gewicht", weightData, dateString, "Wert (kg)", chartSize.width, chartSize.height, false, true, false);

		result.add(chrWeight);
	}

	private void addSerum(ArrayList<LineChart3D> result, Dimension chartSize, Color[] colors) {

		// Serum values are split by unit so the two units never share an axis. Each unit gets its
		// own chart only if it has at least one plotted date, and both charts reuse the date range
		// of all serum values.
		CategoryDataset serumMmData = getSerumDataForChart(false);
		String dateString = getDateLabel(getHistory().getSerum());
		if(serumMmData.getColumnCount() > 0){
			LineChart3D chrSerumMm = new LineChart3D(colors, "Serum Kreatinin", serumMmData, dateString, "Wert (" + viewinit.getLabelreader().getValue("SERUM_MM") + ")", chartSize.width, chartSize.height, false, true, false);
			result.add(chrSerumMm);
		}
		
		CategoryDataset serumMgData = getSerumDataForChart(true);
		if(serumMgData.getColumnCount() > 0){
			LineChart3D chrSerumMg = new LineChart3D(colors, "Serum Kreatinin", serumMgData, dateString, "Wert (" + viewinit.getLabelreader().getValue("SERUM_MG") + ")", chartSize.width, chartSize.height, false, true, false);
			result.add(chrSerumMg);
		}
	}
	
	public LineChart3D generateModulSpecificLineChart(Dimension chartSize, Color[] colors,
			EDmpModule module) {
		String title = "";
		String xLable = "Datum";
		String yLable = "Wert ";
			
		CategoryDataset chartData = new DefaultCategoryDataset();
		// Only DM1, DM2, AB and COPD have a module-specific measurement; any other module returns
		// null, which getAllCharts skips.
		switch (module) {
			case DM1:
				title = "HbA1c";
				yLable += "(%)";
				chartData = getDm1HbA1cDataForChart();
				xLable = getDateLabel(getHistory().getDm1Hba1c());
				break;
			case DM2:
				title = "HbA1c";
				yLable += "(%)";
				chartData = getDm2HbA1cDataForChart();
				xLable = getDateLabel(getHistory().getDm2Hba1c());
				break;
			case AB:
				title = "Peak Flow";
				yLable += "(Liter / Minute)";
				chartData = getPeakFlowDataForChart();
				xLable = getDateLabel(getHistory().getAbPeakFlow());
				break;
			case COPD:
				title = "FEV1";
				yLable += "(Liter)";
				chartData = getFev1DataForChart();
				xLable = getDateLabel(getHistory().getCopdFev1());
				break;
			default:
				return null;
		}
		LineChart3D result = new LineChart3D(colors, title,
				chartData, xLable, yLable, chartSize.width,
				chartSize.height, false, true, false);
		return result;
	}

	/**
	 * Builds "first - last" from the dates of the first and last points with a non-empty value.
	 * Points dated A (empty), B (5), C (6) and D (empty) give "B - C". With no such point, or no
	 * points at all, the label is empty.
	 */
	private String getDateLabel(GraphValue[] graphValues) {
		String dateString = "";
		if(graphValues.length > 0){
			for(GraphValue graphValue : graphValues){
				if(graphValue.getValue() != null && !graphValue.getValue().isEmpty()){
					dateString = graphValue.getDate();
					break;
				}
			}
			for(int i = graphValues.length - 1; i >= 0; i--){
				GraphValue graphValue = graphValues[i];
				if(graphValue != null && !graphValue.getValue().isEmpty()){
					dateString += " - " + graphValues[i].getDate();
					break;	
				}
			}
		}
		return dateString;
	}

	public CategoryDataset getWeightDataForChart() {
		return getChartData(getHistory().getWeight());
	}

	public CategoryDataset getSerumDataForChart(boolean isSerumUnitMG) {
		GraphValue[] serumData = getHistory().getSerum();
		ArrayList<GraphValue> newSerumMG = new ArrayList<GraphValue>();
		ArrayList<GraphValue> newSerumMM = new ArrayList<GraphValue>();
		
		for(GraphValue graphValue : serumData){
			// Units are compared with the label texts, so a value whose unit matches neither label
			// appears in no serum chart.
			if(graphValue.getUnit().equals(viewinit.getLabelreader().getValue("SERUM_MG"))){
				newSerumMG.add(graphValue);
			}
		
			if(graphValue.getUnit().equals(viewinit.getLabelreader().getValue("SERUM_MM"))){
				newSerumMM.add(graphValue);
			}
		}
		if(isSerumUnitMG){
			return getChartData(newSerumMG);
		}else{
			return getChartData(newSerumMM);
		}
		
	}

	public CategoryDataset getDm1HbA1cDataForChart() {
		return getChartData(getHistory().getDm1Hba1c());
	}

	public CategoryDataset getDm2HbA1cDataForChart() {
		return getChartData(getHistory().getDm2Hba1c());
	}

	public CategoryDataset getPeakFlowDataForChart() {
		return getChartData(getHistory().getAbPeakFlow());
	}

	public CategoryDataset getFev1DataForChart() {
		return getChartData(getHistory().getCopdFev1());
	}

	/**
	 * Copies the list into an array so that both overloads share one conversion.
	 */
	private CategoryDataset getChartData(ArrayList<GraphValue> graphValues) {
		GraphValue[] result = new GraphValue[graphValues.size()];
		for(int i = 0; i < graphValues.size(); i++){
			result[i] = graphValues.get(i);
		}
		return getChartData(result);
	}

	private CategoryDataset getChartData(GraphValue[] graphValues) {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		int i = 0;
		for (GraphValue graphValue : graphValues) {
			String value = graphValue.getValue();
			try{
				// Decimal commas become points before parsing, so "6,5" plots as 6.5.
				if(value.contains(",")){
					value = value.replace(',', '.');
				}
				// Empty values are skipped, and unparsable values are logged and skipped.
				if(value.isEmpty()){
					continue;
				}
				Double weightDouble = Double.valueOf(value);
				// Points without a date are left out. The dataset keeps one value per unit and
				// date, so a later point with the same pair replaces the earlier one.
				if( graphValue.getDate() != null) {
					dataset.addValue(weightDouble, graphValue.getUnit(), graphValue.getDate());
				}
			}
			catch(NumberFormatException e){
				Logger.getInstance().warn(this, "Could not parse number: "+ value, e);
				continue;
			}
			i++;
		}
		return dataset;
	}

	public DtoDocumentationShort[] getDocumentationList() {
		IStatisticService service = new StatisticService();

		// Queried anew on each call, using the patient's own number.
		return service.getNotCompletedListByPatient(this.patient.getPatnumber());
	}

	public DtoDocumentation getDocByNumber(String docid) {
		IDocumentationService service = new DocumentationService();

		return service.getDocumentation(docid);
	}

	public DtoDocumentationHistory getHistory() {

		// Loaded lazily on first access
		if (history == null) {
			// Fetched once and kept for the model's lifetime, so later changes to the history are
			// not seen until a new model is created.
			history = patientService.getPatientHistory(patient.getPatnumber());
		}
		return history;
	}

	public DtoLicence getLicenceData() {
		
		IMedicalPracticeService service = new MedicalPracticeService();
		// Fetched anew on each call; the controller disables sending when this returns null.
		return service.getLicence();
		
	}

}
