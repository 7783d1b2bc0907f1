/*
 * Exercises ZdlxHelper's lookups of value-pair types and classes on BASE. Most calls are GETs
 * whose paths embed numeric keys; one POST sends a list of keys as a JSON form field.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.core.common.MisException;
import com.cysabex.helper.model.base.ZdlxHelper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * ZdlxHelper
 */
class ZdlxHelperTest extends HelperTestBase {

	@Autowired
	ZdlxHelper zdlxHelper;

	@Test
	void valuePairTypesAndClasses() throws Exception {
		// The class number 3 and the filter a both become path segments.
		expect(GET, BASE + "/api/zdlx/gg_zdlxs/list/3/a.json").andRespond(ok(Arrays.asList(Collections.singletonMap("id", "D1"))));
		// The key list is serialised to a JSON array string in the zdlxxhJson form field.
		// formDataContains is used, so other form fields may also be present.
		expect(POST, BASE + "/api/zdlx/sqlist.json").andExpect(content().formDataContains(Collections.singletonMap("zdlxxhJson", "[\"1\",\"2\"]")))
				.andRespond(ok(Arrays.asList(Collections.singletonMap("id", "D2"))));
		expect(GET, BASE + "/api/zdlx/gg_zdlxfl/3.json").andRespond(ok(Collections.singletonMap("id", "F3")));
		// An error reply makes the single-type lookup throw MisException, while the class lookup
		// above returns its object directly.
		expect(GET, BASE + "/api/zdlx/gg_zdlx/3/4.json").andRespond(error("无类型"));
		assertEquals("D1", zdlxHelper.getListZdlxByLxflxhAndSx(3, "a").get(0).getId());
		assertEquals("D2", zdlxHelper.getListZdlxByZdlxxhList(Arrays.asList("1", "2")).get(0).getId());
		assertEquals("F3", zdlxHelper.getGg_zdlxflByLxflxh(3).getId());
		assertThrows(MisException.class, () -> zdlxHelper.getGg_zdlxByLxflxhAndZdlxxh(3, 4));
	}
}
