/*
 * Tests code-table lookups through CodeHelper and the static CodeUtils. Each call hits one mocked
 * endpoint with form fields in a fixed order. The results are checked as raw strings, typed rows
 * or an ordered tree. Unique-row lookups, missing parents and failed saves raise MisException.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.util.TreeOp;
import com.cysabex.helper.common.utils.CodeUtils;
import com.cysabex.helper.model.base.CodeHelper;
import com.cysabex.model.to.Gg_dmnr_t;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * CodeHelper、CodeUtils
 */
class CodeHelperTest extends HelperTestBase {

	@Autowired
	CodeHelper codeHelper;

	/**
	 * Builds one code row as a map of id, parent fjd and order sxh; fjd and sxh may be null.
	 */
	private static Map<String, Object> dmnr(String id, String fjd, Integer sxh) {
		return map("id", id, "fjd", fjd, "sxh", sxh);
	}

	/**
	 * Flattens a level of tree nodes to their ids, so order can be compared as a list.
	 */
	private static List<String> ids(List<TreeOp.TreeNode<Gg_dmnr_t>> nodes) {
		return nodes.stream().map(node -> node.getData().getId()).collect(Collectors.toList());
	}

	@Test
	void lookups() throws Exception {
		// A LinkedHashMap keeps 1 before 2, so the expected list order below is fixed.
		Map<String, String> codes = new LinkedHashMap<>();
		codes.put("1", "男");
		codes.put("2", "女");
		expect(GET, BASE + "/api/code/gg_dmnrs/map/XB.json").andRespond(ok(codes));
		// The two-argument lookup sends showlevel=1 and delimiter=- as its defaults.
		expect(POST, BASE + "/api/code/dmmc/1/XB.json").andExpect(content().string("showlevel=1&delimiter=-")).andRespond(ok("男"));
		expect(GET, BASE + "/api/code/lbmc/XB.json").andRespond(ok("性别"));
		expect(GET, BASE + "/api/code/lbid/XB.json").andRespond(ok("L1"));
		expect(POST, BASE + "/api/code/gg_dmnrs/topList.json").andExpect(content().string("gg_dmlb_lbbs=XB&gg_zz_id=Z1"))
				.andRespond(ok(Arrays.asList(dmnr("a", null, 1))));
		expect(POST, BASE + "/api/code/gg_dmnrs/levelList.json").andExpect(content().string("gg_dmlb_lbbs=XB&gg_dmnr_fjd=a&gg_zz_id=Z1"))
				.andRespond(ok(Arrays.asList(dmnr("b", "a", 1))));
		expect(POST, BASE + "/api/code/fjGg_dmnr.json").andExpect(content().string("gg_zz_id=Z1&gg_dmlb_lbbs=XB&gg_dmnr_dmbs=b"))
				.andRespond(ok(dmnr("a", null, 1)));

		// The code map is reshaped into a single value key holding one single-entry map per code,
		// in server order.
		assertEquals(Collections.singletonMap("value", Arrays.asList(Collections.singletonMap("1", "男"), Collections.singletonMap("2", "女"))),
				codeHelper.getBsSuggestGg_dmnrByLbbs("XB"));
		assertEquals("男", CodeUtils.getDmmcByDmbsAndLbbs("1", "XB"));
		assertEquals("性别", CodeUtils.getLbmcByLbbs("XB"));
		assertEquals("L1", codeHelper.getLbidByLbbs("XB"));
		assertEquals("a", codeHelper.getTopListGg_dmnrByLbbsZzid("XB", "Z1").get(0).getId());
		assertEquals("a", codeHelper.getLevelListGg_dmnrByLbbsDmbsZzid("XB", "a", "Z1").get(0).getFjd());
		assertEquals("a", codeHelper.getFjGg_dmnrByLbbsDmbs("Z1", "XB", "b").getId());
	}

	@Test
	void uniqueRowAndMissingParent() throws Exception {
		// The unique-row lookup posts zz id, lbbs and dmbs; one row succeeds, and the two-row
		// answer below fails.
		expect(POST, BASE + "/api/code/gg_dmnrs/list.json").andExpect(content().string("gg_zz_id=Z1&gg_dmlb_lbbs=XB&gg_dmnr_dmbs=1"))
				.andRespond(ok(Arrays.asList(dmnr("a", null, 1))));
		expect(POST, BASE + "/api/code/gg_dmnrs/list.json").andExpect(content().string("gg_zz_id=Z1&gg_dmlb_lbbs=XB&gg_dmnr_dmbs=2"))
				.andRespond(ok(Arrays.asList(dmnr("a", null, 1), dmnr("b", null, 2))));
		// A null parent row is reported as MisException instead of being returned.
		expect(POST, BASE + "/api/code/fjGg_dmnr.json").andRespond(ok(null));
		assertEquals("a", CodeUtils.getGg_dmnr_t("Z1", "XB", "1").getId());
		assertThrows(MisException.class, () -> codeHelper.getGg_dmnr_t("Z1", "XB", "2"));
		assertThrows(MisException.class, () -> codeHelper.getFjGg_dmnrByLbbsDmbs("Z1", "XB", "0"));
	}

	@Test
	void saves() throws Exception {
		// An error response from syncCgfl becomes an exception, while saveDmys returns a result
		// whose data maps each code to its new value.
		expect(POST, BASE + "/api/code/syncCgfl.json").andExpect(content().string("data=d")).andRespond(error("同步失败"));
		expect(POST, BASE + "/api/code/saveDmys.json").andExpect(content().string("gg_dmlb_lbbs=XB&gg_dmlb_lbbs_ys=YS&dmysxxJson=j"))
				.andRespond(ok(Collections.singletonMap("1", "01")));
		assertThrows(MisException.class, () -> codeHelper.syncCgfl("d"));
		assertEquals("01", codeHelper.saveDmys("XB", "YS", "j").getData().get("1"));
	}

	@Test
	void treesAreOrderedBySxh() throws Exception {
		// Traced: a has no parent and b's parent x is not in the list, so both become roots,
		// ordered by sxh as b (1) then a (2). Under a, d (-1) comes before c, which has no sxh.
		expect(GET, BASE + "/api/code/gg_dmnrs/list/XB.json")
				.andRespond(ok(Arrays.asList(dmnr("a", null, 2), dmnr("c", "a", null), dmnr("b", "x", 1), dmnr("d", "a", -1))));
		List<TreeOp.TreeNode<Gg_dmnr_t>> roots = CodeUtils.getListTreeNodeByLbbs("XB");
		assertEquals(Arrays.asList("b", "a"), ids(roots));
		assertEquals(Arrays.asList("d", "c"), ids(roots.get(1).getChildren()));
	}

	@Test
	void freemarkerHash() throws Exception {
		expect(GET, BASE + "/api/code/gg_dmnrs/map/XB.json").andRespond(ok(Collections.singletonMap("1", "男")));
		// Values come back as objects whose toString gives the name, hence the conversion before
		// comparing.
		assertEquals("男", CodeUtils.getMapGg_dmnrByLbbs("XB").get("1").toString());
	}
}
