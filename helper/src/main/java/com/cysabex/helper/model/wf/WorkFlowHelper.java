/*
 * Lets the rest of the system drive a remote workflow service over HTTP, one method per server
 * endpoint. Each method builds its endpoint from the base address that ZxtxxUtil.getXtnwdz returns
 * for the key "workflow" (getLcdy(String, String) uses "base" instead), calls the restTemplate
 * inherited from BaseHelper, and unwraps the ReturnValue envelope in the reply. The start, query
 * and cleanup methods throw MisException with the server's text when the state is not SUCCESS. The
 * task-action, to-do and update methods hand the envelope back for the caller to test. The class
 * keeps no fields of its own, and process and task state live on the workflow server.
 */
package com.cysabex.helper.model.wf;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.Constants_helper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Wf_jdmb_t;
import com.cysabex.model.to.Wf_lcdy_t;
import com.cysabex.model.to.Wf_lcsl_t;
import com.cysabex.model.to.Wf_role_t;
import com.cysabex.model.to.Wf_role_user_t;
import com.cysabex.model.to.Wf_rwsl_t;
import com.cysabex.model.to.Wf_zxr_t;
import com.cysabex.model.vo.Actor;
import com.cysabex.model.vo.DataTab;
import com.cysabex.model.vo.DbRequest;
import com.cysabex.model.vo.DbResponse;
import com.cysabex.model.vo.Executor;
import com.cysabex.model.vo.LcButton;
import com.cysabex.model.vo.LcExtend;
import com.cysabex.model.vo.ProcessInstance;
import com.cysabex.model.vo.SplitRequest;
import com.cysabex.model.vo.SplitResponse;
import com.cysabex.model.vo.SxmbExtend;
import com.cysabex.model.vo.Task;
import com.cysabex.model.vo.TaskRequest;
import com.cysabex.model.vo.TaskResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;

/**
 * A Spring bean with no fields of its own; the restTemplate and log used throughout come from
 * BaseHelper.
 */
@Service
public class WorkFlowHelper  extends BaseHelper{

	//将工作流执行人转换成自己系统的人员信息
	public static Actor convert(Wf_role_user_t wf_role_user_t) {
		// Copies field by field with no null checks, so a null argument throws
		// NullPointerException at the first getter, and null fields stay null on the Actor.
		Actor actor = new Actor();
		actor.setId(wf_role_user_t.getCzyid());
		actor.setName(wf_role_user_t.getCzymc());
		actor.setDeptid(wf_role_user_t.getBmid());
		actor.setDeptName(wf_role_user_t.getBmmc());
		actor.setOrgid(wf_role_user_t.getZzid());
		actor.setOrgName(wf_role_user_t.getZzmc());
		actor.setRoleid(wf_role_user_t.getLcjsid());
		actor.setRoleName(wf_role_user_t.getLcjsmc());
		return actor;
	}
	
	/**
	 * 流程创建并执行第一步
	 * @param process
	 * @return
	 * @throws Exception
	 */
	public String startAndNext(ProcessInstance process) throws Exception {
		String url = ZxtxxUtil.getXtnwdz("workflow");
		// The event address is overwritten only when the server mode equals the debug constant; in
		// every other mode the evenUrl the caller set, or none, is sent unchanged. start and
		// startOnce repeat this block.
		if(Constants_helper.getSERVER_MODE().equals(Constants_helper.SERVER_MODE_DEBUG)) {
			// Builds a one-entry JSON object by string concatenation that maps this application's
			// name to the address getXtnwdz gives for that name: for name N and address U the
			// value is {"N":"U"}. The caller's ProcessInstance is changed in place, so the new
			// value is still set after the call returns.
			process.setEvenUrl("{\""+ZxtxxUtil.SELF_APP_NAME+"\":\""+ZxtxxUtil.getXtnwdz(ZxtxxUtil.SELF_APP_NAME)+"\"}");
		}
		url += "/api/wf/startAndNext.json";
		ParameterizedTypeReference<ReturnValue<Wf_zxr_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Wf_zxr_t>>() {};
		// The process is sent as the JSON body. The anonymous ParameterizedTypeReference subclass
		// keeps the generic type ReturnValue<Wf_zxr_t> at runtime, so the nested Wf_zxr_t can be
		// built from the reply.
		ReturnValue<Wf_zxr_t> returnValue = restTemplate.postJsonForObject(url, process, typeRef);
		// On SUCCESS only the id of the returned Wf_zxr_t goes back to the caller; any other state
		// becomes a MisException carrying the server's text.
		if(returnValue.getState()==ReturnValue.SUCCESS) {
			return returnValue.getData().getId();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 创建一个流程
	 * @param process
	 * @return
	 * @throws Exception
	 */
	public String start(ProcessInstance process) throws Exception {
		String url = ZxtxxUtil.getXtnwdz("workflow");
		if(Constants_helper.getSERVER_MODE().equals(Constants_helper.SERVER_MODE_DEBUG)) {
			process.setEvenUrl("{\""+ZxtxxUtil.SELF_APP_NAME+"\":\""+ZxtxxUtil.getXtnwdz(ZxtxxUtil.SELF_APP_NAME)+"\"}");
		}
		// A non-null id selects the startById endpoint and a null id selects start. An empty
		// string is not null, so it takes the startById path.
		if(process.getId()!=null) {
			url += "/api/wf/startById.json";
		}else {
			url += "/api/wf/start.json";
		}
		ParameterizedTypeReference<ReturnValue<Wf_zxr_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Wf_zxr_t>>() {};
		ReturnValue<Wf_zxr_t> returnValue = restTemplate.postJsonForObject(url, process, typeRef);
		if(returnValue.getState()==ReturnValue.SUCCESS) {
			return returnValue.getData().getId();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 创建一个流程，并只执行一次
	 * @param process
	 * @return
	 * @throws Exception
	 */
	public String startOnce(ProcessInstance process) throws Exception {
		String url = ZxtxxUtil.getXtnwdz("workflow");
		if(Constants_helper.getSERVER_MODE().equals(Constants_helper.SERVER_MODE_DEBUG)) {
			process.setEvenUrl("{\""+ZxtxxUtil.SELF_APP_NAME+"\":\""+ZxtxxUtil.getXtnwdz(ZxtxxUtil.SELF_APP_NAME)+"\"}");
		}
		// Same debug handling, request body and unwrapping as startAndNext; only the endpoint path
		// differs.
		url += "/api/wf/startOnce.json";
		ParameterizedTypeReference<ReturnValue<Wf_zxr_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Wf_zxr_t>>() {};
		ReturnValue<Wf_zxr_t> returnValue = restTemplate.postJsonForObject(url, process, typeRef);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData().getId();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 按照流程定义id获取流程定义。
	 * @param lcdyid
	 * @return
	 * @throws Exception
	 */
	public ReturnValue<Wf_lcdy_t> getLcdy(String lcdyid) throws Exception {
		ParameterizedTypeReference<ReturnValue<Wf_lcdy_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Wf_lcdy_t>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getlcdybyid/{lcdyid}.json";
		// The body is null and lcdyid fills the {lcdyid} placeholder. The whole envelope is
		// returned, but only after its state has been checked, so a returned value always has
		// SUCCESS state.
		ReturnValue<Wf_lcdy_t> returnValue = restTemplate.postJsonForObject(url, null, typeRef, lcdyid);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue;
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 按照要求获取单个流程定义。
	 * @param lcExtend
	 * @return 
	 * @throws Exception
	 */
	public String getLcdy(LcExtend lcExtend) throws Exception {
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getlcdy.json";
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		// The criteria object is posted as JSON, and the payload comes back as a String rather
		// than a Wf_lcdy_t, so any further reading of it is up to the caller.
		ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, lcExtend, typeRef);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 按照提出的要求获取多个流程定义。
	 * @param lcExtend
	 * @return
	 * @throws Exception
	 */
	public List<Wf_lcdy_t> getLcdyList(LcExtend lcExtend) throws Exception {
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getlcdylist.json";
		ParameterizedTypeReference<ReturnValue<List<Wf_lcdy_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Wf_lcdy_t>>>() {};
		// The server's list is returned as it arrives; whether a query with no matches yields an
		// empty list or null is decided by the server, so callers should handle both.
		ReturnValue<List<Wf_lcdy_t>> returnValue = restTemplate.postJsonForObject(url, lcExtend, typeRef);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 获取所有的节点模板
	 * @param sxmbExtend
	 * @return
	 */
	public List<Wf_jdmb_t> getJdmbList(SxmbExtend sxmbExtend) {
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getjdmblist.json";
		ParameterizedTypeReference<ReturnValue<List<Wf_jdmb_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Wf_jdmb_t>>>() {};
		// There is no throws clause here, yet a non-success state still throws MisException, so
		// MisException must be an unchecked exception for this to compile.
		ReturnValue<List<Wf_jdmb_t>> returnValue = restTemplate.postJsonForObject(url, sxmbExtend, typeRef);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 按照业务编号获得实例化的节点列表。
	 * @param ywbh
	 * @return
	 */
	public List<Map<String,Object>> getSxjdList(String ywbh){
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getSxjdList/{ywbh}.json";
		ParameterizedTypeReference<ReturnValue<List<Map<String,Object>>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Map<String,Object>>>>() {};
		// Uses a GET with ywbh as the {ywbh} path variable instead of a JSON post; each row is an
		// untyped map whose keys are whatever the server sends.
		ReturnValue<List<Map<String,Object>>> returnValue = restTemplate.getForObject(url, typeRef, ywbh);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 获取当前流程的人员列表信息。
	 * @param ywbh
	 * @return
	 */
	public List<Map<String,Object>> getDqlcRyList(String ywbh){
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getDqlcRyList/{ywbh}.json";
		ParameterizedTypeReference<ReturnValue<List<Map<String,Object>>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Map<String,Object>>>>() {};
		// Same GET-and-unwrap pattern as getSxjdList; only the endpoint differs.
		ReturnValue<List<Map<String,Object>>> returnValue = restTemplate.getForObject(url, typeRef, ywbh);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	
	
	/**
	 * 暂停当前任务。
	 * @param processid
	 * @param bizid
	 * @param rwbs
	 * @return
	 * @throws Exception
	 */
	public String suspendTask(String processid,String bizid,String rwbs) throws Exception {
		// The three values go as form fields, not as JSON; LinkedMultiValueMap keeps them in the
		// order added. runningTask and submitSuspendTask build the same three-field form.
		MultiValueMap<String,Object> paramMultiValueMap = new LinkedMultiValueMap<String,Object>();
		paramMultiValueMap.add("processid", processid);
		paramMultiValueMap.add("bizid", bizid);
		paramMultiValueMap.add("rwbs", rwbs);
		
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/suspendTask.json";
		// On SUCCESS the string payload is returned; any other state throws MisException with the
		// server's text.
		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);		
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	
	/**
	 * 将当前任务置为执行中。
	 * @param processid
	 * @param bizid
	 * @param rwbs
	 * @return
	 * @throws Exception
	 */
	public String runningTask(String processid,String bizid,String rwbs) throws Exception {
		MultiValueMap<String,Object> paramMultiValueMap = new LinkedMultiValueMap<String,Object>();
		paramMultiValueMap.add("processid", processid);
		paramMultiValueMap.add("bizid", bizid);
		paramMultiValueMap.add("rwbs", rwbs);
		
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		// Same form and unwrapping as suspendTask; only the endpoint path differs.
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/runningTask.json";
		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);		
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 提交时暂停当前任务。
	 * @param processid
	 * @param bizid
	 * @param rwbs
	 * @return
	 * @throws Exception
	 */
	public String submitSuspendTask(String processid,String bizid,String rwbs) throws Exception {
		MultiValueMap<String,Object> paramMultiValueMap = new LinkedMultiValueMap<String,Object>();
		paramMultiValueMap.add("processid", processid);
		paramMultiValueMap.add("bizid", bizid);
		paramMultiValueMap.add("rwbs", rwbs);
		
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		// Same three fields and the same unwrapping as suspendTask, posted to the
		// submitSuspendTask endpoint.
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/submitSuspendTask.json";
		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);		
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 暂停流程执行，当前直接返回空结果。
	 * @param processid
	 * @return
	 * @throws Exception
	 */
	public String suspend(String processid) throws Exception {
		String result = "{code:\"\",title:\"\"}";
		return result;
	}
	
	/**
	 * 恢复流程执行，当前直接返回空结果。
	 * @param processid
	 * @return
	 * @throws Exception
	 */
	public String restart(String processid) throws Exception {
		String result = "{code:\"\",title:\"\"}";
		return result;
	}
	
	/**
	 * 结束工作流节点任务，当前直接返回空结果。
	 * @param processid
	 * @return
	 * @throws Exception
	 */
	public String stop(String processid) throws Exception {
		String result = "{code:\"\",title:\"\"}";
		return result;
	}
	
	/**
	 * 删除流程，当前直接返回空结果。
	 * @param processid
	 * @return
	 * @throws Exception
	 */
	public  String delete(String processid) throws Exception {
		String result = "{code:\"\",title:\"\"}";
		return result;
	}
	
	/**
	 * 删除业务id对应的流程，当前直接返回空结果。
	 * @param bizid
	 * @return
	 * @throws Exception
	 */
	public String deleteByBizid(String bizid) throws Exception {
		String result = "{code:\"\",title:\"\"}";
		return result;
	}
	
	/**
	 * 获取流程任务列表
	 * @param wf_lcsl_ywbh
	 * @return
	 */
	public List<Wf_rwsl_t> getProcessTasks(String wf_lcsl_ywbh){
		ParameterizedTypeReference<ReturnValue<List<Wf_rwsl_t>>> typeRef = 
				new ParameterizedTypeReference<ReturnValue<List<Wf_rwsl_t>>>() {};
		// The business number is wrapped in a fresh ProcessInstance with only bizid set, because
		// this endpoint takes a ProcessInstance JSON body; every other field keeps its default.
		ProcessInstance processInstance = new ProcessInstance();
		processInstance.setBizid(wf_lcsl_ywbh);
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getprocesstasks.json";
		ReturnValue<List<Wf_rwsl_t>> returnValue = restTemplate.postJsonForObject(url, processInstance, typeRef);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 清理流程及相关任务、执行人
	 * @param processid
	 * @return
	 * @throws Exception
	 */
	public String clean(String processid) throws Exception {
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/clean/{processid}.json";
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		// processid travels as the {processid} path variable of a GET; on SUCCESS the server's
		// string payload is returned.
		ReturnValue<String> returnValue = restTemplate.getForObject(url, typeRef, processid);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	
	/**
	 * 获取用户待办事宜，当前返回空列表
	 * @param userid
	 * @param query
	 * @return
	 * @throws Exception
	 */
	public List<Task> getUserTasks(String userid,String query)
			throws Exception {
		
		List<Task> taskList = new ArrayList<Task>();
		return taskList;
	}
	
	/**
	 * 获取用户已办事宜，当前返回空列表
	 * @param userid
	 * @param query
	 * @return
	 * @throws Exception
	 */
	public List<Task> getUserDoneTasks(String userid,String query)
			throws Exception {
		List<Task> taskList = new ArrayList<Task>();
		return taskList;
	}
	
	/**
	 * 获取工作流的执行日志。
	 * @param processid 工作流id
	 * @return 执行日志列表
	 */
	public ReturnValue<List<Executor>> getLog(String processid) throws Exception {
		ParameterizedTypeReference<ReturnValue<List<Executor>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Executor>>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getloglist/{processid}.json";
		// The body is null and processid goes in the path. As in getLcdy(String), the envelope is
		// returned only after a SUCCESS check.
		ReturnValue<List<Executor>> returnValue = restTemplate.postJsonForObject(url, null, typeRef, processid);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue;
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 分页获取工作流的执行日志。
	 * @param splitRequest 分页请求
	 * @return 分页的执行日志列表
	 */
	public ReturnValue<SplitResponse<List<Executor>>> getSplitLog(SplitRequest splitRequest) throws Exception {
		ParameterizedTypeReference<ReturnValue<SplitResponse<List<Executor>>>> typeRef = new ParameterizedTypeReference<ReturnValue<SplitResponse<List<Executor>>>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getsplitloglist.json";
		// The reply nests three generic levels, ReturnValue, SplitResponse and List, which the
		// type reference preserves; a non-success state throws instead of returning.
		ReturnValue<SplitResponse<List<Executor>>> returnValue = restTemplate.postJsonForObject(url, splitRequest, typeRef);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue;
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 执行任务签收。
	 * @param zxrid
	 * @return
	 * @throws Exception
	 */
	public ReturnValue<String> sign(String zxrid) throws Exception {
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/sign/{zxrid}.json";
		// The envelope comes back without a state check, so the caller must test getState itself;
		// unlike next(String), a failed sign does not throw here.
		ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, null, typeRef, zxrid);
		return returnValue;
	}
	
	
	/**
	 * 任务签收回撤。
	 * @param zxrid
	 * @return
	 * @throws Exception
	 */
	public ReturnValue<String> retract(String zxrid) throws Exception {
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/retract/{zxrid}.json";
		// Mirrors sign on the retract endpoint, with the same unchecked return.
		ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, null, typeRef, zxrid);
		return returnValue;
	}
	
	/**
	 * 获得机构的流程定义
	 * @param wf_lcdy_zzid
	 * @param wf_lcdy_lclb
	 * @return
	 */
	public List<Wf_lcdy_t> getLcdy(String wf_lcdy_zzid, String wf_lcdy_lclb) {
		// This is the one method that targets the address for the key "base" rather than
		// "workflow", and the one whose reply is a bare Wf_lcdy_t array with no ReturnValue
		// envelope.
		String url = ZxtxxUtil.getXtnwdz("base")+"/api/wf/getLcdy/{zzid}/{lclb}";
		// Arrays.asList wraps the array in a fixed-size list: set works, but add or remove throws
		// UnsupportedOperationException, so copy the list before changing its length.
		return Arrays.asList(restTemplate.getForObject(url,Wf_lcdy_t[].class,wf_lcdy_zzid,wf_lcdy_lclb));
	}
	
	/**
	 * 通过业务id清理工作流。
	 * @param bizid
	 * @return
	 * @throws Exception
	 */
	public String cleanByBizid(String bizid) throws Exception {
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/cleanByBizid/{bizid}.json";
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		// GET with bizid as the path variable; unlike clean this keys on the business id, and a
		// non-success state throws MisException.
		ReturnValue<String> returnValue = restTemplate.getForObject(url, typeRef, bizid);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 通过业务id停止工作流。
	 * @param bizid
	 * @return
	 * @throws Exception
	 */
	public String execStopByBizid(String bizid) throws Exception {
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/execStopByBizid/{bizid}.json";
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		// Same GET-and-unwrap pattern as cleanByBizid, on the execStopByBizid endpoint.
		ReturnValue<String> returnValue = restTemplate.getForObject(url, typeRef, bizid);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 获取某个角色的所有人员
	 * @param roleid
	 * @param zzid
	 * @return
	 */
	public List<Wf_role_user_t> getRoleUsers(String roleid,String zzid){
		ParameterizedTypeReference<ReturnValue<List<Wf_role_user_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Wf_role_user_t>>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getRoleUsers/{roleid}/{zzid}.json";
		// The two path variables are filled in argument order, roleid then zzid, to match
		// {roleid}/{zzid}; swapping the arguments would put each value in the other's slot.
		ReturnValue<List<Wf_role_user_t>> returnValue = restTemplate.postJsonForObject(url, null, typeRef,roleid,zzid);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 按照标志和机构id找到对应角色。
	 * @param bz
	 * @param zzid
	 * @return
	 */
	public Wf_role_t getRoleByBz(String bz,String zzid){
		ParameterizedTypeReference<ReturnValue<Wf_role_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Wf_role_t>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getRoleByBz/{bz}/{zzid}.json";
		// Returns a single Wf_role_t. Only a non-success state throws; whether data is null when
		// nothing matches is decided by the server.
		ReturnValue<Wf_role_t> returnValue = restTemplate.postJsonForObject(url, null, typeRef,bz,zzid);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	
	/**
	 * 获取节点提交按钮
	 * @param rwslid
	 * @return
	 */
	public ReturnValue<LcButton> getLcButton(String rwslid){
		ParameterizedTypeReference<ReturnValue<LcButton>> typeRef = new ParameterizedTypeReference<ReturnValue<LcButton>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getLcButton/{rwslid}.json";
		// Returned without a state check, like sign; the caller decides how to treat a non-success
		// state.
		ReturnValue<LcButton> returnValue = restTemplate.postJsonForObject(url, null, typeRef,rwslid);
		return returnValue;
	}
	
	
	/**
	 * 获取工作流节点按钮信息
	 * @param rwslid
	 * @return
	 */
	public ReturnValue<Map<String,Map<String,String>>> getLcBtnMap(String rwslid){
		ParameterizedTypeReference<ReturnValue<Map<String,Map<String,String>>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String,Map<String,String>>>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getLcBtnMap/{rwslid}.json";
		// The reply data is a two-level map from a string key to an inner map of string pairs,
		// keyed by whatever the server sends; it is returned without a state check.
		ReturnValue<Map<String,Map<String,String>>> returnValue = restTemplate.postJsonForObject(url, null, typeRef,rwslid);
		return returnValue;
	}

	
	/**
	 * 按照角色标志获取人员列表
	 * @param bz
	 * @param zzid
	 * @return
	 */
	public List<Wf_role_user_t> getRoleUsersByBz(String bz, String zzid) {
		ParameterizedTypeReference<ReturnValue<List<Wf_role_user_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Wf_role_user_t>>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getRoleUsersByBz/{bz}/{zzid}.json";
		// Same call shape as getRoleUsers, but the endpoint takes bz in the first slot instead of
		// roleid.
		ReturnValue<List<Wf_role_user_t>> returnValue = restTemplate.postJsonForObject(url, null, typeRef,bz,zzid);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	
	/**
	 * 获取部门的角色人员信息。
	 * @param roleid
	 * @param bmid
	 * @return
	 */
	public List<Wf_role_user_t> getRoleUsersByBmid(String roleid, String bmid) {
		ParameterizedTypeReference<ReturnValue<List<Wf_role_user_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Wf_role_user_t>>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getDeptRoleUsers/{roleid}/{bmid}.json";
		// The method is named for bmid but calls the getDeptRoleUsers endpoint; roleid and bmid
		// fill its two placeholders in that order.
		ReturnValue<List<Wf_role_user_t>> returnValue = restTemplate.postJsonForObject(url, null, typeRef,roleid,bmid);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	
	/**
	 * 按照业务id获取执行人列表
	 * @param ywid
	 * @return
	 */
	public List<Wf_zxr_t> getWf_zxrByYwid(String ywid){
		ParameterizedTypeReference<ReturnValue<List<Wf_zxr_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Wf_zxr_t>>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getWf_zxrByYwid/{ywid}.json";
		// ywid is the single path variable; a non-success state throws, otherwise the list is
		// returned.
		ReturnValue<List<Wf_zxr_t>> returnValue = restTemplate.postJsonForObject(url, null, typeRef,ywid);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}
	}
	
	
	/**
	 * 按照业务id和任务标志获取执行人列表。
	 * @param ywid
	 * @param rwbz
	 * @return
	 */
	public List<Wf_zxr_t> getWf_zxrByYwidAndRwbz(String ywid, String rwbz){
		ParameterizedTypeReference<ReturnValue<List<Wf_zxr_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Wf_zxr_t>>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getWf_zxrByYwidAndRwbz/{ywid}/{rwbz}.json";
		// ywid and rwbz are substituted in that order into {ywid}/{rwbz}.
		ReturnValue<List<Wf_zxr_t>> returnValue = restTemplate.postJsonForObject(url, null, typeRef,ywid,rwbz);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}	
	}

	/**
	 * 按执行人id执行下一步。
	 * @param wf_zxr_id
	 * @return
	 */
	public String next(String wf_zxr_id){
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/next/{zxrid}.json";
		// This overload throws MisException on failure and returns only the payload, whereas
		// next(Executor) returns the raw envelope. The placeholder is {zxrid} and is filled from
		// wf_zxr_id.
		ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, null, typeRef,wf_zxr_id);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}else {
			throw new MisException(returnValue.getText());
		}	
	}
	
	/**
	 * 执行下一步。
	 * @param executor
	 * @return
	 * @throws Exception
	 */
	public ReturnValue<String> next(Executor executor) throws Exception {
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/next.json";
		// The Executor is posted as JSON and the envelope is returned unchecked, so a failed step
		// shows only through getState.
		ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, executor, typeRef);
		return returnValue;
	}
	
	
	/**
	 * 执行退回上一个节点的操作。
	 * @param executor
	 * @return
	 * @throws Exception
	 */
	public ReturnValue<String> back(Executor executor) throws Exception {
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/back.json";
		// No target node is sent, so the server picks the previous node from the Executor; the
		// envelope is returned unchecked.
		ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, executor, typeRef);
		return returnValue;
	}
	
	
	/**
	 * 执行退回指定的节点的操作。
	 * @param backToRwbs
	 * @param executor
	 * @return
	 * @throws Exception
	 */
	public ReturnValue<String> backTo(String backToRwbs,Executor executor) throws Exception {
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		// backToRwbs fills the {backToRwbs} path variable while the Executor goes in the body; the
		// envelope is returned unchecked.
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/backto/{backToRwbs}.json";
		ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, executor, typeRef,backToRwbs);
		return returnValue;
	}
	
	
	/**
	 * 通用rest获取待办服务
	 * @param dbRequest
	 * @return
	 */
	public ReturnValue<DbResponse> getWddbList(DbRequest dbRequest){
		// Logs the user id, page number and queries before the call. A null DbRequest throws
		// NullPointerException here, before any request is made.
		log.info("获取待办：{}，第{}页，{}",dbRequest.getUserid(),dbRequest.getPageno(),dbRequest.getQuerys());
		ParameterizedTypeReference<ReturnValue<DbResponse>> typeRef = new ParameterizedTypeReference<ReturnValue<DbResponse>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/wddblist.json";
		ReturnValue<DbResponse> returnValue = restTemplate.postJsonForObject(url, dbRequest, typeRef);
		return returnValue;
	}
	
	
	/**
	 * 获取app首页待办列表
	 * @param dbRequest
	 * @return
	 */
	public ReturnValue<DbResponse> getSyWddbList(DbRequest dbRequest){
		// Logs rowno instead of a page number; the reply is returned without a state check.
		log.info("获取首页待办：{}，{}",dbRequest.getUserid(),dbRequest.getRowno());
		ParameterizedTypeReference<ReturnValue<DbResponse>> typeRef = new ParameterizedTypeReference<ReturnValue<DbResponse>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/sywddblist.json";
		ReturnValue<DbResponse> returnValue = restTemplate.postJsonForObject(url, dbRequest, typeRef);
		return returnValue;
	}
	
	
	/**
	 * 获取app待办详情
	 * @param taskRequest
	 * @return
	 */
	public ReturnValue<TaskResponse> getDbxq(TaskRequest taskRequest) {
		// Logs the task id and bizid, then posts the TaskRequest; the TaskResponse envelope is
		// returned unchecked.
		log.info("获取app待办详情：{}，{}",taskRequest.getTaskId(),taskRequest.getBizid());
		ParameterizedTypeReference<ReturnValue<TaskResponse>> typeRef = new ParameterizedTypeReference<ReturnValue<TaskResponse>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/dbxq.json";
		ReturnValue<TaskResponse> returnValue = restTemplate.postJsonForObject(url, taskRequest, typeRef);
		return returnValue;
	}


	/**
	 * 通用rest获取已办服务
	 * @param dbRequest
	 * @return
	 */
	public ReturnValue<DbResponse> getWdybList(DbRequest dbRequest) {
		// Same pattern as getWddbList on the wdyblist endpoint, except that the queries are not
		// logged.
		log.info("获取已办：{}，第{}页",dbRequest.getUserid(),dbRequest.getPageno());
		ParameterizedTypeReference<ReturnValue<DbResponse>> typeRef = new ParameterizedTypeReference<ReturnValue<DbResponse>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/wdyblist.json";
		ReturnValue<DbResponse> returnValue = restTemplate.postJsonForObject(url, dbRequest, typeRef);
		return returnValue;
	}


	/**
	 * 获取数据标签列表
	 * @param taskid
	 * @param bizid
	 * @return
	 */
	public ReturnValue<List<DataTab>> getDataTabList(String taskid, String bizid) {
		// Only taskid is logged, though bizid also goes into the URL; taskid and bizid fill
		// {taskid}/{bizid} in that order.
		log.info("获取数据标签：{}",taskid);
		ParameterizedTypeReference<ReturnValue<List<DataTab>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<DataTab>>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/dataTablist/{taskid}/{bizid}.json";
		ReturnValue<List<DataTab>> returnValue = restTemplate.postJsonForObject(url, null, typeRef,taskid,bizid);
		return returnValue;
	}


	/**
	 * 按业务id同步流程实例。
	 * @param bizid
	 * @return
	 * @throws Exception 
	 */
	public ReturnValue<String> syncGyslc(String bizid) throws Exception {
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/syncGyslc/{bizid}.json";
		// The body is null and bizid is the path variable; the envelope is left for the caller to
		// check.
		ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, null, typeRef,bizid);
		return returnValue;
	}


	/**
	 * 强制结束流程
	 * @param processid
	 * @return
	 * @throws Exception
	 */
	public ReturnValue<String> endProcess(String processid) throws Exception {
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/endProcess/{processid}.json";
		// Keys on processid, while endProcessByBizid below keys on bizid; both return the envelope
		// unchecked.
		ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, null, typeRef,processid);
		return returnValue;
	}


	/**
	 * 按业务id强制结束流程
	 * @param bizid
	 * @return
	 * @throws Exception
	 */
	public ReturnValue<String> endProcessByBizid(String bizid) throws Exception {
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/endProcessByBizid/{bizid}.json";
		// Same unchecked call as endProcess, addressed by business id.
		ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, null, typeRef,bizid);
		return returnValue;
	}


	/**
	 * 更新流程实例
	 * @param wf_lcsl_t
	 * @return
	 * @throws Exception
	 */
	public ReturnValue<String> updateProcess(Wf_lcsl_t wf_lcsl_t) throws Exception {
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/updateProcess.json";
		// The whole Wf_lcsl_t is sent as JSON; updateProcessName posts to this same endpoint with
		// a sparsely filled object.
		ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, wf_lcsl_t, typeRef);
		return returnValue;
	}

	/**
	 * 更新流程实例名称
	 * @param bizid
	 * @param processName
	 * @return
	 * @throws Exception
	 */
	public ReturnValue<String> updateProcessName(String bizid, String processName) throws Exception {
		// Only ywid and lcslmc are set on a fresh Wf_lcsl_t and every other field keeps its
		// default, so the request carries just the business id and the new name.
		Wf_lcsl_t wf_lcsl_t = new Wf_lcsl_t();
		wf_lcsl_t.setYwid(bizid);
		wf_lcsl_t.setLcslmc(processName);
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow") + "/api/wf/updateProcess.json";
		ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, wf_lcsl_t, typeRef);
		return returnValue;
	}



	/**
	 * 更新标签检查点
	 * @param sjbqid
	 * @param zxrid
	 * @param jcd
	 * @return
	 */
	public ReturnValue<String> updateDataTabPoint(String sjbqid,String zxrid,String jcd) throws Exception {
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		// Three form fields, added in this order; the envelope is returned without a state check.
		MultiValueMap<String,Object> paramMultiValueMap = new LinkedMultiValueMap<String,Object>();
		paramMultiValueMap.add("sjbqid", sjbqid);
		paramMultiValueMap.add("zxrid", zxrid);
		paramMultiValueMap.add("jcd", jcd);
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/updateDataTabPoint.json";
		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
		return returnValue;
	}
	
	
	/**
	 * 获取标签已阅点信息。
	 * @return
	 * @throws Exception
	 */
	public ReturnValue<String> getDataTabReadPoints(String sjbqid,String zxrid) throws Exception {
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		// Sends sjbqid and zxrid as form fields; the read points come back as one string payload
		// that the caller must interpret.
		MultiValueMap<String,Object> paramMultiValueMap = new LinkedMultiValueMap<String,Object>();
		paramMultiValueMap.add("sjbqid", sjbqid);
		paramMultiValueMap.add("zxrid", zxrid);
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getDataTabReadPoints.json";
		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);		
		return returnValue;
	}
	

	/**
	 * 获取可退回信息。
	 * @param ywid
	 * @param czyid
	 * @return
	 * @throws Exception
	 */
	public ReturnValue<String> getBackInfo(String ywid,String czyid) throws Exception {
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		// ywid and czyid go as form fields; the back info returns as a string payload without a
		// state check.
		MultiValueMap<String,Object> paramMultiValueMap = new LinkedMultiValueMap<String,Object>();
		paramMultiValueMap.add("ywid", ywid);
		paramMultiValueMap.add("czyid", czyid);
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getBackInfo.json";
		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
		return returnValue;
	}


	/**
	 * 获取执行中的任务和执行人
	 * @param ywid
	 * @param ryid
	 * @return
	 */
	public ReturnValue<Wf_zxr_t> getRunningTasker(String ywid, String ryid) throws Exception {
		// StringUtils.isEmpty counts null and "" as empty but not whitespace, so "  " passes this
		// guard. An empty id returns an error envelope without any remote call.
		if(StringUtils.isEmpty(ywid)||StringUtils.isEmpty(ryid)) {
			return ReturnValue.newErrorInstance("业务id或人员id为空");
		}
		ParameterizedTypeReference<ReturnValue<Wf_zxr_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Wf_zxr_t>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/getRunningTasker/{ywid}/{ryid}.json";		
		ReturnValue<Wf_zxr_t> returnValue = null;
		try {
			// Only RestClientException is caught and turned into an error envelope with its
			// message. A non-success reply is returned unchanged, and other runtime exceptions
			// propagate.
			returnValue = restTemplate.postJsonForObject(url, null, typeRef,ywid,ryid);
		}catch(RestClientException e){
			log.error(e.getMessage(),e);
			returnValue = ReturnValue.newErrorInstance(e.getMessage());
		}
		return returnValue;
	}
	
	
	/**
	 * 业务是否已经启动了
	 * @param ywid
	 * @return
	 */
	public boolean isStarted(String ywid) throws Exception {
		// Starts false and becomes true only when the call returns SUCCESS with non-null data. An
		// empty ywid, a non-success state, null data or a RestClientException all give false.
		boolean started = false;
		if(StringUtils.isEmpty(ywid)) {
			return false;
		}
		ParameterizedTypeReference<ReturnValue<Wf_lcsl_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Wf_lcsl_t>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+ "/api/wf/getWf_lcsl_t/{ywid}.json";
		try {
			// Calls the same getWf_lcsl_t endpoint as getBizInfo; only whether the record is
			// present matters, and its contents are discarded.
			ReturnValue<Wf_lcsl_t> returnWf_lcsl_tValue = restTemplate.postJsonForObject(url,null, typeRef,ywid);
			if(returnWf_lcsl_tValue.getState()==ReturnValue.SUCCESS) {
				Wf_lcsl_t wf_lcsl_t =  returnWf_lcsl_tValue.getData();
				if(wf_lcsl_t!=null) {
					started = true;
				}
			}
		}catch(RestClientException e){
			// The error is logged and not rethrown, so a false result covers both an unreachable
			// server and a process that has not been started.
			log.error(e.getMessage(),e);
			started = false;
		}		
		return started;
	}


	/**
	 * 获取业务信息
	 * @param ywid
	 * @return
	 */
	public ReturnValue<Map<String,String>> getBizInfo(String ywid) throws Exception {
		ParameterizedTypeReference<ReturnValue<Wf_lcsl_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Wf_lcsl_t>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+ "/api/wf/getWf_lcsl_t/{ywid}.json";
		// null and "" return an error envelope before any remote call, while a whitespace-only id
		// still reaches the server.
		if(StringUtils.isEmpty(ywid)) {
			return ReturnValue.newErrorInstance("业务id为空!");
		}
		// The result starts as success and stays success with null data when there is no record or
		// ywsj is empty. A non-success remote state is returned as an error with its text.
		ReturnValue<Map<String,String>> returnValue = ReturnValue.newSuccessInstance("获取业务信息。");
		try {
			ReturnValue<Wf_lcsl_t> returnWf_lcsl_tValue = restTemplate.postJsonForObject(url,null, typeRef,ywid);
			if(returnWf_lcsl_tValue.getState()!=ReturnValue.SUCCESS) {
				returnValue = ReturnValue.newErrorInstance(returnWf_lcsl_tValue.getText());
			}else if(returnWf_lcsl_tValue.getData()!=null) {
				Wf_lcsl_t wf_lcsl_t =  returnWf_lcsl_tValue.getData();
				// The raw ywsj text is logged at info level before parsing, and so is each
				// name/value pair in the loop below.
				log.info("ywsj:{}",wf_lcsl_t.getYwsj());
				if(StringUtils.isNotEmpty(wf_lcsl_t.getYwsj())) {
					Map<String,String> bizInfoMap = new HashMap<String,String>();
					String bizInfo = wf_lcsl_t.getYwsj();
					// 业务数据为name/value对象组成的JSON数组
					JSONArray jsonArray = new JSONArray(bizInfo);
					for(int i=0;i<jsonArray.length();i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						// get throws JSONException when an element lacks name or value, and a JSON
						// null value becomes the string "null" through toString.
						String name = jsonObject.get("name").toString();
						String value = jsonObject.get("value").toString();
						log.info("{}:{}",name,value);
						// Names are HashMap keys, so a repeated name keeps its last value and the
						// array's order is not kept.
						bizInfoMap.put(name, value);
					}
					returnValue.setData(bizInfoMap);
				}
			}
		}catch(RestClientException e){
			// Only RestClientException from the call is converted here; JSON errors raised while
			// parsing ywsj propagate to the caller.
			log.error(e.getMessage(),e);
			returnValue = ReturnValue.newErrorInstance(e.getMessage());
		}	
		
		return returnValue;
	}
	

	/**
	 * 获取当前执行人的待执行信息，看是否能执行下一步。
	 * @param wf_zxr_id
	 * @return
	 * @throws Exception
	 */
	public ReturnValue<List<Map<String,Object>>> checker(String wf_zxr_id) throws Exception {
		ParameterizedTypeReference<ReturnValue<List<Map<String,Object>>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Map<String,Object>>>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow") + "/api/wf/checker/{wf_zxr_id}.json";
		// wf_zxr_id fills {wf_zxr_id}. On SUCCESS the whole envelope is returned, so the caller
		// gets both the state and the list of maps; otherwise MisException is thrown.
		ReturnValue<List<Map<String,Object>>> returnValue = restTemplate.postJsonForObject(url, null, typeRef, wf_zxr_id);
		if(returnValue.getState()==ReturnValue.SUCCESS) {
			return returnValue;
		}else {
			throw new MisException(returnValue.getText());
		}
	}


	/**
	 * 按业务id更新执行人信息
	 * @param bizid
	 * @return
	 * @throws Exception
	 */
	public ReturnValue<String> updateActor(String bizid) throws Exception {
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
		String url = ZxtxxUtil.getXtnwdz("workflow")+"/api/wf/updateActor/{bizid}.json";
		// bizid fills the path variable, and the envelope is returned without a state check, like
		// the other update calls.
		ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, null, typeRef,bizid);
		return returnValue;
	}


}
