/*
 * Fetches every subsystem record from the configuration service's gg_zxtxxs endpoint as an array
 * and returns it through Arrays.asList, so the resulting list has a fixed size.
 */
package com.cysabex.helper.model.config;

import com.cysabex.helper.common.BaseHelper;
import com.cysabex.model.to.Gg_zxtxx_t;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 *
 * 子系统信息模型方法
 */
@Component
public class ZxtxxHelper extends BaseHelper
{
    private final static Logger logger = LoggerFactory.getLogger(ZxtxxHelper.class);
    //-------------------------------------------子系统信息------------------------------------------
    public List<Gg_zxtxx_t> getListGg_zxtxx(){
        String url = getConfig_url()+"/api/config/gg_zxtxxs.json";
        return Arrays.asList(restTemplate.getForObject(url, Gg_zxtxx_t[].class));
    }
}
