/*
 * Runs a Groovy script on a remote system and returns the resulting map. The script travels as
 * plain text and the parameter map as Base64-encoded JSON, both in one form post. An ERROR state
 * is turned into a MisException after logging the inputs, so callers only ever receive data.
 */
package com.cysabex.helper.model.base;

import com.alibaba.fastjson.JSON;
import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.Base64Util;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;

import java.util.HashMap;
import java.util.Map;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Component
public class GroovyGetDataHelper extends BaseHelper {
    //region your codes 1

    public Map<String, Object> getData(String groovyScript, String zxtxxid, Map<String, Object> paramMap) {
        // The target system is chosen by the caller's zxtxxid rather than being fixed to "base" as
        // in the other helpers here.
        String url = ZxtxxUtil.getXtnwdz(zxtxxid) + "/api/groovyGetData/getData.json";
        ParameterizedTypeReference<ReturnValue<Map<String, Object>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String, Object>>>() {
        };
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("groovyScript", groovyScript);
        // A null parameter map is replaced with an empty one, so the request always carries a JSON
        // object.
        paramMap = paramMap == null ? new HashMap<>() : paramMap;
        // The JSON is wrapped in URL-safe Base64, so the form field holds no characters that need
        // escaping.
        paramMultiValueMap.add("paramMapJson", Base64Util.encodeBase64URLSafe(JSON.toJSONString(paramMap)));
        ReturnValue<Map<String, Object>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
        // Only the ERROR state throws; any other state falls through and returns whatever data
        // came back.
        if (returnValue.getState() == ReturnValue.ERROR) {
            log.info("groovyScript：{},paramMap:{}", groovyScript, JSON.toJSONString(paramMap));
            throw new MisException(returnValue.getText());
        }
        return returnValue.getData();
    }

    //endregion your codes 1
}
