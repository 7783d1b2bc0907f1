/*
 * Lets static code reach the Spring-managed BmglHelper: the bean stores itself in a static field
 * during init, and each static method forwards through that field. The two string lookups URL-safe
 * Base64-encode their arguments first, while getGg_Bmgl passes its arguments unchanged. Calling
 * any method before Spring has run init finds the static field null and throws
 * NullPointerException.
 */
package com.cysabex.helper.common.utils;

import com.cysabex.core.common.util.Base64Util;
import com.cysabex.helper.model.base.BmglHelper;
import com.cysabex.model.to.Gg_bmgl_t;

import java.io.UnsupportedEncodingException;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BmglUtils {

    private static final Logger logger = LoggerFactory.getLogger(BmglUtils.class);

    private static BmglUtils bmglUtils;

    @Autowired
    BmglHelper bmglHelper;

    public static String getValueByKey(String gg_bmgl_key) throws UnsupportedEncodingException {
        return bmglUtils.bmglHelper.getValueByKey(Base64Util.encodeBase64URLSafe(gg_bmgl_key));
    }

    public static String getValueByBmbzAndKey(String gg_bmgl_bz, String gg_bmgl_key) throws UnsupportedEncodingException{
        gg_bmgl_bz = Base64Util.encodeBase64URLSafe(gg_bmgl_bz);
        gg_bmgl_key = Base64Util.encodeBase64URLSafe(gg_bmgl_key);
        return bmglUtils.bmglHelper.getValueByBmbzAndKey(gg_bmgl_bz, gg_bmgl_key);
    }

    public static Gg_bmgl_t getGg_Bmgl(String gg_bmgl_jgbh,String gg_bmgl_bz, String gg_bmgl_key) {
        return bmglUtils.bmglHelper.getGg_Bmgl(gg_bmgl_jgbh,gg_bmgl_bz, gg_bmgl_key);
    }

    @PostConstruct
    public void init() {
        // Assigning this makes the injected helper reachable from the static methods; the next
        // line only reassigns the same field to itself.
        bmglUtils = this;
        bmglUtils.bmglHelper = this.bmglHelper;
    }
}
