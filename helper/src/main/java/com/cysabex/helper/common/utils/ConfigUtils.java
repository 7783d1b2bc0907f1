/*
 * Forwards getString to the Spring-injected ConfigHelper through a static reference set in init,
 * so the static method throws NullPointerException until Spring has created this bean.
 */
package com.cysabex.helper.common.utils;

import com.cysabex.helper.model.config.ConfigHelper;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigUtils {

    private static final Logger logger = LoggerFactory.getLogger(ConfigUtils.class);

    private static ConfigUtils configUtils;

    @Autowired
    ConfigHelper configHelper;

    public static String getString(String gg_pzcs_csbz) {
        return configUtils.configHelper.getString(gg_pzcs_csbz);
    }

    @PostConstruct
    public void init() {
        // Must run before any getString call; @PostConstruct runs it once injection is done.
        configUtils = this;
        configUtils.configHelper = this.configHelper;
    }

}
