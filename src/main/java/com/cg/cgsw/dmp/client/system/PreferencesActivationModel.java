package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.dmp.objectcollection.dto.DtoActivationCode;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.DataPointService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.IDatapointService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.domain.service.api.ISoftwareService;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.date.UseCalendar;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Model class for Activations in options menu
 *
 */
public class PreferencesActivationModel
{
	private enum Activation
	{
		KV_CONNECT
	};
	
	private ISoftwareService softwareService = new SoftwareService();
	private IMedicalPracticeService practiceService = new MedicalPracticeService();
	private IDatapointService datapointService = new DataPointService();
	
	/**
	 * Returns all activations in the DMP
	 */
	public ArrayList<DtoActivationCode> getActivations() 
	{
		return softwareService.getActivations();
	}
	
	/**
	 * This method activates the given activationCode if valid
	 * @param activationCode - The activationCode
	 * @param reader - The internationalization
	 */
	public void activateNewCode(String activationCode, IResourceReader reader)
	{		
		//For each activations there can be checked, if the activationCode is valid for an different activation
		for (Activation activation : Activation.values()) 
		{
			String activationName = activation.toString();
			if(checkActivationCode(activationCode, activationName))
			{
				//Only save if the code is not already present in the database
				if(hasActivation(activation))
				{
					new OptionPane(reader.getValue("ACTIVATION_CODE_ALREADY_EXISTS"), reader.getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
				}
				else if(saveActivation(activationCode, activationName))
				{
					//so set the flag, if successful to use new features
					datapointService.setOrganizationUseKvConnect();
					
					new OptionPane(reader.getValue("ACTIVATION_CODE_OK"), reader.getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
			else
			{
				new OptionPane(reader.getValue("ACTIVATION_CODE_WRONG"), reader.getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	/**
	 * The test can be selected until the specified date.
	 */
    public boolean kvConnectTestPhaseRunning()
    {
    	boolean ret = false;
    	@SuppressWarnings("deprecation")
	Date d = new Date(116, 8, 30);
    	if (!UseCalendar.hasExpired(d))
    	{
    		if(!kvConnectActivationOk())
    		{
    			ret = true;
    		}
    	}
    	return ret; 
    }
	
	/**
	 * @return - true if the KV_CONNECT function is activated
	 */
	public boolean kvConnectActivationOk() 
	{
		return hasActivation(Activation.KV_CONNECT);
	}
	
	/**
	 * @param activation - The activation which should be checked
	 * @return - true if the activation is already present in the database
	 */
	private boolean hasActivation(Activation activation) 
	{
		ArrayList<DtoActivationCode> activationCodes = getActivations();
		
		for (DtoActivationCode dtoActivationCode : activationCodes) 
		{
			if(dtoActivationCode.getActivationName().equals(activation.toString()))
			{
				if(checkActivationCode(dtoActivationCode.getCode(), dtoActivationCode.getActivationName()))
				{
					return true;
				}
			}
		}
		return false;
	}

	private boolean saveActivation(String activationCode, String activationName) 
	{
		DtoActivationCode dtoActivationCode = new DtoActivationCode();
		dtoActivationCode.setBsnr(practiceService.getBsnr());
		dtoActivationCode.setCode(activationCode);
		dtoActivationCode.setActivationName(activationName);
		return softwareService.saveActivation(dtoActivationCode);
	}

	/** 
	 * This method checks if the given activationCode is valid
	 */
	private boolean checkActivationCode(String activationCode, String activationName) 
	{
    	if(calculateActivationCode(activationName).equals(activationCode))
    	{
    		return true;
    	}
    		
    	return false;
	}

	/**
	 * This method calculates the activation code.
	 * 
	 * The code is calculated from the BSNR and the hashCode of the specific activation.
	 * The code itself is the last 6 digits of a hashed string which has to put together with the BSNR and the hashCode of the activation.
	 * @param activationName
	 * @return the activation code
	 */
	private String calculateActivationCode(String activationName)
	{
		String part1 = String.valueOf(practiceService.getBsnr().hashCode());
		String part2 = String.valueOf(activationName.hashCode());
		
		String code = DigestUtils.shaHex(part1+"-"+part2);
		code = code.substring(code.length() - 6);
		
		return code;
	}
	
	
	/**
	 *This function reads the practice name an BSNR
	 * @return practice name and BSNR
	 */
	public String getPracticeNameBSNR() 
	{
		DtoPracticeShow practicalData = practiceService.getDtoPracticeShow();
		return practicalData.getPracticeName()+" "+practiceService.getBsnr();
	}

}
