/*
 * Asks the "base" service to generate or look up a business number. The caller's parameter map is
 * sent as the JSON body, with the organization ID and coding identifier merged in, and the
 * service's ReturnValue comes back without any state check.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;

/**
 * 业务编码管理Helper
 *
 */
@Component
public class YwbmglHelper extends BaseHelper {


    /**
     * 根据请求参数生成/获取业务编号
     *
     * @param gg_zz_id         组织ID
     * @param gg_ywbm_bmbs     业务编码标识
     * @param variableMap      提供生成规则所需参数,非空
     * @return ReturnValue<String> data 业务编号
     */
    public ReturnValue<String> getYwbh(final String gg_zz_id,final String gg_ywbm_bmbs,final Map<String,Object> variableMap){
        ParameterizedTypeReference<ReturnValue<String>> typeRefd = new ParameterizedTypeReference<ReturnValue<String>>() {};
        // This changes the caller's map, so variableMap must not be null. An organization ID
        // already in the map takes precedence over the argument, and an empty argument is never
        // added.
        if(StringUtils.isNotEmpty(gg_zz_id) && !variableMap.containsKey("gg_zz_id")){
            variableMap.put("gg_zz_id",gg_zz_id);
        }
        // Always written, so this argument replaces any gg_ywbm_bmbs entry the caller put in the
        // map.
        variableMap.put("gg_ywbm_bmbs",gg_ywbm_bmbs);
        return restTemplate.postJsonForObject(ZxtxxUtil.getXtnwdz("base")+"/api/ywbmgl/getYwbh.json", variableMap, typeRefd);
    }



}
