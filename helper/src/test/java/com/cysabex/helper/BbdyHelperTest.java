/*
 * Checks that BbdyHelper reads a definition by id and by bbbs over REST: a success response yields
 * its data object, and an error response yields the server's text instead of an exception.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.GET;

import com.cysabex.helper.model.base.BbdyHelper;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * BbdyHelper
 */
class BbdyHelperTest extends HelperTestBase {

	@Autowired
	BbdyHelper bbdyHelper;

	@Test
	void printDefinitions() throws Exception {
		expect(GET, BASE + "/api/bbdy/query/B1.json").andRespond(ok(Collections.singletonMap("id", "B1")));
		expect(GET, BASE + "/api/bbdy/bbbs/HT.json").andRespond(error("无定义"));
		assertEquals("B1", bbdyHelper.getGg_bbdyxx("B1").getData().getId());
		// The failed lookup still returns a result object, whose getText carries the message the
		// server sent.
		assertEquals("无定义", bbdyHelper.getGg_bbdyxxByBbbs("HT").getText());
	}
}
