/*
 * Static registry of subsystem information, filled by ReadyApplicationListener, with lookups for
 * per-subsystem addresses. It also builds agent URLs that point at the "base" subsystem's address
 * and carry a Base64-encoded JSON description of the target page.
 */
package com.cysabex.helper.common.mvc;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.util.Base64Util;
import com.cysabex.core.common.util.JacksonUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ZxtxxUtil {
	/**
	 * Volatile so values assigned by the loading thread are seen by request threads.
	 */
	public static volatile String SELF_APP_NAME="";
	
	/**公共系统信息集合**/
	public static volatile Map<String,Map<String,String>> MAP_GG_ZXTXX_T =  new HashMap<String,Map<String,String>>();
	
	/**自身子系统信息集合**/
	public static Map<String,Map<String,String>> SELF_INCLOUD_ZXTXX_MAP =  new HashMap<String,Map<String,String>>();
	
	/**下拉列表**/
	public static  Map<String, String> SELECT_GG_ZXTXX = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * 根据系统名称注册的消息服务外网地址
     * @param appName
     * @param xtwwdzColumn
     * @return
     */
    public static String getXtwwdz(String appName,String xtwwdzColumn){
        // An empty column name is rejected before any lookup.
        if(StringUtils.isEmpty(xtwwdzColumn))
            throw new MisException("xtwwdzColumn参数为空！");

        // The column name is lowercased, so "XTWWDZ" and "xtwwdz" both read key "xtwwdz". A known
        // app with no such key returns null, while an unknown app throws.
        if(null != MAP_GG_ZXTXX_T && MAP_GG_ZXTXX_T.containsKey(appName)){
            return MAP_GG_ZXTXX_T.get(appName).get(xtwwdzColumn.toLowerCase());
        }else{
            throw new MisException(String.format("未找到对应子系统appName:%s，请检查。",appName));
        }
    }
    /**
     * Same lookup as getXtwwdz, but the key is fixed to "xtnwdz".
     */
    public static String getXtnwdz(String appName){
        if(null != MAP_GG_ZXTXX_T && MAP_GG_ZXTXX_T.containsKey(appName)){
            return MAP_GG_ZXTXX_T.get(appName).get("xtnwdz");
        }else{
            throw new MisException(String.format("未找到对应子系统appName:%s，请检查。",appName));
        }
    }

    /**
     * Shortcut with heightauto set to true.
     */
    public static String getXtwwdzAgentUrl(String appName,String xtwwdzColumn,String srcurl,String title){
        return getXtwwdzAgentUrl(appName,xtwwdzColumn,srcurl,title,true);
    }
    public static String getXtwwdzAgentUrl(String appName,String xtwwdzColumn,String srcurl,String title,boolean heightauto){

        // The map is serialized to JSON and Base64 URL-safe encoded so it fits in one path
        // segment. heightauto maps to "1" or "0" under key "t02".
        Map cddzMap=new HashMap<>();
        cddzMap.put("cdmc",title);
        cddzMap.put("cddz",srcurl);
        cddzMap.put("zxtid",appName);
        if(heightauto){
            cddzMap.put("t02","1");
        }else{
            cddzMap.put("t02","0");
        }

        // The prefix always comes from the "base" subsystem; appName is carried only inside the
        // encoded payload as "zxtid".
        return getXtwwdz("base",xtwwdzColumn)+"/authentication/base/agent/iframe/bridge/"+ Base64Util.encodeBase64URLSafe(JacksonUtil.bean2json(cddzMap));
    }
    /**
     * Same as getXtwwdzAgentUrl but ends in the xmxdBridge path.
     */
    public static String getXtwwdzXmxdAgentUrl(String appName,String xtwwdzColumn,String srcurl,String title,boolean heightauto){

        Map cddzMap=new HashMap<>();
        cddzMap.put("cdmc",title);
        cddzMap.put("cddz",srcurl);
        cddzMap.put("zxtid",appName);
        if(heightauto){
            cddzMap.put("t02","1");
        }else{
            cddzMap.put("t02","0");
        }

        return getXtwwdz("base",xtwwdzColumn)+"/authentication/base/agent/iframe/xmxdBridge/"+ Base64Util.encodeBase64URLSafe(JacksonUtil.bean2json(cddzMap));
    }

    /**
     * Open-bridge variant: the payload carries only the target address and app, with no title or
     * height flag.
     */
    public static String getXtwwdzAgentOpenUrl(String appName,String xtwwdzColumn,String srcurl){
        Map cddzMap=new HashMap<>();
        cddzMap.put("cddz",srcurl);
        cddzMap.put("zxtid",appName);
        return getXtwwdz("base",xtwwdzColumn)+"/authentication/base/agent/open/bridge/"+ Base64Util.encodeBase64URLSafe(JacksonUtil.bean2json(cddzMap));
    }
}
