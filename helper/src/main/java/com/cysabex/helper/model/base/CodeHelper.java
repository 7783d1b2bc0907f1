/*
 * Wraps remote lookups and updates of code data held by the "base" service, so callers get plain
 * maps, strings, lists or Gg_dmnr_t objects instead of HTTP replies. Each method that calls the
 * service builds a URL on the address from ZxtxxUtil.getXtnwdz("base"). It then sends either a GET
 * with path values or a form POST through the inherited restTemplate, and decodes the reply into a
 * typed ReturnValue. Most methods then unwrap the data or throw MisException with the reply text.
 * A few methods build on others: getGg_dmnr_t picks one row from a list lookup,
 * getBsSuggestGg_dmnrByLbbs reshapes a map lookup, and getGg_dmnr_tList falls back to a list
 * lookup.
 */
package com.cysabex.helper.model.base;

import com.alibaba.fastjson.JSON;
import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_dmlb_t;
import com.cysabex.model.to.Gg_dmnr_t;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Registered as a Spring bean; the class holds no state of its own and relies on the restTemplate
 * and log inherited from BaseHelper.
 */
@Component
public class CodeHelper extends BaseHelper {
    private static final Logger logger = LoggerFactory.getLogger(CodeHelper.class);

    /**
     * Fetches the code map for one lbbs through a GET with a single path value;
     * getBsSuggestGg_dmnrByLbbs reuses this result.
     */
    public Map<String, String> getMapGg_dmnrByLbbs(String gg_dmlb_lbbs) {
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/gg_dmnrs/map/{gg_dmlb_lbbs}.json";

        // The empty anonymous subclass is needed so the full generic type ReturnValue<Map<String,
        // String>> survives erasure and the reply decodes into a typed map rather than raw
        // objects.
        ParameterizedTypeReference<ReturnValue<Map<String, String>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String, String>>>() {
        };
        ReturnValue<Map<String, String>> returnValue = restTemplate.getForObject(url, typeRef, gg_dmlb_lbbs);

        // Only a state equal to ReturnValue.SUCCESS returns the data; any other state becomes a
        // MisException carrying the service's own text, so callers never see a failed reply
        // object.
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }

    }

    /**
     * Same lookup as the single-argument form, but gg_zz_id is passed as a second path value, in
     * that order, after the lbbs.
     */
    public Map<String, String> getMapGg_dmnrByLbbsAndZzid(String gg_dmlb_lbbs, String gg_zz_id) {
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/gg_dmnrs/map/{gg_dmlb_lbbs}/{gg_zz_id}.json";

        ParameterizedTypeReference<ReturnValue<Map<String, String>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String, String>>>() {
        };
        ReturnValue<Map<String, String>> returnValue = restTemplate.getForObject(url, typeRef, gg_dmlb_lbbs, gg_zz_id);

        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }

    }

    public String getDmmcByDmbsAndLbbs(String gg_dmnr_dmbs, String gg_dmlb_lbbs) {
        // Convenience form that fills showlevel with "1" and delimiter with "/" before delegating
        // to the four-argument overload.
        return getDmmcByDmbsAndLbbs(gg_dmnr_dmbs, gg_dmlb_lbbs, "1", "/");
    }

    /**
     * 根据代码标识，代码类标识查询代码名称
     *
     * @param showlevel    显示级别
     * @param delimiter    名称（名称全称）之间拼接的符号
     */
    public String getDmmcByDmbsAndLbbs(String gg_dmnr_dmbs, String gg_dmlb_lbbs, String showlevel, String delimiter) {
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/dmmc/{gg_dmnr_dmbs}/{gg_dmlb_lbbs}.json";

        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
        };
        // The two codes fill the path placeholders while showlevel and delimiter travel as form
        // fields in the POST body, so the request mixes both channels.
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("showlevel", showlevel);
        paramMultiValueMap.add("delimiter", delimiter);
        ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef, gg_dmnr_dmbs, gg_dmlb_lbbs);

        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }

    }

    /**
     * 根据字典分类编号，原始类别编号，字典标识查询字典映射标识
     */
    public String getYsdmbsByDmlbbhAndYslbbhAndDmbs(String dmlbbs, String yslbbs, String dmbs) {

        // The three values are passed positionally as dmlbbs, yslbbs, dmbs; since all are strings,
        // swapping arguments at a call site compiles but queries different codes.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/getYsdmbsByDmlbbhAndYslbbhAndDmbs/{dmlbbs}/{yslbbs}/{dmbs}.json";

        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
        };
        ReturnValue<String> returnValue = restTemplate.getForObject(url, typeRef, dmlbbs, yslbbs, dmbs);

        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }

    }


    /**
     * 根据代码标识，代码类标识查询代码名称
     */
    public String getDmmcByDmbsAndLbbsAndZzid(String gg_dmnr_dmbs, String gg_dmlb_lbbs, String gg_zz_id) {
        // A GET with zz_id as a third path value; unlike the POST overload it sends no showlevel
        // or delimiter.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/dmmc/{gg_dmnr_dmbs}/{gg_dmlb_lbbs}/{gg_zz_id}.json";

        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
        };
        ReturnValue<String> returnValue = restTemplate.getForObject(url, typeRef, gg_dmnr_dmbs, gg_dmlb_lbbs, gg_zz_id);

        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }

    }

    /**
     * 根据类标识获取代码类名称
     */
    public String getLbmcByLbbs(String gg_dmlb_lbbs) {
        // A single-path-value GET whose String payload is returned as is after the success check.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/lbmc/{gg_dmlb_lbbs}.json";

        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
        };
        ReturnValue<String> returnValue = restTemplate.getForObject(url, typeRef, gg_dmlb_lbbs);

        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * 根据类标识获取代码类ID
     */
    public String getLbidByLbbs(String gg_dmlb_lbbs) {
        // Same shape as getLbmcByLbbs but against the lbid endpoint.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/lbid/{gg_dmlb_lbbs}.json";

        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
        };
        ReturnValue<String> returnValue = restTemplate.getForObject(url, typeRef, gg_dmlb_lbbs);

        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * 根据类标识获取代码类名称
     */
    public String getLbmcByLbbsAndZzid(String gg_dmlb_lbbs, String gg_zz_id) {
        // Overload of getLbmcByLbbs that adds gg_zz_id as a second path value.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/lbmc/{gg_dmlb_lbbs}/{gg_zz_id}.json";

        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
        };
        ReturnValue<String> returnValue = restTemplate.getForObject(url, typeRef, gg_dmlb_lbbs, gg_zz_id);

        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * 代码类查询
     */
    public List<Gg_dmlb_t> getListGg_dmlb() {
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/gg_dmlbs.json";

        ParameterizedTypeReference<ReturnValue<List<Gg_dmlb_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_dmlb_t>>>() {
        };
        // This method sends no path values, and unlike most others here it returns the payload
        // without looking at the reply state.
        ReturnValue<List<Gg_dmlb_t>> returnValue = restTemplate.getForObject(url, typeRef);
        List<Gg_dmlb_t> ListGg_dmlb = returnValue.getData();
        return ListGg_dmlb;

    }

    /**
     * 代码类查询
     *
     * @param gg_zz_id 组织ID
     */
    public List<Gg_dmlb_t> getListGg_dmlbByZzid(String gg_zz_id) {
        // Overload scoped by gg_zz_id, with the usual SUCCESS check before returning the list.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/gg_dmlbs/{gg_zz_id}.json";

        ParameterizedTypeReference<ReturnValue<List<Gg_dmlb_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_dmlb_t>>>() {
        };
        ReturnValue<List<Gg_dmlb_t>> returnValue = restTemplate.getForObject(url, typeRef, gg_zz_id);

        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }

    }

    /**
     * 根据类标识获取类代码列表（代码内容列表）
     *
     * @param gg_dmlb_lbbs 类标识 <br>
     */
    public List<Gg_dmnr_t> getListGg_dmnrByLbbs(String gg_dmlb_lbbs) {

        // GET with the lbbs as the only path value; the list payload is typed as Gg_dmnr_t rows.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/gg_dmnrs/list/{gg_dmlb_lbbs}.json";

        ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>>() {
        };
        ReturnValue<List<Gg_dmnr_t>> returnValue = restTemplate.getForObject(url, typeRef, gg_dmlb_lbbs);

        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * 根据类标识获取类代码列表（代码内容列表）
     *
     * @param gg_dmlb_lbbs 类标识 <br>
     */
    public List<Gg_dmnr_t> getListGg_dmnrByLbbs(String gg_dmlb_lbbs, String gg_zz_id) {
        // Overload with gg_zz_id as a second path value; getGg_dmnr_tList calls it when no dmbs
        // values are given.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/gg_dmnrs/list/{gg_dmlb_lbbs}/{gg_zz_id}.json";

        ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>>() {
        };
        ReturnValue<List<Gg_dmnr_t>> returnValue = restTemplate.getForObject(url, typeRef, gg_dmlb_lbbs, gg_zz_id);

        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * 根据类标识、gg_zz_id获取最顶一层的层次代码内容
     *
     * @param gg_dmlb_lbbs 类标识 <br>
     */
    public List<Gg_dmnr_t> getTopListGg_dmnrByLbbsZzid(String gg_dmlb_lbbs, String gg_zz_id) {
        // Sends both keys as form fields in a POST rather than as path values.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/gg_dmnrs/topList.json";

        ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>>() {
        };
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("gg_dmlb_lbbs", gg_dmlb_lbbs);
        paramMultiValueMap.add("gg_zz_id", gg_zz_id);

        ReturnValue<List<Gg_dmnr_t>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * 根据类标识、父级代码标识、gg_zz_id获取下一层层次代码内容
     *
     * @param gg_dmlb_lbbs 类标识 <br>
     */
    public List<Gg_dmnr_t> getLevelListGg_dmnrByLbbsDmbsZzid(String gg_dmlb_lbbs, String gg_dmnr_fjd, String gg_zz_id) {
        // Like getTopListGg_dmnrByLbbsZzid but adds gg_dmnr_fjd as a third form field.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/gg_dmnrs/levelList.json";

        ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>>() {
        };
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("gg_dmlb_lbbs", gg_dmlb_lbbs);
        paramMultiValueMap.add("gg_dmnr_fjd", gg_dmnr_fjd);
        paramMultiValueMap.add("gg_zz_id", gg_zz_id);

        ReturnValue<List<Gg_dmnr_t>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * 根据类标识、父级代码标识、gg_zz_id获取下一层层次代码内容
     *
     * @param gg_dmlb_lbbs 类标识 <br>
     */
    public List<Map<String, Object>> getListGg_dmnrByLbbsDmbsZzid(String gg_dmlb_lbbs, String gg_dmnr_fjd, String gg_zz_id) {
        // Sends the same three form fields as getLevelListGg_dmnrByLbbsDmbsZzid but to another
        // endpoint, and keeps each row as a raw Map instead of mapping it to Gg_dmnr_t.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/gg_dmnrs/dmnrList.json";

        ParameterizedTypeReference<ReturnValue<List<Map<String, Object>>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Map<String, Object>>>>() {
        };
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("gg_dmlb_lbbs", gg_dmlb_lbbs);
        paramMultiValueMap.add("gg_dmnr_fjd", gg_dmnr_fjd);
        paramMultiValueMap.add("gg_zz_id", gg_zz_id);

        ReturnValue<List<Map<String, Object>>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * 根据类标识和代码标识获取类代码内容的子列表
     *
     * @param gg_dmlb_lbbs 类标识 <br>
     * @param gg_dmnr_dmbs 代码标识 <br>
     */
    public List<Gg_dmnr_t> getListGg_dmnrByLbbsDmbs(String gg_dmlb_lbbs, String gg_dmnr_dmbs) {

        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/gg_dmnrs/list/dmbs/{gg_dmlb_lbbs}/{gg_dmnr_dmbs}.json";

        ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>>() {
        };
        // Like getListGg_dmlb, this returns the payload without checking the reply state.
        ReturnValue<List<Gg_dmnr_t>> returnValue = restTemplate.getForObject(url, typeRef, gg_dmlb_lbbs, gg_dmnr_dmbs);

        List<Gg_dmnr_t> ListGg_dmnr = returnValue.getData();
        return ListGg_dmnr;

    }

    /**
     * 根据类标识和代码标识获取类代码内容的子列表
     *
     * @param gg_dmlb_lbbs 类标识 <br>
     * @param gg_zz_id     组织标识 <br>
     * @param gg_dmnr_dmbs 代码标识 <br>
     */
    public List<Gg_dmnr_t> getListGg_dmnrByLbbsDmbs(String gg_dmlb_lbbs, String gg_zz_id, String gg_dmnr_dmbs) {

        // Argument order is lbbs, zz_id, dmbs, matching the path, which differs from the
        // zz_id-first order used by getGg_dmnr_t and related methods.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/gg_dmnrs/list/dmbs/{gg_dmlb_lbbs}/{gg_zz_id}/{gg_dmnr_dmbs}.json";

        ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>>() {
        };
        ReturnValue<List<Gg_dmnr_t>> returnValue = restTemplate.getForObject(url, typeRef, gg_dmlb_lbbs, gg_zz_id, gg_dmnr_dmbs);

        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }

    }

    /**
     * 根据类标识和代码标识获取类代码内容的父级
     *
     * @param gg_zz_id     组织标识 <br>    必传
     * @param gg_dmlb_lbbs 类标识 <br>    必传
     * @param gg_dmnr_dmbs 代码标识 <br>   必传
     */
    public Gg_dmnr_t getFjGg_dmnrByLbbsDmbs(String gg_zz_id, String gg_dmlb_lbbs, String gg_dmnr_dmbs) {

        // Uses a POST with form fields rather than path values, and needs all three keys as the
        // javadoc notes.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/fjGg_dmnr.json";

        ParameterizedTypeReference<ReturnValue<Gg_dmnr_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_dmnr_t>>() {
        };
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("gg_zz_id", gg_zz_id);
        paramMultiValueMap.add("gg_dmlb_lbbs", gg_dmlb_lbbs);
        paramMultiValueMap.add("gg_dmnr_dmbs", gg_dmnr_dmbs);

        ReturnValue<Gg_dmnr_t> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

        // Only a state equal to ERROR throws here, so any other state falls through to the null
        // check below.
        if (returnValue.getState() == ReturnValue.ERROR) {
            throw new MisException(returnValue.getText());
        }

        Gg_dmnr_t gg_dmnr_t = returnValue.getData();
        // A missing payload is treated as "no parent" and reported with all three inputs in the
        // message, so this method never returns null.
        if (null == gg_dmnr_t) {
            throw new MisException(String.format("代码不存在父级代码内容：%s,%s,%s", gg_zz_id, gg_dmlb_lbbs, gg_dmnr_dmbs));
        }
        return gg_dmnr_t;
    }

    /**
     * 根据类标识和代码标识获取类代码内容
     *
     * @param gg_zz_id     组织标识 <br>    必传
     * @param gg_dmlb_lbbs 类标识 <br>    必传
     * @param gg_dmnr_dmbs 代码标识 <br>   必传
     */
    public List<Gg_dmnr_t> getListDmnrByDmbsAndLbbsAndZzid(String gg_zz_id, String gg_dmlb_lbbs, String gg_dmnr_dmbs) {

        // POST lookup returning every row that matches the three keys; getGg_dmnr_t relies on it
        // to enforce a single match.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/gg_dmnrs/list.json";

        ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>>() {
        };
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("gg_zz_id", gg_zz_id);
        paramMultiValueMap.add("gg_dmlb_lbbs", gg_dmlb_lbbs);
        paramMultiValueMap.add("gg_dmnr_dmbs", gg_dmnr_dmbs);

        ReturnValue<List<Gg_dmnr_t>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }

    }

    /**
     * 根据类标识和代码标识获取类代码内容，结果须唯一
     *
     * @param gg_zz_id     组织标识 <br>    必传
     * @param gg_dmlb_lbbs 类标识 <br>    必传
     * @param gg_dmnr_dmbs 代码标识 <br>   必传
     */
    public Gg_dmnr_t getGg_dmnr_t(String gg_zz_id, String gg_dmlb_lbbs, String gg_dmnr_dmbs) {


        // Failures of the remote call propagate as the MisException thrown by the list lookup.
        List<Gg_dmnr_t> listGg_dmnr = this.getListDmnrByDmbsAndLbbsAndZzid(gg_zz_id, gg_dmlb_lbbs, gg_dmnr_dmbs);

        // A null or empty list means no row exists for the three keys and is reported with them in
        // the message.
        if (null == listGg_dmnr || listGg_dmnr.size() == 0) {
            throw new MisException(String.format("代码内容数据不存在：%s,%s,%s", gg_zz_id, gg_dmlb_lbbs, gg_dmnr_dmbs));
        }

        // More than one row is also an error, so a caller gets a row only when exactly one
        // matches.
        if (listGg_dmnr.size() > 1) {
            throw new MisException(String.format("代码内容数据不唯一：%s,%s,%s", gg_zz_id, gg_dmlb_lbbs, gg_dmnr_dmbs));
        }

        return listGg_dmnr.get(0);
    }


    public Map<String, Object> getBsSuggestGg_dmnrByLbbs(String lbbs) {

        // Any failure of the map lookup propagates as MisException before reshaping starts.
        Map<String, String> pbddMap = getMapGg_dmnrByLbbs(lbbs);

        List<Map<String, Object>> kbddList = new LinkedList<>();

        // Each entry becomes its own one-entry map. For example {"1":"A","2":"B"} yields
        // [{"1":"A"},{"2":"B"}], in whatever order the returned map iterates.
        for (Map.Entry<String, String> entry : pbddMap.entrySet()) {

            Map<String, Object> kbddMap = new HashMap<>();
            kbddMap.put(entry.getKey(), entry.getValue());
            kbddList.add(kbddMap);
        }

        Map<String, Object> map = new HashMap<>();
        // The list is placed under the single key "value"; an empty lookup gives a map whose
        // "value" is an empty list.
        map.put("value", kbddList);

        return map;

    }


    /**
     * 封装SYNC_CGFL接口参数和result
     */
    public ReturnValue<String> syncCgfl(String data) throws Exception {
        // Logs the whole data string at info level through the inherited log before sending it.
        log.info("sync cgfl helper : {}", data);

        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("data", data);

        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
        };
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/syncCgfl.json";
        ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
        // Only a state equal to ERROR throws; otherwise the whole ReturnValue is handed back so
        // the caller can read its state, text and data.
        if (returnValue.getState() == ReturnValue.ERROR) {
            throw new MisException(returnValue.getText());
        }

        return returnValue;
    }

    /**
     * 根据类标识获取代码内容映射集合
     */
    public Map<String, String> getMapDmys(String gg_dmlb_lbbs) {
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/getMapDmys/{gg_dmlb_lbbs}.json";

        ParameterizedTypeReference<ReturnValue<Map<String, String>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String, String>>>() {
        };
        ReturnValue<Map<String, String>> returnValue = restTemplate.getForObject(url, typeRef, gg_dmlb_lbbs);

        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * 根据类标识和代码标识获取代码内容映射集合
     */
    public Map<String, String> getMapDmysByDmbs(String gg_dmlb_lbbs, String dmbs) {
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/getMapDmysByDmbs/{gg_dmlb_lbbs}/{dmbs}.json";

        ParameterizedTypeReference<ReturnValue<Map<String, String>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String, String>>>() {
        };
        ReturnValue<Map<String, String>> returnValue = restTemplate.getForObject(url, typeRef, gg_dmlb_lbbs, dmbs);

        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * 保存代码内容映射
     */
    public ReturnValue<Map<String, String>> saveDmys(String gg_dmlb_lbbs, String gg_dmlb_lbbs_ys, String dmysxxJson) throws Exception {
        // The three values are sent as form fields, with dmysxxJson passed through as an already
        // serialized string.
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("gg_dmlb_lbbs", gg_dmlb_lbbs);
        paramMultiValueMap.add("gg_dmlb_lbbs_ys", gg_dmlb_lbbs_ys);
        paramMultiValueMap.add("dmysxxJson", dmysxxJson);

        ParameterizedTypeReference<ReturnValue<Map<String, String>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String, String>>>() {
        };
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/saveDmys.json";
        ReturnValue<Map<String, String>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
        // As in syncCgfl, only ERROR throws and the full reply is returned for the caller to
        // inspect.
        if (returnValue.getState() == ReturnValue.ERROR) {
            throw new MisException(returnValue.getText());
        }
        return returnValue;
    }

    /**
     * 获取父级带码内容集合，包括自身
     */
    public List<Gg_dmnr_t> getListParentDmnrAndSelfByDmbsAndLbbsAndZzid(String gg_zz_id, String gg_dmlb_lbbs, String gg_dmnr_dmbs) {
        // All three keys go as form fields; the service is expected to return the parents together
        // with the matching row itself.
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("gg_zz_id", gg_zz_id);
        paramMultiValueMap.add("gg_dmlb_lbbs", gg_dmlb_lbbs);
        paramMultiValueMap.add("gg_dmnr_dmbs", gg_dmnr_dmbs);

        ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>>() {
        };
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/getListParentDmnrAndSelfByDmbsAndLbbsAndZzid.json";
        ReturnValue<List<Gg_dmnr_t>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * 根据 gg_zz_id、gg_dmlb_lbbs、gg_dmnr_dmbs 查询代码内容,gg_dmnr_dmbs为空则获取该代码表的所有数据。
     *
     * 描述：
     * 1.当代码标识为空，查询该代码表的所有数据。
     * 2.当代码标识不为空，按代码标识列表查询代码内容。
     *
     * @param gg_zz_id 组织标识
     * @param gg_dmlb_lbbs 代码类标识
     * @param gg_dmnr_dmbs 代码标识
     */
    public List<Gg_dmnr_t> getGg_dmnr_tList(String gg_zz_id, String gg_dmlb_lbbs, String ...gg_dmnr_dmbs) {
        // A null or empty varargs array means no dmbs filter, so this delegates to the list
        // overload; note that it passes lbbs before zz_id there.
        if(null == gg_dmnr_dmbs || gg_dmnr_dmbs.length == 0){
            return getListGg_dmnrByLbbs(gg_dmlb_lbbs, gg_zz_id);
        }

        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("gg_zz_id", gg_zz_id);
        paramMultiValueMap.add("gg_dmlb_lbbs", gg_dmlb_lbbs);
        // The codes are sent as one JSON array field, so ("01","02") travels as ["01","02"].
        paramMultiValueMap.add("gg_dmnr_dmbsList", JSON.toJSONString(gg_dmnr_dmbs));

        ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_dmnr_t>>>() {
        };
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/getGg_dmnr_tList.json";
        ReturnValue<List<Gg_dmnr_t>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        } else {
            throw new MisException(returnValue.getText());
        }
    }

    /**
     * Looks up one row by its gg_dmnr_id with a form POST instead of the three-key lookup used by
     * the other overload.
     */
    public Gg_dmnr_t getGg_dmnr_t(String gg_dmnr_id) {
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/code/getGg_dmnr.json";

        ParameterizedTypeReference<ReturnValue<Gg_dmnr_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_dmnr_t>>() {
        };
        MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
        paramMultiValueMap.add("gg_dmnr_id", gg_dmnr_id);

        ReturnValue<Gg_dmnr_t> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

        // Only a state equal to ERROR throws; other states continue to the null check.
        if (returnValue.getState() == ReturnValue.ERROR) {
            throw new MisException(returnValue.getText());
        }

        Gg_dmnr_t gg_dmnr_t = returnValue.getData();
        // A missing payload throws MisException naming the requested id, so this method never
        // returns null.
        if (null == gg_dmnr_t) {
            throw new MisException(String.format("代码不存在父级代码内容：%s", gg_dmnr_id));
        }
        return gg_dmnr_t;
    }
}
