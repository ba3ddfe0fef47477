/*
 * Exercises the root-locale text resource: placeholders are filled with the given values and
 * formatted numbers, a joint's name comes from its type, and every Key-annotated method of the
 * TextResource interface must have an entry in the base resource file.
 */
package com.ur.i18n.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.i18n.TextResource;
import com.ur.lang.resources.Key;
import com.ur.monitor.model.JointType;

import java.lang.reflect.Method;
import java.util.Locale;

import org.junit.Test;

public class TextResourceImplTest {

	private final TextResource text = new TextResourceImpl(Locale.ROOT);

	@Test
	public void placeholdersAreFilledIn() {
		assertEquals("Add node Waypoint", text.addNode("Waypoint"));
		assertEquals("Plus minus tolerance 2.50 mm", text.plusMinusTolerance(2.5, "mm"));
	}

	@Test
	public void jointNamesTheJointByItsOwnText() {
		assertEquals("Joint Base", text.joint(JointType.BASE));
	}

	@Test
	public void anotherKeysTextIsFilledIn() {
		// Only checks that no brace is left, so any unfilled placeholder in this text fails the
		// test.
		assertFalse(text.confirmLinkWaypointExplanation("wp").contains("{"));
	}

	@Test
	public void everyKeyOfTheInterfaceIsInTheBaseFile() {
		// getMethods lists public methods, inherited ones included; methods without a Key
		// annotation are skipped, and a failure reports the missing key as its message.
		for (Method each : TextResource.class.getMethods()) {
			Key key = each.getAnnotation(Key.class);
			if (key != null) {
				assertTrue(key.value(), text.contains(key.value()));
			}
		}
	}
}
