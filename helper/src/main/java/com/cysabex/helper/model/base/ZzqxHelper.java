/*
 * Client for the base service's /api/zzqx endpoints: lookups of Gg_zz_t organisations and Gg_ry_t
 * people, role changes, creation of subjects, status changes, deletions and password changes. Each
 * method builds its URL from getBaseXtnwdz and passes its arguments as URL placeholders, form
 * fields or a JSON body. It then calls the inherited restTemplate with a
 * ParameterizedTypeReference, so the ReturnValue payload keeps its generic type. Most methods
 * return the payload when the state is ReturnValue.SUCCESS and otherwise throw MisException with
 * the service's text, but the create, quick-create and GysCzy methods hand back the envelope
 * unchecked. The role-changing methods and several create, update and delete calls run
 * securityHelper.reloadResources after the request, and only the two title methods are cached.
 */
package com.cysabex.helper.model.base;

import com.alibaba.fastjson.JSON;
import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.AssertUtil;
import com.cysabex.core.common.util.Base64Util;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.helper.model.config.SecurityHelper;
import com.cysabex.model.to.Gg_js_t;
import com.cysabex.model.to.Gg_keyinfo_t;
import com.cysabex.model.to.Gg_lbqx_t;
import com.cysabex.model.to.Gg_ry_t;
import com.cysabex.model.to.Gg_zz_t;
import com.cysabex.model.to.Gg_zzxz_t;
import com.cysabex.model.vo.Cgzt_v;
import com.cysabex.model.vo.Gys_v;
import com.cysabex.model.vo.Pszj_v;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Registered as a Spring component so it can be injected elsewhere; besides the restTemplate it
 * inherits, its only collaborator is securityHelper, and no per-request data is kept in fields
 * between calls.
 */
@Component
public class ZzqxHelper extends BaseHelper {
  /**
   * Used only to call reloadResources after requests that change roles, create subjects or change
   * GysCzy operators, so the security helper reloads once the base service has been asked to make
   * the change.
   */
  @Autowired
  private SecurityHelper securityHelper;

  /**
   * 注意CustomZxtxx对象转成json字符串后要转换成base64编码
   *
   * @param gg_ry_id
   * @param csrf
   * @param custom_zxtxxBase64
   * @return
   */
  @Cacheable("titleCache")
  public String getHtmlTitle(String gg_ry_id, String csrf, String xtwwdzColumn, String custom_zxtxxBase64, String contextPath, String jszmInfo) {
    // 调用另外一个服务
    String url = getBaseXtnwdz() + "/api/zzqx/title/{gg_ry_id}/{csrf}/{xtwwdzColumn}/{contextPath}.json";
    // The ids and the column go into URL placeholders, while custom_zxtxxBase64 and jszmInfo are
    // sent as form fields, which keeps these two text values out of the URL path.
    MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
    paramMultiValueMap.add("custom_zxtxxBase64", custom_zxtxxBase64);
    paramMultiValueMap.add("jszmInfo",jszmInfo);
    ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
    };
    // The trailing arguments fill {gg_ry_id}, {csrf}, {xtwwdzColumn} and {contextPath} in that
    // order. contextPath is URL-safe Base64 encoded first because a value such as /app holds a
    // slash that would otherwise split the path, and the URL-safe alphabet uses neither '/' nor
    // '+'.
    ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef, gg_ry_id, csrf, xtwwdzColumn, Base64Util.encodeBase64URLSafe(contextPath));
    // With @Cacheable("titleCache") a repeated call with the same arguments is answered from the
    // cache and never reaches this request; a failure throws MisException here, and because a
    // thrown exception is not cached, the next call with those arguments asks the service again.
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 注意CustomZxtxx对象转成json字符串后要转换成base64编码
   *
   * @param gg_ry_id
   * @param csrf
   * @param custom_zxtxxBase64
   * @return
   */
  @Cacheable("titleCache")
  public String getHtmlTitleByTemplate(String gg_ry_id, String csrf, String xtwwdzColumn, String custom_zxtxxBase64, String contextPath, String template, String jszmInfo) {
    // 调用另外一个服务
    String url = getBaseXtnwdz() + "/api/zzqx/titleByTemplate/{gg_ry_id}/{csrf}/{xtwwdzColumn}/{contextPath}.json";
    // Same request shape as getHtmlTitle, with template added as a third form field; template is
    // also one of the method arguments, so it takes part in the cache key and each distinct
    // template is cached separately.
    MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
    paramMultiValueMap.add("custom_zxtxxBase64", custom_zxtxxBase64);
    paramMultiValueMap.add("jszmInfo", jszmInfo);
    paramMultiValueMap.add("template", template);
    ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
    };
    // Placeholders are filled in the same order as in getHtmlTitle, and contextPath is again
    // URL-safe Base64 encoded so its slashes stay inside one path segment.
    ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef, gg_ry_id, csrf, xtwwdzColumn, Base64Util.encodeBase64URLSafe(contextPath));
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 无缓存
   */
  public Gg_zz_t getTopJg(String gg_zz_id) {
    // 调用另外一个服务
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/topjg/{gg_zz_id}.json";
    // The anonymous subclass keeps the full generic type ReturnValue<Gg_zz_t> at runtime, which a
    // plain class literal would lose to erasure, so the payload is read as a Gg_zz_t instead of an
    // untyped value.
    ParameterizedTypeReference<ReturnValue<Gg_zz_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_zz_t>>() {
    };
    ReturnValue<Gg_zz_t> returnValue = restTemplate.getForObject(url, typeRef, gg_zz_id);
    // Every state other than SUCCESS becomes a MisException carrying the service's text, so a
    // caller never receives a failed envelope from this method.
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 获取顶级机构id
   * @param gg_zz_id
   * @return
   */
  public String getTopJgId(String gg_zz_id) {
    // 调用另外一个服务
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/topjg/{gg_zz_id}.json";
    // Same endpoint as getTopJg; the whole top organisation is fetched and only its id is handed
    // back.
    ParameterizedTypeReference<ReturnValue<Gg_zz_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_zz_t>>() {
    };
    ReturnValue<Gg_zz_t> returnValue = restTemplate.getForObject(url, typeRef, gg_zz_id);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      Gg_zz_t gg_zz_t = returnValue.getData();
      // The payload is dereferenced directly, so a successful answer that carries no organisation
      // throws NullPointerException here instead of returning null.
      return gg_zz_t.getId();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 获取机构信息
   *
   * @param gg_zz_id
   * @return
   */
  public Gg_zz_t getJgById(String gg_zz_id) {
    // The id fills {gg_zz_id} in the path; the payload is returned as sent, and getJgmc reads its
    // name right away, so that caller relies on a successful answer carrying an organisation.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getGg_zzByZzid/{gg_zz_id}.json";
    ParameterizedTypeReference<ReturnValue<Gg_zz_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_zz_t>>() {
    };
    ReturnValue<Gg_zz_t> returnValue = restTemplate.getForObject(url, typeRef, gg_zz_id);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 根据专业列表获取机构列表
   *
   * @param zzxzmap
   * @return
   */
  @Deprecated
  public List<Map<String, Object>> getGg_zzListByZzxz(Map<String, Object> zzxzmap) {
    // zzxzmap is sent as the JSON body and the rows come back as generic maps, so callers read
    // each field by key rather than through a typed model.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getGg_zzListByZzxz.json";
    ParameterizedTypeReference<ReturnValue<List<Map<String, Object>>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Map<String, Object>>>>() {
    };
    ReturnValue<List<Map<String, Object>>> returnValue = restTemplate.postJsonForObject(url, zzxzmap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * Public entry to the package-private getDefaultGg_zzByGg_ry_id; the result, including a null
   * payload and a MisException on failure, is exactly that call's.
   */
  public Gg_zz_t getJgByRyId(String gg_ry_id) {
    Gg_zz_t gg_zz_t = getDefaultGg_zzByGg_ry_id(gg_ry_id);
    return gg_zz_t;
  }

  /**
   * Two-step lookup: getJgById fetches the organisation and its zzmc is returned. A failed state
   * throws MisException inside getJgById, while a success with no data throws NullPointerException
   * on this line.
   */
  public String getJgmc(String gg_zz_id) {
    return getJgById(gg_zz_id).getZzmc();
  }

  /**
   * 通过id获取人员信息
   *
   * @param gg_ry_id
   * @return
   */
  public Gg_ry_t getRyById(String gg_ry_id) {
    // The person id fills {gg_ry_id} in the path; getRymc builds on this method and treats a null
    // payload as having no person.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/getGg_ryByRyid/{gg_ry_id}.json";
    ParameterizedTypeReference<ReturnValue<Gg_ry_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_ry_t>>() {
    };
    ReturnValue<Gg_ry_t> returnValue = restTemplate.getForObject(url, typeRef, gg_ry_id);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 通过id获取人员信息,返回完整的返回值
   *
   * @param gg_ry_id
   * @return
   */
  public ReturnValue<Gg_ry_t> getRyxxById(String gg_ry_id) {
    // Same request as getRyById, but on success the whole ReturnValue is returned so the caller
    // also sees its state and text; a failure still throws, so only successful envelopes ever
    // leave this method.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/getGg_ryByRyid/{gg_ry_id}.json";
    ParameterizedTypeReference<ReturnValue<Gg_ry_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_ry_t>>() {
    };
    ReturnValue<Gg_ry_t> returnValue = restTemplate.getForObject(url, typeRef, gg_ry_id);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue;
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 通过标识获取组织信息
   *
   * @param gg_zz_bs
   * @return
   */
  public Gg_zz_t getGg_zzByBs(String gg_zz_bs) {
    // The identifier is placed into the path as is, without Base64 encoding, so a value containing
    // '/' would change the path rather than stay one segment.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getGg_zzByBs/{gg_zz_bs}.json";
    ParameterizedTypeReference<ReturnValue<Gg_zz_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_zz_t>>() {
    };
    ReturnValue<Gg_zz_t> returnValue = restTemplate.getForObject(url, typeRef, gg_zz_bs);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 根据登录号获取人员
   *
   * @param gg_ry_dlh
   * @return
   */
  public Gg_ry_t getRyByDlh(String gg_ry_dlh) {
    // The login number fills {gg_ry_dlh} directly, so the same path rule applies: a value holding
    // '/' would not stay one segment.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/getGg_ryByDlh/{gg_ry_dlh}.json";
    ParameterizedTypeReference<ReturnValue<Gg_ry_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_ry_t>>() {
    };
    ReturnValue<Gg_ry_t> returnValue = restTemplate.getForObject(url, typeRef, gg_ry_dlh);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * gg_ry_ids is passed to AssertUtil.notEmpty with its message before the URL is built, and the
   * whole string then travels as a single form field, so how several ids inside it are separated
   * is left to the service.
   */
  public List<Gg_ry_t> getRyListByRyIds(String gg_ry_ids) {
    AssertUtil.notEmpty("人员id不能为空", gg_ry_ids);
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/getRyListByRyIds.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_ry_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_ry_t>>>() {
    };
    MultiValueMap<String, Object> gg_idsMap = new LinkedMultiValueMap<String, Object>();
    gg_idsMap.add("gg_ry_ids", gg_ry_ids);
    ReturnValue<List<Gg_ry_t>> returnValue = restTemplate.postFormForObject(url, gg_idsMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 获取机构列表
   *
   * @param gg_zz_ids
   * @return
   */
  public List<Gg_zz_t> getGg_zz_tList(String... gg_zz_ids) {
    // A null or empty array returns null without calling the service, so callers must handle null
    // here rather than an empty list.
    if (gg_zz_ids == null || gg_zz_ids.length == 0) {
      return null;
    }
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/getGg_zz_tList.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>>() {
    };
    MultiValueMap<String, Object> gg_idsMap = new LinkedMultiValueMap<String, Object>();
    // All ids go into one form field as a JSON array string: for ids "a" and "b" the field value
    // is ["a","b"].
    gg_idsMap.add("gg_zz_ids", JSON.toJSONString(gg_zz_ids));
    ReturnValue<List<Gg_zz_t>> returnValue = restTemplate.postFormForObject(url, gg_idsMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 获取人员列表
   *
   * @param gg_ry_ids
   * @return
   */
  public List<Gg_ry_t> getGg_ry_tList(String... gg_ry_ids) {
    // As in getGg_zz_tList, no ids means null and no request.
    if (gg_ry_ids == null || gg_ry_ids.length == 0) {
      return null;
    }
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/getGg_ry_tList.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_ry_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_ry_t>>>() {
    };
    MultiValueMap<String, Object> gg_idsMap = new LinkedMultiValueMap<String, Object>();
    // The ids are serialised with fastjson into one JSON array string, e.g. "x","y" become
    // ["x","y"] in the gg_ry_ids form field.
    gg_idsMap.add("gg_ry_ids", JSON.toJSONString(gg_ry_ids));
    ReturnValue<List<Gg_ry_t>> returnValue = restTemplate.postFormForObject(url, gg_idsMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 根据电子邮箱或者手机号获取人员信息
   *
   * @param gg_ry_dzyj
   * @param gg_ry_sj
   * @return
   */
  public Gg_ry_t getRyByDzyjSj(String gg_ry_dzyj, String gg_ry_sj) {
    // Both values are sent in one JSON body under the keys dzyj and sj; which of them the person
    // is matched on is decided by the service.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/getRyByDzyjSj.json";
    ParameterizedTypeReference<ReturnValue<Gg_ry_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_ry_t>>() {
    };
    Map<String, Object> gg_ryMap = new HashMap<String, Object>();
    gg_ryMap.put("dzyj", gg_ry_dzyj);
    gg_ryMap.put("sj", gg_ry_sj);
    ReturnValue<Gg_ry_t> returnValue = restTemplate.postJsonForObject(url, gg_ryMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 通过唯一条码，获取人员
   *
   * @param wxtbh
   * @return
   */
  public Gg_ry_t getRyByWxtbh(String wxtbh) {
    // The code is sent in a JSON body under the key wxtbh rather than in the path, so its
    // characters need no URL encoding.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/getRyByWxtbh.json";
    ParameterizedTypeReference<ReturnValue<Gg_ry_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_ry_t>>() {
    };
    Map<String, Object> gg_ryMap = new HashMap<String, Object>();
    gg_ryMap.put("wxtbh", wxtbh);
    ReturnValue<Gg_ry_t> returnValue = restTemplate.postJsonForObject(url, gg_ryMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 使用工号查询人员
   *
   * @param gh
   * @return
   */
  public Gg_ry_t getRyByGh(String gh) {
    // The job number is sent as a JSON body under the key gh, so no path encoding is needed.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/getRyByGh.json";
    ParameterizedTypeReference<ReturnValue<Gg_ry_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_ry_t>>() {
    };
    Map<String, Object> gg_ryMap = new HashMap<String, Object>();
    gg_ryMap.put("gh", gh);
    ReturnValue<Gg_ry_t> returnValue = restTemplate.postJsonForObject(url, gg_ryMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 通过唯一条码，获取组织
   *
   * @param wxtbh
   * @return
   */
  public Gg_zz_t getZzByWxtbh(String wxtbh) {
    // Same key wxtbh as getRyByWxtbh, but posted to the gg_zz endpoint, so the payload is read as
    // a Gg_zz_t organisation rather than a person.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getZzByWxtbh.json";
    ParameterizedTypeReference<ReturnValue<Gg_zz_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_zz_t>>() {
    };
    Map<String, Object> gg_zzMap = new HashMap<String, Object>();
    gg_zzMap.put("wxtbh", wxtbh);
    ReturnValue<Gg_zz_t> returnValue = restTemplate.postJsonForObject(url, gg_zzMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * Returns the person's xm when getRyById yields a record and an empty string when the payload is
   * null; a failed state is not turned into the empty string, because getRyById throws
   * MisException first.
   */
  public String getRymc(String gg_ry_id) {
    if (getRyById(gg_ry_id) != null) {
      return getRyById(gg_ry_id).getXm();
    }
    return "";
  }

  /**
   * 获取类别权限表
   *
   * @param cddz
   * @param gg_ry_id
   * @return
   * @throws UnsupportedEncodingException
   */
  public Gg_lbqx_t getLbqxByRyidCddz(String cddz, String gg_ry_id) throws UnsupportedEncodingException {
    // cddz is URL-safe Base64 encoded so that slashes or query characters in it stay within one
    // path segment; the encoded value fills {gg_cd_cddz} and gg_ry_id fills {gg_ry_id}, in that
    // order.
    String cddz64 = Base64Util.encodeBase64URLSafe(cddz);
    String url = getBaseXtnwdz() + "/api/zzqx/gg_lbqx/getLbqxByRyidCddz/{gg_cd_cddz}/{gg_ry_id}.json";
    ParameterizedTypeReference<ReturnValue<Gg_lbqx_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_lbqx_t>>() {
    };
    ReturnValue<Gg_lbqx_t> returnValue = restTemplate.getForObject(url, typeRef, cddz64, gg_ry_id);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 通过人员id判断当前登陆号是否重复
   *
   * @param gg_ry_id
   * @param gg_ry_dlh
   * @return
   */
  public boolean isDlhRepeat(String gg_ry_id, String gg_ry_dlh) {
    // Both values are sent as form fields, and the answer is the Boolean payload, which is unboxed
    // on return, so a success without data throws NullPointerException.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/isDlhRepeat.json";
    // 调用另外一个微服务
    MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
    paramMultiValueMap.add("gg_ry_id", gg_ry_id);
    paramMultiValueMap.add("gg_ry_dlh", gg_ry_dlh);
    ParameterizedTypeReference<ReturnValue<Boolean>> typeRef = new ParameterizedTypeReference<ReturnValue<Boolean>>() {
    };
    ReturnValue<Boolean> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 将组织专业变更为正式专业
   *
   * @param gg_zz_id
   * @param jc_ztbzt_ztlb
   * @return
   */
  public boolean changeZzRole2FormalRole(String gg_zz_id, String jc_ztbzt_ztlb) {
    // 调用另外一个服务
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/changeZzRole2FormalRole.json";
    // Both ids travel as form fields and the answer is the Boolean payload of the envelope.
    MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
    paramMultiValueMap.add("gg_zz_id", gg_zz_id);
    paramMultiValueMap.add("jc_ztbzt_ztlb", jc_ztbzt_ztlb);
    ParameterizedTypeReference<ReturnValue<Boolean>> typeRef = new ParameterizedTypeReference<ReturnValue<Boolean>>() {
    };
    ReturnValue<Boolean> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
    // reloadResources runs right after the request and before the state is checked, so the reload
    // happens even when the service reports failure, and the MisException is thrown only
    // afterwards.
    securityHelper.reloadResources();
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * Variant of changeZzRole2FormalRole that also sends jgbms as a third form field to its own
   * endpoint.
   */
  public boolean changeZzRole2FormalRoleEx(String gg_zz_id, String jc_ztbzt_ztlb, String jgbms) {
    // 调用另外一个服务
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/changeZzRole2FormalRoleEx.json";
    MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
    paramMultiValueMap.add("gg_zz_id", gg_zz_id);
    paramMultiValueMap.add("jc_ztbzt_ztlb", jc_ztbzt_ztlb);
    paramMultiValueMap.add("jgbms", jgbms);
    ParameterizedTypeReference<ReturnValue<Boolean>> typeRef = new ParameterizedTypeReference<ReturnValue<Boolean>>() {
    };
    ReturnValue<Boolean> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
    // The same order holds here: security resources are reloaded first, then a non-success state
    // is turned into MisException.
    securityHelper.reloadResources();
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());        
    }
  }

  /**
   * 将人员信息中专家信息，并开通专家角色
   *
   * @param gg_ry_id
   * @return
   */
  public boolean changeZjRole2FormalRole(String gg_ry_id) {
    // 调用另外一个服务
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/changeZjRole2FormalRole.json";
    // Only the person id is sent; the endpoint lies in the gg_zz group even though it acts on a
    // person.
    MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
    paramMultiValueMap.add("gg_ry_id", gg_ry_id);
    ParameterizedTypeReference<ReturnValue<Boolean>> typeRef = new ParameterizedTypeReference<ReturnValue<Boolean>>() {
    };
    ReturnValue<Boolean> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
    // Reload happens whether or not the change succeeded, and a success returns the unboxed
    // Boolean payload.
    securityHelper.reloadResources();
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 将人员信息中供应商信息，并开通供应商角色
   *
   * @param gg_ry_id
   * @return
   */
  public boolean changeGysRole2FormalRole(String gg_ry_id, String gg_zz_id) {
    // 调用另外一个服务
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/changeGysRole2FormalRole.json";
    // Sends both the person and the organisation id as form fields; the same reload-then-check
    // order as the other role changes follows.
    MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
    paramMultiValueMap.add("gg_ry_id", gg_ry_id);
    paramMultiValueMap.add("gg_zz_id", gg_zz_id);
    ParameterizedTypeReference<ReturnValue<Boolean>> typeRef = new ParameterizedTypeReference<ReturnValue<Boolean>>() {
    };
    ReturnValue<Boolean> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
    securityHelper.reloadResources();
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 新建存管主体
   *
   * @param cgzt_v
   * @return
   */
  public ReturnValue<Map<String,Object>> createCgzt(Cgzt_v cgzt_v) {
    // The state is never checked here: the raw envelope is returned, so the caller must test
    // getState itself, and a failed creation does not throw MisException.
    ParameterizedTypeReference<ReturnValue<Map<String,Object>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String,Object>>>() {
    };
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/createCgzt.json";
    ReturnValue<Map<String,Object>> returnValue = restTemplate.postJsonForObject(url, cgzt_v, typeRef);
    // Runs whatever the service answered, before the envelope is returned to the caller.
    securityHelper.reloadResources();
    return returnValue;
  }

  /**
   * 新建供应商操作员,供应商管理员的话用ceateGys
   *
   * @param gys_v
   * @return
   */
  public ReturnValue<String> createGysCzy(Gys_v gys_v) {
    // gys_v goes as the JSON body; security resources are reloaded regardless of outcome and the
    // unchecked envelope, with its String payload, goes back to the caller.
    ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
    };
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/createGysCzy.json";
    ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, gys_v, typeRef);
    securityHelper.reloadResources();
    return returnValue;
  }

  /**
   * 更新供应商操作员
   *
   * @param gys_v
   * @return
   */
  public ReturnValue<String> updateGysCzy(Gys_v gys_v) {
    // Same flow as createGysCzy against the update endpoint: JSON body, reload, then the envelope
    // is returned without a state check.
    ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
    };
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/updateGysCzy.json";
    ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, gys_v, typeRef);
    securityHelper.reloadResources();
    return returnValue;
  }

  /**
   * 根据登陆号id删除人员操作员
   *
   * @param dlh
   * @return
   */
  public ReturnValue<String> deleteGysCzy(String dlh) {
    // Unlike its create and update counterparts, the operator is identified by dlh alone, sent as
    // a single form field; the reload follows and the envelope is returned unchecked.
    ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
    };
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/deleteGysCzy.json";
    MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
    params.add("dlh", dlh);
    ReturnValue<String> returnValue = restTemplate.postFormForObject(url, params, typeRef);
    securityHelper.reloadResources();
    return returnValue;
  }

  /**
   * 新建配送主体
   *
   * @param pszj_v
   * @return
   */
  public ReturnValue<String> createPszj(Pszj_v pszj_v) {
    // pszj_v is posted as JSON and the envelope is returned as received, so success must be
    // checked by the caller.
    ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
    };
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/createPszj.json";
    ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, pszj_v, typeRef);
    return returnValue;
  }

  /**
   * 新建供应商
   *
   * @param gys_v
   * @return
   */
  public ReturnValue<String> createGys(Gys_v gys_v) {
    // Posts gys_v as JSON and returns the envelope without looking at its state.
    ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
    };
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/createGys.json";
    ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, gys_v, typeRef);
    return returnValue;
  }

  /**
   * 快速新建配送托一体主体
   *
   * @param cgzt_v
   * @return
   */
  public ReturnValue<String> quickCreateCgzt(Cgzt_v cgzt_v) {
    // Posts cgzt_v as JSON; the reload below runs before the envelope is returned, whatever its
    // state.
    ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
    };
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/quickCreateCgzt.json";
    ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, cgzt_v, typeRef);
    securityHelper.reloadResources();
    return returnValue;
  }

  /**
   * 快速新建配送主体
   *
   * @param pszj_v
   * @return
   */
  public ReturnValue<String> quickCreatePszj(Pszj_v pszj_v) {
    // Posts pszj_v as JSON and returns the envelope without checking its state.
    ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
    };
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/quickCreatePszj.json";
    ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, pszj_v, typeRef);
    return returnValue;
  }

  /**
   * 重置组织密码
   *
   * @param gg_zz_id
   * @param passwd
   * @return
   */
  public boolean resetZzPassword(String gg_zz_id, String passwd) {
    // The new password travels in the request body as the form field passwd, not in the URL.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/resetZzPassword.json";
    MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
    paramMultiValueMap.add("gg_zz_id", gg_zz_id);
    paramMultiValueMap.add("passwd", passwd);
    // Raw ReturnValue.class requests no payload type; the compiler casts getData to Boolean when
    // unboxing, so a non-Boolean payload throws ClassCastException and a null one
    // NullPointerException.
    ReturnValue<Boolean> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, ReturnValue.class);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * Person counterpart of resetZzPassword, posted to the gg_zz endpoint group with gg_ry_id; the
   * payload type is left unchecked in the same way.
   */
  public boolean resetRyPassword(String gg_ry_id, String passwd) {
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/resetRyPassword.json";
    MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
    paramMultiValueMap.add("gg_ry_id", gg_ry_id);
    paramMultiValueMap.add("passwd", passwd);
    ReturnValue<Boolean> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, ReturnValue.class);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 返回base服务的内网地址
   *
   * @return
   */
  private String getBaseXtnwdz() {
    // The address is looked up on every call instead of being stored, so each request uses
    // whatever ZxtxxUtil returns for the key "base" at that moment.
    return ZxtxxUtil.getXtnwdz("base");
  }

  /**
   * 禁用或开启人员
   *
   * @param gg_ry_id
   * @param gg_ry_zt
   * @return
   */
  public boolean enableGg_ry_zt(String gg_ry_id, Integer gg_ry_zt) {
    // The Boolean answer arrives through raw ReturnValue.class, so the cast-on-unboxing rule of
    // resetZzPassword applies here too.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/enableGg_ry_zt.json";
    MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
    paramMultiValueMap.add("gg_ry_id", gg_ry_id);
    // toString is called before anything is sent, so a null status throws NullPointerException
    // locally; a status of 1 is sent as the text "1".
    paramMultiValueMap.add("gg_ry_zt", gg_ry_zt.toString());
    ReturnValue<Boolean> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, ReturnValue.class);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 禁用或开启组织
   *
   * @param gg_zz_id
   * @param gg_zz_zt
   * @return
   */
  public boolean enableGg_zz_zt(String gg_zz_id, Integer gg_zz_zt) {
    // Organisation counterpart of enableGg_ry_zt with the same raw-class payload handling.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/enableGg_zz_zt.json";
    MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
    paramMultiValueMap.add("gg_zz_id", gg_zz_id);
    // A null gg_zz_zt fails here with NullPointerException before the request; otherwise the
    // number is sent as its decimal text.
    paramMultiValueMap.add("gg_zz_zt", gg_zz_zt.toString());
    ReturnValue<Boolean> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, ReturnValue.class);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 根据人员id删除人员
   *
   * @param gg_ry_id
   * @return
   */
  public boolean deleteGg_ry(String gg_ry_id) {
    // A failed state throws instead of returning false, so false only means the service reported
    // success with a false value.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/deleteGg_ry.json";
    MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
    paramMultiValueMap.add("gg_ry_id", gg_ry_id);
    ReturnValue<Boolean> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, ReturnValue.class);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 根据组织id删除组织
   *
   * @param gg_zz_id
   * @return
   */
  public boolean deleteGg_zz(String gg_zz_id) {
    // Same contract as deleteGg_ry: false comes from a successful answer, every failure throws
    // MisException.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/deleteGg_zz.json";
    MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
    paramMultiValueMap.add("gg_zz_id", gg_zz_id);
    ReturnValue<Boolean> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, ReturnValue.class);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 获取组织性质列表
   *
   * @param gg_zz_id
   * @return
   */
  public List<Gg_zzxz_t> getGg_zzxz(String gg_zz_id) {
    // The id is sent as a one-entry JSON object {"gg_zz_id": id} rather than as a form field.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getGg_zzxz.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_zzxz_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_zzxz_t>>>() {
    };
    Map<String, String> gg_zz_idMap = new HashMap<String, String>();
    gg_zz_idMap.put("gg_zz_id", gg_zz_id);
    ReturnValue<List<Gg_zzxz_t>> returnValue = restTemplate.postJsonForObject(url, gg_zz_idMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 根据人员id获取该机构的专业
   *
   * @param gg_ry_id
   * @param gg_zz_id
   * @return
   */
  public int getZzxzByRyid(String gg_ry_id, String gg_zz_id) {
    // The Integer payload is unboxed to int on return, so the service must send a number along
    // with a successful state.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getZzxzByRyid.json";
    ParameterizedTypeReference<ReturnValue<Integer>> typeRef = new ParameterizedTypeReference<ReturnValue<Integer>>() {
    };
    Map<String, String> map = new HashMap<String, String>();
    map.put("gg_ry_id", gg_ry_id);
    map.put("gg_zz_id", gg_zz_id);
    ReturnValue<Integer> returnValue = restTemplate.postJsonForObject(url, map, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 获取顶级机构列表
   *
   * @return
   */
  public List<Gg_zz_t> getTopJgs() {
    // Posts with a null body because this query takes no parameters; the type reference keeps the
    // list elements typed as Gg_zz_t.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getTopJgs.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>>() {
    };
    ReturnValue<List<Gg_zz_t>> returnValue = restTemplate.postFormForObject(url, null, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 参照的时候获取人员信息
   *
   * @param top_jg_id
   * @return
   */
  public List<Map<String, Object>> getRyxxForSuggest(String top_jg_id) {
    // The single top_jg_id form field filters the lookup, and each row comes back as a generic map
    // keyed by field name.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getRyxxForSuggest.json";
    ParameterizedTypeReference<ReturnValue<List<Map<String, Object>>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Map<String, Object>>>>() {
    };
    MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<>();
    searchMap.add("top_jg_id", top_jg_id);
    ReturnValue<List<Map<String, Object>>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  public Gg_ry_t getRyxxByXmTopjgid(String xm, String dzyx, String cgfl, String... top_jg_id) throws UnsupportedEncodingException {
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/getRyxxByXmTopjgid/{xm}/{dzyx}/{cgfl}/{top_jg_ids}.json";
    ParameterizedTypeReference<ReturnValue<Gg_ry_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_ry_t>>() {
    };
    // Joins the ids with commas and then drops the trailing one: "a" and "b" build "a,b," and the
    // substring yields "a,b". At least one id is needed, since with none the string stays empty
    // and substring(0, -1) throws StringIndexOutOfBoundsException; a null element is appended as
    // the text null.
    String top_jg_ids = "";
    for (String id : top_jg_id) {
      top_jg_ids += id + ",";
    }
    top_jg_ids = top_jg_ids.substring(0, top_jg_ids.length() - 1);

    // All four values are URL-safe Base64 encoded so each stays one path segment whatever
    // characters it holds, and they fill {xm}, {dzyx}, {cgfl} and {top_jg_ids} in that order.
    String xm64 = Base64Util.encodeBase64URLSafe(xm);
    String dzyx64 = Base64Util.encodeBase64URLSafe(dzyx);
    String cgfl64 = Base64Util.encodeBase64URLSafe(cgfl);
    String top_jg_ids64 = Base64Util.encodeBase64URLSafe(top_jg_ids);
    ReturnValue<Gg_ry_t> returnValue = restTemplate.getForObject(url, typeRef, xm64, dzyx64, cgfl64, top_jg_ids64);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 获得人员下所有机构
   *
   * @param gg_ry_id
   * @return
   */
  public List<Gg_zz_t> getRyBmqxxx(String gg_ry_id) {
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getRyBmqxxx.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>>() {
    };
    MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<>();
    searchMap.add("gg_ry_id", gg_ry_id);
    ReturnValue<List<Gg_zz_t>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * gys_v travels as the JSON body while the old login number fills {gg_ry_dlh_old} in the URL;
   * this method checks the state and throws on failure, and returns the unboxed Boolean on
   * success.
   */
  public boolean updateGyszzAndRyxm(Gys_v gys_v, String gg_ry_dlh_old) {
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/updateGyszzAndRyxm/{gg_ry_dlh_old}.json";
    ParameterizedTypeReference<ReturnValue<Boolean>> typeRef = new ParameterizedTypeReference<ReturnValue<Boolean>>() {
    };
    ReturnValue<Boolean> returnValue = restTemplate.postJsonForObject(url, gys_v, typeRef, gg_ry_dlh_old);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 根据人员id获得所有机构/部门
   *
   * @param gg_ry_id
   * @return
   */
  public List<Gg_zz_t> getBmxxByRyid(String gg_ry_id) {
    // Posts the person id as a form field and returns the Gg_zz_t list the service gives for it.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getBmxxByRyid.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>>() {
    };
    MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<>();
    searchMap.add("gg_ry_id", gg_ry_id);
    ReturnValue<List<Gg_zz_t>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 根据人员id获取该人员的部门列表
   * @param gg_ry_id
   * @return
   */
  public List<Gg_zz_t> getRootBmxxByRyid(String gg_ry_id) {
    // Same request shape as getBmxxByRyid against the getRootBmxxByRyid endpoint.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getRootBmxxByRyid.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>>() {
    };
    MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<>();
    searchMap.add("gg_ry_id", gg_ry_id);
    ReturnValue<List<Gg_zz_t>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 根据部门和角色获取人员列表
   *
   * @param gg_zz_id 部门id
   * @param gg_js_bs 角色标识
   * @return
   */
  public List<Gg_ry_t> getGg_ryListByZzidAndJsbs(String gg_zz_id, String gg_js_bs) {
    // Both the organisation id and the role identifier are sent as form fields, and the people
    // come back typed as Gg_ry_t.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getGg_ryListByZzidAndJsbs.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_ry_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_ry_t>>>() {
    };
    MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<>();
    searchMap.add("gg_zz_id", gg_zz_id);
    searchMap.add("gg_js_bs", gg_js_bs);
    ReturnValue<List<Gg_ry_t>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 根据部门id获取人员列表
   *
   * @param gg_zz_id
   * @return
   */
  public List<Gg_ry_t> getGg_ryListByZzid(String gg_zz_id) {
    // Only the organisation id is sent, as a form field.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getGg_ryListByZzid.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_ry_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_ry_t>>>() {
    };
    MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<>();
    searchMap.add("gg_zz_id", gg_zz_id);
    ReturnValue<List<Gg_ry_t>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 根据组织和组织性质获取人员列表
   *
   * @param gg_zz_id
   * @param gg_js_zzxz
   * @return
   */
  public List<Gg_ry_t> getGg_ryListByZzidAndZzxz(String gg_zz_id, Integer gg_js_zzxz) {
    // gg_js_zzxz is added as an Integer object rather than text, so turning it into a form value
    // is left to the restTemplate's form handling.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getGg_ryListByZzidAndZzxz.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_ry_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_ry_t>>>() {
    };
    MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<>();
    searchMap.add("gg_zz_id", gg_zz_id);
    searchMap.add("gg_js_zzxz", gg_js_zzxz);
    ReturnValue<List<Gg_ry_t>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 获取组织机构下面的管理员
   *
   * @param gg_zz_id
   * @return
   */
  public List<Gg_ry_t> getZzGly(String gg_zz_id) {
    // Posts the organisation id as a form field; the answer is a list of Gg_ry_t.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getZzGly.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_ry_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_ry_t>>>() {
    };
    MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<>();
    searchMap.add("gg_zz_id", gg_zz_id);
    ReturnValue<List<Gg_ry_t>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 根据人员id获取角色列表,角色类别默认为1
   *
   * @param gg_ry_id
   * @return
   */
  public List<Gg_js_t> getGg_js_tListByRyid(String gg_ry_id) {
    // Shorthand that passes jslb 1; callers needing another category use the two-argument
    // overload.
    return getGg_js_tListByRyid(gg_ry_id, 1);
  }

  /**
   * 获取人员角色列表
   *
   * @param gg_ry_id
   * @param jslb
   * @return
   */
  public List<Gg_js_t> getGg_js_tListByRyid(String gg_ry_id, Integer jslb) {
    // Both values go as form fields, jslb as an Integer object; the roles come back typed as
    // Gg_js_t.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getGg_js_tListByRyid.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_js_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_js_t>>>() {
    };
    MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
    map.add("gg_ry_id", gg_ry_id);
    map.add("jslb", jslb);
    ReturnValue<List<Gg_js_t>> returnValue = restTemplate.postFormForObject(url, map, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * Package-private, so only classes in this package can call it; posts the person id as a form
   * field and returns the organisation list the service gives.
   */
  List<Gg_zz_t> getListGg_zzByGg_ry_id(String gg_ry_id) {
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getListGg_zzByGg_ry_id.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>>() {
    };
    MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
    map.add("gg_ry_id", gg_ry_id);
    ReturnValue<List<Gg_zz_t>> returnValue = restTemplate.postFormForObject(url, map, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * Package-private source for getJgByRyId: the person id is posted as a form field and the single
   * Gg_zz_t payload is returned as sent.
   */
  Gg_zz_t getDefaultGg_zzByGg_ry_id(String gg_ry_id) {
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getDefaultGg_zzByGg_ry_id.json";
    ParameterizedTypeReference<ReturnValue<Gg_zz_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_zz_t>>() {
    };
    MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
    map.add("gg_ry_id", gg_ry_id);
    ReturnValue<Gg_zz_t> returnValue = restTemplate.postFormForObject(url, map, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * Package-private; posts the person id as a form field and returns one Gg_zz_t from the
   * getTopJgByGg_ry_id endpoint.
   */
  Gg_zz_t getTopJgByGg_ry_id(String gg_ry_id) {
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getTopJgByGg_ry_id.json";
    ParameterizedTypeReference<ReturnValue<Gg_zz_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_zz_t>>() {
    };
    MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
    map.add("gg_ry_id", gg_ry_id);
    ReturnValue<Gg_zz_t> returnValue = restTemplate.postFormForObject(url, map, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 获取孩子机构列表
   *
   * @param gg_zz_id
   * @return
   */
  public List<Gg_zz_t> getChildrenJgByZzid(String gg_zz_id) {
    // The organisation id is sent as a form field and the result is the Gg_zz_t list from the
    // getChildrenJgByZzid endpoint.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getChildrenJgByZzid.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>>() {
    };
    MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
    map.add("gg_zz_id", gg_zz_id);
    ReturnValue<List<Gg_zz_t>> returnValue = restTemplate.postFormForObject(url, map, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 获取所有附加组织
   *
   * @param gg_zz_id
   * @return
   */
  public LinkedList<String> getAllFjjgByJgid(String gg_zz_id) {
    // The type reference names LinkedList<String>, so the payload is built as a LinkedList and
    // matches the declared return type without a copy.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getAllFjjgByJgid.json";
    ParameterizedTypeReference<ReturnValue<LinkedList<String>>> typeRef = new ParameterizedTypeReference<ReturnValue<LinkedList<String>>>() {
    };
    MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
    map.add("gg_zz_id", gg_zz_id);
    ReturnValue<LinkedList<String>> returnValue = restTemplate.postFormForObject(url, map, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 获取业务组织信息
   *
   * @return
   */
  public Gg_zz_t getYwzz() {
    // Posts a null body, as the lookup takes no parameters, and returns the single organisation
    // payload.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getYwzz.json";
    ParameterizedTypeReference<ReturnValue<Gg_zz_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_zz_t>>() {
    };
    ReturnValue<Gg_zz_t> returnValue = restTemplate.postFormForObject(url, null, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 更新专家评审人角色
   *
   * @param gg_ry_id
   * @return
   */
  public String updateExpertReviewRole(String gg_ry_id) {
    // Sends the person id as a form field; the String payload is returned on success.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/updateExpertReviewRole.json";
    ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
    };
    MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
    map.add("gg_ry_id", gg_ry_id);
    ReturnValue<String> returnValue = restTemplate.postFormForObject(url, map, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 获取某一个人的关键信息
   *
   * @param gg_ry_id
   * @return
   */
  public Gg_keyinfo_t getGg_keyinfo(String gg_ry_id) {
    // One person id as a form field; the answer is read as a Gg_keyinfo_t through the type
    // reference.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/getGg_keyinfo.json";
    ParameterizedTypeReference<ReturnValue<Gg_keyinfo_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_keyinfo_t>>() {
    };
    MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<>();
    searchMap.add("gg_ry_id", gg_ry_id);
    ReturnValue<Gg_keyinfo_t> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 更新人员信息
   *
   * @param gg_ry_t
   * @return
   */
  public boolean updateGg_ry(Gg_ry_t gg_ry_t) {
    // The whole gg_ry_t object is serialised as the JSON body, so every field it holds is sent;
    // the Boolean payload is unboxed on return.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/updateGg_ry.json";
    ParameterizedTypeReference<ReturnValue<Boolean>> typeRef = new ParameterizedTypeReference<ReturnValue<Boolean>>() {
    };
    ReturnValue<Boolean> returnValue = restTemplate.postJsonForObject(url, gg_ry_t, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 更新组织的名称
   *
   * @param gg_zz_t
   * @return
   */
  public boolean updateGg_zz_zzmc(Gg_zz_t gg_zz_t) {
    // Sends the whole gg_zz_t as JSON to the name-update endpoint and returns the unboxed Boolean
    // result.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_zz/updateGg_zz_zzmc.json";
    ParameterizedTypeReference<ReturnValue<Boolean>> typeRef = new ParameterizedTypeReference<ReturnValue<Boolean>>() {
    };
    ReturnValue<Boolean> returnValue = restTemplate.postJsonForObject(url, gg_zz_t, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 通过名称和组织id获取人员id列表
   *
   * @param gg_ry_xm
   * @param zzid
   * @return
   */
  public List<String> getRyIdByXmAndZzid(String gg_ry_xm, String zzid) {
    // Name and organisation id go as two form fields; the result is a list of person id strings,
    // not full records.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/getRyIdByXmAndZzid.json";
    ParameterizedTypeReference<ReturnValue<List<String>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<String>>>() {
    };
    MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<>();
    searchMap.add("gg_ry_xm", gg_ry_xm);
    searchMap.add("zzid", zzid);
    ReturnValue<List<String>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 根据人员和部门信息为人员扩充固定的角色
   * @param gg_ry_id
   * @param gg_zz_id
   * @param gg_js_bs
   * @return
   */
  public String execExtendJsByRyIdAndAndZzidAndJsbs(String gg_ry_id, String gg_zz_id, String gg_js_bs) {
    // Single-person form: the three ids are sent as separate form fields and the String payload is
    // returned.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/execExtendJsByRyIdAndAndZzidAndJsbs.json";
    ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
    };
    MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<>();
    searchMap.add("gg_ry_id", gg_ry_id);
    searchMap.add("gg_js_bs", gg_js_bs);
    searchMap.add("gg_zz_id", gg_zz_id);
    ReturnValue<String> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 根据人员和部门信息为人员扩充固定的角色
   * @param ryInfoList
   * @param gg_js_bs
   * @return
   */
  public List<Map<String, Object>> execExtendJsByRyIdAndAndZzidAndJsbs(List<Map<String, Object>> ryInfoList, String gg_js_bs) {
    // Batch overload: the whole list is serialised with fastjson into one JSON string in the
    // ryInfoListStr field, and the results come back as one map per entry.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/execExtendJsByRyIdAndAndZzidAndJsbsBatch.json";
    ParameterizedTypeReference<ReturnValue<List<Map<String, Object>>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Map<String, Object>>>>() {
    };
    MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<>();
    searchMap.add("ryInfoListStr", JSON.toJSONString(ryInfoList));
    searchMap.add("gg_js_bs", gg_js_bs);
    ReturnValue<List<Map<String, Object>>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 获取机构列表
   *
   * @return
   */
  public List<Gg_zz_t> getJgList() {
    // Sends an empty form map rather than a null body, and returns the organisation list.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/getJgList.json";
    ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_zz_t>>>() {
    };
    MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<>();
    ReturnValue<List<Gg_zz_t>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
    if (returnValue.getState() == ReturnValue.SUCCESS) {
      return returnValue.getData();
    } else {
      throw new MisException(returnValue.getText());
    }
  }

  /**
   * 修改密码
   *
   * @param ryid
   * @param newPassword
   * @param oldPassword
   */
  public void modifyPassword(String ryid, String newPassword, String oldPassword) {
    // All three values, the old password included, are sent as form fields in the request body.
    String url = getBaseXtnwdz() + "/api/zzqx/gg_ry/modifyPassword.json";
    ParameterizedTypeReference<ReturnValue<Boolean>> typeRef = new ParameterizedTypeReference<ReturnValue<Boolean>>() {
    };
    MultiValueMap<String, Object> paramMap = new LinkedMultiValueMap<>();
    paramMap.add("ryid", ryid);
    paramMap.add("newPassword", newPassword);
    paramMap.add("oldPassword", oldPassword);
    ReturnValue<Boolean> returnValue = restTemplate.postFormForObject(url, paramMap, typeRef);
    // Only the state is checked and the Boolean payload is ignored, so the method returns normally
    // on SUCCESS and throws MisException for any other state.
    if (returnValue.getState() != ReturnValue.SUCCESS) {
      throw new MisException(returnValue.getText());
    }
  }
}
