/*
 * Builds a fixed lookup table from upper-case key strings to component name strings and hands it
 * out. The constructor fills the map once through onMapComponent, and both getters return that
 * same HashMap instance, so every caller shares it and a change made by one caller is seen by all
 * others and by later lookups. Entries are only added during construction; looking up a key that
 * is not listed yields null from the map.
 */
package com.cg.cgsw.dmp.client.healthpass;

import java.util.HashMap;

/**
 * DMP HealthPass Mapping
 * 
 */
public class DtoPassMapping
{
  private HashMap<String, String> mapComponent;

  public DtoPassMapping()
  {
    // A fresh instance starts with a null field, so this branch runs on every construction and the
    // map is filled exactly once per instance.
    if (mapComponent == null)
    {
      mapComponent = new HashMap<String, String>();
      onMapComponent();
    }
  }

  /**
   * Initialize Components
   */
  private void onMapComponent()
  {
    // Each put adds one key/name pair; putting a key that is already present would replace its
    // earlier value, so the keys must stay distinct for all 38 entries to survive.
    mapComponent.put("PASS_YEAR", "TxtJahr");
    mapComponent.put("WIEGHT", "TxtGewicht");
    mapComponent.put("BLOOD_PRESSURE_S", "TxtBlutdruck_S");
    mapComponent.put("BLOOD_PRESSURE_D", "TxtBlutdruck_D");
    mapComponent.put("GLUCOSE_FROM", "TxtBZ_von");
    mapComponent.put("GLUCOSE_UNTIL", "TxtBZ_bis");
    mapComponent.put("GLUCOSE_UNIT", "CmbBlutzucker");
    mapComponent.put("HBA1C", "TxtHbA1c");
    mapComponent.put("HYPOGLYKAMIEN", "TxtHypoglykamien");
    mapComponent.put("SELFCONTROL", "TxtSelbskontrole");
    mapComponent.put("FOOT", "TxtFuss");
    mapComponent.put("CHOLESTERIN", "TxtCholesterin");
    mapComponent.put("CHOLESTERIN_UNIT", "CmbCholesterin");
    mapComponent.put("HDL_CHOLESTERIN", "TxtHDLCholesterin");
    mapComponent.put("LDL_CHOLESTERIN", "TxtLDLCholesterin");
    mapComponent.put("HLDL_CHOLESTERIN_UNIT", "CmbHDL");
    mapComponent.put("TRIGLYCERIDE", "TxtTriglyceride");
    mapComponent.put("TRIGLYCERIDE_UNIT", "CmbTrygliceride");
    mapComponent.put("MIKROALBUMINURIE", "TxtMikroalbuminurie");
    mapComponent.put("SERUM_KREATININ", "TxtSerum");
    mapComponent.put("SERUM_KREATININ_UNIT", "CmbSerum");
    mapComponent.put("AUGENBEFUND", "TxtAugen");
    mapComponent.put("PHYSICAL_EXAMINATION", "TxtPhysicalExamination");
    mapComponent.put("ILLNESS", "TxtErkrankungen");
    mapComponent.put("INVESTIGATION", "TxtTechnicalExamination");
    mapComponent.put("SICK_DAYS", "TxtKrank");
    mapComponent.put("HOSPITAL_DAYS", "TxtKrankenhaus");
    mapComponent.put("PASS_DATE", "X");
    mapComponent.put("INJECTION_LOCATIONS", "TxtSpritzStellen");
    mapComponent.put("SMOKING", "TxtRauchen");
    mapComponent.put("WELL_BEING", "TxtWohlbefinden");
    mapComponent.put("DAY", "txtTag");
    mapComponent.put("MONTH", "txtMonat");
    mapComponent.put("HBA1C_UNIT", "CmbHbA1C");
    mapComponent.put("EGFR", "TxtEGFR");
    mapComponent.put("WAIST_SIZE", "TxtWeistSize");
    mapComponent.put("AGREEMENT", "TxtVerZiele");
    mapComponent.put("AGREEMENT2", "TxtVerZiele2");

  }

  /**
   * returns the Dto Mapping
   * 
   * @return <code> HashMap </code>
   */
  public HashMap<String, String> getDtoMapping()
  {
    // Returns the live map, not a copy; getMapComponent returns the very same object.
    return mapComponent;
  }

  /**
   * 
   * returns the Component Mapping
   * 
   * @return <code> HashMap </code>
   */
  public HashMap<String, String> getMapComponent()
  {
    return mapComponent;
  }
}
