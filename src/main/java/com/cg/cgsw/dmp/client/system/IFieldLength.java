package com.cg.cgsw.dmp.client.system;

/**
 * This interface holds field lengths for GUI text fields
 *
 */
public interface IFieldLength
{
	/** first name */
	int LENGTH_FIRST_NAME		= 45;
	/** last name */
	int LENGTH_LAST_NAME		= 45;
	/** user name */
	int LENGTH_USER_NAME		= 15;
	/** short name */
	int LENGTH_SHORT_NAME		= 10;
	/** name add */
	int LENGTH_NAME_ADD			= 20;
	/** title */
	int LENGTH_TITEL				= 20;
	/** city */
	int LENGTH_CITY				= 60;
	/** street */
	int LENGTH_STREET				= 46;
	/** house number */
	int LENGTH_HOUSE_NUMBER		= 9;
	/** zip max */
	int LENGTH_ZIP_MAX			= 10;
	/** phone prefix field length */
	int LENGTH_PRE_PHONE			= 10;
	/** phone field length */
	int LENGTH_PHONE				= 18;
	/** country code */
	int LENGTH_COUNTRY_CODE	= 60;
	/** email */
	int LENGTH_EMAIL				= 30;
	/** BSNR */
	int LENGTH_BSNR				= 9;
	/** insurance number max */
	int LENGTH_INSURANCE_NUMBER_MAX	= 12;
	/** AREA */
	int LENGTH_KV_AREA		= 50;
	/** PASSWORD */
	int LENGTH_PASSWORD		= 30;
	/** state */
	int LENGTH_STATE		= 10;
	/** timeout */
	int LENGTH_TIMEOUT		= 3;
	/** ais id */
	int LENGTH_AISID		= 10;
	/**
	 * Length for general name
	 */
	int LENGTH_GENERAL_NAME = 60;
	/**
	 * Length for support person
	 */
	int LENGTH_SUPPORT_PERSON = 30;


	 /** Length for port number
	 */
	int LENGTH_PORT_NUMBER = 5;

	/** Length for driver */
	int LENGTH_DRIVER = 30;

	/** Length for license */
	int LENGTH_LICENSE = 60;
	/** Length for ik */
		int LENGTH_IK = 20;
		/** Length for costunit Name */
		int LENGTH_COUSTUNIT_NAME = 65;
		/** Length for costunit Group */
		int LENGTH_COUSTUNIT_GROUP = 2;
		/** Length for costunit Residence */
		int LENGTH_COUSTUNIT_RESIDENCE = 60;
		/** Length for costunit search pattern */
		int LENGTH_COSTUNIT_SEARCH = 40;
		/** Length for wop */
		int LENGTH_WOP = 5;
		/** Length for das */
		int LENGTH_DAS = 65;
		/** Length for p.o. box */
		int LENGTH_POBOX = 15;
		/** Length for das ik */
		int LENGTH_DAS_IK = 9;
		/** Length for Post box zipcode */
		int LENGTH_POST_BOX_ZIPCODE = 10;
		/** Length for Post box zip number */
		int LENGTH_POST_BOX_ZIPNUMBER = 8;
		/** Length for Post box residence */
		int LENGTH_POST_BOX_RESIDENCE = 40;
		/** Length for Post box country code */
		int LENGTH_POST_BOX_COUNTRYCODE = 3;
		/** Length for residence */
		int LENGTH_RESIDENCE = 40;
		/** Length for version */
		int LENGTH_VERSION = 10;
		/** Length for version long */
		int LENGTH_VERSION_LONG = 40;	
}
