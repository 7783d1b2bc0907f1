/*
 * Checks SecurityHelper against the config subsystem. Reloading resources looks up each
 * subsystem's node list and calls reload on every node. User, role, organisation and email lookups
 * map to GET paths, and the login limits fall back to defaults when no setting is found.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.ExpectedCount.times;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;

import com.cysabex.helper.model.config.SecurityHelper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * SecurityHelper
 */
class SecurityHelperTest extends HelperTestBase {

	@Autowired
	SecurityHelper securityHelper;

	@Test
	void reloadOnEveryNodeOfEverySubsystem() throws Exception {
		// The base subsystem lists two nodes, so its reload goes to n1 and n2 instead of its own
		// address.
		expect(POST, CONFIG + "/api/config/getConfig.json").andExpect(content().formDataContains(map("app_name", "base", "gg_pzcs_csbz", "app.nodes")))
				.andRespond(ok(map("found", true, "value", Arrays.asList(map("zhi", "http://n1.test"), map("zhi", "http://n2.test")))));
		// The other three lookups find nothing, so wf, files and self are reloaded at their
		// registered addresses, five reloads in all.
		server.expect(times(3), requestTo(startsWithToken(CONFIG + "/api/config/getConfig.json"))).andRespond(ok(Collections.singletonMap("found", false)));
		for (String node : Arrays.asList("http://n1.test", "http://n2.test", WF, FILES, "http://self.test")) {
			expect(GET, node + "/api/resources/reload.json").andRespond(json(true));
		}
		securityHelper.reloadResources();
		// The reloads may finish after the call returns, so verification waits up to five seconds.
		server.verify(Duration.ofSeconds(5));
	}

	@Test
	void usersRolesAndOrganisations() throws Exception {
		// Resources, roles and organisations come back as bare JSON, not in the state envelope.
		expect(GET, CONFIG + "/api/security/resources/self.json").andRespond(json(Collections.singletonMap("/a/**", Arrays.asList("R1"))));
		expect(GET, CONFIG + "/api/security/user/u1.json").andRespond(ok(Collections.singletonMap("dlh", "u1")));
		expect(GET, CONFIG + "/api/security/user/ca/C1.json").andRespond(ok(Collections.singletonMap("dlh", "u2")));
		expect(GET, CONFIG + "/api/security/roles/u1/1.json").andRespond(json(Arrays.asList("R1")));
		expect(GET, CONFIG + "/api/security/organizations/u1.json").andRespond(json(Arrays.asList(Collections.singletonMap("id", "Z1"))));
		// The email goes into the path as is, dots included.
		expect(GET, CONFIG + "/api/security/dlh/a@x.cn.json").andRespond(ok("u1"));
		assertEquals(Arrays.asList("R1"), securityHelper.getResourcesMap().get("/a/**"));
		assertEquals("u1", securityHelper.getUsersByUsername("u1").get("dlh"));
		assertEquals("u2", securityHelper.getUsersByCaid("C1").get("dlh"));
		assertEquals(Arrays.asList("R1"), securityHelper.getRolesByUsername("u1"));
		assertEquals("Z1", securityHelper.getOrganizationByDlh("u1").get(0).getId());
		assertEquals("u1", securityHelper.loadUsernameByEmail("a@x.cn"));
	}

	@Test
	void loginLimitsDefaultWhenNotConfigured() throws Exception {
		// Both setting lookups find nothing, so the defaults 3 and 10 are returned.
		server.expect(times(2), requestTo(startsWithToken(CONFIG + "/api/config/getConfig.json"))).andRespond(ok(Collections.singletonMap("found", false)));
		assertEquals(3, securityHelper.getLoginMaxCwcsAllow());
		assertEquals(10, securityHelper.getLoginLockMinute());
	}
}
