/*
 * Looks up values through the /api/bmgl endpoints of the "base" service in three ways: by key
 * alone, by bz and key, or as one whole Gg_bmgl_t row matched on jgbh, bz and key. Each method
 * unwraps the payload and turns a failed response into a MisException carrying the server's text.
 * Callers therefore get either plain data or an exception, never a ReturnValue to inspect.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_bmgl_t;

import java.util.List;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 别名管理Helper
 */
@Component
public class BmglHelper extends BaseHelper {

	/**
	 * Results are cached in bmCache under the key string, so a repeated key returns the stored
	 * value without a request. A thrown MisException leaves nothing cached, so a failed key is
	 * requested again on the next call.
	 */
	@Cacheable(value = "bmCache", key = "#gg_bmgl_key")
	public String getValueByKey(String gg_bmgl_key) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/bmgl/value/{gg_bmgl_key}.json";
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};
		ReturnValue<String> returnValue = restTemplate.getForObject(url, typeRef, gg_bmgl_key);
		// Any state other than SUCCESS throws, so a state that is neither SUCCESS nor ERROR also
		// counts as failure.
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * This method has no cache annotation, unlike getValueByKey, so every call goes to the server.
	 */
	public String getValueByBmbzAndKey(String gg_bmgl_bz, String gg_bmgl_key) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/bmgl/value/{gg_bmgl_bz}/{gg_bmgl_key}.json";
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};
		ReturnValue<String> returnValue = restTemplate.getForObject(url, typeRef, gg_bmgl_bz, gg_bmgl_key);
		if(returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	public Gg_bmgl_t getGg_Bmgl(String gg_bmgl_jgbh, String gg_bmgl_bz, String gg_bmgl_key) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/bmgl/list/gg_bmgl.json";
		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		paramMultiValueMap.add("gg_bmgl_jgbh", gg_bmgl_jgbh);
		paramMultiValueMap.add("gg_bmgl_bz", gg_bmgl_bz);
		paramMultiValueMap.add("gg_bmgl_key", gg_bmgl_key);

		ParameterizedTypeReference<ReturnValue<List<Gg_bmgl_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_bmgl_t>>>() {
		};
		ReturnValue<List<Gg_bmgl_t>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
		// Only ERROR throws at this point; any other state falls through to the row-count checks
		// below.
		if(returnValue.getState() == ReturnValue.ERROR)
			throw new MisException(returnValue.getText());
		// Exactly one row must come back. Null or empty data throws "not found" with the three
		// inputs, and two or more rows throw "not unique", so get(0) below returns the only row.
		if(returnValue.getData() == null || returnValue.getData().size() == 0)
			throw new MisException(String.format("别名数据不存在：%s,%s,%s",
					gg_bmgl_jgbh, gg_bmgl_bz, gg_bmgl_key));
		if(returnValue.getData().size() > 1)
			throw new MisException(String.format("别名数据不唯一：%s,%s,%s",
					gg_bmgl_jgbh, gg_bmgl_bz, gg_bmgl_key));
		return returnValue.getData().get(0);
	}
}
