package com.cg.cgsw.dmp.client.documentation.questionnaires;

import com.cg.cgsw.dmp.objectcollection.dto.enums.Questionnaire;

/**
 * Controlling interface for questionnaire panels.
 *
 */
public interface QuestionnaireController {

	/**
	 * Updates the buttons.
	 *
	 * @param questionnaire the questionnaire representing the update source
	 * @param valid {@code true} if the questionnaire is valid, otherwise {@code false}
	 */
	void updateButtons(final Questionnaire questionnaire, final boolean valid);

	/**
	 * Checks the view type.
	 * <p/>
	 * Readonly means "view is show over dokumentation view" not readonly means the documentation view is open.
	 *
	 * @return {@code true} if the view is readonly, otherwise {@code false}
	 */
	boolean isReadonly();
}
