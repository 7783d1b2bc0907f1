/*
 * Drives the /api/biz endpoints through MockMvc; each path names a bean to call, and the JSON
 * reply is checked. Routes cover variable lookup, actor lookup, event dispatch, data-tab checks
 * and bizid changes, as both GET routes with path values and POST routes that take a JSON body.
 * Failures come back as a state of 0 with a text, not as HTTP errors.
 */
package com.cysabex.helper;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * BizApi：工作流服务回调宿主应用声明的Bean
 */
class BizApiTest extends HelperTestBase {

	@Autowired
	MockMvc mockMvc;

	/**
	 * Posts a JSON body to a MockMvc route and returns the result for further expectations.
	 */
	private ResultActions postJson(String url, String body) throws Exception {
		return mockMvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
	}

	@Test
	void varsAndActors() throws Exception {
		mockMvc.perform(get("/api/biz/getVars/valueGetter/B1")).andExpect(jsonPath("$.bizid").value("B1"));
		// The actor id joins bizid, orgid, a third slot, the type and an optional last segment
		// with slashes; on GET routes the third slot is null and I1 does not appear, while the
		// POST route below fills it with D1.
		mockMvc.perform(get("/api/biz/getActors/B1/O1/I1/actorGetter/JG")).andExpect(jsonPath("$[0].id").value("B1/O1/null/JG/null"));
		mockMvc.perform(get("/api/biz/getActors/B1/O1/I1/actorGetter/JG/BZ")).andExpect(jsonPath("$[0].id").value("B1/O1/null/JG/BZ"));
		postJson("/api/biz/getActors/actorGetter/JG/BZ/D1", "{\"bizid\":\"B2\",\"orgid\":\"O2\"}")
				.andExpect(jsonPath("$.state").value(1)).andExpect(jsonPath("$.data[0].id").value("B2/O2/D1/JG/BZ"));
		// The unknown type bad makes the getter report no actor, returned as state 0 with that
		// text.
		postJson("/api/biz/getActors/actorGetter/bad/BZ/D1", "{}").andExpect(jsonPath("$.state").value(0)).andExpect(jsonPath("$.text").value("no actor"));
	}

	@Test
	void eventsAreDispatchedByMethodName() throws Exception {
		// The event name in the path selects what the listener runs; the reply text echoes that
		// name and the bizid.
		mockMvc.perform(get("/api/biz/executeEvent/enter/B1/eventListener")).andExpect(jsonPath("$.text").value("enter B1"));
		mockMvc.perform(get("/api/biz/executeEvent/leave/B1/eventListener")).andExpect(jsonPath("$.text").value("leave B1"));
		mockMvc.perform(get("/api/biz/executeEvent/back/B1/eventListener")).andExpect(jsonPath("$.text").value("back B1"));
		postJson("/api/biz/executeEvent/leave/eventListener", "{\"bizid\":\"B2\"}").andExpect(jsonPath("$.text").value("leave B2"));
		// An unrecognised name such as other is handled as back, as the expected text shows.
		postJson("/api/biz/executeEvent/other/eventListener", "{\"bizid\":\"B2\"}").andExpect(jsonPath("$.text").value("back B2"));
	}

	@Test
	void dataTabCheckAndBizidChanger() throws Exception {
		// The checker answers an incomplete tab with state 0 and a message naming the bizid.
		postJson("/api/biz/dataTabCheck/dataTabChecker", "{\"bizid\":\"B1\"}").andExpect(jsonPath("$.state").value(0))
				.andExpect(jsonPath("$.text").value("incomplete B1"));
		// The changer returns the bizid prefixed with biz-, so X1 becomes biz-X1.
		postJson("/api/biz/bizidChanger/bizidChanger", "{\"bizid\":\"X1\"}").andExpect(jsonPath("$.data.bizid").value("biz-X1"));
		// A bean name that resolves to nothing gives state 0 rather than an exception.
		postJson("/api/biz/bizidChanger/none", "{\"bizid\":\"X1\"}").andExpect(jsonPath("$.state").value(0));
	}
}
