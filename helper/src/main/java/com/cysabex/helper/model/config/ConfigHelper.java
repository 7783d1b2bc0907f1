/*
 * Reads configuration values from a remote config service over HTTP and turns them into strings,
 * numbers, Base64-decoded bytes, maps or lists, caching most results in "configCache". The string,
 * number and byte getters rely on the three-argument getString, which calls getConfig; getMap and
 * getList call getConfig directly. getConfig posts the three identifiers as form fields and keeps
 * the record only when it was found. Shorter overloads pass a null gg_zz_id and then fill the app
 * name from getApp_name. Other methods ask whether a key exists, list property names, or fetch
 * subsystem and dynamic data source lists.
 */
package com.cysabex.helper.model.config;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.ConvertUtil;
import com.cysabex.helper.common.BaseHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;

@Component
public class ConfigHelper extends BaseHelper {
    /**
     * Static handle set once the bean is built, so code outside Spring injection can reach it. It
     * stays null until init has run.
     */
    private static ConfigHelper configHelper;

    /**
     * Runs once Spring has built the bean and publishes it through the static field; if more than
     * one instance is built, the last one to run init is the one getInstance returns.
     */
    @PostConstruct  //构造方法执行之后执行
    public void init() {
        configHelper = this;
    }

    public static ConfigHelper getInstance() {
        return configHelper;
    }

    /**
     * Each overload uses its own key prefix, so calls with equal arguments to different overloads
     * never share a cache entry. Arguments are joined with '-', so values that themselves contain
     * '-' can collide, e.g. ("a-b","c","d") and ("a","b-c","d") both give "method1-a-b-c-d".
     */
    @Cacheable(value = "configCache", key = "'method1-'+#p0+'-'+#p1+'-'+#p2")
    public String getString(String gg_zz_id, String app_name, String gg_pzcs_csbz) {
        // A null here covers both a missing record and a failed call, since getConfig logs either
        // case and returns null.
        Map<String, Object> config = getConfig(gg_zz_id, app_name, gg_pzcs_csbz);
        if (config == null) {
            return null;
        }
        return ConvertUtil.createString(config.get("value"));
    }

    @Cacheable(value = "configCache", key = "'method2-'+#p0+'-'+#p1")
    public String getString(String app_name, String gg_pzcs_csbz) {
        // Delegates with a null gg_zz_id, which getConfig still sends as a form field.
        return getString(null, app_name, gg_pzcs_csbz);
    }

    @Cacheable(value = "configCache", key = "'method3-'+#p0")
    public String getString(String gg_pzcs_csbz) {
        // The app name comes from getApp_name, so this form only reads keys of the running
        // application.
        return getString(getApp_name(), gg_pzcs_csbz);
    }

    @Cacheable(value = "configCache", key = "'method4-'+#p0+'-'+#p1+'-'+#p2")
    public Integer getInteger(String gg_zz_id, String app_name, String gg_pzcs_csbz) {
        String value = getString(gg_zz_id, app_name, gg_pzcs_csbz);
        // Both null and "" give null rather than an exception.
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        // Integer.valueOf throws NumberFormatException on text that is not a plain int, e.g. "12a"
        // or "3000000000", which is out of int range.
        return Integer.valueOf(value);
    }

    @Cacheable(value = "configCache", key = "'method5-'+#p0+'-'+#p1")
    public Integer getInteger(String app_name, String gg_pzcs_csbz) {
        return getInteger(null, app_name, gg_pzcs_csbz);
    }

    @Cacheable(value = "configCache", key = "'method6-'+#p0+'-'+#p1")
    public Integer getInteger(String gg_pzcs_csbz) {
        return getInteger(getApp_name(), gg_pzcs_csbz);
    }

    @Cacheable(value = "configCache", key = "'method7-'+#p0+'-'+#p1+'-'+#p2")
    public Long getLong(String gg_zz_id, String app_name, String gg_pzcs_csbz) {
        String value = getString(gg_zz_id, app_name, gg_pzcs_csbz);
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        // Same rule as getInteger but with long range, so "3000000000" parses while "1.5" throws
        // NumberFormatException.
        return Long.valueOf(value);
    }

    @Cacheable(value = "configCache", key = "'method8-'+#p0+'-'+#p1")
    public Long getLong(String app_name, String gg_pzcs_csbz) {
        return getLong(null, app_name, gg_pzcs_csbz);
    }

    @Cacheable(value = "configCache", key = "'method9-'+#p0")
    public Long getLong(String gg_pzcs_csbz) {
        return getLong(getApp_name(), gg_pzcs_csbz);
    }

    /**
     * Not cached, unlike the other getters, so each call decodes the Base64 text again.
     */
    public byte[] getFileBytes(String gg_zz_id, String app_name, String gg_pzcs_csbz) {
        String value = getString(gg_zz_id, app_name, gg_pzcs_csbz);
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        // Decodes with commons-codec Base64, so the stored value is expected to be Base64 text of
        // the file contents.
        return Base64.decodeBase64(value);
    }

    public byte[] getFileBytes(String app_name, String gg_pzcs_csbz) {
        return getFileBytes(null, app_name, gg_pzcs_csbz);
    }

    public byte[] getFileBytes(String gg_pzcs_csbz) {
        return getFileBytes(getApp_name(), gg_pzcs_csbz);
    }


    @Cacheable(value = "configCache", key = "'method13-'+#p0+'-'+#p1+'-'+#p2")
    public Map<String, String> getMap(String gg_zz_id, String app_name, String gg_pzcs_csbz) {
        Map<String, Object> config = getConfig(gg_zz_id, app_name, gg_pzcs_csbz);
        if (config != null && config.get("value") != null) {
            // The value must be a List of maps with "jian" and "zhi" keys, e.g.
            // [{jian:"a",zhi:"1"},{jian:"b",zhi:"2"}] gives {a=1, b=2} in list order. A repeated
            // jian keeps its first position but takes the later zhi.
            if (config.get("value") instanceof List) {
                List<Map<String, String>> list = (List<Map<String, String>>) config.get("value");
                Map<String, String> result = new LinkedHashMap<>();
                for (Map<String, String> tempMap : list) {
                    result.put(tempMap.get("jian"), ConvertUtil.createString(tempMap.get("zhi")));
                }
                return result;
            } else {
                // Any non-list value, such as a plain string, raises MisException instead of
                // returning null.
                throw new MisException("{pp_name->" + app_name + ", gg_pzcs_csbz->" + gg_pzcs_csbz + "} 对应的记录不是一个Map");
            }
        }
        // Null when no record was found, the call failed, or the record has no value.
        return null;
    }

    @Cacheable(value = "configCache", key = "'method14-'+#p0+'-'+#p1")
    public Map<String, String> getMap(String app_name, String gg_pzcs_csbz) {
        return getMap(null, app_name, gg_pzcs_csbz);
    }

    @Cacheable(value = "configCache", key = "'method15-'+#p0")
    public Map<String, String> getMap(String gg_pzcs_csbz) {
        return getMap(getApp_name(), gg_pzcs_csbz);
    }

    @Cacheable(value = "configCache", key = "'method16-'+#p0+'-'+#p1+'-'+#p2")
    public List<String> getList(String gg_zz_id, String app_name, String gg_pzcs_csbz) {
        Map<String, Object> config = getConfig(gg_zz_id, app_name, gg_pzcs_csbz);
        if (config != null && config.get("value") != null) {
            // Only each map's "zhi" entry is kept, in list order, and "jian" is ignored. For
            // example, [{jian:"a",zhi:"1"},{jian:"b"}] gives ["1"].
            if (config.get("value") instanceof List) {
                List<Map<String, String>> list = (List<Map<String, String>>) config.get("value");
                List<String> result = new ArrayList<>();
                for (Map<String, String> tempMap : list) {
                    for (Map.Entry<String, String> entry : tempMap.entrySet()) {
                        if (entry.getKey().equals("zhi")) {
                            result.add(entry.getValue());
                        }
                    }
                }
                return result;
            } else {
                // As in getMap, a value that is not a List raises MisException.
                throw new MisException("{pp_name->" + app_name + ", gg_pzcs_csbz->" + gg_pzcs_csbz + "} 对应的记录不是一个Map");
            }
        }
        return null;
    }

    @Cacheable(value = "configCache", key = "'method17-'+#p0+'-'+#p1")
    public List<String> getList(String app_name, String gg_pzcs_csbz) {
        return getList(null, app_name, gg_pzcs_csbz);
    }

    @Cacheable(value = "configCache", key = "'method18-'+#p0")
    public List<String> getList(String gg_pzcs_csbz) {
        return getList(getApp_name(), gg_pzcs_csbz);
    }

    @Cacheable(value = "configCache", key = "'method19-'+#p0+'-'+#p1")
    public boolean contains(String app_name, String gg_pzcs_csbz) {
        try {
            // The placeholders are filled in order from the trailing arguments, app_name first and
            // then gg_pzcs_csbz.
            String url = getConfig_url() + "/api/config/contains/{app_name}/{gg_pzcs_csbz}.json";
            return restTemplate.getForObject(url, Boolean.TYPE, app_name, gg_pzcs_csbz);
        } catch (RestClientException e) {
            // Logs and rethrows, so a failed call reaches the caller, and Spring's caching does
            // not store a result when the method throws.
            log.error(e.getMessage(), e);
            throw e;
        }
    }

    @Cacheable(value = "configCache", key = "'method20-'+#p0")
    public boolean contains(String gg_pzcs_csbz) {
        // Uses getApp_name, so this form only checks keys of the running application.
        return contains(getApp_name(), gg_pzcs_csbz);
    }

    @Cacheable(value = "configCache", key = "'method21-'+#p0")
    public List<String> propertyNames(String app_name) {
        // Returns the raw List the service sends, cached once per app_name.
        String url = getConfig_url() + "/api/config/pzcses/{app_name}.json";
        return restTemplate.getForObject(url, List.class, app_name);
    }

    /**
     * The key has no argument because the app name comes from this helper, so there is one cached
     * entry per cache.
     */
    @Cacheable(value = "configCache", key = "'method22'")
    public List<String> propertyNames() {
        String url = getConfig_url() + "/api/config/pzcses/{app_name}.json";
        return restTemplate.getForObject(url, List.class, getApp_name());
    }

    /**
     * Returns the record only when the call succeeded and its "found" flag is true. In every other
     * case it logs the returned message and gives null, so callers treat missing and failed
     * lookups alike.
     */
    private Map<String, Object> getConfig(String gg_zz_id, String app_name, String gg_pzcs_csbz) {
        String url = getConfig_url() + "/api/config/getConfig.json";
        ParameterizedTypeReference<ReturnValue<Map<String, Object>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String, Object>>>() {
        };
        // A null gg_zz_id is still sent as a form field, which is how the shorter overloads ask
        // for the record without an organisation.
        MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<>();
        searchMap.add("gg_zz_id", gg_zz_id);
        searchMap.add("app_name", app_name);
        searchMap.add("gg_pzcs_csbz", gg_pzcs_csbz);
        // The form fields are sent in the order gg_zz_id, app_name, gg_pzcs_csbz and decoded into
        // a ReturnValue wrapping a map.
        ReturnValue<Map<String, Object>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
        Map<String, Object> map = returnValue.getData();
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            // The service can report success yet have no record; the "found" flag tells these
            // apart, and its "message" is logged in that case.
            if (ConvertUtil.createBoolean(map.get("found"))) {
                return map;
            } else {
                log.error(ConvertUtil.createString(map.get("message")));
                return null;
            }
        }
        // On a failed call the map's message is preferred, and the ReturnValue text is used only
        // when no data came back.
        log.error(map == null ? returnValue.getText() : ConvertUtil.createString(map.get("message")));
        return null;
    }

    /**
     * One fixed key, so the first result is reused for every later call while the cache entry
     * lives.
     */
    @Cacheable(value = "configCache", key = "'method24'")
    public List<Map<String, Object>> getAllZxtxx() {
        log.info("开始查询所有子系统信息！");
        String url = getConfig_url() + "/api/config/getAllZxtxx.json";
        ParameterizedTypeReference<ReturnValue<List<Map<String, Object>>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Map<String, Object>>>>() {
        };

        // No parameters are sent, so the service returns every subsystem record at once.
        ReturnValue<List<Map<String, Object>>> returnValue = restTemplate.getForObject(url, typeRef);
        List<Map<String, Object>> zxtxxList = returnValue.getData();
        // On a failed state only a fixed message is logged, not the returned text, and the caller
        // gets null.
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            log.info("查询所有子系统信息成功！");
            return zxtxxList;
        } else {
            log.error("查找子系统信息错误");
            return null;
        }
    }

    @Cacheable(value = "configCache", key = "'method25-'+#p0")
    public List<Map<String, Object>> getDynamicDataSource(String lj) {
        log.info("开始查询动态数据源信息！");
        String url = getConfig_url() + "/api/config/getDynamicDataSource.json";
        ParameterizedTypeReference<ReturnValue<List<Map<String, Object>>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Map<String, Object>>>>() {
        };
        MultiValueMap<String, Object> searchMap = new LinkedMultiValueMap<>();
        searchMap.add("lj", lj);
        ReturnValue<List<Map<String, Object>>> returnValue = restTemplate.postFormForObject(url, searchMap, typeRef);
        List<Map<String, Object>> zxtxxList = returnValue.getData();
        // Mirrors getAllZxtxx: the data list is returned on success, and any other state is logged
        // with a fixed message and gives null.
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            log.info("查询所动态数据源成功！");
            return zxtxxList;
        } else {
            log.error("查找动态数据源错误");
            return null;
        }
    }



}
