/*
 * Runs each workflow-role call of LcjsHelper against the workflow subsystem: an organisation's
 * roles, a user's role ids, updating a user's roles, and saving and deleting a role assignment.
 * Ids go into the URL path. The update puts the role ids in the query and the role-user in the
 * JSON body, while save and delete post forms. An error reply on delete surfaces as MisException.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.core.common.MisException;
import com.cysabex.helper.model.wf.LcjsHelper;
import com.cysabex.model.to.Wf_role_user_t;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * LcjsHelper
 */
class LcjsHelperTest extends HelperTestBase {

	@Autowired
	LcjsHelper lcjsHelper;

	@Test
	void workflowRoles() throws Exception {
		Wf_role_user_t roleUser = new Wf_role_user_t();
		roleUser.setCzyid("U1");
		expect(POST, WF + "/api/lcjs/jgjslist/Z1/T1.json").andRespond(ok(Arrays.asList(Collections.singletonMap("id", "JS1"))));
		expect(POST, WF + "/api/lcjs/ryjslist/U1.json").andRespond(ok(Arrays.asList("JS1")));
		// The role ids are joined with commas into the query, so the token is then added after &,
		// which startsWithToken accepts.
		expect(POST, WF + "/api/lcjs/update.json?roleidList=JS1,JS2").andExpect(content().json("{\"czyid\":\"U1\"}")).andRespond(ok("updated"));
		expect(POST, WF + "/api/lcjs/saveWf_role_user.json")
				.andExpect(content().string("gg_ry_id=U1&gg_ry_xm=x&gg_zz_id=Z1&gg_zz_zzmc=z&gg_zz_bm_id=B1&gg_zz_bm_zzmc=b&wf_role_id=JS1&dqjgid=T1"))
				.andRespond(ok("saved"));
		expect(POST, WF + "/api/lcjs/delWf_role_user.json").andExpect(content().string("gg_ry_id=U1&wf_role_id=JS1")).andRespond(error("不存在"));
		assertEquals("JS1", lcjsHelper.getWf_role_tList("Z1", "T1").getData().get(0).getId());
		assertEquals(Arrays.asList("JS1"), lcjsHelper.getUserRoleidList("U1").getData());
		assertEquals("updated", lcjsHelper.updateRyjs(roleUser, Arrays.asList("JS1", "JS2")).getData());
		assertEquals("saved", lcjsHelper.saveWf_role_user("U1", "x", "Z1", "z", "B1", "b", "JS1", "T1").getData());
		assertThrows(MisException.class, () -> lcjsHelper.delWf_role_user("U1", "JS1"));
	}
}
