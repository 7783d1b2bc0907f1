/*
 * Loads message and rule templates from the "base" service and runs rule templates as Groovy.
 * execGroovy first fetches the template through getGg_fmmb_t with the category fixed to "GROOVY".
 * It then posts the template body, together with the caller's parameters as JSON, to execGroovy
 * and returns the untyped result. Any failure in either step becomes a MisException, while
 * getGg_fmmb_t on its own returns the raw ReturnValue for the caller to check.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.JacksonUtil;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_fmmb_t;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Component
public class MbglHelper extends BaseHelper {
    //region your codes 1
    /**
     * 获取模板
     * @param gg_zz_id
     * @param gg_fmmb_lb：模板类别
     * @param gg_fmmb_bs：模板标识
     * @return
     */
    public ReturnValue<Gg_fmmb_t> getGg_fmmb_t(String gg_zz_id, String gg_fmmb_lb, String gg_fmmb_bs){
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/mbgl/getGg_fmmb.json";
        ParameterizedTypeReference<ReturnValue<Gg_fmmb_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_fmmb_t>>() {};
        Map<String, Object> gg_fmmbMap = new HashMap<String, Object>();
        // Only the organisation id is optional; the category and identifier are put into the map
        // even when null.
        if(!StringUtils.isEmpty(gg_zz_id)){
            gg_fmmbMap.put("gg_zz_id",gg_zz_id);
        }
        gg_fmmbMap.put("gg_fmmb_lb",gg_fmmb_lb);
        gg_fmmbMap.put("gg_fmmb_bs",gg_fmmb_bs);
        return restTemplate.postJsonForObject(url, gg_fmmbMap, typeRef);
    }

    /**
     * 调用规则模板
     * @param gg_zz_id
     * @param gg_fmmb_bs：模板标识
     * @param params
     * @return
     */
    public Object execGroovy(String gg_zz_id, String gg_fmmb_bs, Map<String, Object> params){
        // The category is fixed to "GROOVY", so only rule templates can be executed this way.
        ReturnValue<Gg_fmmb_t> fmmbReturnValue = getGg_fmmb_t(gg_zz_id,"GROOVY",gg_fmmb_bs);
        Gg_fmmb_t gg_fmmb_t = fmmbReturnValue.getData();
        // Two failure cases are handled. A failed lookup rethrows the remote text, while a
        // successful lookup with no template throws a message naming gg_fmmb_bs.
        if(fmmbReturnValue.getState()!=ReturnValue.SUCCESS||gg_fmmb_t==null){
            throw new MisException(fmmbReturnValue.getState()==ReturnValue.SUCCESS?"未找到规则模板："+gg_fmmb_bs:fmmbReturnValue.getText());
        }
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/mbgl/execGroovy.json";
        // A raw ReturnValue is used, so the script result comes back as a plain Object of whatever
        // shape the remote side produced.
        ParameterizedTypeReference<ReturnValue> typeRef = new ParameterizedTypeReference<ReturnValue>() {};
        MultiValueMap<String, Object> paramMultiValueMap=new LinkedMultiValueMap<>();
        // The script text sent to the service is the template's nr content, not its identifier.
        paramMultiValueMap.add("groovyScript",gg_fmmb_t.getNr());
        // Parameters go as plain Jackson JSON here, unlike GroovyGetDataHelper, which
        // Base64-encodes them.
        paramMultiValueMap.add("params", JacksonUtil.bean2json(params));
        ReturnValue returnValue=restTemplate.postFormForObject(url,paramMultiValueMap,typeRef);
        if(returnValue.getState()==ReturnValue.SUCCESS){
            return returnValue.getData();
        }else{
            throw new MisException(returnValue.getText());
        }
    }
    //endregion your codes 1
}
