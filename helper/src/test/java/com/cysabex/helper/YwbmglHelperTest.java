/*
 * Checks how YwbmglHelper builds the request for a business number from an organisation id, a code
 * key and a map of extra fields.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.helper.model.base.YwbmglHelper;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * YwbmglHelper
 */
class YwbmglHelperTest extends HelperTestBase {

	@Autowired
	YwbmglHelper ywbmglHelper;

	@Test
	void businessNumbers() throws Exception {
		// Strict JSON matching proves that the extra map is merged into the body next to gg_zz_id
		// and gg_ywbm_bmbs, and that nothing else is added.
		expect(POST, BASE + "/api/ywbmgl/getYwbh.json").andExpect(content().json("{\"nf\":\"2026\",\"gg_zz_id\":\"Z1\",\"gg_ywbm_bmbs\":\"HT\"}", true))
				.andRespond(ok("HT2026001"));
		// When the extra map also holds gg_zz_id, its value Z0 wins over the Z1 argument.
		expect(POST, BASE + "/api/ywbmgl/getYwbh.json").andExpect(content().json("{\"gg_zz_id\":\"Z0\",\"gg_ywbm_bmbs\":\"HT\"}", true))
				.andRespond(ok("HT2026002"));
		assertEquals("HT2026001", ywbmglHelper.getYwbh("Z1", "HT", map("nf", "2026")).getData());
		assertEquals("HT2026002", ywbmglHelper.getYwbh("Z1", "HT", map("gg_zz_id", "Z0")).getData());
	}
}
