/*
 * Queries the /api/cgmb endpoints of the "base" service for Xbj_xjxmbxx_t records and their
 * Xbj_xjxmbmx_t rows. Every call is a JSON POST: path values fill the URL placeholders in order,
 * and either an object or null is sent as the body. Each method returns the ReturnValue untouched
 * without checking its state, so callers must inspect the state and data themselves.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Xbj_xjxmbmx_t;
import com.cysabex.model.to.Xbj_xjxmbxx_t;

import java.util.List;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;

/**
 * 采购模板Helper
 */
@Component
public class CgmbHelper extends BaseHelper {

	/**
	 * 获取xbj_xjxmbxx
	 * 
	 * @param id
	 */
	public ReturnValue<Xbj_xjxmbxx_t> getXbj_xjxmbxx(String id) {
		ParameterizedTypeReference<ReturnValue<Xbj_xjxmbxx_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Xbj_xjxmbxx_t>>() {
		};
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/cgmb/mb/{id}.json";
		// A null body is posted here; the id travels only in the path.
		ReturnValue<Xbj_xjxmbxx_t> returnValue = restTemplate.postJsonForObject(url, null, typeRef, id);
		return returnValue;
	}

	/**
	 * 获取xbj_xjxmbxx列表
	 * 
	 * @param toporgid
	 * @param xbj_xjxmbxx_t
	 */
	public ReturnValue<List<Xbj_xjxmbxx_t>> getXbj_xjxmbxx_tList(String toporgid, Xbj_xjxmbxx_t xbj_xjxmbxx_t) {
		ParameterizedTypeReference<ReturnValue<List<Xbj_xjxmbxx_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Xbj_xjxmbxx_t>>>() {
		};
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/cgmb/mblist/{toporgid}.json";
		// The xbj_xjxmbxx_t argument is serialized as the JSON body, and toporgid goes in the
		// path.
		ReturnValue<List<Xbj_xjxmbxx_t>> returnValue = restTemplate.postJsonForObject(url, xbj_xjxmbxx_t, typeRef, toporgid);
		return returnValue;
	}

	/**
	 * 获取xbj_xjxmbmx
	 * 
	 * @param mbid
	 */
	public ReturnValue<List<Xbj_xjxmbmx_t>> getXbj_xjxmbmx_tList(String mbid) {
		ParameterizedTypeReference<ReturnValue<List<Xbj_xjxmbmx_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Xbj_xjxmbmx_t>>>() {
		};
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/cgmb/mbmxlist/{mbid}.json";
		// Three overloads share this name and target /mbmxlist/{mbid}, /mbmxlist/{mbid}/query and
		// /mbmxlist/{mbid}/{sfmrxx}. A bare null passed as the second argument matches both
		// two-argument overloads and will not compile, so cast it to the intended type.
		ReturnValue<List<Xbj_xjxmbmx_t>> returnValue = restTemplate.postJsonForObject(url, null, typeRef, mbid);
		return returnValue;
	}

	/**
	 * 获取xbj_xjxmbmx
	 * 
	 * @param mbid
	 * @param xbj_xjxmbmx_t
	 */
	public ReturnValue<List<Xbj_xjxmbmx_t>> getXbj_xjxmbmx_tList(String mbid, Xbj_xjxmbmx_t xbj_xjxmbmx_t) {
		ParameterizedTypeReference<ReturnValue<List<Xbj_xjxmbmx_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Xbj_xjxmbmx_t>>>() {
		};
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/cgmb/mbmxlist/{mbid}/query.json";
		// The query overload sends xbj_xjxmbmx_t as the body. The sfmrxx overload below sends no
		// body and puts its Integer in the URL instead.
		ReturnValue<List<Xbj_xjxmbmx_t>> returnValue = restTemplate.postJsonForObject(url, xbj_xjxmbmx_t, typeRef,
				mbid);
		return returnValue;
	}

	/**
	 * 获取xbj_xjxmbmx
	 * 
	 * @param mbid
	 * @param sfmrxx
	 */
	public ReturnValue<List<Xbj_xjxmbmx_t>> getXbj_xjxmbmx_tList(String mbid, Integer sfmrxx) {
		ParameterizedTypeReference<ReturnValue<List<Xbj_xjxmbmx_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Xbj_xjxmbmx_t>>>() {
		};
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/cgmb/mbmxlist/{mbid}/{sfmrxx}.json";
		// mbid and sfmrxx fill the two placeholders in order, so an sfmrxx of 1 produces
		// /mbmxlist/{mbid}/1.json.
		ReturnValue<List<Xbj_xjxmbmx_t>> returnValue = restTemplate.postJsonForObject(url, null, typeRef, mbid, sfmrxx);
		return returnValue;
	}

	/**
	 * 获取Xbj_xjxmbxx_id
	 * 
	 * @param cgfl
	 * @param xbj_xjxmbxx_t
	 */
	public ReturnValue<String> getXbj_xjxmbxx_id(String cgfl, Xbj_xjxmbxx_t xbj_xjxmbxx_t) {
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/cgmb/getmbid/{cgfl}.json";
		// Only a String wrapped in ReturnValue comes back; cgfl fills the path and the object is
		// sent as the body.
		ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, xbj_xjxmbxx_t, typeRef, cgfl);
		return returnValue;
	}

	/**
	 * 根据标识获取模板信息
	 * 
	 * @param bs
	 */
	public ReturnValue<Xbj_xjxmbxx_t> getXbj_xjxmbxxByBs(String bs) {
		ParameterizedTypeReference<ReturnValue<Xbj_xjxmbxx_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Xbj_xjxmbxx_t>>() {
		};
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/cgmb/mbByBs/{bs}.json";
		// Works like getXbj_xjxmbxx but looks up by bs on /mbByBs, again posting a null body.
		ReturnValue<Xbj_xjxmbxx_t> returnValue = restTemplate.postJsonForObject(url, null, typeRef, bs);
		return returnValue;
	}
}
