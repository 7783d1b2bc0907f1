/*
 * Checks that execGroovy first fetches the GROOVY template for an organisation and mark, then
 * posts its nr as the script with the parameters as JSON and returns the result. A failed or empty
 * template lookup raises MisException before any script runs.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.core.common.MisException;
import com.cysabex.helper.model.base.MbglHelper;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * MbglHelper
 */
class MbglHelperTest extends HelperTestBase {

	@Autowired
	MbglHelper mbglHelper;

	@Test
	void groovyTemplateRunsWithItsParameters() throws Exception {
		// Strict match: the lookup body must hold exactly these three fields.
		expect(POST, BASE + "/api/mbgl/getGg_fmmb.json").andExpect(content().json("{\"gg_zz_id\":\"Z1\",\"gg_fmmb_lb\":\"GROOVY\",\"gg_fmmb_bs\":\"B1\"}", true))
				.andRespond(ok(Collections.singletonMap("nr", "return a")));
		expect(POST, BASE + "/api/mbgl/execGroovy.json").andExpect(content().formDataContains(map("groovyScript", "return a", "params", "{\"a\":1}"))).andRespond(ok(1));
		assertEquals(1, mbglHelper.execGroovy("Z1", "B1", Collections.singletonMap("a", 1)));
	}

	@Test
	void missingTemplateKeepsTheServiceMessage() throws Exception {
		expect(POST, BASE + "/api/mbgl/getGg_fmmb.json").andRespond(error("模板不存在"));
		// An ok reply with null data also counts as a missing template; no execGroovy request is
		// registered, so reaching one would fail the test.
		expect(POST, BASE + "/api/mbgl/getGg_fmmb.json").andRespond(ok(null));
		assertEquals("模板不存在", assertThrows(MisException.class, () -> mbglHelper.execGroovy("Z1", "B1", null)).getMessage());
		assertThrows(MisException.class, () -> mbglHelper.execGroovy("Z1", "B2", null));
	}
}
