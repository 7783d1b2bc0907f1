/*
 * Wraps calls to the configuration service for security data: resources, user lookups by login
 * name, CA id or email, roles and organizations, plus login lockout settings read through
 * ConfigHelper. Each lookup builds a URL from getConfig_url() whose {placeholders} restTemplate
 * fills from the trailing arguments. Calls that return a ReturnValue hand back its data when the
 * state equals SUCCESS and otherwise throw MisException with the server's text. reloadResources
 * works differently: it starts one thread per subsystem in ZxtxxUtil.MAP_GG_ZXTXX_T, and each
 * thread tells every node of that subsystem to reload.
 */
package com.cysabex.helper.model.config;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.to.Gg_zz_t;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;

/**
 * 权限管理的模型方法
 */
@Component
public class SecurityHelper extends BaseHelper {
    /**
     * Source of each subsystem's "app.nodes" list and of the lockout settings.
     */
    @Autowired
    private ConfigHelper configHelper;

    /**
     * 刷新资源表
     * 1、获取应用节点列表
     * 2、通知各个节点
     */
    public void reloadResources() {
        // Only the keys (subsystem ids) are used. A thread is started per subsystem, so this
        // method returns without waiting for any node, and the outcome is visible only in the log.
        for (Map.Entry<String, Map<String, String>> entry : ZxtxxUtil.MAP_GG_ZXTXX_T.entrySet()) {
            try {
                // Copied into a local so the anonymous Runnable can capture it.
                String zxtid = entry.getKey();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // Declared outside the node loop so the outer catch can log the last URL
                        // tried; it is still null if the failure happens before the first node.
                        String url = null;
                        try {
                            // A null or empty node list falls back to the single internal address
                            // from ZxtxxUtil.getXtnwdz. For example, a subsystem with no
                            // "app.nodes" setting is notified only at that one address.
                            List<String> listNodesDz = configHelper.getList(zxtid, "app.nodes");
                            if (listNodesDz == null || listNodesDz.size() == 0) {
                                if (listNodesDz == null) {
                                    listNodesDz = new ArrayList<String>();
                                }
                                listNodesDz.add(ZxtxxUtil.getXtnwdz(zxtid));
                            }
                            // 通知节点
                            for (String xtnwdz : listNodesDz) {
                                // Each node has its own try, so one failing node does not stop the
                                // others from being notified.
                                try {
                                    url = xtnwdz + "/api/resources/reload.json";
                                    // The node's Boolean reply decides between the success log and
                                    // the failure log.
                                    Boolean reloaded = restTemplate.getForObject(url, Boolean.class);
                                    if (reloaded) {
                                        log.info("reloadResources success[{}-{}]", zxtid, url);
                                    } else {
                                        log.info("reloadResources faile[{}-{}]", zxtid, url);
                                    }
                                } catch (Exception e) {
                                    log.error("reloadResources error inner [{}-{}]", zxtid, url);
                                    log.error(e.getMessage(), e);
                                }
                            }
                        } catch (Exception e) {
                            log.error("reloadResources error[{}-{}]", zxtid, url);
                            log.error(e.getMessage(), e);
                        }
                    }
                };
                new Thread(r).start();
            } catch (Exception e) {
                // Catches errors from building or starting the thread, so the loop still goes on
                // to the remaining subsystems.
                log.error("reloadResources error", e);
            }
        }
    }

    /**
     * 获取资源列表
     *
     * @return 资源列表
     */
    public Map<String, Collection<String>> getResourcesMap() {
        // {zxtbs} is filled with getApp_name(), so only this application's resources are
        // requested.
        String url = getConfig_url() + "/api/security/resources/{zxtbs}.json";
        // With raw Map.class, the element types come from the JSON converter and the generic types
        // are not checked.
        Map<String, Collection<String>> resourcesMap = restTemplate.getForObject(url, Map.class, getApp_name());
        return resourcesMap;
    }

    /**
     * 根据登录名获取用户信息
     *
     * @param dlh 登录号
     * @return 用户信息
     */
    public Map<String, Object> getUsersByUsername(String dlh) {
        String url = getConfig_url() + "/api/security/user/{dlh}.json";
        ParameterizedTypeReference<ReturnValue<Map<String, Object>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String, Object>>>() {
        };
        ReturnValue<Map<String, Object>> returnValue = restTemplate.getForObject(url, typeRef, dlh);
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        }
        // A non-success reply is turned into an exception, so callers never receive a failed
        // result.
        throw new MisException(returnValue.getText());
    }

    /**
     * 根据caid获取用户信息
     *
     * @param caid caid
     * @return 用户信息
     */
    public Map<String, Object> getUsersByCaid(String caid) {
        String url = getConfig_url() + "/api/security/user/ca/{caid}.json";
        ParameterizedTypeReference<ReturnValue<Map<String, Object>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String, Object>>>() {
        };
        ReturnValue<Map<String, Object>> returnValue = restTemplate.getForObject(url, typeRef, caid);
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        }
        throw new MisException(returnValue.getText());
    }

    /**
     * 根据登录名获取角色
     *
     * @param dlh 登录名
     * @return 角色列表
     */
    public List<String> getRolesByUsername(String dlh) {
        // Uses role category 1 when none is given.
        return getRolesByUsername(dlh, 1);
    }

    /**
     * 根据登录名获取角色
     *
     * @param dlh 登录名
     * @return 角色列表
     */
    public List<String> getRolesByUsername(String dlh, Integer jslb) {
        String url = getConfig_url() + "/api/security/roles/{dlh}/{jslb}.json";
        // Raw List.class, so the element types are not checked against String.
        List<String> listRole = restTemplate.getForObject(url, List.class, dlh, jslb);
        return listRole;
    }

    public List<Gg_zz_t> getOrganizationByDlh(String dlh) {
        String url = getConfig_url() + "/api/security/organizations/{dlh}.json";
        // Arrays.asList wraps the response array in a fixed-size list, and adding or removing
        // elements throws UnsupportedOperationException.
        return Arrays.asList(restTemplate.getForObject(url, Gg_zz_t[].class, dlh));
    }

    /**
     * 根据email获取登录名
     *
     * @param email 电子邮件
     * @return 登录名
     */
    public String loadUsernameByEmail(String email) {
        String url = getConfig_url() + "/api/security/dlh/{email}.json";
        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
        };
        ReturnValue<String> returnValue = restTemplate.getForObject(url, typeRef, email);
        if (returnValue.getState() == ReturnValue.SUCCESS) {
            return returnValue.getData();
        }
        throw new MisException(returnValue.getText());
    }

    //----------------------------------------------------------账户相关--------------------------------------------------
    public Integer getLoginMaxCwcsAllow() {
        // Falls back to 3 allowed failed logins when "LoginMaxCwcsAllow" is not set.
        Integer loginMaxCwcsAllow = configHelper.getInteger("LoginMaxCwcsAllow");
        if (loginMaxCwcsAllow == null) {
            loginMaxCwcsAllow = 3;
        }
        return loginMaxCwcsAllow;
    }

    public Integer getLoginLockMinute() {
        // Falls back to a 10-minute lock when "LoginLockMinute" is not set.
        Integer loginLockMinute = configHelper.getInteger("LoginLockMinute");
        if (loginLockMinute == null) {
            loginLockMinute = 10;
        }
        return loginLockMinute;
    }
}
