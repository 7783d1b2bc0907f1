/*
 * Tests alias lookups made through BmglUtils. Single values are fetched by GET, with keys
 * Base64-encoded into the path. Full rows are fetched by a form POST of jgbh, bz and key. The
 * lookup demands exactly one matching row and a successful response, and otherwise raises
 * MisException.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.core.common.MisException;
import com.cysabex.helper.common.utils.BmglUtils;

import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.Test;

/**
 * BmglHelper、BmglUtils
 */
class BmglHelperTest extends HelperTestBase {

	/**
	 * Encodes UTF-8 bytes as URL-safe Base64 without padding, matching how keys such as 键 are
	 * placed in the path.
	 */
	private static String b64(String text) throws Exception {
		return Base64.encodeBase64URLSafeString(text.getBytes("UTF-8"));
	}

	@Test
	void aliasValues() throws Exception {
		expect(GET, BASE + "/api/bmgl/value/" + b64("键") + ".json").andRespond(ok("值"));
		// With a bz value, both it and the key are encoded as separate path segments, bz first.
		expect(GET, BASE + "/api/bmgl/value/" + b64("标") + "/" + b64("键") + ".json").andRespond(ok("值2"));
		// The three arguments become the form fields gg_bmgl_jgbh, gg_bmgl_bz and gg_bmgl_key in
		// that order.
		expect(POST, BASE + "/api/bmgl/list/gg_bmgl.json").andExpect(content().string("gg_bmgl_jgbh=J&gg_bmgl_bz=B&gg_bmgl_key=K"))
				.andRespond(ok(Arrays.asList(Collections.singletonMap("id", "1"))));
		assertEquals("值", BmglUtils.getValueByKey("键"));
		assertEquals("值2", BmglUtils.getValueByBmbzAndKey("标", "键"));
		assertEquals("1", BmglUtils.getGg_Bmgl("J", "B", "K").getId());
	}

	@Test
	void exactlyOneRowAndSuccessAreRequired() throws Exception {
		expect(POST, BASE + "/api/bmgl/list/gg_bmgl.json").andExpect(content().string("gg_bmgl_jgbh=J&gg_bmgl_bz=B&gg_bmgl_key=none"))
				.andRespond(ok(Collections.emptyList()));
		expect(POST, BASE + "/api/bmgl/list/gg_bmgl.json").andExpect(content().string("gg_bmgl_jgbh=J&gg_bmgl_bz=B&gg_bmgl_key=two"))
				.andRespond(ok(Arrays.asList(Collections.singletonMap("id", "1"), Collections.singletonMap("id", "2"))));
		expect(GET, BASE + "/api/bmgl/value/" + b64("x") + ".json").andRespond(error("别名不存在"));
		// Zero rows and two rows both fail, and each message ends with the three arguments joined
		// by commas, here J,B,none and J,B,two.
		assertEquals("别名数据不存在：J,B,none", assertThrows(MisException.class, () -> BmglUtils.getGg_Bmgl("J", "B", "none")).getMessage());
		assertEquals("别名数据不唯一：J,B,two", assertThrows(MisException.class, () -> BmglUtils.getGg_Bmgl("J", "B", "two")).getMessage());
		// An error response on the value lookup becomes a MisException carrying the server's text.
		assertEquals("别名不存在", assertThrows(MisException.class, () -> BmglUtils.getValueByKey("x")).getMessage());
	}
}
