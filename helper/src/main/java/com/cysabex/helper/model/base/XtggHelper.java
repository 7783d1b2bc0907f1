/*
 * Reads system announcements (系统公告) from the "base" service under /api/xtgg/ by posting the
 * request object through postJsonForObject. Both methods return the ReturnValue without checking
 * its state, so callers must test it themselves.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_xtgg_t;
import com.cysabex.model.vo.SplitRequest;
import com.cysabex.model.vo.SplitResponse;

import java.util.List;
import java.util.Map;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;

/**
 * 系统公告类
 */
@Component
public class XtggHelper extends BaseHelper {

    public ReturnValue<SplitResponse<List<Map<String, Object>>>> getXtggList(SplitRequest splitRequest) {

        // The type reference nests a list of maps inside SplitResponse, so each row is converted
        // into a Map rather than a typed object.
        ParameterizedTypeReference<ReturnValue<SplitResponse<List<Map<String, Object>>>>> typeRef = new ParameterizedTypeReference<ReturnValue<SplitResponse<List<Map<String, Object>>>>>() {
        };

        String url = ZxtxxUtil.getXtnwdz("base") + "/api/xtgg/getXtggList.json";
        ReturnValue<SplitResponse<List<Map<String, Object>>>> returnValue = restTemplate.postJsonForObject(url, splitRequest, typeRef);

        return returnValue;
    }

    /**
     * 获取系统公告信息
     *
     * @param gg_xtgg_t
     * @return
     */
    public ReturnValue<Gg_xtgg_t> getXtgg(Gg_xtgg_t gg_xtgg_t) {
        ParameterizedTypeReference<ReturnValue<Gg_xtgg_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_xtgg_t>>() {
        };
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/xtgg/getXtgg.json";
        // The passed Gg_xtgg_t is only the request body; the announcement in the reply is a new
        // object from the service, not the argument.
        ReturnValue<Gg_xtgg_t> returnValue = restTemplate.postJsonForObject(url, gg_xtgg_t, typeRef);

        return returnValue;
    }
}
