/*
 * Looks up a configuration file record by its pzwjbz marker in the "base" service using a form
 * post. A successful response is returned whole, and any other state throws a MisException
 * carrying the remote text.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_pzwj_t;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Component
public class PzwjHelper extends BaseHelper {
    //region your codes 1
    public ReturnValue<Gg_pzwj_t> getPzwjByBz(String pzwjbz) {
        ParameterizedTypeReference<ReturnValue<Gg_pzwj_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_pzwj_t>>() {};
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/pzwj/getPzwjByBz.json";
        MultiValueMap<String, Object> paramMultiValueMap=new LinkedMultiValueMap<>();
        // pzwjbz is added even when null or empty; nothing is validated locally.
        paramMultiValueMap.add("pzwjbz",pzwjbz);
        ReturnValue<Gg_pzwj_t> returnValue=restTemplate.postFormForObject(url,paramMultiValueMap,typeRef);
        // Returning only on SUCCESS means a ReturnValue from this method always has a success
        // state, though its data may still be empty.
        if(returnValue.getState()==ReturnValue.SUCCESS){
            return returnValue;
        }else{
            throw new MisException(returnValue.getText());
        }
    }
    //endregion your codes 1
}
