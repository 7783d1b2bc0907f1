/*
 * Checks TxHelper's notification calls on the base subsystem. Single, no-repeat and batch creation
 * cut bt to 300 characters and cjrmc to 200, each ending in three dots. The other calls post ids
 * or the notification and return the service data, and an error reply raises MisException.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.core.common.MisException;
import com.cysabex.helper.model.base.TxHelper;
import com.cysabex.model.to.Gg_tx_t;

import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.lang.StringUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * TxHelper
 */
class TxHelperTest extends HelperTestBase {

	@Autowired
	TxHelper txHelper;

	/**
	 * Builds a notification whose cjrmc has 201 characters, one over its limit.
	 */
	private static Gg_tx_t tx(String bt) {
		Gg_tx_t tx = new Gg_tx_t();
		tx.setBt(bt);
		tx.setCjrmc(StringUtils.repeat("c", 201));
		tx.setJsrmc("接收人");
		return tx;
	}

	@Test
	void createdTitlesAreCut() throws Exception {
		// 297 + 3 = 300, so a 301- or 400-character bt becomes this; cjrmc goes from 201 to 197 +
		// 3 = 200.
		String bt = StringUtils.repeat("标", 297) + "...";
		String cjrmc = StringUtils.repeat("c", 197) + "...";
		String one = "{\"bt\":\"" + bt + "\",\"cjrmc\":\"" + cjrmc + "\",\"jsrmc\":\"接收人\"}";
		expect(POST, BASE + "/api/xttz/createTx.json").andExpect(content().json(one)).andRespond(ok(null));
		expect(POST, BASE + "/api/xttz/createTxNotRepeat.json").andExpect(content().json(one)).andRespond(ok(Collections.singletonMap("bt", "t")));
		// The short item passes unchanged; content().json is lenient by default, so only its bt is
		// compared.
		expect(POST, BASE + "/api/xttz/createTxBatch.json").andExpect(content().json("[" + one + ",{\"bt\":\"短\"}]")).andRespond(ok(null));
		// State 1 is the state that ok puts in the reply.
		assertEquals(1, txHelper.createTx(tx(StringUtils.repeat("标", 301))).getState());
		assertEquals("t", txHelper.createTxNotRepeat(tx(StringUtils.repeat("标", 400))).getData().getBt());
		txHelper.createTxBatch(Arrays.asList(tx(StringUtils.repeat("标", 301)), tx("短")));
	}

	@Test
	void dealClearListAndCount() throws Exception {
		expect(POST, BASE + "/api/xttz/dealTx.json").andExpect(content().json("{\"bt\":\"t\"}")).andRespond(ok(null));
		expect(POST, BASE + "/api/xttz/clearTxbz.json").andRespond(ok(null));
		expect(POST, BASE + "/api/xttz/dealTxZm.json").andExpect(content().string("tx_id=T1")).andRespond(ok(null));
		expect(POST, BASE + "/api/xttz/jsTxBatch.json").andExpect(content().string("gg_ry_id=R1")).andRespond(ok(null));
		// Strict match: the body holds exactly the person id and the wwdzColumn name.
		expect(POST, BASE + "/api/xttz/getTxListByRy.json").andExpect(content().json("{\"gg_ry_id\":\"R1\",\"wwdzColumn\":\"xtwwdz\"}", true))
				.andRespond(ok(Collections.singletonMap("count", 2)));
		// R2 gets an error reply, which getTxListByRy turns into MisException.
		expect(POST, BASE + "/api/xttz/getTxListByRy.json").andExpect(content().json("{\"gg_ry_id\":\"R2\"}")).andRespond(error("无人员"));
		expect(POST, BASE + "/api/xttz/txCount.json").andExpect(content().string("gg_ry_id=R1")).andRespond(ok(5));
		// The two-argument txCount posts to the ry_zz path with both the person and the
		// organisation id.
		expect(POST, BASE + "/api/xttz/txCount/ry_zz.json").andExpect(content().string("gg_ry_id=R1&zzid=Z1")).andRespond(ok(2));
		txHelper.dealTx(tx("t"));
		// Only the path is checked for clearTxbz.
		txHelper.clearTxbz(tx("t"));
		txHelper.dealTxZm("T1");
		txHelper.jsTxBatch("R1");
		assertEquals(2, txHelper.getTxListByRy("R1", "xtwwdz").get("count"));
		assertThrows(MisException.class, () -> txHelper.getTxListByRy("R2", "xtwwdz"));
		assertEquals(5, txHelper.txCount("R1").getData());
		assertEquals(2, txHelper.txCount("R1", "Z1").getData());
	}
}
