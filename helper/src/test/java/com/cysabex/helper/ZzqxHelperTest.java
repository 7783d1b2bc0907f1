/*
 * Exercises ZzqxHelper's organisation and person lookups, its account operations and its page
 * title fetch, all on BASE except the reload calls. Most calls are single queued expectations.
 * Where a request may repeat or its address gains a token, server.expect is used with a count and
 * a prefix match. The account test also shows that a failed operator creation is followed by
 * config reads and a resource reload on four nodes, which the test waits for with a timed verify.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.ExpectedCount.times;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;

import com.cysabex.core.common.MisException;
import com.cysabex.helper.model.base.ZzqxHelper;
import com.cysabex.model.vo.Gys_v;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * ZzqxHelper
 */
class ZzqxHelperTest extends HelperTestBase {

	@Autowired
	ZzqxHelper zzqxHelper;

	/**
	 * Builds an organisation reply with only id and zzmc set.
	 */
	private static Map<String, Object> zz(String id, String zzmc) {
		return map("id", id, "zzmc", zzmc);
	}

	@Test
	void organisationsAndPeople() throws Exception {
		// The context path goes into the title URL as the URL-safe Base64 of its bytes.
		String contextPath = Base64.encodeBase64URLSafeString("/app/x".getBytes());
		expect(GET, BASE + "/api/zzqx/gg_zz/getGg_zzByZzid/Z1.json").andRespond(ok(zz("Z1", "单位")));
		expect(GET, BASE + "/api/zzqx/gg_zz/topjg/Z1.json").andRespond(ok(zz("T1", "顶级")));
		expect(POST, BASE + "/api/zzqx/gg_zz/getDefaultGg_zzByGg_ry_id.json").andExpect(content().string("gg_ry_id=R1")).andRespond(ok(zz("Z1", "单位")));
		// The person lookup is matched by address prefix and allowed twice, so both requests for
		// R1 in this test get the same reply.
		server.expect(times(2), requestTo(startsWithToken(BASE + "/api/zzqx/gg_ry/getGg_ryByRyid/R1.json"))).andRespond(ok(Collections.singletonMap("xm", "张三")));
		expect(POST, BASE + "/api/zzqx/gg_ry/getGg_zz_tList.json").andExpect(content().formDataContains(Collections.singletonMap("gg_zz_ids", "[\"a\",\"b\"]")))
				.andRespond(ok(Arrays.asList(zz("a", "A"), zz("b", "B"))));
		// The e30 and j values are passed through unchanged as form fields, while the context path
		// becomes a path segment.
		expect(POST, BASE + "/api/zzqx/title/R1/c/xtwwdz/" + contextPath + ".json").andExpect(content().string("custom_zxtxxBase64=e30&jszmInfo=j"))
				.andRespond(ok("<title/>"));
		assertEquals("单位", zzqxHelper.getJgmc("Z1"));
		assertEquals("T1", zzqxHelper.getTopJgId("Z1"));
		assertEquals("Z1", zzqxHelper.getJgByRyId("R1").getId());
		assertEquals("张三", zzqxHelper.getRymc("R1"));
		assertEquals(2, zzqxHelper.getGg_zz_tList("a", "b").size());
		// With no ids, both list methods return null.
		assertNull(zzqxHelper.getGg_zz_tList());
		assertNull(zzqxHelper.getGg_ry_tList());
		// An empty id string makes getRyListByRyIds throw MisException.
		assertThrows(MisException.class, () -> zzqxHelper.getRyListByRyIds(""));
		assertEquals("<title/>", zzqxHelper.getHtmlTitle("R1", "c", "xtwwdz", "e30", "/app/x", "j"));
	}

	@Test
	void accountChangesReloadSecurity() throws Exception {
		Gys_v gys = new Gys_v();
		gys.setId("G1");
		expect(POST, BASE + "/api/zzqx/gg_zz/createGysCzy.json").andExpect(content().json("{\"id\":\"G1\"}")).andRespond(error("登录号重复"));
		// The config read is allowed four times by prefix match and answers found false each time.
		server.expect(times(4), requestTo(startsWithToken(CONFIG + "/api/config/getConfig.json"))).andRespond(ok(Collections.singletonMap("found", false)));
		// Each of the four nodes, including the self address, must get a GET to its reload
		// endpoint.
		for (String node : Arrays.asList(BASE, WF, FILES, "http://self.test")) {
			expect(GET, node + "/api/resources/reload.json").andRespond(json(true));
		}
		// createGysCzy returns the error text through getText rather than throwing.
		assertEquals("登录号重复", zzqxHelper.createGysCzy(gys).getText());
		// verify waits up to five seconds for every queued request, so reloads made after
		// createGysCzy returns still count.
		server.verify(Duration.ofSeconds(5));
	}

	@Test
	void passwordsStatesAndDeletes() throws Exception {
		expect(POST, BASE + "/api/zzqx/gg_zz/resetRyPassword.json").andExpect(content().string("gg_ry_id=R1&passwd=p")).andRespond(ok(true));
		// The state 0 is sent as gg_zz_zt=0, and the boolean reply false is returned as it is.
		expect(POST, BASE + "/api/zzqx/gg_zz/enableGg_zz_zt.json").andExpect(content().string("gg_zz_id=Z1&gg_zz_zt=0")).andRespond(ok(false));
		expect(POST, BASE + "/api/zzqx/gg_zz/deleteGg_ry.json").andExpect(content().string("gg_ry_id=R1")).andRespond(error("不能删除"));
		expect(POST, BASE + "/api/zzqx/gg_ry/modifyPassword.json").andExpect(content().string("ryid=R1&newPassword=n&oldPassword=o")).andRespond(ok(true));
		assertTrue(zzqxHelper.resetRyPassword("R1", "p"));
		assertFalse(zzqxHelper.enableGg_zz_zt("Z1", 0));
		// deleteGg_ry throws on an error reply, while resetRyPassword returns the boolean data of
		// an ok reply.
		assertThrows(MisException.class, () -> zzqxHelper.deleteGg_ry("R1"));
		// There is no assertion here: the call passes if the form body matches, which fixes the
		// field order ryid, newPassword, oldPassword.
		zzqxHelper.modifyPassword("R1", "n", "o");
	}
}
