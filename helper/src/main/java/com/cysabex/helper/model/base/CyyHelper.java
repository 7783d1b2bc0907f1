/*
 * Lists, pages, saves and deletes Gg_cyy_t entries through JSON POSTs to the /api/cyy endpoints of
 * the "base" service. Each method logs its key input first and returns the ReturnValue without
 * checking its state.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_cyy_t;
import com.cysabex.model.vo.DbRequest;
import com.cysabex.model.vo.SplitRequest;
import com.cysabex.model.vo.SplitResponse;

import java.util.List;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;

/**
 * 常用语Helper
 */
@Component
public class CyyHelper extends BaseHelper {

	public ReturnValue<List<Gg_cyy_t>> getCyyList(DbRequest dbRequest) {
		// The log call reads dbRequest before any request is made, so a null dbRequest throws
		// NullPointerException here.
		log.info("获取常用语：{}，第{}页", dbRequest.getUserid(), dbRequest.getPageno());
		ParameterizedTypeReference<ReturnValue<List<Gg_cyy_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_cyy_t>>>() {
		};
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/cyy/cyylist.json";
		ReturnValue<List<Gg_cyy_t>> returnValue = restTemplate.postJsonForObject(url, dbRequest, typeRef);
		return returnValue;
	}

	public ReturnValue<SplitResponse<List<Gg_cyy_t>>> getSplitCyyList(SplitRequest splitRequest) {
		// This method logs splitRequest's id where getCyyList logs userid. The nested type
		// reference reads the list wrapped in a SplitResponse.
		log.info("获取常用语：{}，第{}页", splitRequest.getId(), splitRequest.getPageno());
		ParameterizedTypeReference<ReturnValue<SplitResponse<List<Gg_cyy_t>>>> typeRef = new ParameterizedTypeReference<ReturnValue<SplitResponse<List<Gg_cyy_t>>>>() {
		};
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/cyy/splitcyylist.json";
		ReturnValue<SplitResponse<List<Gg_cyy_t>>> returnValue = restTemplate.postJsonForObject(url, splitRequest, typeRef);
		return returnValue;
	}

	public ReturnValue<Gg_cyy_t> saveCyy(Gg_cyy_t gg_cyy_t) {
		// ryid and nr are read for logging, so a null entry fails here before anything is sent.
		// The response is typed as a single Gg_cyy_t.
		log.info("保存常用语：{}，{}", gg_cyy_t.getRyid(), gg_cyy_t.getNr());
		ParameterizedTypeReference<ReturnValue<Gg_cyy_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_cyy_t>>() {
		};
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/cyy/savecyy.json";
		ReturnValue<Gg_cyy_t> returnValue = restTemplate.postJsonForObject(url, gg_cyy_t, typeRef);
		return returnValue;
	}

	public ReturnValue<Gg_cyy_t> deleteCyy(Gg_cyy_t gg_cyy_t) {
		// The whole Gg_cyy_t is sent as the JSON body, although only its id is logged.
		log.info("删除常用语：{}", gg_cyy_t.getId());
		ParameterizedTypeReference<ReturnValue<Gg_cyy_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_cyy_t>>() {
		};
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/cyy/delcyy.json";
		ReturnValue<Gg_cyy_t> returnValue = restTemplate.postJsonForObject(url, gg_cyy_t, typeRef);
		return returnValue;
	}

}
