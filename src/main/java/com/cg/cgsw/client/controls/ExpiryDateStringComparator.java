/*
 * Wraps a string so that instances sort by the number in its last two characters, e.g. "12/25"
 * sorts after "01/24" because 25 is greater than 24.
 */
package com.cg.cgsw.client.controls;

public class ExpiryDateStringComparator implements
		Comparable<ExpiryDateStringComparator> {
	private String comparable = null;

	public ExpiryDateStringComparator(String comparable) {
		super();
		this.comparable = comparable;
	}

	@Override
	public int compareTo(ExpiryDateStringComparator anotherString) {
		// Both strings need at least two characters ending in digits, otherwise substring or
		// parsing throws.
		return (Integer.valueOf(comparable.substring(comparable.length() - 2)))
				.compareTo(Integer.valueOf(anotherString.getComparable()
						.substring(anotherString.getComparable().length() - 2)));
	}

	public String toString() {
		if(comparable == null)
		{
			return "";
		}
		else
		{
			return comparable;
		}
	}

	public String getComparable() {
		return comparable;
	}

}
