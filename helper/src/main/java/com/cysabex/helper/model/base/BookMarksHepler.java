/*
 * Wraps the /api/bookmarks endpoints of the "base" service for four tasks: listing preset
 * bookmarks for a gg_sjj_wdlx value, resolving bookmark values, and replacing bookmarks inside
 * content text. Lists and maps are serialized to JSON with fastjson and sent as form fields.
 * replaceBookMarks and replaceAll also encode the params JSON as URL-safe Base64. Each method
 * returns only the payload data and throws MisException with the server text when the call fails.
 */
package com.cysabex.helper.model.base;

import com.alibaba.fastjson.JSON;
import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.Base64Util;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;

import java.util.List;
import java.util.Map;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Component
public class BookMarksHepler extends BaseHelper {

	/**
	 * 获取预设书签列表
	 *
	 * @param gg_sjj_wdlx
	 */
	public String bookMarksList(String gg_sjj_wdlx) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/bookmarks/bookMarksList/{gg_sjj_wdlx}.json";
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};
		// Any state other than SUCCESS throws, so a state that is neither SUCCESS nor ERROR counts
		// as failure here.
		ReturnValue<String> returnValue = restTemplate.getForObject(url, typeRef, gg_sjj_wdlx);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 获取标签值
	 * @param stwems
	 * @param param
	 */
	 public Map<String, Object> getBqz(List<String> stwems, final Map<String, Object> param) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/bookmarks/getBqz.json";
		ParameterizedTypeReference<ReturnValue<Map<String, Object>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String, Object>>>() {
		};
		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		// Both arguments are sent as JSON strings in form fields, so a null list or map is sent as
		// the JSON text null rather than being left out.
		paramMultiValueMap.add("stwemsJson", JSON.toJSONString(stwems));
		paramMultiValueMap.add("paramJson", JSON.toJSONString(param));
		ReturnValue<Map<String, Object>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
		// Only ERROR counts as failure here, so other non-success states still return the data.
		// The param map is logged before the throw so the failing input can be traced.
		if(returnValue.getState() == ReturnValue.ERROR) {
			log.info("getBqz：{}", param);
			throw new MisException(returnValue.getText());
		}
		return returnValue.getData();
	}

    /**
     * 替换内容中的用户输入类型的书签
	 */
    public String replaceUserInput(String ggnr, String mbid) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/bookmarks/replaceUserInput.json";
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};
		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		// Null arguments are left out of the form entirely instead of being sent as empty fields.
		if(ggnr != null)
			paramMultiValueMap.add("ggnr", ggnr);
		if(mbid != null)
			paramMultiValueMap.add("mbid", mbid);
		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

    /**
	 * 替换内容中的标签
	 *
     * params以Base64编码的JSON传递
     *
     * @param ggnr
     * @param mbid
     * @param params
     */
	public String replaceBookMarks(String ggnr, String mbid, Map<String, Object> params) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/bookmarks/replaceBookMarks.json";
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};
		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		if (ggnr != null)
			paramMultiValueMap.add("ggnr", ggnr);
		if (params != null)
			paramMultiValueMap.add("paramsJson", Base64Util.encodeBase64URLSafe(JSON.toJSONString(params)));
		if (mbid != null)
			paramMultiValueMap.add("mbid", mbid);
		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

    /**
     * 替换内容中的标签
     *
     * @param ggnr
     * @param mbid
     * @param params
     */
	public String replaceAll(String ggnr, String mbid, Map<String, Object> params) {
		// Builds the same form as replaceBookMarks: ggnr, Base64-encoded paramsJson and mbid, each
		// added only when non-null. The form is posted to the replaceAll endpoint instead.
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/bookmarks/replaceAll.json";
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};
		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		if (ggnr != null)
			paramMultiValueMap.add("ggnr", ggnr);
		if (params != null)
			paramMultiValueMap.add("paramsJson", Base64Util.encodeBase64URLSafe(JSON.toJSONString(params)));
		if (mbid != null)
			paramMultiValueMap.add("mbid", mbid);
		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}
}
