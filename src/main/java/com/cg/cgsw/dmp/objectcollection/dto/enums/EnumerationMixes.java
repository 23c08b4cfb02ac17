package com.cg.cgsw.dmp.objectcollection.dto.enums;

import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EDmpVersion;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvisible;
import com.cg.cgsw.dmp.objectcollection.entities.enums.IEmumWithIcon;

import javax.swing.ImageIcon;

/**
 * Statusanzeige einer Dokumentation in den Listen: Vollständigkeit, Bearbeitbarkeit und
 * Programmversion in einem Icon.
 */
public enum EnumerationMixes implements IEmumWithIcon {
	COMPLETE("vollständig", "doc_green.png"),
	INCOMPLETE("unvollständig", "doc_yellow.png"),
	INCORRECT("fehlerhaft", "doc_red.png"),
	NOT_EDITABLE("nicht mehr bearbeitbar", "lock.png"),
	OLD_VERSION("aus einer früheren Programmversion übernommen", "doc_gray.png");

	private final String description;
	private final String iconName;

	private EnumerationMixes(String description, String iconName) {
		this.description = description;
		this.iconName = iconName;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public ImageIcon getIcon(String iconPath) {
		return new ImageIcon(getClass().getClassLoader().getResource(iconPath + iconName), description);
	}

	/**
	 * Eine Dokumentation einer früheren Version geht vor einer nicht bearbeitbaren, diese vor der
	 * Vollständigkeit.
	 * 
	 * @param completion Vollständigkeit
	 * @param invisible Sichtbarkeit
	 * @param version Programmversion
	 * @return die Anzeige
	 */
	public static IEmumWithIcon getIcon(ECompletion completion, EInvisible invisible, EDmpVersion version) {
		if (version != EDmpVersion.V5) {
			return OLD_VERSION;
		}
		if (invisible == EInvisible.VISIBLE_NOT_EDITABLE) {
			return NOT_EDITABLE;
		}
		if (completion == ECompletion.COMPLETE) {
			return COMPLETE;
		}
		if (completion == ECompletion.INCORRECT) {
			return INCORRECT;
		}
		return INCOMPLETE;
	}
}
