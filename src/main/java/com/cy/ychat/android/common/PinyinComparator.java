/*
 * Orders sort models by index letter: equal letters give 0, "@" sorts first, "#" sorts last, and
 * other letters compare lexically.
 */
package com.cy.ychat.android.common;

import com.cy.ychat.android.pojo.BSortModelBase;

import java.util.Comparator;

public class PinyinComparator implements Comparator<BSortModelBase> {

	@Override
	public int compare(BSortModelBase o1, BSortModelBase o2) {
		// Checking equality first makes "@" against "@" and "#" against "#" compare as equal
		// rather than as -1.
		if (o1.getLetters().equals(o2.getLetters())) {
			return 0;
		}
		if (o1.getLetters().equals("@")
				|| o2.getLetters().equals("#")) {
			return -1;
		} else if (o1.getLetters().equals("#")
				|| o2.getLetters().equals("@")) {
			return 1;
		} else {
			return o1.getLetters().compareTo(o2.getLetters());
		}
	}

}
