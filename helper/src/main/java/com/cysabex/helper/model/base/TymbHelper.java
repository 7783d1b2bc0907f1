/*
 * Fetches general templates (通用模板) from the "base" service under /api/tymb/: two list lookups and
 * one HTML lookup, each sent through postFormForObject. Every method unwraps the ReturnValue,
 * returning its data on SUCCESS and throwing MisException with the service text otherwise. The
 * two-argument getTymbHtml only forwards to the three-argument form with a null parameter string.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;

import java.util.List;
import java.util.Map;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 通用模板类
 */
@Component("tymbHelper")
public class TymbHelper extends BaseHelper {

    public List<Map<String,Object>> getTymbList(){
        String url = getBaseXtnwdz() + "/api/tymb/getTymbList.json";

        ParameterizedTypeReference<ReturnValue<List<Map<String,Object>>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Map<String,Object>>>>() {};

        // The no-argument list passes null as the form body, unlike the overload below, which
        // posts gg_tymb_lb to the separate ByLb endpoint.
        ReturnValue<List<Map<String,Object>>> returnValue = restTemplate.postFormForObject(url, null, typeRef);
        if(returnValue.getState() == ReturnValue.SUCCESS){
            return returnValue.getData();
        }
        else {
            throw new MisException(returnValue.getText());
        }
    }

    public List<Map<String,Object>> getTymbList(String gg_tymb_lb){
        String url = getBaseXtnwdz() + "/api/tymb/getTymbListByLb.json";

        ParameterizedTypeReference<ReturnValue<List<Map<String,Object>>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Map<String,Object>>>>() {};

        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<String, Object>();
        paramMultiValueMap.add("gg_tymb_lb", gg_tymb_lb);

        ReturnValue<List<Map<String,Object>>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
        if(returnValue.getState() == ReturnValue.SUCCESS){
            return returnValue.getData();
        }
        else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * 根据模板id返回html字符
     * @param gg_tymb_id
     * @param xtwwdzColumn
     * @return
     */
    public String getTymbHtml(String gg_tymb_id, String xtwwdzColumn){
        // Delegates with paramStr set to null, so both overloads reach the same endpoint and
        // differ only in that field.
        return getTymbHtml(gg_tymb_id, xtwwdzColumn, null);
    }
    /**
     * 根据模板id返回html字符
     * @param gg_tymb_id
     * @param xtwwdzColumn
     * @param paramStr 参数串
     * @return
     */
    public String getTymbHtml(String gg_tymb_id, String xtwwdzColumn, String paramStr){
        String url = getBaseXtnwdz() + "/api/tymb/getTymbHtml.json";

        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};

        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<String, Object>();
        paramMultiValueMap.add("gg_tymb_id", gg_tymb_id);
        paramMultiValueMap.add("xtwwdzColumn", xtwwdzColumn);
        // paramStr is added even when it is null, so the form map always holds all three keys,
        // with a null entry when no parameter string was given.
        paramMultiValueMap.add("paramStr", paramStr);

        ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

        if(returnValue.getState() == ReturnValue.SUCCESS){
            return returnValue.getData();
        }
        else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * This is the same "base" prefix lookup as in the other helpers, repeated on every call.
     */
    private String getBaseXtnwdz(){
        return ZxtxxUtil.getXtnwdz("base");
    }
}
