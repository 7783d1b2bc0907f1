/*
 * Tests BookMarksHepler against four bookmarks endpoints: listing the bookmarks of a document,
 * reading values for named bookmarks, and two content-replacement calls. Arguments travel as a
 * path segment, JSON form fields or URL-safe Base64 JSON, and each response value is returned
 * directly.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.helper.model.base.BookMarksHepler;

import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * BookMarksHepler
 */
class BookMarksHeplerTest extends HelperTestBase {

	@Autowired
	BookMarksHepler bookMarksHepler;

	@Test
	void bookmarks() throws Exception {
		expect(GET, BASE + "/api/bookmarks/bookMarksList/doc.json").andRespond(ok("[xm]"));
		// The list of names and the parameter map are both sent as JSON text in the form fields
		// stwemsJson and paramJson.
		expect(POST, BASE + "/api/bookmarks/getBqz.json").andExpect(content().formDataContains(map("stwemsJson", "[\"xm\"]", "paramJson", "{\"id\":\"1\"}"))).andRespond(ok(Collections.singletonMap("xm", "张三")));
		// With a null first argument only mbid is posted.
		expect(POST, BASE + "/api/bookmarks/replaceUserInput.json").andExpect(content().string("mbid=m1")).andRespond(ok("内容"));
		// The parameter map is JSON, then URL-safe Base64, sent between ggnr and mbid in that
		// order.
		expect(POST, BASE + "/api/bookmarks/replaceBookMarks.json")
				.andExpect(content().string("ggnr=g&paramsJson=" + Base64.encodeBase64URLSafeString("{\"id\":\"1\"}".getBytes()) + "&mbid=m1"))
				.andRespond(ok("替换后"));

		assertEquals("[xm]", bookMarksHepler.bookMarksList("doc"));
		assertEquals("张三", bookMarksHepler.getBqz(Arrays.asList("xm"), Collections.singletonMap("id", "1")).get("xm"));
		// The null content argument is accepted, and the reply body is returned as is.
		assertEquals("内容", bookMarksHepler.replaceUserInput(null, "m1"));
		assertEquals("替换后", bookMarksHepler.replaceBookMarks("g", "m1", Collections.singletonMap("id", "1")));
	}
}
