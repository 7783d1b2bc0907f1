/*
 * Binds the eps.push.* settings: enable, which defaults to false so pushing is off unless
 * configured, and server_http, the URL that PushHelper posts messages to.
 */
package com.cysabex.helper.model.push;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * push消息推送配置信息
 */
@Component
@ConfigurationProperties(prefix = "eps.push")
public class PushProperties
{
    private boolean enable = false;
    private String server_http;

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getServer_http() {
        return server_http;
    }

    public void setServer_http(String server_http) {
        this.server_http = server_http;
    }
}
