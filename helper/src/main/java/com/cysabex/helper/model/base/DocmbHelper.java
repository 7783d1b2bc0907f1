/*
 * Wraps three calls to the "base" service that fetch document templates by organisation, by
 * organisation plus template type, or by template id. Each method builds a parameter map that
 * leaves out blank arguments, posts it as JSON and hands the ReturnValue back unchanged. None of
 * them checks the response state, so callers must inspect success or error themselves.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.StringUtils;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_wdmb_t;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;

/**
 * 文档模板助手类
 */
@Component
public class DocmbHelper extends BaseHelper {
   //region your codes 1
    
    public ReturnValue<List<Gg_wdmb_t>> getGg_wdmb_tList(String zzid, String mblx){
        log.info("获取文档模板：{}，{}",zzid, mblx);
		// The anonymous subclass keeps the full generic type at runtime, so the response can be
		// read as a ReturnValue holding a List of Gg_wdmb_t rather than raw maps.
		ParameterizedTypeReference<ReturnValue<List<Gg_wdmb_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_wdmb_t>>>() {};
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/docmb/getWdmblistByMblx.json";
		Map<String, Object> params = new HashMap<>();
        // A blank zzid is left out of the map entirely rather than sent as an empty value; with
        // both arguments blank the body is an empty JSON object.
        if (StringUtils.isNotEmpty(zzid)) {
            params.put("zzid", zzid);
        }
        if (StringUtils.isNotEmpty(mblx)) {
            params.put("mblx", mblx);
        }
		ReturnValue<List<Gg_wdmb_t>> returnValue = restTemplate.postJsonForObject(url, params, typeRef);
		return returnValue;
    }

	/**
	 * This overload drops the type filter and posts to getWdmblist instead of getWdmblistByMblx.
	 */
	public ReturnValue<List<Gg_wdmb_t>> getGg_wdmb_tList(String zzid){
        log.info("获取文档模板：{}",zzid);
		ParameterizedTypeReference<ReturnValue<List<Gg_wdmb_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_wdmb_t>>>() {};
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/docmb/getWdmblist.json";
		Map<String, Object> params = new HashMap<>();
        if (StringUtils.isNotEmpty(zzid)) {
            params.put("zzid", zzid);
        }
		ReturnValue<List<Gg_wdmb_t>> returnValue = restTemplate.postJsonForObject(url, params, typeRef);
		return returnValue;
	}

	public ReturnValue<Gg_wdmb_t> getGg_wdmb_tById(String mbid){
        log.info("获取文档模板：{}",mbid);
		ParameterizedTypeReference<ReturnValue<Gg_wdmb_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_wdmb_t>>() {};
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/docmb/getWdmbById.json";
		Map<String, Object> params = new HashMap<>();
        // With a blank mbid the request body is empty; what the endpoint then returns is up to the
        // remote side.
        if (StringUtils.isNotEmpty(mbid)) {
            params.put("mbid", mbid);
        }
		ReturnValue<Gg_wdmb_t> returnValue = restTemplate.postJsonForObject(url, params, typeRef);
		return returnValue;
	}

    //endregion your codes 1
}
