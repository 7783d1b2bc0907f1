/*
 * Reads and saves system scripts (Gg_script_t) on the "base" service under /api/xtscript/. The
 * single-record lookups fill the id or bs into the URL template, post a null body, and throw
 * MisException only when the state is ERROR, otherwise returning the whole ReturnValue. The list
 * lookups post ywlx, and optionally lclb, as form fields to one list endpoint; they return the
 * bare list, or throw on any state other than SUCCESS. saveGg_script_t returns the reply with no
 * state check.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_script_t;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 系统脚本
 */
@Component
public class XtScriptHelper extends BaseHelper {

    private static final Logger logger = LoggerFactory.getLogger(XtScriptHelper.class);

    @Autowired
    GroovyGetDataHelper groovyGetDataHelper;

    /**
     * 根据id获取系统脚本
     *
     * @param gg_script_id
     * @return
     */
    public ReturnValue<Gg_script_t> getGg_script_t(String gg_script_id) {
        ParameterizedTypeReference<ReturnValue<Gg_script_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_script_t>>() {};
        // The {id} placeholder is filled from the trailing gg_script_id argument passed to
        // postJsonForObject, and the request body is null.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/xtscript/get/{id}.json";
        ReturnValue<Gg_script_t> returnValue = restTemplate.postJsonForObject(url, null, typeRef, gg_script_id);

        // Only ERROR throws; any other state that is not SUCCESS comes back inside the
        // ReturnValue, so callers may still need to inspect it.
        if(returnValue.getState() == ReturnValue.ERROR){
            throw new MisException(returnValue.getText());
        }

        return returnValue;
    }

    public List<Gg_script_t> getGg_script_tList(String ywlx) {

        String url = ZxtxxUtil.getXtnwdz("base") + "/api/xtscript/list.json";

        ParameterizedTypeReference<ReturnValue<List<Gg_script_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_script_t>>>() {
        };
        MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<String, Object>();
        searchMap.add("ywlx", ywlx);
        ReturnValue<List<Gg_script_t>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
        // The data is read before the state check; on failure it is discarded and the exception is
        // thrown instead.
        List<Gg_script_t> gg_script_tList = returnValue.getData();

        if(returnValue.getState() == ReturnValue.SUCCESS){
            return gg_script_tList;
        }
        else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * This overload uses the same endpoint as the one-argument version and adds lclb only as an
     * extra form field.
     */
    public List<Gg_script_t> getGg_script_tList(String ywlx, String lclb) {

        String url = ZxtxxUtil.getXtnwdz("base") + "/api/xtscript/list.json";

        ParameterizedTypeReference<ReturnValue<List<Gg_script_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_script_t>>>() {
        };
        MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<String, Object>();
        searchMap.add("ywlx", ywlx);
        searchMap.add("lclb", lclb);
        ReturnValue<List<Gg_script_t>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
        List<Gg_script_t> gg_script_tList = returnValue.getData();

        if(returnValue.getState() == ReturnValue.SUCCESS){
            return gg_script_tList;
        }
        else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * 根据标识获取系统脚本
     *
     * @param bs
     * @return
     */
    public ReturnValue<Gg_script_t> getGg_script_tByBs(String bs) {
        ParameterizedTypeReference<ReturnValue<Gg_script_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_script_t>>() {};
        // The {bs} placeholder is filled from bs in the same way as {id} above, and the same
        // ERROR-only check follows.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/xtscript/getByBs/{bs}.json";
        ReturnValue<Gg_script_t> returnValue = restTemplate.postJsonForObject(url, null, typeRef, bs);

        if(returnValue.getState() == ReturnValue.ERROR){
            throw new MisException(returnValue.getText());
        }

        return returnValue;
    }

    /**
     * 保存系统脚本
     *
     * @param gg_script_t
     * @return
     */
    public ReturnValue<Gg_script_t> saveGg_script_t(Gg_script_t gg_script_t) {
        ParameterizedTypeReference<ReturnValue<Gg_script_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_script_t>>() {
        };
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/xtscript/saveGg_script_t.json";

        // The reply is returned as is, so a failed save shows only in the returned state and never
        // as an exception from this method.
        ReturnValue<Gg_script_t> returnValue = restTemplate.postJsonForObject(url, gg_script_t,
                    typeRef);

        return returnValue;
    }
}
