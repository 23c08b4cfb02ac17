/*
 * An AbstractPanelView with no content of its own, whose getDefaultFocus returns null and so names
 * no component for initial focus.
 */
package com.cg.cgsw.dmp.client.healthpass;

import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

import java.awt.Component;

/**
 * HealthPassPanel
 *
 */
public class HealthPassPanel extends AbstractPanelView
{

  public HealthPassPanel()
  {
    
  }

  @Override
  public Component getDefaultFocus()
  {
    return null;
  }

}
