/*
 * Posts a groovyScript string together with ryid and zzid form fields to the desktopGetData
 * endpoint of the service selected by zxtxxid, and returns the resulting map.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;

import java.util.Map;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Service
public class DesktopGetDataHelper extends BaseHelper {


	public Map<String, Object> getData(String groovyScript, String zxtxxid, String gg_ry_id, String gg_zz_id) {
		// Unlike the other helpers, this method takes its target address from the zxtxxid argument
		// rather than the fixed "base" key.
		String url = ZxtxxUtil.getXtnwdz(zxtxxid) + "/api/desktopGetData/getData.json";

		ParameterizedTypeReference<ReturnValue<Map<String, Object>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String, Object>>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		paramMultiValueMap.add("groovyScript", groovyScript);
		paramMultiValueMap.add("ryid", gg_ry_id);
		paramMultiValueMap.add("zzid", gg_zz_id);
		ReturnValue<Map<String, Object>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
		// Only ERROR throws; other states return the data as is. The script and both ids are
		// logged first so the failing call can be traced.
		if(returnValue.getState() == ReturnValue.ERROR) {
			log.info("groovyScript：{},ry：{},zz：{}", groovyScript, gg_ry_id, gg_zz_id);
			throw new MisException(returnValue.getText());
		}

		return returnValue.getData();
	}
}
