/*
 * Entry point that starts a Launcher with the given arguments and its boolean flag set to true.
 */
package com.cg.cgsw.dmp.client.startup;

public class LauncherVerbose
{
	public static void main(final String[] args)
	{
		new Launcher(args, true);
	}
}
