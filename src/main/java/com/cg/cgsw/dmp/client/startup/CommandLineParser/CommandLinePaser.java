package com.cg.cgsw.dmp.client.startup.CommandLineParser;

import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;

import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Parser for the command line.
 * 
 * 
 */
public class CommandLinePaser {

	/**
	 * Parses the command line string-array and returns a map from enum
	 * element and value.
	 */
	public static HashMap<DmpStartupArguments, String> parseArguments(String[] args) {
		// An empty args array yields an empty map.
		HashMap<DmpStartupArguments, String> result = new HashMap<DmpStartupArguments, String>();

		if ( args.length == 0 )
			return result;

		// build together the sting from the array
		StringBuilder completeArguments = new StringBuilder(""); 
		for (String arg : args) {
			// Elements are joined with spaces and then split on "/", so a value may arrive in a
			// separate element. {"/p332", "/id", "4075"} gives the tokens "p332 " and "id 4075 ",
			// which map to "332" and "4075".
			completeArguments.append(arg + " ");
		}

		// split the string
		StringTokenizer splittedArguments = new StringTokenizer(completeArguments.toString(),
				DmpStartupArguments.ESCAPE_CHAR, false);
		while (splittedArguments.hasMoreElements()) {
			String arg = (String) splittedArguments.nextElement();

			for (DmpStartupArguments commandLineArgument : DmpStartupArguments.values()) {
				// The match is a case-sensitive prefix test. Every constant whose parameter starts
				// the token matches, so "debugNo" also sets DEBUG. A repeated key keeps the last
				// value.
				if (arg.startsWith(commandLineArgument.getParameter())) {
					String tempArg = arg.substring(commandLineArgument.getParameter().length()); 
					tempArg  = tempArg.trim();
					
					result.put(commandLineArgument, tempArg);
				}
			}

		}
        
		return result;
	}
	
	/**
	 * Parses the command line string array and returns a dto with the information.
	 * The dto is created if it does not exist.
	 */
	public static DtoStartParameter parseArgumentsToDto(String[] args, DtoStartParameter dto) {
		
		if ( dto == null ) {
			dto = new DtoStartParameter();
		}
		HashMap<DmpStartupArguments, String> map = parseArguments(args);
		
		// HashMap order is unspecified, so setters do not run in command-line order.
		for (DmpStartupArguments dmpStartupArgument : map.keySet()) {
			dmpStartupArgument.setParameterToDto(dto, map.get(dmpStartupArgument));
		}
		
		return dto;
	}
	
	public static DtoStartParameter parseArgumentsToDto(String[] args) {
		return parseArgumentsToDto(args, null);
	}

}
