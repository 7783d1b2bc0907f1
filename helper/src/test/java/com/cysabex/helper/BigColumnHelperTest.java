/*
 * Tests BigColumnHelper against mocked files-service endpoints. Saving reads a group of request
 * parameters sharing one prefix and posts them as an encoded payload. Reading and deleting send
 * the id as a single form field. Blank ids and a failed save surface as MisException.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.core.common.MisException;
import com.cysabex.helper.model.bigcolumn.BigColumnHelper;

import java.net.URLDecoder;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.http.client.MockClientHttpRequest;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * BigColumnHelper
 */
class BigColumnHelperTest extends HelperTestBase {

	@Autowired
	BigColumnHelper bigColumnHelper;

	@Test
	void saveFromRequestReadAndDelete() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// With prefix nr, the helper reads nr plus its _zdz, _tableName, _columnName and _isSave
		// companions; the check below finds id, zdz and columnName inside the payload, and isSave
		// as its own form field.
		request.addParameter("nr", "B1");
		request.addParameter("nr_zdz", "大字段内容");
		request.addParameter("nr_tableName", "T");
		request.addParameter("nr_columnName", "C");
		request.addParameter("nr_isSave", "1");
		expect(POST, FILES + "/api/bigColumn/saveBigColumn.json").andExpect(clientRequest -> {
			// The body is isSave first, then gg_bigColumnStr holding URL-encoded Base64 JSON, so
			// splitting on the second field's name leaves the two values apart, undone below by
			// URL-decoding, then Base64-decoding, then JSON parsing.
			String[] form = ((MockClientHttpRequest) clientRequest).getBodyAsString().split("&gg_bigColumnStr=");
			assertEquals("isSave=1", form[0]);
			Map<?, ?> bigColumn = JSON.readValue(Base64.decodeBase64(URLDecoder.decode(form[1], "UTF-8")), Map.class);
			assertEquals("B1", bigColumn.get("id"));
			assertEquals("大字段内容", bigColumn.get("zdz"));
			assertEquals("C", bigColumn.get("columnName"));
			// xgr is taken from the first argument of saveBigColumn, R1, not from the request.
			assertEquals("R1", bigColumn.get("xgr"));
		}).andRespond(ok("B1"));
		expect(POST, FILES + "/api/bigColumn/getGg_Bigcolumn.json").andExpect(content().string("gg_bigColumn_id=B1")).andRespond(ok("大字段内容"));
		expect(POST, FILES + "/api/bigColumn/deleteGg_Bigcolumn.json").andExpect(content().string("gg_bigColumn_id=B1")).andRespond(ok(true));
		assertTrue(bigColumnHelper.saveBigColumn("R1", "人", request, "nr"));
		assertEquals("大字段内容", bigColumnHelper.getGg_BigColumn("B1"));
		assertTrue(bigColumnHelper.deleteGg_BigColumn("B1"));
	}

	@Test
	void emptyIdsAndFailedSaves() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		expect(POST, FILES + "/api/bigColumn/saveBigColumn.json").andRespond(error("保存失败"));
		// Only the save endpoint is mocked here, so the empty and null ids must fail with
		// MisException rather than reach the read or delete endpoints.
		assertThrows(MisException.class, () -> bigColumnHelper.getGg_BigColumn(""));
		assertThrows(MisException.class, () -> bigColumnHelper.deleteGg_BigColumn(null));
		// The two-argument save with an empty request still posts, and the server's error text
		// becomes the exception message.
		assertEquals("保存失败", assertThrows(MisException.class, () -> bigColumnHelper.saveBigColumn(request, "nr")).getMessage());
	}
}
