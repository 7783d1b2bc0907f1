/*
 * Client for the workflow subsystem's role API (lcjs). Each method resolves the workflow base
 * address with ZxtxxUtil.getXtnwdz("workflow") and posts to one endpoint. It returns the whole
 * ReturnValue when its state equals SUCCESS and otherwise throws MisException with the reply text.
 * The two list reads post a null JSON body with their ids in the path, the update sends the entity
 * as JSON with the role ids in the query string, and save and delete send form fields.
 */
package com.cysabex.helper.model.wf;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Wf_role_t;
import com.cysabex.model.to.Wf_role_user_t;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Any ReturnValue returned here is always a success, because failures are thrown instead.
 */
@Service
public class LcjsHelper extends BaseHelper {
    /**
     * 请求数据实体
     * @param zzid
     * @param topzzid
     * @return roleList
     */
    public ReturnValue<List<Wf_role_t>> getWf_role_tList(String zzid, String topzzid) {
        ParameterizedTypeReference<ReturnValue<List<Wf_role_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Wf_role_t>>>() {
        };
        String url = ZxtxxUtil.getXtnwdz("workflow") + "/api/lcjs/jgjslist/{zzid}/{topzzid}.json";
        // No body is posted; zzid and topzzid fill the two path placeholders in that order.
        ReturnValue<List<Wf_role_t>> returnValue = restTemplate.postJsonForObject(url, null, typeRef, zzid, topzzid);
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue;
        }
        throw new MisException(returnValue.getText());
    }

    /**
     * 请求数据实体
     * @param ryid
     * @return roleList
     */
    public ReturnValue<List<String>> getUserRoleidList(String ryid){
        ParameterizedTypeReference<ReturnValue<List<String>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<String>>>(){};
        String url = ZxtxxUtil.getXtnwdz("workflow") + "/api/lcjs/ryjslist/{ryid}.json";
        // Again no body is posted; the person id alone selects the role list.
        ReturnValue<List<String>> returnValue = restTemplate.postJsonForObject(url,null,typeRef,ryid);
        if(returnValue.getState()==ReturnValue.SUCCESS){
            return returnValue;
        }
        throw new MisException(returnValue.getText());
    }

    /**
     * 提交数据实体
     * @param wf_role_user_t
     * @param roleidList
     * @return String
     */
    public ReturnValue<String> updateRyjs(Wf_role_user_t wf_role_user_t, List<String> roleidList) {
        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
        };
        String url = ZxtxxUtil.getXtnwdz("workflow") + "/api/lcjs/update.json?roleidList={roleidList}";
        // The role ids are joined with commas into the single roleidList query value, e.g.
        // ["r1","r2"] becomes roleidList=r1,r2, while the user-role record goes as the JSON body.
        ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, wf_role_user_t, typeRef, StringUtils.join(roleidList, ","));
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue;
        }
        throw new MisException(returnValue.getText());
    }

    /**
     * 保存wf_role_user
     * @param gg_ry_id
     * @param gg_ry_xm
     * @param gg_zz_id
     * @param gg_zz_zzmc
     * @param gg_zz_bm_id
     * @param gg_zz_bm_zzmc
     * @param wf_role_id
     * @return String
     */
    public ReturnValue<String> saveWf_role_user(String gg_ry_id, String gg_ry_xm,String gg_zz_id, String gg_zz_zzmc, String gg_zz_bm_id, String gg_zz_bm_zzmc, String wf_role_id, String dqjgid){
        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
        };
        String url = ZxtxxUtil.getXtnwdz("workflow") + "/api/lcjs/saveWf_role_user.json";
        // LinkedMultiValueMap keeps the fields in insertion order for the form post.
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("gg_ry_id",gg_ry_id);
        paramMultiValueMap.add("gg_ry_xm",gg_ry_xm);
        paramMultiValueMap.add("gg_zz_id",gg_zz_id);
        paramMultiValueMap.add("gg_zz_zzmc",gg_zz_zzmc);
        paramMultiValueMap.add("gg_zz_bm_id",gg_zz_bm_id);
        paramMultiValueMap.add("gg_zz_bm_zzmc",gg_zz_bm_zzmc);
        paramMultiValueMap.add("wf_role_id",wf_role_id);
        paramMultiValueMap.add("dqjgid",dqjgid);
        ReturnValue<String> returnValue = restTemplate.postFormForObject(url,paramMultiValueMap,typeRef);
        if (returnValue.getState()==ReturnValue.SUCCESS){
            return returnValue;
        }
        throw new MisException(returnValue.getText());
    }

    /**
     * 删除wf_role_user
     * @param gg_ry_id
     * @param wf_role_id
     * @return String
     */
    public ReturnValue<String> delWf_role_user(String gg_ry_id,String wf_role_id){
        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
        };
        String url = ZxtxxUtil.getXtnwdz("workflow") + "/api/lcjs/delWf_role_user.json";
        // Only the person id and the role id are sent to identify the link to delete.
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("gg_ry_id",gg_ry_id);
        paramMultiValueMap.add("wf_role_id",wf_role_id);
        ReturnValue<String> returnValue = restTemplate.postFormForObject(url,paramMultiValueMap,typeRef);
        if (returnValue.getState()==ReturnValue.SUCCESS){
            return returnValue;
        }
        throw new MisException(returnValue.getText());
    }

}
