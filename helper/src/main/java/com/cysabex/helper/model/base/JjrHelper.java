/*
 * Asks the "base" service about working days, either the date a number of working days after a
 * given day or the count of working days between two dates. Both methods post string form fields
 * and unwrap the result. A response that is not SUCCESS turns into a MisException carrying the
 * remote text.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.ConvertUtil;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Component
public class JjrHelper extends BaseHelper {
    //region your codes 1

    public String getAfterWorkDay(String nowDay, Integer afterDay){
        ParameterizedTypeReference<ReturnValue<String>> typeRefd=new ParameterizedTypeReference<ReturnValue<String>>() {};
        MultiValueMap<String, Object> paramMultiValueMap=new LinkedMultiValueMap<>();
        paramMultiValueMap.add("nowDay",nowDay);
        // afterDay is turned into a string with ConvertUtil so that every form field is text, for
        // example 5 is sent as "5".
        paramMultiValueMap.add("afterDay",ConvertUtil.createString(afterDay));
        ReturnValue<String> returnValue= restTemplate.postFormForObject(ZxtxxUtil.getXtnwdz("base")+"/api/jjr/getAfterWorkDay.json",paramMultiValueMap,typeRefd);//元素全为String类型，故全为postForm
        // On success only the bare date string is returned; the ReturnValue wrapper is dropped.
        if(returnValue.getState()==ReturnValue.SUCCESS){
            return returnValue.getData();
        }else{
            throw new MisException(returnValue.getText());
        }
    }

    public Integer getCountWorkDay(String beginDay, String endDay){
        ParameterizedTypeReference<ReturnValue<Integer>> typeRefd=new ParameterizedTypeReference<ReturnValue<Integer>>() {};
        MultiValueMap<String, Object> paramMultiValueMap=new LinkedMultiValueMap<>();
        // beginDay is sent as given, while endDay goes through ConvertUtil.createString before it
        // is added.
        paramMultiValueMap.add("beginDay",beginDay);
        paramMultiValueMap.add("endDay",ConvertUtil.createString(endDay));
        ReturnValue<Integer> returnValue=restTemplate.postFormForObject(ZxtxxUtil.getXtnwdz("base")+"/api/jjr/getCountWorkDay.json",paramMultiValueMap,typeRefd);//元素全为String类型，故全为postForm
        // The count is unwrapped from the Integer response only when the state is SUCCESS; any
        // other state throws instead.
        if(returnValue.getState()==ReturnValue.SUCCESS){
            return returnValue.getData();
        }else{
            throw new MisException(returnValue.getText());
        }
    }

    //endregion your codes 1

}
