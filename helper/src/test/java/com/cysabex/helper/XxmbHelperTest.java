/*
 * Checks that XxmbHelper lists message templates by posting to the xxmb list endpoint. Each reply
 * entry becomes an object whose getId reads back that entry's id.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.POST;

import com.cysabex.helper.model.base.XxmbHelper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * XxmbHelper
 */
class XxmbHelperTest extends HelperTestBase {

	@Autowired
	XxmbHelper xxmbHelper;

	@Test
	void messageTemplates() throws Exception {
		expect(POST, BASE + "/api/xxmb/list.json").andRespond(ok(Arrays.asList(Collections.singletonMap("id", "X1"))));
		assertEquals("X1", xxmbHelper.getGg_fmtemplate_tList().get(0).getId());
	}
}
