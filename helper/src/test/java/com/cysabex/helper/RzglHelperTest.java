/*
 * Checks that log texts over their limit are cut before saving: a 1334-character system log
 * opcontent is sent as 1330 characters plus three dots, while a 1333-character exception msg is
 * sent unchanged.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.helper.model.base.RzglHelper;
import com.cysabex.model.to.Gg_xtrz_t;
import com.cysabex.model.to.Gg_ycrz_t;

import org.apache.commons.lang.StringUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * RzglHelper（BaseHelper.max）
 */
class RzglHelperTest extends HelperTestBase {

	@Autowired
	RzglHelper rzglHelper;

	@Test
	void logTextsAreCutToTheirMaximum() throws Exception {
		// 1330 + 3 = 1333, the maximum, so 1333 characters stay whole and 1334 are cut.
		String cut = StringUtils.repeat("a", 1330) + "...";
		Gg_xtrz_t xtrz = new Gg_xtrz_t();
		xtrz.setOpcontent(StringUtils.repeat("a", 1334));
		Gg_ycrz_t ycrz = new Gg_ycrz_t();
		ycrz.setMsg(StringUtils.repeat("b", 1333));
		expect(POST, BASE + "/api/rzgl/saveGg_xtrz.json").andExpect(content().json("{\"opcontent\":\"" + cut + "\"}")).andRespond(ok(null));
		expect(POST, BASE + "/api/rzgl/saveGg_ycrz.json").andExpect(content().json("{\"msg\":\"" + ycrz.getMsg() + "\"}")).andRespond(ok(null));
		rzglHelper.saveGg_xtrz(xtrz);
		rzglHelper.saveGg_ycrz(ycrz);
		// The cut text is written back into the passed object as well as the request.
		assertEquals(1333, xtrz.getOpcontent().length());
	}
}
