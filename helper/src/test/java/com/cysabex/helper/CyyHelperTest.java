/*
 * Tests CyyHelper and XtglHelper. Request objects are posted as JSON bodies, and results are read
 * back through getData. A save through XtglHelper that gets an error response raises MisException.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.core.common.MisException;
import com.cysabex.helper.model.base.CyyHelper;
import com.cysabex.helper.model.base.XtglHelper;
import com.cysabex.model.to.Gg_cyy_t;
import com.cysabex.model.vo.DbRequest;
import com.cysabex.model.vo.SplitRequest;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * CyyHelper、XtglHelper
 */
class CyyHelperTest extends HelperTestBase {

	@Autowired
	CyyHelper cyyHelper;

	@Autowired
	XtglHelper xtglHelper;

	@Test
	void commonPhrases() throws Exception {
		DbRequest dbRequest = new DbRequest();
		dbRequest.setUserid("u1");
		dbRequest.setPageno(2);
		SplitRequest splitRequest = new SplitRequest();
		splitRequest.setId("u1");
		Gg_cyy_t cyy = new Gg_cyy_t();
		cyy.setId("c1");
		cyy.setNr("同意");
		// Only userid and pageno are checked, and the lenient JSON match lets other DbRequest
		// fields appear.
		expect(POST, BASE + "/api/cyy/cyylist.json").andExpect(content().json("{\"userid\":\"u1\",\"pageno\":2}"))
				.andRespond(ok(Arrays.asList(Collections.singletonMap("nr", "同意"))));
		expect(POST, BASE + "/api/cyy/splitcyylist.json").andExpect(content().json("{\"id\":\"u1\"}"))
				.andRespond(ok(Collections.singletonMap("rows", Arrays.asList(Collections.singletonMap("nr", "同意")))));
		expect(POST, BASE + "/api/cyy/savecyy.json").andExpect(content().json("{\"id\":\"c1\",\"nr\":\"同意\"}")).andRespond(ok(cyy));
		// A success with null data still reports state 1.
		expect(POST, BASE + "/api/cyy/delcyy.json").andExpect(content().json("{\"id\":\"c1\"}")).andRespond(ok(null));
		// This error response is turned into MisException, where the CyyHelper calls above only
		// return result objects.
		expect(POST, BASE + "/api/xtgl/saveGg_cyy.json").andRespond(error("保存失败"));

		assertEquals("同意", cyyHelper.getCyyList(dbRequest).getData().get(0).getNr());
		assertEquals("同意", cyyHelper.getSplitCyyList(splitRequest).getData().getRows().get(0).getNr());
		assertEquals("c1", cyyHelper.saveCyy(cyy).getData().getId());
		assertEquals(1, cyyHelper.deleteCyy(cyy).getState());
		assertThrows(MisException.class, () -> xtglHelper.saveGg_cyy(cyy));
	}
}
