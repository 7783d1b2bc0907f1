/*
 * Hands a work item from one person to another by posting a form to the system named in the
 * handover template. The sender and receiver numbers come from the Gg_gzjj_t record, and the sxl
 * value and target system come from the Gg_gzjjmb_t template. A response that is not SUCCESS
 * becomes a MisException, so a returned value always signals success.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.StringUtils;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_gzjj_t;
import com.cysabex.model.to.Gg_gzjjmb_t;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 工作交接
 */
@Service
public class GzjjHelper extends BaseHelper {

    //region your codes 1


    public ReturnValue<String> ggjj(Gg_gzjj_t gg_gzjj_t, Gg_gzjjmb_t gg_gzjjmb_t){
        // The base address comes from the template's sxlzxt value, so one template can route the
        // handover to a different system than another.
        String url= ZxtxxUtil.getXtnwdz(gg_gzjjmb_t.getSxlzxt())+"/api/model/gzjj/zxjj.json";
        ParameterizedTypeReference<ReturnValue<String>> typeRef=new ParameterizedTypeReference<ReturnValue<String>>() {};
        MultiValueMap<String, Object> paramMultiValueMap=new LinkedMultiValueMap<>();
        paramMultiValueMap.add("yjrbh",gg_gzjj_t.getYjrbh());
        paramMultiValueMap.add("jsrbh",gg_gzjj_t.getJsrbh());
        // 为空时不传该参数
        if(StringUtils.isNotEmpty(gg_gzjj_t.getYwcs())){
            paramMultiValueMap.add("ywcs",gg_gzjj_t.getYwcs());
        }
        // sxl is taken from the template, not from the handover record.
        paramMultiValueMap.add("sxl",gg_gzjjmb_t.getSxl());

        ReturnValue<String> returnValue=restTemplate.postFormForObject(url,paramMultiValueMap,typeRef);
        // Only SUCCESS returns; every other state throws with the remote text, so callers never
        // get a failed ReturnValue back.
        if(ReturnValue.SUCCESS==returnValue.getState()){
            return returnValue;
        }else{
            throw new MisException(returnValue.getText());
        }
    }

    //endregion your codes 1
}
