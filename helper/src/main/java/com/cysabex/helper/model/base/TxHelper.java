/*
 * Wraps the to-do (待办) endpoints of the "base" service under /api/xttz/, using the prefix from
 * ZxtxxUtil.getXtnwdz. Each public method builds its endpoint URL and sends its arguments through
 * the inherited restTemplate. Entity and list arguments go through postJsonForObject, and single
 * ids go through postFormForObject in a LinkedMultiValueMap. Before any create call, the Bt, Cjrmc
 * and Jsrmc fields are rewritten with the inherited max helper, which changes the caller's own
 * objects. getTxListByRy unwraps its result and throws MisException on failure, while the other
 * methods hand back the ReturnValue as received.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_tx_t;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 待办类
 */
@Component("txHelper")
public class TxHelper extends BaseHelper {

    /**
     * 创建待办
     *
     * @param gg_tx_t
     * @return
     */
    public ReturnValue createTx(Gg_tx_t gg_tx_t) {
        String url = getBaseXtnwdz() + "/api/xttz/createTx.json";

        // The anonymous subclass keeps the generic type so the reply can be converted into a
        // ReturnValue; it is raw here, so callers get the data as Object.
        ParameterizedTypeReference<ReturnValue> typeRef = new ParameterizedTypeReference<ReturnValue>() {

        };
        // The three fields are replaced by max(value, limit) before sending, with limit 300 for Bt
        // and 200 for the two name fields; the passed object is mutated, so the caller sees the
        // new values after the call.
        gg_tx_t.setBt(max(gg_tx_t.getBt(),300));
        gg_tx_t.setCjrmc(max(gg_tx_t.getCjrmc(),200));
        gg_tx_t.setJsrmc(max(gg_tx_t.getJsrmc(),200));
        return restTemplate.postJsonForObject(url, gg_tx_t, typeRef);
    }

    /**
     * 创建待办，不重复创建
     *
     * @param gg_tx_t
     * @return
     */
    public ReturnValue<Gg_tx_t> createTxNotRepeat(Gg_tx_t gg_tx_t) {
        String url = getBaseXtnwdz() + "/api/xttz/createTxNotRepeat.json";

        ParameterizedTypeReference<ReturnValue<Gg_tx_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_tx_t>>() {

        };
        // The field rewrite is the same as in createTx, but the typed reference lets callers read
        // a Gg_tx_t from the returned data.
        gg_tx_t.setBt(max(gg_tx_t.getBt(),300));
        gg_tx_t.setCjrmc(max(gg_tx_t.getCjrmc(),200));
        gg_tx_t.setJsrmc(max(gg_tx_t.getJsrmc(),200));

        return restTemplate.postJsonForObject(url, gg_tx_t, typeRef);
    }

    /**
     * 批量创建待办
     *
     * @param gg_tx_tList
     * @return
     */
    public ReturnValue createTxBatch(List<Gg_tx_t> gg_tx_tList) {
        String url = getBaseXtnwdz() + "/api/xttz/createTxBatch.json";

        ParameterizedTypeReference<ReturnValue> typeRef = new ParameterizedTypeReference<ReturnValue>() {

        };
        // Each element is rewritten in place before one request carries the whole list. An empty
        // list posts an empty list, and a null list throws NullPointerException here before any
        // request is made.
        for (Gg_tx_t gg_tx_t : gg_tx_tList) {
            gg_tx_t.setBt(max(gg_tx_t.getBt(),300));
            gg_tx_t.setCjrmc(max(gg_tx_t.getCjrmc(),200));
            gg_tx_t.setJsrmc(max(gg_tx_t.getJsrmc(),200));
        }

        return restTemplate.postJsonForObject(url, gg_tx_tList, typeRef);
    }

    /**
     * The entity is sent unchanged: unlike the create calls, no field limits are applied, and the
     * ReturnValue is returned without a state check.
     */
    public ReturnValue dealTx(Gg_tx_t gg_tx_t) {
        String url = getBaseXtnwdz() + "/api/xttz/dealTx.json";

        ParameterizedTypeReference<ReturnValue> typeRef = new ParameterizedTypeReference<ReturnValue>() {

        };

        return restTemplate.postJsonForObject(url, gg_tx_t, typeRef);
    }

    /**
     * Follows the same pattern as dealTx against the clearTxbz endpoint, so the caller must check
     * the returned state.
     */
    public ReturnValue clearTxbz(Gg_tx_t gg_tx_t) {
        String url = getBaseXtnwdz() + "/api/xttz/clearTxbz.json";

        ParameterizedTypeReference<ReturnValue> typeRef = new ParameterizedTypeReference<ReturnValue>() {

        };

        return restTemplate.postJsonForObject(url, gg_tx_t, typeRef);
    }

    public Map<String, Object> getTxListByRy(String gg_ry_id, String wwdzColumn) {
        String url = getBaseXtnwdz() + "/api/xttz/getTxListByRy.json";

        ParameterizedTypeReference<ReturnValue<Map<String, Object>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String, Object>>>() {

        };

        // The request body is a plain map with exactly these two keys; a null argument is still
        // put, so its key is present with a null value.
        Map<String, String> gg_ry_idMap = new HashMap<String, String>();
        gg_ry_idMap.put("gg_ry_id", gg_ry_id);
        gg_ry_idMap.put("wwdzColumn", wwdzColumn);
        ReturnValue<Map<String, Object>> returnValue = restTemplate.postJsonForObject(url, gg_ry_idMap, typeRef);
        // Any state other than SUCCESS becomes a MisException carrying the service text, so
        // callers get either the data map or an exception.
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        }
        else{
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * 办理待办
     *
     * @param tx_id
     * @return
     */
    public ReturnValue dealTxZm(String tx_id) {
        String url = getBaseXtnwdz() + "/api/xttz/dealTxZm.json";

        ParameterizedTypeReference<ReturnValue> typeRef = new ParameterizedTypeReference<ReturnValue>() {

        };

        // The form carries tx_id as its single field, added to a LinkedMultiValueMap, which keeps
        // its values in per-key lists.
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<String, Object>();
        paramMultiValueMap.add("tx_id", tx_id);

        return restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
    }

    /**
     * 批量处理人员的待办
     *
     * @param gg_ry_id
     * @return
     */
    public ReturnValue jsTxBatch(String gg_ry_id) {
        String url = getBaseXtnwdz() + "/api/xttz/jsTxBatch.json";

        ParameterizedTypeReference<ReturnValue> typeRef = new ParameterizedTypeReference<ReturnValue>() {

        };

        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<String, Object>();
        paramMultiValueMap.add("gg_ry_id", gg_ry_id);

        return restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
    }

    /**
     * 查询人员的待办数
     * @param gg_ry_id
     * @return
     */
    public ReturnValue txCount(String gg_ry_id) {
        String url = getBaseXtnwdz() + "/api/xttz/txCount.json";

        ParameterizedTypeReference<ReturnValue> typeRef = new ParameterizedTypeReference<ReturnValue>() {

        };

        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<String, Object>();
        paramMultiValueMap.add("gg_ry_id", gg_ry_id);

        return restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
    }

    /**
     * 查询人员在指定组织下的待办数
     * @param gg_ry_id
     * @param zzid
     * @return
     */
    public ReturnValue txCount(String gg_ry_id,String zzid) {
        // This overload calls a different endpoint, txCount/ry_zz, and sends zzid as a second form
        // field after gg_ry_id.
        String url = getBaseXtnwdz() + "/api/xttz/txCount/ry_zz.json";

        ParameterizedTypeReference<ReturnValue> typeRef = new ParameterizedTypeReference<ReturnValue>() {

        };

        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<String, Object>();
        paramMultiValueMap.add("gg_ry_id", gg_ry_id);
        paramMultiValueMap.add("zzid", zzid);

        return restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
    }

    /**
     * Every URL in this class starts with this prefix, which is looked up again on each call
     * rather than cached.
     */
    private String getBaseXtnwdz() {
        return ZxtxxUtil.getXtnwdz("base");
    }
}
