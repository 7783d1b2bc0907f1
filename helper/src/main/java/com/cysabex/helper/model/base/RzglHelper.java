/*
 * Posts a system log record or an exception log record as JSON to the "base" service. Before
 * sending, each method overwrites the record's text field with the result of the inherited max
 * applied to that text and 1333. The caller's object is changed in place, and the untyped
 * ReturnValue is returned unchecked.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_xtrz_t;
import com.cysabex.model.to.Gg_ycrz_t;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;

/**
 * 日志助手类
 */
@Component("rzglHelper")
public class RzglHelper extends BaseHelper{
    //region your codes 1
    public ReturnValue saveGg_xtrz(Gg_xtrz_t gg_xtrz_t){
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/rzgl/saveGg_xtrz.json";
        ParameterizedTypeReference<ReturnValue> typeRef = new ParameterizedTypeReference<ReturnValue>() {};
        // The adjusted opcontent is written back into the caller's gg_xtrz_t, so the caller sees
        // the changed text after this call.
        gg_xtrz_t.setOpcontent(max(gg_xtrz_t.getOpcontent(),1333));
        return restTemplate.postJsonForObject(url, gg_xtrz_t, typeRef);
    }

    public ReturnValue saveGg_ycrz(Gg_ycrz_t gg_ycrz_t){
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/rzgl/saveGg_ycrz.json";
        ParameterizedTypeReference<ReturnValue> typeRef = new ParameterizedTypeReference<ReturnValue>() {};
        // The exception message is adjusted the same way, with the same 1333 argument, and also
        // overwrites the field on the caller's object.
        gg_ycrz_t.setMsg(max(gg_ycrz_t.getMsg(),1333));
        return restTemplate.postJsonForObject(url, gg_ycrz_t, typeRef);
    }
    //endregion your codes 1
    
}
