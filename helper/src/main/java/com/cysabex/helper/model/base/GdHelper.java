/*
 * Forwards a GdRequestInstance to the execGd endpoint of the "base" service and returns its
 * ReturnValue. The request is rejected locally, without a network call, when the request object or
 * its pzbs value is missing. Otherwise the whole object is posted as JSON, and the response state
 * is left for the caller to check.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.vo.GdRequestInstance;
import com.cysabex.model.vo.GdResultInstance;

import org.apache.commons.lang.StringUtils;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;

@Component
public class GdHelper extends BaseHelper{

	public ReturnValue<GdResultInstance> execGd(GdRequestInstance gdRequestInstance){
		ParameterizedTypeReference<ReturnValue<GdResultInstance>> typeRef = new ParameterizedTypeReference<ReturnValue<GdResultInstance>>() {};

		//非空校验
		if(gdRequestInstance == null || StringUtils.isEmpty(gdRequestInstance.getPzbs()) ){
            // Both a null request and an empty pzbs produce this same error result, so callers
            // cannot tell the two cases apart.
            return ReturnValue.newErrorInstance("请求参数错误！");
        }

		String url = ZxtxxUtil.getXtnwdz("base") + "/api/gd/execGd.json";
		//返回值
		ReturnValue<GdResultInstance> returnValue = restTemplate.postJsonForObject(url, gdRequestInstance, typeRef);
		return returnValue;
	}
}
