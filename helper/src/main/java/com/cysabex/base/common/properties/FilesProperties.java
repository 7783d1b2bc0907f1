/*
 * Spring-bound configuration bean for the eps.files prefix; its only setting is a local temporary
 * directory, which defaults to the JVM's java.io.tmpdir.
 */
package com.cysabex.base.common.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 文件服务配置信息
 */
@Component
@ConfigurationProperties(prefix = "eps.files")
public class FilesProperties
{
    /**  本地临时目录，默认系统临时目录  **/
    private String appFileTempPath = System.getProperty("java.io.tmpdir");

    public String getAppFileTempPath() {
        return appFileTempPath;
    }

    /**
     * Property binding calls this setter to replace the default with the configured value.
     */
    public void setAppFileTempPath(String appFileTempPath) {
        this.appFileTempPath = appFileTempPath;
    }
}
