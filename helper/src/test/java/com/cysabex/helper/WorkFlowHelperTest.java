/*
 * Covers WorkFlowHelper, whose calls go mostly to the workflow address WF and a few to BASE. Each
 * test queues expected requests on the mock server in call order, then drives the helper. The
 * calls start processes, read definitions, nodes, tasks and logs, move tasks forward and back, run
 * list and detail queries and data-tab reads, and check whether a business id has a process.
 * Depending on the method, a failure comes back as a thrown MisException, as an ERROR state in a
 * ReturnValue, or as false, and the tests pin down which.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withServerError;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.model.wf.WorkFlowHelper;
import com.cysabex.model.to.Wf_role_user_t;
import com.cysabex.model.vo.Actor;
import com.cysabex.model.vo.DbRequest;
import com.cysabex.model.vo.Executor;
import com.cysabex.model.vo.LcExtend;
import com.cysabex.model.vo.ProcessInstance;
import com.cysabex.model.vo.SplitRequest;
import com.cysabex.model.vo.TaskRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * WorkFlowHelper
 */
class WorkFlowHelperTest extends HelperTestBase {

	/**
	 * Event address JSON that start is expected to put on the process; the test checks it both in
	 * the request body and on the object afterwards.
	 */
	private static final String EVEN_URL = "{\"self\":\"http://self.test\"}";

	@Autowired
	WorkFlowHelper workFlowHelper;

	/**
	 * Builds the smallest reply body a test needs, a map holding only an id, which the helper maps
	 * onto whatever result type it returns.
	 */
	private static Map<String, Object> zxr(String id) {
		return Collections.singletonMap("id", id);
	}

	@Test
	void startInDebugModeSetsTheEventAddress() throws Exception {
		ProcessInstance process = new ProcessInstance();
		process.setBizid("B1");
		ProcessInstance byId = new ProcessInstance();
		byId.setId("P1");
		// The expected evenUrl is the JSON text serialised again, so the body carries it as a
		// quoted string, not as a nested object.
		expect(POST, WF + "/api/wf/start.json").andExpect(content().json("{\"bizid\":\"B1\",\"evenUrl\":" + JSON.writeValueAsString(EVEN_URL) + "}"))
				.andRespond(ok(zxr("Z1")));
		// A process with an id and no bizid goes to startById instead; this body check names only
		// the id.
		expect(POST, WF + "/api/wf/startById.json").andExpect(content().json("{\"id\":\"P1\"}")).andRespond(ok(zxr("Z2")));
		expect(POST, WF + "/api/wf/startAndNext.json").andRespond(ok(zxr("Z3")));
		expect(POST, WF + "/api/wf/startOnce.json").andRespond(error("已启动"));
		// start sets evenUrl on the object passed in, so the same process carries it into the
		// later startAndNext and startOnce calls.
		assertEquals("Z1", workFlowHelper.start(process));
		assertEquals(EVEN_URL, process.getEvenUrl());
		assertEquals("Z2", workFlowHelper.start(byId));
		assertEquals("Z3", workFlowHelper.startAndNext(process));
		// The server's error text becomes the message of the thrown MisException.
		assertEquals("已启动", assertThrows(MisException.class, () -> workFlowHelper.startOnce(process)).getMessage());
	}

	@Test
	void definitionsNodesAndTasks() throws Exception {
		LcExtend lcExtend = new LcExtend();
		lcExtend.setId("E1");
		expect(POST, WF + "/api/wf/getlcdybyid/L1.json").andRespond(ok(zxr("L1")));
		expect(POST, WF + "/api/wf/getlcdylist.json").andExpect(content().json("{\"id\":\"E1\"}")).andRespond(ok(Arrays.asList(zxr("L2"))));
		// This lookup is a GET against BASE whose reply is built with json rather than ok, unlike
		// the workflow calls around it.
		expect(GET, BASE + "/api/wf/getLcdy/Z1/C1").andRespond(json(Arrays.asList(zxr("L3"))));
		expect(POST, WF + "/api/wf/getjdmblist.json").andRespond(ok(Arrays.asList(zxr("J1"))));
		expect(GET, WF + "/api/wf/getSxjdList/B1.json").andRespond(ok(Arrays.asList(zxr("N1"))));
		expect(GET, WF + "/api/wf/getDqlcRyList/B1.json").andRespond(ok(Arrays.asList(zxr("R1"))));
		// suspendTask and runningTask send the same form body, in the order processid, bizid,
		// rwbs.
		expect(POST, WF + "/api/wf/suspendTask.json").andExpect(content().string("processid=P1&bizid=B1&rwbs=T1")).andRespond(ok("suspended"));
		expect(POST, WF + "/api/wf/runningTask.json").andExpect(content().string("processid=P1&bizid=B1&rwbs=T1")).andRespond(ok("running"));
		expect(POST, WF + "/api/wf/getprocesstasks.json").andExpect(content().json("{\"bizid\":\"B1\"}")).andRespond(ok(Arrays.asList(zxr("T1"))));
		expect(GET, WF + "/api/wf/clean/P1.json").andRespond(ok("cleaned"));
		// getLcdy with one id returns a wrapped result read through getData, while the
		// two-argument form returns the list directly.
		assertEquals("L1", workFlowHelper.getLcdy("L1").getData().getId());
		assertEquals("L2", workFlowHelper.getLcdyList(lcExtend).get(0).getId());
		assertEquals("L3", workFlowHelper.getLcdy("Z1", "C1").get(0).getId());
		// Passing null still posts to the node-template endpoint and returns its list.
		assertEquals("J1", workFlowHelper.getJdmbList(null).get(0).getId());
		assertEquals("N1", workFlowHelper.getSxjdList("B1").get(0).get("id"));
		assertEquals("R1", workFlowHelper.getDqlcRyList("B1").get(0).get("id"));
		assertEquals("suspended", workFlowHelper.suspendTask("P1", "B1", "T1"));
		assertEquals("running", workFlowHelper.runningTask("P1", "B1", "T1"));
		assertEquals("T1", workFlowHelper.getProcessTasks("B1").get(0).getId());
		assertEquals("cleaned", workFlowHelper.clean("P1"));
	}

	@Test
	void logsSigningRolesButtonsAndExecutors() throws Exception {
		SplitRequest splitRequest = new SplitRequest();
		splitRequest.setId("P1");
		expect(POST, WF + "/api/wf/getloglist/P1.json").andRespond(ok(Arrays.asList(zxr("X1"))));
		// The paged log reply nests entries under rows, which getSplitLog exposes through getRows.
		expect(POST, WF + "/api/wf/getsplitloglist.json").andExpect(content().json("{\"id\":\"P1\"}")).andRespond(ok(Collections.singletonMap("rows", Arrays.asList(zxr("X2")))));
		expect(POST, WF + "/api/wf/sign/Z1.json").andRespond(ok("signed"));
		// retract turns this error reply into an ERROR state, whereas sign returns the data of its
		// ok reply.
		expect(POST, WF + "/api/wf/retract/Z1.json").andRespond(error("不能回撤"));
		expect(POST, WF + "/api/wf/getRoleUsers/JS1/ZZ1.json").andRespond(ok(Arrays.asList(Collections.singletonMap("czyid", "U1"))));
		expect(POST, WF + "/api/wf/getRoleByBz/BZ/ZZ1.json").andRespond(ok(zxr("JS1")));
		// The button reply maps an action key to a map of attributes; the assertion reads mc of
		// the next entry.
		expect(POST, WF + "/api/wf/getLcBtnMap/T1.json").andRespond(ok(Collections.singletonMap("next", Collections.singletonMap("mc", "提交"))));
		expect(POST, WF + "/api/wf/getWf_zxrByYwidAndRwbz/B1/RW.json").andRespond(ok(Arrays.asList(zxr("Z1"))));
		assertEquals("X1", workFlowHelper.getLog("P1").getData().get(0).getId());
		assertEquals("X2", workFlowHelper.getSplitLog(splitRequest).getData().getRows().get(0).getId());
		assertEquals("signed", workFlowHelper.sign("Z1").getData());
		assertEquals(ReturnValue.ERROR, workFlowHelper.retract("Z1").getState());
		assertEquals("U1", workFlowHelper.getRoleUsers("JS1", "ZZ1").get(0).getCzyid());
		assertEquals("JS1", workFlowHelper.getRoleByBz("BZ", "ZZ1").getId());
		assertEquals("提交", workFlowHelper.getLcBtnMap("T1").getData().get("next").get("mc"));
		assertEquals("Z1", workFlowHelper.getWf_zxrByYwidAndRwbz("B1", "RW").get(0).getId());
	}

	@Test
	void stepsListsDataTabsAndEnd() throws Exception {
		Executor executor = new Executor();
		executor.setId("Z1");
		DbRequest dbRequest = new DbRequest();
		dbRequest.setUserid("U1");
		TaskRequest taskRequest = new TaskRequest();
		taskRequest.setTaskId("T1");
		expect(POST, WF + "/api/wf/next/Z1.json").andRespond(ok("next"));
		// back and backTo both post the executor JSON; backTo also puts the target id RW1 in the
		// path.
		expect(POST, WF + "/api/wf/back.json").andExpect(content().json("{\"id\":\"Z1\"}")).andRespond(ok("back"));
		expect(POST, WF + "/api/wf/backto/RW1.json").andExpect(content().json("{\"id\":\"Z1\"}")).andRespond(ok("backTo"));
		// The DbRequest JSON is the body for both list calls, and each reply is read as a single
		// object with an id.
		expect(POST, WF + "/api/wf/wddblist.json").andExpect(content().json("{\"userid\":\"U1\"}")).andRespond(ok(zxr("D1")));
		expect(POST, WF + "/api/wf/wdyblist.json").andRespond(ok(zxr("D2")));
		expect(POST, WF + "/api/wf/dbxq.json").andExpect(content().json("{\"taskId\":\"T1\"}")).andRespond(ok(zxr("D3")));
		expect(POST, WF + "/api/wf/dataTablist/T1/B1.json").andRespond(ok(Arrays.asList(zxr("S1"))));
		// The third argument is sent as jcd, so the string 2 appears as jcd=2 after sjbqid and
		// zxrid.
		expect(POST, WF + "/api/wf/updateDataTabPoint.json").andExpect(content().string("sjbqid=S1&zxrid=Z1&jcd=2")).andRespond(ok("ok"));
		expect(POST, WF + "/api/wf/getDataTabReadPoints.json").andExpect(content().string("sjbqid=S1&zxrid=Z1")).andRespond(ok("2"));
		expect(POST, WF + "/api/wf/endProcess/P1.json").andRespond(ok("ended"));
		// updateProcessName sends the business id as ywid and the new name as lcslmc.
		expect(POST, WF + "/api/wf/updateProcess.json").andExpect(content().json("{\"ywid\":\"B1\",\"lcslmc\":\"新名称\"}")).andRespond(ok("updated"));
		expect(POST, WF + "/api/wf/getBackInfo.json").andExpect(content().string("ywid=B1&czyid=U1")).andRespond(ok("info"));
		expect(POST, WF + "/api/wf/checker/Z1.json").andRespond(ok(Arrays.asList(zxr("Z1"))));
		expect(POST, WF + "/api/wf/updateActor/B1.json").andRespond(ok("actors"));
		assertEquals("next", workFlowHelper.next("Z1"));
		assertEquals("back", workFlowHelper.back(executor).getData());
		assertEquals("backTo", workFlowHelper.backTo("RW1", executor).getData());
		assertEquals("D1", workFlowHelper.getWddbList(dbRequest).getData().getId());
		assertEquals("D2", workFlowHelper.getWdybList(dbRequest).getData().getId());
		assertEquals("D3", workFlowHelper.getDbxq(taskRequest).getData().getId());
		assertEquals("S1", workFlowHelper.getDataTabList("T1", "B1").getData().get(0).getId());
		assertEquals("ok", workFlowHelper.updateDataTabPoint("S1", "Z1", "2").getData());
		assertEquals("2", workFlowHelper.getDataTabReadPoints("S1", "Z1").getData());
		assertEquals("ended", workFlowHelper.endProcess("P1").getData());
		assertEquals("updated", workFlowHelper.updateProcessName("B1", "新名称").getData());
		assertEquals("info", workFlowHelper.getBackInfo("B1", "U1").getData());
		assertEquals("Z1", workFlowHelper.checker("Z1").getData().get(0).get("id"));
		assertEquals("actors", workFlowHelper.updateActor("B1").getData());
	}

	@Test
	void runningTaskerAndStarted() throws Exception {
		expect(POST, WF + "/api/wf/getRunningTasker/B1/U1.json").andRespond(ok(zxr("Z1")));
		expect(POST, WF + "/api/wf/getRunningTasker/B2/U1.json").andRespond(withServerError());
		expect(POST, WF + "/api/wf/getWf_lcsl_t/B1.json").andRespond(ok(Collections.singletonMap("ywid", "B1")));
		expect(POST, WF + "/api/wf/getWf_lcsl_t/B2.json").andRespond(ok(null));
		expect(POST, WF + "/api/wf/getWf_lcsl_t/B3.json").andRespond(withServerError());
		// No request is queued for an empty business id, and the helper answers it with an ERROR
		// state.
		assertEquals(ReturnValue.ERROR, workFlowHelper.getRunningTasker("", "U1").getState());
		assertEquals("Z1", workFlowHelper.getRunningTasker("B1", "U1").getData().getId());
		assertEquals(ReturnValue.ERROR, workFlowHelper.getRunningTasker("B2", "U1").getState());
		// isStarted gives false for a null id, a null record and a server error alike; only B1,
		// which has a record, gives true.
		assertFalse(workFlowHelper.isStarted(null));
		assertTrue(workFlowHelper.isStarted("B1"));
		assertFalse(workFlowHelper.isStarted("B2"));
		assertFalse(workFlowHelper.isStarted("B3"));
	}

	@Test
	void businessInfoFromNameValueJson() throws Exception {
		// ywsj holds a JSON array of name/value pairs. getBizInfo flattens it into a map of
		// strings, so the number 100 becomes "100", and the later je entry, 200, overwrites the
		// earlier one.
		expect(POST, WF + "/api/wf/getWf_lcsl_t/B1.json")
				.andRespond(ok(map("ywid", "B1", "ywsj", "[{\"name\":\"je\",\"value\":100},{\"name\":\"mc\",\"value\":\"采购\"},{\"name\":\"je\",\"value\":200}]")));
		expect(POST, WF + "/api/wf/getWf_lcsl_t/B2.json").andRespond(ok(Collections.singletonMap("ywid", "B2")));
		expect(POST, WF + "/api/wf/getWf_lcsl_t/B3.json").andRespond(ok(null));
		assertEquals(map("je", "200", "mc", "采购"), workFlowHelper.getBizInfo("B1").getData());
		// A record without ywsj and a null record both give null data, while an empty id gives an
		// ERROR state.
		assertNull(workFlowHelper.getBizInfo("B2").getData());
		assertNull(workFlowHelper.getBizInfo("B3").getData());
		assertEquals(ReturnValue.ERROR, workFlowHelper.getBizInfo("").getState());
	}

	@Test
	void convertRoleUserToActor() {
		Wf_role_user_t user = new Wf_role_user_t();
		user.setCzyid("U1");
		user.setCzymc("张三");
		user.setBmid("D1");
		user.setBmmc("部门");
		user.setZzid("Z1");
		user.setZzmc("单位");
		user.setLcjsid("R1");
		user.setLcjsmc("角色");
		// convert copies eight fields. czyid and czymc become id and name, bmid and bmmc the dept
		// fields, zzid and zzmc the org fields, and lcjsid and lcjsmc the role fields.
		Actor actor = WorkFlowHelper.convert(user);
		assertEquals(Arrays.asList("U1", "张三", "D1", "部门", "Z1", "单位", "R1", "角色"), Arrays.asList(actor.getId(), actor.getName(),
				actor.getDeptid(), actor.getDeptName(), actor.getOrgid(), actor.getOrgName(), actor.getRoleid(), actor.getRoleName()));
	}
}
