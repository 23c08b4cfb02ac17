package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.entities.SCSIDevice;

import lombok.Getter;
import lombok.Setter;

/**
 * Einstellung des CD-Brenners: das gewählte Gerät und ob mit dem internen Brennprogramm
 * gebrannt wird.
 */
@Getter
@Setter
public class DtoBurner {
	private SCSIDevice device;
	/** Gerätebezeichnung des gewählten Brenners, "" wenn keiner gewählt ist. */
	private String burnerName = "";
	private boolean internalBurner;
}
