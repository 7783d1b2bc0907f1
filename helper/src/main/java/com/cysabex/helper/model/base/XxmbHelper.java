/*
 * Fetches the list of information templates (Gg_fmtemplate_t) from the "base" service at
 * /api/xxmb/list.json. It returns the list on SUCCESS and throws MisException with the service
 * text otherwise.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_fmtemplate_t;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 信息模板类
 */
@Component
public class XxmbHelper extends BaseHelper {

    private static final Logger logger = LoggerFactory.getLogger(XxmbHelper.class);

    /**
     * 获取信息通知模版列表
     *
     * @return
     */
    public List<Gg_fmtemplate_t> getGg_fmtemplate_tList() {

        String url = ZxtxxUtil.getXtnwdz("base") + "/api/xxmb/list.json";

        ParameterizedTypeReference<ReturnValue<List<Gg_fmtemplate_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_fmtemplate_t>>>() {
        };
        // An empty form map is posted rather than null, so the request carries no search fields;
        // TymbHelper's no-argument list passes null instead.
        MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<String, Object>();
        ReturnValue<List<Gg_fmtemplate_t>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
        // The data is read before the state is checked, and it is discarded when the exception
        // below is thrown.
        List<Gg_fmtemplate_t> gg_fmtemplate_tList = returnValue.getData();

        if(returnValue.getState() == ReturnValue.SUCCESS){
            return gg_fmtemplate_tList;
        }
        else {
            throw new MisException(returnValue.getText());
        }
    }

}
