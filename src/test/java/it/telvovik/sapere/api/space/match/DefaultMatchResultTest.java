/*
 * Checks DefaultMatchResult on its own: bindings keep registration order, a duplicate name is
 * refused without overwriting, unbound names throw for both value and score, and reset empties the
 * result.
 */
package it.telvovik.sapere.api.space.match;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import it.telvovik.sapere.api.SAPEREException;

class DefaultMatchResultTest {

	@Test
	void keepsOneBindingPerNameInOrderUntilReset() throws SAPEREException {
		// A null space and ecolaw are enough here, because only the bindings are exercised.
		DefaultMatchResult result = new DefaultMatchResult(null, null);
		result.register("y", "2", 0.5);
		result.register("x", "1", 1.0);
		assertEquals("1", result.lookup("x"));
		assertEquals(0.5, result.getAssignmentScore("y"));
		assertArrayEquals(new String[] { "y", "x" }, result.getAllMatchedVariablesNames());
		// The duplicate throws, and the next line confirms x still holds 1.
		assertThrows(SAPEREException.class, () -> result.register("x", "3", 1.0));
		assertEquals("1", result.lookup("x"));
		assertThrows(SAPEREException.class, () -> result.lookup("z"));
		assertThrows(SAPEREException.class, () -> result.getAssignmentScore("z"));
		result.reset();
		assertEquals(0, result.getAllMatchedVariablesNames().length);
		assertThrows(SAPEREException.class, () -> result.lookup("x"));
	}

}
