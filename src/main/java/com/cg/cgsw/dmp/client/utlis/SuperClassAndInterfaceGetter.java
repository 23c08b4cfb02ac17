/*
 * Maps a class to the first of five types it is assignable to, checked in the order below, and
 * returns the class itself when none match. For a class that matches more than one, the check
 * order decides the result.
 */
package com.cg.cgsw.dmp.client.utlis;

import com.cg.cgsw.client.controls.AlphanumericStringComparator;
import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.dmp.objectcollection.entities.enums.IEmumWithIcon;

public class SuperClassAndInterfaceGetter
{
	public static Class getSuperClass( Class aClass)
	{
		if( IEmumWithIcon.class.isAssignableFrom( aClass))
			return IEmumWithIcon.class;
		if( AlphanumericStringComparator.class.isAssignableFrom( aClass))
			return AlphanumericStringComparator.class;
		if( Integer.class.isAssignableFrom( aClass))
			return Integer.class;
		if( CustomDate.class.isAssignableFrom( aClass))
			return  CustomDate.class;
		if( Boolean.class.isAssignableFrom( aClass))
			return Boolean.class;

		return aClass;
	}
}
