/*
 * Saves, deletes and reads big-column (大字段) records on the "files" service. For each named field,
 * the public saveBigColumn overloads read its ID and companion parameters from the HTTP request
 * and pack them, with the related person, into a map. The private saveBigColumn posts that map as
 * Base64-encoded JSON. Fields are posted one request at a time in the given order. The first
 * failed state throws a MisException, after earlier fields have already been posted. Delete and
 * read check that the ID is not empty, post it as a form field and unwrap the ReturnValue.
 */
package com.cysabex.helper.model.bigcolumn;

import com.alibaba.fastjson.JSON;
import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.Base64Util;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Component
public class BigColumnHelper extends BaseHelper {

    /**
     * 默认工具类保存大字段
     *
     * @param request
     * @param bigColumns
     *            大字段的名称集合
     * @return true标识大字段记录保存成功，保存失败时抛出MisException
     */
    public boolean saveBigColumn(HttpServletRequest request, String... bigColumns) {
        // Passes null for both related-person values, so the xgr and xgrmc entries in every posted
        // map are null.
        return this.saveBigColumn(null, null, request, bigColumns);
    }

    /**
     * 默认工具类保存大字段
     *
     * @param xgr
     *            相关人ID
     * @param xgrmc
     *            相关人名称
     * @param request
     * @param bigColumns
     *            大字段的名称集合
     * @return true标识大字段记录保存成功，保存失败时抛出MisException
     */
    public boolean saveBigColumn(String xgr, String xgrmc, HttpServletRequest request, String... bigColumns) {
        // An explicit null array returns true without any request. A call with no names gives an
        // empty array, which skips the loop and also returns true.
        if (bigColumns == null) {
            log.info("没有需要处理的大字段数据！");
            return true;
        }
        for (String bigColumn : bigColumns) {
            // For a field named "content" this reads content, content_zdz, content_tableName,
            // content_columnName and content_isSave. A missing parameter puts null into the map.
            String gg_bigColumn_id = request.getParameter(bigColumn);
            String gg_bigColumn_zdz = request.getParameter(bigColumn + "_zdz");
            String gg_bigColumn_tableName = request.getParameter(bigColumn + "_tableName");
            String gg_bigColumn_columnName = request.getParameter(bigColumn + "_columnName");
            String isSave = request.getParameter(bigColumn + "_isSave");
            Map<String, Object> gg_bigColumn = new HashMap<String, Object>();
            gg_bigColumn.put("id", gg_bigColumn_id);
            gg_bigColumn.put("zdz", gg_bigColumn_zdz);
            gg_bigColumn.put("tableName", gg_bigColumn_tableName);
            gg_bigColumn.put("columnName", gg_bigColumn_columnName);
            gg_bigColumn.put("xgr", xgr);
            gg_bigColumn.put("xgrmc", xgrmc);
            // isSave is kept out of the map and sent separately as its own form field.
            ReturnValue<String> returnValue = this.saveBigColumn(gg_bigColumn, isSave);
            // Stops at the first failed field; later names in bigColumns are never posted.
            if (returnValue.getState() != ReturnValue.SUCCESS) {
                throw new MisException(returnValue.getText());
            }
        }
        return true;
    }

    private ReturnValue<String> saveBigColumn(Map<String, Object> gg_bigColumn, String isSave) {
        System.out.println(JSON.toJSONString(gg_bigColumn));
        String url = ZxtxxUtil.getXtnwdz("files") + "/api/bigColumn/saveBigColumn.json";
        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        // A null isSave is sent as an empty string, so the form field is always present.
        paramMultiValueMap.add("isSave", (isSave == null ? "" : isSave));
        // The map is serialized to JSON and then Base64-encoded, and the service receives it as
        // the single gg_bigColumnStr field.
        paramMultiValueMap.add("gg_bigColumnStr", Base64Util.encodeBase64String(JSON.toJSONString(gg_bigColumn)));
        ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
        // Returned without checking its state; the public overload decides whether to throw.
        return returnValue;
    }

    /**
     * 删除大字段
     *
     * @param gg_bigColumn_id
     */
    public Boolean deleteGg_BigColumn(String gg_bigColumn_id) {
        // isEmpty rejects both null and "" before any request is built. A whitespace-only ID still
        // passes this check.
        if (StringUtils.isEmpty(gg_bigColumn_id)) {
            throw new MisException("zdnrId不能为空！");
        }
        String url = ZxtxxUtil.getXtnwdz("files") + "/api/bigColumn/deleteGg_Bigcolumn.json";
        ParameterizedTypeReference<ReturnValue<Boolean>> typeRef = new ParameterizedTypeReference<ReturnValue<Boolean>>() {};
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("gg_bigColumn_id", gg_bigColumn_id);
        ReturnValue<Boolean> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
        // Only the state is checked; the Boolean data in the response is ignored and true is
        // returned.
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return true;
        }
        throw new MisException(returnValue.getText());
    }

    /**
     * Reads a big-column record by ID and returns the string data from the response. An empty ID
     * or any state other than SUCCESS throws a MisException.
     */
    public String getGg_BigColumn(final String gg_bigColumn_id) {
       if(StringUtils.isEmpty(gg_bigColumn_id)){
           throw new MisException("gg_bigColumn_id不能为空！");
       }
        String url = ZxtxxUtil.getXtnwdz("files") + "/api/bigColumn/getGg_Bigcolumn.json";
        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("gg_bigColumn_id", gg_bigColumn_id);
        ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        }
        throw new MisException(returnValue.getText());
    }
}
