/*
 * Saves a Gg_cyy_t record through the "base" service at /api/xtgl/saveGg_cyy.json and returns the
 * record taken from the reply's data.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.Constants_helper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_cyy_t;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;

/**
 * 系统管理类
 */
@Component
public class XtglHelper extends BaseHelper {

    @Autowired
    Constants_helper constants_helper;

    public Gg_cyy_t saveGg_cyy(Gg_cyy_t gg_cyy_t) {
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/xtgl/saveGg_cyy.json";

        ParameterizedTypeReference<ReturnValue<Gg_cyy_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_cyy_t>>() {
        };

        ReturnValue<Gg_cyy_t> returnValue = restTemplate.postJsonForObject(url, gg_cyy_t, typeRef);

        // Any state other than SUCCESS throws MisException with the service text; on success the
        // returned object is the one the service sent back, not the argument.
        if(returnValue.getState() == ReturnValue.SUCCESS){
            return returnValue.getData();
        }
        else {
            throw new MisException(returnValue.getText());
        }
    }

}
