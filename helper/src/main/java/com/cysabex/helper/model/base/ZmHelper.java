/*
 * Reads a user's selected and unselected desktops and single module views from the "base" service,
 * and saves custom desktops there. These methods return the service's ReturnValue without checking
 * its state. getModuleHtml instead decrypts a full URL with CipherUtil. It uses
 * getPathVariableCount to check that the number of /{…} placeholders equals the supplied args
 * before making the GET.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.crypto.CipherUtil;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.vo.Desktop_v;
import com.cysabex.model.vo.Module_v;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;

/**
 * 桌面模块Helper
 *
 */
@Component
public class ZmHelper extends BaseHelper {

    /***
     *
     * 获取用户已选择的桌面
     * @param gg_ry_id 用户id
     */
    public ReturnValue<List<Desktop_v>> getMyDesktopsSelected(final String gg_ry_id) {
        ParameterizedTypeReference<ReturnValue<List<Desktop_v>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Desktop_v>>>() {};
        return this.restTemplate.getForObject(ZxtxxUtil.getXtnwdz("base") + "/api/zm/desktops/selected/{gg_ry_id}.json", typeRef, gg_ry_id);
    }

    /***
     *
     * 获取用户未选择的桌面
     * @param gg_ry_id 用户id
     */
    public ReturnValue<List<Desktop_v>> getMyDesktopsUnSelected(final String gg_ry_id) {
        ParameterizedTypeReference<ReturnValue<List<Desktop_v>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Desktop_v>>>() {};
        return this.restTemplate.getForObject(ZxtxxUtil.getXtnwdz("base") + "/api/zm/desktops/unselected/{gg_ry_id}.json", typeRef,  gg_ry_id);
    }

    /***
     * 根据模块id获取模块视窗
     * @param module_v_id 模块视窗id
     */
    public ReturnValue<Module_v> getModule_v(final String module_v_id){
        ParameterizedTypeReference<ReturnValue<Module_v>> typeRef = new ParameterizedTypeReference<ReturnValue<Module_v>>() {};
        return this.restTemplate.getForObject(ZxtxxUtil.getXtnwdz("base") + "/api/zm/desktops/module_v/{module_v_id}.json", typeRef, module_v_id);
    }

    /***
     * 保存自定义桌面
     * @param desktop_v 自定义桌面信息
     */
    public ReturnValue saveDesktopForCustom(final Desktop_v desktop_v) {
        // Uses the raw ReturnValue.class, so the response data is not bound to any specific type.
        return this.restTemplate.postJsonForObject(ZxtxxUtil.getXtnwdz("base") + "/api/zm/desktop/custom/save.json", desktop_v, ReturnValue.class);
    }

    /***
     * 获取url返回的html界面字符串
     * @param urlenc url加密字符串
     * @param args  拼接到url中的字段
     */
    public ReturnValue<String> getModuleHtml(final String urlenc,final String ... args) {
        // The decrypted text is used as the complete request URL. It is not appended to a
        // ZxtxxUtil.getXtnwdz address like the other requests in this class.
        String url = CipherUtil.aesDecrypt(urlenc,"AES_KEY_PLACEHOLDER");
        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
        // A mismatch is logged and rejected before any request is sent. For example,
        // ".../a/{x}/{y}.json" with one arg gives 2 != 1 and throws a MisException.
        if(getPathVariableCount(url) != args.length){
            log.error("pathVariable[{}]与args[{}]个数不一致！",url,args.length);
            throw new MisException("pathVariable个数与args参数个数不一致！");
        }
        // The args expand the placeholders left to right, in the order they were passed.
        return restTemplate.getForObject(url, typeRef, args);
    }

    /***
     * 判断url字符串中存在几个 /{xx}  字符串
     *
     * 为了判断pathVariable个数与args参数个数是否一致
     * @param url
     */
    public int getPathVariableCount(final String url) {
        // The reluctant .+? stops at the first closing brace, so "/{a}/{b}" counts 2. A
        // placeholder without a leading slash, such as "?id={x}", is not counted, and an empty
        // "/{}" is not counted either because at least one character must sit between the braces.
        Pattern pattern = Pattern.compile("/\\{.+?}");
        Matcher matcher = pattern.matcher(url);
        int pathVariableCount = 0;
        while(matcher.find()){
            pathVariableCount++;
        }
        return pathVariableCount;
    }
}
