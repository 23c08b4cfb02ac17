/*
 * Holds the image file names for the main view's icons as string constants. Callers pass a
 * constant to the view's icon lookup, as the sidebar does with SEARCH for its search button. The
 * interface declares no methods, so it serves only as a shared set of names.
 */
package com.cg.cgsw.dmp.client.common.mainView;

/**
 * Every field of an interface is implicitly public, static and final, so the two modifier orders
 * used below mean the same. Each value is a compile-time constant and is copied into the classes
 * that read it, so changing one needs those classes rebuilt.
 */
public interface MainViewIcons {
	/**
	 * Values are bare file names with no folder part, so the code that turns them into images
	 * decides where the files are read from.
	 */
	public final static String PATIENT_DMP_REGISTRATION = "doc_registration.png";
	public static final String NEW_DOCUMENTATION = "doc_new.png";
	public static final String EDIT_DOCUMENTATION = "doc_edit.png";
	public static final String DELETE_DOCUMENTATION = "doc_delete.png";
	public static final String UNROLL_DOCUMENTATION = "doc_blue_delete.png";
	public static final String PRACTICE="medical_info.png";
	public static final String PATIENT_JOIN = "pat_join.png";
	public static final String NEW_PATIENT="pat_add.png";
	public static final String CARD = "card.png";
	public static final String PATIENT_DATA="patient.png";
	public final static String DOCUMENTATION_STATUS="documents_status.png";
	public final static String HISTORY="documentation_history.png";
	public final static String WORKSTATION = "workplace.png";
	public final static String DOCUMENTATION_STATISTIC = "document_chart.png";
	public final static String RECALL = "bell.png";
	public final static String PATIENT_LIST = "patient_list.png";
	public final static String DOCUMENTATION_GRAPH = "document_graph.png";
	public final static String HELP = "help.png";
	public final static String PDF_HELP = "acrobatReader.png";
	public final static String SEND = "sending.png";
	public final static String SEND_REPEAT = "send_repeat.png";
	public final static String AIS = "return_ais.png";
	public final static String ALBIS_LOGO = "albis_logo.png";
	public final static String MEDISTAR_LOGO = "medistar_logo.png";
	public final static String TURBOMED_LOGO = "turbomed_logo.png";
	public final static String SEARCH = "patient_search.png";
	public final static String DOCTOR = "doctor.png";
	public final static String DATAPOINT = "datapoint.png";
	public final static String INFO = "info.png";
	public final static String MIGRATION_REGISTRATION = "clipboard_next.png";
	public final static String PRINTER = "printer.png";
	public final static String PATIENT_LOCK = "patient_lock.png";
	public final static String PATIENT_INTO = "patient_into.png";
	public final static String COSTUNIT = "costunit.png";
	public final static String D2D = "d2d_report.png";
	public final static String FOLDER = "folder.png";
	public final static String REFRESH = "refresh.png";
 	public final static String MOVIE = "movie.png";
 	public final static String MOVIE_RUN = "movie_run.png";
	public final static String PASS_DOKUMENT = "document.png";
}
