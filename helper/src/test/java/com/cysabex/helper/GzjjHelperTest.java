/*
 * Checks that a handover is posted as a form to the subsystem named by the template's sxlzxt, and
 * that an error reply raises MisException. The form carries the yjrbh and jsrbh person numbers,
 * ywcs when set, and the template's sxl.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.core.common.MisException;
import com.cysabex.helper.model.base.GzjjHelper;
import com.cysabex.model.to.Gg_gzjj_t;
import com.cysabex.model.to.Gg_gzjjmb_t;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * GzjjHelper
 */
class GzjjHelperTest extends HelperTestBase {

	@Autowired
	GzjjHelper gzjjHelper;

	@Test
	void handoverGoesToTheTemplatesSubsystem() throws Exception {
		Gg_gzjj_t gzjj = new Gg_gzjj_t();
		gzjj.setYjrbh("r1");
		gzjj.setJsrbh("r2");
		Gg_gzjjmb_t gzjjmb = new Gg_gzjjmb_t();
		gzjjmb.setSxlzxt("workflow");
		gzjjmb.setSxl("wfGzjj");
		// Both expectations share one URL and are told apart only by body: ywcs is left out of the
		// form while unset, so the second one matches only after it is set.
		expect(POST, WF + "/api/model/gzjj/zxjj.json").andExpect(content().string("yjrbh=r1&jsrbh=r2&sxl=wfGzjj")).andRespond(ok("3"));
		expect(POST, WF + "/api/model/gzjj/zxjj.json").andExpect(content().string("yjrbh=r1&jsrbh=r2&ywcs=x&sxl=wfGzjj")).andRespond(error("失败"));
		assertEquals("3", gzjjHelper.ggjj(gzjj, gzjjmb).getData());
		gzjj.setYwcs("x");
		assertThrows(MisException.class, () -> gzjjHelper.ggjj(gzjj, gzjjmb));
	}
}
