/*
 * Checks the order EmbeddedNumberComparator gives mixed names: digit runs compare by value, so
 * var_10 sorts last and var_02x lands right after Var_2.
 */
package com.ur.lang;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EmbeddedNumberComparatorTest {

	@Test
	public void numbersInsideNamesCompareByValue() {
		List<String> names = Arrays.asList("var_10", "Var_2", "var_1", "a", "var_02x");
		names.sort(new EmbeddedNumberComparator());
		assertEquals("[a, var_1, Var_2, var_02x, var_10]", names.toString());
	}
}
