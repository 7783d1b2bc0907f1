/*
 * Performs read-only lookups of value-pair types (值对类型) and their parent categories (类型父类) on the
 * "base" service. Each method builds its URL from the address ZxtxxUtil.getXtnwdz("base") returns.
 * It then calls the inherited restTemplate, using a GET with positional path variables or a form
 * POST, and unwraps the ReturnValue. On SUCCESS the data is returned; on any other state a
 * MisException is thrown with the service's text. No state is kept between calls.
 */
package com.cysabex.helper.model.base;

import com.alibaba.fastjson.JSON;
import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_zdlx_t;
import com.cysabex.model.to.Gg_zdlxfl_t;

import java.util.List;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 值对类型Helper
 *
 */
@Component
public class ZdlxHelper extends BaseHelper {

	/**
	 * 根据类型父类ID获取值对类型集合
	 *
	 * @param gg_zdlxfl_lxflxh
	 *            类型父类ID
	 * @return 值对类型集合
	 */
	public List<Gg_zdlx_t> getListZdlxByLxflxh(Integer gg_zdlxfl_lxflxh) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/zdlx/gg_zdlxs/list/{gg_zdlxfl_lxflxh}.json";
		ParameterizedTypeReference<ReturnValue<List<Gg_zdlx_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_zdlx_t>>>() {};
		// The trailing argument fills {gg_zdlxfl_lxflxh}, so an ID of 5 requests
		// .../gg_zdlxs/list/5.json.
		ReturnValue<List<Gg_zdlx_t>> returnValue = restTemplate.getForObject(url, typeRef, gg_zdlxfl_lxflxh);
		// Any state other than SUCCESS becomes an exception. Callers therefore get only the data,
		// exactly as the service sent it, and never a failed ReturnValue.
		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}
		throw new MisException(returnValue.getText());
	}

	/**
	 * 根据类型父类ID和sx获取值对类型集合
	 * 
	 * @param gg_zdlxfl_lxflxh
	 *            类型父类ID
	 * @param sx
	 *            拼接到url中的sx路径参数
	 * @return 值对类型集合
	 */
	public List<Gg_zdlx_t> getListZdlxByLxflxhAndSx(Integer gg_zdlxfl_lxflxh, String sx) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/zdlx/gg_zdlxs/list/{gg_zdlxfl_lxflxh}/{sx}.json";
		ParameterizedTypeReference<ReturnValue<List<Gg_zdlx_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_zdlx_t>>>() {};
		// The two path variables are filled in argument order. For example, (3, "a") requests
		// .../gg_zdlxs/list/3/a.json, so swapping the arguments would build a different path.
		ReturnValue<List<Gg_zdlx_t>> returnValue = restTemplate.getForObject(url, typeRef, gg_zdlxfl_lxflxh, sx);
		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}
		throw new MisException(returnValue.getText());
	}

	/**
	 * 根据值对类型对外标识获取值对类型集合
	 * 
	 * @param zdlxxhList
	 *            值对类型对外标识
	 * @return 值对类型集合
	 */
	public List<Gg_zdlx_t> getListZdlxByZdlxxhList(List<String> zdlxxhList) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/zdlx/sqlist.json";
		ParameterizedTypeReference<ReturnValue<List<Gg_zdlx_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_zdlx_t>>>() {};
		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		// The whole list goes in one form field as a single JSON array string. For example, a list
		// of "01" and "02" becomes ["01","02"] in zdlxxhJson.
		paramMultiValueMap.add("zdlxxhJson", JSON.toJSONString(zdlxxhList));
		// This is a form POST rather than a GET, so the identifiers travel in the request body
		// instead of the URL.
		ReturnValue<List<Gg_zdlx_t>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}
		throw new MisException(returnValue.getText());
	}

	/**
	 * 根据类型父类ID获取值对类型父类信息对象
	 * 
	 * @param gg_zdlxfl_lxflxh
	 *            类型父类ID
	 * @return 值对类型父类信息对象
	 */
	public Gg_zdlxfl_t getGg_zdlxflByLxflxh(Integer gg_zdlxfl_lxflxh) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/zdlx/gg_zdlxfl/{gg_zdlxfl_lxflxh}.json";
		ParameterizedTypeReference<ReturnValue<Gg_zdlxfl_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_zdlxfl_t>>() {};
		ReturnValue<Gg_zdlxfl_t> returnValue = restTemplate.getForObject(url, typeRef, gg_zdlxfl_lxflxh);
		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}
		throw new MisException(returnValue.getText());
	}

	/**
	 * 根据父类型ID和值对类型ID获取值对类型对象
	 * 
	 * @param gg_zdlxfl_lxflxh
	 *            父类型ID
	 * @param gg_zdlx_zdlxxh
	 *            值对类型ID
	 * @return 值对类型对象
	 */
	public Gg_zdlx_t getGg_zdlxByLxflxhAndZdlxxh(Integer gg_zdlxfl_lxflxh, Integer gg_zdlx_zdlxxh) {
		// The parent category ID fills the first placeholder and the type ID the second, matching
		// the order of the method's parameters.
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/zdlx/gg_zdlx/{gg_zdlxfl_lxflxh}/{gg_zdlx_zdlxxh}.json";
		ParameterizedTypeReference<ReturnValue<Gg_zdlx_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_zdlx_t>>() {};
		ReturnValue<Gg_zdlx_t> returnValue = restTemplate.getForObject(url, typeRef, gg_zdlxfl_lxflxh, gg_zdlx_zdlxxh);
		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}
		throw new MisException(returnValue.getText());
	}

	/**
	 * 根据值对类型ID获取值对类型对象
	 * 
	 * @param gg_zdlx_zdlxxh
	 *            值对类型ID
	 * @return 值对类型对象
	 */
	public Gg_zdlx_t getGg_zdlxByZdlxxh(Integer gg_zdlx_zdlxxh) {
		// Same gg_zdlx path prefix as the two-ID lookup, but with a single segment. Only the
		// number of segments tells the two endpoints apart.
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/zdlx/gg_zdlx/{gg_zdlx_zdlxxh}.json";
		ParameterizedTypeReference<ReturnValue<Gg_zdlx_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_zdlx_t>>() {};
		ReturnValue<Gg_zdlx_t> returnValue = restTemplate.getForObject(url, typeRef, gg_zdlx_zdlxxh);
		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		}
		throw new MisException(returnValue.getText());
	}

}
