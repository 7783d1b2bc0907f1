/*
 * Tests XtScriptHelper's calls for system scripts on BASE. The calls fetch a script by id or by
 * the bs key, list scripts by ywlx and lclb, and save one. The queued replies are used up in the
 * order the helper is called.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.core.common.MisException;
import com.cysabex.helper.model.base.XtScriptHelper;
import com.cysabex.model.to.Gg_script_t;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * XtScriptHelper
 */
class XtScriptHelperTest extends HelperTestBase {

	@Autowired
	XtScriptHelper xtScriptHelper;

	@Test
	void systemScripts() throws Exception {
		Gg_script_t script = new Gg_script_t();
		script.setId("S1");
		expect(POST, BASE + "/api/xtscript/get/S1.json").andRespond(ok(Collections.singletonMap("id", "S1")));
		// An error reply makes getGg_script_tByBs throw MisException, while getGg_script_t wraps
		// its ok reply in a result whose data is the script.
		expect(POST, BASE + "/api/xtscript/getByBs/B1.json").andRespond(error("无脚本"));
		// The list filters go as form fields, ywlx first and lclb second, and this call returns
		// the bare list rather than a wrapped result.
		expect(POST, BASE + "/api/xtscript/list.json").andExpect(content().string("ywlx=Y&lclb=L")).andRespond(ok(Arrays.asList(Collections.singletonMap("id", "S1"))));
		expect(POST, BASE + "/api/xtscript/saveGg_script_t.json").andExpect(content().json("{\"id\":\"S1\"}")).andRespond(ok(Collections.singletonMap("id", "S1")));
		assertEquals("S1", xtScriptHelper.getGg_script_t("S1").getData().getId());
		assertThrows(MisException.class, () -> xtScriptHelper.getGg_script_tByBs("B1"));
		assertEquals("S1", xtScriptHelper.getGg_script_tList("Y", "L").get(0).getId());
		assertEquals("S1", xtScriptHelper.saveGg_script_t(script).getData().getId());
	}
}
