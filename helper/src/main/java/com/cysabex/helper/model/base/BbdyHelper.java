/*
 * Fetches Gg_bbdyxx_t records from the /api/bbdy endpoints of the service whose address
 * ZxtxxUtil.getXtnwdz gives for "base", either by id or by bbbs value. Both methods return the
 * ReturnValue as received without checking its state, so callers must check it themselves.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_bbdyxx_t;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;

/**
 * 报表打印Helper
 */
@Component
public class BbdyHelper extends BaseHelper {

    public ReturnValue<Gg_bbdyxx_t> getGg_bbdyxx(String gg_bbdyxx_id) {
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/bbdy/query/{gg_bbdyxx_id}.json";
        // The anonymous subclass keeps the generic type at runtime, so the response is read as a
        // ReturnValue of Gg_bbdyxx_t.
        ParameterizedTypeReference<ReturnValue<Gg_bbdyxx_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_bbdyxx_t>>() {
        };
        // The trailing argument fills the {gg_bbdyxx_id} placeholder in the URL.
        return restTemplate.getForObject(url, typeRef, gg_bbdyxx_id);
    }

    public ReturnValue<Gg_bbdyxx_t> getGg_bbdyxxByBbbs(String gg_bbdyxx_bbbs) {
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/bbdy/bbbs/{gg_bbdyxx_bbbs}.json";
        ParameterizedTypeReference<ReturnValue<Gg_bbdyxx_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_bbdyxx_t>>() {
        };
        return restTemplate.getForObject(url, typeRef, gg_bbdyxx_bbbs);
    }
}
