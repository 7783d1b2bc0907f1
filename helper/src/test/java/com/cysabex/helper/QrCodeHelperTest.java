/*
 * Checks the three QR-code calls on the base subsystem: generate posts paramJson and returns a
 * record, reGenerate posts an existing id and returns a new one, and getParam returns the stored
 * parameter text.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.helper.model.base.QrCodeHelper;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * QrCodeHelper
 */
class QrCodeHelperTest extends HelperTestBase {

	@Autowired
	QrCodeHelper qrCodeHelper;

	@Test
	void qrCodes() throws Exception {
		expect(POST, BASE + "/api/qrcode/generate.json").andExpect(content().string("paramJson=p")).andRespond(ok(Collections.singletonMap("id", "Q1")));
		expect(POST, BASE + "/api/qrcode/reGenerate.json").andExpect(content().string("qrCodeId=Q1")).andRespond(ok(Collections.singletonMap("id", "Q2")));
		// The field name here is qRCodeId, unlike qrCodeId for reGenerate, and the expectation
		// matches that exact spelling.
		expect(POST, BASE + "/api/qrcode/getParam.json").andExpect(content().string("qRCodeId=Q2")).andRespond(ok("p"));
		assertEquals("Q1", qrCodeHelper.generate("p").get("id"));
		assertEquals("Q2", qrCodeHelper.reGenerate("Q1").get("id"));
		assertEquals("p", qrCodeHelper.getParam("Q2"));
	}
}
