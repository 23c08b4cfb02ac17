/*
 * Classifies asthma control as controlled, partially controlled or uncontrolled from four
 * anamnesis answers: symptoms, reliever medication use, activity restriction and night sleep
 * disturbance. Each answer is compared with localized texts from the documentation property
 * resources, so stored answers must match those texts exactly. Adults (18 and older) and children
 * (1 to 17) use different thresholds for symptoms and medication; under 1, every check is false.
 * getAsthmaControlCheck tries the three categories in a fixed order and wraps the first match in
 * an HTML fragment.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.ResourceReader;

public class AsthmaControlCheck {
	private static final String MORE_THAN_2_A_WEEK = "MORE_THAN_2_A_WEEK_2019";
	private static final String TWICE_A_WEEK = "TWICE_A_WEEK";
	private static final String ONCE_A_WEEK = "ONCE_A_WEEK";
	private static final String LESS_THAN_ONCE_A_WEEK = "LESS_THAN_ONCE_A_WEEK";

	private static final String NO = "NO";
	private static final String NONE = "NONE";
	private static final String YES = "YES";
	private static final String ASTHMA_CONTROLLED = "ASTHMA_CONTROLLED";
	private static final String ASTHMA_PARTIALLY_CONTROLLED = "ASTHMA_PARTIALLY_CONTROLLED";
	private static final String ASTHMA_UNCONTROLLED = "ASTHMA_UNCONTROLLED";
	private static final String ASTHMA_CONTROL = "ASTHMA_CONTROL";
	/**
	 * Reads the localized answer and result texts; each comparison below calls getValue again
	 * instead of caching it.
	 */
	private final IResourceReader resourceReader;

	public AsthmaControlCheck() {
		this.resourceReader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_DOCUMENTATION);
	}

	/**
	 * Returns "" when no category applies, so a caller can show nothing; otherwise the result
	 * looks like "<html>label: <b>status</b></html>", which a JLabel renders with the status in
	 * bold.
	 */
	public String getAsthmaControlCheck(DtoDocumentation doc) {
		String asthmaControlText = this.getAsthmaControlStatus(doc);
		if (!asthmaControlText.isEmpty()) {
			asthmaControlText = String.format("<html>%s: <b>%s</b></html>", this.resourceReader.getValue(ASTHMA_CONTROL), asthmaControlText);
		}
		return asthmaControlText;
	}

	/**
	 * Order matters: the full controlled check runs first, and the count-based checks only decide
	 * the remaining cases.
	 */
	private String getAsthmaControlStatus(DtoDocumentation doc) {
		if (isControlled(doc)) {
			return this.resourceReader.getValue(ASTHMA_CONTROLLED);
		} else if (isPartiallyControlled(doc)) {
			return this.resourceReader.getValue(ASTHMA_PARTIALLY_CONTROLLED);
		} else if (isUncontrolled(doc)) {
			return this.resourceReader.getValue(ASTHMA_UNCONTROLLED);
		}
		return ("");
	}

	/**
	 * All four answers must be non-null, because equals is called on each of them.
	 */
	protected boolean isControlled(DtoDocumentation doc) {
		if (doc.isPatientAgeMinimum(18)) {
			return isAdultControlled(doc);
		} else if (doc.isPatientAgeMinimum(1) && !doc.isPatientAgeMinimum(18)) {
			return isChildControlled(doc);
		}
		return false;
	}

	/**
	 * All four conditions must hold. Activity restriction and sleep disturbance must equal the
	 * "no" text exactly, so an empty answer there is not controlled.
	 */
	private boolean isAdultControlled(DtoDocumentation doc) {
		return !doc.getAnamnesisAb().getAsthmaSymptomsLast4Weeks().equals(this.resourceReader.getValue(MORE_THAN_2_A_WEEK))
				&& !doc.getAnamnesisAb().getMedicationUse().equals(this.resourceReader.getValue(MORE_THAN_2_A_WEEK))
				&& doc.getAnamnesisAb().getActivityRestriction().equals(this.resourceReader.getValue(NO))
						&& doc.getAnamnesisAb().getNightSleepDisturbance().equals(this.resourceReader.getValue(NO));
	}

	/**
	 * Children count as controlled only when symptoms and medication are each "less than once a
	 * week" or "none". Once a week is already too often for a child, while adults are controlled
	 * up to twice a week.
	 */
	private boolean isChildControlled(DtoDocumentation doc) {
		return (doc.getAnamnesisAb().getAsthmaSymptomsLast4Weeks().equals(this.resourceReader.getValue(LESS_THAN_ONCE_A_WEEK)) ||
				doc.getAnamnesisAb().getAsthmaSymptomsLast4Weeks().equals(this.resourceReader.getValue(NONE)))&&
				(doc.getAnamnesisAb().getMedicationUse().equals(this.resourceReader.getValue(LESS_THAN_ONCE_A_WEEK)) || 
				doc.getAnamnesisAb().getMedicationUse().equals(this.resourceReader.getValue(NONE)))
				&& doc.getAnamnesisAb().getActivityRestriction().equals(this.resourceReader.getValue(NO))
						&& doc.getAnamnesisAb().getNightSleepDisturbance().equals(this.resourceReader.getValue(NO));
	}

	protected boolean isPartiallyControlled(DtoDocumentation doc) {
		int controlCount = 0;
		if (doc.isPatientAgeMinimum(18)) {
			controlCount = getAdultControlCount(doc);
		} else if (doc.isPatientAgeMinimum(1) && !doc.isPatientAgeMinimum(18)) {
			controlCount = getChildControlCount(doc);
		}

		// Example: an adult with symptoms "more than 2 a week", sleep disturbance "yes" and the
		// other two answers harmless fails isControlled and scores 2, which makes them partially
		// controlled.
		return controlCount >= 1 && controlCount <= 2;
	}

	protected boolean isUncontrolled(DtoDocumentation doc) {
		int controlCount = 0;
		if (doc.isPatientAgeMinimum(18)) {
			controlCount = getAdultControlCount(doc);
		} else if (doc.isPatientAgeMinimum(1) && !doc.isPatientAgeMinimum(18)) {
			controlCount = getChildControlCount(doc);
		}
		
		// An adult with all four answers empty fails isControlled and scores 0, so no category
		// applies and the result text stays "".
		return controlCount >= 3;
	}

	/**
	 * Adds one point each time symptoms or medication equal "more than 2 a week", or activity
	 * restriction or sleep disturbance equal "yes"; the range is 0 to 4.
	 */
	private int getAdultControlCount(DtoDocumentation doc) {
		int controlCount = 0;
		if (doc.getAnamnesisAb().getAsthmaSymptomsLast4Weeks().equals(this.resourceReader.getValue(MORE_THAN_2_A_WEEK))) {
			controlCount++;
		}
		if (doc.getAnamnesisAb().getMedicationUse().equals(this.resourceReader.getValue(MORE_THAN_2_A_WEEK))) {
			controlCount++;
		}
		if (doc.getAnamnesisAb().getActivityRestriction().equals(this.resourceReader.getValue(YES))) {
			controlCount++;
		}
		if (doc.getAnamnesisAb().getNightSleepDisturbance().equals(this.resourceReader.getValue(YES))) {
			controlCount++;
		}

		return controlCount;
	}

	/**
	 * Same four criteria as for adults, but symptoms and medication already score at once a week,
	 * twice a week or more than twice a week.
	 */
	private int getChildControlCount(DtoDocumentation doc) {
		int controlCount = 0;
		if (doc.getAnamnesisAb().getAsthmaSymptomsLast4Weeks().equals(this.resourceReader.getValue(MORE_THAN_2_A_WEEK)) || 
				doc.getAnamnesisAb().getAsthmaSymptomsLast4Weeks().equals(this.resourceReader.getValue(TWICE_A_WEEK))||
				doc.getAnamnesisAb().getAsthmaSymptomsLast4Weeks().equals(this.resourceReader.getValue(ONCE_A_WEEK))) {
			controlCount++;
		}
		if (doc.getAnamnesisAb().getMedicationUse().equals(this.resourceReader.getValue(MORE_THAN_2_A_WEEK)) || 
				doc.getAnamnesisAb().getMedicationUse().equals(this.resourceReader.getValue(TWICE_A_WEEK)) ||
				doc.getAnamnesisAb().getMedicationUse().equals(this.resourceReader.getValue(ONCE_A_WEEK))){
			controlCount++;
		}
		if (doc.getAnamnesisAb().getActivityRestriction().equals(this.resourceReader.getValue(YES))) {
			controlCount++;
		}
		if (doc.getAnamnesisAb().getNightSleepDisturbance().equals(this.resourceReader.getValue(YES))) {
			controlCount++;
		}

		return controlCount;
	}


}
